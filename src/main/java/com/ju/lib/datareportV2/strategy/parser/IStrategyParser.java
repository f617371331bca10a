package com.ju.lib.datareportV2.strategy.parser;

import com.ju.lib.datareportV2.strategy.response.StrategyResponse;

import java.io.InputStream;

/**
 * 策略响应解析器
 */
public interface IStrategyParser {
    /**
     * @return 解析的格式，作为请求参数receiveTag发给服务器
     */
    int getParseType();

    /**
     * @return 解析结果，失败时为null
     */
    StrategyResponse parse(String appKey, InputStream inputStream);
}
