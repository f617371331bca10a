/*
 * Base IntentService that loads ad content for one request param and replies to the caller through
 * a Messenger. Subclasses implement onHandleIntent1 to unpack the Intent and call loadAdContent.
 * loadAdContent runs AdProviderImpl.getContent on a separate thread and waits for it with a
 * bounded timeout. It then sends one Message whose arg1 is the caller's hash code, arg2 the result
 * flag and obj the content. The timeout multiplier is instance state that each call updates from
 * its own outcome.
 */
package com.ju.lib.adhelper.admanager.impl;

import android.app.IntentService;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AdBaseIntentService extends IntentService {

    private static final String TAG = "zxd-AdBaseIntentService";

    public static final String KEY_MESSAGER = "messenger";
    public static final String KEY_REQUEST_PARAM = "request_param";
    public static final String KEY_ADCODE = "adCode";
    public static final String KEY_HASHCODE = "hashCode";

    public static final int MSG_ACTION_ADCODE = 1;

    public static final int MSG_LOAD_SUCCEED = 1;
    public static final int MSG_LOAD_FAILED = 2;

    /**
     * Multiplier on the slot timeout. IntentService runs intents one at a time on one worker
     * thread, so each load uses the factor left by the previous one: 1 after a success, 2 after a
     * failure or at start.
     */
    private int timeoutFactor = 2;

    public AdBaseIntentService() {
        super("AdBaseIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate!");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onHandleIntent1(intent);
    }

    protected abstract void onHandleIntent1(Intent intent);

    protected void loadAdContent(AdContentRequestParam param, int hashCode, Messenger messenger) {
        AdContentInfo adContentInfo = null;
        FutureTask<AdContentInfo> task = null;
        // Starts as failed so that every exception path below reports a failure.
        int resultFlag = MSG_LOAD_FAILED;
        try {
            //从广告SDK中拉取广告，超时时间由广告位决定（默认500ms）
            int timeout = 500;
            if (param != null) {
                timeout = AdProviderImpl.getInstance(getBaseContext()).getTimeOutByAdCode(param.getAdCode());
            }
            LogUtil.i(TAG, "set task timeout: ", timeout, "loadAdContent() adCode = ", param);
            Callable<AdContentInfo> callable = () -> AdProviderImpl.getInstance(getBaseContext()).getContent(param);
            task = new FutureTask<>(callable);
            new Thread(task).start();
            // Blocks the worker thread. With a slot timeout of 500 ms and factor 2 it waits up to
            // 1000 ms; after a success it waits only 500 ms.
            adContentInfo = task.get(timeout * timeoutFactor, TimeUnit.MILLISECONDS);
            if (adContentInfo != null) {
                resultFlag = MSG_LOAD_SUCCEED;
                LogUtil.i(TAG, "succeed: loadAdContent adinfo: ", adContentInfo);
            } else {
                LogUtil.w(TAG, "failed! null: loadAdContent ", param);
            }
        } catch (TimeoutException ex) {
            if(task != null) {
                // cancel(true) interrupts the loading thread; whatever it returns later is never
                // sent.
                task.cancel(true);
            }
            LogUtil.w(TAG, "timeout! loadAdContent ", param);
            //上报超时日志
            uploadTimeOutLog(param);
            resultFlag = MSG_LOAD_FAILED;
        }catch (Exception ex) {
            LogUtil.w(TAG, "failed! Exception: loadAdContent ", param);
            resultFlag = MSG_LOAD_FAILED;
        }

        Message message = Message.obtain();
        // what is always MSG_LOAD_SUCCEED, the code AdHelperImpl's handler routes on. The real
        // outcome travels in arg2, so a timeout still reaches the listener as a failure.
        message.what = MSG_LOAD_SUCCEED;
        message.arg1 = hashCode;
        message.arg2 = resultFlag;
        message.obj = adContentInfo;

        try {
            // A failed send is only printed, and the waiting listener then gets no callback.
            messenger.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resultFlag == MSG_LOAD_SUCCEED) {
            timeoutFactor = 1;
        } else {
            timeoutFactor = 2;
        }
    }

    /**
     * 上报广告位超时统计
     */
    private void uploadTimeOutLog(AdContentRequestParam param) {
        // Error code 1 with the error-log flag makes ReportLogIntentService route this report to
        // reportErrorLog.
        AdReportParam reportParam = param.trans2AdReportParam();
        reportParam.setTopicId(param.getTopicId());
        reportParam.setErrorCode(1);
        reportParam.setAdType(param.getCodeType());
        reportParam.setErrorLog(true);//错误日志上报
        reportParam.setAdCode(param.getAdCode());
        reportParam.setObjectId(param.getObjectId());
        AdHelper.getInstance(getBaseContext()).reportLog(reportParam);
    }
}
