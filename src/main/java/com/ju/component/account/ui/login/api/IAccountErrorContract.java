/*
 * Pairs an error-screen presenter that logs the account out with a view that is told when that
 * logout fails.
 */
package com.ju.component.account.ui.login.api;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public class IAccountErrorContract {

    public interface IAccountErrorPresenter extends IBasePresenter<IAccountErrorView> {
        void logoutAccount();
    }

    public interface IAccountErrorView  extends IBasePresenterView<IAccountErrorPresenter> {
        void logoutFailed();
    }

}
