/*
 * Contract for queuing a dialog for display and reporting when it is shown or hidden. Each method
 * declares IllegalStateException.
 */
package com.ju.homepage.dialogseq;

public interface IDialogSeqService {

    void registerDialogShow(DialogSeqBean dialogSeqBean) throws IllegalStateException;

    void onDialogHide(DialogSeqBean dialogSeqBean) throws IllegalStateException;

    void onDialogShow(DialogSeqBean dialogSeqBean) throws IllegalStateException;

}
