/*
 * A test-only custom target. Before passing each callback on to AbsWrapCustomTarget, it drops the
 * target's view from GlideDisplayModeTest whenever GlideTestTool.canDisplayCostHandle() allows it.
 * Successful loads use remove, while failures, clears, stop and destroy use removeDirectly. Start
 * callbacks pass straight through.
 */
package com.ju.lib.utils.glide.imp.wrap;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.transition.Transition;
import com.ju.lib.utils.glide.api.test.BaseTestTarget;
import com.ju.lib.utils.glide.imp.test.GlideTestTool;
import com.ju.lib.utils.glide.imp.test.display.GlideDisplayModeTest;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.PerformAutoTestManager;

/**
 * 框架内部使用的包装的Target
 */
public class WrapBaseTestTarget<R> extends AbsWrapCustomTarget<R> {
    private static final String TAG = "WrapBaseTestTarget";
    /**
     * This is the same object passed to super as the ICustomTarget, kept under its BaseTestTarget
     * type so that getTargetView can be reached.
     */
    private BaseTestTarget mBaseTestTarget;

    public WrapBaseTestTarget(BaseTestTarget target) {
        super(target);
        mBaseTestTarget = target;
    }

    /**
     * 得到显示的视图
     *
     * @return View
     */
    public View getTargetView() {
        // Returns null when no test target was given, and the GlideDisplayModeTest calls below
        // then receive null.
        if (mBaseTestTarget != null) {
            return mBaseTestTarget.getTargetView();
        } else {
            return null;
        }
    }

    @Override
    public void onResourceReady(R resource, Transition<? super R> transition) {
        // 移除Map
        if (GlideTestTool.canDisplayCostHandle()) {
            // The removal runs before the super call, so the entry is gone before the wrapped
            // target sees the resource, even when delivery is posted to the UI thread.
            debugLogI(TAG, "onResourceReady:", getTargetView());
            GlideDisplayModeTest.getInstance().remove(getTargetView());
        }
        // 回调
        super.onResourceReady(resource, transition);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // 移除Map
        if (GlideTestTool.canDisplayCostHandle()) {
            debugLogI(TAG, "onLoadFailed:", getTargetView());
            // Uses removeDirectly, unlike the remove call in onResourceReady.
            GlideDisplayModeTest.getInstance().removeDirectly(getTargetView());
        }
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // 移除Map
        if (GlideTestTool.canDisplayCostHandle()) {
            debugLogI(TAG, "onLoadCleared:", getTargetView());
            GlideDisplayModeTest.getInstance().removeDirectly(getTargetView());
        }
        super.onLoadCleared(placeholder);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        //回调
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onStart() {
        //回调
        super.onStart();
    }

    @Override
    public void onStop() {
        // 移除Map
        if (GlideTestTool.canDisplayCostHandle()) {
            debugLogI(TAG, "onStop:", getTargetView());
            // Stopping also ends the view's display tracking, and this happens before the wrapped
            // target is told.
            GlideDisplayModeTest.getInstance().removeDirectly(getTargetView());
        }
        //回调
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // 移除Map
        if (GlideTestTool.canDisplayCostHandle()) {
            debugLogI(TAG, "onDestroy:", getTargetView());
            GlideDisplayModeTest.getInstance().removeDirectly(getTargetView());
        }

        //回调
        super.onDestroy();
    }

    /**
     * 打印日志
     */
    private void debugLogI(String tag, Object... args) {
        // Logs only when PerformAutoTestManager reports debug mode; the args are handed to
        // LogUtil.i as given.
        if (PerformAutoTestManager.getInstance().isDebug()) {
            LogUtil.i(tag, args);
        }
    }
}
