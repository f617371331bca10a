/*
 * Makes three HTTP calls for the bind feature: fetch the mini-program QR code, list the
 * mini-program users bound to this device, and unbind one of them. Each call adds the common
 * parameters from the stored Context to the caller's map, signs the map with SDKUtils, and sends
 * it with an MD5 X-Sign-For header and a JSON signature. The response body is parsed into an
 * entity. execute runs on the calling thread. Every result goes back through onSuccess or
 * onFailure on the same request. onCreate must run first, because a null Context means the common
 * parameters are left out.
 */
package com.ju.component.member.bind;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.entity.BarrangeMobileData;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.component.member.entity.BindingDevicesListResponse;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.utils.SDKUtils;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Map;

public class BingDeviceModule extends AbstractLogicModule {

    /**
     * 参数控制
     */
    private static final String KEY_PARAMS_APP = "miniApp";
    /**
     * Public so callers can set the code type themselves; getBigVQrcode fills in the default only
     * when this key is absent.
     */
    public static final String KEY_PARAMS_TYPE = "type";
    private static final String VALUE_APP = "jhk";
    private static final String VALUE_APP_CINEMA = "cinema";
    /**
     * 长期码
     */
    private static final String VALUE_TYPE = "4";
    public static final String VALUE_TYPE_ONE = "1";
    public static final String KEY_OPENID = "openId";

    /**
     * Set in onCreate; while it is null, the common request parameters are not added.
     */
    private Context mContext;

    private static final String TAG = "BingDeviceModule";

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getBigVQrcode(IRequest request, Map<String, String> param) {
        try {
            // A caller's non-null map is changed in place, so after the call it also holds type,
            // miniApp and the common parameters.
            if (param == null) {
                param = new HashMap<>();
            }
            // A value the caller already set wins: a map holding type "1" is sent with "1", not
            // the default.
            if (!param.containsKey(KEY_PARAMS_TYPE)) {
                param.put(KEY_PARAMS_TYPE, VALUE_TYPE);       //（1 临时码，4长期码）
            }
            // miniApp is always overwritten, so any value the caller put under that key is
            // replaced.
            if (MemberUtils.isYuanxian()) {
                param.put(KEY_PARAMS_APP, VALUE_APP_CINEMA);    //影视频道
            } else {
                param.put(KEY_PARAMS_APP, VALUE_APP);
            }

            if (param != null && mContext != null) {
                // putAll runs last, so a common parameter overrides a caller key with the same
                // name.
                param.putAll(HttpCommonParam.getCommonParams(mContext));
            }
            // The signed result's "Json" entry is turned back into a map, and that same map is
            // both sent as the query and hashed into X-Sign-For, so the header matches exactly the
            // parameters sent.
            Map interfaceParam = SDKUtils.getSignParametersNotEncode(param);
            String jsonContent = (String) interfaceParam.get("Json");
            Map paramsPost = SDKUtils.getMap(jsonContent);

            HiResponse response = HttpManager.getHttpApi()
                    .get()
                    .url("https://miniapp.example/MobileMiniAppAPI/rs/common/qrCode")
                    .addQueryParams(paramsPost)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(paramsPost))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            // Every failure path reports code 1 with no data: an unsuccessful HTTP status, a
            // missing body, an empty body, or any exception, including one thrown while parsing.
            if (response.isSuccessful() && response.getBody() != null) {
                String setString = response.getBody().string();
                LogUtil.i(TAG,"getBigVQrcode  isSuccessful--->>"+setString);

                if (!TextUtils.isEmpty(setString)) {
                    BarrangeMobileData mData = JsonUtil.parse(setString,
                            BarrangeMobileData.class);
                    onSuccess(request, mData);
                } else {
                    onFailure(request, 1, null);
                }
            } else {
                LogUtil.i(TAG, "getBigVQrcode: faile " + response.getCode());
                onFailure(request, 1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, 1, null);
        }
    }


    /**
     * Same sign-and-send flow as the QR code call, with no type or miniApp keys; the body is
     * parsed as a BindingDevicesListResponse.
     */
    public void getBindingDeviceData(IRequest request, Map<String, String> param) {
        try {
            if (param == null) {
                param = new HashMap<String, String>();
            }
            if (param != null && mContext != null) {
                param.putAll(HttpCommonParam.getCommonParams(mContext));
            }
            Map interfaceParam = SDKUtils.getSignParametersNotEncode(param);
            String jsonContent = (String) interfaceParam.get("Json");
            Map paramsPost = SDKUtils.getMap(jsonContent);

            HiResponse response = HttpManager.getHttpApi()
                    .get()
                    .url("https://miniapp.example/MobileMiniAppAPI/rs/getMiniUserInfosByDeviceId")
                    .addQueryParams(paramsPost)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(paramsPost))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            if (response.isSuccessful() && response.getBody() != null) {
                String setString = response.getBody().string();
                LogUtil.d(TAG,"getBindingDeviceData  isSuccessful--->>"+setString);

                if (!TextUtils.isEmpty(setString)) {
                    BindingDevicesListResponse mData = JsonUtil.parse(setString,
                            BindingDevicesListResponse.class);
                    onSuccess(request, mData);
                } else {
                    onFailure(request, 1, null);
                }
            } else {
                LogUtil.i(TAG, "getBigVQrcode: faile " + response.getCode());
                onFailure(request, 1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, 1, null);
        }
    }

    /**
     * Unlike the two GET calls, this one POSTs the signed JSON string as an application/json body
     * instead of turning it into query parameters.
     */
    public void unBindingDevice(IRequest request, Map<String, String> param){
        try {
            if (param == null) {
                param = new HashMap<String, String>();
            }
            if (param != null && mContext != null) {
                param.putAll(HttpCommonParam.getCommonParams(mContext));
            }
            Map interfaceParam = SDKUtils.getSignParametersNotEncode(param);
            String jsonContent = (String) interfaceParam.get("Json");
            LogUtil.i(TAG,"unBindingDevice content=",jsonContent);
            // An empty signed payload reports failure at once and sends nothing.
            if (TextUtils.isEmpty(jsonContent)) {
                onFailure(request, 1, null);
                return;
            }
            // The header hash is taken over the exact string sent as the body, not over a
            // parameter map as in the GET calls.
            String md5Param = HiCloudKey.encyptStringMD5(jsonContent);
            HiResponse response = HttpManager.getHttpApi()
                    .postString()
                    .contentType("application/json")
                    .content(jsonContent)
                    .header("X-Sign-For", md5Param)
                    .url("https://miniapp.example/MobileMiniAppAPI/1.0/delWxMiniDevRelationByTV")
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            if (response.isSuccessful() && response.getBody() != null) {
                String setString = response.getBody().string();
                LogUtil.i(TAG,"unBindingDevice  isSuccessful--->>"+setString);

                if (!TextUtils.isEmpty(setString)) {
                    // onSuccess runs whenever the HTTP call succeeds with a non-empty body; this
                    // method does not read the parsed BaseRespnose fields, so the caller must
                    // check them to learn whether the unbind took effect.
                    BaseRespnose mData = JsonUtil.parse(setString, BaseRespnose.class);
                    onSuccess(request, mData);
                } else {
                    onFailure(request, 1, null);
                }
            } else {
                LogUtil.i(TAG, "getBigVQrcode: faile " + response.getCode());
                onFailure(request, 1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, 1, null);
        }
    }


}
