/*
 * Carries one devSerial string as request data.
 */
package com.ju.component.account.netparam;

//踢掉其他设备

public class KickOutOtherDeviceParam extends BaseAccountParam {

    public String devSerial;

    /**
     * Used by the JSON mapper in this package; other callers pass devSerial.
     */
    KickOutOtherDeviceParam() {
    }

    public KickOutOtherDeviceParam(String devSerial) {
        this.devSerial = devSerial;
    }

}
