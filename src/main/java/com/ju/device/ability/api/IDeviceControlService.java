/*
 * Commands that change device state: starting apps through the silo switching paths, eye-shield
 * mode, blocking and restoring remote keys, and system flags for the launcher, kids mode and MEMC.
 * restoreKeys undoes prohibitKeys, so a caller that blocks keys must restore them later.
 */
package com.ju.device.ability.api;

import android.content.Context;
import android.content.Intent;

public interface IDeviceControlService {

    /*-----------------Configurations start-----------------*/
    void siloSwitchingLauncherStart(Context context, Intent intent);

    void siloSwitchingStart(Context context, Intent intent);
    
    void siloSwitchingStartH(Context context, Intent startIntent, String packageNmae);

    void siloSwitchingStartV(Context context, Intent startIntent, String packageNmae);

    void siloStartV(Context context, Intent startIntent, String packageNmae);
    
    void siloStartH(Context context, Intent startIntent, String packageNmae);

    /**
     * 设置设备护眼状态
     * open：true 开启
     */
    void setEyeShieldMode(boolean open);

    /**
     * 设置int[] keyCodes部分按键不可用
     */
    void prohibitKeys(int[] keyCodes, IProhibitKeyCallback callback);

    /**
     * 恢复部分不可用按键
     */
    void restoreKeys();

    void setIsLauncherShown();

    void setIsInKidsMode(boolean inKidsMode);

    void setMEMCSwitch(boolean open);

    /**
     * Receives the key codes pressed while prohibitKeys is in effect.
     */
    interface IProhibitKeyCallback {
        /**
         * 按键事件响应
         *
         * @param keyCode 按键code
         */
        void onKeyEvent(int keyCode);
    }
}
