/*
 * Holds a nested data record made of top-level result, nick, user, portrait and chat flag, plus a
 * SettingsEntity and an InfoEntity, which in turn nests an address block and a contact block.
 * Every type is a plain holder with public fields and matching getters and setters that only
 * assign or return, with no checks, copying or defaults beyond Java's own. Callers may go through
 * the accessors or straight through the public fields, and both paths see the same state. Nothing
 * here creates a nested object, so settings and info stay null until a caller supplies them.
 */
package com.pritania.app.products.certificate.ui;

import java.util.List;

public class TestBean {

    /**
     * Starts false, like every boolean in this file, and isResult only returns it, so reading the
     * field and calling the getter always agree.
     */
    public boolean result;
    public String nick;
    public String user;
    public String portrait;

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

    /**
     * The field and its accessors keep the underscore form (is_chat_available,
     * isIs_chat_available), and anything that finds members by name through reflection depends on
     * these exact spellings, so renaming needs care.
     */
    public void setIs_chat_available(boolean is_chat_available) {
        this.is_chat_available = is_chat_available;
    }

    /**
     * Stores the reference as given, so later changes to that SettingsEntity object show through
     * this bean, and null is accepted.
     */
    public void setSettings(SettingsEntity settings) {
        this.settings = settings;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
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

    public SettingsEntity getSettings() {
        return settings;
    }

    public InfoEntity getInfo() {
        return info;
    }

    /**
     * Java lets these fields be declared after the methods that use them; they default to false
     * and null until set.
     */
    public boolean is_chat_available;
    public SettingsEntity settings;
    public InfoEntity info;

    /**
     * Settings block with capitalised public fields, where numbers default to 0 and 0.0 and
     * Currency and PushTags default to null.
     */
    public static class SettingsEntity {

        public boolean IsDealer;
        public boolean IsPublic;
        /**
         * RetailRate is a double while ForexRate is an int, so a fractional forex value must be
         * converted by the caller before it can be stored.
         */
        public double RetailRate;
        public int ForexRate;
        public boolean IsRetailer;
        public String Currency;
        /**
         * A nested list of strings that neither the setter nor the getter copies, so a caller that
         * edits the returned list edits the one this bean holds.
         */
        public List<List<String>> PushTags;

        public void setIsDealer(boolean IsDealer) {
            this.IsDealer = IsDealer;
        }

        public void setIsPublic(boolean IsPublic) {
            this.IsPublic = IsPublic;
        }

        public void setRetailRate(double RetailRate) {
            this.RetailRate = RetailRate;
        }

        public void setForexRate(int ForexRate) {
            this.ForexRate = ForexRate;
        }

        public void setIsRetailer(boolean IsRetailer) {
            this.IsRetailer = IsRetailer;
        }

        public void setCurrency(String Currency) {
            this.Currency = Currency;
        }

        public void setPushTags(List<List<String>> PushTags) {
            this.PushTags = PushTags;
        }

        /**
         * Boolean getters are formed as "is" plus the field name, which gives the doubled isIs
         * prefix for fields already named IsDealer, IsPublic and IsRetailer.
         */
        public boolean isIsDealer() {
            return IsDealer;
        }

        public boolean isIsPublic() {
            return IsPublic;
        }

        public double getRetailRate() {
            return RetailRate;
        }

        public int getForexRate() {
            return ForexRate;
        }

        public boolean isIsRetailer() {
            return IsRetailer;
        }

        public String getCurrency() {
            return Currency;
        }

        public List<List<String>> getPushTags() {
            return PushTags;
        }

    }

    /**
     * Info block of three strings plus an AddressEntity and a ContactEntity, each nested object
     * null until its setter is called or its field is assigned.
     */
    public static class InfoEntity {

        public String Intro;
        public String Company;
        public AddressEntity Address;
        public ContactEntity Contact;
        public String ShortName;

        public void setIntro(String Intro) {
            this.Intro = Intro;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public void setAddress(AddressEntity Address) {
            this.Address = Address;
        }

        public void setContact(ContactEntity Contact) {
            this.Contact = Contact;
        }

        public void setShortName(String ShortName) {
            this.ShortName = ShortName;
        }

        public String getIntro() {
            return Intro;
        }

        public String getCompany() {
            return Company;
        }

        public AddressEntity getAddress() {
            return Address;
        }

        public ContactEntity getContact() {
            return Contact;
        }

        public String getShortName() {
            return ShortName;
        }

        /**
         * Three location strings, each null until set.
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
         * Twelve contact strings, all null until set; Telephone and Telephone1, and MobilePhone
         * and MobilePhone1, are separate fields with their own accessors, so filling one never
         * fills the other.
         */
        public static class ContactEntity {

            public String Name;
            public String WeChat;
            public String Email;
            public String Telephone;
            public String RapID;
            public String Skype;
            public String Website;
            public String QQ;
            public String MobilePhone1;
            public String Comment;
            public String MobilePhone;
            public String Telephone1;

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setWeChat(String WeChat) {
                this.WeChat = WeChat;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public void setTelephone(String Telephone) {
                this.Telephone = Telephone;
            }

            public void setRapID(String RapID) {
                this.RapID = RapID;
            }

            public void setSkype(String Skype) {
                this.Skype = Skype;
            }

            public void setWebsite(String Website) {
                this.Website = Website;
            }

            public void setQQ(String QQ) {
                this.QQ = QQ;
            }

            public void setMobilePhone1(String MobilePhone1) {
                this.MobilePhone1 = MobilePhone1;
            }

            public void setComment(String Comment) {
                this.Comment = Comment;
            }

            public void setMobilePhone(String MobilePhone) {
                this.MobilePhone = MobilePhone;
            }

            public void setTelephone1(String Telephone1) {
                this.Telephone1 = Telephone1;
            }

            public String getName() {
                return Name;
            }

            public String getWeChat() {
                return WeChat;
            }

            public String getEmail() {
                return Email;
            }

            public String getTelephone() {
                return Telephone;
            }

            public String getRapID() {
                return RapID;
            }

            public String getSkype() {
                return Skype;
            }

            public String getWebsite() {
                return Website;
            }

            public String getQQ() {
                return QQ;
            }

            public String getMobilePhone1() {
                return MobilePhone1;
            }

            public String getComment() {
                return Comment;
            }

            public String getMobilePhone() {
                return MobilePhone;
            }

            public String getTelephone1() {
                return Telephone1;
            }
        }
    }
}
