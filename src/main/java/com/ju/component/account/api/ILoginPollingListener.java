package com.ju.component.account.api;

import com.ju.component.account.entity.SignonInfo;

/**
 * Hears the states of a QR login poll (LoginPollManager).
 */
public interface ILoginPollingListener {

    /**
     * The phone scanned the QR code.
     */
    void onScanSuccess();

    /**
     * Binding the scanning phone has begun.
     */
    void onBindStart();

    /**
     * The login finished with this sign-on result.
     */
    void onLoginFinish(SignonInfo info);

    /**
     * The poll ran out of tries.
     */
    void onMaxPollTimes();

    /**
     * The bind ran out of tries.
     */
    void onMaxBindTimes();
}
