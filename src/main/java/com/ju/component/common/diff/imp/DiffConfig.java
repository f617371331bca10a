package com.ju.component.common.diff.imp;

/**
 * 差异化配置配置文件
 */
public class DiffConfig {

    /**
     * 应用名称
     */
    public static final String APP_NAME = "NewTv";

}
