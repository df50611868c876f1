package com.pritania.app.newhomepage.channel;

import java.util.List;

/**
 * Posted by ChannelActivity when editing ends: which menu (channel type) changed, its chosen
 * channels in order, and the channels left out.
 */
public class ChannelSettingEvent {

    public String mChannelType;
    public List<ChannelEntity> mMyChannelList;
    public List<ChannelEntity> mOtherChannelList;

    public ChannelSettingEvent(String channelType, List<ChannelEntity> myChannelList, List<ChannelEntity> otherChannelList) {
        this.mChannelType = channelType;
        this.mMyChannelList = myChannelList;
        this.mOtherChannelList = otherChannelList;
    }
}
