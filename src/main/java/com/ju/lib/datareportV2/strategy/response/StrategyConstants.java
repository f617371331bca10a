/*
 * Constant holder that cannot be instantiated, with two integer result codes, a set of string
 * error codes and three integer source markers.
 */
package com.ju.lib.datareportV2.strategy.response;

public final class StrategyConstants {

    private StrategyConstants() {
    }

    /**
     * StrategyResponse.isOK treats only RESULT_SUCCESS, value 0, as success; any other int fails.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;

    /**
     * These codes are strings, so compare them with equals rather than numerically.
     */
    public static final String POLICY_NOT_CHANGE = "203008"; //策略没有更新
    public static final String DEVICE_ID_ERROR = "203009"; //deviceId错误
    public static final String NO_POLICY = "203011"; //获取不到策略规则
    public static final String SERVICE_EXCEPTION = "203010"; //策略服务内部异常
    public static final String REQUEST_ERROR = "203002"; //请求参数异常
    public static final String RESPONSE_DISK_ERROR = "203003"; //本地磁盘读取异常
    public static final String RESPONSE_NET_ERROR = "203004"; //网络调用异常
    public static final String APP_KEY_ERROR = "203001"; //appKey错误

    /**
     * 策略实体类来自于：网络
     */
    public static final int SRC_NET_WORK = 2;
    /**
     * 策略实体类来自于：磁盘
     */
    public static final int SRC_DISK = 1;
    /**
     * 策略实体类来自于：未指定
     */
    public static final int SRC_UNKNOWN = 0;

}
