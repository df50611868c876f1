/*
 * Contact list grouped by contact method, with the same layout as SPDContactsBean but not
 * Serializable. This class cannot be put where Java serialization is required, and its
 * ChildrenEntity.user is a String rather than an Object. Each RowsEntity pairs one method name
 * with the contacts under it.
 */
package com.pritania.app.specailproduct.model;

import java.util.List;

public class SpecialProductContactBean {
   public boolean result;
   /**
    * Null until set; getRows returns it unchanged, so callers check for null before iterating.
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

   public static class RowsEntity {
      /**
       * The same method name is also stored on each child, so a child can be read apart from its
       * group.
       */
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
       * One contact under a method. Unset Strings read null, is_available reads false and
       * sort_order reads 0.
       */
      public static class ChildrenEntity {
         public String _id;
         public boolean is_available;
         public String  contact_id;
         public String  contact_method;
         public String contact_nick;
         public String  contact_name;
         public String  created_at;
         /**
          * Plain int, so a contact with no order and one ordered 0 read the same.
          */
         public int sort_order;
         public  String avatar;
         /**
          * A String here, where SPDContactsBean keeps an Object, so the two beans cannot share
          * code that reads user.
          */
         public String user;

         public void set_id(String _id) {
            this._id = _id;
         }

         public void setIs_available(boolean is_available) {
            this.is_available = is_available;
         }

         public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
         }

         public void setContact_method(String contact_method) {
            this.contact_method = contact_method;
         }

         public void setContact_nick(String contact_nick) {
            this.contact_nick = contact_nick;
         }

         public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
         }

         public void setCreated_at(String created_at) {
            this.created_at = created_at;
         }

         public void setSort_order(int sort_order) {
            this.sort_order = sort_order;
         }

         public void setAvatar(String avatar) {
            this.avatar = avatar;
         }

         /**
          * Stores the value as given; no check is made that it names a user.
          */
         public void setUser(String user) {
            this.user = user;
         }

         public String get_id() {
            return _id;
         }

         public boolean isIs_available() {
            return is_available;
         }

         public String getContact_id() {
            return contact_id;
         }

         public String getContact_method() {
            return contact_method;
         }

         public String getContact_nick() {
            return contact_nick;
         }

         public String getContact_name() {
            return contact_name;
         }

         public String getCreated_at() {
            return created_at;
         }

         /**
          * Returns the raw value; any ordering of children by it is left to callers.
          */
         public int getSort_order() {
            return sort_order;
         }

         public String getAvatar() {
            return avatar;
         }

         public String getUser() {
            return user;
         }
      }
   }
}
