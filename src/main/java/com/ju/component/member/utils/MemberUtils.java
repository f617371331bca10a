/*
 * Static helpers for the member, history and account screens: request signing, text and time
 * formatting, focus and shake animations, device and package checks, settings launches, and
 * turning column data into card lists. Several methods share static state. requestType steers
 * getThirdAccountInfo calls: a forced request sets it to 2, a valid reply resets it to 1, and
 * getOnLineThirdBindInfo overwrites it. getBannerInfo fills UserRecordFragment.sBannerInfo, which
 * bannerExist then reads, and getAccountParam, showFitness and getCinemaApi each cache a first
 * result for later calls. Card building runs from getItemList, which parses DataColumns into
 * ColumnShowBean objects, turns them into ItemBean lists through a Parser, and hands them to
 * getRecommendInfos to fill tracking data on each card.
 */
package com.ju.component.member.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.zalmevik.unifiedplayer.HproxyConfig;
import com.ju.api.base.ICallback;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.action.IAction;
import com.ju.component.account.entity.BaseJsonReply;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.base.BaseComponent;
import com.ju.component.cinema.api.ICinemaApi;
import com.ju.component.member.columnalbum.utils.PluginUtil;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.exposure.ExposureUtils;
import com.ju.component.member.history.UserRecordFragment;
import com.ju.component.member.netBean.MemberRecommendBean;
import com.ju.component.member.netParam.MemberRecommendParam;
import com.ju.component.member.ui.history.R;
import com.ju.component.rights.ui.entity.MemberBannerInfo;
import com.ju.component.rights.ui.netParam.MemberBannerParam;
import com.ju.component.rights.ui.netbean.MemberBannerBean;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.DeviceInfoUtils;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.video.account.entity.ThirdBindInfoReplay;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IKtvExt;
import com.ju.video.play.Constants;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.util.Device;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员工具类
 *
 */
public class MemberUtils {

    //埋点关键字
    public static class ElementId {
        public static final String ACCOUNT_LOGOUT = "account_logout_ele";
        public static final String ACCOUNT_CANCEL = "account_cancel_ele";
        public static final String MODIFY_PHONE = "account_modify_phone_ele";
        public static final String MODIFY_PSW = "account_modify_psw_ele";
        public static final String BIND_WX = "account_bind_wx_ele";
        public static final String RESET_POLICY = "account_reset_policy_ele";

        public static final String BASIC_INFO = "account_basic_info_ele";
        public static final String WATCH_HISTORY = "watch_history_ele";
        public static final String CONSUME_RECORD = "consume_record_ele";
        public static final String LOGIN_RECORD = "login_record_ele";

        public static final String PERSONAL_INFO_DOWNLOAD = "personal_info_download_ele";

        public static final String HISTORY_RECORD_LOGIN_BTN = "history_account_login_ele";


    }

    //账号登出相关
    public static final String ACCOUNT_LOGOUT_NORMAL = "053";
    public static final String ACCOUNT_LOGOUT_NORMAL_ERROR = "054";
    public static final String ACCOUNT_LOGOUT_OTHER_DEVICE_CHANGE_PSW = "052";
    //网络变化广播
    public static final String ACTION_NETWORK_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    //页面类型
    public static final int PAGE_EXCHANGE_RECORD = 2;
    public static final int PAGE_POINTS_DETAILS = 1;
    //登录请求码
    public static final int REQUEST_LOGIN = 100;

    //sp相关
    public static final String RECORD_BG = "recordbg";
    //背景上报
    public static final String RECORD_BG_UPDATE = "com.ju.user.record.bg.update";
    //刷新数据
    public static final String REFRESH_DATA = "refresh_data";
    //音乐图标类型
    private static final String MUSIC_ICON_TYPE = "13";

    /**
     * Bundle相关参数和key
     */
    public static class BundleKey {
        //历史收藏频道typecode
        public static final String KEY_TYPE_CODE = "typecode";
        //历史收藏频道同层细分typecode
        public static final String KEY_SUB_TYPE_CODE = "subTypeCode";
        //TAB Index
        public static final String KEY_TAB_INDEX = "tabIndex";
        //是否为第一次进入
        public static final String KEY_IS_FIRST_ENTER = "isFirstEnter";
        //Mode Type
        public static final String KEY_MODE_TYPE = "modeType";
    }

    /**
     * 记录模式
     */
    public static class RecordMode {
        //正常模式，责无法点击，仅ui展示
        public static final int MODE_NORMAL = 1;
        //删除模式，即可选择进行删除
        public static final int MODE_DELETE = 2;
    }

    /**
     * 标签名id
     */
    public static class TagId {
        //匿名
        public static final String ANOY_RECOMMENT = "anoy_recommend";
        //用户记录
        public static final String USER_RECORD = "userrecord";
    }

    /**
     * 栏目名id
     */
    public static class ColumnId {
        public static final String HISTORY_RECOMMEND = "观看历史_相关推荐";
        public static final String HISTORY_CONTENT = "观看历史_历史记录";

        public static final String COLLECT_RECOMMEND = "我的收藏_相关推荐";
        public static final String COLLECT_CONTENT = "我的收藏_收藏列表";

        public static final String APPOINT_RECOMMEND = "我的预约_相关推荐";
        public static final String APPOINT_CONTENT = "我的预约_预约列表";

        public static final String CACHE_CONTENT = "我的缓存_缓存列表";
    }

    /**
     * 运营商
     */
    public static class VendorConsts {

        public static final String SOHU_VENDOR = "1001"; // 搜狐

        public static final String QIYI_VENDOR = "1002"; // 奇艺

        public static final String YOUKU_VENDOR = "1007"; // 优酷

        public static final String VOOLE_VENDOR = "1008";

        public static final String TENCENT_VENDOR = "1011"; // 腾讯

        public static final String VENDOR_ID_MANGO = "1013"; // 芒果TV

        public static final String WASU_VENDOR = "1015"; // 华数

        public static final String IFENG_VENDOR = "1016"; // 凤凰

        public static final String SKGARDEN_VENDOR = "1017";

        public static final String WANGSU_VENDOR = "1018";

        public static final String KURAN_VENDOR = "1025"; // 酷燃

        public static final String FENGXING_VENDOR = "1026"; // 风行

        public static final String TVB_VENDOR = "1027"; // TVB
    }

    /**
     * 对参数按key排序后签名，返回包含Json参数的map
     * @param params
     * @return
     */
    public static Map<String, String> getSignParameters(Map<String, String> params) {
        // The result always holds one entry, keyed Json; with null params its value is an empty
        // JSON object and no signature is made.
        Map<String, String> result = new HashMap<>();
        JSONObject json = new JSONObject();
        if (params != null) {
            // Keys are sorted so the signed string has a fixed order whatever the map's iteration
            // order; for {b=2, a=1, c=""} the loop builds a=1&b=2, and the JSON gets a and b but
            // not c.
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                String value = params.get(key);
                // Empty or null values are left out of both the JSON body and the signed string,
                // but they are still logged below.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        json.put(key, value);
                    } catch (JSONException e) {
                        LogUtil.e(TAG, "getSignParameters, e:", e);
                    }
                    // An ampersand goes before every pair except the first, so the string never
                    // starts with a separator.
                    builder.append(builder.length() <= 0 ? "" : "&");
                    builder.append(key);
                    builder.append("=");
                    builder.append(value);
                }
                Log.i("PayUtil", "key=" + key + "--value=" + value);
            }
            String sign = null;
            try {
                // The joined string is encrypted with the RSA public key from HiCloudKey and
                // stored under sign; if this throws, the JSON is still returned, only without a
                // sign field.
                sign = HiCloudKey.encyptRSA(builder.toString(), HiCloudKey.getPublicKey());
                json.put("sign", sign);
            } catch (Exception e) {
                LogUtil.e(TAG, "getSignParameters, e:", e);
            }
            Log.i("PayUtil", "post sign=" + sign);
        }
        result.put("Json", json.toString());
        return result;
    }

    /**
     * 是否为11位以1开头的手机号
     * @param phoneNumber
     * @return
     */
    private static boolean isNormalPhoneValid(String phoneNumber) {
        // Accepts only strings of exactly eleven digits that start with 1; for example 13812345678
        // passes, while a ten-digit value or one with a plus sign does not.
        return !TextUtils.isEmpty(phoneNumber) && TextUtils.isDigitsOnly(phoneNumber)
                && phoneNumber.length() == 11 && phoneNumber.startsWith("1");
    }

    /**
     * 昵称为手机号时隐藏中间四位
     * @param nickName
     * @return
     */
    public static String formatNickName(String nickName) {
        // Keeps the first three and last four digits, so 13812345678 becomes 138****5678; any
        // other nickname, including null, is returned unchanged.
        return isNormalPhoneValid(nickName)
                ? nickName.substring(0, 3) + "****" + nickName.substring(nickName.length() - 4)
                : nickName;
    }

    /**
     * 类是否存在
     * @param className
     * @return
     */
    public static boolean isClassExist(String className) {
        // Any exception from the lookup, such as class not found, yields false; when the class is
        // found, Class.forName also initializes it.
        boolean isExist = false;
        try {
            Class.forName(className);
            isExist = true;
        } catch (Exception e) {
            isExist = false;
        }
        return isExist;
    }

    /**
     * 格式化时间：精确到分钟 yyyy.MM.dd HH:mm
     * @param milliseconds
     * @return
     */
    public static String formatTime2Lineymd(long milliseconds) {
        // The argument is read as seconds since the epoch and multiplied by 1000 before the Date
        // is built, so 60 formats as one minute past the epoch in the device's default time zone.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        final Date date = new Date(milliseconds * 1000);
        return format.format(date);
    }

    /**
     * 格式化时间：精确到分钟 yyyy-MM-dd HH:mm
     * @param milliseconds
     * @return
     */
    public static String formatTime2ymd(long milliseconds) {
        // Same seconds-to-milliseconds conversion as formatTime2Lineymd, only with dashes in the
        // date; a new formatter is built on each call.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final Date date = new Date(milliseconds * 1000);
        return format.format(date);
    }


    /**
     * 精确到天
     * @param time
     * @return
     */
    public static String formatTimeMs2Day(long time) {
        // Seconds per day; the input is likewise read as seconds.
        final long day = 86400; // 60 * 60 * 24
        String showTime = "";
        long dayValue = time / day;
        // Any partial day rounds up: 86400 gives 1, 86401 gives 2 and 0 gives 0. A negative
        // remainder is not counted, so -1 gives 0.
        dayValue = (time % day > 0) ? ++dayValue : dayValue;
        showTime = String.valueOf(dayValue);
        return showTime;
    }

    /**
     * 放大特效
     * @param view
     * @param isEnlarge 是否放大
     */
    public static void scaleView(View view, boolean isEnlarge, float scaleSizeBig, float scaleSizeSmall) {
        if (null != view) {
            // Animates both axes to the large or the small factor over 250 ms; a null view is
            // ignored.
            ViewCompat.animate(view).scaleX(isEnlarge ? scaleSizeBig : scaleSizeSmall)
                    .scaleY(isEnlarge ? scaleSizeBig : scaleSizeSmall)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(250).start();
        }
    }

    /**
     * 支持触屏
     * @return
     */
    public static boolean supportTouch() {
        // Touch support comes from a system property and is true only when its value is exactly 1;
        // a missing property falls back to the empty default and gives false.
        String value = SystemProperties.get("ro.his.touch_support", "");
        return TextUtils.equals(value, "1");
    }

    /**
     * 是否支持指针控制
     * @return
     */
    public static boolean supportPointControl() {
        return DeviceAbility.INFO.isFuncSuport(6);
    }

    //----------------------------------------------------------------------------------------------

    /**
     * 获取vip标签
     * @return
     */
    public static String getMicisVipIcon() {
        // Reads the detail and player mark config and returns the AVQualityMark of the first music
        // entry whose type equals MUSIC_ICON_TYPE. A missing service, config, array or match gives
        // an empty string rather than null.
        final IVipStaticDataService vipStaticDataService = PlatformContext.getInstance().getPlatService(IVipStaticDataService.class);
        if (vipStaticDataService != null) {
            final StaticSceneResp.PageParams params = vipStaticDataService.getPageParams("STATIC_DETAIL_AND_PLAYER_MARK_CONFIG");
            if (params != null) {
                final StaticSceneResp.PageParams.DetailAndPlayMark[] musics = params.music;
                if (musics != null && musics.length > 0) {
                    for (StaticSceneResp.PageParams.DetailAndPlayMark music : musics) {
                        if (music != null) {
                            if (MUSIC_ICON_TYPE.equals(music.type)) {
                                return music.AVQualityMark;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    //----------------------------------------------------------------------------------------------

    /**
     * 处理焦点
     * @param v         处理view
     * @param event     处理事件
     */
    public static boolean handleFocusOnHoverEvent(View v, MotionEvent event) {
        // Returns false only for null input; every other hover event is reported as handled, but
        // only ACTION_HOVER_ENTER moves focus.
        if (v == null || event == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            LogUtil.i("MemberUtils", "setOnHoverListener|ACTION_HOVER_ENTER");
            // Focusable in touch mode is turned on first so that requestFocus can succeed while
            // the device is in touch mode.
            v.setFocusableInTouchMode(true);
            v.requestFocus();
        }
        return true;
    }

    /**
     * 是否微短剧
     */
    public static boolean isWeiDuanJU() {
        // True only when the component context and its application both exist and the package name
        // is one of the two listed; otherwise false.
        return (PlatformContext.getInstance().getComponentContext() != null
                && PlatformContext.getInstance().getComponentContext().getApplication() != null
                && ("com.hxgl.tv.playlet".equals(PlatformContext.getInstance().getComponentContext().getApplication().getPackageName()) ||
                "com.ju.tv.playlet".equals(PlatformContext.getInstance().getComponentContext().getApplication().getPackageName())));
    }

    /**
     * 获取banner
     */
    private static MemberBannerBean mMemberBannerBean = new MemberBannerBean();
    /**
     * Fetches member banners and stores the first one for UserRecordFragment, where bannerExist
     * reads it; the bean is a shared static, and onCreate runs on it again on every call.
     */
    public static void getBannerInfo() {
        try {
            mMemberBannerBean.onCreate(PlatformContext.getInstance().getApplication());
        } catch (JuSysException e) {
            // A failed onCreate is only printed; the request below is still issued.
            e.printStackTrace();
        }
        DynamicParamResp dynamicParamResp = PlatformContext.getInstance().getAreaInfo();
        // The region code stays empty when area info or its param is missing, and the request is
        // sent with the empty value.
        String regionCode = "";
        if (dynamicParamResp != null && dynamicParamResp.param != null) {
            regionCode = dynamicParamResp.param.regionCode;
        }
        MemberBannerParam memberBannerParam = new MemberBannerParam(regionCode);
        mMemberBannerBean.request2(memberBannerParam, new AbsRequestBean.ICallback<MemberBannerInfo>() {
            @Override
            public void onSuccess(MemberBannerInfo data) {
                LogUtil.i(TAG, "getBannerInfo data is ", data);
                if (data != null) {
                    List<MemberBannerInfo.BannerInfo> bannerInfos = data.vips;
                    // Only the first banner is used, and only when it has a history banner image.
                    // A first banner without an image leaves the earlier sBannerInfo in place,
                    // while an empty or null list clears it.
                    if (bannerInfos != null && bannerInfos.size() > 0) {
                        MemberBannerInfo.BannerInfo bannerInfo = bannerInfos.get(0);
                        if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.historyBannerImg)) {
                            UserRecordFragment.sBannerInfo = bannerInfo;
                        }
                    } else {
                        UserRecordFragment.sBannerInfo = null;
                    }
                }
            }

            // Failures are ignored, so sBannerInfo keeps whatever value it already had.
            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {

            }
        });
    }

    /**
     * 初始化tab类型
     * @return tab类型，1 收藏
     */
    public static int initTabType(String typeCode, String action) {
        LogUtil.i(TAG, "initTabType: action = ", action);
        // The action is checked before the type code. The collect activity action gives 1, the
        // four listed type codes give 2, 8003210 gives 3, and anything else stays 0.
        int tabType = 0;
        //是否为收藏
        if (!TextUtils.isEmpty(action) && JumpBuilder.ADJUST_ACTION("com.ju.main.history.CollectActivity").equals(action)) {
            tabType = 1;
        } else if ("8003135".equals(typeCode) || "53008023".equals(typeCode) ||
                "8003201".equals(typeCode) ||
                "8003202".equals(typeCode)) {
            tabType = 2;
        } else if ("8003210".equals(typeCode)) {
            tabType = 3;
        }
        return tabType;
    }

    //----------------------------------------------------------------------------------------------

    /**
     * 判断是否须要获取banner
     */
    public static boolean needRequestBanner(String typeCode) {
        // The app and login checks run first; once they pass, typeCode must be non-null, because
        // equals is called on it directly.
        return !MemberUtils.isWeiDuanJU() && PlatformContext.getInstance().isHiLogin() &&
                (typeCode.equals("97006044")
                        || typeCode.equals("80033")
                        || typeCode.equals("8003210")
                        || typeCode.equals("8003134")
                        || typeCode.equals("80031")
                        || typeCode.equals("8003135"));
    }

    //酷狗token错误码
    private static final String TAG = "MemberUtils";
    private static final String KG_TOKEN_OUT_BIND = "231901";
    private static final String KG_TOKEN_ERROR = "231903";


    public static class LoginType {
        public static final int LOGIN_TYPE_UNKNOW = -1;

        public static final int LOGIN_TYPE_WASU_ALIPAY = 4;
    }

    //二维码类型
    public static class QrType {
        public static final String LOGIN_HISTORY_TYPE = "101";

        public static final String CONSUME_RECORD_TYPE = "102";

        public static final String WATCHED_HISTORY_TYPE = "103";

        public static final String BASIC_INFO_TYPE = "39";
    }

    /**
     * 酷狗获取隐藏账号信息
     */
    public static ThirdBindInfoReplay getHiddenAccount() {
        // Creates an extension for the license from Constants; only an IKtvExt can supply the
        // hidden account, and Gson maps its JSON string onto ThirdBindInfoReplay. Any other
        // extension type gives null.
        final IExt ext = FactoryManager.createExt(Constants.getKuGouLicense());
        LogUtil.i(TAG, "getKgUserInfo,IExt:", ext);
        if (ext instanceof IKtvExt) {
            final String bindInfo = ((IKtvExt) ext).getHiddenAccount();
            LogUtil.i(TAG, "bindInfo:", bindInfo);
            ThirdBindInfoReplay reply = new Gson().fromJson(bindInfo, ThirdBindInfoReplay.class);
            LogUtil.i(TAG, "reply:", reply);
            return reply;
        }
        return null;
    }

    public static boolean isAppExist(Context context, String packageName) {
        ApplicationInfo packageInfo;
        try {
            // Flags 0 ask only for basic application info; any exception, including package not
            // found, is logged and treated as the app being absent.
            packageInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
            LogUtil.e(TAG, "isAppExist, e:", e);
        }
        LogUtil.i(TAG, "isAppExist  = ", packageInfo != null);

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public enum LoginStatus {
        LOGIN_SUCCESS,      // 成功
        LOGIN_FAILED,       // 失败
        LOGIN_CANCLE        // 取消
    }

    /**
     * 获取账号信息
     * @param context
     * @param callback
     */
    public static void getThirdBindInfo(Context context, ICallback<ThirdBindInfoReply> callback) {
        // Uses third code 2012 and the cached account param without forcing, so whatever
        // requestType currently holds is sent.
        getThirdBindInfo(callback, "2012", getAccountParam(context), false);
    }

    /**
     * 获取第三方账号绑定信息
     * @param callback
     * @param thirdCode
     * @param param
     * @param isForceRequest 为true时使用强制请求类型
     */
    public static void getThirdBindInfo(final ICallback<ThirdBindInfoReply> callback, String thirdCode, String param,
                                        Boolean isForceRequest) {
        // When the account action API is unavailable nothing is sent, and the callback is never
        // called.
        if (PlatformContext.getInstance().getAccountActionApi() != null) {
            // Forcing sets the shared requestType to 2, and it stays there until a valid reply
            // resets it to 1; a call that does not force reuses whatever value requestType holds.
            if (isForceRequest) {
                requestType = 2;
            }
            PlatformContext.getInstance().getAccountActionApi().getThirdAccountInfo(requestType,
                    new ICallback<ThirdBindInfoReply>() {
                        @Override
                        public void onSuccess(ThirdBindInfoReply reply) {
                            // Only a reply that passes isValidResult resets requestType to 1; the
                            // reply goes to the callback whether it is valid or not.
                            if (MemberUtils.isValidResult(reply)) {
                                MemberUtils.requestType = 1;
                            }
                            if (callback != null) {
                                callback.onSuccess(reply);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Error code 201019 is delivered as onSuccess with a null reply, so
                            // callers must handle null there; every other code is passed to
                            // onFailure unchanged.
                            if (code == 201019) {
                                if (callback != null) {
                                    callback.onSuccess(null);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(code, msg);
                                }
                            }
                        }
                    }, thirdCode, param);
        }
    }

    /**
     * 获取音乐账号入口的推荐信息
     * @param context
     * @param callback
     */
    public static void getMusicTopicInfo(Context context, final ICallback<DataTile> callback) {
        // A new bean is created on each call; a failed onCreate is logged and the request is still
        // sent.
        MemberRecommendBean recommendBean = new MemberRecommendBean();
        try {
            recommendBean.onCreate(context);
        } catch (JuSysException e) {
            LogUtil.e(TAG, "getMusicTopicInfo, e:", e);
        }
        MemberRecommendParam recommendParam = new MemberRecommendParam();
        recommendParam.resourceType = 1;
        recommendParam.sceneCode = "musicAccountEnter";
        recommendBean.request2(recommendParam, new AbsRequestBean.ICallback<ActivityResourceResp>() {
            @Override
            public void onSuccess(ActivityResourceResp resp) {
                // Success requires resultCode 0 and at least one column holding at least one tile;
                // the first tile of the first column is returned.
                if (resp != null && resp.resultCode == 0 && resp.columns != null && resp.columns.size() > 0) {
                    DataColumns dataColumns = resp.columns.get(0);
                    if (dataColumns != null && dataColumns.tiles != null && dataColumns.tiles.length > 0) {
                        DataTile tile = dataColumns.tiles[0];
                        if (tile != null && callback != null) {
                            callback.onSuccess(tile);
                            return;
                        }
                    }
                }
                // A failed shape check, a null first tile or a null callback falls through to
                // here. Code 1002 marks bad data, while 1001 below marks a failed request.
                if (callback != null) {
                    callback.onFailure(1002, "data is error");
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                if (callback != null) {
                    callback.onFailure(1001, "request error");
                }
            }
        });
    }

    /**
     * 筛选合法数据
     * @param info
     * @return true 数据合法， false 数据非法
     */
    public static boolean isValidResult(ThirdBindInfoReply info) {
        // Valid only when resultCode is 0, expireIn is positive, and the access token is non-empty
        // and free of the invalid-token marker; a null info is invalid.
        if (null != info) {
            if (0 == info.getResultCode()) {
                final String thirdAccessToken = info.thirdAccessToken;
                if (info.expireIn > 0 && !TextUtils.isEmpty(thirdAccessToken) &&
                        !thirdAccessToken.contains("InvalidKugouTokenFor")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void resetThirdBindInfo() {
        // Only two licenses map to vendor codes, 1301 and 1300; for any other license the code
        // stays empty and no reset is sent.
        String thirdVendorCode = "";
        final String license = LicenseManager.getLicense();
        if ("icntv".equals(license)) {
            thirdVendorCode = "1301";
        } else if ("mangotv".equals(license)) {
            thirdVendorCode = "1300";
        }
        final IAction actionApi = PlatformContext.getInstance().getAccountActionApi();
        if (null != actionApi && !TextUtils.isEmpty(thirdVendorCode)) {
            actionApi.resetThirdBindInfo(thirdVendorCode);
        }
    }

    public static boolean isKgBindInfoValid(ThirdBindInfoReply info) {
        // A bind counts as valid when a third-party user id is present; unlike isValidResult, no
        // token fields are checked here.
        return null != info && !TextUtils.isEmpty(info.thirdUserId);
    }

    /**
     * Account query JSON built once by getAccountParam; it is never rebuilt while it is non-empty.
     */
    private static String sValidTokenParam;


    /**
     * 第三方账号信息请求类型
     */
    public static int requestType = 1;
    public static int REQUEST_TYPE_MESSAGE = 3;

    public static String getAccountParam(Context context) {
        // Built on the first call only, so the device id comes from the first context passed; if a
        // JSON error occurs, whatever fields were added before it are still cached.
        if (TextUtils.isEmpty(sValidTokenParam)) {
            final JSONObject json = new JSONObject();
            try {
                json.put("deviceId", DeviceAbility.INFO.getDeviceId(context));
                json.put("checkSameCustomer", "0");
                json.put("flag", "validate_kugou_token");
            } catch (Exception e) {
                LogUtil.e(TAG, "getAccountParam, e:", e);
            }
            sValidTokenParam = json.toString();
        }

        return sValidTokenParam;
    }

    public static boolean isKgTokenError(com.ju.sysonline.history.kugou.entity.Error error) {
        if (error == null) {
            return false;
        }
        // True only for the two token error codes defined above; a null error or any other code
        // gives false.
        return TextUtils.equals(error.code, KG_TOKEN_OUT_BIND) || TextUtils.equals(error.code, KG_TOKEN_ERROR);
    }

    public static final String SORT = "tradeDate,desc";
    public static final String KEEP_FIT_PACKAGE_NAME = "com.zalmevik.keepfitlauncher";
    public static boolean hasCheck;
    public static boolean isKeepFitAppExist;

    public static boolean showFitness(Context context) {
        // Package presence is checked once and cached in isKeepFitAppExist, so installing or
        // removing that app later in the process does not change the result.
        if (!hasCheck) {
            isKeepFitAppExist = isAppExist(context, KEEP_FIT_PACKAGE_NAME);
            hasCheck = true;
        }
        // Fitness shows only when its plugin exists and the separate fitness app is absent.
        return PluginUtil.hasPlugin("Fitness") && !isKeepFitAppExist;
    }

    public static boolean showFitnessForAppoint() {
        // Needs the home page API, a fitness tab and the Fitness plugin. showMusic and showMyCache
        // follow the same tab-plus-plugin pattern, while showHiLive checks only the plugin and
        // showKids only the tab.
        return PlatformContext.getInstance().getHomePageApi() != null
                && (PlatformContext.getInstance().getHomePageApi().containsTab("fitness")
                && PluginUtil.hasPlugin("Fitness"));
    }

    public static boolean showMusic() {
        return PlatformContext.getInstance().getHomePageApi() != null
                && (PlatformContext.getInstance().getHomePageApi().containsTab("music")
                && PluginUtil.hasPlugin("Music"));
    }

    public static boolean showHiLive() {
        return PluginUtil.hasPlugin("HiLive");
    }

    public static boolean showMyCache() {
        return PlatformContext.getInstance().getHomePageApi() != null
                && (PlatformContext.getInstance().getHomePageApi().containsTab("highQuality")
                && PluginUtil.hasPlugin("Cinema"));
    }

    public static boolean showKids() {
        return PlatformContext.getInstance().getHomePageApi() != null
                && PlatformContext.getInstance().getHomePageApi().containsTab("educ");
    }

    //当前少儿tab是否为英语模式
    public static boolean isKidsEnglishMode() {
        // Gets the mode service twice; when the service is unavailable the mode counts as false.
        return PlatformContext.getInstance().getPlatService(IModeService.class) != null
                && PlatformContext.getInstance().getPlatService(IModeService.class).isKidEnglishMode();
    }

    public static boolean isJuuiExist(Context context) {
        PackageInfo packageInfo = null;
        try {
            // GET_SIGNATURES is requested, but only whether the package resolves matters;
            // NameNotFoundException leaves packageInfo null and gives false.
            packageInfo = context.getPackageManager().getPackageInfo("com.fenmevik.tv.vod",
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(TAG, e, "e.getMessage(): ");
        }
        if (packageInfo == null) {
            return false;
        }
        return true;
    }

    public static boolean isYuanxian() {
        // Same null-guarded package name check as isWeiDuanJU, here with a single package name;
        // isJuui below matches a different one.
        if (PlatformContext.getInstance().getComponentContext() != null
                && PlatformContext.getInstance().getComponentContext().getApplication() != null
                && "com.jhk.tv.cinema".equals(PlatformContext.getInstance().getComponentContext().getApplication().getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isJuui() {
        if (PlatformContext.getInstance().getComponentContext() != null
                && PlatformContext.getInstance().getComponentContext().getApplication() != null
                && "com.fenmevik.tv.vod".equals(PlatformContext.getInstance().getComponentContext().getApplication().getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 当前应用是否在前台
     * @param context
     * @return
     */
    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            LogUtil.i(TAG, "context is null");
            return false;
        }
        // 查询的最大任务数随系统版本不同
        int maxNum = Build.VERSION.SDK_INT >= 34 ? -10001 : 1;
        LogUtil.i("getRunningTask", "maxNum=", maxNum);
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(maxNum);
        if (runningTasks != null && !runningTasks.isEmpty() && runningTasks.get(0) != null) {
            ComponentName topActivity = runningTasks.get(0).topActivity;
            // Foreground means the top activity of that first task belongs to this context's
            // package; any other package, or no task at all, gives false.
            if (topActivity != null && topActivity.getPackageName().equals(context.getPackageName())) {
                LogUtil.i(TAG, "isAppInForeground is true");
                return true;
            }
        }
        LogUtil.i(TAG, "isAppInForeground is false");
        return false;
    }

    /**
     * 启动应用
     * @param context
     * @param packageName
     */
    public static void commonSartAppUtil(Context context, String packageName) {
        // Newer TV types use the three-argument startApp with false; all others use the
        // two-argument form.
        if (CheckTVType.afterVidda4()) {
            StartAppUtil.startApp(context, packageName, false);
        } else {
            StartAppUtil.startApp(context, packageName);
        }
    }

    /**
     * 竖直方向抖动
     * @param view
     */
    public static void beginShakeVerAnimation(View view) {
        if (view == null) {
            return;
        }
        // Loads a fresh vertical shake animation from resources on each call and starts it on the
        // view; the horizontal shake works the same way with member_shake_x.
        view.startAnimation(getVerticalShakeAnimation(view.getContext()));
    }

    public static Animation getVerticalShakeAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.member_shake_y);
    }

    /**
     * 水平方向抖动
     * @param view
     */
    public static void beginShakeHorAnimaiton(View view) {
        if (view == null) {
            return;
        }
        view.startAnimation(getShakeAnimation(view.getContext()));
    }

    public static Animation getShakeAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.member_shake_x);
    }
    //----------------------------------------------------------------------------------------------

    /**
     * ui模板初始化
     * @param itemBeans
     * @param showTs
     * @param page
     * @param category
     * @param columnId
     * @param isNeedCheckItemBean 是否需要校验itembean
     * @param tabType
     * @param templateData
     */
    private static List<MemberCardInfo> getRecommendInfos(List<ItemBean> itemBeans, String showTs,
                                                          int page, String category,
                                                          String columnId, boolean isNeedCheckItemBean, int tabType, TemplateData templateData) {
        // Returns an empty list, never null, for null input; null items are skipped but still
        // advance the index.
        List<MemberCardInfo> memberCardInfoList = new ArrayList<>();
        if (itemBeans == null) {
            return memberCardInfoList;
        }

        final int length = itemBeans.size();
        for (int i = 0; i < length; i++) {
            ItemBean itemBean = itemBeans.get(i);
            if (itemBean != null) {
                MemberCardInfo memberCardInfo = new MemberCardInfo();
                memberCardInfo.type = 1002;

                // The index is 1-based and follows the position in itemBeans, so with items [a,
                // null, b], b gets index 3.
                memberCardInfo.index = i + 1;
                //获取log实体
                LogInfo logInfoEntity = null;
                // Tracking fields are filled only when the item has a tag with LogInfo; otherwise
                // the card is added with only its page, product code, item and template data.
                TileShowBean tileShowBean = itemBean.getTag();
                if (tileShowBean != null && tileShowBean.getLogInfo() != null) {
                    logInfoEntity = tileShowBean.getLogInfo();
                    memberCardInfo.original = logInfoEntity.getOriginal();
                    // Page 1 marks the log with parent type 98806; every other page marks it as
                    // recommended with parent type -1.
                    if (page == 1) {
                        logInfoEntity.setParenttype("98806");
                    } else {
                        logInfoEntity.setExtra("推荐");
                        logInfoEntity.setParenttype("-1");
                    }
                    //拼接模块名数据
                    if (!TextUtils.isEmpty(columnId)) {
                        logInfoEntity.setCurpageid(columnId);
                    }
                    // The column id comes from tabType through getColumnId, so tab 2 logs the
                    // collection recommend column and an unknown tab logs an empty string.
                    logInfoEntity.setColumnid(getColumnId(tabType));

                    logInfoEntity.setCurpagetype(category);
                    // The position index reuses the 1-based card index, as a string.
                    logInfoEntity.setPosindex(String.valueOf(memberCardInfo.index));
                    // Element id and type are derived from the tile's type code, sub type code and
                    // product code. The element type then feeds the content params, along with the
                    // front picture, or an empty string when show info is missing.
                    logInfoEntity.elementid = ReportElementTypeHelper.getElementId(tileShowBean.getTypeCode(), tileShowBean.getSubTypeCode(), tileShowBean.getProductCode());
                    logInfoEntity.elementType = ReportElementTypeHelper.getElementType(tileShowBean.getTypeCode(), tileShowBean.getSubTypeCode(), tileShowBean.getProductCode());
                    final String tileShowInfoFrontPic = tileShowBean.getShowInfo() != null ? tileShowBean.getShowInfo().getFrontPic() : "";
                    logInfoEntity.content_params = ExposureUtils.getContentParam(logInfoEntity.elementType, logInfoEntity.content_params, "", tileShowInfoFrontPic);
                    // Every tile in one call gets the same show timestamp.
                    tileShowBean.setShowts(showTs);
                }

                memberCardInfo.page = page;
                memberCardInfo.productCode = tileShowBean == null ? "" : tileShowBean.getProductCode();
                memberCardInfo.itemBean = itemBean;
                // When template data is given, the same shared object gets its title flags set and
                // is attached to every card, so a later change to it shows on all cards from that
                // template.
                if (templateData != null) {

                    if (templateData.getDataColumns() != null) {
                        templateData.getDataColumns().setMediaTitleFocusVisible(2);
                        templateData.getDataColumns().setMediaSubTitleFocusVisible(2);
                        templateData.getDataColumns().setCategoryName(1);
                    }
                    memberCardInfo.templateData = templateData;
                }
                memberCardInfoList.add(memberCardInfo);
            }
        }
        return memberCardInfoList;
    }


    /**
     * Maps product codes to report products: 83 gives MUSIC, for example, while empty or unlisted
     * codes such as 99 fall back to VOD.
     */
    public static Product getCurrentProductCode(String productCode) {
        if (TextUtils.isEmpty(productCode)) {
            return Product.VOD;
        }
        if ("70".equals(productCode)) {
            return Product.CINEMA;
        } else if ("21".equals(productCode)) {
            return Product.KID;
        } else if ("2".equals(productCode)) {
            return Product.EDU;
        } else if ("36".equals(productCode)) {
            return Product.KNOWLEDGE;
        } else if ("31".equals(productCode)) {
            return Product.FITNESS;
        } else if ("14".equals(productCode)) {
            return Product.HISING;
        } else if ("83".equals(productCode)) {
            return Product.MUSIC;
        } else if ("48".equals(productCode)) {
            return Product.HILISTEN;
        } else if ("8".equals(productCode)) {
            return Product.SUPERAPP;
        } else if ("6".equals(productCode)) {
            return Product.CAROUSEL;
        }
        return Product.VOD;
    }

    /**
     * 解析栏目得到ItemBean列表
     */
    public static List<ItemBean> getItemBeans(ColumnShowBean columnShowBean, Parser parser) {
        // Returns an empty list for a null column or for one with no tiles; parse errors are
        // logged and also yield an empty list.
        List<ItemBean> itemBeans = new ArrayList<>();
        if (null == columnShowBean) {
            return itemBeans;
        }

        TileShowBean[] clickBeans = columnShowBean.getTiles();
        if (clickBeans != null && clickBeans.length > 0) {
            try {
                TemplateData templateData = parser.parse(columnShowBean);
                if (null != templateData) {
                    List<ItemBean> beans = templateData.getItemBeanList();
                    if (beans != null) {
                        itemBeans.addAll(beans);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "getItemBeans, e:", e);
            }
        }
        return itemBeans;
    }

    /**
     * 解析栏目数据得到卡片列表
     */
    public static List<MemberCardInfo> getItemList(Context context, List<DataColumns> dataColumnsList, String showTs, int page,
                                                   String pageType, String columnId, boolean isNeedCheckItemBean, int tabType) {
        // Only a null context returns null; other empty inputs give an empty list.
        if (null == context) {
            return null;
        }
        List<MemberCardInfo> itemList = new ArrayList<>();
        Parser parser = new Parser(context);
        List<ColumnShowBean> columnShowBeans;
        List<ItemBean> itemBeans = new ArrayList<>();
        //如果需要进行数据解析，则对数据进行解析，解析后再创建MemberCardInfo
        columnShowBeans = ColumnShowBean.parse(dataColumnsList);
        for (ColumnShowBean beans : columnShowBeans) {
            beans.updateOtherInfo();
        }
        columnShowBeans = ColumnShowBean.parse(dataColumnsList);

        // Tab 3 keeps each column's TemplateData with its cards, and card indexes restart at 1 in
        // each column. Other tabs merge all columns' items into one list, build cards without
        // template data, and number the indexes across columns.
        if (tabType == 3) {
            for (ColumnShowBean columnShowBean : columnShowBeans) {
                if (null == columnShowBean) {
                    continue;
                }
                TileShowBean[] clickBeans = columnShowBean.getTiles();
                if (clickBeans != null && clickBeans.length > 0) {
                    try {
                        TemplateData templateData = parser.parse(columnShowBean);
                        ArrayList<ItemBean> beans;
                        if (null != templateData) {
                            beans = templateData.getItemBeanList();
                            if (beans != null) {
                                List<MemberCardInfo> recommendInfos = getRecommendInfos(beans, showTs, page, pageType, columnId, true, tabType, templateData);
                                itemList.addAll(recommendInfos);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "getItemBeans, e:", e);
                    }
                }
            }
        } else {
            for (ColumnShowBean columnShowBean : columnShowBeans) {
                List<ItemBean> beans = getItemBeans(columnShowBean, parser);
                itemBeans.addAll(beans);
            }
            List<MemberCardInfo> recommendInfos = getRecommendInfos(itemBeans, showTs, page, pageType, columnId, true, tabType, null);
            itemList.addAll(recommendInfos);
        }
        return itemList;
    }

    /**
     * 获取栏目ID
     *
     * @param tabType
     * @return
     */
    private static String getColumnId(int tabType) {
        // Maps 1, 2 and 3 to the history, collection and appointment recommend column names,
        // matching ColumnId; any other value gives an empty string.
        String columnId = "";
        if (tabType == 1) {
            columnId = "观看历史_相关推荐";
        } else if (tabType == 2) {
            columnId = "我的收藏_相关推荐";
        } else if (tabType == 3) {
            columnId = "我的预约_相关推荐";
        }
        return columnId;
    }

    /**
     * 状态
     * @param state
     * @return
     */
    public static String getLogType(int state) {
        // 1 and 2 map to the in-period and expired labels; any other state, including 0, keeps the
        // recommend label.
        String logType = "推荐";
        if (state == 1) {
            logType = "在期";
        } else if (state == 2) {
            logType = "过期";
        }
        return logType;
    }

    /**
     * 打开网络设置
     * @param context
     * @param isVida4
     */
    public static void openNetSettings(Context context, boolean isVida4) {
        // The device type picks the route. The first type goes through SocialJump to the TV
        // settings package, and the second starts the generic settings chain. The rest try a
        // network settings action that falls back further when it fails.
        if (DeviceAbility.INFO.isDeviceType("Social_1.0")) {
            final Intent intent = new Intent();
            intent.setAction("android.settings.WIRELESS_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setPackage("com.android.tv.settings");
            SocialJump.getInstance().startActivity(context, intent);
        } else if (DeviceAbility.INFO.isDeviceType("Vidaa3")) {
            startSettingsOthers(context);
        } else if (DeviceAbility.INFO.isDeviceType("Vidaa4BeforeOTA")) {
            startNetCommonAfterV4(context);
        } else if (DeviceAbility.INFO.isDeviceType("Vidaa6")) {
            Intent intent = new Intent();
            // For this device type, isVida4 chooses the network settings action over wireless
            // settings; any failure to start it falls back to startNetCommonAfterV4.
            intent.setAction(isVida4 ? "android.settings.NETWORK_SETTINGS" : "android.settings.WIRELESS_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                context.getApplicationContext().startActivity(intent);
            } catch (Exception e) {
                LogUtil.e(TAG, "openNetSettings, e:", e);
                startNetCommonAfterV4(context);
            }
        } else {
            startNetCommonAfterV4(context);
        }
    }

    /**
     * Starts network settings from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * needed. A missing activity falls through to startSettingsOthers, while a
     * NullPointerException is only logged.
     */
    private static void startNetCommonAfterV4(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.NETWORK_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "openNetSettings, e:", e);
            startSettingsOthers(context);
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "openNetSettings, e:", e);
        }
    }

    private static void startSettingsOthers(Context context) {
        Intent intent = new Intent();
        // Stays true while an action that resolves has been found; it tells the catch block
        // whether a retry with the general settings action is worth making.
        boolean startSettingsResult = true;
        try {
            // 设置全局flag确保页面在顶端
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // 启动VIDAA设置页面,先判断VIDAA设置页面是否存在
            intent.setAction("android.settings.SETTINGS");
            final PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> activitys = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Actions are resolved in order: general settings, then Wi-Fi settings. When neither
            // resolves, the action is set back to general settings and started anyway, with the
            // retry turned off.
            if (activitys == null || activitys.size() <= 0) {
                // 启动WIFI设置页面，先判断WIFI设置页面是否存在
                intent.setAction("android.settings.WIFI_SETTINGS");
                activitys = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (activitys == null || activitys.size() <= 0) { // 没有WIFI页面启动标准的连接设备页面
                    startSettingsResult = false;
                    intent.setAction("android.settings.SETTINGS");
                }
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, "startSettingsOthers, e:", e);
            // Only when an action that resolved failed to start is the general settings action
            // tried once more; errors from that retry are logged and dropped.
            if (startSettingsResult) {
                try {
                    intent.setAction("android.settings.SETTINGS");
                    context.startActivity(intent);
                } catch (Exception ee) {
                    LogUtil.e(TAG, "startSettingsOthers, e:", ee);
                }
            }
        }
    }

    public static ThirdPartnerEntry getThirdPartnerEntry(String param) {
        // Extracts the super app parameter string and maps it onto ThirdPartnerEntry with
        // JsonUtil.
        String json = ParseSuperAppParamUtil.getSuperAppParam(param);
        return JsonUtil.parse(json, ThirdPartnerEntry.class);
    }

    public static boolean bannerExist() {
        // Reads the banner stored by getBannerInfo; true only when it exists and has a history
        // banner image.
        return UserRecordFragment.sBannerInfo != null && !TextUtils.isEmpty(UserRecordFragment.sBannerInfo.historyBannerImg);
    }

    public static void scaleFocus(View v, boolean hasFocus, long pagerScrollAnimationTime) {
        // Focused views scale to 1.15 and unfocused views back to 1.0; elevation is reset to 0
        // before the animation starts.
        float scale = 1.0f;
        if (hasFocus) {
            scale = 1.15f;
        }
        ViewCompat.setElevation(v, 0);
        ViewCompat.animate(v).scaleX(scale).scaleY(scale).setDuration(pagerScrollAnimationTime).start();
    }

    public static int string2Color(String color, String def) {
        try {
            // On any failure it retries with def; if def also fails, the recursion parses opaque
            // white, so at most three calls occur. For example, ("bad", "#ff0000") returns red,
            // and ("bad", "worse") returns white.
            return Color.parseColor(color);
        } catch (Exception e) {
            return string2Color(def, "#ffffffff");
        }
    }

    public static ICinemaApi getCinemaApi() {
        // Cached after the first successful lookup; while the Cinema component is missing, null is
        // returned and each later call tries again.
        if (mCinemaApi == null) {
            BaseComponent component = ComponentRepository.getComponent("Cinema");
            if (component == null) {
                LogUtil.e(TAG, "init() cinemaComponent is NULL");
            } else {
                mCinemaApi = (ICinemaApi) component.getImp();
            }
        }
        return mCinemaApi;
    }

    private static ICinemaApi mCinemaApi;

    public static HproxyConfig getHproxyConfig() {
        // A new config is built on each call from the application's version code, the device id
        // and device details.
        HproxyConfig config = new HproxyConfig();
        config.setAppVersion(HttpCommonParam.getAppVersionCode(PlatformContext.getInstance().getApplication()));
        config.setDeviceId(DeviceInfoUtils.getDeviceId(PlatformContext.getInstance().getApplication()));
        config.setDeviceType(Device.getDeviceMessage());
        config.setFeatureCode(Device.getFeatureCode());
        config.setDevVersion(Device.getDeviceVersion());
        return config;
    }

    public static void reportException(String eventType, String eventPos, String exceptionMessage) {
        // Reports only when the account action API exists; the three values are sent as a map with
        // no callback, so the outcome is not observed.
        if (PlatformContext.getInstance().getAccountActionApi() != null) {
            Map<String, String> params = new HashMap<>();

            params.put("eventType", eventType);
            params.put("eventPos", eventPos);
            params.put("exceptionMessage", exceptionMessage);
            PlatformContext.getInstance().getAccountActionApi().asyncActionInfo(params, BaseJsonReply.class, 2, null);
        }
    }

    /**
     * 获取音乐场景的包配置
     * @return
     */
    public static StaticSceneResp.PageParams.PackageConfig getSceneParams() {
        // Returns the package config of the music TV scene, or null when the service, the scene
        // params or the config is missing.
        IStaticSceneParamService sceneParamService = PlatformContext.getInstance().getPlatService(IStaticSceneParamService.class);
        if (null != sceneParamService) {
            StaticSceneResp.PageParams pageParams = sceneParamService.getParamByScene("STATIC_BOS_MUSCI_TV");
            if (pageParams != null && pageParams.packageConfig != null) {
                return pageParams.packageConfig;
            }
        }
        return null;
    }

    /**
     * 获取线上账号绑定信息
     * @param callback
     * @param requestTypeOnline 刷新类型
     */
    public static void getOnLineThirdBindInfo(Context context, ICallback<ThirdBindInfoReply> callback, int requestTypeOnline) {
        // Overwrites the shared requestType before delegating, so the request sends this value; a
        // valid reply then resets requestType to 1 for later calls.
        requestType = requestTypeOnline;
        getThirdBindInfo(context, callback);
    }
}
