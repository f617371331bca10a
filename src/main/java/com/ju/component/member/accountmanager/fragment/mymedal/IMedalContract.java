/*
 * Pairs a presenter that loads medals with a view that shows either the medal list or a no-medal
 * message; the presenter answers queryMedalList by calling one of these view methods.
 */
package com.ju.component.member.accountmanager.fragment.mymedal;

import com.ju.component.member.accountmanager.fragment.entity.MyMedalContentListReply;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public interface IMedalContract {

    /**
     * Description: presenter module
     */
    interface IMedalPresenter extends IBasePresenter<IMedalView> {
        void queryMedalList();
    }

    /**
     * Description: view module
     */
    interface IMedalView extends IBasePresenterView<IMedalPresenter> {
        void showMedalList(List<MyMedalContentListReply.MedalDetail> mDataList);
        void showNoMedal(String msg);
    }
}
