/*
 * Wraps a list response of inlay items: a message, a record count, a result flag and a list of
 * RowsEntity rows. Each row describes one item with its main and side stone data, weights, price,
 * status and image string. Fields are public and also have accessors, so reading row.Price or
 * row.getPrice() touches the same storage, and a setter call is visible through the field at once.
 * The count in records is stored separately from rows, and rows stays null until set.
 */
package com.pritania.app.models;

import java.io.Serializable;
import java.util.List;

public class InlaysBean implements Serializable {

    /**
     * msg has no getter or setter, so it is reached only through the public field.
     */
    public String msg;
    /**
     * records is independent of rows: a value of 20 with a rows list of 10 entries is stored as
     * is. Paging or empty-list checks should therefore look at rows itself, guarding against null
     * first.
     */
    public int records;
    public boolean result;
    public List<RowsEntity> rows;

    public void setRecords(int records) {
        this.records = records;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public int getRecords() {
        return records;
    }

    public boolean isResult() {
        return result;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * One inlay entry; InlaysBeanForROngIM declares the same field names and types, so values can
     * be copied across field by field. InlaysBeanForROngIM turns Category, Style and Status into
     * keys of an option map, so those ints act as lookup codes rather than quantities. Numeric
     * fields default to 0 or 0.0 and strings to null.
     */
    public static class RowsEntity implements Serializable {

        public String CertNo;
        public String CertType;
        public String InsertTime;
        public int MainType;
        public int SideType;
        public String MainCertType;
        public String MainCertNo;
        public String MainClarity;
        public String Descript;
        public String Place;
        public String Quality;
        public String Supplier;
        public String OriginSN;
        public String UpdateTime;
        /**
         * MainWeight, SideWeight and Weight are three separate values, and nothing here derives
         * Weight from the other two. A total of 1.20 with main 1.00 and side 0.15 is kept
         * unchanged.
         */
        public double MainWeight;
        public int IsStock;
        public String MainColor;
        public String Size;
        /**
         * Images is a single String, not a list; any splitting into several image entries happens
         * outside this class.
         */
        public String Images;
        public double Price;
        public int Status;
        public int ID;
        public double Weight;
        public double SideWeight;
        public String Series;
        public int Style;
        public int Category;
        public int Shape;
        public String ShortName;

        public void setCertNo(String CertNo) {
            this.CertNo = CertNo;
        }

        public void setCertType(String CertType) {
            this.CertType = CertType;
        }

        public void setInsertTime(String InsertTime) {
            this.InsertTime = InsertTime;
        }

        public void setMainType(int MainType) {
            this.MainType = MainType;
        }

        public void setSideType(int SideType) {
            this.SideType = SideType;
        }

        public void setSideWeight(double SideWeight) {
            this.SideWeight = SideWeight;
        }

        public void setMainCertType(String MainCertType) {
            this.MainCertType = MainCertType;
        }

        public void setMainCertNo(String MainCertNo) {
            this.MainCertNo = MainCertNo;
        }

        public void setMainClarity(String MainClarity) {
            this.MainClarity = MainClarity;
        }

        public void setDescript(String Descript) {
            this.Descript = Descript;
        }

        public void setPlace(String Place) {
            this.Place = Place;
        }

        public void setQuality(String Quality) {
            this.Quality = Quality;
        }

        public void setSupplier(String Supplier) {
            this.Supplier = Supplier;
        }

        public void setOriginSN(String OriginSN) {
            this.OriginSN = OriginSN;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setIsStock(int IsStock) {
            this.IsStock = IsStock;
        }

        public void setMainWeight(double MainWeight) {
            this.MainWeight = MainWeight;
        }

        public void setMainColor(String MainColor) {
            this.MainColor = MainColor;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        public void setImages(String Images) {
            this.Images = Images;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setWeight(double Weight) {
            this.Weight = Weight;
        }

        public void setSeries(String Series) {
            this.Series = Series;
        }

        public void setStyle(int Style) {
            this.Style = Style;
        }

        public void setCategory(int Category) {
            this.Category = Category;
        }

        public String getCertNo() {
            return CertNo;
        }

        public String getCertType() {
            return CertType;
        }

        public String getInsertTime() {
            return InsertTime;
        }

        public int getMainType() {
            return MainType;
        }

        public int getSideType() {
            return SideType;
        }

        public String getMainCertType() {
            return MainCertType;
        }

        public String getMainCertNo() {
            return MainCertNo;
        }

        public String getMainClarity() {
            return MainClarity;
        }

        public String getDescript() {
            return Descript;
        }

        public String getPlace() {
            return Place;
        }

        public String getQuality() {
            return Quality;
        }

        public String getSupplier() {
            return Supplier;
        }

        public String getOriginSN() {
            return OriginSN;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public int getIsStock() {
            return IsStock;
        }

        public double getMainWeight() {
            return MainWeight;
        }

        public String getMainColor() {
            return MainColor;
        }

        public String getSize() {
            return Size;
        }

        public String getImages() {
            return Images;
        }

        public double getPrice() {
            return Price;
        }

        public int getStatus() {
            return Status;
        }

        public int getID() {
            return ID;
        }

        public double getWeight() {
            return Weight;
        }

        public double getSideWeight() {
            return SideWeight;
        }

        public String getSeries() {
            return Series;
        }

        public int getStyle() {
            return Style;
        }

        public int getCategory() {
            return Category;
        }

        public int getShape() {
            return Shape;
        }

        /**
         * Assigns the field without this because the parameter shape differs from the field Shape
         * only by case; the same holds for setShortName below.
         */
        public void setShape(int shape) {
            Shape = shape;
        }

        public String getShortName() {
            return ShortName;
        }

        public void setShortName(String shortName) {
            ShortName = shortName;
        }
    }
}
