/*
 * Holds a record whose company fields, contact and address objects, chat and result flags, nick,
 * portrait, user and message all sit at the top level. ContactEntity also supplies two Gson-based
 * parsers that turn JSON text into contact lists, from either a bare array or an array under a key
 * of an enclosing object. Setters store arguments as given, and getters return the stored
 * references.
 */
package com.pritania.app.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SuppliersBean implements Serializable {

    /**
     * Company, ShortName, Contact and Address sit directly on this type, whereas
     * PersonalAndSupplierBean keeps similar data under info. The nested types here are distinct
     * classes from that file's, so values move between the two only by copying field by field.
     */
    public String Company;
    public ContactEntity Contact;
    public AddressEntity Address;
    public boolean is_chat_available;
    public String portrait;
    public String user;
    public String nick;
    public boolean result;
    public String msg;
    public String ShortName;

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setContact(ContactEntity Contact) {
        this.Contact = Contact;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setAddress(AddressEntity Address) {
        this.Address = Address;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getCompany() {
        return Company;
    }

    public String getNick() {
        return nick;
    }

    public ContactEntity getContact() {
        return Contact;
    }

    public boolean isResult() {
        return result;
    }

    public AddressEntity getAddress() {
        return Address;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getShortName() {
        return ShortName;
    }

    public String getUser() {
        return user;
    }

    /**
     * Static nested and Serializable, so it can be created, parsed and serialized on its own. It
     * holds ten contact strings, without the numbered phone slots of PersonalAndSupplierBean's
     * contact type.
     */
    public static class ContactEntity implements Serializable {

        public String Telephone;
        public String Skype;
        public String WeChat;
        public String Comment;
        public String Email;
        public String Name;
        public String QQ;
        public String MobilePhone;
        public String RapID;
        public String Website;

        /**
         * Parses a bare JSON array into ContactEntity objects through an anonymous TypeToken that
         * keeps the ArrayList element type. Gson matches JSON keys to these capitalised field
         * names exactly, so {"Name":"A"} fills Name, while {"name":"A"} leaves it null.
         */
        public static List<ContactEntity> arrayContactEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ContactEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        // Parses the JSON array stored under the given key of the object in str.
        public static List<ContactEntity> arrayContactEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ContactEntity>>() {
                }.getType();

                // A JSONException from an invalid object or an absent key is printed and yields an
                // empty list, so a missing key looks the same as an empty array. Errors Gson
                // raises on the extracted text are not caught.
                return new Gson().fromJson(jsonObject.getString(key), listType);

            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList<>();
            }


        }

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
     * Static nested and Serializable, holding three free-text address parts, any of which may be
     * null.
     */
    public static class AddressEntity implements Serializable {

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
