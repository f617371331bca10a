/*
 * Builds hot-search request parameters. The constructor always adds app type, content type, page
 * and page size, and adds a language pattern flag when the platform mode service reports kids
 * English mode. setDefaultParameter is a separate call that adds fixed client fields, a fresh
 * session id, a time-based sequence and the caller's package name.
 */
package com.ju.component.common.filterpage.subpage.paramter;

import android.content.Context;

import com.ju.component.common.CommonApiImp;
import com.ju.vod.common.detail.BaseParamter;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.video.util.SystemTime;

import java.util.UUID;

/**
 * 热搜请求参数
 */
public class HotSearchParameter extends BaseParamter {

    public HotSearchParameter(int appType, long contentType, int page, int pageSize) {
        addParamter(ParameterKey.KEY_APP_TYPE, String.valueOf(appType));
        addParamter(ParameterKey.KEY_CONTENT_TYPE, String.valueOf(contentType));
        addParamter(ParameterKey.KEY_PAGE, String.valueOf(page));
        addParamter(ParameterKey.KEY_PAGE_SIZE, String.valueOf(pageSize));
        // The mode is read once here, so a mode switch after construction does not change this
        // instance.
        if (isKidsEnglishMode()) {
            addParamter(ParameterKey.LANGUAGE_PATTERN_ID, "1");
        }
    }

    /**
     * Adds this request's string keys to the base key set; the model, super-app, index, source,
     * session, sequence, package and version keys are filled only by setDefaultParameter.
     */
    public static class ParameterKey extends BaseParamter.ParamterKey {
        public static final String KEY_APP_TYPE = "appType";
        public static final String KEY_CONTENT_TYPE = "contentType";
        public static final String KEY_PAGE = "page";
        public static final String KEY_PAGE_SIZE = "pageSize";
        public static final String KEY_MODEL_ID = "modelId";
        public static final String KEY_IS_SUPER_APP = "isSuperApp";
        public static final String KEY_INDEX = "index";
        public static final String KEY_SOURCE = "source";
        public static final String KEY_SESSION_ID = "sessionId";
        public static final String KEY_SEQUENCE = "sequence";
        public static final String KEY_SCR_PKG = "srcPackageName";
        public static final String KEY_SEARCH_VERSION = "searchVersion";
        public static final String LANGUAGE_PATTERN_ID = "languagePatternId";
    }

    public void setDefaultParameter(Context context) {
        addParamter(HotSearchParameter.ParameterKey.KEY_MODEL_ID, "0");
        addParamter(HotSearchParameter.ParameterKey.KEY_IS_SUPER_APP, "1");
        addParamter(HotSearchParameter.ParameterKey.KEY_INDEX, "0");
        addParamter(HotSearchParameter.ParameterKey.KEY_SOURCE, "1");
        // A random UUID with its dashes removed gives 32 hex characters, so each call produces a
        // new session id.
        addParamter(HotSearchParameter.ParameterKey.KEY_SESSION_ID, UUID.randomUUID().toString().replace("-", ""));
        addParamter(HotSearchParameter.ParameterKey.KEY_SEQUENCE, String.valueOf(SystemTime.currentTimeMillis()));
        // context must be non-null, since its package name is read directly.
        addParamter(HotSearchParameter.ParameterKey.KEY_SCR_PKG, context.getPackageName());
        addParamter(HotSearchParameter.ParameterKey.KEY_SEARCH_VERSION, "1.4");
    }

    /**
     * @return 是否为小朋友英文模式
     */
    private static boolean isKidsEnglishMode() {
        // A null service counts as not being in kids English mode.
        IModeService modeService = CommonApiImp.getPlatService(IModeService.class);
        return modeService != null && modeService.isKidEnglishMode();
    }
}
