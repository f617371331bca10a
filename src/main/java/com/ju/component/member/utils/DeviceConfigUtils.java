/*
 * Caches two device identifiers in static fields: the device id from DeviceConfig and an MD5 hash
 * of the connected router's BSSID. Each value is looked up only while its cache is empty, so later
 * calls return the stored value.
 */
package com.ju.component.member.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.hicloud.util.Md5;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class DeviceConfigUtils {
    private final static String TAG = "DeviceConfigUtils";
    private static final String DEBAULT_MAC = "0";

    private static String sDeviceId;
    private static String sRouterMacAddress="";

    public static String getDeviceId(Context context) {
        // A null result is not cached, so the lookup repeats on the next call.
        if (sDeviceId == null) {
            sDeviceId = DeviceConfig.getDeviceId(context);
        }
        return sDeviceId;
    }


    public static String getRouterMacAddress(Context context) {
        LogUtil.i(TAG, "getRouterMacAddress");
        if (TextUtils.isEmpty(sRouterMacAddress)) {
            WifiManager wifi = (WifiManager) (context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                List<ScanResult> scanResultList = wifi.getScanResults();

                // The BSSID is hashed only when it also appears among the scan results. With no
                // scan results or no match, the cache stays empty and the lookup runs again on the
                // next call.
                if (info != null && !TextUtils.isEmpty(info.getBSSID()) && scanResultList != null && scanResultList.size() > 0) {
                    LogUtil.i(TAG, "getRouterMacAddress--real==", info.getBSSID());
                    for (ScanResult scanResult : scanResultList) {
                        LogUtil.i(TAG, "getRouterMacAddress--scanResult==", scanResult.BSSID);
                        if (info.getBSSID().equals(scanResult.BSSID)) {
                        sRouterMacAddress = Md5.md5(info.getBSSID());
                        break;
                        }
                    }
                }
            }
        }
        LogUtil.i(TAG, "getRouterMacAddress==", sRouterMacAddress);
        // Callers get "0" instead of an empty string when no hash is available.
        if (TextUtils.isEmpty(sRouterMacAddress)) {
            return DEBAULT_MAC;
        } else {
            return sRouterMacAddress;
        }
    }
}
