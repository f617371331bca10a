/*
 * Keeps scene parameters fetched for a fixed list of scene codes and answers lookups from them.
 * The constructor builds a KidsSceneBean and a MyParamHandler, then triggers the first refresh.
 * refreshInfo hands off to the inherited anti-shake refresh, and this class supplies
 * _antiShakeRefreshInfo, which issues a cached, retrying request. Lookups read only what the
 * handler currently holds and return null until data has arrived. Each time the handler caches a
 * response, the native crash switch it carries is also applied through NativeCrashConfigureAgent.
 */
package com.ju.middleware.imp.scene;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.imp.base.AbsAntiShakeParamService;
import com.ju.middleware.imp.base.CacheConfig;
import com.ju.middleware.imp.base.ParamHandler;
import com.ju.middleware.imp.param.ParamRetryStrategy;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.bean.KidsSceneBean;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.request.KidsSceneParam;

public class CommonSceneParamService extends AbsAntiShakeParamService implements
        ICommonSceneParamService {
    private static final String TAG = "CommonSceneParamService";
    private IParamHandler<KidsParamsResponse, KidsSceneParam> mParamHandler;

    public CommonSceneParamService(Context appContext) {
        super(appContext);

        // This param is the handler's default request; each refresh builds a new one with the same
        // scene codes, the cache flag and a new retry strategy.
        KidsSceneParam param = new KidsSceneParam();
        param.sceneCode = getParamSceneCode();
        param.sceneCodeFV = getParamsSceneCodeFV();
        param.cacheEnabled = true;
        param.mRetryStrategy = new ParamRetryStrategy();

        KidsSceneBean kidsSceneBean = new KidsSceneBean();
        // A failed onCreate is only printed, and the handler is still built around the bean.
        try {
            kidsSceneBean.onCreate(appContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        mParamHandler = new MyParamHandler(kidsSceneBean, null, param);

        // Must stay after the handler assignment, because _antiShakeRefreshInfo calls
        // mParamHandler.request.
        refreshInfo();
    }

    @Override
    public void refreshInfo() {
        antiShakeRefreshInfo();
    }

    @Override
    protected void _antiShakeRefreshInfo() {
        try {
            // TraceUtil.end in the finally block closes this trace section even if building the
            // param or the request throws.
            TraceUtil.begin("CommonSceneParamService._antiShakeRefreshInfo");
            KidsSceneParam param = new KidsSceneParam();
            param.sceneCode = getParamSceneCode();
            param.sceneCodeFV = getParamsSceneCodeFV();
            param.cacheEnabled = true;
            param.mRetryStrategy = new ParamRetryStrategy();

            // The callbacks only log; lookups read the result back later through
            // mParamHandler.get().
            mParamHandler.request(
                    param,
                    new IParamHandler.ICallback<KidsParamsResponse>() {

                        @Override
                        public void onSuccess(KidsParamsResponse data) {
                            LogUtil.d(TAG, "refreshInfo(), success");
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            LogUtil.w(TAG, "refreshInfo(), fail!, errorCode = ", errorCode, ", errorMsg = ", errorMsg);
                        }
                    });
        } finally {
            TraceUtil.end();
        }
    }

    @Override
    public KidsParamsResponse.PageParams getParamByScene(String scene) {
        if (mParamHandler.get() == null)
            return null;

        final KidsParamsResponse.PageParams[] pageParams = mParamHandler.get().pageParams;
        if (pageParams == null) {
            return null;
        }
        // Returns the first non-null entry whose sceneCode equals scene; TextUtils.equals treats
        // two nulls as equal, so a null scene matches an entry with a null sceneCode.
        for (KidsParamsResponse.PageParams param : pageParams) {
            if (param != null && TextUtils.equals(param.sceneCode, scene)) {
                return param;
            }
        }
        return null;
    }

    @Override
    public KidsParamsResponse.PageParamsFV getParamFVByScene(String argScene) {
        // argScene is ignored, so every scene gets the same pageParamsFV block, or null when no
        // data is held.
        if (mParamHandler.get() == null) {
            return null;
        }
        return mParamHandler.get().pageParamsFV;
    }

    @Override
    public boolean isWBlogOffline() {
        // Returns true only when the socialtv_friend_bigV entry exists, has a common section and
        // weiboCheck is exactly 1; any other value, or missing data, gives false.
        final KidsParamsResponse.PageParams weiboPageParams = getParamByScene("socialtv_friend_bigV");
        return weiboPageParams != null && weiboPageParams.common != null && weiboPageParams.common.weiboCheck == 1;
    }

    @Override
    public IParamHandler<KidsParamsResponse, KidsSceneParam> getParamHandler() {
        return mParamHandler;
    }

    /**
     * The scene codes travel as one comma-separated string, and getParamByScene matches single
     * codes from this list, such as socialtv_friend_bigV.
     */
    private String getParamSceneCode() {
        return "adTipsInfo,vodLaunPromptInfo,8003127,APP_COMMON,JUUI_EDUC_MARK,EDU_COMMON,JUUI_VIP_COMMON,JHK_COMMON,GROWTH_INFO_COMMON,K_SONG_VIP,HT_VENDER_LOGO_LIST,shopConfigInfo,socialtv_friend,home_theater_socialtv_friend,socialtv_mirror_common,socialtv_hc_common,socialtv_friend_bigV,socialtv_fitness_common,JUUI_VOD_VCA,doubleScreenParam,freeJumpSDKTip,JUUI_VOD_MEDIA_MARK,vodLaunPromptInfo,LIVETV_BOS_COMMON,VENDER_PIC,copyrightMark,HOME_THEATER_SLOGAN,8003108,MUSIC_GLOBAL_CONFIG,K_SONG_VIP_KUGOU,K_SONG_POSTER_CONFIG,JUUI_EDUC_DISCLAIMERS,child_common_new,GRADE_POSTER,clarityDesc,easyCourseParams,EDU_MAKE_PLAN,FITNESS_TRAINING_REPORT_TIP,EDU_MODEL_LAUNCH_CONFIG,EDU_PARENT_CONTROL_CONFIG,KNOWLEDGE_POINT_CONFIG,EDU_LEARNING_PREFERENCE";
    }

    private String getParamsSceneCodeFV() {
        return "MUSIC_APP_PARAM_FV,detailTopRightAd,tusouParams,JHK_COMMON,homeActTopInfo,publicLaunLoginInfoFV,socialtv_hc_common_fv,HOME_THEATER_LOGIN_FV,fitness_category_header_fv,PICINPIC_TIP_SWITCH_FV,EDU_KID_MODEL_HEADER_FV,EDU_MODEL_HEADER_FV,PICINPIC_SWITCH_FV,EDU_MOVE_UP_IN_GRADE_INTRO_FV,EDU_LEARNING_SPACE_FV,NATIVE_CRASH_SWITCH_FV,SEND_MEMBER_ACTIVITIES,fitnessModeSelectBgPic31_FV";
    }

    /**
     * Static, so it keeps no reference to the outer service and shares only TAG with it.
     */
    private static class MyParamHandler extends ParamHandler<KidsParamsResponse, KidsSceneParam> {
        public MyParamHandler(AbsRequestBean<KidsParamsResponse, KidsSceneParam> bean,
                CacheConfig<KidsParamsResponse, KidsSceneParam> cacheConfig, KidsSceneParam param) {
            super(bean, cacheConfig, param, TAG);
        }

        @Override
        protected boolean cacheDataEnabled(KidsSceneParam param) {
            LogUtil.d(TAG, "cacheDataEnabled: param=", param);
            // Both the constructor and each refresh set this flag to true.
            return param.cacheEnabled;
        }

        @Override
        protected void cacheData(KidsParamsResponse data) {
            // The base class caches first; after that the native crash switch is taken from the
            // same response and applied.
            super.cacheData(data);
            NativeCrashConfigureAgent.saveNativeCrashSwitch(data);
        }

        @Override
        protected boolean isSupportNoNetworkIntercept() {
            return true;
        }
    }
}
