package com.ju.component.widget.api;

import android.content.Intent;
import android.view.View;

/**
 * 获取的Widget界面对象，可以直接使用
 * 注意：界面切换的时候可能会进行释放，不要持有其实例对象，否则可能会出现数据错乱
 */
public interface IWidgetContainer {

    /**
     * 状态变更通知，只是通知，不是强制
     *
     * @param visible    当前是否可见
     * @param fromEditUp 用于长按进入编辑模式的动画时候使用当前值，为true的时候界面动画不走，之后需要调用
     */
    void visibilityChanged(boolean visible, boolean fromEditUp);

    /**
     * 退出编辑模式
     */
    void exitEditMode();

    /**
     * 当前是否处于编辑模式
     *
     * @return true为处于编辑模式
     */
    boolean isEditMode();

    /**
     * 当前是否处于动画中
     *
     * @return true为处于动画中
     */
    boolean isAnimating();

    /**
     * 关闭Widget菜单弹窗
     */
    void closeWidgetMenuDialog();

    /**
     * 设置Widget搜索项获取焦点拦截器
     *
     * @param interceptor 拦截器
     */
    void setSearchFocusInterceptor(ISearchFocusInterceptor interceptor);

    /**
     * 工具类Widget语音状态更新
     *
     * @param listening 是否正在监听
     */
    void setVoiceWordEnabled(boolean listening);

    /**
     * 处理Intent，主要用于首页的Back逻辑进行消耗
     *
     * @param intent 收到的Intent
     * @return 是否处理
     */
    boolean handleNewIntent(Intent intent);

    /**
     * 获取Widget界面主View，用于APP添加和删除
     *
     * @return widget界面
     */
    View getView();
}
