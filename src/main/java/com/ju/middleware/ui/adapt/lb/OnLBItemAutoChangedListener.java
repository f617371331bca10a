package com.ju.middleware.ui.adapt.lb;

/**
 * <p>
 *  轮播条目自动切换
 */
public interface OnLBItemAutoChangedListener {

    /**
     * <p>
     *     条目自动切换
     */
    void onItemAutoChanged();

}
