package com.ju.component.member.page.sdk;

/**
 * A callback interface used to receive asynchronous notifications of activity on a component.
 */
public interface ICallback {

    /**
     * An operation is finished.
     *
     */
    void onSuccess();

    /**
     * An operation is finished with an error.
     *
     *
     * @param code Identify code for the reason
     * @param msg A developer-readable error message.
     */
    void onError(int code, String msg);
}
