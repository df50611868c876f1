/*
 * Contact list grouped by contact method: each RowsEntity names one method and holds the
 * ChildrenEntity contacts filed under it. The shape matches SpecialProductContactBean, except that
 * every class here implements Serializable and ChildrenEntity.user is typed Object rather than
 * String. Getters return fields as they are, with no fallback for null.
 */
package com.pritania.app.specailproduct.model;

import java.io.Serializable;
import java.util.List;

public class SPDContactsBean implements Serializable{

    public boolean result;

    /**
     * Null until set, and getRows returns null as is, so callers check before iterating.
     */
    public List<RowsEntity> rows;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public boolean isResult() {
        return result;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * contact_method is stored both here and on each child, so a child can be read without its
     * group.
     */
    public static class RowsEntity implements Serializable{
        public String contact_method;
        public List<ChildrenEntity> children;

        public void setContact_method(String contact_method) {
            this.contact_method = contact_method;
        }

        public void setChildren(List<ChildrenEntity> children) {
            this.children = children;
        }

        public String getContact_method() {
            return contact_method;
        }

        public List<ChildrenEntity> getChildren() {
            return children;
        }

        /**
         * One contact; unset booleans read false and unset ints read 0.
         */
        public static class ChildrenEntity implements Serializable{
            public String _id;
            public String avatar;
            public String contact_id;
            public String contact_method;
            public String contact_name;
            public String contact_nick;
            public String created_at;
            public boolean is_available;
            /**
             * Defaults to 0, so a contact without a sort order ties with any that has 0.
             */
            public int sort_order;
            /**
             * Typed Object, so Java serialization succeeds only when the value held here is null
             * or itself Serializable.
             */
            public Object user;

            public void setContact_nick(String contact_nick) {
                this.contact_nick = contact_nick;
            }



            public void setContact_method(String contact_method) {
                this.contact_method = contact_method;
            }

            public void setContact_id(String contact_id) {
                this.contact_id = contact_id;
            }

            public void setSort_order(int sort_order) {
                this.sort_order = sort_order;
            }

            public void setIs_available(boolean is_available) {
                this.is_available = is_available;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setContact_name(String contact_name) {
                this.contact_name = contact_name;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * Takes any Object, including the map or object form a JSON parser may produce for a
             * nested user.
             */
            public void setUser(Object user) {
                this.user = user;
            }


            public String getContact_nick() {
                return contact_nick;
            }

            public String getContact_method() {
                return contact_method;
            }

            public String getContact_id() {
                return contact_id;
            }

            /**
             * Plain int, so a missing value and an explicit 0 read the same.
             */
            public int getSort_order() {
                return sort_order;
            }

            public boolean isIs_available() {
                return is_available;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContact_name() {
                return contact_name;
            }

            public String get_id() {
                return _id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public Object getUser() {
                return user;
            }
        }
    }
}
