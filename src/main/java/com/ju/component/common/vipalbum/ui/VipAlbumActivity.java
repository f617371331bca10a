/*
 * Android activity that shows a category page of tabs inside a NaviAlbum view, with a top bar
 * chosen by product and type code. Category data either comes from the static sCategoryInfo
 * handoff, which is taken once at create time, or from mColumnPageCategoryBean through mCallback.
 * Every result is funnelled through mHandler messages into updateAlbumCategory, which fills tabs
 * and top bar and sends the page-show report. Start background, loading spinner and offline view
 * are timed with delayed messages; a connectivity receiver and the offline view's button trigger
 * refreshCategory. Listeners are registered at the end of onCustomCreate and released in
 * onCustomDestroy, and initData must run first because most setup reads the launch codes it
 * stores.
 */
package com.ju.component.common.vipalbum.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ju.component.ComponentRepository;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.api.ICommonApi;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.AutoTestUtil;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.homepage.entity.TabRefreshEvent;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.loginfo.juui_exception.FilterPgEnterExLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.eventbus.EditKidsInfoEvent;
import com.ju.middleware.ui.network.NetworkFailedView;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.topic.bean.ColumnPageCategoryBean;
import com.ju.sysonline.topic.entity.ColumnPageCategoryResp;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.sysonline.topic.entity.request.ColumnPageCategoryParam;
import com.ju.video.util.SystemTime;
import com.ju.view.loading.UnifiedLoadingView;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * VIP分类页
 */
public class VipAlbumActivity extends LauncherBaseActivity implements IPageShow<PageShowLogInfo>,
        IVipAlbumListener {
    private static final String TAG = "VipAlbumActivityTAG";

    /**
     * Root layout view; only passed to AutoTestUtil.start at the end of onCustomCreate.
     */
    private ViewGroup mRootView;

    // 业务内容区域
    private NaviAlbum mNaviAlbum;

    /**
     * Container taken from NaviAlbum.getTopBar(); updateTopBar empties it and adds at most one
     * header, either mKidTopBar or mVipTopBar.
     */
    private ViewGroup mTopBar;
    /**
     * Header supplied by mNaviAlbumImp, built only for product code "21"; stays null if that call
     * throws, which is reported through reportExceptionLog.
     */
    private View mKidTopBar;
    /**
     * First-load background, shown only when not a cold start; hidden either by
     * MSG_STARTING_DISMISS or directly by updateAlbumCategory.
     */
    private ViewGroup mStartLoadingView;
    /**
     * Progress view shown on offline startup and on each refreshCategory; hidden by
     * MSG_LOADING_DISMISS.
     */
    private UnifiedLoadingView mLoadingView;
    /**
     * Set once by initOfflineView; its being non-null is the guard that keeps the failure view
     * from being added a second time.
     */
    private ViewGroup mOfflineView;
    /**
     * Created in initTopBar only when the type code is "1024" and the product code is not "21";
     * voice handling and onDestroy are forwarded to it.
     */
    private NaviAlbumTopBar mVipTopBar;
    /**
     * Failure view placed at the bottom of mOfflineView; its left button calls
     * onRefreshButtonClicked.
     */
    private NetworkFailedView mNetworkFailedView;

    /**
     * Most recent page-show record built by report_200002; null until the first report, and
     * returned by getPageShowLogInfo.
     */
    private PageShowLogInfo mPageShowLogInfo;

    /**
     * Built near the end of onCustomCreate; until then dispatchKeyEvent skips the temp-view check.
     */
    private JuPointHoverControl mJuPointHoverControl;

    private static final String PACKAGE_SELECTION = "1010";
    /**
     * Message codes handled by mHandler; the delayed ones are cancelled with removeMessages when a
     * newer outcome makes them stale.
     */
    private static final int MSG_UPDATE_ALBUM_CATEGORY = 9998;
    private static final int MSG_STARTING_DISMISS = 9997;
    private static final int MSG_LOADING_DISMISS = 9999;
    private static final int MSG_OFFLINE_SHOW = 9996;
    /**
     * On a non-cold start the category update is held until this long after mStartLoadingTime; a
     * response after 500 ms is posted with a 1500 ms delay.
     */
    private static final long MIN_TIME_STARTING = 2000;
    /**
     * Upper bound for the start background: MSG_STARTING_DISMISS hides it after 6000 ms even if no
     * response has arrived.
     */
    private static final long MAX_TIME_STARTING = 6000;
    /**
     * On an offline start the spinner stays 9000 ms, then MSG_LOADING_DISMISS and MSG_OFFLINE_SHOW
     * fire together unless cancelled earlier.
     */
    private static final long TIME_LOADING = 9000;

    /**
     * Reference time for the minimum-delay rule in mCallback.onSuccess; set in
     * initStartLoadingView and reset by every refreshCategory.
     */
    private long mStartLoadingTime;

    /**
     * Static, so the Common component can leave fetched data for the next page. A page takes it at
     * create time and then renders from it without a new request.
     */
    public static ColumnPageCategoryResp.CategoryInfo sCategoryInfo;
    /**
     * Category data currently shown. Null means no usable data, which makes both the network
     * receiver and the refresh button issue a full new request.
     */
    private ColumnPageCategoryResp.CategoryInfo mCategoryInfo;
    /**
     * Request helper: onCreate in initData, request in requestCategoryData, onDestroy in
     * onCustomDestroy.
     */
    private final ColumnPageCategoryBean mColumnPageCategoryBean = new ColumnPageCategoryBean();

    // 请求参数
    private long mFocusTabId;
    /**
     * Launch parameters copied from the TileShowBean in initData and sent with every category
     * request; they stay null or 0 when no tile is present.
     */
    private String mProductCode;
    private String mTypeCode;
    private long mCategoryId;

    // 点击来源位置相关参数
    // 启动信息来源 -- 所属父页或模块
    private String mParentType = "-1";

    // 启动信息来源 -- 所属父页面id
    private String mParentId = "-1";

    /**
     * Last login type that caused a reload; starts at 0, and a callback with the same type is
     * ignored.
     */
    private int mLoginType;

    /**
     * Read from the intent extra "isColdStart"; true skips both the start background and the
     * minimum-delay rule.
     */
    private boolean mIsColdStart;

    // 是否注册了网络广播接收者
    private boolean mNetworkReceiverRegistered;

    private ColumnPageCategoryResp.CategoryVipInfo mVipInfo;
    /**
     * Created in initData from the "Common" component; if creation throws the activity finishes.
     * Supplies the header, offline view, request and log extras, and the enter and exit hooks used
     * for product code "21".
     */
    private ICommonApi.INaviAlbum mNaviAlbumImp;

    @Override
    public void setTheme(int resid) {
        // The super call is not made, so resid is never applied; the method only asks for a window
        // without a title.
        LogUtil.i(TAG, "wsy, setTheme --> ", resid, "skip, and FEATURE_NO_TITLE 2...");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Central UI handler; the subscribers below return it from getCallbackHandler so their
     * callbacks arrive here, and onCustomDestroy clears all its pending work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_STARTING_DISMISS:
                    mStartLoadingView.setVisibility(View.GONE);
                    break;
                case MSG_LOADING_DISMISS:
                    mLoadingView.setVisibility(View.GONE);
                    break;
                // Refills the top bar before showing the offline view; the network receiver and
                // onSuccess remove this message, so it only fires when nothing arrived within
                // TIME_LOADING.
                case MSG_OFFLINE_SHOW:
                    if (mNaviAlbum != null) {
                        updateTopBar();
                        mNaviAlbum.showOffline();
                    }
                    break;
                case MSG_UPDATE_ALBUM_CATEGORY:
                    updateAlbumCategory();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // 分类页接受模式切换事件
    private final ISubscriber<ModeChangeEvent> mModeChangeSubscriber =
            new ISubscriber<ModeChangeEvent>() {
                @Override
                public Handler getCallbackHandler() {
                    return mHandler;
                }

                @Override
                public void onEvent(ModeChangeEvent message) {
                    if (message == null) {
                        LogUtil.e(TAG, "event is null, so return");
                        return;
                    }

                    boolean isSubModeChanged = false;
                    if (message.mParam != null && message.mParam.isSubModeChange()) {
                        isSubModeChanged = true;
                    }

                    // Same mode with no sub-mode change is ignored; a sub-mode change within one
                    // mode passes this check but still only finishes the page when mModeTo is 0.
                    if (message.mModeFrom == message.mModeTo && !isSubModeChanged) {
                        LogUtil.i(TAG, " event has same mode, so return ");
                        return;
                    }

                    LogUtil.i(TAG, "mModeFrom: ", message.mModeFrom, ", mModeTo: ", message.mModeTo);
                    if (message.mModeTo == 0) {
                        VipAlbumActivity.this.finish();
                    }
                }
            };


    /**
     * Any TabRefreshEvent with a non-empty type reloads NaviAlbum with false; the type value
     * itself is otherwise unused.
     */
    private final ISubscriber<TabRefreshEvent> mRightChangeSubscriber =
            new ISubscriber<TabRefreshEvent>() {
                @Override
                public Handler getCallbackHandler() {
                    return mHandler;
                }
                @Override
                public void onEvent(TabRefreshEvent message) {
                    if (message == null) {
                        return;
                    }

                    LogUtil.i(TAG, "onReceiverTabRefreshEventSubscriber-message : event.type=",
                            message.type);
                    if (TextUtils.isEmpty(message.type)) {
                        LogUtil.e(TAG, "refreshByType type is NULL.");
                        return;
                    }

                    if (mNaviAlbum != null) {
                        mNaviAlbum.reloadData(false);
                    }
                }
            };

    // 账户改变时候，进行刷新页面
    private final IUserLoginStatusChangeListener mIUserLoginStatusChangeListener =
            new IUserLoginStatusChangeListener() {
                @Override
                public Handler getCallbackHandler() {
                    return mHandler;
                }

                @Override
                public void customerLoginStatusNotifyChange(AccountSecretEntity accountSecretEntity, int type) {
                    LogUtil.i(TAG, "customerLoginStatusNotifyChange, accountSecretEntity：",
                            accountSecretEntity, ", type: ", type, ", mLoginType=", mLoginType);
                    // A repeat of the type already handled does nothing, so each distinct login
                    // change reloads once.
                    if (mLoginType == type) {
                        return;
                    }
                    // Only types 1 and 2 matter. A null entity or a first callback leaves
                    // mLoginType unchanged, so a later non-first callback of the same type still
                    // reloads.
                    if (type == 1 || type == 2) {
                        LogUtil.i(
                                TAG,
                                "isFirstCallBack:",
                                accountSecretEntity == null ? "null"
                                        : accountSecretEntity.isFirstCallBack);
                        if (accountSecretEntity != null
                                && !accountSecretEntity.isFirstCallBack) {
                            mLoginType = type;
                            if (mNaviAlbum != null) {
                                mNaviAlbum.reloadData(false);
                            }
                        }
                    }
                }
            };

    // 网络恢复时刷新分类数据
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) {
                return;
            }
            // Only a connected state acts; a disconnect broadcast changes nothing, and offline
            // state is set by the request paths instead.
            boolean currentNetworkOk = NetworkUtil.isNetConnect(context);
            LogUtil.d(TAG, "mNetworkReceiver: currentNetworkOk=", currentNetworkOk);
            if (!currentNetworkOk) {
                return;
            }
            if (mNaviAlbum != null) {
                mNaviAlbum.setIsOffline(false);
            }
            if (mHandler != null) {
                // Cancels a pending offline display so it cannot override the recovery done below.
                mHandler.removeMessages(MSG_OFFLINE_SHOW);
            }
            // No data or a visible offline view means a full refreshCategory; with data already on
            // screen only adjacent data is reloaded and the fragment flag reset.
            if (mCategoryInfo == null) {
                LogUtil.i(TAG, "refreshCategory automatically. mCategoryInfo=null");
                refreshCategory();
            } else if (mNaviAlbum != null) {
                if (mNaviAlbum.isOfflineViewVisible()) {
                    LogUtil.i(TAG, "refreshCategory automatically. isOfflineViewVisible=true");
                    refreshCategory();
                } else {
                    mNaviAlbum.reloadAdjacentData(false);
                    mNaviAlbum.resetFragmentFlag();
                }
            }
        }
    };

    /**
     * Runs on mHandler for MSG_UPDATE_ALBUM_CATEGORY. It uses mNaviAlbum without a null check, so
     * it needs the views from onCustomCreate; it cancels the start timeout because the content is
     * now ready.
     */
    private void updateAlbumCategory() {
        if (mStartLoadingView != null) {
            mHandler.removeMessages(MSG_STARTING_DISMISS);
            mStartLoadingView.setVisibility(View.GONE);
        }

        if (mCategoryInfo != null) {
            // Cold-start flag and category info go to NaviAlbum before setTabData and
            // updateNaviAlbum, which render from them.
            mNaviAlbum.setIsColdStart(mIsColdStart);
            mNaviAlbum.setCategoryInfo(mCategoryInfo);
            setTabData();
            if (mVipTopBar != null) {
                // The jump tile combines the launch codes and parent source with the server title
                // and subtitle.
                mVipTopBar.setJumpTile(new NaviAlbumTopBar.JumpTile(mProductCode, mTypeCode, mCategoryId,
                        mParentType, mParentId, mCategoryInfo.title, mCategoryInfo.subTitle));
                if (mCategoryInfo.vipInfo != null) {
                    mVipTopBar.setVipInfo(new NaviAlbumTopBar.VipInfo(mCategoryInfo.vipInfo.isShowBuyEntry,
                            mCategoryInfo.vipInfo.vipId,
                            mCategoryInfo.vipInfo.buyEntryTitle,
                            mCategoryInfo.vipInfo.vipLogo,
                            mCategoryInfo.vipInfo.resourceType,
                            mCategoryInfo.vipInfo.productCode,
                            mCategoryInfo.vipInfo.vipCode));
                }
                mVipTopBar.updateTopBar();
            }
            mNaviAlbum.setTypeCode(mTypeCode);
            mNaviAlbum.setCategoryId(mCategoryId);
            // Show timestamp is taken from SystemTimeBean just before rendering, on both the
            // success and the offline branch.
            mNaviAlbum.setShowTs(String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
            updateTopBar();
            mNaviAlbum.updateNaviAlbum();
            // Success branch reports eventresult "1"; the else branch shows the offline view and
            // reports "0".
            report_200002(true);
        } else {
            mNaviAlbum.setShowTs(String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
            updateTopBar();
            mNaviAlbum.showOffline();
            report_200002(false);
        }
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", event);
        // Hover enter or move marks the global touch mode on; dispatchKeyEvent turns it off, so
        // the flag follows the last kind of input.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER
                || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        if (mJuPointHoverControl != null) {
            boolean isTempViewFocused = mJuPointHoverControl.isTempViewFocued(getWindow().getDecorView());
            LogUtil.d(TAG, "dispatchKeyEvent: event=", event, ", isTempViewFocused=", isTempViewFocused);
            // NaviAlbum gets the first chance at each key, told whether a temp view has focus; a
            // consumed key returns true and leaves touch mode unchanged.
            if (mNaviAlbum != null && mNaviAlbum.processTempViewKeyEvent(event, isTempViewFocused)) {
                return true;
            }
        }
        // Any key not consumed above switches touch mode off before normal dispatch.
        JuHoverHelper.sTouchMode = false;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle extras;
        String strHomeKey = "homeKey";
        String strReason = "reason";
        if ((extras = intent.getExtras()) != null) {
            String r = extras.getString(strReason);
            // An extra "reason" equal to "homeKey" goes through onBackPressed, so for product "21"
            // the exit hook runs rather than the default back handling.
            if (strHomeKey.equals(r)) {
                this.onBackPressed();
            }
        }
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // initData must come first because initTopBar, initOfflineView and the request all read
        // the codes it stores.
        initData(getTileShowBean());
        setContentView(R.layout.common_imp_layout_navi_album_activity);

        mRootView = findViewById(R.id.vip_album_activity);
        mStartLoadingView = findViewById(R.id.start_loading_view);
        mLoadingView = findViewById(R.id.loading_progress);
        mNaviAlbum = findViewById(R.id.navi_album);
        // NaviAlbum must be found before initStartLoadingView, which calls setKeyEnabled on it.
        mNaviAlbum.setVipAlbumListener(this);

        initStartLoadingView();
        initTopBar();
        initOfflineView();

        // Enter hook only for product code "21"; an exception is logged and creation continues.
        if ("21".equals(mProductCode) && mNaviAlbumImp != null) {
            try {
                mNaviAlbumImp.onEnter();
            } catch (Exception e) {
                LogUtil.e(TAG, "onCustomCreate onEnter error!");
            }
        }

        // Takes the static handoff and clears it at once, so each handed-off value feeds only one
        // page.
        mCategoryInfo = sCategoryInfo;
        sCategoryInfo = null;
        if (mCategoryInfo != null) {
            // Queued instead of called directly, so the update runs after onCustomCreate returns;
            // the minimum start delay is not applied on this path.
            mHandler.sendEmptyMessage(MSG_UPDATE_ALBUM_CATEGORY);
        } else {
            // Online starts a request. Offline renders cached tabs and shows the spinner, then
            // after 9000 ms hides it and shows the offline view, unless a reconnect cancelled
            // MSG_OFFLINE_SHOW first.
            if (NetworkUtil.isNetConnect(getApplicationContext())) {
                requestCategory();
            } else {
                updateTopBar();
                mNaviAlbum.setIsOffline(true);
                mNaviAlbum.initCachedTab();
                mNaviAlbum.updateNaviAlbum();

                // 显示loading按钮
                mLoadingView.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(MSG_LOADING_DISMISS, TIME_LOADING);
                mHandler.sendEmptyMessageDelayed(MSG_OFFLINE_SHOW, TIME_LOADING);
            }
        }

        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Flag lets onCustomDestroy unregister only a receiver that was really registered.
        mNetworkReceiverRegistered = true;

        registerEvent();

        mJuPointHoverControl = new JuPointHoverControl();

        AutoTestUtil.start(10059, mRootView);
    }

    // 初始化启动参数
    private void initData(TileShowBean tileShowBean) {
        // Without an intent every launch field keeps its default and mNaviAlbumImp stays null.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // 默认显示loading按钮，除非当前是冷启动
        mIsColdStart = intent.getBooleanExtra("isColdStart", false);
        LogUtil.i(TAG, "initData mIsColdStart=", mIsColdStart);

        try {
            // Failure to build the creator finishes the activity and returns before the tile is
            // read or the request helper is created.
            mNaviAlbumImp = ((ICommonApi) ComponentRepository.getComponent("Common").getImp())
                    .syncGetData(ICommonApi.INaviAlbumCreator.class).create(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, "mNaviAlbumImp = null!");
            finish();
            return;
        }

        if (tileShowBean != null) {
            mProductCode = tileShowBean.getProductCode();
            mTypeCode = tileShowBean.getTypeCode();
            mCategoryId = tileShowBean.getId();
            LogInfo logInfo = tileShowBean.getLogInfo();
            if (null != tileShowBean.getVodInfo()) {
                String tmpId = tileShowBean.getVodInfo().getSubColumnId();
                // A non-empty sub column id becomes the tab to focus; left at 0, setTabData falls
                // back to the server's default focus flag.
                if (!TextUtils.isEmpty(tmpId)) {
                    mFocusTabId = Long.parseLong(tmpId);
                }
            }
            // Parent type and id keep "-1" when the tile carries no log info.
            if (logInfo != null) {
                mParentType = logInfo.getObjecttype();
                mParentId = logInfo.getObjectid();
            }
            LogUtil.i(TAG, "onCustomCreate: productCode=", mProductCode, ", typeCode=", mTypeCode, ", categoryId=", mCategoryId,
                    ", mFocusTabId=", mFocusTabId);
        }

        try {
            // A failure here is only printed; requests are still attempted later.
            mColumnPageCategoryBean.onCreate(this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

    }

    // 请求分类数据
    private void requestCategory() {
        // Unlike requestColumnPageCategory, this checks no network and leaves the offline state
        // untouched.
        requestCategoryData();
    }

    private void initStartLoadingView() {
        // Start time is recorded even on a cold start, though onSuccess then ignores it.
        mStartLoadingTime = SystemTime.currentTimeMillis();

        // 是否展示首次加载背景
        if (!mIsColdStart) {
            // Background is looked up by name from the host; the result is logged and set as is.
            final Drawable drawable = HostComponentContextHolder.getHostDrawable("child_ic_growth_world_load_bg");
            LogUtil.d(TAG, "initStartLoadingView drawable=", drawable);
            mStartLoadingView.setBackground(drawable);
            mStartLoadingView.setVisibility(View.VISIBLE);

            // Replaces any earlier timeout so only one MSG_STARTING_DISMISS is pending.
            if (mHandler != null) {
                mHandler.removeMessages(MSG_STARTING_DISMISS);
                mHandler.sendEmptyMessageDelayed(MSG_STARTING_DISMISS, MAX_TIME_STARTING);
            }
        }

        // NaviAlbum key input is turned off during the start phase.
        mNaviAlbum.setKeyEnabled(false);
    }

    private void registerEvent() {
        // A missing event service returns before the EventBus and account registrations too;
        // unRegisterEvent has the same early return, so both stay paired.
        IEventDistributionService eventService = CommonApiImp.getPlatService(IEventDistributionService.class);
        if (eventService == null) {
            LogUtil.e(TAG, "registerEvent: eventService is null");
            return;
        }
        // 注册模式切换事件
        eventService.register(mModeChangeSubscriber);
        eventService.register(mRightChangeSubscriber);

        // 注册修改儿童信息成功事件
        EventBus.getDefault().register(this);

        AccountManager.getInstance().register(mIUserLoginStatusChangeListener);
    }

    private void unRegisterEvent() {
        IEventDistributionService eventService = CommonApiImp.getPlatService(IEventDistributionService.class);
        if (eventService == null) {
            LogUtil.e(TAG, "unRegisterEvent: eventService is null");
            return;
        }

        // 取消注册模式切换事件
        eventService.unregister(mModeChangeSubscriber);
        eventService.unregister(mRightChangeSubscriber);

        // 取注册修改儿童信息成功事件
        EventBus.getDefault().unregister(this);

        AccountManager.getInstance().unregister(mIUserLoginStatusChangeListener);
    }

    // 修改儿童信息成功事件
    @Subscribe
    public void onEditKidsInfoChanged(EditKidsInfoEvent editKidsInfoEvent) {
        // Reloads with true only when the event carries a non-empty birthday.
        LogUtil.i(TAG, "onEditKidsInfoChanged editKidsInfoEvent=", editKidsInfoEvent.toString());
        // 重新加载分类数据
        if (mNaviAlbum != null && !TextUtils.isEmpty(editKidsInfoEvent.birthday)) {
            mNaviAlbum.reloadData(true);
        }
    }

    /**
     * Offline shows the offline view without a request; online first clears the offline state and
     * fragment flag, then requests.
     */
    private void requestColumnPageCategory() {
        if (!NetworkUtil.isNetConnect(getApplicationContext())) {
            if (mNaviAlbum != null) {
                updateTopBar();
                mNaviAlbum.setIsOffline(true);
                mNaviAlbum.showOffline();
            }
        } else {
            // 隐藏离线按钮
            if (mNaviAlbum != null) {
                mNaviAlbum.setIsOffline(false);
                mNaviAlbum.dismissOffline();
                mNaviAlbum.resetFragmentFlag();
            }

            requestCategoryData();
        }
    }

    private void requestCategoryData() {
        // 幼童信息
        String childAge = null;
        String childGender = null;

        // Child age and gender come from mNaviAlbumImp's request extras, so they are null when
        // that object is missing.
        Map<String, String> requestParam = getRequestParamsExt();
        if (requestParam != null) {
            String ext = requestParam.get("userChildAge");
            String ext1 = requestParam.get("userChildGender");
            childAge = ext;
            childGender = ext1;
        }

        ColumnPageCategoryParam param;
        // Both values must be non-empty to use the six-argument parameter; age set with gender
        // empty falls back to the four-argument form.
        if (!TextUtils.isEmpty(childAge) && !TextUtils.isEmpty(childGender)) {
            param = new ColumnPageCategoryParam(mProductCode, mTypeCode, mCategoryId, mFocusTabId, childAge, childGender);
        } else {
            param = new ColumnPageCategoryParam(mProductCode, mTypeCode, mCategoryId, mFocusTabId);
        }

        // The result arrives in mCallback.
        mColumnPageCategoryBean.request(param, mCallback);

    }

    private final AbsRequestBean.ICallback<ColumnPageCategoryResp> mCallback = new AbsRequestBean.ICallback<ColumnPageCategoryResp>() {
        @Override
        public void onSuccess(ColumnPageCategoryResp data) {
            LogUtil.i(TAG, "onSuccess: data=", data);
            if (mHandler != null) {
                // Elapsed time since the start or the last refresh; for example a response 1200 ms
                // after refreshCategory on a non-cold start is applied 800 ms later.
                long elapsed = SystemTime.currentTimeMillis() - mStartLoadingTime;
                LogUtil.d(TAG, "onSuccess elapsed=", elapsed);
                // Null data or null categoryInfo leaves mCategoryInfo null, which makes
                // updateAlbumCategory show the offline view and report failure.
                mCategoryInfo = data == null ? null : data.categoryInfo;
                if (mIsColdStart || elapsed >= MIN_TIME_STARTING) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_ALBUM_CATEGORY);
                } else {
                    // Removing any pending update first keeps a single MSG_UPDATE_ALBUM_CATEGORY
                    // queued when responses overlap.
                    mHandler.removeMessages(MSG_UPDATE_ALBUM_CATEGORY);
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_ALBUM_CATEGORY, MIN_TIME_STARTING - elapsed);
                }

                // Data arrived, so the delayed offline display is cancelled and any visible
                // offline view is dismissed on the handler.
                mHandler.removeMessages(MSG_OFFLINE_SHOW);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mNaviAlbum != null && mNaviAlbum.isOfflineViewVisible()) {
                            mNaviAlbum.dismissOffline();
                        }
                    }
                });

                // 移除Loading按钮
                mHandler.removeMessages(MSG_LOADING_DISMISS);
                // Hides the spinner right away, replacing the delayed dismissal.
                mHandler.sendEmptyMessage(MSG_LOADING_DISMISS);
            }

            // initOfflineView does its work only on the first call, so this is a no-op once the
            // view exists.
            initOfflineView();
        }

        @Override
        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
            LogUtil.e(TAG, "onFailure: e", exception);
            // mCategoryInfo is left as it was, so earlier data stays set and later network events
            // decide whether to refresh.
            initOfflineView();

            // 移除Loading按钮
            mHandler.removeMessages(MSG_LOADING_DISMISS);
            mHandler.sendEmptyMessage(MSG_LOADING_DISMISS);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mNaviAlbum != null) {
                        mNaviAlbum.setShowTs(String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
                        updateTopBar();
                        mNaviAlbum.showOffline();
                    }
                }
            });

            // Failure is reported directly here, not through updateAlbumCategory.
            report_200002(false);
        }
    };

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();

        mColumnPageCategoryBean.onDestroy();

        if (mVipTopBar != null) {
            mVipTopBar.onDestroy();
        }

        // Cleared here so the next launch requests fresh data instead of reusing data left for it.
        sCategoryInfo = null;

        if (mNetworkReceiverRegistered) {
            // Unregistering before clearing the flag keeps a second destroy path from
            // unregistering twice.
            unregisterReceiver(mNetworkReceiver);
            mNetworkReceiverRegistered = false;
        }
        unRegisterEvent();

        // Drops every pending message and posted runnable, so no delayed update, dismissal or
        // offline display runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initTopBar() {
        // Only one header is created: product code "21" takes precedence, and type code "1024" is
        // used only otherwise.
        mTopBar = mNaviAlbum.getTopBar();

        if ("21".equals(mProductCode) && mNaviAlbumImp != null) {
            try {
                mKidTopBar = mNaviAlbumImp.getHeaderView(getApplicationContext());
            } catch (Exception e) {
                LogUtil.e(TAG, "initTopBar error!");
                // Both the exception and a null header are sent through reportExceptionLog.
                reportExceptionLog("loading failed, header e.msg: " + e.getMessage());
            }

            if (mKidTopBar == null) {
                reportExceptionLog("loading failed, content is null");
            }
        } else if ("1024".equals(mTypeCode)) {
            // The top bar gets this activity's handler for its own messages.
            mVipTopBar = new NaviAlbumTopBar(getApplicationContext());
            mVipTopBar.setHandler(mHandler);
        }
    }

    private void updateTopBar() {
        if (mTopBar == null) {
            return;
        }

        // Emptying first lets the several callers invoke this repeatedly without adding a header
        // twice.
        mTopBar.removeAllViews();

        if ("21".equals(mProductCode) && mKidTopBar != null) {
            mTopBar.addView(mKidTopBar);
        } else if ("1024".equals(mTypeCode) && mVipTopBar != null) {
            mTopBar.addView(mVipTopBar);
        }
    }

    private void reportExceptionLog(String error) {
        // Sends the same error with the same page fields to two channels; parent, category and
        // label fields are fixed at "-1".
        LogReporter.getInstance().report(
                new FilterPgEnterExLogInfo.Builder().addition(ReporterV2Utils.addition())
                        .component("-1")
                        .packagename(getPackageName())
                        .exceptionmessage(error)
                        .extramessage("VipAlbumActivity_header")
                        .operationname("AlbumException")
                        .productcode(mProductCode)
                        .curpagetype(mTypeCode)
                        .curpageid(String.valueOf(mCategoryId))
                        .parenttype("-1")
                        .parentid("-1")
                        .categoryid("-1")
                        .labelid("-1")
                        .build());

        HashMap<String, String> logExt = new HashMap<>();
        logExt.put("extramessage", "VipAlbumActivity_header");
        logExt.put("curpagetype", mTypeCode);
        logExt.put("curpageid", String.valueOf(mCategoryId));
        logExt.put("parenttype", "-1");
        logExt.put("parentid", "-1");
        logExt.put("categoryid", "-1");
        logExt.put("labelid", "-1");
        SystemReportManager.getInstance().reportExceptionLogInfo(mProductCode,
                "-1",
                "088",
                "001",
                "AlbumException",
                error, null, logExt);
    }

    private void initOfflineView() {
        LogUtil.d(TAG, " initOfflineView mOfflineView=", mOfflineView, ", mProductCode=", mProductCode);
        // Runs from onCustomCreate, onSuccess and onFailure; only the first call builds and
        // attaches the failure view.
        if (mOfflineView != null) {
            return;
        }

        mOfflineView = mNaviAlbum.getOfflineView();

        // Product "21" may supply its own view, used only if it is a NetworkFailedView; any other
        // result falls back to the default view, which uses a different bottom margin.
        if ("21".equals(mProductCode) && mNaviAlbumImp != null) {
            View offlineView = null;
            try {
                offlineView = mNaviAlbumImp.getOfflineView(getApplicationContext());
            } catch (Exception e) {
                LogUtil.e(TAG, "initOfflineView error!");
            }
            LogUtil.d(TAG, "initOfflineView view=", offlineView);
            if (offlineView instanceof NetworkFailedView) {
                mNetworkFailedView = (NetworkFailedView) offlineView;
                mNetworkFailedView.setBottomMargin(getResources().getDimensionPixelOffset(
                        R.dimen.dimen_227));
            }
        }

        if (mNetworkFailedView == null) {
            mNetworkFailedView = new NetworkFailedView(getApplicationContext());
            mNetworkFailedView.setBottomMargin(getResources().getDimensionPixelOffset(
                    R.dimen.dimen_309));
        }
        mNetworkFailedView.setLeftButtonClickListener(view -> onRefreshButtonClicked());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The failure view is pinned to the bottom of the offline container at full width.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        mOfflineView.addView(mNetworkFailedView, params);
    }

    private void onRefreshButtonClicked() {
        boolean currentNetworkOk = NetworkUtil.isNetConnect(getApplicationContext());
        LogUtil.d(TAG, "onRefreshButtonClicked: currentNetworkOk=", currentNetworkOk);
        // Refresh only when online and either the offline view is visible or no data has loaded;
        // otherwise the click does nothing.
        if (((mNaviAlbum != null && mNaviAlbum.isOfflineViewVisible())
                || mCategoryInfo == null) && currentNetworkOk) {
            LogUtil.i(TAG, "refreshCategory manually");
            if (mNaviAlbum != null) {
                mNaviAlbum.setIsOffline(false);
            }
            refreshCategory();
        }
    }

    private void refreshCategory() {
        // Focus moves to the tab bar before reloading.
        if (mNaviAlbum.getTabBar() != null) {
            mNaviAlbum.getTabBar().requestFocus();
        }

        // 显示loading按钮
        if (mLoadingView != null && mLoadingView.getVisibility() != View.VISIBLE) {
            mLoadingView.setVisibility(View.VISIBLE);
        }

        // Resetting the start time makes the minimum delay count from this refresh; a response 300
        // ms later on a non-cold start is held 1700 ms.
        mStartLoadingTime = SystemTime.currentTimeMillis();
        requestColumnPageCategory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is only logged.
        if (requestCode == 2) {
            LogUtil.i(TAG, "onActivityResult: resultCode=", resultCode);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        LogUtil.d(TAG, "onWindowFocusChanged hasFocus=", hasFocus);
    }

    private void report_200002(boolean success) {
        // Common params are the JSON form of mNaviAlbumImp's log extras, or "-1" without it.
        String commonParams = "-1";
        if (mNaviAlbumImp != null) {
            commonParams = CommonUtil.hashMapToJson(mNaviAlbumImp.getLogParamExt());
        }
        LogUtil.d(TAG, "commonParams=", commonParams);

        try {
            TileShowBean tileShowBean = getTileShowBean();
            // Show duration is measured from mCreateTime, set outside this class, to this report,
            // so a refresh reports a longer duration.
            long showtime = SystemClock.elapsedRealtime() - mCreateTime;
            String vSessionID = tileShowBean != null ? tileShowBean.getVsessionId() : "-1";
            String vsession = ReporterV2Utils.format(vSessionID);
            String productCode = mProductCode;
            // Empty codes fall back to "21" and "21004" so the report always carries both.
            if (TextUtils.isEmpty(productCode)) {
                productCode = "21";
            }
            String typeCode = mTypeCode;
            if (TextUtils.isEmpty(typeCode)) {
                typeCode = "21004";
            }

            HashMap<String, String> pageActivityParams = new HashMap<>();
            pageActivityParams.put("productcode", productCode);
            pageActivityParams.put("typecode", typeCode);

            // Record is kept in mPageShowLogInfo so getPageShowLogInfo returns the latest one.
            mPageShowLogInfo = new PageShowLogInfo.Builder().addition(ReporterV2Utils.addition())
                    .component("-1")
                    .curpageid(format(String.valueOf(mCategoryId)))
                    .curpagetype(typeCode)
                    .eventresult(format(success ? "1" : "0"))
                    .extra("-1")
                    .parentid("-1")
                    .parenttype("-1")
                    .productcode(productCode)
                    .showduration(ReporterV2Utils.format(showtime))
                    .status("-1")
                    .userpkg("-1")
                    .timeticks(LogStringUtils.longToStr(SystemClock.elapsedRealtime()))
                    .vsessionid(vsession)
                    .common_params(commonParams)
                    .isreturnshow(0).pageActivity(VipAlbumActivity.this, pageActivityParams)
                    .build();
            LogReporter.getInstance()
                    .report(mPageShowLogInfo);

            Product pro = LogReportManager.transformProductCode(productCode);
            HashMap<String, String> logExt = new HashMap<>();
            // Sequence id of the first record is passed along so the second report can be matched
            // to it.
            logExt.put("seqid", mPageShowLogInfo.getSeqIdString());
            LogReportManager.getInstance().report_200002(pro, typeCode,
                    String.valueOf(mCategoryId),
                    showtime,
                    success ? "1" : "0",
                    vSessionID,
                    "-1",
                    SystemClock.elapsedRealtime(),
                    "-1",
                    "-1",
                    "",
                    commonParams,
                    "-1",
                    logExt);
        } catch (Exception e) {
            // Any exception while building or sending is printed and swallowed, so reporting never
            // interrupts the page.
            e.printStackTrace();
        }
    }

    /**
     * @return The list of event keys or selectors that this component can respond to.
     */
    @Override
    public List<String> getVoiceEventKeyList() {
        LogUtil.i(TAG, "getVoiceEventKeyList");
        // Voice keys come only from the VIP top bar; other headers return null.
        if (mVipTopBar != null) {
            return mVipTopBar.getVoiceEventKeyList();
        }
        return null;
    }

    /**
     * The event or command type this component needs to respond to.
     *
     * @param message The current voice message, used to determine what action this component needs to take.
     * @param source  Optional source handler. Used to respond to this message.
     * @return true if the message was handled successfully, otherwise false.
     */
    @Override
    public boolean respondVoiceEventAction(VoiceMessage message, Handler source) {
        LogUtil.i(TAG, "respondVoiceEventAction, ", message);
        if (mVipTopBar != null) {
            return mVipTopBar.respondVoiceEventAction(message);
        }
        return false;
    }

    private String format(String content) {
        // Empty or null text becomes "-1", the value the reports use for missing fields.
        return TextUtils.isEmpty(content) ? "-1" : content;
    }

    @Override
    public void onBackPressed() {
        LogUtil.i(TAG, "onBackPressed: mProductCode=", mProductCode);
        // For product "21" the exit hook replaces default back handling, so this method does not
        // finish the activity; an exception there is only logged.
        if ("21".equals(mProductCode) && mNaviAlbumImp != null) {
            try {
                mNaviAlbumImp.onExit();
            } catch (Exception e) {
                LogUtil.e(TAG, "onBackPressed error!");
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        return mPageShowLogInfo;
    }

    @Override
    public boolean neverLimitedActivity() {
        // 该页面为非受限页面
        return true;
    }

    @Override
    public boolean isFirstResumeReport() {
        return false;
    }

    @Override
    protected boolean isRunApplicationInit() {
        return true;
    }

    @Override
    public boolean isBackResumeReport() {
        return true;
    }

    @Override
    public HashMap<String, String> getRequestParamsExt() {
        // Also the source of child age and gender in requestCategoryData.
        if (mNaviAlbumImp != null) {
            return mNaviAlbumImp.getRequestParamExt();
        }

        return null;
    }

    private void setTabData() {
        // Null or empty topic list leaves the tabs untouched.
        if (mCategoryInfo == null || mCategoryInfo.topicList == null || mCategoryInfo.topicList.isEmpty()) {
            LogUtil.e(TAG, "updateTabBar: categoryInfo=", mCategoryInfo);
            return;
        }

        List<NaviAlbum.TabData> tablist = new ArrayList<>();
        boolean hasDefault = false;
        // Null topics are skipped. The default is the first topic whose id matches a non-zero
        // mFocusTabId, or with mFocusTabId 0 the first topic flagged 1; flags [0, 1, 1] make the
        // second tab default.
        for (ColumnPageCategoryResp.CategoryTopicItem topicItem : mCategoryInfo.topicList) {
            if (topicItem == null)
                continue;

            // themeColor 1 sets the same flag on every tab.
            NaviAlbum.TabData tabData = new NaviAlbum.TabData(topicItem.title,
                    topicItem.typeCode,
                    mCategoryInfo.themeColor == 1,
                    topicItem.columnBackground,
                    topicItem.defaultFocusFlag,
                    topicItem.topicId,
                    topicItem.pic,
                    topicItem.naviFocusIconImage,
                    topicItem.naviLeftIconImage,
                    false);

            if (!hasDefault
                    && ((mFocusTabId != 0 && topicItem.id == mFocusTabId) || (mFocusTabId == 0 && 1 == topicItem.defaultFocusFlag))) {
                tabData.setDefault(true);
                setTabBg(tabData);
                hasDefault = true;
            }

            tablist.add(tabData);
        }

        LogUtil.i(TAG, "hasDefault=", hasDefault, ", tablist=", tablist);

        // No match falls back to the first tab, so a non-empty list always has exactly one
        // default.
        if (!hasDefault && tablist.size() > 0) {
            tablist.get(0).setDefault(true);
            setTabBg(tablist.get(0));
        }

        mNaviAlbum.setData(tablist);

    }

    private void setTabBg(NaviAlbum.TabData tabData) {

        // Background data comes from firstTopicInfo whichever tab is default; without it the tab
        // gets no background.
        if (mCategoryInfo.firstTopicInfo == null) {
            return;
        }

        ColumnPageCategoryResp.FistTopicInfo fistTopicInfo = mCategoryInfo.firstTopicInfo;
        if (fistTopicInfo.topicInfo != null) {
            tabData.setBg(fistTopicInfo.topicInfo.getBgPic(), fistTopicInfo.topicInfo.getBgColor(),
                    fistTopicInfo.topicInfo.getSlidingBackgroundPoster(),
                    fistTopicInfo.topicInfo.getSlidingBackgroundColor());

            String[] immersiveBgArray = getImmersiveFirstBg(fistTopicInfo.topicInfo);
            // Immersive mode is set only when at least one of the two values is non-empty.
            if (immersiveBgArray != null && immersiveBgArray.length >= 2 &&
                    (!TextUtils.isEmpty(immersiveBgArray[0]) || !TextUtils.isEmpty(immersiveBgArray[1]))) {
                tabData.setHasImmersive(true);
                tabData.setImmersiveBg(immersiveBgArray[0], immersiveBgArray[1]);
            }

        }
    }

    /**
     * 获取首个可用的163模板栏目中第一个卡片的背景图和背景色
     */
    private String[] getImmersiveFirstBg(TopicInfo topicInfo) {
        // Returns a two-element array; both entries stay null when no usable 163 column is found,
        // and the method returns null when parsing yields no list.
        String[] bgArray = new String[2];
        List<ColumnShowBean> originalColumns = ColumnShowBean.parse(topicInfo.getColumns());
        if (originalColumns == null) {
            LogUtil.i(TAG, "getImmersiveFirstBg() originalColumns =  null");
            return null;
        }

        for (ColumnShowBean col : originalColumns) {

            // Null columns, template ids 108 and 153, and columns that fail the availability check
            // are skipped.
            if (col == null || col.getTemplateId() == 108 || col.getTemplateId() == 153) {
                continue;
            }
            if (!TemplateFilterUtils.checkTemplateAvailable(col, false, false)) {
                continue;
            }

            // The first remaining 163 column ends the scan, even when its first tile has no show
            // info and the array stays empty.
            if (col.getTemplateId() == 163) {

                TileShowBean tiles[] = col.getTiles();
                if (tiles != null && tiles.length > 0 && tiles[0] != null && tiles[0].getShowInfo() != null) {
                    bgArray[0] = tiles[0].getShowInfo().getBgPic();
                    bgArray[1] = tiles[0].getShowInfo().getBgColor1();

                }
                break;
            }
        }
        return bgArray;
    }

}
