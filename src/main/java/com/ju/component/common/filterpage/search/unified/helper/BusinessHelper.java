/*
 * Process-wide singleton that gives the search UI two facts about kids content. The first is
 * whether voice follow-up is supported, which it takes from VoiceAbility. The second is the image
 * URL of the follow-up corner mark, which it reads from the platform scene-parameter service and
 * caches in an instance field. When the service or its value is missing, it uses a bundled asset
 * path instead.
 */
package com.ju.component.common.filterpage.search.unified.helper;

import android.text.TextUtils;

import com.ju.component.common.CommonApiImp;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.voice.VoiceAbility;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

/**
 * 该类用于实现search业务相关方法和数据
 */
public class BusinessHelper {
    private static final String KIDS_FOLLOW_UP_MARK = "file:///android_asset/images/common_imp_ic_kids_corner_follow_up.png";
    private static volatile BusinessHelper sInstance;
    private String mPictureBookFollowUpMark;

    private BusinessHelper() {

    }

    public static BusinessHelper getInstance() {
        if (sInstance == null) {
            synchronized (BusinessHelper.class) {
                // The second null check inside the lock keeps two threads that both saw null from
                // each creating an instance. The volatile field makes the published instance
                // visible fully built.
                if (null == sInstance) {
                    sInstance = new BusinessHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * check followup support
     *
     * @return true if support
     */
    public boolean isFollowupSupported() {
        return VoiceAbility.getInstance().isFollowupSupported();
    }

    /**
     * get the followup mark from the scene params, falling back to the local asset
     */
    public String getFollowupMarkUrl() {
        // Any non-empty cached value is returned without querying the service again, and that
        // includes the asset fallback.
        if (!TextUtils.isEmpty(mPictureBookFollowUpMark)) {
            return mPictureBookFollowUpMark;
        }
        ICommonSceneParamService scenParamService = CommonApiImp.getPlatService(
                        ICommonSceneParamService.class);
        if (scenParamService != null) {
            KidsParamsResponse.PageParams tempBean =
                            scenParamService.getParamByScene("JUUI_EDUC_MARK");
            if (tempBean != null) {
                mPictureBookFollowUpMark = tempBean.pictureBookFollowUpMark;
            }
        }
        // This covers three cases: the service is absent, it returns no params for the scene, or
        // it returns an empty mark.
        if (TextUtils.isEmpty(mPictureBookFollowUpMark)) {
            mPictureBookFollowUpMark = KIDS_FOLLOW_UP_MARK;
        }
        return mPictureBookFollowUpMark;
    }

}
