package com.ju.middleware.ui.uitemplate.base.viewholder;

/**
 * 模板view的相关数据接口
 * */
public interface ITemplateHolderAction {
    /**
     * 大页可见时的回调
     * @param focusStatus
     *          当前时间点，大页的焦点状态
     */
    void onPageVisible(int focusStatus);
    /**
     * 大页不可见时的回调
     * @param focusStatus
     *          当前时间点，大页的焦点状态
     */
    void onPageInvisible(int focusStatus);
    /**
     * 大页重新加载时的回调
     */
    void onPageReloaded();

    /**
     * 大页销毁时，调用的方法
     */
    void onPageDestroyed();

    /**
     * 大页停用时，调用的方法
     */
    void onPageReleased();
}
