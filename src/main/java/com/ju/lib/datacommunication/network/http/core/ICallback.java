package com.ju.lib.datacommunication.network.http.core;

/**
 * Answer of a queued request. response is called for every answer the server gave, whatever its
 * status (check HiResponse.isSuccessful); failure is called when no answer came. An HttpException
 * thrown by response is handed to failure.
 */
public interface ICallback {
    void response(HiResponse response) throws HttpException;

    void failure(HiRequest request, HiResponse.Trace trace, Exception e);
}
