/*
 * A GET request for item details, built from an ItemDetailParameter, with a fixed URL. Its
 * response check accepts any successful reply as well as code 400.
 */
package com.ju.sysonline.knowledgepoints;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.ItemDetailParameter;

public class KnowledgePointsDetailBean extends AbsGetRequestBean<KnowledgePointsDetailResultResp,ItemDetailParameter>{

    @Override
    protected boolean validResponse(HiResponse response) {
        // A missing response is rejected before isSuccessful or getCode is called on it.
        if (response == null) {
            return false;
        }
        // a 400 response still carries a usable body
        return response.isSuccessful() || response.getCode() == 400;
    }

    @Override
    protected String getUrl(ItemDetailParameter parameter) {
        return "http://detail-launcher.example/api/v1.1.0/detailApi/itemDetail";
    }
}
