/*
 * Carries the request values for a rank recommendation: product code, content type, result size
 * and an individual flag. isValid requires the two strings before it defers to BaseGetParam.
 */
package com.ju.sysonline.recommend.entity;

import android.text.TextUtils;
import android.util.Log;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.entity.systemparm.BaseGetParam;
import com.ju.syscommon.helper.CustomerHelper;

/**
 * 榜单推荐
 */
public class RankRecommendParam extends BaseGetParam {

    private static final String TAG = "RankRecommendParam";
    public String productCode;

    public String contentType;

    /**
     * Defaults to 10. The two-string constructor keeps this default, and the four-argument one
     * replaces it, even with null.
     */
    public Integer size = 10;

    public Boolean individual;

    /**
     * Public and without a time stamp, so the mapper can create an instance and fill it from JSON.
     */
    public RankRecommendParam() {
    }

    public RankRecommendParam(String productCode, String contentType, Integer size, Boolean individual) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.contentType = contentType;
        // A null size here removes the default, and the mapper then leaves size out of the JSON.
        this.size = size;
        this.individual = individual;
    }

    public RankRecommendParam(String productCode, String contentType) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.contentType = contentType;
    }

    @Override
    public boolean isValid() {
        // Checks run in order and stop at the first failure. With both strings empty, only
        // productCode is named in the invalid message.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        if (TextUtils.isEmpty(contentType)) {
            setInvalidMsg("contentType");
            return false;
        }
        // Base validation runs only after both own fields pass.
        return super.isValid();
    }

    /**
     * Returns the customer id from CustomerHelper. It falls back to the fixed value below when the
     * customer info is null or its id is empty.
     */
    private String getCtmerId() {
        String ctmerId = "5989126";
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (customerInfo == null) {
            Log.d(TAG, "customerInfo is null");
            return ctmerId;
        }
        if (!TextUtils.isEmpty(customerInfo.getCustomerId())) {
            ctmerId = customerInfo.getCustomerId();
        }
        return ctmerId;
    }
}
