/*
 * Holds a token with two mode strings, a message and a result flag.
 */
package com.pritania.app.models;

public class UpLoadPictureBean {

    public String token;
    public String token_mode;
    public String token_mode_alias;
    public String msg;
    public boolean result;
}
