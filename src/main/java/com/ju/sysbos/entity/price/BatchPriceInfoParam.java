/*
 * Request parameters for fetching prices of several media items under one product, validated
 * before use.
 */
package com.ju.sysbos.entity.price;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

/**
 * 批量获取价格信息参数
 */
@JsonObject
public class BatchPriceInfoParam extends BaseParam {

    /**
     * 资源类型
     */
    @JsonField
    public Integer resourceType;
    /**
     * 媒资id集合
     */
    @JsonField
    public String resourceIdList;

    /**
     * 产品id
     */
    @JsonField
    public String productCode;

    /**
     * Package-private, so only code in this package, such as the JSON mapper, can build an empty
     * instance.
     */
    BatchPriceInfoParam() {

    }

    public BatchPriceInfoParam(Integer resourceType, String resourceIdList, String productCode) {
        this.resourceType = resourceType;
        this.resourceIdList = resourceIdList;
        this.productCode = productCode;
    }

    /**
     * Requires resourceIdList and then productCode to be non-empty, naming the first that fails;
     * resourceType may be null and is not checked before BaseParam's own checks run.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(resourceIdList)) {
            setInvalidMsg("resourceIdList");
            return false;
        }
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }

}
