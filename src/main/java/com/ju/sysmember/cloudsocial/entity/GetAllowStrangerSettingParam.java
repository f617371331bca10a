/*
 * Request parameters for fetching the allow-stranger setting, extending BaseGetParam. Both
 * constructors record the current time in seconds and start version as empty. Only the Context
 * constructor fills version from the app version code.
 */
package com.ju.sysmember.cloudsocial.entity;

import android.content.Context;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;
import com.ju.syscommon.utils.HttpCommonParam;

/**
 * 获取允许陌生人配置信息
 */
public class GetAllowStrangerSettingParam extends BaseGetParam {
    /**
     * 申请客户端来源
     */
    public String sourceType = "1";

    /**
     * timestamp
     * 时间戳，单位为秒。
     */
    public String timestamp;

    /**
     * 版本号
     */
    public String version;

    /**
     * The JSON mapper's parse uses this constructor, so parsed objects start from these values.
     */
    public GetAllowStrangerSettingParam() {
        timestamp = String.valueOf(SystemTimeBean.Helper.currentTimeSeconds());
        version = "";
    }

    public GetAllowStrangerSettingParam(Context context) {
        timestamp = String.valueOf(SystemTimeBean.Helper.currentTimeSeconds());
        version = "";
        // When the Context is null, version stays "" and the constructor does not fail.
        if (null != context) {
            this.version = HttpCommonParam.getAppVersionCode(context);
        }
    }
}
