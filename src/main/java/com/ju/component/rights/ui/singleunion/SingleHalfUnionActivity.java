/*
 * Shows a floating purchase dialog for one media item: a focusable list of price options, an error
 * or "keep waiting" prompt, and a success panel that closes itself after a countdown.
 * onCustomCreate reads the intent, builds the views, registers listeners and asks the presenter to
 * load data. The presenter, picked in createPresenter from mPageType and isSingleLive, then calls
 * back into updateViewData, onPayMaxPollTimes, updateSuccessView or dealExtraAction. mPricePos
 * holds the focused price row and onlyScaleView is a flag shared with the adapter. mHandler runs
 * the login and event callbacks, the countdown ticks and the delayed finish on the main thread.
 */
package com.ju.component.rights.ui.singleunion;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.env.RightsComponentContext;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.activity.RightsBaseActivity;
import com.ju.component.rights.ui.contract.ISingleUnionContract;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureTextView;
import com.ju.component.rights.ui.listtools.FocusLinearLayoutManager;
import com.ju.component.rights.ui.presenter.SingleEpisodePresenter;
import com.ju.component.rights.ui.presenter.SingleUnionPresenter;
import com.ju.component.rights.ui.singleunion.holder.SingleUnionHolder;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.ui.view.HalfUnionListItemDecoration;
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
 * 标准单片的弹窗式单片购买
 */
public class SingleHalfUnionActivity extends RightsBaseActivity<ISingleUnionContract.ISingleUnionPresenter> implements ISingleUnionContract.ISingleUnionView,
                                                                                                  SingleUnionPriceAdapter.IUnionPriceListener{

    /**
     * Used as the log tag and also as the page id for the price list's exposure map and for the
     * first page-show report.
     */
    private static final String TAG = "SingleHalfUnionActivity";
    /**
     * Rows the price list needs before the top and bottom scroll masks are shown.
     */
    private static final int SHOW_LEFT_BOTTOM_MASK_MIN_COUNT = 3;
    /**
     * Page id for the success panel, used for its exposure map and its page-show report.
     */
    private static final String SUCCESS_PAGE_ID = "SingleHalfUnionActivity_success";
    /**
     * Either a JSON string {"payEntryParams": ...} built in initLogInfo, or "" when no entry
     * params were passed; buildCommonParams starts from it.
     */
    public String mLogInfo;

    private RelativeLayout mListContainer;
    private RightsExposureRecyclerView mPriceList;
    private TextView mErrorDes;
    private TextView mListTopBtn;
    private TextView mListBottomBtn;
    private ImageView mTopMask;
    private ImageView mBottomMask;
    private FocusLinearLayoutManager mPriceLayoutManager;
    private SingleUnionPriceAdapter mPriceAdapter;
    private TextView mBuyTip;

    private RightsExposureContainerRelativeLayout mSuccessContainer;
    private TextView mSuccessTitle;
    private TextView mSuccessDataFirst;
    private TextView mSuccessDataLast;
    private TextView mSuccessExitTime;
    private RightsExposureTextView mSuccessConfirmBtn;

    private UnifiedLoadingView mLoadingView;
    private JuWindowRelativeLayout mRootContainer;
    private FrameLayout mParentView;

    /**
     * The next four values come from intent extras in initData and may be null if an extra is
     * absent.
     */
    private String mProductCode;
    private String mTypeCode;
    private String mMediaTitle;
    private String mMediaId;
    /**
     * Set true when the "keep waiting" prompt appears or its button is pressed; the adapter reads
     * and writes it through onlyScaleView() and setScaleView().
     */
    private boolean onlyScaleView;
    /**
     * Defaults to 5 when the intent has no "pageType"; createPresenter and the page-type lookups
     * for reports branch on it.
     */
    private int mPageType;
    /**
     * elapsedRealtime taken in initData; reportPageLog subtracts it to get the stay duration.
     */
    private long mEnterTime;
    /**
     * Becomes true on the first reportPageLog call so the list page is reported at most once per
     * activity.
     */
    private boolean hasReport;
    /**
     * Wall-clock millisecond string taken at creation; passed to the adapter and to the confirm
     * button's log tag.
     */
    private String mShowTs;
    private boolean isSingleLive;//标准：单片直播特殊状态

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // createPresenter depends on mPageType and isSingleLive, so they are set before anything
        // else here. Example: pageType 7 with resourceType "3" sets isSingleLive; pageType 7 with
        // "16" leaves it false.
        mPageType = getIntent().getIntExtra("pageType", 5);
        String classType = getIntent().getStringExtra("resourceType");
        if(mPageType == 7 && !"16".equals(classType)){
            isSingleLive = true;
        }
        super.onCustomCreate(savedInstanceState);
        // The transparent theme and window background make the activity look like a dialog over
        // the previous screen.
        getTheme().applyStyle(R.style.Rights_Transparent_AppTheme, true);
        getWindow().setBackgroundDrawableResource(R.drawable.rights_package_float_bg_window);//设置窗口背景色
        setContentView(R.layout.rights_activity_union_single_selection);
        // Clears the shared float payment id and the polling sid before this dialog starts.
        // getPaymentSid and the page reports later read the id back through getFloatSingleId.
        PackageTools.resetFloatSingleId();
        RightsUtils.setPollingSid("");
        PackageTools.getFloatSingleId();

        // initView must run first, because initClickListener and initData dereference the views it
        // looks up.
        initView();
        initClickListener();
        initData();
        // Touching outside the main area is handled only when touch is supported.
        if (PaymentUtil.supportTouch()) {
            addOnTouchListener();
        }
        // Set before loadData, because the data callback passes mShowTs to the adapter and to the
        // confirm button tag.
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        if (getPresenter() != null) {
            getPresenter().loadData(mBundle);
        }
    }

    /**
     * A touch-down outside PaymentUtil's main area closes the dialog and consumes the event. Every
     * other event returns false so the child views still receive it.
     */
    private void addOnTouchListener() {
        mParentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtil.d(TAG, "onTouch x = ", x, "y = ", y);
                    if (!PaymentUtil.isMainArea(SingleHalfUnionActivity.this, x, y)) {//不在主要区域
                        finish();
                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * Looks up every view the other methods use. setTextGradient and setTitleWidth come last
     * because they need mSuccessTitle and mRootContainer, which are found above them.
     */
    private void initView() {
        mParentView = findViewById(R.id.single_union_root_view);
        mRootContainer = findViewById(R.id.single_union_container);

        mListContainer = findViewById(R.id.single_union_list_container);
        mErrorDes = findViewById(R.id.single_union_center_title);
        mPriceList = findViewById(R.id.single_union_price_list);
        mPriceList.setHoverControlAbility(false);
        mListTopBtn = findViewById(R.id.single_union_top_btn);
        mListBottomBtn = findViewById(R.id.single_union_bottom_btn);

        mTopMask = findViewById(R.id.top_mask);
        mBottomMask = findViewById(R.id.bottom_mask);
        mBuyTip = findViewById(R.id.bug_tip);

        mSuccessContainer = findViewById(R.id.single_union_success_container);
        mSuccessTitle = findViewById(R.id.single_union_success_title);
        mSuccessDataFirst = findViewById(R.id.single_union_success_valid_time_first);
        mSuccessDataLast = findViewById(R.id.single_union_success_valid_time_last);
        mSuccessExitTime = findViewById(R.id.single_union_exit_time);
        mSuccessConfirmBtn = findViewById(R.id.single_union_success_btn);

        mLoadingView = findViewById(R.id.single_union_loading);

        mPriceList.addItemDecoration(new HalfUnionListItemDecoration());
        setTextGradient();
        setTitleWidth();
    }

    /**
     * Caps the dialog title at dimen_574 so a long media title can't widen it; skipped when the
     * container has no title view.
     */
    private void setTitleWidth() {
        TextView tvTitle = mRootContainer.getTitleView();
        if (tvTitle != null) {
            tvTitle.setMaxWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_574));
        }
    }

    /**
     * The top and bottom buttons serve two states. In the error state only the bottom "重试" is
     * visible. In the max-poll state the top "继续等待" and the bottom "退出支付" are both visible. The
     * bottom button's click tells the states apart by the top button's visibility.
     */
    private void initClickListener(){
        JuHoverHelper.bindHoverEventOnView(this, mListTopBtn);
        JuHoverHelper.bindHoverEventOnView(this, mListBottomBtn);
        JuHoverHelper.bindHoverEventOnView(this, mSuccessConfirmBtn);

        // Each button grows to 1.08 on focus and returns to 1.0 on blur.
        mListTopBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v, hasFocus, 1.08F, 1.0F);
            }
        });
        mListBottomBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v, hasFocus, 1.08F, 1.0F);
            }
        });

        mSuccessConfirmBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v, hasFocus, 1.08F, 1.0F);
            }
        });

        // "Keep waiting": polling starts again, the prompt is hidden, the list comes back and
        // focus returns to the row at mPricePos.
        mListTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "mListTopBtn click");
                if (getPresenter() != null){
                    getPresenter().startPayStatuesPoll();//重新开始支付状态轮询
                }
                onlyScaleView = true;
                int currentPos = mPricePos;
                SingleUnionHolder priceHolder = getCurrentPriceHolder(currentPos);
                mErrorDes.setVisibility(View.GONE);
                mListTopBtn.setVisibility(View.GONE);
                mListBottomBtn.setVisibility(View.GONE);
                mBuyTip.setVisibility(View.VISIBLE);
                mPriceList.setVisibility(View.VISIBLE);
                // The holder is null if that row isn't laid out or no layout manager exists yet;
                // then focus isn't moved and the case is only logged.
                if (priceHolder != null && priceHolder.itemView != null) {
                    priceHolder.itemView.requestFocus();
                }else{
                    LogUtil.d(TAG, "holder is null");
                }
            }
        });

        mListBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible top button means the max-poll prompt is showing, so the bottom button
                // is "退出支付" and closes the dialog. Otherwise it is the error view's "重试", which
                // asks the presenter for data again.
                if(mListTopBtn.getVisibility() == View.VISIBLE){
                    LogUtil.d(TAG, "mListBottomBtn exit");
                    finish();
                }else{
                    LogUtil.d(TAG, "mListBottomBtn retry data");
                    if (getPresenter() != null){
                        getPresenter().requestData();
                    }
                }
            }
        });

        // Reports the click using the log tag attached in updateBtnTag, then closes the dialog.
        mSuccessConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "successConfirmBtn click");
                report202000(v);
                finish();
            }
        });
    }

    /**
     * Registers the finish-event subscriber and the login listener, and records the enter time. It
     * reads the media extras and puts the logging values into mBundle; onCustomCreate passes that
     * bundle to the presenter's loadData.
     */
    private void initData(){
        registerActivityFinishEvent();
        registerLoginListener();
        mEnterTime = SystemClock.elapsedRealtime();
        mProductCode = getIntent().getStringExtra("productCode");
        mTypeCode = getIntent().getStringExtra("typeCode");
        mMediaTitle = getIntent().getStringExtra("goodsName");
        mMediaId = getIntent().getStringExtra("resourceId");
        if (mBundle != null) {
            // Skipped when mBundle is null; mLogInfo then stays null, and buildCommonParams treats
            // null and empty alike.
            initLogInfo(mBundle.getString("payEntryParams"));
            mBundle.putString("payEntryParamsInfo", mLogInfo);
            mBundle.putString("entry_page_info", mEntryPageInfo);
            mBundle.putString("prel1page", mPreL1String);
            mBundle.putString("core_page_info", mCorePageInfo);
        }

        // The list and the success panel get separate exposure maps keyed by TAG and
        // SUCCESS_PAGE_ID, so their exposures report under different page ids.
        mPriceList.setProductCode(mProductCode);
        mPriceList.setExtendMap(getCurrentPageIdMap(false));
        mSuccessContainer.setProductCode(mProductCode);
        mSuccessContainer.setExtendMap(getCurrentPageIdMap(true));
        LogUtil.d(TAG, "logInfo is ", mLogInfo, " mediaTitle is ", mMediaTitle);
        mRootContainer.setTitle(mMediaTitle);
    }

    /**
     * Listens only while the user is not logged in. It unregisters before registering so the same
     * listener is never held twice.
     */
    private void registerLoginListener() {
        if(!RightsAccountApi.getInstance().isHiLogin()){
            if(mLoginStatusListener != null) {
                RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
            }
            RightsAccountApi.getInstance().register(mLoginStatusListener);
        }
    }

    /**
     * On a change of type 1 the listener removes itself, stops the presenter's polling and
     * requests fresh data. updateViewData turns polling back on when the new list is not empty.
     * Other types are only logged.
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener(){

        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity accountSecretEntity, int type) {
            LogUtil.d(TAG, "customerLoginStatusNotifyChange type is ", type);
            if (type == 1) {
                if (mLoginStatusListener != null) {
                    RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
                }
                if (getPresenter() != null) {
                    getPresenter().pollAction(false);
                }
                if (getPresenter() != null) {
                    getPresenter().requestData();
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * true selects the success panel's page id, false the price list's.
     */
    private Map<String, String> getCurrentPageIdMap(boolean success) {
        if(success){
            return RightsExposureHelper.getExposureExMap(SUCCESS_PAGE_ID, null);
        }else{
            return RightsExposureHelper.getExposureExMap(TAG, null);
        }
    }

    @Override
    public QRParamsInfo getQrParamsInfo(String priceId) {

        if (getPresenter() != null) {
            return getPresenter().getPriceQrParam(priceId);
        }
        return null;
    }

    /**
     * The adapter position of the last focused price row. It starts at 0 and is updated only by
     * onItemChange.
     */
    private int mPricePos;
    @Override
    public void onItemChange(View view, int pos, SingleUnionPriceInfo data) {
        updateLeftBottomMask(pos);
        mPricePos = pos;

        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype(PackageTools.getSingleCurpageType(mPageType, false, "98111"));
        logInfo.setCurpageid(mMediaId);
        logInfo.setObjecttype("989727");
        // When the row data or its logInfo is null, the report goes out without an objectid or
        // common_params.
        if(data != null && data.logInfo != null){
            logInfo.setObjectid(data.logInfo.getObjectid());
            logInfo.common_params = data.logInfo.common_params;
        }
        logInfo.setExtra(mTypeCode);
        logInfo.uniqueid = getUniqueId();
        logInfo.qrcodeid = getPaymentSid();
        logInfo.elementid = "tag_price_ele";
        logInfo.elementType = "BUTTON";
        logInfo.uniqueid = getUniqueId();
        report202005(view, logInfo);
    }

    /**
     * Shows the masks only on the sides where more rows remain. Example with 4 rows: pos 0 shows
     * only the bottom mask, pos 3 only the top, and pos 1 or 2 both. With 2 rows both stay hidden.
     * Nothing changes before an adapter exists.
     */
    private void updateLeftBottomMask(int pos) {
        if (mPriceAdapter != null) {
            int priceCount = mPriceAdapter.getItemCount();
            if (priceCount >= SHOW_LEFT_BOTTOM_MASK_MIN_COUNT) {
                if (pos == 0) {
                    mTopMask.setVisibility(View.GONE);
                    mBottomMask.setVisibility(View.VISIBLE);
                } else {
                    // Turns the count into the last index so it can be compared with pos.
                    priceCount--;
                    if (pos == priceCount) {
                        mTopMask.setVisibility(View.VISIBLE);
                        mBottomMask.setVisibility(View.GONE);
                    } else {
                        mTopMask.setVisibility(View.VISIBLE);
                        mBottomMask.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mTopMask.setVisibility(View.GONE);
                mBottomMask.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCurrentPos() {
        return mPricePos;
    }

    /**
     * 设置成功的渐变色
     */
    private void setTextGradient() {
        TextPaint paint = mSuccessTitle.getPaint();
        int[] colorArray = new int[] {PaymentUtil.string2Color("#f6dabb", ""), PaymentUtil.string2Color("#ffc996","")};
        float[] pos = new float[] {0f, 0.7f};
        paint.setShader(new LinearGradient(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_36),
                colorArray, pos, Shader.TileMode.CLAMP));
        mSuccessTitle.invalidate();
    }

    /**
     * Returns the bound SingleUnionHolder at the adapter position. It returns null before
     * updateViewData has created the layout manager, when that row has no view holder, or when the
     * holder is another type.
     */
    private SingleUnionHolder getCurrentPriceHolder(int pos) {
        SingleUnionHolder holder = null;
        if (mPriceLayoutManager != null && mPriceList != null) {
            RecyclerView.ViewHolder junionHolder = mPriceList.findViewHolderForAdapterPosition(pos);
            if (junionHolder instanceof SingleUnionHolder) {
                return (SingleUnionHolder) junionHolder;
            }
        }
        return holder;
    }

    /**
     * Seconds left on the success countdown. It starts at 10 and only the handler decrements it.
     */
    private int mExitTime = 10;
    private static final int MSG_EXIT_TIME = 1;

    /**
     * Shows the remaining seconds and schedules the next tick one second later. Any pending tick
     * is removed first, so only one tick is ever queued. Trace: the text shows 10, the handler
     * drops it to 9 and calls this again, and so on down to 1; the next tick reaches 0 and calls
     * finish, about ten seconds after the panel appears.
     */
    private void updateExitTxt(){
        String exitText = mExitTime + "s后页面自动关闭";
        mSuccessExitTime.setText(exitText);

        if(mHandler.hasMessages(MSG_EXIT_TIME)) {
            mHandler.removeMessages(MSG_EXIT_TIME);
        }
        mHandler.sendEmptyMessageDelayed(MSG_EXIT_TIME, 1000);
    }

    /**
     * Wraps the raw entry params as {"payEntryParams": "<value>"}. A null or empty value yields
     * "". If put throws, the empty object's string "{}" is stored.
     */
    private void initLogInfo(String payEntryParams) {
        JSONObject jsonObject;
        if (!TextUtils.isEmpty(payEntryParams)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("payEntryParams", payEntryParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mLogInfo = jsonObject.toString();
        } else {
            mLogInfo = "";
        }
        LogUtil.i(TAG, "mLogInfo is", mLogInfo);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRootContainer != null) {
            mRootContainer.startAnimation(FloatingDialogAnimUtils.createEnterAnimation(this));//开启动画
        }
    }

    @Override
    protected ISingleUnionContract.ISingleUnionPresenter createPresenter(Context context) {
        if(mPageType == 5 || isSingleLive){
            return new SingleUnionPresenter(context, this, false);
        }else{
            return new SingleEpisodePresenter(context, this, false);
        }
    }

    @Override
    protected void onCustomDestroy() {
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        PackageTools.resetFloatSingleId();//重置单片弹窗支付界面轮询的id
        unregisterActivityFinishEvent();
        mHandler.removeCallbacksAndMessages(null);
        if (mLoginStatusListener != null) {
            RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
        }
        super.onCustomDestroy();
    }

    @Override
    public void finish() {
        FloatingDialogAnimUtils.dialogBindWithExitAnimation(mContext, mRootContainer);
        //退出动画结束后再关闭
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SingleHalfUnionActivity.super.finish();
            }
        }, 300);
    }

    @Override
    public void updateActData(SingleUnionPriceInfo singleUnionPriceInfo) {

    }

    @Override
    public void updateViewData(List<SingleUnionPriceInfo> objectList, String emptyTip, String successTip, String tip, int status) {
        showLoadingDialog(false);
        if (objectList != null && objectList.size() > 0) {
            mPriceLayoutManager = new FocusLinearLayoutManager(this, RecyclerView
                    .VERTICAL, false);
            mPriceList.setLayoutManager(mPriceLayoutManager);
            mPriceAdapter = new SingleUnionPriceAdapter(this, this, mShowTs);
            mPriceList.setAdapter(mPriceAdapter);

            // Removes itself on the first layout pass, so the list's exposure is traced once per
            // data load, after the rows have real positions.
            mPriceList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.i(TAG, "mPriceList onGlobalLayout");
                    mPriceList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    RightsExposureHelper.exposureTrace(SingleHalfUnionActivity.this, mPriceList, true);
                }
            });

            mPriceList.setVisibility(View.VISIBLE);

            mErrorDes.setVisibility(View.GONE);
            mListTopBtn.setVisibility(View.GONE);
            mListBottomBtn.setVisibility(View.GONE);
            mBuyTip.setVisibility(View.VISIBLE);

            mPriceAdapter.updateData(objectList);
            mPriceList.requestFocus();
            // Polling starts only once a price list is on screen.
            if (getPresenter() != null) {
                getPresenter().pollAction(true);
            }
            // hasReport blocks this call when an earlier load already reported, for example a
            // retry that succeeds after a failure.
            reportPageLog(true);
            // The confirm button gets its log tag now, so that report202000 can read it if the
            // success panel is shown later.
            updateBtnTag();

            // Focus starts on the first row, so only the bottom mask is needed at first, and only
            // when there are at least 3 rows.
            if (objectList.size() >= SHOW_LEFT_BOTTOM_MASK_MIN_COUNT) {
                mBottomMask.setVisibility(View.VISIBLE);
            } else {
                mBottomMask.setVisibility(View.GONE);
            }
        } else {//数据有问题
            LogUtil.d(TAG, "updateView request error");
            mBottomMask.setVisibility(View.GONE);
            mBuyTip.setVisibility(View.GONE);
            showErrorView();
            reportPageLog(false);
        }
    }

    private void updateBtnTag() {
        // Attaches the confirm button's log info, product code and show time to the view so later
        // click and exposure reports can read it.
        LogInfo btnLog = getBtnLogInfo("confirm_ele", "BUTTON");
        RightsExposureHelper.setViewLogTag(mSuccessConfirmBtn, btnLog, mProductCode, mShowTs);
    }

    /**
     * Builds log info for a success-page element. The parent is the price list page, and the
     * common params include the qrcodeid. An empty eleId or eleType leaves that field unset.
     */
    private LogInfo getBtnLogInfo(String eleId, String eleType) {
        LogInfo logInfo = new LogInfo();
        logInfo.common_params = buildCommonParams(true);
        logInfo.setCurpagetype(PackageTools.getSuccessCurpageType(mPageType));
        logInfo.setCurpageid(mMediaId);
        logInfo.setParenttype(PackageTools.getSingleCurpageType(mPageType, false, "98111"));
        logInfo.setParentid(mMediaId);
        logInfo.setObjecttype("9900");
        logInfo.setObjectid("确定");
        if(!TextUtils.isEmpty(eleId)){
            logInfo.elementid = eleId;
        }
        if(!TextUtils.isEmpty(eleType)){
            logInfo.elementType = eleType;
        }
        return logInfo;
    }


    //埋点确保只发送一次
    private void reportPageLog(boolean isSuccess) {
        if (hasReport) {
            LogUtil.d(TAG, "reportPageLog hasReport");
            return;
        }

        long enterInterval = SystemClock.elapsedRealtime();
        hasReport = true;
        // Milliseconds between initData and the first data result.
        long stayInterval = enterInterval - mEnterTime;
        String eventResult = isSuccess ? "1" : "0";
        // In this report mTypeCode is passed as the parent type and mMediaId as the parent id;
        // qrcodeid is not added to the common params.
        report200002(TAG, PackageTools.getSingleCurpageType(mPageType, false, "98111"), eventResult, stayInterval, mTypeCode, mMediaId, false);
    }

    /**
     * Error state: the top button is hidden, so a click on the focused bottom button takes the
     * retry branch.
     */
    public void showErrorView() {
        mPriceList.setVisibility(View.GONE);
        mSuccessContainer.setVisibility(View.GONE);

        mErrorDes.setText("很遗憾，暂时无法获取数据\n请您稍后重试");
        mErrorDes.setVisibility(View.VISIBLE);
        mListTopBtn.setVisibility(View.GONE);
        mListBottomBtn.setText("重试");
        mListBottomBtn.setVisibility(View.VISIBLE);
        mListBottomBtn.requestFocus();
    }

    @Override
    public void showLoadingDialog(boolean show) {
        if (show) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealExtraAction(int info) {
        LogUtil.d(TAG, "dealExtraAction");
        switch (info){
            case 1001://1001: 已订购，提示后退出
                JuToast.showToast(this, "您已购买该影片", 3500);
                setPayResult();
                finish();
                break;
            default:
                LogUtil.d(TAG, "dealExtraAction resultCode is error");
                break;
        }
    }

    @Override
    public void onPayMaxPollTimes(String orderId, String tradeOrderId) {
        LogUtil.d(TAG, "onPayMaxPollTimes orderId is ", orderId, " sid is ", tradeOrderId);
        onlyScaleView = true;
        mPriceList.setVisibility(View.GONE);
        mSuccessContainer.setVisibility(View.GONE);

        mErrorDes.setText("未查询到支付结果\n是否继续等待");
        mErrorDes.setVisibility(View.VISIBLE);
        mListTopBtn.setText("继续等待");
        mListTopBtn.setVisibility(View.VISIBLE);
        mListBottomBtn.setText("退出支付");
        mBuyTip.setVisibility(View.GONE);
        mListBottomBtn.setVisibility(View.VISIBLE);
        mListTopBtn.requestFocus();
    }

    @Override
    public void onLogin(String loginInfo) {
        LogUtil.d(TAG, "onLogin");
        JuToast.showToast(this, R.string.rights_my_loginSuccess, 2000);
    }

    @Override
    public void updateSuccessView(List<String> validDateList, PackageGiftInfo orderInfo, int autoTriggerAction) {
        LogUtil.d(TAG, "updateSuccessView validDateList is ", validDateList);
        setPayResult();

        // Removes itself on first layout, so the success panel's exposure is traced once, after it
        // is visible.
        mSuccessConfirmBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "updateSuccessView successConfirmBtn onGlobalLayout");
                mSuccessConfirmBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RightsExposureHelper.exposureTrace(SingleHalfUnionActivity.this, mSuccessContainer, true);
            }
        });
        mSuccessContainer.setVisibility(View.VISIBLE);
        mListContainer.setVisibility(View.GONE);
        mBuyTip.setVisibility(View.GONE);

        // Only the first two dates are shown, in the first and last fields; any further entries
        // are ignored. A null list leaves both fields as they were.
        if (validDateList != null) {
            for (int i = 0; i < validDateList.size(); i++) {
                String validDate = validDateList.get(i);
                if (i == 0) {
                    mSuccessDataFirst.setText(validDate);
                } else if (i == 1) {
                    mSuccessDataLast.setText(validDate);
                }
            }
        }

        updateExitTxt();
        mSuccessConfirmBtn.requestFocus();
        report200002(SUCCESS_PAGE_ID, PackageTools.getSuccessCurpageType(mPageType), "1", 0, PackageTools.getSingleCurpageType(mPageType, false, "98111"), mMediaId, true);
    }

    @Override
    public void resetRequestData() {//重置请求数据
        PackageTools.resetHalfSingleUniqueId();
    }

    @Override
    public String getUniqueId() {
        return PackageTools.getHalfSingleUniqueId();
    }

    @Override
    public String getPaymentSid() {
        return PackageTools.getFloatSingleId();
    }

    /**
     * 设置支付结果
     */
    private void setPayResult(){
        LogUtil.d(TAG, "setPayResult");
        Intent intent = new Intent();
        intent.putExtra("payResult", "TRADE_SUCCESS");
        if(!isFinishing()){
            setResult(RESULT_OK, intent);

        }
    }

    /**
     * Sends the click report built from the log info tagged on the view. Values this page has none
     * for are sent as "-1". A view without a tag produces no report.
     */
    private void report202000(View v) {
        LogInfo logInfo = RightsExposureHelper.getViewLogInfo(v);
        if(logInfo == null){
            return;
        }
        Product product = LogReportManager.transformProductCode(mProductCode);
        SecondPageClickLogInfo secondPageClickLogInfo = new SecondPageClickLogInfo.Builder()
                .curpagetype(logInfo.getCurpagetype())
                .curpageid(logInfo.getCurpageid())
                .objecttype(logInfo.getObjecttype())
                .objectid(logInfo.getObjectid())
                .productcode(LogReportUtils.product2ProductCode(product))
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .extra("-1")
                .extracode("-1")
                .original("-1")
                .parentid(logInfo.getParentid())
                .parenttype(logInfo.getParenttype())
                .common_params(logInfo.common_params)
                .posindex(LogStringUtils.strToInt("-1"))
                .rowindex(LogStringUtils.strToInt("-1"))
                .userpkg("-1")
                .elementView(v, logInfo.elementid, null)
                .elementtype(logInfo.elementType)
                .build();
        // The same click goes to two sinks: LogReporter with the built object, and
        // LogReportManager with the raw log info plus common_params.
        LogReporter.getInstance().report(secondPageClickLogInfo);

        HashMap<String, String> putExMap = new HashMap<>();
        putExMap.put("common_params", logInfo.common_params);
        LogReportManager.getInstance().report_202000(product, logInfo, "-1", putExMap);
    }

    /**
     * Sends the focus report to both sinks like report202000; a null logInfo sends nothing. The
     * parent type and id go in the extra map for the second sink.
     */
    private void report202005(View v, LogInfo logInfo) {
        if(logInfo == null){
            return;
        }
        Product product = LogReportManager.transformProductCode(mProductCode);
        ElementFocusOnLogInfo focusTicketInfo = new ElementFocusOnLogInfo.Builder()
                .curpagetype(logInfo.getCurpagetype())
                .curpageid(logInfo.getCurpageid())
                .objecttype(logInfo.getObjecttype())
                .objectid(logInfo.getObjectid())
                .productcode(LogReportUtils.product2ProductCode(product))
                .extra(logInfo.getExtra())
                .parenttype(logInfo.getParenttype())
                .parentid(logInfo.getParentid())
                .common_params(logInfo.common_params)
                .qrcodeid(logInfo.qrcodeid)
                .component("-1")
                .uniqueid(logInfo.uniqueid)
                .userpkg("-1")
                .elementtype(logInfo.elementType)
                .elementView(v, logInfo.elementid,null)
                .build();
        LogReporter.getInstance().report(focusTicketInfo);

        HashMap<String, String> putExMap = new HashMap<>();
        putExMap.put("parenttype", logInfo.getParenttype());
        putExMap.put("parentid", logInfo.getParentid());
        LogReportManager.getInstance().report_202005(product, logInfo, putExMap);
    }

    /**
     * 200002上报
     *
     * @param elementFlag 是否在公共参数中加入qrcodeid
     */
    private void report200002(String refer, String currentPageType, String result, long duration, String parentType, String parentId, boolean elementFlag) {
        String commonParams = buildCommonParams(elementFlag);
        Product product = LogReportManager.transformProductCode(mProductCode);
        HashMap<String, String> putExMap = new HashMap<>();
        putExMap.put("productcode", mProductCode);
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(currentPageType)
                .curpageid(mMediaId)
                .showduration(duration)
                .eventresult(result)
                .qrcodeid(PackageTools.getFloatSingleId())
                .common_params(commonParams)
                .parenttype(parentType)
                .parentid(parentId)
                .productcode(LogReportUtils.product2ProductCode(product))
                .userpkg("-1")
                .timeticks("-1")
                .vsessionid("-1")
                .extra("-1")
                .component("-1")
                .status("-1")
                .pageActivity(this, refer, putExMap)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(product, currentPageType, mMediaId, duration, result, parentType, parentId, -1, "-1", "-1", PackageTools.getFloatSingleId(), commonParams, "-1");
    }

    /**
     * Starts from mLogInfo parsed as JSON, or an empty object when it is null or empty, and always
     * adds cashierForm "1". Example: mLogInfo {"payEntryParams":"p"} with elementFlag true gives
     * {"payEntryParams":"p","cashierForm":"1","qrcodeid":<float id>}. Any exception, such as
     * mLogInfo not being valid JSON, makes it return "".
     */
    private String buildCommonParams(boolean elementFlag){
        String commonParams = "";
        try {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(mLogInfo)) {
                jsonObject = new JSONObject(mLogInfo);
            } else {
                jsonObject = new JSONObject();
            }
            jsonObject.put("cashierForm", "1");
            if(elementFlag){
                jsonObject.put("qrcodeid", PackageTools.getFloatSingleId());
            }
            commonParams = jsonObject.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        LogUtil.d(TAG, "buildOrderExtendParams result is ", commonParams);
        return commonParams;
    }

    /**
     * Created with the activity, so it is never null when the register methods check it.
     */
    private PageFinishSubscriber mSubscriber = new PageFinishSubscriber();

    /**
     * Closes the dialog when an AccountFloatFinish event of type "4" arrives. Other types and null
     * events are only logged. Events are delivered on mHandler.
     */
    private class PageFinishSubscriber implements ISubscriber<AccountFloatFinish> {

        @Override
        public void onEvent(AccountFloatFinish data) {
            LogUtil.i(TAG, "PageFinishSubscriber data is", data);
            if(data != null && TextUtils.equals(data.type, "4")){
                finish();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    }

    /**
     * Looks up the event service; if it is unavailable, nothing is unregistered.
     */
    private void unregisterActivityFinishEvent(){
        if(mSubscriber != null && RightsComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class) != null) {
            RightsComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class).unregister(mSubscriber);
        }
    }

    /**
     * If the event service is unavailable, the subscriber is never registered and finish events
     * can't reach this dialog.
     */
    private void registerActivityFinishEvent(){
        if(mSubscriber != null && RightsComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class) !=null) {
            RightsComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class).register(mSubscriber);
        }
    }

    /**
     * Main-looper handler shared by the login listener, the event subscriber, the countdown and
     * the delayed finish. Only MSG_EXIT_TIME is handled as a message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_EXIT_TIME:
                    mExitTime = mExitTime - 1;
                    LogUtil.d(TAG, "handler exitTime is ", mExitTime);
                    // Tick from 1 to 0 closes the dialog instead of scheduling another tick.
                    if(mExitTime > 0){
                        updateExitTxt();
                    }else{
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to the interceptor before any handling.
        AOPInterceptor.dKey(this, event);
        if((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)){
            SingleUnionHolder holder = getCurrentPriceHolder(mPricePos);
            if(holder != null && holder.setRenewViewGone()){
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void priceListScrollToEnd() {
        LogUtil.d(TAG, "priceListScrollToEnd");
        mPriceLayoutManager.scrollToPosition(mPriceAdapter.getItemCount() - 1);
    }

    @Override
    public boolean onlyScaleView() {
        LogUtil.d(TAG, "getFocusStatus is ", onlyScaleView);
        return onlyScaleView;
    }

    @Override
    public void setScaleView(boolean scaleView) {
        LogUtil.d(TAG, "setScaleView scaleView is ", scaleView);
        onlyScaleView = scaleView;
    }

    @Override
    public boolean collectPageLog() {
        return true;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
