/* Stand-in for the TV platform's TvNative, which is not served (the TV's own system). */
package com.fenmevik.tv.service.handlers;

import com.fenmevik.tv.common.ConfigValue;
import com.fenmevik.tv.common.VideoInfo;

public class TvNative {
    public static int picture_autoAdjustVga_native() { return -1; }
    public static int picture_setImageFreeze_native(boolean p0) { return -1; }
    public static int picture_isImageFreezeEnabled_native(ConfigValue p0) { return -1; }
    public static int picture_getDemoMode_native(ConfigValue p0) { return -1; }
    public static int picture_setVcomCardParam_native(String p0, int p1) { return -1; }
    public static int picture_setOttDimming_native(int p0, int p1) { return -1; }
    public static int picture_getOttDimming_native(int p0, ConfigValue p1) { return -1; }
    public static int picture_getMicroDimmingWH_native(ConfigValue p0) { return -1; }
    public static int picture_getScreenPartition_native(ConfigValue p0) { return -1; }
    public static int picture_setGammaPatternMode_native(int p0, int p1, int p2) { return -1; }
    public static int picture_setEnergyTestStart_native(int p0, int p1) { return -1; }
    public static int picture_setEnergyTestCaseNum_native(int p0) { return -1; }
    public static int picture_getEnergyTestPower_native(ConfigValue p0) { return -1; }
    public static int picture_getEnergyFluctuationRat_native(ConfigValue p0) { return -1; }
    public static int picture_getEnergyPowerRat_native(ConfigValue p0) { return -1; }
    public static int picture_setLearningData_native(int p0, int[] p1) { return -1; }
    public static int source_getPipSourceStatus_native(Integer p0) { return -1; }
    public static int source_getSignalLevel_native(int p0, ConfigValue p1) { return -1; }
    public static int source_setOutputFullscreen_native() { return -1; }
    public static int source_getSignalQuality_native(int p0, ConfigValue p1) { return -1; }
    public static int config_getOption_native(int p0, int p1, ConfigValue p2) { return -1; }
    public static int source_getCurrentVideoInfo_native(VideoInfo p0) { return -1; }
    public static int source_getPipVideoInfo_native(VideoInfo p0) { return -1; }
    public static int source_getScreenOutputRect_native(Integer p0, Integer p1, Integer p2, Integer p3) { return -1; }
    public static int source_setScreenOutputRect_native(int p0, int p1, int p2, int p3) { return -1; }
    public static int source_stopOutput_native() { return -1; }
    public static int source_setPipStatus_native(boolean p0) { return -1; }
    public static int source_isPipEnabled_native(Boolean p0) { return -1; }
    public static int source_setPipSource_native(int p0) { return -1; }
    public static int source_getPipSource_native(Integer p0) { return -1; }
    public static int source_setPipScreenOutputRect_native(int p0, int p1, int p2, int p3) { return -1; }
    public static int source_getPipScreenOutputRect_native(Integer p0, Integer p1, Integer p2, Integer p3) { return -1; }
    public static void source_getConectedSources_native(ConfigValue p0) {  }
    public static int source_setCurrentHdmiMode_native(int p0, int p1) { return -1; }
    public static int source_getCurrentHdmiMode_native(int p0, ConfigValue p1) { return -1; }
    public static void system_updateFrc_native() {  }
    public static int system_upgradePeripheralDevice_native(String p0, int p1, String p2) { return -1; }
    public static int system_getPeripheralDeviceVersion_native(int p0, ConfigValue p1) { return -1; }
    public static void system_updateBacklightDriver_native() {  }
    public static int system_mhlTransmitKeyValue_native(int p0, int p1, int p2) { return -1; }
    public static int system_setSTRAction_native(int p0) { return -1; }
    public static int system_setEightPointsGeometricCorrection_native(int p0, int p1, int p2) { return -1; }
    public static int system_getEightPointsGeometricCorrection_native(int p0, int p1, ConfigValue p2) { return -1; }
    public static int factory_writeDatatoEEprom_native(int p0, int p1, int p2, ConfigValue p3) { return -1; }
    public static int factory_readDatafromEEprom_native(int p0, int p1, int p2, ConfigValue p3) { return -1; }
    public static int system_getTVID_native(int p0, int p1, ConfigValue p2) { return -1; }
    public static int system_getMicroDimming_native(int p0, ConfigValue p1) { return -1; }
    public static int system_setSystemParam_native(int p0, int p1, int p2, int[] p3) { return -1; }
    public static int system_getSystemParam_native(int p0, int p1, int p2, ConfigValue p3) { return -1; }
    public static int system_setLaserEnable_native() { return -1; }
    public static int system_powerOffLaser_native() { return -1; }
    public static int factory_setBlueMute_native(int p0, boolean p1) { return -1; }
    public static int factory_showSnowAsNoSignal_native(int p0, boolean p1) { return -1; }
    public static int factory_autoAdc_native(int[] p0) { return -1; }
    public static int factory_setBypass_native(int p0, int p1) { return -1; }
    public static int factory_getBypass_native(int p0, Integer p1) { return -1; }
    public static int factory_setLvdsData_native(int p0, int p1) { return -1; }
    public static int factory_getLvdsData_native(int p0, Integer p1) { return -1; }
    public static int factory_setDdrData_native(int p0, int p1) { return -1; }
    public static int factory_getDdrData_native(int p0, Integer p1) { return -1; }
    public static int factory_writeKey_native(int p0, String p1) { return -1; }
    public static void factory_getKey_native(int p0, ConfigValue p1) {  }
    public static int factory_setAmpGain_native(int p0, int p1, int[] p2) { return -1; }
    public static int factory_getAmpGain_native(int p0, int p1, ConfigValue p2) { return -1; }
    public static int factory_setAutoVolumeControl_native(int p0, int p1) { return -1; }
    public static int factory_getAutoVolumeControl_native(int p0, ConfigValue p1) { return -1; }
    public static int factory_setPeqEnable_native(boolean p0) { return -1; }
    public static int factory_getPeqEnable_native(Boolean p0) { return -1; }
    public static int factory_setPeqControl_native(int p0, int p1, int p2) { return -1; }
    public static int factory_getPeqControl_native(int p0, int p1, Integer p2) { return -1; }
    public static int factory_setDrcEnable_native(boolean p0) { return -1; }
    public static int factory_getDrcEnable_native(Boolean p0) { return -1; }
    public static int factory_setDrcControl_native(int p0, int p1) { return -1; }
    public static int factory_getDrcControl_native(int p0, Integer p1) { return -1; }
    public static int factory_setHpfEnable_native(boolean p0) { return -1; }
    public static int factory_getHpfEnable_native(Boolean p0) { return -1; }
    public static int factory_setHpfControl_native(int p0) { return -1; }
    public static int factory_getHpfControl_native(Integer p0) { return -1; }
    public static int factory_setFacUpdateFlag_native(int p0) { return -1; }
    public static int factory_getFacUpdateFlag_native(Integer p0) { return -1; }
    public static int config_invokeTvMethod_native(String p0, String p1, ConfigValue p2) { return -1; }
    public static int config_setOption_native(int p0, int p1, ConfigValue p2) { return -1; }
    public static void dtv_getDtvCurrentTime_native(Long p0) {  }
    public static int picture_getPanelResolution_native(ConfigValue p0) { return -1; }
}
