/*
 * Holds the inputs for cancelling a study plan and checks them before use. The full constructor
 * stamps BaseParam with the current time in seconds; the empty constructor leaves the fields for
 * the JSON mapper to fill through the setters. isValid checks the fields in a fixed order and
 * records the name of the first one that fails.
 */
package com.ju.sysonline.learningplan.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class EduCancelStudyPlanParam extends BaseParam {
    private String mediaId;
    private int total;
    private String productCode;
    private String typeCode;
    private String fee;
    /**
     * The JSON mapper builds an empty instance with this constructor and then calls the setters;
     * no timestamp is passed to BaseParam here.
     */
    public  EduCancelStudyPlanParam(){
    }

    /**
     * The arguments put typeCode before productCode, which is the reverse of the field order, so
     * callers must not swap them.
     */
    public EduCancelStudyPlanParam(String mediaId,int total,String typeCode,String productCode,String fee) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.mediaId=mediaId;
        this.total = total;
        this.typeCode=typeCode;
        this.productCode=productCode;
        this.fee=fee;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
    @Override
    public boolean isValid() {
        // Checks stop at the first failure, so only that field is named. For example, an empty
        // mediaId together with total 0 reports mediaId.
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
        // total must be positive. 0 is rejected, and 0 is also what the field holds when the JSON
        // lacks it.
        if(total<=0){
            setInvalidMsg("total");
            return false;
        }
        if(TextUtils.isEmpty(fee)){
            setInvalidMsg("fee");
            return false;
        }
        // BaseParam's own checks run only after every field here has passed.
        return super.isValid();
    }
}
