package com.ju.middleware.imp.account.third;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.RightsStabilityRateLogInfo;
import com.ju.middleware.api.service.account.IThirdAccountService;

import java.util.ArrayList;
import java.util.List;

/**
 * One bind/unbind job of a third-party account SDK. A task may hold sub tasks (e.g. Youku holds
 * Wasu): they run one after another once the task's own SDK has answered, each reporting back to
 * its parent task, which is their result listener. When the task and all its sub tasks are done,
 * the task's own listener hears success, or the first failure.
 */
abstract class ThirdAccountTask implements IThirdAccountService.IResultListener {
    private static final String TAG = "ThirdAccountTask";

    /**
     * 0 not started or running, 1 succeeded, 2 failed (set by the subclasses when their SDK
     * answers).
     */
    protected int mTaskState;
    protected final Context mContext;
    protected final Reporter_067003 mReporter;

    private final IThirdAccountService.IResultListener mCallback;
    private final List<ThirdAccountTask> mSubTasks = new ArrayList<>();
    private int mNextSubTask;
    private boolean mBindAll;
    private String mFailedCode;
    private String mFailedMsg;
    private Object mSuccessData;

    ThirdAccountTask(Context context, Reporter_067003 reporter, IThirdAccountService.IResultListener callback) {
        mContext = context;
        mReporter = reporter;
        mCallback = callback;
    }

    protected final void addOneSubTask(ThirdAccountTask task) {
        if (task != null) {
            mSubTasks.add(task);
        }
    }

    /**
     * Binds this account, then the sub tasks.
     */
    public final void bindSdk() {
        start(false);
    }

    /**
     * Binds this account with all its rights (after an SVIP change), then the sub tasks.
     */
    public final void bindSdkAll() {
        start(true);
    }

    /**
     * Unbinds this account and every sub task. Unbinding reports to no listener.
     */
    public final void unBindSdk() {
        _unBindSdk();
        for (ThirdAccountTask task : mSubTasks) {
            task.unBindSdk();
        }
    }

    private void start(boolean bindAll) {
        mBindAll = bindAll;
        mTaskState = 0;
        mNextSubTask = 0;
        mFailedCode = null;
        mFailedMsg = null;
        mSuccessData = null;
        if (bindAll) {
            _bindSdkAll();
        } else {
            _bindSdk();
        }
    }

    /**
     * Called once by this task when its SDK bound, then once by each sub task.
     */
    @Override
    public void onSuccess(Object data) {
        if (mSuccessData == null) {
            mSuccessData = data;
        }
        next();
    }

    /**
     * Called once by this task when its SDK failed, then once by each sub task.
     */
    @Override
    public void onFailed(String errorCode, String errorMessage) {
        LogUtil.w(TAG, getClass().getSimpleName(), " failed ", errorCode, " ", errorMessage);
        if (mFailedCode == null) {
            mFailedCode = errorCode;
            mFailedMsg = errorMessage;
        }
        next();
    }

    private void next() {
        if (mNextSubTask < mSubTasks.size()) {
            ThirdAccountTask task = mSubTasks.get(mNextSubTask++);
            if (mBindAll) {
                task.bindSdkAll();
            } else {
                task.bindSdk();
            }
            return;
        }
        if (mCallback == null) {
            return;
        }
        if (mFailedCode != null) {
            mCallback.onFailed(mFailedCode, mFailedMsg);
        } else {
            mCallback.onSuccess(mSuccessData);
        }
    }

    protected abstract void _bindSdk();

    protected abstract void _bindSdkAll();

    protected abstract void _unBindSdk();

    /**
     * Collects the steps of one bind/unbind operation and reports them as event 067003 (rights
     * stability) when the operation ends. The steps collected since the last end are reported
     * once; an end with no new step reports nothing.
     */
    static class Reporter_067003 {
        private final String mOperationName;
        private final StringBuilder mNodes = new StringBuilder();

        Reporter_067003(String operationName) {
            mOperationName = operationName;
        }

        synchronized void appendNodeData(String node) {
            appendNodeData(node, null);
        }

        synchronized void appendNodeData(String node, String value) {
            if (mNodes.length() > 0) {
                mNodes.append('|');
            }
            mNodes.append(node);
            if (!TextUtils.isEmpty(value)) {
                mNodes.append(':').append(value);
            }
        }

        synchronized void end() {
            if (mNodes.length() == 0) {
                return;
            }
            String nodes = mNodes.toString();
            mNodes.setLength(0);
            LogUtil.d(TAG, "report_067003 ", mOperationName, " ", nodes);
            try {
                LogReporter.getInstance().report(new RightsStabilityRateLogInfo.Builder()
                        .productcode("-1")
                        .component("ThirdAccount")
                        .operationname(mOperationName)
                        .exceptionmessage("-1")
                        .extramessage(nodes)
                        .build());
            } catch (Exception e) {
                LogUtil.e(TAG, "report_067003 failed ", e);
            }
        }
    }
}
