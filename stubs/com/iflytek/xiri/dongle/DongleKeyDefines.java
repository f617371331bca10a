/* Stand-in for the iFlytek dongle SDK's key table (index = key number the remote reports), which is not served. */
package com.iflytek.xiri.dongle;

public enum DongleKeyDefines {
    key_voice,
    key_power,
    key_home,
    key_back,
    key_menu,
    key_up,
    key_down,
    key_left,
    key_right,
    key_ok,
    key_volume_up,
    key_volume_down
}
