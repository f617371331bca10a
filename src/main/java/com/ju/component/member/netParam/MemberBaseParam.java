/*
 * Holds the device serial and device ID shared by member requests, plus defaults for version,
 * format, language, source type and a per-instance random string. isValid requires both device
 * fields before it defers to BaseParam. convertToMap builds a string map by serializing the object
 * to JSON and parsing the result back.
 */
package com.ju.component.member.netParam;

import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class MemberBaseParam extends BaseParam {
    public String devSerial;//设备SN
    public String deviceId;//设备ID

    public String version = "7.8";
    public String format = "1";

    public int languageId = 0;//资源语言类型编码
    public int sourceType = 1;//请求来源类型
    /**
     * Each instance gets its own random UUID string when it is constructed.
     */
    public String randStr = UUID.randomUUID().toString();

    public MemberBaseParam() {
    }

    /**
     * Only this constructor sets timeStamp, to the current time in seconds. The no-arg form leaves
     * timeStamp as BaseParam sets it.
     */
    public MemberBaseParam(String devSerial, String deviceId) {
        timeStamp = SystemTimeBean.Helper.currentTimeSeconds();
        this.devSerial = devSerial;
        this.deviceId = deviceId;
    }

    /**
     * devSerial is checked first, so if both device fields are empty the invalid message names
     * devSerial.
     */
    @Override
    public boolean isValid() {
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

    /**
     * If JsonUtil throws while serializing or parsing, the stack trace is printed and the empty
     * HashMap is returned. No exception reaches the caller.
     */
    @Override
    public Map<String, String> convertToMap() {
        Map<String, String> out = new HashMap<>();
        try {
            out = JsonUtil.parseMap(JsonUtil.serialize(this), String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }
}
