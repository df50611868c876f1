/*
 * Plain holder of four strings: topic, language, push tag and category.
 */
package com.pritania.app.myorder.bean;

public class SpecialItemCheck {

    public String topic;
    public String lang;
    public String PushTag;
    public String category;
}
