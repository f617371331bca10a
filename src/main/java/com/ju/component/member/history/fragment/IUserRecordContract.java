/*
 * Defines the view and presenter pair shared by the record pages. The presenter loads records a
 * page at a time or loads recommendations, answers data-change checks and favourite updates, and
 * performs single or bulk deletes for each record kind. Each delete reports back through
 * IRecordDeleteListener. The view receives card lists, header refreshes, loading state and
 * delete-all status. Presenters such as the appointment and cache ones override the delete
 * operations for their own record kind.
 */
package com.ju.component.member.history.fragment;

import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.history.api.IRecordDeleteListener;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

/**
 * 用户中心管理
 */

public class IUserRecordContract {
    /**
     * Implemented by the record page; the presenter drives it through these calls after its data
     * loads or deletes finish.
     */
    public interface IUserRecordView extends IBasePresenterView<IUserRecordPresenter> {
        //更新UI
        void updateView(List<MemberCardInfo> cardInfos, boolean hasNews, boolean refresh);
        //更新header
        void updateRecordHeader();
        boolean hasRecord();
        //全部删除状态
        void onDeleteAll(boolean handle);
        //重新获取数据
        void reGetData();
        //更新loading
        void showLoadingView(boolean isLoading);

        /**
         * 添加爱清单的回调
         * 更新header
         */
        void onHiSingAdd();
    }

    /**
     * In the shown implementations, the delete methods run on a worker thread and answer through
     * the passed listener, not through a return value.
     */
    public interface IUserRecordPresenter extends IBasePresenter<IUserRecordView> {
        ThirdBindInfoReply getThirdBindInfo();
        //上报页面日志
        PageShowLogInfo getPageLogInfo();
        //重新获取记录页面数据
        void reGetRecordData();
        //检查数据变化
        void checkDataChangeListener();
        //更新卡片收藏
        void updateCardFav(int fav, int programId);
        //请求一页数据
        void requestPageData(int page);
        /**
         * In the shown presenters, requestRecommend(false) is the fallback whenever the user is
         * logged out or no records are found.
         */
        void requestRecommend(boolean isNews);
        //删除一条观看历史
        void deleteOneHistory(MemberCardInfo cardInfo, int position, IRecordDeleteListener listener);
        //删除一条收藏
        void deleteOneFavorite(MemberCardInfo cardInfo, int position, IRecordDeleteListener listener);
        //删除一条缓存记录
        void deleteOneCache(MemberCardInfo cardInfo, int position, IRecordDeleteListener listener);
        //删除一条预约记录
        void deleteOneAppointMent(MemberCardInfo cardInfo, int position, IRecordDeleteListener listener);
        //全部删除观看历史
        void deleteAllHistory(IRecordDeleteListener listener);
        //全部删除收藏
        void deleteAllFavorite(IRecordDeleteListener listener);
        //删除缓存记录
        void deleteAllCache(IRecordDeleteListener listener);
        //全部删除预约记录
        void deleteAllAppointMent(IRecordDeleteListener listener);
        boolean hasNextPage();

        //请求下一页数据
        void requestNextPageData();
    }

}
