/*
 * A process-wide singleton that subscribes to the default EventBus and forwards six event types to
 * the LauncherActivity given to setEventHandler. The expected order is setEventHandler, then
 * register; on teardown, unRegister and release. Each subscriber copies mHandler into a local
 * variable before checking it for null. Because of this, a release() that runs between the check
 * and the call cannot cause a null dereference. Events that arrive while no handler is set are
 * dropped.
 */
package com.ju.homepage.launcher;

import com.ju.homepage.launcher.others.componentrely.carousel.sing.HiSingPermission;
import com.ju.middleware.ui.adapt.eventbus.TileClickReachEvent;
import com.ju.middleware.ui.adapt.lb.LBFullScreenEvent;
import com.ju.middleware.ui.adapt.lb.MsgVipInfo;
import com.ju.middleware.ui.event.LauncherTABEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 事件管理类
 */
public class EventManager {

    /**
     * This is the only reference the singleton keeps to the activity. release clears it so the
     * activity is no longer held after teardown.
     */
    private LauncherActivity mHandler;

    private static class SingletonHolder {
        public static EventManager sInstance = new EventManager();
    }

    private EventManager(){}

    public static EventManager getInstance(){
        return SingletonHolder.sInstance;
    }

    public void release() {
        mHandler =  null;
    }

    public void setEventHandler(LauncherActivity handler) {
        mHandler = handler;
    }

    public void register(){
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        // The one in unRegister has the same reason for unregistering.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    public void unRegister(){
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取到 HiSing 权限后刷新
     * @param event HiSingPermission
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void refreshWhenGetHisingPermission (HiSingPermission event){
        LauncherActivity handler = mHandler;
        if(handler != null){
            handler.refreshWhenGetHisingPermission(event);
        }
    }

    /**
     * 首页大屏控制事件
     * @param event LBFullScreenEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LBFullScreenEvent event) {
        LauncherActivity handler = mHandler;
        if(handler != null){
            handler.onEvent(event);
        }
    }

    /**
     * Tile运营位可见事件
     * @param event TileClickReachEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TileClickReachEvent event) {
        LauncherActivity handler = mHandler;
        if(handler != null){
            handler.onEvent(event);
        }
    }

    /**
     * 切换子 TAB tag
     *
     * @param tabEvent LauncherTABEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LauncherTABEvent tabEvent) {
        LauncherActivity handler = mHandler;
        if(handler != null){
            handler.onEvent(tabEvent);
        }
    }

    /**
     * Map 事件
     * @param map Map
     */
    @Subscribe
    public void onEvent(Map<String, String> map) {
        LauncherActivity handler = mHandler;
        if(handler != null){
            handler.onEvent(map);
        }
    }

    /**
     * 轮播 VIP 消息信息
     * @param msgVipInfo  数据结构体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCarouselMsgVipInfo(MsgVipInfo msgVipInfo) {
        LauncherActivity handler = mHandler;
        if(handler != null){
            handler.handleCarouselMsgVipInfo(msgVipInfo);
        }
    }
}
