/*
 * Plays a preview video over a card while it holds focus, but only when dynamic covers are
 * supported. Focus changes come in through updateFocusFlag and run on a main-thread handler.
 * Gaining focus shows the title, the barrage lines and the ad badge at once, then starts playback
 * after a delay. Losing focus stops the player, reports an ad exit, hides the view and tells the
 * listener. Card data is read from the view's tag as a VideoEduViewInfo. Player callbacks drive
 * the loading overlay, the play position and the end reports. Activity and network events arrive
 * through IStateMonitor, which is registered on attach and unregistered on detach.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.draw.ElementBitmapManager;
import com.ju.middleware.ui.loading.VideoCoverLoadingView;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.PlayerVideoCoverView;
import com.ju.middleware.ui.uitemplate.util.IStateMonitor;
import com.ju.middleware.ui.uitemplate.util.StateMonitorManager;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.BarrageTextView;
import com.ju.middleware.ui.uitemplate.view.MaskImageView;
import com.ju.middleware.ui.utils.VideoPreloadUtils;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.FocusPlayVideoHighlights;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.SimplePlayerCallback;

public class VideoCoverView extends ConstraintLayout implements IStateMonitor {
    private static final String TAG = "VideoCoverView";
    /**
     * Obtained from MdUiResourceManager for the construction context; it is only passed to
     * BarrageHelper when barrage text is filled.
     */
    private final Resources mResources;
    /**
     * Set only in play() from the tile's show info; it is used for logging and as the loading
     * view's tag.
     */
    private String title;
    /**
     * Holds the player state, buffering and first-frame flags that the callbacks share; it is
     * reset on detach when animation is supported.
     */
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    private MaskImageView mImageView;
    private BarrageTextView mBarrage;
    private BarrageTextView mBarrage1;
    /**
     * Written synchronously by updateFocusFlag and cleared on detach, then read when the delayed
     * start runs, so focus lost during the delay stops playback from starting.
     */
    private boolean mHasFocus;
    private ImageView mAdDescription;
    private PlayerVideoCoverView mRoundHIVideoView;
    private VideoCoverLoadingView mLoadingView;
    /**
     * Last position reported by onPositionChanged. It is zeroed on each start, error, completion
     * and state 1, and after an ad exit report. The reports read it before it is zeroed.
     */
    private int playPosition;

    /**
     * Every method that schedules work first clears all of this handler's callbacks, so only the
     * most recent task stays pending. This also cancels the one-second template notice posted
     * after the first frame.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    static final int DELAY_DURATION = 1000;
    // 是否支持动图
    private boolean supportAnimation = false;
    // 是否在栈顶
    private boolean isTopActivity = true;


    /**
     * Called at the end of setUnFocusAnimation, after the view has been set to GONE.
     */
    private VideoCoverView.IInVisibleListener mInVisibleListener;
    public interface IInVisibleListener {
        void onInVisible();
    }

    public VideoCoverView(Context context) {
        this(context, null);
    }

    public VideoCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mResources = MdUiResourceManager.getResources(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtil.i(TAG, "onFinishInflate");
        mLoadingView = findViewById(R.id.cover_card_loading_view);
        mRoundHIVideoView = findViewById(R.id.cover_video_view);
        mImageView = findViewById(R.id.image);
        mBarrage = findViewById(R.id.barrage);
        mBarrage1 = findViewById(R.id.barrage1);
        mAdDescription = findViewById(R.id.ad_description);
    }

    /**
     * The view is made visible before the top-activity check, so a covered activity still shows
     * the cover but schedules no playback. The title and barrage appear immediately; only the
     * video start is delayed.
     */
    private void postAnimation() {
        if (!supportAnimation) {
            return;
        }
        setVisibility(VISIBLE);
        if (!isTopActivity) {
            LogUtil.d(TAG, "isTopActivity is false");
            return;
        }
        VideoEduViewInfo showInfo = getShowInfo();
        TileShowBean tileShowBean = null;
        if (showInfo != null) {
            tileShowBean = showInfo.getTileShowBean();
        }
        // At boot time (ElementBitmapManager.sBootTime) the delay stays at 1000 ms; otherwise
        // VideoPreloadUtils derives it from the tile, with 1000 passed as the default.
        int delayTime = 1000;
        if (!ElementBitmapManager.sBootTime) {
            // 如果不是开机的时候，获取播放延时
            delayTime = VideoPreloadUtils.getPlayDelayTime(tileShowBean, 1000, 200, "-1_1");
        }
        showFocusedInfo(tileShowBean);
        LogUtil.d(TAG, "animation delay=", delayTime);
        // Clearing pending tasks stops repeated focus events from queuing several starts.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(this::setFocusAnimation, delayTime);
    }

    /**
     * Runs after the delay. Playback starts only if focus is still held, and any earlier playback
     * is stopped first so that its callback is detached before play() attaches a new one.
     */
    private void setFocusAnimation() {
        LogUtil.d(TAG, "setFocusAnimation mState");
        playPosition = 0;
        if (mHasFocus) {
            stopVideoView();
            play();
        }
    }

    /**
     * 设置当前view的焦点状态
     *
     * @param focus   是否获得焦点
     * @param canPlay 获得焦点时是否可以播放
     */
    public void updateFocusFlag(boolean focus, boolean canPlay) {
        // The flag is set before posting so that an already queued setFocusAnimation sees the new
        // value. Pending tasks are then cleared, so with rapid focus changes only the last one is
        // handled.
        this.mHasFocus = focus;
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "updateFocusFlag x ", focus);
                // The runnable runs on a later loop pass, and the view may have been detached by
                // then.
                if (!isAttachedToWindow()) {
                    LogUtil.e(TAG, "view is attach false");
                    return;
                }
                if (mHasFocus) {
                    if (canPlay && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // 获得焦点时开始展示
                        postAnimation();
                    }
                } else {
                    // 解焦点的时候逻辑
                    boolean isHighPerformance = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high;
                    // On low-performance devices the teardown is skipped when the view is already
                    // hidden. High-performance devices always run it, and setUnFocusAnimation
                    // still returns early if animation is unsupported.
                    if (isHighPerformance || getVisibility() == VISIBLE) {
                        setUnFocusAnimation();
                    }

                }
            }
        });
    }


    /**
     * Steps run in this order: cancel pending starts, stop the player, report the ad exit with the
     * last position before zeroing it, hide and release the loading view, set the view to GONE,
     * then notify the listener.
     */
    private void setUnFocusAnimation() {
        if (!supportAnimation) {
            return;
        }
        LogUtil.d(TAG, "setUnFocusAnimation x title", title, " hasFocus", hasFocus());
        mHandler.removeCallbacksAndMessages(null);
        stopVideoView();
        // 广告退出上报
        AdContentInfo adContentInfo = getAdContentInfo();
        if (adContentInfo != null) {
            mRoundHIVideoView.reportExit(playPosition, adContentInfo);
            playPosition = 0;
        }
        if (mLoadingView != null) {
            dismissLoadingView();
            mLoadingView.releaseRes();
        }
        setVisibility(GONE);
        IInVisibleListener inVisibleListener = mInVisibleListener;
        if (inVisibleListener != null) {
            inVisibleListener.onInVisible();
        }
    }

    private void stopVideoView() {
        // The callback is cleared before stop() so mSimplePlayerCallback is detached first. Any
        // exception from the player is printed and not rethrown.
        try {
            if (mRoundHIVideoView != null) {
                mRoundHIVideoView.setCallback(null);
                mRoundHIVideoView.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the tile or its show info is missing, an empty image URL, an empty title and no
     * highlights are passed, which clears both barrage lines. The local title shadows the field,
     * so the field is left unchanged.
     */
    private void showFocusedInfo(TileShowBean tileShowBean) {
        String bigipTitleImage = "";
        FocusPlayVideoHighlights[] focusPlayVideoHighlights = null;
        String title = "";
        if (tileShowBean != null) {
            DataShowInfo showInfo = tileShowBean.getShowInfo();
            if (showInfo != null) {
                bigipTitleImage = showInfo.bigipTitleImage;
                title = showInfo.getTitle();
            }
            focusPlayVideoHighlights = tileShowBean.getFocusPlayVideoHighlights();
        }
        if (mImageView != null) {
            mImageView.showTitle(bigipTitleImage, title);
        }
        // Each barrage line shows one highlight by index. With one highlight, mBarrage shows
        // element 0 and mBarrage1 is cleared.
        showBarrage(mBarrage, focusPlayVideoHighlights, 0);
        showBarrage(mBarrage1, focusPlayVideoHighlights, 1);

        AdContentInfo adContentInfo = getAdContentInfo();
        if (adContentInfo != null) {
            mAdDescription.setVisibility(VISIBLE);
        } else {
            mAdDescription.setVisibility(GONE);
        }
    }

    /**
     * Passing null to BarrageHelper clears the line. This happens when the array is null or
     * shorter than index + 1; for example, a length of 1 with index 1 clears it.
     */
    private void showBarrage(BarrageTextView view, FocusPlayVideoHighlights[] focusPlayVideoHighlights, int index) {
        if (view == null) {
            return;
        }
        if (focusPlayVideoHighlights == null) {
            BarrageTextView.BarrageHelper.setText(view, mResources, null);
            return;
        }
        if (focusPlayVideoHighlights.length > index) {
            FocusPlayVideoHighlights focusPlayVideoHighlight = focusPlayVideoHighlights[index];
            BarrageTextView.BarrageHelper.setText(view, mResources, focusPlayVideoHighlight);
        } else {
            BarrageTextView.BarrageHelper.setText(view, mResources, null);
        }


    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Support is read again on every attach. State monitoring is registered only when
        // supported, on Lollipop or later, and with the parent's context.
        supportAnimation = DynamicCoverCardViewStrategy.isSupportDynamicCover();
        LogUtil.d(TAG, "onAttachedToWindow VideoView", this);
        if (supportAnimation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewParent parent = getParent();
            if (parent instanceof View) {
                View view = (View) parent;
                StateMonitorManager.watch(view.getContext(), this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.d(TAG, "onDetachedFromWindow release VideoView title", title);
        // Clearing focus makes any setFocusAnimation still queued do nothing.
        mHasFocus = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewParent parent = getParent();
            if (parent instanceof View) {
                View view = (View) parent;
                StateMonitorManager.unwatch(view.getContext(), this);
            }
        }
        // The player is torn down and released, and the player info reset, only when animation was
        // supported at attach time.
        if (supportAnimation) {
            setUnFocusAnimation();
            if (mRoundHIVideoView != null) {
                mRoundHIVideoView.release();
            }
            mPlayerInfo.reset();
        }
    }

    /**
     * Returns without effect unless the video view exists, has been laid out with a non-zero size
     * and is shown. The loading view is shown even when the tag holds no tile, and in that case no
     * video info is set.
     */
    private void play() {
        if (mRoundHIVideoView == null) {
            return;
        }
        if (mRoundHIVideoView.getWidth() == 0 || mRoundHIVideoView.getHeight() == 0) {
            LogUtil.e(TAG, "videoView size is 0 mHasFocus", mHasFocus, "");
            return;
        }
        if (!isShown()) {
            LogUtil.e(TAG, "view is shown false");
            return;
        }
        TileShowBean tileShowBean = null;
        VideoEduViewInfo showInfo = getShowInfo();
        if (showInfo != null && (tileShowBean = showInfo.getTileShowBean()) != null) {
            if (tileShowBean.getShowInfo() != null) {
                this.title = tileShowBean.getShowInfo().getTitle();
            }
            mRoundHIVideoView.setCallback(mSimplePlayerCallback);
            mRoundHIVideoView.setVideoInfo(tileShowBean, showInfo.mAdContent);
        }
        // If no tile title was found, the tag keeps the title from the previous play() call.
        mLoadingView.setTag(this.title);
        showLoadingView();
    }


    private VideoEduViewInfo getShowInfo() {
        // Any tag other than a VideoEduViewInfo, including null, gives null, and callers then
        // treat the card as having no data.
        Object showInfo = getTag();
        if (showInfo instanceof VideoEduViewInfo) {
            return (VideoEduViewInfo) showInfo;
        }
        return null;
    }

    private AdContentInfo getAdContentInfo() {
        // Returns null if any link in the chain is null; the ad badge and the ad reports depend on
        // this.
        VideoEduViewInfo showInfo = getShowInfo();
        if (showInfo != null && showInfo.mAdContent != null && showInfo.mAdContent.mAdContentInfo != null) {
            return showInfo.mAdContent.mAdContentInfo;
        }
        return null;
    }

    /**
     * No-op when animation is unsupported. The focus loss runs asynchronously through the handler,
     * while the image view is released at once.
     */
    public void release() {
        if (!supportAnimation) {
            return;
        }
        updateFocusFlag(false, false);
        if (mImageView != null) {
            mImageView.release();
        }
    }

    private final SimplePlayerCallback mSimplePlayerCallback = new SimplePlayerCallback() {

        @Override
        public void onStateChanged(IPlayerController playerController, int state, ErrorInfo errorInfo) {
            // State -1 is handled as an error and 7 as completion. State 2 shows the loading
            // overlay and 1 only zeroes the position; every state is recorded in mPlayerInfo.
            mPlayerInfo.state = state;
            LogUtil.d(TAG, "onStateChanged.", state);
            if (state == -1) {
                LogUtil.d(TAG, "errorInfo is ", errorInfo.toString());
                // 播放器报错
                playError(errorInfo);
                playPosition = 0;
            } else if (state == 2) {
                showLoadingView();
            } else if (state == 7) {
                // 播放结束进行上报
                onPlayComplete();
                playPosition = 0;
            } else if (state == 1) {
                playPosition = 0;
            }
        }

        // The overlay is hidden here only if buffering is not in progress; otherwise
        // onBufferingChanged hides it when buffering ends. This covers both orders of events.
        @Override
        public void onFirstFrameStart(IPlayerController playerController, boolean isAd) {
            LogUtil.d(TAG, "onFirstFrameStart.");
            if (playerController instanceof PlayerVideoCoverView) {
                PlayerVideoCoverView videoCoverView = (PlayerVideoCoverView) playerController;
                videoCoverView.onFirstFrameStart();
            }
            mPlayerInfo.firstFrameStart = true;
            mPlayerInfo.firstFrameIsAd = isAd;
            if (!mPlayerInfo.buffering) {
                dismissLoadingView();
            }
            // 首帧开始，通知监听者
            VideoCoverView.this.onFirstFrameStart();
        }

        @Override
        public void onPositionChanged(IPlayerController iPlayerController, int duration, int position) {
            super.onPositionChanged(iPlayerController, duration, position);
            playPosition = position;
        }

        @Override
        public void onBufferingChanged(IPlayerController playerController, boolean buffering, int percent) {
            LogUtil.d(TAG, "onBufferingChanged start", buffering, "percent", percent);
            mPlayerInfo.buffering = buffering;
            // Buffering before the first frame keeps the overlay shown, since the first frame has
            // not rendered yet.
            if (mPlayerInfo.firstFrameStart && !mPlayerInfo.buffering) {
                dismissLoadingView();
            }
        }

        @Override
        public void onInfoMessage(IPlayerController playerController, int what, Object arg) {
            // Message 4 carries plugin progress, which the loading view displays; message 5 ends
            // that display. All other messages are ignored.
            switch (what) {
                case 5:
                    if (mLoadingView != null) {
                        mLoadingView.stopShowPluginProgress();
                    }
                    break;
                case 4:
                    if (arg instanceof IPluginProgressCallback.ProgressInfo) {
                        IPluginProgressCallback.ProgressInfo progressInfo = (IPluginProgressCallback.ProgressInfo) arg;
                        if (mLoadingView != null) {
                            mLoadingView.showPluginProgress(progressInfo);
                        }
                    }
                    break;
            }
        }

    };

    /**
     * The error overlay reuses the loading view. reportPlayEnd reads playPosition before
     * onStateChanged zeroes it, so the report carries the position where playback failed.
     */
    private void playError(ErrorInfo errorInfo) {
        LogUtil.d(TAG, "onPlayError-errorInfo:", errorInfo);
        if (mRoundHIVideoView == null) {
            return;
        }
        stopVideoView();
        // 展示视频错误
        showLoadingView();
        mLoadingView.showErrorInfo(errorInfo);
        // 上报播放结束
        mRoundHIVideoView.reportPlayEnd(false, true, getAdContentInfo(), playPosition);

        JuToast.showToast(getContext(), "一个小意外发生了", 1);
    }

    /**
     * After reporting the end with the current position, play() starts the same tile again, so the
     * preview loops while the view stays shown.
     */
    private void onPlayComplete() {
        LogUtil.d(TAG, "onPlayComplete.");
        if (mRoundHIVideoView == null) {
            return;
        }
        // 播放完成
        mRoundHIVideoView.reportPlayEnd(true, false, getAdContentInfo(), playPosition);
        play();
    }

    /**
     * After the listener is notified, a task is posted for one second later, except at boot time.
     * It notifies the grandparent when that grandparent is a CompositeCardView. A later clearing
     * of the handler within that second drops the notice.
     */
    private void onFirstFrameStart() {
        if (onFirstFrameListener != null) {
            LogUtil.d(TAG, "onFirstFrameStart hasFocus", mHasFocus, " mTitle", this.title);
            onFirstFrameListener.onFirstFrame();
        }
        if (ElementBitmapManager.sBootTime) {
            // 开机
            return;
        }
        mHandler.postDelayed(() -> {
            ViewParent parent = getParent();
            if (!(parent instanceof ViewGroup)) {
                return;
            }
            parent = parent.getParent();
            if (!(parent instanceof CompositeCardView)) {
                return;
            }
            CompositeCardView compositeCardView = (CompositeCardView) parent;
            VideoEduViewInfo showInfo = getShowInfo();
            if (showInfo != null) {
                TileShowBean tileShowBean = showInfo.getTileShowBean();
                compositeCardView.notifyTemplate(compositeCardView, tileShowBean, 1);
            }
        }, 1000);
    }

    private void showLoadingView() {
        ViewUtils.setVisibility(mLoadingView, VISIBLE);
    }

    /**
     * INVISIBLE hides the overlay but keeps its layout space, whereas GONE would remove it.
     */
    private void dismissLoadingView() {
        ViewUtils.setVisibility(mLoadingView, INVISIBLE);
    }


    @Override
    public void onActivityReleased() {
        LogUtil.d(TAG, "onActivityReleased");
        release();
    }

    @Override
    public void onAndroidSourceShown(boolean shown) {
        LogUtil.d(TAG, "onAndroidSourceShown");
    }

    @Override
    public void onActivityShown(boolean shown, int activityState) {
        LogUtil.d(TAG, "onActivityShown", shown, "title=", title, "hasFocus ", mHasFocus, "activityState", activityState);
        // State 4 while not shown marks the view as not on top and tears it down. State 3 while
        // shown marks it on top and calls postAnimation, which still checks support, and
        // setFocusAnimation checks focus. State 6 releases the view whatever the shown flag is.
        if (!shown && activityState == 4) {
            isTopActivity = false;
            setUnFocusAnimation();
        } else if (shown && activityState == 3) {
            // 代表在界面可见的时候
            isTopActivity = true;
            postAnimation();
        }
        if (activityState == 6) {
            LogUtil.d(TAG, "异常场景");
            release();
        }
    }

    @Override
    public void onTvRotateStart(boolean running) {
        LogUtil.d(TAG, "onTvRotateStart");
    }

    @Override
    public void onSiloChanged(boolean siloChanged) {
        LogUtil.d(TAG, "onSiloChanged");
    }

    @Override
    public void onAppSwitched(boolean appLeft) {
        LogUtil.d(TAG, "onAppSwitched appLeft=", appLeft);
    }

    @Override
    public void onNetConnected(boolean connected) {
        LogUtil.d(TAG, "onNetConnected");
        if (!supportAnimation) {
            return;
        }
        // On reconnect, playback restarts only when the loading view reports play state 1. On
        // disconnect the focus-loss teardown runs.
        if (connected) {
            if (mLoadingView != null && mLoadingView.getPlayState() == 1) {
                play();
            }
        }
        if (!connected) {
            // 网络断开连接进行释放操作
            setUnFocusAnimation();
        }
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Package-private; it is called on every first frame, before the delayed template notice.
     */
    OnFirstFrameListener onFirstFrameListener;

    public interface OnFirstFrameListener {
        void onFirstFrame();
    }

    public void setOnFirstFrameListener(OnFirstFrameListener onFirstFrameListener) {
        this.onFirstFrameListener = onFirstFrameListener;
    }


    public void setInVisibleListener(IInVisibleListener mInVisibleListener) {
        this.mInVisibleListener = mInVisibleListener;
    }
}
