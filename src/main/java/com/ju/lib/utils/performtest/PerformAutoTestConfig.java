/*
 * Carries the settings of an automated performance test: whether testing is allowed, whether the
 * setup is local or server-driven, the current mode, scene code, id, sequence id, player count and
 * the directory for local result files. The setters for these per-case values only take effect
 * when autoTestType is AUTO_TEST_TYPE_SERVER, so a local config keeps the mode and scene code
 * given to its constructor. clearTestCaseServerConfig resets them under the same rule. The fields
 * are package-private, so same-package code can read or write them directly and skip the type
 * check.
 */
package com.ju.lib.utils.performtest;

/**
 * 自动化测试的参数内容
 */
 public class PerformAutoTestConfig {

    public static final int AUTO_TEST_TYPE_UNKNOWN = -1;  // 未知类型
    public static final int AUTO_TEST_TYPE_LOCAL = 0;  // 本地产出
    public static final int AUTO_TEST_TYPE_SERVER = 1;  // 服务器产出

    public static final int DEFAULT_TEST_PLAYER_NUM = 1;  // 默认的测试播放器数量一个
    public static final int UNKNOWN_MODE = -1; // 未知模式
    public static final int UNKNOWN_SCENECODE = -1;  // 未知scenecode
    public static final int UNKNOWN_ID = -1;
    public static final int UNKNOWN_SEQID= -1;

    boolean canAutoTest;  // 是否能自动化测试
    int autoTestType;  // 自动化测试类型

    /**
     * Starts at -1, the same value as UNKNOWN_MODE and UNKNOWN_SCENECODE, until the constructor
     * overwrites mode and sceneCode.
     */
    int mode = -1;
    int sceneCode = -1;
    int id = UNKNOWN_ID;
    long seqId = UNKNOWN_SEQID;
    boolean useServerTestParam = false;  // 是否使用服务器传参
    ServerTestParam mServerTestParam;  // 服务器测试参数内容

    // 本地产出模式
    String resultDirPath;  // 结果保存的路径

    boolean detect = false;

    int testPlayerNum = DEFAULT_TEST_PLAYER_NUM;  // 测试播放器数量（播放）

    public PerformAutoTestConfig(boolean canAutoTest, int autoTestType, int mode, int sceneCode, String resultDirPath) {
        this.canAutoTest = canAutoTest;
        this.autoTestType = autoTestType;
        this.mode = mode;
        this.sceneCode = sceneCode;
        this.resultDirPath = resultDirPath;
    }

    /**
     * Shorthand for a local-type config. Because its type is not server, later setters leave mode,
     * scene code, id, seqId and the other case values unchanged.
     */
    public PerformAutoTestConfig(boolean canAutoTest, int mode, int sceneCode, String resultDirPath) {
        this(canAutoTest, AUTO_TEST_TYPE_LOCAL, mode, sceneCode, resultDirPath);
    }

    /**
     * Each setter here is gated on the server type, so a local config only gets mServerTestParam
     * cleared. A server config gets mode, scene code, id and seqId set to -1, the player count set
     * to 1 and server parameters switched off.
     */
    public void clearTestCaseServerConfig() {
        setMode(UNKNOWN_MODE);
        setSceneCode(UNKNOWN_SCENECODE);
        setId(UNKNOWN_ID);
        setSeqId(UNKNOWN_SEQID);
        setTestPlayerNum(DEFAULT_TEST_PLAYER_NUM);
        setUseServerTestParam(false);
        mServerTestParam = null;
    }

    public boolean isCanAutoTest() {
        return canAutoTest;
    }

    public int getAutoTestType() {
        return autoTestType;
    }

    /**
     * Package-private, as are the player-count, detect and scene-code setters, while the id, seqId
     * and useServerTestParam setters are public; all of them share the server-only gate.
     */
    void setMode(int mode) {
        if (autoTestType == AUTO_TEST_TYPE_SERVER) {
            this.mode = mode;
        }
    }
    public int getMode() {
        return mode;
    }

    void setTestPlayerNum(int testPlayerNum) {
        if (autoTestType == AUTO_TEST_TYPE_SERVER) {
            this.testPlayerNum = testPlayerNum;
        }
    }
    public int getTestPlayerNum() {
        return testPlayerNum;
    }

    public void setUseServerTestParam(boolean useServerTestParam) {
        if (autoTestType == AUTO_TEST_TYPE_SERVER) {
            this.useServerTestParam = useServerTestParam;
        }
    }

    public boolean isUseServerTestParam() {
        return useServerTestParam;
    }

    void setDetect(boolean detect) {
        if (autoTestType == AUTO_TEST_TYPE_SERVER) {
            this.detect = detect;
        }
    }
    public boolean getDetect() {
        return detect;
    }

    void setSceneCode(int sceneCode) {
        if (autoTestType == AUTO_TEST_TYPE_SERVER) {
            this.sceneCode = sceneCode;
        }
    }

    public int getSceneCode() {
        return sceneCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        if (autoTestType == AUTO_TEST_TYPE_SERVER) {
            this.id = id;
        }
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        if (autoTestType == AUTO_TEST_TYPE_SERVER) {
            this.seqId = seqId;
        }
    }

    public String getResultDirPath() {
        return resultDirPath;
    }

    @Override
    public String toString() {
        return "PerformAutoTestConfig{" +
                "canAutoTest=" + canAutoTest +
                ", autoTestType=" + autoTestType +
                ", mode=" + mode +
                ", sceneCode=" + sceneCode +
                ", id=" + id +
                ", seqId=" + seqId +
                ", useServerTestParam=" + useServerTestParam +
                ", mServerTestParam=" + mServerTestParam +
                ", resultDirPath='" + resultDirPath + '\'' +
                ", detect=" + detect +
                ", testPlayerNum=" + testPlayerNum +
                '}';
    }
}
