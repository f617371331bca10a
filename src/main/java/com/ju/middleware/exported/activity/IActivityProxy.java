package com.ju.middleware.exported.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ju.api.component.IComponentContext;

/**
 * Activity代理类接口
 */
public interface IActivityProxy {

    /**
     * 设置当前Activity
     *
     * @param activity 当前Activity
     */
    void setActivity(Activity activity);

    /**
     * 获取当前Activity
     *
     * @return Activity 当前Activity
     */
    Activity getActivity();

    /**
     * 设置宿主
     *
     * @param host 宿主
     */
    void setHostComponent(IComponentContext host);

    /**
     * 获取当前Activity的宿主
     *
     * @return 当前Activity的宿主
     */
    IComponentContext getHostComponent();

    /**
     * 宿主回调当前Activity的onCreate()
     *
     * @param savedInstanceState savedInstanceState
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * 宿主回调当前Activity的onStart()
     */
    void onStart();

    /**
     * 宿主回调当前Activity的onResume()
     */
    void onResume();

    /**
     * 宿主回调当前Activity的onPause()
     */
    void onPause();

    /**
     * 宿主回调当前Activity的onStop()
     */
    void onStop();

    /**
     * 宿主回调当前Activity的onDestroy()
     */
    void onDestroy();


    /**
     * 宿主回调当前Activity的onBackPressed()
     */
    void onBackPressed();

    /**
     * 宿主回调当前Activity的onNewIntent()
     *
     * @param intent intent
     */
    void onNewIntent(Intent intent);

    /**
     * 宿主回调当前Activity的onActivityResult
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 宿主回调当前Activity的onWindowFocusChanged
     *
     * @param hasFocus 是否获得焦点
     */
    void onWindowFocusChanged(boolean hasFocus);

    /**
     * 宿主回调当前Activity的onAttachedToWindow
     */
    void onAttachedToWindow();

    /**
     * 宿主回调当前Activity的onDetachedFromWindow
     */
    void onDetachedFromWindow();
}
