/*
 * Keeps one report strategy per appKey up to date, running at most one disk-or-network fetch at a
 * time on a single-thread scheduled executor. requestStrategy starts a run when isRequesting is
 * free and otherwise queues the appKey; runStrategyTask reads from disk when nothing is cached in
 * memory, else goes to the network with the cached policySeq, and a disk outcome with a request
 * leads on to a network request. The listener callbacks cache accepted responses, decide whether a
 * failed appKey is re-queued, and call requestNextStrategy, which clears the flag and starts the
 * next queued appKey, delayed by its retry count. The memory map, retry counts and pending queue
 * are shared by all these steps.
 */
package com.ju.lib.datareportV2.strategy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;
import com.ju.lib.datareportV2.storage.LogStorageFacade;
import com.ju.lib.datareportV2.strategy.request.DiskStrategyRequest;
import com.ju.lib.datareportV2.strategy.request.NetStrategyRequest;
import com.ju.lib.datareportV2.strategy.response.StrategyResponse;
import com.ju.lib.datareportV2.strategy.response.StrategyResponseObj;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReportStrategist implements INetStrategyListener, IDiskStrategyListener {


    /**
     * Meta-data key read by getInitDelayTimeInMills; its int value is in milliseconds.
     */
    static final String LOG_DELAY_TIME_IN_MILLS = "log_delay_time_in_mills";

    public final static long MIN_DELAY_TIME_IN_MILLS = 5 * 1000;

    /**
     * In a debuggable build both limits are 5 s, so the initial delay is at most 5 s; otherwise it
     * is at most 60 s.
     */
    public final static long MAX_DELAY_TIME_IN_MILLS = LogReportUtils.isDebuggable() ? MIN_DELAY_TIME_IN_MILLS
        : 60 * 1000;

    private static final String TAG = ReportStrategist.class.getSimpleName();

    /**
     * Cap for the per-appKey retry counter; with the 10 s step in requestNextStrategy the longest
     * retry delay is 100 s.
     */
    private static final int MAX_RETRY_TIMES = 10;

    /**
     * Claimed by whichever runnable wins compareAndSet and cleared by requestNextStrategy or the
     * null-info path of requestNetworkStrategy, so only one appKey is fetched at a time.
     */
    private final AtomicBoolean isRequesting = new AtomicBoolean(false);

    /**
     * Counts re-queues made by onNetStrategyFail per appKey; the count sets the delay of that
     * appKey's next queued attempt.
     */
    private Map<String/* appKey */, Integer/* retryTimes */> appKeyToRetryTimes;

    /**
     * Last accepted response per appKey; its presence decides between a disk and a network run,
     * and its policySeq is sent with the request.
     */
    private Map<String/* appKey */, StrategyResponse> strategyResponseMap;

    /**
     * FIFO of appKeys waiting while another run holds isRequesting; requestNextStrategy polls it
     * one at a time.
     */
    private final Queue<String/* appKey */> pendingRequests;

    /**
     * One thread runs every request runnable and every cache update, so they execute in submission
     * order.
     */
    private final ScheduledExecutorService executorService;

    public ReportStrategist() {
        // Registered so the INetStrategyListener and IDiskStrategyListener callbacks the tasks
        // send through EventCenter can reach this instance.
        EventCenter.getInstance().register(this);

        appKeyToRetryTimes = new HashMap<String, Integer>();
        strategyResponseMap = new HashMap<String, StrategyResponse>();
        pendingRequests = new LinkedList<String>();
        executorService = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Public entry point: an empty appKey is ignored; otherwise the flag is checked on the
     * executor thread, where the run either starts at once or the appKey joins the pending queue.
     */
    public void requestStrategy(final String appKey) {

        if (NullUtils.isEmpty(appKey)) {
            LogReportUtils.w(TAG, "requestStrategy() fail -> empty appKey!");
            return;
        }

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // compareAndSet lets only one runnable claim the flag; while a run is in progress
                // this appKey waits in the queue.
                if (isRequesting.compareAndSet(false, true)) {
                    LogReportUtils.writeLog(TAG,"requestStrategy()","->","appKey =",appKey);
                    runStrategyTask(appKey);
                }
                else {
                    // The queue is guarded by this instance's monitor, the same lock
                    // requestNextStrategy holds when polling.
                    synchronized (ReportStrategist.this) {
                        LogReportUtils.writeLog(TAG, "requestStrategy()", "->", "pendingRequests.offer()", "->", "appKey =", appKey);
                        pendingRequests.offer(appKey);
                    }
                }
            }
        });
    }

    /**
     * Delayed variant used for retries; it re-checks the flag when the delay expires, so a busy
     * strategist queues the appKey again.
     */
    private void requestStrategy(final String appKey, int delaySeconds) {

        if (NullUtils.isEmpty(appKey)) {
            LogReportUtils.d(TAG,"requestStrategy()", "->", "empty appKey!");
            return;
        }

        // 开放了反向延迟策略的做法，默认支持
        int delay = delaySeconds < 0 ? Math.abs(delaySeconds) : delaySeconds;

        // A negative delay is used by its magnitude, e.g. -30 becomes a 30 s wait.
        executorService.schedule(new Runnable() {
            @Override
            public void run() {
                if (isRequesting.compareAndSet(false, true)) {
                    runStrategyTask(appKey);
                }
                else {
                    synchronized (ReportStrategist.this) {
                        pendingRequests.offer(appKey);
                    }
                }
            }
        }, delay, TimeUnit.SECONDS);
    }

    /**
     * Ends the current run and starts the next one; the flag is cleared before polling so the next
     * appKey's runnable can claim it.
     */
    private void requestNextStrategy() {
        isRequesting.set(false);

        String nextAppKey = null;
        synchronized (ReportStrategist.this) {
            // With an empty queue the flag stays cleared and the method returns, leaving the
            // strategist idle until requestStrategy is called again.
            nextAppKey = pendingRequests.poll();
            if (NullUtils.isEmpty(nextAppKey)) {
                LogReportUtils.writeLog(TAG,"requestNextStrategy() end -> no pending appKey!");
                return;
            }
        }

        // The retry count picks the delay: none or 0 starts at once, otherwise count × 10 s, e.g.
        // 3 retries wait 30 s and the cap of 10 waits 100 s.
        Integer retryTimes = appKeyToRetryTimes.get(nextAppKey);
        LogReportUtils.writeLog(TAG,"requestNextStrategy()","->","nextAppKey =",nextAppKey,"retryTimes =",retryTimes);
        if (retryTimes == null || retryTimes == 0) {
            requestStrategy(nextAppKey);
        }
        else {
            requestStrategy(nextAppKey, retryTimes * 10);// 每次重试多延迟10s
        }
    }

    /**
     * Runs on the executor thread after the flag is claimed; every branch has to reach
     * requestNextStrategy, or the flag stays set.
     */
    private void runStrategyTask(final String appKey) {

        AbsCommonLogInfo commonLogInfo = LogReporter.getInstance().getCommonLogInfo(appKey);
        // Without common log info there is no URL or device id to build a request from, so the
        // appKey is dropped and the queue advanced.
        if (commonLogInfo == null) {
            LogReportUtils.writeLog(TAG, "runStrategyTask() fail", "->", "can not found commonLogInfo bound to ",
                appKey);
            requestNextStrategy();
            return;
        }

        StrategyResponse strategyResponse = strategyResponseMap.get(appKey);
        LogReportUtils.writeLog(TAG, "runStrategyTask()","->","appKey =",appKey,",memory strategyResponse =",strategyResponse);

        // With nothing cached in memory the disk copy is read first; afterDiskRequest then goes to
        // the network.
        if (null == strategyResponse) {
            requestDiskStrategy(appKey, commonLogInfo);
        }
        else {
            // 如果内存中存在,就请求网络响应,去获取完整的策略信息;
            requestNetworkStrategy(appKey, commonLogInfo, strategyResponse.getPolicySeq());
        }
    }

    private void requestDiskStrategy(String appKey, AbsCommonLogInfo absCommonLogInfo) {
        DiskStrategyRequest diskStrategyRequest =
            new DiskStrategyRequest.Builder().appKey(appKey).appVersionCode(absCommonLogInfo.getAppVersionCode())
                .deviceId(absCommonLogInfo.getDeviceId()).build();

        StrategyTaskFactory.create(DiskStrategyTask.class).execute(diskStrategyRequest);
    }

    /**
     * Sends a network request carrying policySeq, URL, device id and version code, with
     * isPreRequestOK always set true.
     */
    private void requestNetworkStrategy(String appKey, AbsCommonLogInfo absCommonLogInfo,
        long policySeq) {

        // The flag is cleared here as well; the 203002 passed below falls into the default branch
        // of onNetStrategyFail, which advances the queue.
        if (absCommonLogInfo == null) {
            LogReportUtils.writeLog(TAG, "requestNetworkStrategy() fail", "->", "null absCommonLogInfo!");
            isRequesting.set(false);
            onNetStrategyFail(appKey, "203002");
            return;
        }
        LogReportUtils.writeLog(TAG,"requestNetworkStrategy()","->","appKey =",appKey,",policySeq =",policySeq,",strategyUrl = ",absCommonLogInfo.getReportStrategyUrl());

        NetStrategyRequest netStrategyRequest =
            new NetStrategyRequest.Builder().appKey(appKey).policySeq(policySeq)
                .url(absCommonLogInfo.getReportStrategyUrl()).deviceId(absCommonLogInfo.getDeviceId())
                .appVersionCode(absCommonLogInfo.getAppVersionCode()).isPreRequestOK(true).build();

        StrategyTaskFactory.create(NetStrategyTask.class).execute(netStrategyRequest);
    }

    /**
     * 
     * @return the delay time in milli seconds, at most {@link #MAX_DELAY_TIME_IN_MILLS}
     */
    public long getInitDelayTimeInMills() {
        Context context = LogReporter.getInstance().getContext();
        // MAX_DELAY_TIME_IN_MILLS is the fallback whenever the context, package manager or
        // meta-data is missing.
        long delayTime = MAX_DELAY_TIME_IN_MILLS;
        if (null == context) {
            return delayTime;
        }

        PackageManager packageManager = context.getPackageManager();
        if (null == packageManager) {
            return delayTime;
        }

        try {
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                // Bundle.getInt returns 0 for a missing key, which the check below turns into the
                // maximum, as it does for a lookup exception.
                delayTime = info.metaData.getInt(LOG_DELAY_TIME_IN_MILLS);
            }

        }
        catch (Exception e) {
            LogReportUtils.printException(TAG, e);
            delayTime = 0;
        }

        if (0 == delayTime) {
            delayTime = MAX_DELAY_TIME_IN_MILLS;
        }
        else {
            // Larger values are clamped: 90000 gives 60000 in a non-debuggable build, while 3000
            // stays 3000.
            delayTime = Math.min(delayTime, MAX_DELAY_TIME_IN_MILLS);
        }
        return delayTime;
    }

    /**
     * Re-queues a failed appKey and raises its retry count by one, capped at MAX_RETRY_TIMES, e.g.
     * 0 becomes 1 for a 10 s delay.
     */
    private void addToPendingRequest(String appKey) {

        if(NullUtils.isEmpty(appKey)){
            return;
        }

        Integer retryTimes = appKeyToRetryTimes.get(appKey);

        if(retryTimes == null){
            retryTimes = 0;
        }

        // An appKey is abandoned only when it has reached the cap and a response is already
        // cached; with no cached response it stays at 10 and keeps being re-queued with a 100 s
        // delay.
        if(retryTimes >= MAX_RETRY_TIMES && strategyResponseMap.get(appKey) != null){
            LogReportUtils.d(TAG, "addToPendingRequest()","->","try too many times,abandon this appKey =",appKey);
            return;
        }

        retryTimes = Math.min(retryTimes + 1, MAX_RETRY_TIMES);
        appKeyToRetryTimes.put(appKey,retryTimes);
        pendingRequests.add(appKey);
    }


    /**
     * Validates the object on the caller's thread, then posts the cache update to the executor; it
     * returns false only when ReportUtils.isOK rejects the object.
     */
    private boolean handleStrategyRequestSuccess(final StrategyResponseObj strategyResponseObj) {
        if (!ReportUtils.isOK(strategyResponseObj)) {
            LogReportUtils.writeLog(TAG, "handleStrategyRequestSuccess() fail -> strategyResponseObj error!");
            return false;
        }

        LogReportUtils.writeLog(TAG, "handleStrategyRequestSuccess()", "->", "strategyResponseObj.getSource() =",
            strategyResponseObj.getSource(), "strategyResponseObj.getAppKey() =", strategyResponseObj.getAppKey());

        // On the single executor thread this update runs before any request runnable submitted
        // afterwards, such as the one requestNextStrategy may start.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                EventCenter
                    .getInstance().getEventListener(IStrategyObjListener.class)
                    .onStrategyResponseObjUpdate(strategyResponseObj);

                String appKey = strategyResponseObj.getAppKey();
                StrategyResponse strategyResponse = strategyResponseObj.getStrategyResponse();

                //缓存中和数据库中均更新一下
                strategyResponseMap.put(appKey, strategyResponse);

                LogStorageFacade.getInstance().addReadyAppKey(appKey);
                LogStorageFacade.getInstance().updateCacheTime(appKey, strategyResponse.getSerduration());

                // 若策略是网络获取的，数据库中更新一下
                if (2 == strategyResponseObj.getSource()) {
                    LogStorageFacade.getInstance().writeStrategy(strategyResponseObj);
                }
            }
        });

        return true;
    }

    /**
     * Follows every disk outcome: with a request it always goes to the network, sending the disk
     * response's policySeq or 0 when the read failed; a null request names no appKey, so the queue
     * simply advances.
     */
    private void afterDiskRequest(DiskStrategyRequest diskStrategyRequest, StrategyResponseObj strategyResponseObj){
        if(diskStrategyRequest == null){
            LogReportUtils.writeLog(TAG, "afterDiskRequest() fail", "->", "null diskStrategyRequest!");
            requestNextStrategy();
            return;
        }

        String appKey = diskStrategyRequest.getAppKey();

        // 当数据库获取策略后，立即在网络请求新的
        requestNetworkStrategy(appKey, LogReporter.getInstance().getCommonLogInfo(appKey),
            strategyResponseObj != null ? strategyResponseObj.getPolicySeq() : 0);
    }

    //IDiskStrategyListener implements---------------------------------------->Start

    @Override
    public void onDiskStrategySuccess(DiskStrategyRequest diskStrategyRequest, StrategyResponseObj strategyResponseObj) {
        // 从数据库读取策略信息后，更新缓存
        LogReportUtils.writeLog(TAG, "onDiskStrategySuccess() strategyResponseObj =", strategyResponseObj);
        handleStrategyRequestSuccess(strategyResponseObj);
        afterDiskRequest(diskStrategyRequest, strategyResponseObj);
    }

    @Override
    public void onDiskStrategyFail(DiskStrategyRequest diskStrategyRequest, String errorCode) {
        LogReportUtils.writeLog(TAG, "onDiskStrategyFail()", "->", ",appKey =",diskStrategyRequest != null ? diskStrategyRequest.getAppKey():"null" , ",errorCode =", errorCode);
        // A disk failure still leads to a network request, with policySeq 0.
        afterDiskRequest(diskStrategyRequest, null);
    }

    //IDiskStrategyListener implements----------------------------------------<End

    //INetStrategyListener implements----------------------------------------->Start

    @Override
    public void onNetStrategySuccess(StrategyResponseObj strategyResponseObj) {

        LogReportUtils.writeLog(TAG, "onNetStrategySuccess() strategyResponseObj =", strategyResponseObj);
        // Caching is posted first, then the run ends and the next queued appKey starts.
        handleStrategyRequestSuccess(strategyResponseObj);
        requestNextStrategy();
    }

    @Override
    public void onNetStrategyFail(String appKey, String errorCode) {

        if(NullUtils.isEmpty(appKey)){
            LogReportUtils.writeLog(TAG,"onNetStrategyFail()","->","empty appKey!");
            return;
        }
        LogReportUtils.d(TAG, "onNetStrategyFail() appKey =", appKey, ",errorCode =", errorCode);
        LogReportUtils.writeLog(TAG, "onNetStrategyFail() appKey =", appKey, ",errorCode =", errorCode);
        // Only 203004, 203010 and 203011 are retried; 203008 and any other code drop the appKey
        // and move on, e.g. a failed HTTP call reported as 203004 returns that appKey to the queue
        // with a growing delay.
        switch (errorCode) {
        case "203011":
        case "203004":
        case "203010":
            // 丢入末尾pending队列，系统请求完毕后会自动重试
            addToPendingRequest(appKey);
            // The re-queued appKey sits at the tail, so appKeys already waiting run first.
            requestNextStrategy();
            break;

        case "203008":
            // 请求下个pending资源 appKey
            requestNextStrategy();
            break;

        default:
            // 其余错误直接丢弃资源 appKey
            requestNextStrategy();
            break;
        }
    }

    //INetStrategyListener implements-----------------------------------------<End
}
