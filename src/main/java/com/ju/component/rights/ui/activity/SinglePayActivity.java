/*
 * Runs a single-item pay screen. On creation it reads product, resource and page-type values from
 * the launch bundle, picks a report parent type, and then attaches a payment fragment, opens a
 * coupon dialog or finishes. Page types 5, 6, 8 and 9 go straight to showFragment. Other types
 * must first pass parameter checks and then have a usable coupon or a ready rights component
 * context. Back presses go to fragments implementing OnBackPressedListener first, then to a
 * one-time exit dialog, then to finish. Dialog shows and button clicks are reported with the
 * shared fields mParentType, mMediaId and mLogProductCode, and coupon outcomes go back to the
 * caller as the activity result.
 */
package com.ju.component.rights.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.dialog.CommonWithPicDialog;
import com.ju.component.rights.ui.dialog.RightsCommonDialog;
import com.ju.component.rights.ui.dialog.SingleCouponDialog;
import com.ju.component.rights.ui.dialog.SuperVipDialog;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.floating.vippackage.OnBackPressedListener;
import com.ju.component.rights.ui.fragment.SinglePayFragment;
import com.ju.component.rights.ui.fragment.singleunion.IViewStatusListener;
import com.ju.component.rights.ui.fragment.singleunion.SingleUnionFragment;
import com.ju.component.rights.ui.utils.PayUtil;
import com.ju.component.rights.uiapi.RightsUiComponentContext;
import com.ju.feedback.toast.JuToast;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view-status listener handed to SingleUnionFragment and as the coupon listener
 * handed to SingleCouponDialog, so both report back into this activity.
 */
public class SinglePayActivity extends RightsBaseActivity implements IViewStatusListener,
        SingleCouponDialog.UserCouponListener{
    private static final String TAG = "SinglePayActivity";

    public static final int TYPE_SUPER_VIP = 0x02;
    public static final int TYPE_PAY_ALL = 0x04;

    private Context mContext;
    /**
     * Read from the bundle key "pageType", or -1 when absent. showFragment maps 1, 2 and 4 to
     * SinglePayFragment, 3 to the coupon dialog, and 5, 6, 8 and 9 to SingleUnionFragment; any
     * other value finishes. Type 4 also skips the fee check.
     */
    private int mPageType;
    /**
     * Holds the fragment placed in R.id.framelayout. It stays null for type 3 and unknown types,
     * so no transaction runs and getPageShowLogInfo cannot fall back to it.
     */
    private BaseFragment mQrFragment;
    private boolean isPackagePay; // 是否是单点包套餐

    private SuperVipDialog mSuperVipdialog;  //购买普通单点碰到supervip提示弹框
    private SingleCouponDialog mSingleCouponDialog; //单点按钮优惠券弹框
    private RightsCommonDialog mCommonDialog;



    private String mProductCode;
    /**
     * Used in every report and to choose mParentType. Defaults to mProductCode when the bundle has
     * no "logProductCode".
     */
    private String mLogProductCode;
    private String mMediaId;
    private String mVenderId;
    /**
     * This default stays when no branch in onCustomCreate matches. The chosen value is also
     * written into the bundle as "parenttype", so fragments report the same value.
     */
    private String mParentType="98111";
    //优惠券
    private String mResourceType;
    private String mPackageName;
    private String mPayMD5Key;
    private static  final String CUR_PATE_TYPE = "98132";
    public static final String VOD_CONTENT_TYPE = "1001";
    /**
     * Set when the exit dialog is shown and never reset in this class, so a later back press
     * finishes instead of showing the dialog again.
     */
    private boolean isExitDialogShow;  //已显示挽回弹窗
    /**
     * Last record built by report200002. It is cleared when the user chooses to stay, so
     * getPageShowLogInfo falls back to the fragment's record.
     */
    private PageShowLogInfo mPageShowLogInfo;

    /**
     * Static, so it is shared by all instances; each onCustomCreate with a bundle overwrites it,
     * and the most recently created activity's value wins.
     */
    public static String sLogInfo  ; //埋点参数


    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // The style is applied before setContentView so the inflated layout picks up its
        // attributes.
        getTheme().applyStyle(R.style.Rights_Pay_AppTheme, true);
        setContentView(R.layout.rights_activity_single_pay);
        mContext = this;
        if (mBundle != null) {
            // Falls back to "1" when the caller passes no product code.
            mProductCode = mBundle.getString("productCode", "1");
            mLogProductCode = mBundle.getString("logProductCode", mProductCode);
            mResourceType = mBundle.getString("resourceType");
            mVenderId = mBundle.getString("venderId");
            mPageType = mBundle.getInt("pageType", -1);
            isPackagePay = mBundle.getBoolean("isPackagePay");
            // Package pay outranks any product code. For example, isPackagePay false with
            // logProductCode "14" gives "988322", while logProductCode "99" keeps the default
            // "98111".
            if (isPackagePay) {
                mParentType = "982114";
            }else if ("21".equals(mLogProductCode)) {
                mParentType = "982109";
            } else if ("83".equals(mLogProductCode) ||
                    "14".equals(mLogProductCode)) {
                mParentType = "988322";
            }else if ("36".equals(mLogProductCode) ) {
                mParentType = "983601";
            } else if ("31".equals(mLogProductCode)) {
                mParentType = "983121";
            }

            mMediaId = mBundle.getString("resourceId");
            // Stored in the bundle because showFragment passes mBundle to the fragment as its
            // arguments.
            mBundle.putString("parenttype",mParentType);
            // Read from the intent extras directly, not from mBundle.
            String payEntryParams = getIntent().getStringExtra("payEntryParams");  //获取支付入口参数
            initLogInfo(payEntryParams);
            LogUtil.d(TAG,"logInfo is ",sLogInfo, "mParentType is ",mParentType,
                    "mCurpageId is ",mMediaId, "mProductCode is ",mProductCode,
                    "mLogProductCode is ",mLogProductCode);
        }

        // New-pay types skip validation and coupon checks. Other types show the fragment only when
        // isParamError is false and either a coupon applies or the component context exists. On a
        // parameter error the error dialog shown by isParamError ends the activity.
        if (isNewPay()) {
            showFragment();
        }else {
            if(!isParamError()){
                if(canUseCoupon() || hasInit()){
                    showFragment();
                }
            }
        }
    }

    //是否已经进行了初始化
    private boolean hasInit() {
        // True once RightsUiComponentContext holds a component context.
        return RightsUiComponentContext.getInstance().getComponentContext() != null;
    }

    //是否可以使用优惠券
    private boolean canUseCoupon(){
        // Both conditions must hold: the caller must pass coupon_use true, and the count returned
        // for VOD_CONTENT_TYPE, 8196 and mVenderId must be positive. For example, coupon_use true
        // with a count of 0 yields false.
        boolean isCouponUse = getIntent().getBooleanExtra("coupon_use",false);
        int vendorCount = RightsAssistantUtil.getInstance().iGetUserCouponById(VOD_CONTENT_TYPE,
                8196,mVenderId);
        isCouponUse = isCouponUse && vendorCount > 0;
        LogUtil.d(TAG,"isCouponUse is ",isCouponUse,"  vendorCount is ",vendorCount);
        return isCouponUse;
    }

    private boolean isNewPay() {
        return mPageType == 5
                || mPageType == 6
                || mPageType == 8
                || mPageType == 9;

    }

    //参数校验
    private boolean isParamError() {
        // Stores the package name and MD5 key in fields as it validates them.
        mPackageName = getIntent().getStringExtra("packageName");
        mPayMD5Key = getIntent().getStringExtra("paymentMD5Key");
        String goodsPrice = getIntent().getStringExtra("fee");
        // Converts the fee from hundredths to a decimal string for the log, so "1990" becomes
        // "19.9". A fee that TextUtil.isNumber rejects is kept as it is, and only its emptiness
        // matters below.
        if (TextUtil.isNumber(goodsPrice)) {
            float price = Integer.valueOf(goodsPrice) / 100.0F;
            goodsPrice = String.valueOf(price);
        }
        String goodsName = getIntent().getStringExtra("goodsName");
        // A missing package name, MD5 key or goods name shows the error dialog and returns true,
        // so onCustomCreate attaches nothing.
        if (TextUtils.isEmpty(mPackageName) || TextUtils.isEmpty(mPayMD5Key)
                || TextUtils.isEmpty(goodsName)
        ) {
            LogUtil.i("SinglePayActivity", "packageName=", mPackageName, " paymentMD5Key=", mPayMD5Key, " goodsName is ", goodsName);
            showError(getString(R.string.rights_my_pay_error_goods_param));
            return true;
        }
        // Only page type 4 may come without a fee.
        if (mPageType != 4) {
            LogUtil.i("SinglePayActivity", "goodsPrice=", goodsPrice);
            if (TextUtils.isEmpty(goodsPrice)) {
                showError(getString(R.string.rights_my_pay_error_goods_param));
                return true;
            }
        }
        return false;
    }

    private void initLogInfo(String payEntryParams) {
        // Wraps the raw string in JSON under "payEntryParams", so abc becomes
        // {"payEntryParams":"abc"}. Null or empty input gives an empty string instead.
        if(!TextUtils.isEmpty(payEntryParams)){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("payEntryParams",payEntryParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        sLogInfo = jsonObject.toString();
        }else{
            sLogInfo = "";
        }
        if (mBundle != null) {
            // Passed to the fragment under "payEntryParamsInfo", because showFragment uses mBundle
            // as the fragment's arguments.
            mBundle.putString("payEntryParamsInfo",sLogInfo);//埋点参数
        }

    }

    public void showFragment() {
        // showFragment is public and can run without a launch bundle; creating a bundle here lets
        // the puts below and setArguments work.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        //上个页面埋点需求传递entrance和prel1 模块信息
        mBundle.putString("entry_page_info",mEntryPageInfo);
        mBundle.putString("prel1page",mPreL1String);
        mBundle.putString("core_page_info",mCorePageInfo);
        // The chosen fragment is only created here; it is attached by the transaction at the end
        // of the method.
        if (mPageType == 1 ||
                mPageType == 2 ||
                mPageType == 4) {
            mQrFragment = new SinglePayFragment();
        } else if (mPageType == 3) {
            //使用优惠券
            String couponName = getIntent().getStringExtra("couponName");
            String couponTime = getIntent().getStringExtra("watchTime");
            // Keeps the text after the first "/". For example, "a/b" becomes "b"; "abc" has no
            // slash, so indexOf gives -1, 0 < 3 holds and the whole string is kept; "abc/" gives
            // index 3, 4 < 4 fails, and the result is empty.
            if (!TextUtils.isEmpty(couponTime)) {
                int index = couponTime.indexOf("/");
                if (index + 1 < couponTime.length()) {
                    couponTime = couponTime.substring(index+1);
                }else {
                    couponTime = "";
                }
            }else {
                couponTime = "";
            }
            // Passes fromCouponBtn false, so cancelling this dialog finishes the activity.
            showCouponDialog(couponName,couponTime,false);
        } else if(mPageType == 5
                || mPageType == 6
                || mPageType == 8
                || mPageType == 9){
            SingleUnionFragment qrCodeFragment = new SingleUnionFragment();
            // The listener is set before the fragment is attached so its status callbacks reach
            // this activity from the start.
            qrCodeFragment.setViewStatusListener(this);
            mQrFragment = qrCodeFragment;
        } else {
            LogUtil.d(TAG, "type is error");
            finish();
        }

        // Uses replace with the tag "qr_fragment", so any earlier fragment in the container is
        // removed. commitAllowingStateLoss lets the commit run even after state has been saved, at
        // the cost of losing it on restore.
        if (mQrFragment != null) {
            mQrFragment.setArguments(mBundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.replace(R.id.framelayout, mQrFragment, "qr_fragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void showExitDialog() {
        // A destroyed activity cannot host a dialog, so the method returns and the back press does
        // nothing more.
        if (PayUtil.isActivityDestroyed(this)) {
            //界面销毁，不再显示回流弹窗
            return;
        }

        // The coupon-only page type has no exit dialog and simply closes.
        if (mPageType == 3) {
            finish();
        } else {
            mCommonDialog = new RightsCommonDialog(this);
            mCommonDialog.setExposureEnable(true);
            mCommonDialog.setProductCode(mLogProductCode);
            // The product code is sent with the dialog's exposure data so exposures can be grouped
            // by product.
            HashMap<String, String> pageViewMap = new HashMap<>();
            pageViewMap.put("productcode",mLogProductCode);
            Map<String, String> extendMap = RightsExposureHelper.getExposureExMap("Rights_CommonDialog", pageViewMap);
            mCommonDialog.setExtendMap(extendMap);

            // Both buttons share one show time, so their exposure records match the same dialog
            // appearance.
            long showts = SystemTimeBean.Helper.currentTimeMillis();
            mCommonDialog.setCommonTitle(getString(R.string.rights_my_pay_btn_quit));
            ItemBean itemBeanBack = buildExpoItemBean(getString(R.string.rights_my_pay_btn_back), showts,"cashier_exit_ele");
            mCommonDialog.setNegativeButton(itemBeanBack,getString(R.string.rights_my_pay_btn_back), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    reportClickLog(mCommonDialog.getNegativeBt(),getString(R.string.rights_my_pay_btn_back),
                            "cashier_exit_ele",null);
                    finish();
                }
            });
            ItemBean itemBeanRetry = buildExpoItemBean(getString(R.string.rights_my_pay_btn_retry), showts,"cashier_stay_ele");
            mCommonDialog.setPositiveButton(itemBeanRetry,getString(R.string.rights_my_pay_btn_retry),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            reportClickLog(mCommonDialog.getPositiveBt(),getString(R.string.rights_my_pay_btn_retry),
                                    "cashier_stay_ele",null);
                            // Cleared so the next report200002 builds a fresh record; until then
                            // getPageShowLogInfo returns the fragment's record.
                            mPageShowLogInfo = null;//支付界面重新创建,弹框再次显示构建不同对象
                            dialog.dismiss();
                        }
                    });
            mCommonDialog.safeShow();
            // Setting the flag here makes the next back press in onBackPressed finish the activity
            // directly.
            isExitDialogShow = true;
            report200002(true);
        }
    }

    /**
     * Packs a button's LogInfo into a TileShowBean set as the ItemBean tag, for exposure
     * reporting. Its fields match those in reportClickLog, so a button's exposure and click share
     * the same page, parent and object values.
     */
    private ItemBean buildExpoItemBean(String objectid,long showts,String elementid) {
        LogInfo info = new LogInfo();
        info.setParenttype(mParentType);
        info.setParentid(mMediaId);
        info.setCurpagetype(CUR_PATE_TYPE);
        info.setCurpageid(mMediaId);
        info.setObjecttype("9900");
        info.setObjectid(objectid);
        info.elementid = elementid;
        info.elementType = "BUTTON";
        ItemBean itemBean = new ItemBean();
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setLogInfo(info);
        tileShowBean.setProductCode(mLogProductCode);
        tileShowBean.setShowts(String.valueOf(showts));
        itemBean.setTag(tileShowBean);
        return itemBean;
    }

    /**
     * Sends each click twice: once as a SecondPageClickLogInfo through LogReporter and once
     * through LogReportManager.report_202000. Both callers here pass a null extra map.
     */
    private void reportClickLog(View view,String objectid,String elementid,HashMap<String, String> judangeMap) {
        LogInfo info = new LogInfo();
        info.setCurpagetype(CUR_PATE_TYPE);
        info.setCurpageid(mMediaId);
        info.setParentid(mMediaId);
        info.setParenttype(mParentType);
        info.setObjecttype("9900");
        info.setObjectid(objectid);
        info.elementid = elementid;
        info.elementType = "BUTTON";
        info.extendViewMap = judangeMap;
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        SecondPageClickLogInfo clickLogInfo = builder.curpagetype(CUR_PATE_TYPE)
                .curpageid(mMediaId)
                .parentid(mMediaId)
                .parenttype(mParentType)
                .objecttype("9900")
                .objectid(objectid)
                .component("-1")
                .extra("-1")
                .productcode(mLogProductCode)
                .elementView(view,elementid,judangeMap)
                .elementtype("BUTTON")
                .build();
        LogReporter.getInstance().report(clickLogInfo);
        LogReportManager.getInstance().report_202000(LogReportManager.transformProductCode(mLogProductCode),info,"-1");
    }


    /**
     * Maps the flag to eventresult "1" or "0"; this class only calls it with true. When the dialog
     * has no window yet, pageView receives a null view.
     */
    private void report200002(boolean isExitShow) {
        String eventResult = isExitShow ? "1" : "0";
        HashMap<String, String> pageViewMap = new HashMap<>();
        pageViewMap.put("productcode",mLogProductCode);
        View mView = null;
        if (mCommonDialog != null && mCommonDialog.getWindow() != null) {
            mView = mCommonDialog.getWindow().getDecorView();
        }
        mPageShowLogInfo = new PageShowLogInfo.Builder().curpagetype(CUR_PATE_TYPE) //页面id
                .curpageid(mMediaId) //媒资id
                .showduration(-1L) //页面时长
                .common_params("-1") //公参信息
                .eventresult(eventResult) //事件结果
                .qrcodeid("-1")
                .productcode(mLogProductCode) //小业务线
                .userpkg("-1") //用户套餐包
                .parentid(mMediaId) //Android为来源媒资id
                .timeticks("-1") //媒体时间节点
                .vsessionid("-1") //session id
                .extra("-1") //预留
                .component("-1") //模块信息
                .parenttype(mParentType) //来源内容类型
                .status("-1")
                .thirdcurpageid("-1") //第三方产品id
                .pageView(mView,"Rights_CommonDialog",pageViewMap)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        // Sends the same page, parent and result values through LogReportManager, with -1
        // durations and placeholder strings for fields this page does not track.
        LogReportManager.getInstance().report_200002(LogReportManager.transformProductCode(mLogProductCode), CUR_PATE_TYPE, mMediaId, -1L, eventResult,
                mParentType, mMediaId, -1L, "-1", "-1", "", "", "-1");
    }

    /**
     * 展示错误提示框
     */
    public void showError(String message) {
        // A missing message or one over 100 characters, such as a 150-character server text, is
        // replaced with the fixed text below.
        if (TextUtils.isEmpty(message) || message.length() > 100) {
            //如果服务器没有返回message，采用硬编码
            message="服务器出错了，请稍后重试！";
        }

        // When the activity is already destroyed, nothing is shown and this method does not finish
        // it.
        if (!PayUtil.isActivityDestroyed(this)) {
            //界面销毁，不再显示弹窗
            CommonWithPicDialog dialog = new CommonWithPicDialog(this);
            dialog.setTitle(message);
            dialog.setPicImage(R.drawable.rights_my_pay_ic_pop_tips);
            dialog.setPositiveButton(getString(R.string.rights_my_pay_btn_know), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.setNegativeButton("", null);
            dialog.safeShow();
            // Any way of dismissing the dialog closes the activity. The isFinishing guard skips a
            // second finish when the activity is already closing, for example after the positive
            // button.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onCustomDestroy() {
        // Showing dialogs are dismissed before the base teardown so none stays attached to a
        // window that is going away; the loading dialog is hidden as well.
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            LogUtil.d(TAG,"dismiss dialog");
            mCommonDialog.safeDismiss();
        }
        if (mSuperVipdialog != null && mSuperVipdialog.isShowing()) {
            LogUtil.d(TAG,"dismiss supervip dialog");
            mSuperVipdialog.safeDismiss();
        }
        if (mSingleCouponDialog != null && mSingleCouponDialog.isShowing()) {
            mSingleCouponDialog.safeDismiss();
        }
        showLoadingDialog(false);
        super.onCustomDestroy();
    }

    /**
     * 购买普通单点碰到supervip提示
     */
    public void showSuperVipTip() {
        // A new dialog is created on every call. Both the negative button and any dismissal end
        // the activity.
        mSuperVipdialog = new SuperVipDialog(this);
        mSuperVipdialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSuperVipdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        mSuperVipdialog.safeShow();
    }


    @Override
    public void onBackPressed() {
        // Fragments get the back press first. If none consumes it, the first press shows the exit
        // dialog and a later one finishes.
        if (deliverFragmentBackPressed()) {
            return;
        }
        if (!isExitDialogShow) {
            showExitDialog();
        }else {
            finish();
        }
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        // The exit dialog's record comes first. Otherwise only SinglePayFragment supplies one, so
        // SingleUnionFragment pages return null.
        if (mPageShowLogInfo != null) {
            return mPageShowLogInfo;
        } else if (mQrFragment instanceof SinglePayFragment) {
            return ((SinglePayFragment)mQrFragment).getPageShowLogInfo();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1007 finishes the activity whatever resultCode is.
        if (requestCode == 1007) {
            LogUtil.d(TAG,"onActivityResult package pay success finish");
            finish();
        }

    }

    protected boolean deliverFragmentBackPressed() {
        // Fragments are tried in the FragmentManager's list order, and the first whose
        // onBackPressed returns true consumes the event.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment curFragment : fragments) {
                if (curFragment instanceof OnBackPressedListener) {
                    if (((OnBackPressedListener) curFragment).onBackPressed()) {
                        LogUtil.d(TAG, "deliverFragmentBackPressed, onBackPressed return true.");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setShakeEnable(View view, boolean isEnable) {
        enableViewShake(view, isEnable);
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        // This screen has no presenter; its logic lives in the activity and its fragments.
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key event goes to the tracing interceptor before normal dispatch, and the result of
        // super is returned unchanged.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public boolean collectPageLog() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus changes are forwarded to the tracing proxy after the base handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }

    @Override
    public void onCouponConsumeSuccess() {
        // The result is set before finish so the caller receives "SUCCESS".
        setActivityResult("SUCCESS");
        finish();

    }

    @Override
    public void onCouponConsumeFailure(String msg) {
        // Shows the failure message for 3500 ms, then hands "FAILED" to the caller.
        JuToast.showToast(SinglePayActivity.this, msg, 3500);
        setActivityResult("FAILED");
        finish();
    }

    @Override
    public void showLoadingDialog(boolean show) {
        super.showLoadingDialog(show);
    }


    //设置resultintent回传支付结果
    private void setActivityResult(String result){
        // RESULT_OK is used for both outcomes, so callers tell them apart by the payResult extra;
        // platformId is always "1".
        Intent resultIntent = new Intent();
        resultIntent.putExtra("payResult",result);
        resultIntent.putExtra("platformId","1");
        setResult(Activity.RESULT_OK,resultIntent);
    }

    @Override
    public void showCouponDialog(String couponName, String valideTime, boolean fromCouponBtn) {
        LogUtil.d(TAG,"showCouponDialog，couponName is ",couponName,
                "valideTime is ",valideTime,"fromCouponBtn is ",fromCouponBtn);
        // The dialog is created once and reused, but its coupon info, title and cancel listener
        // are reset on every call.
        if(mSingleCouponDialog == null){
            mSingleCouponDialog = new SingleCouponDialog(this);
        }
        mSingleCouponDialog.setCouponInfo(mMediaId,mResourceType,mProductCode,mLogProductCode,this);
        mSingleCouponDialog.setCommonTitle(mVenderId,couponName,valideTime);
        mSingleCouponDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                // When opened from the coupon button, cancelling only closes the dialog and the
                // user stays on the pay page. On the type 3 path the activity finishes instead.
                if(fromCouponBtn){
                    if(mSingleCouponDialog != null && mSingleCouponDialog.isShowing()){
                        mSingleCouponDialog.safeDismiss();
                    }
                }else{
                    finish();
                }

            }
        });

        mSingleCouponDialog.safeShow();
        reportCouponShowLog();
    }

    private void reportCouponShowLog() {
        View dialogDecorView = null;
        if (mSingleCouponDialog != null && mSingleCouponDialog.getWindow() != null){
            dialogDecorView = mSingleCouponDialog.getWindow().getDecorView();
        }
        // Duration is measured from mCreateTime on the elapsedRealtime clock, so mCreateTime must
        // come from the same clock; a dialog opened 2000 ms after creation reports 2000.
        long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
        LogReporter.getInstance().report(new PageShowLogInfo.Builder().
                curpagetype("98155").curpageid(mMediaId).parenttype(mParentType).parentid(mMediaId)
                .showduration(showDuration).eventresult("1").productcode(mLogProductCode).
                pageView(dialogDecorView,"SingleCouponDialog",null).build());

    }


}
