/*
 * Callback that receives a PerformAutoTestResult when a test delivers one.
 */
package com.ju.lib.utils.performtest;

/**
 * 测试返回
 */
 public interface ITestCallBack {
    void onResult(PerformAutoTestResult performAutoTestResult);
}
