/*
 * Paged response holder with a result flag, msg, four paging ints and a list of RowsEntity rows.
 * Each row carries strings, ints, an Integer type list and a nested ImgEntity list. Every class
 * here implements Serializable, so a filled response can go through Java serialization when its
 * lists are serializable too. Fields are public and most have getter/setter pairs; msg has
 * neither.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;
import java.util.List;

public class ADSBean implements Serializable {

    public boolean result;
    public String msg;
    /**
     * page, page_total, count and page_size are independent. For example, setCount(45) leaves
     * page_total untouched, and nothing derives one value from the others.
     */
    public int page;
    public int page_total;
    public int count;
    public int page_size;

    /**
     * Null until setRows runs, so iterating getRows() before that throws NullPointerException.
     */
    public List<RowsEntity> rows;

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public int getCount() {
        return count;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPage_total() {
        return page_total;
    }

    public boolean isResult() {
        return result;
    }

    public int getPage() {
        return page;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * Static nested, so it holds no reference to an enclosing ADSBean and is written as
     * ADSBean.RowsEntity elsewhere.
     */
    public static class RowsEntity implements Serializable {
        public String _id;
        public int score;
        /**
         * start, end and editTime are kept as raw strings; nothing in this class parses or orders
         * them.
         */
        public String start;
        public String remark;
        public String name;
        public String end;
        public String user;
        public String nick;
        /**
         * position and score are plain ints and stay 0 unless set.
         */
        public int position;
        public String content;
        public String href;
        /**
         * nick_remark is a separate field from nick, so setting one leaves the other unchanged.
         */
        public String nick_remark;

        /**
         * Elements are Integer, so a null entry throws NullPointerException when unboxed to int.
         */
        public List<Integer> type;
        /**
         * Defaults to 0 until setStatus runs.
         */
        public int status;

        /**
         * 时间
         */
        public String editTime;

        public String portrait;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setNick_remark(String nick_remark) {
            this.nick_remark = nick_remark;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * Refers to img, which is declared further down; Java fields are visible across the whole
         * class body regardless of order.
         */
        public void setImg(List<ImgEntity> img) {
            this.img = img;
        }

        public void setType(List<Integer> type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public String getEditTime() {
            return editTime;
        }

        public String getEnd() {
            return end;
        }

        public String getName() {
            return name;
        }

        public String getNick() {
            return nick;
        }

        public String getNick_remark() {
            return nick_remark;
        }

        public String getContent() {
            return content;
        }

        public String getStart() {
            return start;
        }

        public String getHref() {
            return href;
        }

        public String getUser() {
            return user;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getPosition() {
            return position;
        }

        public String get_id() {
            return _id;
        }

        public int getScore() {
            return score;
        }

        public List<ImgEntity> getImg() {
            return img;
        }

        public List<Integer> getType() {
            return type;
        }

        /**
         * Images for this row, null until setImg runs.
         */
        public List<ImgEntity> img;

        /**
         * Per-image holder of original, small and filename strings. It is nested two levels deep,
         * so outside code names it ADSBean.RowsEntity.ImgEntity.
         */
        public static class ImgEntity implements Serializable {
            public String original;
            public String small;
            public String filename;

            public void setSmall(String small) {
                this.small = small;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getSmall() {
                return small;
            }

            public String getOriginal() {
                return original;
            }

            public String getFilename() {
                return filename;
            }
        }
    }
}
