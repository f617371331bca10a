/*
 * Base for content detail activities on LauncherBaseActivity that limits how many stay alive at
 * once through a static FIFO queue. recordContentDetailActivityCreate registers this activity and,
 * when the limit is reached, first finishes the oldest one. finish and onCustomDestroy remove the
 * activity again. The limit is 4 and drops to 1 in onCustomCreate on low-memory devices or when
 * isMSD848A is true. Instance state is neither saved nor restored, and SmartImageManager is reset
 * on every pause.
 */
package com.ju.vod.main.detail.vod.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.device.ability.DeviceAbility;
import com.ju.vod.common.detail.LauncherBaseActivity;
import com.ju.vod.main.detail.extension.detail.manager.SmartImageManager;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.VodUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.LinkedList;
import java.util.Queue;

public class VodBaseActivity extends LauncherBaseActivity {

    private static final String TAG = VodBaseActivity.class.getSimpleName();

    /**
     * Static, so it is shared by this class and its subclasses and is separate from the queues in
     * the other base activities; the head holds the oldest registration.
     */
    private static Queue<Activity> sContentDetailActivities = new LinkedList<>();

    /**
     * Static and mutable: once lowered to 1 by any instance, it stays 1 for the rest of the
     * process.
     */
    private static int MAX_ACTIVITY_NUMBER = 4;

    public int getContentActivitySize(){
        return sContentDetailActivities.size();
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        VodUtils.setTheme(this);
        if(DeviceAbility.INFO.isLowMemoryConfiguration() || ContentDetailUtils.isMSD848A()){
            MAX_ACTIVITY_NUMBER = 1;
        }
    }

    /**
     * Example: limit 1 with one queued activity; this call finishes that one and adds this,
     * leaving one. Only one entry is evicted per call, and repeated calls add this activity again
     * each time.
     */
    protected void recordContentDetailActivityCreate(){
        if(sContentDetailActivities.size() >= MAX_ACTIVITY_NUMBER){
            Activity detail =  sContentDetailActivities.poll();
            if (detail != null) {
                // The evicted activity's finish override, if it is of this class, no longer finds
                // it in the queue because poll already removed it.
                detail.finish();
            }
        }
        sContentDetailActivities.add(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Instance state is intentionally not restored.
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is intentionally not saved.
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Reset runs before super.onPause here, the reverse of the two other base activities.
        SmartImageManager.getInstance().reset();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Removing in both finish and onCustomDestroy keeps the queue from holding an activity the
        // system destroyed without finish.
        if(sContentDetailActivities.contains(this)){
            sContentDetailActivities.remove(this);
        }
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        if(sContentDetailActivities.contains(this)){
            sContentDetailActivities.remove(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        // The trace interceptor sees every key event before normal dispatch; the return value is
        // super's.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are forwarded to the method-beat tracer after the normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
