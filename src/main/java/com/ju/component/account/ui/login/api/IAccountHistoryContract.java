/*
 * Pairs a login history view with its presenter. The presenter logs in automatically from an
 * entry, deletes an entry, or requests the list with a bundle. The view shows the list with a
 * flag, shows or hides a loading dialog that depends on phone login, and decides whether to
 * finish.
 */
package com.ju.component.account.ui.login.api;

import android.os.Bundle;

import com.ju.component.account.entity.HistoryInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class IAccountHistoryContract {
    public interface IAccountHistoryView extends IBasePresenterView<IAccountHistoryPresenter> {
        void updateView(List<HistoryInfo> infos, boolean isShowNull);

        /**
         * 等待页面的展示和隐藏
         */
        void showLoadingDialog(boolean isShow, boolean isPhoneLogin);

        void historyFinish(boolean isNeedFinish);
    }

    public interface IAccountHistoryPresenter extends IBasePresenter<IAccountHistoryView> {
        void autoLogin(HistoryInfo info);
        void deleteHistory(HistoryInfo info);
        void requestLoginList(Bundle data);
    }
}
