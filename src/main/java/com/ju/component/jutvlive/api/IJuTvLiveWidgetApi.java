/*
 * Contract for JuTvLive widget support. Callers request recommendation data through a CallBack
 * that receives a ColumnResponse, query or refresh whether the current area supports live viewing,
 * and register Listener objects to hear when that support changes.
 */
package com.ju.component.jutvlive.api;

import com.ju.sysonline.homepage.entity.response.ColumnResponse;

/**
 * Listener and CallBack are abstract classes with empty methods, so subclasses override only what
 * they need.
 */
public interface IJuTvLiveWidgetApi<T> {

    /**
     * Widget相关监听
     */
    abstract class Listener {
        /**
         * 地区是否支持直播的状态发生变化
         */
        public void changedAreaSupportJuTvLive(boolean isSupport) {
        }
    }

    /**
     * Widget数据回调
     */
    abstract class CallBack {
        /**
         * 加载Widget推荐数据成功
         */
        public void loadedWidgetRecommendData(ColumnResponse response) {
        }
    }

    /**
     * 获取Widget相关推荐数据
     *
     * @param callBack 推荐数据回调
     */
    void getWidgetRecommendData(CallBack callBack);

    /**
     * 地区是否支持直播刷新
     */
    void refreshAreaSupportJuTvLive();

    /**
     * 返回所在地区是否支持查看直播
     */
    boolean isAreaSupportJuTvLive();

    /**
     * 添加监听
     *
     * @param listener 地区支持状态变化回调
     */
    void registerListener(Listener listener);

    /**
     * 移除监听
     */
    void unRegisterListener(Listener listener);
}
