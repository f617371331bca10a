/*
 * Builds the vendor pieces of the player plugin from a license string: SDK objects, extensions,
 * preloaders and player wrappers. A single process-wide instance is created lazily. SDKs and
 * extensions are cached per license in two maps, so repeated calls with the same license return
 * the same object. Players and preloaders are built new on each call. Unrecognised licenses are
 * logged and fall back to URL variants, and account and payment requests return null.
 */
package com.ju.video.vendor.hisense;

import android.content.Context;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.video.account.impl.AbsAccount;
import com.ju.video.ext.IExt;
import com.ju.video.payment.contract.IPay;
import com.ju.video.play.PlayerWrapper;
import com.ju.video.plugin.Factory;
import com.ju.video.preload.IPreload;
import com.ju.video.sdk.SDK2;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.vendor.hisense.JhxPic.JhxPicPlayerWrapper;
import com.ju.video.vendor.hisense.JhxPic.JhxPicSDK;
import com.ju.video.vendor.hisense.ad.ADPatchPlayerWrapper;
import com.ju.video.vendor.hisense.ad.ADPatchSDK;
import com.ju.video.vendor.hisense.advideo.ADVideoPlayerWrapper;
import com.ju.video.vendor.hisense.advideo.ADVideoSDK;
import com.ju.video.vendor.hisense.fitnessplay.FitnessLitePlayerWrapper;
import com.ju.video.vendor.hisense.fitnessplay.FitnessLiteSDK;
import com.ju.video.vendor.hisense.ifeng.IFengPlayerWrapper;
import com.ju.video.vendor.hisense.ifeng.IFengSDK;
import com.ju.video.vendor.hisense.jhxaudio.JhxAudioPlayerWrapper;
import com.ju.video.vendor.hisense.jhxaudio.JhxAudioSDK;
import com.ju.video.vendor.hisense.jhxurl.JhxUrlPlayerWrapper;
import com.ju.video.vendor.hisense.jhxurl.JhxUrlSDK;
import com.ju.video.vendor.hisense.kidurl.KidUrlPlayerWrapper;
import com.ju.video.vendor.hisense.kidurl.KidUrlSDK;
import com.ju.video.vendor.hisense.live.LivePlayerWrapper;
import com.ju.video.vendor.hisense.live.LiveSDK;
import com.ju.video.vendor.hisense.ovp.OvpPlayerWrapper;
import com.ju.video.vendor.hisense.ovp.OvpSDK;
import com.ju.video.vendor.hisense.tvsource.TVSourceExt;
import com.ju.video.vendor.hisense.tvsource.TVSourcePlayerWrapper;
import com.ju.video.vendor.hisense.tvsource.TVSourceSDK;
import com.ju.video.vendor.hisense.url.UrlPlayerWrapper;
import com.ju.video.vendor.hisense.url.UrlPreload;
import com.ju.video.vendor.hisense.url.UrlSDK;
import com.ju.video.vendor.hisense.yst.YstPlayerWrapper;
import com.ju.video.vendor.hisense.yst.YstSDK;

import java.util.HashMap;

public class HisenseFactory extends Factory {

    private static final String TAG = "HisenseFactory";

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile HisenseFactory sInstance = null;

    /**
     * isDebug takes effect only on the first call. Later calls return the existing instance
     * whatever flag they pass.
     */
    public static final HisenseFactory getInstance(boolean isDebug) {
        if (sInstance == null) {
            synchronized (HisenseFactory.class) {
                if (sInstance == null) {
                    sInstance = new HisenseFactory(isDebug);
                }
            }
        }
        return sInstance;
    }

    /**
     * Both maps are keyed by the exact license string passed in, unknown ones included. An unknown
     * license therefore caches its fallback object under its own key.
     */
    private final HashMap<String, SDK2> sdkMap = new HashMap<>();
    private final HashMap<String, IExt> extMap = new HashMap<>();

    private HisenseFactory(boolean isDebug) {
        super(isDebug);
    }

    /**
     * Neither initialize variant does any work, so no setup is needed before the create calls.
     */
    @Override
    public void initialize(Boolean param) {
        // ignored
    }

    @Override
    public void initializeAsync(Boolean param) {
        // ignored
    }


    @Override
    public SDK2 createSDK(String license, Context context) {
        // A cache hit returns the stored SDK without using context, so the context passed on later
        // calls for that license is ignored.
        SDK2 sdk = sdkMap.get(license);
        if (sdk != null) {
            return sdk;
        }

        // The application context is used so the cached SDK, which lives as long as the factory,
        // does not hold on to an Activity.
        final Context appContext = context.getApplicationContext();
        // license must be non-null: the map lookup accepts null, but a switch on a null String
        // throws NullPointerException.
        switch (license) {
            case "URL": {
                sdk = new UrlSDK(appContext);
                break;
            }
            case "OVP": {
                sdk = new OvpSDK(appContext);
                break;
            }
            case "LIVE": {
                sdk = new LiveSDK(appContext);
                break;
            }
            case "AD": {
                sdk = new ADVideoSDK(appContext);
                break;
            }
            case "YST": {
                sdk = new YstSDK(appContext);
                break;
            }
            case "IFENG": {
                sdk = new IFengSDK(appContext);
                break;
            }
            case "JHX_URL": {
                sdk = new JhxUrlSDK(appContext);
                break;
            }
            case "PATCH": {
                sdk = new ADPatchSDK(appContext);
                break;
            }
            case "KID_URL": {
                sdk = new KidUrlSDK(appContext);
                break;
            }
            case "JHX_AUDIO": {
                sdk = new JhxAudioSDK(appContext);
                break;
            }
            case "JHX_PICBOOK": {
                sdk = new JhxPicSDK(appContext);
                break;
            }
            case "FITNESS_LITE": {
                sdk = new FitnessLiteSDK(appContext);
                break;
            }
            case "TVSOURCE": {
                sdk = new TVSourceSDK(appContext);
                break;
            }

            // Example: license "FOO" logs an error, builds a UrlSDK and caches it under "FOO", so
            // later calls with "FOO" return that same UrlSDK.
            default: {
                LogUtil.e(TAG, "create sdk with unknown license: ", license);
                sdk = new UrlSDK(appContext);
                break;
            }
        }
        sdkMap.put(license, sdk);
        return sdk;
    }

    @Override
    public IExt crateExt(String license) {
        IExt ext = extMap.get(license);
        if (ext != null) {
            return ext;
        }

        // Eleven licenses share the generic extension, and each gets its own HisenseExt instance
        // cached under its key. FITNESS_LITE is not listed, so it goes through default, logs an
        // error and also receives a HisenseExt.
        switch (license) {
            case "URL":
            case "OVP":
            case "LIVE":
            case "AD":
            case "YST":
            case "IFENG":
            case "JHX_URL":
            case "JHX_AUDIO":
            case "JHX_PICBOOK":
            case "PATCH":
            case "KID_URL":
                ext = new HisenseExt();
                break;
            // TVSOURCE is the only license with its own extension type.
            case "TVSOURCE":
                ext = new TVSourceExt();
                break;

            default: {
                LogUtil.e(TAG, "create ext with unknown license: ", license);
                ext = new HisenseExt();
                break;
            }
        }

        extMap.put(license, ext);
        return ext;
    }

    @Override
    public IPreload createPreload(String license) {
        try {
            // Every license gets a new UrlPreload, and the license value is only logged. The trace
            // section is closed in finally, so it ends even if construction throws.
            TraceUtil.begin("HisenseFactory.createPreload");
            LogUtil.e(TAG, "create ext with unknown license: ", license);
            return new UrlPreload();
        } finally {
            TraceUtil.end();
        }
    }

    @Override
    public AbsAccount createAccount(String license) {
        // Account support is not provided: callers receive null for every license, and the same
        // holds for createPay.
        return null;
    }

    @Override
    public IPay createPay(String license) {
        return null;
    }

    @Override
    public PlayerWrapper createPlayer(String license, Context context, FrameLayout container,
                                      StatisticsManager statMgr) {
        // Unlike createSDK, this method caches nothing, so each call builds a new wrapper. It
        // passes the caller's context as given, together with the container and statistics
        // manager.
        try {
            TraceUtil.begin("HisenseFactory.createPlayer");
            PlayerWrapper player;

            switch (license) {
                case "URL": {
                    player = new UrlPlayerWrapper(context, container, statMgr);
                    break;
                }
                case "OVP": {
                    player = new OvpPlayerWrapper(context, container, statMgr);
                    break;
                }
                case "AD": {
                    player = new ADVideoPlayerWrapper(context, container, statMgr);
                    break;
                }
                case "YST": {
                    player = new YstPlayerWrapper(context, container, statMgr);
                    break;
                }
                case "IFENG": {
                    player = new IFengPlayerWrapper(context, container, statMgr);
                    break;
                }
                case "LIVE": {
                    player = new LivePlayerWrapper(context, container, statMgr);
                    break;
                }
                case "JHX_URL": {
                    player = new JhxUrlPlayerWrapper(context, container, statMgr);
                    break;
                }
                case "PATCH": {
                    player = new ADPatchPlayerWrapper(context, container, statMgr);
                    break;
                }
                case "KID_URL": {
                    player = new KidUrlPlayerWrapper(context, container, statMgr);
                    break;
                }
                case "JHX_AUDIO": {
                    player = new JhxAudioPlayerWrapper(context, container, statMgr);
                    break;
                }
                case "JHX_PICBOOK": {
                    player = new JhxPicPlayerWrapper(context, container, statMgr);
                    break;
                }
                case "FITNESS_LITE":
                    player = new FitnessLitePlayerWrapper(context, container, statMgr);
                    break;
                case "TVSOURCE": {
                    player = new TVSourcePlayerWrapper(context, container, statMgr);
                    break;
                }

                // An unknown license logs an error and gets a URL player, the same fallback that
                // createSDK uses.
                default: {
                    LogUtil.e(TAG, "create ext with unknown license: ", license);
                    player = new UrlPlayerWrapper(context, container, statMgr);
                    break;
                }
            }
            return player;
        } finally {
            // Closes the trace section opened before the switch, whether the method returns or
            // throws.
            TraceUtil.end();
        }
    }
}
