/*
 * Holds one set of gem-certificate report values as plain mutable properties: a result flag, a
 * PDF-availability flag, a cache time string and graded attributes such as cut, color, clarity,
 * measurements and report number. Nothing is computed or validated. Each setter stores its
 * argument and each getter returns it, so every value stays null, or false for the two flags,
 * until it is set. The class implements Serializable, so an instance can go through Java
 * serialization with all of these fields.
 */
package com.pritania.app.models;

import java.io.Serializable;

public class IGICertificateBean implements Serializable {

    private boolean result;
    private String cache_time;
    private boolean is_pdf_available;
    private String laserScribe;
    private String fluoription;
    private String description;
    private String cut;
    private String girdleThickness;
    private String symmetry;
    private String color;
    private String clarity;
    private String measurements;
    private String tableSize;
    private String crownHeight;
    private String pavilionDepth;
    private String totalDepth;
    private String Shape;
    private String culte;
    private String polish;
    /**
     * weight and date are Strings like every other grade here, and no parsing happens in this
     * class, so any numeric or date comparison must parse them first and handle null or malformed
     * text.
     */
    private String weight;
    private String reportNumber;
    private String date;


    public String getCache_time() {
        return cache_time;
    }

    public void setCache_time(String cache_time) {
        this.cache_time = cache_time;
    }


    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * The getter reuses the field's own name instead of an isX or getX form, so code reading the
     * flag must call is_pdf_available() exactly, while the setter follows the setIs_ pattern.
     */
    public boolean is_pdf_available() {
        return is_pdf_available;
    }

    public void setIs_pdf_available(boolean is_pdf_available) {
        this.is_pdf_available = is_pdf_available;
    }

    public String getLaserScribe() {
        return laserScribe;
    }

    public void setLaserScribe(String laserScribe) {
        this.laserScribe = laserScribe;
    }

    public String getFluoription() {
        return fluoription;
    }

    public void setFluoription(String fluoription) {
        this.fluoription = fluoription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCut() {
        return cut;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public String getGirdleThickness() {
        return girdleThickness;
    }

    public void setGirdleThickness(String girdleThickness) {
        this.girdleThickness = girdleThickness;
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

    public String getMeasurements() {
        return measurements;
    }

    public void setMeasurements(String measurements) {
        this.measurements = measurements;
    }

    public String getTableSize() {
        return tableSize;
    }

    public void setTableSize(String tableSize) {
        this.tableSize = tableSize;
    }

    public String getCrownHeight() {
        return crownHeight;
    }

    public void setCrownHeight(String crownHeight) {
        this.crownHeight = crownHeight;
    }

    public String getPavilionDepth() {
        return pavilionDepth;
    }

    public void setPavilionDepth(String pavilionDepth) {
        this.pavilionDepth = pavilionDepth;
    }

    public String getReportNumber() {
        return reportNumber;
    }

    public void setReportNumber(String reportNumber) {
        this.reportNumber = reportNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCulte() {
        return culte;
    }

    public void setCulte(String culte) {
        this.culte = culte;
    }

    public String getPolish() {
        return polish;
    }

    public void setPolish(String polish) {
        this.polish = polish;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTotalDepth() {
        return totalDepth;
    }

    public void setTotalDepth(String totalDepth) {
        this.totalDepth = totalDepth;
    }

    public String getShape() {
        return Shape;
    }

    /**
     * Assigns without this because the parameter shape and the field Shape differ only by case.
     * Renaming the parameter to Shape would turn this into a self-assignment of the parameter and
     * leave the field unchanged.
     */
    public void setShape(String shape) {
        Shape = shape;
    }
}
