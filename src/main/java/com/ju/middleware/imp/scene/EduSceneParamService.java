package com.ju.middleware.imp.scene;

import android.content.Context;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.scene.IEduSceneParamService;
import com.ju.middleware.imp.base.CacheConfig;
import com.ju.middleware.imp.base.ParamHandler;
import com.ju.middleware.imp.param.ParamRetryStrategy;
import com.ju.syscommon.base.JuSysException;
import com.ju.sysonline.scene.bean.EduGradeSubjectBean;
import com.ju.sysonline.scene.entity.EduGradeSubjectInfoResp;
import com.ju.sysonline.scene.entity.request.EduGradeSubjectParam;

/**
 * Serves the grade and subject table of the education mode. It is read from the cache at once and
 * fetched from the static params server (scene STATIC_EDU_GRADE_SUBJECT_VERSION_CHANMERGE) when
 * the cache is empty or after the cache delay.
 */
public class EduSceneParamService implements IEduSceneParamService {
    private static final String TAG = "EduSceneParamService";

    private IParamHandler<EduGradeSubjectInfoResp, EduGradeSubjectParam> mParamHandler;

    public EduSceneParamService(IComponentContext componentContext) {
        Context context = componentContext.getHostApplication();
        EduGradeSubjectBean bean = new EduGradeSubjectBean();
        try {
            // A failing onCreate is logged only, and the handler is still built with this bean.
            bean.onCreate(context);
        } catch (JuSysException e) {
            LogUtil.e(TAG, "EduSceneParamService() e=", e);
        }

        EduGradeSubjectParam param = new EduGradeSubjectParam();
        param.mRetryStrategy = new ParamRetryStrategy();
        CacheConfig<EduGradeSubjectInfoResp, EduGradeSubjectParam> cacheConfig =
                new CacheConfig<EduGradeSubjectInfoResp, EduGradeSubjectParam>(4, true, TAG, EduGradeSubjectInfoResp.class);
        mParamHandler = new ParamHandler<EduGradeSubjectInfoResp, EduGradeSubjectParam>(bean, cacheConfig, param, TAG) {
            @Override
            protected boolean isSuccessful(EduGradeSubjectInfoResp data) {
                // resultCode 0 is the server's success
                return data != null && data.getResultCode() == 0;
            }
        };
    }

    @Override
    public EduGradeSubjectInfoResp getGradeSubjectInfo() {
        // Only the cached or last fetched table; null until one of them is there.
        return mParamHandler.get();
    }
}
