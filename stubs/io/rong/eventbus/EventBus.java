// Stand-in for io.rong.eventbus.EventBus (the event bus inside the RongCloud SDK), which no registry serves.
// Its own bus, separate from com.ypy.eventbus: post(event) calls each registered subscriber's public one-argument
// onEvent* methods whose parameter accepts the event; onEventMainThread runs on the main thread,
// onEventBackgroundThread and onEventAsync on a background thread, onEvent/onEventPostThread at once.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    private static final EventBus defaultInstance = new EventBus();

    private final List<Object> subscribers = new ArrayList<Object>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public void post(Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<Object>(subscribers);
        }
        for (Object subscriber : targets) {
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (method.getName().startsWith("onEvent") && params.length == 1 && params[0].isInstance(event)) {
                    deliver(subscriber, method, event);
                }
            }
        }
    }

    private void deliver(final Object subscriber, final Method method, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                try {
                    // A subscriber's exception propagates here, wrapped; greenrobot EventBus 2 by
                    // default logs it and posts a SubscriberExceptionEvent.
                    method.invoke(subscriber, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        };
        String name = method.getName();
        if (name.equals("onEventMainThread") && Looper.myLooper() != Looper.getMainLooper()) {
            main.post(call);
        } else if (name.equals("onEventBackgroundThread") || name.equals("onEventAsync")) {
            background.execute(call);
        } else {
            call.run();
        }
    }
}
