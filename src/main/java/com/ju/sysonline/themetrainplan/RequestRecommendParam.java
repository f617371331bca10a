/*
 * Holds the query values for RequestRecommendBean. isValid requires id, typeCode, productCode and
 * sceneCode, and leaves pageNum, pageSize and isSmart unchecked.
 */
package com.ju.sysonline.themetrainplan;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class RequestRecommendParam extends BaseParam {

    public String id;
    public String isSmart;
    public String pageNum;
    public String pageSize;
    public String productCode;
    public String sceneCode;
    public String typeCode;

    public RequestRecommendParam() {
        super();
    }

    /**
     * All seven arguments are strings, in an order unlike the field order (pageNum, pageSize,
     * isSmart, id, ...). Swapped arguments therefore still compile.
     */
    public RequestRecommendParam(String pageNum, String pageSize, String isSmart, String id, String typeCode, String productCode, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.isSmart = isSmart;
        this.id = id;
        this.typeCode = typeCode;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
    }

    /**
     * Reports the first empty field in the order id, typeCode, productCode, sceneCode and returns
     * false. When all four are set, BaseParam's check decides.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(id)) {
            setInvalidMsg("id");
            return false;
        } else if (TextUtils.isEmpty(typeCode)) {
            setInvalidMsg("typeCode");
            return false;
        } else if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        else if (TextUtils.isEmpty(sceneCode)){
            setInvalidMsg("sceneCode");
            return false;
        }
        return super.isValid();
    }
}
