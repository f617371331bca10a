/*
 * Interface for clients sending widget events as Intents; INTENT_ACTION names the service action
 * and the ACT_ codes tell add, remove and data-update requests apart.
 */
package com.ju.middleware.exported.service.connector;

import android.content.Intent;

/**
 * 数据服务
 **/
public interface IWidgetServiceConnector {
    String INTENT_ACTION = "com.ju.widget.intent.action.WIDGET_SERVICE";

    /**
     * Single-widget and list operations use separate codes (2001/2002 versus 2003/2004); data
     * updates sit in their own 2100 range.
     */
    int ACT_ADD_WIDGET = 2001;
    int ACT_REMOVE_WIDGET = 2002;
    int ACT_ADD_WIDGET_LIST = 2003;
    int ACT_REMOVE_WIDGET_LIST = 2004;
    int ACT_UPDATE_WIDGET_DATA = 2101;

    /**
     * 客户端发送事件
     * @param in 客户端携带的参数
     */
    void sendData(Intent in);

}
