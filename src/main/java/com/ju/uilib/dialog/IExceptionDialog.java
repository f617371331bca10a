/*
 * Contract with a single method that shows the given text in a dialog.
 */
package com.ju.uilib.dialog;

public interface IExceptionDialog {
    void show(String text);
}
