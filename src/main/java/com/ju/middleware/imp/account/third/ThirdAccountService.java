package com.ju.middleware.imp.account.third;

import android.content.Context;
import android.content.Intent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IThirdAccountService;
import com.ju.video.account.impl.AccountManager;

/**
 * Binds the third-party account SDKs (Youku, then Wasu) to the signed-in account. The end of every
 * bind is broadcast as ACTION_BIND_END, which the login pages wait for.
 */
public class ThirdAccountService implements IThirdAccountService {
    private static final String TAG = "ThirdAccountService";

    private static final String LICENSE_YOUKU = "YOUKU";
    private static final String LICENSE_WASU = "HUASHU";

    private final Context mContext;

    public ThirdAccountService(Context context) {
        mContext = context;
    }

    @Override
    public void bindThirdSdk() {
        LogUtil.i(TAG, "bindThirdSdk");
        new ThirdAccountTaskYouku(mContext, new ThirdAccountTask.Reporter_067003("bindThirdSdk"),
                new BindEndListener(null)).bindSdk();
    }

    @Override
    public void bindThirdSDKAll(IResultListener listener) {
        LogUtil.i(TAG, "bindThirdSDKAll");
        new ThirdAccountTaskYouku(mContext, new ThirdAccountTask.Reporter_067003("bindThirdSdkAll"),
                new BindEndListener(listener)).bindSdkAll();
    }

    @Override
    public void bindThirdSDKAll() {
        bindThirdSDKAll(null);
    }

    /**
     * Asks the SDKs to take the current account again (after the account info changed).
     */
    @Override
    public void syncAccountInfoToUnifiedSdk() {
        LogUtil.i(TAG, "syncAccountInfoToUnifiedSdk");
        AccountManager.getInstance().rebind(LICENSE_YOUKU);
        AccountManager.getInstance().rebind(LICENSE_WASU);
    }

    @Override
    public void unBindThirdSdk() {
        LogUtil.i(TAG, "unBindThirdSdk");
        new ThirdAccountTaskYouku(mContext, new ThirdAccountTask.Reporter_067003("unBindThirdSdk"),
                null).unBindSdk();
    }

    private void sendBindEnd(boolean success) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BIND_END);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("result", success);
        mContext.sendBroadcast(intent);
    }

    private final class BindEndListener implements IResultListener {
        private final IResultListener mListener;

        BindEndListener(IResultListener listener) {
            mListener = listener;
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            sendBindEnd(false);
            if (mListener != null) {
                mListener.onFailed(errorCode, errorMessage);
            }
        }

        @Override
        public void onSuccess(Object data) {
            sendBindEnd(true);
            if (mListener != null) {
                mListener.onSuccess(data);
            }
        }
    }
}
