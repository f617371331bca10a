/*
 * Assembles request URLs and common request parameters for the SDK's HTTP calls, and checks server
 * replies for token errors. setSystemParameters and the three-argument assembleUrl both lazily
 * fill the static version name and code from the package of HiMqttSdkInstance's context, so that
 * instance must hold a context before either runs. getSignData produces the key-sorted string to
 * be signed, while getSignUrl appends the parameters unsorted after removing any sign entry.
 */
package com.ju.sdk.message.mqtt.util;

import android.content.Context;
import android.text.TextUtils;

import com.ju.sdk.message.mqtt.HiMqttSdkInstance;
import com.ju.sdk.message.mqtt.bean.jsonbean.BaseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MessageServiceUtil {

    /**
     * Cached after the first lookup and shared by every caller; an empty result is looked up again
     * on the next call.
     */
    static String sAppVersionName;
    static String sAppVersionCode;

    /**
     * 访问服务接口需要添加的公共参数
     *
     * @param paramsMap
     */
    public static HashMap<String, String> setSystemParameters(HashMap<String, String> paramsMap, Context mContext) {
        paramsMap.put(Params.APIVERSION, "7.3");
        // Seconds from the device clock, not SystemTime: 1234567890 ms becomes "1234567".
        paramsMap.put(Params.TIMESTAMP, System.currentTimeMillis() / 1000 + "");
        paramsMap.put(Params.FORMAT, String.valueOf(1));
        paramsMap.put(Params.LANGUAGEID, "0");
        paramsMap.put(Params.INVOKESOURCE, "1");
        paramsMap.put(Params.RANDSTR, UUID.randomUUID().toString());
        // OTT厂商
        paramsMap.put(Params.OTTTVCONTROLPARTY, CommonUtils.getOttTVControlParty(mContext));
        if (TextUtils.isEmpty(sAppVersionName)) {
                sAppVersionName = CommonUtils.getVersionName(HiMqttSdkInstance.getInstance().getContext().getPackageName(),HiMqttSdkInstance.getInstance().getContext());
        }
        paramsMap.put(Params.APP_VERSION_NAME, sAppVersionName);
        if (TextUtils.isEmpty(sAppVersionCode)) {
            sAppVersionCode = CommonUtils.getVersionCode(HiMqttSdkInstance.getInstance().getContext().getPackageName(), HiMqttSdkInstance.getInstance().getContext()) + "";
        }
        paramsMap.put(Params.APP_VERSION_CODE, sAppVersionCode);
        paramsMap.put(Params.APP_KEY, HiMqttSdkInstance.getInstance().getMqttAppKey());
        paramsMap.put(Params.APP_PACKAGE_NAME,HiMqttSdkInstance.getInstance().getContext().getPackageName());
        return paramsMap;
    }


    /**
     * Uses the default scheme and host, appends "?" and then the parameters via getSignUrl; an
     * empty postfix returns "" without touching the map.
     */
    public static String assembleUrl(String postfix, Map<String, String> extraParam) {
        if (TextUtils.isEmpty(postfix)) {
            return "";
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://").append("msg-tv.example/").append(postfix).append("?");
        return getSignUrl(extraParam, urlBuilder);
    }

    /**
     * Removes "sign" from the caller's map, then appends each non-empty key as key=value& in the
     * map's iteration order, so {a=1} after "...?" gives "...?a=1&"; a null or empty map leaves
     * the builder unchanged.
     */
    public static String getSignUrl(Map<String, String> extraParam, StringBuilder urlBuilder) {
        if (extraParam != null) {
            extraParam.remove("sign");
            for (String key : extraParam.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    String value = extraParam.get(key);
                    urlBuilder.append(key).append("=").append(value).append("&");
                }

            }
        }
        return urlBuilder.toString();
    }

    public static String assembleUrl(String postfix) {
        return assembleUrl("msg-tv.example", postfix, "http://");
    }

    /**
     * 组装url，在传进来的urlBase后面，补全版本名和版本号
     *
     * @param urlBase
     * @param postfix
     * @return 完整url
     */
    public static String assembleUrl(String urlBase, String postfix, String urlTag) {
        if (TextUtils.isEmpty(postfix)) {
            return "";
        }
        StringBuilder urlBuilder = new StringBuilder();
        if (urlTag != null && !TextUtils.isEmpty(urlTag)) {
            urlBuilder.append(urlTag);
        } else {
            urlBuilder.append("http://");
        }
        if (urlBase != null && !TextUtils.isEmpty(urlBase)) {
            urlBuilder.append(urlBase);
        } else {
            urlBuilder.append("msg-tv.example");
        }
        urlBuilder.append("/").append(postfix);
        if (TextUtils.isEmpty(sAppVersionName)) {
            sAppVersionName = CommonUtils.getVersionName(HiMqttSdkInstance.getInstance().getContext().getPackageName(),HiMqttSdkInstance.getInstance().getContext());
        }
        if (TextUtils.isEmpty(sAppVersionCode)) {
            sAppVersionCode = CommonUtils.getVersionCode(HiMqttSdkInstance.getInstance().getContext().getPackageName(), HiMqttSdkInstance.getInstance().getContext()) + "";
        }
        urlBuilder.append("?").append(Params.APP_VERSION_NAME).append("=").append(sAppVersionName).append("&").append(Params.APP_VERSION_CODE).append("=").append(sAppVersionCode);
        return urlBuilder.toString();
    }

    /**
     * 组装群组url
     */
    public static String assembleGroupUrl(String urlBase, String postfix, String urlTag) {
        if (TextUtils.isEmpty(postfix)) {
            return "";
        }
        StringBuilder urlBuilder = new StringBuilder();
        if (urlTag != null && !TextUtils.isEmpty(urlTag)) {
            urlBuilder.append(urlTag);
        } else {
            urlBuilder.append("http://");
        }
        if (urlBase != null && !TextUtils.isEmpty(urlBase)) {
            urlBuilder.append(urlBase);
        } else {
            urlBuilder.append("api-fb.example");
        }
        urlBuilder.append("/").append(postfix);

        return urlBuilder.toString();
    }

    /**
     * 按key排序拼接待签名数据
     *
     * @param map
     * @return
     */
    public static String getSignData(Map<String, String> map) {
        StringBuffer sb = new StringBuffer();
        List<String> list = new ArrayList<String>(map.keySet());
        Collections.sort(list);
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i);
            String value = map.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                sb.append((sb.length() == 0 ? "" : "&") + key + "=" + value);
            }
        }
        return sb.toString();
    }

    /**
     * 判断是否是token过期或无效
     *
     * @param baseInfo
     * @return
     */
    public static boolean tokenExpire(BaseInfo baseInfo) {
        if (baseInfo != null && "1".equals(baseInfo.getStatus()) && baseInfo.getError() != null) {
            for (int i = 0; i < Const.RETRYERRORS.length; i++) {
                if (Const.RETRYERRORS[i].equals(baseInfo.getError().code + "")) {
                    return true;
                }
            }
        }
        return false;
    }
}
