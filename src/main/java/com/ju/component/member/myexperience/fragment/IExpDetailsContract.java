/*
 * Contract pairing the paged experience-details presenter with its view. The presenter loads a
 * page on request, and the view receives either a page with a more-pages flag or a message.
 */
package com.ju.component.member.myexperience.fragment;

import com.ju.component.member.myexperience.entity.ExpDetailsListReply;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public interface IExpDetailsContract {

    interface IExpDetailsPresenter extends IBasePresenter<IExpDetailsView> {
        /**
         * 获取用户经验明细 列表
         */
        void queryExpDetailsList();
    }

    /**
     * In the presenter shown, hasMore is false for the first loaded page and true from the second
     * onward.
     */
    interface IExpDetailsView extends IBasePresenterView<IExpDetailsPresenter> {
        /**
         * 更新用户经验明细列表
         *
         * @param mDataList :用户经验明细列表
         */
        void updateExpDetailsList(List<ExpDetailsListReply.ExpDetails> mDataList, boolean hasMore);

        /**
         * 显示无数据
         */
        void showNoExpDetails(String msg);

    }
}
