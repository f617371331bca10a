/*
 * Request parameters that carry a product code and a scene code. isValid rejects a null or empty
 * product code before the BaseParam checks run.
 */
package com.ju.sysonline.learningplan.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * 方案奖章页面广告图
 */
public class EduPlanAwardPicParam extends BaseParam {

    public String productCode;
    /**
     * Preset scene code; it is the same key that the PageParamsFV mapper reads.
     */
    public String sceneCodeFV = "EDU_PLAN_AWARD_PIC_FV";

    public EduPlanAwardPicParam() {
    }

    public EduPlanAwardPicParam(String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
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
