/*
 * Builds the query parameter map for a work-detail request. Each constructor adds only the
 * arguments that are non-empty, so absent values are left out of the map rather than sent blank.
 * toMap hands that map to the BaseParamter caller. The third constructor also always adds the fee
 * and, when AccountManage has a phone number, a phone entry.
 */
package com.ju.vod.common.detail;

import android.text.TextUtils;

import com.ju.vod.common.vip.vipcombine.VipCombineParam;
import com.ju.vod.main.detail.manage.AccountManage;

import java.util.HashMap;
import java.util.Map;

/**
 * 作品详情-请求参数
 */
public class SingleDetailRequestParam extends BaseParamter {

    /**
     * Key names come from ParameterKey, except productCode, which is a literal; toMap returns this
     * same map, so caller changes show up here.
     */
    private Map<String, String> mParams = new HashMap<String, String>();

    public SingleDetailRequestParam(String resourceId, String productCode) {
        // TextUtils.isEmpty is true for both null and "", so either gives no key.
        if (!TextUtils.isEmpty(resourceId)) {
            mParams.put(ParameterKey.RESOURCE_ID, String.valueOf(resourceId));
        }
        if (!TextUtils.isEmpty(productCode)) {
            mParams.put("productCode", String.valueOf(productCode));
        }
    }

    /**
     * Same rule as above, adding resource type, model and vender ids when they are given.
     */
    public SingleDetailRequestParam(String resourceType, String resourceId, String modelId, String productCode, String venderId) {
        if (!TextUtils.isEmpty(resourceType)) {
            mParams.put(ParameterKey.RESOURCE_TYPE, String.valueOf(resourceType));
        }
        if (!TextUtils.isEmpty(resourceId)) {
            mParams.put(ParameterKey.RESOURCE_ID, String.valueOf(resourceId));
        }
        if (!TextUtils.isEmpty(modelId)) {
            mParams.put(ParameterKey.MODEL_ID, String.valueOf(modelId));
        }
        if (!TextUtils.isEmpty(productCode)) {
            mParams.put("productCode", String.valueOf(productCode));
        }
        if (!TextUtils.isEmpty(venderId)) {
            mParams.put(ParameterKey.VENDER_ID, String.valueOf(venderId));
        }
    }

    /**
     * Price variant: adds price and discount ids when given, plus the fee and phone.
     */
    public SingleDetailRequestParam(String resourceType, String resourceId, String modelId, String productCode, String priceId, String discountId, int fee) {
        if (!TextUtils.isEmpty(resourceType)) {
            mParams.put(ParameterKey.RESOURCE_TYPE, String.valueOf(resourceType));
        }
        if (!TextUtils.isEmpty(resourceId)) {
            mParams.put(ParameterKey.RESOURCE_ID, String.valueOf(resourceId));
        }
        if (!TextUtils.isEmpty(modelId)) {
            mParams.put(ParameterKey.MODEL_ID, String.valueOf(modelId));
        }
        if (!TextUtils.isEmpty(productCode)) {
            mParams.put("productCode", String.valueOf(productCode));
        }
        if (!TextUtils.isEmpty(priceId)) {
            mParams.put(ParameterKey.PRICE_ID, String.valueOf(priceId));
        }
        if (!TextUtils.isEmpty(discountId)) {
            mParams.put(ParameterKey.DISCOUNT_ID, String.valueOf(discountId));
        }
        // fee is an int, so it is always present, for example 0 becomes "0".
        mParams.put(ParameterKey.FEE, String.valueOf(fee));
        // The phone number is read once here, so an account change after construction does not
        // affect this map.
        String mobilePhone = AccountManage.getInstance().getMobilePhone();
        if (!TextUtils.isEmpty(mobilePhone)) {
            mParams.put(ParameterKey.PHONE, mobilePhone);
        }

    }

    @Override
    public Map<String, String> toMap() {
        return mParams;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SingleDetailRequestParam{");
        sb.append("mParams=").append(mParams);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Extends VipCombineParam.ParamterKey, so keys declared there can also be reached through this
     * class.
     */
    public static class ParameterKey extends VipCombineParam.ParamterKey {
        public static final String RESOURCE_TYPE = "resourceType";
        public static final String RESOURCE_ID = "resourceId";
        public static final String MODEL_ID = "modelId";
        public static final String PRICE_ID = "priceId";
        public static final String DISCOUNT_ID = "discountId";
        public static final String FEE = "fee";
        public static final String VENDER_ID = "venderId";
        public static final String PHONE = "phone";

    }
}
