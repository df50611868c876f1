/*
 * Callback with one method that is handed an unread message count as an int.
 */
package com.pritania.app.interfaceUtils;

public interface UnReadMessagesListener {
    void setUnReadMsgNumber(int unReadMsgNumber);
}
