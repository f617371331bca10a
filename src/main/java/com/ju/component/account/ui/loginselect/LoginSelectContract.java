/*
 * Pairs the presenter and view roles for the login-choice screen: the presenter loads a
 * LoginSelectInfo and the view shows it while toggling a loading indicator.
 */
package com.ju.component.account.ui.loginselect;

import com.ju.component.account.ui.loginselect.bean.LoginSelectInfo;

public class LoginSelectContract {

    public interface Presenter {
        void loadLoginSelectInfo(boolean isLoginSameUser);

        void loadLoginSelectInfo(boolean isLoginSameUser, boolean isFromCache);
    }

    public interface View {
        boolean isActive();
        void updateView(LoginSelectInfo loginSelectInfo);
        void setLoadingIndicator(boolean active);
    }
}
