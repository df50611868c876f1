/*
 * Holds a supplier list response made of a result flag and a list of rows. Each row names one
 * supplier and, through ClassifyEntity, which of four categories it covers. Fields are private
 * with getters and setters, except first_letter, which is public and has neither. Both nested
 * types also implement Serializable.
 */
package com.pritania.app.products.web_gems.model;

import java.io.Serializable;
import java.util.List;

public class SupplierBean implements Serializable {

    /**
     * result starts false and rows starts null, so getRows returns null until setRows is called.
     */
    private boolean result;
    private List<RowsEntity> rows;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public boolean isResult() {
        return result;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    public static class RowsEntity implements Serializable {

        private String supplier;
        private String short_name;
        private ClassifyEntity classify;
        private String full_name;
        /**
         * The only field of RowsEntity without accessors; code must read or write it directly.
         */
        public String first_letter;

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public void setClassify(ClassifyEntity classify) {
            this.classify = classify;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getSupplier() {
            return supplier;
        }

        public String getShort_name() {
            return short_name;
        }

        /**
         * Returns null when setClassify was never called, so callers must check before asking for
         * isGems and the rest.
         */
        public ClassifyEntity getClassify() {
            return classify;
        }

        public String getFull_name() {
            return full_name;
        }

        /**
         * Each flag starts false, so a supplier whose classify values were never set reports no
         * category.
         */
        public static class ClassifyEntity implements Serializable {

            private boolean gems;
            private boolean stocks;
            private boolean inlays;
            private boolean parcels;

            public void setGems(boolean gems) {
                this.gems = gems;
            }

            public void setStocks(boolean stocks) {
                this.stocks = stocks;
            }

            public void setInlays(boolean inlays) {
                this.inlays = inlays;
            }

            public void setParcels(boolean parcels) {
                this.parcels = parcels;
            }

            public boolean isGems() {
                return gems;
            }

            public boolean isStocks() {
                return stocks;
            }

            public boolean isInlays() {
                return inlays;
            }

            public boolean isParcels() {
                return parcels;
            }
        }
    }
}
