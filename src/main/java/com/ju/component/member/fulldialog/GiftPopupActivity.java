/*
 * Shows a full-screen gift popup built from three intent extras: an image URL, a JSON jump
 * parameter and an activity id. onCustomCreate reads the extras first, then loads the image and
 * wires the single button. It then starts a background acknowledgement to the server and sends
 * page-show events to two log reporters. Clicking the button sends click events, tries the jump
 * and closes the popup. mContext is assigned before setData and the background task run, and both
 * depend on it.
 */
package com.ju.component.member.fulldialog;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ju.component.member.ui.base.R;
import com.ju.component.member.utils.MThreadPoolUtil;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.uibase.base.IPresenter;
import com.ju.uilib.button.FocusButton;
import com.ju.view.base.ThemeUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.Map;
import java.util.UUID;

public class GiftPopupActivity extends MVPBaseActivity {
    private static final String TAG = "GiftPopupActivity";
    private ImageView mImageBg;
    private FocusButton mPositiveBt;
    private Context mContext;

    /**
     * IMG_URL, JUMP_URL and ACTIVITY_ID are the intent extra keys read on create. ACTIVITY_CODE
     * and REQUEST_UUID are instead keys placed into the acknowledgement request map.
     */
    public static final String IMG_URL = "imgUrl";
    public static final String JUMP_URL = "jumpUrl";
    public static final String ACTIVITY_ID = "activityId";
    public static final String ACTIVITY_CODE = "activityCode";
    public static final String REQUEST_UUID = "requestUUID";
    private String mActivityId;
    private String mImgUrl;
    private String mJumpUrl;
    /**
     * Page type shared by the click report and both page-show reports of this popup. The
     * acknowledgement request does not use it.
     */
    private static final String POPDIALOG_CURPAGETYPE = "989711";

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // The theme is chosen before setContentView so the inflated layout picks it up. applyStyle
        // with force true then overlays the gift style on top of the chosen base theme.
        ThemeUtils.setTheme(this, JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform);
        getTheme().applyStyle(R.style.Member_UiHis_Gift_AppTheme, true);
        setContentView(R.layout.member_dialog_gift_popup);

        Bundle params = getIntent().getExtras();
        // Without extras, all three fields stay null. setData then receives a null url, and the
        // button skips the jump because TextUtils.isEmpty(null) is true.
        if (params != null) {
            mImgUrl = params.getString(IMG_URL);
            mJumpUrl = params.getString(JUMP_URL);
            mActivityId = params.getString(ACTIVITY_ID);
        }
        // Must be set before setData, which skips loading while mContext is null. The background
        // acknowledgement also reads it.
        mContext = this;
        mImageBg = (ImageView) findViewById(R.id.img_gift);
        mPositiveBt = (FocusButton) findViewById(R.id.btn_confirm);

        mPositiveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both click reports sit inside one try, so a reporting failure cannot prevent the
                // jump and finish below.
                try {
                    LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                            .curpagetype(POPDIALOG_CURPAGETYPE)
                            .curpageid(mActivityId)
                            .productcode("8")
                            .objectid(getResources().getString(R.string.member_immediately_to_receive))
                            .objecttype("9900")
                            .build());

                    LogReportManager.getInstance().reportButton_202000(
                            Product.SUPERAPP,
                            POPDIALOG_CURPAGETYPE,
                            mActivityId,
                            "9900",
                            getResources().getString(R.string.member_immediately_to_receive),
                            null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finish runs whether or not the jump happened, so an empty or non-JSON parameter
                // simply closes the popup.
                startVipPage(mJumpUrl);
                finish();
            }
        });
        JuHoverHelper.bindHoverEventOnView(GiftPopupActivity.this, mPositiveBt);
        setData(mImgUrl);

        try {
            // Only queues the network work, so the show reports below are sent without waiting for
            // the server.
            reportGiftDialogPopup();
            // Milliseconds on the monotonic clock since the inherited mCreateTime; for example,
            // 5300 - 5000 gives 300 ms. The same value goes to both reporters.
            long showTime = SystemClock.elapsedRealtime() - mCreateTime;
            LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                    .curpagetype(POPDIALOG_CURPAGETYPE)
                    .curpageid(mActivityId)
                    .productcode("8")
                    .showduration(showTime)
                    .eventresult("1")
                    .timeticks("-1")
                    .build());
            LogReportManager.getInstance().report_200002(
                    Product.SUPERAPP,
                    POPDIALOG_CURPAGETYPE,
                    mActivityId,
                    showTime,
                    "1");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The jump is attempted only for a non-empty string that JsonUtil1.isGoodJson accepts. That
     * string is converted by ParseSuperAppParamUtil and passed to ThirdJump. Any exception from
     * parsing or jumping is printed and swallowed, so the caller always continues.
     */
    private void startVipPage(String h5GotoParam) {
        try {
            LogUtil.i(TAG, "h5GotoParam--",h5GotoParam);
            if (!TextUtils.isEmpty(h5GotoParam) && JsonUtil1.isGoodJson(h5GotoParam)) {
                if (!TextUtils.isEmpty(h5GotoParam)) {
                    ThirdJump.getInstance().jumpTo(GiftPopupActivity.this, ParseSuperAppParamUtil.getSuperAppParam(h5GotoParam));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads url into the gift image, passing the drawable from DefaultDrawable along with it.
     * Nothing is loaded while mContext is still null, that is, before onCustomCreate assigns it.
     */
    public void setData(String url) {
        LogUtil.i(TAG, "url is ", url);
        if(this.mContext != null) {
            GlideUtils.loadImageView(mContext, url, DefaultDrawable.getDrawable(mContext), mImageBg);
        }
    }

    /**
     * Returns the same layout that onCustomCreate already sets with setContentView.
     */
    protected int getLayoutId() {
        return R.layout.member_dialog_gift_popup;
    }

    /**
     * Acknowledges the shown gift popup to the server on a background thread.
     */
    public void reportGiftDialogPopup() {
        // Runs on the shared pool from MThreadPoolUtil, so the blocking execute() below stays off
        // the main thread.
        MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "reportGiftDialogPopup");
                try {
                    // The common parameters are extended with the activity id and a fresh UUID
                    // with its hyphens removed. That gives 32 hex characters, so each
                    // acknowledgement carries a new request id.
                    Map param = HttpCommonParam.getCommonParamsV2(mContext);
                    param.put(ACTIVITY_CODE, mActivityId);
                    param.put(REQUEST_UUID, UUID.randomUUID().toString().replace("-", ""));
                    // body is only written to the debug log; the request itself sends param as
                    // form fields.
                    String body = JsonUtil.serialize(param);
                    // Computed after both extra fields are put into the map, so the X-Sign-For
                    // header is derived from the complete parameter set.
                    String sign = HiCloudKey.encyptMapMD5(param);
                    LogUtil.d(TAG, "reportGiftDialogPopup sign :", sign, "-body-", body);
                    HiResponse response = HttpManager.getHttpApi().postForm().contentType("application/x-www-form-urlencoded")
                            .params(param).url("http://api-launcher.example/v1.0/cssactivity/activity/popupAck").header("X-Sign-For", sign)
                            .signature(JsonSignature.createJsonSignature()).execute();
                    // Success, an unsuccessful response and any exception are all sent as
                    // exception log entries with the same two codes. Nothing is retried and the UI
                    // is never notified.
                    if (response.isSuccessful()) {
                        String result = response.getBody().string();
                        SystemReportManager.getInstance(mContext).reportExceptionLogInfo("080", "008",
                                "supperApp", "reportGiftDialogPopup success result is " + result, null);
                        LogUtil.d(TAG, "getMainPageGiftActivityPopup() response = ", result);
                    } else {
                        SystemReportManager.getInstance(mContext).reportExceptionLogInfo("080", "008",
                                "supperApp", "reportGiftDialogPopup response is error", null);
                    }

                } catch (Exception e) {
                    LogUtil.d(TAG, "reportGiftDialogPopup param print————>", e.getMessage());
                    SystemReportManager.getInstance(mContext).reportExceptionLogInfo("080", "008",
                            "supperApp", "reportGiftDialogPopup exception " + e.getMessage(), null);
                }
            }
        });
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        // No presenter is created; all of this screen's logic lives in the activity.
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is handed to the tracing hook before normal dispatch, and focus changes
        // are forwarded after the superclass handles them.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
