package com.ju.component.widget.api;

import android.view.View;

/**
 * Lets the host decide focus moves out of the Widget search item.
 */
public interface ISearchFocusInterceptor {
    /**
     * 对搜索框焦点进行处理
     *
     * @param self      焦点的来源View
     * @param focused   当前焦点项View
     * @param direction 焦点移动方向
     * @return 是否拦截。true为拦截
     */
    boolean onIntercept(View self, View focused, int direction);
}
