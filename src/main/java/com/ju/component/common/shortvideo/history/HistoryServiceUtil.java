/*
 * Singleton that stores play-history records through UserDataManage and reads them back.
 * putHistory wraps the record and its sync flag in a HistoryParam. When a listener is passed,
 * putHistory turns UserDataManage's integer result into an onSuccess or onFailure call on it. The
 * ICallback methods only log. getHandler creates one Handler on the main looper and keeps it in
 * mHandler.
 */
package com.ju.component.common.shortvideo.history;

import android.content.Context;
import android.os.Handler;

import com.ju.component.common.membership.utils.UserDataManage;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysmember.entity.DataHistoryInfo;

public class HistoryServiceUtil implements ICallback {
    private static final String TAG = "HistoryServiceUtil";
    /**
     * Held only inside onSuccess.
     */
    private final Object mCallbackListenerLock = new Object();
    private Handler mHandler = null;

    public static final String[] PRODUCTS = new String[]{"HIVOD", "HIEDU", "HIMOD", "HIKID", "HIKID", "fitness", "knowledge"};

    /**
     * Callback for the four-argument putHistory; the wrapper there always passes null for request
     * and reasonPhrase.
     */
    public interface HistoryCallbackListener {
        void onSuccess(Object responseInfo, IRequest request);

        void onFailure(IRequest request, int statusCode, String reasonPhrase);
    }

    private static class SingletonHolder {
        private static final HistoryServiceUtil INSTANCE = new HistoryServiceUtil();
    }

    public static HistoryServiceUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns null for a null context. Otherwise it builds the Handler from the application
     * context's main looper once and reuses it on later calls.
     */
    private Handler getHandler(Context context) {
        if (null == context) {
            return null;
        }
        if (null == mHandler) {
            mHandler = new Handler(context.getApplicationContext().getMainLooper());
        }
        return mHandler;
    }

    /**
     * Form without a listener, so the store result is not reported to anyone.
     */
    public void putHistory(Context context, DataHistoryInfo dataHistoryInfo
            , boolean isNeedSyncToCloud) {
        LogUtil.d(TAG, "putHistory>>,isNeedSyncToCloud:" + isNeedSyncToCloud);

        putHistory(context, dataHistoryInfo, isNeedSyncToCloud,null);

    }

    public void putHistory(Context context, DataHistoryInfo dataHistoryInfo
            , boolean isNeedSyncToCloud,
                           HistoryCallbackListener listener) {
        LogUtil.d(TAG, "putHistory2>>",
                (dataHistoryInfo != null ? dataHistoryInfo.getProduct() + dataHistoryInfo.getProgram_id() +
                        dataHistoryInfo.getContentType() : "null"),
                ",isNeedSyncToCloud:", isNeedSyncToCloud,
                ", historyInfo.passback=", dataHistoryInfo != null? dataHistoryInfo.getPassback() : "null");

        HistoryParam param = new HistoryParam(7);
        param.dataHistoryInfo = dataHistoryInfo;
        param.isNeedSyncToCloud = isNeedSyncToCloud;
        // Stores through UserDataManage; the result is passed on to the listener when one is given.
        // This object's onSuccess and onFailure are not triggered by this call.
        UserDataManage.getInstance().addHitoryData(param, listener == null ? null : new IUserDataCallBack<Integer>() {
            @Override
            public void onHandleResult(Integer result) {
                // HistoryManager.putHistory gives 0 on success and -1 on failure.
                if (result != null && result == 0) {
                    // Only a result of 0 counts as success; it is passed on as responseInfo.
                    listener.onSuccess(result, null);
                } else {
                    // A null result is reported as status -1, and any other non-zero value is
                    // passed on as the status code.
                    listener.onFailure(null, result == null ? -1 : result, null);
                }
            }
        });
    }

    /**
     * Passes the param unchanged to UserDataManage and returns its record.
     */
    public DataHistoryInfo getHistory(HistoryParam provider) {
        LogUtil.d(TAG, "getHistory>>provider:" , provider);
        return UserDataManage.getInstance().getHistoryData(provider);
    }

    /**
     * Logs while holding mCallbackListenerLock. A null request logs once more and returns; a
     * non-null request leads to nothing further either.
     */
    @Override
    public void onSuccess(Object obj, IRequest iRequest) {
        synchronized (mCallbackListenerLock) {
            LogUtil.i(TAG, "onSuccess");

            if (iRequest == null) {
                LogUtil.i(TAG, "request is null");
                return;
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest iRequest) {
        LogUtil.i(TAG, "onFailure");


        if (iRequest == null) {
            LogUtil.i(TAG, "request is null");
            return;
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(Object obj, IRequest iRequest) {
    }
}
