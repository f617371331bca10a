/*
 * Per-activity handle that launches activities for a result through an IFragmentProxy and follows
 * the proxy fragment's lifecycle as a listener, unregistering itself on destroy.
 */
package com.ju.component.member.base.activityresult.manager;

import android.content.Context;
import android.content.Intent;

import com.ju.component.member.base.activityresult.interfaces.IFragmentProxy;
import com.ju.component.member.base.activityresult.interfaces.Lifecycle;
import com.ju.component.member.base.activityresult.interfaces.LifecycleListener;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.router.JuUriRequest;

public class RequestManager implements LifecycleListener {
    private static final String TAG = "ARH-RequestManager";
    
    protected final Context mContext;

    /**
     * Kept so onDestroy can unregister; the ActivityFragmentLifecycle the retriever passes in
     * holds this listener only weakly.
     */
    final Lifecycle mLifecycle;
    
    private IFragmentProxy mFragmentProxy;

    public RequestManager(Context context, Lifecycle lifecycle, IFragmentProxy fragmentProxy) {
        mLifecycle = lifecycle;
        mContext = context;
        this.mFragmentProxy = fragmentProxy;
        // Registering replays the lifecycle's current state, so one of the three callbacks below
        // runs before the constructor returns.
        lifecycle.addListener(this);
    }


    @Override
    public synchronized void onStart() {
        LogUtil.i(TAG, "onStart");
    }

    @Override
    public synchronized void onStop() {
        LogUtil.i(TAG, "onStop");
    }

    @Override
    public synchronized void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        if (mLifecycle != null) {
            // This removal runs while the lifecycle is iterating a snapshot, so the other
            // listeners are still notified.
            mLifecycle.removeListener(this);
        }
    }
    
    public void startActivity(Intent intent, int requestCode, IFragmentProxy.OnActivityResultListener resultListener) throws JuPlatException {
        // A missing proxy gives JuPlatException with code 0 instead of a NullPointerException; the
        // JuUriRequest overload below does the same.
        if (mFragmentProxy == null) {
            throw new JuPlatException(0, "mFragmentProxy is null.");
        }

        this.mFragmentProxy.startActivityForResult(intent, requestCode, resultListener);
    }

    public void startActivity(JuUriRequest request, int requestCode, IFragmentProxy.OnActivityResultListener listener) throws JuPlatException {
        if (mFragmentProxy == null) {
            throw new JuPlatException(0, "mFragmentProxy is null.");
        }

        this.mFragmentProxy.startActivityForResult(request, requestCode, listener);
    }
}
