/*
 * Runs one shared 60-second countdown with 1-second ticks, pushing the remaining seconds to every
 * registered PlayerAccountTipView and then notifying an optional TimerListener. The Android timer
 * is created lazily by the first startCountDown call made while at least one view is registered.
 * isCountDown turns true at the first tick with a positive count and false again on finish or
 * cancel.
 */
package com.ju.vod.component.playtip.account;

import android.os.CountDownTimer;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TipCountDownTimer {

    private static final String TAG = "TipCountDownTimer";
    private static final long COUNT_DOWN_INTERVAL = 1 * 1000L;//每次倒计时的间隔
    private static final long ACCOUNT_SHOW_DURATION = 60 * 1000L; //提示显示时长
    private CountDownTimer mCountDownTimer;
    private boolean isCountDown = false;
    /**
     * register skips a view already in the list, so each view receives one update per tick.
     */
    private final List<PlayerAccountTipView> mViews = new ArrayList<>();
    private TimerListener mTimerListener;

    public void register(PlayerAccountTipView view){
        if (!mViews.contains(view)) {
            mViews.add(view);
        }
    }

    public void setTimerListener(TimerListener listener){
        mTimerListener = listener;
    }

    public boolean isCountDown(){
        return isCountDown;
    }

    /**
     * Passing false only builds the timer without starting it; with no views registered nothing is
     * built at all.
     */
    public void startCountDown(boolean start) {
        if (mViews.size() == 0){
            return;
        }
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(ACCOUNT_SHOW_DURATION, COUNT_DOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //回调的参数是剩余时间的毫秒
                    int count = (int) (millisUntilFinished / 1000);
                    LogUtil.d(TAG, "onTick count:", count);
                    if (count <= 0){
                        //剩余不足1秒时不刷新
                        return;
                    }
                    isCountDown = true;
                    for (PlayerAccountTipView view : mViews) {
                        view.updateRestrictCount(count);
                    }
                    //回调通知
                    if (mTimerListener != null){
                        mTimerListener.onTick();
                    }
                }

                @Override
                public void onFinish() {
                    // After a full 60 seconds the listener is told to end the countdown; views are
                    // not updated here.
                    isCountDown = false;
                    LogUtil.i(TAG, "onFinish hide account tip:");
                    if (mTimerListener != null){
                        mTimerListener.onCountDownFinish();
                    }
                }
            };
        }

        if (start){
            mCountDownTimer.start();
        }
    }

    public void unRegister(PlayerAccountTipView view){
        mViews.remove(view);
    }

    /**
     * The timer is cancelled before the list is cleared, so no later tick reaches a released view.
     */
    public void release(){
        cancel();
        mViews.clear();
    }

    public void cancel() {
        // If startCountDown never built a timer, cancel does nothing.
        if (mCountDownTimer != null) {
            isCountDown = false;
            mCountDownTimer.cancel();
        }
    }

    public interface TimerListener{
        void onTick();

        void onCountDownFinish();
    }
}
