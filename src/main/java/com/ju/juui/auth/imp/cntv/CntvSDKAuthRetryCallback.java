/*
 * Interprets an auth server's JSON reply and either forwards a definite success or failure to the
 * wrapped callback or schedules a retry after a growing delay. response handles a received body
 * and responseFail handles a transport exception. Both share one retry counter, and once
 * maxRetryTimes retries have been scheduled they report onAuthError instead. Subclasses reissue
 * the request in onRetry, and the counter only advances across attempts if that outcome is fed
 * back into this same instance.
 */
package com.ju.juui.auth.imp.cntv;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

abstract class CntvSDKAuthRetryCallback  {

    private static final String TAG="CntvSDKRetryCallback";

    /**
     * Counts the retries already scheduled and is never reset, so one instance covers a single
     * auth sequence.
     */
    private int hasRetryTimes = 0;
    private int maxRetryTimes;

    private CntvSDKPlayAuthImp.ICntvSDKCallBack callBack;

    public CntvSDKAuthRetryCallback(int retry, CntvSDKPlayAuthImp.ICntvSDKCallBack liveCallBack) {
        maxRetryTimes = retry;
        callBack = liveCallBack;
        if (callBack == null) {
            throw new IllegalStateException(" callback cannot be null ");
        }
    }

    public abstract void onRetry(int hasRetryTimes);

    public void response(String result) {
        Exception cantResponseException = null;
        try {
            JSONObject json = new JSONObject(result);
            String status = json.optString(CntvSDKAuthConstant.AuthResponseKey.KEY_STATUS);
            String deviceId = json.optString(CntvSDKAuthConstant.AuthResponseKey.KEY_DEVICEID);
            int authResult = LoginStatusSDKHelper.getAuthResultType(status);
            // A success status without a device id is not treated as success; like an unrecognised
            // status, it falls through to the retry path.
            if (authResult == LoginStatusSDKHelper.TYPE_AUTH_SUCCESS && !TextUtils.isEmpty(deviceId)) {
                callBack.onAuthSuccess(result);
                return;
            } else if (authResult == LoginStatusSDKHelper.TYPE_AUTH_FAIL) {
                callBack.onAuthFail(result);
                return;
            }
        } catch (Exception e) {
            cantResponseException = e;
            e.printStackTrace();
        }
        // Reached for unrecognised statuses, for success without a device id, or when the body
        // could not be parsed as JSON.
        if (hasRetryTimes < maxRetryTimes) {
            handleOnRetry();
        } else {
            // The parse exception is reported when there is one; otherwise the raw body goes to
            // onAuthError.
            if (cantResponseException != null) {
                callBack.onAuthError(cantResponseException);
            } else {
                callBack.onAuthError(result);
            }

        }
    }

    public void responseFail(Exception e) {
        if (hasRetryTimes < maxRetryTimes) {
            handleOnRetry();
        } else {
            if(callBack!=null){
                callBack.onAuthError(e);
            }
        }
    }

    private void handleOnRetry() {

        hasRetryTimes++;
        LogUtil.i(TAG,"handleOnRetry(), hasRetryTimes:",hasRetryTimes);
        // The delay is 10 times 2 to the power of the already-incremented count, so retries 1, 2
        // and 3 wait 20, 40 and 80 seconds.
        ThreadManager.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                onRetry(hasRetryTimes);
            }
        }, (long) (10 * Math.pow(2, hasRetryTimes)), TimeUnit.SECONDS);
    }



}
