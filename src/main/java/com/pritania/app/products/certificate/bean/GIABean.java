/*
 * Holds one stone report as plain text fields plus two flags, with a getter and a setter for each
 * field. The sample in the class comment shows values kept as display strings with their units,
 * such as "3.01 ct." and "60.1%", and no field is parsed into a number. Every field is a String or
 * a boolean, so an instance can go through Java serialization. Fields that are never set stay null
 * or false.
 */
package com.pritania.app.products.certificate.bean;

import java.io.Serializable;

public class GIABean implements Serializable {
    /**
     * comments : 黑色钻石类型加工
     * number : 30265745
     * measurements : 9.32x9.29x5.58 mm
     * date : April 19, 2017
     * symmetry : Excellent
     * color : Black
     * clarity : Not clarity graded
     * depth : 60.1%
     * weight : 3.01 ct.
     * fluorescence : Faint
     * girdle : Extremely Thin to Slightly Thick
     * polish : Very Good
     * symbols : N/A - Not Applicable
     */

    private String comments;
    /**
     * Kept as a String, so report numbers with leading zeros or letters survive unchanged.
     */
    private String number;
    private String measurements;
    private String date;
    private String symmetry;
    private String color;
    private String clarity;
    /**
     * The unit is part of the text, e.g. "3.01 ct." in the sample, so any arithmetic has to strip
     * the suffix first.
     */
    private String weight;
    private String message;
    private String fluorescence;
    /**
     * Percentage text such as "60.1%", with the percent sign included.
     */
    private String totaldepth;

    private String shape;
    private String tablesize;
    private String culet;
    private String girdle;
    private String polish;
    private String symbols;
    private String inscription;
    private String cut;
    /**
     * Stored as text; this class neither parses nor compares it.
     */
    private String cache_time;
    /**
     * A boolean defaults to false, so an instance that was never filled reads as a failed result.
     */
    private boolean result;
    private boolean is_pdf_available;
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMeasurements() {
        return measurements;
    }

    public void setMeasurements(String measurements) {
        this.measurements = measurements;
    }

    public String getInscription() {
        return inscription;
    }

    public String getCut() {
        return cut;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public void setInscription(String inscription) {
        this.inscription = inscription;
    }

    public String getPolish() {
        return polish;
    }

    public void setPolish(String polish) {
        this.polish = polish;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSymmetry() {
        return symmetry;
    }

    public void setSymmetry(String symmetry) {
        this.symmetry = symmetry;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFluorescence() {
        return fluorescence;
    }

    public void setFluorescence(String fluorescence) {
        this.fluorescence = fluorescence;
    }

    public String getTotaldepth() {
        return totaldepth;
    }

    public void setTotaldepth(String totaldepth) {
        this.totaldepth = totaldepth;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getTablesize() {
        return tablesize;
    }

    public void setTablesize(String tablesize) {
        this.tablesize = tablesize;
    }

    public String getCulet() {
        return culet;
    }

    public void setCulet(String culet) {
        this.culet = culet;
    }

    public String getGirdle() {
        return girdle;
    }

    public void setGirdle(String girdle) {
        this.girdle = girdle;
    }

    public String getSymbols() {
        return symbols;
    }

    public void setSymbols(String symbols) {
        this.symbols = symbols;
    }


    public String getCache_time() {
        return cache_time;
    }

    public void setCache_time(String cache_time) {
        this.cache_time = cache_time;
    }

    /**
     * result and is_pdf_available are the only non-text values in the bean.
     */
    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * This getter keeps the field's own name instead of an is-prefixed form, so callers write
     * is_pdf_available(), while the setter uses the setIs_ form.
     */
    public boolean is_pdf_available() {
        return is_pdf_available;
    }

    public void setIs_pdf_available(boolean is_pdf_available) {
        this.is_pdf_available = is_pdf_available;
    }

}
