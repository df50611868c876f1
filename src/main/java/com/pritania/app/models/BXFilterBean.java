/*
 * Pairs a name with a category, both fixed at construction but left as public mutable fields.
 */
package com.pritania.app.models;

public class BXFilterBean {

    public String name, category;

    public BXFilterBean(String name, String category) {
        this.name = name;
        this.category = category;
    }
}
