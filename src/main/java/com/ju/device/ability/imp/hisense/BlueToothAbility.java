/*
 * Static checks, read from system properties, for Bluetooth support, for dongle kit support, and
 * for whether a dongle kit is plugged in.
 */
package com.ju.device.ability.imp.hisense;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

public class BlueToothAbility {
    private static final String TAG = "BlueToothAbility";

    //蓝牙相关 start：
    public static final String SYS_SUPPORT_BLUETOOTH_VIDAA3 = "settings.bt_supported";
    public static final String SYS_SUPPORT_BLUETOOTH = "BLUETOOTH.Supported";
    public static final String SYS_REMOTE_BLUETOOTH = "REMOTEBLUETOOTH.Supported";

    //dongle
    public static final String SYS_SUPPORT_DONGLE_KIT = "sys.btusb.supported";
    //值为1表示有电子狗接入，值为0表示没有电子狗接入
    public static final String SYS_DONGLE_KIT_STATUS = "sys.btusb.status";


    public static boolean supportDongleKit() {
        boolean supportDongle = SystemProperties.getBoolean(SYS_SUPPORT_DONGLE_KIT, false);
        LogUtil.i(TAG, "support dongle kit:" , supportDongle);
        return supportDongle;
    }

    public static boolean dongleKitInsert(){
        // Only the exact value 1 counts as inserted; a missing property reads as 0.
        boolean value = SystemProperties.getInt(SYS_DONGLE_KIT_STATUS, 0) == 1;
        LogUtil.i(TAG, " dongle kit insert:" ,value);
        return value;
    }

    //蓝牙相关 end
    public static boolean supportBluetooth() {
        boolean result = false;
        // Either the boolean property or the other property equal to 1 is enough.
        boolean mSupportBluetooth = SystemProperties.getBoolean(SYS_SUPPORT_BLUETOOTH, false) || SystemProperties.getInt(SYS_SUPPORT_BLUETOOTH_VIDAA3, 0) == 1;

        String cali = SystemProperties.get(SYS_REMOTE_BLUETOOTH);
        LogUtil.i(TAG, "supportBluetooth:", mSupportBluetooth, ",remoteSupport:", cali);
        // Any remote value other than the exact text false, including an empty or missing one,
        // keeps the system answer. For example, support true with an empty remote value gives
        // true, while a remote value of false gives false.
        if (!TextUtils.equals("false", cali)) {//遥控器蓝牙明确不支持时除外
            result = mSupportBluetooth;
        }
        return result;
    }
}
