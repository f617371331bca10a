/*
 * Declares a GET request with a fixed URL that ignores its parameter and parses replies as
 * DetailItemInfoResultResp.
 */
package com.ju.sysonline.knowledgepoints;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class DetailItemInfoBean extends AbsGetRequestBean<DetailItemInfoResultResp,DetailItemInfoParam>{

    @Override
    protected String getUrl(DetailItemInfoParam parameter) {
        return "http://detail-launcher.example/detailApi/itemInfos";
    }
}
