/*
 * Describes the order-message dialog for dialog sequencing: base values 1 and 0, a show delay of
 * 3000, and fixed dialog and module names.
 */
package com.ju.homepage.launcher.server.ordermessage;

import com.ju.homepage.dialogseq.DialogSeqBean;

/**
 * 订阅消息对话框优先级信息
 */
public class OrderMsgDialogSeqBean extends DialogSeqBean {
    public OrderMsgDialogSeqBean() {
        super(1, 0);
        setShowDelay(3000);
    }

    @Override
    public String getDialogName() {
        return "OrderMessageDialog";
    }

    @Override
    public String getModuleName() {
        return "HomePage";
    }
}
