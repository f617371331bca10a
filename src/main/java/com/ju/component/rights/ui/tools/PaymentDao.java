/*
 * Sends payment-service requests and reads the QR-pay host. assembleUrl builds an address under
 * the pay host. setSystemParameters merges common device parameters, a version, the current time
 * in seconds and a source type into the caller's map, then signs it. updateTradeInfo sends that
 * map as a form POST, getCardPayInfo sends it as GET query parameters, and each hands the response
 * text to its parser. Both request methods catch every exception and pass an empty string to the
 * parser when the call throws or the status is not successful, so callers get whatever the parser
 * builds from empty input.
 */
package com.ju.component.rights.ui.tools;

import android.content.Context;
import android.text.TextUtils;

import com.ju.common.basp.MD5;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.entity.CardPayResult;
import com.ju.component.rights.ui.entity.UploadTradeInfoResult;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostFormBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.XmlSignature;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentDao {
    public static final String TAG = "PaymentDaoTAG";

    private PaymentDao() {

    }

    /**
     * Returns "" for a null or empty sub; otherwise it returns the pay host plus sub with a
     * trailing '?'. For example, "pay/upload_pay_info" becomes the pay host followed by
     * "pay/upload_pay_info?".
     */
    public String assembleUrl(String sub) {
        if (TextUtils.isEmpty(sub)) {
            return "";
        }
        return UnifiedNetworkApiHelper.Url.PAY_HOST + sub + "?";
    }

    private static volatile PaymentDao instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock makes sure only one instance is ever created.
     */
    public static PaymentDao getInstance() {
        if (null == instance) {
            synchronized (PaymentDao.class) {
                if (null == instance) {
                    instance = new PaymentDao();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the string to sign by sorting keys in natural String order and joining key=value
     * pairs with '&'. Entries whose value is null or empty are skipped, so {b=2, a=1, c=""} gives
     * "a=1&b=2". The separator depends on the buffer length, so a skipped first key does not leave
     * a leading '&'.
     */
    public static String getSignData(Map<String, String> paramMap) {
        StringBuffer buffer = new StringBuffer();
        List<String> keys = new ArrayList<String>(paramMap.keySet());
        Collections.sort(keys);

        for (int i = 0; i < keys.size(); ++i) {
            String key = keys.get(i);
            String value = (String) paramMap.get(key);
            if (!(TextUtils.isEmpty(value))) {
                String tmp = (buffer.length() == 0) ? "" : "&";
                buffer.append(tmp + key + "=" + value);
            }
        }
        LogUtil.d(TAG, "before sign is " + buffer.toString());

        return buffer.toString();
    }


    /**
     * 设置接口的公用参数
     */
    protected HashMap<String, String>
    setSystemParameters(Context context, HashMap<String, String> params) {

        // Mutates and returns the caller's map. The common params go in first, so the fixed
        // version, timeStamp and sourceType set below overwrite any same-named common entries.
        Map<String, String> commonParams = HttpCommonParam.getCommonParamsV2(context);
        params.putAll(commonParams);
        String v = "7.5";
        params.put("version", v);
        String t = String.valueOf(SystemTimeBean.Helper.currentTimeSeconds());
        params.put("timeStamp", t);
        params.put("sourceType", "1");

        // When the caller supplies md5key, it is removed before signing, so it is neither signed
        // nor sent, and the sign is the MD5 of the sorted string with the key appended. Otherwise
        // the sorted string is RSA-encrypted with the HiCloudKey public key. In both cases sign is
        // added after getSignData runs, so it is never part of its own input.
        String md5key = params.get("md5key");
        if (!TextUtils.isEmpty(md5key)) {
            params.remove("md5key");
            String sign = MD5.md5(PaymentDao.getSignData(params) + md5key);
            params.put("sign", sign);
        } else {
            String sign = HiCloudKey.encyptRSA(PaymentDao.getSignData(params), HiCloudKey.getPublicKey());
            params.put("sign", sign);
        }


        return params;
    }

    public UploadTradeInfoResult updateTradeInfo(Context context, HashMap<String, String> params) {
        String url = assembleUrl("pay/upload_pay_info");

        String result = "";

        try {
            // setSystemParameters runs inside the try, so a failure while building or signing the
            // parameters also ends in the catch and leaves result empty.
            HiResponse response = HttpManager.getHttpApi()
                    .postForm()
                    .url(url)
                    .params(setSystemParameters(context, params))
                    .signature(new XmlSignature())
                    .execute();
            PayLog.i(TAG, "httpGetStringFromNewOkHttp: GetBuilder execute");
            // On a non-successful status, result stays "" and the parser receives an empty string.
            if (response.isSuccessful()) {
                PayLog.i(TAG, "httpGetStringFromNewOkHttp: response Successful");
                result = response.getBody().string();
                LogUtil.d(TAG, "httpGetStringFromNewOkHttp: response String=:" + result);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        UploadTradeInfoResult tradeInfoResult = UploadTradeInfoResultParser.parse(result);
        return tradeInfoResult;
    }

    public String getH5Host(Context context) {
        String host = null;
        // The null checks below guard only the parameter response and its nested launcher object,
        // not the service or its handler.
        ISystemParamService paramService = RightsModuleTools.getInstance().getPlatService(ISystemParamService.class);
        SystemParamsResponse systemParamsInfo = paramService.getParamHandler().get();
        if (null != systemParamsInfo && null != systemParamsInfo.getSystemParams() && null !=
                systemParamsInfo.getSystemParams().getLauncher()) {
            host = systemParamsInfo.getSystemParams().getLauncher().getQrPayDomainName();
            LogUtil.d(TAG, "host == " + host);
            if (null != host && (!host.contains("http")) && !host.contains("https")) {
                String suffix = "/vodMpay/accountCenter/getQROrder?";
                host = "https://" + host + suffix;
            } else if (null != host) {
                String suffix = "/vodMpay/accountCenter/getQROrder?";
                host = host + suffix;
            }
        } else {
            PayLog.i(TAG, "getH5Host systemParamsInfo is null or getLauncher is null");
        }
        return host;
    }

    public CardPayResult getCardPayInfo(Context context, HashMap<String, String> map) {
        String url = assembleUrl("pay/get_card_pay_info");
        String result = "";
        try {
            // Same flow as updateTradeInfo, but the signed parameters go into the query string of
            // a GET.
            HiResponse response = HttpManager.getHttpApi()
                    .get()
                    .url(url)
                    .addQueryParams(setSystemParameters(context, map))
                    .signature(new XmlSignature())
                    .execute();
            PayLog.i(TAG, "httpGetStringFromNewOkHttp: GetBuilder execute");
            if (response.isSuccessful()) {
                PayLog.i(TAG, "httpGetStringFromNewOkHttp: response Successful");
                result = response.getBody().string();
                LogUtil.d(TAG, "httpGetStringFromNewOkHttp: response String=:" + result);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        CardPayResult cardPayResult = CardPayInfoParser.parse(result);

        return cardPayResult;
    }

}
