/*
 * Sends a GET request whose response maps to GetTrainingTarilerListResultResp; getUrl ignores its
 * parameter and returns one constant endpoint.
 */
package com.ju.sysonline.fitnessappointment;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class GetTrainingTarilerListBean extends AbsGetRequestBean<GetTrainingTarilerListResultResp, GetTrainingTarilerListParam> {
    @Override
    protected String getUrl(GetTrainingTarilerListParam param) {
        return "http://launcher.example/professionApi/v1.0/fitness/trailer";
    }
}
