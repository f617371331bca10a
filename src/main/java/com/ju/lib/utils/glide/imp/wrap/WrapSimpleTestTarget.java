/*
 * Wraps a SimpleTestTarget as a Glide custom target and reports the end of each load to
 * GlideDisplayModeTest. This happens only when GlideTestTool allows display-cost handling. A ready
 * resource goes through remove, while failure, clearing, stop and destroy go through
 * removeDirectly; each of these hooks acts before delegating to the superclass. Start and
 * load-start only delegate. Every logged event passes through debugLogI, which prints only in
 * debug mode.
 */
package com.ju.lib.utils.glide.imp.wrap;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.glide.imp.test.GlideTestTool;
import com.ju.lib.utils.glide.imp.test.display.GlideDisplayModeTest;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.PerformAutoTestManager;

public class WrapSimpleTestTarget<R> extends AbsWrapCustomTarget<R> {

    private static final String TAG = "WrapSimpleTestTarget";

    protected SimpleTestTarget mSimpleTestTarget;

    public WrapSimpleTestTarget(SimpleTestTarget simpleTestTarget) {
        // SIZE_ORIGINAL for both sides asks Glide to load the resource at its own dimensions
        // rather than at a size taken from a view.
        this(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, simpleTestTarget);
        mSimpleTestTarget = simpleTestTarget;
    }

    public WrapSimpleTestTarget(int width, int height, SimpleTestTarget simpleTestTarget) {
        super(width, height, simpleTestTarget);
        mSimpleTestTarget = simpleTestTarget;
    }

    /**
     * Gives null when no SimpleTestTarget was supplied, so in that case the display test calls
     * below receive null as their view.
     */
    public View getTargetView() {
        return mSimpleTestTarget == null ? null : mSimpleTestTarget.getTargetView();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (GlideTestTool.canDisplayCostHandle()) {
            debugLogI(TAG, "onLoadFailed:", getTargetView());
            GlideDisplayModeTest.getInstance().removeDirectly(getTargetView());
        }
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(R resource, Transition<? super R> transition) {
        if (GlideTestTool.canDisplayCostHandle()) {
            debugLogI(TAG, "onResourceReady:", getTargetView());
            GlideDisplayModeTest.getInstance().remove(getTargetView());
        }
        super.onResourceReady(resource, transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (GlideTestTool.canDisplayCostHandle()) {
            debugLogI(TAG, "onLoadCleared:", getTargetView());
            GlideDisplayModeTest.getInstance().removeDirectly(getTargetView());
        }
        super.onLoadCleared(placeholder);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        if (GlideTestTool.canDisplayCostHandle()) {
            debugLogI(TAG, "onStop:", getTargetView());
            GlideDisplayModeTest.getInstance().removeDirectly(getTargetView());
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (GlideTestTool.canDisplayCostHandle()) {
            debugLogI(TAG, "onDestroy:", getTargetView());
            GlideDisplayModeTest.getInstance().removeDirectly(getTargetView());
        }
        super.onDestroy();
    }

    /**
     * Forwards the varargs array to LogUtil.i only when PerformAutoTestManager reports debug mode,
     * so these lifecycle lines appear only in debug runs.
     */
    private void debugLogI(String tag, Object ...ars) {
        if (PerformAutoTestManager.getInstance().isDebug()) {
            LogUtil.i(tag, ars);
        }
    }
}
