/*
 * Detail reply for a single special product. It holds a success flag and one row carrying title,
 * price, currency, timestamps, media lists, seller fields and a category.
 */
package com.pritania.app.specailproduct.model;

import java.util.List;

/**
 * Single-item response. msg has no accessors, and nick, nick_remark, portrait, user, category and
 * videos exist only as public fields, so read them directly.
 */
public class SpecialItemBean {
    public String msg;
    public   boolean result;
    public RowEntity row;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRow(RowEntity row) {
        this.row = row;
    }

    public boolean isResult() {
        return result;
    }

    public RowEntity getRow() {
        return row;
    }

    public static class RowEntity {
        /**
         * price is kept as a String, so any arithmetic must parse it and handle a failed parse.
         */
        public String title;
        public String updated_at;
        public String price;
        public String _id;
        public boolean is_available;
        public String created_at;
        public String currency_code;
        /**
         * Both media lists are null when absent rather than empty, and getImages hands back that
         * null.
         */
        public List<String> images;
        public String nick;
        public String nick_remark;
        public String portrait;
        /**
         * Here user is a String, while SPDContactsBean types its user as Object.
         */
        public String user;
        /**
         * Starts at -1, so an item whose reply has no category reads -1 and stays distinct from a
         * real category 0.
         */
        public int category = -1;
        public List<String> videos;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setIs_available(boolean is_available) {
            this.is_available = is_available;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCurrency_code(String currency_code) {
            this.currency_code = currency_code;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getPrice() {
            return price;
        }

        public String get_id() {
            return _id;
        }

        public boolean isIs_available() {
            return is_available;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCurrency_code() {
            return currency_code;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
