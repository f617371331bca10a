/*
 * Receiver for reports, each made of an action string and a text payload.
 */
package com.ju.lib.utils.performtest;

/**
 * 内容上报、性能测试回调内容, 目前主要具备如下功能的需求
 * 1.性能测试会推送消费和播放相关的测试内容结果，通过action进行解析几口
 * 2.主模块app可以控制性能测试的开始和结束
 */
public interface IPerformanceReportTrace {
    public void onReport(String action, String reportText);
}
