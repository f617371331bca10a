package com.ju.middleware.app.init.config.api;

/**
 * Data-layer configuration; its single hook performs the summary md mapping.
 */
public interface IDataConfig {

    /**
     * summary md mapping
     */
    void summaryMdMapping();
}
