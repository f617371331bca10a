/*
 * Drives the full-screen progress bar of the detail player. It turns player lifecycle callbacks,
 * remote-control D-pad keys, touch gestures and voice seek requests into seek-bar UI updates and
 * seekTo calls on the video view. The bar view is fetched lazily from the view manager and wired
 * to its listeners on first use, so every path reaches it through getSeekBarView. Key presses only
 * move a target marker on the view. The real seek happens on key release, when the bar is hidden
 * with mNeedSeek set, or 500 ms after the last onMoveSeekBar call. All timers run on the component
 * manager's main handler: a 5-second auto-dismiss, a 50 ms repeat while a key is held, and the
 * delayed seek; isSeeking makes onPositionChange drop one player progress report after a seek.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi.IDetailFrameBeautyService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.title.IDetailVideoTitleService;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.RecFunctionManager;
import com.ju.component.publicbusiness.detail.service.IDetailVideoMenuService;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.imp.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.video.util.SystemTime;

import java.util.List;

public class DetailPlayerSeekBarComponent extends DetailBaseComponent implements IDetailSeekBarService, VideoBottomCallback, VodBottomListener {
    public static final String TAG = "DetailPlayerSeekBarComponent";
    /**
     * Auto-hide delay in milliseconds; showView(true), touch seeks and preview scrolling re-arm
     * mDismissRunnable with it.
     */
    private static final long PROGRESSBAR_SHOW_DURATION = 5 * 1000;
    public static final int SEEK_INTERVAL = 50; // 长按加速时的刷新间隔
    public static final int NINE_NINE = 99;     // 长按时按键间隔时间的上限
    /**
     * Direction codes for updateSeekPosition; only SEEK_FORWARD selects the end-of-video bounds,
     * while any other value sends 0 for both bounds.
     */
    private static final int SEEK_FORWARD = 1;
    private static final int SEEK_BACKWARD = 2;
    /**
     * With a 600000 ms duration, forward seeking passes 600000 and 595000 as its bounds, and a
     * voice seek past the end lands on 595000.
     */
    private static final int VIDEO_END_DEFEND_TIME = 5000;      // 距片尾的保护时间

    /**
     * Taken from the component manager in onInit; all three runnables are posted here and removed
     * from here.
     */
    private Handler mMainHandler;
    /**
     * Cache filled by getSeekBarView; onRelease clears it only when the activity is going away.
     */
    private IDetailPlayerSeekBarView mSeekBarView;

    /**
     * Duration in ms, set from the play info in initSeekBarView and replaced on every accepted
     * position update; it bounds every seek move.
     */
    private int mDuration;
    private long mSeekKeyDownLastTime;      // seek KEY_DOWN 当前时间点
    /**
     * Clamped to NINE_NINE by fixSeekWaitTime once a key is already held, so the view never
     * receives a repeat interval above 99 ms during a hold.
     */
    private long mSeekWaitTime;             // 按键间隔时间
    /**
     * Direction of the current key hold; mSeekSpeedRunnable reads it on each tick, so it must be
     * set before the repeat loop starts.
     */
    private int mSeekType;
    /**
     * True from a seek key ACTION_DOWN (or touch/move start) until release; it separates the first
     * press from auto-repeats and gates the seek on ACTION_UP and in handleTouchSeekKeyUp.
     */
    private boolean mSeekKeyHasDown;
    /**
     * Stops a second repeat loop from being chained while one is running; only disableSeekbarSpeed
     * clears it.
     */
    private boolean mIsSeekTaskRunning;
    private AIPlayerVideoView mVideoView;
    private boolean mIsSwitchingVideo = false;                  // 播放容器切换视频 流程未执行完毕之前 不允许显示进度条UI
    /**
     * Set once the hide animation starts, so further animated hides return early; showView cancels
     * the animation and clears it.
     */
    private boolean mHideAnimationPlaying = false;
    /**
     * Deferred-seek flag, set when a target is chosen while the thumbnail preview is visible;
     * hideView performs that seek. A new move, the back key or a dismissal clears it.
     */
    private boolean mNeedSeek = false;
    private boolean isSeeking = false;                // seek后跳过下一次进度更新
    private final boolean mShowHideAnim = !DeviceAbility.INFO.isLowMemoryConfiguration(); // 是否显示隐藏动画 （低配机型不显示）

    /**
     * Self-reposting loop: each tick moves the target one step in mSeekType and re-shows the bar.
     * The key handler calls run() directly for the first tick, and only disableSeekbarSpeed
     * removing it ends the loop.
     */
    private final Runnable mSeekSpeedRunnable = new Runnable() { // 50ms加速
        @Override
        public void run() {
            updateSeekPosition(mSeekType);
            mMainHandler.postDelayed(this, SEEK_INTERVAL);
        }
    };

    /**
     * Posted with PROGRESSBAR_SHOW_DURATION; it hides with the animation unless the device is a
     * low-memory configuration.
     */
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            hideView(mShowHideAnim);
        }
    };

    /**
     * Posted by onMoveSeekBar 500 ms after the latest move; it leaves speed mode and seeks to
     * whatever target the view currently holds.
     */
    private final Runnable mSeekRunnable = new Runnable() {
        @Override
        public void run() {
            IDetailPlayerSeekBarView seekBarView = getSeekBarView();
            if(seekBarView != null){
                seekBarView.resetSeekNum();
                seekBarView.setSpeedSeekEnable(false);

                int seekTargetTime = seekBarView.getSeekTargetTime();
                startSeek(seekTargetTime);
            }
        }
    };

    /**
     * Gives the view playback facts from the player container; each getter falls back to null,
     * false or -1 when no container is attached.
     */
    private final VodVideoViewListener mVodVideoViewListener = new VodVideoViewListener() {
        @Override
        public MediaInfo getMediaInfo() {
            MediaInfo mediaInfo = null;
            if (mPlayerContainer != null) {
                mediaInfo = mPlayerContainer.getMediaInfo();
            }
            return mediaInfo;
        }

        @Override
        public boolean isPreview() {
            return isVideoPreview();
        }

        @Override
        public boolean isSeeking() {
            return mPlayerContainer != null && mPlayerContainer.isSeeking();
        }

        @Override
        public int getPreviewLimit() {
            int previewTime = -1;
            if (mPlayerContainer != null) {
                previewTime = mPlayerContainer.getPreviewLimit();
            }
            // While the frame-beauty service reports a preview, its preview time replaces the
            // container's limit, even when the container gave a value.
            IDetailFrameBeautyService frameBeautyService = getComponentService(IDetailFrameBeautyService.class);
            final boolean previewFrameBeauty = frameBeautyService != null && frameBeautyService.isPreviewFrameBeauty();
            if (previewFrameBeauty) {
                previewTime = frameBeautyService.getPreviewTime();
            }
            return previewTime;
        }

        @Override
        public int getHeaderTime() {
            int headerTime = -1;
            if (mPlayerContainer != null) {
                headerTime = mPlayerContainer.getHeaderTime();
            }
            return headerTime;
        }

        @Override
        public int getTailerTime() {
            int tailerTime = -1;
            if (mPlayerContainer != null) {
                tailerTime = mPlayerContainer.getTailerTime();
            }
            return tailerTime;
        }
    };

    /**
     * Supplies the recommendation manager with bottom tab ids and subtitle strings; onInit
     * installs it and onRelease detaches it only when the activity finishes.
     */
    private RecFunctionManager.RecFunctionDataListener mRecFunctionDataListener = new RecFunctionManager.RecFunctionDataListener() {
        @Override
        public List<Integer> getBottomIds() {
            List<Integer> list = null;
            IDetailVideoMenuService menuService = getComponentService(IDetailVideoMenuService.class);
            if (menuService != null) {
                list = menuService.getBottomTabIds();
            }
            return list;
        }

        @Override
        public String getDolbyPicTitle() {
            BasePlayInfo videoInfo = getPlayerVideoInfo();
            String subTitle = "";
            int hdrType = -1;
            if (videoInfo != null) {
                final SpecialStreamInfo dolbyPicInfo = videoInfo.getDolbyPicInfo();
                if (dolbyPicInfo != null) {
                    hdrType = dolbyPicInfo.getHdrType();
                }
                // HDR types 1, 2 and 3 each select a resource string; any other type, missing
                // stream info or missing play info yields an empty string.
                if (hdrType == 1) {
                    subTitle = ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_version);
                } else if (hdrType == 2) {
                    subTitle = ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_HDR);
                } else if (hdrType == 3) {
                    subTitle = ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_SDR);
                }
            }
            return subTitle;
        }

        @Override
        public String getDolbyAudioTitle() {
            String subTitle = "";
            BasePlayInfo videoInfo = getPlayerVideoInfo();
            if (videoInfo != null) {
                final boolean supportDoiby = videoInfo.isSupportDolbyAudio();
                final boolean support = videoInfo.isSupportDolbyAtoms();
                // The second flag is tested first, so when both flags are true only the first
                // string is returned; with neither true the result is empty.
                if (support) {
                    subTitle = ResourceUtils.getString(R.string.pub_imp_resolution_dolby_atoms);
                } else if (supportDoiby) {
                    subTitle = ResourceUtils.getString(R.string.pub_imp_resolution_dolby_audio);
                }
            }
            return subTitle;
        }
    };

    /**
     * Returns null while no view manager is attached and retries on later calls. Once a view is
     * obtained, the playing context and all three listeners are bound to it exactly once, because
     * the cached field skips this block afterwards.
     */
    private IDetailPlayerSeekBarView getSeekBarView() {
        if (mSeekBarView == null) {
            mSeekBarView = mViewManager != null ? mViewManager.getView(this, IDetailPlayerSeekBarView.class) : null;
            if (mSeekBarView != null) {
                mSeekBarView.setDetailPlayingContext(mPlayingContext);
                mSeekBarView.setVodVideoViewListener(mVodVideoViewListener);
                mSeekBarView.setVideoBottomViewCallback(this);
                mSeekBarView.setVodBottomListener(this);
            }
        }
        return mSeekBarView;
    }

    @Override
    public void onInit(IComponentManager componentManager) {
        super.onInit(componentManager);
        if (mManager != null) {
            // The handler must be in place before any show, hide or key path runs, since those
            // paths post or remove runnables on it.
            mMainHandler = mManager.getMainHandler();
        }
        mSeekBarView = getSeekBarView();
        final RecFunctionManager recFunctionManager = getRecFunctionManager();
        if (recFunctionManager != null) {
            recFunctionManager.setDataListener(mRecFunctionDataListener);
        }
        // Registration lets other components reach this one as IDetailSeekBarService; onRelease
        // unregisters it only on activity teardown.
        registerComponentService(IDetailSeekBarService.class, this);
        mVideoView = getVideoView();

        LogUtil.e(TAG,"onInit ComponentManager is null");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (mMainHandler != null) {
            // Passing null drops every pending callback and message on the shared handler, not
            // only this component's runnables.
            mMainHandler.removeCallbacksAndMessages(null);
        }
        Activity activity = getActivity();
        // References and registrations are dropped only when the activity is finishing or
        // destroyed; on other releases they stay for reuse.
        if (activity != null && (activity.isDestroyed() || activity.isFinishing())) {
            RecFunctionManager recFunctionManager = getRecFunctionManager();
            if (recFunctionManager != null) {
                recFunctionManager.setDataListener(null);
            }
            unregisterComponentService(IDetailSeekBarService.class);
            mVideoView = null;
            mPlayerContainer = null;
            mSeekBarView = null;
            mViewManager = null;
            mRecFunctionDataListener = null;
        }
    }

    @Override
    public void onVideoPreparing(final BasePlayInfo playInfo) {
        super.onVideoPreparing(playInfo);
        // Before a new video starts, old thumbnails, the just-see layout and the seek data are
        // cleared so nothing from the previous video is shown.
        setSeekPreviewInfo(null);
        initJustSeeLayout();
        resetSeekBar();
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        initSeekBarView();
    }

    /**
     * 进度条缩略图信息
     *
     * @param seekPreviewInfo
     */
    @Override
    public void onSeekPreviewInfoReady(SeekPreviewInfo seekPreviewInfo) {
        super.onSeekPreviewInfoReady(seekPreviewInfo);
        setSeekPreviewInfo(seekPreviewInfo);
    }


    /**
     * 进度信息更新
     *
     * @param position
     * @param duration
     */
    @Override
    public void onPositionChange(int position, int duration) {
        super.onPositionChange(position, duration);
        // After a seek, the next player report may still carry the old position, so one update is
        // skipped and the flag is reset.
        if(!isSeeking){
            updatePlayPosition(position, duration);
        }else {
            isSeeking = false;
        }
        BasePlayInfo basePlayInfo = getPlayerVideoInfo();
        // The duration is stored as whole seconds, e.g. 125500 ms becomes "125", and is written
        // only when it differs from the stored text.
        if (basePlayInfo != null && duration > 0) {
            String millisec = String.valueOf(duration / 1000);
            if (!millisec.equals(basePlayInfo.getTimeLength())) {
                basePlayInfo.setTimeLength(millisec);
            }
        }
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        updatePlayerIcon(true);
        // A pause shows the bar without auto-hide, so it stays up while paused, unless
        // isDialogPaying reports true.
        if (!isDialogPaying()) {
            showView(false);
        }
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        updatePlayerIcon(false);
        // 自动播放轮播时 就如果进度条一直显示出来了 视频播放5s后则隐藏
        if (mMainHandler != null && isViewShown()) {
            // Removing first keeps only one dismiss pending, so the 5 s count restarts from
            // playback start.
            mMainHandler.removeCallbacks(mDismissRunnable);
            mMainHandler.postDelayed(mDismissRunnable, PROGRESSBAR_SHOW_DURATION);
        }
    }

    @Override
    public void onVideoCompletion(BasePlayInfo currBasePlayInfo, boolean isStartingOrEnding) {
        super.onVideoCompletion(currBasePlayInfo, isStartingOrEnding);
        hideView();
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus targetScreenStatus, boolean fromScreenStatus) {
        super.onSwitchScreenStatus(targetScreenStatus, fromScreenStatus);
        // Entering full screen shows the bar with auto-hide; any other target status hides it
        // immediately.
        if (targetScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
            hideView();
        } else {
            showView(true);
        }
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo nextBasePlayInfo, boolean isContinuePlay, boolean isStartingOrEnding, long seekTime){
        //该阶段状态
        mIsSwitchingVideo = true;
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        mIsSwitchingVideo = false;
    }

    @Override
    public void onSwitchVideo(boolean startPlay) {
        super.onSwitchVideo(startPlay);
        hideView();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        LogUtil.i(TAG, "onActivityPause");
        hideView();
    }


    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        boolean isHandled = false;
        int keyCode = event.getKeyCode();
        LogUtil.d(TAG,"onDispatchKeyEvent keyCode:",keyCode);
        // Each branch returns whether the key was consumed; unhandled keys fall through with false
        // so other components can take them.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                isHandled = handleBackKey(event);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER: // 菜单, 退出面板
            case KeyEvent.KEYCODE_ENTER: // 菜单, 退出面板
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: // 暂停播放
                isHandled = handleEnterKey(event);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN: // 展开面板 退出进度条预览效果
                isHandled = handleDownKey(event);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT: // 快退
                isHandled = handleRightOrLeftKey(event, SEEK_BACKWARD);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: // 快进
                isHandled = handleRightOrLeftKey(event, SEEK_FORWARD);
                break;
            default:
                break;
        }

        return isHandled;
    }

    /**
     * 处理播放按键
     */
    private boolean handleEnterKey(KeyEvent event) {
        if (!isViewShown()) {
            return false;
        }
        boolean isHandled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Enter is consumed only while the thumbnail preview is visible; setting mNeedSeek
            // makes hideView seek to the previewed target before dismissing.
            if (isShowSeekPreviewing()) {
                isHandled = true;
                mNeedSeek = true;
                hideView();
            }
        }
        return isHandled;
    }

    /**
     * 处理返回按键
     */
    private boolean handleBackKey(KeyEvent event) {
        boolean isHandled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // A pause ad takes priority: closing it consumes the key, and playback resumes only
            // when the bar is not on screen.
            if (mVideoView != null && mVideoView.hidePauseAd()) {
                //隐藏暂停广告
                if(!isViewShow()) {
                    if (mPlayerContainer != null) {
                        mPlayerContainer.resumePlayVideo();
                    }
                }
                return true;
            } else if (isViewShown()) {
                isHandled = true; // viewShown 消费事件, 进度条UI隐藏后后事件失效
                // Back cancels any deferred seek, so the hide that follows does not jump to the
                // previewed target.
                mNeedSeek = false;
                if (mPlayerContainer != null) {
                    mPlayerContainer.resumePlayVideo();    //横屏时隐藏进度条也需要继续播放
                }
                hideView(mShowHideAnim);
            }
        }
        return isHandled;
    }

    /**
     * 处理下键
     */
    private boolean handleDownKey(KeyEvent event) {
        if (!isViewShown()) {
            return false;
        }
        boolean isHandled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            IDetailVideoMenuService menuService = getComponentService(IDetailVideoMenuService.class);
            if (menuService != null) {
                // Consumed only when the menu service exists; the tab id 110 is passed through
                // unchanged.
                isHandled = true;
                menuService.showScreenBottomView(true, 110, null);
            }
        }
        return isHandled;
    }

    /**
     * 处理左右键
     */
    private boolean handleRightOrLeftKey(KeyEvent event, int seekType) {
        // Abnormal playback also stops any running repeat loop, so a hold that started in a normal
        // state does not keep stepping.
        if (!isNormalStatus()) { // 播放状态不正常禁掉倍速及进度条时间变换 (如禁播等)
            disableSeekbarSpeed();
            return false;
        }
        boolean isHandled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) { // 左右键，按住启动快进/快退
            long timeMillis = SystemTime.currentTimeMillis();
            // The gap between successive ACTION_DOWN events, e.g. auto-repeat every 40 ms gives
            // 40; a fresh press after a long pause gives a large gap that is not clamped.
            mSeekWaitTime = timeMillis - mSeekKeyDownLastTime;
            fixSeekWaitTime();
            mSeekKeyDownLastTime = timeMillis;
            mSeekType = seekType;
            // On this device type every ACTION_DOWN steps once and the 50 ms repeat loop is never
            // started.
            if (DeviceAbility.INFO.isDeviceType("HIS551")) {
                updateSeekPosition(mSeekType);
            } else {
                // The first down steps once. Later repeats start the accelerated loop once, and
                // the running loop then ignores further repeats.
                if (!mSeekKeyHasDown) { // 首次按下
                    updateSeekPosition(mSeekType);
                } else // 持续按住后开始50ms加速
                if (!mIsSeekTaskRunning) {
                    mIsSeekTaskRunning = true;
                    mSeekSpeedRunnable.run();
                }
            }
            mSeekKeyHasDown = true;
            isHandled = true;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // Release always stops the loop. With the thumbnail preview visible the seek is
            // deferred to hideView; otherwise it runs at once.
            if (mSeekKeyHasDown) {
                isHandled = true;
                disableSeekbarSpeed();
                if (isShowSeekPreviewing()) {
                    // 进度条缩略图预览UI
                    mNeedSeek = true;
                } else {
                    startSeek();
                }
            }
            // Reset even when no down was seen, so the next press counts as a first press.
            mSeekKeyHasDown = false;
        }
        return isHandled;
    }

    private void disableSeekbarSpeed() {
        // View state is reset only while the bar is shown; the loop itself is removed in every
        // case.
        mMainHandler.removeCallbacks(mSeekSpeedRunnable);
        mIsSeekTaskRunning = false;
        if (isViewShow()) {
            IDetailPlayerSeekBarView seekBarView = getSeekBarView();
            if (seekBarView != null) {
                seekBarView.resetSeekNum();
                seekBarView.setSpeedSeekEnable(false);
            }
        }
    }

    /**
     * 修复seek等待时间
     */
    private void fixSeekWaitTime() {
        // A held key with a 150 ms gap becomes 99; a first press keeps its raw gap because
        // mSeekKeyHasDown is still false.
        if (mSeekKeyHasDown && mSeekWaitTime > NINE_NINE) {
            mSeekWaitTime = NINE_NINE;
        }
    }

    /**
     * 播放状态是否正常
     */
    private boolean isNormalStatus() {
        // Requires both references, a normal container status and no definition switch in
        // progress; a false result blocks both seeking and showing.
        return mPlayerContainer != null && mVideoView != null && mPlayerContainer.isNormalStatus() && !mVideoView.isSwitchDefinition();
    }

    private boolean isPreparedStatus() {
        return mPlayerContainer != null && mVideoView != null && mVideoView.isPrepared();
    }

    /**
     * 当前是否展示指缩略图
     */
    @Override
    public boolean isShowSeekPreviewing() {
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        return seekBarView != null && seekBarView.isShowSeekPreviewing();
    }

    /**
     * keyUp抬起快进键时
     */
    @Override
    public void handleTouchSeekKeyUp() {
        LogUtil.d(TAG, "handleTouchSeekKeyUp mSeekKeyHasDown=", mSeekKeyHasDown);
        // Seeks only once per press, because the flag is cleared right after.
        if (mSeekKeyHasDown) {
            startSeek();
            mSeekKeyHasDown = false;
        }
    }

    /**
     * 初始化进度条View
     */
    private void initSeekBarView() {
        // Bails out when the context, manager or view is missing; in that case the bar keeps
        // whatever it showed for the previous video.
        if (mPlayingContext == null || mViewManager == null || getSeekBarView() == null) {
            LogUtil.e(TAG, "showSeekBarView error");
            return;
        }
        BasePlayInfo currBasePlayInfo = getPlayerVideoInfo();
        if (currBasePlayInfo == null) {
            LogUtil.e(TAG, "showSeekBarView BasePlayInfo is null");
            return;
        }

        // Set so the first progress report after preparation does not overwrite the first-frame
        // position set below.
        isSeeking = true;
        int position;
        // A positive voice start position wins over the stored playback position.
        if (currBasePlayInfo.getVoiceStartPosition() > 0) {
            position = currBasePlayInfo.getVoiceStartPosition();
        } else {
            position = currBasePlayInfo.getPosition();
        }
        mDuration = currBasePlayInfo.getDetailDuration();
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.setProgressType(1);
            seekBarView.updateFirstFramePos(position, mDuration);
        }
        LogUtil.d(TAG, "showSeekBarView duration:", mDuration, "position:", position);
    }

    private void updatePlayPosition(int position, int duration) {
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            // The duration from each progress report replaces the prepared one, so seek bounds
            // follow the player.
            mDuration = duration;
            seekBarView.updatePlayPosition(getPlayerVideoInfo(), position, duration);
        } else {
            LogUtil.e(TAG, "updatePlayPosition IDetailPlayerSeekBarView is null");
        }
    }

    private void updatePlayerIcon(boolean isPause) {
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.updatePlayerIcon(isPause);
            // Toggling the play icon also closes the thumbnail preview.
            seekBarView.hideSeekPreview();
        } else {
            LogUtil.e(TAG, "updatePlayerIcon IDetailPlayerSeekBarView is null");
        }
    }

    /**
     * 更新快进/快退滑块位置
     */
    private void updateSeekPosition(int seekType) {
        boolean isNoPreview = !isVideoPreview();
        // Forward with a 600000 ms duration passes bounds 600000 and 595000; backward passes 0 and
        // 0.
        int previewStart = SEEK_FORWARD == seekType ? mDuration : 0;
        int previewEnd = SEEK_FORWARD == seekType ? mDuration - VIDEO_END_DEFEND_TIME : 0;
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.setSpeedSeekEnable(true);
            seekBarView.updateSeekPosition(mSeekWaitTime, mDuration, previewStart, previewEnd, isNoPreview);
        }
        if (mMainHandler != null) {
            // Any new step cancels a pending delayed seek and a deferred seek, so only the latest
            // target is used; showView(true) then restarts the 5 s hide timer.
            mMainHandler.removeCallbacks(mSeekRunnable);
        }
        mNeedSeek = false;
        showView(true);
    }

    /**
     * 真正seek动作
     *
     * @param needSeekTime
     */
    @Override
    public void startSeek(int needSeekTime) {
        LogUtil.d(TAG, "startSeek position = " + needSeekTime);
        if (mVideoView != null) {
            // After seekTo, isSeeking suppresses the next progress report, and the view is moved
            // to the target at once instead of waiting for the player.
            mVideoView.seekTo(needSeekTime);
        }
        mNeedSeek = false;
        isSeeking = true;
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.hideIndicator();
            seekBarView.setSeekData(needSeekTime);
            seekBarView.updatePlayPosition(getPlayerVideoInfo(), needSeekTime, mDuration);
        }
    }

    @Override
    public void initJustSeeLayout() {
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.initJustSeeLayout();
        }
    }

    @Override
    public void setStarSeekInfo(StarInfoPosition starinfoPosition, int voiceLength) {
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.setStarSeekInfo(starinfoPosition, voiceLength);
            LogUtil.d(TAG, "setStarSeekInfo showView:");
        }
    }

    @Override
    public void setSeekPreviewInfo(SeekPreviewInfo seekPreviewInfo) {
        LogUtil.d(TAG, "setSeekPreviewInfo seekPreviewInfo：", seekPreviewInfo);
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.onSeekPreviewInfo(seekPreviewInfo);
        }
    }

    @Override
    public void resetSeekBar() {
        mNeedSeek = false;
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.resetSeekBarData();
        }
    }

    private void hideSeekPreview() {
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.hideSeekPreview();
        }
    }

    @Override
    public void showView(boolean autoHide) {
        // Without the handler or manager neither showing nor auto-hide can work, so the call does
        // nothing.
        if (mMainHandler == null || mViewManager == null) {
            return;
        }
        mMainHandler.removeCallbacks(mDismissRunnable); // 取消隐藏进度条延时动作
        // When the bar is already visible, the call only re-arms the auto-hide timer, or leaves it
        // cleared when autoHide is false.
        if (isViewShow()) {
            // 该component为焦点component 进度条已显示时 接受到showView
            if (autoHide) {
                mMainHandler.postDelayed(mDismissRunnable, PROGRESSBAR_SHOW_DURATION);
            }
            return;
        }
        if (mPlayingContext == null || mPlayerContainer == null) {
            return;
        }
        boolean isFullScreen = isFullScreenStatus();
        boolean normalStatus = isNormalStatus();
        LogUtil.d(TAG, "showView isFullScreen:", isFullScreen, "normalStatus:", normalStatus, "mIsSwitchingVideo:", mIsSwitchingVideo);
        if (!isFullScreen || !normalStatus || mIsSwitchingVideo) {
            // 非全屏、非正常态或切换视频中不显示进度条
            return;
        }
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
             cancelHideAnimation(seekBarView); // 取消正在执行的隐藏动画
            // The manager may refuse the view; the timer and the title are tied to a successful
            // show.
            boolean success = mViewManager.showView(this, IDetailPlayerSeekBarView.class, seekBarView);
            if (success && autoHide) {
                LogUtil.d(TAG, "showView success hideView 5s later");
                mMainHandler.postDelayed(mDismissRunnable, PROGRESSBAR_SHOW_DURATION);
            }
            if (success) {
                IDetailVideoTitleService videoTitleService = getComponentService(IDetailVideoTitleService.class);
                if (videoTitleService != null) {
                    videoTitleService.showTitle();
                }
            }
        }
    }

    @Override
    public void hideView(boolean isDimissAnim) {
        // Without animation, or on this device type, the instant hideView() path is used.
        if (!isDimissAnim || DeviceAbility.INFO.isDeviceType("U9A")) {
            hideView();
            return;
        }
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mDismissRunnable);
        }
        // The deferred seek runs before the animation, so the target is applied even if the view
        // is not dismissed afterwards.
        if (mNeedSeek) {
            mNeedSeek = false;
            startSeek();
        }
        if (mHideAnimationPlaying) {
            return;
        }
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            // The view is dismissed only after the animation ends, through onHideAnimationEnd.
            seekBarView.startHideAnimation(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mHideAnimationPlaying = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onHideAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * A paused video keeps the bar on screen after the animation; otherwise the manager dismisses
     * it.
     */
    private void onHideAnimationEnd() {
        mHideAnimationPlaying = false;
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.isPaused()) {
            LogUtil.i(TAG, "onHideAnimationEnd  view is pause");
        } else if (mViewManager != null) {
            mViewManager.dismissView(this, IDetailPlayerSeekBarView.class);
        }
    }

    private void cancelHideAnimation(IDetailPlayerSeekBarView seekBarView) {
        if (seekBarView == null) {
            return;
        }
        // Only an animation that is playing is cancelled; the flag is cleared so later hides can
        // start a new one.
        if (mHideAnimationPlaying) {
            mHideAnimationPlaying = false;
            seekBarView.cancelHideAnimation();
        }
    }

    @Override
    public void onViewDismissed(Class viewClass, IPlayerComponentView playerComponentView) {
        // Every dismissal, whatever its route, clears the timers and the deferred seek, resets the
        // preview, hides the title and resumes paused playback.
        super.onViewDismissed(viewClass, playerComponentView);
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mSeekRunnable);
            mMainHandler.removeCallbacks(mDismissRunnable);
        }
        mNeedSeek = false;
        mHideAnimationPlaying = false;
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.hideSeekPreview();
            seekBarView.resetSeekStatus();
        }
        IDetailVideoTitleService videoTitleService = getComponentService(IDetailVideoTitleService.class);
        if (videoTitleService != null) {
            videoTitleService.hideTitle();
        }

        final AIPlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.isPaused()) {
            videoView.play();
        }
    }

    private void startSeek() {
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            // Seeks to the target the view currently holds, whether it came from keys, touch or
            // preview.
            int seekTagetTime = seekBarView.getSeekTargetTime();
            startSeek(seekTagetTime);
        }
    }

    @Override
    public void hideView() {
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mDismissRunnable);
        }

        LogUtil.d(TAG, "hideView mNeedSeek:", mNeedSeek);
        // A deferred seek runs before the dismiss, so confirming a preview with a hide still jumps
        // there.
        if (mNeedSeek) {
            mNeedSeek = false;
            startSeek();
        }
        // Clearing the held flag means a key release that arrives after hiding starts no seek.
        mSeekKeyHasDown = false;
        hideSeekPreview();

        if (mViewManager != null) {
            mViewManager.dismissView(this, IDetailPlayerSeekBarView.class);
        } else {
            LogUtil.e(TAG, "hideView mViewManager is null");
        }
    }

    private boolean isViewShown() {
        // Asks the view manager for this component's bar; gives false without a manager, the same
        // answer as isViewShow.
        return mViewManager != null && mViewManager.isViewShown(this, IDetailPlayerSeekBarView.class);
    }

    @Override
    public boolean canViewBeShown() {
        boolean canBeShow = false;
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (mViewManager != null && seekBarView != null) {
            // Delegates to the view manager's rules; false when the manager or the view is
            // missing.
            canBeShow = mViewManager.canViewBeShown(seekBarView);
        }
        return canBeShow;
    }

    @Override
    public boolean onVoiceSeekTo(int targetTime) {
        boolean canBeShow = false;
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (mViewManager != null && seekBarView != null) {
            IDetailVideoMenuService menuService = getComponentService(IDetailVideoMenuService.class);
            if (menuService != null) {
                menuService.dismissMenu();
            }
            AIPlayerVideoView videoView = getVideoView();
            if (videoView != null) {
                // The voice target is clamped, e.g. duration 600000 and target 700000 gives
                // 595000, -10 gives 0, and with a preview limit of 360000 a target of 400000 gives
                // 360000.
                int targetSeekPos = checkSeekEndTimeAndPreview(targetTime, videoView.getDuration(), isVideoPreview(), videoView.getPreviewLimit(), VIDEO_END_DEFEND_TIME);
                startSeek(targetSeekPos);
                showView(true);
                canBeShow = true;
            }
        }
        return canBeShow;
    }

    /**
     * 用户滑动或进度条点击时，终点时间和预览时间的检查
     */
    private int checkSeekEndTimeAndPreview(int needSeekTime, int duration, boolean isPreView, int previewTime, int videoEndDefendTime) {
        // Only targets beyond the duration are pulled back by the guard time; a target exactly
        // equal to the duration is kept.
        if (needSeekTime > duration) {
            needSeekTime = duration - videoEndDefendTime;
        } else if (needSeekTime < 0) {
            needSeekTime = 0;
        }
        //预览时间和预览动作时间的检查
        if (isPreView && needSeekTime >= previewTime) { //超过预览时间，修正为预览时间
            LogUtil.i(TAG, "checkSeekEndTimeAndPreview previewLimit time  = ", previewTime, "   needSeekTime=", needSeekTime);
            needSeekTime = previewTime;
        }
        return needSeekTime;
    }

    @Override
    public boolean isViewShow() {
        if (mViewManager != null) {
            return mViewManager.isViewShown(this, IDetailPlayerSeekBarView.class);
        }
        return false;
    }

    @Override
    public void checkSeekView(long seekTime, int seekType, int seekPosition) {
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (null != seekBarView) {
            // External seek hook: it marks a key as held and forwards seekType and seekPosition
            // where the key path sends the preview bounds.
            mSeekWaitTime = seekTime;
            mSeekKeyHasDown = true;
            seekBarView.setSpeedSeekEnable(true);
            showView(true);
            boolean isNoPreview = !isVideoPreview();
            seekBarView.updateSeekPosition(mSeekWaitTime, mDuration, seekType, seekPosition, isNoPreview);
        }
    }

    @Override
    public void onShowBottomView() {
        // Toggles the bar: a visible bar is hidden, with any deferred seek applied, and a hidden
        // bar is shown with auto-hide.
        if (isViewShown()) {
            hideView();
        } else {
            showView(true);
        }
    }

    @Override
    public void onMoveSeekBar(boolean isMoveRight) {
        // A visible bar only gets its 5 s timer restarted; a hidden bar is shown.
        if (isViewShown()) {
            if (mMainHandler != null) {
                mMainHandler.removeCallbacks(mDismissRunnable);
                mMainHandler.postDelayed(mDismissRunnable, PROGRESSBAR_SHOW_DURATION);
            }
        } else {
            showView(true);
        }
        long timeMillis = SystemTime.currentTimeMillis();
        // The gap since the previous move becomes the step interval, and it is not clamped here as
        // it is on the key path.
        mSeekWaitTime = timeMillis - mSeekKeyDownLastTime;
        mSeekKeyDownLastTime = timeMillis;
        mSeekKeyHasDown = true;
        updateSeekPosition(isMoveRight ? SEEK_BACKWARD : SEEK_FORWARD);
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mSeekRunnable);
            // Each move restarts the 500 ms wait, so the seek runs only after moves stop for half
            // a second.
            mMainHandler.postDelayed(mSeekRunnable, 500);
        }
    }
    @Override
    public VideoBottomSeekBar getBottomSeekBarView() {
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            return seekBarView.getSeekBarView();
        }
        return null;
    }

    @Override
    public void onTouchToSeekView(float progress) {
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            // A touch drag marks the seek as held and turns speed mode off; the view turns the
            // fractional progress into a position against mDuration.
            mSeekKeyHasDown = true;
            seekBarView.setSpeedSeekEnable(false);
            showView(true);
            boolean isNoPreview = !isVideoPreview();
            seekBarView.updateTouchSeekPosition(mDuration, progress, isNoPreview);
        }
    }
    @Override
    public boolean isBottomSeekBarSingleClickRange(MotionEvent event) {
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            return seekBarView.isBottomSeekBarSingleClickRange(event);
        }
        return false;
    }

    @Override
    public void onTouchToSeek(int progress) {
        LogUtil.d(TAG, "onTouchToSeek startSeek position:", progress);
        // Touch release seeks straight to the given position. isSeeking skips the next progress
        // report, and a visible bar gets a fresh 5 s timer.
        mNeedSeek = false;
        isSeeking = true;
        if (mVideoView != null) {
            mVideoView.seekTo(progress);
            IDetailPlayerSeekBarView seekBarView = getSeekBarView();
            if (seekBarView != null) {
                seekBarView.setSpeedSeekEnable(false);
                seekBarView.hideIndicator();
                seekBarView.setSeekData(progress);
                if (mMainHandler != null && isViewShow()) {
                    mMainHandler.removeCallbacks(mDismissRunnable);
                    mMainHandler.postDelayed(mDismissRunnable, PROGRESSBAR_SHOW_DURATION);
                }
                seekBarView.updatePlayPosition(getPlayerVideoInfo(), progress, mDuration);
            }
        }
    }

    @Override
    public void onTouchToPlay() {
        if (mPlayerContainer != null) {
            // A tap on the bar toggles play and pause through the container.
            mPlayerContainer.pauseOrPlayVideo();
        }
    }

    @Override
    public void onSeekBarTextClick(int tabId) {
        IDetailVideoMenuService menuService = getComponentService(IDetailVideoMenuService.class);
        if (menuService != null) {
            // Opens the bottom panel on the tab tied to the clicked text.
            menuService.showScreenBottomView(true, tabId, null);
        }
    }

    @Override
    public void clickSeekPreview(int progress) {
        LogUtil.i(TAG, "clickSeekPreview position = ", progress);
        IDetailPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            // Seeks only when the view exists, but always hides. startSeek has already cleared
            // mNeedSeek, so hideView does not seek a second time.
            startSeek(progress);
        }
        hideView();
    }

    @Override
    public void onSeekPreviewScrollState(int scrollState) {
        if (mMainHandler != null) {
            // Any scroll state change in the preview restarts the 5 s timer, so the bar stays up
            // while the user browses thumbnails.
            mMainHandler.removeCallbacks(mDismissRunnable);
            mMainHandler.postDelayed(mDismissRunnable, PROGRESSBAR_SHOW_DURATION);
        }
    }

    @Override
    public boolean needShowSeekPreview() {
        // Thumbnails are offered only outside preview mode.
        return !isVideoPreview();
    }

    @Override
    public void onStartTrackingTouch(int startPosition) {
        // Starting a drag stops auto-hide; onTouchToSeek re-arms it when the drag ends.
        if (mMainHandler != null && isViewShow()) {
            mMainHandler.removeCallbacks(mDismissRunnable);
        }
    }
    /**
     * This callback and the other empty ones below have no effect here.
     */
    @Override
    public void showOverlay() {
    }
    @Override
    public void setCenterImage(Drawable drawable) {

    }
    @Override
    public void clickPlayerArrowUp() {
    }
    @Override
    public void clickPlayerArrowDown() {
        IDetailVideoMenuService menuService = getComponentService(IDetailVideoMenuService.class);
        if (menuService != null) {
            // Opens the bottom panel with tab id -1 passed through unchanged.
            menuService.showScreenBottomView(true, -1, null);
        }
    }

    @Override
    public void reportPlayEnd() {

    }

    @Override
    public String getBubbleContent() {
        // Returns no bubble text, so the bar gets no bubble content from this component.
        return null;
    }

    @Override
    public void updateBubbleText() {

    }

}
