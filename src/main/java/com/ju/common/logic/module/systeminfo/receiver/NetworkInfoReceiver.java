/*
 * Turns a connectivity broadcast into a NetworkInformation snapshot for the logic module
 * framework. getFilter registers for the connectivity change action, and parseIntent reads the
 * intent extras and asks ConnectivityManager and WifiManager for the current state. A static flag
 * keeps the last known connection state across calls and instances, so each snapshot holds both
 * the previous and the current state. On Wi-Fi it also fills in the network name and signal
 * strength, and the name is blanked when the constructor flag forbids reading it.
 */
package com.ju.common.logic.module.systeminfo.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ju.common.logic.module.systeminfo.entity.NetworkInformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModuleReceiver;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.ILogicModule;

import java.io.Serializable;
import java.util.Map;

public class NetworkInfoReceiver extends AbstractLogicModuleReceiver {
    private static final String TAG = "NetworkInfoReceiver";

    /**
     * When false, a connected Wi-Fi network is reported with an empty name instead of its SSID,
     * but the signal strength is still read.
     */
    private boolean mCanGetNetName;
    /**
     * Static so the previous connection state survives across broadcasts and across receiver
     * instances; parseIntent reads it before overwriting it.
     */
    private static boolean sIsNetworkConnected;
    
    public NetworkInfoReceiver(ILogicModule logicModule, Map<String, ICallback> callbackMap, boolean canGetNetName) throws BusinessLogicException {
        super(logicModule, callbackMap);
        mCanGetNetName = canGetNetName;
    }

    @Override
    public IntentFilter getFilter() throws BusinessLogicException {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return intentFilter;
    }

    @Override
    public Serializable parseIntent(Context context, Intent intent) {
        LogUtil.i(TAG, "parseIntent(), intent : ", intent);
        // Stays null unless the intent action is the Wi-Fi state change action; in that case a
        // missing extra yields 0.
        Integer wifiState = null;
        boolean isConnected = false;
        // -1 means no connected network; it is replaced with the active network's type only when
        // that network is connected.
        Integer connectedNetworkType = -1;
        String connectedNetworkName = null;
        // Stays 0 unless a Wi-Fi connection info object is available.
        int rssi = 0;

        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            LogUtil.i(TAG, "wifiState" + wifiState);
        }
        
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                isConnected = (info.getState() == NetworkInfo.State.CONNECTED);
                LogUtil.i(TAG, "isConnected" + isConnected);
            }
        }
        
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // check network work or not, then judge network net type
        LogUtil.i(TAG, "CONNECTIVITY_ACTION");
        // Read before the flag is updated below, so the result carries the state from the previous
        // call; on the first call in the process this is false.
        boolean isConnectedCache = sIsNetworkConnected;
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            connectedNetworkType = activeNetwork.getType();

            // Only Wi-Fi networks get a name and signal strength; other types keep a null name and
            // an rssi of 0.
            if (connectedNetworkType == ConnectivityManager.TYPE_WIFI) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                // get connected wifi name (SSID), stripped of surrounding quotes
                WifiInfo wInfo = wm.getConnectionInfo();
                if (wInfo != null) {
                    if (mCanGetNetName) {
                        connectedNetworkName = wInfo.getSSID();
                    } else {
                        connectedNetworkName = "";
                    }
                    rssi = wInfo.getRssi();
                } else {
                    connectedNetworkName = null;
                }
                if (connectedNetworkName != null) {
                    // Strips surrounding double quotes only when at least one character sits
                    // between them: for example "\"Home\"" (6 chars) becomes Home, while the empty
                    // name used when SSIDs are hidden has length 0 and is left as it is.
                    if (connectedNetworkName.length() > 2 && connectedNetworkName.charAt(0) == '\"' && connectedNetworkName.charAt(connectedNetworkName.length()-1) == '\"') {
                        connectedNetworkName = connectedNetworkName.substring(1, connectedNetworkName.length() - 1);
                    }
                }
            }
            // The active-network check decides the reported connection and replaces any value
            // taken from the Wi-Fi network info extra above.
            isConnected = true;
            sIsNetworkConnected = true;
        } else {
            isConnected = false;
            sIsNetworkConnected = false;
            LogUtil.i(TAG, "当前没有网络连接，请确保你已经打开网络 ");

        }
        // Argument order is previous state, current state, network type, Wi-Fi state, name, rssi.
        NetworkInformation info = new NetworkInformation(isConnectedCache, isConnected, connectedNetworkType, wifiState, connectedNetworkName,rssi);
        // Copies the broadcast's action so consumers can tell which broadcast produced this
        // snapshot.
        info.setAction(intent.getAction());
        return info;
    }

}
