/*
 * Base for detail activities with a presenter type that limits how many of them stay alive at
 * once. A static FIFO queue is shared by every instance of this class and its subclasses.
 * recordContentDetailActivityCreate adds this activity to the queue and, when the queue is full,
 * first finishes the oldest entry. finish and onCustomDestroy take the activity back out. The
 * limit starts at 4 and drops to 1 in onCustomCreate on low-memory devices or when isMSD848A is
 * true. Instance state is neither saved nor restored.
 */
package com.ju.vod.main.detail.vod.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.device.ability.DeviceAbility;
import com.ju.uibase.base.IPresenter;
import com.ju.vod.main.detail.extension.detail.manager.SmartImageManager;
import com.ju.vod.main.detail.vod.common.focusedgeshake.SportFocusEdgeShakeActivity;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.VodUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.LinkedList;
import java.util.Queue;

public class SportBaseActivity<T extends IPresenter> extends SportFocusEdgeShakeActivity<T> {

    private static final String TAG = SportBaseActivity.class.getSimpleName();

    /**
     * Static, so it is one queue per class, and the oldest registered activity sits at the head;
     * VodJuBaseActivity keeps a separate queue with the same name.
     */
    private static Queue<Activity> sJuDetailActivities = new LinkedList<>();

    /**
     * Static and not final: once any instance lowers it to 1, every later instance in the process
     * uses 1.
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
            // The lowered limit only takes effect for activities that register after this point.
            MAX_ACTIVITY_NUMBER = 1;
        }
    }

    /**
     * Call after onCustomCreate so the limit is already set. Example: limit 4 with four queued; a
     * fifth call polls and finishes the oldest, then adds this one, leaving four. At most one
     * entry is evicted per call, and nothing checks for an existing entry, so each call adds one
     * more.
     */
    protected void recordContentDetailActivityCreate(){
        if(sJuDetailActivities.size() >= MAX_ACTIVITY_NUMBER){
            Activity detail = sJuDetailActivities.poll();
            if (detail != null) {
                // If the evicted activity is one of this class, its own finish override finds it
                // already polled and removes nothing.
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
        // Runs after super.onPause, unlike VodBaseActivity, which resets before.
        SmartImageManager.getInstance().reset();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Both finish and onCustomDestroy remove the entry, so the activity leaves the queue on
        // whichever comes first, including a destroy without finish.
        if(sJuDetailActivities.contains(this)){
            sJuDetailActivities.remove(this);
        }
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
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
        // The key event is reported to the trace interceptor first; the dispatch result still
        // comes only from super.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
