/*
 * Pairs an integer type tag with an untyped Object payload.
 */
package com.pritania.app.newmd.bean;

public class newEvent {

    public int type;
    public Object data;
}
