/*
 * Models a paged reply listing distributors: a message, a success flag, a total, a page size, a
 * page number and a list of rows. Each row pairs user fields (user, nick, portrait, chat
 * availability) with an info block holding a company name, a short name, a contact record and an
 * address record. Every class in the tree implements Serializable, which Java serialization needs
 * to write the whole graph in one pass. The nested classes are static, so none holds a hidden
 * reference to its enclosing object, and state sits in public fields, most with plain accessors.
 */
package com.pritania.app.models;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also requires the runtime list stored in rows to be serializable; its element
 * type RowsEntity is.
 */
public class DistributorBean implements Serializable{
    public String  msg;
    /**
     * The three counters default to 0 until set, and nothing here ties them to the size of rows.
     */
    public int     total, page_size, page;
    public boolean result;
    /**
     * Null until assigned, since nothing initializes it, so callers must check it before
     * iterating.
     */
    public List<DistributorBean.RowsEntity> rows;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(List<DistributorBean.RowsEntity> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public boolean isResult() {
        return result;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPage() {
        return page;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean.
     */
    public List<DistributorBean.RowsEntity> getRows() {
        return rows;
    }

    /**
     * One listed entry; is_chat_available is set and read only through its public field.
     */
    public static class RowsEntity implements Serializable{
        public InfoEntity info;
        public String     nick;
        public boolean    is_chat_available;
        public String     user;
        public String     portrait;

        /**
         * Stores the reference as given, null included.
         */
        public void setInfo(InfoEntity info) {
            this.info = info;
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

        /**
         * Returns the shared nested object, not a copy.
         */
        public InfoEntity getInfo() {
            return info;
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

        public static class InfoEntity implements Serializable{
            public String         Company;
            /**
             * Contact and Address stay null unless set, so code reading their nested fields must
             * check each level.
             */
            public ContactEntity  Contact;
            public String         ShortName;
            public AddressEntity  Address;

            public void setCompany(String Company) {
                this.Company = Company;
            }

            public void setContact(ContactEntity Contact) {
                this.Contact = Contact;
            }

            public void setShortName(String ShortName) {
                this.ShortName = ShortName;
            }

            public void setAddress(AddressEntity Address) {
                this.Address = Address;
            }

            public String getCompany() {
                return Company;
            }

            public ContactEntity getContact() {
                return Contact;
            }

            public String getShortName() {
                return ShortName;
            }

            public AddressEntity getAddress() {
                return Address;
            }

            /**
             * Ten optional contact channels held as plain strings, with no format checks here.
             */
            public static class ContactEntity implements Serializable{
                public String QQ;
                public String Website;
                public String RapID;
                public String Name;
                public String Telephone;
                public String Email;
                public String WeChat;
                public String Skype;
                public String Comment;
                public String MobilePhone;

                public void setQQ(String QQ) {
                    this.QQ = QQ;
                }

                public void setWebsite(String Website) {
                    this.Website = Website;
                }

                public void setRapID(String RapID) {
                    this.RapID = RapID;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setTelephone(String Telephone) {
                    this.Telephone = Telephone;
                }

                public void setEmail(String Email) {
                    this.Email = Email;
                }

                public void setWeChat(String WeChat) {
                    this.WeChat = WeChat;
                }

                public void setSkype(String Skype) {
                    this.Skype = Skype;
                }

                public void setComment(String Comment) {
                    this.Comment = Comment;
                }

                public void setMobilePhone(String MobilePhone) {
                    this.MobilePhone = MobilePhone;
                }

                public String getQQ() {
                    return QQ;
                }

                public String getWebsite() {
                    return Website;
                }

                public String getRapID() {
                    return RapID;
                }

                public String getName() {
                    return Name;
                }

                public String getTelephone() {
                    return Telephone;
                }

                public String getEmail() {
                    return Email;
                }

                public String getWeChat() {
                    return WeChat;
                }

                public String getSkype() {
                    return Skype;
                }

                public String getComment() {
                    return Comment;
                }

                public String getMobilePhone() {
                    return MobilePhone;
                }
            }

            /**
             * Location is held as three separate strings, with no validation or normalization
             * here.
             */
            public static class AddressEntity implements Serializable{
                public String Country;
                public String State;
                public String City;

                public void setCountry(String Country) {
                    this.Country = Country;
                }

                public void setState(String State) {
                    this.State = State;
                }

                public void setCity(String City) {
                    this.City = City;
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
}
