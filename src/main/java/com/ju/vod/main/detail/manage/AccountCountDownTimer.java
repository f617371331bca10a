/*
 * Runs one 60-second countdown shared by every registered PlayerVipAdHeaderView. Each second it
 * pushes the remaining whole seconds into every view and marks it as counting down. When the
 * minute ends it hides the views and clears that mark. register ignores duplicates. startCountDown
 * builds the single CountDownTimer lazily and starts it only on request. release cancels and drops
 * the timer, resets the views and empties the list, so a later start builds a fresh timer.
 */
package com.ju.vod.main.detail.manage;

import android.os.CountDownTimer;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.main.detail.extension.detail.plugin.view.PlayerVipAdHeaderView;

import java.util.ArrayList;
import java.util.List;

public class AccountCountDownTimer {

    private static final String TAG = "AccountCountDownTimer";
    private static final long ACCOUNT_SHOW_DURATION = 60 * 1000;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private CountDownTimer mCountDownTimer;
    private final List<PlayerVipAdHeaderView> mViews = new ArrayList<>();

    public void register(PlayerVipAdHeaderView view) {
        if(!mViews.contains(view)){
            mViews.add(view);
        }
    }

    public void startCountDown(boolean start) {
        // With no registered views no timer is built, so register must come before the first call.
        if(mViews.size() == 0) {
            return;
        }
        // The timer is built once and reused across calls until release nulls it.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(ACCOUNT_SHOW_DURATION, COUNT_DOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division turns 59,400 ms left into 59. Under 1000 ms it gives 0,
                    // which the next check skips, so views never show zero before onFinish.
                    int count = (int) (millisUntilFinished / COUNT_DOWN_INTERVAL);
                    LogUtil.d(TAG, "onTick count:", count);
                    if (count <= 0) {
                        return;
                    }
                    for(PlayerVipAdHeaderView view : mViews){
                        view.updateRestrictCount(count);
                        view.setIsAccountCountDown(true);
                    }
                }

                @Override
                public void onFinish() {
                    LogUtil.i(TAG, "onFinish hide account tip:");
                    for(PlayerVipAdHeaderView view : mViews){
                        view.setVisibility(View.GONE);
                        view.setIsAccountCountDown(false);
                    }
                }
            };
        }
        // Passing false only makes sure the timer exists, without running it.
        if (start) {
            mCountDownTimer.start();
        }
    }

    public void unRegister(PlayerVipAdHeaderView view) {
        mViews.remove(view);
    }

    public void release(){
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        for(PlayerVipAdHeaderView view : mViews){
            view.setIsAccountCountDown(false);
        }
        mViews.clear();
    }
}
