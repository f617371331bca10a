/*
 * Builds and drives the header of a video detail page. It inflates a toolbar, a detail-data view
 * and a series view, and later adds a video frame container that it sizes to four states: full
 * screen, an 80% open-screen-ad size, a medium detail window and a small top-right window. The
 * current state lives in mScreenStatus. Each size setter checks it so it does not relayout twice,
 * and key dispatch, focus and poster visibility all branch on it. Playback start combines the play
 * status held by PlayerManager with purchase, reward-ad, preview and login checks from the data
 * manager before it prepares the player. Callers are expected to run init, then setServiceManager
 * and setDataManager, and then setVideoSeriesManager, which creates the container together with
 * the VideoDetailManager and PlayerManager.
 */
package com.ju.vod.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.sysonline.detail.entity.DetailLazyLoadResp;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.util.Tools;
import com.ju.view.exposure.ExposureManager;
import com.ju.vod.base.VideoDetailManager;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.pay.HalfPayStrategyManager;
import com.ju.vod.component.pay.IHalfScreenPayService;
import com.ju.vod.component.payment.IPriceService;
import com.ju.vod.component.playtip.IPlayerVipTipService;
import com.ju.vod.data_manager.ILoadPayStrategyListener;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.RequestCallback;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.RankItemInfo;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.DetailStickyListener;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.VodDetailVerticalGridView;
import com.ju.vod.main.detail.vod.exposeLayput.VodExposeView;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.ViewUtils;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.main.utils.VodVideoAudioLinkUtils;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.service.IErrorService;
import com.ju.vod.service.IHeadService;
import com.ju.vod.service.IPayService;
import com.ju.vod.service.IVideoDetailBufferService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDeviceUtils;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.view.VodDetailRootView;

import java.util.List;

/**
 * Serves as the IVideoDetailContext handed to the video container and VideoDetailManager, as the
 * IHeadService registered with the DetailServiceManager, and as the container's shelter-picture
 * callback. Most of its public methods forward to the child views or managers and skip the call
 * when the target is null.
 */
public class VideoDetailHeadView extends FrameLayout implements IVideoDetailContext, ContentDetailContract.OnHeaderOperateListener, DetailStickyListener, IHeadService, VodDetailVideoFrameContainer.ShelterCallBack {
    private static final String TAG = "VideoDetailHeadView";
    /**
     * Upper bound on how many other tabs may exist before the video-audio link tab is allowed. For
     * example, main feature plus clips counts 2 and passes, while main feature plus clips plus the
     * serial tab counts 3 and fails.
     */
    private static final int SHOW_VIDEO_AUDIO_LINK_MAX_TAB_SIZE = 2;
    /**
     * Compared with detailResp.hasMusicData through TextUtils.equals, so a null or any other value
     * counts as having no linked audio.
     */
    private static final String HAS_MUSIC_DATA = "1";
    private JuToolBar mHeaderToolbar;
    private DetailDataView mDetailDataView;
    private DetailVideoSeriesView mSeriesView;
    private VodExposeView mDetailVideoBorder;
    private VodDetailVerticalGridView mRootVerticalView;
    /**
     * Starts as UNKNOWN and is reset to UNKNOWN in onViewRecycle. dealSmallScreen relies on
     * UNKNOWN to mean first layout, and the setters return early when the status already equals
     * their target.
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.UNKNOWN;
    /**
     * Bound to the main looper. Data-load callbacks post their UI work here, and onDestroy removes
     * every pending message and runnable from it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private VodDetailVideoFrameContainer mVideoContainer;
    private VideoSeriesManager mVideoSeriesManager;
    private PlayerManager mPlayerManager;
    private VideoDetailDataManager mDataManager;
    private ImageView mShelterPicImageView;
    private Activity mActivity;
    private VideoDetailManager mVideoDetailManager;
    private VodDetailRootView mActivityRootView;
    private TextView mValidityDataTipsView;
    /**
     * True from the moment onOpenScreenAdStart takes over the screen until onOpenScreenAdEnd runs
     * its ad branch. While it is set, onDispatchKeyEvent sends every key to handleOpenScreenEvent.
     */
    private boolean isPlayOpenScreenAd;
    private View mPlaceholderView;
    private boolean isShowErrTip = false;
    private DetailServiceManager mServiceManager;
    /**
     * Focus captured on entering full screen and restored and cleared by onExitFullScreen.
     * clearLastFocusView drops it without restoring.
     */
    private View mLastFocusView;
    /**
     * Not part of the inflated layout; it is supplied through setImagePoster. Until it is set,
     * showPoster does nothing and the image load in setPoster has no target view.
     */
    private ImageView mIvPoster;
    private TextView mVideoTitle;
    private ImageView mVideoImageTitle;

    public VideoDetailHeadView(@NonNull Context context) {
        this(context, null);
    }

    public VideoDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When isViewAreadyExit is true, inflation is skipped, so the child references from an earlier
     * initView must still be set; onViewRecycle keeps them. onHeaderViewReady is posted rather
     * than called directly. That way it runs after the current main-thread message, by which time
     * a setVideoSeriesManager call in the same turn has created mVideoDetailManager. It is skipped
     * if the activity is already finishing.
     */
    public void init(Activity activity, boolean isViewAreadyExit) {
        mActivity = activity;
        if (!isViewAreadyExit) {
            initView();
        }
        initManager(activity);
        updateActivity(activity);
        mMainHandler.post(() -> {
            if (mVideoDetailManager != null && activity != null && !activity.isFinishing()) {
                mVideoDetailManager.onHeaderViewReady();
            }
        });
    }

    private void updateActivity(Activity activity) {
        if (mDetailDataView != null) {
            // Also passes mRootVerticalView, so setRootVerticalView has to run before init for the
            // detail-data view to receive the grid.
            mDetailDataView.setActivityAndRootView(activity, mRootVerticalView);
        }
        if (mSeriesView != null) {
            mSeriesView.setActivity(activity);
        }
        if (mVideoDetailManager != null) {
            mVideoDetailManager.setActivity(activity);
        }
    }

    /**
     * Inflates with this view as the attached parent and then resolves the child views. mIvPoster,
     * mVideoContainer and mShelterPicImageView are not part of this layout.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.vod_imp_view_video_detail, this);
        mHeaderToolbar = findViewById(R.id.vod_header_toolbar);
        mDetailDataView = findViewById(R.id.video_detail_data);
        mSeriesView = findViewById(R.id.video_detail_series_view);
        mDetailVideoBorder = findViewById(R.id.detail_video_view_border);
        mVideoTitle = findViewById(R.id.video_info_title);
        mVideoImageTitle = findViewById(R.id.video_info_image_title);
        mPlaceholderView = findViewById(R.id.view_placeholder);
    }

    public void setVideoAudioLinkListener(VideoAudioLinkListener listener) {
        if (mSeriesView != null) {
            mSeriesView.setVideoAudioLinkListener(listener);
        }
    }

    public void bindHoverEventOnView() {
        if (mDetailDataView != null) {
            mDetailDataView.bindHoverEventOnView();
        }
    }

    /**
     * Picks the episode from info's episode index, or from the playing index when info is null. If
     * a clip is playing, the clip at the playing clip index replaces it. The result is "VIP" when
     * the series manager reports that item needs payment, and "BUTTON" in every other case,
     * including when no series manager is set.
     */
    private String getFullBtnElementType(BasePlayInfo info) {
        if (mVideoSeriesManager != null) {
            int playingIndex = mVideoSeriesManager.getPlayingIndex();
            int videoIndex = info != null ? info.getEpisodeIndex() : playingIndex;
            VodContentDetailResp.VideoSourceItem videoSourceItem = mDataManager.getVideoSourceItem(videoIndex);
            VodContentDetailResp.VideoSourceItem item =
                    videoSourceItem;
            if (mVideoSeriesManager.isPlayingClipVideo()) {
                int clipIndex = mVideoSeriesManager.getPlayingClipIndex();
                item = mDataManager.getClipSourceItem(clipIndex);
            }
            boolean needForPay = mVideoSeriesManager.isNeedForPay(item);
            if (needForPay) {
                return "VIP";
            }
        }

        return "BUTTON";
    }

    private boolean isFuncSupportShortScreen() {
        // This device-ability flag decides between the small-window layouts and the
        // full-screen-only path, through isSupportSmallScreenVideo.
        return DeviceAbility.INFO.isFuncSuport(1);
    }

    private void initManager(Activity activity) {
        // Relies on mDetailVideoBorder already having been resolved by initView. Focus changes on
        // the border are forwarded to VideoDetailManager once one exists.
        mDetailVideoBorder.setOnFocusChangeListener((v, hasFocus) -> handleVideoContainerFocus(hasFocus));
    }

    /**
     * Returns one resolution code for the container's icon, and the first matching check wins in
     * this order: dolbyFeatures, isZreal, is_himax, an 8K definition, then is_4k. For example, a
     * response that matches both the dolbyFeatures check and is_4k yields "71". A 4K title whose
     * vendor is a cross-license vendor yields "". "" is also returned when there is no data
     * manager or no detail response.
     */
    private String getDetailShowResolution() {
        String showResolution = "";
        if (mDataManager != null) {
            VodContentDetailResp contentDetailResp = mDataManager.getDetailResp();
            if (contentDetailResp == null) {
                return "";
            }
            if (ContentDetailUtils.isDolbyVision(contentDetailResp.dolbyFeatures)) {
                showResolution = "71";
            } else if (mDataManager != null && mDataManager.isZreal()) {
                showResolution = "81";
            } else if (ContentDetailUtils.isHimax(contentDetailResp.is_himax)) {
                showResolution = "91";
            } else if (ContentDetailUtils.is8K(contentDetailResp.definition)) {
                showResolution = "61";
            } else if (ContentDetailUtils.is4k(contentDetailResp.is_4k == 1)) {
                String venderId = mDataManager.getVenderId();
                LogUtil.d(TAG, "showResolutionIcon VendorId:", venderId);
                if (!StatInfoGeneratorUtil.isCrossLicense(venderId)) {
                    showResolution = "51";
                }
            }
        }
        return showResolution;
    }

    /**
     * Clears per-content state so the view can be bound to another item. The series and player
     * managers are released, and the container's callbacks to this view are unhooked.
     */
    public void onViewRecycle() {
        //清理数据
        mVideoDetailManager = null;
        mScreenStatus = StatusManager.ScreenStatus.UNKNOWN;
        isShowErrTip = false;
        //截图逻辑
        onHideShelterPic();

        if (mHeaderToolbar != null) {
            mHeaderToolbar.setTitle("");
            mHeaderToolbar.setUrlInTitle("");
            mHeaderToolbar.removeAllViews();
        }
        if (mDetailDataView != null) {
            mDetailDataView.onViewRecycle();
        }
        if (mSeriesView != null) {
            mSeriesView.onViewRecycle();
            mSeriesView.setRootVerticalView(null, null);
            mSeriesView.setVisibility(GONE);
        }
        setOnFocusChangeListener(null);
        setAccessibilityDelegate(null);
        // Replaces the layout params with a new RecyclerView.LayoutParams built from the old one.
        // The size and margins carry over into a fresh instance.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof RecyclerView.LayoutParams) {
            setLayoutParams(new RecyclerView.LayoutParams(lp));
        }

        if (mVideoContainer != null) {
            mVideoContainer.setShelterCallBack(null);
            mVideoContainer.setVideoDetailContext(null);
            mVideoContainer.setServiceManager(null);
            mVideoContainer = null;
        }
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.release();
            mVideoSeriesManager = null;
        }
        if (mPlayerManager != null) {
            mPlayerManager.release();
            mPlayerManager = null;
        }
        if (mShelterPicImageView != null) {
            mShelterPicImageView = null;
        }
        if (mVideoTitle != null) {
            mVideoTitle.setText(null);
            // Restores the title text size to dimen_66 in pixels.
            mVideoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.dimen_66));
        }
        if (mVideoImageTitle != null) {
            mVideoImageTitle.setImageDrawable(null);
        }
    }

    private void handleVideoContainerFocus(boolean isfoucs) {
        if (mVideoDetailManager != null) {
            mVideoDetailManager.handleVideoContainerFocus(isfoucs);
        }
    }

    /**
     * Creates the container only once; later calls only log. It starts at the medium geometry
     * (1312 by 738 with a 608 left margin), but mScreenStatus is left unchanged so dealSmallScreen
     * can still choose the first state. mVideoSeriesManager must be non-null here. The detail
     * manager and player manager are created only if absent, and the player manager is bound to
     * this container's video view.
     */
    private void addVideoContainerView() {
        if (mVideoContainer == null) {
            // An activity context is preferred for the container and VideoDetailManager; the
            // view's own context is used only when mActivity is null.
            Context context = mActivity != null ? mActivity : getContext();
            mVideoContainer = new VodDetailVideoFrameContainer(context);
            mVideoContainer.setShelterCallBack(this);
            mVideoContainer.setVideoDetailContext(this);
            mVideoContainer.setServiceManager(mServiceManager);
            mVideoContainer.setShowResolution(getDetailShowResolution());
            int width = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_1312);
            int height = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_738);
            LayoutParams layoutParams = new LayoutParams(width, height);
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_608);
            mVideoContainer.setLayoutParams(layoutParams);
            mVideoSeriesManager.addVideoFrameLayoutContainer(mVideoContainer);
            mVideoContainer.setBackgroundColor(0xff000000);
            if (mVideoDetailManager == null) {
                mVideoDetailManager = new VideoDetailManager(context, this, mVideoContainer);
                if (mDetailDataView != null) {
                    mDetailDataView.setVideoDetailManager(mVideoDetailManager);

                }
            }
            if (mPlayerManager == null) {
                mPlayerManager = new PlayerManager(mVideoContainer.getVideoView(), mVideoDetailManager);
            }
        } else {
            LogUtil.i(TAG, "mVideoContainer != null");
        }
    }

    public void onStart() {
        if (mVideoDetailManager != null) {
            mVideoDetailManager.onStart();
        }
    }


    public void onResume() {
        if (mVideoDetailManager != null) {
            mVideoDetailManager.onResume();
        }
        // Besides resuming the manager, this refreshes the appointment state shown by the
        // detail-data view on every resume.
        if (mDetailDataView != null) {
            mDetailDataView.updateAppoint();
        }
    }

    /**
     * The focus view is recorded after the manager is paused so that DetailDataView can restore it
     * later.
     */
    public void onPause(View focusView) {
        if (mVideoDetailManager != null) {
            mVideoDetailManager.onPause();
        }
        recordFocusView(focusView);
    }

    public void recordFocusView(View focusView) {
        if (mDetailDataView != null) {
            mDetailDataView.recordFocusView(focusView);
        }
    }

    public void onStop() {
        if (mVideoDetailManager != null) {
            mVideoDetailManager.onStop();
        }
    }

    /**
     * Teardown order: the manager is destroyed, then IHeadService is unregistered so other
     * components no longer resolve this view, then the container is detached and the references
     * are dropped. Removing all handler messages last cancels posted work such as
     * onHeaderViewReady, the delayed ad takeover and the delayed unbought-play check.
     */
    public void onDestroy() {
        if (mVideoDetailManager != null) {
            mVideoDetailManager.onDestroy();
            mVideoDetailManager = null;
        }

        if (mServiceManager != null) {
            mServiceManager.unregisterService(IHeadService.class);
            mServiceManager = null;
        }
        ViewUtils.removeFromParent(mVideoContainer);
        mVideoContainer = null;
        mDataManager = null;
        mActivity = null;
        if (mDetailDataView != null) {
            mDetailDataView.onParentDestroy();
        }

        if (mSeriesView != null) {
            mSeriesView.onParentDestroy();
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Gives both the manager and the detail-data view the info about to be played. handleStartPlay
     * calls this before it decides whether to play or show a pay tip.
     */
    public void beforeVideoPlay(BasePlayInfo info) {
        if (mVideoDetailManager != null) {
            mVideoDetailManager.beforeVideoPlay(info);
        }
        if (mDetailDataView != null) {
            mDetailDataView.beforeVideoPlay(info);
        }
    }

    /**
     * Interface method with an empty body in this view.
     */
    @Override
    public void updatePayReportExtra(String extra, boolean isWelfareTab) {
    }

    /**
     * Acts only in full screen: it shrinks the video to 1230 by 1080 and moves it to the right.
     * The container's own layout params are not touched, so resetToFullScreenSize can restore the
     * video size.
     */
    public void setFullScreenRightSize() {
        if (mVideoContainer != null) {
            if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
                int fullHeight = ResourceUtils.getDimen(R.dimen.dimen_1080);
                int fullWidth = ResourceUtils.getDimen(R.dimen.dimen_1230);
                mVideoContainer.setVideoScreenSize(fullWidth, fullHeight, mScreenStatus, true);
                mVideoContainer.setVideoPositionRight();
            }
        }
    }

    /**
     * Starts from 1920 by 1080 in dimension units, uses the real screen size when Tools returns at
     * least two values, and scales both sides to 80% with truncation. For example, 1920 by 1080
     * becomes 1536 by 864, centred. Only this view's status and the container are updated; the
     * series and detail managers are not told of the switch.
     */
    public void setFullScreen80Size() {
        if (mVideoContainer != null) {
            int fullHeight = ResourceUtils.getDimen(R.dimen.dimen_1080);
            int fullWidth = ResourceUtils.getDimen(R.dimen.dimen_1920);
            int[] screenSize = Tools.getScreenSize(getContext());
            if (screenSize.length >= 2) {
                fullWidth = screenSize[0];
                fullHeight = screenSize[1];
            }
            fullWidth = (int) (fullWidth * 0.8);
            fullHeight = (int) (fullHeight * 0.8);
            LogUtil.i(TAG, "setFullScreen80Size: width=", fullWidth,
                    ",height=", fullHeight);
            mScreenStatus = StatusManager.ScreenStatus.FULL_SCREEN;
            mVideoContainer.setVideoScreenSize(fullWidth, fullHeight, mScreenStatus, true);
            LayoutParams layoutParams = new LayoutParams(fullWidth, fullHeight, Gravity.CENTER);
            mVideoContainer.setLayoutParams(layoutParams);
            mVideoContainer.requestLayout();
        }
    }

    private IPlayerVipTipService getVipTipService() {
        DetailServiceManager manager = getServiceManager();
        if (manager != null) {
            return manager.getService(IPlayerVipTipService.class);
        }
        return null;
    }

    private IVideoDetailBufferService getBufferService() {
        DetailServiceManager manager = getServiceManager();
        if (manager != null) {
            return manager.getService(IVideoDetailBufferService.class);
        }
        return null;
    }

    /**
     * Restores the 1920 by 1080 video size after setFullScreenRightSize. It does nothing outside
     * full screen.
     */
    public void resetToFullScreenSize() {
        if (mVideoContainer != null) {
            if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
                int fullHeight = ResourceUtils.getDimen(R.dimen.dimen_1080);
                int fullWidth = ResourceUtils.getDimen(R.dimen.dimen_1920);
                mVideoContainer.setVideoScreenSize(fullWidth, fullHeight, mScreenStatus, true);
            }
        }
    }

    @Override
    public void changeToFullScreenRight() {
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.changeFullScreenRightSize();
        }
    }

    @Override
    public void resetToFullScreen() {
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.resetToFullScreen();
        }
    }

    /**
     * Records the current focus first, which happens even when the view is already full screen.
     * The layout change runs only when the status is not already FULL_SCREEN: the status is set
     * before the series manager, the container and the detail manager are told, the toolbar is
     * hidden and the activity's content container is switched. The trailing steps run on every
     * call: popups are dismissed, the list is scrolled to the top and exposure tracing stops.
     */
    public void setFullScreenSize() {
        onEnterFullScreen();
        LogUtil.d(TAG, "setFullScreenSize() mScreenStatus =", mScreenStatus);
        if (mVideoContainer != null) {
            if (mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
                int frameHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_1080);
                int frameWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_1920);

                LayoutParams layoutParams = new LayoutParams(frameWidth, frameHeight);
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                mVideoContainer.setLayoutParams(layoutParams);
                mScreenStatus = StatusManager.ScreenStatus.FULL_SCREEN;
                if (mVideoSeriesManager != null) {
                    mVideoSeriesManager.setScreenStatus(mScreenStatus);
                }
                mVideoContainer.setVideoScreenSize(frameWidth, frameHeight, mScreenStatus, true);
                if (mVideoDetailManager != null) {
                    mVideoDetailManager.switchScreenStatus(StatusManager.ScreenStatus.FULL_SCREEN);
                    mVideoDetailManager.setVideoScreenSize(frameWidth, frameHeight);
                }

                // Without small-screen support, dealSmallScreen may have hidden the container, so
                // it is made visible again here.
                if (!isSupportSmallScreenVideo()) {
                    mVideoContainer.setVisibility(VISIBLE);
                }
                if (mHeaderToolbar != null) {
                    mHeaderToolbar.setVisibility(View.GONE);
                }
                setContentContainerView(mScreenStatus);
            }
        }
        if (mDetailDataView != null) {
            mDetailDataView.setRankTitleVoiceTag(true);
            mDetailDataView.dismissPopSubTitle();
        }
        if (mSeriesView != null) {
            mSeriesView.dismissPopSubTitle();
            mSeriesView.switchScreenStatus(StatusManager.ScreenStatus.FULL_SCREEN);
        }
        scrollToTop();
        stopTrace();
    }

    /**
     * Uses the application context for the 1312 by 738 frame. The layout change runs only when the
     * status is not already DETAIL_SMALL_SCREEN. Exposure tracing restarts only when coming from
     * FULL_SCREEN or MINI_SCREEN, not from UNKNOWN, which pairs it with the stopTrace in
     * setFullScreenSize. Focus is restored through onExitFullScreen after the new layout is
     * applied. The coupon popup is requested on every call, even when no size change happens.
     */
    public void setMediumSize() {
        LogUtil.d(TAG, "setMediumSize() mScreenStatus=", mScreenStatus, ",mVideoContainer = ", mVideoContainer);
        if (mVideoContainer != null) {
            if (mScreenStatus != StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                Context context = JuApplication.sContext;
                int frameWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen_1312);
                int frameHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_738);
                LayoutParams layoutParams = new LayoutParams(frameWidth, frameHeight);
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_608);
                mVideoContainer.setLayoutParams(layoutParams);
                if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN || mScreenStatus == StatusManager.ScreenStatus.MINI_SCREEN) {
                    startTrace();
                }
                mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
                if (mVideoSeriesManager != null) {
                    mVideoSeriesManager.setScreenStatus(mScreenStatus);
                }
                mVideoContainer.setVideoScreenSize(frameWidth, frameHeight, mScreenStatus, true);

                if (mVideoDetailManager != null) {
                    mVideoDetailManager.switchScreenStatus(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
                    mVideoDetailManager.setVideoScreenSize(frameWidth, frameHeight);
                }
                if (mHeaderToolbar != null) {
                    mHeaderToolbar.setVisibility(View.VISIBLE);
                }
                setContentContainerView(mScreenStatus);
                onExitFullScreen();
                showPoster(false);
            }
        }
        if (mDetailDataView != null) {
            mDetailDataView.setRankTitleVoiceTag(false);
            mDetailDataView.showCouponPopupWindow();
        }
        if (mSeriesView != null) {
            mSeriesView.switchScreenStatus(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
        }
    }

    /**
     * Places a 493 by 278 window at the top right, inset by 36 from the top and from the right
     * edge. The left margin is 1920 − 36 − 493, which is 1391 when the dimensions equal pixels.
     * Unlike setMediumSize, it neither shows the toolbar nor restores focus.
     */
    public void setMinimumSize() {
        if (mVideoContainer != null) {
            if (mScreenStatus != StatusManager.ScreenStatus.MINI_SCREEN) {
                int frameWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_493);
                int frameHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_278);

                LayoutParams layoutParams = new LayoutParams(frameWidth, frameHeight);
                layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_36);
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_1920) - getResources().getDimensionPixelOffset(R.dimen.dimen_36) - frameWidth;
                mVideoContainer.setLayoutParams(layoutParams);

                LogUtil.i(TAG, "changeVideoFrameLayoutStatus(), frameWidth: ", frameWidth, ", frameHeight: ", frameHeight);

                mScreenStatus = StatusManager.ScreenStatus.MINI_SCREEN;
                if (mVideoSeriesManager != null) {
                    mVideoSeriesManager.setScreenStatus(mScreenStatus);
                }
                mVideoContainer.setVideoScreenSize(frameWidth, frameHeight, mScreenStatus, true);
                if (mVideoDetailManager != null) {
                    mVideoDetailManager.switchScreenStatus(StatusManager.ScreenStatus.MINI_SCREEN);
                    mVideoDetailManager.setVideoScreenSize(frameWidth, frameHeight);
                }
                if (mSeriesView != null) {
                    mSeriesView.switchScreenStatus(StatusManager.ScreenStatus.MINI_SCREEN);
                }
                if (mDetailDataView != null) {
                    mDetailDataView.setRankTitleVoiceTag(false);
                }
                setContentContainerView(mScreenStatus);
            }
        }
    }

    /**
     * The grid is also used for scrolling to the top and for exposure tracing. DetailDataView
     * receives it only through updateActivity inside init.
     */
    public void setRootVerticalView(@NonNull VodDetailVerticalGridView verticalGridView) {
        mRootVerticalView = verticalGridView;
        if (mSeriesView != null) {
            mSeriesView.setRootVerticalView(verticalGridView, this);
        }
    }

    public void setActivityRootView(VodDetailRootView activityRootView) {
        mActivityRootView = activityRootView;
    }

    public void startTrace() {
        ExposureManager.startTrace(mActivity, mRootVerticalView);
    }

    public void stopTrace() {
        ExposureManager.stopTrace(mActivity, mRootVerticalView);
    }

    /**
     * Runs only when the page shows details. The callback ignores its success flag and reads the
     * rank list on the main thread. Only the first tab becomes the rank info, and the exposure
     * state is refreshed right after. The null check inside the post covers an onDestroy that ran
     * before the post executed.
     */
    public void loadRankAndStickyHeaderData() {
        if (mDataManager != null && mDataManager.needShowDetail()) {
            LogUtil.d(TAG, "loadRankAndStickyHeaderData");
            mDataManager.loadRankAndStickyHeaderData(getDetailVipDataInfo(), new RequestCallback() {
                @Override
                public void onFinish(boolean success) {
                    mMainHandler.post(() -> {
                        if (mDataManager != null) {
                            List<DetailLazyLoadResp.ItemTab> items = mDataManager.getRankList();
                            if (items != null && items.size() > 0) {
                                DetailLazyLoadResp.ItemTab tab = items.get(0);
                                if (tab != null) {
                                    setRankInfo(new RankItemInfo(tab.columnId, tab.columnTitleFir, tab.columnTitleSec, tab.rank));
                                    VodExposureUtil.changeContinuousStateImmediately(mActivity, mRootVerticalView);
                                }
                            }
                        }
                    });
                }
            }, null);
        }
    }

    /**
     * On success, the poster refresh is posted to the main thread by refreshPosterUi. Failure is
     * only logged.
     */
    public void loadPayStrategyData() {
        if (mDataManager != null) {
            LogUtil.d(TAG, "loadPayStrategyData");
            mDataManager.loadPayStrategyData(new ILoadPayStrategyListener() {
                @Override
                public void onSuccess(MarketCouponInfo info) {
                    LogUtil.d(TAG, "loadPayStrategyData onSuccess info=", info != null);
                    refreshPosterUi();
                }

                @Override
                public void onFailure() {
                    LogUtil.i(TAG, "loadPayStrategyData onFailure");
                }
            });
        }
    }


    /**
     * The success callback skips everything while a payment is in progress. It snapshots
     * mDataManager into a local before reading the strategy, and only the view update is posted.
     * The poster is initialised when the strategy allows an H5 pay jump. Otherwise, both for a
     * strategy without that jump and for no strategy at all, it is initialised only when
     * getPostState() returns 1.
     */
    public void loadModulePayStrategyData() {
        if (mDataManager != null) {
            mDataManager.loadModulePayStrategyData(false, new ILoadPayStrategyListener() {
                @Override
                public void onSuccess(MarketCouponInfo info) {
                    final DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
                    if (playStatusInfo != null && playStatusInfo.isPaying) {
                        return;
                    }
                    final VideoDetailDataManager dataManager = mDataManager;
                    if (dataManager == null) {
                        return;
                    }
                    final MarketCouponInfo.DataInfo dataInfo = dataManager.getPayStrategy(2);
                    if (mDetailDataView == null) {
                        return;
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dataInfo != null) {
                                if (ContentDetailUtils.isCanJumpH5Pay(dataInfo)) {
                                    mDetailDataView.initVipActivityPoster();
                                } else if (mDetailDataView.getPostState() == 1) {
                                    mDetailDataView.initVipActivityPoster();
                                }
                            } else {
                                if (mDetailDataView.getPostState() == 1) {
                                    mDetailDataView.initVipActivityPoster();
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }


    /**
     * Posted to the main thread. Unlike loadModulePayStrategyData, this initialises the poster
     * only when a strategy exists and allows an H5 pay jump, with no post-state fallback.
     */
    public void refreshPosterUi() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDataManager == null) {
                    return;
                }
                MarketCouponInfo.DataInfo payStrategyData = mDataManager.getPayStrategy(2);
                if (payStrategyData != null) {
                    if (mDetailDataView != null && ContentDetailUtils.isCanJumpH5Pay(payStrategyData)) {
                        mDetailDataView.initVipActivityPoster();
                    }
                }
            }
        });
    }

    public DetailPlayStatusInfo getPlayStatusInfo() {
        if (mPlayerManager != null) {
            return mPlayerManager.getPlayStatusInfo();
        }
        return null;
    }

    /**
     * Null when there is no service manager or no IPriceService; the value is passed through to
     * the rank loader.
     */
    private VipPayDataInfo getDetailVipDataInfo() {
        VipPayDataInfo payDataInfo = null;
        if (mServiceManager != null) {
            IPriceService priceService = mServiceManager.getService(IPriceService.class);
            if (priceService != null) {
                payDataInfo = priceService.getPayDataInfo();
            }
        }
        return payDataInfo;
    }

    @Override
    public StatusManager.ScreenStatus getScreenStatus() {
        return mScreenStatus;
    }

    /**
     * Replays the currently playing video id through the series manager, passing -1 as the index.
     */
    @Override
    public void changeToFullScreen() {
        if (mVideoSeriesManager != null) {
            String id = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);
            mVideoSeriesManager.replayAndToFullScreen(-1, id);
        }
    }

    @Override
    public void changeToMediumScreen() {
        setMediumSize();
    }

    @Override
    public VideoDetailDataManager getVideoDetailDataManager() {
        return mDataManager;
    }

    /**
     * The series manager receives the data manager only in setVideoSeriesManager, so this must run
     * first for it to be passed on.
     */
    public void setDataManager(VideoDetailDataManager dataManager) {
        mDataManager = dataManager;
        if (mDetailDataView != null) {
            mDetailDataView.setDataManager(mDataManager);
        }
    }

    /**
     * With a valid tile and details enabled, the data view is shown and filled from the tile.
     * Otherwise it is hidden only when details are not needed. For example, an invalid tile with
     * details enabled leaves the view visible but unfilled.
     */
    public void setDataFromTile() {
        if (mDetailDataView != null) {
            LogUtil.d(TAG, "isInvalidTileShowBean=",
                    mDataManager.isInvalidTileShowBean(), ",needShowDetail()=", mDataManager.needShowDetail());
            if (mDataManager != null && !mDataManager.isInvalidTileShowBean() && mDataManager.needShowDetail()) {
                mDetailDataView.setVisibility(VISIBLE);
                mDetailDataView.setDetailFromTile();
            } else {
                if (!mDataManager.needShowDetail()) {
                    mDetailDataView.setVisibility(View.GONE);
                } else {
                    mDetailDataView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * The resolution code is recomputed because the detail response is now loaded, and the price
     * service refreshes its VIP info. The layout is chosen and the manager is told of the result
     * only when isNeedSmall is false; when it is true, the current size is kept.
     */
    public void loadDetailDataSuccess(boolean isRequestCreated, boolean isNeedSmall) {
        if (mVideoContainer != null) {
            mVideoContainer.setShowResolution(getDetailShowResolution());
        }
        if (mServiceManager != null) {
            IPriceService priceService = mServiceManager.getService(IPriceService.class);
            if (priceService != null) {
                priceService.setVipInfo();
            }
        }
        if (mDetailDataView != null) {
            mDetailDataView.loadDetailDataSuccess(isRequestCreated);
        }
        if (!isNeedSmall) {
            dealSmallScreen();
            if (mVideoDetailManager != null) {
                mVideoDetailManager.onLoadDetailDataResult(isRequestCreated);
            }
        }
    }

    public void setNetWorkStatus(boolean isConnected) {
        if (mVideoDetailManager != null) {
            mVideoDetailManager.setNetWorkStatus(isConnected);
        }
    }

    /**
     * Without small-screen support, the poster is shown and full screen is entered. If full screen
     * was reached the poster is hidden again; otherwise the container is hidden. With support, a
     * page without details goes full screen, a header scrolled above the screen gets the poster
     * and the mini window, and otherwise the poster is hidden and the medium size is applied only
     * when the status is still UNKNOWN. That last rule means a reload keeps whatever size is
     * current.
     */
    private void dealSmallScreen() {
        if (!isSupportSmallScreenVideo()) {
            showPoster(true);
            setVideoBorderFocusable();
            setFullScreenSize();
            if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
                showPoster(false);
            } else {
                hideVideoContainer();
            }
        } else {
            setVideoBorderFocusable();
            boolean needShowBannerView = needShowBannerView();
            LogUtil.d(TAG, "dealSmallScreen mScreenStatus=", mScreenStatus, ",needShowBannerView()=", needShowBannerView);
            if (mDataManager != null && !mDataManager.needShowDetail()) {
                setFullScreenSize();
                showPoster(false);
            } else if (needShowBannerView) {
                showPoster(true);
                setMinimumSize();
            } else {
                showPoster(false);
                if (mScreenStatus == StatusManager.ScreenStatus.UNKNOWN) {
                    if (mDataManager.needShowDetail()) {
                        setMediumSize();
                    }

                }
            }
        }
    }

    /**
     * Only asks DetailDataView to set its voice-tag description.
     */
    public void setVideoBorderFocusable() {
        if (mDetailDataView != null) {
            mDetailDataView.setVoiceTagDescribe();
        }
    }

    /**
     * Other views are made focusable before the container disappears so that focus has somewhere
     * to go.
     */
    public void hideVideoContainer() {
        if (mVideoContainer != null) {
            setOtherViewFocusable();
            mVideoContainer.setVisibility(GONE);
        }
    }

    /**
     * Lets both child views pass focus to their descendants again and shows the data view's
     * subtitle popup.
     */
    @Override
    public void setOtherViewFocusable() {
        mDetailDataView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mSeriesView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mDetailDataView.showPopSubTitle();
        mDetailDataView.setFocusable(true);
        mSeriesView.setFocusable(true);
    }

    @Override
    public void updateRemindBtn(boolean hasAppoint) {
        if (mDetailDataView != null) {
            mDetailDataView.updateRemindBtn(hasAppoint);
        }
    }

    /**
     * Waits 600 ms when DeviceUtils.isNova() is true and 250 ms otherwise. The takeover happens
     * only if no half-screen pay dialog is pending, the user has not pressed a key and a series
     * manager exists. The flag is set before the layout changes so that key handling switches to
     * the ad path immediately. The ad and buffer services are told FULL_SCREEN before the 80% size
     * is applied.
     */
    @Override
    public void onOpenScreenAdStart() {
        int delayTime;
        if (DeviceUtils.isNova()) {
            delayTime = 600;
        } else {
            delayTime = 250;
        }

        LogUtil.i(TAG, "onOpenScreenAdStart: delayTime=", delayTime);
        mMainHandler.postDelayed(() -> {
            boolean needShowDialog = false;
            IHalfScreenPayService payService = getHalfScreenPayService();
            if (payService != null && payService.needShowHalfPayDialog()) {
                needShowDialog = true;
            }

            boolean hasUserPressKey = HalfPayStrategyManager.isHasUserPressKey();
            LogUtil.i(TAG, "onOpenScreenAdStart: needShowPayDialog=", needShowDialog, ", hasUserPressKey=", hasUserPressKey,
                    ",mVideoSeriesManager=", mVideoSeriesManager);
            if (!needShowDialog && !hasUserPressKey && mVideoSeriesManager != null) {
                isPlayOpenScreenAd = true;
                showPoster(true);
                mVideoSeriesManager.showOpenScreenBg(true);
                switchAdScreenStatus(StatusManager.ScreenStatus.FULL_SCREEN);
                switchBufferScreenStatus(StatusManager.ScreenStatus.FULL_SCREEN);
                setFullScreen80Size();
                if (mDetailDataView != null) {
                    mDetailDataView.dismissPopSubTitle();
                }
            }
        }, delayTime);
    }

    /**
     * 同步广告播放与视频的全屏小屏状态
     *
     * @param screenStatus
     */
    private void switchAdScreenStatus(StatusManager.ScreenStatus screenStatus) {
        // The ad flag passed to the service is true only for FULL_SCREEN, so the
        // DETAIL_SMALL_SCREEN call from onOpenScreenAdEnd clears it.
        IPlayerVipTipService service = getVipTipService();
        if (service != null) {
            service.setPlayOpenScreenAd(screenStatus == StatusManager.ScreenStatus.FULL_SCREEN);
            service.onSwitchScreenStatus(screenStatus);
        }
    }

    /**
     * 同步缓冲与视频的全屏小屏状态
     *
     * @param screenStatus
     */
    private void switchBufferScreenStatus(StatusManager.ScreenStatus screenStatus) {
        IVideoDetailBufferService service = getBufferService();
        if (service != null) {
            service.onSwitchScreenStatus(screenStatus);
        }
    }

    /**
     * The first-in-page mark is cleared even on the early return, and that return leaves
     * isPlayOpenScreenAd unchanged. In the ad branch, the status and the 1312 by 738 medium
     * geometry are set directly instead of through setMediumSize, so the series and detail
     * managers are not notified here. The validity popup is then shown.
     */
    @Override
    public void onOpenScreenAdEnd() {
        LogUtil.i(TAG, "onOpenScreenAdEnd: isPlayOpenScreenAd=", isPlayOpenScreenAd);
        resetOpenScreenFirstInPage();
        if (mVideoContainer == null || mVideoSeriesManager == null) {
            LogUtil.i(TAG, "onOpenScreenAdEnd: mVideoContainer=", mVideoContainer);
            return;
        }

        if (isPlayOpenScreenAd) {
            mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
            switchAdScreenStatus(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
            switchBufferScreenStatus(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
            showPoster(false);
            mVideoSeriesManager.showOpenScreenBg(false);
            Context context = JuApplication.sContext;
            int frameWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen_1312);
            int frameHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_738);
            LayoutParams layoutParams = new LayoutParams(frameWidth, frameHeight);
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_608);
            mVideoContainer.setVideoScreenSize(frameWidth, frameHeight, mScreenStatus, true);
            mVideoContainer.setLayoutParams(layoutParams);
            if (mDetailDataView != null) {
                mDetailDataView.showValidityPopupWindow();
            }
        }
        isPlayOpenScreenAd = false;
    }

    /**
     * Does nothing without a root view or with empty tips. The TextView is created once and
     * reused. It is removed from any parent before being re-added to the activity root, so
     * repeated calls never attach it twice. It is right-aligned, 1220 wide, with a 700 top margin
     * and a 96 right margin.
     */
    @Override
    public void showValidityDataTipsView(String tips) {
        if (mActivityRootView == null) {
            return;
        }
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        if (mValidityDataTipsView == null) {
            mValidityDataTipsView = new TextView(getContext());
            mValidityDataTipsView.setTextColor(getResources().getColor(R.color.vod_imp_color_ffffff_60));
            mValidityDataTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_24));
            mValidityDataTipsView.setGravity(Gravity.RIGHT);
        }
        ViewUtils.removeFromParent(mValidityDataTipsView);
        mValidityDataTipsView.setText(tips);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.dimen_1220),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ResourceUtils.getDimen(R.dimen.dimen_700);
        layoutParams.rightMargin = ResourceUtils.getDimen(R.dimen.dimen_96);
        layoutParams.gravity = Gravity.RIGHT;
        mActivityRootView.addView(mValidityDataTipsView, layoutParams);
    }

    @Override
    public void hideValidityDataTipsView() {
        if (mValidityDataTipsView != null) {
            ViewUtils.removeFromParent(mValidityDataTipsView);
        }
    }

    private IHalfScreenPayService getHalfScreenPayService() {
        DetailServiceManager manager = getServiceManager();
        if (manager != null) {
            return manager.getService(IHalfScreenPayService.class);
        }
        return null;
    }

    /**
     * Returns the same result as isFuncSupportShortScreen.
     */
    private boolean isSupportSmallScreenVideo() {
        if (isFuncSupportShortScreen()) {
            return true;
        } else {
            return false;
        }
    }

    public void removeTidbitsTab() {
        if (mSeriesView != null) {
            mSeriesView.removeTidbitsTab();
        }
    }

    /**
     * Builds the tab list in this order: main feature, then clips, then tidbits. The clip tab is
     * bound early only when dataIsOk() is false. When columnSerialType is 2, the clip tab is added
     * again, the clip view is added and bound, and the play icon on the main series is turned off.
     * The audio-link tab is considered only when there is no serial. The display template is 0
     * when there is no detail response.
     */
    public void updateSeriesView(int columnSerialType, int index) {
        LogUtil.d(TAG, "updateSeriesView");
        if (mSeriesView != null && mDataManager != null) {
            //1.正片
            mSeriesView.addTabData(1);

            //2.花絮
            if (mDataManager.hasClipVideos()) {
                mSeriesView.addTabData(3);

                if (!mDataManager.dataIsOk()) {
                    bindClipSeriesView();
                }
            }

            //3.彩蛋
            if (mDataManager.isNeedShowTidbitsTab()) {
                mSeriesView.addTabData(2);
            }

            if (columnSerialType == 2) {
                //会跳转到花絮，需要把花絮放第一
                if (mDataManager.hasClipVideos()) {
                    mSeriesView.addTabData(3);
                    mSeriesView.addClipView();
                    bindClipSeriesView();
                }
            }
            if (TextUtils.isEmpty(mDataManager.getSerial())) {
                addVideoAudioLinkTab();
            }

            mSeriesView.refreshTab(columnSerialType);

            int displayTemplate = 0;
            VodContentDetailResp contentDetailResp;
            if (mDataManager != null) {
                contentDetailResp = mDataManager.getDetailResp();
                if (contentDetailResp != null) {
                    displayTemplate = contentDetailResp.display_template;
                }
            }
            bindSeriesView(displayTemplate, index, columnSerialType != 2);
            if (mDataManager.getClipAndSeriesSize() <= 1 && TextUtils.isEmpty(mDataManager.getSerial())//剧集大于1，花絮绑定数据，平台绑定数据
                    && !mSeriesView.hasVideoAudioLinkTab()) {
                mSeriesView.setVisibility(View.GONE);
            } else {
                mSeriesView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addVideoAudioLinkTab() {
        if (canShowVideoAudioLinkTab()) {
            mSeriesView.addTabData(5);
        }
    }

    /**
     * Returns false with no data manager or an empty music IP id. Otherwise it counts the main tab
     * plus clips, tidbits and serial. For example, main plus tidbits counts 2 and can pass, while
     * adding a serial makes 3 and fails. The media must also have music data, music must be
     * supported and the link switch must be on.
     */
    public boolean canShowVideoAudioLinkTab() {
        if (mDataManager == null) {
            LogUtil.e(TAG, "mDataManager is null");
            return false;
        }
        if (TextUtils.isEmpty(mDataManager.getMusicRelatedIpId())) {
            LogUtil.i(TAG, "videoAudioLink musicRelatedIp is null");
            return false;
        }

        int tabSize = 1; //正片一定有
        if (mDataManager.hasClipVideos()) { //花絮
            tabSize += 1;
        }
        if (mDataManager.isNeedShowTidbitsTab()) { //彩蛋
            tabSize += 1;
        }
        if (!TextUtils.isEmpty(mDataManager.getSerial())) { //平台
            tabSize += 1;
        }

        return mediaHasLinkAudio()
                && VodVideoAudioLinkUtils.supportMusic()
                && VodVideoAudioLinkUtils.videoAudioLinkSwitchStatus()
                && tabSize <= SHOW_VIDEO_AUDIO_LINK_MAX_TAB_SIZE;
    }

    /**
     * Only hasMusicData equal to HAS_MUSIC_DATA counts; a missing response or any other value
     * gives false.
     */
    private boolean mediaHasLinkAudio() {
        if (mDataManager != null) {
            VodContentDetailResp detailResp = mDataManager.getDetailResp();
            if (detailResp != null && TextUtils.equals(detailResp.hasMusicData, HAS_MUSIC_DATA)) {
                LogUtil.d(TAG, "canAddVideoAudioLinkTab hasMusicData 1");
                return true;
            }
        }

        return false;
    }

    /**
     * Binds series tab 3 with the response's update tip as subtitle, and only when clips exist.
     */
    private void bindClipSeriesView() {
        if (mDataManager != null) {
            VodContentDetailResp detailResp = mDataManager.getDetailResp();
            if (detailResp != null) {
                String subTitle = detailResp.console_update_tip;
                boolean hasClipVideos = mDataManager.hasClipVideos();
                LogUtil.d(TAG, "bindClipSeriesView() subtitle=" + subTitle + ", hasClipVideos=" + hasClipVideos);
                if (hasClipVideos) {
                    mSeriesView.setData(3, subTitle);
                }
            }
        }
    }

    /**
     * Picks the first argument of setData. Template 2 gives 1 and template 3 gives 0. For any
     * other template, a variety or sport category gives 0, category 1004 or 1008 gives 2, and
     * anything else gives 1. For example, template 0 with a sport category gives 0. Nothing is
     * bound without a detail response.
     */
    private void bindSeriesView(int displayTemplate, int index, boolean showPlayIcon) {
        VodContentDetailResp contentDetailResp = null;
        if (mDataManager != null) {
            contentDetailResp = mDataManager.getDetailResp();
        }
        if (contentDetailResp != null) {
            int categoryId = contentDetailResp.category_id;
            LogUtil.i(TAG, "bindSeriesView(), displayTemplate: ", displayTemplate);
            String subTitle = contentDetailResp.console_update_tip;
            switch (displayTemplate) {
                case 2:
                    mSeriesView.setData(1, index, subTitle, showPlayIcon);
                    break;
                case 3:
                    mSeriesView.setData(0, index, subTitle, showPlayIcon);
                    break;
                default:
                    if (ContentDetailUtils.isVarietyCategory(categoryId) || ContentDetailUtils.isSport(categoryId)) {
                        mSeriesView.setData(0, index, subTitle, showPlayIcon);
                    } else if (categoryId == 1004 || categoryId == 1008) {
                        mSeriesView.setData(2, index, subTitle, showPlayIcon);
                    } else {
                        mSeriesView.setData(1, index, subTitle, showPlayIcon);
                    }
                    break;
            }
        }
    }

    @Override
    public StatusManager.ScreenStatus getVideoScreenStatus() {
        return mScreenStatus;
    }

    @Override
    public boolean isVideoFullScreen() {
        return mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN;
    }

    /**
     * Focuses the detail-data view's first operation view, not the border itself. Nothing happens
     * if there is no such view.
     */
    public void videoBorderRequestFocus() {
        if (mDetailDataView != null) {
            View focusView = mDetailDataView.getFirstOperationView();
            if (focusView != null) {
                if (JuHoverHelper.sTouchMode || isInTouchMode()) { // 用户处于触屏模式，需要使用 requestFocusFromTouch 恢复焦点
                    focusView.requestFocusFromTouch();
                } else {
                    focusView.requestFocus();
                }
            }
        }
    }

    /**
     * Key routing by priority. During the open-screen ad, handleOpenScreenEvent decides alone. In
     * full screen, the manager sees the event first, and the D-pad and enter keys are consumed
     * even when unhandled, for both down and up actions, so focus cannot move behind the video.
     * Outside full screen, the focus shortcuts run first, then the data view. Anything left,
     * including BACK, falls through to handleBackKeyCode.
     */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        if (isPlayOpenScreenAd) {
            return handleOpenScreenEvent(event);
        }

        if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN
                && mVideoDetailManager != null) {
            boolean handled = mVideoDetailManager.dispatchKeyEvent(event);
            int keyCode = event.getKeyCode();
            if (handled
                    || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_DPAD_UP
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        } else {
            Boolean handled = dealNotFullScreenFocusDispatch(event);
            if (handled != null) {
                return handled;
            }
            if (mDetailDataView != null && mDetailDataView.dispatchKeyEvent(event)) {
                return true;
            }
        }
        return handleBackKeyCode(event);
    }

    /**
     * Non-down events are not consumed. BACK is consumed only when the skip succeeded, and then it
     * ends the ad here. Right tries to skip and is consumed either way. Down and menu enter the
     * ad, and play/pause, center and enter go to the tip service. Any other key is also consumed
     * while the ad shows.
     */
    private boolean handleOpenScreenEvent(KeyEvent event) {
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        boolean needConsume = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                needConsume = handleOpenScreenAdSkip();
                if (needConsume) {
                    onOpenScreenAdEnd();
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                handleOpenScreenAdSkip();
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_MENU:
                handleOpenScreenAdEnter();
                break;

            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                handleEnterKey();
                break;
        }

        return needConsume;
    }

    /**
     * The service's result is only logged, and open-screen handling consumes the key whatever it
     * returns.
     */
    private void handleEnterKey() {
        IPlayerVipTipService service = mServiceManager.getService(IPlayerVipTipService.class);
        PlayerVideoView videoView = getVideoView();
        if (service != null && videoView != null) {
            boolean handled = service.handleEnterKeyUp(true);
            LogUtil.i(TAG, "handleEnterKey: handled=", handled);
        }
    }

    /**
     * Always passes KEYCODE_DPAD_RIGHT to the service, so BACK skips exactly like a right press.
     * Returns false without a tip service or video view.
     */
    private boolean handleOpenScreenAdSkip() {
        IPlayerVipTipService service = mServiceManager.getService(IPlayerVipTipService.class);
        if (service != null) {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null) {
                boolean handled = service.rightKeyDownSkipAd(videoView, KeyEvent.KEYCODE_DPAD_RIGHT);
                LogUtil.i(TAG, "handleOpenAdSkip: handled=", handled);
                return handled;
            }
        }
        return false;
    }

    private void handleOpenScreenAdEnter() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.isAdPlaying()) {
            boolean handled = videoView.adEnter();
            LogUtil.i(TAG, "handleOpenAdKeyMenu: adEnter=", handled);
        }
    }

    private PlayerVideoView getVideoView() {
        PlayerVideoView videoView = null;
        if (mPlayerManager != null) {
            videoView = mPlayerManager.getVideoView();
        }
        return videoView;
    }

    /**
     * Handles only a BACK press in full screen on a page that shows details. It scrolls to the
     * top, closes any bottom menu and returns to the mini window if the header is above the
     * screen, otherwise to the medium size. It then restores the title, which also makes the
     * toolbar visible after setMinimumSize. Without details, BACK is not consumed and the caller
     * handles it.
     */
    private boolean handleBackKeyCode(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            if (mDataManager != null && mDataManager.needShowDetail()) {
                scrollToTop();
                hideMenu();
                boolean needShowBannerView = needShowBannerView();
                LogUtil.d(TAG, "handleBackKeyCode needShowBannerView() = ", needShowBannerView);
                if (needShowBannerView) {
                    showPoster(true);
                    setMinimumSize();
                } else {
                    setMediumSize();
                }
                VodContentDetailResp contentDetailResp = mDataManager.getDetailResp();
                if (contentDetailResp != null) {
                    showTitle(contentDetailResp.title, contentDetailResp.bigipTitleImage);
                }
                return true;
            }
        }
        return false;
    }

    private void scrollToTop() {
        if (mRootVerticalView != null) {
            // Centre alignment is set on the grid before the scroll to position 0.
            VodDeviceUtils.setRecyclerViewAlignCenter(mRootVerticalView, true);
            mRootVerticalView.scrollToPosition(0);
        }
    }

    private void hideMenu() {
        if (mServiceManager != null) {
            IBottomDialogService service = mServiceManager.getService(IBottomDialogService.class);
            boolean showing = service != null && service.isViewShow();
            if (showing) {
                service.dismissMenu();
            }
        }
    }

    /**
     * Returns a Boolean with three outcomes: null means undecided and the caller continues
     * dispatching. A down press from the border or the button layout moves focus into a visible
     * series view. An up press from the border moves focus to the toolbar, and the result is
     * whether the toolbar accepted it.
     */
    private Boolean dealNotFullScreenFocusDispatch(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        ((mDetailVideoBorder != null && mDetailVideoBorder.hasFocus()) ||
                                (mDetailDataView != null && mDetailDataView.hasFocusButtonLayout()))) {
                    if (mSeriesView != null && mSeriesView.getVisibility() == VISIBLE) {
                        mSeriesView.headerToSeriesFocus();
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (mDetailVideoBorder != null && mDetailVideoBorder.hasFocus()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (mHeaderToolbar != null) {
                            return mHeaderToolbar.requestFocus();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Order matters: the container is created after the field is assigned, because
     * addVideoContainerView uses this manager. Only then does the series manager receive the
     * PlayerManager created inside it, together with the current data manager.
     */
    public void setVideoSeriesManager(VideoSeriesManager videoSeriesManager) {
        mVideoSeriesManager = videoSeriesManager;
        if (mDetailDataView != null) {
            mDetailDataView.setVideoSeriesManager(mVideoSeriesManager);
        }
        addVideoContainerView();
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.setPlayerManager(mPlayerManager);
            mVideoSeriesManager.setDataManager(mDataManager);
        }
        if (mSeriesView != null) {
            mSeriesView.setVideoSeriesManager(videoSeriesManager);
        }
    }

    @Override
    public VideoSeriesManager getVideoSeriesManager() {
        return mVideoSeriesManager;
    }

    @Override
    public PlayerManager getPlayerManager() {
        return mPlayerManager;
    }

    @Override
    public DetailServiceManager getServiceManager() {
        return mServiceManager;
    }

    /**
     * Registers this view as IHeadService. Because addVideoContainerView reads mServiceManager,
     * setting it before setVideoSeriesManager gives the container the manager at creation;
     * otherwise the existing container is updated here.
     */
    public void setServiceManager(DetailServiceManager manager) {
        mServiceManager = manager;
        if (mServiceManager != null) {
            mServiceManager.registerService(IHeadService.class, this);
        }
        if (mDetailDataView != null) {
            mDetailDataView.setServiceManager(mServiceManager);
        }
        if (mVideoContainer != null) {
            mVideoContainer.setServiceManager(mServiceManager);
        }
    }

    public void onPlayingIndexUpdate(int index) {
        if (mSeriesView != null) {
            mSeriesView.setPlayingIndex(index);
        }
    }

    /**
     * On success, the serial tab data is added, the audio-link tab is re-evaluated, tabs 5 and 4
     * are added and existing link data is refreshed. If neither main-feature data nor clips loaded
     * earlier, the serial data is bound and the series view is shown. Otherwise the view is hidden
     * when there is at most one clip or episode, no serial item and no link tab. When isSuccess is
     * false, only the serial data is updated.
     */
    public void loadSerialDataSuccess(boolean isSuccess) {
        if (isSuccess) {
            //1.平台
            mSeriesView.addTabData(4);
            addVideoAudioLinkTab();
            mSeriesView.addTab(5);
            updateVideoAudioLinkDataAfterSerialRequest();
            mSeriesView.addTab(4, 0);
            if (!mDataManager.dataIsOk() && !mDataManager.hasClipVideos()) {// 说明在之前正片、花絮都请求失败，所以要绑定数据
                bindSerialSeriesView();
                mSeriesView.setVisibility(View.VISIBLE);
            } else {
                if (mDataManager.getClipAndSeriesSize() <= 1
                        && mSeriesView.getSerialCount() == 0
                        && !mSeriesView.hasVideoAudioLinkTab()) {
                    mSeriesView.setVisibility(View.GONE);
                }
            }
        } else {
            mSeriesView.updateSerialData();
        }
    }

    /**
     * Refreshes link data only when the series view already holds some.
     */
    private void updateVideoAudioLinkDataAfterSerialRequest() {
        if (mSeriesView != null && mSeriesView.getVideoAudioLinkData() != null) {
            updateVideoAudioLinkData();
        }
    }

    /**
     * Acts only when isSuccess is true. It adds the audio-link tab if allowed, then hides the
     * series view when there is at most one clip or episode and no link tab.
     */
    public void loadSerialDataFailure(boolean isSuccess) {
        if (isSuccess) {
            addVideoAudioLinkTab();
            mSeriesView.addTab(5, 0);
            updateVideoAudioLinkDataAfterSerialRequest();
            if (mDataManager.getClipAndSeriesSize() <= 1
                    && mSeriesView != null
                    && !mSeriesView.hasVideoAudioLinkTab()) {
                mSeriesView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the detail response through the series manager's own data manager and counts the
     * serial items. Series tab 4 is bound only when there is at least one item.
     */
    private void bindSerialSeriesView() {
        VodContentDetailResp contentDetailResp = null;
        List<TileShowBean> serialData = null;
        int serialSize = 0;
        if (mVideoSeriesManager != null) {
            if (mVideoSeriesManager.getDataManager() != null) {
                contentDetailResp = mVideoSeriesManager.getDataManager().getDetailResp();
            }

            if (mVideoSeriesManager.getSerialManager() != null) {
                serialData = mVideoSeriesManager.getSerialManager().getSerialData();
            }

            serialSize = serialData == null ? 0 : serialData.size();
        }
        if (contentDetailResp != null) {
            String subTitle = contentDetailResp.console_update_tip;
            LogUtil.d(TAG, "bindClipSeriesView() subtitle=" + subTitle + ", serialItemsSize=" + serialSize);
            if (serialSize > 0) {
                mSeriesView.setData(4, subTitle);
            }
        }
    }

    /**
     * Keeps the favourite state in step in both the data view's button and the video container.
     */
    public void updateCollectData(boolean isCollect) {
        if (mDetailDataView != null) {
            mDetailDataView.updateFavouriteButton(isCollect);
        }
        if (mVideoContainer != null) {
            mVideoContainer.updateFavouriteStatus(isCollect);
        }
    }

    /**
     * Request codes 1, 4, 6, 7 and 8 refresh the header and report a profile update to the
     * manager. Code 4 also clears the data view's appointment-QR query flag. Every result is
     * forwarded to the manager. Code 2 with RESULT_OK re-queries the appointment only if the
     * appoint button was clicked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4 || requestCode == 7
                || requestCode == 6 || requestCode == 8
                || requestCode == 1) {
            refreshHeaderView();
            onRequestUserProfileSuccess();
        }
        if (mDetailDataView != null && requestCode == 4) {
            mDetailDataView.setQueryAppointQr(false);
        }
        if (mVideoDetailManager != null) {
            mVideoDetailManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 2
                && resultCode == Activity.RESULT_OK
                && mDetailDataView != null) {
            if (mDataManager != null && mDataManager.isClickAppointBtn()) {
                mDetailDataView.queryAppointStatus();
            }
        }
    }

    @Override
    public void clickUserIcon() {

    }

    /**
     * Has an empty body, so the call from onActivityResult has no effect here.
     */
    public void refreshHeaderView() {

    }

    public void changeToClipTab(int index) {
        if (mSeriesView != null) {
            mSeriesView.changeToClipTab(index);
        }
    }

    public void changeToSeriesTab(int index) {
        if (mSeriesView != null) {
            mSeriesView.changeToSeriesTab(index);
        }
    }

    public void chengToTidbitsTab(int index) {
        if (mSeriesView != null) {
            mSeriesView.changeToTidbits(index);
        }
    }

    /**
     * An empty URL leaves the current poster as it is. The image is requested at 1029 by 738 in
     * dimension units, with placeDrawable as the placeholder.
     */
    public void setPoster(String imgUrlBig, Drawable placeDrawable) {
        if (TextUtils.isEmpty(imgUrlBig)) {
            return;
        }

        int w = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_1029);
        int h = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_738);
        LogUtil.d(TAG, "setPoster posterUrl=", imgUrlBig);
        GlideUtils.loadImageView(getContext(),
                imgUrlBig,
                placeDrawable,
                mIvPoster,
                w,
                h);
    }

    public void showPoster(boolean isShow) {
        LogUtil.d(TAG, "showPoster show:", isShow);
        if (mIvPoster == null) {
            return;
        }
        mIvPoster.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Notifies both the series view and, if present, the bottom dialog service of the new page for
     * that column type.
     */
    public void updateMorePageData(int columnSerialType) {
        if (mSeriesView != null) {
            mSeriesView.notifySeriesDataSetChanged(columnSerialType);
        }

        if (mServiceManager != null) {
            IBottomDialogService service = mServiceManager.getService(IBottomDialogService.class);
            if (service != null) {
                service.updateMorePageData(columnSerialType);
            }
        }
    }

    public void refreshSeriesVideoView() {
        if (mSeriesView != null) {
            mSeriesView.notifySeriesDataSetChanged();
        }
    }

    public void refreshTidbitsVideoView() {
        if (mSeriesView != null) {
            mSeriesView.notifyTidbitDataSetChanged();
        }
    }

    public void updateClipMorePageData() {
        if (mSeriesView != null) {
            mSeriesView.notifyClipDataSetChanged();
        }
    }


    public void updateClipData() {
        if (mSeriesView != null) {
            mSeriesView.updateClipData();
        }
    }


    public void updateTidbitsData() {
        if (mSeriesView != null) {
            mSeriesView.updateTidbitData();
        }
    }

    public void updateVideoAudioLinkData() {
        if (mSeriesView != null) {
            mSeriesView.updateVideoAudioLinkData();
        }
    }

    public void updateTidbitsMorePageData() {
        if (mSeriesView != null) {
            mSeriesView.notifyTidbitDataSetChanged();
        }
    }

    /**
     * True when the container's top edge lies above the screen, for example after the header has
     * scrolled up.
     */
    public boolean smallVideoViewShouldPause() {
        if (mVideoContainer == null) {
            return false;
        }
        int[] coord = new int[2];
        mVideoContainer.getLocationOnScreen(coord);
        return coord[1] < 0;
    }

    /**
     * A title image URL takes precedence over plain text. The toolbar's voice tag is reset to an
     * empty string.
     */
    public void showTitle(String title, String bigipTitleImage) {
        if (mHeaderToolbar != null) {
            mHeaderToolbar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bigipTitleImage)) {
                mHeaderToolbar.setUrlInTitle(bigipTitleImage);
            } else {
                mHeaderToolbar.setTitle(title);
            }
            VoiceUtils.setVoiceTag(mHeaderToolbar, "");
        }
    }

    @Override
    public boolean needShowBannerView() {
        // the header has scrolled above the top of the screen
        int[] coord = new int[2];
        // The header's own y position is used, so any negative value means mini window in
        // dealSmallScreen and handleBackKeyCode.
        getLocationOnScreen(coord);
        return coord[1] < 0;
    }

    @Override
    public void startPay() {
        if (mServiceManager == null) {
            return;
        }
        IPayService payService = mServiceManager.getService(IPayService.class);
        if (payService != null) {
            // The first-in-page mark is cleared before payment starts.
            resetOpenScreenFirstInPage();
            payService.startPay(true, "", null, false);
        }
    }

    private void resetOpenScreenFirstInPage() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                videoInfo.setFirstInPage(false);
            }
        }
    }

    /**
     * Returns "-1" when no data manager is set, otherwise the page creation time as text.
     */
    @Override
    public String getCreateTime() {
        String createTime = "-1";
        if (mDataManager != null) {
            createTime = String.valueOf(mDataManager.getPageCreateTime());
        }
        return createTime;
    }

    public void setFitnessModle(boolean isFitnessModle) {
        if (mVideoContainer != null) {
            mVideoContainer.setFitnessModle(isFitnessModle);
        }
    }

    public void addFitnessPlayer() {
        if (mVideoContainer != null) {
            mVideoContainer.addFitnessLayout();
        }
    }

    public void resetChangeResolutionData() {
        if (mVideoContainer != null) {
            mVideoContainer.resetChangeResolutionData();
        }
    }

    @Override
    public String getReadyToResolution() {
        if (mVideoContainer != null) {
            return mVideoContainer.getReadyToResolution();
        }
        return "";
    }

    public void setRankInfo(RankItemInfo rankInfo) {
        if (mDetailDataView != null) {
            mDetailDataView.setRankInfo(rankInfo);
        }
    }

    public void onRequestUserProfileSuccess() {
        if (mVideoDetailManager != null) {
            mVideoDetailManager.onRequestUserProfileSuccess();
        }
    }

    /**
     * Notifies the manager and the data view, then recomputes whether the current video is
     * playable. isNeedPlay is forced true when rights now allow play through a reward ad although
     * the resource is not fully bought and no payment is running. For example, with isBuyResource
     * false, an ad right and isPaying false, playback starts.
     */
    public void onRightChange(boolean isNeedPlay) {
        if (mVideoDetailManager != null) {
            mVideoDetailManager.onRightChange();
        }
        if (mDetailDataView != null) {
            mDetailDataView.onRightsChange(false);
        }
        if (mPlayerManager != null) {
            PlayerVideoView videoView = mPlayerManager.getVideoView();
            final boolean isBuyResource = mDataManager != null && mDataManager.isBuyedResource();
            LogUtil.d(TAG, "onRightChange isBuyResource:", isBuyResource);
            boolean isBuy = resetAndCheckAdRights(videoView, isBuyResource);
            if (isBuy && !isBuyResource) {
                DetailPlayStatusInfo playStatusInfo = mPlayerManager.getPlayStatusInfo();
                if (playStatusInfo != null && !playStatusInfo.isPaying) {
                    isNeedPlay = true;
                }
            }

            if (videoView != null) {
                videoView.setIsBuy(isBuy);
            }
            if (isNeedPlay) {
                onRightChangePlayVideo(isBuyResource);
            }
        }
    }

    /**
     * For a payment started from the dialog, isDialogPaySuccess is first set to whether the
     * resource is now bought. Playback resumes when neither payment nor login is in progress, or
     * when the dialog payment succeeded.
     */
    private void onRightChangePlayVideo(boolean isBuyResource) {
        DetailPlayStatusInfo playStatusInfo = mPlayerManager.getPlayStatusInfo();
        boolean needPlay = false;
        if (playStatusInfo != null) {
            //如果是开通半屏订购支付成功回来的
            if (playStatusInfo.isPayFromDialog) {
                playStatusInfo.isDialogPaySuccess = isBuyResource;
            }
            needPlay = (!playStatusInfo.isPaying && !playStatusInfo.isLogin) ||
                    //半屏购支付回来
                    (playStatusInfo.isPayFromDialog && playStatusInfo.isDialogPaySuccess);
        }

        if (needPlay) {
            if (mVideoSeriesManager != null) {
                mVideoSeriesManager.configurationVideoInfo();
                mVideoSeriesManager.onDataAndVideoInfoReady(true);
            }
        }
    }

    /**
     * An already-bought resource stays true. Otherwise the result is whether the data manager
     * grants a reward-ad right for the current video id, and it is false when there is no player
     * or video info.
     */
    private boolean resetAndCheckAdRights(PlayerVideoView player, boolean isAllVideoBuyed) {
        if (!isAllVideoBuyed && player != null && player.getVideoInfo() != null) {
            boolean isHasAdRight = mDataManager != null && mDataManager.isHasRewardAdRight(player.getVideoInfo().getmVideoId());
            LogUtil.d(TAG, "resetAndCheckAdRights isBuyResource ad :", isHasAdRight);
            isAllVideoBuyed = isHasAdRight;
        }
        return isAllVideoBuyed;
    }

    public void onVideoPreparing(BasePlayInfo videoInfo) {
        if (mVideoContainer != null) {
            mVideoContainer.onVideoPreparing(videoInfo);
        }
    }

    /**
     * Proceeds when needPlay() or realPlay holds. If payment is required, only the pay tip is
     * shown. Otherwise it acts only when the player exists and is in UNKOWN, IDLE, END or ERROR.
     * Ownership is decided per episode for mini short videos, and for other videos by the whole
     * resource, falling back to a reward-ad right. The recorded play info and the player's info
     * are both updated before the play starts.
     */
    public void onStartPlayVideo(boolean realPlay, boolean resumePlay) {
        if (mPlayerManager == null || mVideoSeriesManager == null) {
            return;
        }
        DetailPlayStatusInfo playStatusInfo = mPlayerManager.getPlayStatusInfo();
        if (playStatusInfo == null) {
            return;
        }
        boolean needPlay = needPlay();

        if (needPlay || realPlay) {
            //需要支付
            if (playStatusInfo.needPayForPlay) {
                mVideoSeriesManager.showVideoNeedPayTip(); //显示需要支付
            } else {
                final PlayerVideoView player = mPlayerManager.getVideoView();
                boolean statusNormal = isNormalStatus(player);
                LogUtil.i(TAG, "onStartPlayVideo isNormalStatus", statusNormal);
                if (player != null && !statusNormal) {
                    BasePlayInfo videoInfo = player.getVideoInfo();
                    boolean isBuyed = mDataManager != null && mDataManager.isBuyedResource();
                    if (mDataManager != null && videoInfo != null) {
                        if (mDataManager.isMiniShortVideo()) {
                            isBuyed = mDataManager.isMiniShortVideoBought(videoInfo.getEpisodeIndex());
                        } else if (!isBuyed) {
                            //判断广告权益
                            isBuyed = mDataManager.isHasRewardAdRight(videoInfo.getmVideoId());
                        }
                    }
                    if (playStatusInfo.videoInfo != null) {
                        playStatusInfo.videoInfo.setIsBuyed(isBuyed);
                        // The recorded info is also marked as supporting the detail open ad and as
                        // no longer first in page.
                        playStatusInfo.videoInfo.setSupportDetailOpenAd(true);
                        playStatusInfo.videoInfo.setFirstInPage(false);
                    }
                    onResumeRestoreFocus(resumePlay);

                    updateStartPlayVideoInfo(videoInfo, isBuyed, realPlay, playStatusInfo);
                    handleStartPlay(videoInfo, playStatusInfo.videoInfo);
                }
            }
        } else {
            LogUtil.d(TAG, "onStartPlayVideo playStatusInfo null,  isPaying, isLogin");
        }
    }

    private void onResumeRestoreFocus(boolean resumePlay) {
        if (!resumePlay && mVideoSeriesManager != null) {
            mVideoSeriesManager.onResumeRestoreFocus();
        }
    }

    /**
     * A replay after the preview ended restarts at position 0 only when realPlay is true.
     */
    private void updateStartPlayVideoInfo(BasePlayInfo videoInfo, boolean isBuyed, boolean realPlay,
                                          DetailPlayStatusInfo playStatusInfo) {
        if (videoInfo != null) {
            //更新订购信息
            videoInfo.setIsBuyed(isBuyed);
            //播放结束，重新播放，应该从头开始播放
            if (playStatusInfo != null) {
                if (playStatusInfo.isPreviewEnd && realPlay) {
                    videoInfo.setPosition(0);
                }
            }
        }
    }

    /**
     * Playable when no payment, login, stream-switch login or preview end is pending. A payment
     * from the dialog also counts. For example, isPaying true with isPayFromDialog true still
     * returns true.
     */
    private boolean needPlay() {
        DetailPlayStatusInfo playStatusInfo = mPlayerManager != null ? mPlayerManager.getPlayStatusInfo() : null;
        if (playStatusInfo == null) {
            return false;
        }
        boolean normalStatus = !(playStatusInfo.isPaying || playStatusInfo.isLogin ||
                playStatusInfo.isLogingForSwitchStream || playStatusInfo.isPreviewEnd);
        boolean isDialogPaying = playStatusInfo.isPaying && playStatusInfo.isPayFromDialog;
        LogUtil.d(TAG, "onStartPlayVideo normalStatus:", normalStatus, " isDialogPaying:", isDialogPaying);
        return normalStatus || isDialogPaying;
    }

    /**
     * Falls back to the recorded info when the player has none. beforeVideoPlay runs before the
     * branch, so listeners see the info even when the result is a pay tip. With an account
     * restriction, a logged-out user goes to the preview path and a logged-in user to the purchase
     * check.
     */
    private void handleStartPlay(BasePlayInfo playInfo, BasePlayInfo recordInfo) {
        LogUtil.d(TAG, "handleStartPlay videoInfo == null?", playInfo == null, "recordInfo == null?", recordInfo == null);
        if (playInfo == null && recordInfo != null) {
            playInfo = recordInfo;
        }
        BasePlayInfo videoInfo = playInfo;
        if (videoInfo == null) {
            LogUtil.i(TAG, "handleStartPlay error,null videoInfo");
            return;
        }
        boolean isAccountRestrictError = isAccountRestrictError();
        LogUtil.i(TAG, "handleStartPlay isAccountRestrictError:", isAccountRestrictError);
        beforeVideoPlay(videoInfo);
        if (isAccountRestrictError) {
            if (!VodLoginUtils.isHiLoginStatus()) {
                handleUnLoginPlay(videoInfo);
            } else {
                handleUnBuyPlay(videoInfo);
            }
        } else {
            startPlay(videoInfo);
        }
    }

    //启动播放器
    private void startPlay(BasePlayInfo info) {
        if (mPlayerManager != null) {
            if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN || mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                showPoster(false);
            } else {
                showPoster(true);
            }
            mPlayerManager.preparePlayer(info);
            mPlayerManager.startPlayer();
        }
    }

    /**
     * Preview is allowed only when tryFlag equals 1. Without preview, the pay tip is shown when a
     * series manager exists. A preview always restarts from position 0.
     */
    private void handleUnLoginPlay(BasePlayInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        boolean canPreview = videoInfo.getTryFlag() == 1;
        LogUtil.i(TAG, "handleUnLoginPlay canPreview:", canPreview);
        if (!canPreview) {
            if (mVideoSeriesManager != null) {
                mVideoSeriesManager.showVideoNeedPayTip();
                return;
            }
        }
        videoInfo.setPosition(0);
        startPlay(videoInfo);
    }

    /**
     * When not bought, the error view is hidden and the buffer is shown, and ownership is checked
     * again after 2000 ms. Bought then plays from the saved position, an allowed preview plays
     * from 0, and otherwise the pay tip is shown. Already-bought content plays at once.
     */
    private void handleUnBuyPlay(BasePlayInfo videoInfo) {
        boolean isBuyedResource = mDataManager != null && mDataManager.isBuyedResource();
        LogUtil.i(TAG, "handleUnBuyPlay isBuyResource:", isBuyedResource);
        if (!isBuyedResource) {
            hideErrorView();
            showBuffer();
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isBought = mDataManager != null && mDataManager.isBuyedResource();
                    boolean canPreview = videoInfo.getTryFlag() == 1;
                    LogUtil.i(TAG, "handleUnBuyPlay isBought:", isBought, "canPreview:", canPreview);
                    if (!isBought) {
                        if (!canPreview) {
                            if (mVideoSeriesManager != null) {
                                mVideoSeriesManager.showVideoNeedPayTip();
                            }
                            return;
                        }
                        videoInfo.setPosition(0);
                    }
                    startPlay(videoInfo);
                }
            }, 2000);

        } else {
            startPlay(videoInfo);
        }
    }

    private void showBuffer() {
        if (mServiceManager != null) {
            IVideoDetailBufferService service = mServiceManager.getService(IVideoDetailBufferService.class);
            if (service != null) {
                service.showBuffer();
            }
        }
    }

    private void hideErrorView() {
        if (mServiceManager != null) {
            IErrorService service = mServiceManager.getService(IErrorService.class);
            if (service != null) {
                service.hideErrorView();
            }
        }
    }

    /**
     * Reads the flag through the series manager's player manager and returns false without a
     * series manager.
     */
    private boolean isAccountRestrictError() {
        boolean isAccountRestrictError = false;
        if (mVideoSeriesManager != null) {
            DetailPlayStatusInfo playStatusInfo = mVideoSeriesManager.getPlayerManager().getPlayStatusInfo();
            if (playStatusInfo != null && playStatusInfo.isAccountRestrictError) {
                isAccountRestrictError = true;
            }
        }
        return isAccountRestrictError;
    }

    /**
     * Null or any of UNKOWN, IDLE, END or ERROR counts as not normal, and that is the case in
     * which onStartPlayVideo starts playback.
     */
    protected boolean isNormalStatus(PlayerVideoView mPlayer) {
        return mPlayer != null && mPlayer.getStatus() != StatusManager.Status.UNKOWN && mPlayer.getStatus() != StatusManager.Status.IDLE && mPlayer.getStatus() != StatusManager.Status.END && mPlayer.getStatus() != StatusManager.Status.ERROR;
    }


    public void removeAllComponentsView() {
        if (mVideoDetailManager != null) {
            mVideoDetailManager.removeAllComponentsView();
        }
    }

    /**
     * The image view is created and loaded only when none exists, so a new URL is ignored while
     * one is held. It is then moved into the container, and detached from any earlier parent
     * first. Without a container, the view is kept but not attached.
     */
    @Override
    public void onShowShelterPic(String piscUrl) {
        LogUtil.i(TAG, "onShowShelterPic() url--->>" + piscUrl + ", mShelterPicImageView = " + mShelterPicImageView);
        //加入截图
        if (mShelterPicImageView == null) {
            mShelterPicImageView = new ImageView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mShelterPicImageView.setLayoutParams(params);
            GlideUtils.loadImageView(getContext(), piscUrl, 0, mShelterPicImageView, new ITransformation[0]);
        }

        if (mVideoContainer != null && mShelterPicImageView != null) {
            ViewParent parent = mShelterPicImageView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mShelterPicImageView);
            }
            mVideoContainer.addView(mShelterPicImageView);
        }
    }

    @Override
    public void onHideShelterPic() {
        LogUtil.i(TAG, "onHideShelterPic() mShelterPicImageView = ", mShelterPicImageView);
        // Removal and clearing happen only with a container, so the next show reloads the image
        // from its URL.
        if (mShelterPicImageView != null && mVideoContainer != null) {
            mVideoContainer.removeView(mShelterPicImageView);
            mShelterPicImageView = null;
        }
    }

    public void setShowErrTip(boolean isShowErrTip) {
        this.isShowErrTip = isShowErrTip;
    }

    /**
     * Restarts only a player in UNKOWN or IDLE, and passes realPlay false so needPlay() must also
     * agree.
     */
    public void resumePlayer(boolean resumePlay) {
        if (mPlayerManager != null) {
            PlayerVideoView player = mPlayerManager.getVideoView();
            if (player != null && (player.getStatus() == StatusManager.Status.UNKOWN || player.getStatus() == StatusManager.Status.IDLE)) {
                onStartPlayVideo(false, resumePlay);
            }
        }
    }

    public void dismissPopSubTitle() {
        if (mSeriesView != null) {
            mSeriesView.dismissPopSubTitle();
        }
    }

    public void updateSeriesListLimitFree() {
        if (mSeriesView != null) {
            mSeriesView.updateSeriesListLimitFree();
        }
    }

    /**
     * Parks focus on the placeholder, then makes it unfocusable after 800 ms so directional
     * navigation cannot return to it later.
     */
    public void requestOtherFocus() {
        if (mPlaceholderView != null) {
            mPlaceholderView.setFocusable(true);
            mPlaceholderView.requestFocus();
            mMainHandler.postDelayed(() -> {
                if (mPlaceholderView != null) {
                    mPlaceholderView.setFocusable(false);
                }
            }, 800);
        }
    }

    public void setBubbleText() {
        if (mDetailDataView != null) {
            mDetailDataView.setVipBtnBubbleText();
        }
    }

    public boolean isSeriesViewVisible() {
        return mSeriesView != null && mSeriesView.getVisibility() == VISIBLE;
    }

    public void setImagePoster(ImageView imageView) {
        mIvPoster = imageView;
    }

    /**
     * Compares only the top-left corner with the 1920 by 1080 dimension bounds; width and height
     * are not checked. For example, a y of −50 returns true.
     */
    public boolean isOutOfScreen() {
        int[] locations = getViewLocation(this);
        if (locations != null && locations.length == 4) {
            if (locations[0] < 0 || locations[0] > ResourceUtils.getDimen(R.dimen.dimen_1920)
                    || locations[1] < 0 || locations[1] > ResourceUtils.getDimen(R.dimen.dimen_1080)) {
                LogUtil.i(TAG, "isOutOfScreen function out of screen");
                return true;
            }
        } else {
            LogUtil.e(TAG, "isOutOfScreen cannot get location");
        }
        return false;
    }

    /**
     * Returns x, y, width and height in that order, or null for a null view.
     */
    public static int[] getViewLocation(View targetView) {
        int[] location = new int[2];
        if (targetView == null) {
            return null;
        } else {
            targetView.getLocationOnScreen(location);
            return new int[]{location[0], location[1], targetView.getWidth(), targetView.getHeight()};
        }
    }

    public View getCurrentFocusView() {
        return mActivity != null ? mActivity.getCurrentFocus() : null;
    }

    public void onEnterFullScreen() {
        mLastFocusView = getCurrentFocusView();
    }

    /**
     * A focus view recorded by the series manager takes precedence over the one captured on
     * entering full screen. After focus is restored, both records are cleared. Nothing happens
     * when neither was recorded.
     */
    public void onExitFullScreen() {
        LogUtil.d(TAG, "onExitFullScreen");
        if (mVideoSeriesManager != null) {
            View seriesFocusView = mVideoSeriesManager.getLastSeriesFocusView();
            LogUtil.d(TAG, "getLastSeriesFocusView=", seriesFocusView, "--mLastFocusView--", mLastFocusView);
            if (seriesFocusView != null) {
                mLastFocusView = seriesFocusView;
            }
        }
        if (mLastFocusView != null) {
            mLastFocusView.requestFocus();
            mLastFocusView = null;
            if (mVideoSeriesManager != null) {
                mVideoSeriesManager.recordSeriesFocusView(null, 0);
            }
        }
    }

    public void clearLastFocusView() {
        mLastFocusView = null;
    }

    /**
     * Consumes the up key only when the series view is visible, and then hands focus to its list.
     */
    public boolean handleRecColumnKeyUp() {
        if (isSeriesViewVisible()) {
            mSeriesView.handleListViewRequestFocus(false);
            return true;
        }
        return false;
    }

    /**
     * Refusing focus into the children in full screen keeps focus searches from landing on header
     * views hidden behind the video.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if(mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            LogUtil.d(TAG ,"onRequestFocusInDescendants|FULL_SCREEN return");
            return false;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * Only a ContentDetailActivity receives the status change; any other activity is skipped.
     */
    private void setContentContainerView(StatusManager.ScreenStatus status) {
        if (mActivity != null && mActivity instanceof ContentDetailActivity) {
            ((ContentDetailActivity) mActivity).setContentContainerView(status);
        }
    }
}
