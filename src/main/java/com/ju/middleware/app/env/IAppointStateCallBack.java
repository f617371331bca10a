/*
 * Untyped result callback used by subscribe, unsubscribe and state queries.
 */
package com.ju.middleware.app.env;

public interface IAppointStateCallBack {
    void onHandleResult(Object object);
}
