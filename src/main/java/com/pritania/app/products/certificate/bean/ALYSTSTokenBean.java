/*
 * Holds a parsed response: a result flag and msg text wrap a nested row of credential fields whose
 * names match the keys in the sample in the class comment. Every field is public, and all of them
 * except msg also have plain accessors. Nothing is validated, so missing keys leave strings null,
 * result false and expiration zero.
 */
package com.pritania.app.products.certificate.bean;

public class ALYSTSTokenBean {

    /**
     * result : true
     * row : {"callback":"","access_key_secret":"<ACCESS_KEY_SECRET>","request_id":"<REQUEST_ID>","expiration":3600,"security_token":"<SECURITY_TOKEN>"}
     */

    public boolean result;
    /**
     * msg has no getter or setter, so it is read and written through the field.
     */
    public String msg;
    /**
     * Stays null when the response carries no row, so check it before reading any credential
     * field.
     */
    public RowEntity row;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRow(RowEntity row) {
        this.row = row;
    }

    public boolean isResult() {
        return result;
    }

    public RowEntity getRow() {
        return row;
    }

    /**
     * Declared static, so it can be created without an outer ALYSTSTokenBean instance.
     */
    public static class RowEntity {
        /**
         * callback :
         * access_key_secret : <ACCESS_KEY_SECRET>
         * request_id : <REQUEST_ID>
         * expiration : 3600
         * security_token : <SECURITY_TOKEN>
         * access_key_id : <ACCESS_KEY_ID>
         * request : <REQUEST>
         */

        public String callback;
        public String access_key_secret;
        public String request_id;
        /**
         * This is the only numeric field in the row; the sample value is 3600, and this class
         * fixes no unit for it.
         */
        public int expiration;
        public String security_token;
        public String access_key_id;
        public String request;

        public void setCallback(String callback) {
            this.callback = callback;
        }

        public void setAccess_key_secret(String access_key_secret) {
            this.access_key_secret = access_key_secret;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public void setExpiration(int expiration) {
            this.expiration = expiration;
        }

        public void setSecurity_token(String security_token) {
            this.security_token = security_token;
        }

        public void setAccess_key_id(String access_key_id) {
            this.access_key_id = access_key_id;
        }

        public void setRequest(String request) {
            this.request = request;
        }

        public String getCallback() {
            return callback;
        }

        public String getAccess_key_secret() {
            return access_key_secret;
        }

        public String getRequest_id() {
            return request_id;
        }

        public int getExpiration() {
            return expiration;
        }

        public String getSecurity_token() {
            return security_token;
        }

        public String getAccess_key_id() {
            return access_key_id;
        }

        public String getRequest() {
            return request;
        }
    }
}
