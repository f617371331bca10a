/*
 * Exposes the device's ability configuration, returned directly or delivered through a callback,
 * along with accessors for its separate fields, and receives the result of a plugin install. The
 * string constants name the allowed base-media sources, control hosts and ability types. Each
 * group has a default taken from one of its own members.
 */
package com.ju.middleware.api.service.plugin;

/**
 * 设备能力服务
 */
public interface IDevicePluginAbilityService {

    /*基础媒资资源*/
    String BASE_MEDIA_IQIYI = "iqiyi";
    String BASE_MEDIA_YOUKU = "youku";
    String BASE_MEDIA_TENCENT = "tencent";
    /*默认的基础媒资*/
    String DEFAULT_BASE_MEDIA = BASE_MEDIA_IQIYI;
    /*主控宿主*/
    String CONTROL_PARTY_ICNTV = "icntv";
    String CONTROL_PARTY_MANGOTV = "mangotv";
    String CONTROL_PARTY_WASUTV = "wasutv";
    String CONTROL_PARTY_JHK = "jhk";
    /*默认的主控宿主*/
    String DEFAULT_CONTROL_PARTY = CONTROL_PARTY_ICNTV;

    /*设备能力*/
    String ABILITY_TYPE_LITE = "Lite";
    String ABILITY_TYPE_LIGHT = "Light";
    String ABILITY_TYPE_UNSOCIAL = "UnSocial";
    String ABILITY_TYPE_SOCIAL = "Social";
    String ABILITY_TYPE_NOSOCIAL = "LowSocial";
    /**
     * Defaults to the Lite value.
     */
    String DEFAULT_ABILITY_TYPE = ABILITY_TYPE_LITE;


    /**
     * 接口回调
     */
    interface ICallback {
        void onResult(DeviceAbilityConfigureInfo deviceAbilityConfigureInfo);
    }

    DeviceAbilityConfigureInfo getDeviceAbilityConfigureInfo();

    /**
     * Delivers the configuration through ICallback.onResult instead of returning it.
     */
    void getDeviceAbilityConfigureInfo(ICallback callback);

    String getLicense();

    String getBaseMediaIndex();

    String getBaseMedia();

    String getDeviceAbilityType();

    String getDeviceModelType();

    // 通知插件安装结果
    void notifyPluginInstallResult(IPluginManageService.IReleasePluginCallback.Result pluginResult);
}
