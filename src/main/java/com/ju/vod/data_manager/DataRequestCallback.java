/*
 * Receives the outcome of a DataRequestTask: onSuccess with the loaded data, or onFail with none.
 */
package com.ju.vod.data_manager;

public interface DataRequestCallback<DATA> {
    void onSuccess(final DATA result);

    void onFail();
}
