// Replacement for the ypy EventBus fork (com.ypy.eventbus) written for this project: hands every call on
// to greenrobot's EventBus 2.4, which finds and delivers the subscribers' onEvent*/onEventMainThread methods.
package com.ypy.eventbus;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
