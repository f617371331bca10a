/*
 * Lets callers register and unregister ICustomScrollListener instances with a scrolling view.
 */
package com.ju.leanback.extend.view;

public interface IViewScrollManage {

    /**
     * 添加滚动监听器
     */
    void addOnCustomScrollListener(ICustomScrollListener listener);

    /**
     * 删除滚动监听器
     */
    void removeOnCustomScrollListener(ICustomScrollListener listener);

}
