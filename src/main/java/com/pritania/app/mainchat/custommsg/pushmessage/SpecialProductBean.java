/*
 * Holder of product fields, each reachable directly as a public field or through a getter/setter
 * pair. It does not implement Serializable, unlike the other beans in this package.
 */
package com.pritania.app.mainchat.custommsg.pushmessage;

import java.util.List;

public class SpecialProductBean {

    public String title;
    public boolean is_deleted;
    /**
     * Timestamps are kept as plain strings, and nothing here parses them.
     */
    public String updated_at;
    /**
     * Price is an int, whereas SpecialAuctionBean keeps its prices as double.
     */
    public int price;
    public String _id;
    public boolean is_available;
    public String created_at;
    public String currency_code;
    public String user;
    public String lang;
    /**
     * Stored apart from images. Calling setImages with three entries leaves images_count at its
     * old value, which is 0 if it was never set.
     */
    public int images_count;
    public List<String> images;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setPrice(int price) {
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

    public void setUser(String user) {
        this.user = user;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setImages_count(int images_count) {
        this.images_count = images_count;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The boolean getters prefix "is" to the field name, which gives isIs_deleted and
     * isIs_available.
     */
    public boolean isIs_deleted() {
        return is_deleted;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getPrice() {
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

    public String getUser() {
        return user;
    }

    public String getLang() {
        return lang;
    }

    public int getImages_count() {
        return images_count;
    }

    /**
     * Returns the stored list itself, so a caller's add or remove changes this bean's images.
     */
    public List<String> getImages() {
        return images;
    }
}
