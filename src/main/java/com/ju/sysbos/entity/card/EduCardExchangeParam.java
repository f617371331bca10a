/*
 * A request parameter for exchanging an education card coupon. It builds on BaseParam, is filled
 * by the public constructor or by its JSON mapper, and checks the required strings in isValid
 * before handing off to the parent's check.
 */
package com.ju.sysbos.entity.card;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class EduCardExchangeParam extends BaseParam {
    @JsonField
    public String couponCode;

    @JsonField
    public int orderType;

    @JsonField
    public int resourceType;

    @JsonField
    public long resourceId;

    @JsonField
    public int days;

    @JsonField
    public String packageName;
    @JsonField
    public String productCode;

    @JsonField
    public String devid;
    @JsonField
    public int model_id = 0;

    //for json serializer
    EduCardExchangeParam() {
    }

    /**
     * devid and model_id are not set here. devid must be assigned afterwards, or isValid returns
     * false.
     */
    public EduCardExchangeParam(String couponCode, int orderType, int resourceType, long resourceId, int days,
                                String packageName, String productCode) {
        // The parent constructor receives the value returned by
        // SystemTimeBean.Helper.currentTimeSeconds().
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.couponCode = couponCode;
        this.orderType = orderType;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.days = days;
        this.packageName = packageName;
        this.productCode = productCode;
    }

    /**
     * Checks the fields in a fixed order and reports only the first empty one, by its name.
     * TextUtils.isEmpty counts both null and "" as empty. The int and long fields are not checked;
     * when all four strings are present, the result comes from BaseParam.isValid.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(this.couponCode)) {
            setInvalidMsg("couponCode");
            return false;
        }
        if (TextUtils.isEmpty(this.packageName)) {
            setInvalidMsg("packageName");
            return false;
        }
        if (TextUtils.isEmpty(this.productCode)) {
            setInvalidMsg("productCode");
            return false;
        }

        if (TextUtils.isEmpty(this.devid)) {
            setInvalidMsg("devid");
            return false;
        }

        return super.isValid();
    }

}
