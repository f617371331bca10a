package com.ju.lib.utils.consum;

/**
 * 耗时分析日志的级别: 数字大的包含数字小的。
 */
public enum LogType {
    One(1, "T_C_A_1"),
    Two(2, "T_C_A_2"),
    Three(3, "T_C_A_3"),
    Four(4, "T_C_A_4");

    private final int mLevel;
    private final String mPrefix;

    LogType(int level, String prefix) {
        mLevel = level;
        mPrefix = prefix;
    }

    public int getLevel() {
        return mLevel;
    }

    /**
     * 作为每行日志的前缀
     */
    @Override
    public String toString() {
        return mPrefix;
    }
}
