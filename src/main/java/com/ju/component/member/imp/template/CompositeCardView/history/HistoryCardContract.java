/*
 * Defines the view and presenter roles of the history card: the presenter loads history and builds
 * card lists, then drives the view through its loading indicator and a HistoryListInfo update.
 */
package com.ju.component.member.imp.template.CompositeCardView.history;

import com.ju.component.member.imp.template.CompositeCardView.history.model.OnHistoryChangeListener;
import com.ju.component.member.imp.template.CompositeCardView.history.model.bean.HistoryListInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;

import java.util.List;

public class HistoryCardContract {

    /**
     * The presenter checks isActive before hiding the indicator or updating, so a view that is
     * gone can return false to drop late results.
     */
    public interface View {
        // 是否有效
        boolean isActive();

        // 设置加载提示框
        void setLoaddingIndicator(boolean loading);

        // 通知视图更新
        void updateHistoryView(HistoryListInfo info);
    }


    public interface Presenter {
        // 加载数据，显示加载进度框
        void loadHistoryInfo(VideoEduViewInfo tilePageShowInfo, boolean useCache);

        // 注册数据变化监听
        void registerChangeListener(OnHistoryChangeListener listener);

        // 取消注册数据变化监听
        void unregisterChangeListener(OnHistoryChangeListener listener);

        // 构建卡片信息列表
        HistoryListInfo buildHistoryList(List<TileShowBean> tileShowBeans, VideoEduViewInfo showInfo);

    }
}
