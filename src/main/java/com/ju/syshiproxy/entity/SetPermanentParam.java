/*
 * Builds and checks the set-permanent request parameters: a caller's object id, the current
 * customer's token and, through the parent, the current time in seconds.
 */
package com.ju.syshiproxy.entity;

import android.text.TextUtils;
import android.util.Log;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.entity.systemparm.BaseGetParam;
import com.ju.syscommon.helper.CustomerHelper;

public class SetPermanentParam extends BaseGetParam {
    @SuppressWarnings("unused")
    private static final String TAG = "SetPermanentParam";

    /**
     * Used by the JSON mapper, which creates an empty instance and fills its fields afterwards.
     */
    public SetPermanentParam() {
    }

    public String accessToken;
    public String objectId;

    public SetPermanentParam(String objId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        objectId = objId;
        accessToken = getToken();
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(objectId)) {
            setInvalidMsg("objectId");
            return false;
        }
        if (TextUtils.isEmpty(accessToken)) {
            setInvalidMsg("accessToken");
            return false;
        }
        // objectId is checked before accessToken, so when both are empty the message names only
        // objectId; the parent's checks run only when both are set.
        return super.isValid();
    }

    private String getToken() {
        CustomerInfo customer = CustomerHelper
                .getCustomerInfo();
        if (null == customer) {
            Log.d(TAG, "customerInfo is null");
            return "";
        }
        return TextUtils.isEmpty(customer.getToken()) ? "" : customer.getToken();
    }
}
