/*
 * Applies a polling-parameter response to static state read elsewhere: the interval goes to
 * PollingModule and the code URL to QRHelper. Nothing changes when the data is another type or
 * carries no params object, and failures are only logged, so earlier values stay in place. Each
 * successful response with params overwrites both values, including setting the URL to null when
 * the response omits it.
 */
package com.ju.component.search.unified.phonesearch;

import com.ju.component.search.unified.base.SearchBaseUICallback;
import com.ju.component.search.unified.phonesearch.qrcode.PollingModule;
import com.ju.component.search.unified.phonesearch.qrcode.QRHelper;
import com.ju.component.search.unified.ui.IUniSearchContract;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

public class PollingParamCallback extends SearchBaseUICallback implements ICallback {
    private static final String TAG = "PollingParamCallback";

    public PollingParamCallback(IUniSearchContract.IUniSearchView view, IUniSearchContract.IUniSearchPresenter presenter) {
        super(view, presenter);
    }

    @Override
    public void onSuccess(Object data, IRequest mRequest) {
        if (data instanceof PollingParamResponse) {
            PollingParamResponse pollingParamResponse = (PollingParamResponse) data;
            LogUtil.i(TAG, "pollingParamResponse: ", pollingParamResponse);
            ParamResponse paramResponse = pollingParamResponse.getParams();
            if (paramResponse != null) {
                int pollingInterval = paramResponse.getPollingInterval();
                LogUtil.i(TAG, "pollingInterval: ", pollingInterval, ", qrCodeUrl: ", paramResponse.getQrCodeUrl());
                // Passes the interval through unchecked, so an absent or non-numeric field in the
                // JSON arrives here as 0.
                PollingModule.setPollingInterval(pollingInterval);
                QRHelper.qrCodeUrl = paramResponse.getQrCodeUrl();
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest mRequest) {
        LogUtil.i(TAG, "onFailure ", errorMsg, errorCode);
    }

    @Override
    public void onProgress(Object data, IRequest mRequest) {

    }
}
