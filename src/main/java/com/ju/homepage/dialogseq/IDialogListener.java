package com.ju.homepage.dialogseq;

/**
 * Set on a bean through setDialogListener and receives that bean.
 */
public interface IDialogListener {

    /**
     * 触发弹窗显示事件
     * @param show 弹窗信息
     */
    void readyToShow(DialogSeqBean show);

}
