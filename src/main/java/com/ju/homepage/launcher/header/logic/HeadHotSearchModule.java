/*
 * Fetches two pieces of data for the launcher header over blocking HTTP GETs and hands each result
 * back through onSuccess on the request that asked for it: a single hot search word, and the data
 * for a VIP entry prompt. onCreate must run before getHotWord, because it caches the device MAC
 * address that every hot-word query sends. Both queries start from the common parameter map and
 * add their own fields. Failures are caught and printed or logged rather than thrown to the
 * caller.
 */
package com.ju.homepage.launcher.header.logic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.launcher.header.logic.entity.EntryExposureInfo;
import com.ju.homepage.util.UnifiedNetworkApiHelper;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.video.util.SystemTime;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadHotSearchModule extends AbstractLogicModule {
    public static final String TAG = HeadHotSearchModule.class.getSimpleName();

    private static final String KEY_PRODUCT_CODE = "productCode";

    /**
     * Set by initParams during onCreate and null until then; getHotWord sends it as it stands.
     */
    private String mMac;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        initParams(context);
    }

    /**
     * Builds the query, runs the GET and reports only the first entry of objNameList, so ["a","b"]
     * yields "a". A failed response, an unparseable body, or a missing or empty list calls nothing
     * on the request.
     */
    public void getHotWord(IRequest request) {
        if (request == null) {
            return;
        }
        Object appTypeObj = request.getParam();
        // Stays -1 when the parameter is missing or not an Integer, for example a String
        // parameter.
        int appType = -1;
        if (appTypeObj != null && appTypeObj instanceof Integer) {
            appType = (int) appTypeObj;
        }
        // If the common parameters cannot be read, this empty map is kept and the fixed fields
        // below are still added, so the query goes out without common parameters or
        // wechatVersionCode.
        Map<String, String> paramsV2 = new HashMap<>();
        try {
            paramsV2 = HttpCommonParam.getCommonParamsV2(this.getContext());
            paramsV2.put("wechatVersionCode", getWechatVersionCode() + "");
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
        paramsV2.put("sequence", String.valueOf(SystemTime.currentTimeMillis()));
        paramsV2.put("index", "0");
        paramsV2.put("source", "1");
        paramsV2.put("modelId", "0");
        paramsV2.put("searchVersion", "1.2");
        // Only positive types pass through: 3 gives "3", while 0 or -1 gives the default "10".
        paramsV2.put("appType", appType > 0 ? (appType + "") : "10");

        paramsV2.put("mac", mMac);
        // A random UUID with its hyphens removed (32 hex characters), new for every call.
        paramsV2.put("sessionId", UUID.randomUUID().toString().replace("-", ""));

        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://api-unisearch.example/searchApi/mamSearch/launcherWord")
                    .addQueryParams(paramsV2)
                    .execute();
            if (response.isSuccessful()) {
                String body = response.getBody().string();
                LogUtil.i(TAG, body);
                JSONArray array;
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    array = jsonObject.optJSONArray("objNameList");
                    if (array != null && array.length() > 0) {
                        onSuccess(request, array.getString(0));
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, "e.getMessage(): " + e.getMessage());
                }
            }
        } catch (Exception e) {
            // Catches network and body-reading failures, and also anything thrown by onSuccess, so
            // this method never throws to its caller.
            e.printStackTrace();
        }
    }

    private void initParams(Context context) {
        mMac = DeviceAbility.INFO.getMacAddress(context);
    }

    /**
     * Returns the installed version code of that package as text, or "0" when the package is not
     * found; only getContext can throw.
     */
    private String getWechatVersionCode() throws BusinessLogicException {
        PackageManager manager = getContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo("com.android.wechathci", 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "weChatNotExit");
            e.printStackTrace();
        }
        return info != null ? String.valueOf(info.versionCode) : "0";
    }

    /**
     * Always calls onSuccess. If the context cannot be read, the result it delivers is null. A
     * parameter that is not an Integer becomes -1, which leaves productCode out of the query.
     */
    public void getHeadVipInfo(IRequest request) {
        int type = request.getParam() instanceof Integer ? (int) request.getParam() : -1;
        EntryExposureInfo responseMessage = null;
        try {
            responseMessage = getHeadVipInfo(getContext(), type);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
        onSuccess(request, responseMessage);
    }

    /**
     * Falls back to a new empty EntryExposureInfo when the call throws, the response is
     * unsuccessful or parsing yields null, so the result is never null.
     */
    public EntryExposureInfo getHeadVipInfo(Context context, int productCode) {
        EntryExposureInfo responseMessage = null;

        try {
            Map<String, String> params = HttpCommonParam.getCommonParamsV2(context);
            // Any value of 0 or above is sent, so 0 gives productCode=0, while -1 leaves the key
            // out.
            if (productCode > -1) {
                params.put("productCode", String.valueOf(productCode));
            }
            params.put("handleNewDescFlag", "1"); // 标识新版文案
            LogUtil.i("getHeadVipInfo productCode = ", productCode, ", KEY_PRODUCT_CODE = ", params.get("productCode"));
            // The MD5 signature covers the map as it stands here. A parameter added after this
            // line would be sent but not covered by the X-Sign-For header.
            String sign = HiCloudKey.encyptMapMD5(params);
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(UnifiedNetworkApiHelper.Bos.VIP_ENTRY_EXPOSURE_INFO)
                    .addQueryParams(params)
                    .header("X-Sign-For", sign)
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            if (response.isSuccessful()) {
                String result = response.getBody().string();
                responseMessage = JsonUtil.parse(result, EntryExposureInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "getHeadVipInfo : " + e);
        }

        if (responseMessage == null) {
            responseMessage = new EntryExposureInfo();
        }
        return responseMessage;
    }
}
