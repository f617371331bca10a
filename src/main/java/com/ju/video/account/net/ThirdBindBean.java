/*
 * Posts a signed form request to the account server, either to fetch third-party binding info
 * after a login (type 1) or to report a login or logout change (any other type), and returns the
 * parsed reply or a numeric error code through the callback. GetThirdBindInfo builds the parameter
 * map from device identity, app version data, a random nonce and a timestamp. The device serial
 * comes from a content provider read by getUUID. It signs the map into a header and sends the
 * request synchronously on the calling thread. Before parsing, the response body passes through
 * getMockString, which can swap it for test content when a system property flag is set for either
 * of the two platform ids.
 */
package com.ju.video.account.net;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.account.debug.JsonRequestTools;
import com.ju.video.account.entity.ThirdBindInfoReplay;
import com.ju.video.util.SystemTime;
import com.ju.video.util.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 第三方平台登录后，回传给账号服务器获取用户绑定信息；
 * 第三方平台登出、切换账户或用户信息变动后，上报给账号服务器
 */
public class ThirdBindBean {
    /**
     * Content provider queried by getUUID; the "uuid" column of its first row becomes the
     * devSerial parameter.
     */
    public static final Uri URI_GET_UUID = Uri.parse("content://com.zalmevik.hitv.hicloud.account/uuid");
    private static final String TAG = "ThirdBindBean";
    //酷狗平台id
    public static final String KUGOU_PLAT_ID = "2012";
    //酷狗隐藏平台id
    public static final String KUGOU_PLAT_HIDDEN_ID = "2014";

    //第三方登录/登出后，上报第三方平台的登录状态信息接口
    public static final String UPDATE_THIRD_BIND_INFO =
            "https://launcherv2-auth.vendor.example/v1.0/acc/third/updateThirdBindInfo";
    //第三方登录后，获取绑定信息接口
    public static final String GET_THIRD_BIND_INFO =
            "https://launcherv2-auth.vendor.example/v1.0/acc/third/getThirdBindInfo";

    //extParam中的checkAndCreate参数名
    public static final String EXT_PARAM_CHECK_AND_CREATE = "check_and_create";

    /**
     * 请求第三方平台绑定信息
     * @param type 1：第三方平台登录后获取第三方绑定信息  其他：更新第三方登录登出信息
     * @param thirdPlatformId 第三方平台类型id
     * @param accessToken 第三方平台的token
     * @param extParam 第三方平台特殊参数，为空时不上传
     * @param callback 回调
     */
    public static void GetThirdBindInfo(final int type, final Context context, final String accessToken, final String thirdPlatformId, final String extParam, final ICallback<ThirdBindInfoReplay> callback){
        // the access token is not logged
        LogUtil.i(TAG, "GetThirdBindInfo thirdPlatformId=", thirdPlatformId, " callbackParams=", extParam);
        // With a null context the method returns before any request is made, so the callback is
        // never called at all.
        if(context == null){
            return;
        }

        // Any exception thrown while building, signing, sending or parsing is caught below and
        // reported as failure code 1003.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("accessToken", accessToken);
            params.put("thirdPlatformId", thirdPlatformId);
            // A null or empty extParam leaves the key out of the map entirely rather than sending
            // an empty value.
            if(!TextUtils.isEmpty(extParam)){
                params.put("extParam", extParam);
            }
            params.put("requestSource", "1");
            // getUUID catches its own errors and returns an empty string when the provider is
            // absent or the query fails.
            params.put("devSerial", getUUID(context));
            params.put("deviceId", DeviceAbility.INFO.getDeviceId(context));
            params.put("version", "7.8");
            params.put("format", "1");
            params.put("languageId", "0");
            params.put("sourceType", "1");
            // The random string and the seconds timestamp make the parameter set, and so its
            // signature, differ on every call.
            params.put("randStr", UUID.randomUUID().toString());
            params.put("timeStamp", String.valueOf(SystemTime.currentTimeSeconds()));
            String appName = context.getPackageName();
            params.put("appPackageName", appName);
            params.put("appVersion", Tools.getDefaultApiVersion());
            params.put("appVersionName", Tools.getAppVersionName(context));
            params.put("appVersionCode", Tools.getAppVersionCode(context));
            params.put("license", Tools.getLicense());

            // The signature covers the map exactly as it stands here, so any parameter added after
            // this line would be sent but not signed.
            String signStr = HiCloudKey.encyptMapMD5(params);
            String appUrl = null;
            // Only type 1 selects the get endpoint; every other value, including 0 or a negative
            // number, selects the update endpoint.
            if(type == 1){
                appUrl = GET_THIRD_BIND_INFO;
            }else{
                appUrl = UPDATE_THIRD_BIND_INFO;
            }
            // execute() returns the response directly, so this method blocks the calling thread
            // and the callback runs on that same thread.
            HiResponse revResult = HttpManager.getHttpApi().postForm().url(appUrl)
                    .addHeader("X-Sign-For", signStr)
                    .contentType("application/json")
                    .signature(JsonSignature.createJsonSignature())
                    .params(params).execute();
            // Failure codes are 1001 for an empty or unparsable body, 1002 for an unsuccessful
            // HTTP response and 1003 for an exception.
            if(revResult.isSuccessful()){
                // getMockString returns the body unchanged unless one of its platform-and-property
                // checks matches.
                String result = getMockString(thirdPlatformId, revResult.getBody().string());
                LogUtil.i(TAG,"GetThirdBindInfo>id:",thirdPlatformId," >" , result );
                if(!TextUtils.isEmpty(result)){
                    // If parsing returns null, the failure is reported as 1001 "data is error";
                    // with a null callback the result is dropped silently.
                    ThirdBindInfoReplay replay = JsonUtil.parse(result, ThirdBindInfoReplay.class);
                    if(callback != null){
                        if(replay != null){
                            callback.onSuccess(replay);
                        }else{
                            callback.onFailure(1001, "data is error");
                        }
                    }

                }else{
                    LogUtil.e(TAG, "GetThirdBindInfo data is empty");
                    if(callback != null){
                        callback.onFailure(1001, "data is empty");
                    }
                }
            }else{
                LogUtil.i(TAG, "GetThirdBindInfo data request is error:", revResult.getCode());
                if(callback != null){
                    callback.onFailure(1002, "request is error");
                }
            }

        }catch (Exception e){
            // If the exception message is null, the failure text passed below ends in "null"
            // through string concatenation.
            LogUtil.i(TAG, "****** autoSignTask param print—————>", e.getMessage());
            if(callback != null){
                callback.onFailure(1003, "request exception "+ e.getMessage());
            }
        }
    }

    /**
     * Swaps the response body for test content fetched from a fixed URL. The hidden platform id is
     * paired with the "hidden" property, and the main id with the "over" property, each only when
     * the property equals "1". The two ids differ, so at most one check matches. Any throwable is
     * logged and swallowed, and whatever value mockString holds at that point is returned.
     */
    private static String getMockString(String thirdPlatformId, String src) {
        String mockString = src;
        try {
            if (TextUtils.equals(KUGOU_PLAT_HIDDEN_ID, thirdPlatformId) && TextUtils.equals("1", Tools.getPropParam("hidden"))) {
                LogUtil.e(TAG, " GetThirdBindInfo:hidden from>>", mockString);
                mockString = JsonRequestTools.doRequest("http://10.18.210.20/testvideosource/api/hidden.json");
                LogUtil.e(TAG, " GetThirdBindInfo:hidden to >>>", mockString);
            }
            if (TextUtils.equals(KUGOU_PLAT_ID, thirdPlatformId) && TextUtils.equals("1", Tools.getPropParam("over"))) {
                LogUtil.e(TAG, " GetThirdBindInfo:over from>>", mockString);
                mockString = JsonRequestTools.doRequest("http://10.18.210.20/testvideosource/api/over.json");
                LogUtil.e(TAG, " GetThirdBindInfo:over to >>>", mockString);
            }
        } catch (Throwable t) {
            LogUtil.e(TAG, "getMockString>>", t.getMessage());
        }
        return mockString;
    }


    /** 联网sdk计算签名*/
    private static Map<String, String> addSignParam(Map<String, String> parameterMap) {
        // Keys are sorted so the joined string does not depend on map order, and null or empty
        // values are skipped; for example {b=2, a=1, c=""} becomes "a=1&b=2". That string is
        // RSA-encrypted with the public key and stored under "sign" in the same map, which is then
        // returned.
        List<String> keys = new ArrayList<>(parameterMap.keySet());
        Collections.sort(keys);
        StringBuilder temp = new StringBuilder();
        int lenth = keys.size();
        for (int i = 0; i < lenth; i++) {
            String key = keys.get(i);
            String value = parameterMap.get(key);
            if (!TextUtils.isEmpty(value)) {
                temp.append("&").append(key).append("=").append(value);
            }
        }
        String registerStr = temp.toString();
        // This drops the leading separator; if every value was empty the string is "" and nothing
        // changes. If encryption below throws, "sign" is stored as null.
        if (registerStr.startsWith("&")) {
            registerStr = registerStr.replaceFirst("&", "");
        }

        String sign = null;
        try {
            sign = HiCloudKey.encyptRSA(registerStr, HiCloudKey.getPublicKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        parameterMap.put("sign", sign);
        return parameterMap;
    }

    /**
     * The unstable client means a crash in the provider's process does not take this process down.
     * The client is released in a finally block even if the query throws. Every failure leaves the
     * result as an empty string.
     */
    private static String getUUID(Context context) {
        String uuid = "";
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            ContentProviderClient client = contentResolver.acquireUnstableContentProviderClient(URI_GET_UUID);
            if (client != null) {
                try {
                    cursor = client.query(URI_GET_UUID, null, null, null, null);
                } finally {
                    client.release();
                }
            } else {
                LogUtil.i("getUUID client is null");
            }
            // Only the first row is read; an empty cursor or a missing provider leaves uuid as "".
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including when the query or the read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtil.i("account apk is exist uuid is ", uuid);
        return uuid;
    }
}
