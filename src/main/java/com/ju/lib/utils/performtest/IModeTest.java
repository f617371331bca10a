package com.ju.lib.utils.performtest;

import java.util.Map;

/**
 * 特定性能测试接口
 */
public interface IModeTest {

    /**
     * 开始测试流程
     * @param sceneCode
     * @param id
     * @param testParam
     */
    void startTest(int sceneCode, int id, TestParam testParam, ITestCallBack iTestCallBack);

    /**
     * 获取当前测试的结果内容
     * @param mapTestInfo
     */
    void recordCurrentTestInfo(Map<String, String> mapTestInfo);

    /**
     * 更新用户产出的测试记录信息
     * @param mapTestInfo
     */
    void updateCurrentTestInfo(Map<String, String> mapTestInfo);

    /**
     * Records a timing point, plus extra info, for the test now running.
     */
    void recordCurrentTime(PerformAutoTestManager.RecordExtraInfo recordExtraInfo);

    /**
     * Reports whether this mode's test is currently running.
     */
    ModeRunningStatus getRunningStatus();

}
