package com.ju.lib.datareportV2.converter;

/**
 * 转换器：把自身或所持数据转换为另一种形式
 */
public interface IConverter<T> {
    T convert();
}
