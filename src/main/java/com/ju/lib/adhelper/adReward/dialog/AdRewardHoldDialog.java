/*
 * Shows a full-screen, transparent prompt with two buttons, one to keep watching and one to close
 * the ad, and reports its display and clicks. init builds the view, records the show time and
 * prepares one LogInfo per button. Each LogInfo is attached to its button as an exposure tag and
 * is also sent on click. safeShow reports the page show and starts exposure tracing when layout
 * runs, and safeDismiss stops tracing. Clicks go to the IAdDialogClickIListener set by
 * setClickInterface, and only the keep button closes the dialog itself.
 */
package com.ju.lib.adhelper.adReward.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.adJuReport2.AdExposureHelper;
import com.ju.lib.adhelper.adJuReport2.AdJuExposureUtil;
import com.ju.lib.adhelper.adJuReport2.AdJuLogReportUtils;
import com.ju.lib.adhelper.adJuReport2.AdJuLogReporterV2;
import com.ju.lib.adhelper.adReward.adInterface.IAdDialogClickIListener;
import com.ju.lib.adhelper.view.exposure.AdExposureButton;
import com.ju.lib.adhelper.view.exposure.AdExposureContainerRelativeLayout;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励广告提示框.
 */

public class AdRewardHoldDialog extends AbstractVoiceDialog implements View.OnClickListener {

    private static final String TAG = "AdRewardHoldDialogTAG";
    private View mContent;
    private AdExposureContainerRelativeLayout mContentContainer;
    private AdExposureButton mButton;
    private AdExposureButton mButtonClose;
    private IAdDialogClickIListener clickListener;
    private TextView mTitleTextView;
    private String mMediaId;
    private String mShowTs;
    private LogInfo mWatchAdLogInfo;
    private LogInfo mCloseAdLogInfo;
    private String mPolicyId;
    private String mVideoId;

    public AdRewardHoldDialog(Context context, String videoId, String mediaId, String adPolicyId) {
        super(context, AdHelperResManager.fetchIdOfPlugin(context, "ad_sdk_helper_default_fullscreen_dialog", "style",
                R.style.ad_sdk_helper_default_fullscreen_dialog));
        init(context, videoId, mediaId, adPolicyId);
    }

    private void init(Context context, String videoId, String mediaId, String adPolicyId) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContent = AdHelperResManager.inflate(context, R.layout.ad_sdk_helper_dialog_reward_ad_tip, null);
        mContentContainer = mContent.findViewById(R.id.content_lay);
        mButton = mContent.findViewById(R.id.hold_button_keep);
        mButtonClose = mContent.findViewById(R.id.hold_button_close);
        mTitleTextView = mContent.findViewById(R.id.hold_title);
        mButton.setOnClickListener(this);
        mButtonClose.setOnClickListener(this);
        super.setContentView(mContent);
        setWindowFullScreen();
        mVideoId = videoId;
        mMediaId = mediaId;
        mPolicyId = adPolicyId;
        // mShowTs, mMediaId and mPolicyId must be set before buildButtonLogInfo, because
        // buildLogInfo copies them into both LogInfo objects.
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        buildButtonLogInfo();
        //添加自定义埋点
        AdExposureHelper.setViewLogTag(mButton, mWatchAdLogInfo);
        AdExposureHelper.setViewLogTag(mButtonClose, mCloseAdLogInfo);
    }

    private void setWindowFullScreen() {
        try {
            Window window = getWindow();
            // Any exception is caught and logged, leaving the window only partly set. One example
            // is the content view's layout params not being MarginLayoutParams.
            if (this.getWindow() != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                ViewGroup contentView = decorView.findViewById(android.R.id.content);
                if (contentView != null) {
                    contentView.setPadding(0, 0, 0, 0);
                    ViewGroup.MarginLayoutParams lp =
                            (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                    lp.leftMargin = 0;
                    lp.topMargin = 0;
                    lp.bottomMargin = 0;
                    lp.rightMargin = 0;
                }
                //显示全屏
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // -1 is MATCH_PARENT for width and height. Color 0 makes the background fully
                // transparent, and a dim amount of 0 leaves what is behind undarkened.
                window.setLayout(-1, -1);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setDimAmount(0);
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "setWindow error:", e.getMessage());
        }
    }

    /**
     * Without a listener, clicks are still reported, but the keep button only dismisses and the
     * close button does nothing more.
     */
    public void setClickInterface(IAdDialogClickIListener dialogClickIListener) {
        clickListener = dialogClickIListener;
    }

    public void setTitleText(String titleText) {
        // The view exists from init, so this can be called before safeShow.
        mTitleTextView.setText(titleText);
    }

    @Override
    public void safeShow() {
        if (mContentContainer != null) {
            // Registered before super.safeShow so the listener is in place for layout. The
            // page-show report and exposure trace fire from that callback, not at show time.
            mContentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.i(TAG, "mContent onGlobalLayout");
                    mContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    report200002();
                    exposureTrace(true);
                }
            });
        } else {
            LogUtil.i(TAG, "mContentContainer null!");
        }
        super.safeShow();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Views are matched by id; any other view is ignored.
        if (v.getId() == R.id.hold_button_keep) {
            proButtonClick();
        } else if (v.getId() == R.id.hold_button_close) {
            proCloseAdClick();
        }
    }

    private void proButtonClick() {
        // The click is reported first. Dismissal, which stops exposure tracing, happens before the
        // listener's positiveClick runs.
        reportButton_203000(mButton, mWatchAdLogInfo);
        safeDismiss();
        if (clickListener != null) {
            clickListener.positiveClick();
        }
    }

    /**
     * Unlike the keep button, this does not dismiss; closing is left to negativeClick.
     */
    private void proCloseAdClick() {
        reportButton_203000(mButtonClose, mCloseAdLogInfo);
        if (clickListener != null) {
            clickListener.negativeClick();
        }
    }


    /**
     * Sends a page-show event with the same page type, parent ids and adPolicyId as the button
     * LogInfo objects, so all events share the media id. If building the JSON fails, common_params
     * falls back to "-1".
     */
    private void report200002() {
        JSONObject jsonObject = new JSONObject();
        String commonParam = "";
        try {
            jsonObject.put("adPolicyId", mPolicyId);
            commonParam = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdJuLogReporterV2.report200002(new PageShowLogInfo.Builder()
                .curpagetype("98149")
                .curpageid(mMediaId)
                .parenttype("1001")
                .parentid(mMediaId)
                .showduration(0)
                .isreturnshow(0)
                .qrcodeid("-1")
                .common_params(TextUtils.isEmpty(commonParam)?"-1":commonParam)
                .productcode("1")
                .timeticks("0")
                .pageView(getWindow().getDecorView(), "AdRewardHoldDialog", null)
                .build()
        );
    }

    private void reportButton_203000(View view, LogInfo logInfo) {
        // Buttons without a LogInfo are not reported.
        if(logInfo==null){
            LogUtil.e(TAG, "reportButton_203000 logInfo null!");
            return;
        }
        AdJuLogReportUtils.report_203000(view, "1", "VOD", logInfo);
    }

    private void buildButtonLogInfo() {
        mCloseAdLogInfo = buildLogInfo("关闭广告", "jlgg_wl_gb_ele");
        mWatchAdLogInfo = buildLogInfo("继续观看", "jlgg_wl_jx_ele");
    }

    /**
     * Column, row, position, algorithm and extra fields are fixed at "-1". Only objectid and
     * elementid differ between the two buttons.
     */
    private LogInfo buildLogInfo(String objectid, String elementid) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("98149");
        logInfo.setCurpageid(mMediaId);
        logInfo.setObjecttype("9900");
        logInfo.setObjectid(objectid);
        logInfo.setParenttype("1001");
        logInfo.setParentid(mMediaId);
        logInfo.setCurpageproductcode("1");
        logInfo.setAlgid("-1");
        logInfo.setColumnid("-1");
        logInfo.setExtra("-1");
        logInfo.setOriginal("-1");
        logInfo.setPosindex("-1");
        logInfo.setRowindex("-1");
        logInfo.elementType = "BUTTON";
        logInfo.elementid = elementid;
        // Every event from one dialog instance carries the same show timestamp, taken in init.
        logInfo.setShowts(mShowTs);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adPolicyId", mPolicyId);
            logInfo.common_params = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return logInfo;
    }

    /**
     * Tracing needs an Activity: the dialog's context must be a ContextThemeWrapper whose base
     * context is an Activity. Otherwise only a debug line is logged.
     */
    private void exposureTrace(boolean show) {
        //进行trace追踪
        Context context = getContext();
        if (context instanceof ContextThemeWrapper) {
            ContextThemeWrapper contextThemeWrapper = (ContextThemeWrapper) context;
            if (contextThemeWrapper.getBaseContext() instanceof Activity) {
                AdJuExposureUtil.exposureTrace((Activity) contextThemeWrapper.getBaseContext(), mContentContainer, show);
            } else {
                LogUtil.d(TAG, "safeShow, getBaseContext is null.");
            }
        } else {
            LogUtil.d(TAG, "safeShow, context is null.");
        }
    }

    @Override
    public void safeDismiss() {
        // Tracing is stopped before the window is dismissed.
        exposureTrace(false);
        super.safeDismiss();
    }
}
