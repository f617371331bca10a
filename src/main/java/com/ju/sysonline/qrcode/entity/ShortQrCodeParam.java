/*
 * Holds the request parameters for the short QR code call: the map of values to sign and a session
 * id, plus the time-based fields of BaseGetParam.
 */
package com.ju.sysonline.qrcode.entity;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.util.Map;

@JsonObject
public class ShortQrCodeParam extends BaseGetParam {
    @JsonField
    public Map<String, String> paramMap;
    @JsonField
    public String sessionId;

    public ShortQrCodeParam() {
    }

    /**
     * The superclass gets the current time in seconds from SystemTimeBean. The second argument is
     * stored as sessionId.
     */
    public ShortQrCodeParam(Map<String, String> inParamMap, String type) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        paramMap = inParamMap;
        sessionId = type;
    }

    @Override
    public boolean isValid() {

        // paramMap may be empty but not null, and sessionId must be non-empty. The first failing
        // field is recorded by name before the base checks run.
        if(null == paramMap){
            setInvalidMsg("paramMap");
            return false;
        }

        if(TextUtils.isEmpty(sessionId)){
            setInvalidMsg("sessionId");
            return false;
        }

        return super.isValid();
    }
}
