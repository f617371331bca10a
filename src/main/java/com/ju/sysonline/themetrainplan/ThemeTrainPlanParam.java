/*
 * Holds id, sceneCode and productCode for ThemeTrainPlanBean, and checks that each one is filled.
 */
package com.ju.sysonline.themetrainplan;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class ThemeTrainPlanParam extends BaseParam {
     public String id;
     public String sceneCode;
     public String productCode;

    public ThemeTrainPlanParam() {
        super();
    }

    /**
     * Arguments come in the order id, sceneCode, productCode. The value of
     * SystemTimeBean.Helper.currentTimeSeconds() goes to the BaseParam constructor.
     */
    public ThemeTrainPlanParam(String id, String sceneCode, String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.sceneCode = sceneCode;
        this.productCode = productCode;
    }

    /**
     * Returns false for the first of id, sceneCode and productCode that is null or empty, and
     * names it. Otherwise BaseParam's check decides.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(id)){
            setInvalidMsg("id");
            return false;
        }
        else if (TextUtils.isEmpty(sceneCode)){
            setInvalidMsg("sceneCode");
            return false;
        }
        else if (TextUtils.isEmpty(productCode)){
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
