package com.pritania.app.myorder.views.dropmenu.drop.entity;

/**
 * The filter choices of the drop-down filter views, shared as one instance.
 */
public class FilterUrl {

    private static final FilterUrl INSTANCE = new FilterUrl();

    /** The label chosen in the double grid; null when none is. */
    private String doubleTop;

    private FilterUrl() {
    }

    public static FilterUrl instance() {
        return INSTANCE;
    }

    public String getDoubleTop() {
        return doubleTop;
    }

    public void setDoubleTop(String doubleTop) {
        this.doubleTop = doubleTop;
    }
}
