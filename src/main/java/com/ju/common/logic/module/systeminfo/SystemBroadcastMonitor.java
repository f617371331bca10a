/*
 * Logic module that, when created, sets up one network-information receiver and can answer whether
 * the active network is connected.
 */
package com.ju.common.logic.module.systeminfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ju.api.capability.BaseLibEvn;
import com.ju.common.logic.module.systeminfo.receiver.NetworkInfoReceiver;
import com.ju.plat.businessframe.base.AbstractBroadcastMonitorLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;

import java.util.HashMap;
import java.util.Map;

public class SystemBroadcastMonitor extends AbstractBroadcastMonitorLogicModule {
    private static final String TAG = "SystemBroadcastMonitor";

    public static final class ReceiverType {
        public static final int NETWORK_INFO       = 0;
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        try {
            // The same map instance goes both to the NetworkInfoReceiver and to
            // initializeReceiver, so both work on one filter-to-callback table.
            Map<String, ICallback> filters = new HashMap<String, ICallback>();
            // Debug logging in the receiver is on only when the safety policy is not in
            // compliance-inspection mode.
            boolean enabledDebugLog = !BaseLibEvn.getsSafetyPolicy().isComplianceInspection();
            initializeReceiver(ReceiverType.NETWORK_INFO, new NetworkInfoReceiver(this, filters, enabledDebugLog), filters);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no active network or when a BusinessLogicException is raised
     * during the lookup. Otherwise it returns whether the active network is connected.
     */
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
}
