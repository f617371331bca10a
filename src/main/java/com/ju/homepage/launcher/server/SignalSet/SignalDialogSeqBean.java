/*
 * Queue entry for the signal dialog: fixed base arguments, a 3000 ms show delay, its class name as
 * the dialog name, and the module "HomePage".
 */
package com.ju.homepage.launcher.server.SignalSet;

import com.ju.homepage.dialogseq.DialogSeqBean;

public class SignalDialogSeqBean  extends DialogSeqBean {

    public SignalDialogSeqBean() {
        super(1, 0);
        setShowDelay(3000);
    }

    @Override
    public String getDialogName() {
        return getClass().getName();
    }

    @Override
    public String getModuleName() {
        return "HomePage";
    }
}
