/*
 * Base activity that stores a display timestamp at creation, logs each lifecycle callback with the
 * class name and hash code, and limits how many activities whose simple class name is
 * ContentDetailActivity stay open at once. A static queue shared by all instances keeps those
 * activities in creation order. Creating a third one finishes the oldest, and finish or destroy
 * takes an activity out of the queue. Window-focus changes and key events also go to the Matrix
 * tracing hooks. Saving and restoring of instance state is suppressed.
 */
package com.ju.component.common.membership.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.ju.component.common.membership.base.focusedgeshake.FocusEdgeShakeActivity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.LinkedList;
import java.util.Queue;

public class VodBaseActivity extends FocusEdgeShakeActivity {
    private static final String TAG = "VodBaseActivity";
    /**
     * Creation time in milliseconds from SystemTimeBean.Helper, kept as a decimal string.
     */
    public String mShowTs;

    /**
     * FIFO queue shared by every instance. After onCustomCreate it holds at most two entries. It
     * keeps strong references until finish or onCustomDestroy removes them.
     */
    private static Queue<Activity> sContentDetailActivities = new LinkedList<Activity>();

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        Log.i(TAG, "onCreate: activity = " + getClass().getName() + ", hashcode: " + hashCode());

        // The match is on the simple name only, so a class with that name in any package counts,
        // and subclasses with other names do not.
        if (this.getClass().getSimpleName().equals("ContentDetailActivity")) {
            LogUtil.i(TAG, "sContentDetailActivities.size() = " + sContentDetailActivities.size());

            if (sContentDetailActivities.size() < 2) {
                sContentDetailActivities.add(this);
            } else {
                // Example: with A and B queued, creating C polls A and finishes it. A is already
                // out of the queue, so its finish() removes nothing, and the queue becomes B, C.
                Activity currentActivity = sContentDetailActivities.poll();
                currentActivity.finish();

                sContentDetailActivities.add(this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent: activity = " + getClass().getName() + ", hashcode: " + hashCode());
    }

    // Intentionally empty: instance state is neither saved nor restored.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: activity = " + getClass().getName() + ", hashcode: " + this.hashCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: activity = " + getClass().getName() + ", hashcode: " + this.hashCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause activity = " + getClass().getName() + ", hashcode: " + this.hashCode());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop activity = " + getClass().getName() + ", hashcode: " + this.hashCode());
    }

    @Override
    public void finish() {
        super.finish();
        Log.i(TAG, "finish activity = " + getClass().getName() + ", hashcode: " + this.hashCode());
        // Removing the activity as soon as it finishes stops it from counting toward the limit of
        // two while it is still being torn down.
        if (sContentDetailActivities.contains(this)) {
            sContentDetailActivities.remove(this);
        }
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        Log.i(TAG, "onDestroy activity = " + getClass().getName() + ", hashcode: " + this.hashCode());
        // This also covers activities that are destroyed without this finish() being called.
        if (sContentDetailActivities.contains(this)) {
            sContentDetailActivities.remove(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i(TAG, "onDetachedFromWindow activity = " + getClass().getName() + ", hashcode: " + this.hashCode());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The interceptor sees each key before normal dispatch, including keys that a view later
        // consumes.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }



}
