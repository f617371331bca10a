package com.ju.lib.datareportV2.loginfo;

/**
 * 日志构造器
 */
public interface IBuilder<T> {
    T build();
}
