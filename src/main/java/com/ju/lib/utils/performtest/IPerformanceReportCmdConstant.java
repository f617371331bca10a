/*
 * Holds the action strings that tag performance-test report messages, covering starting a test,
 * returning and fetching results, resetting configuration, finishing and the next-test exchange.
 * Any code that compares actions against these values depends on their exact text.
 */
package com.ju.lib.utils.performtest;

public class IPerformanceReportCmdConstant {
    public static final String ACTION_PERFORM_TEST_RESULT = "performTestResult";  // 运行结果返回

    public static final String ACTION_START_PERFORM_TEST = "startPerformTest";  // 开始性能测试

    public static final String ACTION_RESET_CONFIG = "resetConfig";  // 重置配置

    public static final String ACTION_TEST_FINISH = "test_finish";  // 测试结束

    public static final String ACTION_START_NEXT_PERFORM_TEST = "startNextPerformTest";  // 开始下一个性能测试

    public static final String ACTION_REPLYT_NEXT_PERFORM_TEST = "replytNextPerformTest";  // 回复下一个性能测试

    public static final String ACTION_GET_PERFORM_TEST_RESULT = "getPerformTestResult";  // 获取性能测试运行结果内容

}
