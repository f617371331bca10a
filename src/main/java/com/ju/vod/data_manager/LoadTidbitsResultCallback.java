/*
 * Like LoadResultCallback, except that failure also carries the source value.
 */
package com.ju.vod.data_manager;

public interface LoadTidbitsResultCallback {

    void onSuccess(int from);

    void onFailure(int from);
}
