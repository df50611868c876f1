/*
 * Holds one server response as nested plain data: a top-level result flag and message, plus a
 * DataEntity with the user's identity, chat availability, company profile and account settings.
 * Each field is public and most also have a getter and setter pair, so direct field access and the
 * accessors read and write the same value. The nesting runs PushMsgResultBean to DataEntity, then
 * to InfoEntity (with AddressEntity and ContactEntity) and SettingsEntity. Any object reference
 * stays null until something assigns it, so callers walking the chain must check each level. There
 * is no logic, validation or defaulting beyond Java's own field defaults.
 */
package com.pritania.app.mainchat.model;

import java.util.Map;

/**
 * 从服务器拉取消息bean类
 */

public class PushMsgResultBean {

    /**
     * Payload of the response; null until setData is called or the field is assigned directly.
     */
    public DataEntity data;
    /**
     * Message text returned alongside the result; stays null when not provided.
     */
    public String msg;
    /**
     * Top-level success flag, false by default; it is separate from DataEntity.result and nothing
     * here copies one into the other.
     */
    public boolean result;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * User and account part of the response, combining identity strings, a chat flag and the two
     * nested info and settings objects.
     */
    public static class DataEntity {

        /**
         * Inner result flag, set independently of the outer PushMsgResultBean.result.
         */
        public boolean result;
        public String nick;
        public String user;
        public String portrait;
        /**
         * Boolean whose name already starts with "is", so the bean-style getter below comes out as
         * isIs_chat_available.
         */
        public boolean is_chat_available;
        /**
         * Company profile block; null when absent, so getInfo().getAddress() and similar chains
         * need a null check first.
         */
        public InfoEntity info;
        /**
         * Account settings block; also null until set.
         */
        public SettingsEntity settings;

        public void setResult(boolean result) {
            this.result = result;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setIs_chat_available(boolean is_chat_available) {
            this.is_chat_available = is_chat_available;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public void setSettings(SettingsEntity settings) {
            this.settings = settings;
        }

        public boolean isResult() {
            return result;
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

        public boolean isIs_chat_available() {
            return is_chat_available;
        }

        public InfoEntity getInfo() {
            return info;
        }

        public SettingsEntity getSettings() {
            return settings;
        }

        /**
         * Company profile: address and contact sub-objects plus company name, short name and intro
         * text.
         */
        public static class InfoEntity {

            /**
             * Field names here start with a capital letter; since the fields are public, any code
             * reading them directly depends on these exact spellings.
             */
            public AddressEntity Address;
            public ContactEntity Contact;
            public String Company;
            public String ShortName;
            public String Intro;

            public void setAddress(AddressEntity Address) {
                this.Address = Address;
            }

            public void setContact(ContactEntity Contact) {
                this.Contact = Contact;
            }

            public void setCompany(String Company) {
                this.Company = Company;
            }

            public void setShortName(String ShortName) {
                this.ShortName = ShortName;
            }

            public void setIntro(String Intro) {
                this.Intro = Intro;
            }

            public AddressEntity getAddress() {
                return Address;
            }

            public ContactEntity getContact() {
                return Contact;
            }

            public String getCompany() {
                return Company;
            }

            public String getShortName() {
                return ShortName;
            }

            public String getIntro() {
                return Intro;
            }

            /**
             * Postal location of the company as three independent strings, with no format imposed.
             */
            public static class AddressEntity {

                public String State;
                public String Country;
                public String City;

                public void setState(String State) {
                    this.State = State;
                }

                public void setCountry(String Country) {
                    this.Country = Country;
                }

                public void setCity(String City) {
                    this.City = City;
                }

                public String getState() {
                    return State;
                }

                public String getCountry() {
                    return Country;
                }

                public String getCity() {
                    return City;
                }
            }

            /**
             * Contact details for the company, all kept as plain strings.
             */
            public static class ContactEntity {

                public String Name;
                public String WeChat;
                public String QQ;
                /**
                 * Telephone1 and Telephone are separate fields, as are MobilePhone and
                 * MobilePhone1; none falls back to another when empty.
                 */
                public String Telephone1;
                public String Telephone;
                public String MobilePhone;
                public String MobilePhone1;
                public String Email;
                public String Skype;
                public String RapID;
                public String Comment;
                public String Website;

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setWeChat(String WeChat) {
                    this.WeChat = WeChat;
                }

                public void setQQ(String QQ) {
                    this.QQ = QQ;
                }

                public void setTelephone1(String Telephone1) {
                    this.Telephone1 = Telephone1;
                }

                public void setTelephone(String Telephone) {
                    this.Telephone = Telephone;
                }

                public void setMobilePhone(String MobilePhone) {
                    this.MobilePhone = MobilePhone;
                }

                public void setMobilePhone1(String MobilePhone1) {
                    this.MobilePhone1 = MobilePhone1;
                }

                public void setEmail(String Email) {
                    this.Email = Email;
                }

                public void setSkype(String Skype) {
                    this.Skype = Skype;
                }

                public void setRapID(String RapID) {
                    this.RapID = RapID;
                }

                public void setComment(String Comment) {
                    this.Comment = Comment;
                }

                public void setWebsite(String Website) {
                    this.Website = Website;
                }

                public String getName() {
                    return Name;
                }

                public String getWeChat() {
                    return WeChat;
                }

                public String getQQ() {
                    return QQ;
                }

                public String getTelephone1() {
                    return Telephone1;
                }

                public String getTelephone() {
                    return Telephone;
                }

                public String getMobilePhone() {
                    return MobilePhone;
                }

                public String getMobilePhone1() {
                    return MobilePhone1;
                }

                public String getEmail() {
                    return Email;
                }

                public String getSkype() {
                    return Skype;
                }

                public String getRapID() {
                    return RapID;
                }

                public String getComment() {
                    return Comment;
                }

                public String getWebsite() {
                    return Website;
                }
            }
        }

        /**
         * Account settings: role flags, two rates, a currency code and push tag data.
         */
        public static class SettingsEntity {

            public boolean IsRetailer;
            /**
             * Both rates are primitive doubles, so an unset rate reads as 0.0 rather than null and
             * cannot be told apart from a real zero.
             */
            public double ForexRate;
            public double RetailRate;
            public boolean IsDealer;
            /**
             * The one field in this class with no getter or setter, so it is reachable only
             * through the public field; inner values are typed Object, so readers must cast them.
             */
            public Map<String, Map<String, Object>> PushTags;
            public boolean IsPublic;
            /**
             * Currency is a free string, and nothing here ties it to ForexRate or RetailRate.
             */
            public String Currency;

            public void setIsRetailer(boolean IsRetailer) {
                this.IsRetailer = IsRetailer;
            }

            public void setForexRate(double ForexRate) {
                this.ForexRate = ForexRate;
            }

            public void setRetailRate(double RetailRate) {
                this.RetailRate = RetailRate;
            }

            public void setIsDealer(boolean IsDealer) {
                this.IsDealer = IsDealer;
            }

            public void setIsPublic(boolean IsPublic) {
                this.IsPublic = IsPublic;
            }

            public void setCurrency(String Currency) {
                this.Currency = Currency;
            }

            public boolean isIsRetailer() {
                return IsRetailer;
            }

            public double getForexRate() {
                return ForexRate;
            }

            public double getRetailRate() {
                return RetailRate;
            }

            public boolean isIsDealer() {
                return IsDealer;
            }

            public boolean isIsPublic() {
                return IsPublic;
            }

            public String getCurrency() {
                return Currency;
            }
        }
    }
}
