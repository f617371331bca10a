/*
 * Runs a half-screen floating panel for buying a package. It reads entry parameters from the
 * launch bundle and asks the presenter to load prices. It then shows exactly one of several
 * panels, chosen by toggling visibility: a delayed loading view, the price list with its bottom
 * buttons, a wait panel after polling gives up, an error panel with retry, or a pay-success panel.
 * The presenter owns payment polling and calls back into updateView, showPollMaxTime,
 * showErrorView and showPaySuccess. A main-thread handler drives both the idle auto-close
 * countdown and the delayed loading indicator. Every exit path goes through finishWithAnimation,
 * which a flag limits to a single run, and page, focus, click and exit events are reported to two
 * log reporters.
 */
package com.ju.component.rights.ui.floatPackage.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.env.RightsComponentContext;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.activity.RightsBaseActivity;
import com.ju.component.rights.ui.entity.AllowanceInfo;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.exposure.RightsExposureBtfLinearLayout;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureJuButton;
import com.ju.component.rights.ui.exposure.RightsExposureTextView;
import com.ju.component.rights.ui.floatPackage.adapter.PackageFloatPriceAdapter;
import com.ju.component.rights.ui.floatPackage.contract.IPackageFloatContract;
import com.ju.component.rights.ui.floatPackage.holder.PackageFloatCouponHolder;
import com.ju.component.rights.ui.floatPackage.holder.PackageFloatPriceHolder;
import com.ju.component.rights.ui.floatPackage.presenter.PackageFloatVipPresenter;
import com.ju.component.rights.ui.listtools.FocusLinearLayoutManager;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.ui.view.BringToFrontLinearLayout;
import com.ju.component.rights.ui.view.GiftScrollLayout;
import com.ju.component.rights.ui.view.HalfScreenListItemDecoration;
import com.ju.component.rights.ui.view.RightsExposureRecyclerView;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.feedback.floating.FloatingDialogAnimUtils;
import com.ju.feedback.floating.JuWindowRelativeLayout;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.ElementFocusOnLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageInOutDurationLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageSpecialElementShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.AccountFloatFinish;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.loading.UnifiedLoadingView;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view side of the package-float contract and as its own click, focus and price-key
 * listener, so several widgets share one onClick and one onFocusChange that branch on the view id.
 */
public class PackageFloatActivity extends RightsBaseActivity<IPackageFloatContract.IPackageFloatPresenter> implements IPackageFloatContract.IPackageFloatView, View.OnClickListener, PackageFloatPriceAdapter.IPriceKeyListener, View.OnFocusChangeListener {

    private static final String TAG = "PackageFloatActivity";

    private RelativeLayout mRootView;
    private JuWindowRelativeLayout mContainer;
    /**
     * Panel shown by showPollMaxTime with "continue waiting" and "leave" choices; it is hidden
     * again by updatePageView, showErrorView or the continue click.
     */
    private RelativeLayout mWaitLayout;
    /**
     * Holds the price list and its bottom area; it is hidden whenever the wait, error or success
     * panel takes over.
     */
    private RelativeLayout mPackagePriceContainer;
    private RightsExposureRecyclerView mPriceList;
    private TextView mPromtionDesc;
    private TextView mContinueWaitTv;
    private TextView mOutPayTv;
    private UnifiedLoadingView mLoadingView;
    private ConstraintLayout mPaySuccessContainer;
    private RightsExposureJuButton mMorePackageBtn;
    private RightsExposureJuButton mUserAgreeBtn;
    private RightsExposureJuButton mSingleInfoBtn;
    private TextView mPayReceiver;
    private TextView mRecordNumber;
    private ImageView mSuccessIcon;
    private TextView mPaySuccessTitle;
    /**
     * Shows one or more validity lines on the success panel; updateScrollLayout decides its height
     * and whether it scrolls.
     */
    private GiftScrollLayout mVipEndTime;
    private RightsExposureTextView mGiftReceiveBtn;
    private TextView mPageFinshMsg;
    private TextView mGiftListDesc;
    private TextView mPopupGiftTitle;
    private RightsExposureBtfLinearLayout mBottomBtns;
    private RightsExposureContainerRelativeLayout mReceiveLayout;
    private BringToFrontLinearLayout mWaitBtnContainer;
    /**
     * Error panel with the retry view; showErrorView shows it and clickTryTv or updatePageView
     * hides it.
     */
    private RelativeLayout mErrorTipView;
    private TextView mTryTv;

    private String mResourceId;
    private String mResourceType;
    private String mProductCode;
    private String mVipCode;
    private String mStrategyId;
    private String mStrategyUserstatus;
    private String mCashReceiver;
    private String mBgUrl;
    private String mLogoUrl;
    /**
     * Key under which PackageTools.putStrategyInfo stores 1 when the user moves past the single
     * buy button or opens a QR float; it is built in initData.
     */
    private String mAutoSwitchKey;
    private String mPayEntryParams;
    /**
     * Seconds the pay-success countdown runs before closing; initData keeps it at 5 or more.
     */
    private int mAutoCloseTime;
    /**
     * Remaining seconds of the idle auto-close countdown; 0 means the feature is off, and each
     * handler tick lowers it by one.
     */
    private int mPageAutoCloseTime;
    /**
     * Decides what a click on mGiftReceiveBtn does; it holds one of TYPE_BUY, TYPE_RECEIVE_GIFT or
     * TYPE_PAGE_FINISH.
     */
    private int mButtonType;
    private String mPageSubTitle;

    /**
     * Wall-clock seconds at view creation, used by reportExitLog to compute how long the page
     * stayed open.
     */
    private long mStartTime;

    private V2PackageResponse mV2PackageResponse;
    private PackageFloatPriceAdapter mPriceAdapter;
    private FocusLinearLayoutManager mPriceLayoutManager;
    private PackageGiftInfo.GiftDataInfo mGiftInfo;
    /**
     * JSON text of the form {"payEntryParams": ...}, or an empty string, sent with every loadData
     * call.
     */
    private String mLogInfo;
    private String mOrderId;
    private String mUserAgreeUrl;
    private String mShowts;
    private int mDataCount;
    /**
     * Adapter position of the most recently focused price item, set by priceItemChange and used to
     * restore focus and to find the card to enlarge.
     */
    private int mCurrentPricePos;
    private CountDownTimer mTimer;
    /**
     * Becomes true after the buy button is clicked, and is passed to the adapter the next time
     * updateView builds it.
     */
    private boolean hasShowAutoPage;

    /**
     * Router path of the full package page opened by the "more packages" button.
     */
    private static final String ADDR = "/vipPackage";
    private static final int TYPE_COUPON = 1;
    /**
     * Values stored in mButtonType; onClick compares against them to choose buy, receive-gift or
     * close behaviour.
     */
    private static int TYPE_BUY = 1;
    private static int TYPE_RECEIVE_GIFT = 2;
    private static int TYPE_PAGE_FINISH = 3;
    /**
     * Listens for AccountFloatFinish events so another component can close this panel; it is
     * registered in onCustomCreate and unregistered in onCustomDestroy.
     */
    private PageFinishSubscriber mSubscriber = new PageFinishSubscriber();
    /**
     * Created only when pointer control is supported; it stays null otherwise.
     */
    private JuPointHoverControl mJuPointHoverControl;
    private JuPointControlHoverListener mJuPointControlHoverListener;
    /**
     * Set by the first finishWithAnimation call so later close requests are ignored while the exit
     * animation runs.
     */
    private boolean isFinishCalled = false;


    private static final int MSG_PAGE_FINISH = 1;
    private static final int MSG_DELAY_LOADING = 2;

    /**
     * Runs on the main looper and is also the callback handler for the login listener and the
     * event subscriber, so their callbacks reach the UI thread. onCustomDestroy clears every
     * message and posted runnable.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                // Each MSG_PAGE_FINISH is one second of the idle countdown. For example, with
                // mPageAutoCloseTime 3, ticks at 1 s and 2 s leave 2 and 1 and reschedule, and the
                // tick at 3 s reaches 0 and closes the panel.
                case MSG_PAGE_FINISH:
                    LogUtil.i(TAG, "mPageAutoCloseTime = ", mPageAutoCloseTime);
                    mPageAutoCloseTime--;
                    if (mPageAutoCloseTime <= 0) {
                        finishWithAnimation();
                    } else {
                        dealPageFinishEvent();
                    }
                    break;
                // Shows the loading view only if data has not arrived within the delay, since
                // updateView removes this message once data arrives.
                case MSG_DELAY_LOADING:
                    if (mLoadingView.getVisibility() == View.GONE) {
                        mLoadingView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
    /**
     * Request code for the full package page; onActivityResult matches it to close this panel
     * after that page returns.
     */
    private static final int REQUESTCODE_ENTRANCE_MAIN_PACKAGE = 1001;

    @Override
    protected void onCustomCreate(final Bundle savedInstanceState) {
        // initView must run before initData, because initData writes the product code and extend
        // map into the list and button views that initView looks up.
        super.onCustomCreate(savedInstanceState);
        PackageTools.resetFloatVipId(); // 每次打开浮层支付的时候，先清空qrcodeid
        // Clears the polling session id so this panel starts without one; onCustomDestroy clears
        // it again on exit.
        RightsUtils.setPollingSid(null);
        PackageTools.getFloatVipId();
        initView();
        initData();
        // The login listener is registered only for a user who is not logged in, so a later login
        // can trigger a reload.
        registerLoginNoLoginListener();
        registerAccountFloatFinishEvent();
    }

    private void initView() {
        // Stored before any loading so that the exit duration covers the whole time the panel is
        // open.
        mStartTime = SystemTimeBean.Helper.currentTimeSeconds();
        // 处理弹窗宿主背景
        getTheme().applyStyle(R.style.Widget_Floating_Dialog_Theme, true);
        // Applies the floating-dialog theme and mask to the window before setContentView, so the
        // panel is drawn over a masked host background.
        getWindow().setBackgroundDrawableResource(R.drawable.ju_floating_window_left_mask);

        setContentView(R.layout.rights_activity_folat_package_selection);
        mRootView = findViewById(R.id.float_root_view);
        mReceiveLayout = findViewById(R.id.bottom_layout);
        mContainer = findViewById(R.id.float_package_container);
        mLoadingView = findViewById(R.id.package_float_loading);
        mPackagePriceContainer = findViewById(R.id.package_float_price_container);
        mPriceList = findViewById(R.id.float_package_price_list);
        mPriceList.setHoverControlAbility(false);
        mPromtionDesc = findViewById(R.id.float_package_promtion_desc);
        mContinueWaitTv = findViewById(R.id.continue_wait_tv);
        mOutPayTv = findViewById(R.id.out_pay_tv);
        mPaySuccessContainer = findViewById(R.id.package_float_pay_success_container);
        mMorePackageBtn = findViewById(R.id.more_package_btn);
        mUserAgreeBtn = findViewById(R.id.user_agree_btn);
        mSingleInfoBtn = findViewById(R.id.buy_info_btn);
        mPayReceiver = findViewById(R.id.float_pay_receiver);
        mRecordNumber = findViewById(R.id.float_record_number);
        mSuccessIcon = findViewById(R.id.vip_icon_iv);
        mWaitLayout = findViewById(R.id.wait_layout);
        mWaitBtnContainer = findViewById(R.id.float_pay_wait_btn_container);
        mPaySuccessTitle = findViewById(R.id.pay_success_title);
        mVipEndTime = findViewById(R.id.package_end_time);
        mGiftReceiveBtn = findViewById(R.id.receive_gift_btn);
        mPageFinshMsg = findViewById(R.id.page_finish_msg);
        mGiftListDesc = findViewById(R.id.pay_success_gift_list);
        mPopupGiftTitle = findViewById(R.id.half_screen_gift_pop_title);
        mBottomBtns = findViewById(R.id.bottom_btns_ll);
        mErrorTipView = findViewById(R.id.error_layout);
        mTryTv = findViewById(R.id.try_tv);
        //设置RecyclerView每隔分割线
        mPriceList.addItemDecoration(new HalfScreenListItemDecoration());
        // All these clicks go through the one onClick, which branches on the view id.
        mMorePackageBtn.setOnClickListener(this);
        mUserAgreeBtn.setOnClickListener(this);
        mSingleInfoBtn.setOnClickListener(this);
        mMorePackageBtn.setOnFocusChangeListener(this);
        mUserAgreeBtn.setOnFocusChangeListener(this);
        mSingleInfoBtn.setOnFocusChangeListener(this);
        mGiftReceiveBtn.setOnClickListener(this);
        mTryTv.setOnClickListener(this);
        mContinueWaitTv.setOnClickListener(this);
        mOutPayTv.setOnClickListener(this);
        // The gift button and the retry view scale themselves on focus. The bottom buttons scale
        // through setScaleWhenFocusSize instead, and the wait buttons scale inside onFocusChange.
        mGiftReceiveBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                ViewUtils.scaleView(view, hasFocus, 1.1f, 1.0f);
            }
        });
        mTryTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                ViewUtils.scaleView(view, hasFocus, 1.1f, 1.0f);
            }
        });
        mContinueWaitTv.setOnFocusChangeListener(this);
        mOutPayTv.setOnFocusChangeListener(this);
        initHoverListener();
        mMorePackageBtn.setScaleWhenFocusSize(1.1f);
        mUserAgreeBtn.setScaleWhenFocusSize(1.1f);
        mSingleInfoBtn.setScaleWhenFocusSize(1.1f);
        // Arms the one-second delayed loading indicator right after the layout is ready, so a fast
        // load never shows it.
        dealDelayLoadingMsg();
        // A touch listener is added only where touch is supported; it closes the panel on a press
        // outside the main area.
        if (PaymentUtil.supportTouch()) {
            addOnTouchListener();
        }
    }

    /**
     * Binds hover handling to every button and to the price list when pointer control is
     * supported. The control object is created once and reused, but a new hover listener is built
     * on each call. Its key listener turns any D-pad key-down into hoverBackToList and consumes
     * it, so arrow keys after pointer use start again from a real focused view.
     */
    private void initHoverListener() {
        if (PaymentUtil.supportPointControl()) {
            if (mJuPointHoverControl == null) {
                mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(final View v, final int keyCode, final KeyEvent keyEvent) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                            hoverBackToList();
                            return true;
                        }
                        return false;
                    }
                }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
            }
            // One shared listener instance is bound to all seven buttons, and the same control is
            // handed to the price list.
            mJuPointControlHoverListener = new JuPointControlHoverListener(mJuPointHoverControl);
            JuHoverHelper.bindHoverEventOnView(this, mMorePackageBtn, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(this, mUserAgreeBtn, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(this, mSingleInfoBtn, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(this, mGiftReceiveBtn, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(this, mTryTv, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(this, mContinueWaitTv, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(this, mOutPayTv, false, mJuPointControlHoverListener);
            mPriceList.setJuPointHoverControl(mJuPointHoverControl);
        }
    }

    /**
     * 触摸操作后马上还原到focus的位置
     */
    public void hoverBackToList() {
        if (mErrorTipView != null && mErrorTipView.getVisibility() == View.VISIBLE) {
            mTryTv.requestFocus();
        } else if (mWaitLayout != null && mWaitLayout.getVisibility() == View.VISIBLE) {
            mContinueWaitTv.requestFocus();
        } else if (mGiftReceiveBtn != null && mGiftReceiveBtn.getVisibility() == View.VISIBLE) {
            mGiftReceiveBtn.requestFocus();
        } else {
            // getCurrentPriceHolder returns null when that position is not laid out or is not a
            // price card, and focus then falls back to the "more packages" button.
            PackageFloatPriceHolder holder = getCurrentPriceHolder(mCurrentPricePos);
            if (holder instanceof PackageFloatPriceHolder && holder.itemView != null) {
                holder.itemView.requestFocus();
            } else if (mMorePackageBtn != null) {
                mMorePackageBtn.requestFocus();
            }
        }
    }

    /**
     * Copies the launch parameters into fields, clamps the two timer values, sets up logging
     * context on the exposure views, and starts the first load. If mBundle is null, every
     * parameter stays at its default, and the key and log map below are still built.
     */
    private void initData() {
        if (mBundle != null) {
            mProductCode = mBundle.getString("productCode");
            mResourceId = mBundle.getString("resourceId");
            mResourceType = mBundle.getString("resourceType");
            mVipCode = mBundle.getString("vipCode");
            mStrategyId = mBundle.getString("strategyId");
            mStrategyUserstatus = mBundle.getString("strategyUserstatus");
            mPayEntryParams = mBundle.getString("payEntryParams");
            mPageSubTitle = mBundle.getString("pageSubTitle");
            initLogInfo(mPayEntryParams);
            // The success countdown defaults to 5 seconds and is never shorter; for example, a
            // value of 2 becomes 5 and 8 stays 8.
            mAutoCloseTime = mBundle.getInt("autoCloseTime", 5);
            if (mAutoCloseTime < 5) {
                mAutoCloseTime = 5;
            }
            mPageAutoCloseTime = mBundle.getInt("pageAutoCloseTime");
            // For example, 1 or 2 becomes 3, -4 becomes 0 (off), and 0 or 10 is kept unchanged.
            if (mPageAutoCloseTime > 0 && mPageAutoCloseTime < 3) { // 小于3秒 默认显示3秒钟
                mPageAutoCloseTime = 3;
            } else if (mPageAutoCloseTime < 0) { // 设置为0是不设置此功能
                mPageAutoCloseTime = 0;
            }
        }
        // Plain concatenation, so for resourceId "r" and vipCode "v" the key is
        // "r_v_autoConfirmSwitch", and a null part appears as the text "null".
        mAutoSwitchKey = mResourceId + "_" + mVipCode + "_" + "autoConfirmSwitch";
        mLogoUrl = PaymentTools.getVipLogoUrl(mResourceId);
        LogUtil.i(TAG, "mProductCode is", mProductCode, "mResourceId is", mResourceId, "mResourceType is", mResourceType, "mVipCode is", mVipCode, "mStrategyId is", mStrategyId, "mStrategyUserstatus is", mStrategyUserstatus, "mPayEntryParams is", mPayEntryParams, "mAutoCloseTime is", mAutoCloseTime, "mPageAutoCloseTime is ", mPageAutoCloseTime, "mLogoUrl is", mLogoUrl, "mPageSubTitle is", mPageSubTitle);
        // The exposure-aware list and button containers carry the product code and page map, so
        // the exposure logs they emit include them.
        mPriceList.setProductCode(mProductCode);
        mBottomBtns.setReporterProductCode(mProductCode);
        mReceiveLayout.setProductCode(mProductCode);

        // getCurrentPageIdMap also replaces an empty product code with "1", so the loadData call
        // below and all later logs see that default.
        Map<String, String> map = getCurrentPageIdMap();
        mPriceList.setExtendMap(map);
        mBottomBtns.setExtendMap(map);
        mReceiveLayout.setExtendMap(map);

        // The presenter answers asynchronously through updateView or showErrorView, and the same
        // call is repeated on retry and after a login.
        if (getPresenter() != null) {
            getPresenter().loadData(mProductCode, mResourceId, mResourceType, mVipCode, mLogInfo, mStrategyId, mStrategyUserstatus, mPreL1String, mEntryPageInfo, mCorePageInfo);
        }
        //启动自动倒计时
        if (mPageAutoCloseTime != 0) {
            dealPageFinishEvent();
        }
    }

    /**
     * Removes any pending tick before scheduling a new one, so at most one countdown message is
     * ever queued and two countdowns cannot run at twice the speed.
     */
    private void dealPageFinishEvent() {
        if (mHandler.hasMessages(MSG_PAGE_FINISH)) {
            mHandler.removeMessages(MSG_PAGE_FINISH);
        }
        mHandler.sendEmptyMessageDelayed(MSG_PAGE_FINISH, 1000);
    }

    /**
     * Wraps payEntryParams in a one-key JSON object; a null or empty value gives an empty string
     * instead of "{}".
     */
    private void initLogInfo(final String payEntryParams) {
        if (!TextUtils.isEmpty(payEntryParams)) {
            JSONObject entryJson = new JSONObject();
            try {
                entryJson.put("payEntryParams", payEntryParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mLogInfo = entryJson.toString();
        } else {
            mLogInfo = "";
        }
        LogUtil.i(TAG, "mLogInfo is", mLogInfo);
    }

    /**
     * Registers only when the event distribution service is available; onCustomDestroy repeats the
     * same check before unregistering.
     */
    private void registerAccountFloatFinishEvent() {
        if (mSubscriber != null && RightsComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class) != null) {
            RightsComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class).register(mSubscriber);
        }
    }

    private void registerLoginNoLoginListener() {
        if (!RightsAccountApi.getInstance().isHiLogin()) {
            registerLoginListener();
        }
    }

    /**
     * Unregisters first so the same listener is never registered twice with the account API.
     */
    private void registerLoginListener() {
        if (mLoginStatusListener != null) {
            RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
        }
        RightsAccountApi.getInstance().register(mLoginStatusListener);
    }

    /**
     * Works as a one-shot listener: it unregisters on the first notification it receives. When the
     * state is 1, it shows the loading dialog and repeats the original loadData call. Because its
     * callback handler is mHandler, the reload starts on the main thread.
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(final AccountSecretEntity accountSecretEntity, final int state) {
            LogUtil.d(TAG, "customerLoginStatusNotifyChange type is ", state);
            if (mLoginStatusListener != null) {
                RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
            }
            if (state == 1) {
                showLoadingDialog(false);
                if (getPresenter() != null) {
                    getPresenter().loadData(mProductCode, mResourceId, mResourceType, mVipCode, mLogInfo, mStrategyId, mStrategyUserstatus, mPreL1String, mEntryPageInfo, mCorePageInfo);
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * Sets the scroll view's height first so the chosen display type and the data it receives are
     * laid out at that height.
     */
    private void resetScrollLayout(final int type, final int height, final List<AllowanceInfo> allowanceInfos) {
        ViewGroup.LayoutParams params = mVipEndTime.getLayoutParams();
        params.height = height;
        mVipEndTime.setLayoutParams(params);
        mVipEndTime.setDisplayType(type, 1);
        mVipEndTime.setData(allowanceInfos, 3);
    }

    @Override
    protected IPackageFloatContract.IPackageFloatPresenter createPresenter(final Context context) {
        return new PackageFloatVipPresenter(context, this);
    }

    @Override
    public void updateView(final List<PackagePriceInfo> infos, final V2PackageResponse packageResponse) {
        if (mHandler.hasMessages(MSG_DELAY_LOADING)) {
            mHandler.removeMessages(MSG_DELAY_LOADING);
        }
        mLoadingView.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = mPriceList.getLayoutParams();
        params.height = getResources().getDimensionPixelOffset(R.dimen.dimen_671);
        mPriceList.setLayoutParams(params);
        if (packageResponse == null || infos == null || infos.size() == 0) {
            LogUtil.i(TAG, "updateView infos is null");
            showErrorView(getResources().getString(R.string.rights_text_data_error));
        } else {
            mV2PackageResponse = packageResponse;
            mDataCount = infos.size();
            LogUtil.i(TAG, "updateView infos size is ", mDataCount, "hasShowAutoPage is", hasShowAutoPage);
            final PackagePriceInfo info = infos.get(0);
            // A null first item returns here, so no list is shown and no page-show log is sent.
            if (info == null) {
                return;
            }
            loadPackageBg();
            mShowts = info.showts;
            // Must run before updatePageView, which reads the cached mCashReceiver that this call
            // fills in.
            getPayReceiver(info);
            updatePageView(info);
            updateBottomView(info);
            // Focus is decided only after the list's first layout; the listener removes itself so
            // later layouts do not steal focus again.
            mPriceList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.i(TAG, "mPriceList onGlobalLayout");
                    mPriceList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (info.pageType == 1) {
                        mPriceList.setFocusable(false);
                    } else {
                        mPriceList.setFocusable(true);
                        mPriceList.requestFocus();
                        RightsExposureHelper.exposureTrace(PackageFloatActivity.this, mPriceList, true);
                    }
                }
            });
            // A new layout manager and adapter are created on each call, so a reload after login
            // or retry replaces the previous list entirely.
            mPriceLayoutManager = new FocusLinearLayoutManager(this, RecyclerView.VERTICAL, false);
            mPriceList.setLayoutManager(mPriceLayoutManager);
            mPriceAdapter = new PackageFloatPriceAdapter(this, this, mResourceId);
            mPriceAdapter.updateData(infos, packageResponse, hasShowAutoPage);
            mPriceList.setAdapter(mPriceAdapter);
            mPriceList.setVisibility(View.VISIBLE);
            mPackagePriceContainer.setVisibility(View.VISIBLE);
        }
        // Runs on both the error and the success path; report200002 itself returns early when
        // infos is null or empty.
        report200002(packageResponse, infos);
    }

    /**
     * Returns the exposure extend map for this page keyed by product code, and as a side effect
     * turns an empty mProductCode into "1".
     */
    private Map<String, String> getCurrentPageIdMap() {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(mProductCode)) {
            mProductCode = "1";
        }
        map.put("productcode", mProductCode);
        return RightsExposureHelper.getExposureExMap("PackageFloatActivity", map);
    }

    /**
     * Sends the page-show log once data arrives. pageType 1 uses the price-level common params for
     * position 0 and a parent of this resource. Any other page type builds entry-level params from
     * the response and uses no parent ("-1"). The same values go to both LogReporter and
     * LogReportManager.
     */
    private void report200002(final V2PackageResponse packageResponse, final List<PackagePriceInfo> infos) {
        if (infos != null && infos.size() > 0) {
            if (infos.get(0) == null) {
                return;
            }
            String curPageType;
            String parentId;
            String parentType;
            String common_params;
            if (infos.get(0).pageType == 1) {
                common_params = getCommonParams(packageResponse, 0);
                curPageType = "98126_003";
                parentId = mResourceId;
                parentType = "1010";
            } else {
                common_params = "";
                if (packageResponse != null) {
                    JSONObject entryJson = new JSONObject();
                    try {
                        entryJson.put("payEntryParams", mPayEntryParams);
                        entryJson.put("packageUserstatus", packageResponse.packageUserstatus);
                        entryJson.put("cashierForm", "1");
                        entryJson.put("halfScreenUserPackage", mStrategyUserstatus);
                        entryJson.put("halfScreenStrategyId", mStrategyId);
                        entryJson.put("vipCode", mVipCode);
                        entryJson.put("autoPayFloatUserstatus", packageResponse.autoPayFloatUserstatus);
                        // The rotate fields are added only when the response carries a strategy
                        // set id, and ifRotate is then "1".
                        if (!TextUtils.isEmpty(packageResponse.strategySetId)) {
                            entryJson.put("ifRotate", "1");
                            entryJson.put("rotateStrategySetUserstatus", packageResponse.strategySetUserstatus);
                            entryJson.put("rotateStrategySetId", packageResponse.strategySetId);
                            entryJson.put("rotateStrategyId", packageResponse.strategyId);
                            entryJson.put("rotateStrategyUserstatus", packageResponse.strategyUserstatus);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    common_params = entryJson.toString();
                }
                curPageType = "1010";
                parentId = "-1";
                parentType = "-1";
            }
            // Milliseconds from activity creation to data display, measured on the elapsedRealtime
            // clock, which the base class's mCreateTime must also use.
            long showTime = SystemClock.elapsedRealtime() - mCreateTime;
            Map<String, String> map = new HashMap<>();
            map.put("productcode", mProductCode);
            mPageShowLogInfo = new PageShowLogInfo.Builder()
                    .curpagetype(curPageType)
                    .curpageid(mResourceId)
                    .showduration(showTime)
                    .eventresult("1")
                    .qrcodeid(PackageTools.getFloatVipId())
                    .common_params(common_params)
                    .productcode(mProductCode)
                    .userpkg("-1")
                    .parentid(parentId)
                    .timeticks("-1")
                    .vsessionid("-1")
                    .extra("-1")
                    .component("-1")
                    .parenttype(parentType)
                    .status("-1")
                    .pageActivity(this, map)
                    .build();
            LogReporter.getInstance().report(mPageShowLogInfo);
            LogReportManager.getInstance().report_200002(LogReportManager.transformProductCode(mProductCode), curPageType, mResourceId, showTime, "1", parentType, parentId, -1L, "-1", "-1", PackageTools.getFloatVipId(), common_params, "-1");
        }
    }

    /**
     * Builds the common_params JSON for the price at pos. The userstatus, payUserstatus, priceid
     * and qrcodeid keys appear only when getPriceId finds a usable entry there. A null response
     * gives an empty string rather than JSON.
     */
    private String getCommonParams(final V2PackageResponse packageResponse, final int pos) {
        String common_params = "";
        if (packageResponse != null) {
            JSONObject entryJson = new JSONObject();
            try {
                entryJson.put("payEntryParams", mPayEntryParams);
                V2PackageResponse.GoodsPrice goodsPrice = getPriceId(pos);
                if (goodsPrice != null && goodsPrice.priceInfo != null) {
                    entryJson.put("userstatus", goodsPrice.userstatus);
                    entryJson.put("payUserstatus", goodsPrice.priceInfo.payUserstatus);
                    entryJson.put("priceid", String.valueOf(goodsPrice.priceInfo.priceId));
                    entryJson.put("qrcodeid", PackageTools.getFloatVipId());
                }
                entryJson.put("packageUserstatus", packageResponse.packageUserstatus);
                entryJson.put("autoPayFloatUserstatus", packageResponse.autoPayFloatUserstatus);
                entryJson.put("cashierForm", "1");
                entryJson.put("halfScreenUserPackage", mStrategyUserstatus);
                entryJson.put("halfScreenStrategyId", mStrategyId);
                entryJson.put("vipCode", mVipCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            common_params = entryJson.toString();
        }
        return common_params;
    }

    /**
     * Returns the goods price at pos only when the stored response has a list with that index and
     * the entry has a priceInfo; for example, with two entries, pos 2 gives null.
     */
    private V2PackageResponse.GoodsPrice getPriceId(final int pos) {
        if (mV2PackageResponse != null
                && mV2PackageResponse.goodsPriceList != null
                && mV2PackageResponse.goodsPriceList.size() > pos
                && mV2PackageResponse.goodsPriceList.get(pos) != null
                && mV2PackageResponse.goodsPriceList.get(pos).priceInfo != null) {
            return mV2PackageResponse.goodsPriceList.get(pos);
        }
        return null;
    }

    /**
     * Sets up the area under the list from the first price item. pageType 1 shows the single
     * button as "立即购买" only while it is still hidden, so later calls do not reset mButtonType
     * after a purchase changed it. Any other page type shows the three-button row. It reads
     * mV2PackageResponse directly, so it must run after updateView has stored the response.
     */
    public void updateBottomView(final PackagePriceInfo info) {
        LogUtil.i(TAG, "updateBottomView");
        mUserAgreeUrl = mV2PackageResponse.userAgreeGoto;
        if (info != null && info.pageType == 1) {
            if (mGiftReceiveBtn.getVisibility() == View.GONE) {
                if (!TextUtils.isEmpty(info.giftTitle)) {
                    mPopupGiftTitle.setVisibility(View.VISIBLE);
                    mPopupGiftTitle.setText(info.giftTitle);
                }
                mGiftReceiveBtn.setVisibility(View.VISIBLE);
                mGiftReceiveBtn.setText("立即购买");
                // The buy button's exposure tag uses the price at position 0 and has no parent
                // page.
                LogInfo logInfo = getExposureLogInfo(getBuyBtnCommonParam(0), "98126_003", "立即购买", "pay_now_ele", "BUTTON", false);
                RightsExposureHelper.setViewLogTag(mGiftReceiveBtn, logInfo, mProductCode, mShowts);
                mButtonType = TYPE_BUY;
            }
            if (mBottomBtns.getVisibility() == View.VISIBLE) {
                mBottomBtns.setVisibility(View.GONE);
            }
        } else {
            mBottomBtns.setVisibility(View.VISIBLE);
            mPopupGiftTitle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mV2PackageResponse.mainEntranceDesc)) {
                mMorePackageBtn.setText(mV2PackageResponse.mainEntranceDesc);
            }
            LogInfo logInfo = getExposureLogInfo(getBottomBtnCommonParam(), "1010", mMorePackageBtn.getText().toString(), "more_combo_ele", "VIP", true);
            RightsExposureHelper.setViewLogTag(mMorePackageBtn, logInfo, mProductCode, mShowts);
            dealAgreeButton();
        }
    }

    /**
     * Shows the agreement button only when an agreement URL exists, using the response's title
     * when it has one. The order-info button's exposure tag is set in either case.
     */
    private void dealAgreeButton() {
        if (TextUtils.isEmpty(mUserAgreeUrl)) {
            mUserAgreeBtn.setVisibility(View.GONE);
        } else {
            mUserAgreeBtn.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mV2PackageResponse.userAgreeGotoTitle)) {
                mUserAgreeBtn.setText(mV2PackageResponse.userAgreeGotoTitle);
            }
            LogInfo logInfo = getExposureLogInfo(getBottomBtnCommonParam(), "1010", mUserAgreeBtn.getText().toString(), "user_protocol_ele", "SECOND_PAGE", true);
            RightsExposureHelper.setViewLogTag(mUserAgreeBtn, logInfo, mProductCode, mShowts);
        }
        LogInfo logInfo = getExposureLogInfo(getBottomBtnCommonParam(), "1010", "订购信息", "my_orders_ele", "SECOND_PAGE", true);
        RightsExposureHelper.setViewLogTag(mSingleInfoBtn, logInfo, mProductCode, mShowts);
    }

    /**
     * Loads the response's background image into the container. A failed load is only logged and
     * keeps the current background, and an empty URL skips loading entirely.
     */
    private void loadPackageBg() {
        mBgUrl = mV2PackageResponse.halfScreenBgUrlV761;
        LogUtil.i(TAG, "loadPackageBg mBgUrl is ", mBgUrl);
        if (!TextUtils.isEmpty(mBgUrl)) {
            GlideUtils.loadImageWithTarget(this, mBgUrl, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(final Drawable drawable, final GlideAnimation<? super Drawable> animation) {
                    mContainer.setBackground(drawable);
                }

                @Override
                public void onLoadFailed(final Exception e, final Drawable errorDrawable) {
                    LogUtil.e(TAG, "loadPackageBg fail!");
                }

                @Override
                public void onLoadCleared(final Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Caches the item's cash receiver text in mCashReceiver, which updatePageView later reads; a
     * null item leaves the previous value.
     */
    private String getPayReceiver(final PackagePriceInfo info) {
        if (info != null) {
            mCashReceiver = info.cashReceiverDesc;
        }
        return mCashReceiver;
    }

    /**
     * Switches from the single buy button to the bottom row, then lets the coupon card at position
     * 0 show its auto-pay view, but only if that position is laid out as a coupon holder.
     */
    public void setCouponViewGone(boolean cashValue) {
        dealBottomBtnView(cashValue);
        if (mPriceLayoutManager != null && mPriceList != null) {
            RecyclerView.ViewHolder viewHolder = mPriceList.findViewHolderForAdapterPosition(0);
            if (viewHolder instanceof PackageFloatCouponHolder) {
                PackageFloatCouponHolder holder = (PackageFloatCouponHolder) viewHolder;
                holder.showAutoPayView();
            }
        }
    }

    @Override
    public void dealBottomBtnView(boolean cashValue) {
        LogUtil.i(TAG, "setCouponViewGone");
        mGiftReceiveBtn.setVisibility(View.GONE);
        mPopupGiftTitle.setVisibility(View.GONE);
        mBottomBtns.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mV2PackageResponse.mainEntranceDesc)) {
            mMorePackageBtn.setText(mV2PackageResponse.mainEntranceDesc);
        }
        dealAgreeButton();
        mMorePackageBtn.setVisibility(View.VISIBLE);
        LogInfo logInfo = getExposureLogInfo(getBottomBtnCommonParam(), "1010", mMorePackageBtn.getText().toString(), "more_combo_ele", "VIP", true);
        RightsExposureHelper.setViewLogTag(mMorePackageBtn, logInfo, mProductCode, mShowts);
        mMorePackageBtn.requestFocus();
        if (cashValue) {
            PackageTools.putStrategyInfo(mAutoSwitchKey, 1);
        }
        ViewGroup.LayoutParams layoutParams = mPriceList.getLayoutParams();
        if (isMusic() && !TextUtils.isEmpty(mPageSubTitle)) {
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dimen_655);
        } else {
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dimen_727);
        }
        mPriceList.setLayoutParams(layoutParams);
    }

    /**
     * Refreshes the shared parts of the price panel: it hides the error and wait panels, sets the
     * title, sends an exposure trace for whichever bottom area matches the page type, and shows
     * the subtitle, record number and receiver lines only when their text is present.
     */
    private void updatePageView(final PackagePriceInfo info) {
        LogUtil.i(TAG, "updatePageView");
        if (mV2PackageResponse == null || info == null) {
            return;
        }
        if (mErrorTipView.getVisibility() == View.VISIBLE) {
            mErrorTipView.setVisibility(View.GONE);
        }
        if (mWaitLayout.getVisibility() == View.VISIBLE) {
            mWaitLayout.setVisibility(View.GONE);
        }
        mContainer.setTitle(mV2PackageResponse.title);
        if (info.pageType == 1) {
            RightsExposureHelper.exposureTrace(PackageFloatActivity.this, mReceiveLayout, true);
        } else {
            RightsExposureHelper.exposureTrace(PackageFloatActivity.this, mBottomBtns, true);
        }
        updateSubTitle(info.pageType);
        if (TextUtils.isEmpty(mV2PackageResponse.recordNumber)) {
            mRecordNumber.setVisibility(View.GONE);
        } else {
            mRecordNumber.setVisibility(View.VISIBLE);
            mRecordNumber.setText(mV2PackageResponse.recordNumber);
        }
        if (TextUtils.isEmpty(mCashReceiver)) {
            mPayReceiver.setVisibility(View.GONE);
        } else {
            mPayReceiver.setVisibility(View.VISIBLE);
            mPayReceiver.setText(mCashReceiver);
        }
    }

    /**
     * Chooses the subtitle. For products where isMusic is true, a passed-in page subtitle
     * overrides the promotion text. With pageType 1, only that page subtitle can be shown, and
     * other products hide it. For example, such a product with pageType 2 and no page subtitle
     * shows halfScreenPromotionDesc, and with pageType 1 and no page subtitle shows nothing.
     */
    private void updateSubTitle(final int pageType) {
        String subDesc = mV2PackageResponse != null ? mV2PackageResponse.halfScreenPromotionDesc : "";
        if (isMusic()) {
            if (!TextUtils.isEmpty(mPageSubTitle)) {
                subDesc = mPageSubTitle;
            }
            if (pageType == 1) {
                if (!TextUtils.isEmpty(mPageSubTitle)) {
                    mPromtionDesc.setVisibility(View.VISIBLE);
                    mPromtionDesc.setText(mPageSubTitle);
                } else {
                    mPromtionDesc.setVisibility(View.GONE);
                }
            } else {
                setSubTitleDesc(subDesc);
            }
        } else {
            if (pageType == 1) {
                mPromtionDesc.setVisibility(View.GONE);
            } else {
                setSubTitleDesc(subDesc);
            }
        }
    }

    /**
     * True only for product code "83" or "14"; an empty or null code gives false.
     */
    private boolean isMusic() {
        return (!TextUtils.isEmpty(mProductCode) && (mProductCode.equals("83") || mProductCode.equals("14")));
    }

    private void setSubTitleDesc(final String subDesc) {
        if (TextUtils.isEmpty(subDesc)) {
            mPromtionDesc.setVisibility(View.GONE);
        } else {
            mPromtionDesc.setVisibility(View.VISIBLE);
            mPromtionDesc.setText(subDesc);
        }
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.more_package_btn) {
            // Opens the full package page with a request code, so a payment made there closes this
            // panel through onActivityResult.
            JuUriRequest request = new JuUriRequest(PackageFloatActivity.this, "RightsUI", ADDR);
            request.putExtra("vipId", mResourceId);
            request.putExtra("productCode", mProductCode);
            request.putExtra("resource", mResourceType);
            request.putExtra("package_vip_id", mVipCode);
            request.putExtra("fromHalfScreen", true);
            request.putExtra("payEntryParams", mPayEntryParams);
            request.activityRequestCode(REQUESTCODE_ENTRANCE_MAIN_PACKAGE).start();
            reportThreeBtn202000(mMorePackageBtn.getText().toString(), mMorePackageBtn, "more_combo_ele", "VIP");
        } else if (id == R.id.user_agree_btn) {
            jumpToAgreePage();
            reportThreeBtn202000(mUserAgreeBtn.getText().toString(), mUserAgreeBtn, "user_protocol_ele", "SECOND_PAGE");
        } else if (id == R.id.receive_gift_btn) {
            LogUtil.d(TAG, "onClick type is ", mButtonType);
            // TYPE_BUY switches to the bottom button row, marks hasShowAutoPage, re-sends exposure
            // for the list and buttons, and reports the buy click for position 0.
            if (mButtonType == TYPE_BUY) {
                setCouponViewGone(true);
                hasShowAutoPage = true;
                RightsExposureHelper.exposureTrace(PackageFloatActivity.this, mPriceList, true);
                RightsExposureHelper.exposureTrace(PackageFloatActivity.this, mBottomBtns, true);
                reportFloat202000(0, "98126_003", "立即购买", mGiftReceiveBtn, "pay_now_ele", "BUTTON");
            } else if (mButtonType == TYPE_RECEIVE_GIFT) {
                // Opens the gift page and then returns a success result and closes.
                // TYPE_PAGE_FINISH returns the same result without opening anything.
                goGiftPage();
                setPayResult();
            } else if (mButtonType == TYPE_PAGE_FINISH) {
                setPayResult();
            }
        } else if (id == R.id.buy_info_btn) {
            reportThreeBtn202000(mSingleInfoBtn.getText().toString(), mSingleInfoBtn, "my_orders_ele", "SECOND_PAGE");
            new JuUriRequest(PackageFloatActivity.this, "MemberUI", "/member/payManager").start();
        } else if (id == R.id.try_tv) {
            clickTryTv();
        } else if (id == R.id.continue_wait_tv) {
            // Hides the wait panel, shows the price panel again and asks the presenter to resume
            // polling; nothing happens without a presenter.
            if (getPresenter() != null) {
                if (mWaitLayout.getVisibility() == View.VISIBLE) {
                    mWaitLayout.setVisibility(View.GONE);
                }
                if (mPackagePriceContainer.getVisibility() == View.GONE) {
                    mPackagePriceContainer.setVisibility(View.VISIBLE);
                }
                getPresenter().restartPayPoll();
            }
        } else if (id == R.id.out_pay_tv) {
            finishWithAnimation();
        }
    }

    /**
     * Retry hides the error panel and shows the loading view at once, without the one-second
     * delay, then repeats the original loadData call.
     */
    private void clickTryTv() {
        RelativeLayout errorLayout = mErrorTipView;
        if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
        }
        mLoadingView.setVisibility(View.VISIBLE);
        if (getPresenter() != null) {
            getPresenter().loadData(mProductCode, mResourceId, mResourceType, mVipCode, mLogInfo, mStrategyId, mStrategyUserstatus, mPreL1String, mEntryPageInfo, mCorePageInfo);
        }
    }

    /**
     * 三个底部按钮扩展202000上报
     */
    private void reportThreeBtn202000(final String text, final View view, final String elementId, final String elementType) {
        String common_params = getBottomBtnCommonParam();
        LogInfo logInfo = null;
        Object object = view.getTag(IdHelp.getViewDataTag());
        if (object instanceof ItemBean) {
            ItemBean itemBean = (ItemBean) object;
            if (itemBean != null && itemBean.getTag() != null) {
                logInfo = itemBean.getTag().getLogInfo();
            }
        }
        if (logInfo == null) {
            LogUtil.i(TAG, "reportThreeBtn202000 log is null");
            return;
        }
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpagetype(logInfo.getCurpagetype())
                .curpageid(logInfo.getCurpageid())
                .objecttype(logInfo.getObjecttype())
                .objectid(logInfo.getObjectid())
                .extra("-1")
                .common_params(common_params)
                .parenttype(logInfo.getParenttype())
                .parentid(logInfo.getParentid())
                .productcode(mProductCode)
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .extracode("-1")
                .original("-1")
                .posindex(LogStringUtils.strToInt("-1"))
                .rowindex(LogStringUtils.strToInt("-1"))
                .userpkg("-1")
                .elementView(view, logInfo.elementid, null)
                .elementtype(logInfo.elementType)
                .build());
        LogReportManager.getInstance().report_202000(LogReportManager.transformProductCode(mProductCode), logInfo, "-1", common_params);
    }

    /**
     * Builds the LogInfo on the spot with object type "9900", because the buy button and the QR
     * cover carry no prepared log tag. The common params are for the price at pos.
     */
    private void reportFloat202000(final int pos, final String curPageType, final String objectId, final View view, final String elementId, final String elementType) {
        String common_params = getBuyBtnCommonParam(pos);
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype(curPageType);
        logInfo.setCurpageid(mResourceId);
        logInfo.setObjecttype("9900");
        logInfo.setObjectid(objectId);
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        builder.elementView(view, elementId, null);
        builder.elementtype(elementType);
        LogReporter.getInstance().report(builder
                .curpagetype(curPageType)
                .curpageid(mResourceId)
                .objecttype("9900")
                .objectid(objectId)
                .extra("-1")
                .common_params(common_params)
                .productcode(mProductCode)
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .extracode("-1")
                .original("-1")
                .posindex(LogStringUtils.strToInt("-1"))
                .rowindex(LogStringUtils.strToInt("-1"))
                .userpkg("-1")
                .build());
        LogReportManager.getInstance().report_202000(LogReportManager.transformProductCode(mProductCode), logInfo, "-1", common_params);
    }

    /**
     * Opens the agreement URL as an H5 page through the jump helper with SSO polling disabled; an
     * empty URL does nothing.
     */
    private void jumpToAgreePage() {
        if (!TextUtils.isEmpty(mUserAgreeUrl)) {
            TileShowBean tileShowData = new TileShowBean();
            tileShowData.setH5Url(mUserAgreeUrl);
            JumpBuilder jumpBuilder = new JumpBuilder(PackageFloatActivity.this, "com.ju.main.vip.BosToolActivity");
            jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowData);
            jumpBuilder.putExtra("NOT_POLLING_SSO", true);
            jumpBuilder.toJump();
        }
    }

    @Override
    public void showPollMaxTime(String continueText, String outPayText) {
        LogUtil.i(TAG, "showPollMaxTime");
        if (mPackagePriceContainer.getVisibility() == View.VISIBLE) {
            mPackagePriceContainer.setVisibility(View.GONE);
        }
        if (mPaySuccessContainer.getVisibility() == View.VISIBLE) {
            mPaySuccessContainer.setVisibility(View.GONE);
        }
        if (mErrorTipView.getVisibility() == View.VISIBLE) {
            mErrorTipView.setVisibility(View.GONE);
        }
        mContinueWaitTv.setText(continueText);
        mOutPayTv.setText(outPayText);
        if (mWaitLayout.getVisibility() == View.GONE) {
            mWaitLayout.setVisibility(View.VISIBLE);
            mContinueWaitTv.requestFocus();
        }
    }

    /**
     * Sizes the validity view by count. One line uses display type 1 at the dimen_30 height. Two
     * or more use type 2 at dimen_60, and more than two also scroll; for example, three lines give
     * type 2, dimen_60 and scrolling. An empty or null list makes the view INVISIBLE, so it keeps
     * its space.
     */
    private void updateScrollLayout(final List<AllowanceInfo> allowanceInfos) {
        if (allowanceInfos != null && allowanceInfos.size() > 0) {
            int size = allowanceInfos.size();
            if (size >= 2) {
                resetScrollLayout(2, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_60), allowanceInfos);
            } else {
                resetScrollLayout(1, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30), allowanceInfos);
            }
            if (size > 2) {
                mVipEndTime.startScroll();
            }
        } else {
            mVipEndTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns one validity line for this resource when the account API reports an end time above
     * zero, otherwise an empty list.
     */
    private List<AllowanceInfo> buildNoGiftValidTime() {
        List<AllowanceInfo> infoList = new ArrayList<>();
        long endTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, mResourceId);
        if (endTime > 0) {
            AllowanceInfo allowanceInfo = new AllowanceInfo();
            String time = UnifiedForMatUtil.formatTime2Lineymd(endTime);
            allowanceInfo.title = getResources().getString(R.string.rights_unified_vip_validity_title, mV2PackageResponse.title, time);
            infoList.add(allowanceInfo);
        }
        return infoList;
    }

    /**
     * Builds one validity line for each renewed item. A zero end time falls back to the account
     * API's bought end time, and items still without a positive end time are skipped. A null or
     * empty renew list gives an empty list.
     */
    private List<AllowanceInfo> buildValidTime(final PackageGiftInfo.GiftDataInfo vipInfo) {
        LogUtil.i(TAG, "buildValidTime");
        List<AllowanceInfo> infoList = new ArrayList<>();
        if (vipInfo == null || vipInfo.vipRenewList == null || vipInfo.vipRenewList.size() == 0) {
            return infoList;
        }
        int size = vipInfo.vipRenewList.size();
        for (int i = 0; i < size; i++) {
            PackageGiftInfo.PackageValid packageValid = vipInfo.vipRenewList.get(i);
            if (packageValid != null) {
                AllowanceInfo allowanceInfo = new AllowanceInfo();
                long endTime = packageValid.endTime;
                if (endTime == 0) {
                    endTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(packageValid.productCode, packageValid.resourceId);
                }
                if (endTime > 0) {
                    String time = UnifiedForMatUtil.formatTime2Lineymd(endTime);
                    allowanceInfo.title = getResources().getString(R.string.rights_unified_vip_validity_title, packageValid.resourceName, time);
                    infoList.add(allowanceInfo);
                }
            }
        }
        return infoList;
    }

    @Override
    public void showPaySuccess(final String tradType, final String orderId, final PackageGiftInfo.GiftDataInfo info) {
        LogUtil.i(TAG, "showPaySuccess,info is", info, "orderId is ", orderId);
        if (mV2PackageResponse == null) {
            return;
        }
        String buyedTitle = "恭喜您已成为" + mV2PackageResponse.title;
        List<AllowanceInfo> infoList;
        if (info != null && !TextUtils.isEmpty(orderId)) {
            mOrderId = orderId;
            mGiftInfo = info;
            if (!TextUtils.isEmpty(info.buyedTitle)) {
                buyedTitle = info.buyedTitle;
            }
            infoList = buildValidTime(info);
        } else {
            infoList = buildNoGiftValidTime();
        }
        String listTitle = info != null ? buildGiftTitle(info) : "";
        updateSuccessView(buyedTitle, infoList, listTitle);
    }

    /**
     * Posts the switch to the success panel onto mHandler. An empty gift string puts the button in
     * close mode with a countdown, and a non-empty one puts it in receive-gift mode listing the
     * gifts. Both paths then hide the price panel, bottom row, error panel and receiver lines.
     */
    private void updateSuccessView(final String buyedTitle, final List<AllowanceInfo> validInfos, final String giftString) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadSuccessIcon();
                    mPaySuccessTitle.setText(buyedTitle);
                    updateScrollLayout(validInfos);
                    if (TextUtils.isEmpty(giftString)) {
                        mButtonType = TYPE_PAGE_FINISH;
                        mGiftReceiveBtn.setText("确定");
                        // Cancels any earlier countdown before starting a new one, so repeated
                        // success callbacks never leave two timers closing the page.
                        finishTimer();
                        mPageFinshMsg.setVisibility(View.VISIBLE);
                        mPageFinshMsg.setText(getResources().getString(R.string.rights_pay_success_page_finish_limit, mAutoCloseTime));
                        initTimer();
                        mGiftListDesc.setVisibility(View.GONE);
                    } else {
                        mButtonType = TYPE_RECEIVE_GIFT;
                        mGiftReceiveBtn.setText("领取赠品");
                        mPageFinshMsg.setVisibility(View.GONE);
                        mGiftListDesc.setText(getResources().getString(R.string.rights_get_gift_text) + giftString);
                        mGiftListDesc.setVisibility(View.VISIBLE);
                    }
                    mPayReceiver.setVisibility(View.GONE);
                    mRecordNumber.setVisibility(View.GONE);
                    mBottomBtns.setVisibility(View.GONE);
                    mGiftReceiveBtn.setVisibility(View.VISIBLE);
                    mPackagePriceContainer.setVisibility(View.GONE);
                    mErrorTipView.setVisibility(View.GONE);
                    mPaySuccessContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Counts down mAutoCloseTime seconds and closes the panel at the end. For 5 seconds the total
     * is 5000 ms, and the first tick at about 4999 ms left shows 4999 / 1000 + 1 = 5, so the text
     * counts 5, 4, 3, 2, 1.
     */
    private void initTimer() {
        mTimer = new CountDownTimer(mAutoCloseTime * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                mPageFinshMsg.setText(getResources().getString(R.string.rights_pay_success_page_finish_limit, millisUntilFinished / 1000 + 1));

            }

            @Override
            public void onFinish() {
                finishWithAnimation();
            }
        }.start();
    }

    private void finishTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Joins the gift titles into one numbered string. A gold item, if any, takes number 1, and
     * gifts follow from 2, or from 1 without one. For example, gold plus two gifts gives
     * "1.G2.A3.B". When the result has exactly one entry, the leading "1." is cut off, so gold
     * alone gives "G" and one gift alone gives "A". With neither, the result is "".
     */
    private String buildGiftTitle(final PackageGiftInfo.GiftDataInfo giftInfo) {
        String separator = "";
        if (giftInfo == null) {
            return separator;
        }
        StringBuilder builder = new StringBuilder();
        int goldSize = 0;
        int giftSize = 0;
        List<V2PackageResponse.GoldVipInfo> goldVipInfos = giftInfo.goldVipInfo;
        if (goldVipInfos != null && goldVipInfos.size() > 0) {
            V2PackageResponse.GoldVipInfo vipInfo = goldVipInfos.get(0);
            if (vipInfo != null) {
                goldSize = 1;
                String desc = vipInfo.goldVipTitle;
                builder.append("1.");
                builder.append(desc);
            }
        }
        List<PackageGiftInfo.GiftInfo> giftInfos = giftInfo.giftList;
        if (giftInfos != null && giftInfos.size() > 0) {
            giftSize = giftInfos.size();
            for (int i = 0; i < giftInfos.size(); i++) {
                PackageGiftInfo.GiftInfo info = giftInfos.get(i);
                if (info != null) {
                    if (goldSize != 0) {
                        builder.append(i + 2);
                        builder.append(".");
                        builder.append(info.buyedTitle);
                    } else {
                        builder.append(i + 1);
                        builder.append(".");
                        builder.append(info.buyedTitle);
                    }
                }
            }
        }
        try {
            separator = builder.toString();
            if ((goldSize != 0 && giftSize == 0) || (giftSize == 1 && goldSize == 0)) {
                separator = separator.substring(2);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e, new Object[]{"exception is "});
        }
        LogUtil.i(TAG, "titleList is", separator);
        return separator;
    }

    /**
     * Passes the gift info and order id cached by showPaySuccess to the pay-success gift page.
     */
    private void goGiftPage() {
        JuUriRequest request = new JuUriRequest(PackageFloatActivity.this, "RightsUI", "/packagePaySuccess");
        request.putExtra("payGiftInfo", mGiftInfo);
        request.putExtra("resourceName", mV2PackageResponse.title);
        request.putExtra("resourceId", mResourceId);
        request.putExtra("productCode", mProductCode);
        request.putExtra("resourceType", mResourceType);
        request.putExtra("orderId", mOrderId);
        request.start();
    }

    /**
     * Keeps the icon invisible until the logo loads, then fades it in over 300 ms. A failed load
     * or an empty logo URL shows the local success drawable instead.
     */
    private void loadSuccessIcon() {
        if (!TextUtils.isEmpty(mLogoUrl)) {
            mSuccessIcon.setVisibility(View.INVISIBLE);
            GlideUtils.loadImageWithTarget(mContext, mLogoUrl, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(final Drawable drawable, final GlideAnimation<? super Drawable> animation) {
                    if (drawable != null) {
                        mSuccessIcon.setVisibility(View.VISIBLE);
                        mSuccessIcon.setBackground(drawable);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(mSuccessIcon, "alpha", 0, 1);
                        animator.setDuration(300);
                        animator.start();
                    }
                }

                @Override
                public void onLoadFailed(final Exception e, final Drawable errorDrawable) {
                    mSuccessIcon.setBackgroundResource(R.drawable.rights_float_pay_ok);
                }

                @Override
                public void onLoadCleared(final Drawable placeholder) {

                }
            });
        } else {
            // 图片url不存在的时候直接加载本地占位图片
            mSuccessIcon.setBackgroundResource(R.drawable.rights_float_pay_ok);
        }
    }

    @Override
    public void showErrorView(final String msg) {
        mLoadingView.setVisibility(View.GONE);
        if (mPackagePriceContainer.getVisibility() == View.VISIBLE) {
            mPackagePriceContainer.setVisibility(View.GONE);
        }
        if (mPaySuccessContainer.getVisibility() == View.VISIBLE) {
            mPaySuccessContainer.setVisibility(View.GONE);
        }
        if (mWaitLayout.getVisibility() == View.VISIBLE) {
            mWaitLayout.setVisibility(View.GONE);
        }
        if (mErrorTipView.getVisibility() == View.GONE) {
            mTryTv.requestFocus();
            mErrorTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置接口返回值
     */
    @Override
    public void setPayResult() {
        Intent intent = new Intent();
        intent.putExtra("payResult", "TRADE_SUCCESS");
        setResult(RESULT_OK, intent);
        finishWithAnimation();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Passes the key event to the Matrix trace interceptor before normal handling.
        AOPInterceptor.dKey(this, event);
        LogUtil.i(TAG, "dispatchKeyEvent");
        // 用户操作,取消自动关闭页面事件
        if (mHandler.hasMessages(MSG_PAGE_FINISH)) {
            mHandler.removeMessages(MSG_PAGE_FINISH);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onPayQRScan() {
        LogUtil.i(TAG, "onPayQRScan");
        if (mHandler.hasMessages(MSG_PAGE_FINISH)) {
            mHandler.removeMessages(MSG_PAGE_FINISH);
        }
    }

    @Override
    public void priceItemChange(final View view, final PackagePriceInfo info, final int pos) {
        if (info == null) {
            return;
        }
        LogUtil.i(TAG, "pos is ", pos, " couponAfterPrice is ", info.couponAfterPrice);
        mCurrentPricePos = pos;
        report202005(view, info.logInfo);
    }

    /**
     * Reports the focus log from the item's own LogInfo, using "-1" when it has no extra; a null
     * LogInfo is skipped.
     */
    private void report202005(final View view, final LogInfo logInfo) {
        if (logInfo == null) {
            return;
        }
        String extra = !TextUtils.isEmpty(logInfo.getExtra()) ? logInfo.getExtra() : "-1";
        Product product = LogReportManager.transformProductCode(mProductCode);
        LogReporter.getInstance().report(new ElementFocusOnLogInfo.Builder()
                .curpagetype(logInfo.getCurpagetype())
                .curpageid(logInfo.getCurpageid())
                .objecttype(logInfo.getObjecttype())
                .objectid(logInfo.getObjectid())
                .productcode(LogReportUtils.product2ProductCode(product))
                .extra(extra)
                .common_params(logInfo.common_params)
                .uniqueid(logInfo.uniqueid)
                .qrcodeid(logInfo.qrcodeid)
                .component("-1")
                .elementtype("BUTTON")
                .elementView(view, "tag_price_ele", null)
                .build());
        LogReportManager.getInstance().report_202005(product, logInfo, null);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        LogUtil.i(TAG, "onActivityResult requestCode is ", requestCode, " resultCode is ", resultCode);
        // 三个按钮页面完成支付后关闭自己
        if (requestCode == REQUESTCODE_ENTRANCE_MAIN_PACKAGE) {
            if (resultCode == RESULT_OK) {
                setPayResult();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showLoadingDialog(final boolean authLoggingIn) {
        super.showLoadingDialog(authLoggingIn);
    }

    @Override
    public void priceListScrollToEnd() {
        LogUtil.d(TAG, "priceListScrollToEnd");
        if (mPriceLayoutManager != null) {
            mPriceLayoutManager.scrollToPosition(mPriceAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void priceItemClick(final int index, final PackagePriceInfo info, final View coverBigView) {
        LogUtil.d(TAG, "priceItemClick");
        if (showFloat(info)) {
            PackageFloatPriceHolder currentFloatHolder = getCurrentPriceHolder(mCurrentPricePos);
            if (currentFloatHolder != null && currentFloatHolder.setBigFocusCard()) {
                if (index == 0) {
                    PackageFloatPriceHolder holder = getCurrentPriceHolder(1);
                    if (holder != null) {
                        holder.setSmallCard();
                    }
                } else if (index == 1) {
                    PackageFloatPriceHolder holder = getCurrentPriceHolder(0);
                    if (holder != null) {
                        holder.setSmallCard();
                    }
                }
                PackageTools.putStrategyInfo(mAutoSwitchKey, 1);
                if (getPresenter() != null) {
                    getPresenter().updateHasShowPriceId(info.priceId);
                }
                mPriceLayoutManager.scrollToPosition(mCurrentPricePos);
                reportFloat202000(index, "1010", "二维码显示", coverBigView, "qr_popup_ele", "PIC_OR");
            }
        }
    }

    /**
     * Returns the price card at an adapter position; it gives null when that position is not laid
     * out or holds another holder type, such as the coupon card.
     */
    private PackageFloatPriceHolder getCurrentPriceHolder(final int pos) {
        if (mPriceLayoutManager != null && mPriceList != null) {
            RecyclerView.ViewHolder focusViewHolder = mPriceList.findViewHolderForAdapterPosition(pos);
            if (focusViewHolder instanceof PackageFloatPriceHolder) {
                return (PackageFloatPriceHolder) focusViewHolder;
            }
        }
        return null;
    }

    @Override
    public boolean showFloat(final PackagePriceInfo item) {
        if (getPresenter() != null) {
            return getPresenter().showFloat(item);
        }
        return false;
    }

    @Override
    public boolean hasBtn() {
        return mMorePackageBtn.getVisibility() != View.GONE || mUserAgreeBtn.getVisibility() != View.GONE || mSingleInfoBtn.getVisibility() != View.GONE;
    }

    @Override
    public boolean listFocus() {
        return mPriceList != null && mPriceList.hasFocus();
    }

    @Override
    public void resetFirstView(final int index) {
        if (index != 0) {
            PackageFloatPriceHolder holder = getCurrentPriceHolder(0);
            if (holder != null) {
                holder.setNormalCard(getResources().getDimensionPixelOffset(R.dimen.dimen_294));
            }
        }
    }

    /**
     * 方法说明 resettViewHeight Function 优惠券横向卡片/普通横向卡片 大卡时->小卡 时，调整高度用
     */
    @Override
    public void resettViewHeight(final int index) {
        // Works only for the pair of cards at positions 0 and 1: index 0 restores card 1, index 1
        // restores card 0, and any other index does nothing.
        if (index == 0) {
            PackageFloatPriceHolder holder = getCurrentPriceHolder(1);
            if (holder != null) {
                holder.setNormalCard(getResources().getDimensionPixelOffset(R.dimen.dimen_294));
            }
        } else if (index == 1) {
            PackageFloatPriceHolder holder = getCurrentPriceHolder(0);
            if (holder != null) {
                holder.setNormalCard(getResources().getDimensionPixelOffset(R.dimen.dimen_294));
            }
        }
    }

    @Override
    public List<QRParamsInfo> getQrParamList() {
        if (getPresenter() != null) {
            return getPresenter().getQrParamList();
        }
        return null;
    }

    /**
     * 立刻开启轮询，页面正在关闭时则停止全部轮询
     */
    @Override
    public void startPayPoll() {
        if (getPresenter() != null) {
            if (isFinishing()) {
                getPresenter().stopAllPayPoll();
            } else {
                getPresenter().startPayPoll();
            }
        }
    }

    @Override
    public void stopPayPoll() {
        if (getPresenter() != null) {
            getPresenter().stopAllPayPoll();
        }
    }

    @Override
    public void reportFloatShowLog(final int pos) {
        LogUtil.d(TAG, "reportFloatShowLog");
        String common_params = getCommonParams(mV2PackageResponse, pos);
        LogInfo info = new LogInfo();
        info.setCurpagetype("98126_005");
        info.setCurpageid(mResourceId);
        info.setParentid(mResourceId);
        info.setParenttype("1010");
        info.qrcodeid = PackageTools.getFloatVipId();
        info.common_params = common_params;
        Product product = LogReportManager.transformProductCode(mProductCode);
        PageSpecialElementShowLogInfo specialInfo = new PageSpecialElementShowLogInfo.Builder()
                .curpagetype(info.getCurpagetype())
                .curpageid(info.getCurpageid())
                .showduration(0)
                .eventresult("1")
                .qrcodeid(info.qrcodeid)
                .common_params(info.common_params)
                .productcode(LogReportUtils.product2ProductCode(product))
                .parentid(info.getParentid())
                .timeticks("-1")
                .extra("-1")
                .component("-1")
                .parenttype(info.getParenttype())
                .build();
        LogReporter.getInstance().report(specialInfo);
        LogReportManager.getInstance().report_270000(product, 0, "1", -1, info, null);
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        mHandler.removeCallbacksAndMessages(null);
        RightsUtils.setPollingSid(null);
        if (mLoginStatusListener != null) {
            RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
        }
        if (getPresenter() != null) {
            getPresenter().stopAllPayPoll();
        }
        reportExitLog();
        finishTimer();
        RightsAssistantUtil.getInstance().getRightsNow("");
        if (mSubscriber != null && RightsComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class) != null) {
            RightsComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class).unregister(mSubscriber);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        int id = view.getId();
        if (id == R.id.more_package_btn || id == R.id.user_agree_btn || id == R.id.buy_info_btn) {
            mBottomBtns.bringChildToFront(view);
        } else if (id == R.id.continue_wait_tv || id == R.id.out_pay_tv) {
            ViewUtils.scaleView(view, hasFocus, 1.1f, 1.0f);
            mWaitBtnContainer.bringChildToFront(view);
        }
    }

    /**
     * Reports how long the page stayed open, in whole seconds measured from mStartTime, to both
     * log reporters with this resource as both current and parent page.
     */
    private void reportExitLog() {
        LogInfo logInfo = new LogInfo();
        logInfo.setParenttype("1010");
        logInfo.setParentid(mResourceId);
        logInfo.setCurpagetype("1010");
        logInfo.setCurpageid(mResourceId);
        String common_params = getExitCommonParams();
        long duration = SystemTimeBean.Helper.currentTimeSeconds() - mStartTime;
        PageInOutDurationLogInfo.Builder builder = new PageInOutDurationLogInfo.Builder();
        LogReporter.getInstance().
                report(builder
                        .parenttype("1010")
                        .parentid(mResourceId)
                        .curpagetype("1010")
                        .curpageid(mResourceId)
                        .duration(duration)
                        .qrcodeid(PackageTools.getFloatVipId())
                        .common_params(common_params)
                        .productcode(mProductCode)
                        .userpkg("-1")
                        .component("-1")
                        .build());
        LogReportManager.getInstance().report_260000(LogReportManager.transformProductCode(mProductCode), logInfo, PackageTools.getFloatVipId(), common_params, duration);
    }

    /**
     * Exit logs carry only the cashier form and vip code.
     */
    private String getExitCommonParams() {
        JSONObject entryJson = new JSONObject();
        try {
            entryJson.put("cashierForm", "1");
            entryJson.put("vipCode", mVipCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entryJson.toString();
    }

    /**
     * Builds the exposure LogInfo for a button. hasParent true links it to this resource as a
     * "1010" parent page; false sets both parent fields to "-1".
     */
    private LogInfo getExposureLogInfo(final String common_params, final String curPageType, final String objectId, final String elementId, final String elementType, final boolean hasParent) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype(curPageType);
        logInfo.setCurpageid(mResourceId);
        logInfo.setObjecttype("9900");
        logInfo.setObjectid(objectId);
        if (hasParent) {
            logInfo.setParenttype("1010");
            logInfo.setParentid(mResourceId);
        } else {
            logInfo.setParenttype("-1");
            logInfo.setParentid("-1");
        }
        logInfo.common_params = common_params;
        logInfo.elementid = elementId;
        logInfo.elementType = elementType;
        return logInfo;
    }

    /**
     * Closes the panel when another component sends AccountFloatFinish with type "1". Other types
     * and null events are ignored, and delivery happens on mHandler.
     */
    private class PageFinishSubscriber implements ISubscriber<AccountFloatFinish> {
        @Override
        public void onEvent(final AccountFloatFinish accountFloatFinish) {
            LogUtil.i(TAG, "AccountFloatFinish data is", accountFloatFinish);
            if (accountFloatFinish != null && TextUtils.equals(accountFloatFinish.type, "1")) {
                finishWithAnimation();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    }

    @Override
    public String getBottomBtnCommonParam() {
        String common_params = "";
        if (mV2PackageResponse != null) {
            JSONObject entryJson = new JSONObject();
            try {
                entryJson.put("payEntryParams", mPayEntryParams);
                entryJson.put("qrcodeid", PackageTools.getFloatVipId());
                entryJson.put("cashierForm", "1");
                entryJson.put("vipCode", mVipCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            common_params = entryJson.toString();
        }
        return common_params;
    }

    @Override
    public String getBuyBtnCommonParam(final int pos) {
        String common_params = "";
        if (mV2PackageResponse != null) {
            JSONObject entryJson = new JSONObject();
            try {
                entryJson.put("payEntryParams", mPayEntryParams);
                V2PackageResponse.GoodsPrice goodsPrice = getPriceId(pos);
                if (goodsPrice != null && goodsPrice.priceInfo != null) {
                    entryJson.put("userstatus", goodsPrice.userstatus);
                    entryJson.put("payUserstatus", goodsPrice.priceInfo.payUserstatus);
                    entryJson.put("priceid", String.valueOf(goodsPrice.priceInfo.priceId));
                }
                entryJson.put("qrcodeid", PackageTools.getFloatVipId());
                entryJson.put("packageUserstatus", mV2PackageResponse.packageUserstatus);
                entryJson.put("autoPayFloatUserstatus", mV2PackageResponse.autoPayFloatUserstatus);
                entryJson.put("cashierForm", "1");
                entryJson.put("halfScreenUserPackage", mStrategyUserstatus);
                entryJson.put("halfScreenStrategyId", mStrategyId);
                entryJson.put("vipCode", mVipCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            common_params = entryJson.toString();
        }
        return common_params;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContainer != null) {
            mContainer.startAnimation(FloatingDialogAnimUtils.createEnterAnimation(this));
        }
    }

    /**
     * The single close path for back, touch outside, timers, the subscriber and results. The flag
     * makes every call after the first do nothing. The exit animation is bound to the container,
     * and the real finish runs 400 ms later so the animation can play.
     */
    public void finishWithAnimation() {
        if (isFinishCalled) {
            LogUtil.i(TAG, "finish() has  called!");
            return;
        }
        isFinishCalled = true;
        LogUtil.i(TAG, "finish() call!");
        FloatingDialogAnimUtils.dialogBindWithExitAnimation(this, mContainer);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PackageFloatActivity.super.finish();
            }
        }, 400);
    }

    /**
     * On a press outside the panel's main area, the touch closes the panel and is consumed. Other
     * touches fall through.
     */
    private void addOnTouchListener() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtil.d(TAG, "onTouch x = ", x, "y = ", y);
                    if (!PaymentUtil.isMainArea(PackageFloatActivity.this, x, y)) {
                        finishWithAnimation();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 延时1秒后仍未加载完成时显示loading
     */
    private void dealDelayLoadingMsg() {
        // updateView removes this message when data arrives, so the loading view appears only for
        // loads slower than one second.
        if (mHandler.hasMessages(MSG_DELAY_LOADING)) {
            mHandler.removeMessages(MSG_DELAY_LOADING);
        }
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_LOADING, 1000);
    }

    @Override
    public boolean collectPageLog() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards window focus changes to the Matrix trace proxy after normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
