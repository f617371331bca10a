/*
 * Reports the end of a request as a single success flag.
 */
package com.ju.vod.data_manager;

public interface RequestCallback {
    void onFinish(boolean success);
}
