/*
 * Runs the full-screen seek bar of a video detail page. It turns player lifecycle callbacks,
 * remote-control keys, touch gestures and voice commands into seek targets on a lazily fetched
 * seek-bar view, then calls seekTo on the video view and records play history. Showing and hiding
 * go through the view manager, and a main-thread handler posts a five-second auto-hide task, a 50
 * ms fast-seek loop while a direction key is held, and a delayed refresh of recommended functions
 * after each dismissal. The flags mNeedSeek, isSeeking and mSeekKeyHasDown carry state between
 * key-down, key-up, hide and position callbacks, so a target previewed on the bar is committed
 * when the bar hides. The bar's look comes from detail-data colors and an indicator image, and a
 * seek-bar ad fetched once per video id overrides it.
 */
package com.ju.vod.component.seekbar;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdSeekBean;
import com.ju.lib.adhelper.manager.ADSeekADManger;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.video.util.SystemTime;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.resolution.IDolbyResolutionService;
import com.ju.vod.component.resolution.IResolutionImageTipService;
import com.ju.vod.component.resolution.iqiyi.IFrameBeautyService;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoHeaderView;
import com.ju.vod.main.detail.extension.mediaplayer.util.TimeProcessor;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.service.IHistoryService;
import com.ju.vod.service.IPayService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.view.IPlayerComponentView;
import com.ju.vod.view.IViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as ISeekBarService in onCreateView so other components can drive the bar.
 * showView also hands this object to the view as its bottom listener and bottom callback.
 */
public class PlayerSeekBarComponent extends VideoDetailBaseComponent implements
        ISeekBarService, VideoHeaderView.VideoHeaderViewListener, VideoBottomCallback, VodBottomListener {
    public static final String TAG = "PlayerSeekBarComponent";
    /**
     * Delay in milliseconds between dismissing the bar and pushing fresh recommended-function data
     * back to the view.
     */
    public static final int UPDATE_REC_INTERVAL = 500;
    /**
     * Period in milliseconds of the fast-seek loop; each run moves the preview position one step.
     */
    public static final int SEEK_INTERVAL = 50;
    /**
     * How long the bar stays up after an auto-hiding show, a play start, a touch seek or an idle
     * preview scroll before mDismissRunnable hides it.
     */
    private static final long PROGRESSBAR_SHOW_DURATION = 5 * 1000;
    /**
     * End margin in milliseconds. A forward fast-seek is bounded at duration minus this, and a
     * voice seek at or past the end lands this far before it; for example a 600000 ms video gives
     * 595000.
     */
    private static final int VIDEO_END_DEFEND_TIME = 5 * 1000;
    public static final String IMMERSIVE_OPEN = "1";

    /**
     * Direction codes stored in mSeekType; updateSeekPosition only tests for SEEK_FORWARD, so any
     * other value seeks backward.
     */
    private static final int SEEK_FORWARD = 1;
    private static final int SEEK_BACKWARD = 2;
    /**
     * Style codes held in mCurrentSeekBarStyle; they are only compared to decide whether the
     * default style must be re-applied.
     */
    private static final int SEEK_BAR_STYLE_DEFAULT = 0;
    private static final int SEEK_BAR_STYLE_IP = 1;
    private static final int SEEK_BAR_STYLE_AD = 2;
    /**
     * True while the animated hide runs, so a second animated hide returns early; cleared when the
     * animation ends and again in onViewDismissed.
     */
    private boolean mHideAnimationPlaying = false;

    /**
     * Low-memory configurations hide without animation; this value is passed by the auto-hide task
     * and the back-key path.
     */
    private final boolean mShowHideAnim = !DeviceAbility.INFO.isLowMemoryConfiguration();
    /**
     * True only for the first showView that reaches the view setup, which asks the function
     * manager to refresh the bottom functions; it is then set false for the rest of this
     * component's life.
     */
    private boolean needUpdateBottomFun = true;
    /**
     * Rebuilt with four strings in onStart; getDownKeyHint reads index 1 and getMenuKeyHint reads
     * index 3.
     */
    private final List<String> mTopRightTipList = new ArrayList<>();
    /**
     * Time of the previous direction key-down, used to measure the gap to the next one.
     */
    private long mSeekKeyDownLastTime;
    /**
     * Gap in milliseconds between the last two direction key-downs, capped at 99 while the key is
     * held. The view uses it to pace the preview; checkSeekView can also set it directly.
     */
    private long mSeekWaitTime;
    /**
     * Latest duration in milliseconds, taken from the play info at prepare time and from every
     * position update.
     */
    private int mDuration;
    /**
     * Set by a direction key-down, a touch seek or checkSeekView, and cleared on key-up, in
     * handleTouchSeekKeyUp and in hideView(). A key-up commits a seek only while this is set, and
     * a held key starts the fast loop only after the first press has set it.
     */
    private boolean mSeekKeyHasDown;
    /**
     * Guards the fast-seek loop so repeated key-downs never start a second copy of
     * mSeekSpeedRunnable.
     */
    private boolean mIsSeekTaskRunning;
    private int mSeekType;
    /**
     * Set after a seek or at first-frame setup so the next onPositionChange skips one view update
     * instead of overwriting the position just drawn; that skipped callback clears it.
     */
    private boolean isSeeking = false;
    /**
     * Marks a preview target that the next hideView must commit through startSeek. Enter and
     * key-up set it while a seek preview shows, the back key clears it to cancel, and startSeek,
     * resetSeekBar and updateSeekPosition reset it.
     */
    private boolean mNeedSeek = false;

    /**
     * IP
     */
    private Drawable mSeekbarIndicator;
    /**
     * Indicator and progress drawables of the detail-configured style. The indicator arrives later
     * from Glide, the progress at once from colors, and refreshSeekBarStyle uses the pair only
     * when both are set.
     */
    private Drawable mSeekbarProgress;
    /**
     * 广告
     */
    private Drawable mAdSeekbarIndicator;
    /**
     * Ad-configured pair, filled the same way as the detail style by initSeekbarAd and cleared per
     * video in initSeekAdData; when both are set it wins over the detail style.
     */
    private Drawable mAdSeekbarProgress;
    /**
     * Last style applied, so the default style is only re-applied after a switch away from it.
     */
    private int mCurrentSeekBarStyle = 0;

    /**
     * These four references are fetched in onStart or lazily; before that most methods find them
     * null and do nothing.
     */
    private IViewManager mViewManager;
    private Handler mHandler;
    private VodDetailVideoFrameContainer mPlayerContainer;
    private IPlayerSeekBarView mSeekBarView;

    /**
     * Fast-seek loop. handleRightOrLeftKey runs it once synchronously, then it reposts itself
     * every 50 ms until disableSeekbarSpeed or removeKeySeekSpeedRunnable removes it.
     */
    private final Runnable mSeekSpeedRunnable = new Runnable() {
        @Override
        public void run() {
            updateSeekPosition(mSeekType);
            if (mHandler != null) {
                mHandler.postDelayed(this, SEEK_INTERVAL);
            }
        }
    };
    /**
     * Auto-hide task; it hides with animation unless the device is low-memory.
     */
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            hideView(mShowHideAnim);
        }
    };
    /**
     * Posted by disMissView 500 ms after a dismissal to hand the function manager's current
     * display data to the view; onViewDismissed also removes it.
     */
    private final Runnable mUpdateRecRunnable = new Runnable() {
        @Override
        public void run() {
            IPlayerSeekBarView seekBarView = getSeekBarView();
            if (seekBarView != null) {
                seekBarView.setRecFunctionData((ArrayList) RecFunctionManager.getInstance().getShowFunctionData());
            }
        }
    };

    /**
     * Fetches the view from the view manager on first use and caches it, attaching the
     * player-state listener only at that moment. It returns null while mViewManager is unset, and
     * retries on every call until a view comes back.
     */
    private IPlayerSeekBarView getSeekBarView() {
        if (mSeekBarView == null) {
            mSeekBarView = mViewManager != null ? mViewManager.getView(this, IPlayerSeekBarView.class) : null;
            if (mSeekBarView != null) {
                mSeekBarView.setVodVideoViewListener(mVodVideoViewListener);
            }
        }
        return mSeekBarView;
    }


    /**
     * Read-only bridge that lets the view query player state; each method returns null, false or
     * -1 when the container is missing.
     */
    private final VodVideoViewListener mVodVideoViewListener = new VodVideoViewListener() {
        @Override
        public MediaInfo getMediaInfo() {
            if (mPlayerContainer != null) {
                return mPlayerContainer.getMediaInfo();
            }
            return null;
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
            // An active frame-beauty preview replaces the container's preview limit with its own
            // preview time; otherwise the container's limit is used, or -1 without a container.
            int limit = mPlayerContainer != null ? mPlayerContainer.getPreviewLimit() : -1;
            IFrameBeautyService service = getComponentService(IFrameBeautyService.class);
            boolean isPreviewFrameBeauty = service != null && service.isPreviewFrameBeauty();
            return isPreviewFrameBeauty ? service.getPreviewTime() : limit;
        }

        @Override
        public int getHeaderTime() {
            return mPlayerContainer != null ? mPlayerContainer.getHeaderTime() : -1;
        }

        @Override
        public int getTailerTime() {
            return mPlayerContainer != null ? mPlayerContainer.getTailerTime() : -1;
        }
    };

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.registerService(ISeekBarService.class, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The data listener is attached on every start and detached only when the activity
        // finishes or this component is destroyed.
        RecFunctionManager.getInstance().setDataListener(mRecFunctionDataListener);

        // View manager, main handler and player container are captured here, so seeking, showing
        // and hiding do nothing before onStart has run.
        if (mManager != null) {
            mViewManager = mManager.getViewManager();
            mHandler = mManager.getMainHandler();
            if (mViewManager != null) {
                mPlayerContainer = mViewManager.getPlayerView();
            }
        } else {
            LogUtil.e(TAG, "onStart ComponentManager is null");
        }

        // Clearing first keeps exactly four entries across restarts; the second entry depends on
        // the content type through getDownTipText.
        mTopRightTipList.clear();
        mTopRightTipList.add(getContext().getString(com.ju.vod.imp.R.string.vod_imp_player_header_down_tip1));
        mTopRightTipList.add(getDownTipText());
        mTopRightTipList.add(getContext().getString(com.ju.vod.imp.R.string.vod_imp_player_header_menu_tip1));
        mTopRightTipList.add(getContext().getString(com.ju.vod.imp.R.string.vod_imp_player_header_menu_tip2));
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // Only a finishing activity drops the listener, so an ordinary pause keeps receiving
        // function data.
        if (isFinishing()) {
            RecFunctionManager.getInstance().setDataListener(null);
        }
    }

    @Override
    public void onDestroy() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(ISeekBarService.class);
        }
        if (mHandler != null) {
            // Removes every pending callback and message on the handler captured in onStart,
            // including the auto-hide, fast-seek, refresh and ad-retry tasks.
            mHandler.removeCallbacksAndMessages(null);
        }
        RecFunctionManager.getInstance().setDataListener(null);
        super.onDestroy();
    }

    @Override
    public void onVideoPreparing(BasePlayInfo playInfo) {
        super.onVideoPreparing(playInfo);
        setSeekPreviewInfo(null);
        initJustSeeLayout();
        resetSeekBar();
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        // Draws the starting position as soon as the player is prepared.
        initSeekBarView();
    }

    @Override
    public void onAdStart() {
        super.onAdStart();
        LogUtil.d(TAG, "onAdStart");
        // Hides the bar and stops any fast-seek while an ad plays.
        hideView();
        disableSeekbarSpeed();
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        // In immersive mode the bar is not shown on the first frame; otherwise it appears and
        // auto-hides after five seconds.
        if (isImmersive()) {
            LogUtil.i(TAG, "onFirstFrameStart() isImmersive is true, so do nothing");
        } else {
            showView(true);
        }
    }

    @Override
    public void onSeekPreviewInfoReady(SeekPreviewInfo seekPreviewInfo) {
        super.onSeekPreviewInfoReady(seekPreviewInfo);
        setSeekPreviewInfo(seekPreviewInfo);
    }

    @Override
    public void onLoadDetailDataResult(boolean bSucess){  //播放数据加载完成
        // Seek-bar styling is loaded only after detail data has loaded successfully.
        if(bSucess) {
            loadSeekbarStyleConfig(); //加载播放进度条配置
        }
    }

    /**
     * Reads two colors and an indicator image URL from the detail response. Any null or malformed
     * color, or an empty image URL, returns early and leaves the existing style untouched. The
     * progress drawable is set at once and the indicator only when Glide delivers it, so the
     * detail style takes effect at the next showView after both exist.
     */
    private void loadSeekbarStyleConfig() {  //加载播放进度条显示配置
        if(null == mManager) return;
        IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
        if (videoDetailContext == null) {
            return;
        }
        if (mManager != null) {
            //视频详情数据
            VideoDetailDataManager detailDataManager = videoDetailContext.getVideoDetailDataManager();
            VodContentDetailResp vodContentDetailResp = detailDataManager.getDetailResp();
            if (vodContentDetailResp == null) {
                return;
            }
            String startColor = vodContentDetailResp.progressBarColorStart;
            String endColor = vodContentDetailResp.progressBarColorEnd;
            final String progressPointPicture = vodContentDetailResp.progressPointPicture;

            LogUtil.d(TAG,"loadSeekbarStyleConfig startColor ", startColor , " endColor ", endColor, " progressPointPicture ", progressPointPicture);
            //seekbar color
            int indexColor = 0;
            int progressColor = 0;
            try {
                // Color.parseColor throws for strings it cannot read; the catch turns that into an
                // early return.
                indexColor = Color.parseColor(startColor);
                progressColor = Color.parseColor(endColor);
            } catch (Exception e) {
                LogUtil.e(TAG, "loadSeekbarStyleConfig  data error ", e);
                return;
            }

            if(TextUtils.isEmpty(progressPointPicture)){
                LogUtil.e(TAG, "loadSeekbarStyleConfig  data error progressPointPicture is null");
                return;
            }

            LogUtil.d(TAG, "loadSeekbarStyleConfig startLoad ");
            // Asynchronous load: onResourceReady stores the indicator later, while the progress
            // drawable is already set below.
            GlideUtils.loadImageWithTarget(mManager.getContext(),progressPointPicture, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        mSeekbarIndicator = resource;
                    LogUtil.d(TAG, "loadSeekbarStyleConfig onResourceReady ");
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    LogUtil.e(TAG, "loadSeekbarStyleConfig onLoadFailed ", e);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            // The first argument becomes the gradient's left color, so startColor draws on the
            // left and endColor on the right.
            mSeekbarProgress = getDrawableFromColor(indexColor,progressColor);

        }
    }

    /**
     * Builds a progress drawable from two layers: a rounded bar in a fixed background color, and
     * the rounded left-to-right gradient wrapped in a ClipDrawable that clips horizontally from
     * the left. ClipDrawable levels run from 0 to 10000, so at level 5000 only the left half of
     * the gradient shows.
     */
    private Drawable getDrawableFromColor(int progressColor,int indexColor){
        int cornerRadius = ResourceUtils.getDimen(com.ju.vod.imp.R.dimen.dimen_6);
        GradientDrawable drawable = new GradientDrawable();  //播放条颜色样式
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setColors(new int[]{progressColor,indexColor});

        GradientDrawable bgdrawable = new GradientDrawable();  //后面图片
        bgdrawable.setShape(GradientDrawable.RECTANGLE);
        bgdrawable.setCornerRadius(cornerRadius);
        bgdrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        bgdrawable.setColors(new int[]{Color.parseColor("#33FFFFFF"),Color.parseColor("#33FFFFFF")});

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                bgdrawable,
                new ClipDrawable( drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        });
        // ProgressBar finds its layers by these ids; the progress id marks the layer whose level
        // follows progress.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        return layerDrawable;
    }

    @Override
    public void onPositionChange(int position, int duration) {
        super.onPositionChange(position, duration);
        LogUtil.d(TAG, "onPositionChange position:", position, "isSeeking:", isSeeking);
        if (!isSeeking) {
            updatePlayPosition(position, duration);
        } else {
            isSeeking = false;
        }
        BasePlayInfo detailInfo = getPlayerVideoInfo();
        if (detailInfo != null && duration > 0) {
            int newTimeLength = duration / 1000;
            if (!String.valueOf(newTimeLength).equals(detailInfo.getTimeLength())) {
                detailInfo.setTimeLength(String.valueOf(newTimeLength));
            }
        }
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        // Switches the icon to the paused state and hides any seek preview.
        updatePlayerIcon(true);
        IPayService payService = getComponentService(IPayService.class);
        boolean isShowingPayDialog = payService != null && payService.isShowingPayDialog();
        // While a pay dialog is up the bar stays hidden; otherwise it shows without auto-hide and
        // stays while paused.
        if (!isShowingPayDialog) {
            showView(false);
        }
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        updatePlayerIcon(false);
        // A bar left up during pause is re-armed to disappear five seconds after playback resumes.
        if (mHandler != null && isViewShow()) {
            mHandler.removeCallbacks(mDismissRunnable);
            mHandler.postDelayed(mDismissRunnable, PROGRESSBAR_SHOW_DURATION);
        }
    }


    @Override
    public void onVideoCompletion(BasePlayInfo playInfo, boolean hasNext) {
        super.onVideoCompletion(playInfo, hasNext);
        // hideView also commits any pending preview seek before the bar goes away.
        hideView();
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus status) {
        super.onSwitchScreenStatus(status);
        // Entering full screen shows the bar with auto-hide; any other screen status hides it.
        boolean isFullScreen = StatusManager.ScreenStatus.FULL_SCREEN == status;
        if (isFullScreen) {
            showView(true);
        } else {
            hideView();
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        LogUtil.d(TAG, "onDispatchKeyEvent keyCode:", keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                return handleBackKey(event);
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                return handleRightOrLeftKey(event, SEEK_FORWARD);
            }
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER: {
                return handleEnterKey(event);
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                return handleRightOrLeftKey(event, SEEK_BACKWARD);
            }
        }
        return false;
    }

    /**
     * Consumes enter only while the bar and a seek preview are both showing: it marks the pending
     * seek and hides, and the hide commits the view's target time. In every other case it returns
     * false so the key can reach other handlers.
     */
    private boolean handleEnterKey(KeyEvent event) {
        if (!isViewShow()) {
            return false;
        }
        boolean handled = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isShowSeekPreviewing()) {
                handled = true;
                mNeedSeek = true;
                hideView();
            }
        }
        return handled;
    }

    /**
     * Acts on key-down only. A visible pause ad is closed first. A visible bar is hidden with any
     * pending seek cancelled, and a paused full-screen video resumes, or in special back-key mode
     * a flag is set instead. With the bar hidden, a set flag makes this back press leave full
     * screen.
     */
    private boolean handleBackKey(KeyEvent event) {
        boolean consume = false;
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return consume;
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.hidePauseAd()) {
            return true;
        }
        SpecialBackKeyControlManager manager = SpecialBackKeyControlManager.getInstance();
        boolean hasSpecialBackKeyMode = manager.isSpecialBackKeyMode();
        if (isViewShow()) {
            consume = true;
            mNeedSeek = false;
            hideView(mShowHideAnim);
            boolean paused = videoView != null && videoView.isPaused();
            if (isFullScreen() && paused) {
                if (!hasSpecialBackKeyMode) {
                    videoView.play();
                } else {
                    manager.setNeedHandleBackKey(true);
                }
            }
        } else if (manager.isNeedHandleBackKey() && isFullScreen()) {
            consume = true;
            manager.reset();
            if (needShowDetail()) {
                mVideoDetailContext.changeToMediumScreen();
            } else {
                finishUI();
            }
        }
        return consume;
    }

    /**
     * Outside normal status, or during a definition switch, this stops fast-seek and lets the key
     * pass. On key-down it records the gap since the previous key-down: the first press moves the
     * preview once, and key repeats start the 50 ms loop once. On key-up it commits at once, or
     * defers to the next hide while a seek preview is showing.
     */
    private boolean handleRightOrLeftKey(KeyEvent event, int type) {
        if (!isNormalStatus()) {
            disableSeekbarSpeed();
            return false;
        }
        boolean consume = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            consume = true;
            long currentTime = SystemTime.currentTimeMillis();
            // For example, key-downs at 1000 and 1040 give 40; the first press after a pause keeps
            // its full gap, since the cap only applies while the key is held.
            mSeekWaitTime = currentTime - mSeekKeyDownLastTime;
            fixSeekWaitTime();
            mSeekKeyDownLastTime = currentTime;
            mSeekType = type;
            // On the device type matched by this check the loop is never started, and each
            // key-down moves the preview a single step.
            if (DeviceAbility.INFO.isDeviceType("HIS551")) {
                updateSeekPosition(mSeekType);
            } else {
                if (!mSeekKeyHasDown) {
                    updateSeekPosition(mSeekType);
                } else {
                    if (!mIsSeekTaskRunning) {
                        mIsSeekTaskRunning = true;
                        mSeekSpeedRunnable.run();
                    }
                }
            }
            // Set after the branch above, so the first key-down of a press takes the single-step
            // path.
            mSeekKeyHasDown = true;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (mSeekKeyHasDown) {
                disableSeekbarSpeed();
                if (isShowSeekPreviewing()) {
                    mNeedSeek = true;
                } else {
                    startSeek();
                }
                consume = true;
            }
            mSeekKeyHasDown = false;
        }
        return consume;
    }

    /**
     * Caps the gap at 99 only while the key is held; a fresh press keeps its measured gap.
     */
    private void fixSeekWaitTime() {
        if (mSeekKeyHasDown) {
            if (mSeekWaitTime > 99L) {
                mSeekWaitTime = 99L;
            }
        }
    }

    /**
     * Unlike removeKeySeekSpeedRunnable, this also resets the view's seek counter and speed mode
     * while the bar is shown.
     */
    private void disableSeekbarSpeed() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mSeekSpeedRunnable);
        }
        mIsSeekTaskRunning = false;

        if (isViewShow()) {
            IPlayerSeekBarView view = getSeekBarView();
            if (view != null) {
                view.resetSeekNum();
                view.setSpeedSeekEnable(false);
            }
        }
    }

    /**
     * Sets isSeeking so the first position callback after prepare does not overwrite the
     * first-frame position drawn here. A positive voice start position wins over the stored
     * position.
     */
    private void initSeekBarView() {
        if (mViewManager == null || getSeekBarView() == null) {
            LogUtil.e(TAG, "showSeekBarView error");
            return;
        }

        BasePlayInfo detailInfo = getPlayerVideoInfo();
        if (detailInfo == null) {
            LogUtil.e(TAG, "showSeekBarView BasePlayInfo is null");
            return;
        }

        isSeeking = true;

        int position = 0;
        if (detailInfo.getVoiceStartPosition() > 0) {
            position = detailInfo.getVoiceStartPosition();
        } else {
            position = detailInfo.getPosition();
        }
        mDuration = detailInfo.getDetailDuration();
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            view.setProgressType(1);
            view.updateFirstFramePos(position, mDuration);
        }
        LogUtil.d(TAG, "showSeekBarView duration:", mDuration, "position:", position);
    }

    private void updatePlayPosition(int position, int duration) {
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            // Keeps mDuration equal to the player's report so later seek bounds and previews use
            // it.
            mDuration = duration;
            view.updatePlayPosition(getPlayerVideoInfo(), position, duration);
        } else {
            LogUtil.e(TAG, "updatePlayPosition IPlayerSeekBarView is null");
        }
    }

    /**
     * true selects the paused icon, since onPlayPause passes true and onPlayStart false; any open
     * seek preview is hidden either way.
     */
    private void updatePlayerIcon(boolean isPlay) {
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            view.updatePlayerIcon(isPlay);
            view.hideSeekPreview();
        } else {
            LogUtil.e(TAG, "updatePlayerIcon IPlayerSeekBarView is null");
        }
    }


    /**
     * Moves the preview one step and shows the bar with auto-hide, restarting the five-second
     * timer on every step. Forward uses start equal to the duration and end five seconds earlier;
     * for example 600000 gives 600000 and 595000, while backward uses 0 and 0. The time label is
     * left out during preview playback.
     */
    private void updateSeekPosition(int seekType) {
        boolean needDrawSeekTime = !isVideoPreview();
        int start = (SEEK_FORWARD == seekType ? mDuration : 0);
        int end = (SEEK_FORWARD == seekType ? mDuration - VIDEO_END_DEFEND_TIME : 0);

        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            view.setSpeedSeekEnable(true);
            view.updateSeekPosition(mSeekWaitTime, mDuration, start, end, needDrawSeekTime);
        }
        // A new step supersedes any pending confirmed preview until the key is released again.
        mNeedSeek = false;
        showView(true);
    }

    /**
     * Needs both the container and the video view; a definition switch in progress counts as not
     * normal.
     */
    private boolean isNormalStatus() {
        PlayerVideoView videoView = getVideoView();
        return mPlayerContainer != null && videoView != null
                && mPlayerContainer.isNormalStatus() && !videoView.isSwitchDefinition();
    }

    /**
     * Preview playback means the container is in preview or frame-beauty preview is active.
     */
    private boolean isVideoPreview() {
        IFrameBeautyService service = getComponentService(IFrameBeautyService.class);
        boolean isPreviewFrameBeauty = service != null && service.isPreviewFrameBeauty();
        return (mPlayerContainer != null && mPlayerContainer.isPreview()) || isPreviewFrameBeauty;
    }

    @Override
    public boolean isShowSeekPreviewing() {
        IPlayerSeekBarView view = getSeekBarView();
        return view != null && view.isShowSeekPreviewing();
    }

    @Override
    public void checkSeekView(long waitTime, int start, int end) {
        removeKeySeekSpeedRunnable();
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            mSeekWaitTime = waitTime;
            mSeekKeyHasDown = true;
            view.setSpeedSeekEnable(false);
            showView(true);
            boolean needDrawSeekTime = !isVideoPreview();
            view.updateSeekPosition(mSeekWaitTime, mDuration, start, end, needDrawSeekTime);
        }
    }

    @Override
    public void onTouchToSeekView(float seekProgress) {
        removeKeySeekSpeedRunnable();
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            mSeekKeyHasDown = true;
            view.setSpeedSeekEnable(false);
            showView(true);
            boolean needDrawSeekTime = !isVideoPreview();
            view.updateTouchSeekPosition(mDuration, seekProgress, needDrawSeekTime);
        }
    }

    @Override
    public void removeKeySeekSpeedRunnable() {
        if (mHandler != null && mIsSeekTaskRunning) {
            LogUtil.d(TAG, "  removeKeySeekSpeedRunnable ");
            mHandler.removeCallbacks(mSeekSpeedRunnable);
            mIsSeekTaskRunning = false;
        }
    }

    @Override
    public boolean isBottomSeekBarSingleClickRange(MotionEvent currentEvent) {
        IPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            return seekBarView.isBottomSeekBarSingleClickRange(currentEvent);
        }
        return false;
    }

    @Override
    public void handleTouchSeekKeyUp() {
        LogUtil.d(TAG, "handleTouchSeekKeyUp mSeekKeyHasDown=", mSeekKeyHasDown);
        if (mSeekKeyHasDown) {
            startSeek();
            mSeekKeyHasDown = false;
        }
    }

    @Override
    public void updateBubbleText() {
        IPlayerSeekBarView bottomSeekBar = getSeekBarView();
        // Refreshes the bubble only while the bar is shown.
        if (bottomSeekBar != null && isViewShow()) {
            bottomSeekBar.updateBubbleText();
        }
    }

    private void startSeek() {
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            // The target is whatever time the view has accumulated from the preview steps.
            int seekProgress = view.getSeekTargetTime();
            startSeek(seekProgress);
        }
    }

    @Override
    public void startSeek(int position) {
        LogUtil.i(TAG, "startSeek position:", position);
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.seekTo(position);
        }
        mNeedSeek = false;
        isSeeking = true;

        updatePlayingHistory(position);
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            view.hideIndicator();
            view.setSeekData(position);
            view.updatePlayPosition(getPlayerVideoInfo(), position, mDuration);
        }
    }

    private void updatePlayingHistory(int position) {
        DetailServiceManager serviceManager = getServiceManager();
        // Updates and records history only when both the service and the play info exist.
        if (serviceManager != null) {
            IHistoryService service = serviceManager.getService(IHistoryService.class);
            if (service != null && getPlayerVideoInfo() != null) {
                service.updatePlayingHistory(position);
                service.recordPlayHistory(false);
            }
        }
    }

    @Override

    public void resetSeekBar() {
        // Clears the pending seek so a preview from the previous video is never committed by the
        // next hide.
        mNeedSeek = false;
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            view.resetSeekBarData();
        }
    }

    private void hideSeekPreview() {
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            view.hideSeekPreview();
        }
    }

    @Override
    public void initJustSeeLayout() {
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            view.initJustSeeLayout();
        }
    }

    @Override
    public void setStarSeekInfo(StarInfoPosition starInfoUrl, int position) {
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            view.setStarSeekInfo(starInfoUrl, position);
            LogUtil.d(TAG, "setStarSeekInfo showView:");
        }
    }

    @Override
    public void setSeekPreviewInfo(SeekPreviewInfo seekPreviewInfo) {
        LogUtil.d(TAG, "setSeekPreviewInfo seekPreviewInfo：", seekPreviewInfo);
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            view.onSeekPreviewInfo(seekPreviewInfo);
        }
    }

    @Override
    public boolean onVoiceSeekTo(int position) {
        IPlayerSeekBarView view = getSeekBarView();
        if (mViewManager == null || view == null) {
            return false;
        }
        IBottomDialogService service = getBottomDialogService();
        if (service != null) {
            service.dismissMenu();
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            int startSeekTime = fixVoiceSeekPosition(position);
            startSeek(startSeekTime);
            showView(true);
            return true;
        }

        return false;
    }

    /**
     * In preview playback a position at or past the limit becomes the limit; for example a 360000
     * limit turns 400000 into 360000. The end is the tailer time when the crop mode is SKIP and a
     * tailer is set, otherwise the detail duration, and a position at or past it lands five
     * seconds before it: tailer 2400000 turns 2500000 into 2395000. Negative positions become 0.
     */
    private int fixVoiceSeekPosition(int position) {
        if (isVideoPreview()) {
            int previewLimit = mVodVideoViewListener.getPreviewLimit();
            if (position >= previewLimit) {
                return previewLimit;
            }
        }
        BasePlayInfo detailInfo = getPlayerVideoInfo();
        if (detailInfo != null) {
            boolean isHasCrop = detailInfo.getPlayCrop() == Config.PlayCrop.SKIP;
            int tailerTime = detailInfo.getTailerTime();
            int duration = isHasCrop && tailerTime != -1 ? tailerTime : detailInfo.getDetailDuration();
            if (position >= duration) {
                return duration - VIDEO_END_DEFEND_TIME;
            } else if (position < 0) {
                return 0;
            }
        }
        return position;
    }

    @Override
    public void showView(boolean autoHide) {
        if (mHandler == null || mViewManager == null) {
            return;
        }

        mHandler.removeCallbacks(mDismissRunnable);

        if (isViewShow()) {
            if (autoHide) {
                mHandler.postDelayed(mDismissRunnable, PROGRESSBAR_SHOW_DURATION);
            }
            return;
        }
        boolean fullScreen = isFullScreen();
        boolean isNormalStatus = isNormalStatus();
        LogUtil.d(TAG, "showView isFullScreen:", fullScreen, "normalStatus:", isNormalStatus);

        if (!fullScreen || !isNormalStatus) {
            return;
        }
        IPlayerSeekBarView view = getSeekBarView();
        if (view != null) {
            view.setVodBottomListener(this);
            // Recommended function data is not pushed while a seek preview is showing.
            if (!isShowSeekPreviewing()) {
                view.setRecFunctionData((ArrayList) RecFunctionManager.getInstance().getShowFunctionData());
            }
            refreshSeekBarStyle(view);
            view.setSpeedSeekEnable(true);
            view.setBottomCallBack(this);
            view.setBottomFunctionData(RecFunctionManager.getInstance().getBottomFunction(needUpdateBottomFun),
                    RecFunctionManager.getInstance().getBottomFunctionId(needUpdateBottomFun));
            BasePlayInfo detailPlayInfo = getPlayerVideoInfo();
            view.setTopFunctionData(this, detailPlayInfo != null && detailPlayInfo.isIMax());
            // Cleared even when the show below fails, so later shows ask for bottom functions
            // without the refresh flag.
            needUpdateBottomFun = false;
            // Clears any hide animation left from an earlier animated hide before the view is
            // shown again.
            view.clearHideAnimation();
            boolean showSuccess = mViewManager.showView(this, IPlayerSeekBarView.class, view);
            if (showSuccess && autoHide) {
                LogUtil.d(TAG, "showView success hideView 5s later");
                mHandler.postDelayed(mDismissRunnable, PROGRESSBAR_SHOW_DURATION);
            }
            // The resolution icon is hidden while the bar is up and shown again by the hide paths.
            if (showSuccess){
                hideResolutionImage();
            }
        }
    }

    /**
     * Priority is ad style, then detail style, then default, and each custom style needs both its
     * drawables. The default is re-applied only when the previous style was a different one.
     */
    private void refreshSeekBarStyle(IPlayerSeekBarView view) {
        LogUtil.i(TAG, "refreshSeekBarStyle() mCurrentSeekBarStyle = ", mCurrentSeekBarStyle);
        if(mAdSeekbarProgress != null && mAdSeekbarIndicator != null) {
            LogUtil.i(TAG, "refreshSeekBarStyle() set ad SeekbarStyle");
            //广告seekbar
            view.setSeekbarStyle(mAdSeekbarProgress, mAdSeekbarIndicator);
            mCurrentSeekBarStyle = SEEK_BAR_STYLE_AD;
        } else if(mSeekbarProgress != null && mSeekbarIndicator != null) {
            //设置IP的
            view.setSeekbarStyle(mSeekbarProgress, mSeekbarIndicator);
            LogUtil.i(TAG, "refreshSeekBarStyle() set ip SeekbarStyle");
            mCurrentSeekBarStyle = SEEK_BAR_STYLE_IP;
        } else {
            LogUtil.i(TAG, "refreshSeekBarStyle() set default SeekbarStyle");
            if (mCurrentSeekBarStyle != SEEK_BAR_STYLE_DEFAULT) {
                view.setDefaultSeekBarStyle();
            }
           mCurrentSeekBarStyle = SEEK_BAR_STYLE_DEFAULT;

        }
    }

    @Override
    public void hideView() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mDismissRunnable);
        }
        LogUtil.d(TAG, "hideView mNeedSeek:", mNeedSeek);
        if (mNeedSeek) {
            mNeedSeek = false;
            startSeek();
        }
        mSeekKeyHasDown = false;
        if (!isViewShow()) {
            return;
        }
        hideSeekPreview();
        disMissView();

        showResolutionImage();
    }

    @Override
    public void hideView(boolean showAnim) {
        if (!showAnim || DeviceAbility.INFO.isDeviceType("U9A")) {
            hideView();
            return;
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(mDismissRunnable);
        }

        LogUtil.d(TAG, "hideView with anim mNeedSeek:", mNeedSeek);
        if (mNeedSeek) {
            mNeedSeek = false;
            startSeek();
        }

        if (!isViewShow()) {
            return;
        }

        if (mHideAnimationPlaying){
            return;
        }

            IPlayerSeekBarView view = getSeekBarView();
            if (view != null) {
                view.startHideAnimation(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mHideAnimationPlaying = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mHideAnimationPlaying = false;

                        PlayerVideoView videoView = getVideoView();
                        if (SpecialBackKeyControlManager.getInstance().isNeedHandleBackKey()
                                || videoView == null
                                || !videoView.isPaused()
                                || isSeeking) {
                            try {
                                disMissView();
                            } catch (Exception e) {
                                LogUtil.e(TAG, "dismissView ", e);
                            }
                            showResolutionImage();
                        } else {
                            LogUtil.i(TAG, "onAnimationEnd  view is pause");
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
    }

    @Override
    public VideoBottomSeekBar getBottomSeekBarView() {
        IPlayerSeekBarView view = getSeekBarView();
        return view != null ? view.getSeekBarView() : null;
    }

    /**
     * Dismisses through the view manager and schedules the function-data refresh 500 ms later;
     * does nothing without a view manager.
     */
    private void disMissView() {
        if (mViewManager != null) {
            mViewManager.dismissView(this, IPlayerSeekBarView.class);
            if (mHandler != null) {
                mHandler.removeCallbacks(mUpdateRecRunnable);
                mHandler.postDelayed(mUpdateRecRunnable, UPDATE_REC_INTERVAL);
            }
        }
    }

    @Override
    public boolean isViewShow() {
        return mViewManager != null && mViewManager.isViewShown(this, IPlayerSeekBarView.class);
    }

    @Override
    public void onViewDismissed(Class componentView, IPlayerComponentView view, boolean animated) {
        if (!componentView.equals(IPlayerSeekBarView.class)) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mDismissRunnable);
            mHandler.removeCallbacks(mUpdateRecRunnable);
        }
        IPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.hideSeekPreview();
            seekBarView.resetSeekStatus();
        }

        mHideAnimationPlaying = false;

        if (!SpecialBackKeyControlManager.getInstance().isNeedHandleBackKey()) {
            PlayerVideoView videoView = getVideoView();
            boolean pause = videoView != null && videoView.isPaused();
            if (isFullScreen() && pause) {
                videoView.start();
            }
        }
    }


    @Override
    public boolean needShowRelateTip() {
        return isDetailMovieType() && isSeries();
    }

    @Override
    public String getTime() {
        return TimeProcessor.getTime();
    }

    @Override
    public void tickTok() {
        if (mManager != null) {
            Handler handler = mManager.getMainHandler();
            if (handler != null) {
                handler.removeCallbacks(mTimeTick);
                handler.postDelayed(mTimeTick, DateUtils.MINUTE_IN_MILLIS);
            }
        }
    }

    /**
     * Fetches the view straight from the view manager without caching it, and redraws the clock
     * only while the bar is shown.
     */
    private Runnable mTimeTick = new Runnable() {
        @Override
        public void run() {
            if (mViewManager != null) {
                IPlayerSeekBarView view = mViewManager.getView(PlayerSeekBarComponent.this, IPlayerSeekBarView.class);
                boolean viewShow = mViewManager.isViewShown(PlayerSeekBarComponent.this, IPlayerSeekBarView.class);
                if (view == null || !viewShow) {
                    return;
                }
                view.showClockView();
            }
        }
    };

    @Override
    public boolean needShowDownKeyTip() {
        return false;
    }

    @Override
    public boolean needShowRightTopTip() {
        return true;
    }

    @Override
    public String getDownKeyHint() {
        // Returns null until onStart has filled all four tips.
        if (mTopRightTipList != null && mTopRightTipList.size() >= 4) {
            return mTopRightTipList.get(1);
        }
        return null;
    }

    @Override
    public String getMenuKeyHint() {
        if (mTopRightTipList != null && mTopRightTipList.size() >= 4) {
            return mTopRightTipList.get(3);
        }
        return null;
    }

    @Override
    public int sportBottomListId() {
        return 0;
    }

    @Override
    public String sportBottomListTitle() {
        return null;
    }

    /**
     * These callbacks, and the two above, are required by the implemented interfaces and have no
     * behavior here.
     */
    @Override
    public void setCenterImage(Drawable logo) {
    }

    @Override
    public void showOverlay() {
    }

    @Override
    public void reportPlayEnd() {
    }

    @Override
    public PlayerVideoView getVideoView() {
        return super.getVideoView();
    }

    /**
     * Vendor id from the data manager, or null when there is none.
     */
    @Override
    public String getVendorID() {
        VideoDetailDataManager detailDataManager = getDataManager();
        if (detailDataManager != null) {
            return detailDataManager.getVenderId();
        }
        return null;
    }

    /**
     * Feeds the function manager bottom tab ids, Dolby titles and purchase state. Missing services
     * give null ids or empty titles, and a missing data manager counts as not bought.
     */
    private final RecFunctionManager.RecFunctionDataListener mRecFunctionDataListener = new RecFunctionManager.RecFunctionDataListener() {
        @Override
        public List<Integer> getBottomIds() {
            IBottomDialogService service = getBottomDialogService();
            return service != null ? service.getBottomTabIds() : null;
        }

        @Override
        public String getDolbyPicTitle() {
            IDolbyResolutionService service = getComponentService(IDolbyResolutionService.class);
            return service != null ? service.getDolbyPicTitle() : "";
        }

        @Override
        public String getDolbyAudioTitle() {
            IDolbyResolutionService service = getComponentService(IDolbyResolutionService.class);
            return service != null ? service.getDolbyAudioTitle() : "";
        }

        @Override
        public boolean isDetailBuyed() {
            return mDataManager != null && mDataManager.isDetailBuyed();
        }

    };

    /**
     * Movie-type content that is not a series gets the related tip; every other case gets the
     * series tip.
     */
    private String getDownTipText() {
        if (isDetailMovieType() && !isSeries()) {
            return getContext().getString(com.ju.vod.imp.R.string.vod_imp_player_header_down_related_tip2);
        } else {
            return getContext().getString(com.ju.vod.imp.R.string.vod_imp_player_header_down_series_tip2);
        }
    }
    @Override
    public void onStreamSwitched(Stream stream, boolean isFullResolutionPlay, boolean showDialog, boolean isPlayControl, boolean switchSuccess) {
        super.onStreamSwitched(stream, isFullResolutionPlay, showDialog, isPlayControl, switchSuccess);
        IPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.hideDefinitionView();
            seekBarView.showDefinitionView();
        }
        if (isFullScreen()){
            showResolutionImage();
        }
    }

    private IBottomDialogService getBottomDialogService() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            return serviceManager.getService(IBottomDialogService.class);
        }
        return null;
    }

    @Override
    public void onSeekStart() {
        super.onSeekStart();

    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
    }


    /**
     * Called on the hide paths, paired with hideResolutionImage when the bar is shown.
     */
    private void showResolutionImage(){
        IResolutionImageTipService service = getResolutionImageTipService();
        if (service != null){
            service.showResolutionIcon();
        }
    }

    private void hideResolutionImage(){
        IResolutionImageTipService service = getResolutionImageTipService();
        if (service != null){
            service.hideResolutionIcon();
        }
    }

    private IResolutionImageTipService getResolutionImageTipService() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            return serviceManager.getService(IResolutionImageTipService.class);
        }
        return null;
    }

    @Override
    public void onTouchToSeek(int position) {
        LogUtil.d(TAG, "onTouchToSeek startSeek position:", position);
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.seekTo(position);
            IPlayerSeekBarView view = getSeekBarView();
            if (view != null) {
                view.setSeekData(position);
                if (mHandler != null && isViewShow()) {
                    mHandler.removeCallbacks(mDismissRunnable);
                    mHandler.postDelayed(mDismissRunnable, PROGRESSBAR_SHOW_DURATION);
                }
                view.updatePlayPosition(getPlayerVideoInfo(), position, mDuration);
            }
        }
    }

    @Override
    public void onTouchToPlay() {
        if (mPlayerContainer != null){
            mPlayerContainer.pauseOrPlayVideo();
        }
    }

    @Override
    public void onSeekBarTextClick(int type) {
        IBottomDialogService service = getBottomDialogService();
        if (service != null) {
            service.showScreenBottomView(false,type);
        }
    }

    @Override
    public void clickSeekPreview(int seektime) {
        startSeek(seektime);
        disMissView();
    }

    @Override
    public void onSeekPreviewScrollState(int state) {
        if (state == 0) {
            if (mHandler != null && isViewShow()) {
                mHandler.removeCallbacks(mDismissRunnable);
                mHandler.postDelayed(mDismissRunnable, PROGRESSBAR_SHOW_DURATION);
            }
        } else {
            if (mHandler != null && isViewShow()) {
                mHandler.removeCallbacks(mDismissRunnable);
            }
        }
    }

    @Override
    public void clickPlayerArrowUp() {
        showScreenClickView(false);
    }

    @Override
    public void clickPlayerArrowDown() {
       showScreenClickView(true);
    }

    private void showScreenClickView(boolean outer) {
        IBottomDialogService service = getBottomDialogService();
        if(service != null){
            service.showScreenClickView(outer);
        }
    }

    @Override
    public String getBubbleContent() {
        if(mDataManager != null){
           return mDataManager.getBottomBubbleContent();
        }
        return null;
    }

    @Override
    public boolean needShowSeekPreview() {
        return !isVideoPreview();
    }

    @Override
    public void onStartTrackingTouch(int progress) {
        if (mHandler != null && isViewShow()) {
            mHandler.removeCallbacks(mDismissRunnable);
        }

    }

    ///////////////////////广告处理/////////////////////////
    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo) {
        // Each play attempt checks whether a seek-bar ad is needed; a null play info gives a null
        // video id.
        super.beforeVideoPlay(playInfo);
        LogUtil.i(TAG, "beforeVideoPlay() ------>>", playInfo);
        String videoId = null;
        if(null != playInfo) videoId = playInfo.getmVideoId();
        checkRequestSeekAd(videoId);
    }

    /**
     * Drops the previous video's ad drawables and the view's ad data, so the detail or default
     * style applies until a new ad arrives.
     */
    private void initSeekAdData() {
        LogUtil.i(TAG, "initSeekAdData()");
        mAdSeekbarIndicator = null;
        mAdSeekbarProgress = null;
        IPlayerSeekBarView seekBarView = getSeekBarView();
        if (seekBarView != null) {
            seekBarView.updateSeekAdData(null, null);
        } else {
            LogUtil.e(TAG, "initSeekAdData() seekBarView is NULL");
        }
    }

    /**
     * Video id of the last ad request; TextUtils.equals treats two nulls as equal, so repeated
     * null ids are also skipped.
     */
    private String mLastRequestSeekAdVideoId;
    private void checkRequestSeekAd(String videoId) {
        LogUtil.i(TAG, "checkRequestSeekAd() videoId = ", videoId, ", mLastRequestSeekAdVideoId = ", mLastRequestSeekAdVideoId);
        if (TextUtils.equals(videoId, mLastRequestSeekAdVideoId)) {
            LogUtil.e(TAG, "checkRequestSeekAd() videoId is same, so Not request seek ad");
            return;
        }
        mLastRequestSeekAdVideoId = videoId;
        initSeekAdData();
        requestSeekAd();
    }

    /**
     * Needs media info from the video view. When it is missing, the request retries every 100 ms
     * through mRequestSeekAdRunnable, each post replacing the pending one, and this continues
     * until media info exists. The listener registered under TAG is unregistered on either result.
     */
    private void requestSeekAd() {
        AdMediaInfo adMediaInfo = getAdMediaInfo();
        if (adMediaInfo == null) {
            LogUtil.e(TAG, "requestSeekAd() adMediaInfo is NULL, delay 100ms to retry");
            if (mHandler != null) {
                mHandler.removeCallbacks(mRequestSeekAdRunnable);
                mHandler.postDelayed(mRequestSeekAdRunnable, 100);
            }
            return;
        }

        LogUtil.i(TAG, "requestSeekAd() do request");
        ADSeekADManger.getInstance().getADContent(adMediaInfo, "ad_op_seek_bar", TAG, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adContentInfo) {
                LogUtil.i(TAG, "requestSeekAd() onResourceReady ===>>", adContentInfo);
                ADSeekADManger.getInstance().unregisterListener(TAG);

                // A null result leaves the ad data cleared by initSeekAdData.
                if (adContentInfo == null) return;

                // A parse failure gives a null bean, which the view still receives and
                // initSeekbarAd rejects.
                AdSeekBean adSeekBean =  getAdSeekBean(adContentInfo);

                IPlayerSeekBarView seekBarView = getSeekBarView();
                if (seekBarView != null){
                    seekBarView.updateSeekAdData(adContentInfo, adSeekBean);
                } else {
                    LogUtil.e(TAG, "requestSeekAd() onResourceReady seekBarView is NULL");
                }

                //广告信息解析完成
                loadSeekbarAdInMainThread(adSeekBean);
            }

            @Override
            public void onLoadFailed() {
                LogUtil.e(TAG, "requestSeekAd() onLoadFailed === ");
                ADSeekADManger.getInstance().unregisterListener(TAG);
            }
        }, getContext());
    }

    /**
     * Null when either the video view or its media info is missing.
     */
    private AdMediaInfo getAdMediaInfo() {
        PlayerVideoView videoView = getVideoView();
        AdMediaInfo mediaInfo = null;
        if (videoView != null) {
            MediaInfo info = videoView.getMediaInfo();
            mediaInfo = getMediaInfoFromPlayerVideoView(info);
            if (mediaInfo == null) {
                LogUtil.e(TAG, "getAdMediaInfo() mediaInfo is NULL");
            }
        } else {
            LogUtil.e(TAG, "getAdMediaInfo() videoView is NULL");
        }

        return mediaInfo;
    }

    /**
     * Copies the player's media fields positionally, so this order must match the AdMediaInfo
     * constructor.
     */
    private AdMediaInfo getMediaInfoFromPlayerVideoView(MediaInfo mediaInfo) {
        if (mediaInfo == null) return null;

        return new AdMediaInfo(mediaInfo.appkey, mediaInfo.packageName, mediaInfo.productCode,
                mediaInfo.isVip, mediaInfo.isBuy, mediaInfo.isSingle, mediaInfo.disableAD, mediaInfo.license, mediaInfo.title,
                mediaInfo.channelId, mediaInfo.programId, mediaInfo.episodeId, mediaInfo.type,
                mediaInfo.subType, mediaInfo.duration, mediaInfo.position, mediaInfo.headerTime,
                mediaInfo.tailTime, mediaInfo.definition, mediaInfo.buyedVipId, mediaInfo.buyedFirstVendorId,
                mediaInfo.buyedSecondVendorId, mediaInfo.vipId, mediaInfo.firstVendorId, mediaInfo.secondVendorId);
    }

    private final Runnable mRequestSeekAdRunnable = new Runnable() {
        @Override
        public void run() {
            requestSeekAd();
        }
    };

    /**
     * The style setup is posted to the main handler; without a handler the ad style is dropped.
     */
    private void loadSeekbarAdInMainThread(final AdSeekBean seekAdBean) {
        if (mHandler != null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    initSeekbarAd(seekAdBean);
                }
            });
        } else {
            LogUtil.e(TAG, "initSeekbarAdInMainThread() mHandler is NULL");
        }
    }
    /**
     * 广告解析完成
     */
    private void initSeekbarAd(final AdSeekBean seekAdBean) {
        if(seekAdBean == null || TextUtils.isEmpty(seekAdBean.getProgressIcon()) || TextUtils.isEmpty(seekAdBean.getProgressColor())) {
            LogUtil.e(TAG, "initSeekbarAd() invalid ad");
            return;
        }

        String startColor = null, endColor = null;
        String[] colorArray = seekAdBean.getProgressColor().split(",");
        if(colorArray != null && colorArray.length == 2) {
            startColor = colorArray[0];
            endColor = colorArray[1];
        }
        if (TextUtils.isEmpty(startColor) || TextUtils.isEmpty(endColor)) {
            LogUtil.e(TAG, "initSeekbarAd() invalid color");
            return;
        }
        final String progressPointPicture = seekAdBean.getProgressIcon();
        LogUtil.i(TAG, "initSeekbarAd() startColor " , startColor , " endColor ", endColor, " progressPointPicture ", progressPointPicture);
        //seekbar color
        int indexColor = 0;
        int progressColor = 0;
        try {
            indexColor = Color.parseColor(startColor);
            progressColor = Color.parseColor(endColor);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "initSeekbarAd() color error");
            return;
        }

        LogUtil.i(TAG, "initSeekbarAd startLoad ");
        GlideUtils.loadImageWithTarget(mManager.getContext(),progressPointPicture, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                LogUtil.i(TAG, "initSeekbarAd onResourceReady ");
                mAdSeekbarIndicator = resource;
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                LogUtil.e(TAG, "initSeekbarAd onLoadFailed ", e);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
        mAdSeekbarProgress = getDrawableFromColor(indexColor,progressColor);
        LogUtil.i(TAG, "initSeekbarAd ==== complete ====");
    }

    private AdSeekBean getAdSeekBean(AdContentInfo adContentInfo) {
        try {
            // Only ad type 61 with a non-empty ad URL is parsed; that URL field holds JSON for
            // AdSeekBean. Any parse exception, or any other input, returns null.
            if (adContentInfo != null && !TextUtils.isEmpty(adContentInfo.getAdUrl()) && adContentInfo.getAdType() == 61) {
                return JsonUtil1.fromJson(adContentInfo.getAdUrl(), AdSeekBean.class);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "getAdSeekBean() Exception");
        }

        LogUtil.e(TAG, "getAdSeekBean() return NULL");
        return null;
    }

    /**
     * True only when the detail response's immersive flag equals IMMERSIVE_OPEN and the type code
     * equals "1013"; missing managers give false.
     */
    private boolean isImmersive() {
        if (mManager == null || mManager.getVideoDetailContext() == null || mDataManager == null) {
            LogUtil.e(TAG, "isImmersive() mManager mDataManager is NULL");
            return false;
        }

        VideoDetailDataManager detailDataManager = mManager.getVideoDetailContext().getVideoDetailDataManager();

        if (detailDataManager != null) {
            boolean immersive = TextUtils.equals(IMMERSIVE_OPEN, detailDataManager.getDetailResp().immersive) && TextUtils.equals("1013", mDataManager.getTypeCode());
            return immersive;
        }

        LogUtil.e(TAG, "isImmersive() detailDataManager is NULL");
        return false;
    }

}
