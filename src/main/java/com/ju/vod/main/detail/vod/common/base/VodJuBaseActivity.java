/*
 * Base for detail activities built on FocusEdgeShakeActivity, so their inflated layouts get
 * edge-shake tagging, and the number alive at once is capped. A static FIFO queue shared by this
 * class and its subclasses holds registered instances. recordContentDetailActivityCreate finishes
 * the oldest one when the queue is full and then adds this activity. finish and onCustomDestroy
 * remove it again. The cap is 4, or 1 after onCustomCreate on low-memory devices or when isMSD848A
 * is true.
 */
package com.ju.vod.main.detail.vod.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.device.ability.DeviceAbility;
import com.ju.vod.main.detail.extension.detail.manager.SmartImageManager;
import com.ju.vod.main.detail.vod.common.focusedgeshake.FocusEdgeShakeActivity;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.VodUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.LinkedList;
import java.util.Queue;

public class VodJuBaseActivity extends FocusEdgeShakeActivity {

    private static final String TAG = VodJuBaseActivity.class.getSimpleName();

    /**
     * One queue per class because it is static; it is distinct from SportBaseActivity's field of
     * the same name.
     */
    private static Queue<Activity> sJuDetailActivities = new LinkedList<>();

    /**
     * Not final: after any instance sets it to 1, all instances created later use 1 too.
     */
    private static int MAX_ACTIVITY_NUMBER = 4;

    public int getJuDetailActivitySize(){
        return sJuDetailActivities.size();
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
     * Example: cap 4 and four queued; this call polls the oldest, finishes it, and then appends
     * this, keeping four. The call does not check whether this activity is already queued.
     */
    protected void recordContentDetailActivityCreate(){
        if(sJuDetailActivities.size() >= MAX_ACTIVITY_NUMBER){
            Activity detail = sJuDetailActivities.poll();
            if (detail != null) {
                // Finishing the evicted activity goes through its finish override, which finds
                // nothing left to remove.
                detail.finish();
            }
        }
        sJuDetailActivities.add(this);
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
        super.onPause();
        // The image manager is reset after super.onPause, as in SportBaseActivity.
        SmartImageManager.getInstance().reset();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        if(sJuDetailActivities.contains(this)){
            sJuDetailActivities.remove(this);
        }
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        // Also removed on destroy, so an activity the system destroys without finish still leaves
        // the queue.
        if(sJuDetailActivities.contains(this)){
            sJuDetailActivities.remove(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        AOPInterceptor.dKey(this, event);
        // The tracing interceptor gets the event first; only super decides whether it is consumed.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
