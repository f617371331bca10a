package com.ju.homepage.launcher.contentview.viewpager.pageview.common;

import com.ju.lib.utils.log.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the refresh strings that other parts post on the default EventBus ("refresh_data",
 * "refresh_data_video_history" …) and hands them to PageViewEventManager, which maps them to page
 * refreshes and ignores the rest. Single instance, registered while the home page is shown.
 */
public class PageViewEventsReceiver {

    private static final String TAG = "PageViewEventsReceiver";

    private PageViewEventManager mEventHandler;

    private PageViewEventsReceiver() {
    }

    public static PageViewEventsReceiver getInstance() {
        return SingletonHolder.sInstance;
    }

    public void setEventHandler(PageViewEventManager eventHandler) {
        mEventHandler = eventHandler;
    }

    public synchronized void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public synchronized void unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String type) {
        LogUtil.i(TAG, "onRefreshEvent type=", type);
        if (mEventHandler != null) {
            mEventHandler.refreshByType(type);
        }
    }

    private static class SingletonHolder {
        private static final PageViewEventsReceiver sInstance = new PageViewEventsReceiver();
    }
}
