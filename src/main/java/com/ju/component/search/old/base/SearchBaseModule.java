package com.ju.component.search.old.base;

import com.ju.component.search.unified.CommonHelper;
import com.ju.component.search.unified.init.InitModule;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.ILogicModule;
import com.ju.plat.businessframe.base.IRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the search modules that talk to the search server. They are bound with the init module
 * as the rely module "common_module", whose common parameters go out with every request.
 */
public class SearchBaseModule extends AbstractLogicModule {

    private static final String TAG = "SearchBaseModule";

    public static final String COMMON_MODULE = "common_module";

    /**
     * The common parameters of the init module, or those kept by CommonHelper when this module was
     * bound without it.
     */
    protected ISearchRequestParam getCommonParams() {
        ILogicModule module = getRelyModule(COMMON_MODULE);
        if (module instanceof InitModule) {
            return ((InitModule) module).getCommonParams();
        }
        return CommonHelper.getInstance().getCommonRequestParam();
    }

    /**
     * The common parameters, then the special ones (which win on the same key).
     */
    protected Map<String, String> buildParams(Map<String, String> specialParams) {
        HashMap<String, String> params = new HashMap<>();
        ISearchRequestParam commonParams = getCommonParams();
        if (commonParams != null && commonParams.toUrlParamMap() != null) {
            params.putAll(commonParams.toUrlParamMap());
        }
        if (specialParams != null) {
            params.putAll(specialParams);
        }
        return params;
    }

    /**
     * Sends a GET to url with the parameters above. The IRequest rides along as the HTTP request's
     * tag, where the callbacks read it back.
     */
    protected void request(String url, IRequest request, ICallback callback, Map<String, String> specialParams) {
        Map<String, String> params = buildParams(specialParams);
        LogUtil.i(TAG, "request(), url = ", url, ", params = ", params);
        HttpManager.getHttpApi().get()
                .url(url)
                .addQueryParams(params)
                .tag(request)
                .enqueue(callback);
    }
}
