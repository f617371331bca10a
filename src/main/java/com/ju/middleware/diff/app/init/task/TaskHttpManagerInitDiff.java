/*
 * Configures the shared HTTP stack at startup. The public deployOkHttp reads the third-party
 * domain and channel from the init parameters. It passes them to configDomains, which fills the
 * static prefixDomain, prefixExtDomain and licenseToDomainMap and reduces the channel to a domain
 * token. The private deployOkHttp then reads that static state to build the custom domain string
 * and install the retry interceptor, the HTTPS-upgrade interceptor and a failure reporter. It also
 * feeds the same domains to HproxyConfig and points Glide at the resulting OkHttp client. Because
 * the private method depends on state set by configDomains, it must only run after it, which the
 * public entry point guarantees.
 */
package com.ju.middleware.diff.app.init.task;

import android.app.Application;
import android.text.TextUtils;

import com.zalmevik.unifiedplayer.HproxyConfig;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.networkext.NetworkExtensionClient;
import com.ju.lib.networkext.errorreport.IReportCallBack;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.terminalpublicservice.NetReqFailLogInfo;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.helper.interceptor.CustomRetryInterceptor;
import com.ju.middleware.helper.logreport.PlatformReporter;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.util.HashMap;
import java.util.Map;

public class TaskHttpManagerInitDiff {

    private static final String TAG = "TaskHttpManagerInitDiff";

    /**
     * Reassigned on every configDomains call; always ends with a hyphen.
     */
    private static String prefixDomain;
    /**
     * Set to "ext-" only for the first three channel codes, and configDomains never resets it, so
     * the value persists across later calls.
     */
    private static String prefixExtDomain = "";

    /**
     * Null until configDomains runs, then rebuilt from scratch each time; a lookup before that
     * would throw NullPointerException.
     */
    private static Map<String, String> licenseToDomainMap;

    /**
     * Channel codes whose only effect is enabling the "ext-" prefix; they are returned unchanged
     * as the domain token.
     */
    private static final String HUA_XIN_LINK = "f001";
    private static final String HUA_XIN_LINK2 = "f002";
    private static final String HUA_XIN_LINK3 = "f003";

    public static void deployOkHttp(PlatEnvConfig platConfig, String ottTVControlParty) {
        String ottTVThirdPartyDomain = (String) platConfig.getInitParam().getExtParam(IInitBean.ExtParamType.ThirdPartyDomain);
        String ottTVChannel = (String) platConfig.getInitParam().getExtParam(IInitBean.ExtParamType.ThirdPartyChannel);
        String channelDomains = configDomains(ottTVChannel, ottTVThirdPartyDomain);
        deployOkHttp(platConfig, ottTVControlParty, channelDomains);
    }

    /**
     * Returns the channel itself for f001 to f003, "ffff" for the f004 to f00c group, and "" for
     * anything else, including null. Example: channel "f005" with an empty thirdPartyDomain gives
     * prefixDomain "vendor-", remaps wasutv and icntv, and returns "ffff".
     */
    private static final String configDomains(String channel, String thirdPartyDomain) {
        if (TextUtils.isEmpty(thirdPartyDomain)) {
            prefixDomain = "vendor" + "-";
        } else {
            prefixDomain = thirdPartyDomain + "-";
        }

        // 支持多家对接，预先配置所有对接方的域名前缀及关键域名
        licenseToDomainMap = new HashMap<String, String>();
        licenseToDomainMap.put("wasutv", "hismarttv.wasu.tv");
        licenseToDomainMap.put("icntv", "hisense.ottcn.com");
        licenseToDomainMap.put("mangotv", "yysh.mgtv.com");

        // A null channel is treated as empty, since a switch on a null String throws NullPointerException.
        switch (channel == null ? "" : channel) {
            case HUA_XIN_LINK:
            case HUA_XIN_LINK2:
            case HUA_XIN_LINK3:
                prefixExtDomain = "ext-";
                break;
            case "f004":
            case "f005":
            case "f006":
            case "f00a":
            case "f00b":
            case "f00c":
                // These overwrite the defaults put just above, so the later lookup by control
                // party sees the alternate hosts; mangotv keeps its default.
                licenseToDomainMap.put("wasutv", "huaxinlink.wasu.tv");
                licenseToDomainMap.put("icntv", "huaxinlink.ottcn.com");
                channel = "ffff";
                break;
            default:
                channel = "";
                break;
        }
        return channel;
    }


    private static void deployOkHttp(PlatEnvConfig platConfig, String ottTVControlParty, String channelDomains) {
        final Application platApplication = platConfig.getContextConfig().getPlatApplication();

        String apiVersion = platConfig.getBasicLibParamConfig().getApiVersion();
        // Null when the control party is not one of the three keys, in which case no license
        // domain is appended.
        String licenseDomain = licenseToDomainMap.get(ottTVControlParty);

        LogUtil.i(TAG, " deployOkHttp plat apiVersion : ", apiVersion,
                ", ottTVControlParty: ", ottTVControlParty, ", licenseDomain: ", licenseDomain,
                ", prefixDomain: ", prefixDomain, ", prefixExtDomain: ", prefixExtDomain);

        // Both values are needed to build NetworkExtensionClient; without either, only the retry
        // interceptor is installed.
        if (!TextUtils.isEmpty(apiVersion) && platApplication != null) {
            final NetworkExtensionClient networkExtensionClient = new NetworkExtensionClient(platApplication, apiVersion, DeviceAbility.INFO.getDeviceId(platApplication));

            // Entries are joined with ";". Example: token "ffff" and control party "wasutv" in
            // that channel group give "ffff;huaxinlink.wasu.tv". A token alone gives "ffff;" with
            // a trailing separator, and neither gives "".
            String customSettingDomainBuilder = "";
            if (!TextUtils.isEmpty(channelDomains)) {
                customSettingDomainBuilder = customSettingDomainBuilder + channelDomains + ";";
            }
            if (!TextUtils.isEmpty(licenseDomain)) {
                customSettingDomainBuilder = customSettingDomainBuilder + licenseDomain;
            }


            HttpManager.setupHttpApi(HttpManager.obtainHttpConfig()
                    .setCustomSettingsDomain(customSettingDomainBuilder, prefixDomain, prefixExtDomain)
                    .addCustomInterceptor(new CustomRetryInterceptor())
                    .addCustomInterceptor(networkExtensionClient.httpsUpgradeInterceptor(null))
                    .setRequestFailedListener(networkExtensionClient.requestFailedListener(new IReportCallBack() {
                        @Override
                        public void report(HashMap<String, String> failDetail) {
                            //上报到服务端
                            AbsLogInfo logInfo = new NetReqFailLogInfo.Builder()
                                    .extraObjMethod(failDetail)
                                    .build();
                            // The log is reported first so its sequence id exists before being
                            // copied into the map below; the caller's failDetail map is modified
                            // in place.
                            LogReporter.getInstance().report(logInfo);

                            //上报到平台
                            failDetail.put("seqid", logInfo.getSeqIdString());
                            failDetail.put("eventcode", "099002");
                            PlatformReporter.getsIntance().report(failDetail);
                        }
                    }))
            );
            networkExtensionClient.init();
            // Receives the same three values as HttpManager, so both use matching domain settings.
            HproxyConfig.setCustomSettingsDomain(customSettingDomainBuilder, prefixDomain, prefixExtDomain);
            // Caching stays disabled unless the scene service supplies a switch; any disableCache
            // value other than "true" turns caching on.
            boolean disableCached = true;

            if (platConfig.getInitParam() != null) {
                platConfig.getInitParam().getHostApplication();
            }
            IStaticSceneParamService service = HostComponentContextHolder.get().getService(IStaticSceneParamService.class);
            StaticSceneResp.PageParamsFV pageParamsFV = null;
            if (service != null && (pageParamsFV = service.getParamFVByScene("STATIC_GLIDE_RERUEST_NO_STORE_FV")) != null && pageParamsFV.glideRequestCacheSwitch != null) {
                disableCached = "true".equals(pageParamsFV.glideRequestCacheSwitch.disableCache);
            }
            LogUtil.i(TAG, " set NoStoreUrlLoader disableCached: ", disableCached);
            // Must follow setupHttpApi, since Glide is handed the client that call just built.
            GlideUtils.setNetWorkLoader(HttpManager.getHttpApi().getOkHttpClient(), disableCached);
        } else {
            HttpManager.setupHttpApi(HttpManager.obtainHttpConfig()
                    .addCustomInterceptor(new CustomRetryInterceptor()));
        }
    }
}
