/*
 * Builds signed HTTP GET requests for VIP package data and hands the parsed result to the callback
 * of the IRequest that asked for it. getAllData and getDetailData turn the request parameter into
 * query parameters and wrap the request in a VipHttpCallback typed to the expected response class.
 * They pass both to httpGet, which merges common parameters, adds a signature header and enqueues
 * the call. VipHttpCallback checks the HTTP status and then the body's error code, and reports
 * success or failure to the request's callback. GsonDeserializer turns the raw body into that
 * response class, and one instance is shared by every callback of this module.
 */
package com.ju.component.common.vip.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ju.component.common.vip.constants.CommonConstants;
import com.ju.component.common.vip.entity.VipAllResponse;
import com.ju.component.common.vip.entity.VipPackageResponse;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.callback.DeserializationCallback;
import com.ju.lib.datacommunication.network.http.core.deserialization.DeserializeException;
import com.ju.lib.datacommunication.network.http.core.deserialization.IDeserializer;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.utils.HttpCommonParam;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VipPackageModule extends AbstractLogicModule
{
    private static final String TAG = VipPackageModule.class.getSimpleName();

    /**
     * Each field holds only the most recent callback of its kind and is replaced on every call.
     * Earlier callbacks keep their own request, so overlapping calls still report to the right
     * caller.
     */
    private VipHttpCallback mAllCallback;
    private VipHttpCallback mDetailCallback;

    private GsonDeserializer mGsonDeserializer = new GsonDeserializer();

    public void getAllData(IRequest request)
    {
        Map<String, String> map = new HashMap<>();
        int pcode = 0;
        // A parameter that is null, not a String, or not a decimal number throws here and is
        // caught, leaving pcode at 0. For example, "12" sends productCode=12, while "abc", "0" or
        // "-3" send no productCode at all.
        try
        {
            pcode = Integer.valueOf(((String) request.getParam()));
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        if (pcode > 0)
        {
            map.put("productCode", "" + pcode);
        }

        mAllCallback = new VipHttpCallback<VipAllResponse>(VipAllResponse.class, mGsonDeserializer, request);
        httpGet(mAllCallback, CommonConstants.VipUrl.URL_ALL, map);
    }

    public void getDetailData(IRequest request)
    {
        Map<String, String> map = new HashMap<>();
        Object obj = request.getParam();
        // Only a String parameter becomes the id query value. Any other value, including null,
        // sends the request without an id.
        if (obj instanceof String)
        {
            map.put("id", (String) obj);
        }

        mDetailCallback = new VipHttpCallback<VipPackageResponse>(VipPackageResponse.class, mGsonDeserializer, request);
        httpGet(mDetailCallback, CommonConstants.VipUrl.URL_DETAIL, map);
    }

    public void httpGet(ICallback callback, String url, Map<String, String> params)
    {
        // An empty URL, or one not starting with http, is dropped silently, so the request's
        // callback gets neither success nor failure.
        if (TextUtils.isEmpty(url) || !url.startsWith("http"))
        {
            return;
        }

        LogUtil.i(TAG, "httpGet() request url = ", url, " params = ", params);
        // Common parameters go in first, so a caller parameter with the same key overwrites them.
        // If collecting them throws, the request still goes out with only the caller's parameters.
        Map<String, String> paramsMap = new HashMap<>();
        try
        {
            Map<String, String> mCommonParams = HttpCommonParam.getCommonParamsV2(getContext());
            paramsMap.putAll(mCommonParams);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (null != params && params.size() > 0)
        {
            paramsMap.putAll(params);
        }

        GetBuilder getBuilder = HttpManager.getHttpApi().get().url(url).addQueryParams(paramsMap);
        // The digest is taken from paramsMap after every merge, so it covers exactly the query
        // parameters sent with this request.
        getBuilder.addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(paramsMap));
        getBuilder.signature(JsonSignature.createJsonSignature())
                .enqueue(callback);
    }

    /**
     * Ties one IRequest to one HTTP call and turns the outcome into one call on that request's
     * callback. T only constrains the class passed to the constructor.
     */
    static class VipHttpCallback<T extends BaseRespnose> extends DeserializationCallback
    {
        private IRequest mRequest;

        public VipHttpCallback(Class<T> clazz, IDeserializer deserializer, IRequest request)
        {
            super(clazz, deserializer);
            mRequest = request;
        }

        @Override
        public void onResponse(HiResponse response, Object obj)
        {
            // A non-success status is routed through onFailure with code 1001 and an IOException
            // that has no message, so the callback receives 1001 and a null message.
            if (!response.isSuccessful())
            {
                onFailure(response.getRequest(), null, 1001, new IOException());
                return;
            }

            // An errorCode of 0 in the body counts as success, and any other value is passed on
            // with the body's own message. A body that is null or is not a BaseRespnose is
            // reported as 1001.
            if (obj instanceof BaseRespnose)
            {
                BaseRespnose resp = (BaseRespnose) obj;
                int code = resp.getErrorCode();
                if (code == 0)
                {
                    onDataSuccess(resp);
                } else
                {
                    LogUtil.i(TAG, "VipHttpCallback, error response:", obj);
                    onDataFailure(code, resp.getErrorMsg());
                }
            } else
            {
                onDataFailure(1001, "Response do not match");
            }
        }

        @Override
        public void onFailure(HiRequest request, HiResponse.Trace trace, int errorCode, Exception e)
        {
            LogUtil.i(TAG, "VipHttpCallback, errorCode:", errorCode);
            LogUtil.i(TAG, "VipHttpCallback, onFailure:", e.getMessage());
            onDataFailure(errorCode, e.getMessage());
        }

        private void onDataSuccess(Object resultData)
        {
            // A BusinessLogicException from the request callback is printed here and not rethrown
            // into the HTTP library. The same holds in onDataFailure.
            try
            {
                LogUtil.i(TAG, "VipHttpCallback, onDataSuccess, mRequest.getCallback():", mRequest.getCallback());
                mRequest.getCallback().onSuccess(resultData, mRequest);
            } catch (BusinessLogicException e)
            {
                e.printStackTrace();
            }
        }

        private void onDataFailure(int errorCode, String message)
        {
            try
            {
                LogUtil.i(TAG, "VipHttpCallback, onDataFailure, mRequest.getCallback():", mRequest.getCallback());
                mRequest.getCallback().onFailure(errorCode, message, mRequest);
            } catch (BusinessLogicException e)
            {
                e.printStackTrace();
            }
        }
    }

    static class GsonDeserializer implements IDeserializer
    {
        private Gson mGson = new Gson();

        @Override
        public <T> T transform(String raw, Class<T> tClass) throws DeserializeException
        {
            // Any exception from Gson is rethrown as DeserializeException, and the raw body is
            // placed in the message for logging.
            try
            {
                T data = mGson.fromJson(raw, tClass);
                return data;
            } catch (Exception e)
            {
                throw new DeserializeException("Parse response error! " + raw, e);
            }
        }
    }
}
