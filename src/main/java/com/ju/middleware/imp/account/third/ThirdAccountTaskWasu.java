/*
 * Binds and unbinds the HUASHU account through AccountManager and records each step in the shared
 * Reporter_067003. After a successful bind it notifies the listener, then queries the order plan
 * through the HUASHU ext. The report ends only when that query succeeds, when the ext is missing,
 * or when the retries run out. A failed query posts a retry to a main-thread Handler 3000 ms
 * later, and mCount, shared by the handler and the query path, limits how many retries run.
 * Unbinding unbinds, logs out and ends the report at once.
 */
package com.ju.middleware.imp.account.third;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IThirdAccountService;
import com.ju.sysbos.bean.WaSuOrderNotifyBean;
import com.ju.syscommon.base.JuSysException;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.common.IOPCallback;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.play.model.WasuPlanItem;
import com.ju.video.plugin.FactoryManager;

import java.util.ArrayList;
import java.util.Map;

final class ThirdAccountTaskWasu extends ThirdAccountTask {
    private static final String TAG = "ThirdAccountTaskWasu";

    private static final int MSG_RETRY_SYNC = 1;
    /**
     * Number of retry messages handled since the last give-up; it is reset to 0 only when the
     * limit is reached.
     */
    private int mCount;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RETRY_SYNC) {
                mCount++;
                // Example: the first query fails and a message arrives, so mCount becomes 1 and
                // the query runs again; if that fails too, the next message makes mCount 2, so the
                // count resets and the report ends, giving two query attempts in all.
                if (mCount < 2) {
                    syncWasuOrderPlan();
                } else {
                    mCount = 0;
                    mReporter.end();
                }
            }
        }
    };

    public ThirdAccountTaskWasu(Context context, ThirdAccountTask.Reporter_067003 reporter,
            IThirdAccountService.IResultListener callback) {
        super(context, reporter, callback);
        // Field initializers run before this body, so mWasuOrderNotifyBean already exists here
        // although it is declared at the end of the class; a JuSysException is only printed, and
        // construction still succeeds.
        try {
            mWasuOrderNotifyBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void _bindSdk() {
        mReporter.appendNodeData("bindWasu");
        AccountManager.getInstance().bind("HUASHU", new IOPCallback() {
            @Override
            public void onFinished(String style, boolean success, Map<String, String> outputParams) {
                String errorCode = "";
                if (outputParams != null && outputParams.containsKey("SdkErrorCode")) {
                    errorCode = outputParams.get("SdkErrorCode");
                }
                String errorMsg = "";
                LogUtil.d(TAG,"bindThirdSdk wasu  errorCode is ", errorCode);
                mTaskState = (success ? 1 : 2);
                mReporter.appendNodeData("callbackOnFinish_wasu",errorCode);
                // On success the listener hears of the bind before the order sync starts, and the
                // report stays open until the sync finishes.
                if (success) {
                    onSuccess(errorMsg);
                    syncWasuOrderPlan();
                } else {
                    mReporter.end();
                    onFailed(errorCode, errorMsg);
                }
            }

            @Override
            public int getCallbackType() {
                return 1;
            }
        });
    }

    @Override
    protected void _bindSdkAll() {
        _bindSdk();
    }

    @Override
    protected void _unBindSdk() {
        AccountManager.getInstance().unbind("HUASHU",null);
        AccountManager.getInstance().logout(mContext,"HUASHU",null);
        mReporter.appendNodeData("unBindWasu");
        mReporter.end();
    }

    private final void syncWasuOrderPlan() {
        mReporter.appendNodeData("syncWasuOrderPlan");

        // Without an ext for HUASHU no query can run, so the report is closed right away.
        IExt ext = FactoryManager.createExt("HUASHU");
        if(ext != null) {
            ((IWasuExt) ext).queryOrderPlan(new IWasuExt.QueryOrderPlanListener() {
                @Override
                public void onQueryOrderPlan(int errorcod, String errormsg, ArrayList<WasuPlanItem> plans) {
                    mReporter.appendNodeData("onQueryOrderPlan",String.valueOf(errorcod));
                    if (errorcod == 0) {
                        reportWasuOrderPlanToServer(plans);
                        mReporter.end();
                    } else {
                        //如果失败进行重试
                        if (mHandler.hasMessages(MSG_RETRY_SYNC)) {
                            mHandler.removeMessages(MSG_RETRY_SYNC);
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_RETRY_SYNC,3000);
                    }
                }
            });
        } else {
            mReporter.end();
        }
    }
    private void reportWasuOrderPlanToServer(ArrayList<WasuPlanItem> plans) {
        mReporter.appendNodeData("reportWasuOrderPlanToServer");
    }

    private WaSuOrderNotifyBean mWasuOrderNotifyBean = new WaSuOrderNotifyBean();


}
