/*
 * Gives H5 pages native values and actions through @JavascriptInterface methods: account and
 * device data, license-dependent IDs from video extensions, parameter signing, login, navigation
 * and click reporting. Most getters read a singleton such as AccountManager, or an extension from
 * FactoryManager, log it and return it. Page-lifecycle requests (closing the page, back-key
 * interception, hiding loading, sid, pay entry params) go to an optional OnCallbackListener, and
 * each forwarding method checks it for null first. Navigation goes through
 * UIHelp.commonSartAppUtil or startVipPage. The VIP path first fetches entry config through a
 * lazily created EntryExposureInfoBean.
 */
package com.ju.component.common.vip.javascript;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.middleware.vod.VodHttpClient;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.DeviceConfigUtils;
import com.ju.component.common.imp.R;
import com.ju.component.common.middlewareLogic.logic.configure.SysParamsManager;
import com.ju.component.common.vip.util.UIHelp;
import com.ju.device.ability.Configurations;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.jump.in.JumpBuilder;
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
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IMangoExt;
import com.ju.video.ext.ITencentExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.ext.IYoukuExt;
import com.ju.video.plugin.FactoryManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 统一向H5js提供的方法
 */
public class JavaScriptUtils {
    private static final String TAG = "Common_JavaScriptUtils";

    public static final String JS_OBJECT = "JavaScriptUtils";

    /**
     * Used for navigation, toasts, device lookups and the entry bean. Case 7 and the default
     * branch of jsFunForLuckDraw skip navigation when it is null.
     */
    private Context mContext;

    /**
     * 拦截
     */
    public static final String KEYCODE_INTERCEPT = "1";

    /**
     * 取消拦截
     */
    public static final String KEYCODE_INTERCEPT_CANCEL = "0";

    /**
     * 回调函数
     */
    private OnCallbackListener mOnCallbackListener;

    public interface OnCallbackListener {
        /**
         * js调用native的接口：终止native,由native拦截后关闭h5页面
         */
        void finishH5Page();

        /**
         * 当前返回按键是否拦截
         */
        void interceptBackPressed(String action);
        /**
         * 操作结束关闭对话框
         */
        void dismissLoading();

        /**
         * 获取获取支付入口参数
         */
        String getPayEntryParams();

        /**
         * 当前页面的Sid
         */
        void setSid(String sid);
    }

    /**
     * Page type sent with every lucky-draw click report, both in reportLogV2 and in each
     * reportButton_202000 call, so the two report channels stay consistent.
     */
    public static final String LuckDrawActivity_CUR_PAGE_TYPE = "97006_97006016";
    /**
     * Object ids for click reports, picked by index in jsFunForLuckDraw: 0 for action 1, 1 for
     * actions 2 and 3, 3 for action 4 and 2 for action 5. Reordering this array changes which
     * title each action reports.
     */
    private static final String[] titles = {"获得积分","查看奖品","立即抽奖","开通vip"};

    /**
     * Without a listener the forwarding methods do nothing, and onJsGetPayEntryParams returns
     * null.
     */
    public JavaScriptUtils(Context context) {
        mContext = context;
    }

    public JavaScriptUtils(Context context, OnCallbackListener onCallbackListener) {
        mContext = context;
        mOnCallbackListener = onCallbackListener;
    }

    /**
     * Returns true unconditionally, whatever the account or license state.
     */
    @JavascriptInterface
    public boolean isSupportJumpToPay() {
        LogUtil.i(TAG, "isSupportJumpToPay true");
        return true;
    }
    @JavascriptInterface
    public void onJsSetSid(String sid) {
        LogUtil.i(TAG, "onJsSetSid sid=",sid);
        if (null != mOnCallbackListener) {
            mOnCallbackListener.setSid(sid);
        }
    }
    /**
     * Returns whatever the listener supplies, or null when no listener is set.
     */
    @JavascriptInterface
    public String onJsGetPayEntryParams() {
        String payEntryParams = null != mOnCallbackListener ? mOnCallbackListener.getPayEntryParams() : null;
        LogUtil.i(TAG, "onJsGetPayEntryParams payEntryParams=",payEntryParams);
        return payEntryParams;
    }

    /**
     * Dispatches page actions by number: 1, 2/3 and 4 navigate and report; 5 only reports; 6
     * refreshes rights; 7 launches from JSON and may close the page; any other value passes params
     * straight to UIHelp. Each reporting branch sends the same title twice, once through
     * reportLogV2 and once through LogReportManager.
     */
    @JavascriptInterface
    public void jsFunForLuckDraw(int action,String params) {
        LogUtil.i(TAG, "jsFunForLuckDraw type=", action,", actionUrl=",params);
        switch (action) {
            case 1:
                //获取积分
                new JumpBuilder(mContext, "com.ju.my.ui.DailyAndActiveTaskActivity").toJump();
                reportLogV2(titles[0]);
                LogReportManager.getInstance(mContext).reportButton_202000(Product.MY,LuckDrawActivity_CUR_PAGE_TYPE,null, "9900",titles[0],null);
                break;
            case 2:
            case 3:
                // 查看奖品
                new JumpBuilder(mContext,"com.ju.component.member.point.activity.PointTIViewPagerActivity").toJump();
                reportLogV2(titles[1]);
                LogReportManager.getInstance(mContext).reportButton_202000(Product.MY,LuckDrawActivity_CUR_PAGE_TYPE,null, "9900",titles[1],null);
                break;

            case 4:
                //开通vip
                getMemberViewInfo();
                reportLogV2(titles[3]);
                LogReportManager.getInstance(mContext).reportButton_202000(Product.MY,LuckDrawActivity_CUR_PAGE_TYPE,null, "9900",titles[3],null);
                break;
            case 5:
                //立即抽奖
                reportLogV2(titles[2]);
                LogReportManager.getInstance(mContext).reportButton_202000(Product.MY,LuckDrawActivity_CUR_PAGE_TYPE,null, "9900",titles[2],null);
                break;
            case 6:
                // params selects which rights to refresh with argument 3. "VOD" refreshes without
                // posting anything, while "EDU" and every other value (null included) also post
                // refresh_data_from_other_tab on EventBus. Example: params null falls to the else
                // branch, which refreshes VOD rights and posts the event.
                if ("VOD".equals(params)) {
                    RightsManager.getInstance().refreshUserRights("VOD", 3);
                } else if ("EDU".equals(params)) {
                    RightsManager.getInstance().refreshUserRights("EDU", 3);
                    LogUtil.d(TAG, "****** refreshVipInfo param print————>send refresh event");
                    EventBus.getDefault().post("refresh_data_from_other_tab");
                } else {
                    RightsManager.getInstance().refreshUserRights("VOD", 3);
                    LogUtil.d(TAG, "****** refreshVipInfo param print————>send refresh event");
                    EventBus.getDefault().post("refresh_data_from_other_tab");
                }
                break;
            case 7:
                boolean isJsonValid=!TextUtils.isEmpty(params);
                boolean canBackH5=optCanBackH5FromJson(params);
                LogUtil.i(TAG, "jsFunForLuckDraw type=", action,", isJsonValid=",isJsonValid,", canBackH5=",canBackH5,", actionUrl=",params);
                // Example: empty params means nothing is launched and the page stays. A startupUrl
                // entry {"key":"canBackH5","value":1} launches and keeps the page. Without that
                // entry, the page is closed right after launching.
                if(null!=mContext&&isJsonValid){
                    UIHelp.commonSartAppUtil(mContext,params);
                    if(!canBackH5&&null!=mOnCallbackListener){
                        mOnCallbackListener.finishH5Page();
                    }
                }
                break;
            default:
                // 打入二级页面，跳转至不同的应用
                if(null!=mContext){
                    UIHelp.commonSartAppUtil(mContext,params);
                }
                break;
        }
    }
    /***
     * 解析json，获取startupUrl的参数key为canBackH5的value
     */
    public static boolean optCanBackH5FromJson(String json){
        // Walks the startupUrl array and returns true only when the first entry keyed canBackH5
        // has integer value 1. A missing array, a non-numeric value or malformed JSON throws
        // inside the try, is logged, and gives false. Example: [{"key":"canBackH5","value":0}]
        // gives false.
        boolean canBackH5=false;
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray array=obj.getJSONArray("startupUrl");
                for (int i=0;i<array.length();i++){
                    JSONObject item=array.getJSONObject(i);
                    String key=item.optString("key");
                    boolean isFind=false;
                    if("canBackH5".equals(key)){
                        isFind=true;
                        if(item.getInt("value")==1){
                            canBackH5=true;
                        }
                    }
                    // Stops at the first canBackH5 entry, so later duplicates never override it.
                    if(isFind){
                        break;
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "optCanBackH5FromJson e=",e.getMessage());
            }
        }
        return canBackH5;
    }

    private void reportLogV2(String objectId){
        // Fills every field this report does not use with "-1" (or -1 for indexes). It sets the
        // lucky-draw page type, object type 9900 and getProductCode(), so changing getProductCode
        // also changes these reports.
        SecondPageClickLogInfo info=new SecondPageClickLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .curpageid("-1")
                .curpagetype(LuckDrawActivity_CUR_PAGE_TYPE)
                .extra("-1")
                .objectid(objectId)
                .objecttype("9900")
                .original("-1")
                .posindex(-1)
                .productcode(getProductCode())
                .rowindex(-1)
                .userpkg("-1")
                .build();
        LogReporter.getInstance().report(info);
    }

    /**
     * 获取会员页配置信息
     */
    private EntryExposureInfoBean mEntryBean;
    /**
     * Creates and initializes the entry bean on first use only, then reuses it for later calls. A
     * JuSysException from onCreate is printed, and the request still goes ahead on that bean. A
     * null response or a failure shows the no-content toast; otherwise the response's goto params
     * are passed to startVipPage.
     */
    public void getMemberViewInfo() {
        EntryExposureInfoParam param = new EntryExposureInfoParam(Configurations.isV1A());
        if (mEntryBean == null) {
            mEntryBean=new com.ju.sysbos.bean.EntryExposureInfoBean();
            try {
                mEntryBean.onCreate(mContext);
            } catch (JuSysException e) {
                e.printStackTrace();
            }
        }
        mEntryBean.request(param, new AbsRequestBean.ICallback<EntryExposureInfoResp>() {
            @Override
            public void onSuccess(EntryExposureInfoResp entryExposureInfoResp) {
                if (entryExposureInfoResp == null) {
                    ToastHelper.makeText(mContext, R.string.nocontent, 2000).show();
                    return;
                }
                String gotoUrl = entryExposureInfoResp.entryExposureGotoParams;
                try {
                    startVipPage(mContext, gotoUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                ToastHelper.makeText(mContext, R.string.nocontent, 2000).show();
            }
        });

    }

    /**
     * Reads goto_type (default -1), h5_type and url (default null). Type 0 hands url to
     * UIHelp.commonSartAppUtil. Type 1 needs both h5_type and url and opens the WebViewActivity
     * action with an H5Info holding an empty parameter map. Any other type does nothing. Example:
     * {"goto_type":1,"url":"u"} lacks h5_type, so it only logs and shows the no-content toast.
     * Malformed JSON is caught and printed.
     */
    public static void startVipPage(Context context, String jsonString) {
        LogUtil.i(TAG, "startVipPage==" + jsonString);
        // Empty or null input gets its own toast before any parsing.
        if (TextUtils.isEmpty(jsonString)) {
            ToastHelper.makeText(context, R.string.com_imp_can_not_goto_third, 3500).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int gotoType = jsonObject.optInt("goto_type", -1);
            String h5Type = jsonObject.optString("h5_type", null);
            String url = jsonObject.optString("url", null);
            if (gotoType == 0) {
                if (!TextUtils.isEmpty(url)) {
                    UIHelp.commonSartAppUtil(context,url);
                } else {
                    ToastHelper.makeText(context, R.string.nocontent, 2000).show();
                }
            } else if (1 == gotoType) {
                if (!TextUtils.isEmpty(h5Type) && !TextUtils.isEmpty(url)) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    H5Info info = new H5Info();
                    info.setUrl(url);
                    info.setH5Type(h5Type);
                    info.setParamMap(map);
                    Intent intent = new Intent();
                    intent.setAction("com.ju.vod.ui.WebViewActivity");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("h5_info", info);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    LogUtil.e(TAG, "goto h5 error h5Type = " + h5Type + ", h5url = " + url);
                    ToastHelper.makeText(context, R.string.nocontent, 2000).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getToken() {
        LogUtil.i(TAG, "getToken");
        return AccountManager.getInstance().getToken();
    }

    @JavascriptInterface
    public String getWifiId() {
        // DeviceConfigUtils is queried twice, once for the log and once for the returned value.
        LogUtil.i(TAG, "getWifiId" + DeviceConfigUtils.getRouterMacAddress(mContext));
        return DeviceConfigUtils.getRouterMacAddress(mContext);
    }

    @JavascriptInterface
    public boolean getLoginStatus() {
        boolean isLogin;
        // Logged in only when the account reply equals "0". Any other value, null included, counts
        // as logged out.
        if ("0".equals(AccountManager.getInstance().getReply())) {
            isLogin = true;
            LogUtil.i(TAG, "getLoginStatus LOGIN_STATUS_LOGINED");

        } else {
            isLogin = false;
            LogUtil.i(TAG, "getLoginStatus: false");
        }
        return isLogin;
    }

    @JavascriptInterface
    public String getCustomId() {
        LogUtil.i(TAG, "getCustomId" + AccountManager.getInstance().getCustomerId());
        return AccountManager.getInstance().getCustomerId();
    }

    @JavascriptInterface
    public String getOttTVControlParty() {
        // Reads the license through LicenceHelper.getLicense(mContext), not the
        // LicenseHelper.LICENSE field that the ID getters below compare against.
        String value = LicenceHelper.getLicense(mContext);
        LogUtil.i(TAG, "getOttTVControlParty: value=", value);
        return value;
    }

    @JavascriptInterface
    public String getqua() {
        String qua = getTencentQua();
        LogUtil.i(TAG, "getqua qua=" + qua);
        return qua;
    }

    /**
     * Reads the qua for "VIDEO" from the extension and Base64-encodes non-empty values as UTF-8
     * with NO_WRAP, giving a single line. A missing extension, or any Throwable including a failed
     * cast, leaves the empty string.
     */
    private String getTencentQua() {
        String qua = "";
        try {
            IExt ext = FactoryManager.createExt("TENCENT");
            LogUtil.d(TAG, "getTencentQua ext=", ext);
            if (ext != null) {
                qua = ((ITencentExt) ext).getTencentQua("VIDEO");
                if (!TextUtils.isEmpty(qua)) {
                    qua = Base64.encodeToString(qua.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "getTencentQua th=", e.getMessage());
        }
        return qua;
    }

    @JavascriptInterface
    public String getYouKuUUID() {
        // Returns the empty string when FactoryManager has no extension for this key.
        IExt ext = FactoryManager.createExt("YOUKU");
        if (ext != null) {
            return ((IYoukuExt) ext).getUUID();
        }
        return "";
    }

    @JavascriptInterface
    public String getYouKuPid() {
        String youKuPid = "YOUKU_PID_PLACEHOLDER";
        LogUtil.i(TAG, "getYouKuPid==" + youKuPid);
        return youKuPid;
    }

    @JavascriptInterface
    public String getTvVersionMango() {
        // Falls back to "N" only when the extension is absent. Otherwise the extension's value is
        // returned as is.
        String mgTvVersion = "N";
        IExt ext = FactoryManager.createExt("MANGO");
        if (ext != null) {
            mgTvVersion = ((IMangoExt) ext).getMgTvVersion();
            return mgTvVersion;
        } else {
            LogUtil.e(TAG, "onComplete, mango ext is null ");
            return "N";
        }
    }

    @JavascriptInterface
    public String getTencentGuid() {
        String tencentguid = "";

        try {
            if ("tencent".equals(LicenseHelper.LICENSE)) {
                IExt ext = FactoryManager.createExt("TENCENT");
                if (ext != null) {
                    tencentguid  = ((ITencentExt) ext).getTencentGuid();
                } else {
                    LogUtil.e(TAG, "not support tencent ext");
                }
            }

            if(!TextUtils.isEmpty(tencentguid)) {
                tencentguid = android.util.Base64.encodeToString(tencentguid.getBytes("UTF-8"), 2);
            }
            LogUtil.i(TAG, "getTencentguid==" + tencentguid);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            LogUtil.e(TAG, "getTencentQua Throw", e);
        }
        return tencentguid;
    }

    @JavascriptInterface
    public String getOriginalqua() {
        String tencentqua = "";
        try {
            if ("tencent".equals(LicenseHelper.LICENSE)) {
                IExt ext = FactoryManager.createExt("TENCENT");
                if (ext != null) {
                    tencentqua = ((ITencentExt) ext).getTencentQua("VIDEO");
                } else {
                    LogUtil.e(TAG, "not support tencent ext");
                }
            }
            LogUtil.i(TAG, "getTencentQua==" + tencentqua);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            LogUtil.e(TAG, "getTencentQua Throw", e);
        }
        return tencentqua;
    }

    @JavascriptInterface
    public String getOriginalTencentGuid() {
        String tencentguid = "";
        try {
            if ("tencent".equals(LicenseHelper.LICENSE)) {
                IExt ext = FactoryManager.createExt("TENCENT");
                if (ext != null) {
                    tencentguid = ((ITencentExt) ext).getTencentGuid();
                } else {
                    LogUtil.e(TAG, "not support tencent ext");
                }
            }
            LogUtil.i(TAG, "getTencentguid==" + tencentguid);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            LogUtil.e(TAG, "getTencentQua Throw", e);
        }
        return tencentguid;
    }

    @JavascriptInterface
    public String getTvid() {
        String tvid = "";
        boolean isHuaShu = "wasu".equals(LicenseHelper.LICENSE);
        if (isHuaShu || "youku".equals(LicenseHelper.LICENSE)) {
            tvid = getTvIdWasu();
            if (TextUtils.isEmpty(tvid)) {
                tvid = "";
            }
        }
        LogUtil.i(TAG, "tvid" + tvid);
        return tvid;
    }

    /**
     * Returns "" when the extension for this key is unavailable.
     */
    private static String getTvIdWasu() {
        IExt ext = FactoryManager.createExt("HUASHU");
        if (ext != null) {
            return ((IWasuExt) ext).getTvId();
        } else {
            LogUtil.e(TAG, "not support wasu ext");
        }
        return "";
    }

    @JavascriptInterface
    public AccountCustomerInfo getCustomerInfo() {
        return AccountManager.getInstance().getAcountEntity();
    }

    @JavascriptInterface
    public String getSubscribeId() {
        LogUtil.i(TAG, "getSubscribeId" + AccountManager.getInstance().getSubscriberId());
        return AccountManager.getInstance().getSubscriberId();
    }

    @JavascriptInterface
    public String getProductCode() {
        LogUtil.i(TAG, "getProductCode");
        return ProductCode.ACCOUNT.getType();
    }

    @JavascriptInterface
    public String getNickName() {
        LogUtil.i(TAG, "getNickName");
        return AccountManager.getInstance().getNickName();
    }

    @JavascriptInterface
    public String getHeaderUrl() {
        LogUtil.i(TAG, "getNickName");
        return AccountManager.getInstance().getHeaderUrl();
    }

    @JavascriptInterface
    public String getUserPhone() {
        LogUtil.i(TAG, "getUserPhone");
        return AccountManager.getInstance().getMobilePhone();
    }

    @JavascriptInterface
    public String getYokuToken() {
        LogUtil.i(TAG, "getYokuToken");
        String yokuToken = "";
        IExt ext = FactoryManager.createExt("YOUKU");
        if (ext != null) {
            yokuToken = ((IYoukuExt) ext).getYoukuToken();
        }
        return yokuToken;
    }

    /**
     * Returns an empty string on every call.
     */
    @JavascriptInterface
    public String getTencentUserId() {
        LogUtil.i(TAG, "getYokuToken");
        return "";
    }

    @JavascriptInterface
    public String getDeviceId() {
        LogUtil.i(TAG, "getDeviceId");
        String deviceId = DeviceConfigUtils.getDeviceId(mContext);
        LogUtil.i(TAG, "getDeviceId==" + deviceId);
        return deviceId;
    }

    @JavascriptInterface
    public String getLicenseId() {
        LogUtil.i(TAG, "getLicenseId");
        String licenceID = SysParamsManager.getInstance().getLicense_code();
        return licenceID;
    }

    @JavascriptInterface
    public String getApiVersion() {
        LogUtil.i(TAG, "getApiVersion");
        return "7.5";
    }

    @JavascriptInterface
    public String getAppVersion() {
        LogUtil.i(TAG, "getAppVersion");
        String mAppVersion = CommonApiImp.getApiVersion();
        return mAppVersion;
    }

    @JavascriptInterface
    public void logForJs(String log) {
        LogUtil.i(TAG, log);
    }

    @JavascriptInterface
    public String paramEncyptRSA(String param) {
        LogUtil.i(TAG, "paramSign" + param);
        String encyptRSA = HiCloudKey.encyptRSA(param, HiCloudKey.getPublicKey());
        LogUtil.i(TAG, "sign" + encyptRSA);
        return encyptRSA;
    }

    @JavascriptInterface
    public String paramEncyptMd5NotEncode(String param) {
        LogUtil.i(TAG, "paramSign" + param);
        String sign = VodHttpClient.getSignParametersNotEncode(getMap(param)).get("Json");
        Map<String, String> map = getMap(sign);
        if (map != null && map.containsKey("sign")) {
            sign = map.get("sign");
        }
        LogUtil.i(TAG, "sign" + sign);
        return sign;
    }

    @JavascriptInterface
    public String paramEncyptMd5Encode(String param) {
        LogUtil.i(TAG, "paramSign" + param);
        String encyptMapMD5 = HiCloudKey.encyptMapMD5(getMap(param));
        return encyptMapMD5;
    }

    @JavascriptInterface
    public String paramEncyptMd5Json(String param) {
        LogUtil.i(TAG, "paramEncyptMd5Json" + param);
        String encyptMapMD5 = HiCloudKey.encyptStringMD5(param);
        return encyptMapMD5;
    }

    @JavascriptInterface
    public String getSid() {
        String sign = UUID.randomUUID().toString();
        LogUtil.i(TAG, "sign" + sign);
        return sign;
    }
    @JavascriptInterface
    public String getUuid() {
        String uuid = AccountManager.getInstance().getUUID();
        LogUtil.i(TAG, "getUuid uuid=",uuid);
        return uuid;
    }

    @JavascriptInterface
    public void startLogin() {
        LogUtil.i(TAG, "startLogin mContext = ", mContext);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("AppKey", AccountManager.getAppKey());
            bundle.putString("AppSecret", AccountManager.getAppSecret());
            bundle.putBoolean("isShowHistory", true);
            bundle.putString("vod_licenceId", LicenseHelper.LICENSE_CODE);
            bundle.putBoolean("isDependThirdAccount", true);
            JuUriRequest request = new JuUriRequest(mContext, "AccountUI", "/lrentrance");
            request.putExtras(bundle)
                    .activityRequestCode(2)
                    .start();
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception e=", e);
        }
    }

    /**
     * Stores each top-level key as value.toString(), so numbers become text and nested objects or
     * arrays become their JSON text. Example: {"a":1,"b":{"c":2}} gives a="1" and b="{"c":2}".
     * Null or malformed input returns an empty map, never null.
     */
    private Map<String, String> getMap(String jsonString) {
        Map<String, String> map = new HashMap<String, String>();
        if (null != jsonString) {
            JSONObject jb;
            try {
                jb = new JSONObject(jsonString);
                Iterator<?> it = jb.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    String value = jb.get(key).toString();
                    map.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
    @JavascriptInterface
    public void finishNative() {
        LogUtil.e(TAG, "finishNative");
        if (null != mOnCallbackListener) {
            mOnCallbackListener.finishH5Page();
        }
    }

    @JavascriptInterface
    public void interceptBackPressed(String keyCode) {
        LogUtil.i(TAG, "keyCode==", keyCode, "--call-", mOnCallbackListener);
        if (null != mOnCallbackListener) {
            mOnCallbackListener.interceptBackPressed(keyCode);
        }
    }
    @JavascriptInterface
    public void dismissLoading() {
        LogUtil.i(TAG, "dismissLoading");
        if (null != mOnCallbackListener) {
            mOnCallbackListener.dismissLoading();
        }
    }
    @JavascriptInterface
    public int getOrderType() {
        return 0;
    }
}
