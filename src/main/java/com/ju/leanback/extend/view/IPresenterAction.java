package com.ju.leanback.extend.view;

/**
 * Presnter拓展接口
 */
public interface IPresenterAction {

    /**
     * 加载信息
     */
    void load();


    /**
     * 预加载信息
     */
    void preload();


    /**
     * 释放资源，可以清除预加载Bitmap内容，停止动画等
     */
    void releaseRes();
}
