/*
 * Holds a single route path constant for the MsData component.
 */
package com.ju.component.msdata.api;

public interface IMsDataRouterApi {
    String PATH_HISTORY_COLLECT = "/msdata/historyCollect";  //首页生成的“历史收藏”页面
}
