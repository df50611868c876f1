/*
 * Holds one gem listing as public, mutable fields with no logic, so any code holding it can read
 * or change them directly. Every field is a String, int or boolean, and the class implements
 * Serializable so it can go through Java serialization.
 */
package com.pritania.app.products.web_gems.model;

import java.io.Serializable;

public class GemsRubyBean implements Serializable {

    public int ID;
    public int Category;
    public String Supplier;
    public String ShortName;
    public String CertType;
    public String CertNo;
    public String OriginSN;
    public int Shape;
    public String Color;
    public String Measurement;
    public int Weight;
    public String Cut;
    public int Process;
    public int Oiliness;
    public String Place;
    public int Price;
    public String Comments;
    public String Images;
    public String InsertTime;
    public String UpdateTime;
    public int OnShelves;
    public int CutMethod;
    public boolean result;
}
