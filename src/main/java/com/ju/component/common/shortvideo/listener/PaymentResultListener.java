/*
 * Receives a payment's outcome as one boolean, true on success.
 */
package com.ju.component.common.shortvideo.listener;

public interface PaymentResultListener {
    void payResult(boolean success);
}
