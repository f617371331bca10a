/*
 * Static helpers for the keyboard. They read system properties and query the package manager to
 * decide whether the voice entry should appear, and they run small view animations for key
 * feedback. supportVoice makes the main decision: it requires supportVoiceService first, then
 * checks built-in Bluetooth through supportInnerBT before the dongle kit through supportDongleKit
 * and dongleKitInsert. The class keeps no state, so every call reads the current properties again.
 */
package com.ju.view.keyboard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;

import com.ju.device.ability.Configurations;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

/**
 * 软件盘相关的工具类
 */
public class Utils {

    private static final String TAG = "JuKeyBoardUtils";

    /**
     * supportRemoteBluetooth compares against this exact text, so only a property equal to it
     * turns the result off.
     */
    private static final String DEFAULT_FALSE = "false";

    /**
     * dongleKitInsert reads this as an int, and only the value 1 counts as inserted.
     */
    public static final String SYS_DONGLE_KIT_STATUS = "sys.btusb.status";
    // 系统属性 点亮第三方蓝牙键盘
    public static final String SYS_SUPPORT_DONGLE_KIT = "sys.btusb.supported";
    // 系统属性 点亮默认蓝牙，遥控器已经电视蓝牙
    public static final String SYS_SUPPORT_BLUETOOTH = "BLUETOOTH.Supported";
    // 系统属性 VIDAA3 是否支持蓝牙
    public static final String SYS_SUPPORT_BLUETOOTH_VIDAA3 = "settings.bt_supported";
    // 系统属性 是否支持遥控器蓝牙
    public static final String SYS_REMOTE_BLUETOOTH = "REMOTEBLUETOOTH.Supported";

    // 搜索输入框下面的显示内容 ，显示语音图标
    public static final int TYPE_SHOW_VOICE = 1;
    // 搜索输入框下面的显示内容 ，显示购买二方蓝牙
    public static final int TYPE_SHOW_BUY_KIT = 2;

    /**
     * 是否支持语音功能
     * 1.需适配关联电视蓝牙或者第三方蓝牙接收器
     * 2. v3a 不支持
     */
    public static boolean supportVoice(Context context) {
        // -1 means nothing to show, and it stays -1 when the voice service is absent. The method
        // returns true for any positive type, so TYPE_SHOW_BUY_KIT also yields true. For example,
        // with no built-in Bluetooth, the dongle kit supported and the status property at 0, type
        // becomes 2 and the result is true.
        int type = -1;
        if (supportVoiceService(context)) {
            // 先判断内置蓝牙，再判断第三方蓝牙键盘
            boolean support = supportInnerBT();
            if (!support) {
                support = supportDongleKit();
                //  二方蓝牙 未插入时显示
                if (support && !dongleKitInsert()) {
                    type = TYPE_SHOW_BUY_KIT;
                } else if (support) {
                    type = TYPE_SHOW_VOICE;
                }
            } else {
                type = TYPE_SHOW_VOICE;
            }

            // v3a 机型不显示语音
            if (type == TYPE_SHOW_VOICE && Configurations.isV3A()) {
                // Only TYPE_SHOW_VOICE is cleared here, so a buy-kit result survives this model
                // check.
                type = -1;
            }

        }
        LogUtil.i(TAG, "supportVoice, type=", type);
        return type > 0;
    }


    public static boolean supportVoiceService(Context context) {
        boolean support;
        // Support means at least one service answers this action. A null list and an empty list
        // both count as no service.
        Intent intent = new Intent("com.zalmevik.speech.core.STARTSERVICE");
        List<ResolveInfo> ris = context.getPackageManager().queryIntentServices(intent, 0);
        if (ris == null || ris.isEmpty()) {
            support = false;
        } else {
            support = true;
        }
        LogUtil.i(TAG, "supportVoiceService:", support);
        return support;
    }

    /**
     * dongleKit is bluetoothKeyboard
     */
    public static boolean supportDongleKit() {
        boolean support = false;
        // Falls back to false when the property is unset.
        support = SystemProperties.getBoolean(SYS_SUPPORT_DONGLE_KIT, false);
        LogUtil.i(TAG, "support dongle kit:", support);
        return support;
    }

    public static boolean dongleKitInsert() {
        boolean dongleKitInsert;
        // Any value other than 1, including the default 0 for an unset property, counts as not
        // inserted.
        int dongleKitBluetoothStatus = SystemProperties.getInt(SYS_DONGLE_KIT_STATUS, 0);
        dongleKitInsert = dongleKitBluetoothStatus == 1;
        LogUtil.i(TAG, " dongle kit insert:", dongleKitInsert);
        return dongleKitInsert;
    }

    public static boolean supportInnerBT() {
        boolean support = false;
        // Either property is enough. The boolean one is read first, and the int one must be
        // exactly 1.
        if (SystemProperties.getBoolean(SYS_SUPPORT_BLUETOOTH, false) ||
                SystemProperties.getInt(SYS_SUPPORT_BLUETOOTH_VIDAA3, 0) == 1) {
            support = true;
        }
        LogUtil.i(TAG, "supportBluetooth:", support);
        return support;
    }

    public static boolean supportRemoteBluetooth(boolean supportVoice) {
        // Any value other than the exact text "false" lets supportVoice through unchanged.
        String remoteSupport = SystemProperties.get(SYS_REMOTE_BLUETOOTH);
        LogUtil.i(TAG, "supportBluetooth: supportVoice ", supportVoice, ", remoteSupport:", remoteSupport);
        // remoteSupport 不为 "false" 时按 supportVoice 返回
        return !TextUtils.equals(DEFAULT_FALSE, remoteSupport) && supportVoice;
    }


    public static void shakeVertical(View view) {
        if (view == null) {
            return;
        }

        // Moves from 0 to 4 pixels down. CycleInterpolator(2) swings back and forth twice within
        // the 500 ms, and because a sine cycle ends at zero the view finishes at its starting
        // position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 4);
        translateAnimation.setInterpolator(new CycleInterpolator(2));
        translateAnimation.setDuration(500);
        view.startAnimation(translateAnimation);
    }

    /*****************************motion**************************************/

    /**
     * 输入框按键放大比例
     */
    public static final float SCALE_RATIO = 1.15f;

    /**
     * 输入框按键获取焦点时放大
     */
    public static void scaleFocus(View view, boolean focus) {
        // A focused key grows to 1.15 times its size, and losing focus animates back to 1.0 over
        // the same 50 ms.
        float ratio = focus ? SCALE_RATIO : 1.0f;
        ViewCompat.animate(view).scaleY(ratio).scaleX(ratio).setDuration(50).start();
    }


}
