/*
 * Holds string request parameters on top of BaseGetParam. The public constructors pass the current
 * time in seconds to the base constructor, and isValid requires a resourceId before deferring to
 * the base checks.
 */
package com.ju.vod.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class MiniVideoPriceParam extends BaseGetParam {
    public String resourceType;
    public String resourceId;
    public String modelId;
    /**
     * 供应商ID
     */
    public String venderId;
    public String productCode;
    public String priceId;
    public String discountId;
    public String fee;

    /**
     * Sets the vender and product fields but leaves priceId, discountId and fee null, so the
     * mapper omits them when serializing.
     */
    public MiniVideoPriceParam(String resourceType, String resourceId, String modelId, String venderId, String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.modelId = modelId;
        this.venderId = venderId;
        this.productCode = productCode;
    }

    /**
     * Takes priceId, discountId and fee instead of venderId, which stays null here.
     */
    public MiniVideoPriceParam(String resourceType, String resourceId, String modelId, String priceId, String discountId, String fee, String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.modelId = modelId;
        this.priceId = priceId;
        this.discountId = discountId;
        this.fee = fee;
        this.productCode = productCode;
    }

    /**
     * Package-private so the JSON mapper in this package can create an empty instance before
     * filling its fields.
     */
    MiniVideoPriceParam() {
        super();
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as missing; once this check fails, the base
        // checks are skipped.
        if(TextUtils.isEmpty(resourceId)) {
            setInvalidMsg("resourceId");
            return false;
        }
        return super.isValid();
    }
}
