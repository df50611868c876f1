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

    // Kept per process, so the app may set providers and fill the caches before RongIM.init.
    private static final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    private static final Map<String, Group> groupInfoCache = new HashMap<String, Group>();
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> templates =
            new HashMap<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider>();
    static RongIM.UserInfoProvider userInfoProvider;
    static boolean cacheUserInfo;
    static RongIM.GroupInfoProvider groupInfoProvider;
    static boolean cacheGroupInfo;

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
    public UserInfo getUserInfoFromCache(String userId) {
        UserInfo info;
        synchronized (RongContext.class) {
            info = userInfoCache.get(userId);
        }
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                putUserInfo(info);
            }
        }
        return info;
    }

    /** The group's info from the cache, else from the app's GroupInfoProvider (kept when it asked to cache). */
    public Group getGroupInfoFromCache(String groupId) {
        Group group;
        synchronized (RongContext.class) {
            group = groupInfoCache.get(groupId);
        }
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null && cacheGroupInfo) {
                putGroupInfo(group);
            }
        }
        return group;
    }

    static synchronized void putUserInfo(UserInfo info) {
        userInfoCache.put(info.getUserId(), info);
    }

    static synchronized void putGroupInfo(Group group) {
        groupInfoCache.put(group.getId(), group);
    }

    static synchronized void clearInfo() {
        userInfoCache.clear();
        groupInfoCache.clear();
    }

    static synchronized void registerMessageTemplate(Class<? extends MessageContent> type, IContainerItemProvider.MessageProvider provider) {
        templates.put(type, provider);
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        synchronized (RongContext.class) {
            return templates.get(type);
        }
    }
}
