/*
 * Pairs the gift-claim screen's view with its presenter: initDataInfo loads data for an activity
 * code and answers through the view's success, no-login, fail, error and hide-loading callbacks.
 */
package com.ju.component.member.pptv;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public class ICustomerGiftContract {
    public interface ICustomerGiftView extends IBasePresenterView<ICustomerGiftPresenter> {
        void showReceiveSuccessTips();
        void showNoLoginTips();
        void showReceiveFailTips();
        void hideLoadingDialog();
        void showErrorTips(String message);
    }

    public interface ICustomerGiftPresenter extends IBasePresenter<ICustomerGiftView> {
        void initDataInfo(String mActivityCode);
    }

}
