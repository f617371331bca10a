/*
 * Serializable holder of three public boolean flags for a fragment's window focus, resumed state
 * and first entry; all start as false, and toString prints each of them.
 */
package com.ju.component.member.exposure;

import java.io.Serializable;

/**
 * 标记 Fragment 状态
 */
public class FragmentFlags implements Serializable {
    /**
     * 是否在前台
     */
    public boolean windowHasFocus;
    /**
     * 是否可交互
     */
    public boolean activityResumed;
    /**
     * 是否第一次进入
     */
    public boolean isFirst;

    @Override
    public String toString() {
        return "FragmentFlags{" +
                "windowHasFocus=" + windowHasFocus +
                ", activityResumed=" + activityResumed +
                ", isFirst=" + isFirst +
                '}';
    }

}
