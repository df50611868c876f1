/*
 * Gson fills this holder from each incoming socket message in WebSocketMsgUtil.saveMsg, and its
 * public fields are read directly. The nested entity carries the rate read for type "101"
 * messages.
 */
package com.pritania.app.socketUtils;

public class WebSocketBean {

    public WebSocketBean(int count, String portrait) {
        this.count = count;
        this.portrait = portrait;
    }

    public WebSocketBean(boolean result, String id) {
        this.id = id;
        this.result = result;
    }

    public String id;
    public boolean result;
    public String type;
    public int count;
    public String command;
    public String portrait;
    public DataEntity data;
    public static class DataEntity{
        /**
         * Gson matches JSON keys to field names, so this capitalised name is the key that is read;
         * renaming it changes the parsing.
         */
        public double ForexRate;

        public void setForexRate(double forexRate) {
            ForexRate = forexRate;
        }

        public double getForexRate() {
            return ForexRate;
        }
    }
    public void setData(DataEntity data) {
        this.data = data;
    }
}
