/*
 * Common request parameters for the account calls: fixed defaults for version, format, languageId
 * and sourceType, a random string made for each instance, and the device serial and id. isValid
 * requires both device fields before it defers to BaseParam. convertToMap turns the object into a
 * string map by passing it through JSON.
 */
package com.ju.component.common.vip.netparam;

import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class AccountBaseParam extends BaseParam {
    public String version = "7.8";// 用户接口版本号

    public String format = "1";//    json：0，xml：1

    public int languageId = 0;

    public int sourceType = 1;//    1：机顶盒迁移在金一电视上的apk 2：金一电视

    public String randStr = UUID.randomUUID().toString();//    Base64加密向量

    public String devSerial;// 设备序列号

    public String deviceId;//  机顶盒

    public AccountBaseParam() {
    }

    public AccountBaseParam(String devSerial, String dev) {
        // Only this constructor sets timeStamp, in seconds; the no-argument constructor leaves it
        // as BaseParam has it.
        this.timeStamp = SystemTimeBean.Helper.currentTimeSeconds();
        this.devSerial = devSerial;
        this.deviceId = dev;
    }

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

    @Override
    public Map<String, String> convertToMap() {
        Map<String, String> map = new HashMap<>();
        try {
            String json = JsonUtil.serialize(this);
            // If serializing or parsing throws, the empty HashMap created above is returned.
            map = JsonUtil.parseMap(json, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

}
