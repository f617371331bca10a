/*
 * Pairs a view and a presenter for a QR binding screen. The presenter loads from a Bundle, turns a
 * redirect URL into a short URL and starts or stops polling by token. The view receives the QR
 * URL, int scan status codes, toasts, a result page launch and binding completion.
 */
package com.ju.component.rights.ui.contract;

import android.os.Bundle;

import com.ju.component.rights.ui.entity.ThirdPartyRcvResp;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public class IGoldenVipContract {
    public static interface IGoldenVipView extends IBasePresenterView<IGoldenVipPresenter>{
        boolean hasBindFinish();

        void  refreshData();

        void showToast(String info);

        void showGoldenUi(ThirdPartyRcvResp thirdPartyRcvResp);

        void finishActivity();

        void startBindResultActivity();

        void youkuScanStatus(int status);

        void setQrUrl(String url);

        void bindFinish();
    }

    public static interface IGoldenVipPresenter extends IBasePresenter<IGoldenVipView>{
        void bindYoukuAction();

        void requestShortUrlByRedirectUrl(String url);

        void loadData(Bundle args);

        void startPolling(String token);

        void stopPolling();
    }
}
