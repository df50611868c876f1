/*
 * Pairs a moment's text and images with an int index in one Serializable holder. The outer bean
 * keeps a MomentEntity, which keeps a list of ImagesEntity. Every field is public, with accessors
 * that only assign and return. Nothing here checks index against the size of moment.images. If it
 * is used as a position in that list, the caller must bound it: for example, index 3 on a
 * three-image list is out of range.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;
import java.util.List;

/**
 * @description 朋友圈图片信息实体类
 */
public class MomentImageBean implements Serializable{

    public MomentEntity moment;//朋友圈实体文本
    /**
     * Defaults to 0 when never set.
     */
    public int index;

    public void setMoment(MomentEntity moment) {
        this.moment = moment;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public MomentEntity getMoment() {
        return moment;
    }

    public int getIndex() {
        return index;
    }

    /**
     * This is a separate type from MomentBean.RowsEntity.MomentEntity with the same fields, so
     * values must be copied field by field. It is Serializable, so a MomentImageBean
     * can be serialized when moment is non-null.
     */
    public static class MomentEntity implements Serializable {

        public String text;//文本信息
        /**
         * Null until set; kept by reference, so it is shared with whoever passed it in.
         */
        public List<ImagesEntity> images;//动态图片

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
         * Four strings for one image, each null until set, with accessors that store and return
         * them unchanged.
         */
        public static class ImagesEntity implements Serializable {

            public String small;//小图像
            public String large;//大图像
            public String original;//原始图像
            public String filename;//文件名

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
}
