/*
 * Common request parameters sent with HTTP calls, held as public fields so the generated JSON
 * mapper can read and write them directly; isValid checks that the required string fields are
 * present.
 */
package com.ju.syscommon.utils;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

public class HttpCommonParamEntity extends BaseParam{
    public String abilityType;

    public String accessToken;

    public String appPackageName;

    public String appVersionCode;

    public String appVersionName;

    public String baseMedia;

    public long customerId;

    public String deviceExt;

    public String deviceId;

    public int languageId;

    public int license;

    public String mac;

    public String otaVersion;

    public String ottTVControlParty;

    public long subscriberId;

    public String userPackages;


    /**
     * Checks run in a fixed order and stop at the first failure, so only one missing name is
     * recorded via setInvalidMsg; TextUtils.isEmpty treats both null and "" as missing. For
     * example, with deviceId set but appPackageName empty, the recorded name is "appPackageName".
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(deviceId)){
            setInvalidMsg("deviceId");
            return false;
        }

        if (TextUtils.isEmpty(appPackageName)){
            setInvalidMsg("appPackageName");
            return false;
        }

        if (TextUtils.isEmpty(appVersionName)){
            setInvalidMsg("appVersionName");
            return false;
        }

        if (TextUtils.isEmpty(appVersionCode)){
            setInvalidMsg("appVersionCode");
            return false;
        }

        if (TextUtils.isEmpty(accessToken)){
            setInvalidMsg("accessToken");
            return false;
        }
        return true;
    }
}
