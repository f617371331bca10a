/*
 * Receives yes or no clicks from ExceptionDialog, just before it closes.
 */
package com.ju.middleware.ui.dialog;

public interface ICallback {

    void onYes();

    void onNo();
}
