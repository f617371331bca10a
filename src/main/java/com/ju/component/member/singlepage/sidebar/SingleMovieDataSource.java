/*
 * Builds the sidebar entry for one single-point page type. getDataInfo maps an integer type to a
 * fresh SingleMovieLeftInfo holding a localized title, scene, recommend-scene, page and product
 * codes, a sub-type code and a resource type. It returns null only when the context is null; any
 * other input yields an object, and unknown types fall back to the SCENCE_CODE_VOD entry.
 */
package com.ju.component.member.singlepage.sidebar;

import android.content.Context;

import com.ju.component.member.singlepage.entity.SingleMovieLeftInfo;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;

/**
 * 单点展示-侧边栏数据源
 */

public class SingleMovieDataSource {

    /**
     * Codes copied into the returned info. RECOMMEND_SCENE_CODE is shared by type 1, type 3 and
     * the default branch, while type 4 uses FITNESS_RECOMMEND_SCENE_CODE, and only type 1 sets a
     * pageCode.
     */
    private static final String PAGE_CODE_EDU = "userSinglePointEDU";
    private static final String FITNESS_RECOMMEND_SCENE_CODE = "fitnessSinglePointRec";
    private static final String RECOMMEND_SCENE_CODE = "JUUISinglePointRec";
    private static final String SCENCE_CODE_FITNESS = "fitnessSinglePoint";
    private static final String SCENCE_CODE_VOD = "singlePointVod";
    private static final String SCENCE_CODE_EDUC = "singlePointEduc";
    private static final String SCENCE_CODE_CONCERT = "singlePointConcert";
    private static final String SCENCE_CODE_EDU = "singlePointEdu";

    /**
     * Type 1 uses SCENCE_CODE_EDU, 2 SCENCE_CODE_CONCERT, 3 SCENCE_CODE_EDUC and 4
     * SCENCE_CODE_FITNESS; any other value, e.g. 0 or 7, gives the SCENCE_CODE_VOD entry with
     * productCode "1" and resourceType 1. Fields a branch does not set keep the defaults of
     * SingleMovieLeftInfo.
     */
    public static SingleMovieLeftInfo getDataInfo(Context context, int type) {
        if (context == null) {
            return null;
        }
        SingleMovieLeftInfo info = new SingleMovieLeftInfo();

        if (type == 1) {
            info.title = context.getResources().getString(R.string.member_single_movie_edu);
            info.sceneCode = SCENCE_CODE_EDU;
            info.recommendSceneCode = RECOMMEND_SCENE_CODE;
            info.pageCode = PAGE_CODE_EDU;
            info.productCode = "2";
            info.subTypeCode = "97006054";
            info.resourceType = 2;
        } else if (type == 2) {
            // Type 2 fills fields only when MemberUtils.showHiLive() is true. Otherwise the info
            // created above is returned with nothing set.
            if (MemberUtils.showHiLive()) {
                info = new SingleMovieLeftInfo();
                info.title = context.getResources()
                        .getString(R.string.member_vocal_concert);
                info.sceneCode = SCENCE_CODE_CONCERT;
                info.subTypeCode = "97006056";
                info.productCode = "83";
            }
        } else if (type == 3) {
            info.title = context.getResources().getString(R.string.member_single_kids);
            info.sceneCode = SCENCE_CODE_EDUC;
            info.recommendSceneCode = RECOMMEND_SCENE_CODE;
            info.productCode = "21";
            info.subTypeCode = "97006061";
            info.resourceType = 21;
        } else if (type == 4) {
            info.title = context.getResources().getString(R.string.member_single_fitness);
            info.sceneCode = SCENCE_CODE_FITNESS;
            info.recommendSceneCode = FITNESS_RECOMMEND_SCENE_CODE;
            info.productCode = "31";
            info.subTypeCode = "97006062";
            info.resourceType = 1;
        } else {
            info.title = context.getResources().getString(R.string.member_single_movie_vod);
            info.sceneCode = SCENCE_CODE_VOD;
            info.subTypeCode = "97006043";
            info.recommendSceneCode = RECOMMEND_SCENE_CODE;
            info.productCode = "1";
            info.resourceType = 1;
        }
        return info;
    }
}
