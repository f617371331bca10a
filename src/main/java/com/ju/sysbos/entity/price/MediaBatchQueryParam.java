/*
 * Holds the parameters for a batch media price query and checks that both required strings are
 * present before BaseParam's own checks run.
 */
package com.ju.sysbos.entity.price;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

public class MediaBatchQueryParam extends BaseParam {

    public String resourceIdList;
    public String productCode;

    public Integer resourceType;

    public MediaBatchQueryParam(String resourceIdList, String productCode){
        this.resourceIdList = resourceIdList;
        this.productCode = productCode;
    }

    public MediaBatchQueryParam(){

    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty is true for null or "", and only the first failing field's name is
        // passed to setInvalidMsg; resourceType is not checked.
        if(TextUtils.isEmpty(resourceIdList)){
            setInvalidMsg("resourceIdList");
            return false;
        }
        if(TextUtils.isEmpty(productCode)){
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
