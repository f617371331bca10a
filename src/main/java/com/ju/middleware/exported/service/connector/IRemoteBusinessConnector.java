package com.ju.middleware.exported.service.connector;

import android.content.Intent;

/**
 * 中间件业务的远程调用
 **/
public interface IRemoteBusinessConnector {
    /**
     * Intent Action的前缀，使用要带上发送方Receiver的标识
     */
    String INTENT_ACTION_PREFIX = "com.ju.widget.intent.action.WIDGET_BUSINESS.";

    /**查询所有的控件列表*/
    int CMD_QUERY_ALL_WIDGET = 1001;
    /**更新控件的数据*/
    int CMD_UPDATE_WIDGET_DATA = 1101;

    /**
     * 发送指令
     *
     * @param in 指令携带的数据
     */
    void sendCommand(Intent in);

}
