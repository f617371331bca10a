/*
 * Describes the agreement dialog to the dialog sequence by name and module, with constructor
 * values 4 and 1 and a 2000 ms delay before it may show.
 */
package com.ju.component.account.ui.login.tools;

import com.ju.homepage.dialogseq.DialogSeqBean;

public class AgreeDialogSeqBean extends DialogSeqBean {
    @Override
    public String getDialogName() {
        return "AgreeDialog";
    }

    @Override
    public String getModuleName() {
        return "Account";
    }

    public AgreeDialogSeqBean () {
        super(4, 1);
        setShowDelay(2000);//2秒后再允许弹窗
    }
}
