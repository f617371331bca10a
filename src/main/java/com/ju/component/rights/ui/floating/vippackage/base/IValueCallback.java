package com.ju.component.rights.ui.floating.vippackage.base;

/**
 * Receives the result of an asynchronous load of the floating VIP package page.
 */
public interface IValueCallback<T> {

    /**
     * The load finished with a value.
     */
    void onSuccess(T value);

    /**
     * The load failed.
     *
     * @param code reason code
     * @param msg  developer-readable message
     */
    void onError(int code, String msg);
}
