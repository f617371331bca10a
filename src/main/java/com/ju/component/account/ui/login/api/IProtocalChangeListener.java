/*
 * Callback with one method for a finished download and one for a failed one.
 */
package com.ju.component.account.ui.login.api;

public interface IProtocalChangeListener {
    void downloadFinish();
    void downloadError();
}
