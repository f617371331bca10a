package com.ju.lib.networkext.errorreport;

import java.util.HashMap;

/**
 * 网络失败数据上报的回调接口
 */
public interface IReportCallBack {
    /**
     * @param params 待上报数据
     */
    void report(HashMap<String, String> params);
}
