/*
 * Two-state flag that tells whether a mode test is running.
 */
package com.ju.lib.utils.performtest;

/**
 * 模式测试的运行状态
 */
 public enum  ModeRunningStatus {
    UN_RUNNING,
    RUNNING;
}
