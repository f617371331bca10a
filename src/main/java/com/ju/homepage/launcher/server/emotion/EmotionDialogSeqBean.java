/*
 * Describes the emotional hint dialog to the dialog sequence service, with a 3000 ms show delay
 * and fixed dialog and module names.
 */
package com.ju.homepage.launcher.server.emotion;

import com.ju.homepage.dialogseq.DialogSeqBean;

/**
 * 情感化导流弹窗
 */

public class EmotionDialogSeqBean extends DialogSeqBean {


    public EmotionDialogSeqBean() {
        super(1, 0);

        setShowDelay(3 * 1000);
    }

    @Override
    public String getDialogName() {
        return "EmotionDialog";
    }

    @Override
    public String getModuleName() {
        return "HomePage";
    }

}
