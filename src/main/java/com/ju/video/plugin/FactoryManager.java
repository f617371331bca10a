/*
 * Maps a license string to a vendor Factory, then uses that factory to build players, SDK objects,
 * extensions, preloaders, accounts and payment objects. A static map ties each plugin-backed
 * license to a plugin name and a component name. getFactory resolves a license in one of three
 * ways: a plugin lookup through ComponentRepository, the built-in HisenseFactory, or a dynamic
 * license registered through addPluginInfo. The synchronous create methods return null while a
 * plugin component is not yet available; the Async variants try the synchronous lookup first and
 * otherwise ask the repository to fetch the component, passing progress and errors to callbacks.
 * The methods share static state: the license map, the dynamic license list, the KTV creation
 * record, and a context helper that wraps contexts with the factory's class loader.
 */
package com.ju.video.plugin;

import android.content.Context;
import android.widget.FrameLayout;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.base.ExtraInfo;
import com.ju.component.base.IGetComponentCallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.video.account.impl.AbsAccount;
import com.ju.video.common.ICallback;
import com.ju.video.common.IComponentCallback;
import com.ju.video.common.ICreatePlayerCallback;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.ext.IExt;
import com.ju.video.payment.contract.IPay;
import com.ju.video.play.PlayerWrapper;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.preload.IPreload;
import com.ju.video.sdk.SDK2;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.HiKtvUtils;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.HisenseFactory;
import com.ju.video.vendor.hisense.url.LocalPlayerWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 创建播放器、播放侧SDK和IExt工厂类
 */

public class FactoryManager {

    private static final String TAG = "FactoryManager";
    /**
     * Evaluates to 90000 and is passed as the duration argument of every asynchronous
     * ComponentRepository.getComponent call below, so a longer plugin fetch needs a change here.
     */
    private static final int MAX_DURATION = 90 * 1000;//插件下载时长
    private static final boolean sPluginMode = false;

    /**
     * Each license has a plugin name and a component name; MAP pairs them, with the plugin name at
     * index 0 and the component name at index 1, and that pair is what
     * ComponentRepository.getComponent receives.
     */
    public static final String PLUGIN_NAME_YOUKU = "Plugin_UnifiedSDK_third_youku";
    public static final String COMPONENT_NAME_YOUKU = "YOUKU";
    public static final String PLUGIN_NAME_QIYI = "Plugin_UnifiedSDK_third_qiyi";
    public static final String COMPONENT_NAME_QIYI = "IQIYI";
    public static final String PLUGIN_NAME_WASU = "Plugin_UnifiedSDK_third_wasu";
    public static final String COMPONENT_NAME_WASU = "HUASHU";
    public static final String PLUGIN_NAME_WASU_LIVE = "Plugin_UnifiedSDK_third_wasu";
    public static final String COMPONENT_NAME_WASU_LIVE = "WASU_LIVE";
    public static final String PLUGIN_NAME_TVB = "Plugin_UnifiedSDK_third_tvb";
    public static final String COMPONENT_NAME_TVB = "TVB";
    public static final String PLUGIN_NAME_TENCENT= "Plugin_UnifiedSDK_third_tencent";
    public static final String COMPONENT_NAME_TENCENT = "TENCENT";
    public static final String PLUGIN_NAME_SOHU = "Plugin_UnifiedSDK_third_sohu";
    public static final String COMPONENT_NAME_SOHU = "SOHU";
    public static final String PLUGIN_NAME_SKGARDEN = "Plugin_UnifiedSDK_third_skgarden";
    public static final String COMPONENT_NAME_SKGARDEN = "SKGARDEN";
    public static final String PLUGIN_NAME_WANGSU = "Plugin_UnifiedSDK_third_wangsu";
    public static final String COMPONENT_NAME_WANGSU = "WANGSU";
    public static final String PLUGIN_NAME_MANGO = "Plugin_UnifiedSDK_third_mango";
    public static final String COMPONENT_NAME_MANGO = "MANGO";
    public static final String PLUGIN_NAME_BYTEDANCE = "Plugin_UnifiedSDK_third_bytedance";
    public static final String COMPONENT_NAME_BYTEDANCE = "BYTEDANCE";
    public static final String PLUGIN_NAME_HEALTH= "Plugin_UnifiedSDK_third_health";
    public static final String COMPONENT_NAME_HEALTH = "HEALTH";
    public static final String PLUGIN_NAME_READBOY = "Plugin_UnifiedSDK_third_readboy";
    public static final String COMPONENT_NAME_READBOY = "READBOY";
    public static final String PLUGIN_NAME_TLKG = "Plugin_UnifiedSDK_third_tlkg";
    public static final String COMPONENT_NAME_TLKG = "TLKG";
    public static final String PLUGIN_NAME_GGXK = "Plugin_UnifiedSDK_third_ggxk";
    public static final String COMPONENT_NAME_GGXK = "GGXK";
    public static final String PLUGIN_NAME_FENGXING = "Plugin_UnifiedSDK_third_fengxing";
    public static final String COMPONENT_NAME_FENGXING = "FENGXING";
    public static final String PLUGIN_NAME_CIBN = "Plugin_UnifiedSDK_third_cibn";
    public static final String COMPONENT_NAME_CIBN = "CIBN";
    public final static String PLUGIN_NAME_AIHEALTH = "Plugin_UnifiedSDK_third_aihealth";
    public static final String COMPONENT_NAME_AIHEALTH = "FITNESS_URL";
    public static final String PLUGIN_NAME_QINGTING = "Plugin_UnifiedSDK_third_qingting";
    public static final String COMPONENT_NAME_QINGTING = "QINGTING";
    public static final String PLUGIN_NAME_PPTV = "Plugin_UnifiedSDK_third_pptv";
    public static final String COMPONENT_NAME_PPTV = "PPTV";
    public static final String PLUGIN_NAME_KURAN= "Plugin_UnifiedSDK_third_kuran";
    public static final String COMPONENT_NAME_KURAN = "KURAN";
    public static final String PLUGIN_NAME_KUGOU= "Plugin_UnifiedSDK_third_kugou";
    public static final String COMPONENT_NAME_KUGOU = "KUGOU";
    public static final String PLUGIN_NAME_KUHIKTV= "Plugin_UnifiedSDK_third_kuhiktv";
    public static final String COMPONENT_NAME_KUHIKTV = "KUHIKTV";
    public static final String PLUGIN_NAME_HUANXI= "Plugin_UnifiedSDK_third_huanxi";
    public static final String COMPONENT_NAME_HUANXI = "HUANXI";
    public static final String PLUGIN_NAME_HUNAN_LIVE = "Plugin_UnifiedSDK_third_hunan_live";
    public static final String COMPONENT_NAME_HUNAN_LIVE = "HUNAN_LIVE";
    public static final String PLUGIN_NAME_M1905 = "Plugin_UnifiedSDK_third_m1905";
    public static final String COMPONENT_NAME_M1905 = "M1905";
    public static final String PLUGIN_NAME_JIANGXI_LIVE = "Plugin_UnifiedSDK_third_jiangxi_live";
    public static final String COMPONENT_NAME_JIANGXI_LIVE = "JIANGXI_LIVE";
    public static final String PLUGIN_NAME_CQ_LIVE = "Plugin_UnifiedSDK_third_cq_live";
    public static final String COMPONENT_NAME_CQ_LIVE = "CQ_LIVE";
    public static final String PLUGIN_NAME_HUBEI_LIVE = "Plugin_UnifiedSDK_third_hubei_live";
    public static final String COMPONENT_NAME_HUBEI_LIVE = "HUBEI_LIVE";
    public static final String PLUGIN_NAME_XIGUA = "Plugin_UnifiedSDK_third_xigua";
    public static final String COMPONENT_NAME_XIGUA = "XIGUA";
    public static final String PLUGIN_NAME_XYATY = "Plugin_UnifiedSDK_third_xyaty";
    public static final String COMPONENT_NAME_XYATY = "XYATY";
    public static final String PLUGIN_NAME_GANSU_LIVE = "Plugin_UnifiedSDK_third_gansu_live";
    public static final String COMPONENT_NAME_GANSU_LIVE = "GANSU_LIVE";
    /**
     * Set at most once through setContextHelper; while it stays null, getContext hands the
     * caller's context back unchanged.
     */
    private static IContextHelper sContextHelper;

    public static final String PLUGIN_NAME_BST_LIVE = "Plugin_UnifiedSDK_third_bst_live";
    public static final String COMPONENT_NAME_BST_LIVE = "BST_LIVE";

    public final static String PLUGIN_NAME_BILI= "Plugin_UnifiedSDK_third_bili";
    public final static String COMPONENT_NAME_BILI= "BILI";

    public final static String PLUGIN_NAME_MIGU= "Plugin_UnifiedSDK_third_migu";
    public static final String COMPONENT_NAME_MIGU = "MIGU";

    /**
     * Keyed by license; each value is a two-element array {pluginName, componentName}, which
     * getFactoryImp, getFactoryImpAsync and getPluginInfo check before use. addPluginInfo adds
     * entries at runtime, so the map is not fixed after class load.
     */
    private static final HashMap<String, String[]> MAP = new HashMap<>();
    /**
     * Holds licenses added by addPluginInfo; the default branches of the factory switches check it
     * so that such licenses resolve through MAP like built-in ones. A license added twice appears
     * twice, which does not change the contains checks.
     */
    private static final List<String> DYNAMIC_LICENSE_LIST = new ArrayList();// 动态license记录
    static {
        // Several keys share one plugin: TENCENT_CAROUSEL uses the TENCENT plugin and component,
        // and FITNESS_ACTION uses the same aihealth pair as FITNESS_URL. WASU_LIVE shares the
        // HUASHU plugin name but has its own component name.
        MAP.put("IQIYI", new String[]{PLUGIN_NAME_QIYI, COMPONENT_NAME_QIYI});
        MAP.put("HUASHU", new String[]{PLUGIN_NAME_WASU, COMPONENT_NAME_WASU});
        MAP.put("YOUKU", new String[]{PLUGIN_NAME_YOUKU, COMPONENT_NAME_YOUKU});
        MAP.put("TENCENT", new String[]{PLUGIN_NAME_TENCENT, COMPONENT_NAME_TENCENT});
        MAP.put("TENCENT_CAROUSEL", new String[]{PLUGIN_NAME_TENCENT, COMPONENT_NAME_TENCENT});
        MAP.put("SOHU", new String[]{PLUGIN_NAME_SOHU, COMPONENT_NAME_SOHU});
        MAP.put("SKGARDEN", new String[]{PLUGIN_NAME_SKGARDEN, COMPONENT_NAME_SKGARDEN});
        MAP.put("WANGSU", new String[]{PLUGIN_NAME_WANGSU, COMPONENT_NAME_WANGSU});
        MAP.put("TLKG", new String[]{PLUGIN_NAME_TLKG, COMPONENT_NAME_TLKG});
        MAP.put("GGXK", new String[]{PLUGIN_NAME_GGXK, COMPONENT_NAME_GGXK});
        MAP.put("CIBN", new String[]{PLUGIN_NAME_CIBN, COMPONENT_NAME_CIBN});
        MAP.put("PPTV", new String[]{PLUGIN_NAME_PPTV, COMPONENT_NAME_PPTV});
        MAP.put("KURAN", new String[]{PLUGIN_NAME_KURAN, COMPONENT_NAME_KURAN});
        MAP.put("KUGOU", new String[]{PLUGIN_NAME_KUGOU, COMPONENT_NAME_KUGOU});
        MAP.put("KUHIKTV", new String[]{PLUGIN_NAME_KUHIKTV, COMPONENT_NAME_KUHIKTV});
        MAP.put("MANGO", new String[]{PLUGIN_NAME_MANGO, COMPONENT_NAME_MANGO});
        MAP.put("BYTEDANCE", new String[]{PLUGIN_NAME_BYTEDANCE, COMPONENT_NAME_BYTEDANCE});
        MAP.put("HEALTH", new String[]{PLUGIN_NAME_HEALTH, COMPONENT_NAME_HEALTH});
        MAP.put("READBOY", new String[]{PLUGIN_NAME_READBOY, COMPONENT_NAME_READBOY});
        MAP.put("WASU_LIVE", new String[]{PLUGIN_NAME_WASU_LIVE, COMPONENT_NAME_WASU_LIVE});
        MAP.put("FENGXING", new String[]{PLUGIN_NAME_FENGXING, COMPONENT_NAME_FENGXING});
        MAP.put("FITNESS_URL", new String[]{PLUGIN_NAME_AIHEALTH, COMPONENT_NAME_AIHEALTH});
        MAP.put("FITNESS_ACTION", new String[]{PLUGIN_NAME_AIHEALTH, COMPONENT_NAME_AIHEALTH});
        MAP.put("TVB", new String[]{PLUGIN_NAME_TVB, COMPONENT_NAME_TVB});
        MAP.put("QINGTING", new String[]{PLUGIN_NAME_QINGTING, COMPONENT_NAME_QINGTING});
        MAP.put("HUANXI", new String[]{PLUGIN_NAME_HUANXI, COMPONENT_NAME_HUANXI});
        MAP.put("HUNAN_LIVE", new String[]{PLUGIN_NAME_HUNAN_LIVE, COMPONENT_NAME_HUNAN_LIVE});
        MAP.put("M1905", new String[]{PLUGIN_NAME_M1905, COMPONENT_NAME_M1905});
        MAP.put("JIANGXI_LIVE", new String[]{PLUGIN_NAME_JIANGXI_LIVE, COMPONENT_NAME_JIANGXI_LIVE});
        MAP.put("CQ_LIVE", new String[]{PLUGIN_NAME_CQ_LIVE, COMPONENT_NAME_CQ_LIVE});
        MAP.put("XIGUA", new String[]{PLUGIN_NAME_XIGUA, COMPONENT_NAME_XIGUA});
        MAP.put("HUBEI_LIVE", new String[]{PLUGIN_NAME_HUBEI_LIVE, COMPONENT_NAME_HUBEI_LIVE});
        MAP.put("XYATY", new String[]{PLUGIN_NAME_XYATY, COMPONENT_NAME_XYATY});
        MAP.put("GANSU_LIVE", new String[]{PLUGIN_NAME_GANSU_LIVE, COMPONENT_NAME_GANSU_LIVE});
        MAP.put("BST_LIVE", new String[]{PLUGIN_NAME_BST_LIVE, COMPONENT_NAME_BST_LIVE});
        MAP.put("BILI", new String[]{PLUGIN_NAME_BILI, COMPONENT_NAME_BILI});
        MAP.put("MIGU", new String[]{PLUGIN_NAME_MIGU, COMPONENT_NAME_MIGU});
    }

    /**
     * Returns HashMap.values(), a live view of MAP, so entries added later by addPluginInfo show
     * up in it. Shared pairs appear once per key, for example the TENCENT pair twice because of
     * TENCENT_CAROUSEL.
     */
    public static Collection<String[]> getPluginComponentMap() {
        return MAP.values();
    }

    /**
     * 记录已经创建插件Factory
     * key license
     * value 创建时间
     */
    private final static HashMap<String, String> KTV_FACTORY_RECORDS = new HashMap<>();

    /**
     * With loadAsync true, a plugin license whose component is not loaded yet starts a background
     * fetch and still returns null for this call. With false, it only returns null; the Async
     * methods rely on that before they start their own fetch with real callbacks.
     */
    private static final Factory getFactory(String license, boolean loadAsync) {
        // Runs before the switch, so a KTV license is recorded whenever a factory is requested for
        // it, even if the lookup below returns null.
        recordKtvFactory(license);
        Factory factory;
        switch (license) {
            case "IQIYI":
            case "HUASHU":
            case "YOUKU":
            case "TENCENT":
            case "TENCENT_CAROUSEL":
            case "SOHU":
            case "SKGARDEN":
            case "WANGSU":
            case "TLKG":
            case "GGXK":
            case "CIBN":
            case "PPTV":
            case "KURAN":
            case "KUGOU":
            case "MANGO":
            case "BYTEDANCE":
            case "HEALTH":
            case "READBOY":
            case "WASU_LIVE":
            case "FENGXING":
            case "FITNESS_URL":
            case "FITNESS_ACTION":
            case "TVB":
            case "QINGTING":
            case "HUANXI":
            case "HUNAN_LIVE":
            case "M1905":
            case "JIANGXI_LIVE":
            case "CQ_LIVE":
            case "XIGUA":
            case "HUBEI_LIVE":
            case "XYATY":
            case "GANSU_LIVE":
            case "BST_LIVE":
            case "BILI":
                // 视频第三方和Ktv从插件中获取
                factory = getFactoryImp(license, loadAsync);
                break;
            // These licenses are served by the built-in HisenseFactory, not by a plugin, so no
            // ComponentRepository lookup or download happens for them.
            case "URL":
            case "AD":
            case "OVP":
            case "YST":
            case "LIVE":
            case "TVSOURCE":
            case "PATCH":
            case "IFENG":
            case "FITNESS_LITE":
            case "JHX_URL":
            case "JHX_AUDIO":
            case "JHX_PICBOOK":
            case "KID_URL":
                factory = HisenseFactory.getInstance(false);
                break;
            default:
                // MIGU, KUHIKTV, dynamic licenses and unknown strings all land here; the helper
                // below decides between a plugin lookup and the HisenseFactory fallback.
                factory = getFactoryWithLicenseCase(license, loadAsync);
                break;
        }
        LogUtil.w(TAG, "get factory with license: ", license, " ", factory);
        return factory;
    }

    /**
     * 单独处理部分license
     */
    private static Factory getFactoryWithLicenseCase(String license, boolean loadAsync) {
        Factory factory;
        switch (license) {
            // Resolved through the plugin path like the licenses in getFactory's first case group,
            // only listed separately here.
            case "MIGU":
            case "KUHIKTV":
                factory = getFactoryImp(license, loadAsync);
                break;
            default:
                // A license added by addPluginInfo has a MAP entry of {plugin, license}, so
                // getFactoryImp can look it up exactly as it looks up a built-in one.
                if (DYNAMIC_LICENSE_LIST.contains(license)) {
                    LogUtil.i(TAG, "dynamic license ", license);
                    // 动态license和已知license一样处理
                    factory = getFactoryImp(license, loadAsync);
                } else {
                    // An unrecognised license does not return null: it falls back to the built-in
                    // HisenseFactory after the error log. For example "FOO" with no dynamic entry
                    // yields HisenseFactory.getInstance(false).
                    LogUtil.e(TAG, "get factory with unknown license: ", license);
                    factory = HisenseFactory.getInstance(false);
                }
                break;
        }
        return factory;
    }

    /**
     * 记录Ktv factory创建时候，用来标识判断factory是否已经创建
     */
    private static void recordKtvFactory(String license) {
        // Only licenses that Tools.isKtvLicense accepts are tracked; every other license returns
        // here and leaves KTV_FACTORY_RECORDS unchanged.
        if (!Tools.isKtvLicense(license)) {
            LogUtil.d(TAG, "recordKtvFactory 非K歌factory, 无需记录:", license);
            return;
        }
        String factoryCreateTime;

        // The size branches differ only in log text. With two licenses already recorded, a new
        // third one logs "第3次" (size + 1).
        final int size = KTV_FACTORY_RECORDS.size();
        if (size == 0) {
            KTV_FACTORY_RECORDS.put(license, Tools.formatDigitTimeAbsSS());
            factoryCreateTime = KTV_FACTORY_RECORDS.get(license);
            LogUtil.i(TAG, "recordKtvFactory 首次保存当前插件记录 ", license, factoryCreateTime);

        } else {
            // The first request stores a timestamp from Tools.formatDigitTimeAbsSS, and later
            // requests keep it, so the record shows when the license was first requested, not the
            // latest time.
            if (!KTV_FACTORY_RECORDS.containsKey(license)) {
                KTV_FACTORY_RECORDS.put(license, Tools.formatDigitTimeAbsSS());
                factoryCreateTime = KTV_FACTORY_RECORDS.get(license);
                LogUtil.i(TAG, "recordKtvFactory " + "第", size + 1, "次保存当前插件记录 ", license, factoryCreateTime);
            } else {
                // A repeated request only reads and logs the stored time; it never refreshes it.
                factoryCreateTime = KTV_FACTORY_RECORDS.get(license);
                LogUtil.d(TAG, "recordKtvFactory 当前插件创建记录： ", license, factoryCreateTime);
            }
        }
    }

    /**
     * 判断是否factory己经创建
     */
    public static boolean isPluginFactoryExist(String license) {
        // Returns true once recordKtvFactory has stored the license, meaning getFactory was asked
        // for it at least once. Non-KTV licenses are never stored, so they always return false,
        // and the logged createTime stays "-1" when the license is absent.
        boolean exist = KTV_FACTORY_RECORDS.containsKey(license);
        String factoryCreateTime = "-1";
        if (exist) {
            factoryCreateTime = KTV_FACTORY_RECORDS.get(license);
        }

        LogUtil.i(TAG, "isPluginFactoryExist: ", license, " exist:", exist, " createTime:", factoryCreateTime);
        return exist;
    }

    /**
     * Public entry point with loadAsync true: a missing plugin component triggers a background
     * fetch with no callback, and the caller gets null until a later call finds the component
     * loaded.
     */
    public final static Factory getFactory(String license) {
        return getFactory(license, true);
    }

    /**
     * Tries the immediate lookup first with loadAsync false, so no fetch without callbacks is
     * started. Only when that gives null does it fetch the plugin with the caller's callback and
     * progress listener. A null callback is tolerated on every path.
     */
    private final static void getFactoryAsync(String license, final ICallback<Factory> callback, IPluginProgressCallback progressCallback) {
        final Factory factory = getFactory(license, false);
        if (factory != null) {
            if (callback != null) {
                callback.onResult(factory);
            }
        } else {
            // Unlike getFactory's first case group, this list includes KUHIKTV and MIGU, because
            // here they go straight to the asynchronous fetch.
            switch (license) {
                case "IQIYI":
                case "HUASHU":
                case "YOUKU":
                case "TENCENT":
                case "TENCENT_CAROUSEL":
                case "SOHU":
                case "SKGARDEN":
                case "WANGSU":
                case "TLKG":
                case "GGXK":
                case "CIBN":
                case "PPTV":
                case "KURAN":
                case "KUGOU":
                case "KUHIKTV":
                case "MANGO":
                case "BYTEDANCE":
                case "HEALTH":
                case "READBOY":
                case "WASU_LIVE":
                case "FENGXING":
                case "FITNESS_URL":
                case "FITNESS_ACTION":
                case "TVB":
                case "QINGTING":
                case "HUANXI":
                case "HUNAN_LIVE":
                case "M1905":
                case "JIANGXI_LIVE":
                case "CQ_LIVE":
                case "XIGUA":
                case "HUBEI_LIVE":
                case "XYATY":
                case "GANSU_LIVE":
                case "BST_LIVE":
                case "BILI":
                case "MIGU":
                    //视频第三方
                    getFactoryImpAsync(license, callback, progressCallback);
                    break;

                default:
                    if (DYNAMIC_LICENSE_LIST.contains(license)) {
                        LogUtil.i(TAG, "dynamic license ", license);
                        // 动态license和已知license一样处理
                        getFactoryImpAsync(license, callback, progressCallback);
                    } else {
                        LogUtil.e(TAG, "get factory with unknown license: ", license);
                        // Reports the fixed code "ERR_NO_SUPPORT" with the license in the message,
                        // so callers can tell an unsupported license apart from a repository
                        // status.
                        if (callback != null) {
                            callback.onError("ERR_NO_SUPPORT", "Unknown license: " + license);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Same flow as the ICallback overload. The IComponentCallback form receives a third onError
     * argument; createPlayerAsync uses it to learn which component failed.
     */
    private final static void getFactoryAsync(final String license, IComponentCallback<Factory> callback, IPluginProgressCallback progressCallback) {
        final Factory factory = getFactory(license, false);
        if (factory != null) {
            if (callback != null) {
                callback.onResult(factory);
            }
        } else {
            switch (license) {
                case "IQIYI":
                case "HUASHU":
                case "YOUKU":
                case "TENCENT":
                case "TENCENT_CAROUSEL":
                case "SOHU":
                case "SKGARDEN":
                case "WANGSU":
                case "TLKG":
                case "GGXK":
                case "CIBN":
                case "MIGU":
                case "PPTV":
                case "KURAN":
                case "KUGOU":
                case "KUHIKTV":
                case "MANGO":
                case "BYTEDANCE":
                case "HEALTH":
                case "READBOY":
                case "WASU_LIVE":
                case "FENGXING":
                case "FITNESS_URL":
                case "FITNESS_ACTION":
                case "TVB":
                case "QINGTING":
                case "HUANXI":
                case "HUNAN_LIVE":
                case "M1905":
                case "JIANGXI_LIVE":
                case "CQ_LIVE":
                case "XIGUA":
                case "HUBEI_LIVE":
                case "XYATY":
                case "GANSU_LIVE":
                case "BST_LIVE":
                case "BILI":
                    getFactoryImpAsync(license, callback, progressCallback);
                    break;

                default:
                    if (DYNAMIC_LICENSE_LIST.contains(license)) {
                        LogUtil.i(TAG, "dynamic license ", license);
                        // 动态license和已知license一样处理
                        getFactoryImpAsync(license, callback, progressCallback);
                    } else {
                        LogUtil.e(TAG, "get factory with unknown license: ", license);
                        if (callback != null) {
                            // The third argument is the literal " license error", because no
                            // repository state exists when the license itself is unsupported.
                            callback.onError("ERR_NO_SUPPORT", "Unknown license: " + license, " license error");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns the plugin's Factory only if ComponentRepository already holds the component;
     * otherwise returns null. Example: "YOUKU" gives names {"Plugin_UnifiedSDK_third_youku",
     * "YOUKU"}; if the component is absent and loadAsync is true, a fetch starts and null is
     * returned.
     */
    private static Factory getFactoryImp(String license, boolean loadAsync) {
        final String[] names = MAP.get(license);
        if (names != null && names.length == 2) {
            LogUtil.i(TAG," getFactoryImp names ",names[0], " --> ", names[1]);

            // This two-argument overload is a lookup with no duration or callback, unlike the
            // calls in getFactoryImpAsync.
            BaseComponent component = ComponentRepository.getComponent(names[0],names[1]);
            if (component != null){
                LogUtil.i(TAG," getFactoryImp component:",component.getName()," ",component.getExtraInfo());
                // getImp(false) is cast straight to Factory, so the plugin's implementation must
                // be a Factory; otherwise the cast throws ClassCastException.
                return (Factory) component.getImp(false);
            } else {
                LogUtil.i(TAG," getFactoryImp component is null");
                // The casts pick the ICallback overload of getFactoryImpAsync; both callbacks are
                // null, so this fetch only warms the repository and nothing is notified.
                if(loadAsync) {
                    getFactoryImpAsync(license, (ICallback<Factory>) null, (IPluginProgressCallback)null);
                }
            }
        } else {
            LogUtil.i(TAG," getFactoryImp names is null or !=2");
        }
        return null;
    }
    /**
     * Asks ComponentRepository for the component with MAX_DURATION and turns its replies into
     * ICallback calls: onResult with the cast Factory, or onError with the status text and
     * message.
     */
    private static void getFactoryImpAsync(final String license, final ICallback<Factory> callback, final IPluginProgressCallback progressCallback) {
        final String[] names = MAP.get(license);
        // When the license has no valid MAP entry, the method returns without calling the
        // callback, so a caller waiting on it gets no reply.
        if (names == null || names.length != 2) {
            return;
        }
        ComponentRepository.getComponent(names[0], names[1], MAX_DURATION, new IGetComponentCallback() {
            @Override
            public void onComponentReturn(BaseComponent component, Status status, String message, State state) {
                LogUtil.w(TAG, "onComponentReturn: component=", component, " status=", status, " message=", message, " state=", state);
                // Returning early lets getFactoryImp start a fetch with a null callback; the
                // repository call still runs.
                if (callback == null) {
                    return;
                }
                if (component != null) {
                    callback.onResult((Factory) component.getImp(false));
                } else {
                    // A null component is treated as failure, and status.toString() becomes the
                    // error code the callers pass on.
                    callback.onError(status.toString(), message);
                }
            }

            @Override
            public void onProgress(int progress, State state) {
                LogUtil.d(TAG, "onProgress: ", progress);
                // Each repository progress tick becomes a new ProgressInfo holding the percent and
                // state, and is forwarded only when a listener was supplied.
                if(progressCallback != null){
                    IPluginProgressCallback.ProgressInfo progressInfo = new IPluginProgressCallback.ProgressInfo();
                    progressInfo.percent = progress;
                    progressInfo.state = state;
                    progressCallback.onProcess(progressInfo);
                }
            }
        });
    }
    /**
     * Same as the ICallback version, except onError also gets state.toString(), which
     * createPlayerAsync passes to its caller as the component argument.
     */
    private static void getFactoryImpAsync(final String license, final IComponentCallback<Factory> callback, final IPluginProgressCallback progressCallback) {
        final String[] names = MAP.get(license);
        if (names == null || names.length != 2) {
            return;
        }
        ComponentRepository.getComponent(names[0], names[1], MAX_DURATION, new IGetComponentCallback() {
            @Override
            public void onComponentReturn(BaseComponent component, Status status, String message, State state) {
                LogUtil.w(TAG, "onComponentReturn: component=", component, " status=", status, " message=", message, " state=", state);
                if (callback == null) {
                    return;
                }
                if (component != null) {
                    callback.onResult((Factory) component.getImp(false));
                } else {
                    // Here status and state are both converted with toString(), so the repository
                    // must supply both on the failure path.
                    callback.onError(status.toString(), message, state.toString());
                }
            }

            @Override
            public void onProgress(int progress, State state) {
                LogUtil.d(TAG, "onProgress: ", progress);
                if(progressCallback != null){
                    IPluginProgressCallback.ProgressInfo progressInfo = new IPluginProgressCallback.ProgressInfo();
                    progressInfo.percent = progress;
                    progressInfo.state = state;
                    progressCallback.onProcess(progressInfo);
                }
            }
        });
    }

    /**
     * Uses getFactory(license), so a missing plugin starts a background fetch and this call
     * returns null. Otherwise the SDK gets a context wrapped with the factory's own class loader
     * through getContext.
     */
    public final static SDK2 createSDK(String license, Context context) {
        final Factory factory = getFactory(license);
        final SDK2 sdk = factory != null ? factory.createSDK(license, getContext(context, factory.getClass().getClassLoader())) : null;
        LogUtil.w(TAG, "create sdk with license: ", license, " ", sdk);
        return sdk;
    }

    /**
     * KTV licenses ignore the given value and go through createKtvExt. Any other license uses a
     * lookup without starting a fetch, so an unloaded plugin gives null.
     */
    public final static IExt createExt(String license) {
        //如果用户license是K歌，使用创建K歌ext
        if (Tools.isKtvLicense(license)) {
            LogUtil.i(TAG, " 酷狗license 使用专用接口创建ext");
            return createKtvExt();
        }

        // loadAsync is false, so a miss here returns null without starting a background download.
        final Factory factory = getFactory(license, false);
        final IExt ext = factory != null ? factory.crateExt(license) : null;
        LogUtil.w(TAG, "create ext with license: ", license, " ", ext);
        return ext;
    }

    /**
     * Chooses the license from the KTV mode, not from any argument: "KUHIKTV" when
     * HiKtvUtils.isHiktvMode() is true, otherwise "KUGOU". Either way the lookup starts no
     * background fetch.
     */
    public final static IExt createKtvExt() {
        String license;
        if (HiKtvUtils.isHiktvMode()) {
            //如果Ktv模式为Hiktv, 使用HiktvFactory
            license = "KUHIKTV";
        } else {
            license = "KUGOU";
        }

        LogUtil.i(TAG, " createKtvExt:", license);
        final Factory factory = getFactory(license, false);
        final IExt ext = factory != null ? factory.crateExt(license) : null;

        LogUtil.w(TAG, "create ext with license: ", license, " ", ext);
        return ext;
    }

    /**
     * Lookup without a fetch; null when the factory is unavailable, and HisenseFactory's preload
     * for built-in or unknown licenses.
     */
    public final static IPreload createPreload(String license) {
        final Factory factory = getFactory(license, false);
        final IPreload preload = factory != null ? factory.createPreload(license) : null;
        LogUtil.w(TAG, "create preload with license: ", license, " ", preload);
        return preload;
    }

    /**
     * No progress listener is passed. When the factory comes back null, the callback gets
     * onResult(null) rather than an error.
     */
    public final static void createPreloadAsync(final String license, final ICallback<IPreload> callback) {
        getFactoryAsync(license, new ICallback<Factory>() {

            @Override
            public void onResult(Factory result) {
                LogUtil.w(TAG, "create preload with license onResult: ", license, " ", result);
                if (callback != null) {
                    callback.onResult(result == null ? null : result.createPreload(license));
                }
            }

            @Override
            public void onError(String code, String message) {
                LogUtil.e(TAG, "create preload with license onError: ", license, " ", code, " ", message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        }, null);
    }

    /**
     * Unlike the other synchronous creators, this one is traced, and the try/finally makes sure
     * TraceUtil.end() runs even if the factory throws.
     */
    public final static PlayerWrapper createPlayer(String license, Context context, FrameLayout videoContainer, StatisticsManager statisticsManager) {
        final PlayerWrapper player;
        try {
            TraceUtil.begin("FactoryManager.createPlayer");
            final Factory factory = getFactory(license);
            // HUASHU, SOHU, WASU_LIVE, GANSU_LIVE and BST_LIVE get the caller's context unchanged;
            // every other license gets it wrapped with the factory's class loader. Example: "SOHU"
            // passes context as is, "YOUKU" passes getContext(context, loader). This is the same
            // split that createPlayerAsync makes.
            player = factory != null ? factory.createPlayer(license, ("HUASHU".equals(license) || "SOHU".equals(license) || "WASU_LIVE".equals(license) || "GANSU_LIVE".equals(license) || "BST_LIVE".equals(license)) ? context : getContext(context, factory.getClass().getClassLoader()), videoContainer, statisticsManager) : null;
            LogUtil.w(TAG, "create player with license: ", license, " ", player);
        } finally {
            TraceUtil.end();
        }
        return player;
    }


    /**
     * getFactory(license) may start a background plugin fetch; until the factory exists the result
     * is null.
     */
    public final static AbsAccount createAccount(String license) {
        final Factory factory = getFactory(license);
        final AbsAccount account = factory != null ? factory.createAccount(license) : null;
        LogUtil.w(TAG, "create account with license: ", license, " ", account);
        return account;
    }

    /**
     * Same resolution as createAccount, with the payment object built by the factory when one is
     * available.
     */
    public final static IPay createPay(String license) {
        final Factory factory = getFactory(license);
        final IPay pay = factory != null ? factory.createPay(license) : null;
        LogUtil.w(TAG, "create pay with license: ", license, " ", pay);
        return pay;
    }

    /**
     * The SDK context is wrapped with the class loader of the factory that arrives in the
     * callback, so the wrapping happens only once the plugin is loaded.
     */
    public final static void createSDKAsync(final String license, final Context context, final ICallback<SDK2> callback) {
        getFactoryAsync(license, new ICallback<Factory>() {

            @Override
            public void onResult(Factory result) {
                LogUtil.w(TAG, "create sdk with license onResult: ", license, " ", result);
                if (callback != null) {
                    callback.onResult(result == null ? null : result.createSDK(license, getContext(context, result.getClass().getClassLoader())));
                }
            }

            @Override
            public void onError(String code, String message) {
                LogUtil.e(TAG, "create sdk with license onError: ", license, " ", code, " ", message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        }, null);
    }

    /**
     * Extensions here go through the generic async lookup; unlike createExt, KTV licenses are not
     * redirected to createKtvExt.
     */
    public final static void createExtAsync(final String license, final ICallback<IExt> callback) {
        getFactoryAsync(license, new ICallback<Factory>() {

            @Override
            public void onResult(Factory result) {
                LogUtil.w(TAG, "create ext with license onResult: ", license, " ", result);
                if (callback != null) {
                    callback.onResult(result == null ? null : result.crateExt(license));
                }
            }

            @Override
            public void onError(String code, String message) {
                LogUtil.e(TAG, "create ext with license onError: ", license, " ", code, " ", message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        }, null);
    }

    /**
     * Resolves the player for media.license without blocking. Progress and error reports carry a
     * copy of the media, and the player context is wrapped the same way as in createPlayer.
     */
    public final static void createPlayerAsync(final MediaInfo media, final Context context, final FrameLayout videoContainer, final StatisticsManager statisticsManager, final ICreatePlayerCallback<PlayerWrapper, MediaInfo> callback, final IPluginProgressCallback progressCallback) {
        // A value of 1 bypasses license resolution entirely. That path calls callback.onResult
        // without a null check, so callback must be non-null for local media.
        int isLocal = media.isLocal;
        LogUtil.i(TAG, "isLocal:", isLocal);
        // 本地媒资直接使用本地播放器
        if (isLocal == 1) {
            LocalPlayerWrapper player = new LocalPlayerWrapper(context, videoContainer, statisticsManager);
            callback.onResult(player);
            return;
        }

        final String license = media.license;
        // Copies media once so that every progress report and error carries the same snapshot
        // taken at request time.
        final MediaInfo asyncMedia = new MediaInfo(media);
        final IPluginProgressCallback callbackWrapper = new IPluginProgressCallback() {
            @Override
            public void onProcess(IPluginProgressCallback.ProgressInfo info) {
                if (info != null) {
                    // Stamps the copied media onto each progress report before forwarding it, so
                    // listeners can tell which request the progress belongs to.
                    info.media.set(asyncMedia);
                }
                if (progressCallback != null) {
                    progressCallback.onProcess(info);
                }
            }
        };
        // Passes the IComponentCallback form, so the error handler receives the failing
        // component's state as its third argument.
        getFactoryAsync(license, new IComponentCallback<Factory>() {

            // Returns true for every license except the five listed, and true selects the
            // class-loader-wrapped context. Example: "BST_LIVE" returns false, so the caller's own
            // context is used.
            private boolean needDirectlyContext(String license) {
                return !"HUASHU".equals(license)
                        && !"SOHU".equals(license)
                        && !"WASU_LIVE".equals(license)
                        && !"GANSU_LIVE".equals(license)
                        && !"BST_LIVE".equals(license);
            }

            private Context getRealContext(String license, Factory factory, Context context) {
                // For a null factory, the context falls back to the caller's; the player call
                // below is skipped anyway because result is null.
                return needDirectlyContext(license) ? (factory != null ? getContext(context, factory.getClass().getClassLoader()) : context) : context;
            }

            @Override
            public void onResult(Factory result) {
                LogUtil.w(TAG, "create player with license onResult: ", license, " ", result);
                if (callback != null) {
                    Context realContext = getRealContext(license, result, context);
                    // A null factory gives onResult(null), not onError, so callers must handle a
                    // null player as well as the error path.
                    callback.onResult(result == null ? null : result.createPlayer(license, realContext, videoContainer, statisticsManager));
                }
            }

            @Override
            public void onError(String code, String message, String component) {
                LogUtil.e(TAG, "create player with license onError: ", license, " ", code, " ", message);
                if (callback != null) {
                    // Reports the copied media along with the repository code, message and state
                    // string, so the caller can match the failure to its request.
                    callback.onError(asyncMedia, code, message, component);
                }
            }
        }, callbackWrapper);
    }

    /**
     * No progress listener; the account comes from the factory delivered in the callback, or null
     * if that factory is null.
     */
    public final static void createAccountAsync(final String license, final ICallback<AbsAccount> callback) {

        getFactoryAsync(license, new ICallback<Factory>() {

            @Override
            public void onResult(Factory result) {
                LogUtil.w(TAG, "create account with license onResult: ", license, " ", result);
                if (callback != null) {
                    callback.onResult(result == null ? null : result.createAccount(license));
                }
            }

            @Override
            public void onError(String code, String message) {
                LogUtil.e(TAG, "create account with license onError: ", license, " ", code, " ", message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        }, null);
    }

    /**
     * Same flow as createAccountAsync, building a payment object instead.
     */
    public final static void createPayAsync(final String license, final ICallback<IPay> callback) {

        getFactoryAsync(license, new ICallback<Factory>() {

            @Override
            public void onResult(Factory result) {
                LogUtil.w(TAG, "create pay with license onResult: ", license, " ", result);
                if (callback != null) {
                    callback.onResult(result == null ? null : result.createPay(license));
                }
            }

            @Override
            public void onError(String code, String message) {
                LogUtil.e(TAG, "create pay with license onError: ", license, " ", code, " ", message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        }, null);
    }

    public static void setContextHelper(IContextHelper contextHelper) {
        // Only the first non-null helper is kept; later calls are ignored once one is set, and a
        // null argument leaves the field empty.
        if (sContextHelper == null) {
            sContextHelper = contextHelper;
        }
    }

    /**
     * Only reads a component already held by the repository; it never fetches, so it returns null
     * for unloaded plugins and for licenses missing from MAP.
     */
    public static ExtraInfo.PluginInfo getPluginInfo(String license) {
        final String[] names = MAP.get(license);
        if (names != null && names.length == 2) {
            BaseComponent component = ComponentRepository.getComponent(names[0],names[1]);
            if (component != null){
                // getExtraInfo() is dereferenced without a check, so a loaded component must carry
                // extra info.
                return component.getExtraInfo().getPluginInfo();
            }
        }

        return null;
    }

    /**
     * Every factory-created SDK and player context passes through here. With no helper set, the
     * class loader is ignored and the original context is returned.
     */
    public static Context getContext(Context context, ClassLoader classLoader) {
        return sContextHelper != null ? sContextHelper.getContext(context, classLoader) : context;
    }

    /**
     * 设置动态插件列表
     */
    public static void addPluginInfo(PluginInfoList pluginInfoList) {
        List<PluginInfoList.PluginInfo> pluginInfo;
        // A null list or a null plugin list is ignored. Entries rejected by isValid() are skipped
        // one by one, and the rest are still added.
        if (pluginInfoList != null && (pluginInfo = pluginInfoList.getPlugin_list()) != null) {
            for (PluginInfoList.PluginInfo info : pluginInfo) {
                if (info.isValid()) {
                    LogUtil.i(TAG,"addPluginInfo ", info);
                    // The license doubles as the component name. Example: license "FOO" with
                    // plugin "P" stores "FOO" → {"P", "FOO"}. A license that matches an existing
                    // key replaces that entry.
                    MAP.put(info.getLicense(), new String[]{info.getPlugin(), info.getLicense()});
                    // Registering the license here sends it through the plugin path in the default
                    // branches of getFactoryWithLicenseCase and both getFactoryAsync overloads,
                    // instead of the error or HisenseFactory fallback.
                    DYNAMIC_LICENSE_LIST.add(info.getLicense());// 记录下来
                }
            }
        }
    }
}
