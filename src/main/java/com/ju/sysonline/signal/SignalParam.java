/*
 * Carries the three string keys for a SignalBean request and checks that each is present before
 * BaseParam's own checks run.
 */
package com.ju.sysonline.signal;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class SignalParam extends BaseParam {
    public String id;
    public String productCode;
    public String sceneCode;

    /**
     * Used by the JSON mapper, which creates an empty instance and then fills its fields.
     */
    public SignalParam(){

    }

    public SignalParam(String id,String productCode,String sceneCode){
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
    }

    @Override
    public boolean isValid() {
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
