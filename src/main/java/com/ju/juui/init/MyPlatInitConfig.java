/*
 * Concrete platform init config that turns on launcher activity hooking by returning a data source
 * backed by a boolean field initialised to true.
 */
package com.ju.juui.init;

import android.app.Application;
import android.os.IBinder;

import com.ju.lib.utils.base.delegate.IDataSource;

public class MyPlatInitConfig extends AbsMyPlatInitConfig {

    private boolean mHasHookClass = true;

    public MyPlatInitConfig(String variant, String buildType, Application application, IBinder dependency) {
        super(application, dependency, buildType, variant);
    }

    /**
     * 是否hock 入口Activity true开启;false 不开启
     */
    @Override
    protected IDataSource<Boolean> createLauncherActivityHooked() {
        return new IDataSource<Boolean>() {
            @Override
            public Boolean getData() {
                // Read on every getData call rather than captured, so callers after construction
                // see true. A call made during the superclass constructor would still see false,
                // because the field initializer has not run yet.
                return mHasHookClass;
            }
        };
    }
}
