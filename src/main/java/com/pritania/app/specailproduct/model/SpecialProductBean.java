/*
 * Paged list reply for special products. It carries the page number, the page size, the total page
 * count, the row count and the rows of this page. removeProduct edits such a list in place when a
 * row must disappear without reloading.
 */
package com.pritania.app.specailproduct.model;

import java.io.Serializable;
import java.util.List;

public class SpecialProductBean  implements Serializable{
    public  boolean result;
    public String msg;
    public int page_size;
    public int page_total;
    public int count;
    public int page;
    public List<RowsEntity> rows;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    /**
     * Removes from rows every row of the product with this id, as a "delete" event names it.
     */
    public static void removeProduct(List<RowsEntity> rows, String id) {
        // Walks from the end so that removing index i shifts only elements already checked. For
        // ids [a, b, b] and id b: i=2 removes, giving [a, b]; i=1 removes, giving [a]; i=0 keeps
        // a.
        for (int i = rows.size() - 1; i >= 0; i--) {
            // Calls equals on each row's _id, so rows must be non-null with non-null ids; a null
            // id argument matches nothing.
            if (rows.get(i)._id.equals(id)) {
                // Mutates the caller's list, so it must support remove; a fixed-size list throws
                // UnsupportedOperationException.
                rows.remove(i);
            }
        }
    }

    public boolean isResult() {
        return result;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPage_total() {
        return page_total;
    }

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * One row of the list; it has no accessors, so code reads the public fields.
     */
    public static class RowsEntity implements Serializable{
        public  String _id;
        public  String title;
        public String currency_code;
        public String price;
        public  String auction_started_at;
        public  String user;
        public String nick;
        public  String portrait;
        public  String updated_at;
        public  String created_at;
        /**
         * Counts arrive as Strings and need parsing before any arithmetic.
         */
        public  String bidders_count;
        public  String bidding_count;
        public String expected_price;
        public String auction_starting_price;
        public boolean is_available;
        public  String auction_expired_at;
        public   boolean is_auction_ended;
        public  String nick_remark;
        public  int auction_mode;
        /**
         * Starts at -1, so a row without a category stays distinct from category 0.
         */
        public int category = -1;
        public List<String> images;
        public List<String> videos;
    }
}
