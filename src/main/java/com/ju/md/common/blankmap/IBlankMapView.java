package com.ju.md.common.blankmap;

import android.app.Activity;

/**
 * Blurred side-image placeholder. setImageResource may be skipped until resetData is called.
 */
public interface IBlankMapView {

    /**
     * 显示placeholder
     *
     * @param width
     */
    void showBlankMapWidth(int width);

    /**
     * 重置数据
     */
    void resetData();


    /**
     * 设置图片
     *
     * @param imageUrl
     * @param activity
     */
    void setImageResource(String imageUrl, Activity activity);

    /**
     * 隐藏view
     */
    void hideView();

    /**
     * 显示view
     */
    void showView();
}
