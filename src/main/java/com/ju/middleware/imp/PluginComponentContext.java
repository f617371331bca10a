/*
 * Base context for a plugin: it holds the plugin's Application and PackageInfo, both checked for
 * null when constructed. It delegates the current activity, top activity, service lookup and host
 * Application to the HostComponentContext singleton. It also gives subclasses timing helpers keyed
 * by the runtime class name.
 */
package com.ju.middleware.imp;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import com.ju.api.bean.TopActivityInfo;
import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;

public class PluginComponentContext implements IComponentContext {
    /**
     * Set to the runtime class name, so a subclass such as PlatComponentContext records timings
     * under its own label.
     */
    private String TAG;
    private Application mApplication;
    private PackageInfo mPackageInfo;


    public PluginComponentContext(Application application, PackageInfo packageInfo) {
        // Runs before any field is assigned; a null argument throws RuntimeException and no
        // context is built.
        checkParam(application, packageInfo);
        mApplication = application;
        mPackageInfo = packageInfo;

        TAG = getClass().getName();
    }

    /**
     * 获取packageInfo信息
     */
    @Override
    public PackageInfo getPackageInfo() {
        return mPackageInfo;
    }

    /**
     * 获取Application信息。
     */
    @Override
    public Application getApplication() {
        return mApplication;
    }

    /**
     * 获取当前Activity
     *
     * 谨慎使用
     */
    @Override
    public Activity getCurrentActivity() {
        return HostComponentContext.getInstance().getCurrentActivity();
    }

    /**
     * 获取顶层的Activity
     *
     * 谨慎使用
     */
    @Override
    @Deprecated
    public TopActivityInfo getTopActivity() {
        return HostComponentContext.getInstance().getTopActivity();
    }

    /**
     * 根据Class获取对应的Service
     */
    @Override
    public <T> T getService(Class<T> clazz) {
        // Delegates to the host singleton, not to a factory table held by this object.
        return HostComponentContext.getInstance().getService(clazz);
    }

    /**
     * 获取宿主原始的application
     *
     * 谨慎使用
     */
    @Override
    public android.app.Application getHostApplication() {
        return HostComponentContext.getInstance().getApplication();
    }

    /**
     * Both timing helpers use TAG, so the tags and the print for one context share a label.
     */
    protected final void tagDurationForDebug(String tag) {
        TimeConsumingAnalysisHelperV2.DebugAnalysis.tag(this.TAG, tag);
    }

    protected final void printDurationForDebug() {
        TimeConsumingAnalysisHelperV2.DebugAnalysis.print(this.TAG);
    }

    private final void checkParam(Application application, PackageInfo packageInfo){
        if(application == null){
            throw new RuntimeException("application is null");
        }

        if(packageInfo == null){
            throw new RuntimeException("packageInfo is null");
        }
    }

}
