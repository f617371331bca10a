/*
 * Provides the wired and wireless MAC addresses as strings that are never null. The wired value is
 * read from the eth0 sysfs file and the wireless one comes from DeviceConfig. A read failure or
 * too-short content becomes an empty string.
 */
package com.ju.juui.auth.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceUtils {
    private static final String TAG = "DeviceUtils";

    /**
     * 获取有线mac
     */
    public static String getWiredMacAddress() {
        String wireMacAddress = null;
        try {
            String extractResult = readContent("/sys/class/net/eth0/address");
            // A colon-separated MAC is 17 characters, six two-digit hex pairs plus five colons.
            // Cutting at 17 drops anything after it, so "aa:bb:cc:dd:ee:ff\n" becomes
            // "aa:bb:cc:dd:ee:ff".
            if (extractResult.length() >= 17) {
                wireMacAddress = extractResult.substring(0,17);
            } else {
                LogUtil.w(TAG, " wireMacAddress length < 17");
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "getWiredMacAddress error:", e.getMessage());
        }
        // Also covers the short-content branch, where the value was never assigned and is still
        // null.
        if (TextUtils.isEmpty(wireMacAddress)) {
            wireMacAddress = "";
        }
        LogUtil.d(TAG,"getWiredMacAddress, mac:", wireMacAddress);
        return wireMacAddress;
    }

    /**
     * 读取文件内容
     * @throws IOException
     */
    private static String readContent(String path) throws IOException {
        // Reads the whole file in 50-char chunks and appends only the count each read returns, so
        // a short final chunk adds no stale characters from earlier reads.
        StringBuffer sb = new StringBuffer(100);
        BufferedReader BR = new BufferedReader(new FileReader(path));
        char[] buffer = new char[50];
        int c = -1;
        while ((c=BR.read(buffer)) != -1) {
            sb.append(String.valueOf(buffer, 0, c));
        }
        BR.close();
        String extractResult = sb.toString();
        return extractResult;
    }

    /**
     * 获取无线mac
     */
    public static String getWifiMacAddress( Context appContext) {
        String wifiMacAddress = DeviceConfig.getWifiMacAddress(appContext);
        // Turns a null or empty result from DeviceConfig into "".
        if (TextUtils.isEmpty(wifiMacAddress)) {
            wifiMacAddress = "";
        }
        return wifiMacAddress;
    }
}
