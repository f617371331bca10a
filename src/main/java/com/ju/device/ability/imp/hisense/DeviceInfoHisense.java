/*
 * Answers device-info queries mostly by delegating to Configurations, CheckTVType, DeviceConfig
 * and DeviceInfoHelper. isDeviceType maps DeviceType strings to the matching check and passes the
 * remaining models on to checkDevices. isFuncSuport does the same for FuncType ids, and
 * supportVoice is routed through it. MAC addresses and device ids are cached in static fields
 * shared by every instance. A cache counts as empty when it is null or empty, so an empty lookup
 * is retried on the next call. getDeviceName walks a chain of model properties down to
 * Build.MODEL.
 */
package com.ju.device.ability.imp.hisense;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.common.device.DeviceInfoHelper;
import com.ju.device.ability.api.DeviceType;
import com.ju.device.ability.api.FuncType;
import com.ju.device.ability.api.IDeviceInfoService;
import com.ju.lib.utils.log.LogUtil;

public class DeviceInfoHisense implements IDeviceInfoService {

    /**
     * Once filled with non-empty text, none of these fields is reset, so a value that changes
     * later is not seen for the life of the process.
     */
    private static String sDeviceId;
    private static String sMacAddress;
    private static String sWifiMacAddress;
    private static String sHiDeviceId;
    private static String sThirdTVDeviceId;

    @Override
    public boolean supportVoice() {
        // Gives the same answer as isFuncSuport(TYPE_VOICE), so both entry points stay in step.
        return isFuncSuport(FuncType.TYPE_VOICE);
    }

    @Override
    public boolean isLowMemoryConfiguration() {
        return Configurations.isLowMemoryConfiguration();
    }

    @Override
    public boolean supportPlayLoadingAnimator() {
        if (!Configurations.isVidaa5() && !Configurations.isVidaa6()) {
            return false;
        }
        Configurations.isAndroid7();
        // 当前始终不支持
        return false;
    }

    @Override
    public boolean isDeviceType(String type) {
        // A null type throws NullPointerException, because a switch on a String calls hashCode.
        // Labels compare by string value, so a current constant with the same text as a deprecated
        // one lands on the same case; for example, TYPE_1_CARD_SOCIAL reaches isSingleSocialTV.
        switch (type) {
            case DeviceType.TYPE_VIDAA1:
                return Configurations.isVidda1();
            case DeviceType.TYPE_VIDAA2:
                return Configurations.isVidda2();
            case DeviceType.TYPE_VIDAA3: // vidaa 3.0
                return Configurations.isVidaa3();
            case DeviceType.TYPE_VIDAA3_OTA: // vidaa3.ota
                return CheckTVType.isVidda3OTA();
            case DeviceType.TYPE_VIDAA4:
                return Configurations.isVidda4();
            case DeviceType.TYPE_VIDAA4_BEFOREOTA:
                return Configurations.isVidaa4BeforeOTA();
            case DeviceType.TYPE_VIDAA5:
                return Configurations.isVidaa5();
            case DeviceType.TYPE_VIDAA6:
                return Configurations.isVidaa6();
            case DeviceType.TYPE_AFTER_VIDAA4:
                return CheckTVType.afterVidda4();
            case DeviceType.TYPE_SPECIAL:
                return Configurations.isSpecialTV();
            case DeviceType.TYPE_848:
                return Configurations.is848();
            case DeviceType.TYPE_U9A:
                return Configurations.isU9A();
            case DeviceType.TYPE_U9E:
                return Configurations.isU9E();
            case DeviceType.TYPE_V1A:
                return Configurations.isV1A();
            case DeviceType.TYPE_V3A:
                return Configurations.isV3A();
            case DeviceType.TYPE_V7F:
                return Configurations.isV7F();
            case DeviceType.TYPE_E35A:
                return Configurations.isE35A();
            case DeviceType.TYPE_K220:
                return Configurations.isK220();
            case DeviceType.TYPE_K280:
                return Configurations.isK280();
            case DeviceType.TYPE_K681:
                return Configurations.isK681();
            case DeviceType.TYPE_K700:
                return Configurations.isK700();
            case DeviceType.TYPE_6900B:
                return Configurations.is6900B();
            case DeviceType.TYPE_668MTK9632:
                return Configurations.is668MTK9632();

            case DeviceType.TYPE_A65:
                return Configurations.isA65();
            case DeviceType.TYPE_K3500:
                return Configurations.isK3500();
            case DeviceType.TYPE_HI3751V351:
                return Configurations.isHi3751v351();
            case DeviceType.TYPE_EC680US:
                return Configurations.isEc680us();
            case DeviceType.TYPE_PX530:
                return Configurations.isPX530();
            case DeviceType.TYPE_MULTI_CARD_SOCIAL:
                return Configurations.isSocialTV();
            case DeviceType.TYPE_SINGAL_CARD_SOCIAL:
                return Configurations.isSingleSocialTV();
            case DeviceType.TYPE_MULTI_SCREEN_SOCIAL:
                return Configurations.isDoubleSreenSocialTV();
            case DeviceType.TYPE_SOCIAL:
                // Uses the non-short-circuit |, so all three checks run on every call; the result
                // is true if any one of them is true.
                return Configurations.isSingleSocialTV() | Configurations.isSocialTV() | Configurations.isDoubleSreenSocialTV();
            case DeviceType.TYPE_N3000:
                return Configurations.isN3000();
            case DeviceType.TYPE_NOVA72685:
                return Configurations.isNova72685();
            case DeviceType.TYPE_7900UA:
                return Configurations.is7900UA();
            case DeviceType.TYPE_HIS551:
                return Configurations.isHIS551();
            case DeviceType.TYPE_ROTATE:
                // A rotating TV counts only while isHdmiCutOff is false.
                return Configurations.isRotateTV() && !Configurations.isHdmiCutOff();
            case DeviceType.TYPE_VIDAABOX:
                return Configurations.isVidaaBox();
            case DeviceType.TYPE_TOSHIBA_DOUBLE_NOVA:
                return Configurations.isToshibaDoubleNova();

            default:
                // Remaining strings go to checkDevices, which answers false for anything it does
                // not list.
                return checkDevices(type);
        }
    }

    /**
     * Second half of the model lookup; an unknown or misspelled type ends at the default false,
     * not at an error.
     */
    private boolean checkDevices(String type) {
        switch (type) {
            case DeviceType.TYPE_U9G_PRO:
                return Configurations.isU9GPro();
            case DeviceType.TYPE_VISION:
                return Configurations.isVISION();
            case DeviceType.TYPE_MSD6A838:
                return Configurations.isMSD6A838();
            case DeviceType.TYPE_XT910_VISION:
                return Configurations.isXT910Vision();
            case DeviceType.TYPE_EC550UA:
                return Configurations.isEC550UA();
            case DeviceType.TYPE_VIDAA35:
                return Configurations.isVidaa35();
            case DeviceType.TYPE_MTK5507:
                return Configurations.isMTK5507();
            case DeviceType.TYPE_XT810:
                return Configurations.isXT810();
            case DeviceType.TYPE_100L9:
                return Configurations.is100L9();
            case DeviceType.TYPE_MSTAR:
                return Configurations.isMstar();
            default:
                return false;
        }
    }

    @Override
    public long getTotalMemory() {
        return Configurations.getTotalMemory();
    }

    @Override
    public String getWifiMacAddress(Context context) {
        // For example, if the first call returns empty, the field stays empty and the next call
        // asks Configurations again.
        if (TextUtils.isEmpty(sWifiMacAddress)) {
            sWifiMacAddress = Configurations.getWifiMacAddress(context);
        }

        return sWifiMacAddress;
    }

    @Override
    public String getMacAddress(Context context) {
        if (TextUtils.isEmpty(sMacAddress)) {
            // Read through DeviceConfig, unlike the Wi-Fi address, and cached in a separate field.
            sMacAddress = DeviceConfig.getMacAddress(context);
            LogUtil.d("DeviceInfoHisense", "getMacAddress");
        }
        return sMacAddress;
    }

    @Override
    public boolean needDeletedDataConfiguration() {
        return Configurations.needDeletedDataConfiguration();
    }

    @Override
    public String getDeviceId(Context context) {
        // Uses the same lazy static caching as the MAC addresses and shares no cache with
        // getHiDeviceId.
        if (TextUtils.isEmpty(sDeviceId)) {
            sDeviceId = DeviceConfig.getDeviceId(context);
        }
        return sDeviceId;
    }

    @Override
    public String getThirdTVDeviceId(Context context) {
        if (TextUtils.isEmpty(sThirdTVDeviceId)) {
            sThirdTVDeviceId = DeviceConfig.getThirdTVDeviceId(context);
        }
        return sThirdTVDeviceId;
    }

    @Override
    public String getSerialTVNo(Context context) {
        // Not cached; every call reads the serial number again.
        return DeviceConfig.getSerialTVNo(context);
    }

    @Override
    public String getDeviceName() {
        // Fallback chain, where each step is used only when the previous one gave null or empty:
        // model property, product name, ro.build.product.name, product series, then Build.MODEL.
        // For example, an empty model with a product name set returns the product name and skips
        // the rest.
        String deviceName = Configurations.getProductHisenseModel();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = Configurations.getProductName();
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = DeviceConfig.getProp("ro.build.product.name");
            }
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = Configurations.getProductSeries();
        }

        if (TextUtils.isEmpty(deviceName)) {
            deviceName = Build.MODEL;
        }
        return deviceName;
    }

    @Override
    public String getTvName() {
        return Configurations.getTvName();
    }

    @Override
    public String getFeatureCode() {
        return DeviceConfig.getFeatureCode();
    }

    @Override
    public String getODM() {
        return DeviceConfig.getProp("ro.his.tv.odmbrand");
    }

    @Override
    public String getMachineVersion(Context context) {
        return DeviceInfoHelper.getINSTANCE(context).getOtaVersion();
    }

    @Override
    public String getHiDeviceId(Context context) {
        if (TextUtils.isEmpty(sHiDeviceId)) {
            // Calls the two-argument getDeviceId with true, separately from getDeviceId, and keeps
            // the result in its own cache.
            sHiDeviceId = DeviceConfig.getDeviceId(context, true);
        }
        return sHiDeviceId;
    }

    @Override
    public boolean isFuncSuport(int funcId) {
        // Each known FuncType id maps to one check; any other id, including a negative one,
        // returns false.
        switch (funcId) {
            case FuncType.TYPE_VOICE:
                return Configurations.supportVoice();
            case FuncType.TYPE_SHORT_SCREEN:
                return Configurations.suportShortScreen();
            case FuncType.TYPE_TOUCH:
                return Configurations.supportTouch();
            case FuncType.TYPE_SHOW_SETTING:
                return Configurations.isShowSetting();
            case FuncType.TYPE_QIYIPAY_2_HISENCE:
                return Configurations.isQiyiPayToHisense();
            case FuncType.TYPE_NEW_NANO_RECORD:
                // TYPE_NEW_NANO_RECORD is decided here from two properties instead of by
                // Configurations.
                return isNewNano();
            case FuncType.TYPE_POINT_REMOTE_CONTROLLER:
                return Configurations.supportPointRemoteController();
            default:
                return false;
        }
    }

    // 通过ro.persis.hisense.nano以及persist.sys.voice_algorithm属性，判断是否支持新的nano记录
    private boolean isNewNano() {
        int isNanoEx = SystemProperties.getInt("ro.persis.hisense.nano", 0);
        String sVoiceAlgorithm = SystemProperties.get("persist.sys.voice_algorithm", "");
        // Both conditions must hold: nano greater than 0 and the algorithm exactly N. For example,
        // nano 1 with N gives true, while nano 1 with a lowercase n, or nano 0, gives false.
        // Missing properties read as 0 and as empty text.
        return (isNanoEx > 0) && "N".equals(sVoiceAlgorithm);
    }
}
