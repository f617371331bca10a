/*
 * Callback for connection outcomes: a success, or a loss with an IMExceptionCode reason.
 */
package com.ju.middleware.data.im;

public interface IMLogicConnectListener {

    public void onConnectionLost(IMExceptionCode errorCode);

    public void onConnectionSuccess();
}
