/*
 * Base Application that hands each lifecycle step to an ApplicationProxy, calling it just before
 * and just after the framework's own attachBaseContext and onCreate. The proxy gets the build
 * parameters and the host init bean through two data sources backed by this class, so subclasses
 * supply both through getBuildParam and createInitBean.
 */
package com.ju.middleware.app;

import android.app.Application;
import android.content.Context;

import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.middleware.app.init.IApplicationExt;
import com.ju.middleware.app.init.IBuildParam;
import com.ju.middleware.app.init.IHostInitBean;

public abstract class AbsApplication extends Application implements IApplicationExt{
    private static final String TAG = "AbsPluginModeApplication";

    private ApplicationProxy mApplicationProxy = new ApplicationProxy(new IDataSource<IBuildParam>() {
        @Override
        public IBuildParam getData() {
            return mBuildParam;
        }
    }, new IDataSource<IHostInitBean>() {
        @Override
        public IHostInitBean getData() {
            // Builds a new init bean on each request; the proxy asks once, in
            // onCreateAfterSuperCall.
            return createInitBean(AbsApplication.this);
        }
    });

    private IBuildParam mBuildParam;

    @Override
    protected void attachBaseContext(Context base) {
        mApplicationProxy.attachBaseContextBeforeSuperCall(base);
        // Set after the proxy's pre-super step and before onCreate, so the first data source above
        // already returns it when the proxy reads it.
        mBuildParam = getBuildParam();
        super.attachBaseContext(base);
        mApplicationProxy.attachBaseContextAfterSuperCall(base);
    }

    @Override
    public void onCreate() {
        mApplicationProxy.onCreateBeforeSuperCall(this);
        super.onCreate();
        mApplicationProxy.onCreateAfterSuperCall(this);
    }
}
