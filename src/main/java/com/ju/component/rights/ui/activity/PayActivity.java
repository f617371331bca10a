/*
 * Runs a checkout screen for an order passed in through launch extras. It validates those extras
 * and plays a progress animation. On worker threads it checks pay permission and an account flag,
 * then shows QR, point-card or coupon content as fragments in one frame. Workers never touch
 * views: they post codes to mHandler, whose switch and dealOtherCase run each next step on the
 * main thread. Fields such as STATE, cardType, platformId, platList, mShortUrl and qrHost carry
 * choices between steps and into the request maps. A successful payment ends in setActivityResult
 * and a success dialog whose dismissal finishes the activity.
 */
package com.ju.component.rights.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ju.api.base.ICallback;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.contract.PayActivityContract;
import com.ju.component.rights.ui.dialog.CommonDialog;
import com.ju.component.rights.ui.dialog.CommonWithPicDialog;
import com.ju.component.rights.ui.entity.CardPayResult;
import com.ju.component.rights.ui.entity.CouponReply;
import com.ju.component.rights.ui.entity.PermissionCheckResult;
import com.ju.component.rights.ui.entity.UploadTradeInfoResult;
import com.ju.component.rights.ui.fragment.CouponFragment;
import com.ju.component.rights.ui.fragment.PointFragment;
import com.ju.component.rights.ui.fragment.QrFragment;
import com.ju.component.rights.ui.tools.CheckPollResultExecutor;
import com.ju.component.rights.ui.tools.EncryptUtils;
import com.ju.component.rights.ui.tools.HiTVWalletDataManage;
import com.ju.component.rights.ui.tools.PayConst;
import com.ju.component.rights.ui.tools.PayConst.CardType;
import com.ju.component.rights.ui.tools.PayLog;
import com.ju.component.rights.ui.tools.PayPermissionTools;
import com.ju.component.rights.ui.tools.PaymentDao;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.ui.utils.PayUtil;
import com.ju.component.rights.ui.view.RoundProgressBar;
import com.ju.component.rights.ui.view.TabButton;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.uibase.base.IPresenter;
import com.ju.view.loading.JuLoadingDialog;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PayActivity extends MVPBaseActivity implements View.OnFocusChangeListener, PayActivityContract {

    private static final String TAG = "PayActivity";

    /**
     * Message codes for mHandler. The switch also handles the bare value 3 as the error-dialog
     * code, and 114, which equals DISMISS_DIALOG, to close the loading dialog.
     */
    private static final int PAY_SUCCESS = 112;
    private static final int HANDLER_CARD_PAY_INFO = 106;
    private static final int SET_COIN_STATUS = 9;

    /**
     * The main switch does not list CHECK_SAFE_OVER, CHECK_SAFE_DISMISS, MSG_SHOW_DIALOG or
     * UPDATE_PROGRESS, so these reach dealOtherCase through its default branch.
     */
    private static final int CHECK_SAFE_OVER = 6;
    private static final int CHECK_SAFE_DISMISS = 7;
    private static final int GET_COIN_STATUS = 8;
    private static final int UPDATE_PROGRESS = 117;
    private static final int SHOW_PRODUCT_END_TIME = 113;
    private static final int MSG_SHOW_DIALOG = 10;
    private static final int GOTO_QR_UI = 107;
    private static final int SHOW_H5_HOST_ERROR = 109;
    private static final int GOTO_MAIN_UI = 108;
    private static final int DISMISS_DIALOG = 114;

    /**
     * Payment page host cached by showQr. Null means it has not been fetched yet or the last fetch
     * returned null; the next showQr call fetches it again.
     */
    private String qrHost = null;


    private View checkSafetyFram;
    private View checkSafetyView;
    private ImageView checkSafetyImage;
    private TextView checkSafetyText;
    private ImageView safetyDel;

    /**
     * Filled by UPDATE_PROGRESS messages from the showAnim worker, which raises the progress in
     * steps of 10.
     */
    private RoundProgressBar roundProgressBar6;
    private Animation scaleAnimation = null;
    private Animation translateAnimation = null;
    private Animation alphaAnimation = null;


    // sande
    private View mIndicatorLayout;
    private ImageView mIndicatorImage;
    /**
     * Set false by disMissSacnIndactor for 200 ms so showSandeIndication cannot reopen the
     * indicator at once. It is separate from isNeedShow, which only resetScanIndicator uses.
     */
    private boolean mIsNeedShow = true;

    private TabButton btnQr;
    private TabButton btnPoint;
    /**
     * The last tab passed to doSelect. onFocusChange sends focus back to it while isTabFocus is
     * false.
     */
    private TabButton mCurrentTabButton;
    /**
     * While false, a tab that gains focus hands it back to mCurrentTabButton instead of switching
     * tabs. onFocusChange sets it true again.
     */
    public boolean isTabFocus = true;
    public String packageName = "";
    public String paymentMD5Key = "";
    public String tradeNum = "";
    public String goodsName = "";
    public String goodsPrice = "";
    private String appName = "";
    private String body = "";

    private String notifyUrl = "";


    /**
     * checkParams overwrites this with the "scene" extra, which may be null. flowType 3 then
     * requires it to be non-empty.
     */
    private String scene = "INDUSTRY|TV";

    public String cardNum;
    public String couponId;

    private PaymentDao mPaymentDao;

    private String mProductEndTime;

    /**
     * Values sent as isAutoPay by doTabChanged: mAutoPay for flowType 3, mNomalPay for the other
     * flows.
     */
    private String mAutoPay = "1";

    private String mNomalPay = "0";


    /**
     * 来源媒体
     */
    private String mSourceType = "-1";

    /***
     * 节目单id
     */
    private String mSourceId = "-1";

    private String productCode = "-1";

    private String productType = "-1";

    private String buyContent = "-1";

    private String mSrcPackageName = "-1";

    /**
     * Launch flag. When true, normalPayProcess pays directly with the first coupon, and closing a
     * coupon-error or end-time dialog finishes the activity.
     */
    private boolean isFinishSelect = false;

    /**
     * Launch flag that adds the point tab to platList in normalPayProcess.
     */
    private boolean isCardPay = false;

    /**
     * Set before the security screen is started. The next onResume then asks for status 2 again,
     * and initUI finishes instead of starting the screen a second time.
     */
    private boolean isAfterSafety = false;

    /**
     * Set once checkParams accepts the launch extras; onResume does nothing until then.
     */
    private boolean isParamsValid = false;


    /**
     * Short payment URL from getShortUrlRunnable. When set, showQr shows it directly and ignores
     * the parameter map.
     */
    private String mShortUrl = null;
    /**
     * 0 after showView resets it in STATE 0, 1 when the point tab opens, 3 for a coupon. In STATE
     * 2 it chooses which card fields the request maps carry.
     */
    public int cardType;
    private ArrayList<CouponReply> couponList;
    private CommonDialog mCommonDialog;
    /**
     * 0 is the normal tab layout. handlerCardPayInfo sets 2 when a card or coupon leaves an amount
     * to pay; showView then shows only the QR tab and the request maps add card fields. Back key
     * and error-dialog handling also branch on it.
     */
    public int STATE = 0;
    /**
     * The same intent is reused for every result. Later calls of setActivityResult overwrite its
     * extras.
     */
    private Intent resultIntent = new Intent();
    private CommonWithPicDialog mDialog;
    private UploadTradeInfoResult mUploadTradeInfoResult;
    /**
     * Written on a worker by getCardPayInfo. It is read on the main thread by handlerCardPayInfo
     * only after HANDLER_CARD_PAY_INFO arrives, so the write happens first.
     */
    public CardPayResult mCardPayInfo;
    private String mPayInfoId;
    /**
     * Payment types shown as tabs. initUI rebuilds it, and showView falls back to wexin and ali
     * when it is null or empty.
     */
    private List<PayConst.CardType> platList;
    private String platform;
    /**
     * Stays 0 until a tab or the coupon path sets it: 1 for the QR tab, 97 for coupons, 99 for
     * points. While it is 0, onResume runs the permission check and setActivityResult reports
     * RESULT_CANCELED.
     */
    public int platformId;
    /**
     * At most one poller is kept. checkPollResult and stopPoll stop it and clear this field before
     * anything else may replace it.
     */
    private CheckPollResultExecutor mCheckPollResultThread;
    /**
     * The loading dialog currently held. showLoadingDialog(true) replaces it, and hiding it clears
     * the field only if it was showing.
     */
    private JuLoadingDialog mDialog_pg;
    /**
     * Copy of the launch extras, set in checkParams. It is reused as the arguments of every
     * fragment, so each key added for one fragment stays for the next.
     */
    private Bundle bundle;
    private TextView mLicensePhone;


    /**
     * 1 unless the "flowType" extra is set. 2 requires pcTradeNo. 3 requires the product fields
     * and goes through the account flag and the entrust platform list in initUI.
     */
    public int flowType = 1;
    private String productNo; // 商品Id
    private String productAvailDays; // 有效期
    private String planId;
    private String relationFlag;
    /**
     * Defaults to 1 when the extra is absent. In flowType 3, status 1 gives the fixed wexin and
     * ali tabs, and any other value uses the platform intersection.
     */
    private int status; // 用户订购状态
    private String subTradeNo;
    private String productId;
    /**
     * Set true when resetScanIndicator hides a visible indicator, so that a later reset with true
     * shows it again only in that case.
     */
    private boolean isNeedShow = false;
    public String pcTradeNo;



    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity, the main thread. Every worker result reaches the views through this handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_SUCCESS:
                    Log.i(TAG, "showSuccessDialog:::::start!!!!");
                    showSuccessDialog();
                    break;
                // Error code posted by workers. msg.obj must not be null because toString is
                // called on it; each sender in this class sets a String.
                case 3:
                    Log.i(TAG, "showError:::::start!!!!");
                    showError(msg.getData(), msg.obj.toString());
                    break;

                case HANDLER_CARD_PAY_INFO:
                    Log.i(TAG, "handlerCardPayInfo:::::start!!!!");
                    handlerCardPayInfo();
                    break;
                case GOTO_MAIN_UI:
                    Log.i(TAG, "initTabView:::::start!!!!");
                    initTabView();
                    break;
                case GOTO_QR_UI:
                    // msg.obj holds the parameter map meant for showQr. The cast is unchecked, so
                    // an object of another type ends in the catch block and no QR is shown.
                    if (msg.obj != null) {
                        try {
                            Log.i(TAG, "showQr:::::handler start!!!!");
                            HashMap<String, String> map = (HashMap<String, String>) msg.obj;
                            showQr(map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case SHOW_H5_HOST_ERROR:
                    Log.i(TAG, "initTabView:::::start!!!!");
                    showH5HostError(msg);
                    break;
                case GET_COIN_STATUS:
                    Log.i(TAG, "getCoinStatus:::::start!!!!");
                    getCoinStatus(msg.arg1);
                    break;
                case SET_COIN_STATUS:
                    Log.i(TAG, "initUI:::::start!!!!");
                    initUI();
                    break;
                case SHOW_PRODUCT_END_TIME:
                    showProductEndTime(getString(R.string.rights_my_pay_show_product_end_time));
                    break;

                // Same value as DISMISS_DIALOG, which onResume posts once a platform has already
                // been chosen.
                case 114:
                    showLoadingDialog(false);
                    break;
                default:
                    dealOtherCase(msg);
                    break;
            }
        }
    };

    /**
     * Second half of the handler switch. It drives the closing steps of the check animation,
     * reopens the loading dialog, and moves the progress ring.
     */
    private void dealOtherCase(Message msg) {
        switch (msg.what) {
            case CHECK_SAFE_OVER:
                Log.i(TAG, "CHECK_SAFE_OVER!!!!");
                checkSafetyImage.setImageResource(R.drawable.rights_my_pay_ic_loading_safe);
                checkSafetyText.setText(R.string.rights_my_pay_system_saty);
                // Shows the finished icon and text for 800 ms before CHECK_SAFE_DISMISS starts
                // shrinking the panel.
                mHandler.sendEmptyMessageDelayed(CHECK_SAFE_DISMISS, 800);
                break;
            case CHECK_SAFE_DISMISS:
                Log.i(TAG, "CHECK_SAFE_DISMISS!!!!");
                scaleAnimation = AnimationUtils.loadAnimation(PayActivity.this, R.anim.rights_my_scal_anim);
                translateAnimation = AnimationUtils.loadAnimation(PayActivity.this, R.anim.rights_my_translate_anim);

                // With false, each child keeps its own interpolator. The set's setDuration(1000)
                // makes both parts last one second, and setFillAfter keeps the panel in its final
                // shrunk, moved position until it is hidden.
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(translateAnimation);
                animationSet.setFillAfter(true);
                animationSet.setDuration(1000);
                // 查看安全性的view 开始动画
                checkSafetyView.startAnimation(animationSet);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Same end state that showAnim applies directly when the shared counter is
                        // already at 100 or more: panel hidden, safetyDel fading in.
                        checkSafetyFram.setVisibility(View.INVISIBLE);
                        alphaAnimation = AnimationUtils.loadAnimation(PayActivity.this, R.anim.rights_my_safy_sroll);
                        safetyDel.setVisibility(View.VISIBLE);
                        safetyDel.startAnimation(alphaAnimation);
                    }
                });
                break;
            case MSG_SHOW_DIALOG:
                // Only reopens a dialog still held in mDialog_pg; it never creates one. After
                // showLoadingDialog(false) has cleared the field, this does nothing.
                if (mDialog_pg != null) {
                    mDialog_pg.show();
                }
                break;
            case UPDATE_PROGRESS:
                Log.i(TAG, "roundProgressBar6:::::start!!!!");
                // arg1 runs 10, 20, … 110 from the showAnim worker.
                roundProgressBar6.setProgress(msg.arg1);
                break;
            default:
                break;
        }
    }


    /**
     * The theme is applied before setContentView so the layout inflates with it. initView and
     * mPaymentDao come before checkParams because its error path touches the indicator views.
     */
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        if (getTheme() == null) {
            setTheme(JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform);
        } else {
            getTheme().applyStyle(JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform, true);
        }
        setContentView(R.layout.rights_my_pay_view);
        initView();
        mPaymentDao = PaymentDao.getInstance();

        LogUtil.i(TAG, "===oncreat===");

        checkParams();

        // Reports start event 203 even when checkParams rejected the launch, in which case
        // packageName may be null.
        HashMap<String, String> map = new HashMap<>();
        map.put("eventType", "203");
        map.put("eventPos", "000");
        map.put("packagename", packageName);
        map.put("eventMessage", "start payActivity!");
        PayUtil.reportException(this, map);
        // Runs after initView because it writes mLicensePhone.
        setPhoneInfo();

    }

    /**
     * Picks a contact phone for the device license from the JHK_COMMON scene parameters. Each of
     * three license values maps to its own phone field. Any other license, a missing scene
     * service, or missing phone data leaves phoneString empty.
     */
    private void setPhoneInfo() {
        String license = LicenseManager.getLicense();
        KidsParamsResponse.PageParamsFV pageParamsFV = null;
        if (RightsModuleTools.getInstance().getPlatService(ICommonSceneParamService.class) != null) {
            pageParamsFV = RightsModuleTools.getInstance().getPlatService(ICommonSceneParamService.class).getParamFVByScene("JHK_COMMON");
        }
        String phoneString = "";
        if (pageParamsFV != null && (pageParamsFV.jhkCommon != null && pageParamsFV.jhkCommon.phoneInfo != null)) {
            String phoneHuasuTV = pageParamsFV.jhkCommon.phoneInfo.phoneHuasuTV;
            String phoneCNTV = pageParamsFV.jhkCommon.phoneInfo.phoneCNTV;
            String phoneMango = pageParamsFV.jhkCommon.phoneInfo.phoneMango;

            if ("wasutv".equals(license)) {
                phoneString = phoneHuasuTV;

            }
            if ("icntv".equals(license)) {
                phoneString = phoneCNTV;

            }
            if ("mangotv".equals(license)) {
                phoneString = phoneMango;
            }
        }

        LogUtil.i(TAG, "phone = ", phoneString);
        // An empty result keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(phoneString)) {
            mLicensePhone.setText(phoneString);
        }
    }

    /**
     * Looks up the indicator and phone views. The indicator starts hidden until
     * showSandeIndication reveals it.
     */
    private void initView() {
        mIndicatorLayout = findViewById(R.id.indicator_lay);
        mIndicatorImage = (ImageView) findViewById(R.id.indicator_image);
        mIndicatorLayout.setVisibility(View.GONE);
        mLicensePhone = (TextView) findViewById(R.id.text_phone);
        TextView paycenterContent = (TextView) findViewById(R.id.pay_center_text1);
        TextView bottomText = (TextView) findViewById(R.id.bottom_view).findViewById(R.id.no_danger_text);
    }

    /**
     * Reads every launch extra into fields, then validates in this order: pcTradeNo for flowType
     * 2, product fields for flowType 3, six basic fields, trade number length, price format. The
     * first failure shows an error dialog and returns with isParamsValid still false. onResume
     * then does nothing, and closing the dialog in STATE 0 finishes the activity.
     */
    private void checkParams() {
        Intent intent = getIntent();
        // The copy later becomes the fragment arguments, so fragments see all launch extras plus
        // the keys added by doShowQr and initCouponUI.
        bundle = new Bundle(intent.getExtras());
        packageName = intent.getStringExtra("packageName");
        appName = intent.getStringExtra("appName");
        paymentMD5Key = intent.getStringExtra("paymentMD5Key");
        tradeNum = intent.getStringExtra("tradeNum");
        pcTradeNo = intent.getStringExtra("pcTradeNo");
        goodsName = intent.getStringExtra("goodsName");
        goodsPrice = intent.getStringExtra("goodsPrice");
        notifyUrl = intent.getStringExtra("notifyUrl");
        PayLog.i(TAG, "notifyUrl is " + notifyUrl);
        platform = intent.getStringExtra("platformId");
        PayLog.i(TAG, "platformId is " + platform);
        isCardPay = intent.getBooleanExtra("isCardPay", false);

        // The coupon JSON extra is parsed here. normalPayProcess handles a null or empty list by
        // skipping the coupon paths.
        couponList = PayUtil.parserJson(intent.getStringExtra("couponList"));
        isFinishSelect = intent.getBooleanExtra("isFinishSelect", false);

        // Parsed as a decimal string; flowType stays 1 when the extra is absent or empty.
        if (!TextUtils.isEmpty(intent.getStringExtra("flowType"))) {
            flowType = Integer.valueOf(intent.getStringExtra("flowType"), 10);
            PayLog.i(TAG, "flowType is " + flowType);
        }

        productNo = intent.getStringExtra("productNo");
        productAvailDays = intent.getStringExtra("productAvailDays");
        planId = intent.getStringExtra("planId");
        scene = intent.getStringExtra("scene");
        body = intent.getStringExtra("body");
        relationFlag = intent.getStringExtra("relationFlag");
        status = intent.getIntExtra("status", 1);
        PayLog.i(TAG, "status is " + status);
        subTradeNo = intent.getStringExtra("subTradeNo");
        setParamData(intent);

        // The end-time timer is scheduled before validation, so it can fire even if a later check
        // rejects the launch.
        if (intent.hasExtra("productEndTime")
                && !TextUtils.isEmpty(intent.getStringExtra("productEndTime"))) {
            mProductEndTime = intent.getStringExtra("productEndTime");
            PayLog.i(TAG, "mProductEndTime is " + mProductEndTime);
            doProCountEndTime(mProductEndTime);
        }

        // Only flowType 2 needs pcTradeNo; the other flows just store it.
        if (intent.hasExtra("pcTradeNo")) {
            pcTradeNo = intent.getStringExtra("pcTradeNo");
            if (flowType == 2) {
                if (TextUtils.isEmpty(pcTradeNo)) {
                    showError(null, getString(R.string.rights_my_pay_error_payinfo_id));
                    return;
                }
            }
        }

        // flowType 3 also needs productNo, productAvailDays, planId, scene and body.
        if (flowType == 3) {
            if (chargeParamIsEmpty()) {
                PayLog.i(TAG, "productNo=" + productNo);
                PayLog.i(TAG, "productAvailDays=" + productAvailDays);
                PayLog.i(TAG, "planId=" + planId);
                PayLog.i(TAG, "scene=" + scene);
                PayLog.i(TAG, "body=" + body);
                showError(null, getString(R.string.rights_my_pay_error_goods_param));
                return;
            }
        }
        // Every flow needs package name, app name, MD5 key, trade number, goods name and price.
        if (chargeParamIsEmpty2()) {
            PayLog.i(TAG, "packageName=" + packageName);
            PayLog.i(TAG, "appName=" + appName);
            PayLog.i(TAG, "paymentMD5Key is empty: " + TextUtils.isEmpty(paymentMD5Key));
            PayLog.i(TAG, "tradeNum=" + tradeNum);
            PayLog.i(TAG, "goodsName=" + goodsName);
            PayLog.i(TAG, "goodsPrice=" + goodsPrice);
            showError(null, getString(R.string.rights_my_pay_error_goods_param));
            return;
        }

        // The limit is 32 characters: a 32-character trade number passes, a 33-character one is
        // rejected.
        if (tradeNum.length() > 32) {
            showError(null, getString(R.string.rights_my_pay_error_trade_no));
            return;
        }

        //校验交易金额格式
        if (!goodsPrice.matches("[0-9]{1,10}(\\.[0-9]{1,2})?$") || goodsPrice.matches("[0-0]{1,10}(\\.[0-0]{1,2})?$")) {
            // Reached when goodsPrice is not 1 to 10 digits with an optional fraction of 1 or 2
            // digits, or consists only of zeros. For example "12.5" and "0.01" pass, while
            // "12.345", "1e3", "0" and "00.00" come here.
            showError(null, getString(R.string.rights_my_pay_error_goods_price));
            return;
        }
        // Only a launch that passed every check gets here. isParamsValid lets onResume start the
        // permission flow, and showAnim starts the check animation.
        reportGoodPrice("checkParams");
        isParamsValid = true;
        showAnim();
    }

    /**
     * Each optional extra replaces its "-1" default only when present and non-empty. productId is
     * copied as is and may stay null.
     */
    private void setParamData(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("productCode") && !TextUtils.isEmpty(intent.getStringExtra("productCode"))) {
            productCode = intent.getStringExtra("productCode");
        }
        if (intent.hasExtra("productType") && !TextUtils.isEmpty(intent.getStringExtra("productType"))) {
            productType = intent.getStringExtra("productType");
        }
        if (intent.hasExtra("srcPackageName") && !TextUtils.isEmpty(intent.getStringExtra("srcPackageName"))) {
            mSrcPackageName = intent.getStringExtra("srcPackageName");
        }
        if (intent.hasExtra("buyContent") && !TextUtils.isEmpty(intent.getStringExtra("buyContent"))) {
            buyContent = intent.getStringExtra("buyContent");
        }
        productId = intent.getStringExtra("productId");

        if (intent.hasExtra("sourcetype") && !TextUtils.isEmpty(intent.getStringExtra("sourcetype"))) {
            mSourceType = intent.getStringExtra("sourcetype");
        }
        if (intent.hasExtra("sourceid") && !TextUtils.isEmpty(intent.getStringExtra("sourceid"))) {
            mSourceId = intent.getStringExtra("sourceid");
        }
    }

    /**
     * True when any of the six fields every flow needs is null or empty.
     */
    private boolean chargeParamIsEmpty2() {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appName) || TextUtils.isEmpty(paymentMD5Key) || TextUtils.isEmpty(tradeNum)
                || TextUtils.isEmpty(goodsName) || TextUtils.isEmpty(goodsPrice)) {
            return true;
        }
        return false;
    }

    /**
     * True when any of the five product fields flowType 3 needs is null or empty.
     */
    private boolean chargeParamIsEmpty() {
        if (TextUtils.isEmpty(productNo) || TextUtils.isEmpty(productAvailDays) || TextUtils.isEmpty(planId)
                || TextUtils.isEmpty(scene) || TextUtils.isEmpty(body)) {
            return true;
        }
        return false;
    }

    /**
     * Sets up the check panel and its ring. A worker then counts up the shared checkSafyProgress,
     * and the handler turns that into ring updates and the closing animation.
     */
    private void showAnim() {
        Log.i(TAG, "showAnim:::::start!!!!");
        // 检查安全性动画
        safetyDel = (ImageView) findViewById(R.id.image_safe_loading);
        checkSafetyFram = findViewById(R.id.checksafy_fram);
        checkSafetyFram.setVisibility(View.VISIBLE);
        checkSafetyView = findViewById(R.id.checksafy);
        checkSafetyImage = (ImageView) findViewById(R.id.checksafyImage);
        checkSafetyText = (TextView) findViewById(R.id.checksafyText);
        roundProgressBar6 = (RoundProgressBar) findViewById(R.id.roundProgressBar1);
        // Style 1, a 5-pixel ring and a translucent black background circle, with the selected
        // color for the progress arc.
        roundProgressBar6.setStyle(1);
        roundProgressBar6.setCircleProgressColor(ContextCompat.getColor(this, R.color.style_selected));
        roundProgressBar6.setRoundWidth(5);
        roundProgressBar6.setCircleColor(0x19000000);

        // 风控动画
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                while (HiTVWalletDataManage.getInstance().checkSafyProgress <= 100) {
                    HiTVWalletDataManage.getInstance().checkSafyProgress += 10;
                    Message timemessage = mHandler.obtainMessage();
                    timemessage.arg1 = HiTVWalletDataManage.getInstance().checkSafyProgress;
                    timemessage.what = UPDATE_PROGRESS;
                    mHandler.sendMessage(timemessage);
                    // CHECK_SAFE_OVER is posted once, on the step that pushes the counter past
                    // 100. An interrupted sleep posts it too, and the loop keeps going.
                    if (HiTVWalletDataManage.getInstance().checkSafyProgress > 100) {
                        mHandler.sendEmptyMessage(CHECK_SAFE_OVER);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        mHandler.sendEmptyMessage(CHECK_SAFE_OVER);
                        e.printStackTrace();
                    }
                }
            }
        });


        // Runs on the main thread right after the worker is queued. If the shared counter is
        // already at 100 or more, the panel is closed at once with the same fade used after the
        // animation.
        if (HiTVWalletDataManage.getInstance().checkSafyProgress >= 100) {
            checkSafetyFram.setVisibility(View.INVISIBLE);
            alphaAnimation = AnimationUtils.loadAnimation(PayActivity.this, R.anim.rights_my_safy_sroll);
            safetyDel.setVisibility(View.VISIBLE);
            safetyDel.startAnimation(alphaAnimation);
        }
    }

    /**
     * The status parameter shadows the field of the same name: it is the 1 or 2 from the
     * GET_COIN_STATUS message, not the order status. It queries the account provider on a worker
     * and then always continues with initUI.
     */
    private void getCoinStatus(final int status) {


        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        if (mHandler != null) {
            // Reopens the loading dialog, if one is held, while the query runs.
            mHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
        }

        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                Cursor dataCursort = null;
                try {
                    final String VOUCHER_BASE_URI = "content://com.zalmevik.hitv.hicloud.account/systemParam/";
                    // Selects rows by the current token. The status value is passed in the
                    // sort-order argument, which is how this query tells the provider what to
                    // return.
                    dataCursort = getContentResolver().query(Uri.parse(VOUCHER_BASE_URI), null, "token=?", new String[]{RightsAccountApi.getInstance().getToken()}, status + "");
                    if (dataCursort != null && dataCursort.getCount() > 0 && dataCursort.moveToFirst()) {
                        // Only status 2 reads systemValue into the shared safty flag. Status 1
                        // makes the round trip without storing anything.
                        if (status == 2) {
                            HiTVWalletDataManage.getInstance().safty = dataCursort.getInt(dataCursort
                                    .getColumnIndex("systemValue"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (dataCursort != null) {
                        dataCursort.close();
                    }
                }

                // Posted after success, an empty cursor or an exception alike, so initUI runs with
                // whatever safty currently holds.
                mHandler.obtainMessage(SET_COIN_STATUS).sendToTarget();

            }
        });


    }


    /**
     * 检查支付权限
     */
    private void checkPermission() {
        // Runs the permission request on a worker. A null result posts a generic server error. An
        // error info posts its name with the error code. Success posts GET_COIN_STATUS.
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "checkPermission:::::start!!!");
                HashMap<String, String> params = new HashMap<>();
                params.put("packageName", packageName);
                params.put("md5key", paymentMD5Key);
                PermissionCheckResult mPermissionCheck = PayPermissionTools.getInstance().checkPayPermission(PayActivity.this, params);
                if (mPermissionCheck == null) {
                    Message msg = new Message();
                    msg.what = 3;
                    Bundle data = new Bundle();
                    data.putString("interName", "checkPermission");
                    msg.setData(data);
                    msg.obj = "服务器开小差了，请稍后重试！";
                    mHandler.sendMessage(msg);
                } else if (mPermissionCheck.getErrorInfo() != null) {
                    Message msg = new Message();
                    msg.what = 3;
                    Bundle data = new Bundle();
                    data.putString("errorCode", mPermissionCheck.getErrorInfo().getErrorCode());
                    data.putString("interName", "checkPermission");
                    msg.setData(data);
                    msg.obj = mPermissionCheck.getErrorInfo().getErrorName();
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = GET_COIN_STATUS;
                    msg.arg1 = 1;
                    // flowType 3 asks for status 2 so getCoinStatus reads the account flag that
                    // initUI checks; other flows ask for 1.
                    if (flowType == 3) {
                        msg.arg1 = 2;
                    }
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Builds platList and picks the next screen. flowType 3 depends on the safty flag and the
     * security screen; other flows go to normalPayProcess. The platList allocated here is the one
     * normalPayProcess adds to.
     */
    private void initUI() {
        if (isFinishing()) {
            return;
        }
        showLoadingDialog(false);
        platList = new ArrayList<>();

        PayLog.i(TAG, "flowType is " + flowType);
        if (flowType == 3) {
            // Flag 1 lets flowType 3 show its tabs. Order status 1 gets the fixed wexin and ali
            // list; other statuses intersect the entrust list with the platform ids.
            if (HiTVWalletDataManage.getInstance().safty == 1) {
                if (status == 1) {
                    platList.add(CardType.wexin);
                    platList.add(CardType.ali);
                } else {
                    // With no platformId extra the ids "3,2" are used; split(",") turns them into
                    // two entries for the intersection.
                    if (TextUtils.isEmpty(platform)) {
                        platform = "3,2";
                    }
                    platList = PayUtil.intersect(PayConst.getEntrustList(), platform.split(","));
                }
                initTabView();
            } else {
                // The security screen is started at most once. Returning from it triggers
                // onResume, which asks for status 2 again; if the flag is still not 1, this branch
                // reaches the final finish.
                if (!isAfterSafety) {
                    isAfterSafety = true;
                    try {
                        Intent sendIntent = new Intent("com.zalmevik.hitv.hicloud.account.SECURITY");
                        String accountPackage = getAccountPackage();
                        // No app answers the account provider authority, so there is no package to
                        // target and the screen closes.
                        if (TextUtils.isEmpty(accountPackage)) {
                            finish();
                            return;
                        }
                        sendIntent.setPackage(accountPackage);
                        sendIntent.putExtra("PackageName", "com.zalmevik.hitv.payment");
                        sendIntent.putExtra("AppKey", "YOUR_APP_KEY");
                        sendIntent.putExtra("AppSecret", PayConst.AppSecret);
                        startActivity(sendIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                } else {
                    finish();
                }
            }
        } else {
            normalPayProcess();
        }
    }

    /**
     * Returns the package that owns the account provider, or null when none resolves.
     */
    private String getAccountPackage() {
        ProviderInfo info = getPackageManager().resolveContentProvider("com.zalmevik.hitv.hicloud.account", 0);
        return info != null ? info.packageName : null;
    }

    /**
     * Builds platList for flows other than 3, adds the point tab when requested, then either pays
     * with a preselected coupon, lists the coupons, or goes to the tab view.
     */
    private void normalPayProcess() {


        if (TextUtils.isEmpty(platform)) {
            platList.add(CardType.wexin);
            platList.add(CardType.ali);
        } else {
            // Keeps only the listed ids that PayConst knows. A null or empty intersection falls
            // back to wexin and ali, so the list is never empty after this.
            List<CardType> tempList = PayUtil.intersect(PayConst.getPlatformList(), platform.split(","));
            platList = tempList;
            if (platList == null || platList.isEmpty()) {
                platList = new ArrayList<CardType>();
                platList.add(CardType.wexin);
                platList.add(CardType.ali);
            }
        }
        if (isCardPay) {
            if (!platList.contains(CardType.point)) {
                platList.add(CardType.point);
            }
        }

        // With coupons and isFinishSelect, the first coupon is paid at once through
        // getCardPayInfo; a null first entry skips to the tabs. Without isFinishSelect the coupon
        // list fragment opens. No coupons goes straight to the tabs.
        if (couponList != null && couponList.size() > 0) {
            if (isFinishSelect) {
                if (couponList.get(0) != null) {
                    cardType = 3;
                    couponId = couponList.get(0).getCouponCode();
                    getCardPayInfo(couponId);
                } else {
                    //直接显示二维码界面
                    initTabView();
                }
            } else {
                Log.i(TAG, "couponList size is=>" + couponList.size());
                initCouponUI();
            }
        } else {
            initTabView();
        }
    }

    /**
     * Finds the two tab buttons, sets them up from STATE and platList, and marks the initial
     * selection. Called from the short-URL callback each time it rebuilds the tabs.
     */
    private void showView() {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        if (platList == null || platList.isEmpty()) {
            platList = new ArrayList<>();
            platList.add(CardType.wexin);
            platList.add(CardType.ali);
        }
        PayLog.i(TAG, "platList is " + platList.toString() + platform);
        btnQr = (TabButton) findViewById(R.id.button1);
        btnPoint = (TabButton) findViewById(R.id.button4);

        btnQr.setOnFocusChangeListener(this);
        btnPoint.setOnFocusChangeListener(this);
        // STATE 0 clears the card details left by an earlier card or coupon attempt.
        if (STATE == 0) {
            mCardPayInfo = null;
            cardNum = "";
            cardType = 0;
            // wexin, ali and any other type all set up the same QR tab, so a list with several of
            // them configures it repeatedly. Only point sets up the point tab.
            for (CardType platform : platList) {
                switch (platform) {
                    case wexin:
                    case ali:
                        btnQr.init(R.drawable.rights_my_pay_ic_qr, R.drawable.rights_my_pay_ic_qr,
                                R.string.rights_my_pay_title_qr, QrFragment.class);
                        btnQr.setVisibility(View.VISIBLE);
                        btnQr.setFocusable(true);
                        JuHoverHelper.bindHoverEventOnView(PayActivity.this, btnQr);
                        btnQr.setSelected(false);
                        break;
                    case point:
                        btnPoint.init(R.drawable.rights_ic_card_point_n, R.drawable.rights_ic_card_point_f,
                                R.string.rights_my_pay_title_point, PointFragment.class);
                        btnPoint.setVisibility(View.VISIBLE);
                        btnPoint.setFocusable(true);
                        JuHoverHelper.bindHoverEventOnView(PayActivity.this, btnPoint);
                        btnPoint.setSelected(false);
                        break;
                    default:
                        btnQr.init(R.drawable.rights_my_pay_ic_qr, R.drawable.rights_my_pay_ic_qr,
                                R.string.rights_my_pay_title_qr, QrFragment.class);
                        btnQr.setVisibility(View.VISIBLE);
                        btnQr.setFocusable(true);
                        JuHoverHelper.bindHoverEventOnView(PayActivity.this, btnQr);
                        btnQr.setSelected(false);
                        break;
                }
            }

        } else if (STATE == 2) {
            // After a partial card payment only the QR tab remains, and the point tab is removed
            // from layout.
            btnQr.init(R.drawable.rights_my_pay_ic_qr, R.drawable.rights_my_pay_ic_qr,
                    R.string.rights_my_pay_title_qr, QrFragment.class);
            btnQr.setVisibility(View.VISIBLE);
            btnQr.setFocusable(true);
            JuHoverHelper.bindHoverEventOnView(PayActivity.this, btnQr);
            btnPoint.setVisibility(View.GONE);
        }
        // The QR tab wins when visible, giving platformId 1. Otherwise the point tab gets 99 and
        // focus. Neither visible leaves platformId unchanged.
        if (btnQr.getVisibility() == View.VISIBLE) {
            platformId = 1;
            btnQr.setSelected(true);
        } else if (btnPoint.getVisibility() == View.VISIBLE) {
            platformId = 99;
            btnPoint.setSelected(true);
            btnPoint.requestFocus();
        }
    }

    /**
     * The tab view is always rebuilt through a fresh short-URL request, which calls showView and
     * selects the QR tab.
     */
    public void initTabView() {
        getShortUrl();
    }

    private void getShortUrl() {
        // The loading dialog shown here is closed in the request callback.
        showLoadingDialog(true);
        RThreadPoolUtil.getInstance().getExecutorService().execute(getShortUrlRunnable);
    }

    /**
     * Asks the account API to shorten the payment parameters, then rebuilds the tabs on success or
     * failure. The request is also scheduled to repeat every ten minutes while a short URL exists.
     */
    private Runnable getShortUrlRunnable = new Runnable() {
        @Override
        public void run() {
            HashMap<String, String> params = new HashMap<>();
            // isAutoPay is "1" for flowType 3 and "0" otherwise; type "3" is sent with the
            // request.
            putCommonParamForH5(params, flowType == 3 ? "1" : "0");
            params.put("type", "3");
            RightsAccountApi.getInstance().longUrlToShortUrl(params, new ICallback<ShortUrlInfo>() {
                @Override
                public void onSuccess(ShortUrlInfo result) {
                    // A null or empty result keeps the previous mShortUrl.
                    if (result != null && !TextUtils.isEmpty(result.data)) {
                        mShortUrl = result.data;
                    }
                    if (PayUtil.isActivityDestroyed(PayActivity.this)) {
                        return;
                    }
                    showLoadingDialog(false);
                    // Once the QR tab exists, the rebuild is skipped when it is not selected, not
                    // visible, or not the current tab, unless STATE is 2. On the first call btnQr
                    // is still null, so showView always runs.
                    if (btnQr != null && (!btnQr.isSelected() || (btnQr.getVisibility() != View.VISIBLE)
                            || (mCurrentTabButton != null && !mCurrentTabButton.equals(btnQr)))) {
                        //无需处理
                        if (STATE != 2) {
                            return;
                        }
                    }
                    showView();
                    doSelect(btnQr);
                }
                @Override
                public void onFailure(int i, String s) {
                    // Failure reuses the success path with null, so the tabs are still built;
                    // showQr falls back to the host URL when no short URL was ever obtained.
                    onSuccess(null);
                }
            });
            // Checked right after the request call. If a short URL is present by then, another
            // fetch is queued on the main thread after 10 * 60 * 1000 = 600,000 ms, and
            // onCustomDestroy cancels it.
            if (!TextUtils.isEmpty(mShortUrl)) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getShortUrl();
                    }
                }, 10 * 60 * 1000);
            }
        }
    };


    /**
     * Re-binds hover on every change. Gaining focus either selects that tab or, while isTabFocus
     * is false, returns focus to the current tab. Losing focus lets the tab update its own look.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        PayLog.i(TAG, "PayActivity onFocusChange:::" + hasFocus + "isTabFocus=" + isTabFocus);
        v.setFocusable(true);
        JuHoverHelper.bindHoverEventOnView(PayActivity.this, v);
        TabButton tab = (TabButton) v;
        if (hasFocus) {
            // The focused tab is deselected and the current tab stays selected, so focus coming
            // back from the fragment area does not switch tabs.
            if (!isTabFocus && mCurrentTabButton != null) {
                mCurrentTabButton.requestFocus();
                v.setSelected(false);
                mCurrentTabButton.setSelected(true);
                isTabFocus = true;
            } else {
                doSelect(tab);
                isTabFocus = true;
            }
        } else {
            Log.i(packageName, "onFocusChange:::::tosetState!!!!");
            tab.setState();
        }
    }

    /**
     * The previous tab is deselected, the new one selected, the tab content loaded, and only then
     * is the new tab recorded, so doTabChanged still sees the old mCurrentTabButton.
     */
    private void doSelect(TabButton tab) {
        Log.i(TAG, "doSelect:::::start!!!!");
        if (mCurrentTabButton != null) {
            mCurrentTabButton.setSelected(false);
        }
        tab.setSelected(true);
        doTabChanged(tab);
        mCurrentTabButton = tab;
    }

    /**
     * The QR tab sets platformId 1 and builds the H5 parameters for showQr. The point tab sets 99
     * and opens PointFragment. Any other button does nothing.
     */
    private void doTabChanged(TabButton tabId) {
        if (tabId.equals(btnQr)) {
            platformId = 1;
            btnQr.setSelected(true);
            btnQr.requestFocus();
            HashMap<String, String> params = new HashMap<>();
            putCommonParamForH5(params, flowType == 3 ? mAutoPay : mNomalPay);
            showQr(params);
        } else if (tabId.equals(btnPoint)) {
            platformId = 99;
            btnPoint.setSelected(true);
            btnPoint.requestFocus();
            initPointUI();
        }
    }


    /**
     * Asks the server what a card or coupon covers, using the current cardType. Runs on a worker
     * and hands the result to handlerCardPayInfo through the handler.
     */
    public void getCardPayInfo(final String cardNumber) {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        showLoadingDialog(true);
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                map.put("md5key", paymentMD5Key);
                map.put("packageName", packageName);
                map.put("totalFee", goodsPrice);
                map.put("cardType", cardType + "");
                map.put("productname", goodsName);
                map.put("outTradeNo", tradeNum);
                map.put("cardNumber", cardNumber);
                // Stored in a field rather than the message; handlerCardPayInfo reads it after
                // HANDLER_CARD_PAY_INFO arrives.
                mCardPayInfo = mPaymentDao.getCardPayInfo(PayActivity.this, map);
                mHandler.obtainMessage(HANDLER_CARD_PAY_INFO).sendToTarget();
            }
        });
    }


    /**
     * An error info shows the coupon error. A positive payAmount switches to STATE 2 and the QR
     * tab for the rest. Otherwise the card covers the order and a confirmation is shown. A null
     * result gives a network or server error.
     */
    private void handlerCardPayInfo() {

        if (PayUtil.isActivityDestroyed(PayActivity.this)) {
            return;
        }
        showLoadingDialog(false);
        if (mCardPayInfo != null) {
            if (mCardPayInfo.getErrorInfo() != null) {
                if (!PayUtil.isActivityDestroyed(PayActivity.this)) {
                    showCouponError(mCardPayInfo.getErrorInfo().getErrorName());
                }
            } else {
                // A successful lookup resets the shared wrong-attempt counter.
                HiTVWalletDataManage.getInstance().wrongNum = 0;
                if (mCardPayInfo.getPayAmount() > 0) {
                    STATE = 2;
                    mHandler.sendEmptyMessage(GOTO_MAIN_UI);
                } else {
                    // The value passed to the confirmation is EncryptUtils.sub applied to the card
                    // value and the goods price.
                    double cardValue = mCardPayInfo.getCardValue();
                    double differ = EncryptUtils.sub(cardValue, Double.parseDouble(goodsPrice));
                    if (!PayUtil.isActivityDestroyed(PayActivity.this)) {
                        showConfirmUI(differ);
                    }
                }
            }
        } else if (!PayUtil.isNetworkAvailable(PayActivity.this)) {
            Message msg = new Message();
            msg.what = 3;
            Bundle data = new Bundle();
            data.putString("interName", "getCardInfo");
            msg.setData(data);
            msg.obj = "您的网络未连接，请连接网络后重试！";
            mHandler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 3;
            Bundle data = new Bundle();
            data.putString("interName", "getCardInfo");
            msg.setData(data);
            msg.obj = "服务器开小差了，请稍后重试！";
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Formats the amount into the confirmation text and highlights it. The highlight starts at
     * character 21 of the formatted text, so it covers the amount only when the resource puts the
     * placeholder there. For differ 5.0 the text "5.0" gets color and size over characters 21 to
     * 24.
     */
    private void showConfirmUI(double differ) {
        if (!PayUtil.isActivityDestroyed(PayActivity.this)) {
            if (mCommonDialog == null) {
                mCommonDialog = new CommonDialog(PayActivity.this);
            }
            String orginalString = getResources().getString(R.string.rights_my_pay_coupon_confrim_text1);
            String differFinal = "" + differ;
            String finalText = String.format(orginalString, differFinal);
            SpannableStringBuilder s1 = new SpannableStringBuilder(finalText);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_00A9A7));
            AbsoluteSizeSpan mAbsoluteSizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.dimen_42));
            s1.setSpan(redSpan, 21, differFinal.length() + 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            s1.setSpan(mAbsoluteSizeSpan, 21, differFinal.length() + 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCommonDialog.setTitle(s1);
            mCommonDialog.setSubTitle(getString(R.string.rights_my_pay_card_confrim_text3));
            // A null listener just closes the dialog and leaves the screen as it was.
            mCommonDialog.setNegativeButton(getString(R.string.rights_text_cancel), null);
            mCommonDialog.setPositiveButton("继续支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The order keeps the platform read here; 97 only marks the coupon payment
                    // for the result when no tab has set a platform.
                    final int payPlatformId = platformId;
                    if (platformId == 0) {
                        platformId = 97;
                    }
                    RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {

                        @Override
                        public void run() {
                            // Runs on a worker because preOrderForCoupon calls pay, which makes a
                            // blocking network request.
                            preOrderForCoupon(payPlatformId);
                        }
                    });
                    dialog.dismiss();
                }
            });
            mCommonDialog.show();
        }

        mCommonDialog.show();
    }

    /**
     * Synchronized and stop-first, so only one poller runs even if the continue button is pressed
     * again. The poller gets flowType, subTradeNo and tradeNum.
     */
    public synchronized void checkPollResult() {
        if (mCheckPollResultThread != null) {
            PayLog.i(TAG, "stop poll from checkPollResult!!!!");
            mCheckPollResultThread.stopPoll();
            mCheckPollResultThread = null;
        }
        mCheckPollResultThread = new CheckPollResultExecutor(this, PayActivity.this, flowType, subTradeNo, tradeNum, TAG);
        mCheckPollResultThread.start();
    }

    /**
     * 展示麦粒页面
     */
    protected void initPointUI() {
        Log.i(TAG, "initPointUI;;;;;;;;;!!!!!!");
        // cardType 1 marks the point-card path for putCommonParamForH5, putCommonParamForOldPay
        // and onKeyDown.
        cardType = 1;
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        showLoadingDialog(false);
        HashMap<String, String> s = new HashMap<>();
        // Reports event 202 at position 006 each time the point tab opens.
        s.put("eventType", "202");
        s.put("eventPos", "006");
        s.put("srceventcode", "201000");
        s.put("srcpayplatform", "3");
        s.put("srcposition", "2");
        s.put("packagename", packageName);
        PayUtil.reportException(PayActivity.this, s);


        // commitAllowingStateLoss lets the swap go through after the activity saved its state,
        // accepting that it may be lost on restore.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        PointFragment mPointFragment = new PointFragment();
        transaction.replace(R.id.framelayout, mPointFragment, "point_fragment").commitAllowingStateLoss();
    }

    /**
     * Opens the coupon list with platformId 97 and cardType 3. Every coupon is unchecked first, so
     * the list opens with none chosen even when coming back after an error.
     */
    private void initCouponUI() {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        Log.i(TAG, "initCouponUI;;;;;;;;;!!!!!!");
        platformId = 97;
        cardType = 3;
        showLoadingDialog(false);
        for (int i = 0; i < couponList.size(); i++) {
            couponList.get(i).setChecked(false);
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        CouponFragment mCouponFragment = new CouponFragment();
        // The list goes into the shared launch-extras bundle, so later fragments also receive it.
        bundle.putSerializable("couponList", couponList);
        mCouponFragment.setArguments(bundle);

        transaction.replace(R.id.framelayout, mCouponFragment, "coupon_fragment").commitAllowingStateLoss();
    }


    /**
     * Fills params for the H5 payment page. Device common parameters come first, then order,
     * product and source fields, then isAutoPay and a fresh random sid. In STATE 2 the card or
     * coupon is added.
     */
    public void putCommonParamForH5(HashMap<String, String> params, String isAutoPay) {

        Map<String, String> commonParam = HttpCommonParam.getCommonParamsV2(this);
        params.putAll(commonParam);
        // A missing or empty device id is sent as "-1".
        params.put("deviceId", getDefault(commonParam.get("deviceId")));
        params.put("totalFee", goodsPrice);
        // deviceExt is taken out of the common set and sent again below as deviceMsg, defaulting
        // to "-1".
        params.remove("deviceExt");
        if (STATE == 2) {
            if (cardType == 1) {
                params.put("cardType", 1 + "");
                // In the H5 map the point card number goes through MoveBleAESEncrypt; the old-pay
                // map uses AESDecrypt on the same field.
                params.put("cardNumber", EncryptUtils.MoveBleAESEncrypt(cardNum));
            }

            if (cardType == 3) {
                params.put("cardType", 3 + "");
                params.put("cardNumber", couponId);
            }
        }
        params.put("orderId", tradeNum);
        params.put("packageName", packageName);
        params.put("thirdAppName", appName);

        params.put("thirdAppCallBack", notifyUrl);
        params.put("productName", goodsName);
        params.put("deviceMsg", getDefault(commonParam.get("deviceExt")));
        params.put("productCode", productCode);
        params.put("apiVersion", getDefault(RightsModuleTools.getInstance().getRightsUiEnv() != null ? RightsModuleTools.getInstance().getRightsUiEnv().apiVersion : ""));
        params.put("sourceType", mSourceType);
        params.put("sourceId", mSourceId);
        params.put("srcPackageName", mSrcPackageName);
        params.put("productType", productType);
        params.put("productNo", productNo);
        params.put("productAvailDays", productAvailDays);
        params.put("planId", planId);
        params.put("relationFlag", relationFlag);
        params.put("productId", productId);
        params.put("subTradeNo", subTradeNo);
        params.put("status", status + "");
        params.put("isAutoPay", isAutoPay);
        params.put("buyContent", buyContent);
        // A new UUID on each call, so the parameter sets of two QR requests always differ.
        params.put("sid", UUID.randomUUID().toString());

    }

    /**
     * Maps null or empty to "-1", the placeholder used for absent fields.
     */
    private String getDefault(String value) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return "-1";
    }

    /**
     * Adds order and platform fields for the server pay call; a null map is ignored. The put calls
     * replace md5key, and in STATE 2 also cardType and cardNumber, that callers already set.
     */
    public void putCommonParamForOldPay(int payPlatformId, HashMap<String, String> params) {
        Log.i(TAG, "putCommonParamForOldPay;;;;;;;;;!!!!!!");
        if (params == null) {
            return;
        }
        if (STATE == 2) {
            if (cardType == 1) {
                params.put("cardType", 1 + "");
                params.put("cardNumber", EncryptUtils.AESDecrypt(cardNum));
            }

            if (cardType == 3) {
                params.put("cardType", 3 + "");
                params.put("cardNumber", couponId);
            }
        }

        params.put("md5key", paymentMD5Key);
        params.put("price", goodsPrice);
        params.put("payInfoId", mPayInfoId);
        params.put("payPlatform", payPlatformId + "");
        params.put("packageName", packageName);

        params.put("thirdappName", appName);
        params.put("thirdAppCallBack", notifyUrl);
        params.put("productname", goodsName);
        params.put("outTradeNo", tradeNum);
    }

    /**
     * Shows the QR fragment. A null map gives an error dialog, a short URL is used as is, and
     * otherwise the URL is the cached host plus the signed parameters. Without a cached host it is
     * fetched on a worker and this method runs again through GOTO_QR_UI.
     */
    public void showQr(final HashMap<String, String> params) {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        showLoadingDialog(false);
        LogUtil.i(TAG, "show qr start");
        if (params == null) {
            Bundle data = new Bundle();
            data.putString("errorinfo", "url is Null");
            showError(data, "服务器出错了，请稍后重试！");
            return;
        }
        if (mShortUrl != null) {
            doShowQr(mShortUrl);
            return;
        }
        if (qrHost == null) {
            showLoadingDialog(true);
            RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {

                @Override
                public void run() {
                    // A null host posts SHOW_H5_HOST_ERROR with the same params, so the retry
                    // button can resend them.
                    qrHost = mPaymentDao.getH5Host(getApplicationContext());

                    if (qrHost == null) {
                        Message mes = new Message();
                        mes.what = SHOW_H5_HOST_ERROR;
                        mes.obj = params;
                        mHandler.sendMessage(mes);
                    } else {
                        Message mes = new Message();
                        mes.what = GOTO_QR_UI;
                        mes.obj = params;
                        mHandler.sendMessage(mes);
                    }
                }
            });
        } else {
            final StringBuilder stringBuilder = new StringBuilder();
            // The page URL is the host followed by the "Json" entry of the signed parameter map.
            String sign = RightsUtils.getSignParameters(params).get("Json");
            String url = stringBuilder.append(qrHost).append(sign).toString();
            doShowQr(url);
        }
    }

    /**
     * Puts the URL and current state, platform and card type into the shared bundle, then replaces
     * the frame's fragment. Earlier values of these keys are overwritten.
     */
    private void doShowQr(String url) {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        QrFragment mQrFragment = new QrFragment();
        bundle.putString("url", url);
        bundle.putInt("state", STATE);
        bundle.putInt("platform", platformId);
        bundle.putInt("cardType", cardType);
        if (!TextUtils.isEmpty(mProductEndTime)) { // 添加有效期展示
            bundle.putString("productEndTime", mProductEndTime);
        }
        mQrFragment.setArguments(bundle);
        transaction.replace(R.id.framelayout, mQrFragment, "qr_fragment");
        transaction.commitAllowingStateLoss();
        LogUtil.i(TAG, "show qr end ");
        reportGoodPrice("showQr");
    }

    /**
     * Reports event 202 at position 004 with the trade, price and card fields. Any exception is
     * printed and swallowed, so reporting cannot stop the payment flow.
     */
    private void reportGoodPrice(String method) {
        try {
            HashMap<String, String> s = new HashMap<>();
            s.put("eventType", "202");
            s.put("eventPos", "004");
            s.put("packagename", packageName);
            s.put("eventMessage", method + ":tradeNum:" + tradeNum + ",goodsPrice:" + goodsPrice + ",cardNum:" + cardNum + ",couponId:" + couponId);
            PayUtil.reportException(PayActivity.this, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals the indicator unless it is already visible or disMissSacnIndactor hid it less than
     * 200 ms ago.
     */
    @Override
    public void showSandeIndication() {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        LogUtil.i(TAG, "showSandeIndication ");
        if (mIsNeedShow && mIndicatorLayout.getVisibility() != View.VISIBLE) {
            LogUtil.i(TAG, "showSandeIndication in");
            mIndicatorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Coupon payment with payMode 97, sent as the payment itself. Called on a worker from the
     * confirmation dialog.
     */
    public void preOrderForCoupon(int payPlatformId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("md5key", paymentMD5Key);
        params.put("cardType", 3 + "");
        params.put("cardNumber", couponId);
        params.put("payMode", 97 + "");
        putCommonParamForOldPay(payPlatformId, params);
        pay(params, platformId);
        reportGoodPrice("preOrderForCoupon");
    }

    /**
     * Point-card payment with payMode 99. The stored card number is decrypted before sending.
     */
    public void preOrderForPoint(int payPlatformId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("md5key", paymentMD5Key);
        params.put("cardType", 1 + "");
        params.put("cardNumber", EncryptUtils.AESDecrypt(cardNum));
        params.put("payMode", 99 + "");
        putCommonParamForOldPay(payPlatformId, params);
        pay(params, platformId);
        reportGoodPrice("preOrderForPoint");
    }

    /**
     * Uploads the trade on the caller's thread. The result is used only if payPlatform still
     * equals platformId. An error info or a null result goes to sendsResultError; success stops
     * polling, sets SUCCESS and posts PAY_SUCCESS.
     */
    public void pay(HashMap<String, String> params, int payPlatform) {
        mUploadTradeInfoResult = mPaymentDao.updateTradeInfo(this, params);
        if (payPlatform == platformId) {
            if (mUploadTradeInfoResult != null) {
                if (mUploadTradeInfoResult.getErrorInfo() != null) {
                    sendsResultError(mUploadTradeInfoResult);
                } else {
                    stopPoll();
                    setActivityResult("SUCCESS");
                    mHandler.obtainMessage(PAY_SUCCESS).sendToTarget();
                }
            } else {
                sendsResultError(mUploadTradeInfoResult);
            }
        }
    }

    /**
     * A non-null result posts its error code and name. A null result posts the network error when
     * offline, the generic server error otherwise. All go through message code 3.
     */
    private void sendsResultError(UploadTradeInfoResult resultId) {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        if (resultId != null) {

            Message msg = new Message();
            msg.what = 3;
            Bundle data = new Bundle();
            data.putString("errorCode", mUploadTradeInfoResult.getErrorInfo().getErrorCode());
            data.putString("interName", "uploadpayinfo");
            msg.setData(data);
            msg.obj = mUploadTradeInfoResult.getErrorInfo().getErrorName();
            mHandler.sendMessage(msg);
        } else if (!PayUtil.isNetworkAvailable(this)) {
            Message msg = new Message();
            msg.what = 3;
            Bundle data = new Bundle();
            data.putString("interName", "uploadpayinfo");
            msg.setData(data);
            msg.obj = "您的网络未连接，请连接网络后重试！";
            mHandler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 3;
            Bundle data = new Bundle();
            data.putString("interName", "uploadpayinfo");
            msg.setData(data);
            msg.obj = "服务器开小差了，请稍后重试！";
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Runs on every resume once the launch params are valid, including the return from the security screen. With a token: after the
     * security screen status 2 is read again, with platformId 0 the permission check runs, and
     * otherwise only the loading dialog is closed. Without a token a network or server error is
     * shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Stops the permission flow when checkParams rejected the launch, whose error dialog is
        // then closing the screen.
        if (!isParamsValid) {
            return;
        }
        if (!PayUtil.isActivityDestroyed(this) && mHandler != null) {
            mHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
        }
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                Log.i(TAG, "getToken:::::start!!!!");
                // The token is read on a worker. An empty token with network posts a server error,
                // and offline a network error.
                if (!TextUtils.isEmpty(RightsAccountApi.getInstance().getToken())) {
                    Log.i(TAG, "isAfterSafety:" + isAfterSafety);
                    if (isAfterSafety) {
                        Message msg = new Message();
                        msg.what = GET_COIN_STATUS;
                        msg.arg1 = 2;
                        mHandler.sendMessage(msg);
                    } else {
                        Log.i(TAG, "platformId:" + platformId);
                        if (platformId == 0) {
                            checkPermission();
                        } else {
                            mHandler.sendEmptyMessage(DISMISS_DIALOG);
                        }

                    }
                } else if (!PayUtil.isNetworkAvailable(PayActivity.this)) {
                    Message msg = new Message();
                    msg.what = 3;
                    Bundle data = new Bundle();
                    data.putString("interName", "getToken");
                    msg.setData(data);
                    msg.obj = "您的网络未连接，请连接网络后重试！";
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    Bundle data = new Bundle();
                    data.putString("interName", "getToken");
                    msg.setData(data);
                    msg.obj = "服务器开小差了，请稍后重试！";
                    mHandler.sendMessage(msg);
                }
            }
        });

    }

    @Override
    protected void onCustomDestroy() {
        System.out.print("payactivity onDestory!!!!!!!!!!!");
        showLoadingDialog(false);
        stopPoll();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
        super.onCustomDestroy();

    }

    /**
     * Back in STATE 0 reports exit event 003 and asks to confirm. Otherwise cardType 1 returns to
     * the normal tabs, cardType 3 asks to confirm, and any other cardType does nothing. Back is
     * consumed in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (STATE == 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("eventType", "202");
                map.put("eventPos", "003");
                map.put("srcposition", "2");
                map.put("srcpayplatform", platformId + "");
                map.put("packagename", packageName);
                map.put("eventMessage", "press back to exit!");
                PayUtil.reportException(PayActivity.this, map);
                showExitDialog();
            } else if (cardType == 1) {
                STATE = 0;
                mHandler.sendEmptyMessage(GOTO_MAIN_UI);
                doSelect(btnQr);
            } else if (cardType == 3) {
                showExitDialog();
            }
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            disMissSacnIndactor();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides a visible indicator and tells the server, on a worker, to reset the order status with
     * orderStatusNeed2Change "1". mIsNeedShow stays false for 200 ms so the indicator is not shown
     * again at once.
     */
    private void disMissSacnIndactor() {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        LogUtil.i(TAG, "===mIndicatorImage click===");
        if (mIndicatorLayout == null || mIndicatorLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        mIndicatorLayout.setVisibility(View.GONE);
        mIsNeedShow = false;

        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                map.put("outTradeNo", tradeNum);
                map.put("orderStatusNeed2Change", "1");
                PayPermissionTools.getInstance().restPayStatus(PayActivity.this, map);
            }
        });

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsNeedShow = true;
            }
        }, 200);
    }


    /**
     * Does nothing once the activity is destroyed. platformId 0 returns RESULT_CANCELED; any other
     * value returns RESULT_OK, with the result, platform and trade number as string extras.
     */
    @Override
    public void setActivityResult(String result) {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        resultIntent.putExtra("payResult", result);
        resultIntent.putExtra("platformId", platformId + "");
        resultIntent.putExtra("trade_no", tradeNum);
        if (platformId == 0) {
            setResult(Activity.RESULT_CANCELED, resultIntent);
        } else {
            setResult(Activity.RESULT_OK, resultIntent);
        }
    }

    /**
     * Stops polling and reports event 002 with the bundle entries, message, trade numbers and
     * price. It then shows a dialog whose button finishes the screen. Closing the dialog finishes
     * in STATE 0; in STATE 2 it returns to the tabs for cardType 1 or to the coupon list for
     * cardType 3.
     */
    @Override
    public void showError(Bundle data, String msg) {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        showLoadingDialog(false);
        stopPoll();

        HashMap<String, String> s = new HashMap<>();
        s.put("eventType", "002");
        s.put("eventPos", "000");
        StringBuffer sb = new StringBuffer();
        if (data != null) {
            Set<String> keys = data.keySet();
            for (String key : keys) {
                sb.append(key).append("=").append(data.get(key)).append(";");
            }
        }
        sb.append(msg).append(";tradenum=").append(tradeNum).append(";pctradeno=").append(pcTradeNo).append(";price=")
                .append(goodsPrice);
        s.put("eventMessage", sb.toString());
        s.put("srcpayplatform", platformId + "");
        s.put("packagename", packageName);
        PayUtil.reportException(PayActivity.this, s);
        // An empty message, or one longer than 100 characters, is replaced by the generic server
        // error text.
        if (TextUtils.isEmpty(msg) || msg.toString().length() > 100) {
            msg = "服务器出错了，请稍后重试！";
        }
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        mDialog = new CommonWithPicDialog(PayActivity.this);
        // The indicator is hidden while the dialog is up and restored when it is closed.
        resetScanIndicator(false);
        mDialog.setDialogTitle(msg);
        mDialog.setPicImage(R.drawable.rights_my_pay_ic_pop_tips);
        mDialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        mDialog.setNegativeButton("", null);
        mDialog.safeShow();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                resetScanIndicator(true);
                if (STATE == 0) {
                    finish();
                } else if (STATE == 2) {
                    if (PayActivity.this.cardType == 1) {
                        PayActivity.this.STATE = 0;
                        PayActivity.this.mHandler.sendEmptyMessage(GOTO_MAIN_UI);
                    } else if (PayActivity.this.cardType == 3) {
                        PayActivity.this.STATE = 0;
                        PayActivity.this.initCouponUI();
                    }
                }
            }
        });
    }


    /**
     * Stops polling and shows a poll-result dialog whose buttons either finish the screen or
     * restart polling. A message that is empty or longer than 100 characters becomes a generic
     * retry text.
     */
    @Override
    public void showPollDialog(String msg) {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        stopPoll();

        if (TextUtils.isEmpty(msg) || msg.length() > 100) {
            msg = "请稍后重试！";
        }
        try {
            if (mCommonDialog != null && mCommonDialog.isShowing()) {
                mCommonDialog.safeDismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(PayActivity.this);
        }
        LogUtil.d(TAG, "dialog title is ", msg);
        mCommonDialog.setTitle(msg);
        mCommonDialog.setNegativeButton(getString(R.string.rights_my_pay_btn_repay), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                STATE = 0;
                dialog.dismiss();
                isNeedShow = false;
                finish();
            }
        });
        mCommonDialog.setPositiveButton(getString(R.string.rights_my_pay_btn_goon), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 启动线程轮询结果
                checkPollResult();
                resetScanIndicator(true);
                dialog.dismiss();

            }
        });
        // Back is consumed, so the dialog can only be left through one of its two buttons.
        mCommonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int which, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && which == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        resetScanIndicator(false);
        mCommonDialog.safeShow();
    }

    /**
     * false hides a visible indicator and records that in isNeedShow. true shows it again only if
     * it is hidden and that record is set. The pair restores the indicator after each dialog that
     * hid it.
     */
    private void resetScanIndicator(boolean isShow) {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        if (mIndicatorLayout == null) {
            return;
        }
        if (isShow) {
            if (mIndicatorLayout.getVisibility() != View.VISIBLE && isNeedShow) {
                mIndicatorLayout.setVisibility(View.VISIBLE);
                isNeedShow = false;
            }
        } else {
            if (mIndicatorLayout.getVisibility() == View.VISIBLE) {
                mIndicatorLayout.setVisibility(View.GONE);
                isNeedShow = true;
            }
        }
    }

    /**
     * Reuses mCommonDialog, closing any dialog it shows first. One button finishes the screen; the
     * other only closes the dialog.
     */
    private void showExitDialog() {
        if (PayUtil.isActivityDestroyed(this)) {
            return;
        }
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.safeDismiss();
        }
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(PayActivity.this);
        }
        mCommonDialog.setTitle("确定要退出支付吗？");
        mCommonDialog.setNegativeButton(getString(R.string.rights_my_pay_btn_back), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        mCommonDialog.setPositiveButton(getString(R.string.rights_my_pay_btn_retry), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mCommonDialog.safeShow();
    }


    /**
     * Shows a coupon error. The button finishes the screen; closing the dialog otherwise finishes
     * only when the coupon was preselected with isFinishSelect.
     */
    private void showCouponError(String Msg) {
        if (!PayUtil.isActivityDestroyed(this)) {
            showLoadingDialog(false);
            resetScanIndicator(false);
            CommonWithPicDialog dialog = new CommonWithPicDialog(PayActivity.this);
            dialog.setDialogTitle(Msg);
            dialog.setPicImage(R.drawable.rights_my_pay_ic_pop_tips);
            dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.setNegativeButton("", null);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isFinishSelect) {
                        finish();
                    }
                }
            });
            dialog.safeShow();
        }
    }


    /**
     * Shows the amount paid and sets the final result, which replaces the SUCCESS set by pay:
     * TRADE_SUCCESS for the QR platform, SUCCESS for the rest. Closing the dialog by any means
     * finishes the activity.
     */
    @Override
    public void showSuccessDialog() {
        if (!PayUtil.isActivityDestroyed(this)) {
            LogUtil.d(TAG, "showSuccessDialog");
            showLoadingDialog(false);
            resetScanIndicator(false);
            CommonWithPicDialog dialog = new CommonWithPicDialog(this);
            dialog.setPicImage(R.drawable.rights_my_pay_ic_pop_successful);

            String orginalString = getResources().getString(R.string.rights_my_pay_suc);
            String finalText = String.format(orginalString, goodsPrice);
            SpannableStringBuilder s1 = new SpannableStringBuilder(finalText);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_00A9A7));
            AbsoluteSizeSpan mAbsoluteSizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.dimen_48));

            // The highlight starts at character 5 of the formatted text. For goodsPrice "9.9" it
            // covers characters 5 to 8.
            s1.setSpan(redSpan, 5, goodsPrice.length() + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            s1.setSpan(mAbsoluteSizeSpan, 5, goodsPrice.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            LogUtil.d(TAG, "title is ", s1.toString());
            dialog.setDialogTitle(s1.toString());

            dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            dialog.setNegativeButton("", null);
            if (platformId == 1) {
                setActivityResult("TRADE_SUCCESS");
            } else {
                setActivityResult("SUCCESS");
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.safeShow();
        }
    }


    /**
     * Stops and clears the poller if one runs; calling it with no poller does nothing.
     */
    public void stopPoll() {

        if (mCheckPollResultThread != null) {
            PayLog.i(TAG, "stopPoll from stopPoll!!!");
            mCheckPollResultThread.stopPoll();
            mCheckPollResultThread = null;
        }
    }


    /**
     * Offers to leave or retry. Retry posts GOTO_QR_UI with the original params, and showQr
     * fetches the host again because qrHost is still null.
     */
    private void showH5HostError(final Message msg) {
        if (!PayUtil.isActivityDestroyed(this)) {
            showLoadingDialog(false);
            if (mCommonDialog == null) {
                mCommonDialog = new CommonDialog(PayActivity.this);
            }
            mCommonDialog.setTitle("支付链接获取失败");
            mCommonDialog.setNegativeButton(getString(R.string.rights_my_pay_btn_repay), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            mCommonDialog.setPositiveButton("再次获取", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Message mes = new Message();
                    mes.obj = msg.obj;
                    mes.what = GOTO_QR_UI;
                    mHandler.sendMessage(mes);
                    dialog.dismiss();
                }
            });
            mCommonDialog.show();
        }
    }

    /**
     * Stops polling and shows the end-time notice. Its button just closes the dialog, and closing
     * it finishes the screen only when isFinishSelect is set.
     */
    private void showProductEndTime(String Msg) {
        if (!PayUtil.isActivityDestroyed(this)) {
            stopPoll();
            showLoadingDialog(false);
            resetScanIndicator(false);
            CommonWithPicDialog dialog = new CommonWithPicDialog(PayActivity.this);
            dialog.setTitle(Msg);
            dialog.setPicImage(R.drawable.rights_my_pay_ic_pop_tips);
            dialog.setPositiveButton("知道了", null);
            dialog.setNegativeButton("", null);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isFinishSelect) {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Schedules the end-time notice only for a countdown from 0 up to 24 * 60 * 60 * 1000 =
     * 86,400,000 ms. For example 3,600,000 shows it in one hour, while a negative value or two
     * days is ignored.
     */
    private void doProCountEndTime(String productEndTime) {
        long countTime = PayUtil.getCountTime(productEndTime);
        PayLog.i(TAG, "countTime is " + countTime);
        if (countTime < 0) {
            return;
        }
        if (countTime > 24 * 60 * 60 * 1000) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(SHOW_PRODUCT_END_TIME, countTime);
    }

    /**
     * true always shows a new dialog and keeps only the latest reference. false dismisses the held
     * dialog and clears the field only if it is showing. Any exception is printed and ignored.
     */
    private void showLoadingDialog(boolean show) {
        LogUtil.d(TAG, "showLoadingDialog  isShow is ", show);
        try {
            if (show) {
                mDialog_pg = JuLoadingDialog.show(this);
            } else if (mDialog_pg != null) {
                if (mDialog_pg.isShowing()) {
                    mDialog_pg.safeDismiss();
                    mDialog_pg = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No presenter is created; the activity runs all of its own steps.
     */
    @Override
    protected IPresenter createPresenter(Context Context) {
        return null;
    }

    /**
     * Passes each key event to the Matrix tracing hook before normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reports window focus changes to the Matrix tracing hook after the normal handling.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(PayActivity.this, hasFocus);
    }
}
