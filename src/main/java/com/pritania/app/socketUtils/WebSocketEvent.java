package com.pritania.app.socketUtils;

/**
 * An EventBus message from the web socket or about the session: what it is about (filter) and
 * its JSON content.
 */
public class WebSocketEvent {
    private final String filter;
    private final String content;

    public WebSocketEvent(String filter, String content) {
        this.filter = filter;
        this.content = content;
    }

    public String getFilter() {
        return filter;
    }

    public String getContent() {
        return content;
    }
}
