/*
 * Builds media players for callers, choosing between an Oem player loaded by reflection and a
 * system player, then configuring each one from a registered ability proxy. Three static hooks
 * (proxy config, error listener, ability proxy) are each set only once, and later setter calls are
 * ignored. The ability proxy supplies the player type, product code, media type, parameter string
 * and whether to wrap the player; when it is absent or throws, the defaults 0, empty string or
 * false apply, and 0 selects System. Setting the proxy config triggers preload, so the ability
 * proxy must already be registered for that preload to choose Oem.
 */
package com.zalmevik.himediaplayer;

import android.content.Context;

import com.zalmevik.hproxy.IErrorLister;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;

import java.lang.reflect.Constructor;

public class HiMediaPlayerFactory {
    private static final String TAG = "HiMediaPlayerFactory";

    private static ProxyConfig sProxyConfig;

    private static IErrorLister sProxyListener;

    private static IPlayerAbilityProxy sPlayerAbilityProxy;

    /**
     * Ordinals are compared with the ints from the ability proxy and create(int): System is 0 and
     * Oem is 1, so reordering the constants changes which int selects which player.
     */
    public enum PlayerType{
        System,
        Oem,
    }

    /**
     * Builds an Oem player and discards it when the current license maps to Oem; nothing is
     * stored, so only the side effects of construction and reflective class loading remain.
     */
    public static void preload() {
        int playerType = getPlayerType(LicenseChecker.getLicense());
        if (playerType == PlayerType.Oem.ordinal()) {
            LogUtil.i(TAG, "preload start");
            create(PlayerType.Oem);
            LogUtil.i(TAG, "preload end");
        }
    }

    public static IHiMediaPlayer create() {
        String caller = LicenseChecker.getLicense();
        int playerType = getPlayerType(caller);
        if (playerType == PlayerType.Oem.ordinal()) {
            return create(PlayerType.Oem, caller, true);
        }else {
            return create(PlayerType.System, caller, true);
        }
    }

    /**
     * Any int other than Oem's ordinal, including negatives and unknown values, yields a System
     * player.
     */
    public static IHiMediaPlayer create(int type) {
        if (type == PlayerType.Oem.ordinal()) {
            return create(PlayerType.Oem);
        }
        return create(PlayerType.System);
    }

    public static IHiMediaPlayer create(int type, boolean dropAudio) {
        if (type == PlayerType.Oem.ordinal()) {
            return create(PlayerType.Oem, LicenseChecker.getLicense(), dropAudio);
        }
        return create(PlayerType.System, LicenseChecker.getLicense(), dropAudio);
    }

    public static IHiMediaPlayer create(PlayerType type) {
        return create(type, LicenseChecker.getLicense(), true);
    }

    /**
     * A null result from reflection falls back to SystemHiMediaPlayer. The casts below require
     * every created player to extend BaseHiMediaPlayer, otherwise a ClassCastException escapes.
     */
    private static IHiMediaPlayer create(PlayerType type, String caller, boolean dropAudio) {
        LogUtil.i(TAG, "create caller is ", caller);
        IHiMediaPlayer player = new FactoryImpl().createByReflect(type);
        if (player != null) {
            LogUtil.i(TAG, "create player type is ", type);
        } else {
            LogUtil.e(TAG, "can not create ", type, " player, replace with system player!");
            LogUtil.i(TAG, "create player type is ", PlayerType.System);
            player = new SystemHiMediaPlayer();
        }
        ((BaseHiMediaPlayer) player).setLicense(caller);
        // getPlayerProductCode runs twice here, once for the log and once for the setter, so the
        // proxy is queried twice.
        LogUtil.i(TAG, " set productCode=", getPlayerProductCode());
        ((BaseHiMediaPlayer) player).setProductCode(getPlayerProductCode());
        ((BaseHiMediaPlayer) player).setLocalPlayparamsArray(getLocalPlayparamsArray());
        ((BaseHiMediaPlayer) player).setMediaType(getMediaType());
        ((BaseHiMediaPlayer) player).setDropAudio(dropAudio);
        // Wrapping happens after all setters, so the wrapper receives an already configured
        // player.
        if (needAutoSwitchPlayer(caller)) {
            player = new HiMediaPlayerWrapper(player);
        }
        return player;
    }

    /**
     * Always builds an ExoHiMediaPlayer, ignoring the proxy's player type; only license and
     * product code are set, with no parameters, media type, drop-audio flag or wrapper.
     */
    public static IHiMediaPlayer create(Context context) {
        String caller = LicenseChecker.getLicense();
        LogUtil.i(TAG, "create Exo caller is ", caller);
        BaseHiMediaPlayer player = new ExoHiMediaPlayer(context);
        player.setLicense(caller);
        player.setProductCode(getPlayerProductCode());
        return player;
    }

    /**
     * Only the first call takes effect. It stores a new ProxyConfig filled through set and runs
     * preload while still holding the class lock, so the other synchronized setters wait until
     * preload finishes.
     */
    public static synchronized void setProxyConfig(ProxyConfig proxyConfig) {
        if(sProxyConfig == null ) {
            LogUtil.i(TAG, "setProxyConfig ", proxyConfig);
            sProxyConfig = new ProxyConfig();
            sProxyConfig.set(proxyConfig);
            HiMediaPlayerFactory.preload();
        }
    }

    static ProxyConfig getProxyConfig() {
        return sProxyConfig;
    }

    /**
     * The first non-null listener wins; passing null leaves the slot empty, so a later call can
     * still fill it.
     */
    public static synchronized void setProxyListener(IErrorLister proxyListener) {
        if(sProxyListener == null ) {
            LogUtil.i(TAG, "setProxyListener ", proxyListener);
            sProxyListener = proxyListener;
        }
    }

    static IErrorLister getProxyListener() {
        return sProxyListener;
    }

    /**
     * The first non-null proxy wins and cannot be replaced afterwards.
     */
    public static synchronized void setPlayerAbilityProxy(IPlayerAbilityProxy playerProxy) {
        if(sPlayerAbilityProxy == null ) {
            LogUtil.i(TAG, "setPlayerAbilityProxy ", playerProxy);
            sPlayerAbilityProxy = playerProxy;
        }
    }

    static IPlayerAbilityProxy getPlayerAbilityProxy() {
        return sPlayerAbilityProxy;
    }

    /**
     * Returns 0, System's ordinal, when no proxy is set or the proxy throws.
     */
    static int getPlayerType(String caller) {
        int playerType = 0;
        try {
            if (sPlayerAbilityProxy != null) {
                playerType = sPlayerAbilityProxy.getPlayerType(caller);
                LogUtil.i(TAG, "getPlayerType success ", playerType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playerType;
    }

    /**
     * Falls back to an empty string when no proxy is set or the call fails.
     */
    static String getPlayerProductCode() {
        String productcode = "";
        try {
            if (sPlayerAbilityProxy != null) {
                productcode = sPlayerAbilityProxy.getMediaProductCode();
                LogUtil.i(TAG, "getProduct success ", productcode);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getPlayerProductCode fail! ", e.getMessage());
        }
        return productcode;
    }

    static int getMediaType() {
        int mediaType = 0;
        try {
            if (sPlayerAbilityProxy != null) {
                mediaType = sPlayerAbilityProxy.getMediaType();
                LogUtil.i(TAG, "getMediaType success ", mediaType);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getMediaType fail! ", e.getMessage());
        }
        return mediaType;
    }

    /**
     * Defaults to false, so a player is wrapped only when the proxy explicitly asks for it.
     */
    private static boolean needAutoSwitchPlayer(String caller) {
        boolean needauto = false;
        try {
            if (sPlayerAbilityProxy != null) {
                needauto = sPlayerAbilityProxy.needAutoSwitchPlayer(caller);
                LogUtil.i(TAG, "needAutoSwitchPlayer success ", needauto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return needauto;
    }

    static String getLocalPlayparamsArray() {
        String localPlayparams = "";
        try {
            if (sPlayerAbilityProxy != null) {
                localPlayparams = sPlayerAbilityProxy.getIJKParamsArray();
                LogUtil.d(TAG, "getIJKParamsArray success ", localPlayparams);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getLocalPlayparamsArray fail! ", e.getMessage());
        }
        return localPlayparams;
    }

    private static class FactoryImpl {

        /**
         * Returns null when the constructor lookup yields null or any exception occurs, leaving
         * the caller to fall back to the system player.
         */
        private IHiMediaPlayer createByReflect(PlayerType type) {
            try {
                // Class name comes from the enum constant's name, e.g. Oem gives
                // com.zalmevik.himediaplayer.OemHiMediaPlayer; renaming a constant breaks this
                // lookup and silently falls back to the system player.
                String className = "com.zalmevik.himediaplayer." + type.name() + "HiMediaPlayer";
                Constructor<?> constructor = ReflectUtil.getConstructor(className, getClass().getClassLoader());
                if (constructor != null) {
                    return (IHiMediaPlayer) Tools.newInstance(constructor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
