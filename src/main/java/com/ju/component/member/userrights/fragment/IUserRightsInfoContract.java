/*
 * Groups the view and presenter interfaces for the user-rights info screen. The view takes card
 * lists with a hasAuto flag, error and loading toggles, auto button title and URL, and a record
 * header refresh. The presenter adds nothing beyond its base interface.
 */
package com.ju.component.member.userrights.fragment;

import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class IUserRightsInfoContract {

    public interface IUserRigthsInfoView extends IBasePresenterView<IUserRightsInfoPresenter> {
        void updateView(List<UserRightsCardInfo> data, boolean hasAuto);
        void showErrorView(boolean show, boolean isNetError);
        void showLoadingView(boolean show);
        void updateAutoBtnInfo(String title, String url);
        void updateRecordHeader();
    }

    public interface IUserRightsInfoPresenter extends IBasePresenter<IUserRigthsInfoView> {

    }
}
