/*
 * Contract between the demo view and its presenter: the presenter reads or stores content, and the
 * view displays the text or the result of a store.
 */
package com.ju.vod.demo.ui;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public interface IDemoContract {
    interface IDemoView extends IBasePresenterView {
        void showContentView(String content);
        void showSetResult(boolean result);
    }
    interface IDemoPresenter extends IBasePresenter {
        /**
         * true asks for an empty reply, and false asks for the stored content.
         */
        void getContent(boolean update);
        void setContent(String content);
    }
}
