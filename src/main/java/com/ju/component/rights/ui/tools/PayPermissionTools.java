/*
 * Builds signed requests to a payment service and reads their replies. restPayStatus posts a form
 * to query an order's pay status and returns a parsed bean, while checkPayPermission sends a GET
 * and hands the XML body to PayPermissionCheckParser. Both route the caller's map through
 * setSystemParameters, which adds system fields and a sign computed over getSignData's sorted
 * string. One lazily created instance is shared, and it holds no per-call state.
 */
package com.ju.component.rights.ui.tools;

import android.content.Context;
import android.text.TextUtils;

import com.ju.common.basp.MD5;
import com.ju.component.rights.ui.entity.PayStatusBean;
import com.ju.component.rights.ui.entity.PayStatusResponse;
import com.ju.component.rights.ui.entity.PermissionCheckResult;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datacommunication.network.http.core.signature.XmlSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 支付权限校验工具类
 */

public class PayPermissionTools {

    public static final String TAG = "PayPermissionTools";

    /**
     * 域名前缀
     */
    private static final String PAY_URL = "https://api-pay.example/";

    // 权限校验接口
    private final static String PAY_PERMISSION_CHECK = "pay/pay_permission_check";

    /**
     * 订单状态接口
     */
    private final static String PAY_STATUS_CHECK = "payorder/query/setPayStatus";


    /**
     * Volatile so a thread that sees a non-null instance also sees it fully constructed under
     * double-checked locking.
     */
    private static volatile PayPermissionTools instance;

    private PayPermissionTools() {}

    public static PayPermissionTools getInstance() {

        if (instance == null) {

            synchronized (PayPermissionTools.class) {

                // Checked again under the lock so two threads that both saw null still create only
                // one instance.
                if (instance == null) {

                    instance = new PayPermissionTools();
                }
            }
        }

        return instance;
    }

    /**
     * 拼接域名
     *
     * @param url 后半段URL
     */
    public String assembleUrl(String url) {
        // A null or empty path yields "" rather than the bare base URL; otherwise the "?" is
        // appended for query parameters.
        return TextUtils.isEmpty(url) ? "" : PAY_URL + url + "?";
    }

    /**
     * Sorts keys in natural String order, skips null or empty values and joins the rest as
     * key=value with "&", e.g. {b=2, a=1, c=""} gives "a=1&b=2".
     */
    public static String getSignData(Map<String, String> map) {
        StringBuffer result = new StringBuffer();

        // 排序
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);

        // 拼接
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = map.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            // The separator depends on what has already been written, so a skipped first entry
            // never leaves a leading "&".
            String part = (result.length() == 0 ? "" : "&") + key + "=" + value;
            result.append(part);
        }
        LogUtil.d(TAG, "before sign is " + result.toString());
        return result.toString();
    }

    /**
     * 订单状态接口
     */
    public PayStatusBean restPayStatus(Context context, HashMap<String, String> params) {
        String url = assembleUrl(PAY_STATUS_CHECK);

        // Stays null on an HTTP failure, an unparseable body or any caught exception, so callers
        // must check for null.
        PayStatusBean payPermissionResponse = null;
        try {
            // Evaluated before the builder calls setSystemParameters, so this header covers only
            // the caller's own entries.
            String xSignFor = HiCloudKey.encyptMapMD5(params);

            HiResponse response = HttpManager.getHttpApi()
                    .postForm()
                    .contentType("application/x-www-form-urlencoded")
                    .params(setSystemParameters(context, params))
                    .header("X-Sign-For", xSignFor)
                    .url(url)
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {

                LogUtil.i(TAG, "restPayStatus: response Successful");
                String resultString = response.getBody().string();
                LogUtil.d(TAG, "restPayStatus: response String=:", resultString);
                PayStatusResponse payStatusResponse = JsonUtil.parse(resultString, PayStatusResponse.class);
                if (payStatusResponse != null) {
                    payPermissionResponse = payStatusResponse.response;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payPermissionResponse;
    }

    /**
     * Mutates and returns the caller's map. Common params go in first, so version, timeStamp and
     * sourceType overwrite any same keys.
     */
    protected HashMap<String, String> setSystemParameters(Context context, HashMap<String, String> params) {

        params.putAll(HttpCommonParam.getCommonParamsV2(context)); // 系统常规参数
        params.put("version", "7.5");
        params.put("timeStamp", String.valueOf(SystemTimeBean.Helper.currentTimeSeconds()));
        params.put("sourceType", "1");

        String mdKey = params.get("md5key");

        // 签名
        if (!TextUtils.isEmpty(mdKey)) {
            // md5key is removed before signing, so it is neither sent nor part of the sorted
            // string, only appended to it for the hash.
            params.remove("md5key");
            String sign = MD5.md5(getSignData(params) + mdKey);
            params.put("sign", sign);
        } else {
            // Without md5key, the sorted string is RSA-encrypted with the public key instead.
            String sign = HiCloudKey.encyptRSA(getSignData(params), HiCloudKey.getPublicKey());
            params.put("sign", sign);
        }
        return params;
    }

    public PermissionCheckResult checkPayPermission(Context context, HashMap<String, String> params) {
        // A null map is replaced so setSystemParameters has something to add to.
        if (params == null) {
            params = new HashMap<>();
        }
        String url = assembleUrl(PAY_PERMISSION_CHECK);

        // Kept empty on failure or exception, and the parser is still called with it.
        String responseXml = "";
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(url)
                    .addQueryParams(setSystemParameters(context, params))
                    .signature(new XmlSignature())
                    .execute();
            LogUtil.i(TAG, "checkPayPermission: GetBuilder execute");

            if (response.isSuccessful()) {
                LogUtil.i(TAG, "checkPayPermission: response Successful");
                responseXml = response.getBody().string();
                LogUtil.i(TAG, "checkPayPermission: response String=:" + responseXml);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "checkPayPermission xml===" + responseXml);

        return PayPermissionCheckParser.parse(responseXml);
    }


}
