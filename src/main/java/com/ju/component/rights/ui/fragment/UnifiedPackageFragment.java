/*
 * Shows one package tab of a membership checkout screen: a vertical price list, up to five action
 * buttons, a QR payment panel and an inline error panel. The host calls setTabData before the view
 * exists. onStart then either asks the presenter to load the tab or, when the host already caches
 * a response for it, only refreshes the UI and restarts payment polling. The presenter reports
 * back through the view callbacks, and the price adapter reports focus, clicks and keys through
 * IPriceKeyListener. Shared state includes mCurrentPricePos, the banner flag that moves the first
 * price to index 1, per-customer pay and retain records, and isKeyLock.
 */
package com.ju.component.rights.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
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
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.account.api.listen.IBindInfoChangeListener;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.activity.PackagePaySuccessActivity;
import com.ju.component.rights.ui.adapter.PackagePriceAdapter;
import com.ju.component.rights.ui.api.IFloatClickListener;
import com.ju.component.rights.ui.api.IPackagePageActionListener;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.contract.IPackageVipBaseContract;
import com.ju.component.rights.ui.contract.IPackageVipContract;
import com.ju.component.rights.ui.entity.PackageHeaderInfo;
import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.entity.StrategyDialogInfo;
import com.ju.component.rights.ui.entity.UnifiedPackageStayInfo;
import com.ju.component.rights.ui.entity.UnifiedPackageStayInfo.RetainStrategies;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.entity.V2PackageResponse.ActivityInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse.PackageBtnInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse.PackageCouponInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse.PackageTabDetailInfo;
import com.ju.component.rights.ui.eventbus.PriceDiffBus;
import com.ju.component.rights.ui.eventbus.VipMsgReceiveBus;
import com.ju.component.rights.ui.exposure.RightsExposureContainerLinearLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureJuButton;
import com.ju.component.rights.ui.holder.PriceBaseHolder;
import com.ju.component.rights.ui.listtools.FocusLinearLayoutManager;
import com.ju.component.rights.ui.listtools.ListItemDecoration;
import com.ju.component.rights.ui.listtools.ListNewItemDecoration;
import com.ju.component.rights.ui.presenter.PackageVipPresenter;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.ui.tools.TestManager;
import com.ju.component.rights.ui.tools.TimeUpdateManager;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.ui.view.PackageRightView;
import com.ju.component.rights.ui.view.RightsExposureRecyclerView;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.homepage.entity.TabRefreshEvent;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.loginfo.juui_unifiedapp.ElementFocusOnLogInfo;
import com.ju.loginfo.juui_unifiedapp.OrderPaymentSucceedLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageInOutDurationLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.scene.MusicVipInfoResp;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uilib.button.FocusButton;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.sdk.SDKManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as the presenter's view, the price adapter's key listener, the click and
 * focus listener for its five buttons, and the QR panel's float click listener. Events from all of
 * these sources therefore read and write the same fields below.
 */
public class UnifiedPackageFragment extends BaseFragment<IPackageVipBaseContract.IPackageVipPresenter> implements IPackageVipContract.IPackageVipView, View.OnClickListener, PackagePriceAdapter.IPriceKeyListener, View.OnFocusChangeListener, IFloatClickListener {
    private static final String TAG = "UnifiedPackageFragment2";
    /**
     * Set once the buttonType 3 button has been clicked. From then on setBtnStatus keeps that
     * button's second drawable hidden, whatever receive status later responses carry.
     */
    private boolean goldenVipBtnClick;
    /**
     * True only when the response's autoPayRuleShowAgain is 1 and the value stored under
     * mAutoSwitchKey is above zero. While true, priceItemClick does not open the big auto-pay
     * card.
     */
    private boolean isAutoFloatSwitchOff;
    private RightsExposureContainerLinearLayout mBtnContainer;
    private IPackagePageActionListener mActionListener;
    /**
     * Copy of response.autoPayRuleShowAgain taken in dealAutoSwitchStatus. showStayDialog reads it
     * again on a worker thread to decide whether the retain dialog may show the auto-pay rule.
     */
    private int mAutoPaySwitch;
    private PackageTabDetailInfo mTabDetailInfo;
    private RightsExposureRecyclerView mPriceList;
    private PackagePriceAdapter mPriceAdapter;
    private FocusLinearLayoutManager mPriceLayoutManager;
    private int mDataCount;
    /**
     * Adapter index of the price item that last took focus. updateView resets it to 0 and
     * priceItemChange updates it, and most focus, QR and coupon methods compare their positions
     * against it.
     */
    private int mCurrentPricePos;
    /**
     * Index into mBtns of the button that shows the buttonType 3 entry, or -1 before any such
     * entry is laid out. Every read checks it against the bounds of mBtns first.
     */
    private int mGoldenBtnPos = -1;
    private String mSrcPackageName;
    private TextView mCashTxt;
    private ImageView mDescImg;
    private String mShowTs;
    private PackageHeaderInfo mHeaderInfo;
    /**
     * Titles of the buttons currently shown. updateBtnView rebuilds the list and
     * respondScreenKeyword matches voice keywords against it.
     */
    private ArrayList<String> mVoiceBtnKey = new ArrayList<>();
    private String mLogInfos;
    private Animation mTranslateUpAnimation;
    private String mVipCode;
    private String mResourceId;
    /**
     * Price position whose coupon marker stays visible when mCouponCutFlag is 1. Only
     * reSetCouponUi writes it, and only with a positive position, so 0 means no position is
     * pinned.
     */
    private int mStayCouponPos;
    /**
     * Taken from the response. With 0, isCouponShow reports a coupon for every item; with 1, only
     * mStayCouponPos gets one.
     */
    private int mCouponCutFlag;
    private PageShowLogInfo.Builder mPageShowLogInfoBuilder;
    /**
     * Set when a view is created, so the first onStart after that loads or refreshes the tab and
     * clears it. Later onStart calls only restart the scan animation and polling.
     */
    private boolean resetData;
    /**
     * Time in seconds when the view was created. onDestroyView adds the elapsed seconds to
     * mPageDuration, so repeated view creations add up.
     */
    private long mStartDuration;
    private String mResourceType;
    /**
     * Position that a retain flow moved focus to, or -1. When focus arrives there, priceItemChange
     * asks for the QR in mode 2 with mStayLgpData and then clears both fields.
     */
    private int mStayPricePos = -1;
    private String mStayLgpData;
    /**
     * The five buttons in order. setBtnStatus always draws the last of n entries on index 4
     * (mBtn5), so index 4 holds the rightmost entry whenever any buttons are shown.
     */
    private List<RightsExposureJuButton> mBtns = new ArrayList<>();
    private String mLogMediaType;
    private String mLogMediaId;
    private String mLogOriginal;
    private String mLogSourceType;
    private View mRootView;
    private PackageRightView mQrContainer;
    private ImageView mQrScanImg;
    private TextView mRecordNumber;
    /**
     * Set by updatePayPlatform. While true, the QR panel and scan animation stay off and a price
     * click goes through login and order creation instead of opening the auto-pay card.
     */
    private boolean isPayToWasu;
    /**
     * True for the tab the host opened first. On that tab's first updateView no QR request is made
     * here and the flag is cleared; showErrorView also routes errors to the host while it is still
     * true on tab 0.
     */
    private boolean isFirst;
    private int mTabPosition;
    /**
     * Only reSetAnimAndQrImg sets this; it is then passed to the QR panel in updateView and
     * updateRightView.
     */
    private boolean isAutoSecondSwitch;
    private PackageCouponInfo mPackageCouponInfo;
    private boolean isCouponReceive;
    private String mPrel1Page;
    /**
     * When true, adapter index 0 is a banner and the first price sits at index 1. That is why
     * several methods below pick position 1 instead of 0.
     */
    private boolean hasBanner;
    /**
     * Set when the old-style retain dialog's button is clicked. Together with hasPay, it makes
     * onDestroy post a refresh event.
     */
    private boolean isPointExchanged;
    /**
     * Market coupon result, copied into every new adapter that updateView builds so rebuilt items
     * keep the same state.
     */
    private boolean isMarketHasDisplay;
    private boolean marketCouponDone;
    private FocusButton mErrorTipBtn;
    private boolean isAutoPayStatus;
    private boolean hasReport;
    /**
     * Total page time in seconds across all view creations of this instance, reported once by
     * reportExitLog.
     */
    private long mPageDuration;
    private boolean hasBannerGoodsInfo;
    private RightsExposureJuButton mBtn1;
    private RightsExposureJuButton mBtn2;
    private RightsExposureJuButton mBtn3;
    private RightsExposureJuButton mBtn4;
    private RightsExposureJuButton mBtn5;
    /**
     * Starts true, so fragmentOnKeyEvent consumes every key-down, including back. It is cleared on
     * empty data, on error, on offline and on every market coupon outcome.
     */
    private boolean isKeyLock = true;
    /**
     * receiveStatus of the golden button at the moment it was clicked, or -1. onActivityResult for
     * request 1004 reloads the buttons when it is 0.
     */
    private int txReceivedStatus = -1;
    private JuPointControlHoverListener mJuPointControlHoverListener;
    private JuPointHoverControl mJuPointHoverControl;
    private RelativeLayout mErrorTipView;
    private int mTabSize;
    private String mEntryPageInfo;
    private boolean isVertical;
    private UnifiedPackageStayInfo mPackageStayInfo;
    private String mFloatBgUrl;
    private LogInfo mFloatLogInfo;
    private String mVipDescBgUrl;
    private PageShowLogInfo mPageShowLogInfo;
    private long mActivityId;
    private boolean showCouponTime;
    private boolean isNew;
    private String mCorePageInfo;
    private String mProductCode;
    /**
     * Position (0 or 1) whose data fills the QR panel first. buildListFocusStatus sets it and
     * updateView reads it right after.
     */
    private int firstFocusPos;
    private String mBgUrl;
    private int mGoldenVipType;
    /**
     * Built in savePackageInfo from resource id and vip code. PackageTools stores 1 under this key
     * once the auto-pay float has been dismissed or confirmed, which later turns the float off.
     */
    private String mAutoSwitchKey;
    /**
     * Customer ids that have already seen a retain view in this instance. A second back press by
     * the same account then finishes the activity at once.
     */
    private List<String> mUserStayShowStatus = new ArrayList<>();
    /**
     * Customer ids that completed a payment in this instance. Keying by customer id lets an
     * account switch bring back the retain flows for the new account.
     */
    private List<String> mUserPayStatus = new ArrayList<>();
    private int mBtnSize;
    private String mStayBg;
    private String mVenderId;
    /**
     * Monotonic time at view creation. reportPageLog subtracts it to get the show duration in
     * milliseconds.
     */
    private long mEnterTime;
    /**
     * Cleared when the cached response carries no tab list. updateResponeData then picks the
     * no-tab background and drops the description image.
     */
    private boolean hasTab = true;
    private static final int MSG_QR_SCAN_ANIM = 1;
    private static final int MSG_RESET_UI = 2;
    private static final int MSG_REFRESH_DATA = 3;
    private long sTabChangeTime;
    /**
     * Bound to the main looper, so work posted from worker threads (showStayDialog) and from the
     * bind-info callbacks runs on the UI thread. Each message type is kept to at most one pending
     * copy by the remove calls before sending.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The sweep starts only when isPayToWasu is off, the layout is not vertical, no
                // auto-pay float is active and the QR float is hidden. Otherwise the message is
                // simply dropped until the next startDelayAnim.
                case MSG_QR_SCAN_ANIM:
                    boolean floatVisibile = mQrContainer.isFloatVisibile();
                    if (!isPayToWasu && !isVertical && !isAutoPayStatus && !floatVisibile) {
                        mQrScanImg.setVisibility(View.VISIBLE);
                        mQrScanImg.startAnimation(mTranslateUpAnimation);
                    }
                    break;
                // Sent when the sweep animation ends. It hides the line and queues the next sweep,
                // so the animation keeps looping until clearQrAnim removes both pending messages.
                case MSG_RESET_UI:
                    mQrScanImg.clearAnimation();
                    mQrScanImg.setVisibility(View.GONE);
                    startDelayAnim();
                    break;
                // arg1 carries the fee and arg2 the goods source id set by showPriceDiffToast.
                // They are passed to the presenter in the reverse order: id first, then fee.
                case MSG_REFRESH_DATA:
                    if (msg != null) {
                        int fee = msg.arg1;
                        int goodsSourceId = msg.arg2;
                        if (getPresenter() != null) {
                            getPresenter().dealPriceDiffAction(goodsSourceId, fee);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Registered only for the product codes that isKuGou accepts. A bind change of type "2012"
     * reloads the tab data; callbacks arrive on mHandler, which getCallbackHandler returns.
     */
    private IBindInfoChangeListener mBindInfoChangeListener = new IBindInfoChangeListener() {
        @Override
        public void onBindChange(String bindType) {
            LogUtil.i(TAG, "onBindChange = ", bindType);
            if (TextUtils.equals(bindType, "2012") && getPresenter() != null) {
                getPresenter().initVipData(false);
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    @Override
    protected IPackageVipBaseContract.IPackageVipPresenter createPresenter(Context context) {
        LogUtil.d(TAG, "createPresenter");
        // The presenter gets this fragment as its view, and every later presenter call below goes
        // through getPresenter(), which may return null.
        return new PackageVipPresenter(context, this);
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
     * Must run before onCreateView and onStart, because both read the ids and flags stored here.
     * tabDetailInfo must not be null, since its fields are read directly. savePackageInfo later
     * overwrites mResourceId and mVipCode with values from the response.
     */
    public void setTabData(final PackageTabDetailInfo tabDetailInfo, int position,
                           IPackagePageActionListener actionListener, boolean isFirst, String srcPackageName,
                           int tabSize, boolean isVertical, String prel1Page, String entryPageInfo,
                           String logInfos, String showTs, boolean isNew, String corePageInfo) {
        mSrcPackageName = srcPackageName;
        mLogInfos = logInfos;
        mShowTs = showTs;
        this.isFirst = isFirst;
        mActionListener = actionListener;
        mTabDetailInfo = tabDetailInfo;
        mTabPosition = position;
        mTabSize = tabSize;
        mProductCode = tabDetailInfo.productCode;
        mVipCode = tabDetailInfo.vipCode;
        mResourceId = tabDetailInfo.resourceId;
        mResourceType = tabDetailInfo.resourceType;
        mLogMediaType = tabDetailInfo.logMediaType;
        mLogMediaId = tabDetailInfo.logMediaId;
        mLogOriginal = tabDetailInfo.logOriginal;
        mLogSourceType = tabDetailInfo.logSourceType;
        this.isVertical = isVertical;
        mPrel1Page = prel1Page;
        mEntryPageInfo = entryPageInfo;
        mCorePageInfo = corePageInfo;
        this.isNew = isNew;
        LogUtil.d(TAG, " mProductCode is ", mProductCode, " mVipCode is ", mVipCode, " mResourceId is ", mResourceId,
                " mResourceType is ", mResourceType, " mLogMediaType is ", mLogMediaType, " mLogMediaId is ", mLogMediaId,
                " mLogOriginal is ", mLogOriginal, " mLogOriginal is ", mLogOriginal, " isVertical is ", isVertical,
                " isNew is ", isNew);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView() isNew:", isNew);
        // A vertical tab takes the portrait layout even when isNew is set; isNew only picks the
        // new layout for horizontal tabs.
        int layoutId = R.layout.rights_fragment_package_content;
        if (isVertical) {
            layoutId = R.layout.rights_fragment_package_content_port;
        } else if (isNew) {
            layoutId = R.layout.rights_fragment_new_package_content;
        }
        mRootView = inflater.inflate(layoutId, container, false);
        // Starting point for the page duration that onDestroyView adds up.
        mStartDuration = SystemTimeBean.Helper.currentTimeSeconds();
        long currentTimeMillis = System.currentTimeMillis();
        // The resource id plus the creation time in milliseconds gives each created root view its
        // own tag.
        mRootView.setTag(mResourceId + currentTimeMillis);
        mBtnContainer = mRootView.findViewById(R.id.package_btn_container);
        mPriceList = mRootView.findViewById(R.id.package_price_list);
        // Hover control on the list is switched off here; initHoverListener later gives the list
        // its own JuPointHoverControl when point control is supported.
        mPriceList.setHoverControlAbility(false);
        mDescImg = mRootView.findViewById(R.id.package_rights_desc_img);
        mQrContainer = mRootView.findViewById(R.id.package_right_view);
        mQrContainer.init(isNew);
        mQrContainer.setFloatClickListener(this);
        mQrScanImg = mRootView.findViewById(R.id.scan_img);
        mRecordNumber = mRootView.findViewById(R.id.package_record_number);
        mCashTxt = mRootView.findViewById(R.id.package_cash_txt);
        mErrorTipView = mRootView.findViewById(R.id.package_fragment_error_container);
        mErrorTipBtn = mRootView.findViewById(R.id.package_fragment_retry_btn);
        mErrorTipBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mErrorTipView.setVisibility(View.GONE);
                        if (getPresenter() != null) {
                            getPresenter().initVipData(false);
                        }
                    }
                });
        JuHoverHelper.bindHoverEventOnView(getContext(), mErrorTipBtn);
        mBtn1 = mRootView.findViewById(R.id.package_btn_1);
        if (Build.VERSION.SDK_INT > 23) {
            mBtn1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mBtn2 = mRootView.findViewById(R.id.package_btn_2);
        if (Build.VERSION.SDK_INT > 23) {
            mBtn2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mBtn3 = mRootView.findViewById(R.id.package_btn_3);
        if (Build.VERSION.SDK_INT > 23) {
            mBtn3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mBtn4 = mRootView.findViewById(R.id.package_btn_4);
        if (Build.VERSION.SDK_INT > 23) {
            mBtn4.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mBtn5 = mRootView.findViewById(R.id.package_btn_5);
        if (Build.VERSION.SDK_INT > 23) {
            mBtn5.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Default button state: first drawable visible, second hidden. setBtnStatus may show the
        // second drawable on the golden entry only.
        mBtn1.setDrawableVisible(View.VISIBLE, View.GONE);
        mBtn2.setDrawableVisible(View.VISIBLE, View.GONE);
        mBtn3.setDrawableVisible(View.VISIBLE, View.GONE);
        mBtn4.setDrawableVisible(View.VISIBLE, View.GONE);
        mBtn5.setDrawableVisible(View.VISIBLE, View.GONE);
        // The list is cleared first because the view can be created again on the same instance.
        // Without clearing, the list would grow past five entries.
        mBtns.clear();
        mBtns.add(mBtn1);
        mBtns.add(mBtn2);
        mBtns.add(mBtn3);
        mBtns.add(mBtn4);
        mBtns.add(mBtn5);
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
        mBtn4.setOnClickListener(this);
        mBtn5.setOnClickListener(this);
        mBtn1.setOnFocusChangeListener(this);
        mBtn2.setOnFocusChangeListener(this);
        mBtn3.setOnFocusChangeListener(this);
        mBtn4.setOnFocusChangeListener(this);
        mBtn5.setOnFocusChangeListener(this);
        // Both init calls need the button and retry-button fields assigned above, so they cannot
        // move earlier.
        initHoverListener();
        initKeyListener();
        if (isNew) {
            mPriceList.addItemDecoration(new ListNewItemDecoration());
        } else {
            mPriceList.addItemDecoration(new ListItemDecoration());
        }
        // initAnim builds the animation only once, so a recreated view reuses the same animation.
        initAnim();
        // Makes the next onStart load or refresh the data instead of only restarting the
        // animation.
        resetData = true;
        mEnterTime = SystemClock.elapsedRealtime();
        mBtnContainer.setReporterProductCode(mProductCode);
        // The QR panel's click log info names this resource as both parent and current page.
        LogInfo qrLogInfo = new LogInfo();
        qrLogInfo.setParentid(mResourceId);
        qrLogInfo.setExtra("-1");
        qrLogInfo.setParenttype("1010");
        qrLogInfo.setCurpageid(mResourceId);
        mQrContainer.setPageInfo(mProductCode, RightsUtils.getPaymentUUID());
        mQrContainer.setPackageLogInfo(qrLogInfo);
        mQrContainer.setExposureLogInfo("1010", mResourceId, mResourceId, mShowTs);
        // Built with mResourceId as it is now; savePackageInfo changing the id later does not
        // update this object.
        mFloatLogInfo = getFloatLogInfo();
        mQrContainer.setFloatLogInfo(mFloatLogInfo);
        // getCurrentPageIdMap sets mProductCode to "1" when it is empty, so the product code is
        // never empty by the time registerBindInfoListener checks it.
        Map<String, String> extendMap = getCurrentPageIdMap();
        mBtnContainer.setExtendMap(extendMap);
        mPriceList.setExtendMap(extendMap);
        mQrContainer.setPageIdExtendMap(extendMap);
        registerBindInfoListener();
        return mRootView;
    }

    /**
     * Does nothing unless point control is supported. The hover control is created once; while a
     * pointer hovers a button, any d-pad key-down is consumed and sends focus back to the current
     * price item through hoverBackToList.
     */
    private void initHoverListener() {
        if (PaymentUtil.supportPointControl()) {
            if (mJuPointHoverControl == null) {
                mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ||
                                event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                            hoverBackToList();
                            return true;
                        }
                        return false;
                    }
                }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
            }
            mJuPointControlHoverListener = new JuPointControlHoverListener(mJuPointHoverControl);
            JuHoverHelper.bindHoverEventOnView(getContext(), mBtn1, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(getContext(), mBtn2, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(getContext(), mBtn3, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(getContext(), mBtn4, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(getContext(), mBtn5, false, mJuPointControlHoverListener);
            mPriceList.setJuPointHoverControl(mJuPointHoverControl);
        }
    }

    private void registerBindInfoListener() {
        if (isKuGou()) {
            RightsAccountApi.getInstance().register(mBindInfoChangeListener);
        }
    }

    /**
     * Same two product codes as isMusicVip.
     */
    private boolean isKuGou() {
        return TextUtils.equals(mProductCode, "83") ||
                TextUtils.equals(mProductCode, "14");
    }

    /**
     * The target holder may not exist until the scroll has been laid out, so focus is requested
     * from a one-shot global layout listener that removes itself on the first callback.
     */
    public void hoverBackToList() {
        if (mPriceList != null) {
            mPriceList.scrollToPosition(mCurrentPricePos);
            mPriceList.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            LogUtil.d(TAG, "hoverBackToList onGlobalLayout");
                            if (mPriceList != null) {
                                mPriceList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            PriceBaseHolder holder = getCurrentPriceHolder(mCurrentPricePos);
                            if (holder != null && holder.itemView != null) {
                                holder.itemView.requestFocus();
                            }
                        }
                    });
        }
    }

    /**
     * The retry button sends focus up to the tabs. mBtn1 shakes and consumes left and down, and
     * mBtn5 shakes and consumes right, so focus cannot leave the button row at its ends. Key-up
     * events always pass through.
     */
    private void initKeyListener() {
        mErrorTipBtn.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    priceOnKey(true);
                    return true;
                }
                return false;
            }
        });
        mBtn1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    ViewUtils.beginShakeHorAnimaiton(v);
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    ViewUtils.beginShakeVerAnimation(v);
                    return true;
                }
                return false;
            }
        });
        mBtn5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ViewUtils.beginShakeHorAnimaiton(v);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult(), requestCode: ", requestCode, ", resultCode: ", resultCode);
        // The request codes match the launches in this class: 2 is the login page from
        // priceItemClick, 1004 the golden-vip page from localJump, and 1007 the pay-success page
        // from showPaySuccess.
        switch (requestCode) {
            case 2: // login
                if (resultCode == Activity.RESULT_OK) {
                    // After login, the received-coupon state is dropped and the data reloads with
                    // the host's rotate flag, which isPackageRotate consumes.
                    isCouponReceive = false;
                    if (getPresenter() != null) {
                        boolean packageRoate = isPackageRotate();
                        getPresenter().initVipData(false, false, packageRoate);
                    }
                }
                break;
            case 7:
                if (getPresenter() != null) {
                    getPresenter().initVipData(false, true);
                }
                break;
            case 1004: // golden vip page
                LogUtil.d(TAG, "onActivityResult(), mGoldenVipType:", mGoldenVipType, ", txReceivedStatus:", txReceivedStatus);
                // Buttons reload when the golden type has no receive status at all, or when the
                // button showed receiveStatus 0 at click time. With the default -1 and a type that
                // has a receive status, nothing reloads.
                if (!PaymentTools.hasGoldenRecStatus(mGoldenVipType) || (txReceivedStatus == 0)) {
                    if (getPresenter() != null) {
                        getPresenter().reloadBtnInfos();
                    }
                }
                break;
            case 1007: // pay success page
                // The activity result is marked successful first, then the tab reloads so it shows
                // the bought state.
                setPayResult();
                if (getPresenter() != null) {
                    getPresenter().initVipData(false);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Reads the host's rotate flag for this tab and clears it when it is set, so only the first
     * caller after it is raised gets true.
     */
    private boolean isPackageRotate() {
        boolean packageRotate = false;
        if (mActionListener != null) {
            packageRotate = mActionListener.getPackageRotate(mTabPosition);
            if (packageRotate) {
                mActionListener.updatePackageRotate(mTabPosition, false);
            }
        }
        return packageRotate;
    }

    @Override
    public boolean isViewVisible() {
        // The presenter uses this as its visibility test, so it is true exactly while the fragment
        // is resumed.
        boolean resumed = isResumed();
        LogUtil.d(TAG, "isResumed is ", resumed);
        return resumed;
    }

    /**
     * Nothing happens without a host listener. Both dialog buttons report a click with object type
     * 9900 and their own label, but only the first one restarts payment polling.
     */
    @Override
    public void showPollMaxTime(final String titleMsg, final String garbageMsg) {
        if (mActionListener != null) {
            mActionListener.showPollMaxTime(titleMsg, garbageMsg,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getPresenter() != null) {
                                getPresenter().restartPayPoll();
                            }
                            mActionListener.reportButtonClick("9900", view, titleMsg,
                                    mVipCode, mResourceId, mProductCode, "", new HashMap<>());
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mActionListener.reportButtonClick("9900", view, garbageMsg,
                                    mVipCode, mResourceId, mProductCode, "", new HashMap<>());
                        }
                    },
                    mProductCode);
        }
    }

    /**
     * Runs on the shared thread pool, so the click handler returns at once. The same log info
     * feeds both the element-view click event and report_202000; fields this page does not track
     * are sent as "-1".
     */
    private void reportButtonClick(final View view, final LogInfo logInfo) {
        if (!isValidContext()) {
            return;
        }
        if (logInfo == null) {
            return;
        }
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Product recordProduct = getPackageProduct();
                SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
                LogReporter.getInstance().report(builder.curpagetype(logInfo.getCurpagetype())
                        .curpageid(logInfo.getCurpageid())
                        .objecttype(logInfo.getObjecttype())
                        .objectid(logInfo.getObjectid())
                        .productcode(LogReportUtils.product2ProductCode(recordProduct))
                        .common_params(logInfo.common_params)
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
                        .elementtype(logInfo.elementType)
                        .elementView(view, logInfo.elementid, logInfo.extendViewMap).build());

                LogReportManager.getInstance().report_202000(recordProduct, logInfo, "-1", logInfo.common_params);
            }
        });
    }

    /**
     * True when the current customer id was recorded by showPaySuccess in this instance. An empty
     * or switched account gives false until that account pays here.
     */
    private boolean hasPay() {
        String customerId = RightsAccountApi.getInstance().getCustomerId();
        if (mUserPayStatus.contains(customerId)) {
            return true;
        }
        return false;
    }

    @Override
    public void showPaySuccess(Bundle extraBundle, String orderId, String sid) {
        if (!isValidContext()) {
            return;
        }
        if (extraBundle == null) {
            extraBundle = new Bundle();
        }
        // These three product codes identify the paid item by vip code with resource type "3"; all
        // others use the resource id with type "1".
        if ("2".equals(mProductCode) ||
                "21".equals(mProductCode) ||
                "31".equals(mProductCode)) {
            extraBundle.putString("resourceId", mVipCode);
            extraBundle.putString("resourceType", "3");
        } else {
            extraBundle.putString("resourceId", mResourceId);
            extraBundle.putString("resourceType", "1");
        }
        extraBundle.putBoolean("isVertical", isVertical);
        if (getContext() != null) {
            Product recordProduct = getPackageProduct();
            LogUtil.d(TAG, "log product is ", recordProduct);
            // extJson stays the empty string if building the JSON fails, and both reports still go
            // out.
            String extJson = "";
            JSONObject extJsonObject = new JSONObject();
            try {
                extJsonObject.put("curpagetype", mLogMediaType);
                extJsonObject.put("curpageid", mLogMediaId);
                extJson = extJsonObject.toString();
            } catch (JSONException e) {
                LogUtil.d(TAG, "e = ", e);
            }
            // An empty original value is replaced by "-1" and the field keeps that value for later
            // reports.
            if (TextUtils.isEmpty(mLogOriginal)) {
                mLogOriginal = "-1";
            }
            OrderPaymentSucceedLogInfo.Builder builder = new OrderPaymentSucceedLogInfo.Builder();
            builder.sourcetype(mLogSourceType);
            builder.original(mLogOriginal);
            LogReporter.getInstance().report(builder.sid(sid)
                    .extra(extJson)
                    .userpkg("-1")
                    .productcode(LogReportUtils.product2ProductCode(recordProduct))
                    .component("-1")
                    .build());

            LogReportManager.getInstance().report_206010(recordProduct, mLogSourceType, mLogOriginal, sid, extJson);
        }

        // The customer is recorded before the success page opens, so hasPay already holds when the
        // user comes back and presses back.
        String customerId = RightsAccountApi.getInstance().getCustomerId();
        if (!mUserPayStatus.contains(customerId)) {
            mUserPayStatus.add(customerId);
        }
        // Vertical tabs open the gift page through the router and other tabs open
        // PackagePaySuccessActivity. Both use request code 1007.
        if (isVertical) {
            JuUriRequest startRequest = new JuUriRequest(getActivity(),
                    "RightsUI",
                    "/oldVerticalGiftReceive");
            startRequest.putExtras(extraBundle);
            startRequest.activityRequestCode(1007);
            startRequest.start();
        } else {
            Intent intent = new Intent(getActivity(), PackagePaySuccessActivity.class);
            intent.putExtras(extraBundle);
            LogUtil.d(TAG, "showPaySuccess, bundle:", extraBundle);
            getActivity().startActivityForResult(intent, 1007);
        }
    }

    private boolean isMusicVip() {
        if (!TextUtils.isEmpty(mProductCode) &&
                (mProductCode.equals("83")
                        || mProductCode.equals("14"))) {
            return true;
        }
        return false;
    }


    /**
     * The toast shows only when the event matches the current customer, resource and vip code.
     * When fee and goods source id are both positive, a refresh follows 2 seconds later. Example:
     * fee 500, id 12 gives arg1 500, arg2 12 and dealPriceDiffAction(12, 500). A newer event
     * removes the pending refresh, so quick repeats lead to a single reload.
     */
    public void showPriceDiffToast(PriceDiffBus priceDiffBus) {

        LogUtil.d(TAG, "showPriceDiffToast");
        if (priceDiffBus == null) {
            return;
        }
        String resourceId = priceDiffBus.resourceId;
        String vipCode = priceDiffBus.vipCode;
        String customerId = priceDiffBus.customerId;
        boolean canShow = canShowPriceDiffToast(resourceId, vipCode, customerId);
        if (canShow) {
            String msg = priceDiffBus.diffTxt;
            int showTime = 3500;
            JuToast.showToast(getContext(), msg, showTime);
            int fee = priceDiffBus.fee;
            int goodsSourceId = priceDiffBus.goodsSourceId;
            LogUtil.d(TAG, "showPriceDiffToast fee is ", fee, " goodsSourceId is ", goodsSourceId);
            if (fee > 0 && goodsSourceId > 0) {
                if (mHandler.hasMessages(MSG_REFRESH_DATA)) {
                    mHandler.removeMessages(MSG_REFRESH_DATA);
                }
                Message msg1 = mHandler.obtainMessage(MSG_REFRESH_DATA);
                msg1.arg1 = fee;
                msg1.arg2 = goodsSourceId;
                mHandler.sendMessageDelayed(msg1, 2000);
            }
        }
    }

    /**
     * All three values must be non-empty, the customer must be the one logged in now, and the
     * resource id and vip code must equal this tab's values.
     */
    private boolean canShowPriceDiffToast(String resourceId, String vipCode, String customerId) {
        String currentCustomerId = RightsAccountApi.getInstance().getCustomerId();
        if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(resourceId) && !TextUtils.isEmpty(vipCode)
                && customerId.equals(currentCustomerId)) {
            if (resourceId.equals(mResourceId) && vipCode.equals(mVipCode)) {
                return true;
            }
        }
        return false;
    }

    public void showMsgPaySuccess(VipMsgReceiveBus vipMsgReceiveBus, boolean musicVipShowing) {
        LogUtil.i(TAG, "showMsgPaySuccess receiveBus is ", vipMsgReceiveBus, " jumpToMusic is ", musicVipShowing);
        // No message is shown while a music-vip dialog is up for one of the isMusicVip product
        // codes.
        if (isMusicVip() && musicVipShowing) {
            LogUtil.i(TAG, "music dialog display, no need to show");
            return;
        }
        if (vipMsgReceiveBus != null) {
            String resourceId = vipMsgReceiveBus.resourceId;
            String orderId = vipMsgReceiveBus.orderId;
            String sid = vipMsgReceiveBus.sid;

            String resourceType = vipMsgReceiveBus.resourceType;
            String productCode = vipMsgReceiveBus.productCode;
            String title = vipMsgReceiveBus.title;

            // An event for exactly this tab's resource id, resource type and product code opens
            // the gift page through the presenter. Any other event only shows a toast with its
            // title.
            if (getPresenter() != null && !TextUtils.isEmpty(resourceId) && resourceId.equals(mResourceId) &&
                    !TextUtils.isEmpty(resourceType) && resourceType.equals(mResourceType) &&
                    !TextUtils.isEmpty(productCode) && productCode.equals(mProductCode)) {
                getPresenter().goGiftGettedPage(orderId, sid);
            } else if (getContext() != null) {
                JuToast.showToast(getContext(), title + "支付成功", 3500);
            }
        }
    }

    /**
     * The host shows the error, and its confirm button reloads the tab data.
     */
    @Override
    public void showPayError(final String errorMsg) {
        if (mActionListener != null) {
            mActionListener.showPayError(errorMsg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getPresenter() != null) {
                        getPresenter().initVipData(false);
                    }
                }
            }, null, mProductCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume()");
    }

    /**
     * Stops the scan animation and payment polling while the fragment is not visible. onStart
     * starts both again.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtil.i(TAG, "onStop()");
        clearQrAnim();
        if (getPresenter() != null) {
            getPresenter().stopAllPayPoll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearQrAnim();
        if (getPresenter() != null) {
            getPresenter().stopAllPayPoll();
        }
        if (mQrContainer != null) {
            // Exposure tracking on the QR panel, the price list and the button container is
            // switched off before the views go away.
            mQrContainer.exposureTrace(false);
            mQrContainer.destroyView();
        }
        // Elapsed seconds are added only while an activity is still attached, so mPageDuration
        // sums every view lifetime of this instance.
        if (getActivity() != null) {
            long currentTime = SystemTimeBean.Helper.currentTimeSeconds();
            long duration = currentTime - mStartDuration;
            mPageDuration += duration;
        }
        RightsExposureHelper.exposureTrace(getActivity(), mPriceList, false);
        RightsExposureHelper.exposureTrace(getActivity(), mBtnContainer, false);
        if (mBindInfoChangeListener != null) {
            RightsAccountApi.getInstance().unRegister(mBindInfoChangeListener);
        }
        LogUtil.i(TAG, "onDestroyView()");
    }

    /**
     * Called from onDestroy, so it sends once per fragment instance, with the page duration added
     * up over all its views. The parent id is the host's resource id, or "-1" without a listener.
     */
    private void reportExitLog() {
        LogUtil.d(TAG, "reportExitLog resourceId is ", mResourceId);
        String tabId = "-1";
        if (mActionListener != null) {
            tabId = mActionListener.getParentResourceId();
        }
        LogInfo logInfo = new LogInfo();
        logInfo.setParenttype("1010");
        logInfo.setParentid(tabId);
        logInfo.setCurpagetype("1010");
        logInfo.setCurpageid(mResourceId);
        String paramters = getExitCommonParams();
        final Product recordProduct = LogReportManager.transformProductCode(mProductCode);
        PageInOutDurationLogInfo.Builder builder = new PageInOutDurationLogInfo.Builder();
        LogReporter.getInstance().report(builder.parenttype("1010")
                .parentid(tabId)
                .curpagetype("1010")
                .curpageid(mResourceId)
                .duration(mPageDuration)
                .qrcodeid(RightsUtils.getPaymentUUID())
                .common_params(paramters)
                .productcode(LogReportUtils.product2ProductCode(recordProduct))
                .component("-1")
                .build());

        LogReportManager.getInstance().report_260000(recordProduct, logInfo, RightsUtils.getPaymentUUID(), paramters, mPageDuration);
    }

    /**
     * Returns null when there is no presenter and the JSON text otherwise. Retain fields are added
     * only when a valid strategy with an id above 0 exists. Without one, the result holds only
     * cashierForm and vipCode.
     */
    private String getExitCommonParams() {
        if (getPresenter() == null) {
            return null;
        }
        String commonParams = null;
        RetainStrategies validStayInfo = getPresenter().getValidStayInfo();
        try {
            JSONObject extParamsObj = new JSONObject();
            if (validStayInfo != null && validStayInfo.strategyId > 0) {
                extParamsObj.put("retainStrategyId", validStayInfo.strategyId);
                extParamsObj.put("retainStrategyUserstatus", validStayInfo.strategyUserstatus);
                extParamsObj.put("retainStrategySetUserstatus", validStayInfo.strategySetUserstatus);
                extParamsObj.put("retainStrategySetId", validStayInfo.strategySetId);
                extParamsObj.put("retainStrategyType", validStayInfo.strategyType);
            }
            extParamsObj.put("cashierForm", PackageTools.getPackageCashierForm(isNew));
            extParamsObj.put("vipCode", mVipCode);
            commonParams = extParamsObj.toString();
        } catch (JSONException e) {
            LogUtil.d(TAG, "e = ", e);
        }
        return commonParams;
    }


    /**
     * Does nothing while isPayToWasu is set; otherwise hides the scan line and cancels both
     * pending scan messages so the loop stops.
     */
    private void clearQrAnim() {
        if (!isPayToWasu) {
            mQrScanImg.setVisibility(View.GONE);
            mQrScanImg.clearAnimation();
            mHandler.removeMessages(MSG_RESET_UI);
            if (mHandler.hasMessages(MSG_QR_SCAN_ANIM)) {
                mHandler.removeMessages(MSG_QR_SCAN_ANIM);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy()");
        // After a payment by the current customer, or a points exchange, a TabRefreshEvent with
        // "refresh_data" is posted through the platform's event service.
        if (hasPay() || isPointExchanged) {
            IEventDistributionService eventDistributionService = RightsModuleTools.getInstance().getPlatService(IEventDistributionService.class);
            if (eventDistributionService != null) {
                TabRefreshEvent refreshEvent = new TabRefreshEvent("refresh_data");
                eventDistributionService.postEvent(refreshEvent);
            }
        }
        if (getPresenter() != null) {
            getPresenter().stopAllPayPoll();
        }
        // The exit log is sent last, after polling has stopped.
        reportExitLog();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.i(TAG, "onStart() resetData is ", resetData);
        // Only the first start after a view creation loads data; resetData is cleared first so
        // later starts go to the else branch.
        if (resetData) {
            resetData = false;
            // Fresh data is requested for the first tab, when no host listener exists, or when the
            // host has no cached response for this position.
            if (isFirst || mActionListener == null || mActionListener.getPackageResponse(mTabPosition) == null) {
                LogUtil.d(TAG, "mPackageResponse is null, request data");
                try {
                    if (getPresenter() != null) {
                        getPresenter().setLogInfo(mLogMediaType, mLogMediaId, mLogOriginal, mLogSourceType, mPrel1Page, mEntryPageInfo, isNew, mCorePageInfo);
                        boolean packageRotate = isPackageRotate();
                        V2PackageResponse response = null;
                        // A cached response, if any, is passed on to loadData. A response without
                        // tab info marks the page as tab-less before the UI is built.
                        if (mActionListener != null && mActionListener.getPackageResponse(mTabPosition) != null) {
                            response = mActionListener.getPackageResponse(mTabPosition);
                            if (response.getPackgeTabInfo() == null || response.getPackgeTabInfo().size() == 0) {
                                hasTab = false;
                            }
                        }
                        getPresenter().loadData(mTabDetailInfo, mTabPosition, packageRotate, mShowTs, response);
                    }
                    // hasReport is true only after reportPageLog ran, so this is a return to an
                    // already shown page and counts as a return show.
                    if (hasReport) {
                        reportTabChangeShowInfo();
                    }
                } catch (Exception e) {
                    LogUtil.d(TAG, e, "exception is ");
                }
            } else {
                LogUtil.d(TAG, "mPackageResponse is not null");
                // A cached response exists: the presenter rebuilds the UI from it on a worker
                // thread, polling restarts at once and a return show is reported.
                RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (getPresenter() != null) {
                            getPresenter().updatePackageUi();
                        }
                    }
                });
                if (getPresenter() != null) {
                    getPresenter().startPayPoll();
                }
                reportTabChangeShowInfo();
            }
        } else {
            // A later start, for example after onStop: only the QR scan loop and payment polling
            // are restarted.
            startDelayAnim();
            if (getPresenter() != null) {
                getPresenter().startPayPoll();
            }
        }
    }

    /**
     * Reuses the builder kept by reportPageLog, marked as a return show with duration -1. Does
     * nothing before reportPageLog has run.
     */
    public void reportTabChangeShowInfo() {
        if (mPageShowLogInfoBuilder != null) {
            LogUtil.d(TAG, "reportTabChangeShowInfo");
            mPageShowLogInfoBuilder.isreturnshow(1).showduration(-1L);
            LogReporter.getInstance().report(mPageShowLogInfoBuilder.build());
        }

    }

    @Override
    public void onClick(View view) {
        // Only the five package buttons are handled; each one carries the PackageBtnInfo that
        // setBtnStatus put in its tag.
        if (view.getId() == R.id.package_btn_1
                || view.getId() == R.id.package_btn_2
                || view.getId() == R.id.package_btn_3
                || view.getId() == R.id.package_btn_4
                || view.getId() == R.id.package_btn_5) {
            Object tag = view.getTag();
            btnClickAction(view, tag);
        }
    }

    /**
     * gotoType 2 is a local route, 1 an H5 page and 0 a JSON jump string. A tag of any other kind
     * does nothing, while an unknown gotoType still sends the click report.
     */
    private void btnClickAction(View view, Object tag) {
        if (tag instanceof PackageBtnInfo) {
            PackageBtnInfo btnInfo = (PackageBtnInfo) tag;
            if (btnInfo.gotoType == 2) {
                // The golden button's receive status is kept for the 1004 result check in
                // onActivityResult.
                if (btnInfo.buttonType == 3 && btnInfo.receiveStatus >= 0) {
                    txReceivedStatus = btnInfo.receiveStatus;
                }
                localJump(btnInfo);
            } else if (btnInfo.gotoType == 1) {
                h5Jump(btnInfo);
            } else if (btnInfo.gotoType == 0) {
                jsonStringJump(btnInfo);
            }
            reportButtonClick(view, btnInfo.logInfo);
        }
    }

    /**
     * buttonType picks the target: 4 the vip card page, 5 the local agreement, 1001 a shop page
     * only after the SDK player is ready, 1002 an upgrade page with request code 1008, and 3 the
     * golden-vip page with request code 1004. Other types do nothing.
     */
    private void localJump(PackageBtnInfo info) {
        if (!isValidContext()) {
            return;
        }
        if (info.buttonType == 4) {
            JuUriRequest request = new JuUriRequest(getActivity(), "RightsUI", "/vipCard");
            request.putExtra("productCode", mProductCode);
            request.start();
        } else if (info.buttonType == 5) {
            JuUriRequest request = new JuUriRequest(getActivity(), "RightsUI", "/localAgree");
            request.start();
        } else if (info.buttonType == 1001) {
            //华数桥接
            if (SDKManager.isPlayerInited("HUASHU")) {
                // If the player is not ready, a toast shows and account init starts instead; the
                // user has to click again once init is done.
                startWasuEnterActivity();
            } else {
                JuToast.showToast(getContext(), R.string.rights_live_cannot_open_fee, 2000);
                AccountManager.getInstance().init("HUASHU", null);
            }
        } else if (info.buttonType == 1002) {
            JuUriRequest request = new JuUriRequest(getActivity(), "EduUI", "/Kid/EduUpgrade");
            request.putExtra("oriChannelId", mVipCode);
            request.activityRequestCode(1008).start();
        } else if (info.buttonType == 3) { //跳转金会员落地
            if (getActivity() != null) {
                JuUriRequest request = new JuUriRequest(getActivity(), "RightsUI", "/goldenVip");
                request.putExtra("vipId", info.goldResourceId);
                request.putExtra("packageVipId", mVipCode);
                request.putExtra("venderId", mVenderId);
                request.putExtra("productCode", mProductCode);
                request.putExtra("golden_vip_type", mGoldenVipType);
                request.activityRequestCode(1004);
                request.overridePendingTransition(0, 0).start();
            }
            // Marks the golden button as clicked and hides its second drawable now, so
            // setBtnStatus keeps it hidden on later button updates.
            goldenVipBtnClick = true;
            try {
                if (mGoldenBtnPos >= 0 && mGoldenBtnPos < mBtns.size()) {
                    RightsExposureJuButton temp = mBtns.get(mGoldenBtnPos);
                    if (temp != null) {
                        temp.setDrawableVisible(View.VISIBLE, View.GONE);
                    }
                }
            } catch (Exception e) {
                LogUtil.d(TAG, e, "exception is ");
            }
        }
    }

    /**
     * On a device of type "N3000", an agreement button (type 5) opens the local agreement page.
     * Otherwise the H5 page opens with gotoParams, or with agreeGotoParams for type 5 under three
     * licenses. Empty data opens nothing.
     */
    private void h5Jump(PackageBtnInfo info) {
        if (!isValidContext()) {
            return;
        }
        if (info == null) {
            LogUtil.i(TAG, "h5Jump info is null");
            return;
        }
        if (info.buttonType == 5 && DeviceAbility.INFO.isDeviceType("N3000")) {
            JuUriRequest request = new JuUriRequest(getActivity(), "RightsUI", "/localAgree");
            request.start();
        } else {
            String data = info.gotoParams;
            if (info.buttonType == 5) {
                String license = LicenseManager.getLicense();
                if ("wasutv".equals(license) || "icntv".equals(license) ||
                        "mangotv".equals(license)) {
                    data = info.agreeGotoParams;
                }
            }
            if (!TextUtils.isEmpty(data)) {
                TileShowBean model = new TileShowBean();
                model.setH5Url(data);
                new JumpBuilder(getActivity(), "com.ju.main.vip.BosToolActivity")
                        .putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", model)
                        .putExtra("NOT_POLLING_SSO", true).toJump();
            }
        }
    }

    /**
     * Same device check for type 5 as h5Jump. Otherwise gotoParams is parsed and passed to
     * ThirdJump; when it is empty, nothing happens.
     */
    private void jsonStringJump(PackageBtnInfo info) {
        if (!isValidContext()) {
            return;
        }
        if (info == null) {
            LogUtil.i(TAG, "jsonStringJump info is null");
            return;
        }
        if (info.buttonType == 5 && DeviceAbility.INFO.isDeviceType("N3000")) {
            JuUriRequest request = new JuUriRequest(getActivity(), "RightsUI", "/localAgree");
            request.start();
        } else {
            if (!TextUtils.isEmpty(info.gotoParams)) {
                ThirdJump.getInstance().jumpTo(getActivity(), ParseSuperAppParamUtil.getSuperAppParam(info.gotoParams));
            }
        }
    }

    private void startWasuEnterActivity() {
        if (!isValidContext()) {
            return;
        }
        JuUriRequest startRequest = new JuUriRequest(getActivity(), "RightsUI", "/wasuShop");
        // Started with FLAG_ACTIVITY_NEW_TASK, so it opens in its own task.
        startRequest.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startRequest.start();
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        LogUtil.d(TAG, "showLoadingDialog  isShow is ", isShow);
        if (mActionListener != null) {
            mActionListener.showLoadingDialog(isShow);
        }
    }

    private void resetPackageUi() {
        LogUtil.d(TAG, "resetPackageUi");
        if (mActionListener != null) {
            mActionListener.resetPackageUi();
        }
    }

    /**
     * Picks the page background and the description image. New layout with tabs: bgImageV771 and
     * cashierImgV772. New layout without tabs: noTabBgV772 and no image. Old layout: pvBgUrlV7 and
     * no image. The image loads only for a non-empty URL.
     */
    private void updateResponeData(V2PackageResponse response) {
        if (response != null) {
            mStayBg = response.retainBgImg;
            mCouponCutFlag = response.couponCutFlag;
            if (mRecordNumber != null) {
                mRecordNumber.setText(response.recordNumber);
            }
            if (isNew) {
                if (hasTab) {
                    mBgUrl = response.bgImageV771;
                    mVipDescBgUrl = response.cashierImgV772;
                } else {
                    mBgUrl = response.noTabBgV772;
                    mVipDescBgUrl = "";
                }
                if (mDescImg != null && getContext() != null && !TextUtils.isEmpty(mVipDescBgUrl)) {
                    GlideUtils.loadImageView(getContext(), mVipDescBgUrl, 0, mDescImg);
                }
            } else {
                mBgUrl = response.pvBgUrlV7;
                mVipDescBgUrl = "";
            }

        }

    }

    /**
     * Main entry after the presenter gets the price list. Each call builds a new layout manager
     * and adapter, resets focus to index 0, and after the first layout runs dealUiAction and
     * starts list exposure.
     */
    @Override
    public void updateView(List<PackagePriceInfo> infos, final V2PackageResponse response) {
        if (!isValidContext()) {
            return;
        }
        showLoadingDialog(false);
        resetPackageUi();
        // Clears the shared TimeUpdateManager before the items are rebuilt.
        TimeUpdateManager.getInstance().destroy();
        boolean isNeedScroll = false;
        // An empty list unlocks keys and shows the error path, so back and retry still work.
        if (infos == null || infos.size() == 0) {
            LogUtil.d(TAG, "updateView infos is null");
            isKeyLock = false;
            mCurrentPricePos = 0;
            showErrorView(getContext().getResources().getString(R.string.rights_text_data_error));
        } else {
            // If focus was on a later item before this update, tabChangeFocusAction later moves
            // focus back to item 0.
            if (mCurrentPricePos != 0) {
                isNeedScroll = true;
            }
            mCurrentPricePos = 0;
            mErrorTipView.setVisibility(View.GONE);
            mDataCount = infos.size();
            updateResponeData(response);
            LogUtil.d(TAG, "updateView infos size is ", mDataCount, " hasBanner is ", hasBanner);
            // dealAutoSwitchStatus reads mAutoSwitchKey, which savePackageInfo builds from the
            // response ids.
            dealAutoSwitchStatus(response);
            mQrContainer.setAutoSecondSwitch(isAutoSecondSwitch);
            mPriceList.setProductCode(mProductCode);
            LogUtil.d(TAG, "finalIsNeedScroll is ", isNeedScroll);
            boolean finalIsNeedScroll = isNeedScroll;
            // Registered before the adapter is set, so it fires on the first layout of the new
            // items and then removes itself.
            mPriceList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.i(TAG, "mPriceList onGlobalLayout");
                    mPriceList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    dealUiAction();
                    if (finalIsNeedScroll) {
                        tabChangeFocusAction();
                    }
                    RightsExposureHelper.exposureTrace(getActivity(), mPriceList, true);
                }
            });
            mPriceLayoutManager = new FocusLinearLayoutManager(getContext(), FocusLinearLayoutManager.VERTICAL, false);
            mPriceLayoutManager.setTouchModeCanScroll(true);
            mPriceList.setLayoutManager(mPriceLayoutManager);
            mPriceAdapter = new PackagePriceAdapter(getContext(), this, isVertical);
            // Sets firstFocusPos, so it has to run before infos.get(firstFocusPos) below.
            boolean listFocusStatus = buildListFocusStatus(response);
            mPriceAdapter.setTabPosition(mTabPosition, mTabSize, firstFocusPos, listFocusStatus, isNew);
            mPriceAdapter.setMarketCouponDone(marketCouponDone);
            mPriceAdapter.setMarketCouponStatus(isMarketHasDisplay);
            mPriceAdapter.setListData(infos);
            mPriceList.setAdapter(mPriceAdapter);
            PackagePriceInfo info = infos.get(firstFocusPos);
            if (info != null) {
                // The second argument is true except on the first load of the first tab;
                // updateRightView then shows the auto-pay float without taking focus.
                updateRightView(info, mTabPosition != 0 || !isFirst, firstFocusPos, false);
            }
            mPriceList.setVisibility(View.VISIBLE);
            LogUtil.d(TAG, "mTabPosition is ", mTabPosition, " isFirst is ", isFirst);
            // On the first load of the first tab, no QR request is made here and isFirst is
            // cleared. Other cases request the QR in mode 0 for firstFocusPos.
            if (mTabPosition != 0 || !isFirst) {
                boolean autoFloatVisibile = mQrContainer.isAutoFloatVisibile();
                getPresenter().getPackageQR(firstFocusPos, mLogInfos, 0, "", autoFloatVisibile);
            } else {
                isFirst = false;
            }
            buildHeaderAction(response);
        }
    }

    /**
     * Sets the host's home-focus state while the list moves, then focuses item 0 after the layout
     * and clears that state. The listener is added before scrollToPosition, so it catches the
     * layout that the scroll starts.
     */
    private void tabChangeFocusAction() {
        if (mPriceList != null) {
            if (mActionListener != null) {
                mActionListener.focusHome(true);
            }
            mPriceList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.i(TAG, "tabChangeFocusAction mPriceList onGlobalLayout");
                    mPriceList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    PriceBaseHolder holder = getCurrentPriceHolder(0);
                    if (holder != null && holder.itemView != null) {
                        holder.itemView.requestFocus();
                        if (mActionListener != null) {
                            mActionListener.focusHome(false);
                        }
                    }
                }
            });
            mPriceList.scrollToPosition(0);
        }
    }

    /**
     * Returns whether the adapter should give the list initial focus. Example: first tab on its
     * first load, with a banner whose defaultFocus is 0, gives firstFocusPos 1 and true. Other
     * tabs get true only when the host asks for list focus, and that request is cleared here.
     */
    private boolean buildListFocusStatus(V2PackageResponse response) {
        firstFocusPos = 0;
        boolean isNeedScroll = false;
        if (mTabPosition != 0 || !isFirst) {
            if (mActionListener != null && mActionListener.listNeedFocus()) {
                mActionListener.resetListFocusTag(false);
                isNeedScroll = true;
            }
        } else {
            if (isBannerFocus(response)) {
                firstFocusPos = 1;
            }
            isNeedScroll = true;
        }
        return isNeedScroll;
    }

    /**
     * True only when this tab has a banner and the response's banner says defaultFocus 0.
     */
    private boolean isBannerFocus(V2PackageResponse response) {
        if (hasBanner && response != null && response.bannerInfo != null && response.bannerInfo.defaultFocus == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: autoPayRuleShowAgain 1 with a stored value of 1 turns the float off. With
     * autoPayRuleShowAgain 0 the float stays on even after a dismissal has been stored.
     */
    private void dealAutoSwitchStatus(V2PackageResponse response) {
        if (response != null) {
            int status = PackageTools.getIntStrategyValue(mAutoSwitchKey, 0);
            mAutoPaySwitch = response.autoPayRuleShowAgain;
            if (mAutoPaySwitch == 1 && status > 0) {
                isAutoFloatSwitchOff = true;
            } else {
                isAutoFloatSwitchOff = false;
            }
            mQrContainer.setAutoFloatSwitchOff(isAutoFloatSwitchOff);
        }
    }

    /**
     * Runs once the price list has been laid out. It shows the QR panel unless isPayToWasu is set,
     * starts button exposure after the container's own layout, and then has the presenter build
     * the page dialog.
     */
    private void dealUiAction() {
        if (isPayToWasu) {
            mQrContainer.setVisibility(View.GONE);
        } else {
            mQrContainer.setVisibility(View.VISIBLE);
        }
        if (mRecordNumber != null) {
            mRecordNumber.setVisibility(View.VISIBLE);
        }
        mBtnContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mBtnContainer onGlobalLayout");
                mBtnContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RightsExposureHelper.exposureTrace(getActivity(), mBtnContainer, true);
            }
        });
        mBtnContainer.setVisibility(View.VISIBLE);
        if (getPresenter() != null) {
            getPresenter().buildPackageDialog();
        }
    }

    /**
     * Runs only with a host listener. Header texts come from the response, and mGoldenVipType is
     * set here for the golden-vip launch and for result handling. Product code "21" also starts
     * the host's speech text.
     */
    private void buildHeaderAction(V2PackageResponse response) {
        if (mActionListener != null) {
            mHeaderInfo = new PackageHeaderInfo();
            mHeaderInfo.productCode = mProductCode;
            mHeaderInfo.resourceId = mResourceId;
            mHeaderInfo.resourceType = mResourceType;
            mHeaderInfo.vipCode = mVipCode;
            if (response != null) {
                mHeaderInfo.defaultTitle = response.loginNobuyTitle;
                mHeaderInfo.vipTitle = response.loginBuyedTitle;
                mHeaderInfo.vipDesc = getVipDes(response.nearDateDesc);
                if (response.goldVipInfo != null) {
                    mGoldenVipType = response.goldVipInfo.vipType;
                }
            }
            mActionListener.updateHeader(mTabPosition, mHeaderInfo);
            mActionListener.updatePackageBg(mBgUrl, mFloatBgUrl);
            mActionListener.setViewShakeEnable(mBtn1, false);
            if ("21".equals(mProductCode)) {
                mActionListener.startSpeechText();
            }
        }
    }

    /**
     * In the description, "$" marks the start of a highlight and "#" its end. The "#" marks are
     * replaced first, so the colour codes in the start tag stay intact. Example, not bought: "Left
     * $3# days" becomes "Left  <b><font color=\"#b3ffffff\">3</font></b>  days". When the text
     * ends with "#", no spaces are added. A bought end time above 0 picks the other colour.
     */
    private String getVipDes(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            boolean hasBought = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, mResourceId) > 0;
            String startTag = "";
            String endTag = "";
            if (desc.endsWith("#")) {
                startTag = hasBought ? "<b><font color=\"#ffe3c5\">" : "<b><font color=\"#b3ffffff\">";
                endTag = "</font></b>";
            } else {
                startTag = hasBought ? " <b><font color=\"#ffe3c5\">" : " <b><font color=\"#b3ffffff\">";
                endTag = "</font></b> ";
            }
            desc = desc.replaceAll("#", endTag);
            // The "$" is quoted as a regex and the tag is quoted as a replacement, so both are
            // inserted literally.
            desc = desc.replaceAll(Matcher.quoteReplacement("$"), Matcher.quoteReplacement(startTag));
            return desc;
        }
        return "";
    }

    public String getPageBgUrl() {
        return mBgUrl;
    }

    public String getFloatBgUrl() {
        return mFloatBgUrl;
    }

    public PackageHeaderInfo getHeaderUserInfo() {
        return mHeaderInfo;
    }

    /**
     * The tab count and the host's tabs are updated only when a host listener exists.
     */
    @Override
    public void updateTabInfo(List<PackageTabDetailInfo> infos, int tabPos) {
        LogUtil.d(TAG, "updateTabInfo");
        if (infos != null) {
            LogUtil.d(TAG, "updateTabInfo packageTabInfos is ", infos.toString());
            if (mActionListener != null) {
                mTabSize = infos.size();
                mActionListener.updateTabInfo(infos, tabPos);
            }
        }
    }

    /**
     * Stores the response with the host, then replaces the ids set by setTabData with the server's
     * values. Example: resourceId 101 and vipCode "v1" give the key "101v1_autoConfirmSwitch".
     */
    @Override
    public void savePackageInfo(V2PackageResponse response) {
        if (response == null) {
            LogUtil.d(TAG, "savePackageInfo response is null");
            return;
        }
        if (mActionListener != null) {
            mActionListener.updatePackageInfo(mTabPosition, response);
        }
        mFloatBgUrl = response.cashierFloatBgV78;
        mResourceId = String.valueOf(response.resourceId);
        mVenderId = String.valueOf(response.venderId);
        mVipCode = response.vipCode;
        mAutoSwitchKey = mResourceId + mVipCode + "_autoConfirmSwitch";
    }

    /**
     * On success the scan sweep is queued; on failure any pending sweep is cancelled, so no sweep
     * runs over a failed code.
     */
    @Override
    public void onPackageQRReady(Bitmap bitmap, boolean isSuccess) {
        mQrContainer.setQrImg(bitmap, isSuccess);
        TestManager.doPointRecord(mQrContainer);
        if (isSuccess) {
            startDelayAnim();
        } else {
            if (mHandler.hasMessages(MSG_QR_SCAN_ANIM)) {
                mHandler.removeMessages(MSG_QR_SCAN_ANIM);
            }
        }
    }

    /**
     * Any pending sweep is replaced by one 6 seconds from now. Devices reported as low performance
     * never get the sweep, and it never runs while isPayToWasu is set.
     */
    private void startDelayAnim() {
        if (!isPayToWasu) {
            if (mHandler.hasMessages(MSG_QR_SCAN_ANIM)) {
                mHandler.removeMessages(MSG_QR_SCAN_ANIM);
            }
            if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() != DeviceCompatibilityHelper.DevicePerformance.low) {
                LogUtil.d(TAG, "startDelayAnim is not lowDevice");
                mHandler.sendEmptyMessageDelayed(MSG_QR_SCAN_ANIM, 6000);
            } else {
                LogUtil.d(TAG, "startDelayAnim is lowDevice");
            }
        }
    }

    /**
     * Built once per instance. The line moves down by a dimension resource that depends on isNew,
     * for 1.5 seconds at constant speed, and stays at the end. Its end posts MSG_RESET_UI, which
     * keeps the 6-second loop going.
     */
    private void initAnim() {
        if (mTranslateUpAnimation == null && getContext() != null) {
            Resources resources = getContext().getResources();
            float end = resources.getDimensionPixelOffset(R.dimen.dimen_347);
            if (isNew){
                end = resources.getDimensionPixelOffset(R.dimen.dimen_405);
            }
            mTranslateUpAnimation = new TranslateAnimation(0, 0, 0, end);
            mTranslateUpAnimation.setDuration(1500);
            mTranslateUpAnimation.setInterpolator(new LinearInterpolator());
            mTranslateUpAnimation.setFillEnabled(true);
            mTranslateUpAnimation.setFillAfter(true);
            mTranslateUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mHandler.sendEmptyMessage(MSG_RESET_UI);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * All five buttons are hidden first, so stale entries never stay visible. Vertical tabs show
     * no buttons. At most five entries are used and mBtnSize changes only for a non-empty list.
     */
    @Override
    public void updateBtnView(final List<PackageBtnInfo> infos) {
        mBtn1.setVisibility(View.GONE);
        mBtn2.setVisibility(View.GONE);
        mBtn3.setVisibility(View.GONE);
        mBtn4.setVisibility(View.GONE);
        mBtn5.setVisibility(View.GONE);
        if (isVertical) {
            return;
        }
        int size = 0;
        if (infos == null || infos.size() == 0) {
            LogUtil.i(TAG, "infos is null");
        } else {
            size = infos.size();
            LogUtil.d(TAG, "updateBtnView size is ", size);
            mBtnSize = size;
            setButtonScaleWhenFocusSize();
            int btnNum = Math.min(size, 5);
            mVoiceBtnKey.clear();
            for (int i = 0; i < btnNum; i++) {
                setBtnStatus(i, infos.get(i), btnNum);
            }
        }
    }

    /**
     * Focus scale grows by 0.02 for each button: 3 buttons give 1.06 and 5 give 1.10.
     */
    private void setButtonScaleWhenFocusSize() {
        float scale = (float) (1.0f + mBtnSize * 0.02);
        mBtn1.setScaleWhenFocusSize(scale);
        mBtn2.setScaleWhenFocusSize(scale);
        mBtn3.setScaleWhenFocusSize(scale);
        mBtn4.setScaleWhenFocusSize(scale);
        mBtn5.setScaleWhenFocusSize(scale);
    }

    /**
     * Entries 0 to n-2 use mBtns at their own index and the last entry uses index 4. Example with
     * 3 entries: mBtn1, mBtn2 and mBtn5 are shown and mBtn3 and mBtn4 stay hidden. A single entry
     * lands on mBtn5.
     */
    private void setBtnStatus(int position, PackageBtnInfo info, int btnNum) {
        if (info == null) {
            LogUtil.i(TAG, "setBtnStatus info is null");
            return;
        }
        if (info.buttonType == 3) {
            // The golden position is the index in mBtns of the button that draws this entry, so
            // the last-entry remap below applies to it too.
            mGoldenBtnPos = position == btnNum - 1 ? 4 : position;
            RightsExposureJuButton temp = mBtns.get(mGoldenBtnPos);
            if (temp != null) {
                if (!goldenVipBtnClick) {
                    // The second drawable shows only before any golden click, for a golden type
                    // that has a receive status, and with receiveStatus 0. Every other case hides
                    // it.
                    if (PaymentTools.hasGoldenRecStatus(info.goldVipType)) {
                        if (info.receiveStatus != 0) {
                            temp.setDrawableVisible(View.VISIBLE, View.GONE);
                        } else {
                            temp.setDrawableVisible(View.VISIBLE, View.VISIBLE);
                        }
                    } else {
                        temp.setDrawableVisible(View.VISIBLE, View.GONE);
                    }
                } else {
                    temp.setDrawableVisible(View.VISIBLE, View.GONE);
                }
            }
        } else {
            // Other entries hide the second drawable on the button they are drawn on.
            RightsExposureJuButton temp = mBtns.get(position == btnNum - 1 ? 4 : position);
            if (temp != null) {
                temp.setDrawableVisible(View.VISIBLE, View.GONE);
            }
        }
        LogUtil.d(TAG, "setBtnStatus mGoldenBtnPos is ", mGoldenBtnPos, " pos is ", position);
        // Same rule as above: the last entry is moved to mBtn5.
        RightsExposureJuButton tv = mBtns.get(position);
        if (position == btnNum - 1) {
            tv = mBtns.get(4);
        }
        if (tv != null) {
            String title = info.title;
            tv.setText(title);
            mVoiceBtnKey.add(title);
            tv.setTag(info);
            LogInfo logInfo = info.logInfo;
            if (logInfo != null) {
                // Every shown button's log info gets the current common params, which replace any
                // earlier value.
                String extension = getButtonCommonParams();
                logInfo.common_params = extension;
                RightsExposureHelper.setViewLogTag(tv, logInfo, mProductCode, mShowTs);
            }
            tv.setVisibility(View.VISIBLE);
        } else {
            LogUtil.i(TAG, "setBtnStatus tv is null");
        }
    }

    /**
     * Starts from mLogInfos as a JSON object, or an empty object, and adds vipCode, cashierForm
     * and qrcodeid. If mLogInfos is not valid JSON, the result is the empty string.
     */
    private String getButtonCommonParams() {
        String extension = "";
        try {
            JSONObject logInfoObj;
            if (!TextUtils.isEmpty(mLogInfos)) {
                logInfoObj = new JSONObject(mLogInfos);
            } else {
                logInfoObj = new JSONObject();
            }
            logInfoObj.put("vipCode", mVipCode);
            logInfoObj.put("cashierForm", PackageTools.getPackageCashierForm(isNew));
            logInfoObj.put("qrcodeid", RightsUtils.getPaymentUUID());
            extension = logInfoObj.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        return extension;
    }

    private boolean isLiveTv() {
        return "42".equals(mProductCode);
    }

    /**
     * Keys are unlocked and the scan loop stops. While the first tab is on its first load, the
     * host shows its own error page with a retry. Otherwise this tab hides its content and shows
     * the inline retry panel with a minimal header.
     */
    @Override
    public void showErrorView(final String errorMsg) {
        LogUtil.d(TAG, "showErrorView mTabPosition is ", mTabPosition, " isFirst is ", isFirst);
        isKeyLock = false;
        showLoadingDialog(false);
        clearQrAnim();
        if (mActionListener != null) {
            mActionListener.updatePackageBg("", "");
            if (mTabPosition == 0 && isFirst) {
                mActionListener.showErrorView(errorMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getPresenter() != null) {
                            getPresenter().initVipData(false);
                        }
                    }
                }, null, mProductCode);
            } else {
                mHeaderInfo = new PackageHeaderInfo();
                mHeaderInfo.productCode = mProductCode;
                mHeaderInfo.resourceId = mResourceId;
                mHeaderInfo.resourceType = mResourceType;
                mHeaderInfo.vipCode = mVipCode;
                mActionListener.updateHeader(mTabPosition, mHeaderInfo);
                if (mCashTxt != null) {
                    mCashTxt.setVisibility(View.GONE);
                }
                mBtnContainer.setVisibility(View.GONE);
                if (mRecordNumber != null) {
                    mRecordNumber.setVisibility(View.GONE);
                }
                mQrContainer.setVisibility(View.GONE);
                mQrScanImg.setVisibility(View.GONE);
                mPriceList.setVisibility(View.GONE);
                mErrorTipView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Called by the adapter when a price item takes focus, with its adapter position.
     */
    @Override
    public void priceItemChange(View focusItem, PackagePriceInfo info, int pos) {
        if (info == null) {
            return;
        }
        LogUtil.d(TAG, "pos is ", pos, " isCouponReceive is ", isCouponReceive,
                " couponAfterPrice is ", info.couponAfterPrice);
        mCurrentPricePos = pos;
        // With coupon cutting on, the pinned coupon item is redrawn so its marker shows only when
        // that item is the focused one.
        if (mStayCouponPos > 0 && mCouponCutFlag == 1) {
            updatePriceMarketStatus(mStayCouponPos);
        }
        clearQrAnim();
        updateRightView(info, false, pos, true);
        if (getPresenter() != null) {
            boolean isReResStay = false;
            // Focus has reached the position a retain flow picked. The QR is requested in mode 2
            // with that flow's data, the float is hidden, and both stay fields are consumed so
            // later focus changes use mode 0.
            if (mStayPricePos == pos) {
                mStayPricePos = -1;
                isReResStay = true;
                mQrContainer.setQrFloatView(false);
            }
            boolean autoFloatVisibile = mQrContainer.isAutoFloatVisibile();
            if (isReResStay) {
                getPresenter().getPackageQR(pos, mLogInfos, 2, mStayLgpData, false);
                mStayLgpData = "";
            } else {
                getPresenter().getPackageQR(pos, mLogInfos, 0, "", autoFloatVisibile);
            }
            // The focus report needs the item view attached; otherwise it is posted to run after
            // the current main-thread work.
            if (focusItem.isAttachedToWindow()) {
                report202005(focusItem, info.logInfo);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        report202005(focusItem, info.logInfo);
                    }
                });
            }
        }
        // Runs TestManager's check over the whole root view after each focus change.
        if (mRootView instanceof ViewGroup) {
            TestManager.startTest10220((ViewGroup) mRootView, getActivity());
        }
    }

    /**
     * Fills the QR panel from one price item. The countdown is couponLeftTime minus the current
     * time in seconds; for example 1000 - 400 gives 600. A received coupon uses the presenter's
     * coupon value and couponAfterPrice; otherwise the item's own coupon, or 0, with qrPrice.
     */
    private void updateRightView(PackagePriceInfo info, boolean isFocused, int pos, boolean isNeedSport) {
        if (info == null) {
            return;
        }
        LogUtil.d(TAG, "updateRightView");
        mQrContainer.resetQrImgTag();
        mQrContainer.setRcmdTitle(info.aliRecommendTitle);
        mQrContainer.setAutoSecondSwitch(isAutoSecondSwitch);
        mQrContainer.setAliLogo(info.showAliLogo);
        if (isNew) {
            if (mCashTxt != null) {
                mCashTxt.setText(info.cashReceiverDesc);
                mCashTxt.setVisibility(View.VISIBLE);
            }
        }
        if (getPresenter() != null) {
            String commonParams = getPresenter().getCommonParams(true, mLogInfos, pos);
            mQrContainer.setQrFloatCommonParams(commonParams);
        }
        if (isCouponReceive && !TextUtils.isEmpty(info.couponAfterPrice)) {
            if (getPresenter() != null) {
                PackageCouponInfo packageCouponInfo = getPresenter().getPackageCouponInfo();
                if (packageCouponInfo != null) {
                    long currentTime = SystemTimeBean.Helper.currentTimeSeconds();
                    long couponSubTime = info.couponLeftTime - currentTime;
                    mQrContainer.setCouponData(packageCouponInfo.couponValue, couponSubTime);
                }
            }
            mQrContainer.setAllowanceList(info.allowanceInfos);
            mQrContainer.setType(info.couponAfterPrice, info.payImgType);
        } else {
            if (info.couponInfo != null) {
                long currentTime = SystemTimeBean.Helper.currentTimeSeconds();
                long couponSubTime = info.couponLeftTime - currentTime;
                mQrContainer.setCouponData(info.couponInfo.couponValue, couponSubTime);
            } else {
                mQrContainer.setCouponData(0, 0L);
            }
            mQrContainer.setAllowanceList(info.allowanceInfos);
            mQrContainer.setType(info.qrPrice, info.payImgType);
        }
        mQrContainer.setCashReceiverTitle(info.cashReceiverDesc);
        // The auto-pay float appears only when the presenter allows it for this price and
        // autoPayRuleBg is set. isFocused shows it without focus; otherwise it is shown as the
        // focused view. All other cases hide it and show the sport float instead.
        boolean needShowFloat = getFloatShowStatus(info);
        if (needShowFloat && !TextUtils.isEmpty(info.autoPayRuleBg)) {
            isAutoPayStatus = true;
            mQrContainer.setFloatImgUrl(info.floatFocusUrl, info.floatUnSelectedUrl);
            if (isFocused) {
                mQrContainer.setQrFloatViewVisibile();
                mQrContainer.setOrFloatViewNoFocus();
            } else {
                mQrContainer.setQrFloatView(true);
            }
        } else {
            isAutoPayStatus = false;
            mQrContainer.setQrFloatView(false);
            mQrContainer.setSportFloatUrl(info.sportBuyedFloatUrl, info.priceResourceId, isNeedSport);
        }
    }

    /**
     * Returns true when there is no presenter or no info, so the float is treated as allowed in
     * that case.
     */
    private boolean getFloatShowStatus(PackagePriceInfo info) {
        if (getPresenter() != null && info != null) {
            return getPresenter().needShowFloat(info.priceId);
        }
        return true;
    }

    @Override
    public void setQrFloatViewStatus() {
        if (mQrContainer != null) {
            mQrContainer.setOrFloatViewNoFocus();
        }
    }

    /**
     * Up moves focus to the tabs. Down moves focus to mBtn1 only when some button is visible.
     * Either way, the QR float loses focus first.
     */
    @Override
    public void priceOnKey(boolean isToTab) {
        LogUtil.d(TAG, "priceOnKey  toTab is ", isToTab);
        if (isToTab) {
            if (mActionListener != null) {
                mActionListener.focusToTab(View.FOCUS_UP);
                setQrFloatViewStatus();
            }
        } else {
            if (hasBtn()) {
                mBtn1.requestFocus();
                setQrFloatViewStatus();
            } else {
                LogUtil.d(TAG, "no btn");
            }
        }
    }

    @Override
    public void priceListScrollToEnd() {
        LogUtil.d(TAG, "priceListScrollToEnd");
        // Needs updateView to have run, since the layout manager and adapter are created there.
        mPriceLayoutManager.scrollToPosition(mPriceAdapter.getItemCount() - 1);
    }

    /**
     * Keeps the sweep loop going only while the QR panel has an image, and cancels it otherwise.
     */
    private void checkAnimStatus() {
        if (mQrContainer != null && mQrContainer.hasQrImg()) {
            startDelayAnim();
        } else {
            if (mHandler.hasMessages(MSG_QR_SCAN_ANIM)) {
                mHandler.removeMessages(MSG_QR_SCAN_ANIM);
            }
        }
    }

    /**
     * In QR mode, a click may open the big auto-pay card and may follow a banner. In order mode
     * (isPayToWasu), it requires login and then asks the presenter to create an order.
     */
    @Override
    public void priceItemClick(final View focusItem, int focusPos, final PackagePriceInfo info) {
        LogUtil.d(TAG, "priceItemClick");
        if (!isValidContext()) {
            return;
        }
        if (info == null) {
            return;
        }
        if (!isPayToWasu) {
            LogUtil.i(TAG, "priceItemClick() isPayToWasu is ", isPayToWasu);
            boolean needShowFloat = getFloatShowStatus(info);
            boolean isAutoSecondSwitch = mQrContainer.isAutoSecondSwitch();
            PriceBaseHolder holder = getCurrentPriceHolder(mCurrentPricePos);
            // The big card opens only when the second switch is off, the float is not switched
            // off, the presenter allows it, the item has an auto-pay rule background and its
            // holder is on screen.
            if (!isAutoSecondSwitch && !isAutoFloatSwitchOff && needShowFloat
                    && !TextUtils.isEmpty(info.autoPayRuleBg) && (holder != null)) {
                LogUtil.d(TAG, "mDataCount is ", mDataCount, " mCurrentPricePos is ", mCurrentPricePos);
                boolean isLastItem = isLastItem();
                boolean isCardAction = holder.setBigFocusCard(isLastItem);
                if (isCardAction) {
                    autoFloatClickAction(focusItem, info, holder, isLastItem);
                }
            }
            clickBanner(info, holder);
        } else {
            // Without login, the login page opens with request code 2 and the click stops here;
            // onActivityResult reloads after a successful login.
            if (!RightsAccountApi.getInstance().isHiLogin()) {
                JuUriRequest startRequest = new JuUriRequest(getActivity(), "AccountUI",
                        "/lrentrance");
                startRequest.putExtra("AppKey", "YOUR_APP_KEY");
                startRequest.putExtra("AppSecret", "YOUR_APP_SECRET");
                startRequest.putExtra("isShowHistory", true);
                startRequest.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
                startRequest.putExtra("isDependThirdAccount", true);
                startRequest.activityRequestCode(2);
                startRequest.start();
                return;
            }
            // isLiveTv products need a province id before an order can be created; without one, a
            // status toast is shown instead.
            if (isLiveTv() && TextUtils.isEmpty(PaymentTools.getProvinceId())) {
                JuToast.showToast(getContext(), getContext().getResources().getString(R.string.rights_login_status_error), 2000);
            } else {
                showLoadingDialog(true);
                if (getPresenter() != null) {
                    getPresenter().startMakingOrder(focusPos);
                }
            }
        }
    }

    /**
     * The last item always counts. In the old layout the last two also count. Example: 5 items in
     * the old layout make positions 3 and 4 last, while the new layout counts only 4.
     */
    private boolean isLastItem() {
        boolean isLastItem = false;
        if (mCurrentPricePos == mDataCount - 1) {
            isLastItem = true;
        } else {
            if (!isNew && mCurrentPricePos > mDataCount - 3) {
                isLastItem = true;
            }
        }
        return isLastItem;
    }

    /**
     * Stores 1 under mAutoSwitchKey, so a response with autoPayRuleShowAgain 1 turns the float off
     * from now on. It also marks the price as shown, hides the float, brings the item on screen
     * and reports a click unless the item is a banner.
     */
    private void autoFloatClickAction(View focusItem, PackagePriceInfo info,
            PriceBaseHolder holder, boolean isLastItem) {
        if (focusItem == null || info == null || holder == null) {
            return;
        }
        PackageTools.putStrategyInfo(mAutoSwitchKey, 1);
        isAutoPayStatus = false;
        checkAnimStatus();
        if (getPresenter() != null) {
            getPresenter().updateHasShowPriceId(info.priceId);
        }
        mQrContainer.exposureQrImg(true);
        mQrContainer.setQrFloatView(false);
        if (!isLastItem) {
            // Items that are not last are scrolled only far enough to show their whole rectangle;
            // items near the end scroll to their position instead.
            Rect rect = new Rect(0, 0, focusItem.getWidth(), focusItem.getHeight());
            mPriceList.requestChildRectangleOnScreen(focusItem, rect, true);
        } else {
            mPriceLayoutManager.scrollToPosition(mCurrentPricePos);
        }
        if (info.pageType != 1) {
            String commonParams = "";
            if (getPresenter() != null) {
                commonParams = getPresenter().getCommonParams(true, mLogInfos, mCurrentPricePos);
            }
            report202000(holder.itemView, mFloatLogInfo, commonParams);
        }
    }

    /**
     * pageType 1 marks a banner. Its log info is serialized with event code 202000 to pass as
     * payEntryParams. The user status is set only for the click report and cleared again right
     * after.
     */
    private void clickBanner(PackagePriceInfo info, PriceBaseHolder holder) {
        if (info != null && info.pageType == 1 && holder != null) {
            LogInfo logInfo = info.logInfo;
            String bannerParam = "";
            if (logInfo != null) {
                logInfo.eventcode = "202000";
                try {
                    bannerParam = JsonUtil.serialize(logInfo);
                } catch (Exception e) {
                    LogUtil.d(TAG, "e = ", e);
                }
                logInfo.setUserStatus(logInfo.userpkg);
                report202000(holder.itemView, logInfo, logInfo.common_params);
                logInfo.setUserStatus(null);
            }
            if (!TextUtils.isEmpty(info.bannerUrl)) {
                buildPageJump(info.bannerUrl, bannerParam);
            }
        }
    }

    /**
     * Special pages of type "1010" open the package page and type "8027" opens the tool page with
     * the entry's H5 URL. Any other URL goes to StartAppUtil; an empty URL does nothing.
     */
    private void buildPageJump(String bannerUrl, String bannerParam) {
        if (!TextUtils.isEmpty(bannerUrl)) {
            ThirdPartnerEntry thirdPartnerEntry = ViewUtils.getThirdPartnerEntry(bannerUrl);
            if (ViewUtils.isSpecialPage(thirdPartnerEntry)) {
                if ("1010".equals(thirdPartnerEntry.getTypeCode())) {
                    String vipId = thirdPartnerEntry.getId();
                    String productCode = thirdPartnerEntry.getProductCode();
                    String resource = "";
                    // A resource of 0 means none is given, and the extra is then left out.
                    if (thirdPartnerEntry.getResource() != 0) {
                        int resourceId = thirdPartnerEntry.getResource();
                        resource = String.valueOf(resourceId);
                    }
                    String packVipId = thirdPartnerEntry.getPackageVipId();
                    jumpToPackageVip(vipId, resource, productCode, packVipId, bannerParam);
                } else if ("8027".equals(thirdPartnerEntry.getTypeCode())) {
                    String h5Url = thirdPartnerEntry.getH5Url();
                    if (!TextUtils.isEmpty(h5Url)) {
                        JumpToBosToolPage(h5Url, bannerParam);
                    }
                }
            } else {
                if (getContext() != null) {
                    StartAppUtil.startApp(getContext(), bannerUrl);
                }
            }
        }
    }

    private void JumpToBosToolPage(String h5url, String bannerParam) {
        if (getContext() != null) {
            JuUriRequest startRequest = new JuUriRequest(getContext(), "Common",
                    "/Common/BosTool");
            startRequest.putExtra("h5url", h5url);
            if (!TextUtils.isEmpty(bannerParam)) {
                startRequest.putExtra("payEntryParams", bannerParam);
            }
            startRequest.putExtra("NOT_POLLING_SSO", true);
            startRequest.start();
        }
    }

    private void jumpToPackageVip(String vipId, String resource, String productCode,
            String packVipId, String bannerParam) {
        if (getContext() != null) {
            JuUriRequest startRequest = new JuUriRequest(getContext(), "RightsUI",
                    "/vipPackage");
            startRequest.putExtra("vipId", vipId);
            startRequest.putExtra("productCode", productCode);
            if (!TextUtils.isEmpty(resource)) {
                startRequest.putExtra("resource", resource);
            }
            if (!TextUtils.isEmpty(packVipId)) {
                startRequest.putExtra("package_vip_id", packVipId);
            }
            if (!TextUtils.isEmpty(bannerParam)) {
                startRequest.putExtra("payEntryParams", bannerParam);
            }
            startRequest.start();
        }
    }

    /**
     * Ignored on touch devices and without a host. A tab change is accepted only when more than
     * 600 ms have passed since the host's last change; the time is then updated.
     */
    @Override
    public void tabToOther(int focusPos, boolean isDown) {
        LogUtil.d(TAG, "tabToOther pos is ", focusPos, " isFocusLeftMove is ", isDown);
        if (mActionListener == null) {
            return;
        }
        if (PaymentUtil.supportTouch()) {
            return;
        }
        if (System.currentTimeMillis() - mActionListener.getTabChangeTime() > 600) {
            mActionListener.scrollToTab(focusPos, isDown);
            mActionListener.tabChange(focusPos, true);
            mActionListener.setTabChangeTime(System.currentTimeMillis());
        }
    }

    /**
     * True when any of the five buttons is not GONE, which is what updateBtnView sets on unused
     * buttons.
     */
    @Override
    public boolean hasBtn() {
        if (mBtn1.getVisibility() != View.GONE || mBtn2.getVisibility() != View.GONE
                || mBtn3.getVisibility() != View.GONE || mBtn4.getVisibility() != View.GONE
                || mBtn5.getVisibility() != View.GONE) {
            return true;
        }
        return false;
    }

    @Override
    public boolean listFocus() {
        if (mPriceList != null && mPriceList.hasFocus()) {
            return true;
        }
        return false;
    }

    /**
     * When focus moves to another position, the previous card is set back to small. A holder that
     * is not on screen is skipped.
     */
    @Override
    public void resetLastView(int newPos) {
        LogUtil.d(TAG, "resetLastView pos is ", newPos, " mCurrentPricePos is ", mCurrentPricePos);
        if (mCurrentPricePos != newPos) {
            PriceBaseHolder holder = getCurrentPriceHolder(mCurrentPricePos);
            if (holder != null) {
                holder.setCardSmall();
            }
        }
    }

    @Override
    public boolean isCouponReceive() {
        return isCouponReceive;
    }

    /**
     * With mCouponCutFlag 0, every position shows coupons. Otherwise only the pinned position
     * shows one, and with nothing pinned that position is 0.
     */
    @Override
    public boolean isCouponShow(int pos) {
        if (mCouponCutFlag == 0) {
            return true;
        }
        if (mStayCouponPos == pos) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasBanner() {
        return hasBanner;
    }

    /**
     * Pins a positive position only when coupon cutting is on. The redraw is posted only when that
     * position is visible now.
     */
    @Override
    public void reSetCouponUi(final int pos) {
        if (pos > 0 && mCouponCutFlag == 1) {
            mStayCouponPos = pos;
            try {
                if (mPriceLayoutManager != null) {
                    int firstPos = mPriceLayoutManager.findFirstVisibleItemPosition();
                    int lastPos = mPriceLayoutManager.findLastVisibleItemPosition();
                    if (pos >= firstPos && pos <= lastPos) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updatePriceMarketStatus(pos);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                LogUtil.d(TAG, e, "exception is ");
            }
        }
    }

    /**
     * Both flags shift the banner offset and the near-month logic used when prices change.
     */
    @Override
    public void updateBannerStatus(boolean hasBanner, boolean hasBannerGoodsInfo) {
        this.hasBanner = hasBanner;
        this.hasBannerGoodsInfo = hasBannerGoodsInfo;
    }

    @Override
    public UnifiedPackageStayInfo getFirstPackageStayInfo() {
        if (mActionListener != null) {
            return mActionListener.getFirstPackageStayInfo();
        }
        return null;
    }

    @Override
    public void startCouponCountDown(String resourceType, long remainTime, boolean isInvalid) {
        if (mActionListener != null) {
            mActionListener.startCouponCountDown(mResourceId, mProductCode, resourceType, remainTime, mTabPosition, isInvalid);
        }
    }

    @Override
    public void removeTimeManager() {
        if (mActionListener != null) {
            mActionListener.removeTimeManager(mResourceId, mProductCode);
        }
    }

    /**
     * Updates the receiveStatus in the tag object, so the next click passes the new status to
     * txReceivedStatus.
     */
    @Override
    public void updateGoldenBtnStatus(String title, int receiveStatus) {
        if (mBtns != null && mGoldenBtnPos >= 0 && mGoldenBtnPos < mBtns.size()) {
            LogUtil.d(TAG, "updateGoldenBtnStatus title is ", title, " receiveStatus is ", receiveStatus);
            RightsExposureJuButton temp = mBtns.get(mGoldenBtnPos);
            if (temp != null) {
                if (temp.getTag() instanceof PackageBtnInfo) {
                    PackageBtnInfo info = (PackageBtnInfo) temp.getTag();
                    info.receiveStatus = receiveStatus;
                    temp.setTag(info);
                }
                temp.setText(title);
            }
        }
    }

    public void loadPackageStayInfo(boolean isInvalid) {
        LogUtil.d(TAG, "loadPackageStayInfo noNeedRequest is ", isInvalid);
        if (getPresenter() != null) {
            // Only tab 0 loads retain info.
            if (mTabPosition == 0) {
                getPresenter().loadPackageStayInfo(isInvalid);
            }
        }
    }

    /**
     * Shows the market coupon on the holder only when it is the focused position, and hides it on
     * any other.
     */
    private void updatePriceMarketStatus(int pos) {
        PriceBaseHolder holder = getCurrentPriceHolder(pos);
        if (holder != null) {
            if (pos == mCurrentPricePos) {
                holder.showMarketCoupon(true);
            } else {
                holder.showMarketCoupon(false);
            }
        }
    }

    /**
     * Returns null before updateView has created the layout manager, and for positions that have
     * no attached holder, such as off-screen items. Callers must handle null.
     */
    private PriceBaseHolder getCurrentPriceHolder(int pos) {
        if (mPriceLayoutManager != null && mPriceList != null) {
            RecyclerView.ViewHolder temp = mPriceList.findViewHolderForAdapterPosition(pos);
            if (temp instanceof PriceBaseHolder) {
                return (PriceBaseHolder) temp;
            }
        }
        return null;
    }

    /**
     * Focuses the first real price, which is index 1 when a banner is present.
     */
    public void focusToList() {
        LogUtil.d(TAG, "focusToList hasBanner is ", hasBanner);
        int pos = 0;
        if (hasBanner) {
            pos = 1;
        }
        PriceBaseHolder holder = getCurrentPriceHolder(pos);
        if (holder != null && holder.itemView != null) {
            holder.itemView.requestFocus();
        }
    }

    public void reSetAnimAndAutoFloat() {
        LogUtil.d(TAG, "currentPricePos is ", mCurrentPricePos);
        int pos = 0;
        if (hasBanner) {
            pos = 1;
        }
        reSetAnimation();
        if (itemNeedFocus(pos)) {
            focusToList();
        }
    }

    /**
     * True when the list lacks focus or focus is not on the given position; false when there is no
     * list at all.
     */
    private boolean itemNeedFocus(int pos) {
        boolean hasFocus = false;
        if (mPriceList != null) {
            if (!mPriceList.hasFocus() || mCurrentPricePos != pos) {
                hasFocus = true;
            } else {
                hasFocus = false;
            }
        }
        return hasFocus;
    }

    /**
     * Works on the first real price. It marks the adapter's market coupon as done, then either
     * marks the coupon as shown or starts the price animation when that item has focus.
     */
    public void reSetAnimation() {
        LogUtil.d(TAG, "currentPricePos is ", mCurrentPricePos);
        int pos = 0;
        if (hasBanner) {
            pos = 1;
        }
        PriceBaseHolder holder = getCurrentPriceHolder(pos);
        if (holder != null) {
            holder.updateAnimStatus();
            mPriceAdapter.setMarketCouponDone(true);
            if (mCurrentPricePos != pos) {
                holder.setCouponShowDone();
            } else {
                holder.startPriceAnim(true);
            }
        }
    }

    // 刷新选中价格的二维码
    public void reSetAnimAndQrImg() {
        // A mode 1 QR request is made only when focus is already on the first real price. The
        // panel's second switch is then turned on and its float hidden for every later
        // updateRightView.
        LogUtil.d(TAG, "currentPricePos is ", mCurrentPricePos);
        int pos = 0;
        if (hasBanner) {
            pos = 1;
        }
        if (mCurrentPricePos == pos && getPresenter() != null) {
            getPresenter().getPackageQR(pos, mLogInfos, 1, "", false);
        }
        if (itemNeedFocus(pos)) {
            focusToList();
        }
        isAutoSecondSwitch = true;
        mQrContainer.setAutoSecondSwitch(true);
        mQrContainer.setQrFloatView(false);
        reSetAnimation();
    }

    public String getResourceId() {
        return mResourceId;
    }

    /**
     * Does nothing for a price of 0 or below, or when the holder is off screen. Presenter data
     * changes before the adapter item. With a banner that has no goods info and pos 1, item 0's
     * log params are refreshed too.
     */
    private void checkChangePrice(int pos, int price, String lgpData) {
        LogUtil.d(TAG, "checkChangePrice pos is ", pos, " salePrice is ", price);
        if (price > 0) {
            PriceBaseHolder holder = getCurrentPriceHolder(pos);
            if (holder != null) {
                boolean hasDiscount = holder.hasDiscount();
                if (getPresenter() != null) {
                    getPresenter().updatePackageItemData(pos, price, lgpData, hasDiscount, holder.getPriceInfo());
                }
                holder.updateOldDiscountPrice();
                if (mPriceAdapter != null) {
                    boolean isNeedNearMonth = hasBanner && (!hasBannerGoodsInfo);
                    mPriceAdapter.updateItemData(pos, price, hasDiscount, isNeedNearMonth);
                    int couponValue = 0;
                    PackageCouponInfo couponInfo = getPresenter().getPackageCouponInfo();
                    if (couponInfo != null) {
                        couponValue = couponInfo.couponValue;
                    }
                    String couponParams = mPriceAdapter.updateRetainItemCommonParams(couponValue, pos, getPresenter().getValidStayInfo());
                    if (getPresenter() != null && !TextUtils.isEmpty(couponParams)) {
                        getPresenter().updatePriceDiffCommonParams(pos, couponParams);
                    }
                    if (pos == 1 && isNeedNearMonth) {
                        String couponParams1 = mPriceAdapter.updateRetainItemCommonParams(couponValue, 0, getPresenter().getValidStayInfo());
                        if (getPresenter() != null && !TextUtils.isEmpty(couponParams1)) {
                            getPresenter().updatePriceDiffCommonParams(0, couponParams1);
                        }
                        PriceBaseHolder firstHolder = getCurrentPriceHolder(0);
                        if (firstHolder != null) {
                            firstHolder.setViewLogTag();
                        }
                    }
                }
                holder.setViewLogTag();
                holder.updateItemData();
            }
        }
    }

    /**
     * Scrolls only when pos is outside the visible range, and shrinks the old card first.
     */
    public void scrollToPos(int pos) {
        if (mPriceLayoutManager != null) {
            int firstPos = mPriceLayoutManager.findFirstVisibleItemPosition();
            int lastPos = mPriceLayoutManager.findLastVisibleItemPosition();
            LogUtil.d(TAG, "scrollToPos firstPos is ", firstPos, " lastPos is ", lastPos, " pos is ", pos);
            if (pos < firstPos || pos > lastPos) {
                resetLastView(pos);
                if (mPriceList != null) {
                    mPriceList.scrollToPosition(pos);
                }
            }
        }
    }

    /**
     * For a new position, it records the stay position and data and moves focus there;
     * priceItemChange then asks for the mode 2 QR. For the current position, it refreshes the
     * panel and asks for the QR directly. After either path it posts the coupon animation for a
     * positive price, otherwise the price animation.
     */
    public void reSetListPos(final int pos, String lgpData, final int price, boolean isListFocused) {
        checkChangePrice(pos, price, lgpData);
        final PriceBaseHolder holder = getCurrentPriceHolder(pos);
        if (pos != mCurrentPricePos) {
            mStayPricePos = pos;
            mStayLgpData = lgpData;
            updateAutoFloatStatus(holder, false);
            resetLastView(pos);
            if (mPriceList != null) {
                mPriceList.scrollToPosition(pos);
            }
            if (holder != null && holder.itemView != null) {
                holder.itemView.requestFocus();
            }
        } else {
            if (holder != null) {
                PackagePriceInfo info = holder.getPriceInfo();
                if (info != null) {
                    updateRightView(info, false, pos, false);
                    report202005(holder.itemView, info.logInfo);
                }
            }
            if (mPriceList != null && !mPriceList.hasFocus()) {
                LogUtil.d(TAG, "reSetListPos pos is same , list has no focus");
                if (holder != null && holder.itemView != null) {
                    holder.itemView.requestFocus();
                }
            }
            // Unlike most calls here, this one does not check the presenter for null.
            getPresenter().getPackageQR(pos, mLogInfos, 2, lgpData, false);
            updateAutoFloatStatus(holder, true);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (holder != null) {
                    if (price > 0) {
                        holder.startCouponAnim();
                    } else {
                        holder.startPriceAnim(true);
                    }
                }
            }
        });
    }

    /**
     * Sends the focus event to both log channels. An empty extra is sent as "-1", and nothing is
     * sent without log info or a view.
     */
    private void report202005(View itemView, LogInfo logInfo) {
        if (logInfo == null) {
            return;
        }
        if (itemView == null) {
            return;
        }
        String extension = "-1";
        if (!TextUtils.isEmpty(logInfo.getExtra())) {
            extension = logInfo.getExtra();
        }
        final Product recordProduct = getPackageProduct();
        LogReporter.getInstance().report(new ElementFocusOnLogInfo.Builder()
                .curpagetype(logInfo.getCurpagetype())
                .curpageid(logInfo.getCurpageid())
                .objecttype(logInfo.getObjecttype())
                .objectid(logInfo.getObjectid())
                .productcode(LogReportUtils.product2ProductCode(recordProduct))
                .extra(extension)
                .common_params(logInfo.common_params)
                .uniqueid(logInfo.uniqueid)
                .qrcodeid(logInfo.qrcodeid)
                .component("-1")
                .elementtype(logInfo.elementType)
                .elementView(itemView, logInfo.elementid, null)
                .build());
        LogReportManager.getInstance().report_202005(recordProduct, logInfo, null);
    }

    /**
     * Does the same bookkeeping as autoFloatClickAction: stores 1 under the key and marks the
     * price as shown. The float is hidden only when isFloat is true.
     */
    private void updateAutoFloatStatus(PriceBaseHolder holder, boolean isFloat) {
        if (holder != null) {
            PackagePriceInfo info = holder.getPriceInfo();
            if (info != null) {
                PackageTools.putStrategyInfo(mAutoSwitchKey, 1);
                isAutoPayStatus = false;
                if (getPresenter() != null) {
                    getPresenter().updateHasShowPriceId(info.priceId);
                }
                if (isFloat) {
                    mQrContainer.setQrFloatView(false);
                }
            }
        }
    }

    /**
     * Type "3" records the auto switch. When retain info has already arrived, the presenter builds
     * it now; otherwise a flag is set so the presenter builds it when the info arrives.
     */
    public void startDialogReady(String type) {
        LogUtil.d(TAG, "buildPackageStay type is ", type);
        if ("3".equals(type)) {
            PackageTools.putStrategyInfo(mAutoSwitchKey, 1);
        }
        if (mPackageStayInfo != null) {
            if (getPresenter() != null) {
                getPresenter().setPackageStayInfoFlag(false, type);
                getPresenter().buildPackageStayInfo(mPackageStayInfo);
            }
        } else {
            if (getPresenter() != null) {
                getPresenter().setPackageStayInfoFlag(true, type);
            }
        }
    }

    public void setUnSelectedCard(int pos) {
        PriceBaseHolder holder = getCurrentPriceHolder(pos);
        if (holder != null) {
            holder.setUnSelectedCard();
        }
    }

    /**
     * Same as the overload above, applied to the focused position.
     */
    public void setUnSelectedCard() {
        PriceBaseHolder holder = getCurrentPriceHolder(mCurrentPricePos);
        if (holder != null) {
            holder.setUnSelectedCard();
        }
    }

    public int getPriceCount() {
        return mDataCount;
    }

    public int getCouponPos() {
        int pos = 0;
        if (getPresenter() != null) {
            pos = getPresenter().getCouponPos(1);
        }
        return pos;
    }

    /**
     * Moves focus to the presenter's coupon position. For selectType 1, the left-price views of
     * every other coupon position are updated as well. Off-screen positions have no holder and are
     * skipped.
     */
    @Override
    public void selectCouponPrice(int selectType) {
        LogUtil.d(TAG, "resetLastView mCurrentPricePos is ", mCurrentPricePos);
        int newPos = 0;
        List<Integer> list = null;
        if (getPresenter() != null) {
            newPos = getPresenter().getCouponPos(selectType);
            if (selectType == 1) {
                list = getPresenter().getCouponPosList();
            }
        }
        resetLastView(newPos);
        LogUtil.d(TAG, "resetLastView pos is ", newPos);
        if (mPriceList != null) {
            mPriceList.scrollToPosition(newPos);
            PriceBaseHolder holder = getCurrentPriceHolder(newPos);
            if (holder != null && holder.itemView != null) {
                holder.setMarketDisplayStatus(true);
                holder.updatePriceAnimStatus(false);
                if (selectType == 1) {
                    holder.setLeftPriceView();
                    holder.updateLeftMarkUi();
                    holder.updateLeftPriceNewSubTitle();
                    holder.updateTimeAfterCoupon();
                }
                holder.itemView.requestFocus();
            }
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    int pos = list.get(i);
                    if (pos != newPos) {
                        PriceBaseHolder holder1 = getCurrentPriceHolder(pos);
                        if (holder1 != null) {
                            holder1.setLeftPriceView();
                            holder1.updateLeftMarkUi();
                            holder1.updateLeftPriceNewSubTitle();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateCouponFlag(long activityId, boolean isTimeDisplay) {
        mActivityId = activityId;
        showCouponTime = isTimeDisplay;
    }

    /**
     * Sets mProductCode to "1" when it is empty, and the exposure map always carries a product
     * code.
     */
    private Map<String, String> getCurrentPageIdMap() {
        Map<String, String> extendMap = new HashMap<>();
        if (TextUtils.isEmpty(mProductCode)) {
            mProductCode = "1";
        }
        extendMap.put("productcode", mProductCode);
        return RightsExposureHelper.getExposureExMap("PackageSelectionActivity", extendMap);
    }

    /**
     * Reports once per instance; later calls return at once. The builder is kept so
     * reportTabChangeShowInfo can send return shows.
     */
    @Override
    public void reportPageLog(boolean isPlaySuccess) {
        if (hasReport) {
            LogUtil.d(TAG, "reportPageLog hasReport");
            return;
        }
        long currentTime = SystemClock.elapsedRealtime();
        long showDuration = currentTime - mEnterTime;
        hasReport = true;
        String commonParams = "";
        if (getPresenter() != null) {
            commonParams = getPresenter().getCommonParams(false, mLogInfos, mCurrentPricePos);
        }

        String playResult = isPlaySuccess ? "1" : "0";
        Map<String, String> extendMap = new HashMap<>();
        if (TextUtils.isEmpty(mProductCode)) {
            mProductCode = "1";
        }
        extendMap.put("productcode", mProductCode);

        final Product recordProduct = getPackageProduct();
        PageShowLogInfo.Builder builder = new PageShowLogInfo.Builder();
        mPageShowLogInfoBuilder = builder.curpagetype("1010")
                .curpageid(mResourceId)
                .showduration(showDuration)
                .eventresult(playResult)
                .qrcodeid(RightsUtils.getPaymentUUID())
                .common_params(commonParams)
                .productcode(LogReportUtils.product2ProductCode(recordProduct))
                .userpkg("-1")
                .parentid("-1")
                .timeticks("-1")
                .vsessionid("-1")
                .extra("-1")
                .component("-1")
                .parenttype("-1")
                .status("-1")
                .pageActivity(getActivity(), extendMap);
        mPageShowLogInfo = mPageShowLogInfoBuilder.build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(recordProduct, "1010", mResourceId, showDuration, playResult, "-1", "-1",
                -1L, "-1", "-1", RightsUtils.getPaymentUUID(), commonParams, "-1");
    }

    @Override
    public void reportPackageGetFail(String errorCode, String errorMsg) {
        if (!isValidContext()) {
            return;
        }
        if (mActionListener != null) {
            mActionListener.reportPackageGetFail(errorCode, errorMsg);
        }
    }

    @Override
    public void showMusicVipDialog(MusicVipInfoResp.MusicInfo info) {
        if (!isValidContext()) {
            return;
        }
        // Clears the market coupon state and the key lock, and starts the dialog check, before the
        // music dialog opens.
        marketCouponError(false, true);
        if (mActionListener != null) {
            mActionListener.showMusicVipDialog(info, mProductCode, mResourceId);
        }
    }

    /**
     * For type 1, the presenter's coupon data and the item log params are refreshed before the
     * scroll. The banner-without-goods case also refreshes item 0, like checkChangePrice.
     */
    public void scrollListToCouponPosition(int type) {
        int pos = 0;
        if (getPresenter() != null) {
            pos = getPresenter().getCouponPos(type);
        }
        if (type == 1) {
            if (mPriceAdapter != null && getPresenter() != null) {
                getPresenter().updatePackageItemDataForCoupon();
                PackageCouponInfo couponInfo = getPresenter().getPackageCouponInfo();
                String commonParams = mPriceAdapter.updateRealCouponItemCommonParams(pos, couponInfo);
                if (getPresenter() != null && !TextUtils.isEmpty(commonParams)) {
                    getPresenter().updatePriceDiffCommonParams(pos, commonParams);
                }
                PriceBaseHolder holder = getCurrentPriceHolder(pos);
                if (holder != null) {
                    holder.setViewLogTag();
                }
                boolean isNeedNearMonth = hasBanner && (!hasBannerGoodsInfo);
                if (pos == 1 && isNeedNearMonth) {
                    String couponParams1 = mPriceAdapter.updateRealCouponItemCommonParams(0, getPresenter().getPackageCouponInfo());
                    if (getPresenter() != null && !TextUtils.isEmpty(couponParams1)) {
                        getPresenter().updatePriceDiffCommonParams(0, couponParams1);
                    }
                }
                PriceBaseHolder firstHolder = getCurrentPriceHolder(0);
                if (firstHolder != null) {
                    firstHolder.setViewLogTag();
                }
            }
        }
        resetLastView(pos);
        if (mPriceList != null) {
            mPriceList.scrollToPosition(pos);
        }
    }

    /**
     * Only key-downs count. While isKeyLock is set, every key is consumed. For back, the order is:
     * shrink the big card, finish when a retain view was already shown, new retain strategies,
     * then the old retain dialog for unpaid users.
     */
    public boolean fragmentOnKeyEvent(int keyCode, KeyEvent event) {
        LogUtil.d(TAG, "fragmentOnKeyEvent isKeyLock is ", isKeyLock);
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (isKeyLock) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isCardAction = false;
            PriceBaseHolder holder = getCurrentPriceHolder(mCurrentPricePos);
            if (holder != null) {
                isCardAction = holder.setNormalFocusCard();
            }
            LogUtil.d(TAG, "fragmentOnKeyEvent  isCardAction is ", isCardAction);
            if (isCardAction) {
                return true;
            }
            String customerId = RightsAccountApi.getInstance().getCustomerId();
            if (mUserStayShowStatus.contains(customerId)) { //停留
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return true;
            }
            if (getNewPayStayInfo()) {
                return true;
            }
            if (!hasPay()) {
                return getOldPayStayInfo();
            }
        }
        return false;
    }

    /**
     * Adds the current customer at most once.
     */
    private void updateStayShowStatus() {
        String customerId = RightsAccountApi.getInstance().getCustomerId();
        if (!mUserStayShowStatus.contains(customerId)) {
            mUserStayShowStatus.add(customerId);
        }
    }

    /**
     * Focuses the list when it is visible; otherwise the retry button, which is visible on the
     * error path.
     */
    public void TabToListFocus() {
        if (mPriceList != null && mPriceList.getVisibility() == View.VISIBLE) {
            mPriceList.requestFocus();
        } else {
            if (mErrorTipBtn != null && mErrorTipBtn.getVisibility() == View.VISIBLE) {
                mErrorTipBtn.requestFocus();
            }
        }
    }

    /**
     * Only for unpaid users and when PackageTools allows it. The customer counts as shown even if
     * no view opens, and each view shown increments the shared sCouponBackUsedNum.
     */
    private boolean showCouponBackView() {
        if (!hasPay() && PackageTools.displayCouponBackView()) {
            if (getPresenter() != null) {
                updateStayShowStatus();
                ActivityInfo stayCouponInfo = getPresenter().getStayCouponInfo();
                if (mPackageStayInfo != null && stayCouponInfo != null) {
                    stayCouponInfo.couponBackDesc = mPackageStayInfo.retainHadCoupon710Desc;
                    stayCouponInfo.couponBg = mPackageStayInfo.retainHadCoupon710Image;
                }
                if (stayCouponInfo != null && mActionListener != null) {
                    setUnSelectedCard(mCurrentPricePos);
                    PackageTools.sCouponBackUsedNum += 1;
                    mActionListener.showCouponView(null, 2, stayCouponInfo,
                            false, mTabPosition, mProductCode, mResourceId, 0, mVipCode);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setPackageStayInfo(UnifiedPackageStayInfo stayInfo) {
        LogUtil.d(TAG, "setPackageStayInfo");
        mPackageStayInfo = stayInfo;
    }

    /**
     * Priority for unpaid users: type 1 strategy dialog, then the coupon-back view, then type 2
     * dialog. A paid user gets none of these, since showCouponBackView also checks hasPay.
     */
    private boolean getNewPayStayInfo() {
        RetainStrategies validInfo = null;
        if (getPresenter() != null) {
            validInfo = getPresenter().getValidStayInfo();
        }
        if (!hasPay()) {
            if (validInfo != null && validInfo.strategyType == 1) {
                showStayDialog(validInfo);
                return true;
            }
        }
        // 显示优惠券兑换弹窗
        if (showCouponBackView()) {
            return true;
        }
        if (!hasPay()) {
            if (validInfo != null && validInfo.strategyType == 2) {
                showStayDialog(validInfo);
                return true;
            }
        }
        return false;
    }

    /**
     * Needs stay info and a host listener. mStayBg from the response overrides the background. The
     * dialog shows only with a non-empty background, and its confirm click sets isPointExchanged.
     */
    private boolean getOldPayStayInfo() {
        if (!isValidContext()) {
            return false;
        }
        if (mPackageStayInfo != null && mActionListener != null) {
            if (!TextUtils.isEmpty(mStayBg)) {
                mPackageStayInfo.retainBgImg = mStayBg;
            }
            updateStayShowStatus();
            if (!TextUtils.isEmpty(mPackageStayInfo.retainBgImg)) {
                mActionListener.showPayStayInfo(getContext().getResources().getString(R.string.rights_pay_need_discount),
                        getContext().getResources().getString(R.string.rights_pay_no_need_discount),
                        mPackageStayInfo, false, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isPointExchanged = true;
                            }
                        }, null, mProductCode);
                return true;
            }
        }
        return false;
    }

    /**
     * Skipped once the activity is finishing, so a late call does not change its result.
     */
    @Override
    public void setPayResult() {
        if (!isValidContext()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("payResult", "TRADE_SUCCESS");
        if (!getActivity().isFinishing()) {
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void updatePayPlatform(boolean payToWasu) {
        LogUtil.i(TAG, "updatePayPlatform payToWasu is ", payToWasu);
        isPayToWasu = payToWasu;
        // Switching to order mode hides the QR panel at once; switching back does not show it
        // again here.
        if (payToWasu) {
            mQrContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLogin() {
        LogUtil.d(TAG, "onLogin");
        JuToast.showToast(getContext(), R.string.rights_my_loginSuccess, 2000);
    }

    /**
     * The customer is marked as shown before the worker runs, so the next back press finishes the
     * activity without waiting for the dialog.
     */
    public void showStayDialog(final RetainStrategies validInfo) {
        // The shown status is recorded on the calling thread. The rest runs off the main thread.
        // Only the final dialog call is posted back through mHandler, so UI work must stay inside
        // that posted block.
        updateStayShowStatus();
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (validInfo != null) {
                    final StrategyDialogInfo dialogInfo = validInfo.strategyDialogInfo;
                    if (dialogInfo != null) {
                        buildTypeAndTime(dialogInfo, validInfo);
                        dialogInfo.pos = validInfo.pos;
                        dialogInfo.lgpData = validInfo.lgpData;
                        // Same switch rule as dealAutoSwitchStatus: with autoPayRuleShowAgain 1
                        // and a stored value above 0, the dialog does not offer auto-pay.
                        int autoStatus = PackageTools.getIntStrategyValue(mAutoSwitchKey, 0);
                        boolean autoFloatStatus = true;
                        if (mAutoPaySwitch == 1 && autoStatus > 0) {
                            autoFloatStatus = false;
                        } else {
                            autoFloatStatus = true;
                        }
                        if (getPresenter() != null) {
                            getPresenter().updateStayStatusInfo(validInfo);
                            boolean canShow = getPresenter().needShowFloat(validInfo.goodsId);
                            boolean isAutoFloatShow = autoFloatStatus;
                            LogUtil.d(TAG, "showStayDialog canShow is ", canShow, " isAutoFloatShow is ", isAutoFloatShow);
                            // The rule is shown only for an auto strategy that the presenter
                            // allows while the switch is on, and only when the target is another
                            // position or the auto float is visible on this one.
                            if (validInfo.isAuto && canShow && isAutoFloatShow) {
                                if (validInfo.pos != mCurrentPricePos) {
                                    dialogInfo.showAutoPayRule = true;
                                } else {
                                    if (mQrContainer.isAutoFloatVisibile()) {
                                        dialogInfo.showAutoPayRule = true;
                                    } else {
                                        dialogInfo.showAutoPayRule = false;
                                    }
                                }
                            } else {
                                dialogInfo.showAutoPayRule = false;
                            }
                        }
                        // Strategy usage counters are stored before the dialog is posted.
                        updateStayStrategyInfo(validInfo);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mActionListener != null) {
                                    mActionListener.showStayDialog(dialogInfo);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * A type 2 strategy gives dialog type 3 with displayTime raised to at least 3; for example 1
     * becomes 3. Otherwise, the current position with a positive displayTime gives type 2, and
     * anything else gives type 4. Sale mode is on when salePrice is above 0.
     */
    private void buildTypeAndTime(StrategyDialogInfo dialogInfo, RetainStrategies validInfo) {
        if (dialogInfo != null && validInfo != null) {
            if (validInfo.strategyType == 2) {
                dialogInfo.type = 3;
                if (dialogInfo.displayTime < 3) {
                    dialogInfo.displayTime = 3;
                }
            } else {
                if (validInfo.pos == mCurrentPricePos) {
                    dialogInfo.type = 2;
                    if (dialogInfo.displayTime <= 0) {
                        dialogInfo.type = 4;
                    }
                } else {
                    dialogInfo.type = 4;
                }
                if (dialogInfo.salePrice > 0) {
                    dialogInfo.showSaleMode = true;
                } else {
                    dialogInfo.showSaleMode = false;
                }
            }
        }
    }


    /**
     * Counters live under a key built from resource, vip code, type and id; for example "101",
     * "v1", 1, 7 gives "101v1_1_7". intervalType 0 also stores the time, 1 resets frequencyCount,
     * and other values such as the default -1 change nothing.
     */
    private void updateStayStrategyInfo(RetainStrategies validInfo) {
        if (validInfo == null) {
            return;
        }
        String keyId = mResourceId + mVipCode + "_" + validInfo.strategyType + "_" + validInfo.strategyId;
        LogUtil.d(TAG, "updateStayStrategyInfo keyId is ", keyId);
        int usedCount = PackageTools.getIntStrategyValue(keyId + "usedCount", 0);
        int intervalType = PackageTools.getIntStrategyValue(keyId + "intervalType", -1);
        if (intervalType == 0) {
            long currentTime = SystemTimeBean.Helper.currentTimeMillis();
            PackageTools.putStrategyInfo(keyId + "timeLast", currentTime);
            PackageTools.putStrategyInfo(keyId + "usedCount", usedCount + 1);
        } else if (intervalType == 1) {
            PackageTools.putStrategyInfo(keyId + "usedCount", usedCount + 1);
            PackageTools.putStrategyInfo(keyId + "frequencyCount", 0);
        }
    }

    /**
     * Both handled types unlock the float. Type 0 refreshes the panel when focus is at 0, type 1
     * only when the auto switch is also 0, and other types change nothing.
     */
    private void buildQrcontainerFloat(int type, int autoFloatSwitch) {
        if (type == 0) {
            mQrContainer.setFloatLockStatus(false);
            if (mCurrentPricePos == 0) {
                updateQrContainer();
            }
        } else if (type == 1) {
            mQrContainer.setFloatLockStatus(false);
            if (autoFloatSwitch == 0 && mCurrentPricePos == 0) {
                updateQrContainer();
            }
        }
    }

    @Override
    public void showMarketCouponView(StrategyDialogInfo dialogInfo, int autoFloatSwitch) {
        LogUtil.d(TAG, "showMarketCouponView dialogInfo is ", dialogInfo, " autoFloatSwitch is ", autoFloatSwitch);
        if (dialogInfo == null) {
            return;
        }
        // Records that the market coupon showed, unlocks keys, and updates the subtitle and the
        // adapter before the host shows the dialog.
        buildQrcontainerFloat(dialogInfo.type, autoFloatSwitch);
        marketCouponDone = true;
        isKeyLock = false;
        isMarketHasDisplay = true;
        setMarketSubTitle(true);
        if (mPriceAdapter != null) {
            mPriceAdapter.setMarketCouponStatus(true);
        }
        if (mActionListener != null) {
            mActionListener.showMarketCoupon(dialogInfo);
        }
    }

    public void setMarketSubTitle(boolean isMarketHasDisplay) {
        LogUtil.d(TAG, "setMarketSubTitle success is ", isMarketHasDisplay);
        int pos = 0;
        if (hasBanner) {
            pos = 1;
        }
        PriceBaseHolder holder = getCurrentPriceHolder(pos);
        if (holder != null) {
            holder.setMarketDisplayStatus(isMarketHasDisplay);
        }
    }

    /**
     * Called for every market coupon outcome that did not show a coupon. It unlocks keys,
     * optionally starts the dialog check with type "-1", refreshes the panel and tells the host on
     * the next main-thread pass.
     */
    @Override
    public void marketCouponError(final boolean isMarketDisplay, boolean isNeedStartDialog) {
        marketCouponDone = true;
        isKeyLock = false;
        isMarketHasDisplay = isMarketDisplay;
        if (mPriceAdapter != null) {
            mPriceAdapter.setMarketCouponStatus(isMarketDisplay);
        }
        if (isNeedStartDialog) {
            startDialogReady("-1");
        }
        setMarketSubTitle(isMarketDisplay);
        updateQrContainer();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mActionListener != null) {
                    mActionListener.marketCouponError(mTabPosition);
                }
            }
        });
    }

    /**
     * The float is unlocked now. The panel refresh is posted so the holder lookup runs after
     * pending layout work; isFocused is true when the list does not have focus.
     */
    private void updateQrContainer() {
        mQrContainer.setFloatLockStatus(false);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PriceBaseHolder holder = getCurrentPriceHolder(mCurrentPricePos);
                if (holder != null) {
                    PackagePriceInfo info = holder.getPriceInfo();
                    if (info != null) {
                        boolean isFocused = !mPriceList.hasFocus();
                        updateRightView(info, isFocused, mCurrentPricePos, false);
                    }
                }
            }
        });
    }

    /**
     * The first tab hands the offline backgrounds to the host. Other tabs show the inline error
     * with a fixed message.
     */
    @Override
    public void showOfflineBg(String bgImageV7, String cashierBgV78, String cashierImgV78) {
        isKeyLock = false;
        showLoadingDialog(false);
        if (isFirst && mActionListener != null) {
            mActionListener.showOfflineBg(bgImageV7, cashierBgV78, cashierImgV78);
        } else {
            showErrorView("抱歉，VIP已停售");
        }
    }

    @Override
    public void marketCouponInValid() {
        isKeyLock = false;
        showLoadingDialog(false);
        // Unlocks keys, refreshes the panel and starts the dialog check with type "-1".
        updateQrContainer();
        startDialogReady("-1");
    }

    @Override
    public void showAccountDialog(HistoryResponse response) {
        LogUtil.d(TAG, "showAccountDialog");
        if (!isValidContext()) {
            return;
        }
        // Clears the market coupon state, unlocks keys and starts the dialog check before the
        // account dialog opens.
        marketCouponError(false, true);
        if (mActionListener != null) {
            mActionListener.showAccountDialog(response, mTabPosition);
        }
    }

    /**
     * Both branches run marketCouponError(false, false), which unlocks keys and refreshes the
     * panel. isCouponReceive is set first so that refresh uses the coupon prices. With a coupon,
     * the host dialog is posted afterwards.
     */
    @Override
    public void showCouponView(final PackageCouponInfo packageCouponInfo, final int priceId) {
        LogUtil.d(TAG, "showCouponView");
        mPackageCouponInfo = packageCouponInfo;
        if (packageCouponInfo == null) {
            isCouponReceive = false;
            marketCouponError(false, false);
        } else {
            isCouponReceive = true;
            marketCouponError(false, false);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (packageCouponInfo != null && mActionListener != null) {
                        mActionListener.showCouponView(packageCouponInfo, 1, null,
                                showCouponTime, mTabPosition, mProductCode, mResourceId, priceId, mVipCode);
                    }
                }
            });
        }
    }

    public RetainStrategies getRetainStrategyInfo() {
        if (getPresenter() != null) {
            return getPresenter().getValidStayInfo();
        }
        return null;
    }

    /**
     * Both the context and the activity must be present. Callers return early when this is false.
     */
    private boolean isValidContext() {
        if (getContext() == null || getActivity() == null) {
            LogUtil.e(TAG, "getContext is null");
            return false;
        }
        return true;
    }

    public void refreshPackageDataForLogin(boolean isFromTab, boolean isFromLogin) {
        LogUtil.d(TAG, "refreshPackageDataForLogin isFromLogin is ", isFromLogin);
        if (getPresenter() != null) {
            // A refresh that comes from a tab drops the received-coupon state. A refresh after
            // login also consumes the rotate flag.
            if (isFromTab) {
                isCouponReceive = false;
            }
            if (isFromLogin) {
                boolean packageRoate = isPackageRotate();
                getPresenter().initVipData(false, false, packageRoate);
            } else {
                getPresenter().initVipData(false);
            }
        }
    }

    public void reLoadDataForRealCoupon(String giftId) {
        if (getPresenter() != null) {
            if (!TextUtils.isEmpty(giftId)) {
                // The stored gift id is compared as a string. A match clears the received-coupon
                // state before the presenter removes the coupon and reloads.
                if (mPackageCouponInfo != null && String.valueOf(mPackageCouponInfo.giftId).equals(giftId)) {
                    isCouponReceive = false;
                }
                getPresenter().removeCouponInfoFromDataAndReload(giftId);
            }
        }
    }

    public void reLoadDataForCouponPrice() {
        if (getPresenter() != null) {
            getPresenter().initVipData(false);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focused or unfocused button is brought to the front of its container, so it draws
        // above its siblings.
        mBtnContainer.bringChildToFront(v);
    }

    /**
     * Always returns false, so the keyword stays unhandled here. A match with a shown button's
     * title only unselects the current price card.
     */
    public boolean respondScreenKeyword(VoiceMessage message, Handler msgWhatHandler) {
        if (message != null) {
            String key = message.getmKeyword();
            if (!TextUtils.isEmpty(key) && mVoiceBtnKey.contains(key)) {
                setUnSelectedCard(mCurrentPricePos);
            }
        }
        return false;
    }
    /**
     * Log info for the QR float, sent by autoFloatClickAction as a click on this resource page.
     */
    private LogInfo getFloatLogInfo() {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("1010");
        logInfo.setCurpageid(mResourceId);
        logInfo.setObjecttype("9900");
        logInfo.setObjectid("二维码显示");
        logInfo.elementid = "qr_popup_ele";
        logInfo.elementType = "PIC_OR";
        return logInfo;
    }

    /**
     * common_params are attached only when a presenter exists. An empty extra becomes "-1", and
     * the logInfo's user status goes into userpkg.
     */
    private void report202000(View itemView, LogInfo logInfo, String commonParams) {
        if (logInfo == null) {
            return;
        }
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        HashMap<String, String> map = new HashMap<>();
        if (getPresenter() != null) {
            map.put("common_params", commonParams);
            builder.common_params(commonParams);
        }
        String extension = "-1";
        if (!TextUtils.isEmpty(logInfo.getExtra())) {
            extension = logInfo.getExtra();
        }
        final Product recordProduct = getPackageProduct();
        LogReporter.getInstance().report(builder.curpagetype(logInfo.getCurpagetype())
                .curpageid(logInfo.getCurpageid())
                .objecttype(logInfo.getObjecttype())
                .objectid(logInfo.getObjectid())
                .productcode(LogReportUtils.product2ProductCode(recordProduct))
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .extra(extension)
                .extracode("-1")
                .original("-1")
                .parentid("-1")
                .parenttype("-1")
                .posindex(LogStringUtils.strToInt("-1"))
                .rowindex(LogStringUtils.strToInt("-1"))
                .userpkg(logInfo.getUserStatus())
                .elementView(itemView, logInfo.elementid, null)
                .elementtype(logInfo.elementType)
                .build());
        LogReportManager.getInstance().report_202000(recordProduct, logInfo, extension, map);
    }

    /**
     * Maps the product code for logging; code "42" is always reported as LIVETV.
     */
    private Product getPackageProduct() {
        Product recordProduct = LogReportManager.transformProductCode(mProductCode);
        if ("42".equals(mProductCode)) {
            recordProduct = Product.LIVETV;
        }
        return recordProduct;
    }

    public PageShowLogInfo getPageShowLogInfo() {
        return mPageShowLogInfo;
    }

    public RightsExposureRecyclerView getRecyclerView() {
        return mPriceList;
    }

    @Override
    public void firstPriceDown() {
    }

    /**
     * Touch devices only. A click on the float clicks the focused price card, but only while the
     * list has focus.
     */
    @Override
    public void floatOnClick() {
        if (PaymentUtil.supportTouch()) {
            if (mPriceList.hasFocus()) {
                PriceBaseHolder holder = getCurrentPriceHolder(mCurrentPricePos);
                if (holder != null && holder.itemView != null) {
                    holder.itemView.performClick();
                }
            }
        }
    }
}
