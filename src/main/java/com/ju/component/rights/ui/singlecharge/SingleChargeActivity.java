/*
 * Shows a floating single-purchase payment page: it asks its presenter for price data, lists the
 * prices, polls for the payment result and then switches to a success panel that closes itself
 * after a countdown. onCustomCreate binds views and listeners, reads the intent extras, then calls
 * loadData(mBundle). The presenter answers through updateView, updateSuccessView, dealBuyedAction
 * and showLoadingView. PayPollManager reports back through onHiPaySuccess, onPayError and
 * onPayMaxPollTimes. One main-looper handler drives the countdown, the delayed finish and listener
 * callbacks, and every exit goes through finishWithAnimation, which guards against closing twice.
 */
package com.ju.component.rights.ui.singlecharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.rights.api.IPayStatusListener;
import com.ju.component.rights.entity.PayPollInfo;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.env.RightsComponentContext;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.activity.RightsBaseActivity;
import com.ju.component.rights.ui.entity.SingleChargePriceInfo;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureTextView;
import com.ju.component.rights.ui.listtools.FocusLinearLayoutManager;
import com.ju.component.rights.ui.singlecharge.contract.ISingleChargeContract;
import com.ju.component.rights.ui.singlecharge.holder.SingleChargeHolder;
import com.ju.component.rights.ui.tools.PayPollManager;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.ui.view.HalfScreenListItemDecoration;
import com.ju.component.rights.ui.view.RightsExposureRecyclerView;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.feedback.floating.FloatingDialogAnimUtils;
import com.ju.feedback.floating.JuWindowRelativeLayout;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.ElementFocusOnLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.AccountFloatFinish;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.loading.UnifiedLoadingView;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view of the single-charge contract, as the price adapter's listener for focus
 * changes and QR data, and as the pay-status listener that PayPollManager calls.
 */
public class SingleChargeActivity extends RightsBaseActivity<ISingleChargeContract.ISingleChargePresenter> implements ISingleChargeContract.ISingleChargeView, SingleChargePriceAdapter.ISegmentPriceListener, IPayStatusListener {

    private RelativeLayout mListContainer;

    private TextView mDateTitle;

    private TextView mBottomDesc;

    private TextView mErrorDes;

    private RightsExposureRecyclerView mPriceList;

    private TextView mListTopBtn;

    private TextView mListBottomBtn;

    private RightsExposureContainerRelativeLayout mSuccessContainer;

    private TextView mSuccessTxtTitle;

    private TextView mSuccessTitle;

    private LinearLayout mSuccessDateContainer;

    private TextView mSuccessDateTitle;

    private RightsExposureTextView mSuccessConfirmBtn;

    private TextView mSuccessExitTime;

    private static final String TAG = "SingleChargeActivity";

    private FrameLayout mParentView;

    private static final int MSG_EXIT_TIME = 1;
  
    private FocusLinearLayoutManager mPriceLayoutManager;
  
    private SingleChargePriceAdapter mPriceAdapter;
    private String mMediaId;
    private String mMediaTitle;
    private String mProductCode;
    private String mTypeCode;
    /**
     * Taken from SystemClock.elapsedRealtime() in initData and subtracted in reportPageLog to get
     * how long the page took to show, so changes to the wall clock do not affect the duration.
     */
    private long mEnterTime;

    /**
     * Static, so every instance shares it and the most recent initData overwrites it;
     * buildCommonParams reads it as the base JSON for the common_params of every report.
     */
    public static String sLogInfo;
   
    /**
     * Stays "-1" unless the first price item returned to updateView has a non-empty resourceId; it
     * is used as curpageid in every page, click and tag report.
     */
    private String mResourceId = "-1";

    /**
     * Index of the price item to focus first, from the "focusIndex" extra; initData clamps any
     * positive value to 1.
     */
    private int mFocusPos;
  
    /**
     * Purchased-rights text from updateView; an empty value hides the date title on the list and
     * the date row on the success panel.
     */
    private String mBuyRights;

    /**
     * Set by the first reportPageLog call so that the page-show event is reported at most once per
     * instance, even when data is reloaded.
     */
    private boolean hasReport;
    private UnifiedLoadingView mLoadingView;

    private JuWindowRelativeLayout mRootView;

    private static final String SUCCESS_PAGE_ID = "SingleChargeActivity_success";

    /**
     * Set by updateView and read by index in getQrParamsInfo; it stays null until the first
     * successful load.
     */
    private List<QRParamsInfo> mQrParamsInfos;

    /**
     * Set by the first finishWithAnimation call; later calls return at once, so the exit animation
     * and the delayed finish run only once.
     */
    private boolean isFinishCalled = false;

    /**
     * Seconds left before the success panel closes; the handler counts it down and updateExitTxt
     * shows it.
     */
    private int mExitTime;

    /**
     * Adapter position of the price item most recently reported by onItemChange; the "continue
     * waiting" click uses it to focus that item again.
     */
    private int mPricePos;

    /**
     * Timestamp taken in onCustomCreate before loadData, so it is already set when updateView
     * passes it to the adapter and to the button tags.
     */
    private String mShowTs;

    private PayPollManager mPayPollManager;

    private PageFinishSubscriber mSubscriber = new PageFinishSubscriber();

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        getTheme().applyStyle(R.style.Widget_Floating_Dialog_Theme, true);
        getWindow().setBackgroundDrawableResource(R.drawable.ju_floating_window_left_mask);
        setContentView(R.layout.rights_activity_charge_single_selection);
        PackageTools.resetSingleChargeId();
        RightsUtils.setPollingSid(null);
        PackageTools.getSingleChargeId();
        initView();
        initClickListener();
        initData();
        if (PaymentUtil.supportTouch()) {
            addOnTouchListener();
        }
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        if (getPresenter() != null) {
            getPresenter().loadData(mBundle);
        }
    }

    private void addOnTouchListener() {
        // A touch outside the main area closes the floating page
        this.mParentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int rawX = (int) motionEvent.getX();
                int rawY = (int) motionEvent.getY();
                if (motionEvent != null && motionEvent.getAction() == 0) {
                    LogUtil.d(TAG, "onTouch x = ", Integer.valueOf(rawX), "y = ", Integer.valueOf(rawY));
                    if (!PaymentUtil.isMainArea(SingleChargeActivity.this, rawX, rawY)) {
                        SingleChargeActivity.this.finishWithAnimation();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initClickListener() {
        // All three buttons get hover binding and a focus listener that scales the view to 1.08
        // when it gains focus and back to 1.0 when it loses it.
        JuHoverHelper.bindHoverEventOnView(this, mListTopBtn);
        JuHoverHelper.bindHoverEventOnView(this, mListBottomBtn);
        JuHoverHelper.bindHoverEventOnView(this, mSuccessConfirmBtn);
        this.mListTopBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ViewUtils.scaleView(view, hasFocus, 1.08f, 1.0f);
            }
        });
        this.mListBottomBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ViewUtils.scaleView(view, hasFocus, 1.08f, 1.0f);
            }
        });
        this.mSuccessConfirmBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ViewUtils.scaleView(view, hasFocus, 1.08f, 1.0f);
            }
        });
        // Top button is shown only in the state set by onPayMaxPollTimes; clicking it restarts
        // status polling and brings the price list back.
        this.mListTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d(SingleChargeActivity.TAG, "mListTopBtn click");
                SingleChargeActivity.this.report202000(view);
                if (SingleChargeActivity.this.mPayPollManager != null) {
                    SingleChargeActivity.this.mPayPollManager.startPayStatuesPoll(SingleChargeActivity.this);
                }
                // May be null when the item at mPricePos is not laid out; then only a log is
                // written and focus is not moved.
                SingleChargeHolder currentPriceHolder = SingleChargeActivity.this.getCurrentPriceHolder(SingleChargeActivity.this.mPricePos);
                SingleChargeActivity.this.mErrorDes.setVisibility(8);
                SingleChargeActivity.this.mListTopBtn.setVisibility(8);
                SingleChargeActivity.this.mListBottomBtn.setVisibility(8);
                SingleChargeActivity.this.mPriceList.setVisibility(0);
                if (currentPriceHolder == null || currentPriceHolder.itemView == null) {
                    LogUtil.d(SingleChargeActivity.TAG, "holder is null");
                } else {
                    currentPriceHolder.itemView.requestFocus();
                }
                SingleChargeActivity.this.mBottomDesc.setVisibility(0);
                // The date title comes back only when purchased-rights text exists, which matches
                // what updateView shows.
                if (!TextUtils.isEmpty(SingleChargeActivity.this.mBuyRights)) {
                    SingleChargeActivity.this.mDateTitle.setVisibility(0);
                }
            }
        });
        // Bottom button has two roles: when the top button is visible (the state set by
        // onPayMaxPollTimes) it reports the click and exits; otherwise it is the retry button from
        // showErrorView and reloads data through the presenter.
        this.mListBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SingleChargeActivity.this.mListTopBtn.getVisibility() == 0) {
                    LogUtil.d(SingleChargeActivity.TAG, "mListBottomBtn exit");
                    SingleChargeActivity.this.report202000(view);
                    SingleChargeActivity.this.finishWithAnimation();
                    return;
                }
                LogUtil.d(SingleChargeActivity.TAG, "mListBottomBtn retry data");
                if (SingleChargeActivity.this.getPresenter() != null) {
                    SingleChargeActivity.this.getPresenter().loadData(SingleChargeActivity.this.mBundle);
                }
            }
        });
        this.mSuccessConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d(SingleChargeActivity.TAG, "successConfirmBtn click");
                SingleChargeActivity.this.report202000(view);
                SingleChargeActivity.this.finishWithAnimation();
            }
        });
    }

    /**
     * Runs before loadData, so the listeners are registered, the intent extras are read and
     * mBundle holds the page-info keys by the time the presenter receives it.
     */
    private void initData() {
        registerActivityFinishEvent();
        registerLoginListener();
        initLogInfo(getIntent().getStringExtra("payEntryParams"));
        this.mEnterTime = SystemClock.elapsedRealtime();
        this.mMediaTitle = getIntent().getStringExtra("mediaTitle");
        this.mProductCode = getIntent().getStringExtra("productCode");
        this.mMediaId = getIntent().getStringExtra("mediaId");
        this.mTypeCode = getIntent().getStringExtra("typeCode");
        this.mFocusPos = getIntent().getIntExtra("focusIndex", 0);
        // Copies the base class's entry, previous-page and core page-info strings into mBundle,
        // which is later passed to every loadData call.
        if (this.mBundle != null) {
            this.mBundle.putString("entry_page_info", this.mEntryPageInfo);
            this.mBundle.putString("prel1page", this.mPreL1String);
            this.mBundle.putString("core_page_info", this.mCorePageInfo);
        }
        LogUtil.d(TAG, "focusPos is ", Integer.valueOf(this.mFocusPos));
        // Clamps any positive index to 1, for example focusIndex 3 becomes 1; 0 stays 0 and a
        // negative value is left as it is.
        if (this.mFocusPos > 0) {
            this.mFocusPos = 1;
        }
        this.mRootView.setTitle(this.mMediaTitle);
        // Built with the single-charge id that onCustomCreate reset, with this activity as both
        // context and status listener.
        this.mPayPollManager = new PayPollManager(this, PackageTools.getSingleChargeId(), this);
        this.mPriceList.setProductCode(this.mProductCode);
        // The price list and the success panel get different exposure page ids, so exposure events
        // from the two states can be told apart.
        this.mPriceList.setExtendMap(getCurrentPageIdMap(false));
        this.mSuccessContainer.setProductCode(this.mProductCode);
        this.mSuccessContainer.setExtendMap(getCurrentPageIdMap(true));
        LogUtil.d(TAG, "logInfo is ", sLogInfo, " mediaTitle is ", this.mMediaTitle);
    }

    /**
     * Chooses the exposure extension map for the success panel (SUCCESS_PAGE_ID) or for the price
     * list ("SingleChargeActivity").
     */
    private Map<String, String> getCurrentPageIdMap(boolean isSuccessPage) {
        return isSuccessPage ? RightsExposureHelper.getExposureExMap(SUCCESS_PAGE_ID, null) : RightsExposureHelper.getExposureExMap("SingleChargeActivity", null);
    }

    /**
     * Wraps a non-empty payEntryParams as {"payEntryParams": value} and stores it in the static
     * sLogInfo; a null or empty value sets sLogInfo to "".
     */
    private void initLogInfo(String payEntryParams) {
        if (!TextUtils.isEmpty(payEntryParams)) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("payEntryParams", payEntryParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sLogInfo = jSONObject.toString();
            return;
        }
        sLogInfo = "";
    }

    /**
     * Called by each successful updateView, so every reload replaces the layout manager and
     * adapter with new ones instead of reusing the old adapter.
     */
    private void initListUi() {
        this.mPriceLayoutManager = new FocusLinearLayoutManager(this, 1, false);
        this.mPriceList.setLayoutManager(this.mPriceLayoutManager);
        this.mPriceAdapter = new SingleChargePriceAdapter(this, this, this.mShowTs);
        this.mPriceList.setAdapter(this.mPriceAdapter);
    }

    private void initView() {
        this.mParentView = (FrameLayout) findViewById(R.id.float_root_view);
        this.mRootView = (JuWindowRelativeLayout) findViewById(R.id.account_entrance_container);
        this.mListContainer = (RelativeLayout) findViewById(R.id.single_charge_list_container);
        this.mDateTitle = (TextView) findViewById(R.id.single_charge_date_title);
        this.mBottomDesc = (TextView) findViewById(R.id.single_charge_bottom_title);
        this.mErrorDes = (TextView) findViewById(R.id.single_charge_center_title);
        this.mPriceList = (RightsExposureRecyclerView) findViewById(R.id.single_charge_price_list);
        this.mPriceList.setHoverControlAbility(false);
        this.mListTopBtn = (TextView) findViewById(R.id.single_charge_top_btn);
        this.mListBottomBtn = (TextView) findViewById(R.id.single_charge_bottom_btn);
        this.mSuccessContainer = (RightsExposureContainerRelativeLayout) findViewById(R.id.single_charge_success_container);
        this.mSuccessTxtTitle = (TextView) findViewById(R.id.single_charge_success_title);
        this.mSuccessTitle = (TextView) findViewById(R.id.single_charge_success_buyed_title);
        this.mSuccessDateContainer = (LinearLayout) findViewById(R.id.single_charge_success_date_container);
        this.mSuccessDateTitle = (TextView) findViewById(R.id.single_charge_success_date_title);
        this.mSuccessConfirmBtn = (RightsExposureTextView) findViewById(R.id.single_charge_success_btn);
        this.mSuccessExitTime = (TextView) findViewById(R.id.single_charge_exit_time);
        this.mLoadingView = (UnifiedLoadingView) findViewById(R.id.single_charge_loading);
        this.mPriceList.addItemDecoration(new HalfScreenListItemDecoration());
        setTextGradient();
    }

    /**
     * Gives the success title a vertical gradient from y 0 to the dimen_36 pixel height: the first
     * color at 0, blending into the second by 0.7, and CLAMP keeps the second color beyond that.
     */
    private void setTextGradient() {
        TextPaint paint = this.mSuccessTxtTitle.getPaint();
        int[] colors = {PaymentUtil.string2Color("#f6dabb", ""), PaymentUtil.string2Color("#ffc996", "")};
        float[] positions = {0.0f, 0.7f};
        paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, getResources().getDimensionPixelOffset(R.dimen.dimen_36), colors, positions, Shader.TileMode.CLAMP));
        this.mSuccessTxtTitle.invalidate();
    }

    /**
     * If the event service cannot be found, nothing was registered in registerActivityFinishEvent
     * and nothing is unregistered here.
     */
    private void unregisterActivityFinishEvent() {
        IEventDistributionService iEventDistributionService = (IEventDistributionService) RightsComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class);
        if (this.mSubscriber != null && iEventDistributionService != null) {
            iEventDistributionService.unregister(this.mSubscriber);
        }
    }

    private void registerActivityFinishEvent() {
        IEventDistributionService iEventDistributionService = (IEventDistributionService) RightsComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class);
        if (this.mSubscriber != null && iEventDistributionService != null) {
            iEventDistributionService.register(this.mSubscriber);
        }
    }

    @Override
    public void updateView(List<SingleChargePriceInfo> priceInfoList, List<QRParamsInfo> qrParamsInfos, String buyedTitle, boolean isBundleError) {
        LogUtil.d(TAG, "updateView buyRights is ", buyedTitle, " isBundleError is ", Boolean.valueOf(isBundleError));
        showLoadingView(false);
        if (isBundleError) {
            JuToast.showToast(this, getString(R.string.rights_my_pay_error_goods_param), 3500);
            finishWithAnimation();
        } else if (priceInfoList == null || priceInfoList.size() <= 0) {
            LogUtil.d(TAG, "updateView request error");
            showErrorView();
            reportPageLog(false);
        } else {
            this.mQrParamsInfos = qrParamsInfos;
            SingleChargePriceInfo singleChargePriceInfo = priceInfoList.get(0);
            // Only the first price item's resourceId is used; when it is missing or empty,
            // mResourceId keeps its earlier value, "-1" on the first load.
            if (singleChargePriceInfo != null && !TextUtils.isEmpty(singleChargePriceInfo.resourceId)) {
                this.mResourceId = singleChargePriceInfo.resourceId;
            }
            initListUi();
            // Traces exposure once, after the first layout that follows this update; the listener
            // removes itself, so later layouts do not report again.
            this.mPriceList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.i(SingleChargeActivity.TAG, "mPriceList onGlobalLayout");
                    SingleChargeActivity.this.mPriceList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    SingleChargeActivity singleChargeActivity = SingleChargeActivity.this;
                    RightsExposureHelper.exposureTrace(singleChargeActivity, singleChargeActivity.mPriceList, true);
                }
            });
            showListView();
            this.mBuyRights = buyedTitle;
            if (TextUtils.isEmpty(this.mBuyRights)) {
                this.mDateTitle.setVisibility(8);
            } else {
                this.mDateTitle.setVisibility(0);
                this.mDateTitle.setText(this.mBuyRights);
            }
            // Data is handed to the new adapter together with the clamped focus index before the
            // list asks for focus.
            this.mPriceAdapter.updateData(priceInfoList, this.mFocusPos);
            this.mPriceList.requestFocus();
            // Polling for the payment result starts only after prices are shown, and it starts
            // again on each successful reload.
            if (this.mPayPollManager != null) {
                this.mPayPollManager.startPoll();
            }
            reportPageLog(true);
            // Tags are attached after mResourceId is final for this load, because getBtnLogInfo
            // copies it into each tag.
            updateBtnTag();
        }
    }

    @Override
    public void showLoadingView(boolean isShow) {
        if (isShow) {
            this.mLoadingView.setVisibility(0);
        } else {
            this.mLoadingView.setVisibility(8);
        }
    }

    @Override
    public void updateSuccessView(String buySuccessTitle, int exitTime) {
        LogUtil.d(TAG, "updateSuccessView buyTitle is ", buySuccessTitle, " time is ", Integer.valueOf(exitTime));
        this.mSuccessConfirmBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(SingleChargeActivity.TAG, "updateSuccessView successConfirmBtn onGlobalLayout");
                SingleChargeActivity.this.mSuccessConfirmBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                SingleChargeActivity singleChargeActivity = SingleChargeActivity.this;
                RightsExposureHelper.exposureTrace(singleChargeActivity, singleChargeActivity.mSuccessContainer, true);
            }
        });
        this.mSuccessContainer.setVisibility(0);
        this.mListContainer.setVisibility(8);
        this.mSuccessTitle.setText(buySuccessTitle);
        // The date text is mBuyRights in both branches; when it is empty the whole date row is
        // hidden, so the empty text is never shown.
        CharSequence charSequence = this.mBuyRights;
        if (!TextUtils.isEmpty(charSequence)) {
            this.mSuccessDateContainer.setVisibility(0);
            charSequence = this.mBuyRights;
        } else {
            this.mSuccessDateContainer.setVisibility(8);
        }
        this.mSuccessDateTitle.setText(charSequence);
        // A zero or negative exitTime falls back to 20 seconds.
        this.mExitTime = exitTime > 0 ? exitTime : 20;
        updateExitTxt();
        this.mSuccessConfirmBtn.requestFocus();
        // Reports the success panel as shown with a duration of 0 and mResourceId as the parent
        // id.
        report200002(SUCCESS_PAGE_ID, "98136", "1", 0, "98137", this.mResourceId);
    }

    @Override
    public void dealBuyedAction() {
        LogUtil.d(TAG, "dealBuyedAction");
        JuToast.showToast(this, "您已购买该影片", 3500);
        setPayResult();
        finishWithAnimation();
    }

    /**
     * Shows the seconds left and schedules exactly one tick a second later; an earlier pending
     * tick is removed first, so repeated calls never run two countdowns together.
     */
    private void updateExitTxt() {
        this.mSuccessExitTime.setText(this.mExitTime + "秒后页面自动关闭");
        if (this.mHandler.hasMessages(1)) {
            this.mHandler.removeMessages(1);
        }
        this.mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private void showListView() {
        this.mPriceList.setVisibility(0);
        this.mBottomDesc.setVisibility(0);
        this.mErrorDes.setVisibility(8);
        this.mListTopBtn.setVisibility(8);
        this.mListBottomBtn.setVisibility(8);
    }

    /**
     * Failure state: only the error text and the bottom button, labelled as a retry, stay visible,
     * and the retry button takes focus so the remote can act on it at once.
     */
    private void showErrorView() {
        this.mPriceList.setVisibility(8);
        this.mBottomDesc.setVisibility(8);
        this.mDateTitle.setVisibility(8);
        this.mErrorDes.setText("很遗憾，暂时无法获取数据\n请您稍后重试");
        this.mErrorDes.setVisibility(0);
        this.mListTopBtn.setVisibility(8);
        this.mListBottomBtn.setText("重试");
        this.mListBottomBtn.setVisibility(0);
        this.mListBottomBtn.requestFocus();
    }

    @Override
    public QRParamsInfo getQrParamsInfo(int position) {
        List<QRParamsInfo> list = this.mQrParamsInfos;
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public void onItemChange(View view, int pricePos, SingleChargePriceInfo priceInfo) {
        if (priceInfo != null) {
            this.mBottomDesc.setText(priceInfo.cashReceiverDesc);
        }
        this.mPricePos = pricePos;
        if (priceInfo != null && priceInfo.logInfo != null) {
            report202005(view, priceInfo.logInfo);
        }
    }

    @Override
    public int getCurrentPos() {
        return this.mPricePos;
    }

    /**
     * Returns null if the list has not been set up yet, if no holder is bound at that position
     * (for example when it is off screen), or if the holder is of another type.
     */
    private SingleChargeHolder getCurrentPriceHolder(int pos) {
        RecyclerView.ViewHolder viewHolder;
        FocusLinearLayoutManager focusLinearLayoutManager = this.mPriceLayoutManager;
        if (focusLinearLayoutManager == null || this.mPriceList == null || (viewHolder = this.mPriceList.findViewHolderForAdapterPosition(pos)) == null || !(viewHolder instanceof SingleChargeHolder)) {
            return null;
        }
        return (SingleChargeHolder) viewHolder;
    }

    @Override
    public void onHiPaySuccess(PayPollInfo pollInfo) {
        LogUtil.d(TAG, "onHiPaySuccess");
        if (this.mPayPollManager != null) {
            this.mPayPollManager.stopPayPoll();
        }
        PackageTools.resetSingleChargeId();
        PaymentUtil.sendSuccessBroadcast(this);
        setPayResult();
        // Without a poll result, a presenter or a non-empty orderId, no details are requested and
        // the page keeps showing the list after the success broadcast.
        if (!(pollInfo == null || getPresenter() == null || TextUtils.isEmpty(pollInfo.orderId))) {
            getPresenter().requestSuccessInfo(pollInfo.orderId);
            return;
        }
        LogUtil.d(TAG, "onHiPaySuccess orderId is error");
    }

    @Override
    public void onPayError(String sid, String errorCode, String errorMsg) {
        LogUtil.d(TAG, "onPayError orderId is ", sid);
    }

    @Override
    public void onPayMaxPollTimes(String orderId, String sid) {
        LogUtil.d(TAG, "onPayMaxPollTimes orderId is ", orderId, " sid is ", sid);
        this.mPriceList.setVisibility(8);
        this.mDateTitle.setVisibility(8);
        this.mBottomDesc.setVisibility(8);
        this.mErrorDes.setText("未查询到支付结果\n是否继续等待");
        this.mErrorDes.setVisibility(0);
        this.mListTopBtn.setText("继续等待");
        this.mListTopBtn.setVisibility(0);
        this.mListBottomBtn.setText("退出支付");
        this.mListBottomBtn.setVisibility(0);
        this.mListTopBtn.requestFocus();
    }

    /**
     * Returns RESULT_OK with payResult "TRADE_SUCCESS" to the caller; the result is skipped once
     * the activity is already finishing.
     */
    private void setPayResult() {
        LogUtil.d(TAG, "setPayResult");
        Intent intent = new Intent();
        intent.putExtra("payResult", "TRADE_SUCCESS");
        if (!isFinishing()) {
            setResult(-1, intent);
        }
    }

    @Override
    protected ISingleChargeContract.ISingleChargePresenter createPresenter(Context context) {
        return new SingleChargePresenter(context, this);
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        unregisterActivityFinishEvent();
        this.mHandler.removeCallbacksAndMessages(null);
        if (this.mPayPollManager != null) {
            this.mPayPollManager.stopPayPoll();
        }
        RightsUtils.setPollingSid(null);
        if (this.mLoginStatusListener != null) {
            RightsAccountApi.getInstance().unRegister(this.mLoginStatusListener);
        }
    }

    /** Closes the page when an account float finish event of type "3" arrives. */
    private class PageFinishSubscriber implements ISubscriber<AccountFloatFinish> {
        private PageFinishSubscriber() {
        }

        @Override
        public void onEvent(AccountFloatFinish data) {
            LogUtil.i(SingleChargeActivity.TAG, "PageFinishSubscriber data is", data);
            if (data != null && TextUtils.equals(data.type, "3")) {
                SingleChargeActivity.this.finishWithAnimation();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return SingleChargeActivity.this.mHandler;
        }
    }

    /**
     * Registers only when the user is not logged in, and unregisters the same listener first so it
     * is never registered twice.
     */
    private void registerLoginListener() {
        if (!RightsAccountApi.getInstance().isHiLogin()) {
            if (this.mLoginStatusListener != null) {
                RightsAccountApi.getInstance().unRegister(this.mLoginStatusListener);
            }
            RightsAccountApi.getInstance().register(this.mLoginStatusListener);
        }
    }

    /**
     * Field initializers run before onCustomCreate, so this listener and mHandler are non-null
     * when initData registers the listener.
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public Handler getCallbackHandler() {
            return SingleChargeActivity.this.mHandler;
        }

        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity dataInfo, int changeType) {
            LogUtil.d(SingleChargeActivity.TAG, "customerLoginStatusNotifyChange type is ", Integer.valueOf(changeType));
            // On change type 1 the listener removes itself, stops the old poll and reloads prices
            // through the presenter, which can lead to a new updateView and a new poll.
            if (changeType == 1) {
                if (SingleChargeActivity.this.mLoginStatusListener != null) {
                    RightsAccountApi.getInstance().unRegister(SingleChargeActivity.this.mLoginStatusListener);
                }
                if (SingleChargeActivity.this.mPayPollManager != null) {
                    SingleChargeActivity.this.mPayPollManager.stopPayPoll();
                }
                if (SingleChargeActivity.this.getPresenter() != null) {
                    SingleChargeActivity.this.getPresenter().loadData(SingleChargeActivity.this.mBundle);
                }
            }
        }
    };

    // Counts down the auto-close time of the success page once per second
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // What 1 is MSG_EXIT_TIME; with exitTime 3 the text shows 3, then 2 after one second,
            // then 1 after two seconds, and after three seconds the count reaches 0 and the page
            // closes.
            if (msg.what == 1) {
                SingleChargeActivity.this.mExitTime--;
                LogUtil.d(SingleChargeActivity.TAG, "handler exitTime is ", Integer.valueOf(SingleChargeActivity.this.mExitTime));
                if (SingleChargeActivity.this.mExitTime > 0) {
                    SingleChargeActivity.this.updateExitTxt();
                } else {
                    SingleChargeActivity.this.finishWithAnimation();
                }
            }
        }
    };

    /**
     * Duration is elapsed real time since initData; for example entering at 10,000 ms and loading
     * at 10,750 ms reports 750, and eventresult is "1" for success or "0" for failure.
     */
    private void reportPageLog(boolean success) {
        if (this.hasReport) {
            LogUtil.d(TAG, "reportPageLog hasReport");
            return;
        }
        long duration = SystemClock.elapsedRealtime();
        this.hasReport = true;
        report200002("SingleChargeActivity", "98137", success ? "1" : "0", duration - this.mEnterTime, this.mTypeCode, this.mMediaId);
    }

    /**
     * Sends the same page-show event through two reporters, LogReporter and LogReportManager;
     * curpageid is always mResourceId, and curPageId is passed only to pageActivity.
     */
    private void report200002(String curPageId, String curPageType, String eventResult, long duration, String parentType, String parentId) {
        String extend = buildCommonParams();
        Product product = LogReportManager.transformProductCode(this.mProductCode);
        this.mPageShowLogInfo = new PageShowLogInfo.Builder().curpagetype(curPageType).curpageid(this.mResourceId).showduration(duration).eventresult(eventResult).qrcodeid(PackageTools.getSingleChargeId()).common_params(extend).parenttype(parentType).parentid(parentId).productcode(LogReportUtils.product2ProductCode(product)).userpkg("-1").timeticks("-1").vsessionid("-1").extra("-1").component("-1").status("-1").pageActivity(this, curPageId, null).build();
        LogReporter.getInstance().report(this.mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(product, curPageType, this.mResourceId, duration, eventResult, parentType, parentId, -1, "-1", "-1", PackageTools.getSingleChargeId(), extend, "-1");
    }

    /**
     * Builds common_params from sLogInfo plus cashierForm and qrcodeid, for example
     * {"payEntryParams":"abc","cashierForm":"1","qrcodeid":id}; if parsing or putting fails, the
     * result is "".
     */
    private String buildCommonParams() {
        JSONObject jSONObject;
        String extend = "";
        try {
            if (!TextUtils.isEmpty(sLogInfo)) {
                jSONObject = new JSONObject(sLogInfo);
            } else {
                jSONObject = new JSONObject();
            }
            jSONObject.put("cashierForm", "1");
            jSONObject.put("qrcodeid", PackageTools.getSingleChargeId());
            extend = jSONObject.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        LogUtil.d(TAG, "buildOrderExtendParams result is ", extend);
        return extend;
    }

    /**
     * Stores log info on the three buttons as view tags; report202000 reads these tags on click,
     * so a button without a tag sends no click report.
     */
    private void updateBtnTag() {
        LogInfo buyInfo = getBtnLogInfo("98136", "98137", this.mResourceId, getString(R.string.rights_text_confirm), "confirm_ele", "BUTTON");
        RightsExposureHelper.setViewLogTag(this.mSuccessConfirmBtn, buyInfo, this.mProductCode, this.mShowTs);
        LogInfo goonInfo = getBtnLogInfo("98137", this.mTypeCode, this.mMediaId, getString(R.string.rights_my_pay_btn_goon), "", "");
        RightsExposureHelper.setViewLogTag(this.mListTopBtn, goonInfo, this.mProductCode, this.mShowTs);
        LogInfo payErrorInfo = getBtnLogInfo("98137", this.mTypeCode, this.mMediaId, getString(R.string.rights_my_pay_btn_repay), "", "");
        RightsExposureHelper.setViewLogTag(this.mListBottomBtn, payErrorInfo, this.mProductCode, this.mShowTs);
    }

    /**
     * Each call rebuilds common_params, so a tag reflects sLogInfo and the single-charge id at the
     * time updateBtnTag ran; element id and type are set only when they are non-empty.
     */
    private LogInfo getBtnLogInfo(String curPageType, String parentType, String parentId, String objectId, String elementId, String elementType) {
        LogInfo logInfo = new LogInfo();
        logInfo.common_params = buildCommonParams();
        logInfo.setCurpagetype(curPageType);
        logInfo.setCurpageid(this.mResourceId);
        logInfo.setObjecttype("9900");
        logInfo.setObjectid(objectId);
        logInfo.setParenttype(parentType);
        logInfo.setParentid(parentId);
        if (!TextUtils.isEmpty(elementId)) {
            logInfo.elementid = elementId;
        }
        if (!TextUtils.isEmpty(elementType)) {
            logInfo.elementType = elementType;
        }
        return logInfo;
    }

    /**
     * Builds a click event from the tag on the clicked view and sends it through both reporters;
     * it does nothing when the view has no tag.
     */
    private void report202000(View view) {
        LogInfo buyLogInfo = RightsExposureHelper.getViewLogInfo(view);
        if (buyLogInfo != null) {
            Product product = LogReportManager.transformProductCode(this.mProductCode);
            SecondPageClickLogInfo clickLogInfo = new SecondPageClickLogInfo.Builder().curpagetype(buyLogInfo.getCurpagetype()).curpageid(buyLogInfo.getCurpageid()).objecttype(buyLogInfo.getObjecttype()).objectid(buyLogInfo.getObjectid()).productcode(LogReportUtils.product2ProductCode(product)).algid("-1").columnid("-1").component("-1").extra("-1").extracode("-1").original("-1").parentid(buyLogInfo.getParentid()).parenttype(buyLogInfo.getParenttype()).common_params(buyLogInfo.common_params).posindex(LogStringUtils.strToInt("-1")).rowindex(LogStringUtils.strToInt("-1")).userpkg("-1").elementView(view, buyLogInfo.elementid, null).elementtype(buyLogInfo.elementType).build();
            LogReporter.getInstance().report(clickLogInfo);
            HashMap<String, String> extendMap = new HashMap<>();
            extendMap.put("common_params", buyLogInfo.common_params);
            LogReportManager.getInstance().report_202000(product, buyLogInfo, "-1", extendMap);
        }
    }

    /**
     * Sends a focus event built from the price item's log info through both reporters; the second
     * reporter also receives the parent type and id in its extension map.
     */
    private void report202005(View view, LogInfo logInfo) {
        if (logInfo != null) {
            Product product = LogReportManager.transformProductCode(this.mProductCode);
            LogReporter.getInstance().report(new ElementFocusOnLogInfo.Builder().curpagetype(logInfo.getCurpagetype()).curpageid(logInfo.getCurpageid()).objecttype(logInfo.getObjecttype()).objectid(logInfo.getObjectid()).productcode(LogReportUtils.product2ProductCode(product)).extra(logInfo.getExtra()).parenttype(logInfo.getParenttype()).parentid(logInfo.getParentid()).common_params(logInfo.common_params).qrcodeid(logInfo.qrcodeid).component("-1").elementtype(logInfo.elementType).elementView(view, logInfo.elementid, null).build());
            HashMap<String, String> extendMap = new HashMap<>();
            extendMap.put("parenttype", logInfo.getParenttype());
            extendMap.put("parentid", logInfo.getParentid());
            LogReportManager.getInstance().report_202005(product, logInfo, extendMap);
        }
    }

    @Override
    public boolean collectPageLog() {
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Plays the floating enter animation on the root container once the window is attached.
        this.mRootView.startAnimation(FloatingDialogAnimUtils.createEnterAnimation(this));
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    /**
     * Binds the exit animation to the root container, then calls the superclass finish after 400
     * ms so the animation has time to run; onCustomDestroy removes this pending runnable along
     * with the other handler messages.
     */
    public void finishWithAnimation() {
        if (this.isFinishCalled) {
            LogUtil.i(TAG, "finish() has  called!");
            return;
        }
        this.isFinishCalled = true;
        LogUtil.i(TAG, "finish() call!");
        FloatingDialogAnimUtils.dialogBindWithExitAnimation(this, this.mRootView);
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SingleChargeActivity.super.finish();
            }
        }, 400);
    }

    @Override
    public void onLogin(String errorMsg) {
        LogUtil.d(TAG, "onLogin");
        JuToast.showToast(this, R.string.rights_my_loginSuccess, 2000);
    }

    @Override
    public void onPayQRScan(String productCode, String sid) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes the key event to the trace interceptor first, then lets normal dispatch decide
        // whether it is consumed.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards window focus changes to the trace proxy after the normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
