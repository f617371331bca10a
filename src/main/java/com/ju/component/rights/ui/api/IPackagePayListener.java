/*
 * Receives a payment outcome flag together with the order id and sid.
 */
package com.ju.component.rights.ui.api;

public interface IPackagePayListener {
    void onWasuPayResult(boolean pay, String orderId, String sid);
}
