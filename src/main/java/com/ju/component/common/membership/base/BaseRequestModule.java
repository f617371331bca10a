package com.ju.component.common.membership.base;

import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.membership.utils.ParamsHelper;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.homepage.entity.SystemParams;
import com.ju.vod.common.detail.IParamter;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the request modules of the browse pages. The business framework binds them by class
 * name and hands them the context in onCreate. Requests carry the common system parameters and
 * the page's own parameters as query, signed with X-Sign-For over all of them.
 */
public abstract class BaseRequestModule extends AbstractLogicModule {
    private static final String TAG = "BaseRequestModule";

    /**
     * A fresh, changeable map of the common parameters of every request.
     */
    protected Map<String, String> getSystemParams() {
        return new HashMap<>(HttpCommonParam.getCommonParamsV2(getContext()));
    }

    /**
     * The category list the home page was laid out with; "0" when none is known.
     */
    protected String getCategoryListId() {
        SystemParams params = ParamsHelper.getSystemParams();
        return params == null ? "0" : params.getCategoryListId();
    }

    protected String getAccessToken() {
        return AccountManager.getInstance().getToken();
    }

    /**
     * Requests the url at once and returns the body, or null when the request fails. The
     * parameters (may be null) are sent after the system parameters, so they win on a shared key.
     */
    protected String syncRequest(String url, IParamter paramter, Map<String, String> systemParams,
            JsonSignature signature) {
        Map<String, String> query = buildQuery(paramter, systemParams);
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(url)
                    .addQueryParams(query)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(query))
                    .signature(signature)
                    .execute();
            if (response.isSuccessful()) {
                return response.getBody().string();
            }
            LogUtil.w(TAG, "syncRequest failed, url=", url, ", code=", response.getCode());
        } catch (Exception e) {
            LogUtil.e(TAG, "syncRequest error, url=", url, ", e=", e.getMessage());
        }
        return null;
    }

    /**
     * Sends the request in the background; the callback gets the answer or the failure.
     */
    protected void request(String url, ICallback callback, IParamter paramter, Map<String, String> systemParams,
            JsonSignature signature) {
        Map<String, String> query = buildQuery(paramter, systemParams);
        HttpManager.getHttpApi().get()
                .url(url)
                .addQueryParams(query)
                .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(query))
                .signature(signature)
                .enqueue(callback);
    }

    private Map<String, String> buildQuery(IParamter paramter, Map<String, String> systemParams) {
        Map<String, String> query = new HashMap<>();
        if (systemParams != null) {
            query.putAll(systemParams);
        }
        if (paramter != null && paramter.toMap() != null) {
            query.putAll(paramter.toMap());
        }
        return query;
    }
}
