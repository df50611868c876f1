/*
 * Pairs a short name with a full name, set once by the constructor but still publicly mutable.
 */
package com.pritania.app.models;

public class Currency {

    public String ShortName, Name;

    public Currency(String ShortName, String Name) {
        this.ShortName = ShortName;
        this.Name = Name;
    }
}
