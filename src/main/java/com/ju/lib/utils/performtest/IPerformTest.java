/*
 * Contract for an automated performance-test facility: it reports support and initialisation,
 * exposes named action callbacks, records key-event timing and registers lifecycle and report
 * listeners.
 */
package com.ju.lib.utils.performtest;

import android.view.KeyEvent;

import java.util.Map;

/**
 * 自动化测试实现
 */
public interface IPerformTest {

    /**
     * 是否支持相关的自动化测试
     * @return
     */
    boolean canAutoTest();

    boolean isInit();

    Map<String, IActionTestCallBack> getIActionTestCallBackMap();

    void recordKeyCodeTime(KeyEvent keyEvent);

    void addIPerformanceLifeCycleListener(IPerformanceLifeCycleListener iPerformanceLifeCycleListener);

    void addPerformanceReportTrace(IPerformanceReportTrace iPerformanceReportTrace);
    
}
