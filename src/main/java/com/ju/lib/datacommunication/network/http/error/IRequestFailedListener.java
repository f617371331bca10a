package com.ju.lib.datacommunication.network.http.error;

/**
 * Told about every request that got no answer or an error status (HttpConfig.setRequestFailedListener).
 */
public interface IRequestFailedListener {
    void onException(RequestFailedBean bean);
}
