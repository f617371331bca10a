/*
 * Ties SignalParam requests to SignalResultResp responses through AbsGetRequestBean; getUrl
 * ignores its argument and returns one fixed URL.
 */
package com.ju.sysonline.signal;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class SignalBean extends AbsGetRequestBean<SignalResultResp, SignalParam>{

    @Override
    protected String getUrl(SignalParam param) {
        return "http://recommend.backend.example/api/v2.0.0/recommendApi/relatedRecommendation";
    }
}
