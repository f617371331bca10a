/*
 * Reports a finished load with an int telling where it came from, or a failure.
 */
package com.ju.vod.data_manager;

public interface LoadResultCallback {

    void onSuccess(int from);

    void onFailure();
}
