/*
 * Shows and hides an error tip with its code and message, and reports whether it is shown.
 */
package com.ju.component.publicbusiness.detail.service;

public interface IDetailErrorService {
    void showErrorTip(String errorCode, String errorMsg);

    void hideErrorTips();

    boolean isErrorTipsShow();
}
