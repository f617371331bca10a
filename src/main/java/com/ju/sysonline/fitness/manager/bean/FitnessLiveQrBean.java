/*
 * Builds the GET address for a QR-code lookup from the program id in FitnessLiveQrParam, with the
 * reply parsed as FitnessLiveQrResp.
 */
package com.ju.sysonline.fitness.manager.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.fitness.manager.entity.FitnessLiveQrParam;
import com.ju.sysonline.fitness.manager.entity.FitnessLiveQrResp;

public class FitnessLiveQrBean extends AbsGetRequestBean<FitnessLiveQrResp,FitnessLiveQrParam> {
    @Override
    protected String getUrl(FitnessLiveQrParam param) {
        // programId is appended as is as the last path segment; a null id becomes the text null in
        // the path.
        return "https://media-codes.example/weixintv/rs/media/qrCode/" + param.programId;
    }
}
