/*
 * Response holding a result flag, msg, a count and a list of RowsEntity rows. Each row nests an
 * InfoEntity, which in turn holds a ContactEntity and an AddressEntity. Every class in the nesting
 * implements Serializable, so a filled response can pass through Java serialization as long as its
 * lists are serializable. All fields are public and, except msg, also reachable through
 * getter/setter pairs; nothing validates or links the values.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;
import java.util.List;

public class FollowingBean implements Serializable {

    /**
     * Public boolean that is false unless setResult runs.
     */
    public boolean result;
    public String msg;
    /**
     * Stored apart from rows. Calling setRows with five entries leaves count at 0 unless setCount
     * is also called.
     */
    public int count;

    /**
     * Null until setRows runs.
     */
    public List<RowsEntity> rows;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public boolean isResult() {
        return result;
    }

    public int getCount() {
        return count;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * One row per entry, with a nested info object. It is static, so it needs no enclosing
     * FollowingBean.
     */
    public static class RowsEntity implements Serializable {
        public String _id;
        public String nick;
        /**
         * Both counts are plain ints that default to 0 and are never derived from any list here.
         */
        public int following_count;
        public int followers_count;
        public String portrait;
        /**
         * Kept apart from nick; neither setter changes the other field.
         */
        public String nick_remark;

        /**
         * Null until setInfo runs, so a chain such as getInfo().getCompany() throws
         * NullPointerException on a row without info.
         */
        public InfoEntity info;

        /**
         * Setters on this row only store their argument; none of them touches info or the counts.
         */
        public void set_id(String _id) {
            this._id = _id;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setFollowing_count(int following_count) {
            this.following_count = following_count;
        }

        public void setFollowers_count(int followers_count) {
            this.followers_count = followers_count;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setNick_remark(String nick_remark) {
            this.nick_remark = nick_remark;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        /**
         * Returns the raw _id, which is null when it was never set.
         */
        public String get_id() {
            return _id;
        }

        public String getNick() {
            return nick;
        }

        public int getFollowing_count() {
            return following_count;
        }

        public int getFollowers_count() {
            return followers_count;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getNick_remark() {
            return nick_remark;
        }

        /**
         * Returns the nested object itself, so changes made through it show in this row.
         */
        public InfoEntity getInfo() {
            return info;
        }

        /**
         * Field names here and in the nested classes start with a capital letter and are kept as
         * written. The getters and setters use the same spelling after get/set.
         */
        public static class InfoEntity implements Serializable {
            public String Company;

            /**
             * Contact and Address are nested objects and, like info, stay null until their setters
             * run.
             */
            public ContactEntity Contact;

            public AddressEntity Address;
            /**
             * Intro and ShortName are free strings beside Company; nothing ties ShortName to
             * Company.
             */
            public String Intro;
            public String ShortName;

            /**
             * The parameter shadows the field of the same name, so "this." is needed. A bare
             * Company = Company would assign the parameter to itself and leave the field null.
             */
            public void setCompany(String Company) {
                this.Company = Company;
            }

            public void setContact(ContactEntity Contact) {
                this.Contact = Contact;
            }

            public void setAddress(AddressEntity Address) {
                this.Address = Address;
            }

            public void setIntro(String Intro) {
                this.Intro = Intro;
            }

            public void setShortName(String ShortName) {
                this.ShortName = ShortName;
            }

            public String getCompany() {
                return Company;
            }

            public ContactEntity getContact() {
                return Contact;
            }

            public AddressEntity getAddress() {
                return Address;
            }

            public String getIntro() {
                return Intro;
            }

            public String getShortName() {
                return ShortName;
            }

            /**
             * Twelve independent contact strings. MobilePhone1 and Telephone1 are separate fields,
             * not list entries, so a third number has no slot.
             */
            public static class ContactEntity implements Serializable {
                public String WeChat;
                public String Skype;
                public String Website;
                public String RapID;
                public String QQ;
                public String Name;
                public String Email;
                public String Comment;
                /**
                 * Setting MobilePhone1 leaves MobilePhone untouched, and vice versa.
                 */
                public String MobilePhone1;
                public String MobilePhone;
                public String Telephone1;
                public String Telephone;

                /**
                 * Each ContactEntity setter only stores its argument, with no trimming or format
                 * check.
                 */
                public void setWeChat(String WeChat) {
                    this.WeChat = WeChat;
                }

                public void setSkype(String Skype) {
                    this.Skype = Skype;
                }

                public void setWebsite(String Website) {
                    this.Website = Website;
                }

                public void setRapID(String RapID) {
                    this.RapID = RapID;
                }

                public void setQQ(String QQ) {
                    this.QQ = QQ;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setEmail(String Email) {
                    this.Email = Email;
                }

                public void setComment(String Comment) {
                    this.Comment = Comment;
                }

                public void setMobilePhone1(String MobilePhone1) {
                    this.MobilePhone1 = MobilePhone1;
                }

                public void setMobilePhone(String MobilePhone) {
                    this.MobilePhone = MobilePhone;
                }

                public void setTelephone1(String Telephone1) {
                    this.Telephone1 = Telephone1;
                }

                public void setTelephone(String Telephone) {
                    this.Telephone = Telephone;
                }

                public String getWeChat() {
                    return WeChat;
                }

                public String getSkype() {
                    return Skype;
                }

                public String getWebsite() {
                    return Website;
                }

                public String getRapID() {
                    return RapID;
                }

                public String getQQ() {
                    return QQ;
                }

                public String getName() {
                    return Name;
                }

                public String getEmail() {
                    return Email;
                }

                public String getComment() {
                    return Comment;
                }

                public String getMobilePhone1() {
                    return MobilePhone1;
                }

                public String getMobilePhone() {
                    return MobilePhone;
                }

                public String getTelephone1() {
                    return Telephone1;
                }

                /**
                 * Plain getter that returns null for a number that was never set.
                 */
                public String getTelephone() {
                    return Telephone;
                }
            }

            /**
             * City, Country and State strings, stored as given with no validation or lookup.
             */
            public static class AddressEntity implements Serializable {
                public String City;
                public String Country;
                public String State;

                public void setCity(String City) {
                    this.City = City;
                }

                public void setCountry(String Country) {
                    this.Country = Country;
                }

                public void setState(String State) {
                    this.State = State;
                }

                public String getCity() {
                    return City;
                }

                public String getCountry() {
                    return Country;
                }

                /**
                 * Returns State as stored; AddressEntity enforces no pairing between City, State
                 * and Country.
                 */
                public String getState() {
                    return State;
                }
            }
        }
    }
}
