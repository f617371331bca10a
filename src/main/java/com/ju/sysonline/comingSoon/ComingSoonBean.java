/*
 * Binds ComingSoonParam requests and ComingSoonResultResp results to one fixed endpoint; getUrl
 * ignores its param argument.
 */
package com.ju.sysonline.comingSoon;

import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 *
 * 即将上映的相关推荐请求Bean
 *
 */

public class ComingSoonBean extends AbsGetRequestBean<ComingSoonResultResp, ComingSoonParam> {

    @Override
    protected String getUrl(ComingSoonParam param) {
        return "http://api-a.example/api/v2.0.0/recommendApi/relatedRecommendation";
    }
}
