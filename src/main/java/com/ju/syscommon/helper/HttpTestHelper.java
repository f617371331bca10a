/*
 * Reads test overrides for HTTP request parameters from Android system properties, gated by one
 * on/off property. Each getter first checks the switch and returns null when it is off. Otherwise
 * it reads its own property once and caches it in a static field, so later changes to the
 * properties are not seen until the process restarts.
 */
package com.ju.syscommon.helper;

import android.os.SystemProperties;

import com.ju.lib.utils.log.LogUtil;

/**
 * @描述 Http 接口测试辅助工具
 */
public class HttpTestHelper {
    private static final String PROP_TEST_SWITCH = "cnt.prop.test";
    private static final String PROP_API_VERSION = "cnt.prop.api_ver";
    private static final String PROP_AREA_CODE = "cnt.prop.area_cd";
    private static final String PROP_REGION_CODE = "cnt.prop.region_cd";
    private static final String PROP_DEV_ID = "cnt.prop.dev_id";
    private static final String PROP_CUSTOMER_ID = "cnt.prop.cm_id";
    private static final String PROP_LICENSE = "cnt.prop.lics";

    /**
     * Boxed so that null can mean not yet read; the switch is looked up once and defaults to false
     * when the property is absent.
     */
    private static Boolean sTestSwitchOn;

    private static String sApiVersion;
    private static String sAreaCode;
    private static String sRegionCode;
    private static String sDevId;
    private static String sCustomerId;
    private static String sLicense;

    public static boolean isTestSwitchOn(){
        if(sTestSwitchOn == null){
            sTestSwitchOn = SystemProperties.getBoolean(PROP_TEST_SWITCH, false);
            LogUtil.i("HttpTestHelper", "test switch on:", sTestSwitchOn);
        }
        return sTestSwitchOn;
    }

    public static String getApiVersion(){
        // Null here means the switch is off, as distinct from the empty string returned when the
        // switch is on but this property is unset.
        if(!isTestSwitchOn()){
            return null;
        }
        if(sApiVersion == null){
            // An unset property gives "", which is non-null, so it is cached as well and not read
            // again.
            sApiVersion = SystemProperties.get(PROP_API_VERSION, "");
        }
        return sApiVersion;
    }

    public static String getAreaCode(){
        if(!isTestSwitchOn()){
            return null;
        }
        if(sAreaCode == null){
            sAreaCode = SystemProperties.get(PROP_AREA_CODE, "");
        }
        return sAreaCode;
    }

    public static String getRegionCode(){
        if(!isTestSwitchOn()){
            return null;
        }
        if(sRegionCode == null){
            sRegionCode = SystemProperties.get(PROP_REGION_CODE, "");
        }
        return sRegionCode;
    }

    public static String getDevId(){
        if(!isTestSwitchOn()){
            return null;
        }
        if(sDevId == null){
            sDevId = SystemProperties.get(PROP_DEV_ID, "");
        }
        return sDevId;
    }

    public static String getCustomerId(){
        if(!isTestSwitchOn()){
            return null;
        }
        if(sCustomerId == null){
            sCustomerId = SystemProperties.get(PROP_CUSTOMER_ID, "");
        }
        return sCustomerId;
    }

    public static String getLicense(){
        if(!isTestSwitchOn()){
            return null;
        }
        if(sLicense == null){
            sLicense = SystemProperties.get(PROP_LICENSE, "");
        }
        return sLicense;
    }
}
