/*
 * Request parameters for committing an order, built on BaseParam. The public constructor takes the
 * five required values and passes the current time in seconds to BaseParam. isValid rejects an
 * empty priceId before running BaseParam's own checks. Boxed fields start as null unless
 * initialised, and the mapper leaves null fields out of the JSON it writes.
 */
package com.ju.sysbos.entity.order;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class CommitOrderParam extends BaseParam {

    @JsonField(name = "couponList")
    public String couponList;
    @JsonField(name = "days")
    public Integer days;
    @JsonField(name = "deviceCode")
    public String deviceCode;
    /**
     * Preset to "Android", so it is sent even if the caller never sets it. A parsed "deviceOs" key
     * replaces it.
     */
    @JsonField(name = "deviceOs")
    public String deviceOs = "Android";
    @JsonField(name = "deviceOsVersion")
    public String deviceOsVersion;
    @JsonField(name = "discountId")
    public Long discountId;
    @JsonField(name = "distributeId")
    public String distributeId;
    @JsonField(name = "fee")
    public long fee;
    @JsonField(name = "goodsSourceId")
    public Long goodsSourceId;
    @JsonField(name = "goodsSourceType")
    public Integer goodsSourceType;
    @JsonField(name = "mgTvVersion")
    public String mgTvVersion;
    /**
     * modelId and orderType start at 0 and are therefore written as 0 unless set to null. The
     * other boxed fields start null and are omitted.
     */
    @JsonField(name = "modelId")
    public Integer modelId = 0;
    @JsonField(name = "open_openid")
    public Integer open_openid;
    @JsonField(name = "orderType")
    public Integer orderType = 0;
    @JsonField(name = "payPlatform")
    public String payPlatform;
    @JsonField(name = "phone")
    public String phone;
    @JsonField(name = "priceId")
    public String priceId;
    @JsonField(name = "productCode")
    public int productCode;
    @JsonField(name = "qua")
    public String qua;
    @JsonField(name = "resourceId")
    public long resourceId;
    @JsonField(name = "resourceType")
    public int resourceType;
    @JsonField(name = "sceneType")
    public Integer sceneType;
    @JsonField(name = "sid")
    public String sid;
    @JsonField(name = "srcPackageName")
    public String srcPackageName;
    @JsonField(name = "tvid")
    public String tvid;
    @JsonField(name = "vipCode")
    public Long vipCode;
    @JsonField(name = "youkuUUID")
    public String youkuUUID;

    /**
     * Package-private so the mapper in the same package can create empty instances for parsing. It
     * sets no time value and no required fields.
     */
    CommitOrderParam() {
    }

    public CommitOrderParam(String priceId, long resourceId, int resourceType, long fee, int productCode) {
        // The time comes from SystemTimeBean.Helper.currentTimeSeconds(), which gives seconds and
        // not milliseconds, and is handed to BaseParam's constructor.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.priceId = priceId;
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        this.fee = fee;
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty is true for both null and "", so either fails validation. The field
        // name is passed to setInvalidMsg, and the BaseParam checks run only once priceId is
        // present.
        if (TextUtils.isEmpty(priceId)) {
            setInvalidMsg("priceId");
            return false;
        }

        return super.isValid();
    }
}
