/*
 * Helper variant that is meant to route every logic name to the remote proxy. Its init supplies no
 * proxy map, so initialize registers no proxies, and checkBusinessLogicApi depends on getApi,
 * which throws when no REMOTE_API proxy is registered. When a proxy is returned, the request's
 * conversion callback is set up for the remote channel first.
 */
package com.ju.plat.businessframe.imp.helper;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.api.helper.BusinessLogicConfigure;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.plat.businessframe.imp.channel.IBusinessLogicApiProxy;

import java.util.Map;

public class BusinessLogicRemoteApiHelper extends AbstractBusinessLogicApiHelper {

    private static final String TAG = "BusinessLogicRemoteApiHelper";

    public BusinessLogicRemoteApiHelper(Context context, String componentName) {
        super(context);
        LogUtil.i(TAG, "BusinessLogicRemoteApiHelper()");
    }

    @Override
    protected Map<String, IBusinessLogicApiProxy> init(BusinessLogicConfigure configure) {
        // With a null map the base class starts no proxies and isInitializationSuccessful reports
        // false.
        return null;
    }

    @Override
    public IBusinessLogicApiProxy checkBusinessLogicApi(String logicName, IUiRequest request) throws BusinessLogicException {
        IBusinessLogicApiProxy api = getApi("REMOTE_API");
        if (api == null) {
            throw new BusinessLogicException(-949204, "api is null");
        }
        if (request != null) {
            // The true flag marks the remote channel, matching the remote case in
            // BusinessLogicApiHelper.
            request.createConversionCallback(true, mContext.getClassLoader());
        }
        return api;
    }
}
