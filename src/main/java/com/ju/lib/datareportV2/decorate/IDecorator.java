package com.ju.lib.datareportV2.decorate;

/**
 * 数据装饰（压缩、加密等）
 */
public interface IDecorator<T> {
    T decorate(T data);
}
