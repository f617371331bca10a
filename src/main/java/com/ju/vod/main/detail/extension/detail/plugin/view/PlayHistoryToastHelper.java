/*
 * Shows the play-history tip when playback resumes, either as a plain system toast or as a custom
 * countdown toast. showToast(type, progress) turns the tip type into a progress and a countdown
 * flag, and the second showToast builds the text. The countdown path inflates a fresh view, builds
 * a CountDownTimer over mTipShowDuration, and shows the toast and timer together.
 * mPushOKKeyTipsIsShow marks that a countdown toast is up so clearTips can cancel it. The dismiss
 * listeners of both toast kinds notify the ISynchronizedOperator, and reset drops that operator,
 * so it must be set again after a reset.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.util.TimeProcessor;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;

public class PlayHistoryToastHelper {
    private static final int COUNT_DOWN_INTERVAL = 1000;
    private static final int SHOW_DURATION = 5000;
    private static final String TAG = "PlayHistoryToastHelper";
    public static final int TOAST_HISTORY_TIP = 3;
    public static final int TOAST_HISTORY_TIP_FULL_SCREEN = 1;
    public static final int TOAST_HISTORY_TIP_SMALL_SCREEN = 2;
    public static final int TOAST_HISTORY_TIP_UNKNOWN = -1;
    private View mContentView;
    private CountDownTimer mCountDownTimer;
    /**
     * True only while a countdown toast is up. The countdown path sets it; handleToastDismiss, the
     * timer's onFinish, a plain toast with positive progress and reset clear it.
     */
    private boolean mPushOKKeyTipsIsShow;
    private ISynchronizedOperator mSynchronizedOperator;
    /**
     * Milliseconds, 5000 by default, used for the countdown toast, its timer and the first label.
     * A plain toast overwrites it with 3500, so a later countdown runs 3.5 s unless
     * setTipShowDuration is called again.
     */
    private int mTipShowDuration;
    private TextView mToastCountDownTv;
    private TextView mToastTimeTv;

    public interface ISynchronizedOperator {
        void onPlayHistoryTipDismiss();
    }

    public PlayHistoryToastHelper() {
        this.mTipShowDuration = SHOW_DURATION;
        this.mPushOKKeyTipsIsShow = false;
    }

    public void setSynchronizedOperator(ISynchronizedOperator iSynchronizedOperator) {
        this.mSynchronizedOperator = iSynchronizedOperator;
    }

    public void setTipShowDuration(int duration) {
        this.mTipShowDuration = duration;
    }

    public int getTipShowDuration() {
        return this.mTipShowDuration;
    }

    /**
     * Type 1 gives a countdown toast at progress and type 2 a plain toast at progress. Type 3
     * gives the plain from-start toast because it passes 0. Any other type,
     * TOAST_HISTORY_TIP_UNKNOWN included, shows nothing.
     */
    public void showToast(int toastType, int progress) {
        LogUtil.d(TAG, "showToast toastType:", Integer.valueOf(toastType), "progress:", Integer.valueOf(progress));
        if (toastType != TOAST_HISTORY_TIP_FULL_SCREEN) {
            if (toastType != TOAST_HISTORY_TIP_SMALL_SCREEN) {
                if (toastType == TOAST_HISTORY_TIP) {
                    showToast(0, false);
                }
            } else {
                showToast(progress, false);
            }
        } else {
            showToast(progress, true);
        }
    }

    /**
     * A progress of zero or less always ends in the plain from-start toast, even with
     * needCountDown true, and leaves mPushOKKeyTipsIsShow unchanged.
     */
    public void showToast(int progress, boolean needCountDown) {
        String content;
        if (progress <= 0) {
            content = JuApplication.sContext.getString(R.string.vod_imp_play_from_start);
        } else {
            String progressStr = TimeProcessor.getTimeString(progress, true);
            LogUtil.d(TAG, "showToast timeString:", progressStr);
            if (needCountDown) {
                createCountDownToast(progressStr);
                this.mPushOKKeyTipsIsShow = true;
                return;
            } else {
                this.mPushOKKeyTipsIsShow = false;
                content = JuApplication.sContext.getString(R.string.vod_imp_play_continue_time, progressStr);
            }
        }
        if (!TextUtils.isEmpty(content)) {
            // The stored 3500 is what getTipShowDuration then reports, and a later countdown toast
            // inherits it.
            this.mTipShowDuration = 3500;
            JuToast.showToast(JuApplication.sContext, content, 3500, new ToastHelper.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (PlayHistoryToastHelper.this.mSynchronizedOperator != null) {
                        PlayHistoryToastHelper.this.mSynchronizedOperator.onPlayHistoryTipDismiss();
                    }
                }
            });
        }
    }

    private void createCountDownToast(String progressStr) {
        // The extra 50 ms covers the toast, the timer and the first label. CountDownTimer's first
        // tick reports slightly less than the full time, so 5050 still floors to 5 where 5000
        // could show 4. The finally block restores 5000 even when building the toast throws.
        this.mTipShowDuration += 50;
        try {
            initContentView(progressStr);
            initCountDownTimer();
            ToastHelper.CustomBuilder builder = new ToastHelper.CustomBuilder(JuApplication.sContext);
            builder.setToastView(this.mContentView);
            builder.setDuration(this.mTipShowDuration);
            // Dismissal goes through handleToastDismiss, which also stops the timer before
            // notifying the operator.
            ToastHelper.makeCustomToastView(JuApplication.sContext, builder, new ToastHelper.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PlayHistoryToastHelper.this.handleToastDismiss();
                }
            }).show();
            LogUtil.d(TAG, "createCountDownToast timeString:", progressStr, "mTipShowDuration:", Integer.valueOf(this.mTipShowDuration));
            this.mCountDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.mTipShowDuration -= 50;
        }
    }

    /**
     * Shared end of a countdown tip, reached from the toast's dismiss listener and from clearTips.
     * It stops the timer so no further tick rewrites the discarded label.
     */
    private void handleToastDismiss() {
        this.mPushOKKeyTipsIsShow = false;
        LogUtil.d(TAG, "handleToastDismiss");
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
        }
        if (this.mSynchronizedOperator != null) {
            this.mSynchronizedOperator.onPlayHistoryTipDismiss();
        }
    }

    /**
     * Acts only while a countdown toast is marked as shown; a plain toast is never cancelled here.
     */
    public void clearTips() {
        LogUtil.d(TAG, "clearTips mPushOKKeyTipsIsShow:", Boolean.valueOf(this.mPushOKKeyTipsIsShow));
        if (this.mPushOKKeyTipsIsShow) {
            ToastHelper.cancelToast();
            handleToastDismiss();
        }
    }

    private void initContentView(String progressStr) {
        // Inflated anew with no parent for each countdown toast, so the label fields always point
        // at the newest view.
        this.mContentView = LayoutInflater.from(JuApplication.sContext).inflate(R.layout.vod_imp_toast_play_history, null);
        this.mToastTimeTv = (TextView) this.mContentView.findViewById(R.id.text_toast_tv_01);
        this.mToastCountDownTv = (TextView) this.mContentView.findViewById(R.id.count_down_tv);
        this.mToastTimeTv.setText(JuApplication.sContext.getString(R.string.vod_imp_play_history_continue_time_full_screen, new Object[]{progressStr}));
        updateCountDownTv((long) this.mTipShowDuration);
    }

    private void updateCountDownTv(long millisUntilFinished) {
        if (this.mToastCountDownTv != null) {
            // Whole seconds, rounded down: 4050 ms shows 4. Under 1000 ms it returns early, so the
            // label keeps its last value of 1 instead of showing 0.
            int countDownSecond = (int) (millisUntilFinished / 1000);
            if (countDownSecond <= 0) {
                return;
            }
            this.mToastCountDownTv.setText(JuApplication.sContext.getString(R.string.vod_imp_second_down_count, new Object[]{Integer.valueOf(countDownSecond)}));
        }
    }

    private void initCountDownTimer() {
        // A new timer is built for each countdown toast, so its length follows the current
        // duration. Any previous timer is stopped first.
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
            this.mCountDownTimer = null;
        }
        // With a duration of zero or less no timer is built and mCountDownTimer stays null.
        if (this.mTipShowDuration > 0) {
            LogUtil.d(TAG, "initCountDownTimer mDismissMediaTime:", Integer.valueOf(this.mTipShowDuration));
            this.mCountDownTimer = new CountDownTimer((long) this.mTipShowDuration, 1000) {
                public void onTick(long millisUntilFinished) {
                    PlayHistoryToastHelper.this.updateCountDownTv(millisUntilFinished);
                    LogUtil.d(PlayHistoryToastHelper.TAG, "onTick millisUntilFinished:", Long.valueOf(millisUntilFinished));
                }

                // Only clears the flag; the operator is notified by the toast's dismiss listener,
                // not by the timer.
                public void onFinish() {
                    PlayHistoryToastHelper.this.mPushOKKeyTipsIsShow = false;
                }
            };
        }
    }

    /**
     * A toast already on screen is not cancelled. Its later dismissal finds no operator to notify,
     * because the operator is dropped here.
     */
    public void reset() {
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
            this.mCountDownTimer = null;
        }
        this.mSynchronizedOperator = null;
        this.mPushOKKeyTipsIsShow = false;
    }
}
