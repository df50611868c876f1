package com.pritania.app.mainchat;

import android.net.Uri;
import android.text.TextUtils;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.FriendBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Answers every requested id with the first row of friendBean. The argument is ignored.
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
        // Returns null when the bean is missing, unsuccessful or has no rows.
        if(friendBean != null && friendBean.result && friendBean.rows.size() > 0) {
            String user = friendBean.rows.get(0).user;
            String nickName = !TextUtils.isEmpty(friendBean.rows.get(0).nick_remark) ? friendBean.rows.get(0).nick_remark : friendBean.rows.get(0).nick;
            String portrait = friendBean.rows.get(0).portrait;
            LogUtils.e("ssss", user);
            return new UserInfo(user, nickName, Uri.parse(portrait));
        } else {
            LogUtils.e("ssss", "2");
            return null;
        }
    }
}
