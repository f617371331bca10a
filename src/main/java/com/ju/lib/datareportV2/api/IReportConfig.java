/*
 * Configuration that LogReporter reads once in setReportConfig and later during reporting:
 * factories and accessors for reporters, disk storage and offline upload, timing values, the set
 * of release-upload keys, the interceptor and before handlers, and the scene map.
 */
package com.ju.lib.datareportV2.api;

import com.ju.lib.datareportV2.reporter.IReporterFactory;
import com.ju.lib.datareportV2.storage.ILogInfoDiskAccessor;
import com.ju.lib.datareportV2.upload.IOfflineLogProcessor;
import com.ju.lib.datareportV2.view.IViewNodeConfig;
import com.ju.lib.datareportV2.view.IViewNodeHandler;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IReportConfig {
    IReporterFactory getReporterFactory();
    ILogInfoDiskAccessor getLogInfoDiskAccessor();
    IOfflineLogProcessor getOfflineLogProcessor();
    IViewNodeConfig getViewNodeConfig();
    IViewNodeHandler getViewNodeHandler();
    /**
     * @return 允许flush的最小时间间隔。单位：ms
     */
    long getDiskCacheTime();

    /**
     * @return 策略拉取的延迟时间。单位：ms
     */
    long getStrategyDelayTimeInMills();

    /**
     * @return 需要进行StackTraceLog收集的App事件
     * 该方法已过期。
     */
    @Deprecated
    Set<String> getLogStackTraceEvents();

    /**
     * @return 需要进行正式环境上报的AppKey，请确保AppKey是finalAppKey
     */
    Set<String> getReleaseUrlAppKeys();
    void updateReleaseUrlAppKeys(Set<String> releaseUrlAppKeys);

    /**
     * 过滤器链表
     */
    IInterceptHandler getInterceptHandler();
    /**
     * LogReporter.report runs these in list order after the interceptor lets a log through, and
     * before the omitted check, so a handler can cause a log to be dropped.
     */
    List<IBeforeHandler> getBeforeHandlers();

    /**
     * key: 活动或组件全类名
     * value: 该活动或组件对应的实际的场景字段
     */
    Map<String, String> getOriginSceneMap();



}
