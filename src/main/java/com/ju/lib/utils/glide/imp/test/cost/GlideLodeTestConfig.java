/*
 * Holds whether the load cost test may run and the directory its result file goes to; both values
 * are fixed at construction.
 */
package com.ju.lib.utils.glide.imp.test.cost;

/**
 * 测试配置
 */
public class GlideLodeTestConfig {

    private boolean canTest;
    private String resultDirPath;

    public GlideLodeTestConfig(boolean canTest, String resultDirPath) {
        this.canTest = canTest;
        this.resultDirPath = resultDirPath;
    }

    public boolean canTest() {
        return canTest;
    }

    public String getResultDirPath() {
        return resultDirPath;
    }

}
