/*
 * Parses each raw socket message with a shared Gson and routes it by its type. Type "201" messages
 * are cached under fixed keys, type "101" messages post a rate-refresh event on the EventBus, and
 * all others are cached under their id. init must run before saveMsg, because the static maps and
 * lists are only created there.
 */
package com.pritania.app.socketUtils;

import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class WebSocketMsgUtil {
    public static Gson mGson;
    public static ArrayList<String> webSocketMsgList;
    public static HashMap<String, String> webSocketMsgContentMap;
    public static HashMap<String,Object> momentNewMsgContentMap;
    public static ArrayList specialAuctionMsgList;
    public static ArrayList specialProductMsgList;
    private int newMsgCount = 0;

    static {
        mGson = new Gson();
    }

    public static void init() {
        webSocketMsgList = new ArrayList<>();
        momentNewMsgContentMap = new HashMap<>();
        webSocketMsgContentMap = new HashMap<>();
        specialAuctionMsgList=new ArrayList();
        specialProductMsgList=new ArrayList();
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }
//存储数据
    public static void saveMsg(String message) {
        if (mGson == null) {
            mGson = new Gson();
        }
        WebSocketBean bean = mGson.fromJson(message, WebSocketBean.class);
        // For "201" the whole message is stored under key "201", which WebSocketService.sendNotice
        // polls, and its id and type go under "201_id" and "201_type"; a newer "201" overwrites
        // all three.
        if (bean.type.equals("201")) {
            webSocketMsgContentMap.put(bean.type, message);
            webSocketMsgContentMap.put("201_id", bean.id);
            webSocketMsgContentMap.put("201_type",bean.type);
        } else if(bean.type.equals("101")){
            // The rate is sent as a string, so 6.5 becomes "6.5"; nothing is cached for this type.
            EventBus.getDefault().post(new WebSocketEvent("refresh_rate", bean.data.ForexRate + ""));
        }
            else{
                // Keyed by id, so a repeated id replaces the earlier message.
                webSocketMsgContentMap.put(bean.id, message);
            }
        }
    }
