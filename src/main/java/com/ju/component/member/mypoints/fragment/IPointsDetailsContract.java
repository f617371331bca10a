/*
 * Links the points list view and its presenter. queryPointsList(true) restarts at the first page
 * and false fetches the next one; the presenter answers through updateList or with a message
 * through showNoPointsDetails.
 */
package com.ju.component.member.mypoints.fragment;

import com.ju.component.member.mypoints.entity.CommonExpReply;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public interface IPointsDetailsContract {
    interface IPointsDetailsView extends IBasePresenterView<IPointsDetailsContract.IPointsDetailsPresenter> {
        void updateList(List<CommonExpReply> replyList, boolean hasMore, boolean isLastPage);

        void showNoPointsDetails(String info);

    }

    interface IPointsDetailsPresenter extends IBasePresenter<IPointsDetailsContract.IPointsDetailsView> {
        void queryPointsList(boolean isFirst);

    }
}
