/*
 * Identifies a dialog by name and module, which DialogSeqBean joins into its key.
 */
package com.ju.homepage.dialogseq;

public interface IDialogSeqNotification {

    /**
     * 弹窗名称
     * @return
     */
    String getDialogName();

    /**
     * 模块名称
     * @return
     */
    String getModuleName();
}
