/*
 * Single-method listener interface; implementers react through onServiceAvailable.
 */
package com.ju.video.util;

public interface DeviceServiceReadyCallback {
    public void onServiceAvailable();
}
