/*
 * Form-post request bean for the fitness upload, pairing FitnessUploadParam with
 * FitnessUploadResultResp; getUrl ignores the parameter and returns the fixed upload endpoint.
 */
package com.ju.sysonline.fitnessupload.bean;

import com.ju.syscommon.bean.AbsPostFormRequestBean;
import com.ju.sysonline.HttpUrlConfigure;
import com.ju.sysonline.fitnessupload.entity.FitnessUploadParam;
import com.ju.sysonline.fitnessupload.entity.FitnessUploadResultResp;

public class FitnessUploadBean extends AbsPostFormRequestBean<FitnessUploadResultResp, FitnessUploadParam>{
    @Override
    protected String getUrl(FitnessUploadParam param) {
        return HttpUrlConfigure.FitnessManager.UPLOAD_FITNESS_DATA;
    }
}
