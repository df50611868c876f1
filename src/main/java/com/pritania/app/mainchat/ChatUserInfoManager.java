/*
 * Fetches a single user's or group's details over HTTP through VolleyUtils and pushes the parsed
 * result into RongIM's user or group cache. Both request methods read the stored token, send it as
 * a header and as a query parameter, and tag the GET with a numeric type. onResponse switches on
 * that type to choose the bean class to parse into. init creates the shared instance;
 * getUimInstance returns null until then.
 */
package com.pritania.app.mainchat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.FriendDetailBean;
import com.pritania.app.mainchat.model.GroupDetailBean;
import com.pritania.app.mainchat.server.utils.RongGenerate;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ChatUserInfoManager implements VolleyUtils.OnDownDataCompletedListener {
    private static final String TAG = ChatUserInfoManager.class.getSimpleName();
    private static ChatUserInfoManager uimInstance;

    public static ChatUserInfoManager getUimInstance() {
        return uimInstance;
    }

    /**
     * The context is ignored here; each request method takes its own context instead.
     */
    public ChatUserInfoManager(Context context) {
    }

    /**
     * Replaces the instance on every call, with no check for an existing one.
     */
    public static void init(Context context) {
        uimInstance = new ChatUserInfoManager(context);
    }

    public void getUserById(Context context, String userid) {
        Map<String, Object> header = new HashMap<>();
        // Falls back to an empty string when no token is stored, and the request is still sent.
        String token = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        header.put("token", token);
        // The id and token are appended as-is: for id "u1" and token "abc" the URL is
        // HttpUrl.GETUSERINFO + "u1?token=abc". The same map is passed for both map arguments.
        VolleyUtils.volleyRequest(context, HttpUrl.GETUSERINFO + userid + "?token=" + token, header, header, Request.Method.GET, 11115, this);
    }

    public void getGroupById(Context context, String groupId){
        Map<String, Object> header = new HashMap<>();
        String token = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        header.put("token", token);
        VolleyUtils.volleyRequest(context, HttpUrl.GETGROUPMEMBERS + groupId + "?token=" + token, header, header, Request.Method.GET, 11142, this);
    }

    /**
     * The flags are powers of two. ALL is 1 + 2 + 8 + 16 = 27, which is FRIEND, GROUPS,
     * GROUPMEMBERS and BLACKLIST; PARTGROUPMEMBERS (4) is not included.
     */
    private static final int ALL = 27;
    private static final int FRIEND = 1;
    private static final int GROUPS = 2;
    private static final int PARTGROUPMEMBERS = 4;
    private static final int GROUPMEMBERS = 8;
    private static final int BLACKLIST = 16;
    private static final int NONE = 0;

    // 请求类型：11115 查询指定用户，11142 查询群组
    @Override
    public void onResponse(String url, int type, String msg) {
        Gson gson = new Gson();
        switch (type) {
            case 11115:
                FriendDetailBean udbean = gson.fromJson(msg, FriendDetailBean.class);
                // When result is false, nothing is cached and RongIM's existing entry stays.
                if(udbean.result) {
                    String user = udbean.user;
                    String portrait = udbean.portrait;
                    // A non-empty remark wins over the nickname; a null or empty nick_remark falls
                    // back to nick.
                    String nickName = !TextUtils.isEmpty(udbean.nick_remark) ? udbean.nick_remark : udbean.nick;
                    if(RongIM.getInstance() != null) {
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(user, nickName, Uri.parse(portrait)));
                    }
                }
                break;
            case 11142:
                GroupDetailBean gdbean = gson.fromJson(msg, GroupDetailBean.class);
                if(gdbean.result) {
                    String groupid = gdbean._id;
                    String groupname = gdbean.name;
                    if(RongIM.getInstance() != null) {
                        // The group avatar comes from RongGenerate using the name and id, not from
                        // the server's response.
                        RongIM.getInstance().refreshGroupInfoCache(new Group(groupid, groupname, Uri.parse(RongGenerate.generateDefaultAvatar(groupname, groupid))));
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onFailure(String url, int type, String msg) {
    }
}
