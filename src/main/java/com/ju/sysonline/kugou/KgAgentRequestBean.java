/*
 * Request bean that posts a KgAgentParam and expects a KgAgentResp, always to one fixed endpoint
 * whatever the parameters.
 */
package com.ju.sysonline.kugou;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.bean.AbsPostStringRequestBean;

public class KgAgentRequestBean extends AbsPostStringRequestBean<KgAgentResp, KgAgentParam> {

    @Override
    protected boolean validResponse(HiResponse response) {
        if (response == null)
            return false;
        // A null response is rejected, while 401 and 500 replies count as valid alongside
        // successful ones.
        return response.isSuccessful() || response.getCode()==401 || response.getCode()==500;
    }

    @Override
    protected String getUrl(KgAgentParam kgAgentParam) {
        return "https://api.music-agent.example/api/v1.0/thirdAgentApi/kugoucloud";
    }
}
