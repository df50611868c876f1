/*
 * Models a moments list response: result and msg, then rows of RowsEntity. Each row holds metadata
 * for one post, a MomentEntity with its text and ImagesEntity list, and a ViewControlEntity. Every
 * level keeps public fields with setters and getters that assign and return unchanged. Gson's
 * SerializedName maps one field to a JSON key that is a Java keyword. Numbers start at zero and
 * references at null until filled.
 */
package com.pritania.app.mainchat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @description 朋友圈列表信息
 */
public class MomentBean implements Serializable{

    public String msg;
    public boolean result;
    /**
     * Null until set; each element's moment and view_control can themselves be null, so readers
     * check each level before going deeper.
     */
    public List<RowsEntity> rows;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isResult() {
        return result;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * RowsEntity, MomentEntity, ImagesEntity and ViewControlEntity are all Serializable, so Java
     * serialization of a row also covers moment and view_control when they are
     * non-null.
     */
    public static class RowsEntity implements Serializable {

        public String lang;//语言
        /**
         * Held as an int rather than a boolean, so any number the source sends is kept as is; 0
         * when unset.
         */
        public int deleted;//是否删除
        /**
         * A double, so fractional values are kept; turning it into a whole number needs an
         * explicit cast or rounding.
         */
        public double timestamp;//时间戳
        public MomentEntity moment;//动态详情
        /**
         * Stored apart from moment.images; nothing here keeps this count in step with that list's
         * size.
         */
        public int images_count;//图片数量
        public String user;//地址
        public ViewControlEntity view_control;//可见性控制
        public String _id;//动态id
        /**
         * Stored apart from moment.text; nothing here keeps it equal to that string's length.
         */
        public int text_len;//动态文本长度
        /**
         * A String held independently of timestamp; the two are not derived from each other here.
         */
        public String editTime;//编辑

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setTimestamp(double timestamp) {
            this.timestamp = timestamp;
        }

        public void setMoment(MomentEntity moment) {
            this.moment = moment;
        }

        public void setImages_count(int images_count) {
            this.images_count = images_count;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setView_control(ViewControlEntity view_control) {
            this.view_control = view_control;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setText_len(int text_len) {
            this.text_len = text_len;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public String getLang() {
            return lang;
        }

        public int getDeleted() {
            return deleted;
        }

        public double getTimestamp() {
            return timestamp;
        }

        public MomentEntity getMoment() {
            return moment;
        }

        public int getImages_count() {
            return images_count;
        }

        public String getUser() {
            return user;
        }

        public ViewControlEntity getView_control() {
            return view_control;
        }

        public String get_id() {
            return _id;
        }

        public int getText_len() {
            return text_len;
        }

        public String getEditTime() {
            return editTime;
        }

        /**
         * text and images are null until set, and the images list is kept by reference.
         */
        public static class MomentEntity implements Serializable {

            public String text;//文本
            public List<ImagesEntity> images;//图片集合

            public void setText(String text) {
                this.text = text;
            }

            public void setImages(List<ImagesEntity> images) {
                this.images = images;
            }

            public String getText() {
                return text;
            }

            public List<ImagesEntity> getImages() {
                return images;
            }

            /**
             * Four strings for one image. This type is separate from the image types in
             * MomentImageBean and MomentImgBean even though the fields match, so moving values
             * between them means copying each field.
             */
            public static class ImagesEntity implements Serializable {

                public String small;//小图片
                public String large;//大图片
                public String original;//原始图像
                public String filename;//名称

                public void setSmall(String small) {
                    this.small = small;
                }

                public void setLarge(String large) {
                    this.large = large;
                }

                public void setOriginal(String original) {
                    this.original = original;
                }

                public void setFilename(String filename) {
                    this.filename = filename;
                }

                public String getSmall() {
                    return small;
                }

                public String getLarge() {
                    return large;
                }

                public String getOriginal() {
                    return original;
                }

                public String getFilename() {
                    return filename;
                }
            }
        }

        /**
         * Holds one int that Gson reads from and writes to the JSON key public through
         * SerializedName, because public cannot be a Java field name; the field defaults to 0.
         */
        public static class ViewControlEntity implements Serializable {
            /**
             * public : 0
             */

            @SerializedName("public")
            public int publicX;

            public void setpublicX(int publicX) {
                this.publicX = publicX;
            }

            public int getpublicX() {
                return publicX;
            }
        }
    }
}
