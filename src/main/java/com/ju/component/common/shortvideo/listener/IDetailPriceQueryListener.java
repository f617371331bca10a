/*
 * Receives a price query's outcome: failure, or success with unit price.
 */
package com.ju.component.common.shortvideo.listener;

public interface IDetailPriceQueryListener {
    void queryPriceFailed();
    void wasuQueryPriceSuccess(double unitPrice);
}
