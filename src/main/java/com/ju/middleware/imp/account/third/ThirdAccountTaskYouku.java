/*
 * Binds and unbinds the YOUKU account through AccountManager and records each step in the shared
 * Reporter_067003. Unless the task is a first bind, the constructor adds a Wasu task through the
 * base class's addOneSubTask and passes this task as that sub-task's result listener. A bind
 * result closes the report before the listener is told of success or failure.
 */
package com.ju.middleware.imp.account.third;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IThirdAccountService;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.common.IOPCallback;

import java.util.Map;

final class ThirdAccountTaskYouku extends ThirdAccountTask {
    private static final String TAG = "ThirdAccountTaskYouku";

    public ThirdAccountTaskYouku(Context context, ThirdAccountTask.Reporter_067003 reporter,
            IThirdAccountService.IResultListener callback) {
        // Defaults to not being a first bind, so this form always adds the Wasu sub-task.
        this(context, reporter, callback, false);
    }

    public ThirdAccountTaskYouku(Context context, ThirdAccountTask.Reporter_067003 reporter,
            IThirdAccountService.IResultListener callback, boolean isFirstBind) {
        super(context, reporter, callback);
        if (!isFirstBind) {
            super.addOneSubTask(new ThirdAccountTaskWasu(context, reporter, this));
        }
    }

    @Override
    protected void _bindSdk() {
        mReporter.appendNodeData("bindYouku");
        AccountManager.getInstance().bind("YOUKU", new IOPCallback() {
            @Override
            public void onFinished(String style, boolean success, Map<String, String> outputParams) {
                String errorCode = "";
                String errorMsg = "";
                // A null map or missing keys leave the code and the message empty rather than
                // null.
                if(outputParams != null && outputParams.containsKey("SdkErrorCode")) {
                    errorCode = outputParams.get("SdkErrorCode");
                }
                if (outputParams != null && outputParams.containsKey("SdkErrorMsg")) {
                    errorMsg = outputParams.get("SdkErrorMsg");
                }
                LogUtil.d(TAG,"bindThirdSdk youku  errorCode is ", errorCode);
                mTaskState = (success ? 1 : 2);
                mReporter.appendNodeData("callbackOnFinish_youku",errorCode);
                // The report ends before the listener runs in both outcomes, whereas the Wasu task
                // keeps its report open until its order sync finishes.
                mReporter.end();
                if (success) {
                    onSuccess("");
                } else {
                    onFailed(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    protected void _bindSdkAll() {
        _bindSdk();
    }

    @Override
    protected void _unBindSdk() {
        AccountManager.getInstance().unbind("YOUKU",null);
        AccountManager.getInstance().logout(mContext,"YOUKU",null);
        mReporter.appendNodeData("unBindYouku");
        mReporter.end();
    }
}
