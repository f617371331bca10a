/*
 * Performance test modes, each tied to an integer code; getPerformTestMode maps a code back to its
 * mode.
 */
package com.ju.lib.utils.performtest;

public enum PerformTestMode {
    UNKNOWN(0),  // 未知模式
    GLIDE_DISPLAY(1), // 滑动显示测试
    FOCUS_MOVE_SPEED(2),
    PLAYER_START_COST(3),
    ;
    int mModeCode;

    PerformTestMode(int modeCode) {
        this.mModeCode = modeCode;
    }

    public int getModeCode() {
        return mModeCode;
    }

    public static PerformTestMode getPerformTestMode(int modeCode) {
        for (PerformTestMode testMode : values()) {
            if (testMode.mModeCode == modeCode) {
                return testMode;
            }
        }

        // An unmatched code gives null rather than UNKNOWN, so callers must check for null.
        return null;
    }

}
