/*
 * Holds static helpers shared across components: system property reads and writes, report and
 * payment-entry JSON strings, element type and id lookups for reporting, service and component API
 * lookup, filter-cache timestamps, theme setup and key checks. Service lookups go through
 * sEnvHolder, which initEnvHolder sets; until then getEnvHolder asks the "Common" component for
 * its implementation and rereads the field. Component APIs are resolved once and cached by name in
 * sComponentMap. Filter-cache timestamps live in sFilterCategoryCachedTime:
 * saveFilterCategoryCachedTime writes them and clearFilterCategoryCachedTime drops the stale ones
 * along with their cached JSON.
 */
package com.ju.component.common.baseImp.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.middleware.imp.component.ComponentEnvHolder;
import com.ju.api.component.IComponentApi;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.base.ExtraInfo;
import com.ju.component.common.baseImp.R;
import com.ju.component.common.env.CommonEnv;
import com.ju.component.hising.api.IHiSingApi;
import com.ju.component.music.api.IMusicApi;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceParamBean;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.sysonline.topic.entity.ButtonInfo;
import com.ju.video.common.Vod40Adapter;
import com.ju.video.util.SystemTime;
import com.ju.view.base.ThemeUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class CommonUtil {

    private static final String TAG = CommonUtil.class.getSimpleName();
    /**
     * Null until initEnvHolder runs; getEnvHolder and getPlatService read it, and every service
     * lookup here depends on it.
     */
    private static ComponentEnvHolder<CommonEnv> sEnvHolder = null;
    /**
     * Read once from the system property when the class loads, defaulting to true; later changes
     * to the property are not seen by this static final field.
     */
    public static final boolean LONG_PRESS_SPEED_UP = SystemProperties.getBoolean("persist.longpress.speedup", true);
    /**
     * Also fixed at class load from its property, defaulting to true.
     */
    public static final boolean DATA_PRELOAD= SystemProperties.getBoolean("persist.data.preload", true);

    public static final long CONFIRM_KEY_INTERVAL = 200;//确认键短时间内重复触发的事件间隔

    public static final String POLYMER_PAGE_CODE = "defaultPolymer"; // 聚合页面
    public static final String ALBUM_PAGE_CODE = "generalPageCode"; // 专辑详情页
    public static final String ALBUM_TAB_PAGE_CODE = "tabAlbum"; // 专辑切换页
    public static final String VIDEO_PAGE_CODE = "defaultCategory"; // 视频列表页
    public static final String SONG_MENU_PAGE_CODE = "songMenuCategory"; // 歌单列表页
    public static final String SINGER_PAGE_CODE = "singerCategory"; // 歌手页面

    public static final String DEBUG_EXTRA_SPACE_SIZE = "persist.hp.d.e_s_s";//显示剩余空间大小

    /**
     * 60 * 1000 = 60000 ms; clearFilterCategoryCachedTime removes an entry only when its age is
     * strictly greater than this.
     */
    public static final int CACHED_DATA_EXPIRES = 60 * 1000;//缓存数据时效时间60s
    /**
     * Maps a cacheId to the SystemTime milliseconds when its data was saved; the concurrent map
     * lets save, get and clear run from different threads without an outer lock.
     */
    private static final ConcurrentHashMap<String, Long> sFilterCategoryCachedTime = new ConcurrentHashMap<>();//缓存数据保存时间Map

    /**
     * Cache of component APIs resolved by getComponent, keyed by component name; only successful
     * lookups are stored, so a failed name is looked up again on the next call.
     */
    private static Map<String, IComponentApi<?>> sComponentMap = Collections.synchronizedMap(new HashMap<>());

    public static final String KEY_PAY_ENTRY = "payEntryParams";
    public static boolean sIsColumnChannel;
    /**
     * Set by initJuAppContext and kept for the life of the process.
     */
    public static Context sContext;

    /**
     * 判断浮点数是否近似为0
     */
    public static boolean isEqualsZero(float value) {
        // Inclusive tolerance of 1e-6: 0.0000005f gives true, 0.00001f gives false, and NaN gives
        // false because every comparison with NaN is false.
        return Math.abs(value) <= 1e-06;
    }

    public static String getTvIdWasu(){
        // Delegates to Vod40Adapter.
        return Vod40Adapter.getTvIdWasu();
    }

    public static void setServerTime(long currentTime){
        // Passes the time straight to Vod40Adapter, which holds it.
        Vod40Adapter.setServerTime(currentTime);
    }

    public static boolean isYuanXian() {
        // True for any app package name other than this one literal; MiddlewareEnv must already
        // hold an app context.
        return !"com.fenmevik.tv.vod".equals(MiddlewareEnv.getInstance().getAppContext().getPackageName());
    }

    /**
     * Parses the message's extra params JSON and reads row and offset; an empty string counts as
     * 0. Returns true only when both are 0, so row "" and offset "" give true while row "2" gives
     * false. A non-numeric value makes Integer.parseInt throw NumberFormatException, which is not
     * caught here.
     */
    public static boolean notContainExtraParam(VoiceMessage voiceMessage) {
        VoiceParamBean voiceParamBean = JsonUtil.parse(voiceMessage.getmExtraParams(),
                VoiceParamBean.class);
        int rowIndex = 0;
        int columnIndex = 0;
        String rowStr = voiceParamBean.getRow();
        String columnStr = voiceParamBean.getOffset();
        if (!TextUtils.isEmpty(rowStr)) {
            rowIndex = Integer.parseInt(rowStr);
        }
        if (!TextUtils.isEmpty(columnStr)) {
            columnIndex = Integer.parseInt(columnStr);
        }
        LogUtil.i(TAG, "notContainExtraParam respondPLayAction rowIndex=", rowIndex, ",columnIndex=", columnIndex);
        if (rowIndex == 0 && columnIndex == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断视图是否处于可触发状态
     * @param view
     * @return
     */
    public static boolean canPerformConfirmKeyDown(View view, KeyEvent event) {
        // Accepts only the first ACTION_DOWN of a press (repeat count 0), so auto-repeats from
        // holding the key and all ACTION_UP events are rejected, and only when the view is both
        // enabled and clickable.
        return event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0
                && view.isEnabled() && view.isClickable();
    }

    /**
     * 判断设备是否支持悬停动效
     * @return 是否支持
     */
    public static boolean hoverAbility() {
        //悬停动效
        boolean isSupportHover = DeviceAbility.INFO.isFuncSuport(6);
        LogUtil.d(TAG, "hoverAbility isSupportHover=", isSupportHover);
        return isSupportHover;
    }

    /**
     * 酷狗vip id
     * @return 酷狗vip id
     */
    public static String getKgVipIdFromStaticScene() {
        // Returns the vipId as a string, or the "-1" placeholder when the service, the params or
        // their common block is missing.
        KidsParamsResponse.PageParams kgKSystemParam = getKgSystemParam();
        if (kgKSystemParam != null && kgKSystemParam.common != null) {
            return String.valueOf(kgKSystemParam.common.vipId);
        }
        return "-1";
    }

    /**
     * getKgKSystemParam
     *
     * @return KidsParamsResponse.PageParams
     */
    public static KidsParamsResponse.PageParams getKgSystemParam() {
        // getPlatService returns null while the env holder is unavailable, and that case ends here
        // with null.
        ICommonSceneParamService commonSceneParamService = CommonUtil
                .getPlatService(ICommonSceneParamService.class);
        LogUtil.i(TAG, "getKgSystemParam: ----service==", commonSceneParamService);
        if (commonSceneParamService != null) {
            // Looks up the params under a fixed scene key; a null result is logged and returned
            // unchanged.
            KidsParamsResponse.PageParams pageParams =
                    commonSceneParamService.getParamByScene("K_SONG_VIP_KUGOU");
            LogUtil.i(TAG, "getKgSystemParam: ---pageParams==", pageParams);
            return pageParams;
        } else {
            LogUtil.i(TAG, "getKgSystemParam: no kgKSystemParam");
            return null;
        }
    }

    /**
     * 获取分类筛选接口的请求code
     * @param typeCode 分类筛选的typeCode
     * @param productCode 分类筛选的productCode
     */
    public static String getCategoryPageCode(String typeCode, String productCode) {
        // Logged at error level even though this is the normal path.
        LogUtil.e(TAG, "getCategoryPageCode productCode=", productCode, ", typeCode=", typeCode);
        // An empty or null typeCode returns the default before productCode is checked; this also
        // keeps the string switch below from getting null, which would throw.
        if (TextUtils.isEmpty(typeCode)) {
            return "defaultCategory";
        }
        //歌单频道的下的歌单分类
        if ("48".equals(productCode)) {
            return "songMenuCategory";
        }
        // Any typeCode not listed falls to defaultCategory.
        switch (typeCode) {
            case "83007":
            case "14015":
                //歌手点击分类
                return "singerCategory";
            case "83008":
            case "83010":
                //歌单点击分类
                return "songMenuCategory";
            default:
                return "defaultCategory";
        }
    }
    /**
     * Fills a LogInfo in which each empty argument becomes "-1" through formatLogStr, so objectId
     * "" is reported as "-1". common_params is copied unchanged and may stay null. The object is
     * serialized with JsonUtil.
     */
    public static String getPayEntryParams(int eventCode, String curPageType, String curPageId,
                                           String objectType, String objectId, String extra, String original, String userPkg, String parentType,
                                           String parentId, String common_params) {
        LogInfo tileLog = new LogInfo();
        tileLog.eventcode = String.valueOf(eventCode);
        tileLog.userpkg = formatLogStr(userPkg);
        tileLog.setParenttype(formatLogStr(parentType));
        tileLog.setParentid(formatLogStr(parentId));
        tileLog.setCurpagetype(formatLogStr(curPageType));
        tileLog.setCurpageid(formatLogStr(curPageId));
        tileLog.setObjecttype(formatLogStr(objectType));
        tileLog.setObjectid(formatLogStr(objectId));
        tileLog.setExtra(formatLogStr(extra));
        tileLog.setOriginal(formatLogStr(original));
        tileLog.common_params = common_params;

        // Stays null if serialization throws, and that case is turned into "" at the return.
        String payEntryParams = null;
        try {
            payEntryParams = JsonUtil.serialize(tileLog);
        } catch (Exception e) {
            LogUtil.e(TAG, "getPayEntryParams 1 e=", e);
        }
        LogUtil.d(TAG, "getPayEntryParams payEntryParams=", payEntryParams);
        // Never returns null; callers get "" on failure.
        return payEntryParams == null ? "" : payEntryParams;
    }

    /**
     * Same as the overload above but also reads params, which must be non-null. curpageproductcode
     * is copied raw, so a missing key stays null, while a missing thirdcurpageid becomes "-1".
     */
    public static String getPayEntryParams(int eventCode, String curPageType, String curPageId,
                                           String objectType, String objectId, String extra, String original, String userPkg, String parentType,
                                           String parentId, String common_params, HashMap<String, String> params) {
        LogInfo tileLog = new LogInfo();
        tileLog.eventcode = String.valueOf(eventCode);
        tileLog.userpkg = formatLogStr(userPkg);
        tileLog.setParenttype(formatLogStr(parentType));
        tileLog.setParentid(formatLogStr(parentId));
        tileLog.setCurpagetype(formatLogStr(curPageType));
        tileLog.setCurpageid(formatLogStr(curPageId));
        tileLog.setObjecttype(formatLogStr(objectType));
        tileLog.setObjectid(formatLogStr(objectId));
        tileLog.setExtra(formatLogStr(extra));
        tileLog.setOriginal(formatLogStr(original));
        tileLog.common_params = common_params;
        tileLog.setCurpageproductcode(params.get("curpageproductcode"));
        tileLog.thirdcurpageid = formatLogStr(params.get("thirdcurpageid"));

        String payEntryParams = null;
        try {
            payEntryParams = JsonUtil.serialize(tileLog);
        } catch (Exception e) {
            // The "2" in the message tells this overload's failures apart from the first one's.
            LogUtil.e(TAG, "getPayEntryParams 2 e=", e);
        }
        LogUtil.d(TAG, "getPayEntryParams payEntryParams=", payEntryParams);
        return payEntryParams == null ? "" : payEntryParams;
    }

    /**
     * Only null and "" become "-1"; a whitespace string such as " " is kept, because
     * TextUtils.isEmpty checks only the length.
     */
    public static String formatLogStr(String logStr) {
        return TextUtils.isEmpty(logStr) ? "-1" : logStr;
    }

    /**
     * 判断三方应用是否安装
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return true：已安装；false：未安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            // Flag 0 asks for no extra package details; NameNotFoundException is the not-installed
            // case.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // Kept as a second guard after the lookup; either a null result or the exception counts as
        // not installed.
        if (packageInfo == null) {
            LogUtil.i("app not installed, return false ");
            return false;
        } else {
            LogUtil.i("app installed, return ,true");
            return true;
        }
    }

    /**
     * 获取跳转中上报信息
     *
     * @param context
     * @return
     */
    public static PackageFromInfo createPackageFromInfo(Context context) {
        // Only MVPBaseActivity contexts carry a TileShowBean. Any other context, such as an
        // application context, gives null, which callers must handle.
        if (context instanceof MVPBaseActivity) {
            MVPBaseActivity mvpBaseActivity = ((MVPBaseActivity) context);
            TileShowBean tileBean = mvpBaseActivity.getTileShowBean();
            return new PackageFromInfo(context, tileBean);
        }
        LogUtil.i(TAG, "createPackage activity = ", context);
        return null;
    }

    /**
     * 将HashMap转换成json字符串
     * @param map
     * @return
     */
    public static String hashMapToJson(HashMap<String, String> map) {
        // An empty map gives "" rather than "{}", and the map itself must be non-null. With
        // org.json, putting a null value removes that key, so null values are left out.
        if (!map.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
                return jsonObject.toString();
            } catch (Exception e) {
                LogUtil.e(TAG, "hashMapToJson e=", e);
            }
        }
        return "";
    }

    /**
     * 根据资源Bean信息获取elementType
     * @param tileBean 资源Bean信息
     * @return elementType
     */
    public static String getCardElementType(TileShowBean tileBean) {
        // The "PLAY_PAGE" default is used only when tileBean is null; otherwise whatever the
        // helper returns is used as is, even null.
        String elementType = "PLAY_PAGE";
        if (tileBean != null) {
            elementType = ReportElementTypeHelper.getElementType(tileBean.getTypeCode(),
                    tileBean.getSubTypeCode(), tileBean.getProductCode());
        }
        return elementType;
    }

    /**
     * 根据资源Bean信息获取埋点elementId
     * @param tileBean 资源Bean信息
     * @return elementId
     */
    public static String getCardElementId(TileShowBean tileBean) {
        // Order of choice: a non-empty elementid already in the bean's LogInfo wins, then the
        // helper's id from type, subtype and product codes; the default remains only when the bean
        // or its LogInfo is null.
        String elementId = "content_recommand_ele";
        if (tileBean != null && tileBean.getLogInfo() != null) {
            LogInfo logInfo = tileBean.getLogInfo();
            if (!TextUtils.isEmpty(logInfo.elementid)) {
                elementId = logInfo.elementid;
            } else {
                elementId = ReportElementTypeHelper.getElementId(tileBean.getTypeCode(),
                        tileBean.getSubTypeCode(), tileBean.getProductCode());
            }
        }
        return elementId;
    }

    /**
     * 根据按钮Bean信息获取埋点elementType
     * @param buttonInfo 按钮Bean信息
     * @return elementType
     */
    public static String getButtonElementType(ButtonInfo buttonInfo) {
        // Null buttons and any getIsVipBtn() value other than 1, including 0, give "SECOND_PAGE".
        String elementType = "SECOND_PAGE";
        if (buttonInfo == null) {
            return elementType;
        }
        if (buttonInfo.getIsVipBtn() == 1) {
            elementType = "VIP";
        }
        return elementType;
    }

    /**
     * 设置曝光信息
     * @param tileBean 资源Bean信息
     * @param itemBean 内容item项
     */
    public static void setExposureData(TileShowBean tileBean, ItemBean itemBean) {
        // Changes the bean's own LogInfo in place and returns nothing. Unlike getCardElementId, it
        // always overwrites elementid with the helper's value, discarding any id already set. Does
        // nothing when tileBean or its LogInfo is null.
        LogUtil.i(TAG, "setExposureData");
        HashMap<String, String> content_params = new HashMap<>();
        if (tileBean != null) {
            if (tileBean.getLogInfo() == null) {
                return;
            }
            LogInfo logInfo = tileBean.getLogInfo();
            logInfo.elementType = ReportElementTypeHelper.getElementType(tileBean.getTypeCode(),
                    tileBean.getSubTypeCode(), tileBean.getProductCode());
            logInfo.elementid = ReportElementTypeHelper.getElementId(tileBean.getTypeCode(),
                    tileBean.getSubTypeCode(), tileBean.getProductCode());
            // itemBean and its show info must be non-null here. The poster is reported only for a
            // "VIP" element with both poster URL and title present; in that case copywriting is ""
            // rather than "-1".
            if (itemBean.getShowInfo().getPosterUrl() != null && itemBean.getShowInfo().getTitle() != null
                    && "VIP".equals(logInfo.elementType)) {
                content_params.put("posterurl", itemBean.getShowInfo().getPosterUrl());
                content_params.put("copywriting", "");
            } else {
                content_params.put("posterurl", "-1");
                content_params.put("copywriting", "-1");
            }
            // Ends as a JSON string holding posterurl and copywriting, for example both "-1" in
            // the non-VIP case.
            logInfo.content_params = hashMapToJson(content_params);
            // Cleared after content_params is set.
            logInfo.extendViewMap = null;
        }
    }

    /**
     * 初始化sEnvHolder
     *
     * @param envHolder 环境信息类
     */
    public static void initEnvHolder(ComponentEnvHolder<CommonEnv> envHolder) {
        // Replaces the holder only when a different object is passed; passing the same one does
        // nothing. There is no locking.
        if (sEnvHolder != envHolder) {
            sEnvHolder = envHolder;
        }
    }

    public static ComponentEnvHolder<CommonEnv> getEnvHolder() {
        // Lazy path: asking the "Common" component for its implementation is expected to lead to
        // initEnvHolder. The field is then returned as it stands and may still be null.
        if (sEnvHolder == null) {
            BaseComponent component = ComponentRepository.getComponent("Common");
            if (component != null) {
                component.getImp();
            }
            // Logged at error level on every call made while the holder was still null at entry.
            LogUtil.e(TAG, "getsEnvHolder, envHolder =", sEnvHolder);
        }
        return sEnvHolder;
    }

    /**
     * 获取平台相关信息的服务提供者
     *
     * @param tClass
     */
    public static <T> T getPlatService(Class<T> tClass) {
        // With no env holder every service lookup gives null, so callers such as getKgSystemParam
        // and isNaviFadingEdgeEnable must check for it.
        ComponentEnvHolder<CommonEnv> envHolder = getEnvHolder();
        if (envHolder == null) {
            LogUtil.e(TAG, "getPlatService(", tClass.getName(), "), sEnvHolder is null");
            return null;
        }
        return envHolder.getComponentContext().getService(tClass);
    }

    /**
     * 获取需领域相关的改动实现
     *
     * @param componentName 领域类型
     * @param <S>           领域的imp类的父类或子类
     * @return
     */
    public static <S> S getComponent(String componentName) {
        // The unchecked cast to S is not checked here; a wrong type shows up as a
        // ClassCastException where the caller assigns the result. The first lookup has no lock,
        // and the cache is read again inside the lock so only one thread resolves and stores a
        // given name.
        S component = (S) sComponentMap.get(componentName);
        if (component != null) {
            return component;
        }
        synchronized (CommonUtil.class) {
            component = (S) sComponentMap.get(componentName);
            if (component != null) {
                return component;
            }
            IComponentApi<?> componentApi = null;
            try {
                // Any exception from the repository lookup or getImp, including a
                // NullPointerException when no component has this name, is logged and treated as
                // not found.
                componentApi = (IComponentApi<?>) ComponentRepository.getComponent(componentName).getImp();
            } catch (Exception e) {
                LogUtil.e(TAG, "getComponent e=", e);
            }
            if (componentApi == null) {
                LogUtil.w(TAG, "getComponent() ,", componentName, " Api is null");
                // Nothing is cached on failure, so the next call tries again.
                return null;
            }
            // Once stored, later calls return from the unlocked first check.
            sComponentMap.put(componentName, componentApi);
            return (S) componentApi;
        }
    }

    /**
     * 检测对应组件插件是否存在
     * @param componentName 组件名字
     * @return true - 存在，false - 不存在
     */
    public static boolean hasPlugin(String componentName) {
        // Counts as available only when ExtraInfo and PluginInfo both exist and the state is
        // anything but -1; state 0, for example, gives true.
        boolean isPluginAvailable = false;
        ExtraInfo extraInfo = ComponentRepository.getExtraInfo(componentName);
        LogUtil.i(TAG, "extraInfo:", extraInfo);
        if (extraInfo != null) {
            ExtraInfo.PluginInfo pluginInfo = extraInfo.getPluginInfo();
            if (pluginInfo != null) {
                LogUtil.i(TAG, "pluginInfo:", pluginInfo.pluginName, " ", pluginInfo.pluginState,
                        " ", pluginInfo.pluginVerValue);
                isPluginAvailable = pluginInfo.pluginState != -1;
            }
        }
        return isPluginAvailable;
    }

    /**
     * get MusicComponent
     *
     * @return IMusicApi
     */
    public static IMusicApi getMusicApi() {
        // S is inferred as IMusicApi from the return type.
        return getComponent("Music");
    }

    /**
     * 获取HiSingApi
     *
     * @return IHiSingApi
     */
    public static IHiSingApi getHiSingApi() {
        // S is inferred as IHiSingApi, resolved and cached like any other component name.
        return getComponent("HiSing");
    }

    /**
     * 初始化应用的上下文Context
     *
     * @param juAppContext 上下文
     */
    public static void initJuAppContext(Context juAppContext) {

        // Replaces the stored context only when a different one is passed.
        if (sContext != juAppContext) {
            sContext = juAppContext;
        }

    }

    /**
     * 设备默认是否开启顶部渐隐效果
     *
     * @return 是否
     */
    public static boolean isNaviFadingEdgeEnable() {
        // Order of decision: no service or no performanceControl gives false. A fadingEdge of 1
        // gives true and 2 gives false. Otherwise a non-blank test property is parsed as a
        // boolean. Failing that, the result is true only on a device rated high performance. For
        // example, fadingEdge "0" with the property unset on a high device gives true.
        boolean isEnable;
        // 获取静态场景是否支持渐隐的设置，若没有设置则根据设备等级
        IStaticSceneParamService staticSceneParamService = CommonUtil
                .getPlatService(IStaticSceneParamService.class);
        if (staticSceneParamService != null) {
            StaticSceneResp.PageParamsFV pageParams = staticSceneParamService.getParamFVByScene(
                    "STATIC_PERFORMANCE_CONTROL_FV");
            LogUtil.i(TAG, "paramFVByScene=", pageParams);
            if (pageParams != null && pageParams.performanceControl != null) {
                // Read before the scene value is checked, but used only when that value is neither
                // 1 nor 2.
                String testFadingEdge = SystemProperties.get("test.navi.fading.edge", "");
                // Empty or non-numeric values become 0, which falls through to the test property
                // and device-level branches.
                int userChoice = string2Int(pageParams.performanceControl.fadingEdge, 0);
                LogUtil.i(TAG, "isNaviFadingEdgeEnable fadingEdge=", userChoice);
                if (userChoice == 1) {
                    // 场景设置支持
                    isEnable = true;
                } else if (userChoice == 2) {
                    // 场景设置不支持
                    isEnable = false;
                } else if (CommonUtil.isNotEmpty(testFadingEdge)) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case, so "1"
                    // or "yes" disable the effect.
                    isEnable = Boolean.parseBoolean(testFadingEdge);
                } else {
                    isEnable = DeviceCompatibilityHelper.DevicePerformance.high
                            == DeviceCompatibilityHelper.getsInstance().getDevicePerformance();
                }
            } else {
                isEnable = false;
            }
        } else {
            isEnable = false;
        }
        return isEnable;
    }

    /**
     * 字符串转int
     *
     * @param str          str
     * @param defaultValue default value
     * @return value
     */
    public static int string2Int(String str, int defaultValue) {
        // Empty or null gives the default. Strings rejected by TextUtil.isNumber also give the
        // default. If a string passes that check but does not fit in an int, parseInt throws, and
        // the catch falls back to the default as well.
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return TextUtil.isNumber(str) ? Integer.parseInt(str) : defaultValue;
        } catch (NumberFormatException e) {
            android.util.Log.d(TAG, "string2Int str = " + str);
        }
        return defaultValue;
    }

    public static boolean isNotEmpty(final String text) {
        // Stricter than TextUtils.isEmpty: a whitespace-only string such as "  " counts as empty
        // and gives false.
        return text != null && !TextUtils.isEmpty(text.trim());
    }

    /**
     * 获取系统property
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return 结果
     */
    public static String getProp(String key, String defaultValue) {
        // An empty property value and any exception both leave the default in place, so the result
        // is "" only when the default is "".
        String result = defaultValue;
        try {
            String tempRt = SystemProperties.get(key, defaultValue);
            if (!TextUtils.isEmpty(tempRt)) {
                result = tempRt;
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "error = ", e.getMessage());
        }

        return result;
    }

    /**
     * 设置property
     *
     * @param key   key
     * @param value value
     * @return 结果
     */
    public static boolean setProp(String key, String value) {
        // Reports false only when SystemProperties.set throws; the exception message is logged at
        // info level.
        boolean result = true;
        try {
            SystemProperties.set(key, value);
        } catch (Exception e) {
            result = false;
            LogUtil.i(TAG, "error = ", e.getMessage());
        }
        return result;
    }

    /**
     * Takes the default first and the key second. An unset property gives def, and an unparsable
     * one such as "abc" throws NumberFormatException, which is caught, so that also gives def.
     */
    public static int getIntProp(int def, String key) {
        try {
            String valueStr = getProp(key, "");
            if (!TextUtils.isEmpty(valueStr)) {
                return Integer.parseInt(valueStr);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }

        return def;

    }

    /**
     * Returns null rather than a default, so callers can tell an unset or unparsable property from
     * a real value.
     */
    public static Integer getIntProp(String key) {
        try {
            String valueStr = getProp(key, "");
            if (!TextUtils.isEmpty(valueStr)) {
                return Integer.parseInt(valueStr);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }
        return null;
    }

    /**
     * Boolean.parseBoolean never throws, so "yes" gives false rather than def; def is used only
     * when the property is empty.
     */
    public static boolean getBooleanProp(boolean def, String key) {
        try {
            String valueStr = getProp(key, "");
            if (!TextUtils.isEmpty(valueStr)) {
                return Boolean.parseBoolean(valueStr);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }
        return def;
    }

    /**
     * Null only when the property is empty; any other text parses to true or false.
     */
    public static Boolean getBooleanProp(String key) {
        try {
            String valueStr = getProp(key, "");
            if (!TextUtils.isEmpty(valueStr)) {
                return Boolean.parseBoolean(valueStr);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }
        return null;
    }

    /**
     * Same pattern for long: empty or unparsable values give def.
     */
    public static long getLongProp(long def, String key) {
        try {
            String valueStr = getProp(key, "");
            if (!TextUtils.isEmpty(valueStr)) {
                return Long.parseLong(valueStr);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }
        return def;
    }

    /**
     * Null when the property is empty or Long.parseLong rejects it.
     */
    public static Long getLongProp(String key) {
        try {
            String valueStr = getProp(key, "");
            if (!TextUtils.isEmpty(valueStr)) {
                return Long.parseLong(valueStr);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }
        return null;
    }

    /**
     * 保存筛选接口数据保存时间
     * @param cacheId
     */
    public static void saveFilterCategoryCachedTime(String cacheId) {
        // Saving the same cacheId again overwrites the earlier timestamp.
        sFilterCategoryCachedTime.put(cacheId, SystemTime.currentTimeMillis());
    }

    /**
     * 获取筛选接口数据保存时间，按cacheId获取Map中的缓存时间
     * @param cacheId
     */
    public static long getFilterCategoryCachedTime(String cacheId) {
        // 0 when the id was never saved or has been cleared, so any age check against it sees a
        // very old entry.
        Long cachedTime = sFilterCategoryCachedTime.get(cacheId);
        return cachedTime == null ? 0 : cachedTime;
    }

    /**
     * 清理接口本地数据
     */
    public static void clearFilterCategoryCachedTime() {
        // The concurrent map's key iterator supports remove and tolerates concurrent changes. An
        // entry saved at time t and checked at t+61000 is older than 60000 ms, so its cached JSON
        // is removed through PathUtil and the entry is dropped. At exactly t+60000 it is kept,
        // because the test is strictly greater than.
        Iterator<String> iterator = sFilterCategoryCachedTime.keySet().iterator();
        while (iterator.hasNext()) {
            String cacheId = iterator.next();
            Long cachedTime = sFilterCategoryCachedTime.get(cacheId);
            if (SystemTime.currentTimeMillis() - cachedTime > CACHED_DATA_EXPIRES) {
                PathUtil.unCacheJson(cacheId);
                iterator.remove();
            }
        }
    }

    /**
     * Does nothing for a null context; otherwise picks the light platform theme when
     * JuThemeInitHelper reports light, and the default platform theme when it does not.
     */
    public static void setTheme(Context activity) {
        if (null == activity) {
            return;
        }
        int theme = R.style.JuBaseTheme_Platform;
        if (JuThemeInitHelper.isLightTheme()) {
            theme = R.style.JuBaseTheme_Light_Platform;
        }
        ThemeUtils.setTheme(activity, theme);
    }

    public static void setDarkTheme(Context activity) {
        if (null == activity) {
            return;
        }
        // Sets the theme when none exists; otherwise applyStyle with force true makes the platform
        // style's attributes override those already in the theme.
        if (activity.getTheme() == null) {
            activity.setTheme(R.style.JuBaseTheme_Platform);
        } else {
            activity.getTheme().applyStyle(R.style.JuBaseTheme_Platform, true);
        }
    }

    public static boolean isConfirmKey(int keyCode) {
        // Only these four key codes count as confirm: D-pad center, space, enter and numpad enter.
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_SPACE
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }
}
