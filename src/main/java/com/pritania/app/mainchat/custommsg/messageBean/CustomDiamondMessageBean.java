/*
 * Serializable holder of message, user id, name, shape, cut and polish strings. Only shape has a
 * getter and setter.
 */
package com.pritania.app.mainchat.custommsg.messageBean;

import java.io.Serializable;

public class CustomDiamondMessageBean implements Serializable {

    public String message;

    public String userId;
    public String name;

    public String shape;
    public String cut;
    public String polish;

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }
}
