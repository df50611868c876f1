/*
 * Reply to a management call: a success flag, a message, and a row with the item's id,
 * availability and last-update stamp and author. Fields are public and also have plain accessors.
 */
package com.pritania.app.specailproduct.model;

public class ManageResultBean {
  public  boolean result;
  public String msg;
  public   RowEntity row;


  public void setResult(boolean result) {
    this.result = result;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setRow(RowEntity row) {
    this.row = row;
  }

  public boolean isResult() {
    return result;
  }

  public String getMsg() {
    return msg;
  }

  public RowEntity getRow() {
    return row;
  }

  /**
   * The row holds no title or price, only what the change touched; it is null when the reply
   * carries no row.
   */
  public static class RowEntity {
    public  String _id;
    public  boolean is_available;
    public  String updated_at;
    public  String updated_by;

    public void set_id(String _id) {
      this._id = _id;
    }

    public void setUpdated_by(String updated_by) {
      this.updated_by = updated_by;
    }

    public void setIs_available(boolean is_available) {
      this.is_available = is_available;
    }

    public void setUpdated_at(String updated_at) {
      this.updated_at = updated_at;
    }

    public String get_id() {
      return _id;
    }

    public String getUpdated_by() {
      return updated_by;
    }

    public boolean isIs_available() {
      return is_available;
    }

    public String getUpdated_at() {
      return updated_at;
    }
  }
}
