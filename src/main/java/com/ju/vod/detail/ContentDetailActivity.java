/*
 * Shows the detail page for on-demand content. It turns the launching intent into a tile bean,
 * then builds and links VideoDetailDataManager, DetailServiceManager and VideoSeriesManager before
 * the header view is built. The first onResume builds the grid and posts the first-page load. On
 * success it places the player, picks what to play, and staggers later loads of clips, tidbits,
 * serial data and recommendation rows. The header is grid row 0, and recommendation columns are
 * appended as rows. Listener callbacks are marshalled onto mMainHandler. isFirstEnter separates
 * first entry from later start and resume.
 */
package com.ju.vod.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.api.IUserVipInfoChangeListener;
import com.ju.component.rights.api.IVipCardInfoChangeListener;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.jurapple.anim.AnimationController;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.OnChildSelectedListener;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.lib.adhelper.adReward.RewardAdManager;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkInformation;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.middleware.api.service.message.IMsgService;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.env.dialog.ProgressDialogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.share.ISocialShare;
import com.ju.middleware.helper.share.SocialShareData;
import com.ju.middleware.helper.share.SocialUtil;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.recommend.ui.RelatedVideosTabSelectorView;
import com.ju.middleware.ui.network.NetworkFailedView;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.util.Device;
import com.ju.video.util.Tools;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.VodApiImp;
import com.ju.vod.bean.DetailRecommendData;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.common.detail.AppSwitchMonitor;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.utils.UiUtil;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.pay.HalfPayStrategyManager;
import com.ju.vod.component.related.RelatedDataRequestCallback;
import com.ju.vod.component.related.RelatedManager;
import com.ju.vod.component.seekbar.ISeekBarService;
import com.ju.vod.data_manager.LoadResultCallback;
import com.ju.vod.data_manager.LoadTidbitsResultCallback;
import com.ju.vod.data_manager.LoadVideoAudioLinkResultCallback;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataLoadManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.selector.VideoDetailPresenterSelector;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.extension.detail.manager.SmartImageManager;
import com.ju.vod.main.detail.extension.detail.plugin.VideoPlayEvent;
import com.ju.vod.main.detail.extension.detail.videodetail.DetailRelatedRecommendPreloadAdapter;
import com.ju.vod.main.detail.extension.detail.videodetail.PlayerBasicUtil;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.IWrapLineListener;
import com.ju.vod.main.detail.extension.view.FilmOfflineView;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.VodDetailVerticalGridView;
import com.ju.vod.main.detail.focus.ui.detail.view.LeanbackTouchScrollListener;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.ui.GradualColor;
import com.ju.vod.main.detail.ui.GradualColorBottom;
import com.ju.vod.main.detail.ui.view.MiguLoadingView;
import com.ju.vod.main.detail.vod.common.base.VodBaseActivity;
import com.ju.vod.main.detail.vod.common.focusedgeshake.FocusEdgeShakeActivity;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.service.IBroadcastDialogService;
import com.ju.vod.service.ICollectService;
import com.ju.vod.service.IHeadService;
import com.ju.vod.service.IPayService;
import com.ju.vod.utils.VodDeviceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.view.VodDetailRootView;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.VodTestUtil;

/**
 * Description : 点播详情页
 */
public class ContentDetailActivity extends VodBaseActivity implements
        ISocialShare,
        IVideoDetailListener,
        ICollectService,
        RelatedDataRequestCallback, VideoAudioLinkListener,
        LeanbackTouchScrollListener.UiTouchCallBackListener, LeanbackTouchScrollListener.ItemBridgeAdapterListener, RelatedVideosTabSelectorView.RelatedListFocusListener, AppSwitchMonitor.AppSwitchListener {
    private static final String TAG = "ContentDetailActivity";

    /**
     * Package-private because FirstPageCallback reads it through its weak activity reference. It
     * is nulled in onCustomDestroy, so callbacks arriving late must null-check it.
     */
    VideoDetailDataManager mDetailDataManager;
    VideoSeriesManager mVideoSeriesManager;
    /**
     * Not created here: the header view hands it over through addVideoFrameLayoutContainer.
     * addPlayerView inserts it into mRootView once data succeeds.
     */
    private VodDetailVideoFrameContainer mVideoContainer;
    private VodDetailRootView mRootView;
    private VideoDetailPresenterSelector mPresenterSelector;
    private ArrayObjectAdapter mRowAdapter;

    private GradualColor mLeftCover;
    private GradualColorBottom mBottomCover;
    private View mContentContainer;
    private VodDetailVerticalGridView mGridView;
    private LeanbackTouchScrollListener mGridViewScrollListener;
    private ItemBridgeAdapter mItemBridgeAdapter;
    private ImageView mOpenScreenAdBg;
    private NetworkFailedView mNetworkFailed;

    private ImageView mImageMiniWindowBg;

    private VideoDetailHeadView mHeadView;
    /**
     * True while the adapter item at layout position 0 is attached to the window. showMediumSize
     * and onUiScrollStateChanged only resume the small video while this is true.
     */
    private boolean mHeadViewAttachedToWindow;
    private FilmOfflineView mFilmOfflineView;

    private DetailServiceManager mServiceManager;
    private TileShowBean mTileShowBean;
    /**
     * Parallel to mTemplateDataList: entry i of one pairs with entry i of the other.
     * onRecommendDataLoaded appends to both only when the incoming lists have equal sizes, which
     * keeps this pairing.
     */
    private CopyOnWriteArrayList<ColumnShowBean> mColumnShowBeanList;
    private CopyOnWriteArrayList<TemplateData> mTemplateDataList;

    private String mProgramId;
    private String mProductCode;
    private String mTypeCode;
    private Bundle mBundle;
    private String mVideoId;
    /**
     * Starts as the tile's ptype and can be rewritten by the getFocusIndex callback. In
     * dealFocusVideoLogic, the value 2 selects the clip branch and any other value selects the
     * series branch.
     */
    private int mFocusType;
    private long mPageCreateTime;
    /**
     * Set by addfitnessLayout and cleared by stopPlayer(true). While it is null, onResume and
     * addPlayerView may try to add the fitness fragment again.
     */
    protected Fragment mFitFragment;
    private GestureDetector mGestureDetector;
    private JuPointHoverControl mJuPointHoverControl;

    public static final String VIP_PKG_ACTIVITY_NAME = "com.ju.vod.detail.ContentDetailActivity";

    /**
     * LAYOUT_SPACE_EXTRA is the extra layout space given to the grid's layout manager whenever
     * scrolling goes idle. MAX_AUTO_LOAD_RECOMMEND_COUNT caps the related loads that
     * onRecommendDataLoaded chains on its own.
     */
    public static final int LAYOUT_VIDEO_AUDIO_LINK = 1000;
    public static final int LAYOUT_SPACE_EXTRA = 350;
    public static final int MAX_AUTO_LOAD_RECOMMEND_COUNT = 2;

    public static final int BOS_SCENE_TYPE_ALBUM_PAGE = 2;

    /**
     * Default silo name compared against the broadcast extras in SiloChangeReceiver. On one device
     * type it is replaced by this app's package name.
     */
    private static final String VOD_SILO_NAME = "OnDemand";
    private static final String SILO_CHANGED_INTENT = "com.fenmevik.tv.systemui.SILO_CHANGED";
    private static final String SILO_SETTINGS = "com.android.tv.settings";
    private static final String SILO_ASSISTANT_MENU = "com.zalmevik.horizontalassistantmenu";
    private static final String VIDEO_BROADCAST_ACTION = "com.ju.smallscreen.out.juui";
    private static final String VIDEO_CAST_TYPE = "videoCastType";

    /**
     * Ensures addPlayerView inserts the video container at most once. showErrorDialog resets it,
     * so a retry after a network error can insert the container again.
     */
    private boolean mHasAddPlayer = false;

    /**
     * Set on a BACK ACTION_DOWN handled by handleBackEvent. The matching ACTION_UP is acted on
     * only when this is set, so a stray key-up with no prior down does nothing.
     */
    private boolean isHandleKeyDownEvent;
    /**
     * While true, onKeyEvent declines every key so the network-failed view keeps focus.
     * showErrorDialog sets it and hideErrorDialog clears it.
     */
    private boolean isShowErrTip;
    /**
     * True from creation until the first window-focus gain. Start, resume and focus handlers use
     * it to tell first entry from returning to the page.
     */
    private boolean isFirstEnter = true;
    private boolean isDetailRefreshed;
    /**
     * Guards dealHistoryLogic so its automatic startPlay happens at most once per data load.
     * showErrorDialog clears it so a retried load can play again.
     */
    private boolean isFirstVideoPlayed;
    private boolean isFitnessSearch;
    /**
     * Set in onStop when the stop happened during float login or pay-from-dialog. onStart then
     * passes canStartPlay() to the header's onStartPlayVideo.
     */
    private boolean isFloatLoginStop;
    private SocialShareData mSocialShareData;

    /**
     * Counts runs of the idle handler posted by preloadRelatedCard, which stops after 10 runs.
     */
    private int createCacheCount;

    /**
     * Column ids already turned into grid rows. It stops updateRecommendData from adding the same
     * column twice when the whole list is replayed after each load.
     */
    private final CopyOnWriteArraySet<String> mRelatedColumnId = new CopyOnWriteArraySet<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private boolean mHasAddHeadView = false;
    private boolean mHasInitDataView = false;
    /**
     * Time of the last BACK press that only showed the exit toast. handleExit compares the next
     * press with it.
     */
    private long mBackEventStartTime;
    private boolean mIsDetailSuccess;

    /**
     * mFirstRequestVideoAudioLinkData lets the delayed runnable trigger the first video/audio-link
     * load only once. mIsRequestingVideoAudioLinkData blocks a new load while one is in flight.
     */
    private boolean mFirstRequestVideoAudioLinkData = true;
    private boolean mIsRequestingVideoAudioLinkData = false;
    /**
     * Number of related loads that onRecommendDataLoaded has chained on its own, at most
     * MAX_AUTO_LOAD_RECOMMEND_COUNT.
     */
    private int mAutoLoadRecommendCount;
    private SiloChangeReceiver mSiloChangeReceiver;

    private IUserVipInfoChangeListener mUserVipInfoChangeListener;

    private UnifiedLoadingView mLoadingView;
    private View mPlayerReplaceView;
    private boolean isJumpFromBroadcast;
    private boolean scrollOptEnable = false;
    /**
     * Last known bought state. updateUserRight compares the current state with it to detect a
     * purchase or loss of rights, then stores the new value.
     */
    boolean mLsLastBoughtStatus = false;
    /**
     * Login state seen at the previous check. refreshUserData refreshes the header when the
     * current login state differs from it.
     */
    private boolean mlastLoginStatus = false;
    private boolean mHavePageInfo = true;
    /**
     * Makes requestRelatedFunctionData run its staggered loads only once, even when
     * updateDetailView runs again after a retry.
     */
    private boolean mIsRequestOtherData = false;
    /**
     * mLoginState and mRightsState are snapshots taken in onCustomCreate. rightsListener compares
     * the live values against them to decide whether anything changed.
     */
    private boolean mLoginState;
    private boolean mRightsState;
    private ImageView mIvPoster;
    private View mToastView;
    /**
     * Set on the first ACTION_DOWN of a key, which excludes repeats. It is consumed on the next
     * ACTION_UP to record that the user pressed a key.
     */
    private boolean isKeyDown;

    /**
     * Set when loadMiguLoadingView binds its service, so onCustomDestroy unbinds only what was
     * bound.
     */
    private boolean isBindMiguService;

    private boolean isShowMiguLoading;

    /**
     * The network callback may arrive off the main thread, so the body is posted to mMainHandler.
     * Playback is retried only when the data manager had been flagged as not playing for lack of
     * network and the new state is connected.
     */
    private final NetworkUtil.INetworkListener mNetworkListener = new NetworkUtil.INetworkListener() {
        @Override
        public void onChanged(NetworkInformation information) {
            LogUtil.d(TAG, "onChanged() networkInformation:", information);
            mMainHandler.post(() -> {
                if (information == null) {
                    return;
                }
                boolean isConnected = information.isConnected();
                boolean notPlayForNoNetwork = mDetailDataManager != null && mDetailDataManager.isNotPlayForNoNetwork();
                LogUtil.d(TAG, "onReceive() BroadcastReceiver currentNetworkOk:", isConnected,
                        "notPlayForNoNetwork:", notPlayForNoNetwork);
                if (notPlayForNoNetwork && isConnected) {
                    checkPlayOnNetworkOk();
                }
            });
        }

        // Asks NetworkUtil for high priority when ordering this callback among the other
        // listeners.
        @Override
        public NetworkUtil.CallbackPriority getPriority() {
            return NetworkUtil.CallbackPriority.High;
        }
    };

    /**
     * Registered by registerTuSouReceiver for a single action. It hands the request to
     * SmartImageManager unless the activity is already destroyed.
     */
    private BroadcastReceiver mSmartImageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent maps to an empty action, which never matches the filtered action, so
            // nothing is done.
            String action = intent != null ? intent.getAction() : "";
            LogUtil.i(TAG, "onReceive() mSmartImageReceiver action = ", action);
            if (TextUtils.equals(action, "com.zalmevik.smartimages.REQUEST_VCA")
                    && !ViewUtils.isActivityDestroyed(ContentDetailActivity.this)) {
                SmartImageManager.getInstance().handleSmartImageVca();
            }
        }
    };

    /**
     * When VIP card data changes, it refreshes the bubble text in the header, the seek bar service
     * and the bottom dialog service. Each one is skipped if absent.
     */
    private final IVipCardInfoChangeListener mVipCardInfoChangeListener = new IVipCardInfoChangeListener() {
        @Override
        public void onChange() {
            LogUtil.i(TAG, "IVipCardInfoChangeListener-onChange");
            if (mHeadView != null) {
                mHeadView.setBubbleText();
            }
            ISeekBarService seekBarService = getPlayerSeekService();
            if (seekBarService != null) {
                seekBarService.updateBubbleText();
            }
            IBottomDialogService bottomDialogService = getBottomDialogService();
            if (bottomDialogService != null) {
                bottomDialogService.updateBubbleText();
            }
        }

        // Returns mMainHandler as the handler for this listener's callbacks, so onChange can touch
        // views.
        @Override
        public Handler getCallbackHandler() {
            return mMainHandler;
        }
    };

    /**
     * Reacts to rights changes. Multi-pay and pre-purchase media always refresh the series and
     * tidbits lists. Mini short videos only update pay status. Other content reloads pay strategy
     * and limit-free markers only when bought state or login differs from the stored snapshots.
     */
    private final IRightsChangeListener rightsListener = new IRightsChangeListener() {
        @Override
        public void onChange() {
            LogUtil.i(TAG, "IRightsChangeListener|onChange ");
            boolean isLogin = AccountManage.getInstance().isHiLogined();
            boolean loginChanged = mLoginState != isLogin;
            boolean isMiniShortVideo = mVideoSeriesManager != null && mVideoSeriesManager.isMiniShortVideo();
            boolean isMultiPayMedia = ContentDetailUtils.isMultiPayMedia(
                    mDetailDataManager != null ? mDetailDataManager.getBuyType() : -1);
            boolean isPrePurchaseMedia = mDetailDataManager != null
                    && ContentDetailUtils.isPrePurchaseMedia(mDetailDataManager.getDetailResp());
            if (isMultiPayMedia || isPrePurchaseMedia) {
                refreshSeriesVideoView();
                refreshTidbitsVideoView();
            }
            if (isMiniShortVideo) {
                IPayService payService = getPayService();
                if (payService != null) {
                    payService.updatePaySuccessStatus();
                }
            } else if (mRightsState != isDetailBuyed() || loginChanged) {
                LogUtil.d(TAG, "IRightsChangeListener|onChange ");
                mLoginState = isLogin;
                mRightsState = isDetailBuyed();
                if (mHeadView != null) {
                    mHeadView.loadModulePayStrategyData();
                }
                if (mVideoSeriesManager != null) {
                    mVideoSeriesManager.refreshLimitFreeMarkerAfterRightChange();
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mMainHandler;
        }
    };

    /**
     * Order matters. The tile must be parsed before initDataManager, which takes its fields. The
     * data managers must exist before handlePlayerReplaceViewWindow and the header view, which
     * read or receive them. The rights snapshots are taken just before the rights listeners
     * register.
     */
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCustomCreate 1");
        // Tells the shared load manager that a detail activity is starting before the base class
        // creates anything. onCustomDestroy sends the matching destroy call.
        VideoDetailDataLoadManager.inst().onVideoDetailActivityCreate();
        super.onCustomCreate(savedInstanceState);
        JuPointControlHoverListener.isScrolling = false;
        recordContentDetailActivityCreate();
        HalfPayStrategyManager.setHasUserPressKey(false);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        isFirstEnter = true;
        setContentView(R.layout.vod_imp_fragment_video_detail);
        mPlayerReplaceView = findViewById(R.id.player_view);
        mRootView = (VodDetailRootView) findViewById(R.id.detail_layout);
        parseDataTile(getIntent());
        mlastLoginStatus = AccountManage.getInstance().isHiLogined();
        initDataManager();
        LogUtil.d(TAG, "isInvalidTileShowBean=", isInvalidTileShowBean(), ",needShowDetail()=", needShowDetail());
        // Loading is shown when the tile is unusable or the page plays without the detail layout.
        // hideLoading runs once the first page result arrives in updateDetailView.
        if (isInvalidTileShowBean() || !needShowDetail()) {
            showLoading();
        }
        handlePlayerReplaceViewWindow();
        intVideoDetailHeadview();
        VodTestUtil.test10040(mHeadView, mProgramId);
        NetworkUtil.registerNetworkChanged(mNetworkListener);
        forbidMsgWidowPop(true);
        registerTuSouReceiver();
        registerSiloReceiver();
        // Any exception from the app-switch monitor is logged and swallowed, so a failure there
        // does not stop page creation.
        try {
            AppSwitchMonitor.getInstance().init(JuApplication.sContext);
            AppSwitchMonitor.getInstance().register(this);
        } catch (Exception e) {
            LogUtil.i(TAG, "AppSwitchMonitor.getInstance().init exception");
        }
        mPageCreateTime = SystemTimeBean.Helper.currentTimeMillis();

        // Both managers get the same page creation time, so their exposure and display logs refer
        // to one page start.
        if (null != mVideoSeriesManager && null != mDetailDataManager) {
            mVideoSeriesManager.setExposureLogData(mTypeCode, mTypeCode, mProductCode, mPageCreateTime);
            mDetailDataManager.setPageCreateTime(mPageCreateTime);
        }
        // isFirstEnter was set true above, so the else branch is taken only when
        // mVideoSeriesManager is null.
        if (null != mVideoSeriesManager && isFirstEnter) {
            LogUtil.i(TAG, "onCreate checkPreloadVideo ");
            mVideoSeriesManager.checkPreloadVideo(mTileShowBean);
        } else {
            LogUtil.i(TAG, "onCreate checkPreloadVideo else  mVideoSeriesManager=", mVideoSeriesManager, " isFirstEnter=", isFirstEnter);
        }
        mLoginState = AccountManage.getInstance().isHiLogined();
        mRightsState = isDetailBuyed();
        RightsManage.getInstance().registerRightsChangeListener(rightsListener);
        RightsManage.getInstance().registerVipCardListener(mVipCardInfoChangeListener);
        initGestureDetector();
    }

    /**
     * Lays out the player placeholder; hidden under the light theme.
     */
    private void handlePlayerReplaceViewWindow() {
        // Under the light theme the placeholder is hidden. Otherwise it takes the same size and
        // left margin that addPlayerView later gives the video container in detail mode, or the
        // full window when the detail layout is not shown.
        if (JuThemeInitHelper.isLightTheme()) {
            mPlayerReplaceView.setVisibility(View.GONE);
        } else {
            if (needShowDetail()) {
                int leftRightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_1312);
                int heightDimension = getResources().getDimensionPixelSize(R.dimen.dimen_738);
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(leftRightMargin, heightDimension);
                fl.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_608);
                mPlayerReplaceView.setLayoutParams(fl);
            } else {
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mPlayerReplaceView.setLayoutParams(fl);
            }
        }
    }

    /**
     * Does nothing if a listener is already registered, so the call from every onStart cannot
     * register twice. onStop unregisters it and nulls the field, which allows the next start to
     * register again.
     */
    private void registerUserVipInfoChangeListener() {
        if (mUserVipInfoChangeListener != null) {
            return;
        }
        mUserVipInfoChangeListener = new com.ju.component.rights.api.IUserVipInfoChangeListener() {

            @Override
            public void onVipInfoChange(boolean isSuccess) {
            }

            @Override
            public void onUserProfileChange(boolean isSuccess) {
                // Only the user-profile change triggers a refresh. The VIP-info callback is left
                // empty.
                LogUtil.d(TAG, "onGlobalResourcesChanged requestUserProfile onSuccess", isSuccess);
                refreshVipInfo();
            }

            @Override
            public Handler getCallbackHandler() {
                return mMainHandler;
            }
        };
        RightsManage.getInstance().registerVipInfoChangeListener(mUserVipInfoChangeListener);
    }

    /**
     * Sets the layout on the window directly instead of going through the base activity's
     * setContentView.
     */
    @Override
    public void setContentView(int resourceId) {
        getWindow().setContentView(resourceId);
    }

    /**
     * Reuses a header view from VideoDetailViewCache when one is available, which onCustomDestroy
     * recycles into. The second init argument tells init whether the view came from the cache. The
     * data managers must already exist, because they are handed to the header here.
     */
    private void intVideoDetailHeadview() {
        VideoDetailHeadView headView = VideoDetailViewCache.inst().getHeaderView();
        if (headView != null) {
            headView.init(this, true);
            mHeadView = headView;
        } else {
            mHeadView = new VideoDetailHeadView(this);
            mHeadView.init(this, false);
        }
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.setVideoDetailView(this);
        }
        mHeadView.setServiceManager(mServiceManager);
        mHeadView.setDataManager(mDetailDataManager);
        mHeadView.setVideoSeriesManager(mVideoSeriesManager);
        mHeadView.setVideoAudioLinkListener(this);
        mHeadView.bindHoverEventOnView();
    }

    /**
     * Updates the header after a profile change, checks for a login flip, and passes the current
     * bought state to updateUserRight.
     */
    private void refreshVipInfo() {
        if (mHeadView != null) {
            mHeadView.onRequestUserProfileSuccess();
            refreshUserData();
            updateUserRight(isDetailBuyed());
        }
    }

    /**
     * EventBus registration here is paired with unregistration in onStop. If a broadcast dialog is
     * showing, the method returns early and skips the VIP listener registration and the player
     * restart.
     */
    @Override
    public void onStart() {
        LogUtil.i(TAG, "onStart");
        super.onStart();
        EventBus.getDefault().register(this);
        if (isBroadCastViewShowing()) {
            return;
        }
        if (!isFirstEnter) {
            mHeadView.onStart();
            refreshVipInfo();
        }
        registerUserVipInfoChangeListener();
        LogUtil.i(TAG, "onStart isFitnessSearch=", isFitnessSearch, ",mFitFragment=", mFitFragment, ",isFirstEnter=", isFirstEnter);
        // On returning to the page (not first entry) it shows buffering and restarts playback.
        // canStartPlay reports whether the last stop interrupted a float login or dialog payment.
        if (!isFirstEnter) {
            showBuffer();
            startPlayer(canStartPlay());
        }
    }

    /**
     * True only when a float login or dialog payment is still marked in the play status and the
     * previous onStop happened in that state.
     */
    private boolean canStartPlay() {
        return isFloatLogin() && isFloatLoginStop;
    }

    /**
     * The bought state is recorded only on first entry. On later calls, a header refresh happens
     * when login flipped either way. Example: previous true and now false makes the second clause
     * true, so refreshHeaderView runs.
     */
    private void refreshUserData() {
        if (mDetailDataManager != null && isFirstEnter) {
            mLsLastBoughtStatus = mDetailDataManager.isBuyedResource();
        }
        boolean islogin = mlastLoginStatus;
        mlastLoginStatus = AccountManage.getInstance().isHiLogined();
        if (!isFirstEnter) {
            LogUtil.d(TAG, "onStart mlastLoginStatus--", mlastLoginStatus, "--isLastLoginStatus--", islogin);
            if (mlastLoginStatus && !islogin || !mlastLoginStatus && islogin) {
                mHeadView.refreshHeaderView();
            }
        }
    }

    private void startPlayer(boolean isFloatLoginStop) {
        if (mHeadView != null) {
            mHeadView.onStartPlayVideo(isFloatLoginStop, isFirstEnter);
        }
    }

    /**
     * First entry builds the views right away, then defers startInitDataView by 30 ms with a
     * posted delay. Later resumes only resume the header and player.
     */
    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume");
        super.onResume();
        if (isFirstEnter) {
            initView();
            mMainHandler.postDelayed(() -> {
                startInitDataView();
                LogUtil.d(TAG, "onResume  --startInitDataView");
            }, 30);
        }

        if (!isFirstEnter) {
            mHeadView.onResume();
            resumePlayer(isFirstEnter);
        }
        boolean isNotPlayForNoNetwork = mDetailDataManager != null && mDetailDataManager.isNotPlayForNoNetwork();
        // Re-adds the fitness fragment when returning to a fitness-search page that lost it. It is
        // skipped while playback is blocked for lack of network.
        if (isFitnessSearch && mFitFragment == null && !isFirstEnter && !isNotPlayForNoNetwork) {
            addfitnessLayout();
        }
        // After a jump out through a broadcast, returning here sends a back action to the series
        // manager once, then clears the flag.
        if (isJumpFromBroadcast) {
            mVideoSeriesManager.onKeyBack();
            isJumpFromBroadcast = false;
        }
        LogUtil.d(TAG, "onResume  --mIsDetailSuccess", mIsDetailSuccess);
    }

    /**
     * Called once the detail data succeeds. needAddContainer makes the insertion happen only once.
     * The container goes at the content container's index, so it draws beneath the content. Detail
     * mode uses the medium-screen rectangle; otherwise the player fills the window and the content
     * is hidden.
     */
    private void addPlayerView() {
        boolean isNotPlayForNoNetwork = mDetailDataManager != null && mDetailDataManager.isNotPlayForNoNetwork();
        if (isFitnessSearch && mFitFragment == null && !isFirstEnter && !isNotPlayForNoNetwork) {
            addfitnessLayout();
        }
        if (needAddContainer() && !isNotPlayForNoNetwork) {
            mHasAddPlayer = true;
            boolean isShowDetail = mDetailDataManager != null && mDetailDataManager.needShowDetail();
            int viewPosition = getCoverViewPosition();
            if (isShowDetail) {
                int leftRightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_1312);
                int heightDimension = getResources().getDimensionPixelSize(R.dimen.dimen_738);
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(leftRightMargin, heightDimension);
                fl.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_608);
                mRootView.addView(mVideoContainer, viewPosition, fl);
                mContentContainer.setVisibility(View.VISIBLE);
                mHeadView.changeToMediumScreen();
                mVideoContainer.showBuffer(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
            } else {
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Any earlier attachment is removed before the full-window add, so the container
                // is not added to the root twice.
                mRootView.removeView(mVideoContainer);
                mRootView.addView(mVideoContainer, viewPosition, fl);
                mContentContainer.setVisibility(View.INVISIBLE);
                LogUtil.d(TAG, "2410 auto full screen addPlayerView autoJump: true");
                VideoDetailUtils.setAutoJumpPayState(mServiceManager, true);
                mHeadView.changeToFullScreen();
                mVideoContainer.showBuffer(StatusManager.ScreenStatus.FULL_SCREEN);

            }
            // The root view gets the header, player container and content container only after the
            // player has been placed.
            mRootView.init(mHeadView, mVideoContainer, mContentContainer);
            if (mPlayerReplaceView != null) {
                mPlayerReplaceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the child index of mContentContainer so the player can be inserted just before it.
     * If the container is not found, it falls back to index 3.
     */
    private int getCoverViewPosition() {
        int count = mRootView.getChildCount();
        for (int i = 0; i < count; i++) {
            if (mRootView.getChildAt(i) == mContentContainer) {
                return i;
            }
        }
        return 3;
    }

    private void resumePlayer(boolean isPlay) {
        if (mHeadView != null) {
            mHeadView.resumePlayer(isPlay);
        }
    }

    /**
     * Clears isFirstEnter on the first focus gain. The display log and voice data are posted only
     * for later gains, and are skipped if the activity is finishing by the time the post runs.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i(TAG, "onWindowFocusChanged hasFocus=", hasFocus, "--mHasAddHeadView=", mHasAddHeadView);
        if (hasFocus) {
            if (!isFirstEnter) {
                mMainHandler.post(() -> {
                    if (!isFinishing()) {
                        if (mDetailDataManager != null) {
                            boolean isSuccess = mDetailDataManager.isDisplaySuccess();
                            mDetailDataManager.reportDisplayLog(isSuccess, false);
                        }
                        setVoiceWakeFree();
                        setAiVoiceData();
                    }
                });
            }
            isFirstEnter = false;
        }
    }

    /**
     * Publishes the current program id and title to AbilityManager once detail data exists. onStop
     * clears the same media entry with the same arguments.
     */
    private void setAiVoiceData() {
        if (null != mDetailDataManager) {
            VodContentDetailResp detailResp = mDetailDataManager.getDetailResp();
            if (!TextUtils.isEmpty(mProgramId) && detailResp != null) {
                AbilityManager.getInstance().setCurMeidaInfo("1", mProgramId, false, detailResp.title);
            }
        }
    }

    /**
     * Runs at most once, from the 30 ms post in the first onResume. It drives the header's start
     * and resume, then starts the first-page load and the vender-specific loading view.
     */
    private void startInitDataView() {
        LogUtil.d(TAG, "startInitDataView  --mHasInitDataView", mHasInitDataView);
        if (!mHasInitDataView) {
            mHasInitDataView = true;
            if (mHeadView != null) {
                mHeadView.onStart();
            }
            if (mHeadView != null) {
                mHeadView.onResume();
            }
            startLoadFirstPageData();
            loadMiguLoadingView();
        }
    }

    /**
     * Runs once per activity, guarded by mIsRequestOtherData. After the header data loads, clip,
     * tidbit and serial loads come after one delay, and tracing and related loads after a longer
     * one. Example: a high-performance device that is not low-memory waits 300 ms, then 1300 ms.
     */
    private void requestRelatedFunctionData() {
        if (null == mHeadView || mIsRequestOtherData || mDetailDataManager == null) {
            return;
        }
        mIsRequestOtherData = true;
        showTitle(true);

        VodContentDetailResp detailResp = mDetailDataManager.getDetailResp();
        if (null != detailResp) {
            refreshPlayerCover(detailResp);
            mHeadView.loadRankAndStickyHeaderData();
            mHeadView.loadPayStrategyData();
        }
        int requestDelayTime = getRequestClipAndSerialDelayTime();
        int requestRelateDataTime = getRequestRelatedDataDelayTime();
        mMainHandler.postDelayed(() -> {
            startLoadFirstClipPage();
            startLoadTidbitsVideoFirstPage();
            startLoadSerialData();
        }, requestDelayTime);

        mMainHandler.postDelayed(() -> {
            ExposureManager.startTrace(this, mGridView);
            preloadRelatedCard();
            startLoadRelated();
            if (mDetailDataManager != null) {
                mDetailDataManager.requestCacheSwitch();
            }
        }, requestRelateDataTime);
    }

    /**
     * The idle handler runs each time the main queue goes idle. It stays installed while
     * preloadRecommendCache returns false, and is dropped once that returns true or after the
     * tenth run.
     */
    private void preloadRelatedCard() {
        Looper.myQueue().addIdleHandler(() -> {
            createCacheCount++;
            return !VideoDetailViewCache.inst().preloadRecommendCache() && createCacheCount < 10;
        });
    }

    /**
     * Voice wake-free is cleared on every pause and set again by setVoiceWakeFree.
     */
    @Override
    public void onPause() {
        super.onPause();

        AbilityManager.getInstance().setDetailVoiceWakeFree("", null, null);
        if (mHeadView != null) {
            mHeadView.onPause(getRecordFocusView());
        }
        // The player is paused only when the activity is finishing. A plain pause, such as a
        // dialog over the page, leaves it untouched.
        boolean isUiQuiting = isFinishing();
        LogUtil.i(TAG, "onViewPause isUiQuiting = " + isUiQuiting);
        if (mVideoSeriesManager != null) {
            PlayerManager playerManager = mVideoSeriesManager.getPlayerManager();
            if (playerManager != null && isUiQuiting) {
                playerManager.pausePlayer();
            }
        }
        if (isUiQuiting) {
            JuPointControlHoverListener.isScrolling = false;
            setLightThemePlayerBg();
            boolean isDeviceU9AR = DeviceAbility.INFO.isDeviceType("U9A");
            boolean isSupportPendingPageFinish = AnimationController.instance().supportPendingPageFinish;
            LogUtil.d(TAG, "onViewPause isUiQuiting = ", isDeviceU9AR, "--isSupportPendingPageFinish--", isSupportPendingPageFinish);
            // On one device type, or when page-finish animations may leave the page visible, the
            // player is stopped and released during the pause instead of waiting for destroy.
            if (isDeviceU9AR || isSupportPendingPageFinish) {
                stopPlayer(true);
            }
        } else {
            LogUtil.d(TAG, "onViewPause isUiQuiting = " + isUiQuiting);
        }
    }

    /**
     * Under the light theme, in detail mode, the poster area is replaced with the default
     * background color and the player and placeholder are hidden, so no video frame stays visible
     * while the page finishes.
     */
    private void setLightThemePlayerBg() {
        if (JuThemeInitHelper.isLightTheme() && needShowDetail()) {
            if (mIvPoster != null) {
                mIvPoster.setImageResource(0);
                mIvPoster.setBackgroundColor(getResources().getColor(R.color.vod_imp_content_bg_default_new_light));
                mIvPoster.setVisibility(View.VISIBLE);
            }
            if (mPlayerReplaceView != null) {
                mPlayerReplaceView.setVisibility(View.GONE);
            }
            if (mVideoContainer != null) {
                mVideoContainer.setVisibility(View.GONE);
            }
        }
    }

    private PlayerVideoView getVideoView() {
        if (mVideoSeriesManager != null) {
            PlayerManager playerManager = mVideoSeriesManager.getPlayerManager();
            if (playerManager != null) {
                return playerManager.getVideoView();
            }
        }
        return null;
    }

    /**
     * Stops playback (without release) and unregisters the VIP listener. If a float login is in
     * progress, this is recorded so onStart can resume appropriately.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        hideBroadCastView();
        if (mHeadView != null) {
            mHeadView.onStop();
        }
        stopPlayer(false);
        unRegisterUserVipInfoChangeListener();
        if (isFloatLogin()) {
            isFloatLoginStop = true;
        }
        AbilityManager.getInstance().clearCurMediaInfo("1", mProgramId);
    }

    /**
     * True when the play status shows a login for the floating window or a payment from a dialog
     * in progress.
     */
    private boolean isFloatLogin() {
        boolean isFloatLogin = false;

        if (mVideoSeriesManager != null) {
            PlayerManager playerManager = mVideoSeriesManager.getPlayerManager();
            if (playerManager != null) {
                DetailPlayStatusInfo info = playerManager.getPlayStatusInfo();
                if (info != null && (info.isLogingForFloat || info.isPayFromDialog)) {
                    isFloatLogin = true;
                }
            }
        }
        return isFloatLogin;
    }

    /**
     * Releases in dependency order: the player before the data manager, and the header cleared of
     * views and managers before it returns to the cache. The grid is detached from its adapter and
     * listeners, then the global listeners are removed. The final block is wrapped so an exception
     * there is only logged.
     */
    @Override
    protected void onCustomDestroy() {
        LogUtil.d(TAG, "onCustomDestroy");
        mJuPointHoverControl = null;

        VideoDetailDataLoadManager.inst().onVideoDetailActivityDestroy();
        ToastHelper.cancelToast();
        unregisterSiloReceiver();
        AppSwitchMonitor.getInstance().unRegisterAll(JuApplication.sContext, this);

        if (isBindMiguService) {
            ContentDetailExtensionUtils.unbindService(this);
        }
        // Only when this is the last content activity are the shared app-switch listeners and the
        // recommend view cache cleared, so other detail pages keep using them.
        if (getContentActivitySize() == 1) {
            AppSwitchMonitor.getInstance().clearListeners();
            VideoDetailViewCache.inst().clearRecommendCache();
        }
        dismissProgressDialog();
        if (isFinishing()) {
            hideLoading();
        }
        removeToast();
        hideErrorDialog();
        releasePlayer();

        if (mDetailDataManager != null) {
            mDetailDataManager.release();
            mDetailDataManager = null;
        }
        // The header's references to views, poster and data manager are cleared before it is
        // recycled, so a reused header holds nothing from this activity.
        if (mHeadView != null) {
            mHeadView.onDestroy();
            mHeadView.setRootVerticalView(null);
            mHeadView.setActivityRootView(null);
            mHeadView.setImagePoster(null);
            mHeadView.setDataManager(null);
            VideoDetailViewCache.inst().recycleHeaderView(mHeadView);
            mHeadView = null;
        }
        if (mPresenterSelector != null) {
            mPresenterSelector.setFocusListener(null);
            mPresenterSelector.release();
            mPresenterSelector = null;
        }

        if (mRowAdapter != null) {
            mRowAdapter.clear();
            mRowAdapter = null;
        }
        if (mItemBridgeAdapter != null) {
            mItemBridgeAdapter.clear();
            mItemBridgeAdapter = null;
        }

        if (mGridView != null) {
            mGridView.setAdapter(null);
            mGridView.setOnTouchListener(null);
            mGridView.setOnChildSelectedListener(null);
            mGridView.removeOnScrollListener(mGridViewScrollListener);
            if (mGridViewScrollListener != null) {
                mGridViewScrollListener.seOnScrollListener(null);
                mGridViewScrollListener.seItemBridgeAdapterListener(null);
                mGridViewScrollListener = null;
            }
            mGridView = null;
        }
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.onDestroy();
            mVideoSeriesManager.setVideoDetailView(null);
        }
        NetworkUtil.unregisterNetworkChanged(mNetworkListener);
        RightsManage.getInstance().unregisterRightsChangeListener(rightsListener);
        RightsManage.getInstance().unregisterVipCardListener(mVipCardInfoChangeListener);
        try {

            forbidMsgWidowPop(false);
            unregisterSmartImageReceiver();
            // Pending posts, such as the delayed data requests and the video/audio-link runnable,
            // are removed so none runs against released managers.
            mMainHandler.removeCallbacksAndMessages(null);
            unRegisterUserVipInfoChangeListener();
            super.onCustomDestroy();
        } catch (Exception e) {
            LogUtil.e(TAG, "****** onDestroy param print————>", e.getMessage());
        }
    }

    /**
     * Safe to call repeatedly: onStop and onCustomDestroy both call it, and the field is nulled
     * after each call.
     */
    private void unRegisterUserVipInfoChangeListener() {
        RightsManage.getInstance().unregisteVipInfohangeListener(mUserVipInfoChangeListener);
        mUserVipInfoChangeListener = null;
    }

    private void releasePlayer() {
        if (mVideoSeriesManager != null) {
            PlayerManager playerManager = mVideoSeriesManager.getPlayerManager();
            if (playerManager != null) {
                playerManager.releasePlayer();
            }
        }

    }

    /**
     * Runs once, guarded by mHasAddHeadView. The adapter chain runs from the presenter selector,
     * to ArrayObjectAdapter, to the preload bridge adapter, to the grid. The header row is added
     * before the adapter is set, so row 0 always exists.
     */
    private void initView() {
        if (mHasAddHeadView) {
            LogUtil.i(TAG, "initView mHasAddHeadView");
            return;
        }
        mHasAddHeadView = true;
        mBottomCover = (GradualColorBottom) findViewById(R.id.player_bottom_cover);
        mLeftCover = (GradualColor) findViewById(R.id.player_left_cover);
        mContentContainer = findViewById(R.id.detail_content_container);

        mGridView = (VodDetailVerticalGridView) findViewById(R.id.vertical_grid_view);
        mIvPoster = (ImageView) findViewById(R.id.iv_poster);
        setPosterBg();

        mOpenScreenAdBg = (ImageView) findViewById(R.id.vod_open_screen_ad_bg);
        FocusEdgeShakeActivity.enableViewShake(mGridView, false);

        mFilmOfflineView = (FilmOfflineView) findViewById(R.id.film_offline_view);
        mImageMiniWindowBg = (ImageView) findViewById(R.id.vod_image_mini_window_bg);

        mPresenterSelector = new VideoDetailPresenterSelector(this, mHeadView, mDetailDataManager, mWrapLineListener);

        mPresenterSelector.setCurPageInfo(mTypeCode, mProgramId);
        mPresenterSelector.setFocusListener(this);
        mRowAdapter = new ArrayObjectAdapter(mPresenterSelector);
        mItemBridgeAdapter = new DetailRelatedRecommendPreloadAdapter(mRowAdapter, mMainHandler);
        addHeadView();
        if (mGridView != null) {
            mGridView.setTypeCode(mTypeCode);

            mGridView.setItemAnimator(null);
            mGridView.setAdapter(mItemBridgeAdapter);
            mGridView.setOnChildSelectedListener(new ContentChildSelectListener());
            mHeadView.setRootVerticalView(mGridView);
            mHeadView.setActivityRootView(mRootView);
            mHeadView.setImagePoster(mIvPoster);
            // The scroll listener is created only once and is re-added to the grid. It reports
            // scroll callbacks and view-holder events back to this activity.
            if (mGridViewScrollListener == null) {
                mGridViewScrollListener = new LeanbackTouchScrollListener(mGridView, mItemBridgeAdapter);
                mGridViewScrollListener.seOnScrollListener(this);
                mGridViewScrollListener.seItemBridgeAdapterListener(this);
            }
            mGridView.addOnScrollListener(mGridViewScrollListener);
            mHeadView.setDataFromTile();
            // Recommendation data may arrive before the views exist. If both lists already hold
            // data, they are replayed through onRecommendDataLoaded now.
            if (mColumnShowBeanList != null && !mColumnShowBeanList.isEmpty() && mTemplateDataList != null && !mTemplateDataList.isEmpty()) {
                onRecommendDataLoaded(mColumnShowBeanList, mTemplateDataList);
            }
            scrollOpt();
        }
    }

    private void setPosterBg() {
        if (mIvPoster != null) {
            mIvPoster.setImageResource(VodUtils.getVideoPlayDefaultBg(getActivityContext()));
        }
    }

    /**
     * Enables dynamic extra layout space only on devices rated high performance. scrollOptEnable
     * then lets scrollOptStateChange apply LAYOUT_SPACE_EXTRA when scrolling goes idle.
     */
    private void scrollOpt() {
        LogUtil.d(TAG, "scrollOpt");
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() != DeviceCompatibilityHelper.DevicePerformance.high) {
            LogUtil.d(TAG, "scrollOpt disable");
            return;
        }
        LogUtil.d(TAG, "scrollOpt enable");
        GridLayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {
            layoutManager.setDynamicExtraLayoutSpace(true);
            scrollOptEnable = true;
        }
    }

    /**
     * Prefers a tile already held by VideoDetailDataLoadManager and otherwise parses one from the
     * bundle. mVideoId is set only when the tile's video id is positive, so a 0 id leaves it null
     * and needFocusVideo false.
     */
    private void parseDataTile(Intent intent) {
        mCreateTime = SystemClock.elapsedRealtime();
        mBundle = initBundleArguments(intent);
        mTileShowBean = VideoDetailDataLoadManager.inst().getTileShowBean();
        if (null == mTileShowBean) {
            mTileShowBean = JumpUtil.getInstance().parseDataTile(mBundle);
        }
        LogUtil.d(TAG, "configFragmentFromIntent: tile=", mTileShowBean);
        if (mTileShowBean != null) {
            mProductCode = mTileShowBean.getProductCode();
            mTypeCode = mTileShowBean.getTypeCode();
            mProgramId = String.valueOf(mTileShowBean.getId());
            if (mTileShowBean.getVideoId() > 0) {
                mVideoId = String.valueOf(mTileShowBean.getVideoId());
            }
            if (mTileShowBean.getVodInfo() != null) {
                mFocusType = mTileShowBean.getVodInfo().getPtype();
            }
            LogUtil.d(TAG, "mVideoId=", mVideoId, ",focusType=", mFocusType);
        }
    }

    /**
     * The low-memory check comes first here, while getRequestRelatedDataDelayTime checks high
     * performance first. A device that is both low-memory and high-performance therefore waits 600
     * ms here and 1300 ms there.
     */
    private int getRequestClipAndSerialDelayTime() {
        int requestTime;
        if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
            requestTime = 600;
        } else if (VodDeviceUtils.isHighPerformanceDevice()) {
            requestTime = 300;
        } else {
            requestTime = 450;
        }
        LogUtil.i(TAG, "getRequestClipAndSerialDelayTime=", requestTime);

        return requestTime;
    }

    private int getRequestRelatedDataDelayTime() {
        int requestTime;
        if (VodDeviceUtils.isHighPerformanceDevice()) {
            requestTime = 1300;
        } else if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
            requestTime = 1850;
        } else {
            requestTime = 1500;
        }
        return requestTime;
    }

    /**
     * The detail uri comes from the "detailUri" extra, or else from the intent data. All intent
     * extras are copied last, so any extra with the same key replaces the defaults put above,
     * "fragmentIndex" included.
     */
    private Bundle initBundleArguments(Intent intent) {// 跳转进来的Intent
        Bundle arguments = new Bundle();
        Uri detailUri = (Uri) intent.getParcelableExtra("detailUri");

        if (detailUri == null) {
            detailUri = intent.getData();
        }
        arguments.putInt("fragmentIndex", 0);
        arguments.putParcelable("detailUri", detailUri);
        arguments.putString("resourcePackageName", intent.getStringExtra("resourcePackageName"));
        LogUtil.i(TAG, "detailUri is ", detailUri);

        if (intent.getExtras() != null) {
            arguments.putAll(intent.getExtras());
        }
        return arguments;
    }

    /**
     * Registers mSmartImageReceiver for its single action. unregisterSmartImageReceiver removes it
     * in onCustomDestroy.
     */
    private void registerTuSouReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalmevik.smartimages.REQUEST_VCA");
        registerReceiver(mSmartImageReceiver, filter);
    }

    /**
     * Wires the three managers to each other. The series manager and data manager hold references
     * to each other, and both share one DetailServiceManager for lookups such as the pay and
     * dialog services.
     */
    private void initDataManager() {
        mDetailDataManager = new VideoDetailDataManager(mTileShowBean, mBundle, this, mProductCode, mTypeCode, mProgramId, mVideoId);
        mDetailDataManager.setCreateTime(mCreateTime);
        mDetailDataManager.setRelatedDataRequestCallback(this);

        mServiceManager = new DetailServiceManager();
        mVideoSeriesManager = new VideoSeriesManager();
        mDetailDataManager.setServiceManager(mServiceManager);//适配管理类到数据管理类
        mDetailDataManager.setVideoSeriesManager(mVideoSeriesManager);//对数据管理类的设置

        mVideoSeriesManager.setDataManager(mDetailDataManager);//视频系列管理类，对数据管理类的设置
        mVideoSeriesManager.setServiceManager(mServiceManager);//视频系列管理类，对适配管理类的设置
    }

    /**
     * Passing true blocks platform message pop-up windows while the page is open. onCustomDestroy
     * passes false to allow them again.
     */
    private void forbidMsgWidowPop(boolean isForbid) {
        IMsgService msgService = VodApiImp.getPlatService(IMsgService.class);
        if (msgService != null && msgService.getMsgWindowManager() != null) {
            msgService.getMsgWindowManager().forbidMsgWidowPop(isForbid);
        }
    }

    private void unregisterSmartImageReceiver() {
        if (mSmartImageReceiver != null) {
            unregisterReceiver(mSmartImageReceiver);
            mSmartImageReceiver = null;
        }
    }

    /**
     * dispatch the key event occurs on device.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this,event);
        JuHoverHelper.sTouchMode = false;
        VodDeviceUtils.setRecyclerViewAlignCenter(mGridView, true);
        if (isVoiceKey(event.getKeyCode())) {
            return super.dispatchKeyEvent(event);
        }
        IBottomDialogService dialogService = mServiceManager != null ? mServiceManager.getService(IBottomDialogService.class) : null;
        final boolean shouldDismissDialog = dialogService != null && dialogService.isViewShow();
        if (shouldDismissDialog) {
            return (dialogService.handleKeyEvent(event));
        }

        if (onKeyEvent(event)) {

            if (PerformAutoTestManager.getInstance().canAutoTest()) {
                recordKeyCodeTimeForAutoTest(event);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Pointer hover turns on touch mode. Outside full screen it also drops centred alignment, so
     * the grid follows the pointer instead of recentring on focus.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
            if (!isVideoFullScreen()) {
                VodDeviceUtils.setRecyclerViewAlignCenter(mGridView, false);
            }
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Built lazily and cached, so later calls return the same object; only a null result is
     * rebuilt. Sharing needs a tile or a detail uri, a type code other than "15006", and a product
     * code that SocialUtil maps to a non-zero value.
     */
    @Override
    public SocialShareData getSocialShareData() {
        LogUtil.d(TAG, "getSocialShareData ", mBundle);
        if (mSocialShareData == null) {
            TileShowBean fitnessVideoDataTile = getFitnessVideoDataTile();
            if (fitnessVideoDataTile != null) {
                mBundle = new Bundle();
                mBundle.putSerializable("JU_ACTIVITY_SERIALIZABLE_PARAMETER", fitnessVideoDataTile);
            }
            TileShowBean tile = JumpUtil.getInstance().parseDataTile(mBundle);
            Uri uri = mBundle.getParcelable("detailUri");
            LogUtil.d(TAG, "getSocialShareData mTypeCode=", mTypeCode, "  mProductCode= ", mProductCode, ",detailUri=", uri);
            if (tile != null || uri != null) {
                if ("15006".equals(mTypeCode)) {
                    LogUtil.w(TAG, "getSocialShareData, type code unsupported");
                    mSocialShareData = null;
                } else {
                    if (TextUtils.isEmpty(mProductCode)) {
                        // With no product code, a uri whose "type" parameter is "movie" supplies
                        // "1". Any other uri leaves it empty, and sharing is abandoned.
                        if (uri != null && "movie".equals(uri.getQueryParameter("type"))) {
                            mProductCode = "1";
                        }
                    }
                    if (TextUtils.isEmpty(mProductCode)) {
                        LogUtil.w(TAG, "getSocialShareData: mProductCode is empty, return");
                        mSocialShareData = null;
                        return null;
                    }

                    int productCode = SocialUtil.toSocialProductCode(mProductCode);
                    if (productCode == 0) {
                        LogUtil.e(TAG, "getSocialShareData: productCode error");
                        mSocialShareData = null;
                        return null;
                    }

                    // This local long mProgramId shadows the String field, so the field keeps its
                    // value. The id comes from the tile, or else from the uri's "programSeriesId"
                    // parameter, which defaults to 0.
                    long mProgramId = 0;
                    int episodeIndex = 0;
                    if (tile != null) {
                        mProgramId = tile.getId();
                        DataVodInfo vodInfo = tile.getVodInfo();
                        if (vodInfo != null) {
                            episodeIndex = (int) vodInfo.getEpisodeIndex();
                            LogUtil.d(TAG, "getSocialShareData: from vodInfo, episodeIndex=", episodeIndex);
                        }
                    } else {
                        // tile is null here, so by the outer check uri is non-null.
                        String programIdStr = uri.getQueryParameter("programSeriesId");
                        mProgramId = Tools.parseLong(programIdStr, 0);
                    }
                    episodeIndex = getEpisodeIndex(uri, episodeIndex);
                    mBundle.putInt("episodeIndex", episodeIndex);

                    if (TextUtils.isEmpty(mTypeCode)) {
                        mTypeCode = "1001";
                    }
                    mSocialShareData = SocialUtil.buildShareData(
                            getComponentName(),
                            productCode,
                            mTypeCode,
                            mProgramId,
                            mBundle);
                }
            } else {
                LogUtil.w(TAG, "getSocialShareData, tile is null, return null");
                mSocialShareData = null;
            }
        }
        return mSocialShareData;
    }

    /**
     * Keeps a positive incoming index. Otherwise it tries bundle "lastwatch", then
     * "episodePosition", then a digits-only uri parameter. Example: incoming 0, lastwatch -1 and
     * episodePosition 4 gives 4.
     */
    private int getEpisodeIndex(Uri uri, int episodeIndex) {
        if (episodeIndex <= 0) {
            int lasTwatch = mBundle.getInt("lastwatch", -1);
            int episodePosition = mBundle.getInt("episodePosition", -1);
            if (lasTwatch > 0) {
                episodeIndex = lasTwatch;
            } else if (episodePosition > 0) {
                episodeIndex = episodePosition;
            } else if (uri != null) {
                String videoIndex = uri.getQueryParameter("episodeIndexFromInterperter");
                if (!TextUtils.isEmpty(videoIndex) && TextUtils.isDigitsOnly(videoIndex)) {
                    episodeIndex = Integer.parseInt(videoIndex);
                }
            }
        }
        return episodeIndex;
    }

    /**
     * Uses the base class's tile when present, and otherwise parses a fresh one from the bundle.
     */
    @Override
    public TileShowBean getTileShowBean() {
        TileShowBean bean = super.getTileShowBean();
        if (bean != null) {
            return bean;
        }
        return JumpUtil.getInstance().parseDataTile(mBundle);
    }

    /**
     * The loading view already exists in the layout and is looked up and made visible. It gets the
     * sub-page background when a drawable service exists. Nothing happens once the activity is
     * finishing.
     */
    @Override
    public void showLoading() {
        if (!isFinishing()) {
            LogUtil.i(TAG, "showLoading");
            mLoadingView = (UnifiedLoadingView) findViewById(R.id.vod_detail_loading_progress);

            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.VISIBLE);
                IDrawableService drawableService = VodApiImp.getPlatService(IDrawableService.class);
                if (drawableService != null) {
                    mLoadingView.setBackground(VodUtils.getSubPageBg(drawableService));
                }
            } else {
                LogUtil.i(TAG, "this view(" + mLoadingView + ") has attached to window,do not need to addView,do nothing.");
            }
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called when the network comes back. It clears the error view and fixes player state. When
     * data is already loaded, it re-shows the pay tip if needed and reloads related rows;
     * otherwise it re-initialises the data manager and reloads the first page.
     */
    public void checkPlayOnNetworkOk() {
        if (mVideoSeriesManager != null && mDetailDataManager != null) {
            if (mVideoSeriesManager.getPlayerManager() != null) {
                hideErrorDialog();
                PlayerManager playerManager = mVideoSeriesManager.getPlayerManager();
                boolean isNeedShowDetail = mDetailDataManager.needShowDetail();
                boolean isDataOk = mDetailDataManager.dataIsOk();
                DetailPlayStatusInfo playInfo = playerManager.getPlayStatusInfo();
                LogUtil.d(TAG, "checkPlayOnNetworkOk needShowDetail:", isNeedShowDetail, ", dataIsOk:", isDataOk);

                mVideoSeriesManager.fixPlayerState(true);
                if (isNeedShowDetail) {
                    if (isDataOk) {
                        if (playInfo != null && playInfo.needPayForPlay) {
                            mVideoSeriesManager.showVideoNeedPayTip();
                        }
                        startLoadRelated();
                    } else {
                        mDetailDataManager.init(mBundle);
                        startLoadFirstPageData();
                    }
                    if (mHeadView != null) {
                        mHeadView.loadRankAndStickyHeaderData();
                    }
                }
            }
        }
    }

    /**
     * May be called from a loader thread. View updates are posted to the main thread unless
     * already on it.
     */
    private void loadDetailDataSuccess(final boolean success) {
        mIsDetailSuccess = true;
        LogUtil.d(TAG, "loadDetailDataSuccess success=", success);
        if (isMainThread()) {
            updateDetailView(success);
        } else {
            mMainHandler.post(() -> updateDetailView(success));
        }
    }

    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * On success, the content is shown first, the playback target is chosen, and the player is
     * inserted before the header is told of success. Then the fitness layout is applied and the
     * staggered extra requests start, and requestRelatedFunctionData makes them run once.
     */
    private void updateDetailView(final boolean success) {
        hideLoading();
        LogUtil.d(TAG, "updateDetailView success:", success, "isDetailRefreshed:", isDetailRefreshed);
        if (success) {
            if (mHeadView != null) {
                showContent();
                if (needFocusVideo()) {
                    dealFocusVideoLogic(true, mVideoId);
                } else {
                    dealHistoryLogic(true);
                }
                addPlayerView();
                mHeadView.loadDetailDataSuccess(true, isDetailRefreshed);
                showBuffer();

                if (!isDetailRefreshed) {
                    isDetailRefreshed = true;
                }
                if (isFitnessSearch && mFitFragment == null) {
                    mHeadView.setFitnessModle(true);
                    mHeadView.addFitnessPlayer();
                    addfitnessLayout();
                } else {
                    mHeadView.setFitnessModle(isFitnessSearch);
                }

                LogUtil.i(TAG, "updateDetailView:", "mIsRequestOtherData:", mIsRequestOtherData);
                requestRelatedFunctionData();
            }
        } else {
            if (mHeadView != null) {
                mHeadView.loadDetailDataSuccess(false, false);
            }
        }
    }

    /**
     * Focused playback needs type code "1001" or "1013" and a video id that is neither empty nor
     * "0". Example: type "1001" with id "0" goes to dealHistoryLogic instead.
     */
    private boolean needFocusVideo() {
        return (TextUtils.equals(mTypeCode, "1001") || TextUtils.equals(mTypeCode, "1013"))
                && !TextUtils.isEmpty(mVideoId) && !TextUtils.equals("0", mVideoId);
    }

    /**
     * Finds where the requested video sits. Missing page info falls back to history. Focus type 2
     * plays a clip, or loads its clip page when the index is -1. Otherwise, on page 1 it plays the
     * index or falls back to history; on later pages it loads that page first.
     */
    private void dealFocusVideoLogic(boolean isHomeFocus, String videoId) {
        if (null != mDetailDataManager) {
            // The callback may rewrite mFocusType and mHavePageInfo before the branches below read
            // them.
            int playIndex = mDetailDataManager.getFocusIndex(videoId, mFocusType, (focusType, havePageInfo) -> {
                mFocusType = focusType;
                mHavePageInfo = havePageInfo;
            });
            LogUtil.i(TAG, "dealFocusVideoLogic mFocusType=", mFocusType, ",mHavePageInfo=", mHavePageInfo, ",playIndex=", playIndex);
            if (mHavePageInfo) {
                if (mHeadView != null) {
                    mHeadView.updateSeriesView(mFocusType, playIndex);
                }
                if (mFocusType == 2) {
                    mVideoSeriesManager.setPlayingType(3);
                    if (playIndex != -1) {
                        DetailPlayStatusInfo info = mVideoSeriesManager.configFocusVideoInfo(playIndex, true);
                        if (info != null && info.videoInfo != null) {
                            mVideoSeriesManager.startPlay(info.videoInfo);
                        }
                    } else {
                        showBuffer();
                        requestClipFocusPageData(videoId, playIndex, isHomeFocus);
                    }
                } else {
                    mVideoSeriesManager.setPlayingType(1);
                    if (1 == mDetailDataManager.getFocusPage()) {
                        if (playIndex == -1) {
                            resetVideoId();
                            dealHistoryLogic(isHomeFocus);
                        } else {
                            DetailPlayStatusInfo info = mVideoSeriesManager.configFocusVideoInfo(playIndex, false);
                            if (info != null && info.videoInfo != null) {
                                mVideoSeriesManager.startPlay(info.videoInfo);
                            }
                            LogUtil.d(TAG, "2410 dealFocusVideoLogic autoJump: true");
                            VideoDetailUtils.setAutoJumpPayState(mServiceManager, true);
                            // A focused series episode near the end of page 1 also triggers the
                            // page-2 preload.
                            preLoadNextPageData(playIndex);
                        }
                    } else {
                        showBuffer();
                        requestFocusPageData(playIndex, isHomeFocus, videoId);
                    }
                }
            } else {
                resetVideoId();
                dealHistoryLogic(isHomeFocus);
            }
        }
    }

    private void showBuffer() {
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.showBuffer();
        }
    }

    /**
     * When history is needed but not yet held, a home-focus entry with a usable latest video id
     * re-enters dealFocusVideoLogic for that id. The false argument stops this redirect from
     * repeating. Otherwise it plays from the history index, using the voice start position.
     */
    private void dealHistoryLogic(boolean isHomeFocus) {
        if (mDetailDataManager != null && mDetailDataManager.isNeedHistory() && !mDetailDataManager.isHasHistory()) {
            if (isHomeFocus && !TextUtils.isEmpty(mDetailDataManager.getLatestVideoId()) && !TextUtils.equals(mDetailDataManager.getLatestVideoId(), "0")) {
                LogUtil.i(TAG, "************  dealHistoryLogic()  LatestVideoId **********", mDetailDataManager.getLatestVideoId());
                mFocusType = 0;
                dealFocusVideoLogic(false, mDetailDataManager.getLatestVideoId());
                return;
            }
        }
        LogUtil.d(TAG, "2410 dealHistoryLogic autoJump: true");
        VideoDetailUtils.setAutoJumpPayState(mServiceManager, true);
        int lastEpisodeIndex = getHistoryIndex();
        if (mHeadView != null) {
            mHeadView.updateSeriesView(mFocusType, lastEpisodeIndex);
        }
        int startPosition = 0;
        if (null != mDetailDataManager) {
            startPosition = mDetailDataManager.getVoicePlayPosition();
        }
        LogUtil.d(TAG, "loadDetailDataSuccess historyIndex=", lastEpisodeIndex);
        if (mVideoSeriesManager != null && mDetailDataManager != null) {
            boolean focusPage = mDetailDataManager.taskCheckEpisodeNeedLoad(lastEpisodeIndex);

            LogUtil.d(TAG, "dealHistoryLogic isFirstVideoPlayed=", isFirstVideoPlayed, ",focusPage=", focusPage);
            // Plays only the first time, and only when taskCheckEpisodeNeedLoad says the episode's
            // page is available. Otherwise onHistorySuccess plays it after the page loads.
            if (!isFirstVideoPlayed && focusPage) {
                isFirstVideoPlayed = true;
                mVideoSeriesManager.setVoiceStartPosition(startPosition);
                if (isMainThread()) {
                    mVideoSeriesManager.startPlay(mVideoSeriesManager.configurationVideoInfo());
                } else {
                    mMainHandler.post(() -> {
                        mVideoSeriesManager.startPlay(mVideoSeriesManager.configurationVideoInfo());
                    });
                }
            }

        }
        preLoadNextPageData(lastEpisodeIndex);
    }

    /**
     * Loads page 2 early when page 1 is in focus and fewer than 3 items remain after the index.
     * Example: 30 entries in the video map and index 28 give 30 − 28 = 2, which is below 3, so
     * page 2 loads.
     */
    private void preLoadNextPageData(int lastEpisodeIndex) {
        if (mDetailDataManager != null && mVideoSeriesManager != null && mDetailDataManager.getFocusPage() == 1
                && mDetailDataManager.getVideoMap() != null && mDetailDataManager.getVideoMap().size() - lastEpisodeIndex < 3) {
            mVideoSeriesManager.startLoadSourceItems(2);
        }
    }

    private void requestFocusPageData(int index, boolean isHomeFocus, String videoId) {
        if (null != mDetailDataManager) {
            FocusPageDataCallback callback = new FocusPageDataCallback(this, index, videoId, isHomeFocus);
            mDetailDataManager.initFocusItem(callback, index, videoId);
        }
    }

    /**
     * Holds the activity weakly, so a slow page load cannot keep a destroyed activity alive. A
     * cleared reference drops the result, and failures are ignored.
     */
    private static class FocusPageDataCallback implements LoadResultCallback {
        private final WeakReference<ContentDetailActivity> mRef;
        private final int index;
        private final String videoId;
        private final boolean isHomeFocus;

        public FocusPageDataCallback(ContentDetailActivity activity, int index, String videoId, boolean isHomeFocus) {
            this.mRef = new WeakReference<>(activity);
            this.index = index;
            this.videoId = videoId;
            this.isHomeFocus = isHomeFocus;
        }

        @Override
        public void onSuccess(int page) {
            ContentDetailActivity activity = mRef.get();
            if (activity == null) {
                return;
            }
            activity.onFocusPageDataSuccess(page, index, videoId, isHomeFocus);
        }

        @Override
        public void onFailure() {
        }
    }

    /**
     * add focus page data
     */
    private void onFocusPageDataSuccess(int page, int index, String videoId, boolean isHomeFocus) {
        // Every loaded page is merged into the series. Playback starts only when the loaded page
        // is the focus page. An index of -1 is resolved again against the merged data, and if
        // still not found the logic falls back to history.
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.addMoreVideoItem(page);
            updateMorePageData(page);
            if (null != mDetailDataManager) {
                int focusPage = mDetailDataManager.getFocusPage();
                LogUtil.d(TAG, "loadDetailDataSuccess focusPage=", focusPage, ",page=", page, ",index=", index);
                if (focusPage == page) {
                    mMainHandler.post(() -> {
                        int playIndex = index;
                        if (index == -1 && null != mDetailDataManager) {
                            playIndex = mDetailDataManager.getFocusIndex(videoId, mFocusType, null);
                            LogUtil.d(TAG, "loadDetailDataSuccess playIndex=", playIndex);
                        }
                        if (playIndex == -1) {
                            resetVideoId();
                            dealHistoryLogic(isHomeFocus);
                        } else if (null != mVideoSeriesManager && null != mDetailDataManager) {
                            LogUtil.d(TAG, "2410 requestFocusPageData autoJump: true");
                            VideoDetailUtils.setAutoJumpPayState(mServiceManager, true);
                            mVideoSeriesManager.playSelectVideo(mDetailDataManager.getVideoSourceItem(playIndex), playIndex, false, false, true,false);
                        }
                    });
                }
            }
        }
    }

    private void requestClipFocusPageData(String videoId, int index, boolean isHomeFocus) {
        if (null != mDetailDataManager) {
            mDetailDataManager.initClipFocusItem(videoId, new ClipPageCallback(this, index, videoId, isHomeFocus));
        }
    }


    /**
     * Same weak-reference pattern as FocusPageDataCallback, for the clip page load. Failures are
     * ignored.
     */
    private static class ClipPageCallback implements LoadResultCallback {
        private final WeakReference<ContentDetailActivity> mRef;
        private final int index;
        private final String videoId;
        private final boolean isHomeFocus;


        public ClipPageCallback(ContentDetailActivity activity, int index, String videoId, boolean isHomeFocus) {
            this.mRef = new WeakReference<>(activity);
            this.index = index;
            this.videoId = videoId;
            this.isHomeFocus = isHomeFocus;
        }

        @Override
        public void onSuccess(int page) {
            ContentDetailActivity activity = mRef.get();
            if (activity == null) {
                return;
            }
            activity.onClipPageDataSuccess(page, index, videoId, isHomeFocus);
        }

        @Override
        public void onFailure() {

        }
    }


    /**
     * add clip focus page data
     */
    void onClipPageDataSuccess(int page, int index, String videoId, boolean isHomeFocus) {
        // Clip counterpart of onFocusPageDataSuccess. It merges the clip page, resolves a -1 index
        // again, plays the clip source item when found, and otherwise falls back to history.
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.addMoreClipItem(page);
            updateClipMorePageData();
            if (mDetailDataManager != null) {
                int focusPage = mDetailDataManager.getClipFocusPage();
                if (focusPage == page) {
                    mMainHandler.post(() -> {
                        int playIndex = index;
                        if (index == -1 && null != mDetailDataManager) {
                            playIndex = mDetailDataManager.getFocusIndex(videoId, mFocusType, null);
                        }
                        LogUtil.d(TAG, "loadClipDetailDataSuccess focusPage=", focusPage, ",page=", page, ",playIndex=", playIndex);
                        if (playIndex == -1) {
                            resetVideoId();
                            dealHistoryLogic(isHomeFocus);
                        } else {
                            if (mVideoSeriesManager != null && mDetailDataManager != null) {
                                mVideoSeriesManager.playSelectVideo(mDetailDataManager.getClipSourceItem(playIndex), playIndex, false, false, false,false);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Clears the focus target both here and in the data manager and resets its focus page, so the
     * history path cannot be sent back to the missing video.
     */
    private void resetVideoId() {
        mVideoId = "";
        if (mDetailDataManager != null) {
            mDetailDataManager.setVideoId("");
            mDetailDataManager.resetFocusPage();
        }
    }

    private boolean needAddContainer() {
        return mVideoContainer != null && mRootView != null && !mHasAddPlayer;
    }

    /**
     * Returns the history index at once. HistoryCallback delivers the later page load, if needed,
     * through onHistorySuccess. Without a data manager the index is 0.
     */
    private int getHistoryIndex() {
        if (mDetailDataManager != null) {
            HistoryCallback callback = new HistoryCallback(this);
            return mDetailDataManager.getHistoryIndex(callback);
        }
        return 0;
    }

    /**
     * After a page holding the history episode loads and merges, playback of that episode is
     * posted, but only when it is the focus page.
     */
    void onHistorySuccess(int page) {
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.addMoreVideoItem(page);
            updateMorePageData(page);
            if (mDetailDataManager != null) {
                int focusPage = mDetailDataManager.getFocusPage();
                int getLastEpisodeIndex = mDetailDataManager.getonHistorySuccessIndex();
                LogUtil.i(TAG, "loadDetailDataSuccess focusPage=", focusPage, ",page=", page, ",getLastEpisodeIndex=", getLastEpisodeIndex);
                if (focusPage == page) {
                    mMainHandler.post(() -> {
                        if (mVideoSeriesManager != null) {
                            mVideoSeriesManager.configurationVideoInfo();
                            mVideoSeriesManager.playSelectHistoryVideo(getLastEpisodeIndex);
                        }
                    });
                }
            }
        }
    }

    private static class HistoryCallback implements LoadResultCallback {
        private final WeakReference<ContentDetailActivity> mRef;

        public HistoryCallback(ContentDetailActivity activity) {
            this.mRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(int page) {
            ContentDetailActivity activity = mRef.get();
            if (activity == null) {
                return;
            }
            activity.onHistorySuccess(page);
        }

        @Override
        public void onFailure() {

        }
    }

    /**
     * Needs the small fitness slot inside the video frame container and a fragment from the
     * fitness API. State loss is allowed on commit so the add cannot throw after state is saved.
     */
    private void addfitnessLayout() {
        if (isFinishing()) {
            LogUtil.i(TAG, "addfitnessLayout isFinishing");
            return;
        }
        if (mVideoContainer != null && mVideoContainer.getVideoFrameContainer() != null) {
            View fitnessSmall = mVideoContainer.getVideoFrameContainer().findViewById(R.id.vod_imp_fitness_small_container);
            if (fitnessSmall == null) {
                return;
            }
            Bundle params = new Bundle();
            // Extras passed to the fitness fragment: a trigger value of 1, the fitness flag, and
            // whether to animate the jump, which follows isFitnessSearch.
            params.putInt("com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER", 1);
            params.putBoolean("fitness", true);
            params.putBoolean("jumpAnim", isFitnessSearch);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (VodApiImp.getFitnessApi() != null) {
                mFitFragment = VodApiImp.getFitnessApi().getFitnessFragment();
            }
            LogUtil.i(TAG, "addFitnessVideoView mFitFragment: ", mFitFragment);
            if (mFitFragment != null) {
                mFitFragment.setArguments(params);
                transaction.add(R.id.vod_imp_fitness_small_container, mFitFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Returns null in this class, so getSocialShareData keeps using the bundle built from the
     * intent.
     */
    public TileShowBean getFitnessVideoDataTile() {
        return null;
    }

    /**
     * Sets the voice-wake-free focus label only when AbilityManager supports it for this activity.
     * The call is made with an empty label otherwise, and includes the current play info and
     * title.
     */
    private void setVoiceWakeFree() {
        LogUtil.d(TAG, "setVoiceWakeFree mIsDetailSuccess=", mIsDetailSuccess);
        String focuseTime = "";
        if (AbilityManager.getInstance().isFuncSuport(ContentDetailActivity.this)) {
            collectKeyWords();
            focuseTime = "voice_wake_free_detail";
        }
        collectKeyWords();
        VodContentDetailResp resp = mDetailDataManager.getDetailResp();
        String mediaTitle = "";
        if (resp != null) {
            mediaTitle = resp.title;
        }

        PlayerVideoView videoView = getVideoView();
        BasePlayInfo playInfo = videoView != null ? videoView.getVideoInfo() : null;
        AbilityManager.getInstance().setDetailVoiceWakeFree("vodDetail", focuseTime,
                PlayerBasicUtil.getValueBean(playInfo, mProgramId, mediaTitle));
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    @Override
    public boolean onFocusBackIntoHeader() {
        return false;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void resumeForDialog() {
        super.resumeForDialog();
        setVoiceWakeFree();
    }

    public View getRecordFocusView() {
        View lastFocusView = getCurrentFocus() == null ? null : getCurrentFocus();
        LogUtil.d(TAG, "recordSeriesFocusView lastFocusView = ", lastFocusView);
        return lastFocusView;
    }

    /**
     * Adds the Integer 0 as the first adapter item. The row the presenter selector builds for it
     * sits at position 0, which the attach callbacks and isSelectFirst treat as the header.
     */
    private void addHeadView() {
        if (mHeadView != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mHeadView.setClipChildren(false);
            mHeadView.setClipToPadding(false);
            mHeadView.setLayoutParams(layoutParams);
            mRowAdapter.add(0);
        }
    }

    /**
     * @return true if the event was handled
     */
    public boolean onKeyEvent(KeyEvent event) {
        // A key press is recorded as soon as a key goes down and comes back up, before any other
        // check can return early.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            isKeyDown = true;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (isKeyDown) {
                isKeyDown = false;
                HalfPayStrategyManager.setHasUserPressKey(true);
            }
        }
        if (isShowErrTip) {
            return false;
        }
        if (mHeadView != null) {
            // BACK in mini-screen mode goes straight to handleBackEvent, which returns the view to
            // the top.
            if (mHeadView.getVideoScreenStatus() == StatusManager.ScreenStatus.MINI_SCREEN
                    && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return handleBackEvent(event.getAction());
            }
            // When the header row is selected, or the key is not BACK, the header handles the key
            // first. Unconsumed BACK without the detail layout becomes the exit gesture. BACK on a
            // lower row instead scrolls back up through handleBackEvent.
            if (isSelectFirst() || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                boolean consumed = mHeadView.onDispatchKeyEvent(event);
                if (!consumed && !needShowDetail() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        handleExit();
                        return true;
                    } else {
                        return false;
                    }
                }
                return consumed;
            }
            return handleBackEvent(event.getAction());
        }
        return false;
    }

    /**
     * Double-press exit. Example: a first press at 10 000 ms shows the toast and stores 10 000. A
     * second press at 11 500 ms is only 1500 ms later, not over 2000, so finish runs.
     */
    private void handleExit() {
        long secondTime = SystemClock.elapsedRealtime();
        LogUtil.d(TAG, "back event called,secondTime=", secondTime, " mBackEventStartTime", mBackEventStartTime);
        if (secondTime - mBackEventStartTime > 2000) {
            JuToast.showToast(this, R.string.vod_imp_play_back_finish, 800);
            mBackEventStartTime = secondTime;
        } else {
            finish();
        }
    }

    private boolean needShowDetail() {
        return mDetailDataManager != null && mDetailDataManager.needShowDetail();
    }

    /**
     * Position -1, with nothing selected yet, counts as the first row.
     */
    private boolean isSelectFirst() {
        return mGridView != null && (mGridView.getSelectedPosition() == 0 || mGridView.getSelectedPosition() == -1);
    }

    /**
     * Consumes both halves of BACK. The down hides the title. The up, only after a handled down,
     * posts a return to the top and medium size, so the framework never sees this BACK.
     */
    private boolean handleBackEvent(int eventAction) {
        // on ACTION_UP after a handled ACTION_DOWN, move focus back and scroll to top
        if ((KeyEvent.ACTION_UP == eventAction) && isHandleKeyDownEvent) {
            mMainHandler.post(() -> {
                if (mHeadView != null) {
                    LogUtil.d(TAG, " handleBackEvent , mHeadView.isSeriesViewVisible() = ", mHeadView.isSeriesViewVisible());
                    if (Device.isMSD848() || !mHeadView.isSeriesViewVisible()) {
                        mHeadView.requestOtherFocus();
                    }
                    scrollToTop();
                    showMediumSize();
                }
                showTitle(true);
            });
            isHandleKeyDownEvent = false;
            return true;
        }
        // on ACTION_DOWN, hide the title and consume the event
        if (KeyEvent.ACTION_DOWN == eventAction) {
            showTitle(false);
            isHandleKeyDownEvent = true;
            return true;
        }
        return false;
    }

    /**
     * The scroll to row 0 is skipped in the small detail screen. In every mode, focus then returns
     * to the video border. In touch mode the grid also gets a temporary focus state, whose control
     * object is created lazily.
     */
    @Override
    public void scrollToTop() {
        if (mGridView != null) {
            if (mHeadView.getScreenStatus() != StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                mGridView.post(() -> {
                    if (mGridView != null) {
                        VodDeviceUtils.setRecyclerViewAlignCenter(mGridView, true);
                        mGridView.scrollToPosition(0);
                    }
                });
            }
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (mHeadView != null) {
                        mHeadView.videoBorderRequestFocus();
                    }
                    if (JuHoverHelper.sTouchMode) {
                        if (mJuPointHoverControl == null) {
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
                        mJuPointHoverControl.setTempViewFocuseState(mGridView, true);
                    }
                }
            };
            mGridView.post(runnable);
        }
    }

    @Override
    public void removeAllComponentsView() {
        if (mHeadView != null) {
            mHeadView.removeAllComponentsView();
        }
    }

    @Override
    public void updateRecordFocusView() {
        if (mHeadView != null) {
            mHeadView.recordFocusView(getRecordFocusView());
        }
    }

    @Override
    public void finishUI() {
        finish();
    }

    @Override
    public void updateSeriesListLimitFree() {
        if (mHeadView != null) {
            mHeadView.updateSeriesListLimitFree();
        }
    }

    /**
     * Each load creates a new FirstPageCallback, so retries from the error view and network
     * recovery do not share callback state.
     */
    public void startLoadFirstPageData() {
        if (mDetailDataManager != null) {
            LoadResultCallback callback = new FirstPageCallback(this);
            mDetailDataManager.startFirstPageData(this, callback);
        }
    }

    /**
     * Ignores results after the activity is collected or finishing. On success it refreshes the
     * bought state and series bean before refreshDetailView.
     */
    private static class FirstPageCallback implements LoadResultCallback {
        private final WeakReference<ContentDetailActivity> mRef;

        public FirstPageCallback(ContentDetailActivity activity) {
            this.mRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(int page) {
            ContentDetailActivity activity = mRef.get();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (activity.mDetailDataManager != null) {
                activity.mLsLastBoughtStatus = activity.mDetailDataManager.isBuyedResource();
            }
            activity.mVideoSeriesManager.getSeriesVideoBean(true);
            LogUtil.i(TAG, "startLoadFirstPageData");
            activity.refreshDetailView();
        }

        @Override
        public void onFailure() {
            ContentDetailActivity activity = mRef.get();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            activity.onFirstPageDataFailed();
        }
    }

    /**
     * Continues only when detail data exists, so a success callback without a response does not
     * update the page.
     */
    void refreshDetailView() {
        if (isFinishing()) {
            return;
        }
        if (mDetailDataManager != null && mDetailDataManager.getDetailResp() != null) {
            onFirstPageDataSuccess();
        }
    }

    /**
     * Updates the views first, then refreshes user and reward-ad rights from the new response.
     * Voice data is published once the program id and response are both present.
     */
    private void onFirstPageDataSuccess() {
        loadDetailDataSuccess(true);
        if (mDetailDataManager != null) {
            mLsLastBoughtStatus = mDetailDataManager.isBuyedResource();
            VodContentDetailResp resp = mDetailDataManager.getDetailResp();
            refreshRights(resp);
            refreshRaRights(resp);
            if (!TextUtils.isEmpty(mProgramId) && resp != null) {
                mMainHandler.post(this::setAiVoiceData);
            }
        }
    }

    void onFirstPageDataFailed() {
        loadDetailDataSuccess(false);
    }

    /**
     * Loads clip page 1. The merge happens in the callback, and the header update is posted to the
     * main thread.
     */
    private void startLoadFirstClipPage() {
        if (mDetailDataManager != null) {
            mDetailDataManager.startLoadClipMoreData(1, new LoadResultCallback() {
                @Override
                public void onSuccess(int page) {//加载 更多
                    LogUtil.d(TAG, "startLoadFirstClipPage onSuccess");
                    mVideoSeriesManager.addMoreClipItem(page);
                    mMainHandler.post(() -> {
                        if (mHeadView != null) {
                            mHeadView.updateClipData();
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
     * Skipped when the data manager says the tidbits tab is not needed. Tidbit pages are merged
     * through addMoreClipItem.
     */
    private void startLoadTidbitsVideoFirstPage() {
        if (mDetailDataManager != null && !mDetailDataManager.isNeedShowTidbitsTab()) {
            return;
        }
        if (mDetailDataManager != null) {
            mDetailDataManager.startLoadTidbitsMoreData(1, new LoadTidbitsResultCallback() {
                @Override
                public void onSuccess(int page) {//加载 更多
                    LogUtil.d(TAG, "startLoadCloseCeremony onSuccess");
                    mVideoSeriesManager.addMoreClipItem(page);
                    mMainHandler.post(() -> {
                        if (mHeadView != null) {
                            mHeadView.updateTidbitsData();
                        }
                    });
                }

                @Override
                public void onFailure(int page) {
                    // Only a failed first page removes the tidbits tab. Failures on later pages
                    // keep what was already shown.
                    if (page == 1) {
                        mMainHandler.post(() -> {
                            if (mHeadView != null) {
                                mHeadView.removeTidbitsTab();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The in-flight flag is set before the request, and cleared in both callbacks after posting
     * the header update.
     */
    private void startLoadVideoAudioLinkData() {
        if (mDetailDataManager != null) {
            mIsRequestingVideoAudioLinkData = true;
            mDetailDataManager.startLoadVideoAudioLinkData(new LoadVideoAudioLinkResultCallback() {
                @Override
                public void onSuccess() {
                    mMainHandler.post(() -> {
                        if (mHeadView != null) {
                            mHeadView.updateVideoAudioLinkData();
                        }
                    });
                    mIsRequestingVideoAudioLinkData = false;
                }

                @Override
                public void onFailure() {
                    mMainHandler.post(() -> {
                        if (mHeadView != null) {
                            mHeadView.updateVideoAudioLinkData();
                        }
                    });
                    mIsRequestingVideoAudioLinkData = false;
                }
            });

        }
    }

    /**
     * Starts the serial load from the detail response's serial field. Results come back through
     * loadSerialDataSuccess and loadSerialDataFailure.
     */
    private void startLoadSerialData() {
        if (null != mDetailDataManager) {
            VodContentDetailResp contentDetailResp = mDetailDataManager.getDetailResp();
            if (null != contentDetailResp) {
                mVideoSeriesManager.startLoadSerial(
                        contentDetailResp.serial, true);
            }
        }
    }

    /**
     * Asks for fresh user rights only when the network is usable and needRequestBoughtData holds.
     */
    private void refreshRights(VodContentDetailResp resp) {
        boolean isNeedRequestData = mDetailDataManager != null && !mDetailDataManager.isNotPlayForNoNetwork() && needRequestBoughtData(resp);
        if (isNeedRequestData) {
            RightsManage.getInstance().refreshUserRights("1", 1);
        }
    }

    private void refreshRaRights(VodContentDetailResp resp) {
        if (null != resp) {
            RewardAdManager.getInstance().refreshRaRights(resp.vender_id, resp.category_id, resp.child_category_ids);
        }
    }

    /**
     * The top-left cover shows the remote image when a url is given, falls back to its color when
     * loading fails, and uses the color directly when there is no url. The bottom cover always
     * takes its color from the response.
     */
    private void refreshPlayerCover(VodContentDetailResp detailResp) {
        if (null != detailResp) {
            if (null != mLeftCover) {
                String imageUrl = detailResp.bigIpBgImageTopLeft;
                String leftColor = detailResp.bigIpBgColorTopLeft;
                LogUtil.d(TAG, "refreshPlayerCover imageUrl ", imageUrl);
                if (!TextUtils.isEmpty(imageUrl)) {
                    GlideUtils.loadImageWithTarget(this, imageUrl, -1, new ICustomTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> animation) {
                            mLeftCover.resetPaint();
                            mLeftCover.setBackground(drawable);
                            mDetailDataManager.setNeedReportBgUrl(true);
                            LogUtil.d(TAG, "refreshPlayerCover show success ");
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            mLeftCover.setPaintColor(leftColor);
                            LogUtil.e(TAG, "refreshPlayerCover show failed ");
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
                } else {
                    mLeftCover.setPaintColor(detailResp.bigIpBgColorTopLeft);
                }
            }
            if (null != mBottomCover) {
                String imageUrl = detailResp.bigIpBgColorBottom;
                mBottomCover.setPaintColor(imageUrl);
            }
        }
    }

    /**
     * True only for fee content (is_fee 1) that is not yet bought while the app's login status is
     * supported.
     */
    private boolean needRequestBoughtData(VodContentDetailResp resp) {
        if (null != resp
                && 1 == resp.is_fee
                && null != mDetailDataManager
                && !mDetailDataManager.isBuyedResource() && VodLoginUtils.isSuppAppLoginStatus()) {
            return true;
        }
        return false;
    }

    /**
     * Clears the page before showing the network error view. It stops playback, removes the player
     * container, and hides loading and the grid.
     */
    @Override
    public void showNetErrorView() {
        LogUtil.i(TAG, "showNetworkErrorTip");
        if (null != mFilmOfflineView) {
            mFilmOfflineView.setVisibility(View.GONE);
        }
        stopVideoPlayer();
        removeContainer();
        hideLoading();
        hideContent();
        showErrorDialog();
    }

    private void removeContainer() {
        if (mRootView != null) {
            mRootView.removeView(mVideoContainer);
        }
    }

    private void hideContent() {
        if (mGridView != null) {
            mGridView.setVisibility(View.GONE);
            mImageMiniWindowBg.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        if (mGridView != null) {
            mGridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for offline content: removes the content container and mini-window background from the
     * root view, rather than only hiding them.
     */
    private void removeContent() {
        mRootView.removeView(mContentContainer);
        mRootView.removeView(mImageMiniWindowBg);
    }

    private void stopVideoPlayer() {
        if (mVideoSeriesManager != null) {
            PlayerManager playerManager = mVideoSeriesManager.getPlayerManager();
            if (playerManager != null) {
                playerManager.stopPlayer(false);
            }
        }
    }

    /**
     * Offline content shows FilmOfflineView with recommendations for the parsed tile and removes
     * the detail content. The header then hides its video container.
     */
    @Override
    public void showErrorTipForOffline() {
        LogUtil.i(TAG, "showErrorTipForOffline--");
        stopVideoPlayer();
        if (null != mFilmOfflineView) {
            mFilmOfflineView.setVisibility(View.VISIBLE);
            TileShowBean tile = JumpUtil.getInstance().parseDataTile(mBundle);
            if (tile != null) {
                mFilmOfflineView.initRecommendData("" + tile.getId(), tile.getProductCode());
            }
        }
        hideErrorDialog();
        removeContent();
        hideLoading();
        if (mHeadView != null) {
            mHeadView.hideVideoContainer();
        }
    }

    /**
     * Replaces any existing failure view with a new one. It resets the player and first-play
     * guards so a retry can rebuild playback, and sets isShowErrTip so keys reach the failure
     * view.
     */
    private void showErrorDialog() {
        if (!isFinishing()) {
            LogUtil.i(TAG, "showErrorDialog");
            if (mNetworkFailed != null) {
                if (mRootView != null) {
                    mRootView.removeView(mNetworkFailed);
                    mNetworkFailed = null;
                }
            }
            mHasAddPlayer = false;
            isFirstVideoPlayed = false;
            mNetworkFailed = new NetworkFailedView(this);
            IDrawableService drawableService = VodApiImp.getPlatService(IDrawableService.class);
            if (null != drawableService) {
                mNetworkFailed.setBackground(VodUtils.getSubPageBg(drawableService));
            }
            if (mRootView != null) {
                mRootView.addView(mNetworkFailed, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }

            isShowErrTip = true;
            isDetailRefreshed = false;
            if (mHeadView != null) {
                mHeadView.setShowErrTip(true);
                mHeadView.setNetWorkStatus(false);
            }
            mDetailDataManager.setNotPlayForNoNetwork(true);
            mNetworkFailed.setBottomMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_126));
            // Retry: remove the error view, re-initialise the data manager from the bundle, and
            // reload the first page and header data.
            mNetworkFailed.setLeftButtonClickListener(view -> {
                hideErrorDialog();
                if (mDetailDataManager != null) {
                    mDetailDataManager.init(mBundle);
                }
                showLoading();
                isDetailRefreshed = false;
                startLoadFirstPageData();
                if (mHeadView != null) {
                    mHeadView.loadRankAndStickyHeaderData();
                }
            });
            mNetworkFailed.requestFocus();
        }
    }

    /**
     * Only acts when a failure view exists. It then restores key routing, network status and the
     * data manager's no-network flag.
     */
    private void hideErrorDialog() {
        if (!isFinishing()) {
            if (mNetworkFailed != null) {
                LogUtil.i(TAG, "hideErrorDialog");
                mRootView.removeView(mNetworkFailed);
                mNetworkFailed = null;
                isShowErrTip = false;
                if (mHeadView != null) {
                    mHeadView.setShowErrTip(false);
                    mHeadView.setNetWorkStatus(true);
                }
                if (mDetailDataManager != null) {
                    mDetailDataManager.setNotPlayForNoNetwork(false);
                }
            }
        }
    }

    @Override
    public void showBlackTheme() {
        Window window = getWindow();
        if (window != null) {
            ColorDrawable mColorDrawable = new ColorDrawable(Color.parseColor("#000000"));
            window.setBackgroundDrawable(mColorDrawable);
        }
    }

    @Override
    public void onPlayingIndexUpdate(int playingIndex) {
        if (mHeadView != null) {
            mHeadView.onPlayingIndexUpdate(playingIndex);
        }
    }

    /**
     * Serial load callbacks may arrive off the main thread, so both are posted to mMainHandler
     * before reaching the header.
     */
    @Override
    public void loadSerialDataSuccess(final boolean success) {
        mMainHandler.post(() -> {
            if (mHeadView != null) {
                mHeadView.loadSerialDataSuccess(success);
            }
        });
    }

    @Override
    public void loadSerialDataFailure(final boolean isFailure) {
        mMainHandler.post(() -> {
            if (mHeadView != null) {
                mHeadView.loadSerialDataFailure(isFailure);
            }
        });
    }

    @Override
    public void changeToClipTab(int index) {
        if (mHeadView != null) {
            mHeadView.changeToClipTab(index);
        }
    }

    @Override
    public void changeToSeriesTab(int index) {
        if (mHeadView != null) {
            mHeadView.changeToSeriesTab(index);
        }
    }

    @Override
    public void changeToTidbitsTab(int index) {
        if (mHeadView != null) {
            mHeadView.chengToTidbitsTab(index);
        }
    }

    @Override
    public void setMediumSize() {
        showTitle(true);
        if (mHeadView != null) {
            mHeadView.setMediumSize();
        }
    }

    /**
     * Switching to full screen also scrolls the grid to the top, so the header row holds the
     * player when the size changes.
     */
    @Override
    public void changeToFullScreen() {
        if (mHeadView != null) {
            mHeadView.setFullScreenSize();
        }
        scrollToTop();
    }

    @Override
    public void changeToFullScreenRight() {
        if (mHeadView != null) {
            mHeadView.setFullScreenRightSize();
        }
    }

    @Override
    public void resetToFullScreen() {
        if (mHeadView != null) {
            mHeadView.resetToFullScreenSize();
        }
    }

    @Override
    public void showOpenScreenBg(boolean show) {
        if (null != mOpenScreenAdBg) {
            mOpenScreenAdBg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showPoster(boolean show) {
        if (null != mHeadView) {
            mHeadView.showPoster(show);
        }
    }

    /**
     * The cancel flag chooses between a cancelable dialog with a listener and one that cannot be
     * cancelled.
     */
    @Override
    public void showProgressDialog(String message, boolean cancel, DialogInterface.OnCancelListener listener) {
        if (cancel) {
            ProgressDialogUtil.showCancelableDialog(ContentDetailActivity.this, message, listener);
        } else {
            ProgressDialogUtil.showNoncancelableDialog(ContentDetailActivity.this, message);
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (isMainThread()) {
            ProgressDialogUtil.dismissDialog(ContentDetailActivity.this);
        } else {
            mMainHandler.post(() -> ProgressDialogUtil.dismissDialog(ContentDetailActivity.this));
        }
    }

    public void hideBroadCastView() {
        IBroadcastDialogService service = getBroadcastDialogService();
        if (service != null) {
            service.hideBroadCastView();
        }
    }

    /**
     * The update and refresh callbacks here post to the main thread and skip the header once it is
     * gone, so they are safe to call from loader threads.
     */
    @Override
    public void updateMorePageData(int page) {
        mMainHandler.post(() -> {
            if (mHeadView != null) {
                mHeadView.updateMorePageData(page);
            }
        });
    }

    @Override
    public void refreshSeriesVideoView() {
        mMainHandler.post(() -> {
            if (mHeadView != null) {
                mHeadView.refreshSeriesVideoView();
            }
        });
    }

    @Override
    public void refreshTidbitsVideoView() {
        mMainHandler.post(() -> {
            if (mHeadView != null) {
                mHeadView.refreshTidbitsVideoView();
            }
        });
    }

    public void updateClipMorePageData() {
        mMainHandler.post(() -> {
            if (mHeadView != null) {
                mHeadView.updateClipMorePageData();
            }
        });
    }

    /**
     * Each new video restarts a 1000 ms countdown. Example: two videos prepared 500 ms apart
     * schedule one request, 1000 ms after the second.
     */
    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo) {
        if (mHeadView != null) {
            mHeadView.beforeVideoPlay(playInfo);
        }
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mVideoAudioLinkRunnable);
            mMainHandler.postDelayed(mVideoAudioLinkRunnable, 1000);
        }
    }

    /**
     * Triggers the load only for the first request. Later requests come through direct calls to
     * loadVideoAudioLinkData.
     */
    private Runnable mVideoAudioLinkRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFirstRequestVideoAudioLinkData) {
                LogUtil.d(TAG, "mFirstRequestVideoAudioLinkData");
                loadVideoAudioLinkData();
            }
        }
    };

    /**
     * Cancels any pending delayed trigger. It does nothing while a request is running. Otherwise
     * it marks the first request as done, even when the header cannot show the tab and nothing is
     * loaded.
     */
    @Override
    public void loadVideoAudioLinkData() {
        mMainHandler.removeCallbacks(mVideoAudioLinkRunnable);
        if (!mIsRequestingVideoAudioLinkData) {
            if (mHeadView != null && mHeadView.canShowVideoAudioLinkTab()) {
                startLoadVideoAudioLinkData();
            } else {
                LogUtil.d(TAG, "can not add videoAudioLinkTab");
            }
            mFirstRequestVideoAudioLinkData = false;
        }
    }

    /**
     * Posted 500 ms after scrolling goes idle to let the presenter selector load instantly again.
     * It is cancelled and reposted on every idle, so only the last idle counts.
     */
    private final Runnable mAllowLoading = new Runnable() {
        @Override
        public void run() {
            if (mPresenterSelector != null) {
                mPresenterSelector.onAllowInstantLoading();
            }
        }
    };

    @Override
    public void addVideoFrameLayoutContainer(VodDetailVideoFrameContainer videoContainer) {
        mVideoContainer = videoContainer;
    }

    @Override
    public void setFitnessModel(boolean isFitnessModle) {
        if (mHeadView != null) {
            mHeadView.setFitnessModle(isFitnessModle);
        }
        isFitnessSearch = isFitnessModle;
    }

    @Override
    public void resetChangeResolutionData(boolean isNeedSetVideoStartPositon) {
        if (mHeadView != null) {
            mHeadView.resetChangeResolutionData();
        }
    }

    @Override
    public void setJumpFromBroadcast() {
        isJumpFromBroadcast = true;
    }

    @Override
    public void onVideoPreparing(BasePlayInfo playInfo) {
        if (mHeadView != null) {
            mHeadView.onVideoPreparing(playInfo);
        }
    }

    @Override
    public void updateCollectData(boolean isCollectSucc) {
        if (mHeadView != null) {
            mHeadView.updateCollectData(isCollectSucc);
        }
    }

    /**
     * Set to 0 when the first recommendation column's flag is 0. showFirstTitle then tells
     * presenters not to show the first column title.
     */
    private int mShowColumnTitleInDetail = 1;

    /**
     * Presenter callbacks for row navigation. Wrapping past a row's end selects the next row or
     * shakes at the last row. Up on row 1 goes to the header's handler, and down on the last row
     * shakes and is consumed.
     */
    IWrapLineListener mWrapLineListener = new IWrapLineListener() {

        @Override
        public void onWrapLine() {
            if (null != mGridView && null != mRowAdapter) {
                if (mGridView.getSelectedPosition() < mRowAdapter.size() - 1) {
                    mGridView.setSelectedPosition(mGridView.getSelectedPosition() + 1);
                } else {
                    UnifiedViewTool.shakeAnimation(View.FOCUS_RIGHT, mGridView.findFocus());
                }
            }
        }


        @Override
        public boolean showFirstTitle() {
            return mShowColumnTitleInDetail != 0;
        }

        @Override
        public boolean isSeriesViewShow() {
            if (null != mHeadView) {
                return mHeadView.isSeriesViewVisible();
            }
            return true;
        }

        @Override
        public boolean onUpKeyEvent(View view, int keyCode, int event) {
            // Row 1 is the first row under the header, so only there does up-key handling pass to
            // the header.
            boolean isTopView = mGridView != null && mGridView.getSelectedPosition() == 1;
            if (isTopView) {
                if (null != mHeadView) {
                    return mHeadView.handleRecColumnKeyUp();
                } else {
                    return false;
                }
            }
            return false;
        }

        @Override
        public boolean onDownKeyEvent(View view) {
            if (mGridView != null && mRowAdapter != null && mGridView.getSelectedPosition() == mRowAdapter.size() - 1) {
                UnifiedViewTool.shakeAnimation(View.FOCUS_DOWN, mGridView.findFocus());
                return true;
            }
            return false;
        }
    };

    @Override
    public void onRelatedVideoTabFocused(DataColumns.TabInfo currentTabInfo) {
    }

    /**
     * Tracks the selected row's view holder. It animates the previous row to unselected before
     * selecting the new one, and only rows given a RowViewHolderExtra in onCreate are animated.
     */
    private class ContentChildSelectListener implements OnChildSelectedListener {
        private ItemBridgeAdapter.ViewHolder mSelectViewHolder;

        @Override
        public void onChildSelected(ViewGroup parent, View view, int position, long id) {
            LogUtil.d(TAG, "onChildSelected ", view, ",pos = ", position);
            ItemBridgeAdapter.ViewHolder selectedVH = (view != null && mGridView != null) ? (ItemBridgeAdapter.ViewHolder) mGridView.getChildViewHolder(view) : null;

            if (mSelectViewHolder != selectedVH && mSelectViewHolder != null) {
                setRowSelected(mSelectViewHolder, false); // unselect old row
                mSelectViewHolder = null;
            }
            mSelectViewHolder = selectedVH;
            if (selectedVH != null) {
                setRowSelected(selectedVH, true);
            }
        }

        private void setRowSelected(ItemBridgeAdapter.ViewHolder vh, boolean selected) {
            LogUtil.d(TAG, "setRowSelected ", selected);
            if (vh == null) return;
            if (vh.getExtraObject() instanceof RowViewHolderExtra) {
                RowViewHolderExtra extra = (RowViewHolderExtra) vh.getExtraObject();
                extra.animateSelect(selected);
            }

        }
    }

    private boolean isVideoFullScreen() {
        return mHeadView != null && mHeadView.getScreenStatus() == StatusManager.ScreenStatus.FULL_SCREEN;
    }

    /**
     * Attached to each RowPresenter holder in onCreate. It keeps the presenter and inner holder so
     * selection can set the select level to 1 or 0.
     */
    public static final class RowViewHolderExtra {
        final RowPresenter mRowPresenter;
        final Presenter.ViewHolder mRowViewHolder;

        RowViewHolderExtra(ItemBridgeAdapter.ViewHolder ibvh) {
            mRowPresenter = (RowPresenter) ibvh.getPresenter();
            mRowViewHolder = ibvh.getViewHolder();
        }

        void animateSelect(boolean selected) {
            LogUtil.d(TAG, "animateSelect ", selected);
            final float selectLevel = selected ? 1f : 0f;
            mRowPresenter.setSelectLevel(mRowViewHolder, selectLevel);
        }
    }

    /**
     * Full screen hides the content container but keeps its layout; any other status shows it.
     */
    public void setContentContainerView(StatusManager.ScreenStatus status) {
        if (null == mContentContainer) {
            return;
        }
        if (status == StatusManager.ScreenStatus.FULL_SCREEN) {
            mContentContainer.setVisibility(View.INVISIBLE);
        } else {
            mContentContainer.setVisibility(View.VISIBLE);
        }
        LogUtil.i(TAG, "mContentContainer.getVisibility()", mContentContainer.getVisibility());
    }

    /**
     * Showing the title hides the mini-window background and passes the detail title and image to
     * the header. Hiding delegates to setImageMiniWindowBgVisible, which shows the background only
     * in mini screen.
     */
    public void showTitle(boolean show) {
        if (show) {
            if (mImageMiniWindowBg != null) {
                mImageMiniWindowBg.setVisibility(View.GONE);
            }
            if (mDetailDataManager != null && mDetailDataManager.getDetailResp() != null) {
                VodContentDetailResp detailResp = mDetailDataManager.getDetailResp();
                if (mHeadView != null) {
                    mHeadView.showTitle(detailResp.title, detailResp.bigipTitleImage);
                }
            }
        } else {
            setImageMiniWindowBgVisible();
        }
    }

    private void setImageMiniWindowBgVisible() {
        if (mImageMiniWindowBg != null) {
            if (mHeadView != null && mHeadView.getVideoScreenStatus() == StatusManager.ScreenStatus.MINI_SCREEN) {
                mImageMiniWindowBg.setVisibility(View.VISIBLE);
            } else {
                mImageMiniWindowBg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every scroll updates the player size. Only downward movement (dy > 0) checks whether more
     * related rows are needed.
     */
    @Override
    public void onUiScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mHeadView == null) {
            return;
        }
        LogUtil.d(TAG, "onScrolled(), isVideoFullScreen: ", mHeadView.getScreenStatus(), ", mHeadView: ", mHeadView,
                ", mHeadViewAttachedToWindow: ", mHeadViewAttachedToWindow,
                ", getVideoScreenStatus: ", mHeadView.getVideoScreenStatus(),
                ", supportPlayingDuringScroll: ", mVideoSeriesManager == null ? "mVideoSeriesManager=null"
                        : mVideoSeriesManager.supportPlayingDuringScroll(),
                ", mGridView.getSelectedPosition(): ", mGridView != null ? mGridView.getSelectedPosition() : 0,
                "child_count=", mRowAdapter != null ? mRowAdapter.size() : 0);
        if (mHeadView != null) {
            LogUtil.d(TAG, "onScrolled(), isVideoFullScreen: ", ", mHeadView.needShowBannerView(): ", mHeadView.needShowBannerView());
            showMinimumSize();
            showMediumSize();
        }
        if (dy > 0) {
            loadRelatedData(false);
        }
    }

    /**
     * From a scroll, loading starts when the selection nears the end. From an idle state change it
     * starts whenever more data exists. Example: 5 rows with row 3 selected triggers a load, since
     * 3 = 5 − 2. With 2 rows, row 1 is needed.
     */
    private void loadRelatedData(boolean uiCallback) {
        if (mDetailDataManager == null || mDetailDataManager.getDetailResp() == null) {
            return;
        }
        if (mRowAdapter != null) {
            int totalSize = mRowAdapter.size();
            boolean hasNoMore = !hasMoreRecommends();
            int position = 0;
            if (mGridView != null) {
                position = mGridView.getSelectedPosition();
            }

            boolean needLoadReleated = ((totalSize > 2 && position == totalSize - 2) || (totalSize <= 2 && position == totalSize - 1));
            // The touch build also accepts the last row, since touch scrolling can land there
            // without passing the second-to-last row.
            if (GlobalConstant.isTouchVersion()) {
                needLoadReleated = (totalSize > 2 && (position == totalSize - 2 || position == totalSize - 1)) || (totalSize <= 2 && position == totalSize - 1);
            }
            LogUtil.d(TAG, "loadRelatedData position = ", position, ", totalSize = ", totalSize, ", ",
                    "needLoadReleated = ", needLoadReleated, ", ",
                    "hasMoreRecommeds = ", !hasNoMore, ", isScroll = ", uiCallback);
            if ((uiCallback || needLoadReleated) && !hasNoMore) {
                startLoadRelated();
            }
        }
    }

    /**
     * Passes the current relation meta as the paging cursor; an empty string is used when there is
     * no related manager.
     */
    private void startLoadRelated() {
        if (null != mDetailDataManager) {
            RelatedManager relatedManager = mDetailDataManager.getRelatedManager();
            String meta = relatedManager != null ? relatedManager.getMeta() : "";
            mDetailDataManager.loadRelated(mTypeCode, mDetailDataManager.getProgramId(), meta);
        }
    }

    /**
     * No more data is signalled by an empty meta or the marker "no_more_data", so a missing
     * related manager also counts as no more.
     */
    private boolean hasMoreRecommends() {
        if (null != mDetailDataManager) {
            RelatedManager relatedManager = mDetailDataManager.getRelatedManager();
            String meta = relatedManager != null ? relatedManager.getMeta() : "";
            boolean hasNoMore = TextUtils.isEmpty(meta) || "no_more_data".equals(meta);
            return !hasNoMore;
        }
        return false;
    }

    /**
     * Idle resumes a paused small video when allowed, checks for more related rows, and re-allows
     * instant loading after 500 ms. Any other state forbids instant loading at once. Exposure
     * tracking is paused while settling and resumed at idle.
     */
    @Override
    public void onUiScrollStateChanged(RecyclerView recyclerView, int state) {
        boolean smallVideoViewShouldPause = (mHeadView != null && mHeadView.smallVideoViewShouldPause());
        boolean supportPlayingDuringScroll = supportPlayingDuringScroll();

        LogUtil.d(TAG, "onScrollStateChanged(), isVideoFullScreen: ", isVideoFullScreen(),
                ", mHeadViewAttachedToWindow: ", mHeadViewAttachedToWindow, ", newState=", state, ", mHeadView.smallVideoViewShouldPause:",
                smallVideoViewShouldPause, ", supportPlayingDuringScroll", supportPlayingDuringScroll);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            boolean manualPause = mHeadView != null && !smallVideoViewShouldPause && !supportPlayingDuringScroll;
            if (mHeadViewAttachedToWindow && manualPause && mVideoSeriesManager != null) {
                mVideoSeriesManager.onDetailSmallVideoViewResume();
            }
            loadRelatedData(true);
            mMainHandler.removeCallbacks(mAllowLoading);
            mMainHandler.postDelayed(mAllowLoading, 500);
        } else {
            if (mPresenterSelector != null) {
                mPresenterSelector.onForbidInstantLoading();
            }
        }
        scrollOptStateChange(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            ExposureManager.changeContinuousState(this, mGridView, 11, false);
        } else if (state == RecyclerView.SCROLL_STATE_SETTLING) {
            ExposureManager.changeContinuousState(this, mGridView, 11, true);
        }
    }

    /**
     * Restores LAYOUT_SPACE_EXTRA on the layout manager each time scrolling goes idle. It does
     * nothing unless scrollOpt enabled the optimisation.
     */
    private void scrollOptStateChange(int state) {
        if (!scrollOptEnable) {
            LogUtil.d(TAG, "scrollOptStateChange disable");
            return;
        }

        GridLayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            LogUtil.e(TAG, "scrollOptStateChange layoutManager is null");
            return;
        }

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            layoutManager.setExtraLayoutSpace(LAYOUT_SPACE_EXTRA);
            LogUtil.d(TAG, "scrollOptStateChange IDLE ", LAYOUT_SPACE_EXTRA);
        }
    }

    private GridLayoutManager getLayoutManager() {
        if (mGridView != null) {
            RecyclerView.LayoutManager layoutManager = mGridView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                return ((GridLayoutManager) layoutManager);
            }
        }
        return null;
    }

    /**
     * In the small detail screen, once scrolled past the header, the video shrinks to the minimum
     * window with the poster shown. If there is no room to shrink, a translucent black layer is
     * laid over the player instead.
     */
    private void showMinimumSize() {
        if (mHeadView != null && mHeadView.getVideoScreenStatus() == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
            if (isSupportShowMiniSize() && !isVideoFullScreen()) {
                if (needShowMiniWindow()) {
                    if (mVideoSeriesManager != null) {
                        mVideoSeriesManager.handleDetailSmallVideoScrolling();
                    }
                    hideToastView();
                    mHeadView.setMinimumSize();
                    showPoster(true);
                } else {
                    if (mVideoContainer != null) {
                        ImageView playerTopCover = mVideoContainer.getPlayerTopCover();
                        if (playerTopCover != null) {
                            playerTopCover.setVisibility(View.VISIBLE);
                            ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
                            // Alpha 153 of 255 makes the layer about 60 % opaque.
                            colorDrawable.setAlpha(153);
                            playerTopCover.setImageDrawable(colorDrawable);
                        }

                    }
                }
            }
        }
    }

    /**
     * With mini size supported, full screen, or no header, only the background visibility is
     * synced. Otherwise the cover is removed and the video returns to medium size if playback
     * during scroll is supported, or is resumed if it was paused by scrolling.
     */
    private void showMediumSize() {
        if (isSupportShowMiniSize() || isVideoFullScreen() || mHeadView == null) {
            setImageMiniWindowBgVisible();
            return;
        }

        hidePlayerTopCover();
        if (mHeadView.getVideoScreenStatus() == StatusManager.ScreenStatus.MINI_SCREEN) {
            if (mHeadViewAttachedToWindow) {
                if (supportPlayingDuringScroll()) {
                    mHeadView.setMediumSize();
                    setImageMiniWindowBgVisible();
                } else if (!mHeadView.smallVideoViewShouldPause()) {
                    if (mVideoSeriesManager != null) {
                        mVideoSeriesManager.onDetailSmallVideoViewResume();
                    }
                }
            }

        } else if (mHeadView.getVideoScreenStatus() == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
            setImageMiniWindowBgVisible();
            if (!mHeadView.smallVideoViewShouldPause() && !supportPlayingDuringScroll()) {
                if (mVideoSeriesManager != null) {
                    mVideoSeriesManager.onDetailSmallVideoViewResume();
                }
            }
        }
    }

    /**
     * Shrinking needs two lines of content below the player (a visible series list or more than
     * one recommendation column) and a header scrolled out of the screen.
     */
    private boolean isSupportShowMiniSize() {
        boolean hasTwoLine = mHeadView.isSeriesViewVisible() || (mColumnShowBeanList != null && mColumnShowBeanList.size() > 1);
        return hasTwoLine && mHeadView.isOutOfScreen();
    }

    private void hidePlayerTopCover() {
        if (mVideoContainer != null) {
            ImageView playerTopCover = mVideoContainer.getPlayerTopCover();
            if (playerTopCover != null) {
                playerTopCover.setVisibility(View.GONE);
                playerTopCover.setImageDrawable(null);
            }

        }
    }

    private boolean supportPlayingDuringScroll() {
        if (mVideoSeriesManager != null) {
            return mVideoSeriesManager.supportPlayingDuringScroll();
        }
        return false;
    }

    /**
     * With exactly two rows, the second row's bottom edge must be more than 5 px below the screen.
     * Example: screen height 1080 and bottom at 1090 gives 1090 > 1085, so it is shown. Playback
     * during scroll must also be supported.
     */
    private boolean needShowMiniWindow() {
        boolean needShowMiniWindow = true;
        if (mRowAdapter != null && mRowAdapter.size() == 2 && mGridView != null) {
            View view = mGridView.getChildAt(1);
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                final int yPos = (location[1] + view.getHeight());
                final int screenHeight = ScreenUtil.getScreenHeight(this);
                needShowMiniWindow = yPos > (screenHeight + 5);
                LogUtil.d(TAG, "onScrolled() position=y", yPos, ",needShowMiniWindow=", needShowMiniWindow);
            }
        }
        return mVideoSeriesManager != null && mVideoSeriesManager.supportPlayingDuringScroll() && needShowMiniWindow;
    }

    /**
     * Gives each RowPresenter holder a RowViewHolderExtra, which ContentChildSelectListener needs
     * in order to animate selection.
     */
    @Override
    public void onCreate(ItemBridgeAdapter.ViewHolder ibvh) {

        if (ibvh != null) {
            // 添加选中动画
            if (ibvh.getPresenter() instanceof RowPresenter) {
                final Object extra = new RowViewHolderExtra(ibvh);
                ibvh.setExtraObject(extra);
            }
        }
    }

    @Override
    public void onAttachedToWindow(ItemBridgeAdapter.ViewHolder ibvh) {
        LogUtil.d(TAG, "onAttachedToWindow");
        if (ibvh != null) {
            // Only the item at layout position 0, the header row, updates the attached flag.
            if (ibvh.getLayoutPosition() == 0) {
                mHeadViewAttachedToWindow = true;
            }
        }
    }

    @Override
    public void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder ibvh) {
        LogUtil.d(TAG, "onDetachedFromWindow");
        if (ibvh != null) {
            if (ibvh.getLayoutPosition() == 0) {
                mHeadViewAttachedToWindow = false;
            }
        }
    }

    /**
     * Appends paired lists only when they are non-empty and equal in size. The row update is
     * posted, and deferred again if the grid is mid-layout. While more data exists it chains up to
     * MAX_AUTO_LOAD_RECOMMEND_COUNT further loads, so the first screen fills without scrolling.
     */
    @Override
    public void onRecommendDataLoaded(final List<ColumnShowBean> columnShowBeanList, final List<TemplateData> templateDataList) {
        if (mColumnShowBeanList == null) {
            mColumnShowBeanList = new CopyOnWriteArrayList<>();
        }
        if (mTemplateDataList == null) {
            mTemplateDataList = new CopyOnWriteArrayList<>();
        }
        LogUtil.d(TAG, "onRecommendDataLoaded  columnShowBeanList is null--", columnShowBeanList == null);
        if (columnShowBeanList != null && !columnShowBeanList.isEmpty()
                && templateDataList != null && templateDataList.size() == columnShowBeanList.size()) {
            mColumnShowBeanList.addAll(columnShowBeanList);
            mTemplateDataList.addAll(templateDataList);
            if (columnShowBeanList.get(0).getShowRecColumnTitleInDetail() == 0) {
                mShowColumnTitleInDetail = 0;
                LogUtil.d(TAG, "onRecommendDataLoaded  mShowColumnTitleInDetail = 0");
            } else {
                LogUtil.d(TAG, "onRecommendDataLoaded  mShowColumnTitleInDetail = 1");
            }
        }

        if (mRowAdapter == null) {
            LogUtil.d(TAG, "onRecommendDataLoaded  mRowAdapter  is null--");
            return;
        }
        mMainHandler.post(() -> {
            // Adding rows during layout computation is not allowed, so the update is moved to a
            // grid post, replacing any earlier pending one.
            if (mGridView != null && mGridView.isComputingLayout()) {
                mGridView.removeCallbacks(ContentDetailActivity.this::updateRecommendData);
                mGridView.post(ContentDetailActivity.this::updateRecommendData);
            } else {
                updateRecommendData();
            }
        });
        if (hasMoreRecommends() && mAutoLoadRecommendCount < MAX_AUTO_LOAD_RECOMMEND_COUNT) {
            mAutoLoadRecommendCount++;
            startLoadRelated();
        }
    }

    /**
     * On failure the relation meta is reset through the data manager.
     */
    @Override
    public void onRecommendDataFail() {
        if (null != mDetailDataManager) {
            mDetailDataManager.resetRelatedMeta();
        }
    }

    /**
     * Walks the whole list each time and skips ids already added. index moves for every column,
     * skipped ones included, so it stays aligned with mTemplateDataList.
     */
    private void updateRecommendData() {
        if (mColumnShowBeanList == null || mColumnShowBeanList.isEmpty()) {
            return;
        }
        int index = 0;
        for (ColumnShowBean column : mColumnShowBeanList) {
            if (column != null && !mRelatedColumnId.contains(column.getColumnId())) {
                LogUtil.d(TAG, "has ColumnId--", column.getColumnId());
                mRelatedColumnId.add(column.getColumnId());
                if (mTemplateDataList != null && index >= 0 && index < mTemplateDataList.size()) {
                    addColumn(column, mTemplateDataList.get(index));
                }
            } else {
                String columnId = column == null ? "" : column.getColumnId();
                LogUtil.d(TAG, "has ColumnId--", columnId);
            }
            index++;
        }
    }

    /**
     * Only columns with tiles or sub-columns become rows, and none are added once the activity is
     * finishing.
     */
    private void addColumn(ColumnShowBean column, TemplateData templateData) {
        if (mRowAdapter != null) {
            if (column.getTiles() != null && column.getTiles().length > 0 && !isFinishing()) {
                DetailRecommendData cardRelatedData = new DetailRecommendData(column, templateData);
                mRowAdapter.add(cardRelatedData);
            } else if (column.getSubColumns() != null && column.getSubColumns().length > 0 && !isFinishing()) {
                DetailRecommendData cardRelatedData = new DetailRecommendData(column, templateData);
                mRowAdapter.add(cardRelatedData);
            }
        }
    }

    @Override
    public void loadRelatedData(String typeCode, String programId, String meta) {
        if (null != mDetailDataManager) {
            mDetailDataManager.loadRelated(typeCode, programId, meta);
        }
    }

    /**
     * A flip in bought state passes true to onRightChange, unless the player reports an
     * account-restriction error. Unchanged state passes false. The new state is stored as the
     * baseline either way.
     */
    private void updateUserRight(boolean isBuyed) {
        if (mHeadView != null) {
            if (mLsLastBoughtStatus && !isBuyed || !mLsLastBoughtStatus && isBuyed) {
                boolean accountRestrictError = isAccountRestrictError();
                LogUtil.i(TAG, "updateUserRight accountRestrictError:", accountRestrictError);
                mHeadView.onRightChange(!accountRestrictError);
            } else if (mLsLastBoughtStatus) {
                mHeadView.onRightChange(false);
            } else {
                mHeadView.onRightChange(false);
            }
        }
        mLsLastBoughtStatus = isBuyed;
    }

    private boolean isAccountRestrictError() {
        boolean accountRestrictError = false;
        if (mVideoSeriesManager != null) {
            PlayerManager playManagger = mVideoSeriesManager.getPlayerManager();
            DetailPlayStatusInfo playStatusInfo = playManagger != null ? playManagger.getPlayStatusInfo() : null;
            if (playStatusInfo != null && playStatusInfo.isAccountRestrictError) {
                accountRestrictError = true;
            }
        }
        return accountRestrictError;
    }

    private boolean isDetailBuyed() {
        if (mDetailDataManager != null) {
            return mDetailDataManager.isBuyedResource();
        } else {
            return false;
        }
    }

    /**
     * A purchase finished in another activity is recorded before the header handles the result, so
     * the next updateUserRight sees no flip.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isDetailBuyed()) {
            mLsLastBoughtStatus = true;
        }
        if (mHeadView != null) {
            mHeadView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called by EventBus on the main thread. A visible tip with text is shown; any other event
     * hides the current tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleToastTipView(VideoPlayEvent event) {
        if (event != null) {
            if (event.isShowTipView && !TextUtils.isEmpty(event.mTip)) {
                showToastView(event);
            } else {
                hideToastView();
            }
        }
    }

    public void showToastView(VideoPlayEvent event) {
        if (event != null) {
            String toastTip = event.mTip;
            if (!isFinishing()) {
                LogUtil.d(TAG, "showToastView");
                if (!event.isFullScreen) {
                    addVipTipView(toastTip);
                } else {
                    UiUtil.showCustomToast(toastTip);
                }
            }
        }
    }

    /**
     * Replaces any existing tip view, then adds a new small toast at a fixed size and offset over
     * the detail layout. In full screen, showToastView uses a system-style toast instead.
     */
    private void addVipTipView(String toastTip) {
        if (mToastView != null || TextUtils.isEmpty(toastTip) || "null".equals(toastTip)) {
            mRootView.removeView(mToastView);
            mToastView = null;
        }
        mToastView = UiUtil.getSmallToastView(this, toastTip);
        if (null != mToastView) {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(getResources()
                    .getDimensionPixelSize(R.dimen.dimen_860), getResources()
                    .getDimensionPixelSize(R.dimen.dimen_130));
            flp.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_976);
            flp.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_472);
            mRootView.addView(mToastView, flp);
        }
    }

    /**
     * Always stops playback and lets the series manager handle the stop. With isRelease it also
     * releases the player and removes the fitness fragment, committing with state loss allowed.
     */
    public void stopPlayer(boolean isRelease) {
        if (mVideoSeriesManager != null) {
            VideoDetailDataManager dataManager = mVideoSeriesManager.getDataManager();
            PlayerManager playerManager = mVideoSeriesManager.getPlayerManager();
            if (dataManager != null && playerManager != null) {
                playerManager.stopPlayer(false);
                mVideoSeriesManager.handleViewStop();
                if (isRelease) {
                    LogUtil.i(TAG, "siloType=======>release player");
                    playerManager.releasePlayer();
                    if (mFitFragment != null && !mFitFragment.isRemoving()) {
                        LogUtil.i(TAG, "onViewStop  mFitFragment");
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.remove(mFitFragment);
                        transaction.commitAllowingStateLoss();
                        mFitFragment = null;
                    }
                }
            }
        }
    }

    public void hideToastView() {
        if (!isFinishing()) {
            LogUtil.i(TAG, "hideToastView");
            removeToast();
        }
    }

    /**
     * Cancels any platform toast and removes the tip view.
     */
    private void removeToast() {
        ToastHelper.cancelToast();
        if (mToastView != null) {
            mRootView.removeView(mToastView);
            mToastView = null;
        }
    }

    private boolean isBroadCastViewShowing() {
        IBroadcastDialogService service = getBroadcastDialogService();
        if (service != null) {
            return service.isViewShow();
        }
        return false;
    }

    private void hideBottomMenuDialogView() {
        IBottomDialogService bottomDialogService = getBottomDialogService();
        if (bottomDialogService != null) {
            bottomDialogService.dismissMenu();
        }
    }


    /**
     * Service getters return null when no service manager exists, so every caller must handle
     * null.
     */
    private IBroadcastDialogService getBroadcastDialogService() {
        if (mServiceManager != null) {
            return mServiceManager.getService(IBroadcastDialogService.class);
        }
        return null;
    }

    private IBottomDialogService getBottomDialogService() {
        if (mServiceManager != null) {
            return mServiceManager.getService(IBottomDialogService.class);
        }
        return null;
    }

    private void hidPlayerSeekView() {
        ISeekBarService playerSeekService = getPlayerSeekService();
        if (playerSeekService != null && playerSeekService.isViewShow()) {
            playerSeekService.hideView();
        }
    }

    private ISeekBarService getPlayerSeekService() {
        if (null != mServiceManager) {
            return mServiceManager.getService(ISeekBarService.class);
        }
        return null;
    }

    private IPayService getPayService() {
        if (null != mServiceManager) {
            return mServiceManager.getService(IPayService.class);
        }
        return null;
    }


    /**
     * Unregisters first, so a repeated call replaces the receiver instead of registering a second
     * one.
     */
    private void registerSiloReceiver() {
        unregisterSiloReceiver();
        mSiloChangeReceiver = new SiloChangeReceiver();
        IntentFilter intent = new IntentFilter();
        intent.addAction(SILO_CHANGED_INTENT);
        registerReceiver(mSiloChangeReceiver, intent);
    }

    private void unregisterSiloReceiver() {
        if (mSiloChangeReceiver != null) {
            unregisterReceiver(mSiloChangeReceiver);
            mSiloChangeReceiver = null;
        }
    }

    /**
     * On a silo change, the settings silo closes the bottom menu. Leaving the VOD silo for another
     * silo stops and releases the player, except for a video-chat silo, missing extras, or silos
     * that needNotReleasePlayer keeps.
     */
    private class SiloChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && SILO_CHANGED_INTENT.equals(intent.getAction())) {
                LogUtil.i(TAG, "siloChange");
                if (DeviceAbility.INFO.isDeviceType("PX530")) {
                    return;
                }
                try {
                    String vodSilo = VOD_SILO_NAME;
                    String nowSiloType = getPackageName();
                    String currentSiloType = intent.getStringExtra("fenmevik_current_silo");
                    String perSiloType = intent.getStringExtra("fenmevik_previous_silo");
                    LogUtil.i(TAG, "Current siloType=", currentSiloType, "--preSiloType=", perSiloType);
                    if (DeviceAbility.INFO.isDeviceType("AfterVidaa4")) {
                        vodSilo = nowSiloType;
                    }
                    if (DeviceAbility.INFO.isDeviceType("Vidaa6") && !SILO_SETTINGS.equals(currentSiloType)) {
                        hideBroadCastView();
                    }
                    hideBottomView(currentSiloType);
                    if (currentSiloType == null || perSiloType == null || "com.zalmevik.tv.videochat.social".equals(currentSiloType)) {
                        return;
                    }

                    // Example: previous silo equal to vodSilo and current silo different means the
                    // user left this silo, so the player is released unless the destination is
                    // exempt.
                    if (!vodSilo.equals(currentSiloType) && vodSilo.equals(perSiloType)) {
                        if (needNotReleasePlayer(currentSiloType)) {
                            return;
                        }
                        onSiloChangeToOther();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "recevie siloChange exception", e);
                }
            }
        }
    }

    /**
     * Releases the player only when the video view allows it.
     */
    protected void onSiloChangeToOther() {
        LogUtil.i(TAG, "onSiloChangeToOther");
        PlayerManager playerManager = mVideoSeriesManager.getPlayerManager();
        if (playerManager != null) {
            PlayerVideoView player = playerManager.getVideoView();
            if (player != null) {
                if (player.isCanReleasePlayer()) {
                    stopPlayer(true);
                }
            }
        }
    }

    /**
     * Leaving the app, as reported by AppSwitchMonitor, is handled like leaving the silo.
     */
    @Override
    public void onLeave() {
        LogUtil.i(TAG, "****** AppSwitchMonitor method exe:onLeave");
        onSiloChangeToOther();
    }

    @Override
    public void onSTROff() {
        LogUtil.i(TAG, "****** AppSwitchMonitor method exe:onSTROff");
    }

    @Override
    public void toLauncherNeedStopPlayer() {
        LogUtil.i(TAG, "****** AppSwitchMonitor method exe:toLauncherNeedStopPlayer");
    }

    @Override
    public void onAction(String action) {
        LogUtil.i(TAG, "****** onAction Param_Print");
    }

    /**
     * On one device type, switching to the settings or assistant-menu silo keeps the player.
     */
    private boolean needNotReleasePlayer(String currentSiloType) {
        if (DeviceAbility.INFO.isDeviceType("Vidaa6") && (SILO_SETTINGS.equals(currentSiloType) || SILO_ASSISTANT_MENU.equals(currentSiloType))) {
            return true;
        }

        return false;
    }

    private void hideBottomView(String currentSiloType) {
        if (SILO_SETTINGS.equals(currentSiloType)) {
            hideBottomMenuDialogView();
        }
    }

    private boolean isInvalidTileShowBean() {
        return mDetailDataManager == null || mDetailDataManager.isInvalidTileShowBean();
    }

    /**
     * For vender "1023": binds the Migu service and shows the loading picture once for 2 seconds.
     */
    private void loadMiguLoadingView() {
        // Only vender "1023" binds the extension service. Its full-screen loading picture is shown
        // once, then removed by a post 2000 ms later.
        if (mDetailDataManager == null) {
            return;
        }
        boolean hasShownMiguLoadingPic = ContentDetailExtensionUtils.getHasShownMiguLoadingPic();
        String venderId = mDetailDataManager.getVenderId();
        if (!TextUtils.equals(venderId, "1023")) {
            return;
        }
        ContentDetailExtensionUtils.bindMiguService(this);
        isBindMiguService = true;
        LogUtil.d(TAG, "loadMiguLoadingView hasShownMiguLoadingPic=", hasShownMiguLoadingPic, ", venderId=", venderId);
        if (!hasShownMiguLoadingPic) {
            MiguLoadingView loadingView = new MiguLoadingView(this);
            loadingView.setData(venderId);
            ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
            if (!ViewCompat.isAttachedToWindow(loadingView)) {
                viewGroup.addView(loadingView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            isShowMiguLoading = true;
            // The shown flag is saved at once, so later pages skip the picture even if this one
            // closes within the 2 s.
            ContentDetailExtensionUtils.setHasShownSportLoadingPic(true);
            mMainHandler.postDelayed(() -> hideSportLoadingBg(viewGroup, loadingView), 2000);
        }
    }

    private void hideSportLoadingBg(ViewGroup decorView, MiguLoadingView loadingView) {
        if (decorView == null) {
            return;
        }
        isShowMiguLoading = false;
        decorView.removeView(loadingView);
    }

    public boolean isMiguLoadingShow() {
        return isShowMiguLoading;
    }

    /**
     * A single tap consumed by the gesture detector does not reach the views below.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A tap inside the visible, non-full-screen player logs a report, scrolls up unless in the
     * small detail screen, and switches to full screen through the head service with auto-jump to
     * pay off. Long press is disabled, so only single taps are detected.
     */
    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                boolean isTouchInsideView = isTouchInsideView(mVideoContainer, motionEvent);
                LogUtil.d(TAG, "onSingleTapUp isTouchInsideView: ", isTouchInsideView);
                if (mHeadView != null && mHeadView.getVisibility() == View.VISIBLE && isTouchInsideView
                        && !mHeadView.isVideoFullScreen()) {
                    reportPlayWindow203000();
                    if (mHeadView.getScreenStatus() != StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                        scrollToTop();
                    }
                    if (mServiceManager != null) {
                        IHeadService headService = mServiceManager.getService(IHeadService.class);
                        if (headService != null) {
                            LogUtil.d(TAG, "initGestureDetector onSingleTapUp autoJump: false");
                            VideoDetailUtils.setAutoJumpPayState(mServiceManager, false);
                            headService.changeToFullScreen();
                            mHeadView.clearLastFocusView();
                        }
                    }

                    return true;
                }
                return super.onSingleTapUp(motionEvent);
            }
        });
        mGestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * Reports a tap on the play window. It uses the playing clip's item when a clip plays, and
     * otherwise the playing episode's. Content needing payment is reported as VIP with ids chosen
     * by pay type; anything else as a full-screen confirm button.
     */
    private void reportPlayWindow203000() {
        if (mVideoSeriesManager != null && mDetailDataManager != null) {
            VodContentDetailResp.VideoSourceItem videoSourceItem = mDetailDataManager.getVideoSourceItem(mVideoSeriesManager.getPlayingVideoId());
            if (mVideoSeriesManager.isPlayingClipVideo()) {
                videoSourceItem = mDetailDataManager.getClipSourceItem(mVideoSeriesManager.getPlayingClipIndex());
            }
            boolean isNeedForPay = mVideoSeriesManager.isNeedForPay(videoSourceItem);
            String packageVipId;
            String packageVipType;
            String accountElementType;
            if (isNeedForPay) {
                packageVipId = mDetailDataManager.getVipId();
                packageVipType = "1010";
                accountElementType = "VIP";
                if (mVideoSeriesManager.isMiniShortVideo()) {
                    packageVipId = mDetailDataManager.getProgramId();
                    packageVipType = "98137";
                } else if (ContentDetailUtils.isMultiPayVideo(videoSourceItem)
                        || ContentDetailUtils.isSinglePayMedia(mDetailDataManager.getBuyType())) {
                    packageVipId = mDetailDataManager.getProgramId();
                    packageVipType = "98111";
                }
            } else {
                packageVipId = "确认全屏播放";
                packageVipType = "9900";
                accountElementType = "BUTTON";
            }
            VodLogReportUtils.reportButton_203000(Product.VOD, packageVipType, packageVipId,
                    mTypeCode, mDetailDataManager.getProgramId(), null, mDetailDataManager.getPackageVipId(),
                    mDetailDataManager.getPreviousRecInfo(), null, null, null, null, new LogElementBean(accountElementType, mVideoContainer, "play_window_ele"));
        }
    }

    /**
     * Compares raw touch coordinates with the view's on-screen rectangle. On 4K they are doubled
     * first. In the small detail screen the hit area instead runs from (screen width minus
     * dimen_1016) to the right edge, with a height of dimen_690 below the top.
     */
    private boolean isTouchInsideView(View view, MotionEvent motionEvent) {
        if (view != null && motionEvent != null) {
            int x = (int) motionEvent.getRawX();
            int y = (int) motionEvent.getRawY();
            if (ViewUtils.is4K()) {
                x = x * 2;
                y = y * 2;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            boolean isMinScreen = mHeadView.getScreenStatus() == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
            if (isMinScreen) {
                int smallScreenX = ScreenUtil.getScreenWidth(this) - this.getResources().getDimensionPixelOffset(R.dimen.dimen_1016);
                int smallScreenY = this.getResources().getDimensionPixelOffset(R.dimen.dimen_690);
                return x >= smallScreenX && x <= right && y >= top && y <= (top + smallScreenY);
            }

            return x >= left && x <= right && y >= top && y <= bottom;
        }

        return false;
    }


}
