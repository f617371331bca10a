/*
 * Callbacks for refreshing a record header and reporting onHiSingAdd events.
 */
package com.ju.component.member.history.api;

public interface IRecordHeaderListener {
    //更新header
    void onHeaderUpdate();
    //添加爱清单
    void onHiSingAdd();
}
