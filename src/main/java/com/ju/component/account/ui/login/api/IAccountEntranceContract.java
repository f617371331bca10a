/*
 * Pairs an entrance view with its presenter, each typed on the other through the base presenter
 * interfaces. The view can show refresh and loading states, update with a mode, QR bitmap, history
 * entry and phone string, and finish. The presenter starts and stops polling, builds the scan
 * login QR bitmap, logs in from history, takes request data and returns a VIP list from a benefit
 * list.
 */
package com.ju.component.account.ui.login.api;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ju.component.account.entity.BenifitInfo;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class IAccountEntranceContract {
    public interface IAccountEntranceView extends IBasePresenterView<IAccountEntrancePresenter> {
        void showRefreshBtn();

        void updateView(int mode, Bitmap codeBitmap , HistoryInfo info, String phoneStr);

        void showLoadingView(boolean isShow);

        void finishActivity();

        void hideBtnLoading();
    }

    public interface IAccountEntrancePresenter extends IBasePresenter<IAccountEntranceView> {
        void startPolling();
        void stopPolling();
        void initScanLoginQrBitmap();
        void historyLogin();
        void requestData(Bundle data);
        List<BenifitInfo> getVipList(List<BenifitInfo> infoList);
    }
}
