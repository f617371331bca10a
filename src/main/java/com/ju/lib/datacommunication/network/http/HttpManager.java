package com.ju.lib.datacommunication.network.http;

import com.ju.lib.datacommunication.network.http.core.HttpStack;
import com.ju.lib.datacommunication.network.http.impl.HttpStackImpl;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

/**
 * Holds the HTTP stack of the process. obtainHttpConfig gives a copy of the configuration in use
 * (so settings made by an earlier setup carry on), setupHttpApi puts a stack built from it in
 * place. Without a setup, getHttpApi builds one from the defaults.
 */
public class HttpManager {
    private static final String TAG = "HTTP2.HttpManager";

    private static HttpConfig sConfig = new HttpConfig();
    private static volatile HttpStackImpl sHttpApi;
    /** set once resumeRequest was called: PauseWhenStartup does not pause again */
    private static volatile boolean sResumed = false;
    private static volatile String sCustomId;

    public static synchronized HttpConfig obtainHttpConfig() {
        return new HttpConfig(sConfig);
    }

    public static synchronized void setupHttpApi(HttpConfig config) {
        if (config == null) {
            config = new HttpConfig(sConfig);
        }
        sConfig = config;
        HttpStackImpl old = sHttpApi;
        boolean paused = isPauseWanted(config) && (old == null || old.isPaused());
        sHttpApi = new HttpStackImpl(config, paused);
        HttpLog.i(TAG, "setupHttpApi, paused = ", paused);
        if (old != null) {
            // requests held by the old stack go on
            old.resume();
        }
    }

    private static boolean isPauseWanted(HttpConfig config) {
        HttpConfig.PauseNetworkRequestConfig pause = config.getPauseNetworkRequestConfig();
        if (pause == null || pause.mode == null || pause.maxResumeRequestDuration <= 0) {
            return false;
        }
        switch (pause.mode) {
            case Pause:
                return true;
            case PauseWhenStartup:
                return !sResumed;
            default:
                return false;
        }
    }

    public static IHttpApi getHttpApi() {
        HttpStackImpl api = sHttpApi;
        if (api == null) {
            synchronized (HttpManager.class) {
                if (sHttpApi == null) {
                    sHttpApi = new HttpStackImpl(new HttpConfig(sConfig), false);
                }
                api = sHttpApi;
            }
        }
        return api;
    }

    /**
     * Lets the requests go that wait because of the pause configuration.
     */
    public static void resumeRequest() {
        sResumed = true;
        HttpStackImpl api = sHttpApi;
        if (api != null) {
            api.resume();
        }
    }

    /**
     * Keeps the customer id of the signed-in user for the stack (getCustomId).
     */
    public static void resetCustomId(String customId) {
        sCustomId = customId;
    }

    public static String getCustomId() {
        return sCustomId;
    }

    public static HttpStack.Dns getDns() {
        return ((HttpStackImpl) getHttpApi()).getDns();
    }

    public static void clearDnsCache() {
        HttpStackImpl api = sHttpApi;
        if (api != null) {
            api.getDns().clear();
        }
    }
}
