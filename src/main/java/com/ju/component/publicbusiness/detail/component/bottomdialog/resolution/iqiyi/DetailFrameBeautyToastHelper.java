/*
 * Shows a timed custom toast that gives the frame preview length and a countdown, and exposes
 * whether it is showing. setPreviewTime must run before showToast, because the content view reads
 * the converted text when it is inflated. The countdown timer, the toast's dismiss listener and
 * clearTips can each clear the showing flag; the last two also cancel the timer.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.widget.ToastHelper;

public class DetailFrameBeautyToastHelper {

    private static final String TAG = "FrameBeautyToastHelper";
    /**
     * 单位:毫秒
     */
    private static final int ONE_SEC = 1000;
    private static final int HALF_MIN = 30 * ONE_SEC;
    private static final int ONE_MIN = 60 * ONE_SEC;
    /**
     * Both the tick period and the divisor for the countdown number shown.
     */
    private static final int COUNT_DOWN_INTERVAL = 800;
    private static final int SHOW_DURATION = 5 * ONE_SEC;

    private View mContentView;
    private TextView mOperateTv;
    private TextView mPreviewTimeTv;
    private TextView mCountDownTv;

    private String mPreviewTime;

    private int mTipShowDuration = SHOW_DURATION;
    /**
     * Built once and reused; each showToast starts it again.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * 填帧超高帧播放的toast提示是否正在显示（需要处理按键）
     */
    private boolean mPushOKKeyTipsIsShow = false;

    public void setPreviewTime(int previewTime) {
        // previewTime is in milliseconds, as convertPreviewTimeStr's thresholds use.
        mPreviewTime = convertPreviewTimeStr(previewTime);
    }

    public void showToast() {
        // Inflates a new content view on every show. Any exception is only logged, and the showing
        // flag is left unchanged.
        try {
            initContentView();
            initCountDownTimer();
            ToastHelper.CustomBuilder builder = new ToastHelper.CustomBuilder(ResourceUtils.getContext());
            builder.setToastView(mContentView);
            builder.setDuration(mTipShowDuration);
            ToastHelper.makeCustomToastView(ResourceUtils.getContext(), builder, new ToastHelper.OnDismissListener() {
                @Override
                public void onDismiss() {
                    handleToastDismiss();
                }
            }).show();
            // Set after show so isShowing reports true only for a toast that was displayed.
            mPushOKKeyTipsIsShow = true;
            mCountDownTimer.start();
        } catch (Exception e) {
            LogUtil.e(TAG, "showToast Exception:", e);
        }
    }

    private void initContentView() {
        mContentView = PublicBusinessResManager.inflate(ResourceUtils.getContext(), R.layout.pub_imp_toast_history, null);
        mPreviewTimeTv = mContentView.findViewById(R.id.text_toast_tv_01);
        mOperateTv = mContentView.findViewById(R.id.text_toast_tv_02);
        mCountDownTv = mContentView.findViewById(R.id.count_down_tv);

        mOperateTv.setText("切换");

        updatePreviewTimeTv();
        updateCountDownTv(mTipShowDuration);
    }

    private void initCountDownTimer() {
        // mTipShowDuration is always SHOW_DURATION here, so the timer is created on the first call
        // only.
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
            // For example, 5000 ms gives 6 and shows 5. Anything under 800 ms is clamped to 1 and
            // shows 0.
            int tipCountDown = (int) (millisUntilFinished / COUNT_DOWN_INTERVAL);
            if (tipCountDown <= 0) {
                tipCountDown = 1;
            }
            mCountDownTv.setText(ResourceUtils.getString(R.string.pub_imp_second_down_count, tipCountDown -1));
        }
    }

    private void updatePreviewTimeTv() {
        LogUtil.i(TAG, "updatePreviewTimeTv mPreviewTime:", mPreviewTime);
        // No text is set when the preview time converted to nothing, which happens for values of 0
        // or below.
        if (TextUtils.isEmpty(mPreviewTime)) {
            return;
        }
        if (mPreviewTimeTv != null) {
            String tipStr = ResourceUtils.getString(R.string.pub_imp_frame_beauty_preview_toast, mPreviewTime);
            mPreviewTimeTv.setText(tipStr);
        }
    }

    private String convertPreviewTimeStr(int previewTime) {
        StringBuilder strBuilder = new StringBuilder("");
        if (previewTime >= ONE_MIN) {
            // Whole minutes rounded half up: 90000 gives (90000+30000)/60000 = 2, and 89999 gives
            // 1.
            int min = (previewTime + HALF_MIN)/ONE_MIN;
            strBuilder.append(min);
            strBuilder.append("分钟");
        } else if (previewTime >= ONE_SEC) {
            // Seconds are truncated: 45900 gives 45. Values from 1 to 999 show as 1 second.
            int sec = previewTime / ONE_SEC;
            strBuilder.append(sec);
            strBuilder.append("秒");
        } else if (previewTime > 0) {
            strBuilder.append("1秒");
        }
        return strBuilder.toString();
    }

    public boolean isShowing() {
        return mPushOKKeyTipsIsShow;
    }

    public void clearTips() {
        LogUtil.d(TAG, "clearTips mPushOKKeyTipsIsShow:", mPushOKKeyTipsIsShow);
        // Cancels only when a toast is known to be up, so other keys do nothing when none is.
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
