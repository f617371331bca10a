/*
 * Reports success or failure with no payload, so callers fetch the data separately.
 */
package com.ju.vod.component.serial;

public interface LoadSerialCallback {

    void onSuccess();

    void onFailure();

}
