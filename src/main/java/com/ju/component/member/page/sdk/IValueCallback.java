package com.ju.component.member.page.sdk;

/**
 * A callback interface used to receive asynchronous notifications of activity with result values
 * on a component.
 *
 */
public interface IValueCallback<T> {

    /**
     * An operation is finished.
     *
     *
     * @param value Result value
     */
    void onSuccess(T value);

    /**
     * An operation is finished with an error.
     *
     *
     * @param code  Identify code for the reason
     * @param msg A developer-readable error message.
     */
    void onError(int code, String msg);
}
