/*
 * Holds the JSON fields of a parameter object built on BaseParam, and adds a validity check that
 * requires productCode and sceneCode before deferring to the parent check.
 */
package com.ju.sysonline.detail.entity;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class DynamicDetailParam extends BaseParam {
    @JsonField
    public long id;

    @JsonField
    public String termType;

    @JsonField
    public String productCode;

    @JsonField
    public String sceneCode;

    @JsonField
    public String name;

    @JsonField
    public String extendInfo;

    @JsonField
    public long subCategoryId;

    @JsonField
    public int pageNum;

    @JsonField
    public int pageSize;

    @JsonField
    public String sportDetailTab;

    public DynamicDetailParam() {
    }

    /**
     * Fills only these three fields. The rest keep their defaults of 0 or null, and the primitives
     * are still serialized as 0.
     */
    public DynamicDetailParam(long id, String productCode, String sceneCode) {
        this.id = id;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as missing. productCode is checked first, so
        // when both codes are empty only "productCode" is recorded as the invalid message.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        } else if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }

        // Reached only when both codes are present. BaseParam's own rules then decide the result.
        return super.isValid();
    }
}
