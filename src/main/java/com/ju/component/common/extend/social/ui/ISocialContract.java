/*
 * Pairs a presenter that loads or stores a content string with a view that shows the loaded
 * content or whether a store succeeded.
 */
package com.ju.component.common.extend.social.ui;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public interface ISocialContract {
    public interface IPresenter extends IBasePresenter {

        void getContent(boolean isFromRemote);
        void setContent(String content);

    }
    public interface IView extends IBasePresenterView{
        void showContentView(String content);
        void showSetResult(boolean isSuccess);
    }
}
