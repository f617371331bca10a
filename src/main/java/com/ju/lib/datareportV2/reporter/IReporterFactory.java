package com.ju.lib.datareportV2.reporter;

/**
 * reporter工厂接口<br/>
 */
@SuppressWarnings({"unused"})
public interface IReporterFactory {

    /**
     * 根据type类型返回实例<br/>
     * @param type
     */
    BaseInnerReporter getReporter(int type);
}
