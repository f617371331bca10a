/*
 * Platform Activity that forwards its lifecycle, window, result, back and new-intent callbacks to
 * an IActivityProxy supplied by the subclass's data source. Each callback runs the superclass
 * first, then fetches the proxy through getProxy, which caches it and binds this activity to it.
 * When no proxy is available the call is dropped. A missing proxy also triggers the dex preload
 * check, which starts the preload activity while the sticky OdexStateEvent is in state 0. Focus
 * changes and key dispatch are also reported to Matrix trace hooks.
 */
package com.ju.middleware.exported.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.OdexStateEvent;
import com.ju.middleware.app.multidex.PreLoadDexHelper;
import com.ju.middleware.diff.exported.activity.AbsExportedActivityDiff;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public abstract class AbsExportedActivity extends Activity {

    public static final String TAG = "AbsExportedActivity";
    private IActivityProxy mProxy;

    protected abstract IDataSource<IActivityProxy> getProxySource();
    protected abstract IComponentContext getHostComponentContext();

    /**
     * Lazy and cached: only the first non-null result is bound with setActivity. While the source
     * yields null, every lifecycle callback asks the source again and repeats the stack-trace log
     * and the dex preload check.
     */
    private IActivityProxy getProxy() {
        if (null != mProxy) {
            return mProxy;
        }
        IDataSource<IActivityProxy> source = getProxySource();
        if (null == source) {
            LogUtil.e(TAG, "getProxy(), source is null");
        } else {
            mProxy = source.getData();
        }
        if (null == mProxy) {
            printException("mProxy is null");
            checkOdexState();
        } else {
            mProxy.setActivity(this);
        }
        return mProxy;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When AbsExportedActivityDiff.onCreate returns true, the proxy is neither created nor
        // given its host context here, though later callbacks still call getProxy.
        if (AbsExportedActivityDiff.onCreate(this)) {
            return;
        }
        proxyOnCreate(savedInstanceState);
    }

    protected void proxyOnCreate(Bundle savedInstanceState) {
        final IActivityProxy proxy = getProxy();
        if (proxy == null) {
            return;
        }
        // The host context is set before proxy.onCreate so getHostComponent already returns it
        // inside that call.
        proxy.setHostComponent(getHostComponentContext());
        proxy.onCreate(savedInstanceState);
    }

    protected void onStart() {
        super.onStart();
        final IActivityProxy proxy = getProxy();
        if (proxy == null) {
            return;
        }
        proxy.onStart();
    }

    protected void onResume() {
        super.onResume();
        final IActivityProxy proxy = getProxy();
        if (proxy == null) {
            return;
        }
        proxy.onResume();
    }

    protected void onPause() {
        super.onPause();
        final IActivityProxy proxy = getProxy();
        if (proxy == null) {
            return;
        }
        proxy.onPause();
    }

    protected void onStop() {
        super.onStop();
        final IActivityProxy proxy = getProxy();
        if (proxy == null) {
            return;
        }
        proxy.onStop();
    }

    protected void onDestroy() {
        super.onDestroy();
        final IActivityProxy proxy = getProxy();
        if (proxy == null) {
            return;
        }
        proxy.onDestroy();
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final IActivityProxy proxy = getProxy();
        if (proxy == null) {
            return;
        }
        proxy.onAttachedToWindow();
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final IActivityProxy proxy = getProxy();
        if (proxy == null) {
            return;
        }
        proxy.onDetachedFromWindow();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        final IActivityProxy proxy = getProxy();
        if (proxy == null) {
            return;
        }
        proxy.onWindowFocusChanged(hasFocus);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final IActivityProxy proxy = getProxy();
        if (proxy == null) {
            return;
        }
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        // The platform's default onBackPressed finishes the activity, and the proxy is notified
        // only after it.
        super.onBackPressed();
        final IActivityProxy proxy = getProxy();
        if (proxy == null) {
            return;
        }
        proxy.onBackPressed();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final IActivityProxy proxy = getProxy();
        if (proxy == null) {
            return;
        }
        proxy.onNewIntent(intent);
    }

    private void checkOdexState() {
        if (!isOdexRunning()) {
            return;
        }
        startPreLoadDexActivity();
    }

    /**
     * Reads the sticky OdexStateEvent: state 0 counts as running, while a null host context or no
     * event counts as not running.
     */
    private boolean isOdexRunning() {
        if (null == getHostComponentContext()) {
            return false;
        }
        OdexStateEvent event = getHostComponentContext()
                .getService(IEventDistributionService.class)
                .getStickEvent(OdexStateEvent.class);
        if (null == event) {
            return false;
        }
        int state = event.getState();
        LogUtil.d(TAG, "isOdexRunning :", state);
        return state == 0;
    }

    /**
     * Subclasses can override how the preload activity is launched; without a host context this
     * only prints a stack trace.
     */
    protected void startPreLoadDexActivity() {
        LogUtil.i(TAG, "start PreLoadDexActivity");
        if (null == getHostComponentContext()) {
            printException("null == getHostComponentContext()");
            return;
        }
        PreLoadDexHelper.getsInstance().startPreloadDexActivityWhenReleasePlugin(
                getHostComponentContext().getHostApplication());
    }

    private void printException(String msg) {
        new Exception(msg).printStackTrace();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events go to the trace interceptor before normal dispatch; the return value comes
        // from the superclass alone.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }
}
