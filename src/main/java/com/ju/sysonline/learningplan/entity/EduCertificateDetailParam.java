/*
 * Holds the media, product and type codes for a certificate detail request in public fields.
 * isValid requires all three to be non-empty, in that order, before deferring to BaseParam.
 */
package com.ju.sysonline.learningplan.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class EduCertificateDetailParam extends BaseParam {
    public String mediaId;
    public String productCode;
    public String typeCode;
    /**
     * Used by the JSON mapper, which assigns the public fields directly; no timestamp reaches
     * BaseParam from this constructor.
     */
    public EduCertificateDetailParam(){
    }
    public EduCertificateDetailParam(String mediaId,String productCode,String typeCode){
        // Only this constructor passes the current time in seconds to BaseParam.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.mediaId =mediaId;
        this.productCode=productCode;
        this.typeCode= typeCode;
    }

    @Override
    public boolean isValid() {
        // The first empty code stops the check and is recorded; for example, an empty productCode
        // and an empty typeCode report only productCode.
        if(TextUtils.isEmpty(mediaId)){
            setInvalidMsg("mediaId");
            return false;
        }
        if(TextUtils.isEmpty(productCode)){
            setInvalidMsg("productCode");
            return false;
        }
        if(TextUtils.isEmpty(typeCode)){
            setInvalidMsg("typeCode");
            return false;
        }
        return super.isValid();
    }
}
