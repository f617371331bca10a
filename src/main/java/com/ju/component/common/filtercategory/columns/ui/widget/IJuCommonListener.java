/*
 * Callback contract through which widgets drive their hosting column page: background, mask,
 * loading view, scrolling, and the results of widget loading.
 */
package com.ju.component.common.filtercategory.columns.ui.widget;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 粘合剂：widget联动通用接口，多利用与接口回调等操作
 */
public interface IJuCommonListener {

    // 得到根colVideo
    View getRootView();

    // 显示蒙版
    void refreshMaskView(boolean show);

    // 设置ViewPager View包括mColumnVideoGridView是否能滚动
    void setScrollable(boolean scrollable);

    // 返回到列表第一个Item
    void scrollToTop();

    // 显示背景图
    void showDetailBackground(String url);

    // 显示背景色
    void showDetailBackgroundColor(String color);

    //显示加载View
    void showLoadingView();

    //隐藏加载View
    void dismissLoadingView();

    void setVerticalGridViewTopMargin(int margin);
    /**
     * Success and failure both carry the clear flag; failure adds a code and a message.
     */
    void onLoadWidgetSuccess(Object obj, boolean clear);
    void onLoadWidgetFail(boolean clear, int code, String msg);

    //主推荐位加载完成
    void onMainItemLoadComplete();

    /**
     * Overload that delivers a whole list of widgets at once.
     */
    void onLoadWidgetSuccess(List<Object> widgetList);

    Context getFragmentContext();
}
