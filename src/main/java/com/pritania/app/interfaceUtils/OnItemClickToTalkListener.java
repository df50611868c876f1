package com.pritania.app.interfaceUtils;

/**
 * Callback given two ids, the caller's own id first and the other party's second.
 */
public interface OnItemClickToTalkListener {
    void startTalk(String selfId, String otherId);
}
