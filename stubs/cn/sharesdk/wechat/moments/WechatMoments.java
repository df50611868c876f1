// Stand-in for cn.sharesdk.wechat.moments.WechatMoments (MobTech ShareSDK), which no registry serves: the platform's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
