/*
 * Hosts one player-layout container that holds up to five player layouts: SmallPlayerLayout,
 * MiniPlayerLayout, FullPlayerLayout, MiniFitnessPlayerLayout and PictureInPicturePlayerLayout.
 * Each layout is created lazily on first use and then kept for the life of this container.
 * Switching status detaches every layout and attaches only the requested one, so through these
 * methods at most one of the five is a child at a time. Most other public methods fan a call out
 * to every layout already created, attached or not, and skip any that are still null. Listeners,
 * the timer and flags set here reach a layout only when that layout is created.
 */
package com.ju.vod.main.detail.extension.detail.plugin.newplayer;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.PlayerVipAdHeaderView;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoHeaderView;
import com.ju.vod.main.detail.manage.AccountCountDownTimer;

/**
 * 播放器视图模板，管理多套视图的统一接口，上层只需要调用统一接口传参，无需管理视图层之间的逻辑。
 * 主要内容包括：视图的增加、删除、显示隐藏控制和对外统一接口
 */
public class PlayerUiTemplate extends FrameLayout {

    private static final String TAG = "PlayerUiTemplate";

    /**
     * One shared params instance is used for every layout attached here, so each one fills the
     * container and is centred.
     */
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            Gravity.CENTER);

    /**
     * Stored by initView and used to build every layout and the shelter image view.
     */
    private Context mContext;
    /**
     * Public and null until a small layout is first created. Once set it is never cleared, even
     * after the layout is detached.
     */
    public SmallPlayerLayout mSmallPlayerLayout; // 详情页小屏播放器布局
    private MiniPlayerLayout mMiniPlayerLayout; // 小屏播放器布局
    /**
     * Public and null until a full layout is first created. Several getters fall back to a default
     * value, such as 0, -1, false or "", while it is null.
     */
    public FullPlayerLayout mFullPlayerLayout; // 大屏播放器布局

    public PictureInPicturePlayerLayout mPictureInPicturePlayerLayout; // 画中画布局
    /**
     * Read only inside initFullPlayerLayout, so setVodVideoViewListener must run before the full
     * layout is first created. A later call changes the getter's value but not the existing full
     * layout.
     */
    private VodVideoViewListener mVideoView; // 视频回调管理
    /**
     * Handed to the full and small layouts only when each is created. Setting it after creation
     * does not reach a layout that already exists.
     */
    private PlayerVipAdHeaderView.HeaderTipListener mTipListener;
    /**
     * Like the tip listener, this timer is passed on only when the full or small layout is
     * created.
     */
    private AccountCountDownTimer mAccountCountDownTimer;
    /**
     * Used twice in updateCenterNetSpeedText: to turn KB per ms into KB/s, and as the KB/s level
     * at which the text switches to MB/s.
     */
    private static final int SIZE_MB = 1000;
    /**
     * Read only when the full layout is created, so it must be set through setHasRecommendTab
     * before that.
     */
    private boolean mHasRecommendTab;
    /**
     * Read only by showScreenPreviewTip. When true, the small layout gets an empty show text and a
     * null VipPayDataInfo.
     */
    private boolean isSingleDetail;//单个详情模式
    private MiniFitnessPlayerLayout mMiniFitnessPlayerLayout; // 健身房小窗布局
    // 上次获取流量数据的值
    private long mLastTotalRxBytes;
    // 上次获取流量数据的时间戳
    private long mLastTimeStamp;

    private int mVideoShowLength = 5 * 1000; // 小屏单位ms
    /** 停留广告图 */
    private ImageView         mShelterPicImageView   = null;

    /**
     * All constructors chain to the three-argument one. None of them creates a layout; layouts
     * appear only on first use.
     */
    public PlayerUiTemplate(Context context) {
        this(context, null);
    }

    public PlayerUiTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerUiTemplate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Only stores the context. Layouts are built later by the init methods.
     */
    private void initView(Context context) {
        this.mContext = context;
    }

    public VodVideoViewListener getVideoView() {
        return mVideoView;
    }

    public void setVodVideoViewListener(VodVideoViewListener videoView) {
        this.mVideoView = videoView;
    }

    public void setTipListener(PlayerVipAdHeaderView.HeaderTipListener tipListener) {
        this.mTipListener = tipListener;
    }

    public void setAccountCountDownTimer(AccountCountDownTimer accountCountDownTimer) {
        this.mAccountCountDownTimer = accountCountDownTimer;
    }

    /**
     * Each branch runs removeView() first, then creates the layout for the status if needed and
     * attaches it. The previous layout is detached but not released. Any status not listed, such
     * as DETAIL_SMALL_SCREEN or SHORT_SMALL_SCREEN, attaches the small layout.
     */
    public void updatePlayerUiTemplate(StatusManager.ScreenStatus status) {
        switch (status) {
        case FULL_SCREEN:
            addFullPlayerLayout();
            break;
        case MINI_SCREEN:
            addMiniPlayerLayout();
            break;
        case FITNESS_MINI_SCREEN:
            addMiniFitnessPlayerLayout();
            break;
        case PIP_SMALL_SCREEN:
            addPipPlayerLayout();
            break;
        default:
            addSmallPlayerLayout();
            break;
        }
    }

    /**
     * Creates the layout for a status without attaching it and without detaching the others. There
     * is no PIP case, so PIP_SMALL_SCREEN and every other unlisted status create the small layout.
     */
    public void initPlayerUiTemplate(StatusManager.ScreenStatus status) {
        switch (status) {
        case FULL_SCREEN:
            initFullPlayerLayout();
            break;
        case MINI_SCREEN:
            initMiniPlayerLayout();
            break;
        case FITNESS_MINI_SCREEN:
            initMiniFitnessPlayerLayout();
            break;
        default:
            initSmallPlayerLayout();
            break;
        }
    }

    /**
     * The order matters: everything is detached first, so the fitness layout is the only one of
     * the five left attached.
     */
    private void addMiniFitnessPlayerLayout() {
        removeView();
        initMiniFitnessPlayerLayout();
        if (null != mMiniFitnessPlayerLayout) addView(mMiniFitnessPlayerLayout, LAYOUT_PARAMS);
    }

    /**
     * Calling this repeatedly reuses the same FullPlayerLayout. Only the first call copies the
     * listener, timer and recommend-tab flag into it.
     */
    private void addFullPlayerLayout() {
        removeView();
        initFullPlayerLayout();
        if (null != mFullPlayerLayout) addView(mFullPlayerLayout, LAYOUT_PARAMS);
    }

    /**
     * Detach first, then create if needed and attach, following the same pattern as the other add
     * methods.
     */
    private void addSmallPlayerLayout() {
        removeView();
        initSmallPlayerLayout();
        if (null != mSmallPlayerLayout) addView(mSmallPlayerLayout, LAYOUT_PARAMS);
    }

    private void addMiniPlayerLayout() {
        removeView();
        initMiniPlayerLayout();
        addView(mMiniPlayerLayout, LAYOUT_PARAMS);
    }

    /**
     * The PIP layout is created with only a context. None of the listeners or the timer held here
     * are passed to it.
     */
    private void addPipPlayerLayout() {
        removeView();
        initPipPlayerLayout();
        addView(mPictureInPicturePlayerLayout, LAYOUT_PARAMS);
    }

    private void initPipPlayerLayout() {
        if (mPictureInPicturePlayerLayout == null) {
            mPictureInPicturePlayerLayout = new PictureInPicturePlayerLayout(mContext);
        }
    }

    // 添加动作视频的小屏
    private void initMiniFitnessPlayerLayout() {
        if (mMiniFitnessPlayerLayout == null) {
            mMiniFitnessPlayerLayout = new MiniFitnessPlayerLayout(mContext);
        }
    }

    /**
     * The whole setup sits inside the null check, so it runs only once per container. Values set
     * afterwards through setVodVideoViewListener, setTipListener, setAccountCountDownTimer or
     * setHasRecommendTab do not reach this instance.
     */
    private void initFullPlayerLayout() {
        if (mFullPlayerLayout == null) {
            mFullPlayerLayout = new FullPlayerLayout(mContext);
            mFullPlayerLayout.setVodVideoViewListener(mVideoView);
            mFullPlayerLayout.setHasRecommendTab(mHasRecommendTab);
            mFullPlayerLayout.setTipListener(mTipListener);
            mFullPlayerLayout.setAccountCountDownTimer(mAccountCountDownTimer);
        }
    }

    /**
     * The listener is not stored here. If the full layout does not exist yet, the call has no
     * effect and must be repeated after the full layout is created.
     */
    public void setVodBottomListener(VodBottomListener mVodBottomListener) {
        if (mFullPlayerLayout != null) mFullPlayerLayout.setVodBottomListener(mVodBottomListener);
    }

    /**
     * Only the tip listener and timer are copied in. The video listener and recommend-tab flag go
     * to the full layout alone.
     */
    private void initSmallPlayerLayout() {
        if (mSmallPlayerLayout == null) {
            mSmallPlayerLayout = new SmallPlayerLayout(mContext);
            mSmallPlayerLayout.setTipListener(mTipListener);
            mSmallPlayerLayout.setAccountCountDownTimer(mAccountCountDownTimer);
        }
    }

    private void initMiniPlayerLayout() {
        if (mMiniPlayerLayout == null) {
            mMiniPlayerLayout = new MiniPlayerLayout(mContext);
        }
    }

    /**
     * This checks that the mini layout is attached to this container and visible. Detaching through
     * removeView() does not change visibility, so attachment is checked as well.
     */
    public boolean isShowingOfMiniPlayerLayout() {
        return null != mMiniPlayerLayout && mMiniPlayerLayout.getParent() == this
                && mMiniPlayerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * If the layout for the status exists, sizeMode is applied to it whether or not it is
     * attached. If it is missing, this call creates and attaches it through the matching add
     * method, and sizeMode only takes effect on a later call. For example, a first FULL_SCREEN
     * call with no full layout just attaches one; the second call sets the style.
     */
    public void setProgressBarStyle(UnifiedLoadingView.SizeMode sizeMode, StatusManager.ScreenStatus status) {
        switch (status) {
            case FULL_SCREEN: {
                if (mFullPlayerLayout != null) {
                    mFullPlayerLayout.setProgressBarStyle(sizeMode);
                } else {
                    addFullPlayerLayout();
                }
            }
            break;

            case MINI_SCREEN: {
                if (mMiniPlayerLayout != null) {
                    mMiniPlayerLayout.setProgressBarStyle(sizeMode);
                } else {
                    addMiniPlayerLayout();
                }
            }
            break;

            case FITNESS_MINI_SCREEN: {
                if (mMiniFitnessPlayerLayout != null) {
                    mMiniFitnessPlayerLayout.setProgressBarStyle(sizeMode);
                } else {
                    addMiniFitnessPlayerLayout();
                }
            }
            break;

            case PIP_SMALL_SCREEN: {
                if (mPictureInPicturePlayerLayout != null) {
                    mPictureInPicturePlayerLayout.setProgressBarStyle(sizeMode);
                } else {
                    addPipPlayerLayout();
                }
            }
            break;

            default: {
                if (mSmallPlayerLayout != null) {
                    mSmallPlayerLayout.setProgressBarStyle(sizeMode);
                } else {
                    addSmallPlayerLayout();
                }
            }
            break;
        }
    }

    /**
     * The request goes only to the layout for the given status, and only if that layout exists.
     * Fitness, PIP and other statuses do nothing. For FULL_SCREEN with a log, content_params is
     * filled from getPreviewContentParams, which gives "" unless the full layout's visibility is
     * VISIBLE, and the log is then tagged with true.
     */
    public void showScreenPreviewTip(StatusManager.ScreenStatus status, String tip, String showText, VipPayDataInfo vipPayDataInfo, CardExposureLog log) {
        LogUtil.d(TAG, "showScreenPreviewTip(), previewString: ", tip);
        switch (status) {
            case FULL_SCREEN:
                if (mFullPlayerLayout != null) {
                    mFullPlayerLayout.showScreenPreviewTip(tip, showText, vipPayDataInfo);
                    if (log != null) {
                        log.content_params = getPreviewContentParams();
                        mFullPlayerLayout.setReportTag(log, true);
                    }
                }
                break;

            case MINI_SCREEN:
                if (mMiniPlayerLayout != null) mMiniPlayerLayout.showScreenPreviewTip(tip);
                break;

            case SHORT_SMALL_SCREEN:
            case DETAIL_SMALL_SCREEN:
                if (mSmallPlayerLayout != null) {
                    mSmallPlayerLayout.showScreenPreviewTip(tip, isSingleDetail ? "" : showText,
                            isSingleDetail ? null : vipPayDataInfo);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Only the full, small and mini layouts are updated; the fitness and PIP layouts are left
     * unchanged.
     */
    public void setPlayerBackground() {
        if (mFullPlayerLayout != null) mFullPlayerLayout.setPlayerBackground();
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.setPlayerBackground();
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.setPlayerBackground();
    }

    /**
     * Goes to all five layouts that exist, including detached ones, so a layout attached later may
     * already show the progress.
     */
    public void showCenterProgress() {
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.showCenterProgress();
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.showCenterProgress();
        if (mFullPlayerLayout != null) mFullPlayerLayout.showCenterProgress();
        if (mMiniFitnessPlayerLayout != null) mMiniFitnessPlayerLayout.showCenterProgress();
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.showCenterProgress();
    }

    /**
     * The state string is passed unchanged to every layout that exists.
     */
    public void showCenterPluginProgress(String state) {
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.showCenterPluginProgress(state);
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.showCenterPluginProgress(state);
        if (mFullPlayerLayout != null) mFullPlayerLayout.showCenterPluginProgress(state);
        if (mMiniFitnessPlayerLayout != null) mMiniFitnessPlayerLayout.showCenterPluginProgress(state);
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.showCenterPluginProgress(state);
    }

    /**
     * Resources are released in each created layout, but the fields keep their instances. A later
     * add method reattaches the same objects instead of building new ones.
     */
    public void releaseRes() {
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.releaseRes();
        if (mMiniFitnessPlayerLayout != null) mMiniFitnessPlayerLayout.releaseRes();
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.releaseRes();
        if (mFullPlayerLayout != null) mFullPlayerLayout.releaseRes();
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.releaseRes();
    }

    /**
     * Only the full layout receives the seek preview data and callbacks. Nothing is stored here
     * for a full layout created later.
     */
    public void updateData(SeekPreviewInfo seekPreviewInfo, VideoBottomCallback callBack,
                           VideoHeaderView.VideoHeaderViewListener headerViewListener) {
        if (mFullPlayerLayout != null) mFullPlayerLayout.updateData(seekPreviewInfo, callBack, headerViewListener);
    }

    public void updateCenterNetSpeedText() {
        // Elapsed ms and KB counter give KB/s through SIZE_MB: 3000 KB gained over 2000 ms gives
        // 3000 * 1000 / 2000 = 1500 KB/s, which is shown as 1.5MB/s. Integer division drops any
        // fraction of a KB/s. On the first call there is no previous reading, so 0 is shown.
        long nowTimeStamp = SystemClock.elapsedRealtime();
        // The reading comes from getTotalNetworkKB. It is stored below as the baseline, so the
        // next call measures the difference from this one.
        long nowTotalRxBytes = UnifiedAndroidUtil.getTotalNetworkKB(getContext());

        // KB/s
        long speed = mLastTimeStamp == 0 ? 0
                : ((nowTotalRxBytes - mLastTotalRxBytes) * SIZE_MB) / (nowTimeStamp - mLastTimeStamp);

        LogUtil.i(TAG, "mNowTotalRxBytes = ", nowTotalRxBytes, "  mLastTotalRxBytes = ", mLastTotalRxBytes, "  mNowTimeStamp = ",
                nowTimeStamp, "  mLastTimeStamp = ", mLastTimeStamp);

        // The baseline is updated before formatting, so every call, including the first one that
        // shows 0, starts a new measurement window.
        mLastTimeStamp = nowTimeStamp;
        mLastTotalRxBytes = nowTotalRxBytes;
        float speedMB = 0;
        String netSpeed;
        if (speed >= SIZE_MB) {
            speedMB = speed / (float) SIZE_MB;
            // Keeps two decimals. For example, 1234 KB/s gives 1.234, then round(123.4) = 123,
            // then 1.23 MB/s.
            speedMB = Math.round(speedMB * 100) / 100f;
            LogUtil.i(TAG, " now download speed is " + speedMB + "MB/s");
            netSpeed = getResources().getString(R.string.vod_imp_download_speed) + " " + speedMB + "MB/s";
        } else {
            LogUtil.i(TAG, " now download speed is " + speed + "KB/s");
            netSpeed = getResources().getString(R.string.vod_imp_download_speed) + " " + speed + "KB/s";
        }
        // The same text is sent to all five layouts that exist, whichever one is attached.
        if (mFullPlayerLayout != null) mFullPlayerLayout.updateCenterNetSpeedText(netSpeed);
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.updateCenterNetSpeedText(netSpeed);
        if (mMiniFitnessPlayerLayout != null) mMiniFitnessPlayerLayout.updateCenterNetSpeedText(netSpeed);
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.updateCenterNetSpeedText(netSpeed);
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.updateCenterNetSpeedText(netSpeed);
    }

    public void setShowShadow(boolean flag) {
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.setShowShadow(flag);
    }

    /**
     * 显示封面图
     */
    public void showPoster(boolean isShowBottomTip, String bgUrl, boolean isVideoFreeAfter, boolean smallPlayer, boolean fullPlayer, boolean curPlayFromOffline) {
        // Each flag picks a target on its own, so both layouts can show the poster in one call.
        // Only the small layout receives isShowBottomTip and isVideoFreeAfter.
        if (smallPlayer) {
            if (mSmallPlayerLayout != null)
                mSmallPlayerLayout.showPoster(isShowBottomTip, bgUrl, isVideoFreeAfter, curPlayFromOffline);
        }
        if (fullPlayer) {
            if (mFullPlayerLayout != null) mFullPlayerLayout.showPoster(bgUrl, curPlayFromOffline);
        }
    }

    /**
     * Only the small and full layouts have a poster to hide here.
     */
    public void hidePoster() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hidePoster();
        }
        if (mFullPlayerLayout != null) mFullPlayerLayout.hidePoster();

    }

    /**
     * Only the full layout receives the portrait flag. The small and mini layouts hide their title
     * without it, and the fitness and PIP layouts are not touched.
     */
    public void hideCenterMainTitle(boolean isPortraitFilm) {
        if (mFullPlayerLayout != null) mFullPlayerLayout.hideCenterMainTitle(isPortraitFilm);
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.hideCenterMainTitle();
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.hideCenterMainTitle();
    }

    /**
     * Hides the bottom tip by passing GONE through the private helper. Only the full layout is
     * affected.
     */
    public void hideBottomTip(boolean isSeriesFilm) {
        setCenterBottomTipVisibile(View.GONE, isSeriesFilm);
    }

    private void setCenterBottomTipVisibile(int isVisible, boolean isSeriesFilm) {
        if (mFullPlayerLayout != null) mFullPlayerLayout.setCenterBottomTipVisible(isVisible, isSeriesFilm);
    }

    /**
     * The full layout gets its full-screen variant of the tip, while the other four get the
     * small-screen variant with the same title and time.
     */
    public void showSmallScreenInfoTip(String infoTip, String time) {
        LogUtil.i(TAG, "showSmallScreenInfoTip title:", infoTip, "text:", time);
        if (mFullPlayerLayout != null) mFullPlayerLayout.showFullScreenInfoTip(infoTip, time);
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.showSmallScreenInfoTip(infoTip, time);
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.showSmallScreenInfoTip(infoTip, time);
        if (mMiniFitnessPlayerLayout != null) mMiniFitnessPlayerLayout.showSmallScreenInfoTip(infoTip, time);
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.showSmallScreenInfoTip(infoTip, time);
    }

    /**
     * The full layout is skipped. The small layout gets its dedicated restrict view, while the
     * mini, fitness and PIP layouts show the title and tip as an ordinary info tip.
     */
    public void showAccountRestrictTipView(String title, String tip) {
        LogUtil.i(TAG, "showAccountRestrictTipView title:", title, "text:", tip);
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.showAccountRestrictTipView(title, tip);
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.showSmallScreenInfoTip(title, tip);
        if (mMiniFitnessPlayerLayout != null) mMiniFitnessPlayerLayout.showSmallScreenInfoTip(title, tip);
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.showSmallScreenInfoTip(title, tip);
    }

    /**
     * Covers only the small and mini layouts; the full layout has its own showFullPlayerCover.
     */
    public void showSmallPlayerCover() {
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.showPlayerCover();
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.showPlayerCover();
    }

    public void showFullPlayerCover() {
        if (mFullPlayerLayout != null) mFullPlayerLayout.showPlayerCover();
    }

    public void hidePlayerCover() {
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.hidePlayerCover();
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.hidePlayerCover();
    }

    /**
     * Only the full layout receives isVipFreeTime; the other layouts hide the progress
     * unconditionally.
     */
    public void hideCenterProgress(boolean isVipFreeTime) {
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.hideCenterProgress();
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.hideCenterProgress();
        if (mFullPlayerLayout != null) mFullPlayerLayout.hideCenterProgress(isVipFreeTime);
        if (mMiniFitnessPlayerLayout != null) mMiniFitnessPlayerLayout.hideCenterProgress();
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.hideCenterProgress();
    }

    /**
     * After each layout hides its tip, the small and mini covers are also removed through
     * hidePlayerCover.
     */
    public void hideScreenInfoTip() {
        if (mFullPlayerLayout != null) mFullPlayerLayout.hideFullScreenInfoTip();
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.hidesmallScreenInfoTip();
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.hidesmallScreenInfoTip();
        if (mMiniFitnessPlayerLayout != null) mMiniFitnessPlayerLayout.hidesmallScreenInfoTip();
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.hidesmallScreenInfoTip();
        hidePlayerCover();
    }

    public void showDolbyView() {
        if (mFullPlayerLayout != null) mFullPlayerLayout.showDolbyView();
    }

    public void hideDolbyView() {
        if (mFullPlayerLayout != null) mFullPlayerLayout.hideDolbyView();
    }

    public void showSeekBarPauseIcon(boolean play) {
        if (mFullPlayerLayout != null) mFullPlayerLayout.showSeekBarPauseIcon(play);
    }

    /**
     * The fitness and PIP layouts are not included.
     */
    public void hideScreenPreviewTip() {
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.hideScreenPreviewTip();
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.hideScreenPreviewTip();
        if (mFullPlayerLayout != null) mFullPlayerLayout.hideScreenPreviewTip();
    }

    /**
     * Goes to every layout except the fitness one.
     */
    public void hideAdTime() {
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.hideAdTime();
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.hideAdTime();
        if (mFullPlayerLayout != null) mFullPlayerLayout.hideAdTime();
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.hideAdTime();
    }

    public void setAdTimeVisible(int visible) {
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.setAdTimeVisible(visible);
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.setAdTimeVisible(visible);
        if (mFullPlayerLayout != null) mFullPlayerLayout.setAdTimeVisible(visible);
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.setAdTimeVisible(visible);
    }

    /**
     * Only the full layout receives both values. The small, mini and PIP layouts use showTime as
     * their ad-time visibility and ignore showTip.
     */
    public void setAdCanSkipTimeVisible(int showTime, int showTip) {
        if (mFullPlayerLayout != null) mFullPlayerLayout.setAdCanSkipTimeVisible(showTime, showTip);
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.setAdTimeVisible(showTime);
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.setAdTimeVisible(showTime);
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.setAdTimeVisible(showTime);
    }

    /**
     * Only the full layout is checked; without one the result is false.
     */
    public boolean isShowingPreviewTip() {
        return null != mFullPlayerLayout ? mFullPlayerLayout.isShowingPreviewTip() : false;
    }

    public void showClockView() {
        if (mFullPlayerLayout != null) mFullPlayerLayout.showClockView();
    }

    /**
     * Returns 0 when no full layout has been created.
     */
    public int getSeektoTime() {
        if (mFullPlayerLayout != null) {
            LogUtil.i(TAG, "getSeektoTime mFullPlayerLayout");
            return mFullPlayerLayout.getSeektoTime();
        } else {
            return 0;
        }
    }

    public void setCenterBottomSeriesTipVisibile(int isVisible) {
        if (mFullPlayerLayout != null) mFullPlayerLayout.setCenterBottomSeriesTipVisibile(isVisible);
    }

    /**
     * While the PIP layout is attached, only it is asked. Otherwise the full layout is asked if it
     * exists, and PIP is consulted only if a full layout was never created.
     */
    public boolean isOverlayShowing(PlayerVideoView playerVideoView) {
        // Attachment of the PIP layout is tested by comparing its parent with this container,
        // because removeView() detaches the layout without clearing the field.
        if (mFullPlayerLayout != null && (mPictureInPicturePlayerLayout == null
                || mPictureInPicturePlayerLayout.getParent() != this)) {
            return mFullPlayerLayout.isOverlayShowing(playerVideoView);
        } else if(mPictureInPicturePlayerLayout != null) {
            return mPictureInPicturePlayerLayout.isOverlayShowing();
        }
        return false;
    }

    /**
     * Without a full layout the result is 0, whatever seekTime and totalTime were passed in.
     */
    public int checkSeekEndTimeAndPreview(int seekTime, PlayerVideoView playerVideoView, int totalTime) {
        if (mFullPlayerLayout != null)
            return mFullPlayerLayout.checkSeekEndTimeAndPreview(seekTime, playerVideoView, totalTime);
        return 0;
    }

    /**
     * The mini layout is attached only when it is first created here, and that also detaches the
     * other layouts. If it already exists, it is left as it is and only receives the views, taken
     * from whatever mSmallPlayerLayout currently holds.
     */
    public void transFormViewsFromMedium() {
        if (mMiniPlayerLayout == null) {
            updatePlayerUiTemplate(StatusManager.ScreenStatus.MINI_SCREEN);
        }
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.transFormViewsFormMedium(mSmallPlayerLayout);
    }

    /**
     * Passes the parent's destroy to every created layout. As with releaseRes, the fields are not
     * cleared.
     */
    public void onParentDestroy() {
        if (mSmallPlayerLayout != null) mSmallPlayerLayout.onParentDestroy();
        if (mMiniPlayerLayout != null) mMiniPlayerLayout.onParentDestroy();
        if (mFullPlayerLayout != null) mFullPlayerLayout.onParentDestroy();
        if (mMiniFitnessPlayerLayout != null) mMiniFitnessPlayerLayout.onParentDestroy();
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.onParentDestroy();
    }

    public boolean isShowingAdTip() {
        return null != mFullPlayerLayout ? mFullPlayerLayout.isShowingAdTip() : false;
    }

    /**
     * False when there is no full layout, otherwise whatever the full layout reports.
     */
    public boolean isBDLayoutVisibilie() {
        return null != mFullPlayerLayout && mFullPlayerLayout.getBDLayoutVisibility();
    }

    public void setBDVisibility(int visibility) {
        if (mFullPlayerLayout != null) mFullPlayerLayout.setBDVisibility(visibility);
    }

    public void setBDOnClickListener(OnClickListener onClickListener) {
        if (mFullPlayerLayout != null) mFullPlayerLayout.setBDOnClickListener(onClickListener);
    }

    /**
     * Overloads ViewGroup.removeView(View) and detaches every layout created so far. A layout that
     * is not currently a child stays unaffected. The instances remain in their fields for reuse.
     */
    public void removeView() {
        if (null != mFullPlayerLayout) {
            removeView(mFullPlayerLayout);
        }

        if (null != mMiniPlayerLayout) {
            removeView(mMiniPlayerLayout);
        }

        if (null != mSmallPlayerLayout) {
            removeView(mSmallPlayerLayout);
        }

        if (null != mMiniFitnessPlayerLayout) {
            removeView(mMiniFitnessPlayerLayout);
        }

        if (null != mPictureInPicturePlayerLayout) {
            removeView(mPictureInPicturePlayerLayout);

        }
    }

    /**
     * Both the full and PIP layouts get the overlay if they exist. Only the full layout receives
     * the quality string.
     */
    public void showOverlay(String videoQuality, PlayerVideoView currentPlayerVideoView) {
        if (mFullPlayerLayout != null) mFullPlayerLayout.showOverlay(videoQuality, currentPlayerVideoView);
        if (mPictureInPicturePlayerLayout != null) mPictureInPicturePlayerLayout.showOverlay(currentPlayerVideoView);
    }

    /** 显示停留广告图 */
    public void onShowShelterPic(String url){
        // The view and image load are created only on the first call, so a later call with another
        // url keeps showing the first image. The parent check stops the view being added to the
        // small layout twice. The small layout must already exist before this runs.
        LogUtil.i(TAG, "onShowShelterPic() url--->>", url,", mShelterPicImageView = ",mShelterPicImageView);
        if(mShelterPicImageView == null){
            mShelterPicImageView = new ImageView(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mShelterPicImageView.setLayoutParams(params);
            GlideUtils.loadImageView(mContext, url, 0, mShelterPicImageView, new ITransformation[0]);
        }
        if (mShelterPicImageView.getParent() == null) {
            mSmallPlayerLayout.addView(mShelterPicImageView);
        }
    }

    /**
     * Detaches the image but keeps the instance, so the next onShowShelterPic reattaches the same
     * loaded picture without loading it again.
     */
    public void onHideShelterPic() {
        LogUtil.i(TAG, "onHideShelterPic() mShelterPicImageView = ",mShelterPicImageView);
        if(mShelterPicImageView != null){
            mSmallPlayerLayout.removeView(mShelterPicImageView);
        }
    }

    /**
     * 设置是否有推荐tab
     * @param hasRecommendTab
     */
    public void setHasRecommendTab(boolean hasRecommendTab) {
        // Stored only. It takes effect only when the full layout is first created afterwards.
        this.mHasRecommendTab = hasRecommendTab;
    }

    /**
     * Only FULL_SCREEN and the two small statuses are routed; all others do nothing. For the full
     * layout, content_params is filled from getAdContentParams and the log is tagged with false,
     * while the preview tip uses true.
     */
    public void showAdTip(StatusManager.ScreenStatus status, int visible, String tipTitle, VipPayDataInfo vipPayDataInfo, CardExposureLog log) {
        LogUtil.i(TAG, "showAdTip tipTitle:", tipTitle, "visible：", visible, "vipPayDataInfo:", vipPayDataInfo);
        switch (status) {
            case FULL_SCREEN:
                if (mFullPlayerLayout != null) {
                    mFullPlayerLayout.showAdTip(visible, tipTitle, vipPayDataInfo);
                    if (log != null) {
                        log.content_params = getAdContentParams();
                        mFullPlayerLayout.setReportTag(log, false);
                    }
                }
                break;

            case SHORT_SMALL_SCREEN:
            case DETAIL_SMALL_SCREEN:
                if (mSmallPlayerLayout != null) {
                    mSmallPlayerLayout.showAdTip(visible, tipTitle, vipPayDataInfo);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Unlike showAdTip, SHORT_SMALL_SCREEN is not routed here, so only FULL_SCREEN and
     * DETAIL_SMALL_SCREEN show the prompt.
     */
    public void showAccountRestrictTip(StatusManager.ScreenStatus status, IAccountRestrictService.RestrictPrompt prompt) {
        switch (status) {
            case FULL_SCREEN:
                if (mFullPlayerLayout != null) {
                    mFullPlayerLayout.showAccountRestrictTip(prompt);
                }
                break;

            case DETAIL_SMALL_SCREEN:
                if (mSmallPlayerLayout != null) {
                    mSmallPlayerLayout.showAccountRestrictTip(prompt);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Ignores status and sends the prompt to both the full and small layouts if they exist.
     */
    public void showAccountRestrictTip(IAccountRestrictService.RestrictPrompt prompt) {
        if (mFullPlayerLayout != null) {
            mFullPlayerLayout.showAccountRestrictTip(prompt);
        }
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.showAccountRestrictTip(prompt);
        }
    }

    /**
     * True as soon as either the full or small layout reports a running countdown. The full layout
     * is asked first.
     */
    public boolean isAccountCountDown() {

        if (null != mFullPlayerLayout && mFullPlayerLayout.isAccountCountDown()) {
            return true;
        }

        if (null != mSmallPlayerLayout && mSmallPlayerLayout.isAccountCountDown()) {
            return true;
        }

        return false;
    }

    /**
     * Hides the tip on both layouts that can show it, so it does not matter which status showed
     * it.
     */
    public void hideAccountRestrictTip() {

        if (mFullPlayerLayout != null) {
            mFullPlayerLayout.hideAccountRestrictTip();
        }

        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hideAccountRestrictTip();
        }
    }

    /**
     * Returns -1 when no full layout has been created.
     */
    public int getTipShowType() {
        return mFullPlayerLayout != null ? mFullPlayerLayout.getTipShowType() : -1;
    }

    //设置详情页视图展示样式
    public void setDetailData(boolean isSingle, boolean isFeedFlow) {
        // Only isSingle is kept, in isSingleDetail, for later calls to showScreenPreviewTip.
        LogUtil.d(TAG, "setDetailData:", isSingle);
        this.isSingleDetail = isSingle;
    }

    public String getPreviewContentParams() {
        // This tests the full layout's own visibility flag, not whether it is attached. A detached
        // full layout with visibility VISIBLE still returns its param.
        if (mFullPlayerLayout != null && mFullPlayerLayout.getVisibility() == View.VISIBLE) {
            return mFullPlayerLayout.getPreviewContentParam();
        }
        return "";
    }

    public String getAdContentParams() {
        // Follows the same rule as getPreviewContentParams: "" unless a full layout exists and its
        // visibility is VISIBLE.
        if (mFullPlayerLayout != null && mFullPlayerLayout.getVisibility() == View.VISIBLE) {
            return mFullPlayerLayout.getAdContentParam();
        }
        return "";
    }

    /**
     * Only the small, full and mini layouts receive the flag. It is not stored here, so layouts
     * created later do not get it.
     */
    public void setSport(boolean isSport) {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.setSport(isSport);
        }
        if (mFullPlayerLayout != null) {
            mFullPlayerLayout.setSport(isSport);
        }
        if (mMiniPlayerLayout != null) {
            mMiniPlayerLayout.setSport(isSport);
        }
    }
}
