/*
 * Holds the request fields carried as JSON, on top of those inherited from BaseParam. Each
 * annotated public field maps to a JSON key of the same name.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class CommonRequest extends BaseParam {
    @JsonField
    public String accessToken;
    @JsonField
    public String appVersion;
    @JsonField
    public String license;
    @JsonField
    public String customerId;
    @JsonField
    public String languageId;
    /**
     * A primitive, so it defaults to 0 and is always serialized.
     */
    @JsonField
    public int sourceType;
    @JsonField
    public String subscriberId;
    @JsonField
    public String serialNo;
    @JsonField
    public String appPackageName;
    @JsonField
    public String deviceId;
    @JsonField
    public String version ;
    /**
     * A parsed request keeps "1" when the JSON has no format key, because parsing starts from a
     * new instance. An explicit JSON null sets it to null.
     */
    @JsonField
    public String format = "1";
    @JsonField
    public String licenseId;
    @JsonField
    public String sign;
    @JsonField
    public String appVersionCode;
    @JsonField
    public String appVersionName;
}
