/*
 * Read-only device facts: model and platform checks keyed by DeviceType strings, feature checks
 * keyed by FuncType ids, memory size, MAC addresses, several device ids, the serial number, model
 * names, the feature code, the ODM brand and the OTA version. It extends IDeviceAbility, so
 * implementations also answer that interface's capability queries, such as voice support.
 */
package com.ju.device.ability.api;

import android.content.Context;

import com.ju.api.capability.IDeviceAbility;

public interface IDeviceInfoService extends IDeviceAbility {
    String INVALID_HI_DEVICE_ID = "-1";

    /*----------------Configurations start-----------------*/
    /**
     * 判断机器类型
     * @param type机器类型
     * @return 返回false表示不是该机型
     */
    boolean isDeviceType(String type);

    long getTotalMemory();

    /**
     * Separate from getMacAddress; the implementation reads each address from a different source
     * and caches each one on its own.
     */
    String getWifiMacAddress(Context context);

    String getMacAddress(Context context);

    /**
     * 判断是否需要清除数据
     */
    boolean needDeletedDataConfiguration();

    /*----------------DeviceId-----------------*/
    /**
     * 获取设备id
     */
    String getDeviceId(Context context);

    /**
     * 获取三方TV终端id
     */
    String getThirdTVDeviceId(Context context);

    /*----------------SNTV-----------------*/
    /**
     * 获取电视序列号
     */
    String getSerialTVNo(Context context);

    /*----------------HiDeviceId-----------------*/
    /**
     * 获取hi-deviceid
     */
    String getHiDeviceId(Context context);

    /**
     * 获取当前电视真实的型号
     *
     * @return 电视型号
     */
    String getDeviceName();

    String getTvName();

    /**
     * @return 返回featureCode
     */
    String getFeatureCode();

    /**
     * 获取odm信息
     */
    String getODM();

    /**
     * 获取设备OTAVersion
     */
    String getMachineVersion(Context context);

    /*----------------Function-----------------*/
    /**
     * 判断是否支持该功能
     *
     * @param funcId FuncType中定义的funcId值
     */
    boolean isFuncSuport(int funcId);
}
