/*
 * Plain holder for a contact's nick, user, portrait, wechat and description, together with a
 * result flag, a message and an isWeChat flag.
 */
package com.pritania.app.myorder.bean;

public class CustomerService{
    public String description;
    public String nick;
    public String user;
    public String portrait;
    public String wechat;
    public boolean result;
    public String msg;
    public boolean isWeChat;
}
