/*
 * String parameters on top of BaseGetParam; the only constructor passes the current time in
 * seconds to the base class, and isValid rejects a null or empty resourceId before the base
 * checks.
 */
package com.ju.vod.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class SinglePriceParam extends BaseGetParam {
    public String resourceType;
    public String resourceId;
    public String productCode;
    public String venderId;
    public String sceneType;
    public String venderProductIdList;
    public String videoIdList;
    public SinglePriceParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }

    @Override
    public boolean isValid() {
        if(TextUtils.isEmpty(resourceId)) {
            // Records which field failed and returns without calling super.isValid.
            setInvalidMsg("resourceId");
            return false;
        }
        return super.isValid();
    }
}
