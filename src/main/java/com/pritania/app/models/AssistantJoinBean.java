/*
 * Carries a boolean result plus one nested row record with text content, a title, an is_assistant
 * flag, an id, an integer order type and a price, exposed through public fields and accessors.
 */
package com.pritania.app.models;

public class AssistantJoinBean {
    public boolean result;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRow(RowEntity row) {
        this.row = row;
    }

    public boolean isResult() {
        return result;
    }

    public RowEntity getRow() {
        return row;
    }

    /**
     * Stays null until setRow is called or the public field is assigned directly.
     */
    public RowEntity row;

    /**
     * Static nested, so instances exist without an enclosing AssistantJoinBean; price is reached
     * only through its public field.
     */
    public static class RowEntity {
        public String  content;
        public String  title;
        public boolean is_assistant;
        public String  _id;
        public int order_type;
        public double  price;

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIs_assistant(boolean is_assistant) {
            this.is_assistant = is_assistant;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public boolean isIs_assistant() {
            return is_assistant;
        }

        public String get_id() {
            return _id;
        }

        public int getOrder_type() {
            return order_type;
        }
    }
}
