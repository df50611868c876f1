/*
 * Wraps a response listing images: a success flag, a message, and RowsEntity entries that each
 * hold the four string forms of one image. Fields are public. msg has no accessors; the rest pass
 * values through unchanged. Both classes are Serializable.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;
import java.util.List;

/**
 * @description 发动态查询我自己的图片
 */
public class MomentImgBean implements Serializable{

    public boolean result;//是否获取成功
    /**
     * Null until set. Each RowsEntity has the same four fields as MomentBean's ImagesEntity but is
     * a different type, so converting between them means copying each field.
     */
    public List<RowsEntity> rows;
    public String msg;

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

    public static class RowsEntity implements Serializable{

        public String large;//一张大图
        public String original;//原始图像
        public String filename;//图片名称
        public String small;//小图像

        public void setLarge(String large) {
            this.large = large;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setSmall(String small) {
            this.small = small;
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

        public String getSmall() {
            return small;
        }
    }
}
