package com.ju.component.common.columnalbum.ui.widget;

import android.content.Context;
import android.view.View;

import com.ju.sysonline.topic.entity.TopicInfo;

import java.util.List;

/**
 * description ： presenter层与fragment有关联的接口都放在这个接口下
 */
public interface IJuCommonListener {
    /**
     * 显示加载布局
     */
    void showLoadingView();

    /**
     * 获取当前fragment的context
     *
     * @return 当前fragment的context
     */
    Context getFragmentContext();

    /**
     * 隐藏加载布局
     */
    void dismissLoadingView();

    /**
     * 设置vertical grid view是否可以滑动
     *
     * @param scrollable 是否可以滑动
     */
    void setScrollable(boolean scrollable);

    /**
     * Receives the list from onGetColumnAlbumSuccess unchanged.
     */
    void onLoadWidgetSuccess(List<Object> list);

    /**
     * The isMainWidget flag tells the fragment whether the failure came from the main widget.
     */
    void onLoadWidgetFail(boolean isMainWidget, int errorCode, String msg);

    void scrollToTop();

    /**
     * Called only for the main widget, and always just before onLoadWidgetSuccess.
     */
    void onMainItemLoadComplete();

    /**
     * 设置表格列表的header title
     *
     * @param title 标题
     */
    void setVerticalGridViewDisplayTitle(String title);

    View getRootView();

    /**
     * 设置页面背景图
     *
     * @param url            背景图url
     * @param star           开始颜色值
     * @param end            结束颜色值
     * @param compositorMode 渐变类型
     */
    void setBackground(String url, String star, String end, String compositorMode);

    /**
     * 加载显示大背景
     */
    void showBackground(String url, String type);

    /**
     * 遮罩展示和隐藏
     *
     * @param isVisible 是否可见
     */
    void refreshMaskView(boolean isVisible);


    /**
     * 设置是否展示背景图
     *
     * @param isBackgroundEnabled         是否可以展示背景图
     * @param firstEnterBackgroundAnimate 是否可以第一次进入的时候展示背景图片的显示动画
     */
    void setBackgroundEnabled(boolean isBackgroundEnabled, boolean firstEnterBackgroundAnimate);

    /**
     * 是否展示第一次进入的动画
     */
    void setFirstEnterAnimate(boolean isShowFirstEnterAnim);

    /**
     * 设置列表的top margin距离
     *
     * @param top top margin距离
     */
    void setVerticalGridViewTopMargin(int top);

    /**
     * 设置入口信息
     */
    void setAddNavToHomeEntity(TopicInfo topicInfo);
}
