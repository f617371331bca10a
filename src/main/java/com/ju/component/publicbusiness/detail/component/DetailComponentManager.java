/*
 * Keeps an ordered list of player components and passes activity lifecycle, playback, screen and
 * key events to each of them in the order they were added. It also drives the player view that the
 * view manager supplies: it resumes, pauses, stops and releases that view, and it attaches the
 * shared player callback to it. Components must be added before onInit and start, or they miss
 * those calls. start sets the started flag, and release checks it, so teardown runs only once
 * after a start. Components share the main-thread handler through getMainHandler, and release
 * drops any work still pending on it.
 */
package com.ju.component.publicbusiness.detail.component;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

import java.util.ArrayList;
import java.util.List;

public class DetailComponentManager implements IComponentManager {

    public static final String TAG = "DetailComponentManager";
    private final Context mContext;
    private final IViewManager mViewManager;
    private final IDetailPlayingContext mPlayingContext;

    /**
     * The order of this list is the dispatch order. In onActivityStart and onDispatchKeyEvent, the
     * first component that returns true stops delivery to the components after it.
     */
    private final List<IPlayerComponent> mComponents = new ArrayList<>();

    /**
     * Bound to the main looper and handed to components. release removes every callback and
     * message still queued on it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built with this manager. start registers it as the player view's listener and seek-preview
     * callback, and release clears both.
     */
    private final DetailPlayerCallback mPlayerCallback = new DetailPlayerCallback(this);
    /**
     * True only between start and release. release uses it so that a release without a start, or a
     * second release, does nothing.
     */
    private boolean mIsStarted;

    /**
     * The lifecycle methods call viewManager without a null check, so it must be non-null. The
     * playing context may be null, and every use of it checks for that.
     */
    public DetailComponentManager(Context context, IViewManager viewManager, IDetailPlayingContext statusManager) {
        mContext = context;
        mViewManager = viewManager;
        mPlayingContext = statusManager;
    }

    @Override
    public void onInit() {
        LogUtil.d(TAG, "onInit.");
        // Each component gets this manager as its IComponentManager. A component added after this
        // loop is never initialised by it.
        for (IPlayerComponent component : mComponents) {
            component.onInit(this);
        }
    }

    public void onActivityStart() {
        for (IPlayerComponent component : mComponents) {
            // Stops at the first component that reports it consumed the call. For example, with
            // components A, B and C where B returns true, C never receives onActivityStart.
            if (component.onActivityStart()) {
                LogUtil.i(TAG, "onActivityStart ", component.getClass().getSimpleName(), " consume ");
                break;
            }
        }
    }

    public void onActivityResume() {

        // Unlike onActivityStart, every component is called here and the results are ORed
        // together.
        boolean isComponentHandled = false;
        for (IPlayerComponent component : mComponents) {
            // The component is called before the OR, so an earlier true result cannot
            // short-circuit and skip the later components.
            boolean handled = component.onActivityResume();
            isComponentHandled = isComponentHandled || handled;
        }
        LogUtil.d(TAG, "onActivityResume isComponentHandled:", isComponentHandled);

        PlayStatusManager statusManager = null;
        if(mPlayingContext!=null){
            statusManager = mPlayingContext.getPlayStatusManager();
        }

        // If the play status manager shows a return from sound or image settings, both flags are
        // cleared and the player view is not resumed. A missing playing context makes both values
        // false.
        final boolean isImageSetting = statusManager!= null && statusManager.isImageSetting();
        final boolean isSoundSetting = statusManager!= null && statusManager.isSoundSetting();
        if(isSoundSetting || isImageSetting){
            LogUtil.d(TAG, "isSoundSetting:",isSoundSetting, " isImageSetting:", isImageSetting);
            statusManager.setSoundSetting(false);
            statusManager.setImageSetting(false);
        }else{
            AIVideoFrameLayoutContainer mPlayerView = mViewManager.getPlayerView();
            // The player view resumes itself only when no component claimed the resume.
            if (!isComponentHandled && mPlayerView != null) {
                mPlayerView.onActivityResume();
            }
        }
    }

    public void onActivityPause() {
        // Tells the player view whether to record playback info on pause. It stays false when
        // there is no playing context.
        boolean isAutoPause = false;
        if (mPlayingContext != null) {
            isAutoPause = mPlayingContext.needRecordPlayInfoOnPause();
        }
        //保存播放信息
        AIVideoFrameLayoutContainer mPlayerView = mViewManager.getPlayerView();
        // The player view is paused before the components are told.
        if (mPlayerView != null) {
            mPlayerView.onActivityPause(isAutoPause);
        }
        for (IPlayerComponent component : mComponents) {
            component.onActivityPause();
        }
    }

    public void onActivityStop() {
        AIVideoFrameLayoutContainer mPlayerView = mViewManager.getPlayerView();
        if (mPlayerView != null) {
            // The player view stops before the components get onActivityStop.
            mPlayerView.onActivityStop(false);
        }
        for (IPlayerComponent component : mComponents) {
            component.onActivityStop();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IPlayerComponent component : mComponents) {
            component.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void start() {
        // Set before anything else, so release treats the manager as started even if a component's
        // onStart fails.
        mIsStarted = true;
        for (IPlayerComponent component : mComponents) {
            component.onStart();
        }
        mPlayerCallback.onStart();
        AIVideoFrameLayoutContainer playerView = mViewManager.getPlayerView();

        // If the player view does not exist yet, no listener is attached, and nothing here
        // attaches it later.
        if (playerView != null) {
            playerView.setPlayerListener(mPlayerCallback);
            playerView.seekPreviewSetCallback(mPlayerCallback);
        }
    }

    public void release() {
        LogUtil.d(TAG, "release.");
        // The flag is read and cleared before the check, so repeated calls return at once after
        // the first.
        final boolean isStartForRelease = mIsStarted;
        mIsStarted = false;

        if (!isStartForRelease) {
            return;
        }
        // Teardown runs in this order: the callback, then the components, then the player view
        // (listeners detached, video stopped, view released), then component views removed and
        // handler work dropped.
        mPlayerCallback.onRelease();
        for (IPlayerComponent component : mComponents) {
            component.onRelease();
        }
        AIVideoFrameLayoutContainer playerView = mViewManager.getPlayerView();
        if (playerView != null) {
            playerView.setPlayerListener(null);
            playerView.seekPreviewSetCallback(null);
            AIPlayerVideoView videoView = playerView.getVideoView();
            if (videoView != null){
                videoView.stop();
            }
            playerView.release();
        }
        mViewManager.removeAllComponentsView();
        // A null token removes every pending callback and message on this handler.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public IViewManager getViewManager() {
        return mViewManager;
    }

    @Override
    public IDetailPlayingContext getDetailPlayingContext() {
        return mPlayingContext;
    }

    @Override
    public Handler getMainHandler() {
        return mMainHandler;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public void addComponents(List<IPlayerComponent> components) {
        // A null list is ignored. Duplicates are not filtered, so a component added twice receives
        // each event twice.
        if (components != null) {
            mComponents.addAll(components);
        }
    }

    public List<IPlayerComponent> getComponents() {
        // Returns the live list, so changes a caller makes affect later dispatch.
        return mComponents;
    }

    /**
     * 切换视频
     * @param isNext true：下一条，false：上一条
     */
    public void switchVideo(boolean isNext){
        for (IPlayerComponent component : mComponents) {
            component.onSwitchVideo(isNext);
        }
    }

    public void beforeVideoPlay(BasePlayInfo prePlayInfo ,  boolean isSwitchSource,boolean isChangeStar ,long resumePosition){
        // Forwards all four arguments unchanged to every component.
        for (IPlayerComponent component : mComponents) {
            component.beforeVideoPlay(prePlayInfo, isSwitchSource,isChangeStar,resumePosition);
        }
    }

    public void beforePlayHistory(){
        for (IPlayerComponent component : mComponents) {
            component.beforePlayHistory();
        }
    }

    public void onHistoryVideoInfoSuccess(VodContentDetailResp.VideoSourceItem videoInfo) {
        for (IPlayerComponent component : mComponents) {
            component.onHistoryVideoInfoSuccess(videoInfo);
        }
    }

    public void onHistoryVideoInfoFailed() {
        for (IPlayerComponent component : mComponents) {
            component.onHistoryVideoInfoFailed();
        }
    }

    public void switchScreenStatus(StatusManager.ScreenStatus preScreenStatus, boolean isScreenChanged) {
        // Components are notified first. The player view then gets only the previous status, not
        // the isScreenChanged flag.
        for (IPlayerComponent component : mComponents) {
            component.onSwitchScreenStatus(preScreenStatus,isScreenChanged);
        }
        if(mViewManager!=null && mViewManager.getPlayerView() !=null){
            mViewManager.getPlayerView().switchScreenStatus(preScreenStatus);
        }
    }

    public void onWindowSizeChange(boolean sizeChange) {
        for (IPlayerComponent component : mComponents) {
            component.onWindowSizeChange(sizeChange);
        }
    }

    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returns true as soon as a component consumes the event. It returns false if none does,
        // and also when the list is empty.
        for (IPlayerComponent component : mComponents) {
            boolean consume = component.onDispatchKeyEvent(event);
            if (consume) {
                return true;
            }
        }
        return false;
    }
}
