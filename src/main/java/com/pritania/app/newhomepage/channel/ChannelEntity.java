package com.pritania.app.newhomepage.channel;

/**
 * One channel (tab) in the channel editor, known by its display name.
 */
public class ChannelEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
