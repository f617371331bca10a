/*
 * Upload request for one batch entry, which adds app, customer and device details to
 * UploadFavoriteParam. UploadBatchFavoriteParam collects these entries in its data list.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

import java.util.ArrayList;

/**
 * Desc： 上传收藏记录 请求参数（附带客户及设备信息）
 */

public class UploadFavoriteParamWrapper extends UploadFavoriteParam {

    public String appVersion;
    public long customerId;
    public String devSerial;
    public String deviceId;
    public String license;

    public UploadFavoriteParamWrapper(ArrayList<UploadFavoriteRecordParam> headParams) {
        super(headParams);

        // Only customerId is filled here, and it stays 0 when no customer info is available. A
        // customer id that is null or not a decimal number makes Long.parseLong throw
        // NumberFormatException.
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (customerInfo != null) {
            customerId = Long.parseLong(customerInfo.getCustomerId());
        }
    }

    /**
     * Package-private constructor used by the JSON mapper; it reads no customer info and sets no
     * time stamp through the one-argument parent constructor.
     */
    UploadFavoriteParamWrapper() {

    }


    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
