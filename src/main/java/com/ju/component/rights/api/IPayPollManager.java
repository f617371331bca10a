/*
 * Contract for the pay-status poller that RightsCommon.getRightsManager builds when given an
 * IPayStatusListener and a non-empty sid.
 */
package com.ju.component.rights.api;

import android.content.Context;

public interface IPayPollManager extends IRightsManager {

    /**
     * 结束对象
     */
    void exitPollManager();

    /**
     * 扫码界面启动轮询
     */
    void startPayStatuesPoll(Context context);

    boolean isPolling();

    /**
     * 取消轮询
     */
    void stopPayPoll();

    void startPoll();

}
