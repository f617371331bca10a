/*
 * Mutable holder for the executor and the storage file name used by the persistent data layer. It
 * is filled either through the Builder or field by field.
 */
package com.ju.lib.datalayer.file.api;

import java.util.concurrent.ExecutorService;

/**
 * 读写跨进程数据的配置，包括线程池，文件名
 */
public class PersistentDataUtilConfig {

    public static final String DEFAULT_DATA_SAVE_FILE_NAME = "multi_process";

    /**
     * Either field may be null here. PersistentDataUtils.init replaces null or empty values with
     * defaults on its own copy, and PersistentDataImp rejects nulls.
     */
    public ExecutorService  asyncExecutor     = null;                                     // executor for async read & write data
    public String           dataStorageFileName = null;

    public PersistentDataUtilConfig(Builder builder) {
        this.asyncExecutor    = builder.asyncExecutor;
        this.dataStorageFileName = builder.dataFileName;
    }

    public PersistentDataUtilConfig(){}

    @Override
    public PersistentDataUtilConfig clone() {
        PersistentDataUtilConfig config = new PersistentDataUtilConfig();
        config.asyncExecutor = this.asyncExecutor;
        config.dataStorageFileName = this.dataStorageFileName;
        return config;
    }

    public static class Builder {
        ExecutorService         asyncExecutor       = null;
        String dataFileName;

        public Builder asyncExecutor(ExecutorService executor) {
            asyncExecutor = executor;
            return this;
        }

        public Builder dataFileName(String dataFileName) {
            this.dataFileName = dataFileName;
            return this;
        }
    }
}
