package com.ju.sdk.location;

/**
 * Receives null when the SDK delivers no location. Otherwise check isSuccess() first.
 */
public interface LocationListener {

    /**
     * 定位回调;
     *
     * @param result 定位结果；
     */
    void onLocationChanged(LocationResult result);
}
