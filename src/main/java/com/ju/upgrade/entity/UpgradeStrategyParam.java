package com.ju.upgrade.entity;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 查询 应用升级策略信息 请求参数
 */
public class UpgradeStrategyParam extends BaseGetParam {

    /**
     * 检查类型，默认 0
     */
    public String checkType = "0";

    /**
     * 应用当前版本
     */
    public String currentVersion;


    /**
     * 返回数据格式，默认 1
     */
    public String format = "1";


    /**
     * 来源类型，默认 1
     */
    public String sourceType = "1";

    /**
     * 应用包名
     */
    public String packageName;

    /**
     * 版本号，默认 7.6
     */
    public String version = "7.6";

}
