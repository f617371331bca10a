/*
 * Shows a custom toast that announces a preview duration and counts down the seconds left.
 * setPreviewTime turns milliseconds into a minutes-or-seconds string. showToast then inflates the
 * layout, fills its text views, builds the timer, shows the toast through ToastHelper and starts
 * the countdown. mPushOKKeyTipsIsShow records whether the tip is up. It is set after show() and
 * cleared by the timer finishing, by the toast's dismiss listener, or by clearTips. The timer is
 * built once and reused on every later show.
 */
package com.ju.vod.component.resolution.iqiyi;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.widget.ToastHelper;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

public class FrameBeautyToastHelper {
    private static final String TAG = "FrameBeautyToastHelper";
    /**
     * Default length of both the toast and the countdown, in milliseconds; with 800 ms ticks, 5000
     * ms starts the display at 5.
     */
    private static final int SHOW_DURATION = 5000;
    private static final int COUNT_DOWN_INTERVAL = 800;
    private String mPreviewTime;

    private CountDownTimer mCountDownTimer;
    /**
     * Used both as the toast duration and as the timer length; the timer is built only when this
     * is positive.
     */
    private int mTipShowDuration = SHOW_DURATION;
    private boolean mPushOKKeyTipsIsShow = false;
    private View mContentView;
    private TextView mPreviewTimeTv;
    private TextView mOperateTv;
    private TextView mCountDownTv;

    public void setPreviewTime(int time) {
        // Stored already formatted; call this before showToast, because updatePreviewTimeTv leaves
        // the text untouched when the string is empty.
        this.mPreviewTime = convertPreviewTimeStr(time);
    }

    public void showToast() {
        try {
            initContentView();
            initCountDownTimer();
            ToastHelper.CustomBuilder customBuilder = new ToastHelper.CustomBuilder(
                    JuApplication.sContext);
            customBuilder.setToastView(mContentView);
            customBuilder.setDuration(mTipShowDuration);
            ToastHelper.makeCustomToastView(JuApplication.sContext,
                    customBuilder,
                    new ToastHelper.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            handleToastDismiss();
                        }
                    }).show();
            // Set only after show() returns; if anything above throws, the flag stays false and
            // the timer is not started.
            mPushOKKeyTipsIsShow = true;
            mCountDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initContentView() {
        // Inflated again on every show, so the three TextView fields always point at the newest
        // toast view.
        mContentView = LayoutInflater.from(JuApplication.sContext)
                .inflate(R.layout.vod_imp_toast_play_history, null);

        mPreviewTimeTv = mContentView.findViewById(R.id.text_toast_tv_01);
        mOperateTv = mContentView.findViewById(R.id.text_toast_tv_02);
        mCountDownTv = mContentView.findViewById(R.id.count_down_tv);
        mOperateTv.setText("切换");
        updatePreviewTimeTv();
        updateCountDownTv(mTipShowDuration);

    }

    private void initCountDownTimer() {
        // Built only once; later shows call start() on the same timer, which counts down from the
        // full duration again.
        if (mCountDownTimer == null && mTipShowDuration > 0) {
            LogUtil.d(TAG,
                    "initCountDownTimer mDismissMediaTime:",
                    mTipShowDuration);
            mCountDownTimer = new CountDownTimer(mTipShowDuration,
                    COUNT_DOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateCountDownTv(millisUntilFinished);
                    LogUtil.d(TAG,
                            "onTick millisUntilFinished:",
                            millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    mPushOKKeyTipsIsShow = false;

                }
            };
        }
    }

    private void updateCountDownTv(long millisUntilFinished) {
        if (mCountDownTv != null) {
            // Example: 5000 ms gives 5000/800 = 6, shown as 5; 800 ms gives 1, shown as 0; below
            // 800 the count is 0 and is clamped to 1, so the shown value never goes negative.
            int count = (int)(millisUntilFinished / COUNT_DOWN_INTERVAL);
            if (count <= 0) {
                count = 1;
            }
            mCountDownTv.setText(JuApplication.sContext.getString(R.string.vod_imp_second_down_count,
                    count - 1));
        }
    }

    private void updatePreviewTimeTv() {
        LogUtil.i(TAG,
                "updatePreviewTimeTv mPreviewTime:",
                mPreviewTime);
        if (TextUtils.isEmpty(mPreviewTime)) {
            return;
        }
        if (mPreviewTimeTv != null) {
            String previewToast = ResourceUtils.getString(R.string.vod_imp_frame_beauty_preview_toast,
                    mPreviewTime);
            mPreviewTimeTv.setText(previewToast);
        }

    }

    private String convertPreviewTimeStr(int time) {
        StringBuilder builder = new StringBuilder("");
        // Minutes round half up: 90000 gives 120000/60000 = 2, and 89999 gives 1. From 1000 to
        // 59999 the seconds are truncated (59999 gives 59). 1 to 999 shows one second, and zero or
        // negative yields an empty string.
        if (time >= 60 * 1000) {
            int minute = (time + 30 * 1000) / (60 * 1000);//四舍五入到分钟
            builder.append(minute);
            builder.append("分钟");
        } else if (time >= 1000) {
            builder.append(time / 1000);
            builder.append("秒");
        } else if (time > 0) {
            builder.append("1秒");
        }
        return builder.toString();
    }

    public boolean isShowing() {
        return mPushOKKeyTipsIsShow;
    }

    public void clearTips() {
        LogUtil.d(TAG,
                "clearTips mPushOKKeyTipsIsShow:",
                mPushOKKeyTipsIsShow);
        // Does nothing unless the tip is marked as showing; otherwise it cancels the toast and
        // runs the same cleanup as the dismiss listener, so the timer stops and the flag clears.
        if (mPushOKKeyTipsIsShow) {
            ToastHelper.cancelToast();
            handleToastDismiss();
        }
    }

    private void handleToastDismiss() {
        mPushOKKeyTipsIsShow = false;
        LogUtil.d(TAG,"handleToastDismiss");
        // The timer is null when no toast has been shown yet, or when the duration was not
        // positive.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

}
