/*
 * Serializable holder of one view string, exposed as a public field and through a getter and
 * setter.
 */
package com.pritania.app.mainchat.custommsg.pushmessage;

import java.io.Serializable;

public class SpecialProductList implements Serializable {
    public String view;

    public void setView(String view) {
        this.view = view;
    }

    public String getView() {
        return view;
    }
}
