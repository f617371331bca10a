/*
 * Exposes a bridge object that an H5 page inside a WebView calls for account, device, license and
 * plugin values, for signing and encryption helpers, and for navigation into native pages. Each
 * annotated method runs on the WebView bridge thread and returns plain values or starts a native
 * page through JuUriRequest, UIHelp or an Intent. Instances share mContext for every page start
 * and toast, and mOnCallbackListener for back-key and close requests from the page. The
 * member-page path runs jsFunForLuckDraw with flag 4, then getMemberViewInfo, then an asynchronous
 * request, and finally startVipPage with the returned goto parameters.
 */
package com.ju.component.member.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.global.Global;
import com.ju.component.member.obsolete.R;
import com.ju.device.ability.Configurations;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ProductCode;
import com.ju.middleware.ui.adapt.bean.H5Info;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.bean.EntryExposureInfoBean;
import com.ju.sysbos.entity.scene.EntryExposureInfoParam;
import com.ju.sysbos.entity.scene.EntryExposureInfoResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.helper.LicenceHelper;
import com.ju.video.ext.IMangoExt;
import com.ju.video.ext.ITencentExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.ext.IYoukuExt;
import com.ju.video.plugin.FactoryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptUtils {

    private static final String TAG = "JavaScriptUtils";

    /**
     * Used to start pages and show toasts. startLogin casts it to Activity, so a non-Activity
     * context makes login fail inside that method's catch.
     */
    private Context mContext;

    /**
     * Indexed 0 to 3 as the objectid in click reports. Flag 1 uses index 0, flags 2 and 3 use
     * index 1, flag 5 uses index 2 and flag 4 uses index 3.
     */
    private static final String[] titles = new String[]{
            "获得积分",
            "查看奖品",
            "立即抽奖",
            "开通vip"};

    public static final String JS_OBJECT = "JavaScriptUtils";

    /**
     * Value the page passes to interceptBackPressed to ask for back-key interception. It is
     * forwarded unchanged to the listener.
     */
    public static final String KEYCODE_INTERCEPT = "1";

    public static final String KEYCODE_INTERCEPT_CANCEL = "0";

    /**
     * Null when the one-argument constructor is used. finishNative and interceptBackPressed then
     * do nothing.
     */
    private OnCallbackListener mOnCallbackListener;

    private static final String INIT_LOGIC_NAME = "JuHeaderLogic";

    /**
     * Base provider URI. getUserCenterUuid appends the "uuid" path segment to it before querying.
     */
    public static final Uri USER_CENTER_UUID_AUTHORITY_URI = Uri.parse("content://com.zalmevik.hitv.hicloud.account");

    public JavaScriptUtils(Context context) {
        this.mContext = context;
    }

    public JavaScriptUtils(Context context, OnCallbackListener onCallbackListener) {
        this.mContext = context;
        this.mOnCallbackListener = onCallbackListener;
    }

    /**
     * H5调用抽奖紫窗 js接口
     *
     * @param flag 1-6  1 每日活跃界面 2 我的积分 3 我的积分 4 会员 5 立即抽奖 6 刷新vip状态
     */
    @JavascriptInterface
    public void jsFunForLuckDraw(int flag, String vodOrEdu) {
        LogUtil.i(TAG, "type---" + flag + "--url---" + vodOrEdu);
        // Every handled flag from 1 to 5 sends the same click to two reporters, LogReporter and
        // LogReportManager, with the same page type and object id. Only the navigation step
        // differs between them.
        switch (flag) {
            // 1-6  1 每日活跃界面 2 我的积分 3 我的积分 4 会员 5 立即抽奖 6 刷新vip状态
            case 1:
                // Opens the daily page with fixed type and subtype codes as extras.
                JuUriRequest juUriRequest = new JuUriRequest(mContext, "MemberUI", "/member/dailyActive");
                juUriRequest.putExtra("typeCode", "97006");
                juUriRequest.putExtra("subTypeCode", "97006017");
                juUriRequest.start();
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype("97006_97006016")
                        .objecttype("9900")
                        .objectid(titles[0])
                        .productcode("9")
                        .build());
                LogReportManager.getInstance().reportButton_202000(Product.OTHER, "97006_97006016", null, "9900", titles[0], null);
                break;

            case 2:
                // Flags 2 and 3 take identical steps: they open the points page with
                // pointsPosition 1 and report titles[1].
                JuUriRequest juUriRequest2 = new JuUriRequest(mContext, "MemberUI", "/member/myPoints");
                juUriRequest2.putExtra("pointsPosition", 1);
                juUriRequest2.start();
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype("97006_97006016")
                        .objecttype("9900")
                        .objectid(titles[1])
                        .productcode("9")
                        .build());
                LogReportManager.getInstance().reportButton_202000(Product.OTHER, "97006_97006016", null, "9900", titles[1], null);
                break;

            case 3:
                JuUriRequest juUriRequest3 = new JuUriRequest(mContext, "MemberUI", "/member/myPoints");
                juUriRequest3.putExtra("pointsPosition", 1);
                juUriRequest3.start();
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype("97006_97006016")
                        .objecttype("9900")
                        .objectid(titles[1])
                        .productcode("9")
                        .build());
                LogReportManager.getInstance().reportButton_202000(Product.OTHER, "97006_97006016", null, "9900", titles[1], null);
                break;
            case 4:
                // Starts an asynchronous lookup. The member page opens later from its callback, so
                // this method returns before any navigation happens.
                getMemberViewInfo();
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype("97006_97006016")
                        .objecttype("9900")
                        .objectid(titles[3])
                        .productcode("9")
                        .build());
                LogReportManager.getInstance().reportButton_202000(Product.OTHER, "97006_97006016", null, "9900", titles[3], null);
                break;
            case 5:
                // Only reports the click. No page is opened here.
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype("97006_97006016")
                        .objecttype("9900")
                        .objectid(titles[2])
                        .productcode("9")
                        .build());
                LogReportManager.getInstance().reportButton_202000(Product.OTHER, "97006_97006016", null, "9900", titles[2], null);
                break;
            case 6:
                // A "VOD" value refreshes only VOD rights. "EDU", any other value and null refresh
                // the matching rights (VOD for the fallback) and also post the
                // refresh_data_from_other_tab string event on the default EventBus.
                if ("VOD".equals(vodOrEdu)) {
                    PlatformContext.getInstance().getsRightsApi().getCommonRights().refreshUserRights("VOD", 3);
                } else if ("EDU".equals(vodOrEdu)) {
                    PlatformContext.getInstance().getsRightsApi().getCommonRights().refreshUserRights("EDU", 3);
                    LogUtil.d(TAG, "****** refreshVipInfo param print————>send refresh event");
                    EventBus.getDefault().post("refresh_data_from_other_tab");
                } else {
                    PlatformContext.getInstance().getsRightsApi().getCommonRights().refreshUserRights("VOD", 3);
                    LogUtil.d(TAG, "****** refreshVipInfo param print————>send refresh event");
                    EventBus.getDefault().post("refresh_data_from_other_tab");
                }
                break;
            default:
                // For any flag outside 1 to 6, the second argument is treated as a launch target
                // rather than a type and is handed to UIHelp.commonSartAppUtil.
                if (null != mContext) {
                    UIHelp.commonSartAppUtil(mContext, vodOrEdu);
                }

                break;
        }

    }

    /**
     * Created lazily on the first getMemberViewInfo call and reused by later calls.
     */
    private EntryExposureInfoBean mEntryBean;

    /**
     * Not annotated with JavascriptInterface, so the page can reach it only through flag 4 of
     * jsFunForLuckDraw. It builds a request parameter from Configurations.isV1A(), sends it and
     * routes the reply to startVipPage.
     */
    public void getMemberViewInfo() {

        // 获取H5后台的url
        EntryExposureInfoParam entryExposureInfoParam = new EntryExposureInfoParam(Configurations.isV1A());
        // onCreate runs only when the bean is first created. A JuSysException there is printed,
        // and the request is still sent on the new bean.
        if (mEntryBean == null) {
            mEntryBean = new EntryExposureInfoBean();
            try {
                mEntryBean.onCreate(mContext);
            } catch (JuSysException e) {
                e.printStackTrace();
            }
        }
        mEntryBean.request(entryExposureInfoParam, new AbsRequestBean.ICallback<EntryExposureInfoResp>() {
            @Override
            public void onSuccess(EntryExposureInfoResp resp) {
                if (null != resp) {
                    // The goto params string is parsed by startVipPage as JSON with goto_type,
                    // h5_type and url. Any exception while starting the page is printed and
                    // otherwise swallowed.
                    String url = resp.entryExposureGotoParams;
                    try {
                        startVipPage(mContext, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null response and a failed request both end in the same 2000 ms no-content
                    // toast. The toast is skipped when no context was given.
                    if (null != mContext) {
                        JuToast.showToast(mContext, R.string.nocontent, 2000);
                    }
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
                if (null != mContext) {
                    JuToast.showToast(mContext, R.string.nocontent, 2000);
                }
            }
        });

    }

    /**
     * Implemented by the host of the page. The bridge only forwards calls from the page and takes
     * no further action itself.
     */
    public interface OnCallbackListener {
        void interceptBackPressed(String keyCode);

        void finishH5Page();
    }

    @JavascriptInterface
    public String getToken() {
        LogUtil.i(TAG, "getToken");
        return Global.getToken();
    }

    @JavascriptInterface
    public String getWifiId() {
        LogUtil.i(TAG, "getWifiId" + DeviceConfigUtils.getRouterMacAddress(mContext));
        return DeviceConfigUtils.getRouterMacAddress(mContext);
    }

    /**
     * Always returns 0.
     */
    @JavascriptInterface
    public int getOrderType() {
        return 0;
    }

    @JavascriptInterface
    public boolean getLoginStatus() {
        // isHiLogined yields a Boolean, so it is checked for null before unboxing. A null value
        // counts as logged out.
        if (null != PlatformContext.getInstance().getAccountInfoApi().isHiLogined() && PlatformContext.getInstance().getAccountInfoApi().isHiLogined()) {
            LogUtil.i(TAG, "LOGIN_STATUS_LOGINED");
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public String getCustomId() {
        LogUtil.i(TAG, "getCustomId" + Global.getCustomId());
        return Global.getCustomId();
    }

    @JavascriptInterface
    public String getqua() {
        // Returns an empty string when no value is available. getTencentQua never returns null
        // from its own code.
        String qua = getTencentQua();
        LogUtil.i(TAG, "getqua" + qua);
        return qua;
    }

    @JavascriptInterface
    public String getOttTVControlParty() {
        // Returns whatever LicenceHelper reports for this context, with no fallback.
        String login = LicenceHelper.getLicense(mContext);
        LogUtil.i(TAG, "getOttTVControlParty: value=", login);
        return login;
    }

    /**
     * Returns the empty string unless the license string matches and the extension factory returns
     * an object. Exceptions are printed, and other Throwables are silently ignored, so any failure
     * also yields the empty string.
     */
    private String getTencentQua() {
        String qua = "";
        try {
            if ("tencent".equals(LicenseHelper.LICENSE)) {
                ITencentExt tencentExt = (ITencentExt) FactoryManager.createExt("TENCENT");
                if (null != tencentExt) {
                    qua = tencentExt.getTencentQua("VIDEO");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            // ignore
        }
        return qua;
    }

    @JavascriptInterface
    public String getYouKuUUID() {
        IYoukuExt youkuExt = (IYoukuExt) FactoryManager.createExt("YOUKU");
        if (null != youkuExt) {
            return youkuExt.getUUID();
        }
        // Empty string when the factory returns no extension.
        return "";
    }

    @JavascriptInterface
    public String getTvVersionMango() {
        String tvVersion;
        IMangoExt mangoExt = (IMangoExt) FactoryManager.createExt("MANGO");
        if (null != mangoExt) {
            tvVersion = mangoExt.getMgTvVersion();
        } else {
            // "N" is returned when the extension is unavailable.
            tvVersion = "N";
        }
        return tvVersion;
    }

    @JavascriptInterface
    public String getYouKuPid() {
        return "YOUKU_PID_PLACEHOLDER";
    }

    @JavascriptInterface
    public String getTencentGuid() {
        String guid = "";
        try {
            if ("tencent".equals(LicenseHelper.LICENSE)) {
                ITencentExt tencentExt = (ITencentExt) FactoryManager.createExt("TENCENT");
                if (null != tencentExt) {
                    guid = tencentExt.getTencentGuid();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            // ignore
        }

        return guid;
    }

    @JavascriptInterface
    public String getOriginalqua() {
        String qua = "";
        try {
            if ("tencent".equals(LicenseHelper.LICENSE)) {
                ITencentExt tencentExt = (ITencentExt) FactoryManager.createExt("TENCENT");
                if (null != tencentExt) {
                    qua = tencentExt.getTencentVideoQua();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            // ignore
        }
        LogUtil.i(TAG, "getOriginalqua" + qua);
        return qua;
    }

    /**
     * Takes the same steps as getTencentGuid and returns the same value.
     */
    @JavascriptInterface
    public String getOriginalTencentGuid() {
        String guid = "";
        try {
            if ("tencent".equals(LicenseHelper.LICENSE)) {
                ITencentExt tencentExt = (ITencentExt) FactoryManager.createExt("TENCENT");
                if (null != tencentExt) {
                    guid = tencentExt.getTencentGuid();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            // ignore
        }
        return guid;
    }

    @JavascriptInterface
    public String getTvid() {
        String wasuTvId = "";
        try {
            // Runs when the license equals either of two strings. Both cases use the extension
            // created under the "HUASHU" key.
            if ("wasu".equals(LicenseHelper.LICENSE) || "youku".equals(LicenseHelper.LICENSE)) {
                IWasuExt wasuExt = (IWasuExt) FactoryManager.createExt("HUASHU");
                if (null != wasuExt) {
                    wasuTvId = wasuExt.getTvId();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            // ignore
        }
        return wasuTvId;
    }

    @JavascriptInterface
    public AccountCustomerInfo getCustomerInfo() {
        // Synchronous read from the account API. The result goes back across the bridge as-is.
        return PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class);
    }

    @JavascriptInterface
    public String getSubscribeId() {

        LogUtil.i(TAG, "getSubscribeId" + Global.getSubscribeId());
        return Global.getSubscribeId();
    }

    @JavascriptInterface
    public String getProductCode() {
        LogUtil.i(TAG, "getProductCode");
        return ProductCode.ACCOUNT.getType();
    }

    @JavascriptInterface
    public String getNickName() {
        LogUtil.i(TAG, "getNickName");
        return PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getNickName();
    }

    @JavascriptInterface
    public String getHeaderUrl() {
        LogUtil.i(TAG, "getNickName");
        return PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getHeaderUrl();
    }

    @JavascriptInterface
    public String getUserPhone() {
        LogUtil.i(TAG, "getUserPhone");
        return PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getMobilePhone();
    }

    @JavascriptInterface
    public String getYokuToken() {
        LogUtil.i(TAG, "getYokuToken");
        IYoukuExt youkuExt = (IYoukuExt) FactoryManager.createExt("YOUKU");
        if (null != youkuExt) {
            return youkuExt.getYoukuToken();
        }
        return "";
    }

    @JavascriptInterface
    public String getTencentUserId() {
        // Always returns an empty string.
        LogUtil.i(TAG, "getYokuToken");
        return "";
    }

    @JavascriptInterface
    public String getDeviceId() {
        LogUtil.i(TAG, "getDeviceId");
        String deviceId = UnifiedTvConfigTool.getDeviceId(mContext);
        LogUtil.i(TAG, "getDeviceId==" + deviceId);
        return deviceId;
    }

    @JavascriptInterface
    public String getLicenseId() {
        LogUtil.i(TAG, "getLicenseId");
        return LicenseHelper.LICENSE_CODE;
    }

    @JavascriptInterface
    public String getApiVersion() {
        LogUtil.i(TAG, "getApiVersion");
        // Fixed string that is separate from getAppVersion, which reads apiVersion from the member
        // environment.
        return "7.6";
    }

    @JavascriptInterface
    public String getAppVersion() {
        LogUtil.i(TAG, "getAppVersion");
        return PlatformContext.getInstance().getMemberEnv().apiVersion;
    }

    @JavascriptInterface
    public void logForJs(String log) {
        LogUtil.i(TAG, log);
    }

    //H5 rsa加密接口
    @JavascriptInterface
    public String paramEncyptRSA(String javascriptParams) {
        LogUtil.i(TAG, "paramSign" + javascriptParams);
        // Encrypts the raw string with the HiCloudKey public key, without parsing or sorting it
        // first.
        String sign = HiCloudKey.encyptRSA(javascriptParams, HiCloudKey.getPublicKey());
        LogUtil.i(TAG, "sign" + sign);
        return sign;
    }

    //H5 排序后 rsa 加签接口，返回 sign
    @JavascriptInterface
    public String paramEncyptMd5NotEncode(String javascriptParams) {
        LogUtil.i(TAG, "paramSign" + javascriptParams);

        // Parses the page's JSON into a flat string map, signs it through
        // getSignParametersNotEncode, and then re-parses the resulting JSON to pull out the sign.
        // Example: input {"b":"2","a":"1"} signs "a=1&b=2" and returns only the sign value.
        Map<String, String> bodyMap = getMap(javascriptParams);
        Map<String, String> resultMap = getSignParametersNotEncode(bodyMap);
        String bodyStr = resultMap.get("Json");
        Map<String, String> resultMap2 = getMap(bodyStr);
        // When signing failed, the JSON holds no sign key. In that case the whole JSON string of
        // the kept parameters is returned instead of a sign.
        if (null != resultMap2 && resultMap2.containsKey("sign")) {
            bodyStr = resultMap2.get("sign");
        }
        LogUtil.i(TAG, "sign" + bodyStr);
        return bodyStr;
    }

    //排序加签
    public Map<String, String> getSignParametersNotEncode(Map<String, String> paramsOld) {

        // Always returns a map with the single key "Json". For a null input its value is "{}".
        Map<String, String> resultMap = new HashMap<>();
        JSONObject newJson = new JSONObject();

        if (paramsOld != null) {

            List<String> hisKeys = new ArrayList<String>(paramsOld.keySet());
            // Keys are sorted in natural String order so the signed text does not depend on
            // HashMap iteration order.
            Collections.sort(hisKeys);
            StringBuilder encyptSb = new StringBuilder();

            for (int i = 0; i < hisKeys.size(); i++) {
                String key = hisKeys.get(i);
                String outputStr = paramsOld.get(key);
                // Empty and null values are left out of both the JSON and the signed text.
                // Example: {"a":"1","b":"","c":"3"} yields the text "a=1&c=3" and JSON without b.
                if (!TextUtils.isEmpty(outputStr)) {//非空
                    try {
                        newJson.put(key, outputStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The ampersand is added only after the first kept pair, so the text never
                    // starts with a separator.
                    encyptSb.append((encyptSb.length() <= 0 ? "" : "&") + key + "=" + outputStr);
                }
                Log.i("PayUtil", "key=" + key + "--value=" + outputStr);
            }
            Log.i("PayUtil", "encyptSb.toString()=" + encyptSb.toString());

            String noencodeSign = null;

            try {
                // RSA-encrypts the joined text with the public key. If this throws, sign is never
                // put into the JSON.
                noencodeSign = HiCloudKey.encyptRSA(encyptSb.toString(), HiCloudKey.getPublicKey());
                newJson.put("sign", noencodeSign);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            Log.i("PayUtil", "post sign=" + noencodeSign);
        }


        // The result holds the kept parameters plus a sign entry, serialized as one JSON string.
        resultMap.put("Json", newJson.toString());
        return resultMap;
    }

    //  H5 md5 加密接口
    @JavascriptInterface
    public String paramEncyptMd5Encode(String javascriptParams) {
        LogUtil.i(TAG, "paramSign" + javascriptParams);
        // The page's JSON is first turned into a string map, and HiCloudKey.encyptMapMD5 computes
        // the result from that map. Invalid JSON gives an empty map rather than an error.
        String sign = HiCloudKey.encyptMapMD5(getMap(javascriptParams));
        return sign;
    }

    //  H5 String md5 加密接口
    @JavascriptInterface
    public String paramEncyptMd5Json(String javascripParam) {
        LogUtil.i(TAG, "paramEncyptMd5Json" + javascripParam);
        // Hashes the string exactly as passed, without parsing it as JSON.
        String sign = HiCloudKey.encyptStringMD5(javascripParam);
        return sign;
    }

    //H5 获取 sid
    @JavascriptInterface
    public String getSid() {
        // A new random UUID is generated on every call and never stored, so two calls return
        // different values.
        String deviceId = UUID.randomUUID().toString();
        LogUtil.i(TAG, "sign" + deviceId);
        return deviceId;
    }

    @JavascriptInterface
    public String getUuid() {

        String uuid = getUserCenterUuid();
        LogUtil.i(TAG, "sign" + uuid);

        return uuid;
    }

    public static String getUserCenterUuid() {
        String uuid = "";
        Cursor cursor = null;
        try {
            // Queries the provider at the base URI plus "/uuid" and reads the "uuid" column of the
            // first row.
            Uri uri = Uri.withAppendedPath(USER_CENTER_UUID_AUTHORITY_URI, "uuid");
            ContentResolver cr = PlatformContext.getInstance().getComponentContext().getApplication().getContentResolver();
            cursor = cr.query(uri, null, null, null, null);
            // A null cursor or an empty cursor leaves uuid as the empty string set above.
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("uuid");
                if (index > -1) {
                    //读取成功
                    uuid = cursor.getString(index);
                    // Empty string, missing column and any exception all give "". The finally
                    // block still closes the cursor on these early returns.
                    if (TextUtils.isEmpty(uuid)) {
                        return "";
                    }
                } else {
                    //读取失败
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "get user center uuid excepiton : " + e.getMessage());
            return "";
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return uuid;
    }

    @JavascriptInterface
    public void startLogin() {
        LogUtil.i(TAG, "mContext" + mContext);
        try {
            // The cast needs an Activity so that request code 2 sends the login result back to
            // that Activity. Any failure, including a failed cast, is only logged.
            JuUriRequest request = new JuUriRequest((Activity) mContext, "AccountUI", "/lrentrance");
            Bundle extra = new Bundle();
            request.putExtra("isShowHistory", true);
            request.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
            // This flag is carried in a separate Bundle that putExtras merges alongside the two
            // extras set directly on the request.
            extra.putBoolean("isDependThirdAccount", true);
            request.putExtras(extra);
            request.activityRequestCode(2).start();

        } catch (Exception e) {
            LogUtil.e(TAG, "Exception e=", e);
        }
    }

    /**
     * javascriptString转换成Map
     *
     * @param javascriptString
     * @return
     */
    private Map<String, String> getMap(String javascriptString) {

        // Reads only the top-level keys of the JSON. Nested objects and arrays become their JSON
        // text through toString, and invalid JSON returns the empty map after printing the error.
        Map<String, String> map = new HashMap<String, String>();

        try {
            JSONObject json = new JSONObject(javascriptString);
            Iterator<?> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                // JSON null values become the literal string "null" here, so they are not treated
                // as empty by the signing code.
                String value = json.get(key).toString();
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 跳转会员中心逻辑
     *
     * @param mContext
     * @param result
     */
    public static void startVipPage(Context mContext, String result) {
        LogUtil.i(TAG, "startVipPage==" + result);
        // Empty input shows a 3500 ms toast and returns before any parsing.
        if (TextUtils.isEmpty(result)) {
            JuToast.showToast(mContext, R.string.member_uibase_can_not_goto_third, 3500);
            return;
        }
        // Parse errors and activity start failures are caught below and printed, so callers never
        // see an exception from this method.
        try {
            JSONObject resultObject = new JSONObject(result);
            // goto_type defaults to -1 when it is absent. Values other than 0 and 1 open nothing
            // and show no toast.
            int gotoType = resultObject.optInt("goto_type", -1);
            String mH5Type = resultObject.optString("h5_type", null);
            String mUrl = resultObject.optString("url", null);
            // Type 0 needs only url and hands it to UIHelp.commonSartAppUtil. An empty url shows
            // the no-content toast instead.
            if (gotoType == 0) {
                if (!TextUtils.isEmpty(mUrl)) {
                    UIHelp.commonSartAppUtil(mContext, mUrl);
                } else {
                    JuToast.showToast(mContext, R.string.nocontent, 2000);
                }
            }
            // Type 1 needs both h5_type and url. Example: {"goto_type":1,"h5_type":"x","url":"u"}
            // builds an H5Info with an empty param map and starts the web page through an Intent
            // action.
            if (1 == gotoType) {
                if (!TextUtils.isEmpty(mH5Type) && !TextUtils.isEmpty(mUrl)) {
                    HashMap<String, String> paramMap = new HashMap<>();
                    H5Info h5Info = new H5Info();
                    h5Info.setUrl(mUrl);
                    h5Info.setH5Type(mH5Type);
                    h5Info.setParamMap(paramMap);
                    Intent videoIntent = new Intent();
                    // An implicit Intent with only an action set. It resolves to whichever
                    // activity declares this action.
                    videoIntent.setAction("com.ju.vod.ui.WebViewActivity");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("h5_info", h5Info);
                    videoIntent.putExtras(bundle);
                    mContext.startActivity(videoIntent);
                } else {
                    LogUtil.e(TAG, "goto h5 error h5Type = " + mH5Type + ", h5url = " + mUrl);
                    JuToast.showToast(mContext, R.string.nocontent, 2000);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void finishNative() {
        LogUtil.e(TAG, "finishNative");
        // Asks the host to close the page. With no listener the call has no effect.
        if (null != mOnCallbackListener) {
            mOnCallbackListener.finishH5Page();
        }
    }

    @JavascriptInterface
    public void interceptBackPressed(String isIntercept) {
        LogUtil.i(TAG, "keyCode==", isIntercept, "--call-", mOnCallbackListener);
        // The page's flag is passed through unchanged. KEYCODE_INTERCEPT and
        // KEYCODE_INTERCEPT_CANCEL are the two values defined for it.
        if (null != mOnCallbackListener) {
            mOnCallbackListener.interceptBackPressed(isIntercept);
        }
    }
}
