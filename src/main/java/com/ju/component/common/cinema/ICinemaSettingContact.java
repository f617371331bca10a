/*
 * Contract between the privacy settings screen and its presenter: the presenter reads or writes
 * location privacy, and the view shows loading, refreshes the location switch and learns whether a
 * write succeeded.
 */
package com.ju.component.common.cinema;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public interface ICinemaSettingContact {

    interface ICinemaSettingView extends IBasePresenterView<ICinemaSettingPresenter> {

        void showLoading();

        void dismissLoading();

        /**
         *
         * @param isOpen   是否打开了位置信息可见
         */
        void refreshLocationPrivacyUi(boolean isOpen);

        void onSetUserPrivacySuccess();

        void onSetUserPrivacyFailed();
    }

    interface ICinemaSettingPresenter extends IBasePresenter<ICinemaSettingView> {

        void getUserPrivacy();

        void setUserPrivacy(boolean isToOpen, double latitude, double longitude);

    }

}
