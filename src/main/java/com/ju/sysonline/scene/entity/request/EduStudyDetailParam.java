/*
 * Request parameters for a fixed study-detail scene; the productCode constructor stamps the base
 * with the current time in seconds.
 */
package com.ju.sysonline.scene.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class EduStudyDetailParam  extends BaseGetParam {
    public String sceneCode = "EDU_STUDY_DETAIL";// 场景名称
    public String productCode; // 产品code

    public EduStudyDetailParam() {
        super();
    }

    public EduStudyDetailParam(String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {
        // A null or empty productCode fails first and is named through setInvalidMsg; otherwise
        // the base decides.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
