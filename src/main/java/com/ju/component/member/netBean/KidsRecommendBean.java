/*
 * GET request bean for kids recommendations, typed by KidsRecommendResultBean and
 * KidsRecommendParam. getUrl ignores params and returns a fixed address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.KidsRecommendResultBean;
import com.ju.component.member.netParam.KidsRecommendParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class KidsRecommendBean extends AbsGetRequestBean<KidsRecommendResultBean, KidsRecommendParam> {
    @Override
    protected String getUrl(KidsRecommendParam params) {
        return "http://recommender.example/api/v1.1.0/recommendApi/brainRecommendation";
    }
}
