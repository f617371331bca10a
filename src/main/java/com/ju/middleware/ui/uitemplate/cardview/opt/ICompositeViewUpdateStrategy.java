package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;

/**
 * Description：组合类View策略接口类
 */
public interface ICompositeViewUpdateStrategy {

    /**
     * 描述：組合類卡片布局view縱向遍歷尋找所需視圖
     * <p>
     * 约定: 当组合视图含有策略视图的时候（例：视图组内部包含了TextView，那么可以通过此方法通过id找出在布局中其对应的实例对象
     */
    void findStrategyViewTraversal(View rootView, int layer);

    /**
     * 描述：更新卡片内容显示
     *
     * @param showInfo 所依赖的实体bean
     */
    void updateView(final Context context, final View rootView, final IShowInfo showInfo);

    /**
     * 描述：更新卡片内容显示--用于特定需求的内容加载，例如当前卡片的为配合其他卡片共同展现效果时
     *
     * @param showInfo 所依赖的实体bean
     */
    void updateView(final Context context, final View rootView, final IShowInfo showInfo, View child);

    /**
     * 描述：当view attach到window是调用的回调操作
     */
    void attachToWindow();

    /**
     * 描述：当view detach到window是调用的回调操作
     */
    void detachFromWindow();

    /**
     * 当view复用时，解决加载图片错位问题（此处快速用小图加载，最后再用高清图加载）
     */
    void loadBgImmediate(Context context, IShowInfo showInfo);

    /**
     * 当view复用时，解决加载图片错位问题（此处快速用小图加载，最后再用高清图加载）
     */
    void loadBgImmediateSmallBg(Context context, IShowInfo showInfo);
    /**
     * 描述 当卡片被转入回收池时调用此方法
     * 约定：解绑操作鼓励用户将所有属性均回置为初始化值
     */
    void onUnbindViewHolder();

    /**
     * 约定：启动或恢复操作，如为设置左上方图片专用，卡片聚焦时显示，失去焦点时隐藏，该值默认不显示
     *
     * @param isFocus true-获取到焦点 false-失去焦点
     */
    void focusStateChanged(Context context, IShowInfo showInfo, boolean isFocus);

    /**
     * 约定：对于耗费资源的操作，例如控制一些视图层次，可用animator属性，在页面不可见时，可考虑将其关闭（具体动画停止），视频播放也应该停止--这里因为存在多窗口模式，所以一般可见状态表示窗口可见
     */
    void onInVisible();

    /**
     * 约定：对于资源取缓存值操作，例如百变卡片、视频背景等，同样启动或恢复动画--这里因为存在多窗口模式，所以一般可见状态表示窗口可见
     */
    void onVisible();

    /**
     * 约定：页面重新加载时，可在此方法调用后执行操作逻辑
     */
    void onPageReloaded();

    /**
     * 约定：页面释放时，可在此方法调用中取消坐标等操作逻辑
     */
    void onPageReleased();

    /**
     * 描述：释放卡片所占用的资源
     */
    void release();

    /**
     * 描述：是否为小卡片（卡片出现在侧边栏时）
     */
    void setIsSmallView(boolean isSmallView);
}
