/*
 * Sends DetailRankParam requests to one fixed detail-rank endpoint and types the result as
 * DetailRankResp; getUrl ignores its argument.
 */
package com.ju.sysonline.detail.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.entity.DetailRankParam;
import com.ju.sysonline.detail.entity.DetailRankResp;

public class DetailRankBean extends AbsGetRequestBean<DetailRankResp, DetailRankParam> {
    @Override
    protected String getUrl(DetailRankParam param) {
        return "http://api-a.example/api/v1.1.0/recommendApi/detailRank";
    }
}
