package com.ju.vod.main.detail.widget;

import android.content.Intent;

/****
 * 基类presenter
 */
public interface IWidgetPresenter {
    /**
     * 初始化
     */
    void initialize();
    /**
     * 销毁方法
     */
    void destroy();
    /**
     * activity result callback方法
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
