// Stand-in for io.rong.imkit.RongContext (RongCloud IMKit 2.x), which no registry serves.
// The kit's Context (made by RongIM.init); it keeps the user and group info the app's providers give, and the
// message templates (providers) registered per content type.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    private final Map<String, Group> groupInfoCache = new HashMap<String, Group>();
    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> templates =
            new HashMap<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider>();
    RongIM.UserInfoProvider userInfoProvider;
    boolean cacheUserInfo;
    RongIM.GroupInfoProvider groupInfoProvider;
    boolean cacheGroupInfo;

    private RongContext(Context base) {
        super(base.getApplicationContext() == null ? base : base.getApplicationContext());
    }

    static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context);
        }
    }

    public static RongContext getInstance() {
        return instance;
    }

    /** The user's info from the cache, else from the app's UserInfoProvider (kept when it asked to cache). */
    public synchronized UserInfo getUserInfoFromCache(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    /** The group's info from the cache, else from the app's GroupInfoProvider (kept when it asked to cache). */
    public synchronized Group getGroupInfoFromCache(String groupId) {
        Group group = groupInfoCache.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null && cacheGroupInfo) {
                groupInfoCache.put(groupId, group);
            }
        }
        return group;
    }

    synchronized void putUserInfo(UserInfo info) {
        userInfoCache.put(info.getUserId(), info);
    }

    synchronized void putGroupInfo(Group group) {
        groupInfoCache.put(group.getId(), group);
    }

    synchronized void clearInfo() {
        userInfoCache.clear();
        groupInfoCache.clear();
    }

    synchronized void registerMessageTemplate(Class<? extends MessageContent> type, IContainerItemProvider.MessageProvider provider) {
        templates.put(type, provider);
    }

    public synchronized IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }
}
