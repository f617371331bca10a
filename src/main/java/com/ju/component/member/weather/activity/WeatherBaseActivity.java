/*
 * Caps how many weather screens stay open at once by keeping every registered instance in one
 * static FIFO queue shared by all subclasses. A subclass registers itself by calling
 * recordWeatherActivityCreate; if the queue already holds MAX_ACTIVITY_NUMBER entries, the oldest
 * one is removed and finished before the new one is added. An instance leaves the queue when it
 * finishes or is destroyed, so the queue holds only live screens. Key events and window focus
 * changes are also passed to the Matrix tracing hooks.
 */
package com.ju.component.member.weather.activity;

import android.app.Activity;
import android.view.KeyEvent;

import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.LinkedList;
import java.util.Queue;

public class WeatherBaseActivity extends MemberBaseActivity {
    private static final String TAG = "juui7-WeatherBaseActivity";

    private static int MAX_ACTIVITY_NUMBER = 1;
    /**
     * Static, so the queue outlives any one activity and is shared by every subclass; the head is
     * always the oldest registered screen.
     */
    private static Queue<Activity> sWeatherActivities = new LinkedList<>();

    public int getActivitySize(){
        return sWeatherActivities.size();
    }

    protected void recordWeatherActivityCreate() {
        int size = sWeatherActivities.size();
        LogUtil.i(TAG, "recordWeatherActivityCreate, size:", size);
        // With the limit at 1, a second screen finishes the first, so only the newest stays open.
        if (size >= MAX_ACTIVITY_NUMBER) {
            final Activity activity = sWeatherActivities.poll();
            if (activity != null) {
                activity.finish();
            }
        }
        sWeatherActivities.add(this);
    }

    @Override
    public void finish() {
        super.finish();
        LogUtil.i(TAG, "finish activity = " + this.getClass().getName() + ", hashcode: " + hashCode());
        if (sWeatherActivities.contains(this)) {
            sWeatherActivities.remove(this);
        }
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        LogUtil.i(TAG, "onDestroy activity = " + this.getClass().getName() + ", hashcode: " + hashCode());
        if (sWeatherActivities.contains(this)) {
            sWeatherActivities.remove(this);
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
