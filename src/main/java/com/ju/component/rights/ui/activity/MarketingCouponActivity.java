/*
 * Shows a full-screen coupon or retention dialog described by a StrategyDialogInfo from the launch
 * bundle, and picks one of several layouts by its type. Types 0, 1 and 2 run a per-second
 * countdown on a main-thread handler that accepts the dialog when it reaches zero; type 0 first
 * plays a Lottie animation and a ten-step rolling price. On non-low-performance devices an accept
 * by click, key, back or timeout plays a shrink-and-move exit animation whose end finishes the
 * activity; low-performance devices finish at once. The click, key and timeout paths post a
 * CouponRecBus event with the focus position, and an accepted close returns RESULT_OK with dialog
 * fields. Exposure and click reports go to two reporters through a shared LogInfo whose element
 * and object ids are rewritten for each action.
 */
package com.ju.component.rights.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.entity.StrategyDialogInfo;
import com.ju.component.rights.ui.eventbus.CouponRecBus;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureFocusButton;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureLinearLayout;
import com.ju.component.rights.ui.exposure.RightsExposureTextView;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 说明：
 * mType：0 营销券 / 1 自动确认挽留 / 2 套餐挽留（倒计时按钮） / 3 优惠券挽留 / 4 套餐挽留（确认、退出按钮）
 */
public class MarketingCouponActivity extends RightsBaseActivity
        implements View.OnClickListener {
    private static final String TAG = "MarketingCouponActivity";

    /**
     * Handler message code for one frame of the rolling price on the type 0 coupon; SHOW_COMPLETE
     * drives the per-second countdown, and handleMessage compares both by value.
     */
    private static int SHOW_MESSAGE = 1001;
    private static int SHOW_COMPLETE = 1002;
    /**
     * Launch flag read from 'newStyle'; here it only picks the cashierForm value written into the
     * common report parameters.
     */
    private boolean isNew;
    /**
     * Set true on every accept path (click, key, back, timeout) and false by the reject button;
     * finishActivity returns a RESULT_OK intent only while it is true.
     */
    private boolean isAccept;

    /**
     * Raw JSON string from 'payEntryParams'; generateCommonParams parses it as its base object, so
     * a value that does not parse makes that method return an empty string.
     */
    private String mLogInfos;
    // 倒计时秒数
    private int mCloseTime;
    /**
     * Price text shown at the end of the rolling animation; handleSaleModePrice trims it and may
     * replace it with '9999.9'.
     */
    private String mPriceStr;
    private String mDescStr;
    private String mTitleStr;
    /**
     * Dialog kind copied from dialogInfo.type; it selects the layout in initView, the report page
     * types, the countdown and the key handling, with the values 0 to 4 listed in the class note.
     */
    private int mType;
    private String mPayRuleStr;
    private boolean mShowAutoPayRule;
    // 是否显示特价模式
    private boolean mShowSaleMode;
    // 后端返回的文案和倒计时
    private StrategyDialogInfo dialogInfo;

    /**
     * Focus position from dialogInfo, sent to subscribers inside each CouponRecBus event and
     * returned in the result intent.
     */
    private int mPos;
    private String mVipCode;

    // 营销优惠券文案相关控件
    private RelativeLayout mRelativeCoupon;
    private TextView mTvPrice;
    private TextView mTvYuan;
    private TextView mTvDesc;
    private TextView mTvTitle;
    private ImageView mIVBackTips;
    private ImageView mIconBg;
    private LottieAnimationView mLottieView;
    private TextView mTvOpen;
    private RightsExposureLinearLayout mLinearOk;
    // 挽留券文案相关控件
    private TextView mTvRuleTxt;
    private ImageView mImageheloBg;
    private RightsExposureFocusButton mAcceptBtn;
    private RightsExposureFocusButton mRejectBtn;
    private RightsExposureTextView mCountdownBtn;
    private RightsExposureContainerRelativeLayout mMarketContainer;

    /**
     * Numeric form of mPriceStr; it stays 0 when parsing fails, which leaves the rolling frames as
     * plain random values in [0, 1) and turns off the 9999.9 cap.
     */
    private double mPrice;

    /**
     * Click report template built in initView; the report methods overwrite its elementid and
     * objectid before each send, so the last change decides what the next report carries.
     */
    private LogInfo mLogInfo;
    /**
     * Wall-clock show time taken once at creation and attached to every exposure tag, so all tags
     * of one showing share the same value.
     */
    private String mShowTs;

    /**
     * Exit animation; once built and initialized it acts as a flag that blocks a second exit
     * animation and a second click report.
     */
    private AnimationSet mAnimationSet;
    /**
     * Extra report fields (product code and showType), filled by report200002, which runs at the
     * end of initView after the layout setup.
     */
    private HashMap<String, String> mExtendMap;

    /**
     * The skin style is applied before super so the base class builds its views with it. initData
     * finishes the activity when no StrategyDialogInfo arrived, and the early return keeps
     * initView from touching unset fields.
     */
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // 应用自定义皮肤
        getTheme().applyStyle(R.style.Rights_Pay_AppTheme, true);
        super.onCustomCreate(savedInstanceState);
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        initData();
        if (dialogInfo == null) {
            return;
        }
        initView();
    }

    /**
     * Reads the launch bundle; the dialog info must be a StrategyDialogInfo instance, and anything
     * else counts as missing. The price is parsed on its own, e.g. '19.9' gives mPrice 19.9, while
     * a null or empty string throws and is only logged.
     */
    private void initData() {
        mLogInfos = mBundle.getString("payEntryParams");
        isNew = mBundle.getBoolean("newStyle", false);
        Serializable serializable = mBundle.getSerializable("strategyDialogInfo");
        if (serializable instanceof StrategyDialogInfo) {
            dialogInfo = (StrategyDialogInfo) serializable;
        }

        if (null == dialogInfo) {
            // finish only schedules the close, which is why onCustomCreate checks dialogInfo again
            // before building views.
            finish();
            return;
        }
        if (null != dialogInfo) {
            LogUtil.d(TAG, " StrategyDialogInfo = ", dialogInfo);
            mPriceStr = dialogInfo.marketPrice;
            mDescStr = dialogInfo.priceTitle;
            mTitleStr = dialogInfo.title;
            mCloseTime = dialogInfo.displayTime;
            mType = dialogInfo.type;
            mPayRuleStr = dialogInfo.autoPayRuleTxt;
            mShowAutoPayRule = dialogInfo.showAutoPayRule;
            mShowSaleMode = dialogInfo.showSaleMode;
            mPos = dialogInfo.pos;
            mVipCode = dialogInfo.vipCode;
            try {
                mPrice = Double.valueOf(mPriceStr);
            } catch (Exception e) {
                LogUtil.e(TAG, e, "initData Double.valueOf --mPriceStr");
            }
        }
    }

    /**
     * The coupon retain variant (type 3) has its own page type; the other retain types split on
     * whether the dialog carries a positive sale price, e.g. salePrice 0 gives '98127_004' and
     * 12.5 gives '98127_003'.
     */
    private String getRetainCurpageType() {
        if (mType == 3) {
            return "98127_002";
        } else {
            if (dialogInfo.salePrice > 0) {
                return "98127_003";
            } else {
                return "98127_004";
            }
        }
    }


    /**
     * Page-show report sent once from initView. The market coupon (type 0) uses '98126_002' with
     * the market id as page id; types 1 to 4 use the strategy resource id as page id. The same
     * values go to the datareportV2 reporter and to LogReportManager.
     */
    private void report200002() {
        if (dialogInfo == null) {
            return;
        }
        String strategyId = dialogInfo.resourceId;
        String productCode = dialogInfo.productCode;
        String extra = dialogInfo.priceId;
        // The qrcode id comes from the bundle here and is replaced by the dialog's own qrcodeid
        // for the retain types further down.
        String qrcodeId;
        if (mBundle != null) {
            qrcodeId = mBundle.getString("COUPON_QRCODE_ID");
        } else {
            qrcodeId = "";
        }
        String marketId = String.valueOf(dialogInfo.marketId);
        // Stays empty when mType is outside 0 to 4.
        String curpagetype = "";
        String curpageid;
        Product product = LogReportManager.transformProductCode(productCode);

        mExtendMap = new HashMap<>();
        mExtendMap.put("productcode", productCode);
        if (mType == 0) {
            mExtendMap.put("showType", "market");
            curpagetype = "98126_002";
            curpageid = marketId;
        } else {
            if (mType == 1) {
                mExtendMap.put("showType", "auto");
                curpagetype = "98126_004";
            } else if (mType == 2 || mType == 3 || mType == 4) {
                curpagetype = getRetainCurpageType();
                mExtendMap.put("showType", "retain");
            }
            curpageid = strategyId;
        }
        String commonParams = generateCommonParams();
        String eventresult = "1";// 有无显示
        String parenttype = "1010";
        String parentid = strategyId;
        String userpkg = "-1";
        String status = "-1";

        // Retain types report the dialog's qrcode id and blank the price extra with '-1'.
        if (mType == 3 || mType == 2 || mType == 4) {
            qrcodeId = dialogInfo.qrcodeid;
            extra = "-1";
        }
        // Duration is elapsedRealtime minus the base class mCreateTime; timeticks is a second
        // reading of the same clock taken at report time.
        long stayTime = SystemClock.elapsedRealtime() - mCreateTime;
        long timeticks = SystemClock.elapsedRealtime();
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(curpagetype)
                .curpageid(curpageid)
                .showduration(stayTime)
                .eventresult(eventresult)
                .qrcodeid(qrcodeId)
                .common_params(commonParams)
                .productcode(productCode)
                .userpkg(userpkg)
                .parentid(parentid)
                .timeticks(String.valueOf(timeticks))
                .vsessionid("-1")
                .extra(extra)
                .component("-1")
                .parenttype(parenttype)
                .status(status)
                .pageActivity(this, mExtendMap)
                .build();

        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(product,
                curpagetype,
                curpageid,
                stayTime,
                eventresult,
                parenttype,
                parentid,
                timeticks,
                userpkg,
                extra,
                qrcodeId,
                commonParams, status);
    }

    /**
     * Builds the layout for mType, tags the buttons with exposure LogInfo and keeps one LogInfo in
     * mLogInfo for later click reports. For types 1 to 4 the exposure trace waits for the button's
     * first global layout, so it runs after the views are laid out; the listener removes itself so
     * the trace runs once. Type 0 starts its trace from showKnowBtn instead. An unknown type sets
     * no layout but still reports.
     */
    private void initView() {
        switch (mType) {
            case 0:
                initMarketCoupon();
                // mLogInfo and the exposure tag get separate instances, so later edits to mLogInfo
                // leave the tag unchanged.
                mLogInfo = getBtnLogInfo(1, false, "confirm_ele", false);

                LogInfo btnLogInfo = getBtnLogInfo(1, false, "confirm_ele", false);
                RightsExposureHelper.setViewLogTag(mLinearOk, btnLogInfo, dialogInfo.productCode, mShowTs);
                break;
            case 1:
                initAutoConfirm();
                mLogInfo = getBtnLogInfo(2, false, "confirm_ele", false);

                LogInfo logInfo = getBtnLogInfo(2, false, "confirm_ele", false);
                logInfo.setObjectid("领取优惠");
                RightsExposureHelper.setViewLogTag(mCountdownBtn, logInfo, dialogInfo.productCode, mShowTs);
                mCountdownBtn.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                LogUtil.i(TAG, "mCountdownBtn onGlobalLayout");
                                mCountdownBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                RightsExposureHelper.exposureTrace(MarketingCouponActivity.this, mMarketContainer, true);

                            }
                        });
                break;
            case 3:
                initCouponRetain();
                mLogInfo = getBtnLogInfo(3, false, "confirm_ele", false);

                LogInfo linearOk = getBtnLogInfo(3, false, "cashier_stay_ele", false);
                linearOk.setObjectid("确认");
                RightsExposureHelper.setViewLogTag(mAcceptBtn, linearOk, dialogInfo.productCode, mShowTs);

                LogInfo rejectBtnLogInfo = getBtnLogInfo(3, false, "cashier_exit_ele", false);
                rejectBtnLogInfo.setObjectid("退出");
                RightsExposureHelper.setViewLogTag(mRejectBtn, rejectBtnLogInfo, dialogInfo.productCode, mShowTs);

                mAcceptBtn.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                LogUtil.i(TAG, "mAcceptBtn onGlobalLayout");
                                mAcceptBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                RightsExposureHelper.exposureTrace(MarketingCouponActivity.this, mMarketContainer, true);
                            }
                        });
                break;
            case 2:
                initPackageRetain();
                mLogInfo = getBtnLogInfo(3, false, "cashier_stay_ele", false);

                LogInfo btnlogInfo = getBtnLogInfo(3, false, "cashier_stay_ele", false);
                RightsExposureHelper.setViewLogTag(mCountdownBtn, btnlogInfo, dialogInfo.productCode, mShowTs);
                mCountdownBtn.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                LogUtil.i(TAG, "mCountdownBtn onGlobalLayout");
                                mCountdownBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                RightsExposureHelper.exposureTrace(MarketingCouponActivity.this, mMarketContainer, true);
                            }
                        });
                break;
            case 4:
                // Type 4 shares the package layout with type 2; its accept and reject buttons are
                // looked up inside initPackageRetain through adjustPackageRetainBtn, so that call
                // must come before the tags below use them.
                initPackageRetain();
                mLogInfo = getBtnLogInfo(3, false, "confirm_ele", false);
                LogInfo linear = getBtnLogInfo(3, false, "cashier_stay_ele", false);
                linear.setObjectid("确认");
                RightsExposureHelper.setViewLogTag(mAcceptBtn, linear, dialogInfo.productCode, mShowTs);

                LogInfo rejectBtnLog = getBtnLogInfo(3, false, "cashier_exit_ele", false);
                rejectBtnLog.setObjectid("退出");
                RightsExposureHelper.setViewLogTag(mRejectBtn, rejectBtnLog, dialogInfo.productCode, mShowTs);
                mAcceptBtn.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                LogUtil.i(TAG, "mAcceptBtn onGlobalLayout");
                                mAcceptBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                RightsExposureHelper.exposureTrace(MarketingCouponActivity.this, mMarketContainer, true);
                            }
                        });
                break;
            default:
                break;
        }
        // Runs after the layout work, even for an unknown type.
        report200002();
    }

    /**
     * Builds the common_params JSON for all reports from the entry params plus vip code, qrcode id
     * and, for retain and auto types, user status and strategy fields. For example type 3 writes
     * retainStrategyType '2' and types 2 and 4 write '1'. Any JSONException, including a malformed
     * entry string, makes it return ''.
     */
    private String generateCommonParams() {
        String commonParams = "";
        try {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(mLogInfos)) {
                jsonObject = new JSONObject(mLogInfos);
            } else {
                jsonObject = new JSONObject();
            }
            // 收银台样式
            jsonObject.put("cashierForm", PackageTools.getPackageCashierForm(isNew));
            // A null value leaves the key out, because JSONObject.put with null removes that name.
            jsonObject.put("vipCode", mVipCode);
            if (null != dialogInfo) {
                jsonObject.put("qrcodeid", dialogInfo.qrcodeid);
                if (mType == 3 || mType == 2 || mType == 4) {
                    // 挽留
                    jsonObject.put("userstatus", dialogInfo.userstatus);
                    jsonObject.put("payUserstatus", dialogInfo.payUserstatus);
                    jsonObject.put("priceid", dialogInfo.priceId);
                    jsonObject.put("packageUserstatus", dialogInfo.packageUserstatus);
                    jsonObject.put("autoPayFloatUserstatus", dialogInfo.autoPayFloatUserstatus);
                    jsonObject.put("retainStrategyType",mType==3 ? "2":"1");
                    jsonObject.put("retainStrategySetUserstatus",dialogInfo.strategySetUserstatus);
                    jsonObject.put("retainStrategySetId",dialogInfo.strategySetId);
                    jsonObject.put("retainStrategyId",dialogInfo.strategyId);
                    jsonObject.put("retainStrategyUserstatus",dialogInfo.strategyUserstatus);


                } else if (mType == 1) {
                    // 自动挽留
                    jsonObject.put("userstatus", dialogInfo.userstatus);
                    jsonObject.put("payUserstatus", dialogInfo.payUserstatus);
                    jsonObject.put("priceid", dialogInfo.priceId);
                    jsonObject.put("packageUserstatus", dialogInfo.packageUserstatus);
                    jsonObject.put("autoPayFloatUserstatus", dialogInfo.autoPayFloatUserstatus);

                    jsonObject.put("strategyId", dialogInfo.strategyId);
                    jsonObject.put("strategyUserstatus", dialogInfo.strategyUserstatus);
                }
            }
            commonParams = jsonObject.toString();
        } catch (JSONException e) {
            LogUtil.e(TAG, e, "generateCommonParams");
        }

        return commonParams;
    }

    /**
     * Exposure extra map built from mExtendMap; the init methods call it before report200002 fills
     * that map.
     */
    private Map<String, String> getCurrentPageIdMap() {
        return RightsExposureHelper.getExposureExMap(TAG, mExtendMap);
    }

    /**
     * Market coupon layout. The countdown is clamped to 3 to 10 seconds, e.g. 0 becomes 3, 15
     * becomes 10 and 7 stays 7. Low-performance devices show a static background and start the
     * countdown at once; others play the Lottie file, bind the confirm click and focus scaling,
     * and start the rolling price after 1800 ms.
     */
    private void initMarketCoupon() {
        setContentView(R.layout.rights_activity_marketing_coupon);
        mCloseTime = mCloseTime < 3 ? 3 : (mCloseTime > 10 ? 10 : mCloseTime);
        if (TextUtils.isEmpty(mTitleStr)) {
            mTitleStr = getString(R.string.rights_tv_coupon_title);
        }
        if (null == dialogInfo) {
            LogUtil.d(TAG,"dialogInfo is null, finish");
            finish();
            return;
        }
        mMarketContainer = findViewById(R.id.market_container);
        mMarketContainer.setProductCode(dialogInfo.productCode);
        mMarketContainer.setExtendMap(getCurrentPageIdMap());

        mRelativeCoupon = findViewById(R.id.relative_coupon);
        mRelativeCoupon.setVisibility(View.VISIBLE);
        mLottieView = findViewById(R.id.lottie);
        mIconBg = findViewById(R.id.icon_bg);
        mTvPrice = findViewById(R.id.tv_price);
        mTvYuan = findViewById(R.id.tv_yuan);
        mTvDesc = findViewById(R.id.tv_desc);
        mTvTitle = findViewById(R.id.tv_title);
        mTvOpen = findViewById(R.id.tv_open);
        mLinearOk = findViewById(R.id.linear_ok);

        // No click listener is bound on this path; the centre and enter keys still reach
        // dealMarketBtnClick through handleKeyEvent.
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.low) {// 低端机
            mIconBg.setVisibility(View.VISIBLE);
            mLottieView.setVisibility(View.GONE);
            // The texts are shown at once because this path skips the rolling animation.
            showCouponMsgUi();
            mHandler.sendEmptyMessage(SHOW_COMPLETE);
        } else {
            mIconBg.setVisibility(View.GONE);
            mLottieView.setVisibility(View.VISIBLE);
            mLottieView.setRenderMode(com.airbnb.lottie.RenderMode.HARDWARE);
            mLottieView.setImageAssetsFolder("images/");
            mLottieView.setAnimation("lottie/lottie_data.json");
            mLottieView.playAnimation();

            mLinearOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG,"mLinearOk click");
                    dealMarketBtnClick();
                }
            });
            mLinearOk.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ViewUtils.scaleView(v, hasFocus, 1.1f, 1.0f);
                }
            });
            JuHoverHelper.bindHoverEventOnView(this, mLinearOk);

            // The first rolling frame waits 1800 ms, and the countdown starts only after the ten
            // frames are done.
            mHandler.sendEmptyMessageDelayed(SHOW_MESSAGE, 1800);
        }
    }

    /**
     * Auto-confirm layout: it reuses the coupon retain layout with the rule block and a single
     * countdown button. A missing or non-positive countdown defaults to 30 seconds, and the
     * countdown starts at once, so the dialog accepts itself when it reaches zero.
     */
    private void initAutoConfirm() {
        LogUtil.d(TAG, "****initAutoConfirm***");
        mCloseTime = mCloseTime <= 0 ? 30 : mCloseTime;
        setContentView(R.layout.rights_activity_coupon_retain);

        mMarketContainer = findViewById(R.id.market_container);
        mMarketContainer.setProductCode(dialogInfo.productCode);
        mMarketContainer.setExtendMap(getCurrentPageIdMap());
        mImageheloBg = findViewById(R.id.iv_coupon_retain_helo);
        mIVBackTips = findViewById(R.id.tv_back);
        mImageheloBg.setVisibility(View.VISIBLE);
        mIVBackTips.setVisibility(View.VISIBLE);
        mRelativeCoupon = findViewById(R.id.rl_coupon_retain_rule);
        mRelativeCoupon.setVisibility(View.VISIBLE);
        mAcceptBtn = findViewById(R.id.retain_accept_btn);
        mRejectBtn = findViewById(R.id.retain_reject_btn);
        JuHoverHelper.bindHoverEventOnView(mContext, mAcceptBtn);
        JuHoverHelper.bindHoverEventOnView(mContext, mRejectBtn);
        mTvPrice = findViewById(R.id.tv_coupon_retain_price_rule);
        mTvDesc = findViewById(R.id.tv_coupon_retain_desc_rule);
        mTvTitle = findViewById(R.id.tv_coupon_retain_title_rule);
        mTvRuleTxt = findViewById(R.id.tv_coupon_retain_ruleTxt);

        mTvPrice.setText(mPriceStr);
        mTvDesc.setText(mDescStr);
        mTvTitle.setText(mTitleStr);
        mTvRuleTxt.setText(mPayRuleStr);

        mCountdownBtn = findViewById(R.id.countdown_btn);
        mCountdownBtn.setVisibility(View.VISIBLE);
        mCountdownBtn.setOnClickListener(this);
        mCountdownBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v, hasFocus, 1.1f, 1.0f);
            }
        });
        JuHoverHelper.bindHoverEventOnView(this, mCountdownBtn);
        // 进入页面就开始倒计时
        mHandler.sendEmptyMessage(SHOW_COMPLETE);
    }

    /**
     * Coupon retain layout with accept and reject buttons and no countdown. mShowAutoPayRule picks
     * the rule block, with its own text views, and moves both buttons down; otherwise the plain
     * block is used. Price, description and title are set after the branch because each branch
     * binds a different set of views.
     */
    private void initCouponRetain() {
        LogUtil.d(TAG, "****initCouponRetain***", "mShowAutoPayRule = ", mShowAutoPayRule);
        setContentView(R.layout.rights_activity_coupon_retain);

        mImageheloBg = findViewById(R.id.iv_coupon_retain_helo);
        mAcceptBtn = findViewById(R.id.retain_accept_btn);
        mRejectBtn = findViewById(R.id.retain_reject_btn);
        mMarketContainer = findViewById(R.id.market_container);
        mMarketContainer.setProductCode(dialogInfo.productCode);
        mMarketContainer.setExtendMap(getCurrentPageIdMap());
        if (mShowAutoPayRule) {
            mRelativeCoupon = findViewById(R.id.rl_coupon_retain_rule);
            mRelativeCoupon.setVisibility(View.VISIBLE);
            mTvPrice = findViewById(R.id.tv_coupon_retain_price_rule);
            mTvDesc = findViewById(R.id.tv_coupon_retain_desc_rule);
            mTvTitle = findViewById(R.id.tv_coupon_retain_title_rule);
            mTvRuleTxt = findViewById(R.id.tv_coupon_retain_ruleTxt);
            mTvRuleTxt.setText(mPayRuleStr);
            ajustCouponRetainBtn();
        } else {
            mRelativeCoupon = findViewById(R.id.rl_coupon_retain);
            mRelativeCoupon.setVisibility(View.VISIBLE);
            mTvPrice = findViewById(R.id.tv_coupon_retain_price);
            mTvDesc = findViewById(R.id.tv_coupon_retain_desc);
            mTvTitle = findViewById(R.id.tv_coupon_retain_title);
        }
        mTvPrice.setText(mPriceStr);
        mTvDesc.setText(mDescStr);
        mTvTitle.setText(mTitleStr);
        mAcceptBtn.setVisibility(View.VISIBLE);
        mRejectBtn.setVisibility(View.VISIBLE);
        mImageheloBg.setVisibility(View.VISIBLE);

        mAcceptBtn.setOnClickListener(this);
        mRejectBtn.setOnClickListener(this);
        JuHoverHelper.bindHoverEventOnView(mContext, mAcceptBtn);
        JuHoverHelper.bindHoverEventOnView(mContext, mRejectBtn);
    }

    /**
     * Gives both buttons the same larger top margin used when the rule text block is shown.
     */
    private void ajustCouponRetainBtn() {
        RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) mAcceptBtn.getLayoutParams();
        btnParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_700);
        mAcceptBtn.setLayoutParams(btnParams);
        RelativeLayout.LayoutParams _btnParams = (RelativeLayout.LayoutParams) mRejectBtn.getLayoutParams();
        _btnParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_700);
        mRejectBtn.setLayoutParams(_btnParams);
    }


    /**
     * Package retain layout for types 2 and 4. Two flags pick one of four blocks: the auto-pay
     * rule flag adds rule text, and sale mode sizes the price through handleSaleModePrice, while
     * non-sale blocks get a pink gradient on price and unit instead. A non-positive countdown
     * defaults to 6 seconds. adjustPackageRetainBtn then places the buttons and either starts the
     * countdown or binds accept and reject.
     */
    private void initPackageRetain() {
        LogUtil.d(TAG, "****initPackageRetain***", "mShowAutoPayRule = ", mShowAutoPayRule);
        setContentView(R.layout.rights_activity_package_retain);
        mCloseTime = mCloseTime <= 0 ? 6 : mCloseTime;

        mImageheloBg = findViewById(R.id.iv_coupon_retain_helo);
        mIVBackTips = findViewById(R.id.tv_back);
        mMarketContainer = findViewById(R.id.market_container);
        mMarketContainer.setProductCode(dialogInfo.productCode);
        mMarketContainer.setExtendMap(getCurrentPageIdMap());
        if (mShowAutoPayRule) {
            if (mShowSaleMode) {
                mRelativeCoupon = findViewById(R.id.rl_package_retain_rule_sale);
                mTvPrice = findViewById(R.id.tv_package_retain_price_rule_sale);
                mTvYuan = findViewById(R.id.tv_package_retain_yuan_rule_sale);
                mTvDesc = findViewById(R.id.tv_package_retain_desc_rule_sale);
                mTvTitle = findViewById(R.id.tv_package_retain_title_rule_sale);
                mTvRuleTxt = findViewById(R.id.tv_package_retain_rule_sale_ruleTxt);
                mTvRuleTxt.setText(mPayRuleStr);
                // 处理 价格逻辑
                handleSaleModePrice();
            } else {
                mRelativeCoupon = findViewById(R.id.rl_package_retain_rule);
                mTvPrice = findViewById(R.id.tv_package_retain_price_rule);
                mTvYuan = findViewById(R.id.tv_package_retain_yuan_rule);
                mTvDesc = findViewById(R.id.tv_package_retain_desc_rule);
                mTvTitle = findViewById(R.id.tv_package_retain_title_rule);
                mTvRuleTxt = findViewById(R.id.tv_package_retain_ruleTxt);
                mTvRuleTxt.setText(mPayRuleStr);
                // 非特价的情况才有渐变色
                ViewUtils.gradientPinkColor(mTvPrice);
                ViewUtils.gradientPinkColor(mTvYuan);
            }
        } else {
            if (mShowSaleMode) {
                mRelativeCoupon = findViewById(R.id.rl_package_retain_sale);
                mTvPrice = findViewById(R.id.tv_package_retain_price_sale);
                mTvYuan = findViewById(R.id.tv_package_retain_yuan_sale);
                mTvDesc = findViewById(R.id.tv_package_retain_desc_sale);
                mTvTitle = findViewById(R.id.tv_package_retain_title_sale);
                // 处理 价格逻辑
                handleSaleModePrice();
            } else {
                mRelativeCoupon = findViewById(R.id.rl_package_retain);
                mTvPrice = findViewById(R.id.tv_package_retain_price);
                mTvYuan = findViewById(R.id.tv_package_retain_yuan);
                mTvDesc = findViewById(R.id.tv_package_retain_desc);
                mTvTitle = findViewById(R.id.tv_package_retain_title);
                ViewUtils.gradientPinkColor(mTvPrice);
                ViewUtils.gradientPinkColor(mTvYuan);
            }
        }
        mImageheloBg.setVisibility(View.VISIBLE);
        mRelativeCoupon.setVisibility(View.VISIBLE);

        mCountdownBtn = findViewById(R.id.countdown_btn);
        // Only type 2 shows the countdown button; type 4 uses accept and reject instead.
        mCountdownBtn.setVisibility(mType == 2 ? View.VISIBLE : View.GONE);

        mTvPrice.setText(mPriceStr);
        mTvDesc.setText(mDescStr);
        mTvTitle.setText(mTitleStr);


        // The listeners are bound even when the button is hidden for type 4.
        mCountdownBtn.setOnClickListener(this);
        mCountdownBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v, hasFocus, 1.1f, 1.0f);
            }
        });
        JuHoverHelper.bindHoverEventOnView(mContext, mCountdownBtn);
        adjustPackageRetainBtn();
    }

    /**
     * Type 2 starts the countdown and sets the countdown button's top margin by block: sale with
     * rule, rule only, or neither. Type 4 looks up accept and reject, moves them only when the
     * rule text is shown, and makes them visible and clickable. Other types do nothing here.
     */
    private void adjustPackageRetainBtn() {
        if (mType == 2) {
            mIVBackTips.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(SHOW_COMPLETE);
            RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) mCountdownBtn.getLayoutParams();
            if (mShowSaleMode && mShowAutoPayRule) {
                btnParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_845);
            } else if (!mShowSaleMode && mShowAutoPayRule) {
                btnParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_790);
            } else {
                btnParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_750);
            }
            mCountdownBtn.setLayoutParams(btnParams);
        } else if (mType == 4) {
            mAcceptBtn = findViewById(R.id.retain_accept_btn);
            mRejectBtn = findViewById(R.id.retain_reject_btn);
            if (mShowSaleMode && mShowAutoPayRule) {
                RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) mAcceptBtn.getLayoutParams();
                btnParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_740);
                mAcceptBtn.setLayoutParams(btnParams);
                RelativeLayout.LayoutParams _btnParams = (RelativeLayout.LayoutParams) mRejectBtn.getLayoutParams();
                _btnParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_740);
                mRejectBtn.setLayoutParams(_btnParams);
            } else if (mShowAutoPayRule && !mShowSaleMode) {
                RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) mAcceptBtn.getLayoutParams();
                btnParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_680);
                mAcceptBtn.setLayoutParams(btnParams);
                RelativeLayout.LayoutParams _btnParams = (RelativeLayout.LayoutParams) mRejectBtn.getLayoutParams();
                _btnParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_680);
                mRejectBtn.setLayoutParams(_btnParams);
            }
            mAcceptBtn.setVisibility(View.VISIBLE);
            mRejectBtn.setVisibility(View.VISIBLE);
            mAcceptBtn.setOnClickListener(this);
            mRejectBtn.setOnClickListener(this);
            JuHoverHelper.bindHoverEventOnView(mContext, mAcceptBtn);
            JuHoverHelper.bindHoverEventOnView(mContext, mRejectBtn);
        }

    }

    // 特价模式下按价格位数调整字号和上边距，5位及以上且不小于10000时显示为 9999.9
    private void handleSaleModePrice() {
        // 实际数字位数
        int length = 0;
        // 去除两端空格
        mPriceStr = mPriceStr.trim();
        // The digit count ignores one decimal point: '19.9' counts 3, '128' counts 3, '1234.5'
        // counts 5 and an empty string counts 0. Fewer digits get a larger text size and a smaller
        // top margin, e.g. '9.9' with 2 digits takes the largest size.
        if (!TextUtils.isEmpty(mPriceStr)) {
            if (mPriceStr.contains(".")) {
                length = mPriceStr.length() - 1;
            } else {
                length = mPriceStr.length();
            }
        }
        RelativeLayout.LayoutParams priceParams = (RelativeLayout.LayoutParams) mTvPrice.getLayoutParams();
        if (length <= 2) {
            mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_90));
            priceParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_85);
        } else if (length == 3) {
            mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_60));
            priceParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_111);
        } else if (length == 4) {
            mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_45));
            priceParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_125);
        } else {
            // Only five or more digits can reach the cap: '12345' parses to 12345 and is shown as
            // '9999.9', while '1234.5' keeps its text because its value is below 10000.
            if (mPrice >= 10000) {
                mPriceStr = "9999.9";
            }
            mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_38));
            priceParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_130);
        }
        mTvPrice.setLayoutParams(priceParams);
    }


    /**
     * Rolling frames shown so far; it is never reset, so the rolling sequence runs once per
     * activity.
     */
    private int num = 0;

    /**
     * Main-looper handler that drives both timed sequences. Each step removes pending messages of
     * its kind before posting the next one, so only one chain of each kind is queued at a time.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ten rolling frames, 100 ms apart. When mPrice is above 1, frame num falls in
            // [num*p/10, (num+1)*p/10): for a price of 50, frame 0 shows 0.00 to 4.99 and frame 9
            // shows 45.00 to 49.99, so the number climbs toward the real price. After the tenth
            // frame the countdown takes over.
            if (msg.what == SHOW_MESSAGE) {
                // 只显示10次
                if (num < 10) {
                    double random = new Random().nextDouble();
                    showCouponMsgUi();
                    if (mPrice > 1) {
                        random = random * (mPrice / 10) + (mPrice / 10) * num;
                    }
                    mTvPrice.setText(String.format("%.2f", random));
                    num = num + 1;
                    removeMessages(SHOW_MESSAGE);
                    sendEmptyMessageDelayed(SHOW_MESSAGE, 100);
                } else {
                    sendEmptyMessage(SHOW_COMPLETE);
                }
            } else if (msg.what == SHOW_COMPLETE) {
                LogUtil.d(TAG, "closeTime is ", mCloseTime);
                if (mCloseTime - 1 >= 0) {
                    // For type 0 each tick also writes the final price and calls showKnowBtn,
                    // which acts only on its first call while the button is still GONE.
                    if (mType == 0) {
                        mTvPrice.setText(mPriceStr);
                        showKnowBtn();
                        if (null != mTvOpen) {
                            mTvOpen.setText(getResources().getString(R.string.rights_tv_coupon_time, mCloseTime));
                        }
                    } else {
                        if (null != mCountdownBtn && mCountdownBtn.getVisibility() == View.VISIBLE) {
                            mCountdownBtn.setText(getResources().getString(R.string.rights_btn_accept_time, mCloseTime));
                        }
                    }
                    mCloseTime--;
                    removeMessages(SHOW_COMPLETE);
                    sendEmptyMessageDelayed(SHOW_COMPLETE, 1000);
                } else {
                    // A timeout counts as acceptance: it records an automatic close, then finishes
                    // at once on low-performance devices or through the exit animation elsewhere.
                    isAccept = true;
                    singleBtnReport202000(false);
                    if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.low) {
                        LogUtil.d(TAG, "****isLowMemoryConfiguration finish()***");
                        EventBus.getDefault().post(new CouponRecBus(mPos));
                        finishActivity();
                    } else {
                        showAnimation();
                    }
                }
            }
        }
    };

    /**
     * Shows the coupon texts; only type 0 uses it, and the description stays hidden when it is
     * empty.
     */
    private void showCouponMsgUi() {
        // 营销券
        if (mType == 0) {
            mTvPrice.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mDescStr)) {
                mTvDesc.setVisibility(View.VISIBLE);
                mTvDesc.setText(mDescStr);
            }
            mTvYuan.setVisibility(View.VISIBLE);
            // 设置文字
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitleStr);

        }
    }

    /**
     * Its body runs only while mLinearOk is still GONE: it shows and focuses the button, fades it
     * in except on low-performance devices, and starts the exposure trace for the type 0 page.
     */
    private void showKnowBtn() {
        if (null != mLinearOk && mLinearOk.getVisibility() == View.GONE) {
            mLinearOk.setVisibility(View.VISIBLE);
            mLinearOk.requestFocus();
            if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() != DeviceCompatibilityHelper.DevicePerformance.low) {
                Animation animation = new AlphaAnimation(0, 1);
                animation.setDuration(500);
                mLinearOk.startAnimation(animation);
            }

            RightsExposureHelper.exposureTrace(MarketingCouponActivity.this, mMarketContainer, true);
        }
    }

    /**
     * Exit sequence for every animated close. It posts CouponRecBus, fades the buttons and
     * background, then over 500 ms shrinks the coupon block to 25 percent, shifts it 30 px left
     * and calculateTransY down, and fades it to 0.1. fillAfter keeps the last frame until
     * mAnimationListener finishes the activity when the set ends.
     */
    private void showAnimation() {
        if (null != mAnimationSet && mAnimationSet.isInitialized()) {
            return;
        }
        EventBus.getDefault().post(new CouponRecBus(mPos));
        hideBtnAndBg();
        TranslateAnimation translate = new TranslateAnimation(0, -30, 0, calculateTransY());

        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.25f, 1.0f, 0.25f);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.1f);

        mAnimationSet = new AnimationSet(true);
        mAnimationSet.addAnimation(scale);
        mAnimationSet.addAnimation(translate);
        mAnimationSet.addAnimation(alpha);
        mAnimationSet.setDuration(500);

        mAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimationSet.setFillAfter(true);
        mAnimationSet.setAnimationListener(mAnimationListener);
        mAnimationSet.cancel();
        mAnimationSet.reset();
        if (null != mRelativeCoupon) {
            mRelativeCoupon.startAnimation(mAnimationSet);
        }
    }

    /**
     * Downward offset toward the focus position, using the zero-based dialogInfo.pos and
     * dialogInfo.count, with H = dimen_245 and G = dimen_120. With up to four items the row is
     * pos+1, so pos 1 gives H + 2G; without a context the offset is 0.
     */
    private float calculateTransY() {
        if (null == mContext) {
            return 0f;
        }
        float transYIndex = 0;
        float itemHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_245);
        float itemGap = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_120);
        // y向下面移动，所以设置为正值
        int focusIndex = dialogInfo.pos ;
        focusIndex+=1;
        int count = dialogInfo.count;
        // 超过4个时，按焦点位置计算下移的行数
        if (count <= 4) {
            transYIndex = focusIndex;
        } else if (count >= 5) {
            if (focusIndex <= 2) {
                transYIndex = focusIndex;
            } else {
                if (focusIndex == count) {//焦点是最后一个
                    transYIndex = 4;
                } else if (focusIndex == count-1){//焦点是倒数第二个
                    transYIndex = 3;
                }else{
                    return mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_60) + (itemHeight + itemGap * 2);
                }
            }
        }

        return itemHeight + itemGap * transYIndex;
    }

    /**
     * Back counts as acceptance and is reported first; super.onBackPressed is never called, so the
     * activity closes only through finishActivity. Low-performance devices finish at once without
     * posting CouponRecBus. Others jump the Lottie to its last frame, stop all handler messages,
     * show the final type 0 state with 0 seconds or the countdown at 1, and start the exit
     * animation unless one is already set.
     */
    @Override
    public void onBackPressed() {
        isAccept = true;
        reportLog202000Backpress();
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.low) {
            LogUtil.d(TAG, "****onBackPressed finish()***");
            finishActivity();
        } else {
            // 停止动画
            if (mLottieView != null && mLottieView.isAnimating()) {
                mLottieView.setProgress(1f);
                mLottieView.cancelAnimation();
            }
            mHandler.removeCallbacksAndMessages(null);

            if (mType == 0) {
                showCouponMsgUi();
                mTvPrice.setText(mPriceStr);
                showKnowBtn();
                mTvOpen.setText(getString(R.string.rights_tv_coupon_time, 0));

            } else {
                if (null != mCountdownBtn && mCountdownBtn.getVisibility() == View.VISIBLE) {
                    mHandler.removeMessages(SHOW_COMPLETE);
                    mCountdownBtn.setText(getString(R.string.rights_btn_accept_time, 1));
                }
            }

            if (null == mAnimationSet || !mAnimationSet.isInitialized()) {
                showAnimation();
            }
        }
    }

    /**
     * Matrix key tracing sees each event first, then handleKeyEvent; a key it consumes never
     * reaches the focused view.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // 捕获全局按键事件
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Only key-down events are inspected. For type 0, centre and enter confirm the coupon; that
     * key then also passes through reportLog202000Keyevent, which returns false for it, so normal
     * dispatch still follows.
     */
    private boolean handleKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mType == 0 && ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)
                    || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                dealMarketBtnClick();
            }
            return reportLog202000Keyevent(event);
        }
        return false;
    }

    /**
     * Confirm on the market coupon. Low-performance devices post CouponRecBus, report and finish
     * at once. Otherwise the first call stops the rolling and countdown messages, shows 0 seconds,
     * starts the exit animation and reports; later calls while the set is initialized do nothing,
     * so the click is reported only once.
     */
    private void dealMarketBtnClick() {
        isAccept = true;
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.low) {
            Log.d(TAG, "****onClick finish()***");
            EventBus.getDefault().post(new CouponRecBus(mPos));
            reportLog202000ClickBtn(mLinearOk);
            finishActivity();
            return;
        }
        if (null == mAnimationSet || !mAnimationSet.isInitialized()) {
            mHandler.removeCallbacksAndMessages(null);
            mTvOpen.setText(getString(R.string.rights_tv_coupon_time, 0));
            showAnimation();
            reportLog202000ClickBtn(mLinearOk);
        }
    }


    /**
     * Returns true when a key closes the dialog. For types 3 and 4 only Menu closes, reported as a
     * stay on the accept button, and D-pad keys fall through to normal dispatch. For types 0, 1
     * and 2, Menu or any D-pad direction stops the timers, shows the final countdown text,
     * accepts, closes and reports with isRemote true. Other keys return false.
     */
    private boolean reportLog202000Keyevent(KeyEvent event) {
        if (mType == 3 || mType == 4) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                isAccept = true;
                closeActivity();
                mLogInfo.elementid = "cashier_stay_ele";
                report202000(mLogInfo, mAcceptBtn);
                return true;
            }
        } else if (mType == 1 || mType == 2
                || mType == 0) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                mHandler.removeCallbacksAndMessages(null);
                // Type 0 has no countdown button, so its text goes to mTvOpen; other types show 1
                // on the countdown button when it exists.
                if (mType == 0 && null != mTvOpen) {
                    mTvOpen.setText(getString(R.string.rights_tv_coupon_time, 0));
                } else {
                    if (null != mCountdownBtn) {
                        mCountdownBtn.setText(getString(R.string.rights_btn_accept_time, 1));
                    }
                }
                isAccept = true;
                closeActivity();
                singleBtnReport202000(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Both branches post CouponRecBus: directly before finishing on low-performance devices, or
     * inside showAnimation unless an exit animation is already set.
     */
    private void closeActivity() {
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.low) {
            EventBus.getDefault().post(new CouponRecBus(mPos));
            finishActivity();
        } else {
            showAnimation();
        }

    }

    /**
     * Report for a close without a button press (timeout or remote key). The element view is
     * mLinearOk for type 0 and the countdown button for types 1 and 2; only type 1 rewrites the
     * objectid, to '遥控器' for a remote key or '自动消失' for a timeout.
     */
    private void singleBtnReport202000(boolean isRemote) {
        View closeView = mLinearOk;
        if (mType == 1) {
            if (isRemote) {
                mLogInfo.setObjectid("遥控器");
            } else {
                mLogInfo.setObjectid("自动消失");
            }
            closeView = mCountdownBtn;
        } else if (mType == 2) {
            closeView = mCountdownBtn;
        }
        report202000(mLogInfo, closeView);
    }

    /**
     * Stops both handler chains so no tick touches views after destroy, then releases the Lottie
     * view and the exit animation.
     */
    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mLottieView != null) {
            mLottieView.clearAnimation();
            mLottieView = null;
        }
        if (null != mAnimationSet) {
            mAnimationSet.cancel();
            mAnimationSet.reset();
            mAnimationSet = null;
        }

    }

    /**
     * The accept and countdown buttons accept: low-performance devices post CouponRecBus, finish
     * and report at once. Elsewhere the first click stops the timers (the countdown button then
     * shows 1), starts the exit animation and reports, and clicks while the set is initialized are
     * ignored. Reject sets isAccept false, so finishActivity sets no result, and finishes without
     * CouponRecBus or animation.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retain_accept_btn || v.getId() == R.id.countdown_btn) {
            isAccept = true;
            if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.low) {
                LogUtil.d(TAG, "****onClick retain_btn finish()***");
                EventBus.getDefault().post(new CouponRecBus(mPos));
                finishActivity();
                reportLog202000ClickBtn(v);
                return;
            }
            if (null == mAnimationSet || !mAnimationSet.isInitialized()) {
                if (v.getId() == R.id.countdown_btn) {
                    mHandler.removeCallbacksAndMessages(null);
                    mCountdownBtn.setText(getString(R.string.rights_btn_accept_time, 1));
                }
                showAnimation();
                reportLog202000ClickBtn(v);
            }
        } else if (v.getId() == R.id.retain_reject_btn) {
            isAccept = false;
            finishActivity();
            reportLog202000ClickBtn(v);
        }
    }

    /**
     * Back report. The element view defaults to the countdown button with 'confirm_ele'; type 0
     * uses mLinearOk, types 3 and 4 use the accept button with 'cashier_stay_ele', and type 1 sets
     * objectid '遥控器'. The elementid is written on every call.
     */
    private void reportLog202000Backpress() {
        View closeView = mCountdownBtn;
        String elementid = "confirm_ele";
        if (mType == 1) {
            mLogInfo.setObjectid("遥控器");
        } else if (mType == 0) {
            closeView = mLinearOk;
        } else if (mType == 3 || mType == 4) {
            closeView = mAcceptBtn;
            elementid = "cashier_stay_ele";
        }
        mLogInfo.elementid = elementid;
        report202000(mLogInfo, closeView);
    }

    /**
     * Button click report. Types 2, 3 and 4 set the element to exit or stay by which button was
     * pressed, and type 1 sets objectid '确认'; these changes stay in mLogInfo for later reports.
     */
    private void reportLog202000ClickBtn(View v) {
        if (mType == 1) {
            mLogInfo.setObjectid("确认");
        } else if (mType == 3 || mType == 2 || mType == 4) {
            if (v.getId() == R.id.retain_reject_btn) {//点击退出按钮
                mLogInfo.elementid = "cashier_exit_ele";
                mLogInfo.setObjectid("退出");
            } else {
                mLogInfo.elementid = "cashier_stay_ele";
            }
        }
        report202000(mLogInfo, v);
    }

    /**
     * Ends each animated close; every path that starts the animation has already set isAccept
     * true, so finishActivity returns the accept result.
     */
    private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            LogUtil.d(TAG, "****ScaleAnimation 动画结束***");
            finishActivity();
        }
    };

    /**
     * Hides whichever of the background, accept and reject buttons are visible: a 500 ms fade held
     * at its end frame on stronger devices, or an immediate GONE on low-performance ones. One
     * AlphaAnimation instance is shared by all faded views.
     */
    private void hideBtnAndBg() {
        LogUtil.d(TAG, "****hideBtnAndBg begin***");
        boolean isHighMemoryConfiguration = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() != DeviceCompatibilityHelper.DevicePerformance.low;

        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        if (null != mImageheloBg && mImageheloBg.getVisibility() == View.VISIBLE) {
            if (isHighMemoryConfiguration) {
                mImageheloBg.startAnimation(animation);
            } else {
                mImageheloBg.setVisibility(View.GONE);
            }
        }
        if (null != mAcceptBtn && mAcceptBtn.getVisibility() == View.VISIBLE) {
            if (isHighMemoryConfiguration) {
                mAcceptBtn.startAnimation(animation);
            } else {
                mAcceptBtn.setVisibility(View.GONE);
            }
        }
        if (null != mRejectBtn && mRejectBtn.getVisibility() == View.VISIBLE) {
            if (isHighMemoryConfiguration) {
                mRejectBtn.startAnimation(animation);
            } else {
                mRejectBtn.setVisibility(View.GONE);
            }
        }
        hideSingleBtn(isHighMemoryConfiguration, animation);
    }

    /**
     * Handles the single-button layouts; the countdown button takes precedence when visible, so
     * mLinearOk is faded only when no countdown button shows.
     */
    private void hideSingleBtn(boolean isHighMemoryConfiguration, Animation animation) {
        if (null != mCountdownBtn && mCountdownBtn.getVisibility() == View.VISIBLE) {
            if (isHighMemoryConfiguration) {
                mCountdownBtn.startAnimation(animation);
            } else {
                mCountdownBtn.setVisibility(View.GONE);
            }
        } else if (null != mLinearOk && mLinearOk.getVisibility() == View.VISIBLE) {
            if (isHighMemoryConfiguration) {
                mLinearOk.startAnimation(animation);
            } else {
                mLinearOk.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When isAccept is set, the caller gets RESULT_OK with the dialog type, focus position,
     * lgpData, sale price and rule flag; otherwise finish runs without setting a result.
     */
    private void finishActivity() {
        if (isAccept && dialogInfo != null) {
            // 返回弹窗类型、焦点位置等结果
            Intent intent = new Intent();
            intent.putExtra("intervalType", dialogInfo.type);
            intent.putExtra("strategyFocusPos", dialogInfo.pos);
            intent.putExtra("lgpData", dialogInfo.lgpData);
            intent.putExtra("retainSalePrice", dialogInfo.salePrice);
            intent.putExtra("showAutoPayRule", dialogInfo.showAutoPayRule);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Click report to both reporters; every dimension not carried by the LogInfo is '-1', and a
     * null LogInfo skips both.
     */
    private void report202000(LogInfo logInfo, View view) {

        if (logInfo == null) {
            return;
        }
        // 埋点
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpagetype(logInfo.getCurpagetype())
                .curpageid(logInfo.getCurpageid())
                .objecttype("9900")
                .objectid(logInfo.getObjectid())
                .parentid("-1")
                .parenttype("-1")
                .extra("-1")
                .common_params(logInfo.common_params)
                .productcode(dialogInfo.productCode)
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .extracode("-1")
                .original("-1")
                .posindex(LogStringUtils.strToInt("-1"))
                .rowindex(LogStringUtils.strToInt("-1"))
                .userpkg("-1")
                .elementtype(logInfo.elementType)
                .elementView(view, logInfo.elementid, null)
                .build());

        LogReportManager.getInstance().report_202000(LogReportManager.transformProductCode(dialogInfo.productCode),
                logInfo,
                "-1",
                logInfo.common_params);
    }


    /**
     * Builds a button LogInfo with the resource id as page id and fresh common params. btnType 1
     * gives '98126_002' with objectid '领取优惠'; 2 gives '98126_004' with '遥控器' when queryPromotion
     * is set, '自动消失' when hasData is false, and '确认' otherwise; 3 uses the retain page type with
     * '确认'. Every caller here passes false for both flags, so type 2 starts as '自动消失'.
     */
    private LogInfo getBtnLogInfo(int btnType, boolean queryPromotion, String elementid, boolean hasData) {
        LogInfo log = new LogInfo();
        log.setCurpageid(null != dialogInfo ? dialogInfo.resourceId : "");
        log.setObjecttype("9900");
        String objectid = "确认";
        String curpagetype;
        if (btnType == 2) {
            curpagetype = "98126_004";
            if (queryPromotion) {
                objectid = "遥控器";
            } else if (!hasData) {
                objectid = "自动消失";
            }
        } else if (btnType == 3) {
            curpagetype = getRetainCurpageType();
        } else {
            curpagetype = "98126_002";
            objectid = "领取优惠";
        }
        log.setCurpagetype(curpagetype);
        log.setObjectid(objectid);
        log.elementid = elementid;
        log.elementType = "BUTTON";
        log.common_params = generateCommonParams();
        return log;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    /**
     * Forwards focus changes to the Matrix trace proxy after the normal handling.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
