/*
 * Base for activity proxies: it keeps the activity and host component context handed over by the
 * exported activity. It gives an empty body to every lifecycle callback, so subclasses override
 * only the ones they use.
 */
package com.ju.middleware.exported.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;

public abstract class AbsActivityProxy implements IActivityProxy {

    private Activity mActivity = null;
    private IComponentContext mHostComponentContext = null;

    /**
     * Set once: after a non-null context is stored, further calls are ignored, while a null
     * argument leaves the slot open.
     */
    public void setHostComponent(final IComponentContext context) {
        if (mHostComponentContext != null) {
            return;
        }
        mHostComponentContext = context;
    }

    public IComponentContext getHostComponent() {
        return mHostComponentContext;
    }

    /**
     * Same set-once rule as setHostComponent; the exported activity calls this when it first
     * obtains a proxy.
     */
    public void setActivity(final Activity activity) {
        if (mActivity != null) {
            return;
        }
        mActivity = activity;
        LogUtil.i(getClass().getSimpleName(), "setActivity(), mActivity = ", mActivity);
    }

    public Activity getActivity() {
        return mActivity;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }


}
