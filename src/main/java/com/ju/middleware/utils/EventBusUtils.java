package com.ju.middleware.utils;

import com.ju.lib.utils.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers and unregisters subscribers on the default EventBus, once each: registering a
 * subscriber twice or unregistering one that is not registered does nothing.
 */
public final class EventBusUtils {
    private static final String TAG = "EventBusUtils";

    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(subscriber)) {
            try {
                eventBus.register(subscriber);
            } catch (Exception e) {
                // EventBus throws when the subscriber has no @Subscribe method
                LogUtil.e(TAG, "register ", subscriber, " failed: ", e);
            }
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }
}
