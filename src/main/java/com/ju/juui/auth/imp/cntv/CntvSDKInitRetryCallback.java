/*
 * Wraps an SDK init callback so that a non-success code or an exception triggers a scheduled
 * retry, and only the final outcome reaches the wrapped callback. A success code passes straight
 * through. After maxRetryTimes retries, the last failing code or exception is forwarded.
 * Subclasses re-run init in onRetry and must route its result back here.
 */
package com.ju.juui.auth.imp.cntv;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.TimeUnit;

abstract class CntvSDKInitRetryCallback implements CntvSDKPlayAuthImp.InitCallBack{

    private static final String TAG="CntvSDKInitRetryCallback";

    private int hasRetryTimes = 0;
    private int maxRetryTimes;

    private CntvSDKPlayAuthImp.InitCallBack callBack;

    public CntvSDKInitRetryCallback(int retry,CntvSDKPlayAuthImp.InitCallBack cb) {
        maxRetryTimes = retry;
        callBack = cb;
        if (callBack == null) {
            throw new IllegalStateException(" callback cannot be null ");
        }
    }

    @Override
    public void callBack(final int initCode){
        boolean initStatus = initCode == CntvSDKAuthConstant.InitCode.CODE_SUCCESS;
        LogUtil.i(TAG,"response(int initCode), initStatus:",initStatus);
        if (initStatus) {
            callBack.callBack(initCode);
        } else if (hasRetryTimes < maxRetryTimes) {
            handleOnRetry();
        } else {
            callBack.callBack(initCode);
        }
    }

    @Override
    public void callBack(Exception e){
        LogUtil.i(TAG,"callBack, exception:",e);
        if (hasRetryTimes < maxRetryTimes) {
            handleOnRetry();
        } else {
            callBack.callBack(e);
        }
    }


    private void handleOnRetry() {
        hasRetryTimes++;
        LogUtil.i(TAG,"handleOnRetry(), hasRetryTimes:",hasRetryTimes);
        // The delay doubles with each attempt: 20 seconds before the first retry, 40 before the
        // second and 80 before the third. onRetry receives the updated count.
        ThreadManager.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                onRetry(hasRetryTimes);
            }
        }, (long) (10 * Math.pow(2, hasRetryTimes)), TimeUnit.SECONDS);
    }

    public abstract void onRetry(int hasRetryTimes);

}
