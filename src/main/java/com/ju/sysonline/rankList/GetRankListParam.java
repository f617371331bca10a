/*
 * Holds the ranking list request parameters: product code, scene code and id, on top of the
 * time-based fields of BaseGetParam.
 */
package com.ju.sysonline.rankList;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

@JsonObject
public class GetRankListParam extends BaseGetParam {

    @JsonField
    public String productCode;
    @JsonField
    public String sceneCode;
    @JsonField
    public String id;

    /**
     * Stamps the request with the current time in seconds from SystemTimeBean before storing the
     * three codes.
     */
    public GetRankListParam(String productCode, String sceneCode,String id) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.id = id;
    }
    /**
     * Package-private no-argument constructor, used by the JSON mapper's parse to create an empty
     * instance.
     */
    GetRankListParam() {}

    /**
     * Checks sceneCode, then productCode, then id. The first null or empty one is recorded and
     * returns false, before the base class checks run.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }

        if (TextUtils.isEmpty(productCode)){
            setInvalidMsg("productCode");
            return false;
        }
        if (TextUtils.isEmpty(id)){
            setInvalidMsg("id");
            return false;
        }
        return super.isValid();
    }
}
