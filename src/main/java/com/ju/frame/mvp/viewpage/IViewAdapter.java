package com.ju.frame.mvp.viewpage;

import android.view.View;

import com.ju.lib.utils.base.JuPlatException;

/**
 * ContentViewPage calls these methods only when its adapter implements this interface.
 */
public interface IViewAdapter<T> {
    void setCacheMode(int mode);

    void onWillSetAdapter();//该函数一定要在 在setAdapter前调用

    void preLoadViews(int count);//预先创建并缓存前 count 个 View，count 为负数时全部加载

    //需要保证传入的参数，即目标View已经是可见的
    /**
     *@param obj   T 泛型
     */
    void setCurrentViewParameter(Object obj) throws JuPlatException;

    View getItem(int position);//默认不要缓存，若需要缓存，则在该方法中实现

    void preProcessOnWillChanged();//切换前，对当前可见的View做预先处理， 至少是onWillInvisible()，在setCurrentItem之前调用

    void onDetachFromWindow();
}
