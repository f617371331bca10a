/*
 * Builds NetworkInformation snapshots from Android connectivity services in two ways. getNetInfo
 * reads the active network through the application context and, for a connected Wi-Fi link, also
 * reads the SSID and signal strength. getRpcNetInfo uses the given context, maps connection state
 * to a type of 1 or -1 and takes the SSID from the network's extra info. Neither method keeps
 * state between calls.
 */
package com.ju.component.member.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ju.common.logic.module.systeminfo.entity.NetworkInformation;
import com.ju.component.member.imp.template.CompositeCardView.history.utils.HistoryCardUtils;
import com.ju.lib.utils.log.LogUtil;

public class AndroidUtil
{
    private static final String TAG = "member-AndroidUtil";

    public static NetworkInformation getNetInfo(Context context)
    {
        String ssid = null;
        Boolean isConnect = false;
        Integer netType = -1;
        int rssi = 0;

        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        LogUtil.i("SystemInformationQuery", "CONNECTIVITY_ACTION");
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null)
        {
            // no network
            return new NetworkInformation(netType);
        }

        NetworkInfo connectNetworkInfo = ni;
        // isConnect is true only when the network is both available and connected. netType stays
        // -1 unless the network is connected.
        isConnect = new Boolean(connectNetworkInfo.isAvailable() && connectNetworkInfo.isConnected());
        if (connectNetworkInfo.isConnected())
        {
            netType = connectNetworkInfo.getType();

            if (netType == ConnectivityManager.TYPE_WIFI) // wifi
            {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null)
                {
                    // SSID and rssi are read only when HistoryCardUtils.isWeiDuanJu returns false;
                    // otherwise they stay null and 0.
                    if(!HistoryCardUtils.isWeiDuanJu(context)){
                        ssid = info.getSSID();
                        rssi = info.getRssi();
                        // Strips the surrounding quotes Android puts around SSIDs, e.g. "Home" (6
                        // chars) becomes Home. A value of 2 characters or fewer is kept as is.
                        if (ssid.length() > 2 && ssid.charAt(0) == '"'
                                && ssid.charAt(ssid.length() - 1) == '"')
                        {
                            ssid = ssid.substring(1, ssid.length() - 1);
                        }
                    }
                }
            }
        }
        else
        {
            LogUtil.i("SystemInformationQuery", "当前没有网络连接，请确保你已经打开网络 ");
        }

        return new NetworkInformation(null, isConnect, netType, null, ssid, rssi);
    }

    public static NetworkInformation getRpcNetInfo(Context context)
    {
        String ssid = null;
        Boolean isConnect = false;
        Integer netType = -1;
        int rssi = 0;
        try
        {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = conn.getActiveNetworkInfo();
            if (ni != null)
            {
                isConnect = ni.isConnected();
                // Here netType is not the Android network type: 1 marks a connected network and -1
                // anything else.
                netType = isConnect ? 1 : -1;

                ssid = ni.getExtraInfo();
            }

            LogUtil.i(TAG, "****** getRpcNetInfo Param_Print————>isConnect:", isConnect, "--- ExtraInfo ssid:", ssid, "---rssi:", "");
            //WIFI
            if (null != ssid && (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"'))
            {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            // no rssi value is available here; the empty string fails to parse and rssi stays 0
            rssi = Integer.parseInt("");
        }
        catch (Throwable e)
        {
            // Any Throwable ends the try block early, so the result carries whatever isConnect,
            // netType and ssid were set before it, with rssi still 0.
            LogUtil.e(TAG, e, "****** getRpcNetInfo Param_Print————>",e.getMessage());
        }
        return new NetworkInformation(null, isConnect, netType, null, ssid, rssi);
    }
}
