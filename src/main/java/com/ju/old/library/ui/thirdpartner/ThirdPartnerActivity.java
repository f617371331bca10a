/*
 * An exported activity whose behavior comes from the proxy that ProxyHelper holds under the
 * ThirdPartnerActivity name, with the host component context taken from ApplicationProxy. It also
 * reports key events and window focus changes to the AOPInterceptor and AppMethodBeatProxy trace
 * hooks.
 */
package com.ju.old.library.ui.thirdpartner;

import android.view.KeyEvent;

import com.ju.api.component.IComponentContext;
import com.ju.juui.exported.ProxyHelper;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.middleware.app.ApplicationProxy;
import com.ju.middleware.exported.activity.AbsExportedActivity;
import com.ju.middleware.exported.activity.IActivityProxy;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class ThirdPartnerActivity extends AbsExportedActivity {
    @Override
    protected IComponentContext getHostComponentContext() {
        return ApplicationProxy.getsComponentContext();
    }

    @Override
    protected IDataSource<IActivityProxy> getProxySource() {
        return ProxyHelper.getsInstance().getProxy(ProxyHelper.Name.ThirdPartnerActivity);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The event is reported before normal dispatch, so the hook sees it whether or not a
        // handler consumes it.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
