/* Stand-in for the iFlytek dongle SDK's device types, which are not served. */
package com.iflytek.xiri.dongle;

public enum DongleTypes {
    remote_iflytek_ble
}
