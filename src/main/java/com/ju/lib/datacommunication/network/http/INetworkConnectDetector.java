package com.ju.lib.datacommunication.network.http;

/**
 * Tells the HTTP stack whether the device itself has a network connection, so a failed request can
 * be told apart from a missing local network.
 */
public interface INetworkConnectDetector {
    boolean isLocalNetworkConnected();
}
