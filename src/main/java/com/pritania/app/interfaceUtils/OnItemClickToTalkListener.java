package com.pritania.app.interfaceUtils;

/**
 * Callback given the tapped user: the user's id first and nick second.
 */
public interface OnItemClickToTalkListener {
    void startTalk(String userId, String nick);
}
