/*
 * Gives the POST-with-sign base class its target address for sending a FitnessAbilityUploadParam
 * and reading back a BaseRespnose.
 */
package com.ju.sysonline.fitness.manager.bean;

import com.ju.syscommon.bean.AbsPostWithSignRequestBean;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.fitness.manager.entity.FitnessAbilityUploadParam;

public class FitnessAbilityUploadBean extends AbsPostWithSignRequestBean<BaseRespnose, FitnessAbilityUploadParam> {

    @Override
    protected String getUrl(FitnessAbilityUploadParam param) {
        // param is ignored, so every upload goes to one fixed address.
        return "https://fit-report.example/weixintv/dev/v5.11/device/fit/report";
    }
}
