/*
 * Identifies which code called the player factory's create method and maps it to a license name.
 * getLicense asks getMethodCaller for the first stack frame above the create frames, as
 * "class/method", and returns the value of the first map key that string starts with, or null when
 * no caller is found or no key matches.
 */
package com.zalmevik.himediaplayer;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class LicenseChecker {
    private static final String TAG = "LicenseChecker";
    private static final String ENTRY_CLASS = "com.zalmevik.himediaplayer.HiMediaPlayerFactory";
    private static final String ENTRY_METHOD = "create";
    /**
     * Keys are package or class prefixes matched with startsWith against the caller string; the
     * map is filled once, in the static block.
     */
    private static Map<String, String> sPkgLicenseMap = new HashMap<>();

    static {
        sPkgLicenseMap.put("com.ju.video.vendor.hisense.url", "URL");
        sPkgLicenseMap.put("com.media.hisense.HisensePlayer", "WASU_LIVE");
        sPkgLicenseMap.put("com.hrtn.living.sdk", "HUBEI_LIVE");
        sPkgLicenseMap.put("com.kugou.common.player", "KUGOU");
    }

    public static String getLicense() {
        String caller = getMethodCaller();
        if (TextUtils.isEmpty(caller)) {
            return null;
        }
        for (Map.Entry<String, String> item: sPkgLicenseMap.entrySet()) {
            if (caller.startsWith(item.getKey())) {
                return item.getValue();
            }
        }
        return null;
    }

    private static String getMethodCaller() {
        StackTraceElement[] elements = new Throwable().getStackTrace();
        if (null != elements && elements.length > 0) {
            boolean foundEntry = false;
            // Frames run from innermost outward, so a create frame sets foundEntry and the next
            // frame that is not create is the caller. For example, com.kugou.common.player.X/play
            // just above create maps to KUGOU. Consecutive create frames are skipped, and a null
            // frame resets the search.
            for (StackTraceElement item : elements) {
                if (null == item) {
                    foundEntry = false;
                    continue;
                }
                if (foundEntry && !isCreateCaller(item)) {
                    LogUtil.i(TAG, "getMethodCaller ", item.getClassName(), "/", item.getMethodName());
                    return String.format("%s/%s", item.getClassName(), item.getMethodName());
                }
                foundEntry = isCreateCaller(item);
            }
        }
        return null;
    }

    private static boolean isCreateCaller(StackTraceElement element) {
        return TextUtils.equals(element.getClassName(), ENTRY_CLASS) &&
                TextUtils.equals(element.getMethodName(), ENTRY_METHOD);
    }
}
