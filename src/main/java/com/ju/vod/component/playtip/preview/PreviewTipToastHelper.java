/*
 * Shows a custom toast with a seconds countdown label for a fixed span and tracks whether it is
 * still up. showToast inflates a fresh view, creates the CountDownTimer on first use, shows the
 * toast for the same duration and starts the timer, whose ticks refresh the label. The showing
 * flag is cleared when the timer finishes, when the toast's dismiss listener fires, or through
 * clearTips, and the last two also cancel the timer.
 */
package com.ju.vod.component.playtip.preview;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.widget.ToastHelper;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;

public class PreviewTipToastHelper {
    private static final String TAG = "PreviewTipToastHelper";
    //倒计时间隔与显示时长
    private static final int COUNT_DOWN_INTERVAL = 700;
    /**
     * 700 ms times 5 gives 3500 ms, which the label first shows as 4 seconds.
     */
    private static final int SHOW_DURATION = COUNT_DOWN_INTERVAL * 5;
    private View          mContentView;
    private CountDownTimer   mCountDownTimer;
    private TextView      mCountDownTv;
    /**
     * Not reassigned in the code shown, so it stays positive and the timer is always created on
     * the first call.
     */
    private int           mTipShowDuration = SHOW_DURATION;
    private boolean       mPushOKKeyTipsIsShow = false;

    public void showToast() {
        try {
            initContentView();
            initCountDownTimer();
            ToastHelper.CustomBuilder builder = new ToastHelper.CustomBuilder(JuApplication.sContext);
            builder.setToastView(mContentView);
            builder.setDuration(mTipShowDuration);
            ToastHelper.makeCustomToastView(JuApplication.sContext, builder, new ToastHelper.OnDismissListener() {
                @Override
                public void onDismiss() {
                    handleToastDismiss();
                }
            }).show();
            mPushOKKeyTipsIsShow = true;
            // The timer starts after show(), and its span matches the toast duration, so the
            // countdown and the toast run over the same 3500 ms.
            mCountDownTimer.start();
        } catch (Exception e) {
            LogUtil.d(TAG, "showToast Exception:", e);
        }
    }

    private void initContentView() {
        mContentView = LayoutInflater.from(JuApplication.sContext).inflate(R.layout.vod_imp_toast_preview_4k, null);
        mCountDownTv = (TextView) mContentView.findViewById(R.id.count_down_tv);
        updateCountDownTv(mTipShowDuration);
    }

    private void initCountDownTimer() {
        // The timer is built once and reused; a later start() counts again from the full duration
        // while the label belongs to the newly inflated view.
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
                    mPushOKKeyTipsIsShow = false;
                }
            };
        }
    }

    private void updateCountDownTv(long millisUntilFinished) {
        if (mCountDownTv != null) {
            // Counts whole seconds, rounded up. For example, 3500 gives 4, 3000 gives 3, and 100
            // gives 1.
            int timeSecond = (int) ((millisUntilFinished + 999) / 1000);
            // Keeps the label at 1 or more when the remaining time is zero or less.
            if (timeSecond <= 0) {
                timeSecond = 1;
            }
            mCountDownTv.setText(JuApplication.sContext.getString(R.string.vod_imp_second_down_count, timeSecond));
        }
    }

    public boolean isShowing() {
        return mPushOKKeyTipsIsShow;
    }

    public void clearTips() {
        LogUtil.d(TAG, "clearTips mPushOKKeyTipsIsShow:", mPushOKKeyTipsIsShow);
        // When the flag is already false, for example after onFinish, no toast is cancelled.
        if (mPushOKKeyTipsIsShow) {
            ToastHelper.cancelToast();
            handleToastDismiss();
        }
    }

    private void handleToastDismiss() {
        mPushOKKeyTipsIsShow = false;
        LogUtil.d(TAG, "handleToastDismiss");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
