/*
 * Data holder for one page of rows: a result flag, a total count, page size, page total, page
 * number, and a list of RowsEntity items. Each item carries text fields, author fields, counters
 * and two untyped lists. Every field is public and also has a plain getter and setter, so direct
 * access and accessors have the same effect. Nothing is validated or derived; each value is
 * exactly what was last assigned.
 */
package com.pritania.app.newhomepage;

import java.util.List;

public class NewsBean {


    /**
     * count, page_size, page_total and page are stored independently. Nothing here checks that
     * page lies within page_total or that the size of rows matches page_size.
     */
    public int count;
    public int page_size;
    public int page_total;
    /**
     * Stays false until it is set, as Java boolean fields default to false.
     */
    public boolean result;
    public int page;
    /**
     * Starts as null, not an empty list, so callers must check for null before iterating.
     */
    public List<RowsEntity> rows;

    /**
     * Setters only assign. Assigning a list shares that list between the caller and this bean
     * rather than copying it.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public int getCount() {
        return count;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPage_total() {
        return page_total;
    }

    public boolean isResult() {
        return result;
    }

    public int getPage() {
        return page;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this bean.
     */
    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * A static nested class, so rows can be created without a NewsBean instance.
     */
    public static class RowsEntity {
        public String content;
        public String title;
        public String description;
        public String nick_remark;
        public String user;
        /**
         * Wildcard lists: their element type is unknown here, so readers get Object elements and
         * must cast them.
         */
        public List<?> comments;
        public String editTime;
        /**
         * int counters read as 0 until they are set.
         */
        public int read_count;
        public String nick;
        public int comments_count;
        /**
         * Stored as an int, not a boolean.
         */
        public int published;
        public String portrait;

        /**
         * The underscore name is used as is, with set_id and get_id as its accessors.
         */
        public String _id;
        public List<?> images;

        public void setRead_count(int read_count) {
            this.read_count = read_count;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNick_remark(String nick_remark) {
            this.nick_remark = nick_remark;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setComments_count(int comments_count) {
            this.comments_count = comments_count;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setPublished(int published) {
            this.published = published;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public void setComments(List<?> comments) {
            this.comments = comments;
        }

        public void setImages(List<?> images) {
            this.images = images;
        }

        public int getRead_count() {
            return read_count;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public String getNick_remark() {
            return nick_remark;
        }

        public String getContent() {
            return content;
        }

        public String getNick() {
            return nick;
        }

        public int getComments_count() {
            return comments_count;
        }

        public String getUser() {
            return user;
        }

        public int getPublished() {
            return published;
        }

        public String getPortrait() {
            return portrait;
        }

        public String get_id() {
            return _id;
        }

        public String getEditTime() {
            return editTime;
        }

        public List<?> getComments() {
            return comments;
        }

        public List<?> getImages() {
            return images;
        }
    }
}
