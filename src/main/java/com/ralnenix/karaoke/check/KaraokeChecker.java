/*
 * Decides whether the device can do karaoke in one of two ways: a global-mic setup, meaning a
 * companion package is installed and a system property is nonzero, or a native check on a sound
 * card and device pair. A lazily created singleton keeps the application context in a static
 * field. Its constructor reads system properties once to choose the card and device numbers.
 * isCanSong combines both checks and turns any failure into false, and getCanSongAsync runs
 * isCanSong on a new thread.
 */
package com.ralnenix.karaoke.check;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

/**
 * Using JNI interface to check whether this device supports karaoke singing.
 * the functions could be called are as below:
 * 1. {@link #isSupportGlobalMic()}  check whether support global mic.
 * 2. {@link #getCanSongAsync(canSongListener)}  check whether support karaoke, and use a callback to deliver the result.
 * 3. {@link #isCanSong()}  check whether support karaoke, sync call.
 */
public class KaraokeChecker {
    private static final String PACKAGENAME = "com.ralnenix.karaoke.micmanager";
    private static final String TAG = "KaraokeChecker";
    private final String PROP_NAME_GLOABL_MIC = "ro.config.global_mic";
    private final String PROP_NAME_LINK_TV = "ro.product.linktv";
    private final String PROP_NAME_DEVICE = "ro.product.device";
    private static Context context = null;
    private static volatile KaraokeChecker instance;

    /**
     * Uses double-checked locking on the volatile instance. Only the first call's context is kept,
     * but a null context throws on every call, even after the instance exists.
     */
    public static KaraokeChecker getInstance(Context context) {
        if (context == null) {
            throw new RuntimeException("Context can not be null");
        }
        if (instance == null) {
            synchronized (KaraokeChecker.class) {
                if (instance == null) {
                    // The static context must be assigned before the constructor runs, because
                    // initCardInfo reads properties through it.
                    KaraokeChecker.context = context.getApplicationContext();
                    instance = new KaraokeChecker();
                }
            }
        }
        return instance;
    }

    public boolean isKaraokeServiceInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Scans every installed package and compares names case-insensitively; flags 0 asks for no
        // extra package details.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(PACKAGENAME)) {
                LogUtils.e(TAG, "isKaraokeServiceInstalled: ----------true");
                return true;
            }
        }
        LogUtils.e(TAG, "isKaraokeServiceInstalled: ----------false");
        return false;
    }

    public interface canSongListener{
        void onUpdate(boolean canSong);
    }

    /**
     * The listener is called on the newly started thread, not on the caller's thread.
     */
    public void getCanSongAsync(final canSongListener listener){
        LogUtils.e(TAG, "getCanSongAsync:------------");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ret = isCanSong();
                listener.onUpdate(ret);
            }
        }).start();


    }

    public boolean isCanSong(){
        LogUtils.e(TAG, "isCanSong:------------");
        boolean canSong = false;
        try {
            // Short-circuits, so the native check runs only when the global-mic check is false. If
            // the native library failed to load, the call throws UnsatisfiedLinkError, which the
            // catch turns into false.
            canSong = isSupportGlobalMic() ||
                    checkKaraoke(card, device);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        LogUtils.e(TAG, "isCanSong() returned: " + canSong);
        return canSong;
    }

    public boolean isSupportGlobalMic() {
        if (!isKaraokeServiceInstalled(context)) {
            return false;
        }
        String globalMic = SysPropUtil.getSysProp(context, PROP_NAME_GLOABL_MIC);
        LogUtils.e(TAG, "getprop:" + PROP_NAME_GLOABL_MIC + " ----------" + globalMic);
        // Any non-empty value other than exactly "0" counts as supported, for example "1". The
        // empty string that SysPropUtil returns on failure gives false.
        if (globalMic == null || TextUtils.isEmpty(globalMic) || globalMic.equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * JNI interface to check whether this device support playback of karaoke.
     * @param card  card number.
     * @param device  device of the card.
     */
    public native boolean checkKaraoke(int card, int device);


    static {
        try {
            // A load failure is only printed, so class initialization and construction still
            // succeed.
            System.loadLibrary("KaraokeCheck");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private int card = 0;
    private int device = 0;

    private KaraokeChecker() {
        initCardInfo();
    }

    /**
     * Always picks card 0. If the link-TV property starts with "1.0", the device is 1. Otherwise
     * the device-name prefix decides: "MSD6A848" gives 2, other MSD names give 1, NOVA names give
     * 3, and any other non-empty name gives 1. An empty device name leaves both fields at 0.
     */
    private void initCardInfo() {
        String name = SysPropUtil.getSysProp(context, PROP_NAME_LINK_TV);
        LogUtils.e(TAG, "initCardInfo1: = " + name);
        if (!TextUtils.isEmpty(name) && name.startsWith("1.0")) {
            card = 0;
            device = 1;
            return;
        }
        name = SysPropUtil.getSysProp(context, PROP_NAME_DEVICE);
        LogUtils.e(TAG, "initCardInfo2: = " + name);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (name.startsWith("Hi3751")) {
            card = 0;
            device = 1;
        } else if (name.startsWith("MTK")) {
            card = 0;
            device = 1;
        } else if (name.startsWith("MSD")) {
            card = 0;
            device = 1;
            if (TextUtils.equals("MSD6A848", name)) {
                card = 0;
                device = 2;
            }
        } else if (name.startsWith("NOVA")) {
            card = 0;
            device = 3;
        } else {
            card = 0;
            device = 1;
        }

    }
}
