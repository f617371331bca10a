/*
 * Base for test results: subclasses supply text through getResultContent and carry mode and
 * sceneCode.
 */
package com.ju.lib.utils.performtest;

/**
 * 性能自动化测试结果回调接口
 */
 public abstract class PerformAutoTestResult {

    protected int mode;
    protected int sceneCode;

    /**
     * 获取结果内容
     * @return
     */
    public abstract String getResultContent();

}
