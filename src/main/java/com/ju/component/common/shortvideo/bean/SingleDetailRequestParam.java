/*
 * Builds the query parameters for a single-title detail request as the string map that toMap
 * returns. Each of the three constructors fills a new HashMap and adds a key only when its
 * argument is not null or empty, so missing values drop out of the request instead of being sent
 * blank. The longest constructor also always adds fee and, when the current account has a mobile
 * number, phone. Key names come from ParameterKey, which extends the key set of VipCombineParam.
 */
package com.ju.component.common.shortvideo.bean;

import android.text.TextUtils;

import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.vod.common.detail.BaseParamter;
import com.ju.component.common.vip.vipcombine.VipCombineParam;

import java.util.HashMap;
import java.util.Map;

public class SingleDetailRequestParam extends BaseParamter {
    /**
     * Filled only by the constructors; this class never changes it after that.
     */
    private Map<String, String> mParams;

    public SingleDetailRequestParam(String resourceId, String vendorId) {
        mParams = new HashMap<String, String>();
        if (!TextUtils.isEmpty(resourceId)) {
            // String.valueOf returns the same non-null string here, so the stored value equals the
            // argument.
            mParams.put(ParameterKey.RESOURCE_ID, String.valueOf(resourceId));
        }
        if (!TextUtils.isEmpty(vendorId)) {
            // vendorId is stored under the literal key "productCode" and not under a ParameterKey
            // constant.
            mParams.put("productCode", String.valueOf(vendorId));
        }
    }

    /**
     * vendorId and venderId go under different keys: calling this with ("1", "2", "3", "A", "B")
     * gives productCode=A and venderId=B, plus resourceType, resourceId and modelId.
     */
    public SingleDetailRequestParam(String resourceType, String resourceId, String modelId, String vendorId, String venderId) {
        mParams = new HashMap<String, String>();
        if (!TextUtils.isEmpty(resourceType)) {
            mParams.put(ParameterKey.RESOURCE_TYPE, String.valueOf(resourceType));
        }
        if (!TextUtils.isEmpty(resourceId)) {
            mParams.put(ParameterKey.RESOURCE_ID, String.valueOf(resourceId));
        }
        if (!TextUtils.isEmpty(modelId)) {
            mParams.put(ParameterKey.MODEL_ID, String.valueOf(modelId));
        }
        if (!TextUtils.isEmpty(vendorId)) {
            mParams.put("productCode", String.valueOf(vendorId));
        }
        if (!TextUtils.isEmpty(venderId)) {
            mParams.put(ParameterKey.VENDER_ID, String.valueOf(venderId));
        }
    }

    /**
     * @param priceId    课程套餐id
     * @param discountId 折扣id
     * @param fee        是否需要费用
     */
    public SingleDetailRequestParam(String resourceType, String resourceId, String modelId, String vendorId, String priceId, String discountId, int fee) {
        // Unlike the other constructors, this one never sets venderId, and it adds the price,
        // discount, fee and phone keys.
        mParams = new HashMap<String, String>();
        if (!TextUtils.isEmpty(resourceType)) {
            mParams.put(ParameterKey.RESOURCE_TYPE, String.valueOf(resourceType));
        }
        if (!TextUtils.isEmpty(resourceId)) {
            mParams.put(ParameterKey.RESOURCE_ID, String.valueOf(resourceId));
        }
        if (!TextUtils.isEmpty(modelId)) {
            mParams.put(ParameterKey.MODEL_ID, String.valueOf(modelId));
        }
        if (!TextUtils.isEmpty(vendorId)) {
            mParams.put("productCode", String.valueOf(vendorId));
        }

        if (!TextUtils.isEmpty(priceId)) {
            mParams.put(ParameterKey.PRICE_ID, String.valueOf(priceId));
        }
        if (!TextUtils.isEmpty(discountId)) {
            mParams.put(ParameterKey.DISCOUNT_ID, String.valueOf(discountId));
        }
        // Added even when fee is 0, which gives fee="0", so this key is always present for this
        // constructor.
        mParams.put(ParameterKey.FEE, String.valueOf(fee));
        //手机号
        String phone = AccountManager.getInstance().getMobilePhone();
        if (!TextUtils.isEmpty(phone)) {
            mParams.put(ParameterKey.PHONE, phone);
        }
    }

    @Override
    public Map<String, String> toMap() {
        // Returns the internal map itself, so a caller that changes it also changes this object's
        // parameters.
        return mParams;
    }

    @Override
    public String toString() {
        return "SingleDetailRequestParam{"
                + "mParams=" + mParams
                + '}';
    }

    /**
     * Adds the keys used by this request to those inherited from VipCombineParam.ParamterKey, so
     * both sets can be reached by one name.
     */
    public static class ParameterKey extends VipCombineParam.ParamterKey {
        /**
         * 资源类型
         */
        public static final String RESOURCE_TYPE = "resourceType";
        /**
         * 资源id
         */
        public static final String RESOURCE_ID = "resourceId";
        public static final String MODEL_ID = "modelId";
        public static final String VENDER_ID = "venderId";
        public static final String DISCOUNT_ID = "discountId";
        public static final String PRICE_ID = "priceId";
        public static final String PHONE = "phone";
        public static final String FEE = "fee";
    }
}
