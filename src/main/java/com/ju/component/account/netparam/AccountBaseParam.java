/*
 * Holds the fields shared by account requests: fixed version, format, language and source values,
 * a fresh UUID string per instance, and the device serial and id. isValid requires both device
 * values before deferring to BaseParam's own checks. convertToMap turns the object into a string
 * map by serializing it to JSON and parsing that back.
 */
package com.ju.component.account.netparam;

import android.text.TextUtils;

import com.ju.component.account.utils.JsonUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class AccountBaseParam extends BaseParam {

    public String version = "7.8";
    public String format = "1";
    public int languageId = 0;
    public int sourceType = 1;
    /**
     * Each construction draws a new random UUID, so separate instances carry different randStr
     * values unless one is overwritten.
     */
    public String randStr = UUID.randomUUID().toString();
    public String devSerial;
    public String deviceId;

    public AccountBaseParam() {
    }

    /**
     * Only this constructor sets the base timeStamp, to the current time in seconds, and the
     * no-arg constructor leaves it as BaseParam initializes it.
     */
    public AccountBaseParam(String devSerial, String deviceId) {
        super.timeStamp = SystemTimeBean.Helper.currentTimeSeconds();
        this.devSerial = devSerial;
        this.deviceId = deviceId;
    }

    @Override
    public boolean isValid() {
        // devSerial is checked first, so when both values are empty only devSerial is reported as
        // invalid.
        if (TextUtils.isEmpty(devSerial)) {
            setInvalidMsg("devSerial");
            return false;
        }
        if (TextUtils.isEmpty(deviceId)) {
            setInvalidMsg("deviceId");
            return false;
        }

        return super.isValid();
    }

    @Override
    public Map<String, String> convertToMap() {
        Map<String, String> result = new HashMap<>();
        try {
            // If serializing or parsing throws, the exception is only printed and the empty
            // HashMap made above is returned, so callers get no entries rather than an error.
            String json = JsonUtil.serialize(this);
            result = JsonUtil.parseMap(json, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
