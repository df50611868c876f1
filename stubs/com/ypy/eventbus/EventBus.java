// Stand-in for com.ypy.eventbus.EventBus (the EventBus 2 jar repackaged under com.ypy), which no registry serves.
// It hands every call on to the served de.greenrobot:eventbus 2.4.0, which has the same API and finds onEvent* methods by name.
package com.ypy.eventbus;

public class EventBus {
    private static volatile EventBus defaultInstance;
    private final de.greenrobot.event.EventBus bus = new de.greenrobot.event.EventBus();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
