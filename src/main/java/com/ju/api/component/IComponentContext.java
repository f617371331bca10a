package com.ju.api.component;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import com.ju.api.bean.TopActivityInfo;

/**
 * 组件上下文: 组件通过它拿到所在的 Application、包信息、当前 Activity 和平台服务。
 */
public interface IComponentContext {

    /**
     * 获取packageInfo信息
     */
    PackageInfo getPackageInfo();

    /**
     * 获取Application信息
     */
    Application getApplication();

    /**
     * 获取当前Activity, 谨慎使用
     */
    Activity getCurrentActivity();

    /**
     * 获取顶层的Activity, 谨慎使用
     */
    @Deprecated
    TopActivityInfo getTopActivity();

    /**
     * 根据Class获取对应的Service
     */
    <T> T getService(Class<T> clazz);

    /**
     * 获取宿主原始的application, 谨慎使用
     */
    Application getHostApplication();
}
