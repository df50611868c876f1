/*
 * Holds one friend tag: its name, its id and the friends under it, with each friend in a nested
 * UsersEntity. Both classes keep public fields beside their accessors and are Serializable. The
 * users list is stored and returned by reference, so the caller and the bean share it.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;
import java.util.List;

/**
 * @description 获取好友分组信息的返回信息
 */
public class FriendTagListBean implements Serializable {

    public String name;//标签名称
    public List<UsersEntity> users;//好友信息列表
    /**
     * Has no getter or setter, so it is reached through the public field.
     */
    public String _id;//标签id

    public void setName(String name) {
        this.name = name;
    }

    public void setUsers(List<UsersEntity> users) {
        this.users = users;
    }

    public String getName() {
        return name;
    }

    public List<UsersEntity> getUsers() {
        return users;
    }

    public static class UsersEntity implements Serializable {

        /**
         * Stores the tags list as given, without copying, so later changes to the caller's list
         * show through here.
         */
        public UsersEntity(String user, String nick, String nick_remark, String portrait, List<String> tags) {
            this.user = user;
            this.nick = nick;
            this.nick_remark = nick_remark;
            this.portrait = portrait;
            this.tags = tags;
        }

        /**
         * Leaves tags null. Because explicit constructors exist, Java supplies no no-arg
         * constructor, so every instance needs at least these four values.
         */
        public UsersEntity(String user, String nick, String nick_remark, String portrait) {
            this.user = user;
            this.nick = nick;
            this.nick_remark = nick_remark;
            this.portrait = portrait;
        }

        public String nick;//名字
        public String nick_remark;//备注
        public String user;//好友id
        public String portrait;//头像
        public List<String> tags;//标签

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setNick_remark(String nick_remark) {
            this.nick_remark = nick_remark;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getNick() {
            return nick;
        }

        public String getNick_remark() {
            return nick_remark;
        }

        public String getUser() {
            return user;
        }

        public String getPortrait() {
            return portrait;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
