/*
 * Sends the rank list recommendation request for one tab through RelatedRecommendationBean,
 * passing the tab id, product code, program id and category id together with fixed recommend and
 * page codes.
 */
package com.ju.vod.component.rank;

import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.vod.base.BaseRequestModule;
import com.ju.vod.bean.RelatedRecommendationBean;
import com.ju.vod.entity.VodRelatedRecommendParam;

/**
 *  排行榜模块网络请求类
 */

public class RankRequestModule extends BaseRequestModule {

    /**
     * 获取排行榜数据
     */
    public static void startLoadRankContent(String tabId, String programId, String categoryId, String productCode, AbsRequestBean.ICallback<RelatedRecommendEntity> callback){

        RelatedRecommendationBean bean = new RelatedRecommendationBean();
        try {
            bean.onCreate(getContext());

            VodRelatedRecommendParam param = new VodRelatedRecommendParam(tabId, productCode, "vodDetailRankListRec");
            param.mediaId = programId;
            param.mediaCategoryId = categoryId;
            param.pageCode = "vodDetailRankList";
            // The result reaches the callback through request2; if onCreate or request2 throws
            // JuSysException, the stack trace is printed and the callback is not called.
            bean.request2(param, callback);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }
}
