/*
 * Fans page-refresh requests out to registered IRefreshObserver instances through a lazily created
 * singleton. Requests arrive three ways: TabRefreshEvent messages from the platform event
 * distribution service, a social share-success broadcast on devices that report the social
 * ability, and package-level calls such as refreshByType and refreshCurrentPageView. Each source
 * maps to a RefreshType and ends in notifyRefresh, which passes that type to every observer.
 * regiser must run before the broadcast receiver can be registered, because it stores the
 * application context that registration needs, and unregister undoes the same three registrations.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.entity.TabRefreshEvent;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;

/**
 * 主页面数据刷新管理类,单例类。
 */
public class PageViewEventManager {

    /**
     * Tab refresh type that both the subscriber and refreshByType route to
     * RefreshType.TEMPLATE_FILTER.
     */
    public static final String REFRESH_DATA_FOR_FILTER = "refresh_data_for_filter";
    private static final String TAG = "PageViewEventManager";
    private Context mAppContext; // 注册广播需要。
    /**
     * Main-looper handler that delays social refreshes and is also given to the distribution
     * service as the subscriber's callback handler.
     */
    private Handler mHandler;
    private TabRefreshEventSubscriber mRightChangeSubscriber;
    private BroadcastReceiver mSocialReceiver;
    /**
     * Guarded by this object's lock in the add, remove, release and notify methods.
     */
    private ArrayList<IRefreshObserver> mRefreshObservers;

    private PageViewEventManager() {
        mHandler = new Handler(Looper.getMainLooper());
        mRightChangeSubscriber = new TabRefreshEventSubscriber();
        mRefreshObservers = new ArrayList<>();
        mSocialReceiver = null;
        // Hands this instance to PageViewEventsReceiver as its event handler when the singleton is
        // first built.
        PageViewEventsReceiver.getInstance().setEventHandler(this);
    }

    public static PageViewEventManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Drops every observer; the registrations made by regiser stay in place until unregister.
     */
    public synchronized void release() {
        mRefreshObservers.clear();
    }

    public void regiser(Context context) {
        // Stored before the receiver setup below, which returns early while mAppContext is null.
        mAppContext = context.getApplicationContext();
        registerEduRightChangeService();
        registSocialReceiver();
        PageViewEventsReceiver.getInstance().register();

    }

    public void unregister() {
        unregisterEduRightChangeService();
        unregisterSocialReceiver();
        PageViewEventsReceiver.getInstance().unRegister();
    }

    private void registerEduRightChangeService() {
        LogUtil.i(TAG, "registerEduRightChangeService");
        // If the platform service cannot be found, the subscriber is not registered and only an
        // error is logged.
        IEventDistributionService eventDistributionService = (HomePageApiImp.getPlatService(IEventDistributionService.class));
        if (null == eventDistributionService) {
            LogUtil.e(TAG, "registerEduRightChangeService: EventDistributionService is null");
            return;
        }
        eventDistributionService.register(mRightChangeSubscriber);
    }

    private void unregisterEduRightChangeService() {
        LogUtil.i(TAG, "unregisterEduRightChangeService");
        IEventDistributionService eventDistributionService = (HomePageApiImp.getPlatService(IEventDistributionService.class));
        if (null == eventDistributionService) {
            LogUtil.e(TAG, "unregisterEduRightChangeService: EventDistributionService is null");
            return;
        }
        eventDistributionService.unregister(mRightChangeSubscriber);
    }

    private void registSocialReceiver() {
        if (null == mAppContext) {
            LogUtil.i(TAG, "registSocialReceiver context is null");
            return;
        }
        // The receiver is only set up on devices that report this device type; elsewhere
        // mSocialReceiver stays null and unregister skips it.
        if (!DeviceAbility.INFO.isDeviceType("Social_1.1")) {
            LogUtil.i(TAG, "no SocialNova");
            return;
        }
        IntentFilter filer = new IntentFilter();
        filer.addAction("com.zalmevik.tv.SOCIAL_SHARE_SUCCESS");
        mSocialReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context , Intent intent) {
                LogUtil.i(TAG, "onReceive action = " , (null == intent) ? "null" : intent.getAction());
                // Each broadcast pushes the deadline 3500 ms past its arrival, e.g. a broadcast at
                // 10000 ms sets 13500, and updateSocialData then posts the refresh roughly 3500 ms
                // later.
                mNeedRefreshTime = SystemTime.currentTimeMillis() + TIME_DELAYED_FOR_SOCIAL;
                updateSocialData();
            }
        };
        mAppContext.registerReceiver(mSocialReceiver , filer);
    }

    /**
     * Earliest SystemTime millisecond at which a social refresh may run; 0 until the first
     * broadcast.
     */
    private long mNeedRefreshTime = 0;
    private final int TIME_DELAYED_FOR_SOCIAL = 3500;

    private void updateSocialData() {
        long nowTime = SystemTime.currentTimeMillis();
        LogUtil.i(TAG, "updateSocialData, ", this);
        // Runs the refresh at once when the deadline has passed, otherwise posts it on the main
        // handler for the remaining time; earlier posts are not removed, so each broadcast yields
        // its own refresh.
        if (nowTime >= mNeedRefreshTime) {
            refreshFriendTab();
        } else {
            mHandler.postDelayed(this::refreshFriendTab, mNeedRefreshTime - nowTime);
        }
    }

    private void unregisterSocialReceiver() {
        LogUtil.i(TAG, "unregisterSocialReceiver");
        if (null != mSocialReceiver) {
            if (null != mAppContext) {
                try {
                    mAppContext.unregisterReceiver(mSocialReceiver);
                    // Cleared only after a successful unregister; if unregisterReceiver throws,
                    // the reference is kept and the exception is only logged.
                    mSocialReceiver = null;
                } catch (Exception e){
                    LogUtil.e(TAG, "unregisterReceiver mSocialReceiver exception");
                }
            }
        }
    }

    /**
     * 添加页面刷新观察者
     */
    public synchronized void addRefreshObserver(IRefreshObserver observer) {
        // Duplicates are ignored, so an observer added twice is still notified once per refresh.
        if (!mRefreshObservers.contains(observer)) {
            mRefreshObservers.add(observer);
        }
    }

    public synchronized void removeRefreshObserver(IRefreshObserver observer) {
        mRefreshObservers.remove(observer);
    }

    private synchronized void notifyRefresh(RefreshType type) {
        // Iterates over a copy, so an observer can add or remove observers from onRefresh on the
        // same thread (the lock is reentrant) without disturbing the loop.
        ArrayList<IRefreshObserver> observers = new ArrayList<>(mRefreshObservers);
        for (IRefreshObserver observer : observers) {
            observer.onRefresh(type);
        }
    }

    void refreshByType(String type) {
        LogUtil.i(TAG, "refreshByType type=", type);
        // A null or empty type, or an empty observer list, ends the call with an error log;
        // unknown non-empty types reach the default case and are ignored.
        if (TextUtils.isEmpty(type) || mRefreshObservers.isEmpty()) {
            LogUtil.e(TAG, "refreshByType type is NULL, or mRefreshObservers is empty.");
            return;
        }
        switch (type) {
            case "refresh_data":
            case "refresh_data_from_other_tab":
                notifyRefresh(RefreshType.MY);
                break;
            case "refresh_data_video_history":
                notifyRefresh(RefreshType.HISTORY);
                break;
            case REFRESH_DATA_FOR_FILTER:
                notifyRefresh(RefreshType.TEMPLATE_FILTER);
                break;
            default:
                break;
        }
    }

    private void refreshFriendTab() {
        notifyRefresh(RefreshType.SOCIAL);
    }

    void refreshCurrentPageView() {
        notifyRefresh(RefreshType.CURRENT);
    }


    /**
     * HISTORY, MY and TEMPLATE_FILTER come from refreshByType, CHILD and EDU from tab events,
     * SOCIAL from the share broadcast and CURRENT from refreshCurrentPageView.
     */
    public enum RefreshType {
        HISTORY,
        MY,
        EDU,
        CURRENT,
        SOCIAL,
        CHILD,//儿童tab刷新
        TEMPLATE_FILTER,
    }
    public interface IRefreshObserver {
        void onRefresh(RefreshType type);
    }

    /**
     * Tab 刷新事件订阅者.
     */
    private class TabRefreshEventSubscriber implements ISubscriber<TabRefreshEvent> {

        /**
         * The four data types go through refreshByType and share its mapping and empty checks; the
         * child and edu types notify directly without the empty-observer check, and anything else
         * is logged.
         */
        @Override
        public void onEvent(TabRefreshEvent message) {
            if (message == null) {
                return;
            }
            LogUtil.i(TAG, "onReceiverTabRefreshEventSubscriber-message : ", message);
            switch (message.type) {
                case "refresh_data_video_history":
                case "refresh_data":
                case "refresh_data_from_other_tab":
                case REFRESH_DATA_FOR_FILTER:
                    refreshByType(message.type);
                    break;
                case "refresh_tab_child":
                    notifyRefresh(RefreshType.CHILD);
                    break;
                case "refresh_tab_edu":
                    notifyRefresh(RefreshType.EDU);
                    break;
                default:
                    LogUtil.e(TAG, "onReceiverTabRefreshEventSubscriber-message, unknown event : ", message);
                    break;
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    }

    /**
     * Holder class, so the singleton is created by JVM class initialization on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        public static PageViewEventManager sInstance = new PageViewEventManager();
    }
}
