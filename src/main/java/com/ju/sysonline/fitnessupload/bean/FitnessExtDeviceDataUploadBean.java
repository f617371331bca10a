/*
 * Request bean for uploading a session recorded by an external device, pairing
 * FitnessExtDeviceDataUploadParam with FitnessExtDeviceDataUploadResp; getUrl returns one
 * configured endpoint whatever the parameter holds.
 */
package com.ju.sysonline.fitnessupload.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysonline.HttpUrlConfigure;
import com.ju.sysonline.fitnessupload.entity.FitnessExtDeviceDataUploadParam;
import com.ju.sysonline.fitnessupload.entity.FitnessExtDeviceDataUploadResp;

public class FitnessExtDeviceDataUploadBean extends AbsPostStringRequestBean<FitnessExtDeviceDataUploadResp, FitnessExtDeviceDataUploadParam> {

    @Override
    protected String getUrl(FitnessExtDeviceDataUploadParam param) {
        return HttpUrlConfigure.FitnessManager.UPLOAD_FITNESS_EXT_DEVICE_DATA;
    }
}
