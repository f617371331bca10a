/*
 * Holds an ordered list of player components and relays host lifecycle calls, key events and
 * detail-page events to each of them in registration order. The list can only be extended before
 * onStart. onStart marks the manager as started, starts each component, starts the PlayerCallback
 * and attaches it to the player view as its listener. onDestroy detaches that listener and removes
 * component views before destroying the components, but only if onStart had run. Components reach
 * shared services back through this object: the view manager, a main-thread Handler, the current
 * Context and the IVideoDetailContext.
 */
package com.ju.vod.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.component.seekbar.SpecialBackKeyControlManager;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.view.IViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 组件管理器，提供管理功能
 *
 */
public class ComponentManager {
    public static final String TAG = "ComponentManager";

    private final IViewManager mViewManager;
    private Context mContext;
    private final IVideoDetailContext mVideoDetailContext;
    private final PlayerCallback mPlayerCallback;
    /**
     * Iteration order is dispatch order; for key events it also decides which component gets the
     * first chance to consume the key.
     */
    private final List<IPlayerComponent> mComponents = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set true in onStart and false in onDestroy; it blocks addComponents once the manager has
     * started, and makes onDestroy do nothing when onStart never ran or teardown already happened.
     */
    private boolean mIsStarted = false;

    public ComponentManager(IViewManager viewManager, Context context, IVideoDetailContext videoDetailContext) {
        mViewManager = viewManager;
        mContext = context;
        mVideoDetailContext = videoDetailContext;
        // Create the player callback; it is registered to the player in onStart.
        mPlayerCallback = new PlayerCallback(this);
    }

    public void onCreateView() {
        LogUtil.d(TAG, "onCreateView.");
        for(IPlayerComponent component : mComponents) {
            component.onCreateView(this);
        }
    }

    public void onStart() {
        // The flag is raised before any component starts, so an addComponents call made during a
        // component's onStart is already refused.
        mIsStarted = true;
        for(IPlayerComponent component : mComponents) {
            component.onStart();
        }
        // The callback is started before it is handed to the player view; if getPlayerView returns
        // null, the callback is started but never attached.
        mPlayerCallback.onStart();
        VodDetailVideoFrameContainer playerView = mViewManager.getPlayerView();
        if(playerView != null) {
            playerView.setPlayerListener(mPlayerCallback);
        }
    }

    public void onResume(){
        boolean isKeepPosition = false;
        for(IPlayerComponent component : mComponents) {
            // Each component's onActivityResume is called before the OR, so every component runs
            // even after one has returned true; the combined value is only logged.
            boolean componentResult = component.onActivityResume();
            isKeepPosition = isKeepPosition || componentResult;
        }
        LogUtil.i(TAG," onResume--",isKeepPosition);
    }

    public void onPause(){
        for(IPlayerComponent component : mComponents) {
           component.onActivityPause();
        }
    }

    public void onStop(){
        for(IPlayerComponent component : mComponents) {
            component.onStop();
        }
    }

    public void onDestroy() {
        LogUtil.d(TAG, "release.");
        // Reading and clearing the flag first makes a second onDestroy return at once, so the
        // callback is released and components are destroyed at most once per start.
        boolean isStarted = mIsStarted;
        mIsStarted = false;
        if(!isStarted) {
            return;
        }

        mPlayerCallback.onRelease();

        VodDetailVideoFrameContainer playerView = mViewManager.getPlayerView();
        if(playerView != null) {
            playerView.setPlayerListener(null);
        }

        // A failure while removing views is logged and swallowed, so the component onDestroy loop
        // below still runs.
        try {
            mViewManager.removeAllComponentsView();
        } catch(Exception e) {
            LogUtil.e(TAG, "remove view error ", e);
        }
        for(IPlayerComponent component : mComponents) {
            component.onDestroy();
        }
    }

    public void beforeChangeResolution(String resolutionName) {
        // Component views are removed before components learn of the resolution change; unlike in
        // onDestroy, an exception here propagates and skips the notifications.
        mViewManager.removeAllComponentsView();
        for(IPlayerComponent component : mComponents) {
            component.beforeChangeResolution(resolutionName);
        }
    }

    public void switchScreenStatus(StatusManager.ScreenStatus screenStatus) {
        for(IPlayerComponent component : mComponents) {
            component.onSwitchScreenStatus(screenStatus);
        }
        IViewManager viewManager = mViewManager;
        if(viewManager != null) {
            viewManager.getPlayerView();
        }
    }

    public void beforeVideoPlay(BasePlayInfo videoInfo) {
        for(IPlayerComponent component : mComponents) {
            component.beforeVideoPlay(videoInfo);
        }
    }

    public void beforeSetVideoInfo(BasePlayInfo videoInfo, boolean needFetchNft) {
        for(IPlayerComponent component : mComponents) {
            component.beforeSetVideoInfo(videoInfo, needFetchNft);
        }
    }

    public void onLoadDetailDataResult(boolean complete) {
        for(IPlayerComponent component : mComponents) {
            component.onLoadDetailDataResult(complete);
        }
    }

    public void setNetWorkStatus(boolean isConnect) {
        for(IPlayerComponent component : mComponents) {
            component.setNetWorkStatus(isConnect);
        }
    }

    public IViewManager getViewManager() {
        return mViewManager;
    }

    /**
     * Returns a copy, so callers can iterate or modify it without touching the dispatch list.
     */
    List<IPlayerComponent> getComponents() {
        return new ArrayList<>(mComponents);
    }

    public void addComponents(List<IPlayerComponent> components) {
        // After start the request is logged and dropped rather than throwing; before start, a
        // component added twice would receive every event twice.
        if(mIsStarted){
            LogUtil.e(TAG,"Components is not allowed to be modified after start.");
            return;
        }
        mComponents.addAll(components);
    }

    public boolean onKeyEvent(KeyEvent keyEvent) {
        // Stops at the first component that returns true, so later components never see that
        // event; false comes back only when no component consumed it.
        for(IPlayerComponent component : mComponents) {
            if(component.onKeyEvent(keyEvent)) {
                return true;
            }
        }
        return false;
    }

    public boolean onDispatchKeyEvent(KeyEvent keyEvent) {
        // Runs for every dispatched key, before any component sees it and whether or not a
        // component consumes it.
        SpecialBackKeyControlManager.getInstance().clearSaveState(keyEvent);
        for(IPlayerComponent component : mComponents) {
            if(component.onDispatchKeyEvent(keyEvent)) {
                return true;
            }
        }
        return false;
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    public Context getContext() {
        return mContext;
    }

    public IVideoDetailContext getVideoDetailContext() {
        return mVideoDetailContext;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for(IPlayerComponent component : mComponents) {
            component.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onVideoContainerFocusChange(boolean hasFocus) {
        for(IPlayerComponent component : mComponents) {
            component.onVideoContainerFocusChange(hasFocus);
        }
    }

    public void onRightChange() {
        for(IPlayerComponent component : mComponents) {
            component.onRightChange();
        }
    }

    public void onRequestUserProfileSuccess() {
        for(IPlayerComponent component : mComponents) {
            component.onRequestUserProfileSuccess();
        }
    }

    public void showValidityDataTipsView(){
        for(IPlayerComponent component : mComponents) {
            component.showValidityDataTipsView();
        }
    }

    public void onHeaderViewReady() {
        for (IPlayerComponent component : mComponents) {
            component.onHeaderViewReady();
        }
    }

    public void resumePlayer() {
        for (IPlayerComponent component : mComponents) {
            component.resumePlayer();
        }
    }

    /**
     * 更新Context
     */
    public void setActivity(Activity activity) {
        // mContext is non-final so it can be replaced here; getContext returns the activity from
        // then on, but components that cached the earlier value keep it.
        mContext  = activity;
    }

    public void setVideoScreenSize(int windowWidth, int windowHeight) {
        for(IPlayerComponent component : mComponents) {
            component.setVideoScreenSize(windowWidth, windowHeight);
        }
    }

}
