/*
 * Describes the phone binding dialog to the dialog sequence by name and module, with constructor
 * values 1 and 1 and a 3000 ms delay before it may show.
 */
package com.ju.component.account.ui.login.tools;

import com.ju.homepage.dialogseq.DialogSeqBean;

public class BindPhoneSeqBean extends DialogSeqBean {
    @Override
    public String getDialogName() {
        return "BindPhoneDialog";
    }

    @Override
    public String getModuleName() {
        return "Account";
    }

    public BindPhoneSeqBean() {
        super(1, 1);
        setShowDelay(3000);//3秒后再允许弹窗
    }
}
