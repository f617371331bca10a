/*
 * Callback reporting the outcome of a price query: success or failure.
 */
package com.ju.component.publicbusiness.detail.utils;

public interface QueryPriceCallback {
    void onQuerySuccess();

    void onQueryFailed();
}
