/*
 * Declares the contract for the single-ticket page: the presenter requests data, and the view
 * shows a loading state, an error state, or a list of cards.
 */
package com.ju.component.member.singlepage.fragment;

import com.ju.component.member.entity.MemberCardInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class ISingleMovieContract {
    public interface ISingleTicketView extends IBasePresenterView<ISingleTicketPresenter> {
        void updateView(List<MemberCardInfo> data, boolean isRecommend);
        void showLoadingView(boolean show);
        void showErrorView();
    }

    public interface ISingleTicketPresenter extends IBasePresenter<ISingleTicketView> {
        void requestSingleData();
    }
}
