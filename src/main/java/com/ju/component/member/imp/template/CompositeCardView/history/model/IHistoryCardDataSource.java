package com.ju.component.member.imp.template.CompositeCardView.history.model;

import com.ju.component.member.imp.template.CompositeCardView.history.model.bean.HistoryListInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;

import java.util.List;

/**
 * 首页历史播放卡片，数据提供者
 */

public interface IHistoryCardDataSource {

    // 首页历史播放卡片结果回调
    interface IValueCallback<T> {
        /**
         * 成功
         *
         * @param t
         */
        void onSuccess(T t);

        /**
         * 失败
         *
         * @param errorCode 错误码
         * @param msg       错误消息
         */
        void onError(int errorCode, String msg);
    }

    /**
     * 加载历史播放卡片信息
     *
     * @param showInfo
     * @param callback
     */
    void loadHistoryInfo(VideoEduViewInfo showInfo, IValueCallback<HistoryListInfo> callback);

    /**
     * 构建卡片信息列表
     *
     * @param tileShowBeans
     * @param showInfo
     * @return
     */
    HistoryListInfo buildHistoryList(List<TileShowBean> tileShowBeans, VideoEduViewInfo showInfo);

    /**
     * 注册历史记录发生变化时的监听者
     *
     * @param listener
     */
    void registerHistoryChangeListener(OnHistoryChangeListener listener);

    /**
     * 取消注册历史记录发生变化时的监听者
     *
     * @param listener
     */
    void unregisterHistoryChangeListener(OnHistoryChangeListener listener);
}
