/*
 * Static helpers that build a VodRelatedRecommendParam for three kinds of related-recommendation
 * requests and send it through a new RelatedRecommendationBean. Each call creates the bean with
 * the shared context, fills region and city codes from LBSdkConfigManager, and passes the caller's
 * callback to request2.
 */
package com.ju.vod.component.related;

import android.text.TextUtils;

import com.ju.lb.manager.LBSdkConfigManager;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.vod.base.BaseRequestModule;
import com.ju.vod.bean.RelatedRecommendationBean;
import com.ju.vod.entity.VodRelatedRecommendParam;

public class RelatedRequestModule extends BaseRequestModule {
    /**
     * Scene code used by the sports request.
     */
    public static final String SPORT_SCENE_CODE ="sportRelatedRec";
    /**
     * 获取推荐列表.
     *
     * @param typeCode typeCode passed to the request param constructor.
     * @param meta meta.
     * @param detailTypeCode typeCode set on the request param.
     */
    public static void requestDetailRelatedRecommend(String mediaId, String typeCode, String category, String venderId, String meta, String detailTypeCode, AbsRequestBean.ICallback<RelatedRecommendEntity> callback) {
        RelatedRecommendationBean request = new RelatedRecommendationBean();
        try {
            // If onCreate or the request throws JuSysException, the exception is only printed and
            // the callback is never invoked.
            request.onCreate(getContext());
            VodRelatedRecommendParam param = new VodRelatedRecommendParam(mediaId, typeCode, "juplayletVodRelatedRec", LBSdkConfigManager.getRegionCode(), LBSdkConfigManager.getCityCode());
            param.meta = meta;
            // This replaces whatever typeCode the constructor stored, so the sent typeCode is
            // detailTypeCode while typeCode only reaches the constructor.
            param.typeCode = detailTypeCode;
            // An empty category or venderId leaves the param's own value in place.
            if(!TextUtils.isEmpty(category)){
                param.category = category;
            }
            if(!TextUtils.isEmpty(venderId)){
                param.venderId = venderId;
            }
            request.request2(param, callback);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    public static void requestDetailRelatedVideoRecommend(String programId, String typeCode, AbsRequestBean.ICallback<RelatedRecommendEntity> callback){
        // Only typeCode "1" or "114" sends a request; any other value returns without calling the
        // callback.
        if (!("1".equals(typeCode) || "114".equals(typeCode))) {
            return;
        }
        RelatedRecommendationBean request = new RelatedRecommendationBean();
        try {
            request.onCreate(getContext());
            VodRelatedRecommendParam param = new VodRelatedRecommendParam(programId, typeCode, "newTvBroadcast",LBSdkConfigManager.getRegionCode(), LBSdkConfigManager.getCityCode());
            request.request2(param, callback);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    public static void requestSportRelatedVideoRecommend(String mediaId, String seasonId, String meta,
                                                        AbsRequestBean.ICallback<RelatedRecommendEntity> callback) {
        RelatedRecommendationBean request = new RelatedRecommendationBean();
        try {
            request.onCreate(getContext());
            // The type code is fixed to "1" here, and seasonId and meta are added after
            // construction.
            VodRelatedRecommendParam param = new VodRelatedRecommendParam(mediaId,
                "1", RelatedRequestModule.SPORT_SCENE_CODE, LBSdkConfigManager.getRegionCode(),
                LBSdkConfigManager.getCityCode());
            param.seasonId = seasonId;
            param.meta = meta;
            request.request2(param, callback);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }
}
