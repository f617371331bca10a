package com.ju.middleware.ui.uitemplate.base.cardview;

import com.ju.frame.mvp.listener.EventListener;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.middleware.data.extra.template.IShowInfo;

/**
 * 描述：抽象的cardview顶层接口,所有的系统的cardveiw都要实现这个接口
 */
public interface ICardView extends ICardViewCallback {

    /**
     * 绑定数据
     *
     * @param showInfo 接口返回的bean信息以及扩展字段
     */
    void updateView(IShowInfo showInfo);

    /**
     * 绑定数据
     *
     * @param showInfo 接口返回的bean信息以及扩展字段
     */
    void updateView(IShowInfo showInfo, AdEntity adEntity, IAdResultListener adResultListener);

    /**
     * 绑定焦点数据
     *
     * @param hasFocus cardView是否获得焦点
     */
    void updateView(boolean hasFocus);

    /**
     * 获取绑定的数据
     *
     * @return 接口返回的bean信息以及扩展字段
     */
    IShowInfo getShowInfo();

    /**
     * Slot的HOLDER调用此方法时必须释放imageview 的引用，并且调用glide 的取消请求逻辑来防止内存泄露
     */
    void onUnbindViewHolder();

    /**
     * cardview绑定不可见,独立于onUnbindViewHolder，根据各cardview具体实现来定义
     */
    void releaseRes();

    /**
     * 获取统计点击/曝光事件
     */
    EventListener.IOtherEventListener getOtherEventListener();

    /**
     * 设置统计点击事件
     */
    void setOtherEventListener(EventListener.IOtherEventListener listener);

    /**
     * 预先加载海报(用于单路poster差异化)
     *
     * @param showInfo 对应的数据bean(保存单路处理逻辑属性）
     * @param isTab    是否tab单路
     */
    void preLoadPoster(IShowInfo showInfo, boolean isTab);

    /**
     * 控件成功替换到屏幕上之前需要告诉控件
     */
    void onPageReloaded();

    /**
     * pager 从frame上移除后需要告诉控件
     */
    void onPageReleased();
}
