/*
 * Request parameters naming a product code, a type code and a media ID, with a check that each is
 * present before the base checks run.
 */
package com.ju.sysonline.learningplan.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * 获取当前正在学视频列表接口入参bean
 */
public class EduLearningPlanParam extends BaseParam {

    public String mediaId;//是	媒体ID
    public String productCode;//是	分销商产品码
    public String typeCode;//是	产品类型码

    public EduLearningPlanParam(){

    }

    /**
     * Arguments come as productCode, typeCode, mediaId, unlike the field order.
     */
    public EduLearningPlanParam(String productCode, String typeCode,  String mediaId){
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.mediaId = mediaId;
        this.productCode = productCode;
        this.typeCode = typeCode;
    }

    @Override
    public boolean isValid() {
        // Stops at the first empty value; TextUtils.isEmpty treats null and "" alike, so only one
        // missing name is reported.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        if (TextUtils.isEmpty(typeCode)) {
            setInvalidMsg("typeCode");
            return false;
        }
        if (TextUtils.isEmpty(mediaId)) {
            setInvalidMsg("mediaId");
            return false;
        }
        return super.isValid();
    }
}
