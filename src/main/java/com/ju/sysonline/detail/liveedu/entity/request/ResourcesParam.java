/*
 * Request parameters on top of BaseParam, serialized by its mapper. isValid requires id,
 * productCode and sceneCode to be non-empty before the base checks run.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class ResourcesParam extends BaseParam{
    @JsonField(name = "productCode")
    public String productCode;
    @JsonField(name = "id")
    public String id;

    @JsonField(name = "sceneCode")
    public String sceneCode;

    @JsonField(name = "sceneCodeFV")
    public String sceneCodeFV;

    public ResourcesParam() {
        super();
    }

    /**
     * Leaves sceneCodeFV null, so objects built here serialize without that key.
     */
    public ResourcesParam(String productCode, String sceneCode, String id) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
    }

    @Override
    public boolean isValid() {
        // The checks run in the order id, productCode, sceneCode, and the first empty one is
        // named; with id "" and productCode null the message names "id". sceneCodeFV is never
        // checked.
        if (TextUtils.isEmpty(id)) {
            setInvalidMsg("id");
            return false;
        }
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }

        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }

        return super.isValid();
    }
}
