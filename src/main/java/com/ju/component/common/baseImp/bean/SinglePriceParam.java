/*
 * Query parameters for a single price request, stamped with the current time in seconds through
 * the BaseGetParam constructor. The two constructors fill different sets of fields. isValid
 * rejects an instance with an empty resourceId before deferring to the base checks.
 */
package com.ju.component.common.baseImp.bean;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class SinglePriceParam extends BaseGetParam {
    public String resourceType;//资源类型
    public String resourceId;//资源ID
    public String modelId;//统计模型ID
    public String venderId;//供应商ID
    public String productCode;//商品编码
    public String priceId;    //资费ID
    public String discountId; //优惠活动ID
    public String fee;    //金额

    /**
     * Discount form: sets priceId, discountId and fee, and leaves venderId null.
     */
    public SinglePriceParam(String resType, String resId, String modelId, String pvid, String disid, String fee, String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        resourceType = resType;
        resourceId = resId;
        this.modelId = modelId;
        priceId = pvid;
        discountId = disid;
        this.fee = fee;
        this.productCode = productCode;
    }

    /**
     * Vendor form: sets venderId, and leaves priceId, discountId and fee null.
     */
    public SinglePriceParam(String resType, String resId, String modelId, String venderId, String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        resourceType = resType;
        resourceId = resId;
        this.modelId = modelId;
        this.venderId = venderId;
        this.productCode = productCode;
    }

    SinglePriceParam() {
    }

    @Override
    public boolean isValid() {
        // A null or empty resourceId fails here with the invalid-message key "resourceId". No
        // other field is checked in this class.
        if (TextUtils.isEmpty(resourceId)) {
            setInvalidMsg("resourceId");
            return false;
        }
        return super.isValid();
    }
}
