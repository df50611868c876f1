/*
 * Holds one record as plain public fields, each mirrored by a getter/setter pair: top-level flags
 * and strings, an InfoEntity that nests ContactEntity and AddressEntity, and a SettingsEntity of
 * rates, flags and tag collections. Nothing is computed or validated. Each setter stores its
 * argument as given and each getter returns the stored reference, so lists and maps are shared
 * with whoever supplied them. Nested objects stay null until something assigns them, so readers
 * walk info, then Contact or Address, checking for null at each step.
 */
package com.pritania.app.models;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PersonalAndSupplierBean implements Serializable {

    /**
     * Null until setInfo or a direct field write, and every path to contact or address data runs
     * through it, so a missing info makes both unreachable.
     */
    public InfoEntity info;
    public String nick;
    /**
     * Read back through isIs_chat_available, because the boolean-getter convention puts "is" in
     * front of the whole field name. Renaming the field means renaming both accessors if
     * bean-style pairing is to keep working.
     */
    public boolean is_chat_available;
    /**
     * Defaults to false, so a value explicitly set to false and one never set read the same and
     * cannot be told apart. The same holds for is_chat_available.
     */
    public boolean result;
    public SettingsEntity settings;
    public String portrait;
    public String user;
    public String msg;

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setIs_chat_available(boolean is_chat_available) {
        this.is_chat_available = is_chat_available;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSettings(SettingsEntity settings) {
        this.settings = settings;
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

    public String getNick() {
        return nick;
    }

    public boolean isIs_chat_available() {
        return is_chat_available;
    }

    public boolean isResult() {
        return result;
    }

    public SettingsEntity getSettings() {
        return settings;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUser() {
        return user;
    }

    /**
     * Static nested, so it can be built without a PersonalAndSupplierBean. It groups company text
     * with two further nested objects, Contact and Address, each null until set. Intro is accessed
     * only as a public field.
     */
    public static class InfoEntity {

        public ContactEntity Contact;
        public String ShortName;
        public AddressEntity Address;
        public String Company;
        public String Intro;

        /**
         * The parameter shares the field's capitalised name, so the this. qualifier is what makes
         * the assignment reach the field. Without it the parameter would be assigned to itself and
         * the field would stay unchanged. Every setter in this file follows the same pattern.
         */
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
         * Holds twelve independent contact strings. Telephone1 and MobilePhone1 are separate slots
         * alongside Telephone and MobilePhone, not derived from them, so nothing keeps each pair
         * in step.
         */
        public static class ContactEntity {

            public String RapID;
            public String Skype;
            public String WeChat;
            public String Comment;
            public String Telephone;
            public String Email;
            public String QQ;
            public String Name;
            public String Website;
            public String MobilePhone;
            public String Telephone1;
            public String MobilePhone1;

            public void setRapID(String RapID) {
                this.RapID = RapID;
            }

            public void setTelephone(String Telephone) {
                this.Telephone = Telephone;
            }

            public void setTelephone1(String Telephone1) {
                this.Telephone1 = Telephone1;
            }

            public void setSkype(String Skype) {
                this.Skype = Skype;
            }

            public void setComment(String Comment) {
                this.Comment = Comment;
            }

            public void setWeChat(String WeChat) {
                this.WeChat = WeChat;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setQQ(String QQ) {
                this.QQ = QQ;
            }

            public void setMobilePhone(String MobilePhone) {
                this.MobilePhone = MobilePhone;
            }

            public void setMobilePhone1(String MobilePhone1) {
                this.MobilePhone1 = MobilePhone1;
            }

            public void setWebsite(String Website) {
                this.Website = Website;
            }

            public String getRapID() {
                return RapID;
            }


            public String getTelephone() {
                return Telephone;
            }

            public String getTelephone1() {
                return Telephone1;
            }

            public String getSkype() {
                return Skype;
            }

            public String getComment() {
                return Comment;
            }

            public String getWeChat() {
                return WeChat;
            }

            public String getEmail() {
                return Email;
            }

            public String getName() {
                return Name;
            }

            public String getQQ() {
                return QQ;
            }

            public String getMobilePhone() {
                return MobilePhone;
            }

            public String getMobilePhone1() {
                return MobilePhone1;
            }

            public String getWebsite() {
                return Website;
            }
        }

        /**
         * Three free-text parts with no validation. Any of them may be null, so building an
         * address string from them has to handle gaps.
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
    }

    /**
     * Mixes three boolean flags, two double rates and a currency string with two generic tag
     * collections. Primitives default to false and 0.0, so an unset rate reads as 0.0, and a price
     * of 100 multiplied by it becomes 0.
     */
    public static class SettingsEntity {

        public boolean IsRetailer;
        public double ForexRate;
        public boolean IsPublic;
        public String Currency;
        public double RetailRate;
        public boolean IsDealer;
        /**
         * A two-level map: an outer string key selects an inner map from string keys to untyped
         * values. A lookup such as PushTags.get(a).get(b) throws NullPointerException when a is
         * absent, and the result has to be cast. It is reached only through the public field.
         */
        public Map<String, Map<String, Object>> PushTags;
        /**
         * A list of rows, each a list of untyped values; rows may differ in length and element
         * types. Like PushTags, it is reached only through the public field.
         */
        public List<List<Object>> TestTags;

        public void setIsRetailer(boolean IsRetailer) {
            this.IsRetailer = IsRetailer;
        }

        public void setForexRate(double ForexRate) {
            this.ForexRate = ForexRate;
        }

        public void setIsPublic(boolean IsPublic) {
            this.IsPublic = IsPublic;
        }

        public void setCurrency(String Currency) {
            this.Currency = Currency;
        }

        public void setRetailRate(double RetailRate) {
            this.RetailRate = RetailRate;
        }

        public void setIsDealer(boolean IsDealer) {
            this.IsDealer = IsDealer;
        }


        public boolean isIsRetailer() {
            return IsRetailer;
        }

        public double getForexRate() {
            return ForexRate;
        }

        public boolean isIsPublic() {
            return IsPublic;
        }

        public String getCurrency() {
            return Currency;
        }

        public double getRetailRate() {
            return RetailRate;
        }

        public boolean isIsDealer() {
            return IsDealer;
        }
    }
}
