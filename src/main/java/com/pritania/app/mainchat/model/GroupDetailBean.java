/*
 * Carries the details of one group chat: a success flag, visibility, id, name, owner and member
 * list, with each member in a nested UsersEntity. Fields are public, and every field except msg
 * also has a setter and getter that pass values through unchanged. Both classes are Serializable.
 * Booleans start false and references start null until set.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;
import java.util.List;

/**
 * @description 群聊具体实体信息
 */
public class GroupDetailBean implements Serializable {

    public boolean result;//判断是否获取 群详细信息成功
    public boolean is_public;//是否公开
    public String _id;//群地址
    public String name;//群名称
    public String owner;//群主
    /**
     * Null until set. This UsersEntity is GroupDetailBean's own nested type, distinct from
     * FriendTagListBean.UsersEntity in the same package, so code that uses both must qualify the
     * name.
     */
    public List<UsersEntity> users;//用户列表
    /**
     * Has no getter or setter, so it is reached through the public field.
     */
    public String msg;

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setIs_public(boolean is_public) {
        this.is_public = is_public;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsers(List<UsersEntity> users) {
        this.users = users;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isResult() {
        return result;
    }

    public String get_id() {
        return _id;
    }

    public boolean isIs_public() {
        return is_public;
    }

    public String getName() {
        return name;
    }

    public List<UsersEntity> getUsers() {
        return users;
    }

    //群成员列表信息
    public static class UsersEntity implements Serializable {

        public String nick;//群成员昵称
        public String user;//群成员地址
        public String portrait;//群成员头像
        public String nick_remark;//备注

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setNick_remark(String nick_remark) {
            this.nick_remark = nick_remark;
        }

        public String getNick() {
            return nick;
        }

        public String getUser() {
            return user;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getNick_remark() {
            return nick_remark;
        }
    }
}
