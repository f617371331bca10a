/*
 * Request parameters holding the id, sceneCode and productCode strings. isValid requires all three
 * to be non-empty before BaseParam's checks apply.
 */
package com.ju.sysonline.learningplan.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class EduQueryStartStudyNumberParam extends BaseParam {

    public String sceneCode;
    public String id;
    public String productCode;


    public EduQueryStartStudyNumberParam() {
    }

    /**
     * The arguments come in the order id, sceneCode, productCode, which is not the field order.
     */
    public EduQueryStartStudyNumberParam(String id, String sceneCode,String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.sceneCode = sceneCode;
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {

        // Checks stop at the first empty value, so when every field is empty only "productCode" is
        // reported.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        if (TextUtils.isEmpty(id)) {
            setInvalidMsg("id");
            return false;
        }

        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        return super.isValid();
    }
}
