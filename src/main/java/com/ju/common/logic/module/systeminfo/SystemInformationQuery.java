/*
 * Logic module that takes a snapshot of the current network state as a NetworkInformation, reports
 * whether the active network is connected, and returns the current calendar. Each call queries
 * ConnectivityManager again, and nothing is cached between calls.
 */
package com.ju.common.logic.module.systeminfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ju.common.logic.module.systeminfo.entity.NetworkInformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;

import java.util.Calendar;

public class SystemInformationQuery extends AbstractLogicModule {

    private static final String TAG = "SystemInformationQuery";
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns early at each stage that lacks data. No active network gives connectType -1 with all
     * else null, an unconnected network gives -1 with no name, and Wi-Fi with no connection info
     * gives the type only. The lastConnect argument is always null, wifiState is never set, and
     * lastNet goes in as isConnect.
     */
    public NetworkInformation getNetInfo() {
        Boolean lastNet = null;
        Integer netType = -1;
        Integer wifiState = null;
        String wifiName = null;
        int rssi = 0;

        try {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            LogUtil.i(TAG, "CONNECTIVITY_ACTION");
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return new NetworkInformation(netType);
            }

            lastNet = new Boolean(info.isAvailable() && info.isConnected());

            if (!info.isConnected()) {
                LogUtil.i(TAG, "当前没有网络连接，请确保你已经打开网络 ");
                return new NetworkInformation(null, lastNet, -1, null, null, rssi);
            }

            netType = info.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    return new NetworkInformation(null, lastNet, netType, null, null, rssi);
                }
                rssi = wifiInfo.getRssi();
                wifiName = wifiInfo.getSSID();
                // Android wraps a UTF-8 SSID in double quotes, so they are stripped; for example,
                // "\"Home\"" becomes Home. A value of only two quote characters is kept as it is.
                if (wifiName.length() > 2 && wifiName.charAt(0) == '"' && wifiName.charAt(wifiName.length() - 1) == '"') {
                    wifiName = wifiName.substring(1, wifiName.length() - 1);
                }
            }

        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }

        // A connected network that is not Wi-Fi ends here with its type, no name and rssi 0.
        return new NetworkInformation(null, lastNet, netType, wifiState, wifiName, rssi);
    }

    public boolean isNetworkConnected() {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                result = activeNetworkInfo.isConnected();
            }
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
        return result;
    }

    public Calendar getCurrentCalendar() {
        // Returns a new Calendar in the default time zone and locale on each call.
        return Calendar.getInstance();
    }
}
