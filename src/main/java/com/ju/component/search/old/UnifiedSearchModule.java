package com.ju.component.search.old;

import com.ju.component.search.old.base.SearchBaseModule;
import com.ju.component.search.old.common.CommonRequestParam;
import com.ju.component.search.old.common.Constants;
import com.ju.component.search.unified.base.SearchNetCallback;
import com.ju.component.search.unified.guide.ParamsResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.IRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一搜索配置：fetches the search guidance (Constants.Function.PARAMS) for the app type given as
 * the request's param and answers the request's callback with the ParamsResponse.
 */
public class UnifiedSearchModule extends SearchBaseModule {

    private static final String TAG = "UnifiedSearchModule";

    public void getParams(IRequest request) {
        if (request == null) {
            return;
        }
        Map<String, String> specialParams = new HashMap<>(2);
        int appType = 0;
        if (request.getParam() instanceof Integer) {
            appType = (Integer) request.getParam();
            specialParams.put(CommonRequestParam.KEY_APP_TYPE, String.valueOf(appType));
        }
        LogUtil.i(TAG, "getParams(), appType = ", appType);
        SearchNetCallback<ParamsResponse> callback = new SearchNetCallback<>(ParamsResponse.class, request);
        callback.setAppType(appType);
        request(Constants.Function.PARAMS, request, callback, specialParams);
    }
}
