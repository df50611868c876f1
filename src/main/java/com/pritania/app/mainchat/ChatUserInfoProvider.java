/*
 * Resolves RongIM user-info requests synchronously from a FriendBean handed in at construction, so
 * no network call is made. The bean is kept by reference, so later changes to it show up in later
 * lookups.
 */
package com.pritania.app.mainchat;

import android.net.Uri;
import android.text.TextUtils;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.FriendBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Answers a requested id with the matching row of friendBean.
 */
public class ChatUserInfoProvider implements RongIM.UserInfoProvider {

    private FriendBean friendBean;

    public ChatUserInfoProvider(FriendBean friendBean) {
        this.friendBean = friendBean;
        LogUtils.e("ssss", "0");
    }


    @Override
    public UserInfo getUserInfo(String s) {
        LogUtils.e("ssss", "i");
        // Returns null when the bean is missing, unsuccessful or has no row for the id.
        if(friendBean != null && friendBean.result && friendBean.rows.size() > 0) {
            // TextUtils.equals treats two nulls as equal. If ids repeat, the first matching row
            // wins.
            for (int i = 0; i < friendBean.rows.size(); i++) {
                if (!TextUtils.equals(friendBean.rows.get(i).user, s)) {
                    continue;
                }
                String user = friendBean.rows.get(i).user;
                // The remark is used when it is non-empty; otherwise the plain nickname is used.
                String nickName = !TextUtils.isEmpty(friendBean.rows.get(i).nick_remark) ? friendBean.rows.get(i).nick_remark : friendBean.rows.get(i).nick;
                String portrait = friendBean.rows.get(i).portrait;
                LogUtils.e("ssss", user);
                return new UserInfo(user, nickName, Uri.parse(portrait));
            }
        }
        LogUtils.e("ssss", "2");
        return null;
    }
}
