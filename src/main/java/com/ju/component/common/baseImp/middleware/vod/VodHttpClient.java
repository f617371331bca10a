/*
 * Sends GET and POST requests through the HttpManager API and returns the response body as a
 * string, or null when a request fails. A GET passes through a fixed pipeline: a URL check, an
 * HTTPS switch for listed payment paths, default query parameters, an optional token hash, signing
 * and token headers, execution, server-time capture from the Date header and optional response
 * signature verification. The POST variants merge default parameters into the caller's map and
 * build a sorted body with getSignParameters or getSignData. Shared state is the application
 * context in CommonUtil.sContext, the account token sent as the H-T header and the failure counter
 * in NetWorkMiddlewareManager. Helpers also read a UUID from a content provider and convert
 * between parameter maps, JSON and query strings.
 */
package com.ju.component.common.baseImp.middleware.vod;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.ju.common.basp.MD5;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.middleware.UnifiedNetworkApiHelper;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostStringBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.utils.HttpCommonParam;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VodHttpClient {

    private static final String TAG = "VodHttpClient";

    /**
     * Plain GET with these defaults: reset the failure counter on success, no token hash, no
     * request-time record and response signature verification on. Its retry value of 1 sets no
     * retry count, because only values above 1 are applied.
     */
    public static String getDataFromURL(String url) {
        return getDataFromURL(url, true, false, false, null, false, true,
                1, false);
    }

    /**
     * Stores SystemClock.elapsedRealtime(), in milliseconds since boot, as a string under
     * requestTime in the private offline_time preferences when flag is true, or "0" when it is
     * false. commit writes synchronously before returning.
     */
    private static void recordRequestTime(boolean flag) {
        SharedPreferences sharedPreferences = CommonUtil.sContext.getSharedPreferences("offline_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Log.i("VodHttpClient", "time1 = " + SystemClock.elapsedRealtime());
        if (flag) {
            editor.putString("requestTime", String.valueOf(SystemClock.elapsedRealtime()));
        } else {
            editor.putString("requestTime", String.valueOf(0));
        }
        editor.commit();
    }

    /**
     * Returns the response body, passed through signature verification when signSwitch is set. It
     * returns null for an empty URL, a malformed URL, a non-success status or any exception.
     */
    public static String getDataFromURL(String url, boolean resetConnectFail,
                                        boolean isNeedIpReq, boolean authorize, String token,
                                        boolean loggerSwitch, boolean signSwitch, int retry,
                                        boolean useHttps) {
        // This check must run first, because changeToHttpsUrl calls url.contains and would throw
        // on null.
        if (!checkUrlValid(url, loggerSwitch)) return null;
        // The HTTPS check sees the caller's URL before any default parameters are appended.
        url = changeToHttpsUrl(url);
        if (loggerSwitch) {
            recordRequestTime(true);
        }
        String netResult;
        url = formatWithDefaultParameters(url);
        // The authorization step comes after the default parameters so that its hash covers them.
        // The token parameter it appends is not part of the hashed text.
        if (authorize) {
            url = getAuthorizationUrl(url, token);
        }
        Log.d(TAG, "INIT: getDataFromURL BF HTTP");
        URL httpUrl = null;
        String host = "";
        try {
            httpUrl = new URL(url);
            host = httpUrl.getHost();

            Log.i(TAG, "host = " + host);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        // when resolved addresses are present, the first one replaces the host in the url
        List<InetAddress> ipList = new ArrayList<>();
        int ipListNum = 0;
        String hostAddress;
        String ipUrl;
        if (checkIpListValid(ipList, ipListNum)) {
            hostAddress = ipList.get(ipListNum).getHostAddress();
            ipUrl = url.replaceFirst(host, ipList.get(ipListNum).getHostAddress());
        } else {
            ipUrl = url;
            hostAddress = host;
        }
        Log.i(TAG, "url = " + ipUrl);
        Log.i(TAG, "ipListNum = " + ipListNum);
        GetBuilder getBuilder = null;
        try {
            // replaceHost receives the URL's host and the address in use; when there is no
            // substitution, both are the same host.
            getBuilder = HttpManager.getHttpApi().get()
                    .url(ipUrl)
                    .replaceHost(host, hostAddress);
            // The header is computed from the query parameters that getUrlParams parses back out
            // of the final URL, so every parameter must be appended before this point.
            getBuilder.addHeader("X-Sign-For",
                    HiCloudKey.encyptMapMD5(getUrlParams(ipUrl)));
            // Only counts above 1 set a retry count; 0 and 1 leave the builder's default in place.
            if (retry > 1) {
                getBuilder.retry(retry);
            }
            // The account token, when present, is sent in the H-T header.
            String t = AccountManager.getInstance().getToken();
                if (!TextUtils.isEmpty(t)) {
                    getBuilder.header("H-T",t);
                }
            HiResponse response = getBuilder.execute();

            {
                Log.d(TAG, "INIT: getDataFromURL HTTP connected");
                // A non-success status returns null and leaves sNetFailcount unchanged.
                if (!response.isSuccessful()) {
                    LogUtil.i(TAG, "errorcode-", Integer.valueOf(response.getCode()), "--msg--",
                            response.getMessage());
                    LogUtil.w(TAG, "Response not ok,the code is:" + response + ",url=" + url);
                    return null;
                } else {
                    // The shared failure counter is cleared only on success with resetConnectFail
                    // set.
                    if (resetConnectFail) {
                        NetWorkMiddlewareManager.sNetFailcount = 0;
                    }
                }
                Log.d(TAG, "INIT: getDataFromURL stream ready");
                // Date.parse returns milliseconds, so the server time is stored in seconds; for
                // example, 86,400,000 ms is stored as 86,400. An empty header list makes get(0)
                // throw, which the catch logs, leaving time_long at 0 and the server time
                // untouched.
                List<String> dateList = response.getHeaders().getValues("Date");
                long time_long = 0;
                try {
                    if (dateList != null && dateList.get(0) != null) {
                        time_long = Date.parse(dateList.get(0));
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "e: ", e);
                }
                if (time_long > 0) {
                    CommonUtil.setServerTime(time_long / 1000);
                }
                // The body is read fully into a string before any signature check.
                netResult = response.getBody().string();

                // The verified result replaces the raw body, and that result is what the caller
                // receives.
                if (signSwitch) {
                    LogUtil.d(TAG, "INIT: getDataFromURL BF Signature");
                    netResult = com.ju.component.common.baseImp.middleware.HiCloudKey.verifySignatureJson(netResult,
                            com.ju.component.common.baseImp.middleware.HiCloudKey.getPublicKey());
                    LogUtil.d(TAG, "INIT: getDataFromURL AF Signature");
                }
                return netResult;
            }

        } catch (HttpException e) {

            // For a failed connection, the trace is walked to its last hop. That hop's host name,
            // or an empty string if the hop has no address, is reported to the DNS as failed
            // together with its address. With a single-hop trace, hostUrl stays the URL's host.
            String hostUrl = host;
            HiResponse.Trace trace = null;
            if (e != null) {
                trace = e.getTrace();
            }
            if (trace != null) {
                if (trace.getNext() != null) {
                    while (trace.getNext() != null) {
                        trace = trace.getNext();
                    }
                    if (trace.getAddress() != null) {
                        hostUrl = trace.getAddress().getHostName();
                    } else {
                        hostUrl = "";
                    }
                }
                if (trace.getAddress() != null && trace.getAddress().getAddress() != null) {
                    trace.getAddress().getAddress().getHostAddress();
                }
            }
            Log.e(TAG, "(FenmevikCloud Fault) IOException while get data by http get,url="
                    + url, e);
            if (trace != null && trace.getAddress()!= null) {
                HttpManager.getDns().failed(hostUrl, trace.getAddress().getAddress());
            }
            Log.i(TAG, "hostUrl = " + hostUrl + "   host = " + host);
        } catch (IllegalStateException e) {
            Log.e(TAG, "(FenmevikCloud Fault) IllegalStateException while get data by http get,url="
                    + url, e);
        } catch (Exception e) {
            Log.e(TAG, "get data from url exception,url=" + url, e);
        }
        return null;
    }

    /**
     * Returns true only for a non-null, non-empty list whose index is in range.
     */
    private static boolean checkIpListValid(List<InetAddress> ipList, int ipListNum) {
        return ipList != null && ipList.size() > 0 && ipListNum < ipList.size();
    }

    /**
     * Logs through LogUtil when loggerSwitch is set, and through android.util.Log otherwise.
     */
    private static boolean checkUrlValid(String url, boolean loggerSwitch) {
        if (TextUtils.isEmpty(url)) {
            if (loggerSwitch) {
                LogUtil.e(TAG, "Null or empty url to get!!!");
            } else {
                Log.e(TAG, "Null or empty url to get!!!");
            }
            return false;
        }
        return true;
    }

    private static String getAuthorizationUrl(String url, String token) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) {
            return url;
        }
        if (!url.contains("?")) {
            return url;
        }
        String authUrl = null;
        String param = url.substring(url.indexOf("?") + 1);
        param = param + "&seed=" + token;
        authUrl = url + "&" + "token" + "=" + MD5.md5(param);
        return authUrl;
    }

    /**
     * Reads the uuid column of the first row from the user-center provider. Returns an empty
     * string when the context is missing, the cursor is null or empty, the column is absent, the
     * value is empty, or the query throws.
     */
    public static String getUserCenterUuid() {
        if (CommonUtil.sContext == null) {
            LogUtil.e(TAG, "getUserCenterUuid: CommonUtil.sContext is null");
            return "";
        }
        Uri uri = Uri.withAppendedPath(VodDataContract.USER_CENTER_UUID_AUTHORITY_URI, VodDataContract.UUID);
        ContentResolver cr = CommonUtil.sContext.getContentResolver();
        Cursor c = null;
        String uuid = "";
        try {
            c = cr.query(uri, null, null, null, null);
            if (null != c && c.getCount() > 0 && c.moveToFirst()) {
                int idx = c.getColumnIndex("uuid");
                if (idx > -1) {
                    uuid = c.getString(idx);
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "get user center uuid excepiton : " + e.getMessage());
        } finally {
            // Closing the cursor in finally releases it on every path, including after an
            // exception.
            if (null != c && !c.isClosed()) {
                c.close();
                c = null;
            }
        }
        return uuid;
    }

    /**
     * Builds a form body from the non-empty entries in ascending key order, with URL-encoded
     * values, and then appends a sign parameter. The sign is computed over the same pairs using
     * raw, unencoded values. For example, {b="x y", a="1"} signs a=1&b=x y and returns
     * a=1&b=x+y&sign= followed by the URL-encoded signature. A null map returns an empty string.
     */
    public static String getSignParameters(Map<String, String> mapData) {
        //Sign
        StringBuilder result = new StringBuilder();

        if (mapData != null) {
            List<String> sortedKeys = new ArrayList<String>(mapData.keySet());
            // Sorting fixes the pair order, so the signed text does not depend on map iteration
            // order.
            Collections.sort(sortedKeys);
            StringBuilder encyptSb = new StringBuilder();
            for (int i = 0 ; i < sortedKeys.size() ; ++i) {
                String key = sortedKeys.get(i);
                String value = mapData.get(key);
                if (!TextUtils.isEmpty(value)) {
                    String v = value;
                    try {
                        // If encoding fails, the raw value is used in the body.
                        v = URLEncoder.encode(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    encyptSb.append((encyptSb.length() <= 0 ? "" : "&"));
                    encyptSb.append(key);
                    encyptSb.append("=");
                    encyptSb.append(value);

                    result.append((result.length() <= 0 ? "" : "&"));
                    result.append(key);
                    result.append("=");
                    result.append(v);
                }
                Log.i(TAG, "key=" + key + "--value=" + value);
            }
            String sign = null;
            try {
                sign = com.ju.component.common.baseImp.middleware.HiCloudKey.encypt(encyptSb.toString(),
                        com.ju.component.common.baseImp.middleware.HiCloudKey.getPublicKey());
                sign = URLEncoder.encode(sign, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.i(TAG,"UnsupportedEncodingException="+ e);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i(TAG, "post sign=" + sign);

            // If encryption throws, sign stays null and no sign parameter is added.
            if (sign != null) {
                result.append("&");
                result.append("sign");
                result.append("=");
                result.append(sign);
            }
        }

        return  result.toString();
    }

    /**
     * Returns a one-entry map whose "Json" value is a JSON object holding the non-empty entries
     * plus a sign field. The sign is computed over the sorted key=value pairs joined by '&' with
     * raw values, as in getSignParameters. A null input yields the single entry Json mapped to {}.
     */
    public static Map<String, String> getSignParametersNotEncode(Map<String, String> mapData) {
        //Sign
        Map<String, String> map = new HashMap<String, String>();
        JSONObject json = new JSONObject();
        if (mapData != null) {
            List<String> sortedKeys = new ArrayList<String>(mapData.keySet());
            Collections.sort(sortedKeys);
            StringBuilder encyptSb = new StringBuilder();
            for (int i = 0 ; i < sortedKeys.size() ; ++i) {
                String key = sortedKeys.get(i);
                String value = mapData.get(key);
                if (!TextUtils.isEmpty(value)) {
                    try {
                        json.put(key,value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    encyptSb.append((encyptSb.length() <= 0 ? "" : "&"));
                    encyptSb.append(key);
                    encyptSb.append("=");
                    encyptSb.append(value);

                }
                Log.i("PayUtil", "key=" + key + "--value=" + value);
            }
            Log.i("PayUtil", "encyptSb =" + encyptSb);
            String sign = null;
            try {
                sign = com.ju.component.common.baseImp.middleware.HiCloudKey.encypt(encyptSb.toString(),
                        com.ju.component.common.baseImp.middleware.HiCloudKey.getPublicKey());
                json.put("sign", sign);
            } catch (UnsupportedEncodingException e) {
                Log.i("PayUtil","UnsupportedEncodingException="+ e);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("PayUtil", "post sign=" + sign);

        }
        map.put("Json", json.toString());
        return  map;
    }

    /**
     * Flattens a JSON object into a map using each value's toString, so nested objects and arrays
     * become their JSON text. Text that is not a valid JSON object yields an empty map.
     */
    public static Map<String, String> getMap(String resultstr) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject j = new JSONObject(resultstr);
            Iterator<?> ite = j.keys();
            for (; ite.hasNext();) {
                String key = ite.next().toString();
                map.put(key, j.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Adds the same three fixed entries as formatWithDefaultParameters to the common parameters,
     * with productCode 70 when isCinema is true and 1 otherwise, and returns them as a map for
     * POST bodies.
     */
    public static Map<String, String> getDefaultParametersMap() {
        Map<String, String> parameters = HttpCommonParam.getCommonParamsV2(CommonUtil.sContext);
        parameters.put("has_fee", "1");
        parameters.put("sohu_flag", "1");
        parameters.put("productCode", isCinema(CommonUtil.sContext) ? "70" : "1");
        return parameters;
    }

    /**
     * Appends each common parameter and the three fixed entries to the URL's query.
     * appendQueryParameter does not replace a key already in the URL, so a repeated key appears
     * twice. If getCommonParamsV2 returns null, the URL is returned unchanged.
     */
    private static String formatWithDefaultParameters(String url) {
        Map<String, String> parameters = HttpCommonParam.getCommonParamsV2(CommonUtil.sContext);
        if (parameters != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.appendQueryParameter("has_fee", "1");
            builder.appendQueryParameter("sohu_flag", "1");
            builder.appendQueryParameter("productCode", isCinema(CommonUtil.sContext) ? "70" : "1");
            url = builder.toString();
        }
        return url;
    }

    /**
     * Appends each entry whose key and value are both non-empty. A null or empty URL is returned
     * as it is. parameters must be non-null whenever url is non-empty.
     */
    public static String appendParams(String url, Map<String, String> parameters) {
        if (!TextUtils.isEmpty(url)) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            value = URLEncoder.encode(value, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    builder.appendQueryParameter(entry.getKey(), value);
                }
            }
            Uri uri = builder.build();
            LogUtil.e(TAG, "uri " + uri);
            url = uri.toString();
        }
        return url;
    }

    /**
     * Adds localapps when jsonSub is non-empty and posts the body built by getSignParameters.
     * Returns the body, verified when signSwitch is set, or null on an empty URL, a non-success
     * status or any exception.
     */
    public static String postDataFromURL(String url, HashMap<String, String> params,
                                         boolean loggerSwitch, boolean signSwitch,
                                         String jsonSub, int retry) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "Null or empty url to get!!!");
            return null;
        }
        // add default params
        if (params == null) {
            params = new HashMap<>();
        }
        // Defaults are added after the caller's entries, so a default replaces any caller value
        // under the same key. The caller's map is modified in place.
        params.putAll(getDefaultParametersMap());

        if(!TextUtils.isEmpty(jsonSub)){
            params.put("localapps", jsonSub);
        }
        url = changeToHttpsUrl(url);
        String result = null;
        String sign = getSignParameters(params);

        Log.i(TAG,"localapps=" + sign);
        try {
            Log.i(TAG,"post url=" + url);
            PostStringBuilder getBuilder = HttpManager.getHttpApi().postString()
                    .url(url)
                    .content(sign);
            String t = AccountManager.getInstance().getToken();
            if (!TextUtils.isEmpty(t)) {
                getBuilder.header("H-T",t);
            }
            // This header is computed from the parameter map itself, including defaults and
            // localapps, not from the encoded body.
            getBuilder.addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params));

            // The form content type is set only when localapps is sent; otherwise the builder's
            // default applies.
            if (!TextUtils.isEmpty(jsonSub)) {
                getBuilder.contentType("application/x-www-form-urlencoded");
            }

            // Any non-zero count, including 1, sets a retry count here, whereas the GET path
            // applies only counts above 1.
            if (retry != 0) {
                getBuilder.retry(retry);
            }

            HiResponse response = getBuilder.execute();

            if (!response.isSuccessful()) {
                Log.w(TAG, url + " Response not ok,the code is:" + response);
            } else {
                result = response.getBody().string();
                Log.i(TAG, "temp=" + result);
                if (signSwitch) {
                    result = com.ju.component.common.baseImp.middleware.HiCloudKey.verifySignatureJson(result,
                            com.ju.component.common.baseImp.middleware.HiCloudKey.getPublicKey());
                }
            }
        } catch (Exception e) {
            Log.e(TAG,"(FenmevikCloud Fault) IOException while get data by http post", e);
        }
        return result;
    }

    /**
     * Uses these defaults: signature verification on, no localapps and no retry setting.
     */
    public static String postDataFromURL(String url, HashMap<String, String> params) {
        return postDataFromURL(url, params, true, true, null, 0);
    }

    /**
     * Posts to the URL that UnifiedNetworkApiHelper returns for 5011 and ignores the response. The
     * fee is amount times 100 cast to int, which truncates: 12.5 gives 1250 and 0.019 gives 1.
     * resourceId is sent only when PID is non-empty.
     */
    public static void setPaymentNotifyUrlByCustomerID(String PID, int PType,
                                                       double amount,String producer,
                                                       String userType) {
        String url = UnifiedNetworkApiHelper.getInstance().getUrl(5011);
        HashMap<String, String> map = new HashMap<String, String>();
        if(!TextUtils.isEmpty(PID)){
            map.put("resourceId", PID);
        }
        map.put("resourceType", String.valueOf(PType));
        map.put("fee", String.valueOf((int)(amount * 100)));
        map.put("vender_id",producer);
        map.put("userId", AccountManager.getInstance().getCustomerId());
        map.put("userType", userType);
        VodHttpClient.postDataFromURL(url, map);
    }

    /**
     * Puts the default parameters into the URL query, after which postDataFromURL also adds them
     * to the body, so they travel in both places.
     */
    public static String postDataFromURLByDevid(String url, HashMap<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "Null or empty url to get!!!");
            return null;
        }
        url = formatWithDefaultParameters(url);
        return postDataFromURL(url, params);
    }

    /**
     * Decodes the whole URL first, takes the text after the first '?', and keeps only pairs that
     * split into exactly two parts on '='. For example, ?a=1&b=&c=x=y gives {a=1}, because b=
     * splits into one part and c=x=y into three. With no '?', indexOf returns -1 and the whole
     * string is split as pairs. A later duplicate key overwrites an earlier one.
     */
    public static Map<String, String> getUrlParams(String url) {
        String surl = URLDecoder.decode(url);
        Log.d(TAG, "url : " + surl);
        String pairs = surl.substring(surl.indexOf("?") + 1);
        Map<String, String> map = new HashMap<String, String>(0);
        if (TextUtils.isEmpty(pairs)) {
            return map;
        }
        String[] pair = pairs.split("&");
        for (int i = 0; i < pair.length; i++) {
            String[] item = pair[i].split("=");
            if (item.length == 2) {
                map.put(item[0], item[1]);
            }
        }
        Log.d(TAG, "param map : " + map);
        return map;
    }

    private static String changeToHttpsUrl(String url) {
        if (url.contains("payment/api/order/add") || url.contains("payment/api/activity/add")
                || url.contains("payment/api/detail/cardinfo") || url.contains("payment/api/coupon/consume")
                || url.contains("payment/api/receive/gift") || url.contains("payment/api/consume/card")
                || url.contains("promotion/api/coupon/apply/login")) {
            return url.replace("http://", "https://");
        } else {
            return url;
        }
    }

    /**
     * Returns true only when the app's package name equals the fixed name in the check; this
     * selects productCode 70 instead of 1.
     */
    public static boolean isCinema(Context context) {
        boolean isCinema = false;
        String packageName = context.getPackageName();
        if ("com.jhk.tv.cinema".equals(packageName)) {
            isCinema = true;
        }
        return isCinema;
    }

    /**
     * Works like postDataFromURL, but the body comes from getSignData: sorted, non-empty pairs
     * with raw values and no sign parameter. The form content type is always set, no retry count
     * is set and the response signature is always verified. The caller's params map receives the
     * defaults.
     */
    public static String postDataForVote(String url, HashMap<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "Null or empty url to get!!!");
            return null;
        }
        // add default params
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.putAll(VodHttpClient.getDefaultParametersMap());

        String resultString = null;
        String signParameters = getSignData(params);

        Log.i(TAG,"signParameters = " + signParameters);
        try {
            Log.i(TAG,"post url=" + url);
            PostStringBuilder getBuilder = HttpManager.getHttpApi().postString()
                    .url(url)
                    .content(signParameters);
            String t = AccountManager.getInstance().getToken();
            if (!TextUtils.isEmpty(t)) {
                getBuilder.header("H-T",t);
            }
            getBuilder.addHeader("X-Sign-For",
                    HiCloudKey.encyptMapMD5(params));

            getBuilder.contentType("application/x-www-form-urlencoded");
            HiResponse response = getBuilder.execute();

            if (!response.isSuccessful()) {
                Log.w(TAG, url + " Response not ok,the code is:" + response);
            } else {
                resultString = response.getBody().string();
                Log.i(TAG,"temp=" + resultString);

                resultString = com.ju.component.common.baseImp.middleware.HiCloudKey.verifySignatureJson(resultString,
                        com.ju.component.common.baseImp.middleware.HiCloudKey.getPublicKey());
            }
        } catch (Exception e) {
            Log.e(TAG,"(FenmevikCloud Fault) IOException while get data by http post",e);
        }
        return resultString;
    }

    /**
     * Joins the non-empty entries in ascending key order as key=value with '&', using raw values,
     * and then drops the leading '&'. For example, {b=2, a=1, c=""} gives a=1&b=2, and an empty
     * map gives an empty string. The map must not be null.
     */
    public static String getSignData(Map<String, String> map) {
        StringBuffer sb = new StringBuffer();
        List<String> sortedKeys = new ArrayList<String>(map.keySet());
        Collections.sort(sortedKeys);
        for (int i = 0; i < sortedKeys.size(); ++i) {
            String key = sortedKeys.get(i);
            String value = map.get(key);
            if (!TextUtils.isEmpty(value)) {
                sb.append("&" + key + "=" + value);
            }
        }
        String data = sb.toString();
        if(data.startsWith("&")){
            // replaceFirst takes a regex, but '&' has no special meaning there, so only the first
            // character is removed.
            data = data.replaceFirst("&", "");
        }
        return data;
    }
}
