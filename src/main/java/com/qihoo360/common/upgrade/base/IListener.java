/*
 * Callback for status changes and progress, typed by event type, status and presenter.
 */
package com.qihoo360.common.upgrade.base;

public interface IListener<T, S, R> {
    public void onStatusChange(T type, int code, S status, R processorPresenter, Object data);

    public void onProgress(int code, int progress, R processorPresenter, Object data);
}
