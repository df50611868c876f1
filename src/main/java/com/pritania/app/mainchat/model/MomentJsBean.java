/*
 * Builds a message from a type, an id and a DataEntity payload that holds a count and a portrait
 * path. Fields are private and are filled by the constructors, and setters can change them later.
 * Neither class declares a no-arg constructor, so each must be created with all its values. Unlike
 * most beans in this package, neither class implements Serializable.
 */
package com.pritania.app.mainchat.model;

/**
 * @description 交互js时发送的信息
 */
public class MomentJsBean {
    private String type;//消息类型
    private String id;//状态ID
    private DataEntity data;//状态实体信息

    public MomentJsBean(String type, String id, DataEntity data) {
        this.type = type;
        this.id = id;
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * count is a String, so a numeric count must be turned into text by the caller; for
         * example, String.valueOf(3) gives "3".
         */
        private String count;//数量
        private String portrait;//图片路径

        public DataEntity(String count, String portrait) {
            this.count = count;
            this.portrait = portrait;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getCount() {
            return count;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
