/*
 * Runs the launcher home screen: a header, a tab indicator, a paged tab view, a wallpaper layer
 * and a full-screen overlay layer, all built around one LauncherManager that fans lifecycle,
 * focus, scroll and tab events out to its servers. Startup is split across threads. initServer
 * runs first, then initBackground and initContainer build views on the init thread while
 * initViewPager runs on the main thread, and two chained runnables attach everything before the
 * presenter loads the first data. The presenter's onTabLayoutUpdate then fills the tab pager and
 * indicator. Broadcast receivers, event-distribution subscribers and account and location
 * listeners are registered in initReceiver and removed on destroy. Tab jumps from intents, voice
 * and events go through JumpHelper, or are held in mPendingJumpBean until it exists.
 */
package com.ju.homepage.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.RelativeLayout;

import com.zalmevik.hitv.hicloud.clock.SystemTime;
import com.ju.base.data.utils.SharePreferenceUtil;
import com.ju.base.utils.AndroidFixLeakUtil;
import com.ju.common.system.PageStatus;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.advertisement.api.IAdvertisementApi;
import com.ju.component.base.BaseComponent;
import com.ju.component.child.api.IAiApi;
import com.ju.component.child.api.IChildApi;
import com.ju.component.cinema.api.ICinemaApi;
import com.ju.component.hisenseablility.api.IHisenseSignalApi;
import com.ju.component.widget.api.IWidgetApi;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.HomePageShowReporter;
import com.ju.homepage.UpgradeAdapter;
import com.ju.homepage.data.source.AccountRepository;
import com.ju.homepage.data.source.CinemaRepository;
import com.ju.homepage.data.source.EduRepository;
import com.ju.homepage.data.source.RightRepository;
import com.ju.homepage.data.source.VipZoneRepository;
import com.ju.homepage.gift.AccountGiftHelper;
import com.ju.homepage.imp.R;
import com.ju.homepage.init.IInitHandler;
import com.ju.homepage.init.MainProcessInitHandler;
import com.ju.homepage.launcher.contentview.TopContainer;
import com.ju.homepage.launcher.contentview.datasource.MainPageCacheModule;
import com.ju.homepage.launcher.contentview.datasource.MainPageConstants;
import com.ju.homepage.launcher.contentview.indicator.FoldTabData;
import com.ju.homepage.launcher.contentview.indicator.ITabIndicatorViewEvent;
import com.ju.homepage.launcher.contentview.indicator.LauncherLogReport;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorView;
import com.ju.homepage.launcher.contentview.viewpager.IPageDestroyObserver;
import com.ju.homepage.launcher.contentview.viewpager.IPagePositionChangeListener;
import com.ju.homepage.launcher.contentview.viewpager.TabViewPager;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.BottomBackKeyEvent;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.PageViewEventManager;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.StaticSceneUtil;
import com.ju.homepage.launcher.header.HeaderManager;
import com.ju.homepage.launcher.header.HeaderView;
import com.ju.homepage.launcher.header.voicearea.VoiceHeaderManager;
import com.ju.homepage.launcher.helper.HookHelper;
import com.ju.homepage.launcher.helper.JHKStyleHelper;
import com.ju.homepage.launcher.helper.JumpHelper;
import com.ju.homepage.launcher.helper.LauncherPreloadHelper;
import com.ju.homepage.launcher.helper.LauncherTouchHelper;
import com.ju.homepage.launcher.helper.MainPagerHelper;
import com.ju.homepage.launcher.helper.ReportHelper;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.homepage.launcher.others.componentrely.KidsUtils;
import com.ju.homepage.launcher.others.componentrely.carousel.sing.HiSingPermission;
import com.ju.homepage.launcher.others.componentrely.vod.VideoUtil;
import com.ju.homepage.launcher.others.dialog.ExitHelper;
import com.ju.homepage.launcher.server.LauncherADServer;
import com.ju.homepage.launcher.server.LauncherManager;
import com.ju.homepage.launcher.server.LauncherModeServer;
import com.ju.homepage.launcher.server.LauncherPlatServer;
import com.ju.homepage.launcher.server.LauncherScrollServer;
import com.ju.homepage.launcher.server.LauncherWallpaperServer;
import com.ju.homepage.launcher.server.SignalSet.SignalSetServer;
import com.ju.homepage.launcher.server.TerseModeServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.homepage.launcher.server.emotion.LauncherEmotionServer;
import com.ju.homepage.launcher.server.ordermessage.OrderedMessageServer;
import com.ju.homepage.launcher.test.TemplateTestActivity;
import com.ju.homepage.launcher.views.LauncherSplashView;
import com.ju.homepage.mid.entity.message.MsgContentBean;
import com.ju.homepage.mid.entity.mode.JumpBean;
import com.ju.homepage.others.shelter.KidsShelterWindowManager;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.HomePageInitThreadUtil;
import com.ju.homepage.util.LauncherExposeUtils;
import com.ju.homepage.util.LogMonitor;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.homepage.util.ParamUtil;
import com.ju.homepage.util.TestUtil;
import com.ju.homepage.util.ToastUtil;
import com.ju.homepage.widget.HeaderUtil;
import com.ju.homepage.widget.LauncherContainerImp;
import com.ju.homepage.widget.LauncherWidgetServer;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lb.LBContext;
import com.ju.lb.interfaces.ILBCommonListener;
import com.ju.lb.manager.LBSdkConfigManager;
import com.ju.lb.manager.LBStateManager;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.loginfo.juui_exception.HomePgExShowDataErrorLogInfo;
import com.ju.loginfo.juui_unifiedapp.ChannelBrowseLogInfo;
import com.ju.loginfo.juui_unifiedapp.HomePageClickMenuButtonShowWidgetLogInfo;
import com.ju.loginfo.juui_unifiedapp.JUUIStartupLogInfo;
import com.ju.loginfo.juui_unifiedapp.VoiceControlLogInfo;
import com.ju.middleware.MessageObserver;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.BackgroundSwitchEvent;
import com.ju.middleware.api.service.distribution.event.CarouselControlBean;
import com.ju.middleware.api.service.distribution.event.HomePageAPIEvent;
import com.ju.middleware.api.service.distribution.event.HomePageScrollTopEvent;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.middleware.api.service.distribution.event.stick.HomePageStateEvent;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.mode.ModeChangeExtParam;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.middleware.app.env.dialog.ProgressDialogUtil;
import com.ju.middleware.app.monitor.ActivityMonitor;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.unifiedtool.GlobalStateManager;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.adapt.eventbus.TileClickReachEvent;
import com.ju.middleware.ui.adapt.iot.IotDataManager;
import com.ju.middleware.ui.adapt.iot.entity.GetHomeInfoByDeviceResultBean;
import com.ju.middleware.ui.adapt.lb.LBFullScreenEvent;
import com.ju.middleware.ui.adapt.lb.LBListenerAdapter;
import com.ju.middleware.ui.adapt.lb.MsgVipInfo;
import com.ju.middleware.ui.adapt.social.event.FollowEvent;
import com.ju.middleware.ui.event.AppointmentMsgEvent;
import com.ju.middleware.ui.event.LauncherTABEvent;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.pageview.IFullScreenLifeCyclePartner;
import com.ju.middleware.ui.pageview.IUnhandleKeyEventHandler;
import com.ju.middleware.ui.pageview.PageStateEntity;
import com.ju.middleware.ui.uitemplate.cardview.IFullScreenContainerProvider;
import com.ju.middleware.ui.uitemplate.template.LaucherActivityResumeEvent;
import com.ju.middleware.ui.uitemplate.template.LaucherActivityStopEvent;
import com.ju.middleware.ui.uitemplate.template.LauncherActivityStopEvent;
import com.ju.middleware.ui.uitemplate.template.ScreenRoomInviteMsg;
import com.ju.middleware.ui.uitemplate.util.HomeUtil;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.SystemParams;
import com.ju.video.ext.IExt;
import com.ju.video.ext.ITVSourceExt;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.util.Tools;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as the event sink for the header, the tab indicator and the tab
 * pager. It also provides full-screen containers to pages and, as IBaseContext, exposes the
 * LauncherManager and the shared LauncherData that servers read.
 */
public class LauncherActivity extends MVPBaseActivity<ILauncherContract.ILauncherPresenter> implements
        IFullScreenContainerProvider, HeaderView.IHeaderViewEvent, IUnhandleKeyEventHandler,
        ILauncherContract.ILauncherView, ITabIndicatorViewEvent, IPagePositionChangeListener,
        IPageDestroyObserver, IBaseContext<LauncherManager, LauncherData> {
    /**
     * onNewIntent writes a boolean under this key before handing the intent to the servers. It is
     * true when a panel-on broadcast was seen since the last consumption (strOpenTV) or when the
     * intent carries boot_type "str_boot".
     */
    public static final String INTENT_EXTRA_STR = "addition_homepage_str";
    /**
     * These request codes are matched in onActivityResult. PAY and SINGLE_PAY go to pay handling,
     * ACCOUNT_RECORDS becomes a login carousel bean, and 6, 7 and 8 are forwarded as raw result
     * events. REQUEST_POINT_CARD goes to the point-card handler.
     */
    public static final int REQUESTCODE_PAY = 1;
    public static final int REQUESTCODE_ACCOUNT_RECORDS = 2;
    public static final int REQUESTCODE_SINGLE_PAY = 3;
    public static final int REQUESTCODE_LOGIN_WINDOW_DIALOG = 6;
    public static final int REQUESTCODE_ACCOUNT_RECORDS_AI = 7;
    public static final int REQUESTCODE_LOGIN_WINDOW_DIALOG_AI = 8;
    public static final int REQUEST_POINT_CARD = 39321;
    private static final String TAG = "LauncherActivity_tag";
    /**
     * Children of the full-screen container are tagged "pageTag;channelId". A channel part equal
     * to TAG_DEFAULT acts as a wildcard on either side of the match in isPageTagExistInViewTag.
     */
    private static final String TAG_DEFAULT = "x";
    private static final String TAG_SPILT = ";";
    /**
     * Marks "no stop time recorded". onStart compares mLastStopTime against it to skip the
     * elapsed-time refresh check, for example on the very first start or right after a
     * prepare-shutdown broadcast.
     */
    private static final long DEFAULT_TIME = -1;
    /**
     * After a panel-on broadcast, refreshMainPage(false) does the pager's STR refresh at once and
     * waits this long (15 000 ms) before asking the presenter to reload the main page.
     */
    private static final int STR_MAINPAGE_REFRESH_DELAY_MILLS = 15 * 1000;
    /**
     * Debounce delay for mIotCustomerInfoRunnable. A new login change within 300 ms cancels the
     * previous scheduled IoT home fetch and restarts the wait.
     */
    private static final long IOT_HOME_DELAY = 300;
    /**
     * modeChangeSubscriber drops any ModeChangeEvent whose extra param carries this id, so a
     * caller can change mode without this activity reacting.
     */
    private static final int CHANGE_MODE_DONOT_RESPOND_CALLBACK = 100001;
    /**
     * Process-wide flag: set true in onCustomCreate and false in onCustomDestroy.
     */
    public static boolean ISLAUNCHER_STARTED = false;
    /**
     * Created on the thread that builds the activity, so its callbacks run there. It delivers
     * account-listener callbacks, delayed refreshes, the IoT fetch and the init runnables.
     * onCustomDestroy clears every pending message on it.
     */
    private final Handler mHandler = new Handler();
    private final ExitHelper mExitHelper = new ExitHelper();
    /**
     * Used as a set. printStartupDuration stores each tag here, so every startup checkpoint is
     * reported at most once per activity instance.
     */
    private final Map<String, String> mStartUpDurationFlag = new HashMap<>();
    /**
     * Set true by the panel-on broadcast and false by prepare-shutdown. The STR branch of the
     * private onNewIntent reads it and resets it to false, so one power-on affects one new intent.
     */
    private boolean strOpenTV = false;
    /**
     * Time of the last back-key toast in a non-standard mode. A second back press within 2000 ms
     * of it switches the mode back to 0 in handleBackKeyWhenHeaderShow.
     */
    private long mExitTime = 0;
    /**
     * needCheckVerticalPage returns false only on its first call and true afterwards.
     */
    private boolean isFirstStart = true;
    private LauncherADServer mAdServer;
    private UpgradeAdapter mUpgradAdapter;
    private RemoveMaskDebugHelper mRemoveMaskDebugHelper;
    private OrderedMessageServer mPushOrderedMsgServer;
    /**
     * Elapsed-realtime of the last onStop. onStart resets it to -1 after use, and the power-off
     * broadcast and onCustomDestroy also reset it.
     */
    private long mLastStopTime = DEFAULT_TIME;
    /**
     * Taken from StartUpHelper.isChildModeStartUp at create time and also passed to the
     * TabViewPager constructor. The first real startActivityForResult moves this flag into
     * mIsFirstJump.
     */
    private boolean mIsJumpStartUp = false;
    /**
     * When set, the next onStart gives the pager its adapter and asks the plat server to remove
     * its mask, then clears the flag, so this runs once after a jump startup.
     */
    private boolean mIsFirstJump = false;
    private ILauncherContainer mLauncherContainer = new LauncherContainerImp();
    /**
     * Built on the init thread in initContainer and attached to the decor view by
     * mInitContainerRunnable. Until then, obtainFullScreenContainer returns null and the show/hide
     * content helpers do nothing.
     */
    private FrameLayout mFullScreenContainer;
    /**
     * Latest UI data handed to onTabLayoutUpdate. It stays null until the first tab layout, so
     * tab-name lookups that use it are guarded or only reached after layout.
     */
    private MainPageUIData mainpageUIData;
    /**
     * Both change callbacks are empty. The listener is registered so the account repository has a
     * handler, mHandler, for its callbacks, and is unregistered on destroy.
     */
    private final IAccountInfoChangeListener mIAccountInfoChangeListener = new IAccountInfoChangeListener() {
        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }

        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo customerInfoEntity) {

        }

        @Override
        public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int notifyType) {

        }
    };
    private final IUserLoginStatusChangeListener mIUserLoginStatusChangeListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity accountSecretEntity, int notifyType) {
            LogUtil.i(TAG, "customerLoginStatusNotifyChange, accountSecretEntity：", accountSecretEntity,
                    ", type: ", notifyType);
            // Only notify types 1 and 2 are acted on. A callback flagged isFirstCallBack is
            // skipped, so only later login changes refresh the main page with data reset and
            // reschedule the IoT home fetch. A null entity is also skipped.
            if (notifyType == 1 || notifyType == 2) {
                LogUtil.i(TAG, "isFirstCallBack:",
                        accountSecretEntity == null ? "null" : accountSecretEntity.isFirstCallBack);
                if (accountSecretEntity != null && !accountSecretEntity.isFirstCallBack) {
                    refreshMainPage(true);
                    handleIotWhenCustomerChange();
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };
    /**
     * Used by isPointOrTouchMode to treat focus on its temporary view the same as having no focus
     * in the decor view.
     */
    JuPointHoverControl mJuPointHoverControl = new JuPointHoverControl();
    private TabViewPager mTabViewPager;
    /**
     * Handles power transitions: prepare-shutdown, panel-on and a source-complete action that is
     * only logged. Registered in initReceiver and removed in unRegisterReceiver.
     */
    private final BroadcastReceiver mPowerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            LogUtil.i(TAG, "mPowerReceiver onReceive action=", intent.getAction());
            String action = intent.getAction();
            switch (action) {
                case "com.fenmevik.tv.systemui.SILO_INPUT_SOURCE_COMPLETE":
                    LogUtil.i(TAG, "silochange complete-----------");
                    break;
                // On power-off, clears strOpenTV and sets the stop time back to -1 so the next
                // onStart skips the stale-page refresh. It then resets edu state and lets the
                // servers see the shutdown through onBroadCastStrOff and onPrepareShutDown.
                case "android.intent.action.ACTION_PREPARE_SHUTDOWN":
                    LogUtil.i(TAG, "STRReceive broadcast off");
                    strOpenTV = false;
                    mLastStopTime = -1;
                    OfflineExceptionReporter.getInstance().strChange(false);
                    EduRepository.getInstance(context).release();
                    EduRepository.getInstance(context).resetSingleRemain(false);
                    if (mServerManager != null) {
                        mServerManager.onBroadCastStrOff(intent);
                        mServerManager.onPrepareShutDown();
                    }
                    HomePageShowReporter.getInstance().onStrPowerOff();
                    break;
                // On power-on, resets per-session state (toast movement flag, page direction, edu
                // state, cached server time), refreshes the pager with a delayed presenter reload,
                // and sets isNeedSTRRequest so the next network-connected callback runs
                // beginSTRRequest.
                case "android.intent.action.ACTION_PANEL_ON":
                    StartUpHelper.initStrOnTimestamp();
                    AndroidUtil.logAndEcho(TAG, "STRReceive broadcast on");

                    ToastUtil.sIsMoved = false;

                    OfflineExceptionReporter.getInstance().strChange(true);
                    BasePageView.setPageDirection(0);

                    EduRepository.getInstance(context).release();
                    EduRepository.getInstance(context).resetSingleRemain(false);

                    // Clears the cached clock and server time so time values are fetched again
                    // after the device was suspended.
                    SystemTime.getInstance(getApplication(), DeviceAbility.INFO.getDeviceId(LauncherActivity.this))
                            .resetCurrentTimeMillis();
                    VideoUtil.setServerTime(0);

                    if (mServerManager != null) {
                        mServerManager.onBroadCastStrOn(intent);
                    }
                    // Cache ability is re-read from StaticSceneUtil on every power-on, so a
                    // changed cache setting takes effect without restarting the activity.
                    resetViewPagerCache(StaticSceneUtil.isPageCacheOpen());
                    refreshMainPage(false);

                    KidsUtils.isAlreadyShowCarousel = false;
                    strOpenTV = true;
                    isNeedSTRRequest = true;

                    // Rebinds the video SDK that matches the configured license name. Any other
                    // name, including null, rebinds nothing.
                    String licenseName = MainPageConstants.getLicenseName(context);
                    if ("youku".equals(licenseName)) {
                        VideoUtil.rebindSdkYouku();
                    } else if ("tencent".equals(licenseName)) {
                        VideoUtil.rebindSdkTencent();
                    }

                    // Reports a startup log for the power-on with duration -1, and the same event
                    // through the legacy 200001 report.
                    JUUIStartupLogInfo juuiStartupLogInfo = new JUUIStartupLogInfo.Builder()
                            .extraObjMethod(LogReportUtil.sCommonReportParams)
                            .datatype(-1)
                            .eventflag("1")
                            .eventresult("1")
                            .showduration(-1L)
                            .build();
                    LogReporter.getInstance().report(juuiStartupLogInfo);
                    LogReportManager.getInstance()
                            .report_200001(Product.SUPERAPP, "-1", "1", "-1");

                    // Resets the presenter's IoT home retry counter so fetches after power-on
                    // start with a full retry budget.
                    if (getPresenter() != null) {
                        getPresenter().resetIotHomeDataRetryNum();
                    }
                    VoiceHeaderManager.getInstance().init();

                    // The report-strategy update runs 10 s after power-on. It is removed with
                    // every other pending message if the activity is destroyed first.
                    mHandler.postDelayed(() -> LogReportManager.getInstance().updateReportStrategy(), 10000);
                    LogMonitor.tryDelayWrite2File();
                    HomePageShowReporter.getInstance().onStrPowerOn();
                    break;
                default:
                    break;
            }
        }
    };
    private LauncherEmotionServer mEmotionServer;
    private LauncherWidgetServer mWidgetServer;
    private LauncherScrollServer mScrollServer;
    private LauncherModeServer mModeServer;
    private LauncherManager mServerManager;
    private LauncherWallpaperServer mWallpaper;
    private LauncherPlatServer mPlatServer;
    private SignalSetServer mSignalSetServer;
    private FrameLayout mDecorView;
    /**
     * Handles mode switch and mode cancel requests. The "mode" extra defaults to 0, and only
     * values 1 and 2 change anything in the handlers it calls. Exceptions are caught so a bad
     * extra cannot break the receiver.
     */
    private final BroadcastReceiver mAiotReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            LogUtil.i(TAG, "mAiotReceiver onReceive action=", intent.getAction());
            String action = intent.getAction();
            switch (action) {
                case "com.zalmevik.mode":
                    try {
                        int mode = intent.getIntExtra("mode", 0);
                        aiotVoiceSwitchMode(mode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "com.zalmevik.cancelmode":
                    try {
                        int mode = intent.getIntExtra("mode", 0);
                        aiotVoiceCloseMode(mode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Set on panel-on and cleared the first time onNetChange reports a connection, which then
     * posts beginSTRRequest 3.5 s later. It stays set through any number of disconnected
     * callbacks.
     */
    private boolean isNeedSTRRequest;
    private final BroadcastReceiver mMessageServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("messageservice.applicationchannel.broadcast".equals(intent.getAction())) {

                String businessTag = intent.getStringExtra("businessTag");
                String msgContent = intent.getStringExtra("msgContent");
                LogUtil.i(TAG, "MessageServiceReceiver onReceive, businessTag is ", businessTag, msgContent);
                // Messages without a business tag are ignored. Tags not listed below fall through
                // the switch and do nothing.
                if (TextUtils.isEmpty(businessTag)) {
                    return;
                }

                switch (businessTag) {

                    // These three tags go to the ordered-message server, which is set from outside
                    // through setPushedOrderedMsgServer. They are dropped while it is null.
                    case "3001:700001":
                    case "3001:700004":
                    case "3001:700034":
                        if (mPushOrderedMsgServer != null) {
                            mPushOrderedMsgServer.handleOrderedMessage(businessTag, msgContent);
                        }
                        break;
                    // The message content is parsed as a HomeInfoBean and stored in
                    // IotDataManager. Empty content leaves the stored bean unchanged. A parse
                    // result of null is passed on as is.
                    case "8001004":
                        String homeStatusContent = intent.getStringExtra("msgContent");
                        LogUtil.i(TAG, "onReceive, homeStatusChanged, msgContent = ", homeStatusContent);
                        if (!TextUtils.isEmpty(homeStatusContent)) {
                            GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean infoBean = JsonUtil.parse(
                                    homeStatusContent,
                                    GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.class);
                            IotDataManager.getInstance().setHomeInfoBean(context, infoBean);
                        }
                        break;
                    // This tag only triggers a fresh IoT home fetch through the presenter.
                    case "8001005":
                        getIotHomeData();
                        break;
                    case "1802001":
                        LogUtil.i(TAG, "onReceive homePage refresh");
                        if (mTabViewPager != null) {
                            mTabViewPager.refreshDefaultTab();
                        }
                        break;
                    // The two tags share one handler. The first tag means an appointment was made
                    // (true) and the second means it was cancelled (false).
                    case "25001:001":
                    case "25001:002":
                        notifyAppointmentStatusChanged(
                                businessTag.equals("25001:001"),
                                intent.getStringExtra("msgContent"));
                        break;
                    case "4001000":
                        onKidMessageReceived(context, intent);
                        break;

                    // Increments a persisted invite counter and posts the new count as a string
                    // over EventBus. For example, a stored 2 is written back as 3 and "3" is
                    // posted. apply() writes asynchronously, so the event can arrive before the
                    // value reaches storage. Nothing happens if the preference service is missing.
                    case "7001003":
                        ISharedPreferenceService mSpService = HomePageApiImp.getPlatService(ISharedPreferenceService.class);
                        if (mSpService != null) {
                            SharedPreferences kvReferenceSp = mSpService.getHostSp("templateReference",
                                    0);
                            int oldCount = kvReferenceSp.getInt("screening_room_invite_count", 0);
                            int nowCount = oldCount + 1;
                            kvReferenceSp.edit().putInt("screening_room_invite_count", nowCount).apply();
                            LogUtil.i(TAG, "MessageServiceReceiver onReceive ScreenRoom New Invite, oldCount = ", oldCount, ", NewCount = ", nowCount);
                            EventBus.getDefault().post(new ScreenRoomInviteMsg(nowCount + ""));
                        }
                        break;
                }
            }
        }
    };
    private ReportHelper mReportHelper;
    /**
     * Refreshes every page except the current one. onStart runs it directly when the activity was
     * stopped longer than the presenter's refresh interval.
     */
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTabViewPager != null) {
                mTabViewPager.refreshPagesWithoutCurrent();
            }
        }
    };
    private TabIndicatorView mTabIndicator;
    private TopContainer mTopContainer;
    /**
     * Built on the init thread and posted to mHandler. It also runs directly at the end of
     * initViewPager if already built. Its guard on mTopContainer means only the first of those two
     * runs attaches views.
     */
    private Runnable mInitContainerRunnable;
    /**
     * Assigned in initViewPager on the main thread and run from the end of mInitContainerRunnable.
     * Whichever of the two setup paths finishes second therefore triggers the first data load
     * exactly once.
     */
    private Runnable mInitViewPagerRunnable;
    private IHisenseSignalApi mHisenseSignalApi;
    /**
     * Set on the first window focus gain. Before that, startActivityForResult only records the
     * request, and a later request overwrites an earlier one, so only the last is started.
     */
    private boolean mIsBootCompleted;
    private Intent mPendingIntent;
    private int mPendingRequestCode;
    private HeaderView mHeaderView;
    private LauncherData mLauncherData;
    /**
     * Fetches IoT home data only when an account is logged in. It is posted through
     * handleIotWhenCustomerChange with a 300 ms debounce.
     */
    private final Runnable mIotCustomerInfoRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isLogin = AccountRepository.getInstance(LauncherActivity.this).isLogin();
            LogUtil.i(TAG, "mIotHomeRunnable isLogin = ", isLogin);
            if (isLogin) {
                if (getPresenter() != null) {
                    getPresenter().getIotHomeData();
                }
            }
        }
    };
    /**
     * Applies wallpaper changes sent over event distribution, but only when the event's
     * contextName contains "LauncherActivity". The state value is parsed with 0 as the fallback.
     * getCallbackHandler returns null, so delivery uses the service's default thread.
     */
    private final ISubscriber<BackgroundSwitchEvent> mBackgroundApiSubscriber = new ISubscriber<BackgroundSwitchEvent>() {

        @Override
        public void onEvent(BackgroundSwitchEvent event) {
            if (event != null && event.getExtras() != null) {
                LauncherWallpaperServer mWallpaperServer =
                        mServerManager.getServer(LauncherWallpaperServer.class);
                String contextName = event.getExtras().get("contextName");
                LogUtil.d(TAG, "BackgroundSwitchEvent:", PageStatus.sPageVisibile, event, contextName);
                if (mWallpaperServer != null && contextName != null && contextName.contains("LauncherActivity")) {
                    TabIndicatorInfo info = new TabIndicatorInfo();
                    info.mBgColor = event.getExtras().get("wallpaper_bg_color");
                    info.mBgUrl = event.getExtras().get("wallpaper_bg_url");
                    mWallpaperServer.changeWallPaper(HiConvert.String2Int(event.getExtras().get(
                            "wallpager_bg_state"), 0), info, false);
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return null;
        }
    };
    /**
     * On "mutil_vip_action", "add" returns to the launcher, adds the VIP zone and refreshes the
     * navigator focused on that type, while "remove" removes it and refreshes with no focus. The
     * whole event is ignored when the manager has no wallpaper server.
     */
    private final ISubscriber<HomePageAPIEvent> mHomePageApiSubscriber = new ISubscriber<HomePageAPIEvent>() {

        @Override
        public void onEvent(HomePageAPIEvent event) {
            if ("mutil_vip_action".equals(event.getmApiName())) {
                HashMap<String, String> selectVipStatus = event.getmApiData();
                LauncherWallpaperServer mWallpaperServer =
                        mServerManager.getServer(LauncherWallpaperServer.class);
                if (mWallpaperServer == null) {
                    return;
                }
                String pStr = selectVipStatus.get("action");
                String typeName = selectVipStatus.get("typename");
                if ("add".equals(pStr)) {
                    ThirdJump.getInstance().gotoLaucher(getApplication(), null);
                    VipZoneRepository.getInstance(getApplication()).addVipZone(typeName);
                    getPresenter().refreshNavigator(typeName);
                } else if ("remove".equals(pStr)) {
                    VipZoneRepository.getInstance(getApplication()).removeVipZone(typeName);
                    getPresenter().refreshNavigator(null);
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return null;
        }
    };
    private final ISubscriber<ModeChangeEvent> modeChangeSubscriber = new ISubscriber<ModeChangeEvent>() {

        @Override
        public void onEvent(ModeChangeEvent event) {
            if (event == null) {
                LogUtil.e(TAG, "event is null, so return");
                return;
            }

            // 除模式变化外，子模式变化也需要处理
            if (event.mParam != null && event.mParam.getId() == CHANGE_MODE_DONOT_RESPOND_CALLBACK) {
                LogUtil.i(TAG, "event mParam id[ ", event.mParam.getId(), "], so return");
                return;
            }
            // A change counts when the mode differs or the param marks a sub-mode change. An event
            // from mode 2 to mode 2 with no sub-mode flag is ignored.
            boolean isSubModeChange = event.mParam != null && event.mParam.isSubModeChange();
            if (event.mModeFrom == event.mModeTo && !isSubModeChange) {
                LogUtil.i(TAG, " event has same mode, so return ");
                return;
            }

            LogUtil.i(TAG, "mModeFrom: ", event.mModeFrom, ", mModeTo: ", event.mModeTo);
            // Any target mode other than 0 clears pending tab jumps, since they were aimed at the
            // previous mode's tabs.
            if (event.mModeTo != 0) {
                mJumpHelper.cleanJump();
            }
            // After the servers switch modes, the widget is updated, a launcher show is reported,
            // exposure reporters are re-bound to this activity's views, and the scroll frame is
            // reset with the header shown.
            mServerManager.changeMode(event);

            mWidgetServer.updateWidget();
            HomePageShowReporter.getInstance().onLauncherShow();
            if (mHeaderView != null) {
                mHeaderView.getReporter().setExtendViewMap(LauncherActivity.this);
            }
            if (mTabIndicator != null) {
                mTabIndicator.getReporter().setExtendViewMap(LauncherActivity.this);
            }
            /* 模式变化Scroll复位 */
            if (mScrollServer != null) {
                mScrollServer.updateFrameState(true, 0, isShowTabbar(), true);
            }

            LauncherExposeUtils.getReporter().setExtendViewMap(LauncherActivity.this);
        }

        @Override
        public Handler getCallbackHandler() {
            return null;
        }
    };
    /**
     * Created with the tab indicator inside mInitContainerRunnable. It is null earlier, which is
     * why jumpTabItem parks requests in mPendingJumpBean.
     */
    private JumpHelper mJumpHelper;
    /**
     * Holds one jump requested before JumpHelper existed. A second early request replaces the
     * first, and the container runnable replays whatever is left, then clears it.
     */
    private JumpBean mPendingJumpBean;
    /**
     * When the location city code changes, the main page is refreshed with data reset, and the new
     * city, region and ISP codes are pushed to AbilityManager.
     */
    private final ILBCommonListener mILBCommonListener = new ILBCommonListener() {
        @Override
        public void cityCodeChanged() {
            LogUtil.i(TAG, "cityCodeChanged");
            refreshMainPage(true);
            AbilityManager.getInstance().setAreaCode(LBSdkConfigManager.getCityCode(), LBSdkConfigManager.getRegionCode(),
                    LBSdkConfigManager.getIspCode());
        }
    };

    /**
     * Public hook that only delegates to the inherited startVerticalPage.
     */
    public void refushAfterDisplayed() {
        startVerticalPage();
    }

    @Override
    public void onCustomCreate(Bundle savedInstanceState) {
        printStartupDuration("from HomePage onCreate to show tab");
        HookHelper hookHelper = new HookHelper(this);
        // When the hook helper's secure check returns true, create stops here, before the
        // superclass create. No servers, views, receivers or listeners are set up for this
        // instance.
        if (hookHelper.secureCheck()) {
            return;
        }

        try {
            LauncherPreloadHelper.instance().preloadSplashLogoSp(this);
            AndroidUtil.initStrictMode();
            DebugUtil.begin("onCustomCreate");
            // The superclass create runs after the splash preload and strict-mode setup but before
            // the theme and LauncherData, which later steps depend on.
            super.onCustomCreate(savedInstanceState);
            JHKStyleHelper.getInstance(this).setTheme(this);
            // LauncherData must exist before checkIfReachTab and initServer, because both write
            // into it.
            mLauncherData = new LauncherData();
            mLauncherData.intentOnCreate = getIntent();
            mUpgradAdapter = new UpgradeAdapter();
            DebugUtil.printStartUpMessage(TAG, "onCreate");
            hookHelper.hookWindow();
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            printDetailDuration("onCustomCreate", "getWindow().setBackgroundDrawable");
            PageStatus.sHomeMageHasFocus = true;

            // Creation time is read by getLauncherElapsedTime and by the device-type startup
            // window in the private onNewIntent, which treats new intents within 8000 ms of it as
            // a power-on.
            mOnCreateTime = SystemClock.elapsedRealtime();

            OfflineExceptionReporter.getInstance().onCreate();
            mDecorView = (FrameLayout) getWindow().getDecorView();
            mReportHelper = new ReportHelper(this);
            LogUtil.i(TAG, "LauncherActivity " + " onCreate", " hashCode=", hashCode(), " taskId=", getTaskId());

            // Publishes home-page state 0 on create. onCustomDestroy publishes 100.
            HomePageStateEvent.setState(HomePageApiImp.getsEnvHolder().getComponentContext(), 0);
            ISLAUNCHER_STARTED = true;

            // The jump-startup flag is mirrored into StartUpHelper so initServer can delay mask
            // removal for a child-mode start.
            mIsJumpStartUp = StartUpHelper.isChildModeStartUp();
            StartUpHelper.sIsChildModeStart = mIsJumpStartUp;
            // Runs before the content exists, so any jump it requests lands in mPendingJumpBean
            // and is replayed once the tab indicator is attached.
            checkIfReachTab(getIntent());
            printDetailDuration("onCustomCreate", "初始化Server");
            // Order matters here. Servers exist before the background and content are built,
            // because those steps use mScrollServer and mServerManager. Receivers are registered
            // after the content is scheduled.
            initServer();
            printDetailDuration("onCustomCreate", "初始化启动图");
            initBackground();
            printDetailDuration("onCustomCreate", "初始化首页View");
            initContent();
            printDetailDuration("onCustomCreate", "初始化Receiver");
            initReceiver();
            printDetailDuration("onCustomCreate", "初始化广播注册");
            LogReportManager.getInstance().startPostExposureLog();
            printDetailDuration("onCustomCreate", "判断跳转参数");
            // Queues a jump to the home_tab extra for a launch in standard mode.
            setEnterParam(getIntent());

            // On the matching device type, a launch by signal intent is recorded as a key event on
            // the signal API.
            if (DeviceConfigUtils.isVadaa6() && ParamUtil.isSignalIntent(getIntent())) {
                IHisenseSignalApi hisenseSignalApi = HomePageApiImp.getHisenseSignalApi();
                if (hisenseSignalApi != null) {
                    hisenseSignalApi.setHasKeyEvent();
                }
            }

            logFrame();
            printDetailDuration("onCustomCreate", "启动剩余部分");
            // The servers' onCreate receives LauncherData after the view setup has been started,
            // not after it has finished.
            mServerManager.onCreate(mLauncherData);
            DebugUtil.logMessageCost();

            MessageObserver.init();
            // In template debug mode, first-frame callbacks are fired with whatever mainpageUIData
            // holds (null at this point) and the template test activity is opened.
            if (DebugUtil.TEMPLATE_DEBUG) {
                LogUtil.i(TAG, "TEMPLATE_DEBUG");
                initEnd();
            }

            LogUtil.i(TAG, "LauncherActivity " + " onCreate  end");
            printEnd("onCustomCreate");
            HomePageShowReporter.getInstance().setActivityContext(this);
            // Installs the listener that leaves touch mode the first time the window enters it.
            ensureQuitTouchMode();
            UpgradeAdapter.initUpgrade(this);
        } finally {
            // The early return above sits outside this try, so DebugUtil.begin and DebugUtil.end
            // stay paired on every path that reaches this block.
            DebugUtil.end();
        }
    }

    /**
     * Only TRIM_MEMORY_COMPLETE releases the pager's cached pages. Lower trim levels are only
     * logged.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.i(TAG, "onTrimMemory: level=", level);
        if (level == TRIM_MEMORY_COMPLETE) {
            // 释放view pager占用的内存
            if (mTabViewPager != null) {
                mTabViewPager.releaseCache();
            }
        }
    }

    private int mFrameLogCount;

    /**
     * Logs frame timestamps for the first 30 frames after create. The callback re-posts itself
     * while the counter is below 30, so frames 0 to 29 are logged.
     */
    private void logFrame() {
        mFrameLogCount = 0;
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                LogUtil.i(TAG, "doFrame:", mFrameLogCount, ",", frameTimeNanos);
                DebugUtil.saveLog(TAG, "doFrame:", mFrameLogCount, ",", frameTimeNanos);
                mFrameLogCount++;
                if (mFrameLogCount < 30) {
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }
        });
    }

    /**
     * Registers this activity with EventManager, the three broadcast receivers, the account
     * listeners, the upgrade listener, the event-distribution subscribers and the location
     * listener. unRegisterReceiver removes the same set.
     */
    private void initReceiver() {

        EventManager mEventManager = EventManager.getInstance();
        mEventManager.setEventHandler(this);
        mEventManager.register();

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.ACTION_PREPARE_SHUTDOWN");
        filter.addAction("android.intent.action.ACTION_PANEL_ON");
        filter.addAction("com.fenmevik.tv.systemui.SILO_INPUT_SOURCE_COMPLETE");
        registerReceiver(mPowerReceiver, filter);

        IntentFilter aiotFilter = new IntentFilter();
        aiotFilter.addAction("com.zalmevik.mode");
        aiotFilter.addAction("com.zalmevik.cancelmode");
        registerReceiver(mAiotReceiver, aiotFilter);

        IntentFilter mMessageFilter = new IntentFilter();
        mMessageFilter.addAction("messageservice.applicationchannel.broadcast");
        registerReceiver(mMessageServiceReceiver, mMessageFilter);

        AccountRepository.getInstance(this).registerLoginStatusChangeListener(mIUserLoginStatusChangeListener);
        AccountRepository.getInstance(this).registerAccountInfoChangeListener(mIAccountInfoChangeListener);

        mUpgradAdapter.registerUpdateListener(this);

        registerModeService();
        registerLbChangeListener();
    }

    @Override
    protected ILauncherContract.ILauncherPresenter createPresenter(Context context) {
        return new LauncherPresenter(this, this);
    }

    /**
     * Creates the LauncherManager and caches the servers this activity calls directly. The
     * wallpaper server is not among them: initBackground creates it later and binds it to the
     * manager.
     */
    private void initServer() {
        LogUtil.i(TAG, "initServer");
        mServerManager = new LauncherManager(this);

        mEmotionServer = mServerManager.getServer(LauncherEmotionServer.class);
        mWidgetServer = mServerManager.getServer(LauncherWidgetServer.class);
        mScrollServer = mServerManager.getServer(LauncherScrollServer.class);
        mAdServer = mServerManager.getServer(LauncherADServer.class);
        mModeServer = mServerManager.getServer(LauncherModeServer.class);
        mPlatServer = mServerManager.getServer(LauncherPlatServer.class);
        mSignalSetServer = mServerManager.getServer(SignalSetServer.class);

        // On a child-mode start, the plat server is told to delay removing its mask.
        // setPagerAdaperLazy later calls removeIfNeed.
        if (StartUpHelper.sIsChildModeStart && mPlatServer != null) {
            mPlatServer.setDelayRemoveMask();
        }
        mLauncherData.setManager(mServerManager);
        LogUtil.i(TAG, "initServer end");
    }

    /**
     * The first focus gain saves a startup timestamp and reports the launcher as shown. It also
     * retries pending jumps, tells the servers, and releases a deferred startActivityForResult
     * request.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        try {
            DebugUtil.begin("onWindowFocusChanged" + hasFocus);
            LogUtil.i(TAG, "onWindowFocusChanged", hasFocus);
            if (hasFocus) {
                TimeConsumingAnalysisHelperV2.Startup.saveFirstFocusTS();
            }
            super.onWindowFocusChanged(hasFocus);
            StartUpHelper.sLauncherHasWindowFocus = hasFocus;

            PageStatus.sHomeMageHasFocus = hasFocus;
            if (hasFocus) {
                HomePageShowReporter.getInstance().onLauncherShow();
                checkReachWhenHaveFocus();
            }
            printStartupDuration("from onWindowFocusChanged end to onLastStageEnd");
            if (mServerManager != null) {
                mServerManager.onWindowFocusChanged(hasFocus);
            }

            // Only the first focus gain flips mIsBootCompleted. The request stored before it is
            // started through this class's own override, which now passes it to the superclass.
            if (!mIsBootCompleted && hasFocus) {
                mIsBootCompleted = true;
                if ((mPendingIntent != null)) {
                    startActivityForResult(mPendingIntent, mPendingRequestCode);
                    mPendingIntent = null;
                }
            }
        } finally {
            DebugUtil.end();
        }
    }

    /**
     * Skips the vertical page check on the first call only, and every later call returns true.
     */
    @Override
    protected boolean needCheckVerticalPage() {
        LogUtil.i(TAG, "needCheckVerticalPage isFirstStart is ", isFirstStart);
        if (isFirstStart) {
            isFirstStart = false;
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onStart() {
        try {
            DebugUtil.begin("onStart");
            super.onStart();

            // Refreshes non-current pages when the stop lasted longer than the presenter's
            // interval. For example, with an interval of 600 000 ms and a stop 700 000 ms ago, the
            // refresh runs, while after a 300 000 ms stop it does not.
            if (mLastStopTime != DEFAULT_TIME &&
                    SystemClock.elapsedRealtime() - mLastStopTime > getPresenter().getRefreshIntervalMills()) {
                mRefreshRunnable.run();
            }

            mLastStopTime = -1;

            mServerManager.onStart();
            // Gives the pager its adapter only if a jump startup was armed by the first
            // startActivityForResult.
            setPagerAdaperLazy();
            if (mTabViewPager != null) {
                mTabViewPager.onActivityStart();
            }
            LogUtil.i(TAG, "LauncherActivity " + " onStart");
        } finally {
            DebugUtil.end();
        }
    }

    /**
     * Runs at most once per arming: it sets the pager adapter, asks the plat server to remove its
     * mask if needed, then clears mIsFirstJump.
     */
    private void setPagerAdaperLazy() {
        if (mIsFirstJump) {
            if (mTabViewPager != null) {
                mTabViewPager.setPagerAdapter();
            }
            if (mPlatServer != null) {
                mPlatServer.removeIfNeed();
            }
            mIsFirstJump = false;
        }
    }

    @Override
    protected void onResume() {
        try {
            DebugUtil.begin("onResume");

            LogUtil.i(TAG, "LauncherActivity " + " onResume");
            super.onResume();

            // Global visibility flags set here are read by other parts of the app, for example the
            // wallpaper subscriber logs PageStatus.sPageVisibile.
            StartUpHelper.sLauncherResumed = true;

            PageStatus.sPageVisibile = true;
            EventBus.getDefault().post(new LaucherActivityResumeEvent());

            IHisenseSignalApi hisenseSignalApi = HomePageApiImp.getHisenseSignalApi();
            if (hisenseSignalApi != null) {
                hisenseSignalApi.setInShow(true);
            }

            // Maps the current tab to a scene code for the ability manager. "hc" maps to "hising"
            // and "aivodshow" to "aiShow", the other names map to themselves, and any other tab
            // clears it with "". This is skipped before the first tab layout, when mainpageUIData
            // is null.
            if (mTabViewPager != null && mainpageUIData != null) {
                int currentIndex = mTabViewPager.getCurrentIndex();
                if (currentIndex == mainpageUIData.getTabIndexByName("hc")) {
                    AbilityManager.getInstance().setSceneCode("hising", null);
                } else if (currentIndex == mainpageUIData.getTabIndexByName("edu")) {
                    AbilityManager.getInstance().setSceneCode("edu", null);
                } else if (currentIndex == mainpageUIData.getTabIndexByName("educ")) {
                    AbilityManager.getInstance().setSceneCode("educ", null);
                } else if (currentIndex == mainpageUIData.getTabIndexByName("music")) {
                    AbilityManager.getInstance().setSceneCode("music", null);
                } else if (currentIndex == mainpageUIData.getTabIndexByName("hiting")) {
                    AbilityManager.getInstance().setSceneCode("hiting", null);
                } else if (currentIndex == mainpageUIData.getTabIndexByName("aivodshow")) {
                    AbilityManager.getInstance().setSceneCode("aiShow", null);
                } else {
                    AbilityManager.getInstance().setSceneCode("", null);
                }
            }
            mServerManager.onResume();
            // A refresh requested while verification was working is carried out on resume, once,
            // through refreshMainPageDataInVerifyMode.
            refreshMainPageDataInVerifyMode();
            MainProcessInitHandler.getInstance(this).getHomeDialogSeqServer().onResume();

            printStartupDuration("from onResume end to firstFrameDisplayed");
        } finally {
            DebugUtil.end();
        }
    }

    /*
     * Until the window first gets focus, the request is kept and started later.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Before the first window focus, the request is stored and nothing is started. Exceptions
        // from the superclass start are logged and swallowed, so callers get no failure signal.
        if (!mIsBootCompleted) {
            mPendingIntent = intent;
            mPendingRequestCode = requestCode;
            return;
        }
        // The first real start after a jump startup arms the lazy adapter setup for the next
        // onStart.
        testIfNeedSetPagerAdaperLazy();
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
    }

    /**
     * Moves the one-time jump-startup flag into mIsFirstJump and clears the child-mode start flag,
     * so the move happens only once.
     */
    private void testIfNeedSetPagerAdaperLazy() {
        if (mIsJumpStartUp) {
            mIsFirstJump = true;
            mIsJumpStartUp = false;
            StartUpHelper.sIsChildModeStart = false;
        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.i(TAG, "back press is not available");

        // The order of checks decides what back does. With music support the activity just
        // finishes.
        if (Tools.isMusicSupport()) {
            finish();
            return;
        }

        // On an older TV that shows home settings, where the package named in the code is a system
        // app but is not the configured home package, back opens the system home screen instead of
        // the exit dialog.
        if (!AndroidUtil.isNewTv()) {
            String useHomePkg = AndroidUtil.getProp("persist.vt.use_home_pkg", "");
            boolean isVodPkgExist = WidgetProHelper.isSystemApp(this, "com.fenmevik.tv.vod");
            if (HeaderUtil.isShowHomeSetting() && !"com.fenmevik.tv.vod".equals(useHomePkg) && isVodPkgExist) {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                return;
            }
        }

        // Otherwise the exit dialog is shown only when ExitHelper asks for it. Its dismissal lets
        // the emotion server check for a hint dialog. If no dialog is needed, back does nothing
        // here.
        if (mExitHelper.needShowExitDialog(this)) {
            mExitHelper.showExitDialog(LauncherActivity.this, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LogUtil.i(TAG, "ExitDialog dismiss");
                    mEmotionServer.checkShowHintDialog();
                }
            });
        }

    }

    /**
     * Stops the tab ad and gift popup timers and resets the shared scroll state. onTabFocusChange
     * restarts the gift timer when a tab regains focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause()", " hashCode=", hashCode(), " taskId=", getTaskId());
        StartUpHelper.sLauncherResumed = false;
        EventBus.getDefault().post(new LaucherActivityStopEvent());
        AdHelper.getInstance(this).stopTabFloatAdTimer();
        AccountGiftHelper.getInstance(this).stopTabPopupTimer();

        mServerManager.onPause();
        MainProcessInitHandler.getInstance(this).getHomeDialogSeqServer().onPause();

        GlobalStateManager.resetScrollState(this, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i(TAG, "onStop()", " hashCode=", hashCode(), " taskId=", getTaskId());
        EventBus.getDefault().post(new LauncherActivityStopEvent());
        // This stop time is what onStart compares against the presenter's refresh interval.
        mLastStopTime = SystemClock.elapsedRealtime();
        PageStatus.sPageVisibile = false;

        mServerManager.onStop();

        if (mTabViewPager != null) {
            mTabViewPager.onActivityStop();
        }
    }

    /**
     * Undoes initReceiver. The three receivers and the upgrade listener share one try block, so an
     * exception is logged and the remaining listeners below are still removed.
     */
    private void unRegisterReceiver() {
        EventManager.getInstance().unRegister();
        EventManager.getInstance().release();
        try {
            unregisterReceiver(mPowerReceiver);
            unregisterReceiver(mAiotReceiver);
            unregisterReceiver(mMessageServiceReceiver);
            mUpgradAdapter.unregisterUpdateListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unRegisterLbChangeListener();
        unregisterModeService();
        AccountRepository.getInstance(this).unregisterLoginStatusChangeListener(mIUserLoginStatusChangeListener);
        AccountRepository.getInstance(this).unregisterAccountInfoChangeListener(mIAccountInfoChangeListener);
    }

    @Override
    public void onCustomDestroy() {
        // Teardown order: the presenter is destroyed first, then every pending handler message is
        // removed (delayed refreshes, the IoT fetch and the init runnables), and the superclass
        // destroy runs before receivers and servers are released.
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        GlobalStateManager.clearScrollStateMonitor(this);

        mLastStopTime = DEFAULT_TIME;
        LogUtil.i(TAG, "wsy remove all msg !");
        // remove pending runnable to avoid memory leak
        mHandler.removeCallbacksAndMessages(null);
        KidsShelterWindowManager.getInstance(this).release();

        if (mWidgetServer != null) {
            mWidgetServer.destroyWidget();
        }

        super.onCustomDestroy();
        HomePageStateEvent.setState(HomePageApiImp.getsEnvHolder().getComponentContext(), 100);
        ISLAUNCHER_STARTED = false;
        LogUtil.i(TAG, "onDestroy()", " hashCode=", hashCode(), " taskId=", getTaskId());
        MainPageAllData.getInstance().release();

        unRegisterReceiver();
        PageViewEventManager.getInstance().release();
        LauncherTouchHelper.getInstance().release();
        releaseAllWithUI();
        releaseWidget();
    }

    /**
     * Releases widgets through the "Widget" component when that component and its implementation
     * are present.
     */
    private void releaseWidget() {
        BaseComponent widgetComponent = ComponentRepository.getComponent("Widget");
        IWidgetApi wapi = widgetComponent != null ? (IWidgetApi) widgetComponent.getImp() : null;
        if (wapi != null) {
            wapi.releaseWidgets();
        }
    }

    /**
     * Releases image loading for this activity, the drawable service, every server, the show
     * reporter, the header's music entity and the theme helper. The process is kept alive.
     */
    private void releaseAllWithUI() {
        LogUtil.i(TAG, "wsy 不杀进程，只 finish 页面 ！");
        LogUtil.i(TAG, "wsy , GlideUtils destroy requests in LauncherActivity");
        GlideUtils.onDestroy(this);

        IDrawableService iDrawableService = HomePageApiImp.getPlatService(IDrawableService.class);
        if (iDrawableService != null) {
            iDrawableService.release();
        }
        if (mServerManager != null) {
            mServerManager.onDestory();
            mServerManager.release();
        }
        HomePageShowReporter.getInstance().release();

        HeaderManager.getInstance().mMusicEntity.clearValue();
        JHKStyleHelper.getInstance(this).release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            DebugUtil.begin("onNewIntent");
            super.onNewIntent(intent);
            LogUtil.i(TAG, "LauncherActivity " + " onNewIntent");
            DebugUtil.printStartUpMessage(TAG, "onNewIntent");
            // A new intent first finishes the activities that ActivityMonitor limits, so the
            // launcher comes back on top of a clean stack.
            clearOtherActivity();
            SocialJump.getInstance().sendSmallScreenBroadcast(this, 6);

            checkIfReachTab(intent);
            boolean isSwitchByLiveTv = intent.getBooleanExtra("switch_by_livetv", false);
            boolean isSwitchByTrans = intent.getBooleanExtra("switch_by_trans", false)
                    || intent.getBooleanExtra("switch_by_voice", false);
            // A switch counts as coming from the signal only when the live-TV flag is set together
            // with the transfer or voice flag.
            boolean isFromSignal = isSwitchByLiveTv && isSwitchByTrans;
            String homeTab = intent.getStringExtra("home_tab");
            String bootType = intent.getStringExtra("boot_type");
            // The STR flag is written into the intent before the emotion, mode, widget and
            // signal-set servers see it, so they can tell a power-on launch apart.
            boolean isStrOpen = strOpenTV || "str_boot".equals(bootType);
            intent.putExtra(INTENT_EXTRA_STR, isStrOpen);
            onNewIntent(isSwitchByLiveTv, isSwitchByTrans, isFromSignal, homeTab);
            if (mEmotionServer != null) {
                mEmotionServer.onNewIntent(intent);
            }
            if (mModeServer != null) {
                mModeServer.onNewIntent(intent);
            }
            if (mWidgetServer != null) {
                mWidgetServer.onNewIntent(intent);
            }
            if (mSignalSetServer != null) {
                mSignalSetServer.onNewIntent();
            }
        } finally {
            DebugUtil.end();
        }
    }

    private void clearOtherActivity() {
        ActivityMonitor.finishAllLimitedActivity("com.ju.homepage.onNewIntent");
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Hover enter or move turns on hover touch mode. Any key event turns it off again in
        // dispatchKeyEvent.
        if (ev.getAction() == MotionEvent.ACTION_HOVER_ENTER
                || ev.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        TraceUtil.begin("LauncherActivity.dispatchKeyEvent");
        try {
            MessageObserver.handleKeyEvent(event);
            // 有按键输入时退出鼠标悬停模式
            JuHoverHelper.sTouchMode = false;
            // On every key down, the signal API is told a key was pressed. It is fetched lazily
            // and fetched again while the lookup returns null.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mHisenseSignalApi == null) {
                    mHisenseSignalApi = HomePageApiImp.getHisenseSignalApi();
                }
                if (mHisenseSignalApi != null) {
                    mHisenseSignalApi.setHasKeyEvent();
                }
            }

            // The terse-mode server sees every key, but its result is ignored, so it cannot
            // consume keys here.
            mServerManager.getServer(TerseModeServer.class).dispatchKeyEvent(event);

            // The first direction key after power-on sets ToastUtil.sIsMoved, which the panel-on
            // broadcast resets.
            if (!ToastUtil.sIsMoved && isDirectionKeyCode(event.getKeyCode())) {
                ToastUtil.sIsMoved = true;
            }

            // 挂件显示时方向键交给挂件处理
            if (!shouldHandleByWidget(event.getKeyCode())) {
                // In pointer or touch mode the focus system may not route keys. With the header
                // focused, the key is treated as a header down key. Otherwise the pager gets the
                // first try, and unhandled keys fall through to the superclass.
                if (needHandleKeyInTouchMode()) {
                    if (mScrollServer.isHeaderFocused()) {
                        return onHeaderViewDownKeyEvent();
                    } else if (mTabViewPager.dispatchKeyEvent(event)) {
                        return true;
                    }
                }
            }
            return super.dispatchKeyEvent(event);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * True only when a widget is showing, the window is in pointer or touch mode, and the key is a
     * direction key. In that case the touch-mode routing is skipped so the key reaches the widget.
     */
    private boolean shouldHandleByWidget(int keyCode) {
        return mWidgetServer != null && mWidgetServer.isShowWidget()
                && isPointOrTouchMode() && isDirectionKeyCode(keyCode);
    }

    /**
     * True when the decor view holds no focus, or when focus sits on the hover control's temporary
     * view.
     */
    private boolean isPointOrTouchMode() {
        return !getWindow().getDecorView().hasFocus() ||
                mJuPointHoverControl.isTempViewFocued(getWindow().getDecorView());
    }

    //在touchMOde可以处理按键
    public boolean needHandleKeyInTouchMode() {

        // Requires both the pager and the scroll server, and either the pager asks for keys in
        // touch mode or the location-based player is not full screen.
        return isPointOrTouchMode() && mTabViewPager != null
                && mScrollServer != null && (mTabViewPager.shouldHandlerKeyEventOnTouchMode() ||
                !LBStateManager.isFullScreen(LauncherActivity.this));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sent after the pager has actually switched to the tab's page.
     */
    public void onTabPagerChangedEvent(TabIndicatorInfo info) {
        if (mServerManager != null) {
            mServerManager.onSwitchPage(info);
        }
    }

    /**
     * Sent when the selected tab changes, before the pager switches. The tab info is also posted
     * to HeaderManager for the header.
     */
    public void onTabChangedEvent(TabIndicatorInfo info) {
        if (mServerManager != null) {
            mServerManager.onSwitchTab(info);
        }
        HeaderManager.getInstance().mTabIndicatorInfo.postData(info);
    }

    /**
     * Work deferred until after the first frame: cloud business and HTTP setup, the init handler's
     * second stage, then a reset of the cached clock and server time.
     */
    public void initAfterDisplayed() {
        LogUtil.i(TAG, "doInitAfterFirstFrame");

        MainProcessInitHandler.getInstance(this).initHiCloundBusiness(this);
        MainProcessInitHandler.getInstance(this).initOkHttpConfig();
        IInitHandler mInitHandler = MainProcessInitHandler.getInstance(LauncherActivity.this);
        if (mInitHandler != null) {
            mInitHandler.secondInit();
        }
        SystemTime.getInstance(getApplication(), DeviceAbility.INFO.getDeviceId(LauncherActivity.this))
                .resetCurrentTimeMillis();
        VideoUtil.setServerTime(0);
    }

    private void handlePointCardResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK with a "packageData" bundle carrying both card name and title shows the
        // loading dialog, and it is dismissed right after it is shown.
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getBundleExtra("packageData");
            if (extras != null) {
                String packageName = extras.getString("cardName");
                String packageCardName = extras.getString("cardTitle");
                if (packageCardName != null && packageName != null) {
                    ProgressDialogUtil.showCancelableDialog(this, packageCardName + getString(R.string.series_loading), null);
                    ProgressDialogUtil.dismissDialog(this);
                }
            }
        }
    }


    /**
     * Example: request code 3 with payResult "TRADE_SUCCESS" yields pay type 3 with status true.
     * Request code 1 with no result data yields pay type 1 with status false.
     */
    private void handleLbPayResult(int requestCode, int resultCode, Intent data) {
        CarouselControlBean controlBean = new CarouselControlBean();
        controlBean.setNeedCallPayPage(true);
        if (requestCode == REQUESTCODE_SINGLE_PAY) {
            //VIP单点付费
            controlBean.setPayType(3);
        } else {
            //除去VIP单点，其余看作是VIP包月付费
            controlBean.setPayType(1);
        }

        if (data != null) {
            //支付状态是否成功
            controlBean.setPayStatus(isPay(data.getStringExtra("payResult")));
        } else {
            //支付状态，默认不成功
            controlBean.setPayStatus(false);
        }

        if (getPresenter() != null) {
            getPresenter().onCarouselControl(controlBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult requestcode = ", requestCode, ","
                + "resultCode = ", resultCode, ",data=", data);
        // Results with request codes not listed here are ignored.
        switch (requestCode) {
            //RequestCode类型：支付VIP包月(REQUESTCODE_PAY),VIP单点(REQUESTCODE_SINGLE_PAY)
            case REQUESTCODE_PAY:
            case REQUESTCODE_SINGLE_PAY:
                handleLbPayResult(requestCode, resultCode, data);
                break;
            case REQUESTCODE_ACCOUNT_RECORDS:
                CarouselControlBean bean = new CarouselControlBean();
                bean.setNeedCallLoginPage(true);
                if (resultCode == RESULT_OK) {
                    bean.setLoginInStatus(true);
                } else {
                    bean.setLoginInStatus(false);
                }
                if (getPresenter() != null) {
                    getPresenter().onCarouselControl(bean);
                }
                break;
            case REQUESTCODE_LOGIN_WINDOW_DIALOG:
            case REQUESTCODE_ACCOUNT_RECORDS_AI:
            case REQUESTCODE_LOGIN_WINDOW_DIALOG_AI:
                CarouselControlBean carouselControlBean = new CarouselControlBean();
                carouselControlBean.setRequestCode(requestCode);
                carouselControlBean.setResultCode(resultCode);
                carouselControlBean.setActivityResultData(data);
                postEvent(carouselControlBean);
                break;
            // Follow results need result code 16 as well. A customerId of 0 posts nothing, and a
            // followStat above 0 counts as followed.
            case 16:
                if (resultCode != 16) {
                    return;
                }
                long customerId = data.getLongExtra("customerId", 0L);
                int followStat = data.getIntExtra("followStat", 0);
                if (customerId != 0) {
                    EventBus.getDefault().post(new FollowEvent(String.valueOf(customerId),
                            (followStat > 0)));
                }
                break;
            case REQUEST_POINT_CARD:
                handlePointCardResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the distribution service or the bean is missing.
     */
    private void postEvent(CarouselControlBean carouselControlBean) {
        IEventDistributionService postEventService = HomePageApiImp.getPlatService(IEventDistributionService.class);
        if (postEventService != null && carouselControlBean != null) {
            postEventService.postEvent(carouselControlBean);
        }
    }

    //支付状态判断
    private boolean isPay(String result) {
        // Only these three result strings count as paid. null and any other value count as not
        // paid.
        return ("SUCCESS".equals(result)
                || "TRADE_SUCCESS".equals(result)
                || "ALREADY_BUY_AFTER_LOGIN".equals(result));
    }

    /**
     * Checks in order and stops at the first match: a subject-tab entry, child mode in standard
     * mode, an edu-box entry, switch_by_typename, and then voiceData. The two LauncherData flags
     * are cleared first, so a plain intent drops a previous subject or child state.
     */
    private void checkIfReachTab(Intent intent) {
        if (intent == null) {
            return;
        }
        LogUtil.i(TAG, "checkIfReachTab  intent = ", intent.getExtras(), " isOnNewIntent = ", intent);
        mLauncherData.mThirdPartnerEntry = null;
        mLauncherData.isChildSubject = false;

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            boolean isFromHisVBTab = bundle.getBoolean("isSubjectTab", false);
            String thirdPartnerEntry = bundle.getString("thirdPartnerEntry");
            ThirdPartnerEntry entry = JsonUtil.parse(thirdPartnerEntry, ThirdPartnerEntry.class);
            LogUtil.i(TAG, "isSubjectTab  intent = ", isFromHisVBTab, thirdPartnerEntry);
            // A subject tab needs both the flag and a parsable partner entry. Otherwise the next
            // checks still run.
            if (isFromHisVBTab && entry != null) {
                mLauncherData.mThirdPartnerEntry = entry;
                getPresenter().refreshNavigator(null);
                return;
            }
            boolean isKidsMode = "1".equals(bundle.getString("childMode", null));
            if (isKidsMode && ModeServerHelper.isStandMode()) {
                mLauncherData.isChildSubject = true;
                getPresenter().refreshNavigator(null);
                return;
            }
            if ("1".equals(bundle.getString("eduboxEntry"))) {
                handleReachEvent("edu", null, null);
                return;
            }
        }
        LogUtil.i(TAG, "checkIfReachTab  intent = ", mLauncherData);
        String switchByTypeName = intent.getStringExtra("switch_by_typename");
        LogUtil.i(TAG, "LauncherActivity " + " onNewIntent: :", ", switchByTypeName:", switchByTypeName);
        if (!TextUtils.isEmpty(switchByTypeName)) {
            handleReachEvent(switchByTypeName, null, null);
            return;
        }
        String voiceData = intent.getStringExtra("voiceData");
        LogUtil.i(TAG, "LauncherActivity " + " onNewIntent: :", ", LAUNCHER_STRING_VOICE_DATA:", voiceData);
        if (!TextUtils.isEmpty(voiceData)) {
            ThirdPartnerEntry entry = JsonUtil.parse(voiceData,
                    ThirdPartnerEntry.class);
            if (entry != null) {
                // A voice entry with no backup tabs that is not a microphone double-click becomes
                // a direct jump, after saving any gwp parameter. Otherwise the entry's own tab
                // becomes the first candidate and each backup adds a candidate with only a tab id.
                if (entry.backupJumpInfo == null
                        && !"Microphone.doubleclick".equals(entry.keyEventType)) {
                    checkSaveGwpParam(entry.getTypeName(), entry.getGwpParam());
                    handleReachEvent(entry.getTypeName(), entry.getTabId(), entry.getSideBarId());
                } else {
                    ArrayList<JumpBean.JumpInfo> jumpInfos = new ArrayList<>();
                    JumpBean.JumpInfo info = new JumpBean.JumpInfo();
                    info.tabId = entry.getTabId();
                    info.tabTypeName = entry.getTypeName();
                    info.tabSideId = entry.getSideBarId();
                    jumpInfos.add(info);

                    if (entry.backupJumpInfo != null) {
                        for (ThirdPartnerEntry.BackupJumpInfo backupJumpInfo : entry.backupJumpInfo) {
                            JumpBean.JumpInfo backupInfo = new JumpBean.JumpInfo();
                            backupInfo.tabId = backupJumpInfo.tabId;
                            jumpInfos.add(backupInfo);
                        }
                    }
                    handleReachEventWithCandidate(jumpInfos, entry.keyEventType);
                }
            }
        }
    }

    /**
     * Only typeName "gwp" with a non-empty parameter is passed to the advertisement component. A
     * missing component or a wrong implementation type is logged, and the intent is handled as
     * usual.
     */
    private void checkSaveGwpParam(String typeName, String gwpParam) {
        LogUtil.i(TAG, "checkSaveGwpParam  typeName = ", typeName, ", gwpParam = ", gwpParam);
        if ("gwp".equals(typeName) && !TextUtils.isEmpty(gwpParam)) {
            try {
                BaseComponent adComponent = ComponentRepository.getComponent("Advertisement");
                if (adComponent == null) {
                    LogUtil.w(TAG, "createTaoBaoPageView adComponent is null!");
                    return;
                }
                Object imp = adComponent.getImp();
                if (imp instanceof IAdvertisementApi) {
                    ((IAdvertisementApi) imp).setTaoBaoJumpParam(gwpParam);
                } else {
                    LogUtil.w(TAG, "TaoBaoPage is not instanceof IAdvertisementApi");
                }
            } catch (Exception e) {
                LogUtil.w(TAG, "createTaoBaoPageView Exception = ", e);
            }
        }
    }

    /**
     * In subject mode, the tab bar is hidden and focus moves to the decor view.
     */
    private void gotoSubjectTabMode() {
        if (mLauncherData != null && mLauncherData.isSubjectMode()) {
            LogUtil.i(TAG, "isSubjectMode so hide tab");
            if (mTabIndicator != null) {
                mTabIndicator.setVisibility(View.GONE);
            }
            if (mDecorView != null) {
                mDecorView.requestFocus();
            }
        }
    }

    public boolean isQuitDialogShow() {
        return mExitHelper.isQuitDialogShow();
    }

    public ExitHelper getExitHelper() {
        return mExitHelper;
    }

    @Override
    public boolean respondVoiceEventAction(final VoiceMessage vm, final Handler handler) {
        return handleBackToTop(vm, handler);
    }

    /**
     * Only the two back-to-top keywords are claimed, and the scroll itself is posted to the
     * caller's handler. Any other keyword returns false so other handlers can take it.
     */
    private boolean handleBackToTop(final VoiceMessage vm, final Handler handler) {
        final String keyword = vm.getmKeyword();
        LogUtil.i(TAG, "handleBackToTop keyword=", keyword);
        if (!("返回顶部".equals(keyword) || "回到顶部".equals(keyword))) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleBackToTop(keyword);
            }
        });
        return true;
    }

    public long getOnCreateTime() {
        return mOnCreateTime;
    }

    private long mOnCreateTime;

    /**
     * Milliseconds since onCustomCreate recorded mOnCreateTime.
     */
    public long getLauncherElapsedTime() {
        return SystemClock.elapsedRealtime() - getOnCreateTime();
    }

    @Override
    public boolean respondScreenKeyword(VoiceMessage vm, Handler handler) {
        // With music support, screen keywords are left unhandled. Otherwise the mode server
        // answers.
        if (Tools.isMusicSupport()) {
            return false;
        }
        boolean result = mServerManager.getServer(LauncherModeServer.class).respondScreenKeyword(vm, handler);
        return result;
    }

    @Override
    public boolean respondOpenAction(VoiceMessage vm, Handler handler) {
        // Open actions use the same mode-server keyword handler as screen keywords.
        boolean result = mServerManager.getServer(LauncherModeServer.class).respondScreenKeyword(vm, handler);
        return result;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        // The two back-to-top keywords come first, followed by any keywords the mode server adds.
        List<String> callBackList = new ArrayList<String>();
        callBackList.add("返回顶部");
        callBackList.add("回到顶部");
        List<String> list = mServerManager.getServer(LauncherModeServer.class).getVoiceEventKeyList();
        if (list != null && list.size() != 0) {
            callBackList.addAll(list);
        }

        return callBackList;
    }

    /**
     * Reports each startup checkpoint tag once per activity instance, whatever the number of
     * calls.
     */
    private void printStartupDuration(String tag) {
        if (!mStartUpDurationFlag.containsKey(tag)) {
            mStartUpDurationFlag.put(tag, "");
            TimeConsumingAnalysisHelperV2.Startup.check(TAG, tag);
        }
    }

    private void printDetailDuration(String startupFlag, String tag) {
        TimeConsumingAnalysisHelperV2.Analysis.checkDetail(startupFlag, tag);

    }

    private void printEnd(String startupFlag) {
        TimeConsumingAnalysisHelperV2.Analysis.end(startupFlag);
    }

    /**
     * Calls the superclass finish directly.
     */
    public void parentFinish() {
        super.finish();
    }

    @Override
    protected boolean forceColorBackground() {
        return false;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    protected boolean isRunApplicationInit() {
        return true;
    }

    @Override
    protected boolean needSetActivityDisplay() {
        return false;
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    @Override
    public boolean needClearAutoSearchFocus() {
        return false;
    }

    @Override
    protected boolean supportsPendingTransition() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The ad server sees every key-down before the switch. Its cost is logged in microseconds:
        // nanoseconds divided by 1000.
        if (mAdServer != null) {
            long startTime = SystemClock.elapsedRealtimeNanos();
            mAdServer.onKeyDown(keyCode, event);
            long endTime = SystemClock.elapsedRealtimeNanos();
            long cost = endTime - startTime;
            LogUtil.d(TAG, "mAdServer onKeyDown cost", (cost / 1000));
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_A:
            case KeyEvent.KEYCODE_B:
                break;
            // Menu is consumed only when handleMenu toggles a widget. Otherwise, like every other
            // key here, it falls through to the superclass.
            case KeyEvent.KEYCODE_MENU:
                if (handleMenu()) {
                    return true;
                }
                break;
            // 调试用按键
            case KeyEvent.KEYCODE_C:
                DebugUtil.dumpLog();
                break;
            case KeyEvent.KEYCODE_D:
                break;
            case KeyEvent.KEYCODE_F:
                TestUtil.startTabCase();
                break;
            case KeyEvent.KEYCODE_G:
                TestUtil.stopTabCase();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public FrameLayout obtainFullScreenContainer(String pageViewTag, FrameLayout.LayoutParams params) {
        // Uses the wildcard channel, so an existing container tagged with any channel for this
        // page is reused.
        return obtainFullScreenContainer(pageViewTag, TAG_DEFAULT, params);
    }

    /**
     * For example, page tag "1234" and channel "x" give "1234;x".
     */
    private String getViewTag(String pageViewTag, String fullScreenChannelId) {
        return pageViewTag + TAG_SPILT + fullScreenChannelId;
    }

    /**
     * For a stored tag "1234;5": a request for "1234" with channel "5" or "x" matches, and "1234"
     * with "7" does not. A stored "1234;x" matches every channel. Non-string tags and tags with
     * fewer than two parts never match.
     */
    private boolean isPageTagExistInViewTag(String obtainViewTag, String channelId, Object viewTag) {
        if (!(viewTag instanceof String)) {
            return false;
        }
        String[] viewTags = ((String) viewTag).split(TAG_SPILT);
        if (viewTags.length >= 2) {
            return obtainViewTag.equals(viewTags[0]) && (channelId.equals(viewTags[1]) || TAG_DEFAULT.equals(viewTags[1]) || TAG_DEFAULT.equals(channelId));
        }
        return false;
    }

    @Override
    public FrameLayout obtainFullScreenContainer(String pageViewTag, String fullScreenChannelId, FrameLayout.LayoutParams params) {
        // Returns null before initContainer has created the layer, and for an empty page tag.
        if (mFullScreenContainer == null) {
            LogUtil.e(TAG, "getFullScreenContainer view null");
            return null;
        }
        if (TextUtils.isEmpty(pageViewTag)) {
            LogUtil.e(TAG, "getFullScreenContainer tag null");
            return null;
        }
        // A matching FrameLayout is reused with its children removed, so callers always get an
        // empty container.
        for (int i = 0; i < mFullScreenContainer.getChildCount(); i++) {
            View childAt = mFullScreenContainer.getChildAt(i);
            if (isPageTagExistInViewTag(pageViewTag, fullScreenChannelId, childAt.getTag())) {
                if (childAt instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) childAt;
                    frameLayout.removeAllViews();
                    return frameLayout;
                }
            }
        }
        // With no match and no layout params, nothing is created and null is returned.
        if (params == null) {
            return null;
        }
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setFocusable(false);
        frameLayout.setTag(getViewTag(pageViewTag, fullScreenChannelId));
        mFullScreenContainer.addView(frameLayout, params);
        return frameLayout;
    }

    /**
     * Removes at most one child: the first whose tag matches the page's partner id under any
     * channel. Views that are not IFullScreenLifeCyclePartner, or that have a null id, are left
     * alone.
     */
    public void releaseFullScreenContainer(View view) {
        if (mFullScreenContainer == null) {
            LogUtil.e(TAG, "releaseFullScreenContainer view null");
            return;
        }
        if (!(view instanceof IFullScreenLifeCyclePartner)) {
            LogUtil.d(TAG, "releaseFullScreenContainer removedView is not IFullScreenLifeCyclePartner");
            return;
        }
        if (mFullScreenContainer.getChildCount() == 0) {
            LogUtil.d(TAG, "releaseFullScreenContainer count 0");
            return;
        }
        Object tag = ((IFullScreenLifeCyclePartner) view).getFullScreenLifeCyclePartnerId();
        if (tag == null) {
            LogUtil.d(TAG, "releaseFullScreenContainer tag is null");
            return;
        }
        for (int i = 0; i < mFullScreenContainer.getChildCount(); i++) {
            View childAt = mFullScreenContainer.getChildAt(i);
            if (isPageTagExistInViewTag(tag.toString(), TAG_DEFAULT, childAt.getTag())) {
                mFullScreenContainer.removeView(childAt);
                return;
            }
        }

    }

    /**
     * Debug-only shortcut that fires the first-frame and first-network-data callbacks without
     * waiting for a tab layout, then opens the template test activity.
     */
    private void initEnd() {
        mServerManager.onceCallFirstFrameOk(mainpageUIData);
        mServerManager.onceCallFirstNetWorkDataReady(mainpageUIData);
        startActivity(new Intent(LauncherActivity.this, TemplateTestActivity.class));
    }

    private void onKidMessageReceived(Context context, Intent intent) {
        String msgContent = intent.getStringExtra("msgContent");
        LogUtil.i(TAG, "MessageServiceReceiver onReceive, kidsModeControl msgContent = ", msgContent);
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }
        try {
            MsgContentBean bean = JsonUtil.parse(msgContent, MsgContentBean.class);
            if (bean == null) {
                return;
            }

            // The message applies only when both its device id and customer id match this device
            // and the logged-in account.
            if (!(TextUtils.equals(bean.getDeviceId(), ParamUtil.getDeviceId(this)) &&
                    TextUtils.equals(bean.getCustomerId(), AccountRepository.getInstance(context).getCustomerId()))) {
                LogUtil.e(TAG, "MessageServiceReceiver onReceive, deviceId or customerId NOT equals");
                return;
            }

            // Only mode "0" is handled here. A mode value of "0" turns kids-mode voice off, "1"
            // turns it on, and any other value does nothing.
            if (!"0".equals(bean.getMode())) {
                LogUtil.e(TAG, "MessageServiceReceiver onReceive, mode is NOT 0");
                return;
            }

            if ("0".equals(bean.getModeValue())) {
                KidsUtils.closeKidsModeVoice(context);
            } else if ("1".equals(bean.getModeValue())) {
                KidsUtils.openKidsModeVoice(context);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    private void notifyAppointmentStatusChanged(boolean actionAppointment, String msgContent) {
        LogUtil.i(TAG, "sendAppointmentMsgEvent() isToAppointment = ", actionAppointment, ", msgContent = ", msgContent);
        // Forwards the media id to the cinema API. Empty content, unparsable content or a missing
        // API are each only logged.
        if (!TextUtils.isEmpty(msgContent)) {
            AppointmentMsgEvent.MsgContent content = JsonUtil.parse(msgContent, AppointmentMsgEvent.MsgContent.class);

            if (content != null) {
                ICinemaApi mCinemaApi = CinemaRepository.getInstance(this).getCinemaApi();
                if (mCinemaApi != null) {
                    mCinemaApi.onAppointmentChanged(actionAppointment, content.mediaId);
                } else {
                    LogUtil.e(TAG, "notifyAppointmentChanged() cinemaApi is NULL");
                }
            } else {
                LogUtil.e(TAG, "notifyAppointmentChanged() content is NULL");
            }
        } else {
            LogUtil.e(TAG, "notifyAppointmentChanged() msgContent is NULL");
        }
    }

    @Override
    public boolean neverLimitedActivity() {
        return true;
    }

    private void ensureQuitTouchMode() {
        DebugUtil.saveLog(TAG, "ensureQuitTouchMode() isInTouchMode "
                , getWindow().getDecorView().getRootView().isInTouchMode());
        // The listener's isFirst flag makes only the first touch-mode change count. If that change
        // enters touch mode, it is reversed; every later change is ignored, while the listener
        // stays registered.
        getWindow().getDecorView().getViewTreeObserver().addOnTouchModeChangeListener(
                new ViewTreeObserver.OnTouchModeChangeListener() {
                    boolean isFirst = true;

                    @Override
                    public void onTouchModeChanged(boolean isInTouchMode) {
                        if (isInTouchMode && isFirst) {
                            DebugUtil.printTrace(new Throwable());
                            quitIntouchMode();
                        }
                        isFirst = false;
                    }
                });
    }

    private void quitIntouchMode() {
        DebugUtil.saveLog(TAG, "quitIntouchMode() isInTouchMode = "
                , View.class.getName(), ViewRootImpl.class.getName());
        // Uses reflection to reach the view root and call ensureTouchMode(false). Any failure
        // along the way is logged and the window stays in touch mode.
        try {
            Method getViewRootImpl = ReflectUtil.getMethod(View.class.getName(), "getViewRootImpl");
            DebugUtil.saveLog(TAG, "quitIntouchMode() getViewRootImplMethod = ", getViewRootImpl);
            if (getViewRootImpl != null) {
                ViewRootImpl invoke = (ViewRootImpl) getViewRootImpl.invoke(getWindow().getDecorView().getRootView());
                Class<ViewRootImpl> ViewRootImplClazz = ViewRootImpl.class;
                Method method = ReflectUtil.getMethod(ViewRootImplClazz.getName(), "ensureTouchMode", boolean.class);
                DebugUtil.saveLog(TAG, "quitIntouchMode() ensureTouchModeMethod = ", method, invoke);
                if (invoke != null) {
                    if (method != null) {
                        method.invoke(invoke, false);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            DebugUtil.printTrace(e);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            DebugUtil.printTrace(e);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.printTrace(e);
        }

    }

    @Override
    public void updateSystemParams(SystemParams params) {
        if (mTabViewPager != null) {
            mTabViewPager.updateSystemParams(params);
        }
    }

    @Override
    public void onTabLayoutUpdate(MainPageUIData allData, boolean cache,
                                  boolean isFirst, TabIndicatorInfo tabIndicatorInfo) {
        // Nothing is updated before the tab indicator exists or when no data arrived.
        if (allData == null || mTabIndicator == null) {
            LogUtil.i(TAG, "onTabLayoutUpdate() allData == null");
            return;
        }
        AndroidUtil.logAndEcho(TAG, "onTabLayoutUpdate() start isForceRefresh "
                + isFirst + "-" + cache + "-" + isFirst);
        MainPageAllData allPageData = MainPageAllData.getInstance();
        // The tab to stay on is worked out before mainpageUIData is replaced, because getLastTabId
        // reads the previous data's offline state.
        long oldStat = getLastTabId(tabIndicatorInfo);
        LogUtil.i(TAG, "onTabLayoutUpdate() Offline, cache "
                , allPageData.isOfflineData()
                , allPageData.isCacheData());
        mainpageUIData = allData;
        allPageData.setCurUiData(allData);
        ArrayList<TabIndicatorInfo> indicators = allData.getAllPagerTabs();
        // A null tab list is reported through both error paths and aborts the update after the new
        // data has already been stored.
        if (indicators == null) {
            HomePgExShowDataErrorLogInfo errorLog = new HomePgExShowDataErrorLogInfo.Builder()
                    .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                    .extramessage(LogReportUtil.getExceptionReportExtra())
                    .exceptionmessage("indicators is null or activity is null")
                    .operationname("supperApp")
                    .build();
            LogReporter.getInstance().report(errorLog);
            SystemReportManager.getInstance(LauncherActivity.this).reportExceptionLogInfo("083",
                    "004", "supperApp", "indicators is null or activity is null", null);
            return;
        }
        MainPagerHelper.printTabList(TAG, indicators);
        HeaderManager.getInstance().offlineStatus.postData(mainpageUIData.isOffLine());
        int newIndex = mainpageUIData.getDefaultIndex(oldStat);
        LogUtil.i(TAG, "getDefaultIndex = ", oldStat, newIndex);
        TabIndicatorInfo tabIndicatorByINdex = mainpageUIData.getTabInfoByINdex(newIndex);
        // True only when the caller's tab info is the same object as the one resolved for the
        // default index.
        boolean isChange = tabIndicatorInfo == tabIndicatorByINdex;
        boolean isJumpByPredicate = isNeedFocusOnTab(isFirst, oldStat, tabIndicatorByINdex, isChange);

        onTabChangedEvent(tabIndicatorByINdex);

        mReportHelper.reportMainPageData(cache || allPageData.isOfflineData());
        handleLogicWithChannelIndex();
        if (isFirst) {
            // On the first load the pager gets the full list, and its index is shifted back by one
            // when the resolved tab is the edit-navigation entry. For example, newIndex 3 on an
            // edit tab gives pager index 2, and a null tab keeps 3. Later loads only update the
            // data.
            mTabViewPager.setData(indicators, tabIndicatorByINdex == null ? newIndex : tabIndicatorByINdex.isEditNavi() ? newIndex - 1 : newIndex);
        } else {
            mTabViewPager.updateData(indicators);
        }
        mTabIndicator.setIndicators(allData, newIndex);
        updateTabbarIndex(newIndex);

        onTabPagerChangedEvent(tabIndicatorByINdex);
        HeaderManager.getInstance().mMainPageInfo.postData(cache);

        setPageInfo2SharePreference();

        // Each call is a once-call on the manager. Network-data readiness is signalled only for
        // data that is not offline, so cached offline data does not trigger it.
        mServerManager.onceCallFirstFrameOk(mainpageUIData);
        if (!allPageData.isOfflineData()) {
            mServerManager.onceCallFirstNetWorkDataReady(mainpageUIData);
        }
        // Marks the tab bar as refreshing until the next layout pass. The layout listener below
        // clears it before trying any pending jump.
        mJumpHelper.setTabBarRefreshing(true);

        // A listener left over from a previous update is removed, so only the newest update reacts
        // to the layout.
        if (mGlobalLayoutListener != null) {
            mTabIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        final boolean finalIsFirst = isFirst;
        final boolean finalIsJumpByPredicate = isJumpByPredicate;
        mTabIndicator.getViewTreeObserver().addOnGlobalLayoutListener(
                mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    DebugUtil.begin("onGlobalLayout");
                    DebugUtil.printStartUpMessage(TAG, "onGlobalLayout");
                    mJumpHelper.setTabBarRefreshing(false);
                    // A pending jump takes priority. Only when none runs is the default index
                    // selected, with tab focus chosen by the predicate.
                    if (!mJumpHelper.jump()) {
                        LogUtil.i(TAG,
                                "onTabLayoutUpdate jump to default index",
                                newIndex,
                                finalIsFirst,
                                finalIsJumpByPredicate
                        );
                        mTabIndicator.selectIndexOf(newIndex, finalIsJumpByPredicate);
                    }
                    // Posting at the front of the main queue makes the first-focus callback run
                    // before other queued messages.
                    HandlerHelper.getMainHandler().postAtFrontOfQueue(() -> {
                        mServerManager.onceCallFirstFrameFocusOk(mainpageUIData);
                    });
                    mTabIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mGlobalLayoutListener = null;
                } finally {
                    DebugUtil.end();
                }
            }
        });
        resetScrollerStatus(isFirst, isJumpByPredicate);


        if (indicators.size() > 0) {
            OfflineExceptionReporter.getInstance().reportMainPageLoaded(allPageData.isOfflineData());
        }

        LauncherExposeUtils.getReporter().setContainerView(mTabViewPager);
    }

    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    /**
     * Precedence: the id of an explicitly passed tab, otherwise -1 when there was no previous data
     * or it was offline, otherwise the indicator's last tab id.
     */
    private long getLastTabId(TabIndicatorInfo tabIndicatorInfo) {
        long oldStat = mTabIndicator.getLastTabId();
        if (mainpageUIData == null || mainpageUIData.isOffLine()) {
            oldStat = -1;
        }
        if (tabIndicatorInfo != null) {
            oldStat = tabIndicatorInfo.mTabId;
        }
        return oldStat;
    }

    /**
     * Returns false whenever the tab bar is hidden. Otherwise it returns true for the same tab,
     * for the first load, when the default tab is null or differs from the last tab, or when the
     * visible indicator already has focus.
     */
    private boolean isNeedFocusOnTab(boolean isFirst, long lastTabId, TabIndicatorInfo defaultTabInfo,
                                     boolean isSameTab) {
        boolean needFocus = (isShowTabbar() && (defaultTabInfo == null || defaultTabInfo.mTabId != lastTabId))
                || isFirst;
        needFocus = (isShowTabbar() && mTabIndicator.getVisibility() == View.VISIBLE
                && mTabIndicator.hasFocus()) || needFocus;
        return (isSameTab || needFocus) && isShowTabbar();
    }

    @Override
    public void onMainPageLoaded(ResponseMainPage response) {
        mServerManager.onMainPageUpdate(response);
    }

    /***
     * 发送首页已显示广播，并清除重启主进程标记
     */
    private void setPageInfo2SharePreference() {
        Intent intent = new Intent("broadcast.homepage.has.show");
        try {
            sendBroadcast(intent);
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }
        // commit() writes the cleared restart flag synchronously, so it is stored by the time this
        // returns.
        SharedPreferences sp = SharePreferenceUtil.getStartUpSp();
        if (sp != null && sp.getBoolean("restartMainProcessKey", false)) {
            sp.edit().putBoolean("restartMainProcessKey", false).commit();
        }
    }

    private boolean isShowTabbar() {
        // The tab bar shows only in standard or kids mode, and never in subject mode.
        return (ModeServerHelper.isStandMode() || ModeServerHelper.isKidsMode())
                && !mModeServer.isSubjectMode();
    }

    private void resetScrollerStatus(boolean isFirst, boolean isJumpByPredicate) {
        LogUtil.i(TAG, "resetScrollerStatus", isFirst || mScrollServer.isHeaderShow()
                , isShowTabbar(), isJumpByPredicate);
        // On the first load the header and, if allowed, the tab bar are shown. Later loads keep
        // the header and tab bar in their current state.
        mScrollServer.updateFrameState(isFirst || mScrollServer.isHeaderShow(),
                -1, isShowTabbar()
                        && (isFirst || mScrollServer.isTabBarShow()), true, false, 0);
        resetFocusView(isFirst, isJumpByPredicate);
    }

    private void resetFocusView(boolean isFirst, boolean isJumpByPredicate) {
        // Focus goes into the page only on the first load when the tab bar is not taking focus.
        if (isFirst && !isJumpByPredicate) {
            focusFirstColumn();
        }
    }

    private void changeTabItem(int toIndex, int subIndex, boolean isAnimation) {
        TraceUtil.begin("LauncherActivity.changeTabItem");
        try {
            if (mTabViewPager == null) {
                LogUtil.i(TAG, "changeTabItem mTabViewPager is null");
                return;
            }
            int fromIndex = mTabViewPager.getCurrentIndex();
            LogUtil.i(TAG, "changeTabItem fromIndex = ", fromIndex , ", toIndex = ", toIndex);
            // Everything below the index check runs only for a real switch. Side-bar handling
            // still runs when the index is unchanged.
            if (fromIndex != toIndex) {
                TabIndicatorInfo tabIndicatorInfo = mTabIndicator.getPageIndicatorInfo(toIndex);
                onTabChangedEvent(tabIndicatorInfo);

                AccountGiftHelper.getInstance(this).stopTabPopupTimer();
                // Tells the location-based player about the switch before the pager moves. This
                // happens after the gift timer stops, so the popup from the old tab cannot fire on
                // the new one.
                LBListenerAdapter.handleNewIntent(this, toIndex, fromIndex, true);

                mTabViewPager.setCurrentItemPosition(toIndex, isAnimation);

                ReportHelper.reportNaviFocus(mTabIndicator, tabIndicatorInfo);
                onTabPagerChangedEvent(tabIndicatorInfo);

                int hc = mainpageUIData.getTabIndexByName("hc");
                int edu = mainpageUIData.getTabIndexByName("edu");
                int educ = mainpageUIData.getTabIndexByName("educ");
                int music = mainpageUIData.getTabIndexByName("music");
                int ting = mainpageUIData.getTabIndexByName("hiting");
                int aiShow = mainpageUIData.getTabIndexByName("aivodshow");
                // Each named tab sets its own scene code. Moving to an unnamed tab clears the code
                // only when leaving a tab that had set one.
                if (toIndex == hc) {
                    AbilityManager.getInstance().setSceneCode("hising", null);
                } else if (toIndex == edu) {
                    AbilityManager.getInstance().setSceneCode("edu", null);
                } else if (toIndex == educ) {
                    AbilityManager.getInstance().setSceneCode("educ", null);
                } else if (toIndex == music) {
                    AbilityManager.getInstance().setSceneCode("music", null);
                } else if (toIndex == ting) {
                    AbilityManager.getInstance().setSceneCode("hiting", null);
                } else if (toIndex == aiShow) {
                    AbilityManager.getInstance().setSceneCode("aiShow", null);
                } else {
                    if (needSetSceneCodeNone(fromIndex)) {
                        AbilityManager.getInstance().setSceneCode("", null);
                    }
                }
            }
            // A side-bar index of -1 means no side-bar target.
            if (subIndex != -1 && mTabViewPager != null) {
                mTabViewPager.handleSideBarReachEvent(subIndex);
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Scrolls the current page to the top and shows the header. The scroll direction flag is 1
     * when the header holds focus and 0 otherwise.
     */
    private void resetCurrentPageState() {
        scrollToPageTop();
        if (mScrollServer != null) {
            boolean isFocused = (mHeaderView != null && mHeaderView.hasFocus());
            int directionFlag = isFocused ? 1 : 0;
            mScrollServer.updateFrameState(true, directionFlag, isShowTabbar(), true);
        }
    }

    private boolean needSetSceneCodeNone(int oldIndex) {

        // Returns true only when the old index belongs to a tab that sets a scene code, so the ""
        // reset does not overwrite codes set elsewhere.
        int hc = mainpageUIData.getTabIndexByName("hc");
        int edu = mainpageUIData.getTabIndexByName("edu");
        int educ = mainpageUIData.getTabIndexByName("educ");
        int music = mainpageUIData.getTabIndexByName("music");
        int ting = mainpageUIData.getTabIndexByName("hiting");
        int aiShow = mainpageUIData.getTabIndexByName("aivodshow");

        if (oldIndex == hc || oldIndex == edu || oldIndex == educ || oldIndex == music || oldIndex == ting || oldIndex == aiShow) {
            return true;
        }
        return false;
    }

    public void onTemplateFirstItemUpKeyEvent() {
        LogUtil.i(TAG, "onTemplateFirstItemUpKeyEvent ");
        // Up from the page's first row: the page is scrolled to the top without animation. Focus
        // then goes to the header in subject mode, to the current tab when the tab bar shows, and
        // otherwise to the header through the mode type.
        mServerManager.onPageViewUpKey(mTabIndicator.getPageIndicatorInfo(mTabIndicator.getCurrentIndexOn()));
        BasePageView current = mTabViewPager.getCurrentView();
        if (current != null) {
            current.scrollToTop(false);
        }

        if (mModeServer.isSubjectMode()) {
            onIndicatorUpKeyEvent(mTabIndicator.getCurrentFocusTabTypeName());
        } else if (isShowTabbar()) {
            mScrollServer.updateFrameState(true, -1, isShowTabbar(), true, false);
            mTabIndicator.selectIndexOf(mTabIndicator.getCurrentIndexOn(), true);
        } else {
            onIndicatorUpKeyEvent(ModeServerHelper.getModeType(ModeServerHelper.getMode()));
        }
    }

    private void onTemplateBackKeyEvent() {
        LogUtil.i(TAG, "onTemplateBackKeyEvent mode = ", ModeServerHelper.getMode());
        // With the tab bar shown, back behaves like up from the first row. Without it, back at the
        // page top quits in subject mode or starts the leave-mode sequence in other modes, and
        // back below the top scrolls to the top.
        if (isShowTabbar()) {
            onTemplateFirstItemUpKeyEvent();
        } else if (mTabViewPager == null || mTabViewPager.isInTouchMode() || mTabViewPager.getCurrentView() == null
                   || mTabViewPager.getCurrentView().isOnPageTop()) {
            if (mModeServer.isSubjectMode()) {
                LogUtil.i(TAG, "subjectMode, quit");
                finish();
            } else if (!ModeServerHelper.isStandMode()) {
                LogUtil.i(TAG, "handleBackKeyWhenHeaderShow");
                handleBackKeyWhenHeaderShow();
            }
        } else {
            LogUtil.i(TAG, "scrollToPageTop");
            scrollToPageTop();
        }
    }


    private void onNewIntent(boolean isSwitchByLiveTv, boolean isSwitchByTrans, boolean isFromSignal, String homeTab) {
        LogUtil.i(TAG, "onNewIntent() switch_by_livetv = " + isSwitchByLiveTv + ", switch_by_trans = " + isSwitchByTrans
                + ", isFromSignal = " + isFromSignal + ", home_tab tag = " + homeTab
                + ", strOpenTV = " + strOpenTV);
        try {
            // A signal switch changes the input source and skips all tab jumping.
            if (isFromSignal) {
                IExt ext = FactoryManager.createExt("TVSOURCE");
                if (ext instanceof ITVSourceExt) {
                    ((ITVSourceExt) ext).switchToSource(2562);
                }
            } else {
                // 启动后8秒内在Vidaa3上按STR开机处理
                boolean isStr = strOpenTV;
                // On the checked device type, a new intent within 8000 ms of creation counts as a
                // power-on even without the broadcast.
                if (DeviceAbility.INFO.isDeviceType("Vidaa3")
                        && SystemClock.elapsedRealtime() - getOnCreateTime() < 8000) {
                    isStr = true;
                }
                LogUtil.i(TAG, "start elapsed = " + (SystemClock.elapsedRealtime() - getOnCreateTime()));
                String tagType;
                if (isStr) {
                    // After a power-on, home_tab is honoured only in mode 0. The fallback tab is
                    // used only in standard mode for a transfer or voice switch. strOpenTV is then
                    // consumed.
                    tagType = TabTagMapping.getJumpType(ModeServerHelper.getMode() != 0 ? "" : homeTab);
                    if (tagType == null && (ModeServerHelper.isStandMode() && isSwitchByTrans)) {
                        tagType = TabTagMapping.getJumpType("launcher_tab_vod");
                    }
                    strOpenTV = false;
                } else {
                    // Outside a power-on, non-standard modes do no tab jump. Terse mode shows a
                    // toast if the intent named a mapped tab, then the kids lock is checked.
                    if (!ModeServerHelper.isStandMode()) {
                        String tabType = TabTagMapping.getJumpType(homeTab);
                        if (ModeServerHelper.isTerseMode() && !TextUtils.isEmpty(tabType)) {
                            String mToastStr = "长辈模式下，本功能不可用";
                            JuToast.showToast(this, mToastStr, 3000);
                        }
                        checkModeTypeWhenHaveFocus();
                        return;
                    }
                    tagType = TabTagMapping.getJumpType(homeTab);
                    if (tagType == null && isSwitchByTrans) {
                        tagType = TabTagMapping.getJumpType("launcher_tab_vod");
                    }
                }
                if (tagType != null) {
                    JumpBean.JumpInfo jumpInfo = new JumpBean.JumpInfo();
                    jumpInfo.tabTypeName = tagType;
                    ArrayList<JumpBean.JumpInfo> jumpInfos = new ArrayList<>();
                    jumpInfos.add(jumpInfo);

                    JumpBean jumpBean = new JumpBean(jumpInfos);
                    jumpBean.setJumpPredication(this::isNetworkDataReady);
                    // The page is scrolled to the top only when JumpHelper accepted the jump. A
                    // jump parked before JumpHelper exists returns false, so no scroll happens.
                    if (jumpTabItem(jumpBean)) {
                        checkScrollToTop();
                    }
                }
                checkModeTypeWhenHaveFocus();
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "LauncherProxyImp onNewIntent error");
            e.printStackTrace();
        }
    }

    /**
     * Used as the jump predicate: a jump waits until non-offline data is present.
     */
    private boolean isNetworkDataReady() {
        return mainpageUIData != null && !mainpageUIData.isOffLine();
    }

    public void setEnterParam(Intent intent) {
        if (intent == null) {
            return;
        }

        // Only standard mode honours the launch home_tab. The tab name is mapped through
        // TabTagMapping before jumping.
        if (ModeServerHelper.isStandMode()) {
            String tagTypeName = intent.getStringExtra("home_tab");
            LogUtil.i(TAG, "setEnterParam jumpto", tagTypeName);

            if (HiCollectionUtils.isNotEmpty(tagTypeName)) {
                JumpBean.JumpInfo jumpInfo = new JumpBean.JumpInfo();
                jumpInfo.tabTypeName = TabTagMapping.getJumpType(tagTypeName);

                ArrayList<JumpBean.JumpInfo> jumpInfos = new ArrayList<>();
                jumpInfos.add(jumpInfo);
                JumpBean jumpBean = new JumpBean(jumpInfos);

                jumpTabItem(jumpBean);
            }
        }
    }


    private boolean jumpTabItem(JumpBean jumpBean) {
        // The predicate is set on every bean. Without JumpHelper the bean is parked and false is
        // returned, and a later parked bean replaces it.
        jumpBean.setJumpPredication(this::isNetworkDataReady);
        if (mJumpHelper != null) {
            return mJumpHelper.jump(jumpBean);
        }
        mPendingJumpBean = jumpBean;
        return false;
    }

    void refreshWhenGetHisingPermission(final HiSingPermission bean) {
        LogUtil.i(TAG, "refreshWhenGetHisingPermission");
        if (getPresenter() != null && mainpageUIData != null) {
            // Resets the main page only when the current UI data lacks the "hc" tab while the full
            // data contains it.
            boolean isCurrentTabHc = mainpageUIData.getTabIndexByName("hc") != -1;
            boolean isTabExist = MainPageAllData.getInstance().findTabByName("hc") != null;
            if (!isCurrentTabHc && isTabExist) {
                getPresenter().resetMainPage();
            }
        }
    }

    /**
     * 处理从消息获取的会员信息
     *
     * @param msgVipInfo
     */
    void handleCarouselMsgVipInfo(MsgVipInfo msgVipInfo) {
        boolean isLogin = AccountRepository.getInstance(this).isLogin();
        Log.i(TAG, "handleCarouselMsgVipInfo-logined:" + isLogin + ",mvi:" + msgVipInfo);
        // Rights are refreshed only for a logged-in account when the message asks for it.
        if (isLogin && msgVipInfo != null && msgVipInfo.needRefreshVipInfo) {
            RightRepository.getInstance(this).refreshUserRights("vod", 1);
        }
    }

    @Override
    public boolean onIndicatorUpKeyEvent(String tabTypeName) {
        mServerManager.onTabUpKey(mTabIndicator.getPageIndicatorInfo(mTabIndicator.getCurrentIndexOn()));
        // Without a header there is nowhere to move up to, so the key is left unhandled.
        if (mHeaderView != null) {
            mScrollServer.updateFrameState(true,
                    1, isShowTabbar(), true, false);
            mHeaderView.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    public boolean onIndicatorDownKeyEvent(TabIndicatorInfo indicatorInfo) {
        LogUtil.i(TAG, "onIndicatorDownKeyEvent(), indicatorInfo = ", indicatorInfo);
        BasePageView currentView = mTabViewPager.getCurrentView();
        if (currentView == null) {
            return false;
        }
        TabIndicatorInfo tabIndicatorInfo = TabIndicatorView.getCurrentTabInfo();
        PageStateEntity pageStateEntity = currentView.getTabInfo();
        // Refuses to enter the page when the indicator's current tab and the page's tab differ.
        // For example, indicator tab 12 with a page showing tab 10 returns false, as does a page
        // whose data is not ready.
        if (tabIndicatorInfo == null || pageStateEntity == null ||
                tabIndicatorInfo.mTabId != pageStateEntity.tabId) {
            return false;
        }

        if (!currentView.isPageDataReady()) {
            return false;
        }
        currentView.focusOnPage(false);
        mServerManager.onTabDownKey(indicatorInfo);
        LauncherLogReport.beginTabIndicatorReport(tabIndicatorInfo, pageStateEntity, this);
        return true;
    }

    @Override
    public boolean onHeaderViewOnFocus() {
        LogUtil.i(TAG, "onHeaderViewOnFocus()");
        // The header gains focus: the frame expands with direction 1, the page releases focus and
        // is scrolled to the top.
        mScrollServer.updateFrameState(true, 1, isShowTabbar(), true);
        if (mTabViewPager == null || mTabViewPager.getCurrentView() == null) {
            return true;
        }
        mTabViewPager.getCurrentView().focusOutOfPage();
        scrollToPageTop();
        return true;
    }

    private void updateTabbarIndex(int newNaviIndex) {
        // Keeps LauncherData's current tab index in step with the indicator for servers that read
        // it.
        LauncherData mContextData = getContextData();
        if (mContextData != null) {
            mContextData.curTabIndex = newNaviIndex;
        }
    }

    @Override
    public boolean onHeaderViewLeaveFocus() {
        LogUtil.i(TAG, "onHeaderViewLeaveFocus()");
        /* 切换到其他界面，header变小。 */
        if (mScrollServer.isHeaderShow()
            && mScrollServer.isHeaderFocused()) {
            // Only a header that is shown and focused is collapsed, and the tab bar keeps its
            // current visibility.
            mScrollServer.updateFrameState(true, 0,
                    mScrollServer.isTabBarShow(), true);
        }
        HomePageShowReporter.getInstance().onLauncherShow();
        return true;
    }

    @Override
    public boolean onHeaderViewDownKeyEvent() {
        LogUtil.i(TAG, "onHeaderViewDownKeyEvent()");
        // With the tab bar shown, down moves focus to the current tab. Otherwise it goes straight
        // into the page through the indicator down handler.
        mServerManager.onHeaderDownKey();
        mScrollServer.updateFrameState(true, 0, isShowTabbar(), true);
        if (isShowTabbar()) {
            LogUtil.i(TAG, "onHeaderViewLeaveFocus() 1");
            mTabIndicator.selectIndexOf(mTabIndicator.getCurrentIndexOn(), true);
            return true;
        } else {
            LogUtil.i(TAG, "onHeaderViewLeaveFocus() 2");
            return onIndicatorDownKeyEvent(mTabIndicator.getPageIndicatorInfo(mTabIndicator.getCurrentIndexOn()));
        }
    }

    @Override
    public boolean onHeaderBackKeyEvent() {
        LogUtil.i(TAG, "onHeaderBackKeyEvent()");
        // Back on the header behaves exactly like down on the header.
        return onHeaderViewDownKeyEvent();
    }

    @Override
    public void onTabbarEnterFocus() {
        LogUtil.i(TAG, "onTabbarEnterFocus");
        // The manager is told before the frame update. The current page then loses focus and is
        // scrolled to the top.
        mServerManager.onTabFocused(true, mTabIndicator.getPageIndicatorInfo(mTabIndicator.getCurrentIndexOn()));
        mScrollServer.updateFrameState(true, 0, isShowTabbar(), true);
        if (mTabViewPager == null || mTabViewPager.getCurrentView() == null) {
            return;
        }
        mTabViewPager.getCurrentView().focusOutOfPage();
        scrollToPageTop();
    }

    @Override
    public void onTabBarleaveFocus() {
        LogUtil.i(TAG, "onTabBarleaveFocus");
        mServerManager.onTabFocused(false, mTabIndicator.getPageIndicatorInfo(mTabIndicator.getCurrentIndexOn()));
        // Leaving the tab bar keeps the header as it is and keeps the tab bar only if it is both
        // shown and allowed in this mode.
        mScrollServer.updateFrameState(mScrollServer.isHeaderShow(),
                -1, mScrollServer.isTabBarShow() && isShowTabbar(), true);
    }

    @Override
    public void onIndicatorStatusChanged(final IndicatorStatus status) {
        LogUtil.i(TAG, "onIndicatorStatusChanged(), status = ", status);
        if (status == null || mTabViewPager == null || mTabIndicator == null || mainpageUIData == null) {
            return;
        }
        updateTabbarIndex(status.getIndex());
        // Uses the distance between the indicator index and the pager index. For example, pager 2
        // to index 5 without scrolling hides the content, schedules its reshow and switches tabs.
        // While scrolling, the content is only hidden. A distance of 1 switches with content
        // visible, and a distance of 0 still handles the side bar.
        int def = Math.abs(status.getIndex() - mTabViewPager.getCurrentIndex());
        if (def != 0) {
            if (status.isScroll() || def > 1) {
                hideContentArea(mTabViewPager.getCurrentView());
                if (status.isScroll()) {
                    return;
                }
            }
            showContentArea(mTabViewPager.getCurrentView());
            // K220上切换tab延后执行
            if (DeviceAbility.INFO.isDeviceType("K220")) {
                HandlerHelper.postRunnable(HandlerHelper.handler_key_content_refrush_content,
                        () -> changeTabItem(status.getIndex(), status.getSideBarIndex(), status.getAnimate()), 0, true);
            } else {
                changeTabItem(status.getIndex(), status.getSideBarIndex(), status.getAnimate());
            }
        } else {
            changeTabItem(status.getIndex(), status.getSideBarIndex(), status.getAnimate());
            LogUtil.i(TAG, "onIndicatorStatusChanged have same index");
        }
    }

    public void hideContentArea(BasePageView currentView) {
        // Content, overlay and wallpaper are hidden together and reshown 350 ms later. Re-posting
        // under the same key replaces any earlier pending reshow, so fast tab moves keep them
        // hidden until movement stops.
        if (mFullScreenContainer != null && mTabViewPager != null && mWallpaper != null) {
            mFullScreenContainer.setVisibility(View.INVISIBLE);
            mTabViewPager.setVisibility(View.INVISIBLE);
            mWallpaper.hide();

            HandlerHelper.remoreRunnable(HandlerHelper.handler_key_content_viewpager_visable);
            Runnable runnable = () -> {
                if (mFullScreenContainer != null) {
                    testIfFullScreenIsUseless(currentView);
                    mFullScreenContainer.setVisibility(View.VISIBLE);
                }
                mTabViewPager.setVisibility(View.VISIBLE);
                mWallpaper.show();
            };
            HandlerHelper.postRunnable(HandlerHelper.handler_key_content_viewpager_visable, runnable, 350, true);
        }
    }

    public void showContentArea(BasePageView currentView) {
        if (mFullScreenContainer == null || mTabViewPager == null || mWallpaper == null) {
            return;
        }
        // Returns early when the pager is already visible. Otherwise the reshow is posted with the
        // same 350 ms delay and key, replacing any pending one.
        if (mTabViewPager.getVisibility() == View.VISIBLE) {
            return;
        }
        HandlerHelper.remoreRunnable(HandlerHelper.handler_key_content_viewpager_visable);
        Runnable runnable = () -> {
            if (mFullScreenContainer != null) {
                testIfFullScreenIsUseless(currentView);
                mFullScreenContainer.setVisibility(View.VISIBLE);
            }
            if (mTabViewPager != null) {
                mTabViewPager.setVisibility(View.VISIBLE);
            }
            if (mWallpaper != null) {
                mWallpaper.show();
            }
        };
        HandlerHelper.postRunnable(HandlerHelper.handler_key_content_viewpager_visable, runnable, 350, true);
    }

    private void testIfFullScreenIsUseless(BasePageView currentView) {
        if (currentView != null && currentView.getChildCount() > 0) {
            LogUtil.e(TAG, "testFullScreenIsUseless 1 ", currentView);
            // The page tag is the hash code of the page's first child. Every overlay container
            // tagged with it, under any channel, is hidden before the overlay layer is shown
            // again.
            String pageTag = String.valueOf(currentView.getChildAt(0).hashCode());
            if (mFullScreenContainer == null) {
                LogUtil.e(TAG, "testFullScreenIsUseless view null");
                return;
            }
            if (TextUtils.isEmpty(pageTag)) {
                LogUtil.e(TAG, "testFullScreenIsUseless tag null");
                return;
            }
            for (int i = 0; i < mFullScreenContainer.getChildCount(); i++) {
                View childAt = mFullScreenContainer.getChildAt(i);
                if (isPageTagExistInViewTag(pageTag, TAG_DEFAULT, childAt.getTag())) {
                    if (childAt instanceof FrameLayout) {
                        FrameLayout frameLayout = (FrameLayout) childAt;
                        LogUtil.e(TAG, "testFullScreenIsUseless remove tag", currentView);
                        frameLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onTabFocusChange(TabIndicatorInfo info, boolean focus) {
        // Focus on a tab may start the gift popup timer for that tab type. Losing focus changes
        // nothing else.
        if (focus && info != null) {
            String tabTypeName = info.mTabTypeName;
            if (!TextUtils.isEmpty(tabTypeName) && AccountGiftHelper.getInstance(this).isCanStartTabTimer(tabTypeName)) {
                AccountGiftHelper.getInstance(this).startTabPopupTimer(tabTypeName);
            }
        }
        LogUtil.i(TAG, "onTabFocusChange:", focus);
        if (!focus) {
            return;
        }

        mScrollServer.updateFrameState(true, isShowTabbar(), true);
        scrollToPageTop();
    }

    @Override
    public boolean onkeyUnhandled(View v, KeyEvent event) {
        // 处理页面未消费的按键（上键、左键、返回键），返回true表示已处理
        if (event == null) {
            return false;
        }
        // A BottomBackKeyEvent resets the page: it scrolls to the top and shows the header.
        if (event instanceof BottomBackKeyEvent) {
            resetCurrentPageState();
            return true;
        }
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                onTemplateFirstItemUpKeyEvent();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return onUnHandleLeftKeyEvent();
            case KeyEvent.KEYCODE_BACK:
                onTemplateBackKeyEvent();
                return true;
        }
        return false;
    }

    private boolean onUnHandleLeftKeyEvent() {
        // On older TVs an unhandled left key tries to open the widget. The result of showWidget
        // decides whether the key counts as handled.
        if (!AndroidUtil.isNewTv() && mWidgetServer != null) {
            return mWidgetServer.showWidget();
        }
        return false;
    }

    @Override
    public void onCurrentPagePositionChanged(BasePageView view, int fromX, int toX) {
        LogUtil.i(TAG, "onCurrentPagePositionChanged from:", fromX, ",to:", toX);
        // Position changes while hovering are ignored, so pointer scrolling does not move the
        // header or tab bar.
        if (JuHoverHelper.sTouchMode) {
            return;
        }
        mServerManager.onPageViewScroll(view,
                mTabIndicator.getPageIndicatorInfo(mTabIndicator.getCurrentIndexOn()), fromX, toX);
        // Moving away from the top, for example fromX 0 and toX 120, hides the header, while the
        // tab bar follows the scroll server's check. Returning to toX 0 shows the header with the
        // direction set by its focus.
        if (fromX == 0 || toX > 0) {
            mScrollServer.updateFrameState(false, -1, LauncherScrollServer.checkTabBarNeedShow(this, false), true);
        } else if (toX == 0) {
            boolean isFocused = mHeaderView != null && mHeaderView.hasFocus();
            int directionFlag = isFocused ? 1 : 0;
            mScrollServer.updateFrameState(true, directionFlag, isShowTabbar(), true);
        }
    }

    @Override
    public void onCurrentPagePreScroll(BasePageView view, int fromX, int toX, int[] consumed) {
        // The scroll server reports how much of the pre-scroll it takes, and that amount goes into
        // the second slot of the consumed array.
        consumed[1] = mScrollServer.onPagePreScroll(toX);
    }

    @Override
    public void onCurrentPageScrollStop(BasePageView view) {
        mScrollServer.onPageScrollStop();
    }

    @Override
    public boolean onCurrentPageOnNestedFling(BasePageView view, float velocityY) {
        return mScrollServer.onPageFling(view, velocityY);
    }

    @Override
    public void onCurrentPageScroll(View target, BasePageView view, int dx, int dy) {
        mScrollServer.onPageScroll(target, dx, dy);
    }

    public void resetViewPagerCache(boolean isPageCacheOpen) {
        if (mTabViewPager != null) {
            mTabViewPager.resetCacheAbility(isPageCacheOpen);
        }
    }

    void onEvent(LBFullScreenEvent event) {
        if (event == null) {
            return;
        }
        LogUtil.i(TAG, "onEvent-message : " + "isFullScreen = " + event.mIsFullscreen);
        // Forwards the player's full-screen state to the presenter.
        getPresenter().handleCarouselFullscreenEvent(event.mIsFullscreen);
    }

    void onEvent(TileClickReachEvent event) {
        LogUtil.i(TAG, "onEvent-message : " + event);
        // A tile click jumps by tab and side-bar id with no type name. Both ids are turned into
        // strings.
        if (event != null) {
            handleReachEvent(null,
                    "" + event.getTabId(),
                    "" + event.getSideBarId());
        }
    }

    void onEvent(LauncherTABEvent event) {
        LogUtil.i(TAG, "onEvent-LauncherTABEvent-message : " + event);
        if (event != null) {
            String typeName = event.getTypeName();
            // A tab event jumps by type name only, with "-1" for both ids.
            String tabId = "-1";
            String sideBarId = "-1";
            handleReachEvent(typeName,
                    tabId,
                    sideBarId);
        }
    }

    @Override
    public void onNetChange(boolean isNetConnected) {
        LogUtil.i(TAG, "onNetChange : " + isNetConnected);
        if (mTabViewPager != null) {
            mTabViewPager.onNetworkChange(isNetConnected);
        }

        if (mServerManager != null) {
            mServerManager.onNetStateChange(isNetConnected);
        }

        // The power-on data request runs once, 3.5 s after the first connected callback following
        // a power-on.
        if (isNeedSTRRequest) {
            if (isNetConnected) {
                mHandler.postDelayed(this::beginSTRRequest, 3500);
                isNeedSTRRequest = false;
            }
        }

        // In kids mode, a reconnect updates the edu time when the lock check is pending.
        if (isNetConnected && ModeServerHelper.isKidsMode()
                && EduRepository.getInstance(this).isNeedCheckLock()) {
            LogUtil.i(TAG, "info is connect, isNeedCheckLock");
            EduRepository.getInstance(this).updateTime();
        }
    }

    @Override
    public void onTabAdLoaded(TabIndicatorInfo info) {
        LauncherWallpaperServer server = mServerManager.getServer(LauncherWallpaperServer.class);
        if (server != null) {
            server.refreshBackground(info);
        }
    }

    @Override
    public void onTabLoadedFailed() {

    }

    public boolean handleMenu() {
        // Menu toggles the widget only when the header is not focused, verification is not working
        // and the mode is 0.
        if (!isHeaderHasFocus()) {
            IVerifyService iVerifyService = HomePageApiImp.getPlatService(IVerifyService.class);
            LogUtil.i(TAG, iVerifyService == null ? "verifyService null." : "verifywork=" +
                    iVerifyService.isVerifyWork());
            if ((iVerifyService == null || !iVerifyService.isVerifyWork())
                    && ModeServerHelper.getMode() == 0) {
                return switchWidget();
            }
        }
        return false;
    }

    public void handleBackToTop(String keyword) {
        // An open widget is hidden first. A successful scroll is reported with the page's tab id
        // (0 when unknown), and a page already at the top shows a toast instead.
        if (mWidgetServer != null && mWidgetServer.isShowWidget()) {
            mWidgetServer.hideWidget();
        }
        boolean ret = scrollToPageTop();
        LogUtil.i(TAG, "handleBackToTop scrolled=", ret);
        if (ret) {
            long tabId = 0;
            if (mTabViewPager != null && mTabViewPager.getCurrentView() != null
                    && mTabViewPager.getCurrentView().getTabInfo() != null) {
                tabId = mTabViewPager.getCurrentView().getTabInfo().tabId;
            }
            VoiceControlLogInfo voiceControlLogInfo = new VoiceControlLogInfo.Builder()
                    .extraObjMethod(LogReportUtil.sCommonReportParams)
                    .objectid("-1")
                    .objecttype("" + tabId)
                    .vsearchindex(-1)
                    .vsearchseq("-1")
                    .vtype(3)
                    .vwords(keyword)
                    .build();

            LogReporter.getInstance().report(voiceControlLogInfo);
            LogReportManager.getInstance().report_207003(Product.SUPERAPP, "-1", "" + tabId, keyword, "3", "-1", "-1", 0L, "-1");
        } else {
            JuToast.showToast(this, R.string.homepage_already_to_top, 3500);
        }
    }

    private boolean scrollToPageTop() {
        // Posts a scroll-to-top event and tells the wallpaper about a scroll from 1 to 0. The
        // page's own scrollToTop result is returned, so false means there was no page or nothing
        // to scroll.
        if (mTabViewPager != null && mTabViewPager.getCurrentView() != null) {
            IEventDistributionService mPlatService =
                    HomePageApiImp.getPlatService(IEventDistributionService.class);
            if (mPlatService != null) {
                LogUtil.i(TAG, "scrollToPageTop, send HomePageScrollTopEvent");
                HomePageScrollTopEvent event = new HomePageScrollTopEvent();
                mPlatService.postEvent(event);
            }

            if (mTabIndicator != null && mWallpaper != null) {
                mWallpaper.onPageViewScroll(mTabViewPager.getCurrentView(),
                        mTabIndicator.getPageIndicatorInfo(mTabIndicator.getCurrentIndexOn()),
                        1, 0);
            }
            return mTabViewPager.getCurrentView().scrollToTop(true);
        }
        return false;
    }

    /**
     * Focuses the pager and then the first column of the current page. It returns false when there
     * is no current page.
     */
    private boolean focusFirstColumn() {
        LogUtil.i(TAG, "focusFirstColumn ", mTabViewPager);
        if (mTabViewPager != null) {
            DebugUtil.saveLog(TAG, "focusFirstColumn ", mTabViewPager.getCurrentView());
            mTabViewPager.requestFocus();
            if (mTabViewPager.getCurrentView() != null) {
                mTabViewPager.getCurrentView().focusOnPage(true);
                return true;
            }
        }
        return false;
    }

    private void aiotVoiceSwitchMode(int mode) {
        LogUtil.i(TAG, "action = ", "com.zalmevik.mode", "----mode = ", mode);
        IModeService mModeService = HomePageApiImp.getPlatService(IModeService.class);
        if (mModeService != null) {
            // Only modes 1 and 2 can be switched to from this broadcast. Other values are only
            // logged.
            if (mode == 1) {
                mModeService.changeMode(1, new ModeChangeExtParam(false));
            } else if (mode == 2) {
                mModeService.changeMode(2, new ModeChangeExtParam(false));
            }
        }
    }

    private void aiotVoiceCloseMode(int mode) {
        LogUtil.i(TAG, "action = ", "com.zalmevik.cancelmode", "----mode = ", mode);
        IModeService mModeService = HomePageApiImp.getPlatService(IModeService.class);
        // Cancelling mode 1 or 2 returns to mode 0, and other values are ignored.
        if (mModeService != null && (mode == 1 || mode == 2)) {
            mModeService.changeMode(0, new ModeChangeExtParam(false));
        }
    }

    /**
     * Wraps a single target into a one-element candidate list with an empty key-event type.
     */
    public void handleReachEvent(String typeName, String targetTabId, String targetSideBarId) {
        JumpBean.JumpInfo jumpInfo = new JumpBean.JumpInfo();
        jumpInfo.tabId = targetTabId;
        jumpInfo.tabTypeName = typeName;
        jumpInfo.tabSideId = targetSideBarId;

        ArrayList<JumpBean.JumpInfo> jumpInfos = new ArrayList<>();
        jumpInfos.add(jumpInfo);
        handleReachEventWithCandidate(jumpInfos, "");
    }

    public void handleReachEventWithCandidate(List<JumpBean.JumpInfo> jumpInfos, String keyEventType) {
        JumpBean jumpBean = new JumpBean(jumpInfos);
        jumpBean.setKeyEventType(keyEventType);
        jumpTabItem(jumpBean);
    }

    /**
     * Objects.requireNonNull throws NullPointerException here when the mode service lookup returns
     * null. On the checked device type in mode type 1, face detection is prepared as well.
     */
    private void beginSTRRequest() {
        getPresenter().requestEmotionalHintData(true);
        if (mHeaderView != null) {
            mHeaderView.onStrOpen();
        }
        IModeService mModeService = HomePageApiImp.getPlatService(IModeService.class);
        Objects.requireNonNull(mModeService).refreshModeHintFrequency();
        if (DeviceAbility.INFO.isDeviceType("Social_any")) {
            IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
            if (modeService != null && modeService.getModeType() == 1) {
                IChildApi iChildApi = EduRepository.getInstance(this).getChildApi();
                if (iChildApi != null) {
                    IAiApi aiPlatService = iChildApi.getAiApi();
                    if (aiPlatService != null) {
                        aiPlatService.prepareStartDetect();
                    }
                }
            }
        }
    }

    private void handleLogicWithChannelIndex() {
        // On older TVs in the foreground, a tab list without a "channel" tab force-closes the
        // signal.
        if (!AndroidUtil.isNewTv()) {
            if (HomeUtil.isAppInForeground(this) &&
                    mainpageUIData.getTabIndexByName("channel") == -1) {
                IHisenseSignalApi iHisenseSignalApi = HomePageApiImp.getHisenseSignalApi();
                if (iHisenseSignalApi != null) {
                    iHisenseSignalApi.forceCloseSignal();
                }
            }
        }
    }

    private void checkModeTypeWhenHaveFocus() {
        mModeServer.checkKidsLockActivity();
    }

    private void handleBackKeyWhenHeaderShow() {
        // Double back to leave a mode: a press at t=10000 shows the toast and stores 10000. A
        // press at 11500 (1500 ms later) switches to mode 0, while a press at 12500 only shows the
        // toast again.
        long currentMillis = com.ju.video.util.SystemTime.currentTimeMillis();
        if (currentMillis - mExitTime > 2000) {
            LogUtil.i(TAG, "onTemplateBackKeyEvent toast");
            JuToast.showToast(LauncherActivity.this, String.format(getResources().getString(R.string.homepage_terse_back_toast),
                    ModeServerHelper.getModeName(ModeServerHelper.getMode())), 0);
            mExitTime = currentMillis;
        } else {
            LogUtil.i(TAG, "onTemplateBackKeyEvent execute");
            ModeServerHelper.changeMode(0, new ModeChangeExtParam(false));
        }
    }

    private void checkScrollToTop() {
        LogUtil.i(TAG, "checkScrollToTop() mode = ", ModeServerHelper.getMode());
        // Only standard mode scrolls, and only when the current page is below its top.
        if (ModeServerHelper.isStandMode() && mTabViewPager != null
                && mTabViewPager.getCurrentView() != null) {
            if (!mTabViewPager.getCurrentView().isOnPageTop()) {
                LogUtil.i(TAG, "checkScrollToTop scroll to top");
                scrollToPageTop();
            }
        }
    }

    public void refreshMainPageDataInVerifyMode() {
        IVerifyService iVerifyService = HomePageApiImp.getPlatService(IVerifyService.class);
        // The flag is cleared before the refresh, so each request causes one refresh with data
        // reset.
        if (iVerifyService != null && iVerifyService.isNeedRefreshInVerifyWork() && getPresenter() != null) {
            LogUtil.i(TAG, "refreshMainPageDataInVerifyMode");
            iVerifyService.setNeedRefreshInVerifyWork(false);
            refreshMainPage(true);
        }
    }

    @Override
    public void tryToShowEmotionalHint(boolean addAd, Object response) {
        mEmotionServer.tryToShowEmotionalHint(addAd, response);
    }

    public void checkReachWhenHaveFocus() {
        // Retries JumpHelper's pending jump, if any. This does nothing before JumpHelper exists.
        if (mJumpHelper != null) {
            mJumpHelper.jump();
        }
    }

    public void handleIotWhenCustomerChange() {
        LogUtil.i(TAG, "handleIotWhenCustomerChange()");
        // On a login change, the IoT retry count is reset, the stored home info is cleared, and
        // one fetch is scheduled 300 ms later, replacing any fetch already pending.
        if (getPresenter() != null) {
            getPresenter().resetIotHomeDataRetryNum();
            IotDataManager.getInstance().setHomeInfoBean(LauncherActivity.this, null);
            mHandler.removeCallbacks(mIotCustomerInfoRunnable);
            mHandler.postDelayed(mIotCustomerInfoRunnable, IOT_HOME_DELAY);
        }
    }

    public void getIotHomeData() {
        if (getPresenter() != null) {
            getPresenter().getIotHomeData();
        }
    }

    void onEvent(Map<String, String> map) {
        LogUtil.i(TAG, "onEvent() map---->>", map);
        if (map == null) {
            return;
        }
        String mActionName = map.get("event_homepage_api");
        // An eventCode takes precedence over the action name. Only code 201003 is reported, as a
        // channel browse.
        if (map.containsKey("eventCode")) {
            String eventCode = map.get("eventCode");
            if (String.valueOf(201003).equals(eventCode)) {
                ChannelBrowseLogInfo channelBrowseLogInfo = new ChannelBrowseLogInfo.Builder()
                        .extraObjMethod(LogReportUtil.sCommonReportParams)
                        .channelid(map.get("channelid"))
                        .navid(HiConvert.string2Long(map.get("navid")))
                        .build();
                LogReporter.getInstance().report(channelBrowseLogInfo);//栏目浏览上报
                LogReportManager.getInstance().report_201003(Product.SUPERAPP, map.get("navid"), map.get("channelid"));
            }
        } else if ("header_tab_action".equals(mActionName)) {
            // Missing keys default to the current scroll state, so a map with only "show_tab"
            // false hides the tab bar and keeps the header as it is.
            boolean showHeaderArea = (Boolean) HiCollectionUtils.getOrDefault(map, "show_header", mScrollServer.isHeaderShow());
            boolean showTabArea = (Boolean) HiCollectionUtils.getOrDefault(map, "show_tab", mScrollServer.isTabBarShow());
            boolean focused = (Boolean) HiCollectionUtils.getOrDefault(map, "head_expanded", mScrollServer.isHeaderFocused());
            int scrollBackDirection = focused ? 1 : 0;
            boolean animation = (Boolean) HiCollectionUtils.getOrDefault(map, "animation", true);
            int duration = (Integer) HiCollectionUtils.getOrDefault(map, "duration", 250);
            mScrollServer.updateFrameState(showHeaderArea, scrollBackDirection, showTabArea, animation, duration);
        } else if ("full_screen_content_page".equals(mActionName)) {//页面是否全屏
            // Full screen hides both header and tab bar. Leaving full screen shows the header and
            // shows the tab bar only where this mode allows it. The duration defaults to 250.
            boolean isFullScreen = (Boolean) HiCollectionUtils.getOrDefault(map, "full_screen", false);
            int duration = (Integer) HiCollectionUtils.getOrDefault(map, "duration", 250);
            if ((Boolean) HiCollectionUtils.getOrDefault(map, "report_show_home", false)) {
                HomePageShowReporter.getInstance().reportHomePageShow(1);
            }
            mScrollServer.updateFrameState(!isFullScreen, 0,
                    !isFullScreen && isShowTabbar(), true, duration);
        }
    }

    private void registerModeService() {
        LogUtil.i(TAG, "registerKidsModeChangeListener: ");
        // The mode, home-page API and background subscribers are registered together only when the
        // distribution service is present. unregisterModeService removes the same three.
        IEventDistributionService modeService = HomePageApiImp.getPlatService(IEventDistributionService.class);
        if (modeService == null) {
            LogUtil.e(TAG, "registerKidsModeChangeListener: EventDistributionService is null");
            return;
        }
        modeService.register(modeChangeSubscriber);
        modeService.register(mHomePageApiSubscriber);
        modeService.register(mBackgroundApiSubscriber);

    }

    private void unregisterModeService() {
        LogUtil.i(TAG, "wsy unregisterModeService");
        IEventDistributionService modeService = HomePageApiImp.getPlatService(IEventDistributionService.class);
        if (modeService == null) {
            LogUtil.e(TAG, "unregisterKidsModeChangeListener: EventDistributionService is null");
            return;
        }
        modeService.unregister(modeChangeSubscriber);
        modeService.unregister(mHomePageApiSubscriber);
        modeService.unregister(mBackgroundApiSubscriber);
    }

    private void registerLbChangeListener() {
        LBContext.registerLBCommonListener(mILBCommonListener);
    }

    private void unRegisterLbChangeListener() {
        LBContext.unRegisterLBCommonListener(mILBCommonListener);
    }

    // 菜单键切换挂件的显示与隐藏
    private boolean switchWidget() {
        // Toggles the widget. It returns true whenever a non-pro widget server exists, even when
        // showing fails. A successful show is reported through both report paths.
        if (mWidgetServer != null && !mWidgetServer.isWidgetPro()) {
            if (!mWidgetServer.isShowWidget()) {
                if (mWidgetServer.showWidget()) {
                    LogInfo mLogInfo = new LogInfo();
                    mLogInfo.setObjectid("widget");
                    mLogInfo.setObjecttype("widget");
                    mLogInfo.setExtra("menu");
                    HomePageClickMenuButtonShowWidgetLogInfo logInfo = new HomePageClickMenuButtonShowWidgetLogInfo.Builder()
                            .extraObjMethod(LogReportUtil.sCommonReportParams)
                            .extra("menu")
                            .objectid("widget")
                            .objecttype("widget")
                            .build();
                    LogReporter.getInstance().report(logInfo);
                    LogReportManager.getInstance().report_230000(Product.SUPERAPP, mLogInfo);
                }
            } else {
                mWidgetServer.hideWidget();
            }
            return true;
        }
        return false;
    }

    @Override
    public LauncherManager getContextServer() {
        return mServerManager;
    }

    @Override
    public LauncherData getContextData() {
        return mLauncherData;
    }

    public boolean isHeaderHasFocus() {
        return mScrollServer != null && mScrollServer.isHeaderFocused();
    }

    @Override
    public void onPageViewDestroyed(View pageView) {
        releaseFullScreenContainer(pageView);
    }

    @Override
    public void refreshMainPage(final boolean isIamp) {
        // Posted to the UI thread. false, used on power-on, does the pager's STR refresh now and
        // the presenter reload 15 s later. true invalidates the pager and reloads at once. Nothing
        // happens before the pager is attached.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidUtil.logAndEcho(TAG, "refreshMainPage stateChange=", isIamp);
                if (mTabViewPager == null) {
                    return;
                }
                if (!isIamp) {
                    mTabViewPager.strRefresh();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AndroidUtil.logAndEcho(TAG, "refreshMainPage");
                            getPresenter().refreshMainPage(false);
                        }
                    }, STR_MAINPAGE_REFRESH_DELAY_MILLS);
                } else {
                    mTabViewPager.invalid();
                    getPresenter().refreshMainPage(true);
                }
            }
        });
    }

    private void initContent() {
        // The container is built on the init thread while the pager is built on the calling
        // thread. mInitContainerRunnable and mInitViewPagerRunnable join the two.
        HomePageInitThreadUtil.get().execute(new Runnable() {
            @Override
            public void run() {
                LauncherActivity.this.initContainer();
                AndroidFixLeakUtil.clearRunQueuesBeforeAndroidM();
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        HeaderView headerView = null;
        // The header is built here only when StartUpHelper asks for main-thread header setup.
        // Otherwise initContainer builds it on the init thread.
        if (StartUpHelper.sInitHeaderInMainThread) {
            headerView = createHeaderView();
        }
        LogUtil.i(TAG, "initViewPager begin");
        DebugUtil.begin("initViewPager");
        long start = SystemClock.elapsedRealtime();
        final TabViewPager tabViewPager = new TabViewPager(this, mIsJumpStartUp);
        RelativeLayout.LayoutParams params = mLauncherContainer.getContainerLayoutParams(getResources());
        tabViewPager.setClipToPadding(false);
        tabViewPager.setClipChildren(true);
        tabViewPager.setLayoutParams(params);
        // 选项卡高度加上标题栏高度
        tabViewPager.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_171),
                0, 0);
        tabViewPager.setId(R.id.homepage_tab_viewpager);
        tabViewPager.setUnhandleKeyEventHandler(this);
        tabViewPager.addPositionChangeListener(this);
        tabViewPager.setPageDestroyObserver(this);

        long end = SystemClock.elapsedRealtime();
        DebugUtil.printStartUpMessage(TAG, "init ViewPager duration="
                + (end - start));

        // The first cache stage runs on this thread only when configured. The second stage always
        // runs here before the presenter's cache data is read.
        if (MainPageCacheModule.sParseMainPageCacheInMainThread) {
            MainPageCacheModule.getInstance(this).initFirstStage();
        }
        MainPageCacheModule.getInstance(this).initSecondStage();

        long nd1 = SystemClock.elapsedRealtime();
        DebugUtil.printStartUpMessage(TAG, "initSecondStage duration=" + (nd1 - end));

        ResponseMainPage responseMainPage = getPresenter().getCacheData();

        long nd2 = SystemClock.elapsedRealtime();
        DebugUtil.printStartUpMessage(TAG, "getCacheData duration=" + (nd2 - nd1));

        LogUtil.i(TAG, "initViewPager responseMainPage=", responseMainPage);
        // The default tab is preloaded from cache only for cached online data in standard mode,
        // and only when startup is not set to wait for online first-screen data.
        if (responseMainPage != null && !responseMainPage.isOfflineData() &&
                ModeServerHelper.isStandMode() && !StartUpHelper.sUseOnlineFirstScreenData) {
            MainPageAllData.getInstance().setMainPageResponse(this, responseMainPage);
            FoldTabData.addFoldStrategyTime(this,
                    MainPageAllData.getInstance().getFoldNaviHeader(),
                    "FOLD_STRATEGY_TIME_1");
            MainPageUIData uiData = MainPageAllData.getInstance().getCurModeData(this);
            if (uiData != null) {
                tabViewPager.preload(uiData.getDefaultTab());
            }
        }

        long nd3 = SystemClock.elapsedRealtime();
        DebugUtil.printStartUpMessage(TAG, "initViewPager"
                + " duration=" + (nd3 - start) + ", preload duration=" + (nd3 - nd2));

        final HeaderView finalHeaderView = headerView;
        mInitViewPagerRunnable = new Runnable() {
            @Override
            public void run() {
                final long st = SystemClock.elapsedRealtime();
                // The pager field is set only here, so pager-dependent code stays inactive until
                // the container is attached.
                LauncherActivity.this.mTabViewPager = tabViewPager;
                if (LauncherActivity.this.mTopContainer != null) {
                    if (finalHeaderView != null) {
                        LauncherActivity.this.addHeaderView(finalHeaderView);
                    }
                    LauncherActivity.this.mLauncherContainer.addViewToContainer(
                            LauncherActivity.this.mTabViewPager,
                            LauncherActivity.this.mLauncherContainer.getIndexForView(
                                    ILauncherContainer.Layer.viewPager, isShadeAdded()));
                }
                // The first data load starts after the pager is attached, so onTabLayoutUpdate
                // finds both the pager and the indicator.
                LauncherActivity.this.notifyViewCreated(LauncherActivity.this.mTabViewPager);
                LauncherActivity.this.getPresenter().loadFirstData(responseMainPage);
                DebugUtil.printStartUpMessage(TAG, "InitViewPager run"
                        + " duration=" + (SystemClock.elapsedRealtime() - st));
            }
        };
        // If initContainer already finished on the init thread, the join runs now. Otherwise the
        // runnable it posts does it later.
        if (mInitContainerRunnable != null) {
            mInitContainerRunnable.run();
        }
        DebugUtil.end();
        LogUtil.i(TAG, "initViewPager end");
    }

    /**
     * Builds a header aligned to the top with clipping off and this activity as its event handler.
     * It does not attach it.
     */
    private HeaderView createHeaderView() {
        LogUtil.i(TAG, "initHeader begin");
        DebugUtil.begin("initHeader");
        long start = SystemClock.elapsedRealtime();
        HeaderView headerView = new HeaderView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setClipToPadding(false);
        headerView.setClipChildren(false);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        headerView.setId(R.id.homepage_header_container);
        headerView.setLayoutParams(params);
        headerView.setEvent(this);
        long end = SystemClock.elapsedRealtime();
        DebugUtil.printStartUpMessage(TAG, "header preloaded"
                + " duration=" + (end - start));
        DebugUtil.end();
        LogUtil.i(TAG, "initHeader end");
        return headerView;
    }

    private void addHeaderView(HeaderView headerView){
        long start = SystemClock.elapsedRealtime();
        mHeaderView = headerView;
        LogUtil.i(TAG, "initHeader run:", mTopContainer != null);
        if (mTopContainer != null) {
            mTopContainer.addView(mHeaderView);
            // Both the header and the tab indicator are shifted up by the difference between the
            // header's expanded and collapsed heights. For example, 200 and 150 give a translation
            // of -50. The indicator is laid out below the header.
            int shadowH = mHeaderView.getWishHeight(true)
                    - mHeaderView.getWishHeight(false);
            mHeaderView.setTranslationY(-shadowH);
            View tabIndicatorView = mTopContainer.findViewById(R.id.homepage_tab_indicator);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    tabIndicatorView.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.homepage_header_container);
            tabIndicatorView.setLayoutParams(params);
            tabIndicatorView.setTranslationY(-shadowH);
            notifyViewCreated(mHeaderView);
            long end = SystemClock.elapsedRealtime();
            DebugUtil.printStartUpMessage(TAG, "InitHeader run"
                    + " duration=" + (end - start));
        }
    }

    /**
     * Runs on the init thread and builds the overlay layer, the top container, the masks and the
     * tab indicator without attaching them. Attaching is left to mInitContainerRunnable on the
     * main thread.
     */
    private void initContainer() {
        LogUtil.i(TAG, "initContainer begin");
        DebugUtil.begin("initContainer");
        long start = SystemClock.elapsedRealtime();
        mFullScreenContainer = new FrameLayout(this);
        mFullScreenContainer.setFocusable(false);

        Resources res = getResources();

        this.mLauncherContainer.initContainer(this);

        // 标题栏，标签栏
        final TopContainer topContainer = new TopContainer(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        topContainer.setClipToPadding(false);
        topContainer.setClipChildren(false);
        topContainer.setLayoutParams(params);
        topContainer.setUnhandleKeyEventHandler(this);


        View topViewMasker = new View(this);
        RelativeLayout.LayoutParams tvmParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dimen_260));
        topViewMasker.setId(R.id.homepage_top_view_masker);
        tvmParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        topViewMasker.setAlpha(0);
        topViewMasker.setBackground(JHKStyleHelper.getInstance(this).getThemeDrawable(this, R.styleable.JuBaseThemeHomePage_tabBarBgMask));
        topViewMasker.setLayoutParams(tvmParam);
        topContainer.addView(topViewMasker);

        /**
         * Launcher页面栏目栏
         */
        final TabIndicatorView tabIndicatorView = new TabIndicatorView(this);
        RelativeLayout.LayoutParams tabIndicatorViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        tabIndicatorView.setId(R.id.homepage_tab_indicator);
        tabIndicatorView.setClipToPadding(false);
        tabIndicatorView.setClipChildren(false);
        tabIndicatorView.setLayoutParams(tabIndicatorViewLayoutParams);
        topContainer.addView(tabIndicatorView);
        tabIndicatorView.setIndicatorViewEvent(this);

        // In subject mode or any non-standard mode, the indicator starts invisible and the frame
        // is set without a tab bar.
        if (mLauncherData != null && (mLauncherData.isSubjectMode()
                || !ModeServerHelper.isStandMode())) {
            LogUtil.i(TAG, "isSubjectMode so hide tab");
            tabIndicatorView.setVisibility(View.INVISIBLE);
            mScrollServer.updateFrameState(true,
                    0, false, false, false);
        }


        //Content Area mask/边缘mask
        View contentAreaMask = new View(this);
        RelativeLayout.LayoutParams cONamsk = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        contentAreaMask.setId(R.id.homepage_content_mask);
        contentAreaMask.setBackgroundColor(res.getColor(R.color.color_black));
        contentAreaMask.setAlpha(0f);
        contentAreaMask.setLayoutParams(cONamsk);
        topContainer.addView(contentAreaMask);

        long end = SystemClock.elapsedRealtime();
        DebugUtil.printStartUpMessage(TAG, "container preloaded"
                + " duration=" + (end - start));
        mInitContainerRunnable = new Runnable() {
            @Override
            public void run() {
                // Guards against a second run: one run comes from the handler post and one from
                // the end of initViewPager.
                if (mTopContainer != null) {
                    return;
                }
                LogUtil.i(TAG, "container addView begin");
                DebugUtil.begin("container addView begin");
                long start = SystemClock.elapsedRealtime();
                mTabIndicator = tabIndicatorView;
                mJumpHelper = new JumpHelper(LauncherActivity.this, mTabIndicator);
                // Any jump parked before this point is replayed as soon as JumpHelper exists.
                if (mPendingJumpBean != null) {
                    mJumpHelper.jump(mPendingJumpBean);
                    mPendingJumpBean = null;
                }
                mTabIndicator.setTranslationY(ResourceUtil.getDimen(LauncherActivity.this, 97, R.dimen.dimen_97));
                RelativeLayout.LayoutParams indicatorP = (RelativeLayout.LayoutParams) mTabIndicator.getLayoutParams();
                indicatorP.topMargin = ResourceUtil.getDimen(LauncherActivity.this, 2, R.dimen.dimen_2);
                notifyViewCreated(mTabIndicator);
                // The overlay layer goes directly above the wallpaper when the wallpaper is
                // already attached. Otherwise it goes at index 0.
                mDecorView.addView(mFullScreenContainer,
                        getIndexForLauncherLayer(LauncherLayer.fullScreenContainer),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                mTopContainer = topContainer;
                notifyViewCreated(topContainer);
                mLauncherContainer.addViewToContainer(topContainer,
                        mLauncherContainer.getIndexForView(ILauncherContainer.Layer.headerAndTab,
                                isShadeAdded()));
                ViewGroup viewGroup = LauncherActivity.this.mLauncherContainer.getWidgetContainer();
                if (viewGroup != null) {
                    notifyViewCreated(viewGroup);
                    int index = LauncherActivity.this.getIndexForLauncherLayer(LauncherLayer.pageContainer);
                    mDecorView.addView(viewGroup, index,
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (mInitViewPagerRunnable != null) {
                    mInitViewPagerRunnable.run();
                }
                long end = SystemClock.elapsedRealtime();
                DebugUtil.printStartUpMessage(TAG, "InitContainerRunnable run"
                        + " duration=" + (end - start));
                DebugUtil.end();
                LogUtil.i(TAG, "container addView end");
            }
        };
        // The post means the join also happens when initViewPager finished first and found no
        // container runnable.
        mHandler.post(mInitContainerRunnable);
        DebugUtil.end();
        LogUtil.i(TAG, "initContainer end");
        // When the header is not built on the main thread, it is created on the init thread and
        // attached on the UI thread through mHandler.
        if (!StartUpHelper.sInitHeaderInMainThread) {
            final HeaderView headerView = createHeaderView();
            AndroidUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addHeaderView(headerView);
                }
            }, mHandler);
        }
    }

    /**
     * Wallpaper is always index 0. The overlay layer goes to 1 when child 0 is the wallpaper
     * ImageSwitcher, else 0. The page container goes just below a splash on top, else -1 (append).
     * For example, with wallpaper, content and splash present, the overlay gets 1 and the page
     * container gets 2.
     */
    private int getIndexForLauncherLayer(LauncherLayer layer) {
        switch (layer) {
            case wallpaper: {
                return 0;
            }
            case pageContainer: {
                return isShadeAdded() ? mDecorView.getChildCount() - 1 : -1;
            }
            case fullScreenContainer: {
                View w = mDecorView.getChildAt(0);
                return w instanceof ImageSwitcher ? 1 : 0;
            }
        }
        return -1;

    }

    private enum LauncherLayer {
        wallpaper,
        fullScreenContainer,
        pageContainer
    }

    /**
     * True when the top child of the decor view is the splash view.
     */
    private boolean isShadeAdded() {
        if (mDecorView != null) {
            int layerCount = mDecorView.getChildCount();
            return mDecorView.getChildAt(layerCount - 1) instanceof LauncherSplashView;
        }
        return false;
    }

    /**
     * Lets every server react to a newly attached view. It does nothing before the manager exists.
     */
    private void notifyViewCreated(View view) {
        if (mServerManager != null && view != null) {
            mServerManager.onViewCreated(view);
        }
    }

    public void initBackground() {
        // Loads the page background and builds the wallpaper server on the init thread, then
        // attaches the ImageSwitcher at index 0 and binds the server on the main thread.
        // mWallpaper can be non-null before its view is attached.
        HomePageInitThreadUtil.get().execute(new Runnable() {
            @Override
            public void run() {
                DebugUtil.begin("initBackground");
                long start = SystemClock.elapsedRealtime();
                IDrawableService iDrawableService = HomePageApiImp.getPlatService(IDrawableService.class);
                Drawable bg = iDrawableService != null ?
                        iDrawableService.getBg(IDrawableService.BgEnum.PAGE) : null;
                final ImageSwitcher imageSwitcher = new ImageSwitcher(LauncherActivity.this);
                imageSwitcher.setId(R.id.homepage_wall_paper);
                mWallpaper = new LauncherWallpaperServer(LauncherActivity.this, imageSwitcher);
                AndroidFixLeakUtil.clearRunQueuesBeforeAndroidM();
                long end = SystemClock.elapsedRealtime();

                DebugUtil.printStartUpMessage(TAG, "initBackground"
                        + " duration=" + (end - start));
                final Drawable bg2 = bg;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG, "initBackground run");
                        getWindow().setBackgroundDrawable(bg2);
                        mDecorView.addView(imageSwitcher,
                                getIndexForLauncherLayer(LauncherLayer.wallpaper));
                        mServerManager.bindServer(mWallpaper);
                    }
                });
                DebugUtil.end();
            }
        });
    }

    /**
     * Gives the message receiver its target for the ordered-message tags. Until set, those
     * messages are dropped.
     */
    public void setPushedOrderedMsgServer(OrderedMessageServer mPushOrderedMsgServer) {
        this.mPushOrderedMsgServer = mPushOrderedMsgServer;
    }

    /**
     * Only the four D-pad arrow keys count as direction keys.
     */
    private boolean isDirectionKeyCode(int keyCode) {
        return (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP);
    }
}
