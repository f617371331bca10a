/*
 * Gives static access to cached SystemParamsInfo through an IDataSource installed by
 * setDataDelegate; until one is installed, getSystemParamsInfo returns null.
 */
package com.ju.syscommon.helper;

import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;

public class SystemParamHelper {
    private static final String TAG = "SystemParamHelper";

    private static IDataSource<SystemParamsInfo> sDataDelegate;

    /**
     * 获取缓存的系统参数信息
     */
    public static SystemParamsInfo getSystemParamsInfo() {
        return sDataDelegate != null ? sDataDelegate.getData() : null;
    }

    public static void setDataDelegate(IDataSource<SystemParamsInfo> delegate) {
        sDataDelegate = delegate;
    }
}
