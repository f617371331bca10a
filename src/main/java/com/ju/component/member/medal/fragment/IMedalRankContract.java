package com.ju.component.member.medal.fragment;

import com.ju.component.member.medal.entity.MedalRankReplyInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

/**
 * Contract between the medal ranking page and its presenter.
 */
public interface IMedalRankContract {
    
    interface IMedalRankView extends IBasePresenterView<IMedalRankPresenter> {
        
        /**
         * 勋章排行榜列表查询结果
         *
         * @param mDataList
         * @param hasMore 是否还有下一页
         * @param isLastPage 是否为最后一页
         */
        void updateRankList(List<MedalRankReplyInfo.RankInfo.MedalRankInfo> mDataList, boolean hasMore, boolean isLastPage);
        
        /**
         * 显示我的勋章数量和排名数据
         *
         * @param medalCount
         * @param rank
         */
        void showCurrentRankInfo(String medalCount, String rank);
        
        /**
         * 显示无勋章数据的文案
         *
         * @param info
         */
        void showNoRankInfo(String info);
        
    }
    
    interface IMedalRankPresenter extends IBasePresenter<IMedalRankView> {
        /**
         * The view calls this on every resume and on each next-page request from the list.
         *
         * @param isFirst true asks for the first page again
         */
        void queryMedalRankList(boolean isFirst);
    }
}
