/*
 * Callback that receives one DataHistoryInfo from getLastHistoryByProduct with product types.
 */
package com.ju.middleware.app.env;

import com.ju.sysmember.entity.DataHistoryInfo;

public interface IHistoryCallBack {
    void callback(DataHistoryInfo historyInfo);
}
