/*
 * Shows a full-screen payment-success dialog that closes itself after a ten-second countdown or
 * when its confirm button is clicked. Construction inflates the layout and registers a one-shot
 * layout listener. On the first layout, that listener shows the starting count, starts a
 * once-per-second main-thread tick, sends a page-show report and reports the container as exposed.
 * setLogInfos should be called before the dialog is first laid out, because the page-show report
 * reads the values it stores. Every dismissal path goes through safeDismiss, which cancels the
 * tick, blocks late ticks and reports the container as hidden.
 */
package com.ju.component.rights.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureRelativeLayout;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.syscommon.bean.SystemTimeBean;

import java.util.HashMap;

import org.json.JSONObject;

public class FullSinglePaySuccessDialog extends AbstractVoiceDialog {

    private static final String TAG = "FullSinglePaySuccessDialog";
    private View mContainer;
    private RightsExposureContainerRelativeLayout mExposureContainer;
    private TextView mSuccessTitle;
    private TextView mValidTxt;
    private RightsExposureRelativeLayout mConfirmBtn;
    private TextView mConfirmBtnTime;
    /**
     * Seconds left on the countdown, shown with an "s" suffix: the first layout shows "10s", each
     * tick lowers it by one, and the tick that brings it to 0 dismisses instead of showing "0s",
     * so the dialog lives about ten seconds.
     */
    private int mCount = 10;       //弹窗的时间

    private static final int MSG_DELAY_TIME = 1;

    private String mPayEntryParams;
    private String mMediaId;
    private String mQrCodeId;
    private String mProductCode;
    private int mPageType;
    private String mShowTs;
    private String mCommonParams;
    /**
     * Set once safeDismiss has run, so a tick already being delivered does nothing afterwards.
     */
    private boolean hasStop;

    /**
     * Bound to the main looper so text updates and the dismissal run on the UI thread; each
     * MSG_DELAY_TIME message is one countdown tick and queues the next one.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (hasStop) {
                return;
            }
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_DELAY_TIME:
                    mCount--;
                    if (mCount > 0) {
                        mConfirmBtnTime.setText(mCount + "s");
                        sendDelayTimeMsg();
                    } else {
                        //hide dialog
                        safeDismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public FullSinglePaySuccessDialog(Context context) {
        this(context, R.style.rights_style_rights_dialog);
    }

    public FullSinglePaySuccessDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected void init(Context context) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the root view's layout params are not applied here; the
        // window size is set by the one-argument setContentView override instead.
        mContainer = LayoutInflater.from(context).inflate(R.layout.rights_single_pay_success_dialog, null);
        mExposureContainer = mContainer.findViewById(R.id.single_full_container);
        mSuccessTitle = mContainer.findViewById(R.id.single_full_success_title);
        mValidTxt = mContainer.findViewById(R.id.single_full_success_sub_title);
        mConfirmBtn = mContainer.findViewById(R.id.single_full_success_btn);
        mConfirmBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v, hasFocus, 1.1f, 1.0f);
            }
        });
        mConfirmBtnTime = mContainer.findViewById(R.id.single_full_success_time);
        // The superclass call attaches the view; the overridden one-argument call below only
        // stretches the window to match the parent, so both are needed.
        super.setContentView(mContainer);
        setContentView(mContainer);

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                safeDismiss();
            }
        });

        JuHoverHelper.bindHoverEventOnView(getContext(), mConfirmBtn);
        // Runs once: the listener removes itself on the first layout, so the countdown, the
        // page-show report and the show exposure are not repeated on later relayouts.
        mExposureContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mConfirmBtn onGlobalLayout");
                mExposureContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mConfirmBtnTime.setText(mCount + "s");
                sendDelayTimeMsg();
                report200002();
                //主动曝光上报
                exposureTrace(true);
            }
        });
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());

        // set gradient
        setTextGradient(context);
    }

    /**
     * Paints the title text with a vertical gradient that runs from y 0 to the dimen_58 height,
     * with the second colour stop at 70% of that span; CLAMP keeps the end colour below that
     * height.
     */
    private void setTextGradient(Context context) {
        if (context != null) {
            TextPaint paint = mSuccessTitle.getPaint();
            int[] colors={PaymentUtil.string2Color("#f6dabb",""),PaymentUtil.string2Color("#ffc996","")};
            float[] pos = {0.0f, 0.7f};
            LinearGradient gradient = new LinearGradient(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_58), colors, pos, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            mSuccessTitle.invalidate();
        }
    }

    /**
     * Exposure is only reported when the dialog's context wraps an Activity, which the helper
     * receives; any other context is logged and skipped.
     */
    private void exposureTrace(boolean isShow) {
        Context context = getContext();
        if (context instanceof ContextThemeWrapper) {
            ContextThemeWrapper mContext = (ContextThemeWrapper) context;
            if (mContext.getBaseContext() instanceof Activity) {
                RightsExposureHelper.exposureTrace((Activity) mContext.getBaseContext(), mExposureContainer, isShow);
            } else {
                LogUtil.d(TAG, "safeShow, getBaseContext is null.");
            }
        } else {
            LogUtil.d(TAG, "safeShow, context is null.");
        }
    }

    /**
     * The common params are built here from the values just stored, so the payload and QR code id
     * must arrive together in this call for report200002 to use them.
     */
    public void setLogInfos(String params, String mediaId, String qrCodeId, String productCode, int pageType) {
        mPayEntryParams = params;
        mMediaId = mediaId;
        mQrCodeId = qrCodeId;
        mProductCode = productCode;
        mPageType = pageType;
        mCommonParams = getCommonParams();
        mExposureContainer.setProductCode(mProductCode);
    }

    /**
     * Builds a page-show event with a fixed page type, zero duration and result "1", tied to the
     * window's decor view, then sends it through the shared reporter.
     */
    private void report200002() {
        HashMap<String, String> extendMap = new HashMap<>();
        extendMap.put("productcode", mProductCode);
        PageShowLogInfo pageShowLogInfo =
                new PageShowLogInfo.Builder()
                        .curpagetype("98136")
                        .curpageid(mMediaId)
                        .showduration(0L)
                        .eventresult("1")
                        .qrcodeid(mQrCodeId)
                        .common_params(mCommonParams)
                        .productcode(mProductCode)
                        .timeticks("0")
                        .pageView(getWindow().getDecorView(), "SinglePayActivity_success", extendMap)
                        .build();

        LogReporter.getInstance().report(pageShowLogInfo);
    }

    /**
     * Parses the pay-entry payload as a JSON object, or starts from an empty one, then adds the QR
     * code id and the cashier form. For example, {"a":1} with QR id "q" becomes
     * {"a":1,"qrcodeid":"q","cashierForm":...}. A payload that is not a JSON object makes this
     * return "".
     */
    private String getCommonParams() {
        String result = "";
        try {
            JSONObject obj = null;
            if (!TextUtils.isEmpty(mPayEntryParams)) {
                obj = new JSONObject(mPayEntryParams);
            } else {
                obj = new JSONObject();
            }
            obj.put("qrcodeid", mQrCodeId);
            obj.put("cashierForm", PackageTools.getSingleCashierForm(true));
            result = obj.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
            result = "";
        }
        LogUtil.d(TAG, "getCommonParams result is ", result);
        return result;
    }

    /**
     * Clears any pending tick before queuing a new one one second ahead, so at most one tick is
     * ever waiting.
     */
    private void sendDelayTimeMsg() {
        if (mHandler.hasMessages(MSG_DELAY_TIME)) {
            mHandler.removeMessages(MSG_DELAY_TIME);
        }
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_TIME, 1000L);
    }

    public void setValidTxt(String validStr) {
        mValidTxt.setText(validStr);
    }

    /**
     * Replaces the platform behaviour: the view argument is ignored, and the only effect is to
     * size the window to MATCH_PARENT in both directions.
     */
    @Override
    public void setContentView(View view) {
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * The two-argument form always throws, so callers must use the one-argument setContentView.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new Error("Dialog: User setContent (View view) instead!");
    }

    /**
     * Cancels the pending tick and sets hasStop before dismissing, so the countdown cannot call
     * back into a closed dialog; the hide exposure is reported before the superclass dismisses.
     */
    @Override
    public void safeDismiss() {
        if (mHandler.hasMessages(MSG_DELAY_TIME)) {
            mHandler.removeMessages(MSG_DELAY_TIME);
        }
        hasStop = true;
        exposureTrace(false);
        super.safeDismiss();
    }
}
