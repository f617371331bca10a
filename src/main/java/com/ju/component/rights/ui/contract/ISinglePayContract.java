/*
 * View/presenter contract for a single-purchase screen. The presenter loads from a Bundle and
 * gives the view a fee list with a default position, title and ids. It builds a QR for a list
 * position and runs a start/stop poll. The view renders the list, refreshes its left side for one
 * item, and shows QR bitmaps, errors and a loading state.
 */
package com.ju.component.rights.ui.contract;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ju.api.base.ICallback;
import com.ju.component.rights.ui.entity.SingleFeeInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class ISinglePayContract {

    public static interface ISinglePayView extends IBasePresenterView<ISinglePayPresenter>{
        void updateViewData(List<SingleFeeInfo> result, int defaultPos, String title, String id, String resourceId);

        void refreshLeftUi(SingleFeeInfo item);

        void onPackageQRReady(Bitmap bitmap, boolean isNeedAsynQR);

        /**
         * Exposes the hosting Activity to the presenter.
         */
        Activity getSingleActivity();

        void showError(String info);

        void showSuperVipError();

        void showLoadingDialog(boolean show);
    }

    public static interface ISinglePayPresenter extends IBasePresenter<ISinglePayView>{
        void loadData(Bundle bundle);

        /**
         * Uses a raw ICallback, so the result type is not checked at compile time.
         */
        void getGiveAction(ICallback iCallback);

        void startPoll();

        void stopPoll();

        boolean isUnionType();

        void getPackageQr(int pos);

        /**
         * The click flag decides which variant of the QR log string is returned.
         */
        String getQrClickLogInfo(boolean click);

        void destroyPresenter();

        String getPackageName();

        String getPackageResourceId();
    }
}
