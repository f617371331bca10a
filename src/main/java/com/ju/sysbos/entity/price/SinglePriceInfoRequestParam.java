/*
 * Request body for a single price lookup. It holds resource, model, product and vender identifiers
 * plus a version, and isValid checks them before the parent's own checks run. Both public
 * constructors pass the current time in seconds to the parent constructor.
 */
package com.ju.sysbos.entity.price;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

@JsonObject
public class SinglePriceInfoRequestParam extends BaseGetParam {
    @JsonField
    public String version = "1.0"; // 版本号

    @JsonField
    public String resourceType; // 资源类型

    @JsonField
    public String resourceId;    // 资源id

    @JsonField
    public String modelId;

    @JsonField
    public String productCode;  //productCode

    @JsonField
    public String venderId;

    /**
     * Package-private so the mapper in this package can create empty instances. It sets no fields,
     * so version keeps "1.0".
     */
    SinglePriceInfoRequestParam() {
    }

    public SinglePriceInfoRequestParam(String resourceType, String resourceId, String modelId, String productCode, String venderId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.modelId = modelId;
        this.productCode = productCode;
        this.venderId = venderId;
    }

    /**
     * venderId stays null here, so the mapper leaves it out of the JSON.
     */
    public SinglePriceInfoRequestParam(String resourceType, String resourceId, String modelId, String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.modelId = modelId;
        this.productCode = productCode;
    }


    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(version)) {
            setInvalidMsg("version");
            return false;
        }
        if (TextUtils.isEmpty(modelId)) {
            setInvalidMsg("modelId");
            return false;
        }

        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        if (resourceId == null) {
            setInvalidMsg("resourceId");
            return false;
        }
        if (resourceType == null) {
            setInvalidMsg("resourceType");
            return false;
        }
        return super.isValid();
    }
}
