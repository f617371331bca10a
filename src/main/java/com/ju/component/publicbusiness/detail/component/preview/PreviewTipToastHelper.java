/*
 * Shows a custom toast with a seconds countdown for 3.5 seconds and tracks whether it is up, so a
 * confirm key can act on it. showToast inflates a fresh content view each time, creates the
 * CountDownTimer once, shows the toast and starts the timer. mPushOKKeyTipsIsShow turns true on
 * show and false when the timer finishes, the toast's dismiss listener fires, or clearTips cancels
 * it; callers only read it through isShowing.
 */
package com.ju.component.publicbusiness.detail.component.preview;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.widget.ToastHelper;

public class PreviewTipToastHelper {

    private static final String TAG = "PreviewTipToastHelper";

    /**
     * Created once and reused on later shows, since the duration it was built with never changes.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Example with ticks every 700 ms over 3500 ms: the label reads 4, then 3, 3, 2, 1.
     */
    private static final int COUNT_DOWN_INTERVAL = 700;

    private View mContentView;
    private TextView mCountDownTv;


    private static final int SHOW_DURATION = 3500;
    private int mTipShowDuration = SHOW_DURATION;



    private boolean mPushOKKeyTipsIsShow = false;

    public void showToast() {
        // Failures from inflating or showing are logged and swallowed; if they happen before the
        // flag is set, isShowing stays false.
        try {
            initContentView();
            initCountDownTimer();
            Context context = ResourceUtils.getContext();
            ToastHelper.CustomBuilder builder = new ToastHelper.CustomBuilder(context);
            builder.setToastView(mContentView);
            builder.setDuration(mTipShowDuration);
            ToastHelper.makeCustomToastView(context, builder, new ToastHelper.OnDismissListener() {
                @Override
                public void onDismiss() {
                    handleToastDismiss();
                }
            }).show();
            mPushOKKeyTipsIsShow = true;
            mCountDownTimer.start();
        } catch (Exception e) {
            LogUtil.d(TAG, "showToast Exception:", e);
        }
    }

    private void initContentView() {
        mContentView = PublicBusinessResManager.inflate(ResourceUtils.getContext(), R.layout.pub_imp_toast_preview_4k, null);
        mCountDownTv = mContentView.findViewById(R.id.count_down_tv);
        // Sets the label before the first tick: 3500 ms shows 4.
        updateCountDownTv(mTipShowDuration);
    }

    private void initCountDownTimer() {
        // The guard against a duration of 0 or less means no timer is made, and showToast would
        // then fail on start and only log it.
        if (mCountDownTimer == null && mTipShowDuration > 0) {
            LogUtil.d(TAG, "initCountDownTimer mDismissMediaTime:", mTipShowDuration);
            mCountDownTimer = new CountDownTimer(mTipShowDuration, COUNT_DOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateCountDownTv(millisUntilFinished);
                    LogUtil.d(TAG, "onTick millisUntilFinished:", millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Finishing the timer ends the confirm-key window even if the toast is still
                    // fading.
                    mPushOKKeyTipsIsShow = false;
                }
            };
        }
    }

    private void updateCountDownTv(long millisUntilFinished) {
        if (mCountDownTv != null) {
            //按秒折算倒计时数（向上取整），至少为1
            int duration = (int) ((millisUntilFinished + 999) / 1000);
            if (duration <= 0) {
                duration = 1;
            }
            mCountDownTv.setText(ResourceUtils.getString(R.string.pub_imp_second_down_count, duration));
        }
    }

    public boolean isShowing() {
        return mPushOKKeyTipsIsShow;
    }
    public void clearTips() {
        LogUtil.d(TAG, "clearTips mPushOKKeyTipsIsShow:", mPushOKKeyTipsIsShow);
        if (mPushOKKeyTipsIsShow) {
            // Cancels through the shared ToastHelper, then runs the same cleanup as the dismiss
            // listener.
            ToastHelper.cancelToast();
            handleToastDismiss();
        }
    }

    private void handleToastDismiss() {
        mPushOKKeyTipsIsShow = false;
        LogUtil.d(TAG, "handleToastDismiss");
        if(mCountDownTimer != null) {
            // Stops the ticks so they no longer update a dismissed view.
            mCountDownTimer.cancel();
        }
    }
}
