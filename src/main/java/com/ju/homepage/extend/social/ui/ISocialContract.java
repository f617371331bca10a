/*
 * Pairs a view and a presenter for one screen. The presenter loads content, optionally in the
 * background, or saves it; the view shows the content or the save result.
 */
package com.ju.homepage.extend.social.ui;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public interface ISocialContract {

    interface IView extends IBasePresenterView {
        void showContentView(String content);

        void showSetResult(boolean success);

    }

    interface IPresenter extends IBasePresenter {
        void getContent(boolean isBackgroud);

        void setContent(String content);

    }
}
