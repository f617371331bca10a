/*
 * Request parameter carrying numeric resource, type and vender ids, a product code, a goods count
 * and a tracking id. Only productCode is checked before the parent's validation.
 */
package com.ju.sysbos.entity.price;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class UnionInfoParam extends BaseParam {
    /**
     * 资源id
     */
    @JsonField
    public long resourceId;
    /**
     * 资源类型
     */
    @JsonField
    public long resourceType;

    /**
     * productCode
     */
    @JsonField
    public String productCode;
    /**
     * venderId
     */
    @JsonField
    public long venderId;
    /**
     *购买的章节数
     * */
    @JsonField
    public int goodsCount;
    /**
     * 埋点数据的唯一标识
     */
    @JsonField
    public String bigDataUniqueId;

    public UnionInfoParam() {

    }

    /**
     * goodsCount stays 0 and bigDataUniqueId stays null. Set them on the fields afterwards when a
     * request needs them.
     */
    public UnionInfoParam(long resourceId, long resourceType, String productCode, long venderId) {
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        this.productCode = productCode;
        this.venderId = venderId;
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
