package com.ju.component.common.membership;

import android.content.Context;

import com.ju.api.component.IComponentContext;
import com.ju.component.common.CommonApiImp;
import com.ju.middleware.imp.component.ComponentEnvHolder;

/**
 * App type of the common component, derived from the package name, and the component context its
 * pages take platform services from.
 */
public class BuildConfigRepository {
    private static final String JUUI_PACKAGE_NAME = "com.fenmevik.tv.vod";

    private static volatile BuildConfigRepository sInstance;

    private final boolean mIsJuui;

    /**
     * Singleton. The first caller's context fixes the app type for the life of the process.
     */
    public static BuildConfigRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BuildConfigRepository.class) {
                if (sInstance == null) {
                    sInstance = new BuildConfigRepository(context);
                }
            }
        }
        return sInstance;
    }

    private BuildConfigRepository(Context context) {
        mIsJuui = JUUI_PACKAGE_NAME.equals(context.getPackageName());
    }

    /**
     * The common component's context; null while the component has no env holder.
     */
    public IComponentContext getComponentContext() {
        ComponentEnvHolder<?> envHolder = CommonApiImp.getsEnvHolder();
        return envHolder == null ? null : envHolder.getComponentContext();
    }

    public boolean isJuui() {
        return mIsJuui;
    }

    /**
     * Every package other than the JUUI one is the YuanXian app.
     */
    public boolean isYuanXian() {
        return !mIsJuui;
    }
}
