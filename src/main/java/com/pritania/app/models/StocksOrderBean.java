/*
 * Holds a result flag, a message and a DataEntity with an untyped msginfo and a boolean msgcode;
 * accessors pass values straight through. MsginfoEntity groups four int counts as a type of its
 * own, apart from msginfo.
 */
package com.pritania.app.models;

public class StocksOrderBean {

    public String msg;
    public DataEntity data;

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean result;
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }

    public static class DataEntity {

        /**
         * Typed Object, so its runtime shape depends on whoever fills it. Reading it as
         * MsginfoEntity counts takes a separate conversion.
         */
        public Object msginfo;
        public boolean msgcode;

        public void setMsgcode(boolean msgcode) {
            this.msgcode = msgcode;
        }

        public boolean isMsgcode() {
            return msgcode;
        }
    }

    /**
     * A non-static inner class, so every instance needs an enclosing StocksOrderBean, as in
     * order.new MsginfoEntity(). Its four counts default to 0.
     */
    public  class MsginfoEntity {

        public int Failed;
        public int Failed1;
        public int Successful;
        public int Successful1;

        public void setSuccessful(int Successful) {
            this.Successful = Successful;
        }

        public void setFailed(int Failed) {
            this.Failed = Failed;
        }

        public void setFailed1(int Failed1) {
            this.Failed1 = Failed1;
        }

        public void setSuccessful1(int Successful1) {
            this.Successful1 = Successful1;
        }

        public int getSuccessful() {
            return Successful;
        }

        public int getFailed() {
            return Failed;
        }

        public int getFailed1() {
            return Failed1;
        }

        public int getSuccessful1() {
            return Successful1;
        }
    }
}
