/*
 * Fills in the identifiers that CardExchangeBasePresenter leaves empty by reading them from
 * PaymentTools, so consume requests carry any that are non-empty. It also implements the two
 * third-party account steps. preAllThirdAccount starts a bind without waiting for a result and
 * prepares an SDK extension if none exists. bindAllThirdAccount binds with a listener and reports
 * the outcome to the view on the main thread; when IThirdAccountService is unavailable it does
 * nothing, and the view gets no callback.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;

import com.ju.component.rights.baseui.R;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.contract.IMemberCardContract;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IThirdAccountService;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.sdk.SDKManager;

public class CardExchangePresenter extends CardExchangeBasePresenter {

    private static final String TAG = "CardExchangePresenter";

    public CardExchangePresenter(Context context, IMemberCardContract.IMemberCardView mView) {
        super(context, mView);
    }

    /**
     * Non-empty results are sent with consumeCard; getCardInfo sends this value even when empty.
     */
    @Override
    protected String getTvIdWasu() {
        return PaymentTools.getTvIdWasu();
    }

    @Override
    protected String getYouKuUUID() {
        return PaymentTools.getYouKuUUID();
    }

    @Override
    protected String getTvVersionMango() {
        return PaymentTools.getTvVersionMango();
    }

    @Override
    protected String getTencentQua() {
        return PaymentTools.getTencentQua();
    }

    @Override
    public void preAllThirdAccount() {
        LogUtil.d(TAG, "preAllThirdAccount");
        // A missing service skips the bind, but initKuGouSdk still runs.
        if (RightsModuleTools.getInstance().getPlatService(IThirdAccountService.class) != null) {
            RightsModuleTools.getInstance().getPlatService(IThirdAccountService.class).bindThirdSDKAll();
        }
        initKuGouSdk();
    }

    private void initKuGouSdk() {
        // prepareSDK runs only when createExt returns null, so an extension that already exists is
        // not prepared again.
        if (FactoryManager.createExt("KUGOU") == null) {
            SDKManager.prepareSDK("KUGOU", null);
        }
    }

    @Override
    public void bindAllThirdAccount() {
        LogUtil.i(TAG, "bindAllThirdAccount");
        if (RightsModuleTools.getInstance().getPlatService(IThirdAccountService.class) != null) {
            // The listener's callbacks are posted to mHandler, so the view is only touched on the
            // main thread.
            RightsModuleTools.getInstance().getPlatService(IThirdAccountService.class).bindThirdSDKAll(new IThirdAccountService.IResultListener() {
                @Override
                public void onSuccess(Object data) {
                    LogUtil.d(TAG, "bindAllThirdAccount success");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // getPresenterView may return null, so the view call is guarded.
                            if (getPresenterView() != null) {
                                getPresenterView().showSVIPCheckSuccess();
                            }
                        }
                    });
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    LogUtil.i(TAG, "bindAllThirdAccount onFailure licence" +
                        " errorCode:", errorCode, ",errorMessage:", errorMessage);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getPresenterView() != null && getContext() != null) {
                                // The view sees a fixed resource string with an empty ruleId;
                                // errorCode and errorMessage only go to the log.
                                getPresenterView().showErrorInfo(getContext().getResources().getString(R.string.rights_exchange_card_bindsdk_error), "");
                            }
                        }
                    });
                }
            });
        }
    }
}
