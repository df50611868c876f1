/*
 * Carries one flat set of values, most of them optional, with nested types for a moment post and
 * for price details. Fields are public and keep Java defaults (null, 0, false) unless set, except
 * isCancelable, which starts true. In the outer class, only index and moment also have getters and
 * setters.
 */
package com.pritania.app.products.web_gems.model;

import java.io.Serializable;
import java.util.List;

public class JavascriptInterfaceBean implements Serializable{

    public int type;
    public String targetId;
    public String msg;
    public String callback;
    public String data;
    public float rate;
    public int index;
    public String certNumber;
    public String certType;
    public String goodUrl;
    public String targetName;
    public boolean is_chat_available;
    public String message;
    public String intent;
    public String title;
    public String userId;
    public boolean debug;
    public String imgUrl;
    public String pdfUrl;
    public String file_url;
    public String url;
    /**
     * A plain list of strings, unlike moment.images, which holds ImagesEntity objects with several
     * sizes per image.
     */
    public List<String> images;
    public boolean is_cannot_send_msg;
    public String text;
    public String name;
    public String content;
    public boolean isRefreshGoods;
    public boolean isReFreshList;
    public String left_btn_text;
    public String right_btn_text;
    public String buttonText;
    public String copy_text;
    public String functionName;
    public MomentEntity moment;

    /**
     * Starts true, so a bean whose value is never set stays cancelable, while every other boolean
     * here starts false.
     */
    public boolean isCancelable = true;

    public void setMoment(MomentEntity moment) {
        this.moment = moment;
    }

    public String placeholder;

    public void setIndex(int index) {
        this.index = index;
    }

    public MomentEntity getMoment() {
        return moment;
    }

    public int getIndex() {
        return index;
    }

    public OtherInfoEntity other_info;

    /**
     * Groups a text body with its image list; both start null.
     */
    public static class MomentEntity {
        /**
         * text : text
         * images : [{"small":"小图地址","original":"原图地址","large":"大图地址","filename":"文件名"}]
         */

        public String text;
        public List<ImagesEntity> images;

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
         * Holds four independent strings per image; nothing links them, so any one may be null
         * while the others are set.
         */
        public static class ImagesEntity {
            /**
             * small : 小图地址
             * original : 原图地址
             * large : 大图地址
             * filename : 文件名
             */

            public String small;
            public String large;
            public String original;
            public String filename;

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
     * Holds quote details for one item. Prices come in dollar and rmb pairs for both unit and
     * total, and nothing here derives one from another.
     */
    public static class OtherInfoEntity {

        public String certNo;
        public String color;
        public String clarity;
        /**
         * weight and the prices are double while discount is a float, so discount keeps less
         * precision.
         */
        public double weight;
        public float discount;
        public String goods_type;
        public double unit_price_dollar;
        public double total_price_dollar;
        public double unit_price_rmb;
        public double total_price_rmb;
        /**
         * isFancy is an int rather than a boolean, so it can hold values other than 0 and 1.
         */
        public int isFancy;
        public double international_quotation_rmb;
        public double international_quotation_dollar;

    }
}
