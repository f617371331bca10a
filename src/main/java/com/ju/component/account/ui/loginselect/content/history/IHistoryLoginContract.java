/*
 * Contract between the history-login fragment and its presenter: the presenter offers historyLogin
 * for a saved HistoryInfo, and the view offers loading-state, button-loading and finish callbacks,
 * which HistoryContentFragment implements.
 */
package com.ju.component.account.ui.loginselect.content.history;

import com.ju.component.account.entity.HistoryInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public interface IHistoryLoginContract {

    interface IPresenter extends IBasePresenter<IView> {
        /**
         * 历史登录
         */
        void historyLogin(HistoryInfo historyInfo);
    }

    interface IView extends IBasePresenterView<IPresenter> {

        /**
         * 显示或隐藏加载状态
         */
        void showLoadingView(boolean show);

        /**
         * 隐藏按钮的加载状态
         */
        void hideBtnLoading();

        /**
         * 结束界面
         */
        void finishActivity();
    }
}
