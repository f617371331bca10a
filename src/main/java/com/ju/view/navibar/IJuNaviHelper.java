package com.ju.view.navibar;

import android.graphics.drawable.BitmapDrawable;

/**
 * JuNaviBar之图片预加载辅助接口
 */
public interface IJuNaviHelper {

    /**
     * 缓存图片
     * @param key
     * @param bitmapDrawable
     */
    public void addCache(String key, BitmapDrawable bitmapDrawable);

    /**
     * 获取缓存图片
     * @param key
     * @return
     */
    public BitmapDrawable getCache(String key);

    /**
     * 判断是否已缓存
     * @param key
     * @return
     */
    public boolean containedCache(String key);

}
