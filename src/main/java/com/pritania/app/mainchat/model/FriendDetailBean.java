/*
 * Holds the details of one friend as plain data. The top-level flags and names sit in the outer
 * class, and a nested InfoEntity holds a ContactEntity and an AddressEntity. Every field is
 * public, so callers can go through the fields or through the setters and getters, which only
 * assign and return. Each nested type is static and Serializable, so the whole graph can go
 * through Java serialization. No class declares a serialVersionUID, so the JVM derives one from
 * the fields, and adding, removing or renaming a field makes older serialized copies unreadable.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;

/**
 * @description 好友详情信息
 */
public class FriendDetailBean implements Serializable {

    public String user;//好友id
    public boolean moments_not_shown;
    public boolean moments_not_allowed;
    public boolean is_chat_available;//能不能聊天
    public boolean is_my_friend;//是否是好友
    /**
     * Has no getter or setter, unlike the other flags, so code reads and writes it through the
     * public field; starts false.
     */
    public boolean in_blacklist;//是否在黑名单中
    public String nick_remark;//备注
    public String nick;//姓名
    public String portrait;//头像
    /**
     * Starts false until set.
     */
    public boolean result;
    /**
     * Has no getter or setter, so it is reached through the public field.
     */
    public String msg;//返回消息

    public boolean isMoments_not_shown() {
        return moments_not_shown;
    }

    public void setMoments_not_shown(boolean moments_not_shown) {
        this.moments_not_shown = moments_not_shown;
    }

    public boolean isMoments_not_allowed() {
        return moments_not_allowed;
    }

    public void setMoments_not_allowed(boolean moments_not_allowed) {
        this.moments_not_allowed = moments_not_allowed;
    }

    /**
     * Null until set; a chain such as getInfo().getContact() throws NullPointerException unless
     * info is checked first.
     */
    public InfoEntity info;//详细信息

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public void setIs_chat_available(boolean is_chat_available) {
        this.is_chat_available = is_chat_available;
    }

    public void setIs_my_friend(boolean is_my_friend) {
        this.is_my_friend = is_my_friend;
    }

    public void setNick_remark(String nick_remark) {
        this.nick_remark = nick_remark;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public InfoEntity getInfo() {
        return info;
    }

    /**
     * The doubled prefix comes from the field name already starting with is_, and JavaBeans
     * introspection still sees the property as is_chat_available.
     */
    public boolean isIs_chat_available() {
        return is_chat_available;
    }

    public boolean isIs_my_friend() {
        return is_my_friend;
    }

    public String getNick_remark() {
        return nick_remark;
    }

    public String getNick() {
        return nick;
    }

    public boolean isResult() {
        return result;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUser() {
        return user;
    }

    /**
     * Field names start with a capital letter while setter parameters start lower-case, so the
     * assignments need no this. prefix.
     */
    public static class InfoEntity implements Serializable {
        public String Company;//公司
        public String Intro;//公司简介
        public String ShortName;//公司简称
        /**
         * Null until set; getContact() and getAddress() return these references as they are, so a
         * null here reaches the caller.
         */
        public ContactEntity Contact;//联系方式
        public AddressEntity Address;//地址信息

        public void setCompany(String company) {
            Company = company;
        }

        public void setIntro(String intro) {
            Intro = intro;
        }

        public void setShortName(String shortName) {
            ShortName = shortName;
        }

        public void setContact(ContactEntity contact) {
            Contact = contact;
        }

        public void setAddress(AddressEntity address) {
            Address = address;
        }

        public String getCompany() {
            return Company;
        }

        public String getIntro() {
            return Intro;
        }

        public String getShortName() {
            return ShortName;
        }

        public ContactEntity getContact() {
            return Contact;
        }

        public AddressEntity getAddress() {
            return Address;
        }

        /**
         * Holds twelve String fields, each with one setter and one getter that store and return
         * the value unchanged; the numbered phone fields are separate values and nothing here
         * links them.
         */
        public static class ContactEntity implements Serializable {
            public String Name;//联系方式-名字
            public String MobilePhone1;//手机二
            public String MobilePhone;//手机一
            public String Email;//邮箱
            public String QQ;//QQ
            public String Skype;//Skype
            public String Website;//WEBSITE
            public String RapID;// RapID
            public String Telephone;//电话一
            public String Telephone1;//电话二
            public String Comment;//备注
            public String WeChat;//微信

            public void setWebsite(String website) {
                Website = website;
            }

            /**
             * The parameter has the same name as the field, so this. is required here, unlike the
             * sibling setters whose parameters differ from the fields by case.
             */
            public void setQQ(String QQ) {
                this.QQ = QQ;
            }

            public void setRapID(String rapID) {
                RapID = rapID;
            }

            public void setName(String name) {
                Name = name;
            }

            public void setComment(String comment) {
                Comment = comment;
            }

            public void setMobilePhone1(String mobilePhone1) {
                MobilePhone1 = mobilePhone1;
            }

            public void setTelephone(String telephone) {
                Telephone = telephone;
            }

            public void setWeChat(String weChat) {
                WeChat = weChat;
            }

            public void setTelephone1(String telephone1) {
                Telephone1 = telephone1;
            }

            public void setEmail(String email) {
                Email = email;
            }

            public void setSkype(String skype) {
                Skype = skype;
            }

            public void setMobilePhone(String mobilePhone) {
                MobilePhone = mobilePhone;
            }

            public String getWebsite() {
                return Website;
            }

            public String getQQ() {
                return QQ;
            }

            public String getRapID() {
                return RapID;
            }

            public String getName() {
                return Name;
            }

            public String getComment() {
                return Comment;
            }

            public String getMobilePhone1() {
                return MobilePhone1;
            }

            public String getTelephone() {
                return Telephone;
            }

            public String getWeChat() {
                return WeChat;
            }

            public String getTelephone1() {
                return Telephone1;
            }

            public String getEmail() {
                return Email;
            }

            public String getSkype() {
                return Skype;
            }

            public String getMobilePhone() {
                return MobilePhone;
            }
        }

        /**
         * Three strings with pass-through accessors, all null until set.
         */
        public static class AddressEntity implements Serializable {
            public String Country;
            public String State;
            public String City;

            public void setCountry(String country) {
                Country = country;
            }

            public void setState(String state) {
                State = state;
            }

            public void setCity(String city) {
                City = city;
            }

            public String getCountry() {
                return Country;
            }

            public String getState() {
                return State;
            }

            public String getCity() {
                return City;
            }
        }
    }
}
