/*
 * Runs the package (plan) selection page: it reads launch arguments, requests the package data and
 * the retention info, and then builds a tab strip plus a ViewPager of per-tab child fragments
 * through PackageContentPageAdapter. The child fragments report back through the listener
 * interfaces this class implements. This class caches each tab's response in mPackageInfos, its
 * rotate flag in mPackageRotate and coupon countdown managers in mTimeManager, and forwards most
 * actions to the adapter's current fragment. It also drives the marketing and retention coupon
 * overlay, the error, stay and poll dialogs, the background and logo images, and page-show and
 * click logging. Login, broadcast and EventBus registrations made in onCreateView are released in
 * onDestroyView, and several callbacks that carry a tab position are ignored unless it equals
 * mCurrentTabPos.
 */
package com.ju.component.rights.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.music.api.IMusicApi;
import com.ju.component.music.entity.MusicStatusEvent;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.report.RightsReportManager;
import com.ju.component.rights.ui.adapter.PackageContentPageAdapter;
import com.ju.component.rights.ui.api.ICouponTimeUpdateListener;
import com.ju.component.rights.ui.api.IPackageDrawOrderListener;
import com.ju.component.rights.ui.api.IPackagePageActionListener;
import com.ju.component.rights.ui.api.ITimeUpdateListener;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.dialog.PayCommonDialog;
import com.ju.component.rights.ui.dialog.RightsVipDialog;
import com.ju.component.rights.ui.entity.PackageHeaderInfo;
import com.ju.component.rights.ui.entity.StrategyDialogInfo;
import com.ju.component.rights.ui.entity.UnifiedPackageStayInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.eventbus.CouponRecBus;
import com.ju.component.rights.ui.eventbus.PriceDiffBus;
import com.ju.component.rights.ui.eventbus.VipMsgReceiveBus;
import com.ju.component.rights.ui.exposure.RightsExposureContainerLinearLayout;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureTextView;
import com.ju.component.rights.ui.netParam.PackageRetainParam;
import com.ju.component.rights.ui.netParam.PackageVipParam;
import com.ju.component.rights.ui.netbean.PackageRetainBean;
import com.ju.component.rights.ui.netbean.PackageVipBean;
import com.ju.component.rights.ui.tabview.IPackageTabView;
import com.ju.component.rights.ui.tabview.TabRelativeLayout;
import com.ju.component.rights.ui.tools.CouponTimeUpdateManager;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.ui.tools.TimeUpdateManager;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.ui.view.HeaderUserInfoView;
import com.ju.component.rights.ui.view.PackageFocusRecyclerView;
import com.ju.component.rights.ui.viewpage.PackageViewPager;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ScreenRotationEvent;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.voice.SpeechHelper;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.scene.MusicVipInfoResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.uibase.base.IBasePresenter;
import com.ju.view.dialog.JuCommonDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐选择页面
 */
public class PackageSelectionFragment extends BaseFragment implements
        IPackagePageActionListener,
        HeaderUserInfoView.IPackageHeaderActionListener,
        IPackageDrawOrderListener, ICouponTimeUpdateListener, ITimeUpdateListener {

    private static final String TAG = "PackageSelectionFragment";
    /**
     * Message codes handled by mHandler.handleMessage; MSG_LOADING_DELAY and
     * MSG_DELAY_SHOW_LOADING both end in showLoadingDialog(true), and most senders remove a
     * pending copy before posting so at most one of each code waits in the queue.
     */
    private static final int MSG_UPDATE_HEADER = 1;
    private static final int MSG_CLEAR_COUPON_ANIMATION = 2;
    private static final int MSG_COUPON_TIME = 3;
    private static final int MSG_SHOW_COUPON_VIEW = 4;
    private static final int MSG_PRICE_DIFF = 5;
    private static final int MSG_BG_UPDATE = 6;
    private static final int MSG_LOADING_DELAY = 7;
    private static final int MSG_SHOW_ERROR_VIEW = 8;
    private static final int MSG_LOAD_UI_CONTENT = 9;
    private static final int MSG_DELAY_SHOW_LOADING = 10;

    /**
     * Launch arguments; onCreateView substitutes an empty Bundle when getArguments() is null, so
     * initData can read from it without null checks.
     */
    private Bundle mBundle;
    private View mRootView;
    /**
     * elapsedRealtime taken when the view is created; reportPageFailedLog subtracts it from the
     * failure time to get the showduration in milliseconds.
     */
    private long mEnterTime;

    //页面背景容器
    private RelativeLayout mContainer;
    //优惠券容器
    private RelativeLayout mCouponContainer;
    //tab容器
    private LinearLayout mTabContainer;
    //ViewPage容器
    private PackageViewPager mViewPager;

    //头部容器
    private HeaderUserInfoView mHeaderContainer;
    //logo
    private ImageView mImgLogo;
    //logo地址
    private String mLogoUrl;
    //logo默认图片
    private int mDefaultLogo;
    /**
     * License value from LicenseManager; initLicenseIcon and getDefaultLogo compare it with fixed
     * strings to choose both the logo URL field and the fallback drawable.
     */
    private String mLicense;

    //挽留自动浮层背景布局（新样式）
    private ImageView mImgFloatBg;
    //全新样式背景地址
    private String mFloatBgUrl;
    //普通背景图地址
    private String mBgUrl;

    //套包弹框
    private PayCommonDialog mPackageUiDialog;
    //滑动子tab内容区域的adapter
    private PackageContentPageAdapter mContentAdapter;
    //tab布局
    private IPackageTabView mTabView;
    /**
     * Filled from "package_vip_id" or the tile data; for product codes 2, 21 and 31 it may be
     * copied from mResourceId, and loadPackageStayInfo replaces an empty value with "0" before
     * requestVipData runs.
     */
    private String mVipCode;
    //数平透传参数
    private String mLogInfos;
    //数平上报core_page_info
    private String mCorePageInfo;
    //数平上报entry_page_info
    private String mEntryPageInfo;
    //数平上报prel1page
    private String mPrel1Page;
    //数平上报srcpackagename
    private String mResourcePackageName;
    //语音可说的tab关键词
    private ArrayList<String> mVoiceTabKey = new ArrayList<>();
    //页面失败是否已上报
    private boolean hasReportFailed;

    /**
     * Focusable placeholder view: focusHome and couponRecClick park focus on it, and the
     * request-code-8 result makes it unfocusable again once the coupon page returns OK.
     */
    private TextView mFocusHome;

    /**
     * Resource identity of the launched page; together with mProductCode, mResourceType and
     * mVipCode it forms the first tab info and the parameters of both network requests.
     */
    private String mResourceId;
    private String mProductCode;
    /**
     * Refresh mode received in updateTabInfo; it is passed to every countdown manager, and
     * reloadDataAfterCoupon treats 1 as "reload the coupon price" for both real and non-real
     * coupons.
     */
    private int mResRefresh;
    private String mResourceType;
    /**
     * Customer id captured on a header click while logged in, "-1" otherwise;
     * dealAccountManagerResult compares it with the current id to detect an account switch.
     */
    private String mCustomerId = "-1";
    //优惠券布局
    private RightsExposureContainerRelativeLayout mCouponView;
    private TextView mCouponTitle;
    private TextView mCouponTime;
    private TextView mCouponPrice;
    private RightsExposureTextView mCouponLongBtn;
    private RightsExposureTextView mCouponShortLeftBtn;
    private RightsExposureTextView mCouponShortRightBtn;
    /**
     * currentTimeMillis string taken once in initData, handed to the adapter and used as the show
     * timestamp in header exposure tags.
     */
    private String mShowTs;
    private TextView mCouponSubTitle;

    /**
     * Lets resetPackageRotate act only on its first call, so a second login return keeps the
     * rotate flags the tabs have set since.
     */
    private boolean isFirstLogin = true;
    //按包配置项
    private List<V2PackageResponse.PackageTabDetailInfo> mPackageTabDetailInfos = new ArrayList<>();
    //按tab位置缓存的套包数据
    private Map<Integer, V2PackageResponse> mPackageInfos = new HashMap<>();
    //套包数据及挽留信息请求
    private PackageVipBean mPackageVipBean = new PackageVipBean();
    private PackageRetainBean mRetainBean = new PackageRetainBean();
    /**
     * Whether the price list should take focus after a tab switch; tabChange and resetListFocusTag
     * write it, and child fragments read it through listNeedFocus.
     */
    private boolean mListNeedFocus;
    //头部曝光容器
    private RightsExposureContainerLinearLayout mHeaderLogContainer;

    //是否竖屏
    private boolean isVertical;
    //优惠券类型 1为营销优惠券 2为挽留优惠券
    private int mCouponType;
    //营销优惠券信息
    private V2PackageResponse.PackageCouponInfo mPackageCouponInfo;
    //营销优惠券是否是时间优惠券
    private boolean isShowTime;
    //营销优惠券的产品编码
    private String mCouponShowProductCode;
    //数平优惠券使用
    private PageShowLogInfo mCouponShowLogInfo;
    /**
     * Last PriceDiffBus event, kept so the delayed MSG_PRICE_DIFF message can still show it after
     * the user logs in.
     */
    private PriceDiffBus mPriceDiffBus;
    //按tab位置记录的旋转标识
    private Map<Integer, Boolean> mPackageRotate = new HashMap<>();
    //优惠券动画是否已开始
    private boolean isAnimStarted;
    //是否首次语音播报
    private boolean isFirstSpeech = true;
    //优惠券倒计时管理
    private Map<String, CouponTimeUpdateManager> mTimeManager = new HashMap<>();
    /**
     * Seconds left on the visible coupon's countdown, computed as countdownEndTime minus the
     * current time in seconds and lowered by one on each MSG_COUPON_TIME tick.
     */
    private long mCouponDelayTime;
    /**
     * Marketing coupon background preloaded by loadCouponBgUrl during the one-second delay; null
     * makes showActivityCouponView fall back to the default coupon drawable.
     */
    private Drawable mCouponDrawable;
    private MemberCardReceiver mReceiver;
    /**
     * Time of the last tab change, stored only on behalf of the child fragments through
     * setTabChangeTime and getTabChangeTime.
     */
    private long mTabChangeTime;
    /**
     * True from the moment a marketing coupon is scheduled until MsgShowCouponView runs; during
     * that one-second window dispatchKeyEvent swallows every key so focus cannot move away.
     */
    private boolean isShowCoupon;
    /**
     * Retention response from loadPackageStayInfo; child fragments fetch it through
     * getFirstPackageStayInfo.
     */
    private UnifiedPackageStayInfo mPackageStayInfo;

    private String mBroadcastText;
    private int mFocusPriceIdAfterRefresh;
    private String mMediaVipList;
    /**
     * When true, initLogInfo adds "fromHalfScreen":"1" to the pass-through log JSON.
     */
    private boolean isFromHalfScreen;
    private LogInfo mLogInfo;
    private String mTypeCode;
    /**
     * Position last passed to tabChange; coupon, account and market-dialog callbacks that carry a
     * different tab position are dropped.
     */
    private int mCurrentTabPos;

    /**
     * The host supplies this listener; while it is null, loading-dialog, offline-background and
     * shake requests are silently ignored.
     */
    public void setViewStatusListener(IViewStatusListener listener) {
        mViewStatusListener = listener;
    }

    /**
     * Callbacks into the hosting screen for things this fragment does not draw itself: the loading
     * dialog, the offline background and the shake effect.
     */
    public interface IViewStatusListener {
        void showLoadingDialog(boolean isShow);
        void loadOfflineBg(String bgUrl, String floatBgUrl, String productCode);
        void setShakeEnable(View view, boolean isEnable);
    }

    private IViewStatusListener mViewStatusListener;

    /**
     * Guards showMusicVipDialog so the music page is launched once; cleared when request code 7
     * returns, and passed to showMsgPaySuccess so the child knows a music jump is pending.
     */
    private boolean jumpToMusic;
    /**
     * New-style flag taken from response.showButtonV771 == 1 and forced false when more than two
     * tabs come back; it selects the tab layout, the coupon fly-out target and the cashierForm log
     * field.
     */
    private boolean isNew;
    /**
     * Whether the first response had any tab info; the float background is loaded only when this
     * and isNew are both true.
     */
    private boolean hasTab;

    @Override
    protected IBasePresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stops any voice broadcast started by startSpeechText so it does not keep playing after the
     * page leaves the screen.
     */
    @Override
    public void onStop() {
        LogUtil.d(TAG, "onStop");
        SpeechHelper.stopSpeechIfly(getContext());
        super.onStop();
    }

    /**
     * Hides the whole coupon overlay, ends its exposure trace and detaches the TimeUpdateManager
     * dialog listener, so onChange(String) stops rewriting the countdown text.
     */
    private void hideCouponView() {
        LogUtil.d(TAG, "hideCouponView");
        RightsExposureHelper.exposureTrace(getActivity(), mCouponView, false);
        mCouponContainer.setVisibility(View.GONE);
        mCouponView.setVisibility(View.GONE);
        TimeUpdateManager.getInstance().setDialogTimeListener(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView()");
        mBundle = getArguments();
        mEnterTime = SystemClock.elapsedRealtime();
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        // Reset and re-read the payment UUID and clear the polling sid before any request or log
        // uses them; the request sid and every qrcodeid on this page come from the same getter.
        mRootView = inflater.inflate(R.layout.rights_fragment_package_selection, container, false);
        RightsUtils.resetPaymentUUID();
        //重置轮询sid
        RightsUtils.setPollingSid(null);
        RightsUtils.getPaymentUUID();
        // Guarded because the same fragment instance can create its view again, and EventBus
        // throws when one subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Orientation comes from the sticky ScreenRotationEvent; if the service or the event is
        // missing, isVertical stays false and the landscape layout paths are used.
        if (RightsModuleTools.getInstance().getPlatService(IEventDistributionService.class) != null) {
            ScreenRotationEvent event = RightsModuleTools.getInstance().getPlatService(IEventDistributionService.class).getStickEvent(ScreenRotationEvent.class);
            if (event != null) {
                isVertical = event.isPortrait();
            }
        }
        // Both beans are bound to the context before initData sends their requests; a
        // JuSysException is only printed, and the requests are still attempted.
        try {
            mPackageVipBean.onCreate(getContext());
            mRetainBean.onCreate(getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        // Tab 0 starts with rotate set to true; updateTabInfo later rebuilds the whole map once
        // the real tab list is known.
        mPackageRotate.put(0, true);
        // initView must run first because initData ends in loadLogoImg, which writes to mImgLogo,
        // and the listeners registered after it may refresh tabs.
        initView();
        initData();
        registerLoginNoLoginListener();
        initReceiver();
        return mRootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 2, 7 and 8 are the ones set on the JuUriRequest launches in
        // showAccountDialog, showMusicVipDialog and showMarketCoupon/showStayDialog; unknown codes
        // go to the base class.
        switch (requestCode) {
            case 2:
                //登录返回
                if (resultCode == Activity.RESULT_OK) {
                    LogUtil.d(TAG, "login clear packageInfos");
                    clearPackageInfos();
                    resetPackageRotate();
                } else {
                    // showAccountDialog unregistered the login listener before launching; when the
                    // user comes back without logging in, it is registered again if the user is
                    // still logged out.
                    registerLoginNoLoginListener();
                }
                handleActivityResult(requestCode, resultCode, data);
                break;
            // A golden_vip_type of 2, or a missing extra (-1), returns without clearing caches or
            // informing the child; any other value clears and forwards.
            case 1004:
                int goldenVipType = -1;
                if (data != null) {
                    goldenVipType = data.getIntExtra("golden_vip_type", -1);
                }
                LogUtil.d(TAG, "onActivityResult,goldenVipType:", goldenVipType);
                if (goldenVipType == 2 || goldenVipType == -1) {
                    return;
                }
                clearPackageInfos();
                handleActivityResult(requestCode, resultCode, data);
                break;
            case 1007:
                clearPackageInfos();
                handleActivityResult(requestCode, resultCode, data);
                break;
            case 5:
                //账号管理页返回
                dealAccountManagerResult();
                break;
            // Returning from the music page always re-arms showMusicVipDialog; caches are cleared
            // and the child informed only on RESULT_OK.
            case 7:
                //音乐vip页返回
                jumpToMusic = false;
                if (resultCode == Activity.RESULT_OK) {
                    clearPackageInfos();
                    handleActivityResult(requestCode, resultCode, data);
                }
                break;
            case 8:
                //营销优惠券页返回
                LogUtil.d(TAG, "onActivityResult REQUESTCODE_MARKET_COUPON");
                // On OK the returned choice is applied to the price list and the focus placeholder
                // is released; any other result closes the whole activity.
                if (resultCode == Activity.RESULT_OK) {
                    dealCounponRecResult(data);
                    mFocusHome.setFocusable(false);
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Refreshes every tab with focus when the user is now logged out or the customer id differs
     * from the one stored on the header click; for example, mCustomerId "A" with current id "B"
     * triggers a refresh with rotation reset.
     */
    private void dealAccountManagerResult() {
        //未登录或账号变化时刷新
        String customerId = getCustomerId();
        if (!RightsAccountApi.getInstance().isHiLogin() || !mCustomerId.equals(customerId)) {
            refreshAllTab(true, RightsAccountApi.getInstance().isHiLogin());
            registerLoginNoLoginListener();
        }
    }

    /**
     * Maps an empty customer id to "-1" so it can be compared with the mCustomerId default.
     */
    private String getCustomerId() {
        String customerId = RightsAccountApi.getInstance().getCustomerId();
        if (!TextUtils.isEmpty(customerId)) {
            return customerId;
        }
        return "-1";
    }

    /**
     * Only the currently shown child fragment receives the result; other pages rely on the cleared
     * caches to reload.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Key routing for the host: returns true when the key is consumed; mTabListFocus tells whether
     * the tab list holds focus, in which case the visible coupon is not auto-claimed.
     */
    public boolean dispatchKeyEvent(KeyEvent event, boolean mTabListFocus) {
        LogUtil.d(TAG, "isShowCoupon is ", isShowCoupon);
        // Overlay scheduled but not yet visible: consuming the key keeps focus where the coupon
        // will appear.
        if (mCouponView != null && mCouponView.getVisibility() != View.VISIBLE && isShowCoupon) {
            LogUtil.d(TAG, "dispatchKeyEvent coupon will show");
            // 优惠券即将弹出前消费按键，防止焦点移走
            return true;
        }
        // The long button is visible only in the marketing layout (the retention layout sets it
        // INVISIBLE), so any key press while it shows claims the coupon exactly like a click.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mCouponView != null && mCouponView.getVisibility() == View.VISIBLE
                    && mCouponLongBtn.getVisibility() == View.VISIBLE && !mTabListFocus) {
                // 开始立即领取，业务逻辑与点击一样
                startReceiveCoupon();
                return true;
            }
        }
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            return mContentAdapter.getCurrentFragment().fragmentOnKeyEvent(event.getKeyCode(), event);
        }
        return false;
    }

    /**
     * Type 1 is used after the marketing coupon animation and type 2 after the retention "use"
     * button; when the tab strip holds focus, its last view is reset so focus can move to the
     * list.
     */
    private void selectCouponPrice(int type) {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().selectCouponPrice(type);
        }
        if (mTabView != null && mTabView.getView().hasFocus()) {
            resetLastView(true);
        }
    }

    private void scrollToCouponPosition(int tag) {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().scrollListToCouponPosition(tag);
        }
        if (mTabView != null && mTabView.getView().hasFocus()) {
            resetLastView(true);
        }
    }

    private void focusToList() {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().focusToList();
        }
    }

    private void reSetAnimation() {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().reSetAnimation();
        }
    }

    private void reSetAnimAndQrImg() {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().reSetAnimAndQrImg();
        }
    }

    /**
     * Returns "-1" when no child page exists yet, matching the placeholder value used across the
     * logs.
     */
    private String getCurrentResourceId() {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            return mContentAdapter.getCurrentFragment().getResourceId();
        }
        return "-1";
    }

    private void reSetAnimAndAutoFloat() {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().reSetAnimAndAutoFloat();
        }
    }

    private void reSetListPos(int listPos, String strategyId, int salePrice, boolean isTimer) {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().reSetListPos(listPos, strategyId, salePrice, isTimer);
        }
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        LogUtil.d(TAG, "showLoadingDialog  isShow is ", isShow);
        if (mViewStatusListener != null) {
            mViewStatusListener.showLoadingDialog(isShow);
        }
    }

    /**
     * Triggered by MSG_UPDATE_HEADER one second after a tab change; it pulls header info and
     * background URLs from the current child, and an empty background URL leaves the current
     * background untouched.
     */
    private void updateCurrentPageInfo() {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            UnifiedPackageFragment fragment = mContentAdapter.getCurrentFragment();
            PackageHeaderInfo info = fragment.getHeaderUserInfo();
            if (info != null) {
                updateHeader(mCurrentTabPos, info);
            }
            String bgUrl = fragment.getPageBgUrl();
            String floatBgUrl = fragment.getFloatBgUrl();
            if (!TextUtils.isEmpty(bgUrl)) {
                updatePackageBg(bgUrl, floatBgUrl);
            }
        }
    }

    @Override
    public void reportButtonClick(final String objectType, final View view, final String btnTitle, final String vipCode, final String resourceId, String productCode, final String elementId, final Map<String, String> map) {
        if (!isValidContext()) {
            return;
        }
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                String paramsJson = getButtonCommonParams(vipCode);
                Product transProduct = LogReportManager.transformProductCode(productCode);
                SecondPageClickLogInfo clickLogInfo = new SecondPageClickLogInfo.Builder()
                        .curpagetype("1010")
                        .curpageid(resourceId)
                        .objecttype(objectType)
                        .objectid(btnTitle)
                        .productcode(LogReportUtils.product2ProductCode(transProduct))
                        .common_params(paramsJson)
                        .algid("-1")
                        .columnid("-1")
                        .component("-1")
                        .extra("-1")
                        .extracode("-1")
                        .original("-1")
                        .parentid("-1")
                        .parenttype("-1")
                        .posindex(LogStringUtils.strToInt("-1"))
                        .rowindex(LogStringUtils.strToInt("-1"))
                        .userpkg("-1")
                        .elementView(view, elementId, map)
                        .build();
                LogReporter.getInstance().report(clickLogInfo);
                LogInfo logInfo = new LogInfo();
                logInfo.setCurpagetype("1010");
                logInfo.setCurpageid(resourceId);
                logInfo.setObjecttype(objectType);
                logInfo.setObjectid(btnTitle);
                logInfo.elementid = elementId;
                logInfo.extendViewMap = map;
                LogReportManager.getInstance().report_202000(transProduct, logInfo, "-1", paramsJson);
            }
        });
    }

    /**
     * Starts from mLogInfos parsed as a JSON object (a new object when empty) and adds vipCode,
     * cashierForm and qrcodeid; for example {"payEntryParams":"x"} with vipCode "v1" becomes
     * {"payEntryParams":"x","vipCode":"v1","cashierForm":…,"qrcodeid":…}. Any exception yields "".
     */
    private String getButtonCommonParams(String vipCode) {
        String paramsJson = "";
        try {
            JSONObject logJson;
            if (!TextUtils.isEmpty(mLogInfos)) {
                logJson = new JSONObject(mLogInfos);
            } else {
                logJson = new JSONObject();
            }
            logJson.put("vipCode", vipCode);
            logJson.put("cashierForm", PackageTools.getPackageCashierForm(isNew));
            logJson.put("qrcodeid", RightsUtils.getPaymentUUID());
            paramsJson = logJson.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        return paramsJson;
    }

    /**
     * Builds and shows a two-button stay dialog: the positive button runs its listener and
     * dismisses; the negative one runs its listener, dismisses and finishes the activity. With a
     * stay info, the retention image is shown and each button click is reported. Returns null
     * without a valid context.
     */
    private JuCommonDialog buildStayDialogView(final String positiveText, final String negativeText, PayCommonDialog.DialogType type, boolean cancelable, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener, String errorText, final UnifiedPackageStayInfo info, final boolean isExit, String productCode) {
        if (!isValidContext()) {
            return null;
        }
        final Product product = getPackageProduct(productCode);
        final JuCommonDialog stayDialog = new JuCommonDialog.Builder().build(getContext());
        final JuCommonDialog.ButtonInfo positiveButton = new JuCommonDialog.ButtonInfo();
        positiveButton.setText(positiveText);
        positiveButton.setBgDrawable(getContext().getResources().getDrawable(R.drawable.rights_selector_vip));
        positiveButton.setTextColorStateList(getContext().getResources().getColorStateList(R.color.rights_color_ff1a1613_ffffe3af));
        positiveButton.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isValidContext()) {
                    return;
                }
                if (positiveListener != null) {
                    // The caller's listener receives a null view because the click comes from a
                    // DialogInterface, not from a View.
                    positiveListener.onClick(null);
                }
                stayDialog.safeDismiss();
                if (info != null) {
                    reportStayBtnClick(positiveText, product);
                }
            }
        });
        stayDialog.setButton(positiveButton, DialogInterface.BUTTON_POSITIVE);
        final JuCommonDialog.ButtonInfo negativeButton = new JuCommonDialog.ButtonInfo();
        negativeButton.setText(negativeText);
        negativeButton.setBgDrawable(getContext().getResources().getDrawable(R.drawable.rights_selector_vip));
        negativeButton.setTextColorStateList(getContext().getResources().getColorStateList(R.color.rights_color_ff1a1613_ffffe3af));
        negativeButton.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isValidContext()) {
                    return;
                }
                if (negativeListener != null) {
                    negativeListener.onClick(null);
                }
                stayDialog.safeDismiss();

                // The activity is finished after the negative listener has run, so that listener
                // cannot keep the page open.
                getActivity().finish();
                if (info != null) {
                    reportStayBtnClick(negativeText, product);
                }
            }
        });
        stayDialog.setButton(negativeButton, DialogInterface.BUTTON_NEGATIVE);
        if (info != null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The retention image is laid out at the dimen_600 by dimen_338 size and
            // center-cropped with 12-unit rounded corners.
            int height = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_338);
            int width = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_600);
            stayDialog.setCustomView(imageView, new ViewGroup.LayoutParams(width, height));
            GlideUtils.loadImageView(getContext(), info.retainBgImg, DefaultDrawable.getDrawable(getContext()), imageView, GlideUtils.CornerType.ALL, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12), new ITransformation[]{new ICenterCrop(getContext())});
        }
        JuButton positive = stayDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        JuButton negative = stayDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        JuHoverHelper.bindHoverEventOnView(getContext(), positive);
        JuHoverHelper.bindHoverEventOnView(getContext(), negative);
        stayDialog.safeShow();
        return stayDialog;
    }

    /**
     * Reports a stay-dialog button press under curpagetype "98113" to both log pipelines, using
     * the button text as the object id.
     */
    private void reportStayBtnClick(String stayWord, Product product) {
        SecondPageClickLogInfo stayClickInfo = new SecondPageClickLogInfo.Builder()
                .curpagetype("98113")
                .objecttype("9900")
                .objectid(stayWord)
                .productcode(LogReportUtils.product2ProductCode(product))
                .original("-1")
                .parentid("-1")
                .parenttype("-1")
                .posindex(LogStringUtils.strToInt("-1"))
                .rowindex(LogStringUtils.strToInt("-1"))
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .curpageid("-1")
                .extra("-1")
                .extracode("-1")
                .userpkg("-1")
                .build();
        LogReporter.getInstance().report(stayClickInfo);
        LogReportManager.getInstance().reportButton_202000(product, "98113", "-1", "9900", stayWord, "-1");
    }

    /**
     * PayCommonDialog variant of the two-button dialog: the positive button runs its listener then
     * dismisses, the negative button runs its listener, dismisses and finishes the activity.
     */
    private void buildDialogView(String positiveText, String nagitiveText, PayCommonDialog.DialogType type, boolean
            cancelable, View.OnClickListener positiveListener, View.OnClickListener optionListenner, String
                                         commonError,
                                 UnifiedPackageStayInfo info, boolean isExit, String productCode) {
        if (!isValidContext()) {
            return;
        }
        initDialogInfo(type, cancelable, commonError);
        if (info != null) {
            mPackageUiDialog.setPayStayIcon(info.retainBgImg);
        }
        mPackageUiDialog.setPositiveButton(positiveText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isValidContext()) {
                    return;
                }
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                if (mPackageUiDialog != null) {
                    mPackageUiDialog.safeDismiss();
                }
            }
        });
        mPackageUiDialog.setNegativeButton(nagitiveText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isValidContext()) {
                    return;
                }
                if (optionListenner != null) {
                    optionListenner.onClick(v);
                }
                if (mPackageUiDialog != null) {
                    mPackageUiDialog.safeDismiss();
                }
                getActivity().finish();
            }
        });
        mPackageUiDialog.safeShow();
    }

    /**
     * Dismisses any dialog still shown before replacing mPackageUiDialog, so at most one is
     * visible; an error dialog also finishes the activity when it is cancelled with back.
     */
    private void initDialogInfo(PayCommonDialog.DialogType type, boolean cancelable, String commonError) {
        if (mPackageUiDialog != null && mPackageUiDialog.isShowing()) {
            mPackageUiDialog.safeDismiss();
        }
        mPackageUiDialog = new PayCommonDialog(getContext(), type);
        mPackageUiDialog.setCancelable(cancelable);
        if (type == PayCommonDialog.DialogType.ERRORDIALOG) {
            mPackageUiDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(commonError)) {
            mPackageUiDialog.setCommonError(commonError);
        }
    }

    @Override
    public void showErrorView(String errorMsg, View.OnClickListener retryListener, View.OnClickListener exitListener, String productCode) {
        if (!isValidContext()) {
            return;
        }
        showLoadingDialog(false);
        buildDialogView(getString(R.string.rights_text_retry),
                getString(R.string.rights_text_exit_page), PayCommonDialog.DialogType.ERRORDIALOG, true, retryListener, exitListener, errorMsg, null, false, productCode);
    }

    @Override
    public void showPollMaxTime(final String extractStr, String qrCodeurl, final View.OnClickListener retryListener, final View.OnClickListener exitListener, String productCode) {
        if (getContext() != null) {
            final RightsVipDialog pollDialog = new RightsVipDialog(getContext());
            pollDialog.setHoverCancel(false);
            pollDialog.setCancelable(false);
            pollDialog.setCommonTitle(getContext().getResources().getString(R.string.rights_my_pay_btn_not_pay_tip));
            pollDialog.setNegativeButton(getContext().getResources().getString(R.string.rights_my_pay_btn_repay), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isValidContext()) {
                        return;
                    }
                    if (exitListener != null) {
                        exitListener.onClick(v);
                    }
                    pollDialog.safeDismiss();
                    getActivity().finish();
                }
            });
            pollDialog.setPositiveButton(getString(R.string.rights_my_pay_btn_goon), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isValidContext()) {
                        return;
                    }
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                    pollDialog.safeDismiss();
                }
            });
            pollDialog.safeShow();
        }
    }

    @Override
    public void showPayStayInfo(String positiveText, String negativeText, UnifiedPackageStayInfo packageStayInfo, boolean exit, View.OnClickListener positiveListener, View.OnClickListener negativeListener, String productCode) {
        if (!isValidContext()) {
            return;
        }
        JuCommonDialog dialog = buildStayDialogView(positiveText,
                negativeText, PayCommonDialog.DialogType.STAYDIALOG, true, positiveListener, negativeListener, "", packageStayInfo, exit, productCode);
        String curpagetype = exit ? "98114" : "98113";
        Product product = getPackageProduct(productCode);
        View view = null;
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                view = dialog.getWindow().getDecorView();
            }
        }
        PageShowLogInfo pageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(curpagetype)
                .eventresult("1")
                .qrcodeid(RightsUtils.getPaymentUUID())
                .productcode(LogReportUtils.product2ProductCode(product))
                .showduration(0)
                .curpageid("-1")
                .userpkg("-1")
                .parentid("-1")
                .timeticks("-1")
                .vsessionid("-1")
                .extra("-1")
                .component("-1")
                .parenttype("-1")
                .status("-1")
                .common_params("-1")
                .pageView(view, "", null)
                .build();
        LogReporter.getInstance().report(pageShowLogInfo);
        LogReportManager.getInstance().report_200002(product,
                curpagetype, "-1", 0, "1",
                "-1", "-1", -1, "-1",
                "-1", RightsUtils.getPaymentUUID());
    }

    @Override
    public void showPayError(String errorMsg, View.OnClickListener positiveListener, View.OnClickListener optionListenner, String productCode) {
        if (!isValidContext()) {
            return;
        }
        buildDialogView(getString(R.string.rights_text_retry),
                getString(R.string.rights_text_exit_page), PayCommonDialog.DialogType.ERRORDIALOG, false, positiveListener, optionListenner, errorMsg, null, false, productCode);
    }

    @Override
    public void updatePackageBg(String bgUrl, String floatBgUrl) {
        LogUtil.d(TAG, "updatePackageBg bgUrl is ", bgUrl, "floatBgUrl is ", floatBgUrl, isVertical);
        if (!isValidContext()) {
            return;
        }
        if (isVertical) {
            if ("31".equals(mProductCode)) {
                mContainer.setBackgroundResource(R.drawable.rights_package_page_vertical_bg);
            }
        } else {
            mBgUrl = bgUrl;
            mFloatBgUrl = floatBgUrl;
            if (mHandler.hasMessages(MSG_BG_UPDATE)) {
                mHandler.removeMessages(MSG_BG_UPDATE);
            }
            mHandler.sendEmptyMessageDelayed(MSG_BG_UPDATE, 100);
        }
    }

    /**
     * The float background appears only for the new style with tabs and a URL, and is hidden
     * otherwise or on failure; the page background loads at the 1920×1080 dimens and falls back to
     * the default drawable when the URL is empty or loading fails.
     */
    private void loadPackageBg() {
        if (hasTab && isNew && !TextUtils.isEmpty(mFloatBgUrl)) {
            GlideUtils.loadImageWithTarget(getContext(), mFloatBgUrl, 0,
                    0, 0, new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                            mImgFloatBg.setBackground(resource);
                            mImgFloatBg.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            mImgFloatBg.setVisibility(View.GONE);
                        }
                    });
        } else {
            mImgFloatBg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mBgUrl)) {
            GlideUtils.loadImageWithTarget(getContext(), mBgUrl, 0,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_1920),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_1080), new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                            mContainer.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            mContainer.setBackgroundResource(R.drawable.rights_package_page_bg);
                        }
                    });
        } else {
            mContainer.setBackgroundResource(R.drawable.rights_package_page_bg);
        }
    }

    /**
     * Needs mPackageCouponInfo to be set already; showCouponView assigns it just before calling
     * here. The gift id goes into extra, which startReceiveCoupon later reads back.
     */
    private LogInfo getCouponMarketLogInfo(String elementId, String vipCode) {
        LogInfo logInfo = new LogInfo();
        logInfo.setParenttype("1010");
        logInfo.setParentid(mResourceId);
        logInfo.setCurpagetype("98126_001");
        logInfo.setCurpageid(String.valueOf(mPackageCouponInfo.activityId));
        logInfo.setObjecttype("9900");
        logInfo.setObjectid("立即领取");
        logInfo.common_params = getButtonCommonParams(vipCode);
        logInfo.setExtra(String.valueOf(mPackageCouponInfo.giftId));
        logInfo.elementid = elementId;
        logInfo.elementType = "BUTTON";
        return logInfo;
    }

    private LogInfo getCouponRetainLogInfo(String objectId, String elementId, String commonParams, String resourceId) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("98127_001");
        logInfo.setCurpageid(resourceId);
        logInfo.setObjecttype("9900");
        logInfo.setObjectid(objectId);
        logInfo.setParenttype("-1");
        logInfo.setParentid("-1");
        logInfo.common_params = commonParams;
        logInfo.elementid = elementId;
        logInfo.elementType = "BUTTON";
        return logInfo;
    }

    /**
     * Click handlers read back the LogInfo that showCouponView stored as the button tag; returns
     * null for views without one.
     */
    private LogInfo getViewTagLogInfo(View view) {
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof LogInfo) {
                return (LogInfo) tag;
            }
        }
        return null;
    }

    @Override
    public void showCouponView(V2PackageResponse.PackageCouponInfo couponInfo, int couponType, V2PackageResponse.ActivityInfo retainInfo, boolean isShowTime, int tabPos, String productCode, String resourceId, int focusPriceIdAfterRefresh, String vipCode) {
        LogUtil.i(TAG, "loadCouponAnimation  type is ", couponType, " mCurrentTabPos is ",
                    mCurrentTabPos, " tabPos is ", tabPos, " productCode is ", mProductCode,
                    " resourceId is ", mResourceId, " vipCode is ", vipCode);
        // A coupon from a tab that is no longer selected is dropped, so a slow page cannot cover
        // the current one.
        if (mCurrentTabPos != tabPos) {
            return;
        }
        //1为营销优惠券 2为挽留优惠券
        mCouponType = couponType;
        // The product is resolved from the raw code before an empty code is replaced by "1" for
        // the exposure map and logs.
        Product product = getPackageProduct(productCode);
        productCode = TextUtils.isEmpty(productCode) ? "1" : productCode;
        Map<String, String> map = new HashMap<>();
        mCouponView.setProductCode(productCode);
        map.put("productcode", productCode);
        String curpagetype = "-1";
        String curpageid = resourceId;
        String extra = "-1";
        String parentType = "1010";
        String parentId = resourceId;
        // Show time attached to each button's exposure tag so later exposure reports refer to this
        // display.
        String pageTicksStr = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());//获取优惠券展现时间
        String paramsJson = getButtonCommonParams(vipCode);
        if (couponType == 1) {
            curpagetype = "98126_001";
            curpageid = String.valueOf(couponInfo.activityId);
            extra = String.valueOf(couponInfo.giftId);
            map.put("showType", "market");
            Map<String, String> exMap = getCouponPageIdMap(map);
            mCouponView.setExtendMap(exMap);
            // The coupon info must be stored before getCouponMarketLogInfo runs, because that
            // method reads its activityId and giftId.
            mPackageCouponInfo = couponInfo;
            mFocusPriceIdAfterRefresh = focusPriceIdAfterRefresh;
            mCouponShowProductCode = productCode;
            this.isShowTime = isShowTime;
            mCouponDrawable = null;
            LogInfo logInfo = getCouponMarketLogInfo("confirm_ele", vipCode);
            mCouponLongBtn.setTag(logInfo);
            RightsExposureHelper.setViewLogTag(mCouponLongBtn, logInfo, productCode, pageTicksStr);
            // The background is fetched now and used when MSG_SHOW_COUPON_VIEW fires; if it has
            // not arrived by then, the default coupon drawable is used.
            loadCouponBgUrl(couponInfo);
            isShowCoupon = true;
            // The countdown manager key is resourceId_productCode_giftId, so showing the same
            // coupon again reloads its existing manager.
            startCouponCountDown(resourceId, productCode, String.valueOf(couponInfo.giftId), couponInfo.countdownEndTime, tabPos, true);
            if (mHandler.hasMessages(MSG_SHOW_COUPON_VIEW)) {
                mHandler.removeMessages(MSG_SHOW_COUPON_VIEW);
            }
            // 延迟1s展示优惠券
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_COUPON_VIEW, 1000);
        } else if (couponType == 2) {
            curpagetype = "98127_001";
            mCouponShowProductCode = productCode;
            map.put("showType", "retain");
            Map<String, String> exMap = getCouponPageIdMap(map);
            mCouponView.setExtendMap(exMap);
            if (mTabView != null && mTabView.getView().hasFocus()) {
                setUnSelectedView(mTabView.getCurrentPosition());
            }
            LogInfo stayLeftLogInfo = getCouponRetainLogInfo("立即使用", "cashier_stay_ele", paramsJson, resourceId);
            mCouponShortLeftBtn.setTag(stayLeftLogInfo);
            RightsExposureHelper.setViewLogTag(mCouponShortLeftBtn, stayLeftLogInfo, productCode, pageTicksStr);
            LogInfo stayRightLogInfo = getCouponRetainLogInfo("残忍拒绝", "cashier_exit_ele", paramsJson, resourceId);
            mCouponShortRightBtn.setTag(stayRightLogInfo);
            RightsExposureHelper.setViewLogTag(mCouponShortRightBtn, stayRightLogInfo, productCode, pageTicksStr);
            showStayCouponView(retainInfo);
        } else {
            curpageid = "-1";
        }
        // Kept in mCouponShowLogInfo so getPageShowLogInfo returns the coupon's log instead of the
        // child's while the overlay is up; it is cleared whenever the overlay is dismissed.
        mCouponShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(curpagetype)
                .curpageid(curpageid)
                .common_params(paramsJson)
                .showduration(0)
                .eventresult("1")
                .parenttype(parentType)
                .parentid(parentId)
                .extra(extra)
                .qrcodeid(RightsUtils.getPaymentUUID())
                .productcode(LogReportUtils.product2ProductCode(product))
                .userpkg("-1")
                .timeticks("-1")
                .vsessionid("-1")
                .component("-1")
                .status("-1")
                .pageActivity(getActivity(), "MarketingCouponActivity", map)
                .build();
        LogReporter.getInstance().report(mCouponShowLogInfo);
        LogReportManager.getInstance().report_200002(product,
                curpagetype, curpageid, 0, "1",
                parentType, parentId, -1, "-1",
                extra, RightsUtils.getPaymentUUID(), paramsJson, "-1");
    }

    @Override
    public void showAccountDialog(HistoryResponse history, int tabPos) {
        LogUtil.d(TAG, "showAccountDialog mCurrentTabPos is ", mCurrentTabPos, " tabPos is ", tabPos);
        if (mCurrentTabPos != tabPos) {
            return;
        }
        if (history != null && history.loginList != null && history.loginList.size() > 0) {
            unRegisterLoginListener();
            updateDialogNum();
            JuUriRequest request = new JuUriRequest(getContext(), "AccountUI",
                    "/vipHistoryList");
            request.putExtra("vip_history_response", history);
            request.activityRequestCode(2);
            request.start();

        }
    }

    @Override
    public void showMarketCoupon(StrategyDialogInfo dialogInfo) {
        LogUtil.d(TAG, "showMarketCoupon dialogInfo is ", dialogInfo);
        if (dialogInfo == null) {
            return;
        }
        if (mCurrentTabPos != dialogInfo.tabPosition) {
            return;
        }
        JuUriRequest request = new JuUriRequest(getContext(), "RightsUI",
                "/marketCoupon");
        String uuid = RightsUtils.getPaymentUUID();
        request.putExtra("COUPON_QRCODE_ID", uuid);
        request.putExtra("strategyDialogInfo", dialogInfo);
        request.putExtra("payEntryParams", mLogInfos);
        request.putExtra("newStyle", isNew);
        request.activityRequestCode(8);
        request.start();
        if (dialogInfo.type == 0) {
            buildPackageStayInfo("1");
        } else if (dialogInfo.type == 1) {
            buildPackageStayInfo("3");
        }
    }

    private void buildPackageStayInfo(String type) {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().startDialogReady(type);
        }
    }

    @Override
    public void marketCouponError(int tabPos) {
        LogUtil.d(TAG, "marketCouponError tabPos = ", tabPos, " mCurrentTabPos is ",
                mCurrentTabPos);
        if (mCurrentTabPos != tabPos) {
            return;
        }
        reSetAnimation();
    }

    @Override
    public void startSpeechText() {
        LogUtil.i(TAG, "startSpeechText isFirstSpeech = ", isFirstSpeech);
        if (isFirstSpeech) {
            isFirstSpeech = false;
            if (!TextUtils.isEmpty(mBroadcastText)) {
                getLastMusicEvent();
            }
        }
    }

    @Override
    public void resetPackageUi() {
        if (mCouponContainer.getVisibility() == View.VISIBLE) {
            if (mCouponShowLogInfo != null) {
                mCouponShowLogInfo = null;
                reportPackagePageShow();
            }
            hideCouponView();
        }
    }

    @Override
    public void showOfflineBg(String floatBgUrl, String bgUrl, String productCode) {
        if (mViewStatusListener != null) {
            mViewStatusListener.loadOfflineBg(floatBgUrl, bgUrl, productCode);
        }
    }

    @Override
    public void isTopTabFocus() {
        LogUtil.d(TAG, "isTopTabFocus");
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().setQrFloatViewStatus();
        }
    }

    @Override
    public void changeTabPos(int pos) {
        if (mTabView != null) {
            mTabView.scrollTabToCenter(pos);
            mTabView.changeTabPos(pos);
        }
    }

    @Override
    public void showStayDialog(StrategyDialogInfo dialogInfo) {
        if (dialogInfo == null) {
            return;
        }
        if (mCurrentTabPos != dialogInfo.tabPosition) {
            return;
        }
        JuUriRequest request = new JuUriRequest(getContext(), "RightsUI",
                "/marketCoupon");
        String uuid = RightsUtils.getPaymentUUID();
        request.putExtra("COUPON_QRCODE_ID", uuid);
        request.putExtra("newStyle", isNew);
        request.putExtra("strategyDialogInfo", dialogInfo);
        request.putExtra("payEntryParams", mLogInfos);
        request.activityRequestCode(8);
        request.start();
    }

    @Override
    public String getParentResourceId() {
        return mResourceId;
    }

    @Override
    public long getTabChangeTime() {
        return mTabChangeTime;
    }

    @Override
    public void setTabChangeTime(long tabChangeTime) {
        mTabChangeTime = tabChangeTime;
    }

    /**
     * Reports a header click on the pool thread, copying page id, object and element fields from
     * the header LogInfo; a null LogInfo reports nothing.
     */
    private void reportHeaderClick(final LogInfo info, final String productCode) {
        if (!isValidContext()) {
            return;
        }
        if (info == null) {
            return;
        }
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Product product = LogReportManager.transformProductCode(productCode);
                SecondPageClickLogInfo clickLogInfo = new SecondPageClickLogInfo.Builder()
                        .curpagetype("1010")
                        .curpageid(info.getCurpageid())
                        .objecttype(info.getObjecttype())
                        .objectid(info.getObjectid())
                        .productcode(LogReportUtils.product2ProductCode(product))
                        .common_params(info.common_params)
                        .algid("-1")
                        .columnid("-1")
                        .component("-1")
                        .extra("-1")
                        .extracode("-1")
                        .original("-1")
                        .parentid("-1")
                        .parenttype("-1")
                        .posindex(LogStringUtils.strToInt("-1"))
                        .rowindex(LogStringUtils.strToInt("-1"))
                        .userpkg("-1")
                        .elementtype(info.elementType)
                        .elementView(mHeaderContainer, info.elementid, null)
                        .build();
                LogReporter.getInstance().report(clickLogInfo);
                LogReportManager.getInstance().report_202000(product, info, "-1", info.common_params);

            }
        });
    }

    @Override
    public void showMusicVipDialog(MusicVipInfoResp.MusicInfo musicInfo, String productCodeStr, String resourceId) {
        LogUtil.d(TAG, "showMusicVipDialog jumpToMusic is ", jumpToMusic);
        if (getActivity() == null || musicInfo == null || jumpToMusic) {
            return;
        }
        jumpToMusic = true;
        JuUriRequest request = new JuUriRequest(getActivity(), "RightsUI",
                "/musicReceive");
        request.putExtra("musicVipTitle", musicInfo.title);
        request.putExtra("musicVipSubTitle", musicInfo.subTitle);
        request.putExtra("musicVipDays", musicInfo.days);
        request.putExtra("productCode", productCodeStr);
        request.putExtra("resourceId", resourceId);
        request.activityRequestCode(7);
        request.start();
    }

    @Override
    public boolean headerCanFocus() {
        if (mHeaderContainer != null && mHeaderContainer.canHasFocus()) {
            return true;
        }
        return false;
    }

    /**
     * 记录账号弹框展示次数
     */
    private void updateDialogNum() {
        LogUtil.d(TAG, "updateDialogNum");
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                int num = RightsUtils.getIntValue(getContext(), "accountDialogNum", 0);
                num++;
                RightsUtils.setIntValue(getContext(), "accountDialogNum", num);
            }
        });
    }

    //挽留优惠券展示
    private void showStayCouponView(V2PackageResponse.ActivityInfo info) {
        if (info == null) {
            return;
        }
        loadBgUrl(info.couponBg);
        mCouponPrice.setText(String.valueOf(info.couponValue));
        String title = !TextUtils.isEmpty(info.couponBackDesc) ? info.couponBackDesc : "你有一张优惠券未使用";
        mCouponTitle.setText(title);
        mCouponContainer.setVisibility(View.VISIBLE);
        mCouponContainer.setClickable(true);
        mCouponView.setVisibility(View.VISIBLE);
        mCouponLongBtn.setVisibility(View.INVISIBLE);
        mCouponSubTitle.setVisibility(View.GONE);
        mCouponShortLeftBtn.setVisibility(View.VISIBLE);
        mCouponShortRightBtn.setVisibility(View.VISIBLE);
        long currentTime = SystemTimeBean.Helper.currentTimeSeconds();
        long endTime = info.countdownEndTime;
        // Remaining seconds: for example an end time of 1000 with a current time of 940 gives 60,
        // shown through timeConvert; zero or less hides the time.
        mCouponDelayTime = endTime - currentTime;
        long originalTime = TimeUpdateManager.getInstance().getOriginalTime();
        boolean isDelayLess = mCouponDelayTime <= 0;
        // Exposure is reported once, after the first layout pass, so it refers to a measured
        // on-screen view; the listener removes itself.
        mCouponShortRightBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mCouponLongBtn onGlobalLayout");
                mCouponShortRightBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RightsExposureHelper.exposureTrace(getActivity(), mCouponView, true);
            }
        });
        LogUtil.i(TAG, "showActivityCouponView mCouponDelayTime is ", mCouponDelayTime);
        String couponDelayTime = UnifiedForMatUtil.timeConvert(mCouponDelayTime);
        if (!isDelayLess) {
            if (!PaymentTools.isLowDevice()) {
                mCouponTime.setVisibility(View.VISIBLE);
                mCouponTime.setText(getResources().getString(R.string.rights_coupon_time_delay, couponDelayTime));
                if (mHandler.hasMessages(MSG_COUPON_TIME)) {
                    mHandler.removeMessages(MSG_COUPON_TIME);
                }
                // When this coupon's end time equals TimeUpdateManager's original time, that
                // manager drives the text through onChange(String); otherwise the local one-second
                // MSG_COUPON_TIME tick does.
                if (endTime != originalTime) {
                    mHandler.sendEmptyMessageDelayed(MSG_COUPON_TIME, 1000);
                } else {
                    TimeUpdateManager.getInstance().setDialogTimeListener(this);
                }
            } else {
                mCouponTime.setVisibility(View.GONE);
            }
        } else {
            mCouponTime.setVisibility(View.GONE);
        }
        mCouponShortLeftBtn.requestFocus();
    }

    /**
     * Preloads the marketing background into mCouponDrawable; an empty URL, a missing context or a
     * failed load leaves it null so the default drawable is used.
     */
    private void loadCouponBgUrl(final V2PackageResponse.PackageCouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }
        String couponBgUrl = couponInfo.background;
        if (TextUtils.isEmpty(couponBgUrl) || getContext() == null) {
            mCouponDrawable = null;
            return;
        }
        GlideUtils.loadImageWithTarget(getContext(), couponBgUrl, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                mCouponDrawable = resource;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mCouponDrawable = null;
            }
        });
    }

    /**
     * Sets the retention overlay background from the URL, falling back to the default coupon
     * drawable when the URL is empty, there is no context, or loading fails.
     */
    private void loadBgUrl(String couponBg) {
        if (TextUtils.isEmpty(couponBg) || getContext() == null) {
            mCouponView.setBackgroundResource(R.drawable.rights_package_coupon_bg);
            return;
        }
        GlideUtils.loadImageWithTarget(getContext(), couponBg, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                mCouponView.setBackground(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mCouponView.setBackgroundResource(R.drawable.rights_package_coupon_bg);
            }
        });
    }

    //营销优惠券展示
    private void showActivityCouponView(V2PackageResponse.PackageCouponInfo couponInfo, boolean isShowTime) {
        if (!isValidContext()) {
            return;
        }
        if (couponInfo == null) {
            return;
        }
        if (mCouponDrawable == null) {
            mCouponView.setBackgroundResource(R.drawable.rights_package_coupon_bg);
        } else {
            mCouponView.setBackground(mCouponDrawable);
        }
        mCouponView.setVisibility(View.VISIBLE);
        mCouponLongBtn.setVisibility(View.VISIBLE);
        mCouponShortLeftBtn.setVisibility(View.GONE);
        mCouponShortRightBtn.setVisibility(View.GONE);
        mCouponTime.setVisibility(View.VISIBLE);
        mCouponSubTitle.setVisibility(View.VISIBLE);
        mCouponSubTitle.setText(couponInfo.couponTips);
        mCouponTitle.setText(couponInfo.description);
        String couponValue = String.valueOf(couponInfo.couponValue);
        mCouponPrice.setText(couponValue);
        long currentTime = SystemTimeBean.Helper.currentTimeSeconds();
        long endTime = couponInfo.countdownEndTime;
        mCouponDelayTime = endTime - currentTime;
        boolean isDelayLess = mCouponDelayTime <= 0;
        mCouponLongBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mCouponLongBtn onGlobalLayout, mCouponView.getVisibility() ", mCouponView.getVisibility());
                mCouponLongBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RightsExposureHelper.exposureTrace(getActivity(), mCouponView, true);
            }
        });
        LogUtil.i(TAG, "showActivityCouponView mCouponDelayTime is ", mCouponDelayTime);
        String couponDelayTime = UnifiedForMatUtil.timeConvert(mCouponDelayTime);
        if (!isDelayLess) {
            if (!PaymentTools.isLowDevice()) {
                mCouponTime.setVisibility(View.VISIBLE);
                mCouponTime.setText(getResources().getString(R.string.rights_coupon_time_delay, couponDelayTime));
                //启动倒计时刷新
                if (mHandler.hasMessages(MSG_COUPON_TIME)) {
                    mHandler.removeMessages(MSG_COUPON_TIME);
                }
                mHandler.sendEmptyMessageDelayed(MSG_COUPON_TIME, 1000);
            } else {
                mCouponTime.setVisibility(View.GONE);
            }
        } else {
            mCouponTime.setVisibility(View.GONE);
        }
        mCouponContainer.setVisibility(View.VISIBLE);
        mCouponContainer.setClickable(true);
        mCouponLongBtn.requestFocus();
        buildPackageStayInfo("2");
    }

    /**
     * Reports a coupon button click to both pipelines; the given vipCode is written into the extra
     * field, and the retention buttons pass "-1".
     */
    private void reportCouponBtnClick(Product product, LogInfo logInfo, String vipCode, View view, String elementId) {
        if (logInfo != null) {
            SecondPageClickLogInfo clickLogInfo = new SecondPageClickLogInfo.Builder()
                    .curpagetype(logInfo.getCurpagetype())
                    .curpageid(logInfo.getCurpageid())
                    .objecttype(logInfo.getObjecttype())
                    .objectid(logInfo.getObjectid())
                    .parenttype(logInfo.getParenttype())
                    .parentid(logInfo.getParentid())
                    .common_params(logInfo.common_params)
                    .extra(vipCode)
                    .productcode(LogReportUtils.product2ProductCode(product))
                    .algid("-1")
                    .columnid("-1")
                    .component("-1")
                    .extracode("-1")
                    .original("-1")
                    .posindex(LogStringUtils.strToInt("-1"))
                    .rowindex(LogStringUtils.strToInt("-1"))
                    .userpkg("-1")
                    .elementtype("BUTTON")
                    .elementView(view, elementId, null)
                    .build();
            LogReporter.getInstance().report(clickLogInfo);
            LogReportManager.getInstance().report_202000(product, logInfo, vipCode);
        }
    }

    /**
     * Claims the marketing coupon: reports the click, closes the overlay and scrolls the list to
     * the coupon price, then flies the coupon card to the list in landscape or clears it at once
     * in portrait. isAnimStarted blocks re-entry while the flight runs.
     */
    private void startReceiveCoupon() {
        LogUtil.d(TAG, "startReceiveCoupon isAnimStarted is ", isAnimStarted);
        if (isAnimStarted) {
            return;
        }
        if (mPackageCouponInfo != null) {
            LogInfo viewTagLogInfo = getViewTagLogInfo(mCouponLongBtn);
            if (viewTagLogInfo != null) {
                // The value read here is the tag's extra, which getCouponMarketLogInfo set to the
                // coupon's gift id.
                String vipCode = viewTagLogInfo.getExtra();
                reportCouponBtnClick(getPackageProduct(mCouponShowProductCode), viewTagLogInfo, vipCode, mCouponLongBtn, "confirm_ele");
            }
        }
        // Hides the container and restores the child's page log; mCouponView itself stays visible
        // for the flight and is hidden by MSG_CLEAR_COUPON_ANIMATION.
        dismissCouponView();
        if (mTabView != null) {
            setUnSelectedView(mTabView.getCurrentPosition());
        }
        scrollToCouponPosition(1);
        if (isVertical) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_CLEAR_COUPON_ANIMATION);
            }
        } else {
            // The old style flies by the dimen_850/dimen_570 offsets; the new style moves left by
            // dimen_325 and down by calculateTransY, so the card lands on the coupon's price row.
            float tranX = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_850);
            float tranY = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_570);
            if (isNew) {
                tranX = -getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_325);
                tranY = calculateTransY();
            }
            PaymentUtil.setAnimation(0, 0, tranX, tranY,
                      1000, mCouponView, new Animation.AnimationListener() {
                          @Override
                          public void onAnimationStart(Animation animation) {
                              isAnimStarted = true;
                          }

                          @Override
                          public void onAnimationEnd(Animation animation) {
                              LogUtil.i(TAG, "onAnimationEnd");
                              if (mHandler != null) {
                                  mHandler.sendEmptyMessage(MSG_CLEAR_COUPON_ANIMATION);
                              }
                          }

                          @Override
                          public void onAnimationRepeat(Animation animation) {
                          }
                      });
        }

    }

    /**
     * Vertical offset to the coupon's price row, in dimen units. With three or fewer prices it is
     * 285 + 157·pos, e.g. pos 2 gives 599; with four or more it is 285 for pos 0, 405 for pos 1,
     * 619 for the last and 559 for any other. It returns 0 without an adapter, and the 285 base is
     * not applied when there is no current fragment.
     */
    private float calculateTransY() {
        if (mContentAdapter == null) {
            return 0;
        }
        UnifiedPackageFragment fragment = mContentAdapter.getCurrentFragment();
        float defaultY = 0;
        if (fragment != null) {
            int size = fragment.getPriceCount();
            int pos = fragment.getCouponPos();
            LogUtil.i(TAG, "size is ", size, "pos is ", pos);
            defaultY = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_285);
            float margin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_157);
            if (size <= 3) {
                defaultY = defaultY + margin * pos;
            } else if (size >= 4) {
                if (pos == 0) {
                    defaultY = defaultY;//不变
                } else if (pos == 1) {
                    defaultY = defaultY + getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_120);
                } else if (pos == size - 1) {
                    defaultY = defaultY + 2 * margin + getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_20);
                } else {
                    defaultY = defaultY + 2 * margin - getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_40);
                }
            }
        }
        return defaultY;
    }

    /**
     * Destroys every countdown manager and empties the map; clearPackageInfos and onDestroyView
     * rely on it.
     */
    private void removeTimeManager() {
        if (mTimeManager != null) {
            Collection<CouponTimeUpdateManager> managers = mTimeManager.values();
            for (CouponTimeUpdateManager manager : managers) {
                if (manager != null) {
                    manager.destroy();
                }
            }
            mTimeManager.clear();
        }
    }

    @Override
    public void onChange(String key, String productCode, String giftId, long stopTime, int tabPos, boolean isRealCoupon) {
        LogUtil.d(TAG, "couponTime onChange  resourceId is ", key, " productCode is ",
                productCode, "giftId is ", giftId, " tabPos is ", tabPos,
                " mCurrentTabPos is ", mCurrentTabPos, " isRealCoupon is ", isRealCoupon);
        if (tabPos == mCurrentTabPos) {
            reloadDataAfterCoupon(giftId, isRealCoupon);
        } else {
            if (mPackageInfos != null) {
                mPackageInfos.remove(tabPos);
            }
        }
    }

    @Override
    public void onChange(String time) {
        if (getContext() != null) {
            mCouponTime.setText(getResources().getString(R.string.rights_coupon_time_delay, time));
        }
    }

    /**
     * Closes the coupon overlay: hides loading, drops the coupon page log, reports the child's
     * page show again, ends the exposure and detaches the countdown listener.
     */
    private void dismissCouponView() {
        showLoadingDialog(false);
        mCouponShowLogInfo = null;
        reportPackagePageShow();
        RightsExposureHelper.exposureTrace(getActivity(), mCouponView, false);
        if (mCouponContainer != null) {
            mCouponContainer.setVisibility(View.GONE);
            TimeUpdateManager.getInstance().setDialogTimeListener(null);
        }
    }

    @Override
    public void setViewShakeEnable(View view, boolean enable) {
        if (mViewStatusListener != null) {
            LogUtil.d(TAG, "setViewShakeEnable");
            mViewStatusListener.setShakeEnable(view, enable);
        }
    }

    @Override
    public void resetLastView(boolean speedUp) {
        LogUtil.d(TAG, "resetLastView isFocusLeftMove is ", speedUp);
        if (mTabView != null) {
            mTabView.resetLastView(speedUp);
        }
    }

    @Override
    public void resetTouchViewStatus(int tabPos) {
        LogUtil.d(TAG, "resetTouchViewStatus focusPos is ", tabPos);
        if (mTabView != null) {
            mTabView.resetTouchViewStatus(tabPos);
        }
    }

    @Override
    public void nearHolderFocus(int tabPos, boolean hasFocus) {
        if (mTabView != null) {
            mTabView.nearHolderFocus(tabPos, hasFocus);
        }
    }

    private void setScrollMargin() {
        if (mTabView != null) {
            mTabView.setScrollMargin();
        }
    }

    /**
     * Looks up every view from the inflated layout, then wires the click, key and focus listeners
     * and initializes the pager; the coupon buttons get hover support for pointer input.
     */
    private void initView() {
        mFocusHome = mRootView.findViewById(R.id.package_focus_home);
        mContainer = mRootView.findViewById(R.id.package_page_bg);
        mTabContainer = mRootView.findViewById(R.id.package_tab_list_container);
        mViewPager = mRootView.findViewById(R.id.package_content_view);
        mHeaderLogContainer = mRootView.findViewById((R.id.header_info_container));
        mHeaderContainer = mRootView.findViewById(R.id.user_info_view);
        mCouponContainer = mRootView.findViewById(R.id.package_coupon_container_bg);
        mCouponView = mRootView.findViewById(R.id.package_coupon_view);
        mCouponTitle = mRootView.findViewById(R.id.package_coupon_title);
        mCouponPrice = mRootView.findViewById(R.id.package_coupon_price);
        mCouponTime = mRootView.findViewById(R.id.package_coupon_time);
        mCouponLongBtn = mRootView.findViewById(R.id.package_coupon_btn);
        mCouponShortLeftBtn = mRootView.findViewById(R.id.package_coupon_short_btn_left);
        mCouponShortRightBtn = mRootView.findViewById(R.id.package_coupon_short_btn_right);
        JuHoverHelper.bindHoverEventOnView(getContext(), mCouponLongBtn);
        JuHoverHelper.bindHoverEventOnView(getContext(), mCouponShortLeftBtn);
        JuHoverHelper.bindHoverEventOnView(getContext(), mCouponShortRightBtn);
        mCouponSubTitle = mRootView.findViewById(R.id.package_coupon_subtitle);
        mImgLogo = mRootView.findViewById(R.id.license_icon);
        mImgFloatBg = mRootView.findViewById(R.id.package_float_page_bg);
        initListener();
        initFocusListener();
        mViewPager.init(getContext());
    }

    /**
     * Keeps focus inside the coupon overlay: the long button shakes on all four directions, the
     * left short button lets only RIGHT through to its neighbour, and the right short button lets
     * only LEFT through.
     */
    private void initKeyListener() {
        mCouponLongBtn.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    ViewUtils.beginShakeVerAnimation(view);
                    return true;
                }
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ViewUtils.beginShakeHorAnimaiton(view);
                    return true;
                }
                return false;
            }
        });
        mCouponShortLeftBtn.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    ViewUtils.beginShakeVerAnimation(v);
                    return true;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    ViewUtils.beginShakeHorAnimaiton(v);
                    return true;
                }
                return false;
            }
        });
        mCouponShortRightBtn.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    ViewUtils.beginShakeVerAnimation(v);
                    return true;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ViewUtils.beginShakeHorAnimaiton(v);
                    return true;
                }
                return false;
            }
        });
    }

    private void initListener() {
        mCouponLongBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReceiveCoupon();
            }
        });
        // The "use" action scrolls to retention price type 2 and reports the click; the overlay is
        // hidden and the price selected 100 ms later, after the scroll has been requested.
        mCouponShortLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToCouponPosition(2);
                LogInfo logInfo = getViewTagLogInfo(mCouponShortLeftBtn);
                if (logInfo != null) {
                    String vipCode = "-1";
                    reportCouponBtnClick(getPackageProduct(mCouponShowProductCode), logInfo, vipCode, mCouponShortLeftBtn, "cashier_stay_ele");
                }
                mCouponShowLogInfo = null;
                reportPackagePageShow();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideCouponView();
                        selectCouponPrice(2);
                    }
                }, 100);
            }
        });
        // The "refuse" action reports the click and closes the activity.
        mCouponShortRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogInfo logInfo = getViewTagLogInfo(mCouponShortRightBtn);
                if (logInfo != null) {
                    String vipCode = "-1";
                    reportCouponBtnClick(getPackageProduct(mCouponShowProductCode), logInfo, vipCode, mCouponShortRightBtn, "cashier_exit_ele");
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        initKeyListener();
    }

    /**
     * Maps a product code to a log Product, with "42" always forced to LIVETV whatever the generic
     * mapping returns.
     */
    private Product getPackageProduct(String productCode) {
        Product product = LogReportManager.transformProductCode(productCode);
        //产品编码42对应直播
        if ("42".equals(productCode)) {
            product = Product.LIVETV;
        }
        return product;
    }

    /**
     * Focused coupon buttons are scaled up, the short ones to 1.1 and the long one to 1.05, and
     * return to 1.0 when focus leaves.
     */
    private void initFocusListener() {
        mCouponShortLeftBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v, hasFocus, 1.1f, 1.0f);
            }
        });
        mCouponShortRightBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v, hasFocus, 1.1f, 1.0f);
            }
        });
        mCouponLongBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v, hasFocus, 1.05f, 1.0f);
            }
        });
    }


    /**
     * Runs from MSG_LOAD_UI_CONTENT after the first response: the adapter starts with the launch
     * tab only (mPackageTabDetailInfos) and gets log context before updateTabs creates pages; then
     * the header learns its listener.
     */
    private void initContent() {
        if (!isValidContext()) {
            return;
        }
        mContentAdapter = new PackageContentPageAdapter(getChildFragmentManager(), this, isVertical);
        mContentAdapter.setLogInfos(mLogInfos, mShowTs, isNew);
        mViewPager.setAdapter(mContentAdapter);
        mContentAdapter.setSrcPackageName(mResourcePackageName);
        mContentAdapter.setPageLogInfo(mPrel1Page, mEntryPageInfo, mCorePageInfo);
        mContentAdapter.updateTabs(mPackageTabDetailInfos);
        mHeaderContainer.setUserListener(this, isVertical);
    }

    /**
     * Header entry log: the object id is "我的" when logged in and "登录" otherwise, with element id
     * "account_in_ele".
     */
    private LogInfo getHeaderLogInfo(String resourceId, String vipCode) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("1010");
        logInfo.setCurpageid(resourceId);
        logInfo.setObjecttype("9900");
        boolean isHiLogin = RightsAccountApi.getInstance().isHiLogin();
        if (isHiLogin) {
            logInfo.setObjectid("我的");
        } else {
            logInfo.setObjectid("登录");
        }
        logInfo.common_params = getButtonCommonParams(vipCode);
        logInfo.elementid = "account_in_ele";
        logInfo.elementType = "SECOND_PAGE";
        return logInfo;
    }

    /**
     * Builds the tab view once: the new style uses TabRelativeLayout with top offsets 126 and 263,
     * the old style a PackageFocusRecyclerView of 1242×174 with left margin 86 and offsets 138 and
     * 285. Later calls only re-init it with the count type; it needs isAdded for getResources.
     */
    private void initTabUi(int countType) {
        if (!isAdded()) {
            LogUtil.w(TAG, "initTabUi, fragment is not added.");
            return;
        }
        if (mTabView == null) {
            mTabContainer.removeAllViews();

            if (isNew) {
                //新样式
                int offsetY = getResources().getDimensionPixelOffset(R.dimen.dimen_126);
                initViewGroupLayoutParam(mTabContainer, offsetY);
                int offsetViewPagerY = getResources().getDimensionPixelOffset(R.dimen.dimen_263);
                initViewGroupLayoutParam(mViewPager, offsetViewPagerY);
                TabRelativeLayout newTabContainer = new TabRelativeLayout(getContext());
                mTabView = newTabContainer;
                mTabContainer.addView(newTabContainer);
            } else {
                //旧版本
                int offsetY = getResources().getDimensionPixelOffset(R.dimen.dimen_138);
                initViewGroupLayoutParam(mTabContainer, offsetY);
                int offsetViewPagerY = getResources().getDimensionPixelOffset(R.dimen.dimen_285);
                initViewGroupLayoutParam(mViewPager, offsetViewPagerY);
                PackageFocusRecyclerView newTabContainer = new PackageFocusRecyclerView(getContext());
                int width = getResources().getDimensionPixelOffset(R.dimen.dimen_1242);
                int height = getResources().getDimensionPixelOffset(R.dimen.dimen_174);
                //旧样式设置左边距
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_86);
                mTabContainer.addView(newTabContainer, params);
                mTabView = newTabContainer;
            }
            mTabView.setDrawOrderListener(this);
        }
        mTabView.init(this, countType, mLogInfos, isNew);
    }

    /**
     * The container's layout params must be MarginLayoutParams, otherwise the cast throws.
     */
    private void initViewGroupLayoutParam(ViewGroup container, int offsetY) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        params.topMargin = offsetY;
        container.setLayoutParams(params);
    }

    /**
     * Wraps the entry parameter as {"payEntryParams": value}, plus "fromHalfScreen":"1" when
     * applicable; an empty parameter makes mLogInfos "". getDataFromTile may call it again with
     * serialized tile log info, replacing the first value.
     */
    private void initLogInfo(String payEntryParam) {
        if (!TextUtils.isEmpty(payEntryParam)) {
            JSONObject logObject = new JSONObject();
            try {
                logObject.put("payEntryParams", payEntryParam);
                if (isFromHalfScreen) {
                    logObject.put("fromHalfScreen", "1");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mLogInfos = logObject.toString();
        } else {
            mLogInfos = "";
        }
    }

    @Override
    public void onUserClick(LogInfo logInfo, String productCode) {
        LogUtil.d(TAG, "onUserClick");
        if (!isValidContext()) {
            return;
        }
        if (logInfo != null) {
            boolean isLogin = RightsAccountApi.getInstance().isHiLogin();
            if (!isLogin) {
                if (mLoginStatusListener != null) {
                    RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
                }
            } else {
                mCustomerId = getCustomerId();
            }
            reportHeaderClick(logInfo, productCode);
        }
    }

    /**
     * Reads the launch arguments, fills gaps from tile data, normalizes the product and ids,
     * builds the first tab info, then sends the retention request before the package request and
     * loads the logo.
     */
    public void initData() {
        mCreateTime = SystemClock.elapsedRealtime(); // 套餐页初始化时间
        mVipCode = mBundle.getString("package_vip_id");
        mResourceId = mBundle.getString("vipId");
        mProductCode = mBundle.getString("productCode", "");
        mResourceType = mBundle.getString("resource", "1");
        mBroadcastText = mBundle.getString("broadcastText", "");
        isFromHalfScreen = mBundle.getBoolean("fromHalfScreen", false);
        mMediaVipList = mBundle.getString("mediaVipList", "");
        initLogInfo(mBundle.getString("payEntryParams", ""));
        String logMediaType = mBundle.getString("logMediaType");
        String logMediaId = mBundle.getString("logMediaId");
        String logOriginal = mBundle.getString("logOriginal");
        String logSourceType = mBundle.getString("logSourceType", "0");
        mLicense = LicenseManager.getLicense();
        getDataFromTile();
        LogUtil.d(TAG, "Loginfo is ", mLogInfos);
        // A product code still empty after the tile lookup defaults to "1".
        if (TextUtils.isEmpty(mProductCode)) {
            mProductCode = "1";
        }
        //教育
        if ("2".equals(mProductCode) ||
                "21".equals(mProductCode) ||
                "31".equals(mProductCode)) {
            // For these product codes one id fills the other: vipCode "v9" with no resourceId
            // gives resourceId "v9"; vipCode "-1" with resourceId "55" gives vipCode "55"; any
            // other combination is only logged. The resource type is then forced to "3".
            if (!TextUtils.isEmpty(mVipCode) && !"-1".equals(mVipCode) && TextUtils.isEmpty(mResourceId)) {
                //无资源ID时从vipCode获取
                mResourceId = mVipCode;
            } else if ((TextUtils.isEmpty(mVipCode) || "-1".equals(mVipCode)) && !TextUtils.isEmpty(mResourceId) && !"0".equals(mResourceId)) {
                mVipCode = mResourceId;
            } else {
                LogUtil.i(TAG, "edu vipCode and resourceId is error");
            }
            mResourceType = "3";
        }
        // Product 42 fetches the province id on the pool thread ahead of time.
        if ("42".equals(mProductCode)) {
            RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    // 提前获取省份ID
                    PaymentTools.getProvinceId();
                }
            });
        }
        mPrel1Page = mBundle.getString("prel1page");
        mEntryPageInfo = mBundle.getString("entry_page_info");
        mCorePageInfo = mBundle.getString("core_page_info");
        mResourcePackageName = mBundle.getString("resourcePackageName");
        String superAppParamStr = mBundle.getString("superAppParam");
        String interMediaId = PackageTools.getValueFromJson(superAppParamStr, "interMediaId");
        LogUtil.i(TAG, "mProductCode is ", mProductCode, " mVipCode is ", mVipCode, " mResourceId is ", mResourceId,
                " mResourceType is ", mResourceType, " mediaVipList is ", mMediaVipList, " interMediaId is ", interMediaId);
        // The only tab info until updateTabInfo delivers the full list; initContent hands this
        // single-entry list to the adapter.
        V2PackageResponse.PackageTabDetailInfo info = new V2PackageResponse.PackageTabDetailInfo();
        info.vipCode = mVipCode;
        info.productCode = mProductCode;
        info.resourceId = mResourceId;
        info.resourceType = mResourceType;
        info.logMediaType = logMediaType;
        info.logMediaId = logMediaId;
        info.logOriginal = logOriginal;
        info.logSourceType = logSourceType;
        info.mediaVipList = mMediaVipList;
        info.interMediaId = interMediaId;
        mPackageTabDetailInfos.add(info);
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        // The retention request goes first; its callback reaches the child only if the adapter
        // already exists, otherwise the result waits in mPackageStayInfo.
        loadPackageStayInfo();
        requestVipData(true);
        loadLogoImg();
    }


    /**
     * The default logo is chosen before the scene config is checked, so a missing config still
     * leaves a fallback for buildLogoFailedAction.
     */
    private void initLicenseIcon() {
        getDefaultLogo();
        StaticSceneResp.PageParams.LogoConfig  sceneLogoConfig = PaymentTools.getSceneLogoConfig();
        if (sceneLogoConfig == null) {
            return;
        }
        if ("wasutv".equals(mLicense)) { // 华数
            mLogoUrl = sceneLogoConfig.logoHuasuTV;
        } else if ("icntv".equals(mLicense)) {
            mLogoUrl = sceneLogoConfig.logoCNTV;
        } else if ("mangotv".equals(mLicense)) {
            mLogoUrl = sceneLogoConfig.logoMango;
        } else {
            mLogoUrl = sceneLogoConfig.logoJHK;
        }
        LogUtil.d(TAG, "logoUrl = ", mLogoUrl);
    }

    /**
     * Zero means no fallback image, and buildLogoFailedAction then hides the logo.
     */
    private void getDefaultLogo() {
        if ("wasutv".equals(mLicense)) { // 华数
            mDefaultLogo = R.drawable.rights_wasu_logo;
        } else if ("icntv".equals(mLicense)) { // CNTV
            mDefaultLogo = R.drawable.rights_cntv_logo;
        } else if ("mangotv".equals(mLicense)) { // 芒果
            mDefaultLogo = R.drawable.rights_mango_logo;
        } else {
            mDefaultLogo = 0;
        }
    }

    /**
     * Bundle values win; tile data only fills an empty vipCode, resourceId and productCode, and a
     * resourceId of "0" is also replaced by the tile id. Tile log info replaces mLogInfos only
     * when it has an eventcode. An exception leaves whatever was set before it.
     */
    private void getDataFromTile() {
        TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(mBundle);
        if (tileShowBean != null) {
            try {
                if (tileShowBean.getVipInfo() != null) {
                    if (TextUtils.isEmpty(mVipCode)) {
                        mVipCode = tileShowBean.getVipInfo().getPackageVipId();
                    }
                    if (TextUtils.isEmpty(mResourceId)) {
                        mResourceId = String.valueOf(tileShowBean.getVipInfo().getVipId());
                    }
                }
                if (TextUtils.isEmpty(mResourceId) || "0".equals(mResourceId)) {
                    mResourceId = String.valueOf(tileShowBean.getId());
                }
                mLogInfo = tileShowBean.getLogInfo();
                mTypeCode = tileShowBean.getTypeCode();
                if (TextUtils.isEmpty(mProductCode)) {
                    mProductCode = tileShowBean.getProductCode();
                }
                if (mLogInfo != null && !TextUtils.isEmpty(mLogInfo.eventcode)) {
                    String logInfoJson = JsonUtil.serialize(mLogInfo);
                    if (!TextUtils.isEmpty(logInfoJson)) {
                        initLogInfo(logInfoJson);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Drops cached responses and countdowns, resets rotate flags only when asked (and only on the
     * first reset), then lets the current child reload for the new login state.
     */
    private void refreshAllTab(boolean needFocus, boolean needRotate) {
            clearPackageInfos();
            if (needRotate) {
                resetPackageRotate();
            }
            if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
                mContentAdapter.getCurrentFragment().refreshPackageDataForLogin(needFocus, needRotate);
            }
    }

    private void registerLoginNoLoginListener() {
        if (!RightsAccountApi.getInstance().isHiLogin()) {
            registerLoginListener();
        }
    }


    // 注册登录的回调
    private void registerLoginListener() {
        if (mLoginStatusListener != null) {
            RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
        }
        RightsAccountApi.getInstance().register(mLoginStatusListener);
    }

    /**
     * intervalType 2, 3 or 4 restores the list at the returned focus position and price, 0
     * restores the animation and auto float, and any other value, including a missing extra (-1),
     * restores the animation and QR image.
     */
    private void dealCounponRecResult(Intent data) {
        if (data != null) {
            int code = data.getIntExtra("intervalType", -1);
            int focusPos = data.getIntExtra("strategyFocusPos", 0);
            String accountLgpdata = data.getStringExtra("lgpData");
            int salePrice = data.getIntExtra("retainSalePrice", 0);
            boolean isTimer = data.getBooleanExtra("showAutoPayRule", false);
            if (mTabView != null) {
                setUnSelectedView(mTabView.getCurrentPosition());
            }
            if (isWelfare(code)) {
                reSetListPos(focusPos, accountLgpdata, salePrice, isTimer);
            } else if (code == 0) {
                reSetAnimAndAutoFloat();
            } else {
                reSetAnimAndQrImg();
            }
        }
    }

    /**
     * The host reads this for page logs: the coupon's log while the overlay shows, otherwise the
     * current child's, or null before pages exist.
     */
    public PageShowLogInfo getPageShowLogInfo() {
        if (mCouponShowLogInfo != null) {
            return mCouponShowLogInfo;
        } else {
            if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
                return mContentAdapter.getCurrentFragment().getPageShowLogInfo();
            }
        }
        return null;
    }

    //请求套包数据
    private void requestVipData(boolean isHeaderParam) {
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_SHOW_LOADING, 500);
        String regionCode = "";
        if (RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class) != null) {
            DynamicParamResp dynamic = RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class).getInfo();
            if (dynamic != null && dynamic.param != null) {
                regionCode = dynamic.param.regionCode;
            }
        }
        PackageVipParam param = new PackageVipParam(mProductCode, mResourceType, mResourceId, mVipCode);
        param.packageVersionType = PackageTools.PKG_VS_TYPE;
        param.regionCode = regionCode;
        param.sid = RightsUtils.getPaymentUUID();
        param.bigDataUniqueId = PackageTools.getFullPackageUniqueId();
        if (!TextUtils.isEmpty(mMediaVipList)) {
            param.mediaVipList = mMediaVipList;
        }
        mPackageVipBean.setAddHeaderParam(isHeaderParam);
        mPackageVipBean.request2(param, new AbsRequestBean.ICallback<V2PackageResponse>() {
            @Override
            public void onSuccess(V2PackageResponse response) {
                if (response != null) {
                    // For example showButtonV771 = 1 with three tabs still ends with isNew false,
                    // because more than two tabs forces the old layout.
                    isNew = response.showButtonV771 == 1;
                    List<V2PackageResponse.PackageTabDetailInfo> infos = response.getPackgeTabInfo();
                    if (infos == null || infos.size() == 0) {
                        hasTab = false;
                    } else {
                        hasTab = true;
                        if (infos.size() > 2) {
                            isNew = false;
                        }
                    }

                    // Cached at position 0 so the first child page reads this response instead of
                    // requesting again.
                    mPackageInfos.put(0, response);
                    //如果成功，无需显示loading框
                    removeDelayLoadingMsg();
                    mHandler.sendEmptyMessage(MSG_LOAD_UI_CONTENT);
                } else {
                    removeDelayLoadingMsg();
                    mHandler.sendEmptyMessage(MSG_SHOW_ERROR_VIEW);
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception error) {
                String errorStr = error != null ? error.getMessage() : "network is error";
                // Failures report the exception with code "038", and reportPageFailedLog sends the
                // failed page show only once per fragment.
                reportPackageGetFail("038", errorStr);
                reportPageFailedLog();
                //如果失败，直接显示错误页
                removeDelayLoadingMsg();
                mHandler.sendEmptyMessage(MSG_SHOW_ERROR_VIEW);
            }
        });
    }

    private void removeDelayLoadingMsg() {
        if (mHandler.hasMessages(MSG_DELAY_SHOW_LOADING)) {
            mHandler.removeMessages(MSG_DELAY_SHOW_LOADING);
        }
    }


    //请求挽留信息
    private void loadPackageStayInfo() {
        // An empty vipCode becomes "0" here, and since this runs before requestVipData, the
        // package request also sends "0". A failed request is ignored.
        LogUtil.d(TAG, "loadPackageStayInfo");
        if (TextUtils.isEmpty(mVipCode)) {
            mVipCode = "0";
        }
        PackageRetainParam param = new PackageRetainParam(mProductCode, mResourceType, mResourceId, mVipCode);
        param.packageVersionType = PackageTools.PKG_VS_TYPE;
        if (!TextUtils.isEmpty(mMediaVipList)) {
            param.mediaVipList = mMediaVipList;
        }
        mRetainBean.request2(param, new AbsRequestBean.ICallback<UnifiedPackageStayInfo>() {
            @Override
            public void onSuccess(UnifiedPackageStayInfo unifiedPackageStayInfo) {
                if (unifiedPackageStayInfo != null) {
                    mPackageStayInfo = unifiedPackageStayInfo;
                    if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
                        mContentAdapter.getCurrentFragment().loadPackageStayInfo(true);
                    }
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception error) {
            }
        });
    }

    @Override
    public void reportPackageGetFail(String errorCode, String msg) {
        if (!isValidContext()) {
            return;
        }
        RightsReportManager.reportException("081", errorCode, msg);
    }

    @Override
    public UnifiedPackageStayInfo getFirstPackageStayInfo() {
        return mPackageStayInfo;
    }

    /**
     * One manager per key resourceId_productCode_giftId, e.g. "r1_1_g5"; a second call for the
     * same coupon reloads the end time instead of creating another manager.
     */
    @Override
    public void startCouponCountDown(String resourceId, String productCode, String giftId, long stopTime, int tabPos, boolean isRealCoupon) {
        String key = resourceId + "_" + productCode + "_" + giftId;
        CouponTimeUpdateManager manager = mTimeManager.get(key);
        if (manager == null) {
            manager = new CouponTimeUpdateManager();
            manager.init(resourceId, productCode, giftId, stopTime, this, tabPos, isRealCoupon, mResRefresh);
            mTimeManager.put(key, manager);
        } else {
            manager.reLoadTime(stopTime, isRealCoupon, mResRefresh);
        }
    }

    @Override
    public void removeTimeManager(String oldStrategyId, String productCode) {
        String key = oldStrategyId + "_" + productCode;
        if (mTimeManager != null) {
            Set<String> keys = mTimeManager.keySet();
            for (String currentKey : keys) {
                if (TextUtils.isEmpty(currentKey)) {
                    continue;
                }
                if (currentKey.contains(key)) {
                    CouponTimeUpdateManager manager = mTimeManager.get(currentKey);
                    if (manager != null) {
                        manager.destroy();
                    }
                }
            }
        }
    }

    @Override
    public void tabScrollToCenter(int tabPos) {
        if (mTabView != null) {
            mTabView.scrollTabToCenter(tabPos);
        }
    }

    /**
     * Passing true moves focus to the placeholder view; passing false only makes it unfocusable.
     */
    @Override
    public void focusHome(boolean canFocus) {
        if (canFocus) {
            mFocusHome.setFocusable(true);
            mFocusHome.requestFocus();
        } else {
            mFocusHome.setFocusable(false);
        }
    }

    /**
     * Sends a failed page show (eventresult "0") with the time since the view was created;
     * hasReportFailed limits it to one per fragment.
     */
    private void reportPageFailedLog() {
        if (hasReportFailed) {
            LogUtil.d(TAG, "reportPageFailedLog hasReport");
            return;
        }
        long showTime = SystemClock.elapsedRealtime();
        hasReportFailed = true;
        String lgParam = getCommonParams();
        Map<String, String> exMap = new HashMap<>();
        if (TextUtils.isEmpty(mProductCode)) {
            mProductCode = "1";
        }
        exMap.put("productcode", mProductCode);
        Product product = getPackageProduct(mProductCode);
        PageShowLogInfo pageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype("1010")
                .curpageid(mResourceId)//资源id
                .showduration(showTime - mEnterTime)
                .eventresult("0")
                .qrcodeid(RightsUtils.getPaymentUUID())
                .common_params(lgParam)
                .productcode(LogReportUtils.product2ProductCode(product))
                .userpkg("-1")
                .parentid("-1")
                .timeticks("-1")
                .vsessionid("-1")
                .extra("-1")
                .component("-1")
                .parenttype("-1")
                .status("-1")
                .pageActivity(getActivity(), exMap)
                .build();

        LogReporter.getInstance().report(pageShowLogInfo);
        LogReportManager.getInstance().report_200002(product,
                "1010", mResourceId, showTime - mEnterTime, "0",
                "-1", "-1", -1, "-1",
                "-1", RightsUtils.getPaymentUUID(), lgParam, "-1");
    }

    /**
     * Like getButtonCommonParams but without qrcodeid and using mVipCode; returns "" if the JSON
     * cannot be built.
     */
    private String getCommonParams() {
        String lgParam = "";
        try {
            JSONObject logJson;
            if (!TextUtils.isEmpty(mLogInfos)) {
                logJson = new JSONObject(mLogInfos);
            } else {
                logJson = new JSONObject();
            }
            logJson.put("cashierForm", PackageTools.getPackageCashierForm(isNew));
            logJson.put("vipCode", mVipCode);
            lgParam = logJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lgParam;
    }

    /**
     * True only while both the context and the activity exist; every dialog and report path checks
     * it first because callbacks can arrive after the fragment is detached.
     */
    private boolean isValidContext() {
        boolean isValidContext = (getContext() != null && getActivity() != null);
        if (!isValidContext) {
            LogUtil.e(TAG, "getContext is null");
            return false;
        }
        return true;
    }

    /**
     * A tab keyword resets the tab strip and, when the strip lacks focus, clears the selected
     * price card, yet still returns false; any other keyword clears the tab selection and returns
     * the child's answer.
     */
    public boolean respondScreenKeyword(VoiceMessage msg, Handler handler) {
        if (msg == null || TextUtils.isEmpty(msg.getmKeyword())) {
            return false;
        }
        String keyword = msg.getmKeyword();
        LogUtil.d(TAG, "respondScreenKeyword keyword is ", keyword);
        if (mVoiceTabKey.contains(keyword)) {
            resetLastView(true);
            if (mTabView != null && !mTabView.getView().hasFocus()) {
                LogUtil.d(TAG, "respondScreenKeyword tabList has no focus");
                setPriceListUnSelectedCard();
            }
        } else {
            if (mTabView != null && mTabView.getView().hasFocus()) {
                setUnSelectedView(mTabView.getCurrentPosition());
            }
            if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
                if (mContentAdapter.getCurrentFragment().respondScreenKeyword(msg, handler)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setPriceListUnSelectedCard() {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().setUnSelectedCard();
        }
    }

    //注册会员兑卡广播
    private void initReceiver() {
        LogUtil.i("initReceiver");
        if (!isValidContext()) {
            return;
        }
        mReceiver = new MemberCardReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ju.main.cardexchange.com.fenmevik.tv.vod");
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public View getTabListSelectedView() {
        if (mTabView != null) {
            return mTabView.getTabListSelectedView();
        }
        LogUtil.d(TAG, "getTabListSelectedView, return null.");
        return null;
    }

    @Override
    public V2PackageResponse getPackageResponse(int pos) {
        V2PackageResponse data = mPackageInfos.get(pos);
        return data;
    }

    @Override
    public void updatePackageRotate(int pos, boolean isRotate) {
        mPackageRotate.put(pos, isRotate);
    }

    @Override
    public boolean getPackageRotate(int pos) {
        Boolean data = mPackageRotate.get(pos);
        if (data != null) {
            return data;
        }
        return false;
    }

    @Override
    public void clearPackageInfos() {
        if (mPackageInfos != null) {
            mPackageInfos.clear();
        }
        removeTimeManager();
    }

    @Override
    public void tabChange(int pos, boolean needFocus) {
        LogUtil.d(TAG, "tabChange pos is ", pos, " needFocus is ", needFocus);
        mCurrentTabPos = pos;
        mListNeedFocus = needFocus;
        if (mHandler.hasMessages(MSG_UPDATE_HEADER)) {
            mHandler.removeMessages(MSG_UPDATE_HEADER);
        }
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HEADER, 1000);
        if (pos < mContentAdapter.getCount()) {
            try {
                // 低性能设备不做平滑滚动
                boolean smoothScroll = DeviceCompatibilityHelper.getsInstance().getDevicePerformance()
                        != DeviceCompatibilityHelper.DevicePerformance.low;
                mViewPager.setCurrentItem(pos, smoothScroll);
            } catch (Exception e) {
                LogUtil.e(TAG, "not catched exception occurs");
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean listNeedFocus() {
        return mListNeedFocus;
    }

    @Override
    public void resetListFocusTag(boolean listNeedFocus) {
        mListNeedFocus = listNeedFocus;
    }

    @Override
    public void unRegisterLoginListener() {
        boolean isHiLogin = RightsAccountApi.getInstance().isHiLogin();
        if (!isHiLogin) {
            if (mLoginStatusListener != null) {
                RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
            }
        }
    }

    /**
     * A one-shot login listener: it unregisters itself on any notification. Code 1 shows a pending
     * price-diff message at once, hides loading and refreshes all tabs with focus and rotation.
     * Callbacks arrive on mHandler's main thread.
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {

        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity secret, int code) {
            LogUtil.d(TAG, "customerLoginStatusNotifyChange type is ", code);
            if (mLoginStatusListener != null) {
                RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
            }
            if (code == 1) {
                if (mHandler.hasMessages(MSG_PRICE_DIFF)) {
                    LogUtil.d(TAG, "has login ,can show toast");
                    mHandler.removeMessages(MSG_PRICE_DIFF);
                    mHandler.sendEmptyMessage(MSG_PRICE_DIFF);
                }
                showLoadingDialog(false);
                refreshAllTab(true, true);
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };


    /**
     * One-shot rights listener armed by MemberCardReceiver: it removes itself and refreshes all
     * tabs without moving focus or resetting rotation.
     */
    private IRightsChangeListener mRightsChangeListener = new IRightsChangeListener() {
        @Override
        public void onChange() {
            unRegisterRightsListener();
            refreshAllTab(false, false);
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * On the card-exchange action, any previous rights listener is removed before the new
     * registration, so at most one stays attached.
     */
    private class MemberCardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i(TAG, "received action = ", action);
            // 会员兑卡广播
            if ("com.ju.main.cardexchange.com.fenmevik.tv.vod".equals(action)) {
                unRegisterRightsListener();
                LogUtil.d(TAG, "register rights listener");
                RightsAssistantUtil.getInstance().registerRightsChangeListener(mRightsChangeListener);
            }
        }
    }

    private void unRegisterRightsListener() {
        if (mRightsChangeListener != null) {
            RightsAssistantUtil.getInstance().unregisterRightsChangeListener(mRightsChangeListener);
        }
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        mHeaderContainer.unRegisterListener();
        mHeaderContainer.unRegisterRightsListener();
        removeTimeManager();
        RightsUtils.setPollingSid(null);
        TimeUpdateManager.getInstance().destroy();
        if (mLoginStatusListener != null) {
            RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
        }
        if (mReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unRegisterRightsListener();
        if (mPackageUiDialog != null && mPackageUiDialog.isShowing()) {
            mPackageUiDialog.safeDismiss();
        }
        if (mContentAdapter != null) {
            mContentAdapter.destroy();
        }
        super.onDestroyView();

        LogUtil.i(TAG, "onDestroyView()");
    }

    /**
     * intervalType values 2, 3 and 4 take the list-position branch of dealCounponRecResult.
     */
    private boolean isWelfare(int code) {
        return code == 3
               || code == 2
               || code == 4;
    }

    @Override
    public void scrollToTab(int pos, boolean speedUp) {
        LogUtil.d(TAG, "scrollToTab pos is ", pos);
        resetLastView(speedUp);
        setScrollMargin();
        View newView = getTabView(pos);
        if (mTabView != null) {
            mTabView.tabFocus(newView, pos, false);
        }
        scrollTabToCenter(pos);
        setUnSelectedView(pos);
    }

    private View getTabView(int pos) {
        View newView = null;
        if (mTabView != null) {
            newView = mTabView.getTabView(pos);
        } else {
            LogUtil.d(TAG, "getTabView, tabView is null.");
        }
        return newView;
    }

    private void scrollTabToCenter(int pos) {
        if (mTabView != null) {
            mTabView.scrollTabToCenter(pos);
        }
    }

    private void setUnSelectedView(int pos) {
        if (mTabView != null) {
            mTabView.setUnSelectedView(pos);
        }
    }

    /**
     * Real coupon: refresh mode 1 reloads coupon prices, any other mode reloads by gift id.
     * Non-real coupon: only mode 1 reloads prices, otherwise nothing happens.
     */
    private void reloadDataAfterCoupon(String giftId, boolean isRealCoupon) {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            if (isRealCoupon) {
                if (mResRefresh == 1) {
                    mContentAdapter.getCurrentFragment().reLoadDataForCouponPrice();
                } else {
                    mContentAdapter.getCurrentFragment().reLoadDataForRealCoupon(giftId);
                }
            } else {
                if (mResRefresh == 1) {
                    mContentAdapter.getCurrentFragment().reLoadDataForCouponPrice();
                }
            }
        }
    }

    @Override
    public void updatePackageInfo(int pos, V2PackageResponse data) {
        mPackageInfos.put(pos, data);
    }

    @Override
    public void updateTabInfo(List<V2PackageResponse.PackageTabDetailInfo> tabInfos, int packageRefreshMethod) {
        LogUtil.d(TAG, "updateTabInfo");
        mResRefresh = packageRefreshMethod;
        if (tabInfos != null && tabInfos.size() > 0) {
            int size = tabInfos.size();
            int countType = getTabCountType(size);
            LogUtil.d(TAG, "updateTabInfo size is ", size, " tabUiType is ", countType);
            initTabUi(countType);
            if (mTabView != null) {
                mTabView.getView().setVisibility(View.VISIBLE);
            }
            buildTabVoiceKey(tabInfos);
            if (mTabView != null) {
                mTabView.setTitleData(tabInfos);
            }
            mContentAdapter.updateTabs(tabInfos);
            mPackageRotate.clear();
            mPackageRotate.put(0, false);
            for (int i = 1; i < tabInfos.size(); i++) {
                mPackageRotate.put(i, true);
            }
        } else {
            mHeaderContainer.setVisibility(View.GONE);
            if (mTabView != null) {
                mTabView.getView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * New style: 1 tab → 4, 2 → 5, 3 or more → 6. Old style: fewer than 3 → 1, exactly 3 → 2, more
     * → 3.
     */
    private int getTabCountType(int size) {
        int countType;
        if (isNew) {
            if (size == 1) {
                countType = 4;
            } else if (size == 2) {
                countType = 5;
            } else if (size == 3) {
                countType = 6;
            } else {
                LogUtil.d(TAG, "getTabCountType, unexpected size:", size);
                countType = 6;
            }
        } else {
            if (size < 3) {
                countType = 1;
            } else if (size == 3) {
                countType = 2;
            } else {
                countType = 3;
            }
        }
        return countType;
    }

    /**
     * On the first call only, marks every tab the tab view holds as rotating; without a tab view
     * the map is simply cleared.
     */
    private void resetPackageRotate() {
        if (isFirstLogin) {
            isFirstLogin = false;
            mPackageRotate.clear();
            if (mTabView != null) {
                for (int i = 0; i < mTabView.getItemCount(); i++) {
                    mPackageRotate.put(i, true);
                }
            }
        }
    }

    /**
     * Appends each titled tab's title and subtitle to the voice keywords and attaches a tab click
     * log; tabs without a title are skipped, and repeated calls append again.
     */
    private void buildTabVoiceKey(List<V2PackageResponse.PackageTabDetailInfo> tabInfos) {
        if (tabInfos == null || tabInfos.size() <= 0) {
            return;
        }
        for (int i = 0; i < tabInfos.size(); i++) {
            V2PackageResponse.PackageTabDetailInfo info = tabInfos.get(i);
            if (info == null || TextUtils.isEmpty(info.resourceTitle)) {
                continue;
            }
            mVoiceTabKey.add(info.resourceTitle);
            mVoiceTabKey.add(info.subTitle);
            info.logInfo = getTabLogInfo(info);
        }
    }

    /**
     * Tab click log with object type "989728" and element id "cashier_tab_ele"; a null info leaves
     * the ids empty and the common params unset.
     */
    private LogInfo getTabLogInfo(V2PackageResponse.PackageTabDetailInfo info) {
        String resourceId = "";
        if (info != null) {
            resourceId = info.resourceId;
        }
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("1010");
        logInfo.setCurpageid(resourceId);
        logInfo.setObjecttype("989728");
        logInfo.setObjectid(resourceId);
        logInfo.elementid = "cashier_tab_ele";
        logInfo.elementType = "BUTTON";
        if (info != null) {
            logInfo.common_params = getButtonCommonParams(info.vipCode);
        }
        return logInfo;
    }

    // 音乐未在播放时进行语音播报
    public void getLastMusicEvent() {
        IMusicApi api = RightsModuleTools.getInstance().getMusicApi();
        if (api != null) {
            MusicStatusEvent event = api.getLastMusicHistory();
            if (event == null || event.mStatus != 1) {
                SpeechHelper.speechTextInIfly(getContext(), mBroadcastText);
            } else {
                LogUtil.i(TAG, "event.mStatus = MusicStatusEvent.STATUS_PLAYING");
            }
        } else {
            SpeechHelper.speechTextInIfly(getContext(), mBroadcastText);
        }
    }

    private void reportPackagePageShow() {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().reportTabChangeShowInfo();
        }
    }

    /**
     * Payment-success events are passed to the current child together with whether a music jump is
     * pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void packageVipChange(VipMsgReceiveBus msg) {
        LogUtil.i(TAG, "packageVipChange jumpToMusic is ", jumpToMusic);
        if (msg != null) {
            if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
                mContentAdapter.getCurrentFragment().showMsgPaySuccess(msg, jumpToMusic);
            }
        }
    }

    /**
     * When logged out, the toast is delayed 5 seconds; the delayed message checks login again, and
     * a login notification posts it at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void packagePriceDiff(PriceDiffBus msg) {
        LogUtil.i(TAG, "packagePriceDiff");
        mPriceDiffBus = msg;
        if (msg != null) {
            if (mHandler.hasMessages(MSG_PRICE_DIFF)) {
                mHandler.removeMessages(MSG_PRICE_DIFF);
            }
            boolean isHiLogin = RightsAccountApi.getInstance().isHiLogin();
            if (!isHiLogin) {
                LogUtil.d(TAG, "packagePriceDiff is anoy wait 5 seonds");
                mHandler.sendEmptyMessageDelayed(MSG_PRICE_DIFF, 5000);
            } else {
                showPriceDiffToast(msg);
            }
        }
    }

    /**
     * Focus moves to the placeholder before the child scrolls, so it is not left on a view that
     * the scroll recycles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void couponRecClick(CouponRecBus msg) {
        LogUtil.i(TAG, "couponRecClick");
        if (msg != null) {
            mFocusHome.setFocusable(true);
            mFocusHome.requestFocus();
            if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
                mContentAdapter.getCurrentFragment().scrollToPos(msg.pos);
            }
        }
    }

    private void showPriceDiffToast(PriceDiffBus msg) {
        if (msg != null) {
            if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
                mContentAdapter.getCurrentFragment().showPriceDiffToast(msg);
            }
        }
    }

    /**
     * Bound to the main looper, so network callbacks that post here update views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_HEADER:
                    updateCurrentPageInfo();
                    break;
                // End of the coupon flight: selects price type 1, then clears and hides the card
                // and allows the next claim.
                case MSG_CLEAR_COUPON_ANIMATION:
                    selectCouponPrice(1);
                    mCouponView.clearAnimation();
                    mCouponView.setVisibility(View.GONE);
                    isAnimStarted = false;
                    break;
                case MSG_COUPON_TIME:
                    updateCouponView();
                    break;
                case MSG_SHOW_COUPON_VIEW:
                    MsgShowCouponView();
                    break;
                case MSG_PRICE_DIFF:
                    if (mPriceDiffBus != null && RightsAccountApi.getInstance().isHiLogin()) {
                        showPriceDiffToast(mPriceDiffBus);
                    }
                    break;
                case MSG_BG_UPDATE:
                    loadPackageBg();
                    break;
                case MSG_LOADING_DELAY:
                    showLoadingDialog(true);
                    break;
                case MSG_SHOW_ERROR_VIEW:
                    if (getContext() != null) {
                        showErrorView(getContext().getResources().getString(R.string.rights_text_data_error), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestVipData(false);
                            }
                        }, null, mProductCode);
                    }
                    break;
                case MSG_LOAD_UI_CONTENT:
                    showLoadingDialog(false);
                    initContent();
                    break;
                case MSG_DELAY_SHOW_LOADING:
                    showLoadingDialog(true);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * One tick per second: 3 left becomes 2 and the text is redrawn. When it reaches 0 or
     * timeConvert returns empty, the coupon is claimed automatically. Ticks stop being scheduled
     * once the card is no longer visible.
     */
    private void updateCouponView() {
        LogUtil.d(TAG, "msg mCouponDelayTime is ", mCouponDelayTime);
        if (!isValidContext()) {
            return;
        }
        mCouponDelayTime -= 1;
        if (mCouponDelayTime == 0) {
            startReceiveCoupon();
            return;
        }
        if (mCouponView.getVisibility() == View.VISIBLE) {
            String couponDelayTime = UnifiedForMatUtil.timeConvert(mCouponDelayTime);
            if (TextUtils.isEmpty(couponDelayTime)) {
                startReceiveCoupon();
            } else {
                mCouponTime.setText(getResources().getString(R.string.rights_coupon_time_delay, couponDelayTime));
                mHandler.sendEmptyMessageDelayed(MSG_COUPON_TIME, 1000);
            }
        }
    }


    /**
     * Ends the key-swallowing window, clears tab and price selections, and shows the marketing
     * card with the stored coupon.
     */
    private void MsgShowCouponView() {
        isShowCoupon = false;
        if (mTabView != null) {
            if (mTabView.getView().hasFocus()) {
                setUnSelectedView(mTabView.getCurrentPosition());
            }
        }
        showActivityCouponView(mPackageCouponInfo, isShowTime);
        setPriceListUnSelectedCard();
    }

    /**
     * Exposure map for the coupon, tagged with the coupon activity's page name.
     */
    private Map<String, String> getCouponPageIdMap(Map<String, String> exMap) {
        return RightsExposureHelper.getExposureExMap("MarketingCouponActivity", exMap);
    }

    /**
     * Exposure map for this page, with productcode defaulting to "1" when empty.
     */
    private Map<String, String> getCurrentPageIdMap(String productCode) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("productcode", TextUtils.isEmpty(productCode) ? "1" : productCode);
        return RightsExposureHelper.getExposureExMap("PackageSelectionActivity", dataMap);
    }

    @Override
    public void updateHeader(int pos, PackageHeaderInfo headerInfo) {
        LogUtil.d(TAG, "updateHeader tabPos is ", pos);
        if (mHandler.hasMessages(MSG_UPDATE_HEADER)) {
            mHandler.removeMessages(MSG_UPDATE_HEADER);
        }
        mHeaderContainer.initListener();
        if (mCurrentTabPos == pos) {
            RightsExposureHelper.exposureTrace(getActivity(), mHeaderLogContainer, false);
            mHeaderLogContainer.setReporterProductCode(headerInfo.productCode);
            Map<String, String> exMap = getCurrentPageIdMap(headerInfo.productCode);
            mHeaderLogContainer.setExtendMap(exMap);

            LogInfo logInfo = getHeaderLogInfo(headerInfo.resourceId, headerInfo.vipCode);
            mHeaderContainer.updateHeaderInfo(headerInfo, logInfo);
            RightsExposureHelper.setViewLogTag(mHeaderContainer, logInfo, headerInfo.productCode, mShowTs);
            RightsExposureHelper.exposureTrace(getActivity(), mHeaderLogContainer, true);
        }
        if ((mImgLogo.getVisibility() == View.GONE)) {
            mImgLogo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The license decides the URL and fallback first; an empty URL, a missing context, a null
     * resource or a failed load all end in the fallback drawable, or in hiding the logo.
     */
    private void loadLogoImg() {
        initLicenseIcon();
        if (TextUtils.isEmpty(mLogoUrl) || getContext() == null) {
            buildLogoFailedAction();
            return;
        }

        GlideUtils.loadImageWithTarget(getContext(), mLogoUrl, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                if (resource != null) {
                    mImgLogo.setImageDrawable(resource);
                } else {
                    buildLogoFailedAction();
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                buildLogoFailedAction();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private void buildLogoFailedAction() {
        if (mDefaultLogo == 0) {
            mImgLogo.setVisibility(View.GONE);
        } else {
            mImgLogo.setImageResource(mDefaultLogo);
        }
    }


    @Override
    public void focusToTab(int direction) {
        if (mTabView != null && mTabView.focusToTab()) {
            setPriceListUnSelectedCard();
        } else {
            if (direction == View.FOCUS_DOWN) {
                if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
                    mContentAdapter.getCurrentFragment().TabToListFocus();
                }
            } else if (direction == View.FOCUS_UP) {
                if (headerCanFocus()) {
                    mHeaderContainer.requestFocus(direction);
                    setPriceListUnSelectedCard();
                }
            }
        }
    }

    @Override
    public void onHoverBack() {
        if (mContentAdapter != null && mContentAdapter.getCurrentFragment() != null) {
            mContentAdapter.getCurrentFragment().hoverBackToList();
        }
    }
}
