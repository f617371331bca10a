/*
 * Shows a gift-claim screen for a member activity by switching among three layouts: a success
 * panel, a not-logged-in prompt, and an error panel with a retry button. initBundle reads the
 * activity code and show type from the launch bundle and fills mCommon from scene parameters.
 * initData then either shows success at once or, for a logged-in user, asks the presenter to load
 * data, and the presenter answers through the show methods. Each of the four buttons reports a
 * click, using its label as the object id, before it acts.
 */
package com.ju.component.member.pptv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.member.base.activity.MyBaseActivity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.obsolete.R;
import com.ju.component.member.utils.UIHelp;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.uilib.button.FocusButton;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class CustomerPPTVVipActivity extends MyBaseActivity<ICustomerGiftContract.ICustomerGiftPresenter> implements ICustomerGiftContract.ICustomerGiftView {

    private static final String TAG = "CustomerGiftActivity";
    /**
     * Bundle keys read in initBundle; the show type defaults to 0 and the other two to an empty
     * string.
     */
    private static final String ACTIVITY_CODE = "ACTIVITY_CODE";
    private static final String ACTIVITY_SHOW_TYPE = "ACTIVITY_SHOWTYPE";
    private static final String ACTIVITY_FROM_TAB = "ACTIVITY_FROM_TAB";
    /**
     * Show type that skips the presenter call and opens straight on the success panel.
     */
    private static final int SHOW_GET_GIFT_SUCCESS = 2;
    /**
     * Gift text, images and jump URL from the scene parameters; when it stays null, the show
     * methods leave text and images unset and gotoPPTV only shows a toast.
     */
    private KidsParamsResponse.MemberActivities.Common mCommon;
    /**
     * Empty until the bundle or, failing that, mCommon's activityId supplies it; used as the page
     * id in every report and passed to the presenter.
     */
    private String mActivityCode = "";
    private String mTypeName = "";
    private int mShowType;
    private String mActivityFrom;
    private View mNoLoginLayout;
    private View mReceiveSuccessLayout;
    private View mAccountReceiveSuccessDescLay;
    private View mErrorLayout;
    private ImageView mReceiveSuccessTipImage;
    private ImageView mUserNoLoginDesc;
    private ImageView mTipsBgImage;
    private FocusButton mGotoPPTV;
    private FocusButton mGotoLogin;
    private FocusButton mCancelLogin;
    private FocusButton mReTryToGet;
    private TextView mGiftNameTextView;
    private TextView mUserPhoneTextView;
    /**
     * Set at the end of initWidget; showNoLoginTips measures its show duration from here, while
     * showReceiveSuccessTips uses the base class's mCreateTime.
     */
    private long mEnterTime;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {

        // Applied before the base create runs; passing true lets the style's values override any
        // already in the theme.
        getTheme().applyStyle(R.style.member_uihistory_custom_pptv_theme, true);
        super.onCustomCreate(savedInstanceState);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Both branches call initTipsData after the bundle values are read, so a code passed in
        // the bundle wins over the scene default; with a null bundle the code stays empty and the
        // show type 0 until the scene fills the code.
        if (bundle != null) {
            mActivityCode = bundle.getString(ACTIVITY_CODE, "");
            mShowType = bundle.getInt(ACTIVITY_SHOW_TYPE,0);
            mActivityFrom = bundle.getString(ACTIVITY_FROM_TAB,"");
            initTipsData();
        } else {
            LogUtil.e(TAG, "bundle is null!");
            initTipsData();
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTipsBgImage = findViewById(R.id.img_bg);
        mReceiveSuccessLayout = findViewById(R.id.receive_success_layout);
        mAccountReceiveSuccessDescLay = findViewById(R.id.account_receive_success_desc_lay);
        mReceiveSuccessTipImage = findViewById(R.id.use_desc);
        mUserNoLoginDesc = findViewById(R.id.user_no_login_desc);
        mErrorLayout = findViewById(R.id.error_layout);
        mGotoPPTV = findViewById(R.id.go_to_pptv);
        mNoLoginLayout = findViewById(R.id.no_login_layout);
        mGotoLogin = findViewById(R.id.go_to_login);
        mCancelLogin = findViewById(R.id.cancel_login);
        mGiftNameTextView = findViewById(R.id.gift_name);
        mUserPhoneTextView = findViewById(R.id.user_phone);
        mReTryToGet = findViewById(R.id.retry_to_get);

        // Each click listener reports the button's tag under page type 98814 to two reporters,
        // then performs the button's action.
        mGotoPPTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype("98814")
                        .curpageid(mActivityCode)
                        .objecttype("9900")
                        .productcode("8")
                        .objectid((String) v.getTag())
                        .build());

                // The same click also goes to the middleware reporter, with identical page and
                // object values.
                LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP,
                        "98814", mActivityCode,
                        "9900", (String) v.getTag(), "");
                gotoPPTV();
            }
        });
        // The label text is stored as the tag so the click listener can report it as the object
        // id.
        mGotoPPTV.setTag(mGotoPPTV.getText());

        mGotoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype("98814")
                        .curpageid(mActivityCode)
                        .objecttype("9900")
                        .objectid((String) v.getTag())
                        .productcode("8")
                        .build());

                LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP,
                        "98814", mActivityCode,
                        "9900", (String) v.getTag(), "");
                // After a login, onActivityResult reloads data only for request code 100 with
                // RESULT_OK.
                UIHelp.showLogin(CustomerPPTVVipActivity.this, false);
            }
        });
        mGotoLogin.setTag(mGotoLogin.getText());

        mCancelLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype("98814")
                        .curpageid(mActivityCode)
                        .objecttype("9900")
                        .objectid((String) v.getTag())
                        .productcode("8")
                        .build());
                LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP,
                        "98814", mActivityCode,
                        "9900", (String) v.getTag(), "");
                // Cancel closes the screen without loading anything.
                finish();
            }
        });
        mCancelLogin.setTag(mCancelLogin.getText());

        mReTryToGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype("98814")
                        .curpageid(mActivityCode)
                        .objecttype("9900")
                        .objectid((String) v.getTag())
                        .productcode("8")
                        .build());

                LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP,
                        "98814", mActivityCode,
                        "9900", (String) v.getTag(), "");
                // Loading stays up until the presenter calls one of the show methods or
                // hideLoadingDialog, each of which dismisses it.
                showLoading();
                getPresenter().initDataInfo(mActivityCode);
            }
        });
        mReTryToGet.setTag(mReTryToGet.getText());

        mEnterTime = SystemClock.elapsedRealtime();

        JuHoverHelper.bindHoverEventOnView(this, mGotoPPTV);
        JuHoverHelper.bindHoverEventOnView(this, mGotoLogin);
        JuHoverHelper.bindHoverEventOnView(this, mCancelLogin);
        JuHoverHelper.bindHoverEventOnView(this, mReTryToGet);

    }

    @Override
    protected void initData() {
        super.initData();
        LogUtil.d(TAG, "initData mShowType:", mShowType);
        // Show type 2 means the claim already succeeded, so no request is made; otherwise a
        // logged-in user triggers a load and a logged-out user sees the login prompt.
        if (SHOW_GET_GIFT_SUCCESS == mShowType) {
            showReceiveSuccessTips();
        } else {
            if (PlatformContext.getInstance().isHiLogin()) {
                showLoading();
                getPresenter().initDataInfo(mActivityCode);
            } else {
                showNoLoginTips();
            }
        }
    }

    /**
     * Pulls the SEND_MEMBER_ACTIVITIES scene parameters from the platform service; it runs from
     * initBundle, before the widgets are found, so it only sets fields. A null service or missing
     * memberActivities only logs; a missing common block also files an exception report with an
     * empty activity code.
     */
    private void initTipsData() {
        KidsParamsResponse.PageParamsFV pageParamsFv = null;
        // The service is looked up twice; this first lookup only guards against null.
        if (PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class) != null) {
            pageParamsFv =
                    PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class).getParamFVByScene("SEND_MEMBER_ACTIVITIES");
        }
        if (pageParamsFv != null && pageParamsFv.memberActivities != null) {
            KidsParamsResponse.MemberActivities.Common common = pageParamsFv.memberActivities.common;
            if (common != null) {
                LogUtil.i(TAG, "initTipsData common:", common);
                mCommon = common;
                if (TextUtils.isEmpty(mActivityCode)) {
                    mActivityCode = common.activityId;
                }
            } else {
                reportError("098", "003", "initTipsData activity is null", "");
                LogUtil.e(TAG, "initTipsData activity is null!");
            }

        } else {
            LogUtil.e(TAG, "initTipsData sAdInfoParams is null!");
        }
    }

    @Override
    public void showReceiveSuccessTips() {
        // Measured from the base class's mCreateTime; for example, created at 1000 ms elapsed and
        // shown at 3500 ms gives 2500.
        long duration = SystemClock.elapsedRealtime() - mCreateTime;

        LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                .curpagetype("8003_8003157")
                .curpageid(mActivityCode)
                .showduration(duration)
                .eventresult("1")
                .productcode("8")
                .timeticks("-1")
                .build());
        LogReportManager.getInstance().report_200002(Product.SUPERAPP, "8003_8003157", mActivityCode,
                duration, "1");

        dismissLoading();
        LogUtil.d(TAG, "showReceiveSuccessTips :", mShowType);
        mNoLoginLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        mReceiveSuccessLayout.setVisibility(View.VISIBLE);
        // Focus goes to the open-app button so the remote's OK key acts on it first.
        mGotoPPTV.requestFocus();
        // Without mCommon the success panel shows with empty text and images, and the account
        // description row keeps its layout-defined visibility.
        if (mCommon != null) {
            mGiftNameTextView.setText(mCommon.giftDesc);
            mUserPhoneTextView.setText(getUserPhone());
            GlideUtils.loadImageAsBitmap(getApplicationContext(), mCommon.receiveUpPic, DefaultDrawable.getDrawable(getApplicationContext()),
                    mTipsBgImage, GlideUtils.CornerType.TOP, getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                    new ITransformation[]{new ICenterCrop(this)});
            GlideUtils.loadImageAsBitmap(getApplicationContext(), mCommon.receiveDownPic, 0,
                    mReceiveSuccessTipImage);
            mAccountReceiveSuccessDescLay.setVisibility(View.VISIBLE);
        }

    }

    private String getUserPhone() {
        // Reads the account info synchronously; an empty mobile number falls back to the nickname,
        // otherwise the number is formatted by getDisplayPhone.
        String mobile = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getMobilePhone();
        if (TextUtils.isEmpty(mobile)) {
            return PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getNickName();
        }
        return AccountCustomerInfo.getDisplayPhone(mobile);
    }

    @Override
    public void showNoLoginTips() {
        LogUtil.d(TAG, "showNoLoginTips :");

        // Counts from the end of initWidget rather than from creation.
        long duration = SystemClock.elapsedRealtime() - mEnterTime;
        LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                .curpagetype("98814")
                .curpageid(mActivityCode)
                .showduration(duration)
                .eventresult("1")
                .productcode("8")
                .timeticks("-1")
                .build());

        LogReportManager.getInstance().report_200002(Product.SUPERAPP, "98814", mActivityCode,
                duration, "1");


        dismissLoading();
        mNoLoginLayout.setVisibility(View.VISIBLE);
        mReceiveSuccessLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        // Uses the to-receive pictures; the error panel loads the same top image.
        if (mCommon != null) {
            GlideUtils.loadImageAsBitmap(getApplicationContext(), mCommon.toReceiveUpPic,
                    DefaultDrawable.getDrawable(getApplicationContext()), mTipsBgImage, GlideUtils.CornerType.TOP,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_12), new ITransformation[]{new ICenterCrop(this)});
            GlideUtils.loadImageAsBitmap(getApplicationContext(), mCommon.toReceiveDownPic, 0,
                    mUserNoLoginDesc);
        }
    }

    @Override
    public void showReceiveFailTips() {
        LogUtil.d(TAG, "showReceiveFailTips :");

        dismissLoading();
        mNoLoginLayout.setVisibility(View.GONE);
        mReceiveSuccessLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        // Focus moves to retry so one key press reloads.
        mReTryToGet.requestFocus();
        if (mCommon != null) {
            GlideUtils.loadImageAsBitmap(getApplicationContext(), mCommon.toReceiveUpPic,
                    DefaultDrawable.getDrawable(getApplicationContext()), mTipsBgImage, GlideUtils.CornerType.TOP,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_12), new ITransformation[]{new ICenterCrop(this)});
        }
    }

    @Override
    public void showErrorTips(String message) {
        // The message is ignored; every error shows the generic fail panel.
        showReceiveFailTips();
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_pptv_vip;
    }

    @Override
    protected ICustomerGiftContract.ICustomerGiftPresenter createPresenter(Context ctx) {
        // The presenter gets this activity as its view, so its results land in the show methods
        // above.
        return new CustomerPPTVGiftPresenter(ctx, this);
    }

    @Override
    public void hideLoadingDialog() {
        dismissLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result leaves the current panel as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            showLoading();
            getPresenter().initDataInfo(mActivityCode);
        }
    }

    private void gotoPPTV() {
        // Without mCommon a toast shows for 3500 ms instead; the activity finishes in either case.
        if (mCommon != null) {
            UIHelp.commonSartAppUtil(this, mCommon.jumpUrl);
        } else {
            JuToast.showToast(CustomerPPTVVipActivity.this,
                    getString(R.string.member_uibase_can_not_goto_third), 3500);
        }
        finish();
    }

    @Override
    public void onCustomDestroy() {
        super.onCustomDestroy();
        // Dismisses any loading indicator still showing when the activity is torn down.
        dismissLoading();
    }

    private void reportError(String type_id, String code, String total_msg, String activityCode) {
        // Builds the report text by concatenation; for activityCode "" and msg "x" it gives
        // "{activityCode:,msg:x".
        StringBuffer sb = new StringBuffer("{activityCode:");
        sb.append(activityCode).append(",msg:").append(total_msg);
        SystemReportManager.getInstance(getApplicationContext()).reportExceptionLogInfo(
                type_id, code, "PPTVVipActivity", sb.toString(), null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes each key event to the Matrix tracing interceptor before normal dispatch.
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
        // Reports the focus change to the Matrix method-beat tracer after the base handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

}
