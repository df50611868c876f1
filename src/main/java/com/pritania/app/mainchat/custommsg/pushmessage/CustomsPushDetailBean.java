/*
 * Serializable holder for one public text string.
 */
package com.pritania.app.mainchat.custommsg.pushmessage;

import java.io.Serializable;

public class CustomsPushDetailBean implements Serializable {
    public String text;
}
