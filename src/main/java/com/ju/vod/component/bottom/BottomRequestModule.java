/*
 * Builds and sends related-recommendation requests through RelatedRecommendationBean, filling in
 * region and city codes from the SDK config. A new request bean is created for each call and
 * initialized with the module context before request2 runs. A JuSysException anywhere in that
 * sequence is printed and swallowed.
 */
package com.ju.vod.component.bottom;

import com.ju.lb.manager.LBSdkConfigManager;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.vod.base.BaseRequestModule;
import com.ju.vod.bean.RelatedRecommendationBean;
import com.ju.vod.entity.VodRelatedRecommendParam;

/**
 * 相关推荐数据请求
 *
 */
public class BottomRequestModule extends BaseRequestModule {
    /**
     * 相关推荐数据请求
     */
    public static void requestFullBottomRecomList(String programId,
                                                  String productId, AbsRequestBean.ICallback<RelatedRecommendEntity> callback) {

        // Only product ids "1" and "114" are served; for any other value, null included, the
        // method returns before building a request, and the callback is never called.
        if (!"1".equals(productId) && !"114".equals(productId)) {
            return;
        }

        RelatedRecommendationBean request = new RelatedRecommendationBean();

        try {
            // onCreate is inside the try because a JuSysException from it, from building the
            // parameters or from request2 all land in the same catch.
            request.onCreate(getContext());

            // The main scene code is fixed here, and productId has already been narrowed to "1" or
            // "114".
            VodRelatedRecommendParam param = new VodRelatedRecommendParam(programId, productId, "juplayletVodPureRelatedRec");
            param.regionCode = LBSdkConfigManager.getRegionCode();
            param.areaCode = LBSdkConfigManager.getCityCode();


            // Asks for the first page (pageNum 0) of 20 items and adds the music scene alongside
            // the main one.
            param.pageSize = 20;
            param.pageNum = 0;
            param.includeSceneCode = "vodMusicPureRelatedRec";
            request.request2(param, callback);

        } catch (JuSysException e) {
            // The trace is printed and the method returns without invoking the callback itself.
            e.printStackTrace();
        }

    }

    public static void requestFullBottomList(String programId, String productId, AbsRequestBean.ICallback<RelatedRecommendEntity> callback) {
    }
    /**
     * 相关视频数据请求
     */
    public static void requestRelatedVideo(String programId,
                                           String productId, String sceneCode,
                                           AbsRequestBean.ICallback<RelatedRecommendEntity> callback) {

        RelatedRecommendationBean request = new RelatedRecommendationBean();

        try {
            request.onCreate(getContext());

            // Unlike the recommendation call above, this one has no product filter, paging or
            // extra scene; sceneCode is passed through as given.
            VodRelatedRecommendParam param = new VodRelatedRecommendParam(programId, productId, sceneCode);
            param.regionCode = LBSdkConfigManager.getRegionCode();
            param.areaCode = LBSdkConfigManager.getCityCode();
            request.request2(param, callback);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

    }

}
