/*
 * Holds in-memory DNS results per host name in a shared static map of HostInfo and turns them into
 * InetAddress lists for lookups. getDnsRAMCache answers from the map until an entry's time to live
 * runs out. clearCache empties the map and resets httpdnsDelayTime to zero.
 */
package com.ju.component.common.vip.http.cache;

import android.os.SystemClock;

import com.ju.component.common.vip.http.HostInfo;
import com.ju.component.common.vip.http.HttpSDKUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RAMCache {

    /**
     * A plain HashMap with no locking in this class, so every access shares it across callers
     * without synchronization.
     */
    public static final HashMap<String, HostInfo> allHostInfo = new HashMap<>();
    public static long httpdnsDelayTime = 0;

    /**
     * Returns null for an unknown host, a null entry, an empty IP list or an expired entry.
     * Otherwise it returns the parsed addresses.
     */
    public static List<InetAddress> getDnsRAMCache(String hostname) {
        if (allHostInfo != null){
            if (allHostInfo.containsKey(hostname)) {
                HostInfo hostInfo = allHostInfo.get(hostname);
                if (hostInfo == null) {
                    return null;
                }

                List<String> ips = hostInfo.getIps();
                if (ips == null || ips.isEmpty()) {
                    return null;
                }

                HttpSDKUtil.LogD("RAMCache","hostInfo.getClientTimeStamp()="+hostInfo.getClientTimeStamp());
                HttpSDKUtil.LogD("RAMCache","hostInfo.getTtl()="+hostInfo.getTtl());
                HttpSDKUtil.LogD("RAMCache","SystemClock.elapsedRealtime()="+SystemClock.elapsedRealtime());
                // A list whose first entry is the loopback address is returned before the expiry
                // check, so such entries never age out.
                if ("127.0.0.1".equals(ips.get(0))){
                    List<InetAddress> inetAddresses = new ArrayList<InetAddress>();
                    for (String ip : ips) {
                        try {
                            // Each address is tagged with the queried host name. An IP that fails
                            // to parse is printed and skipped, so the result can be shorter than
                            // ips, or even empty.
                            inetAddresses.add(InetAddress.getByAddress(hostname, InetAddress.getByName(ip).getAddress()));
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        }
                    }
                    return inetAddresses;
                } else if (SystemClock.elapsedRealtime() - hostInfo.getClientTimeStamp() > hostInfo.getTtl() * 1000L) {
                    return null;
                } else {
                    List<InetAddress> inetAddresses = new ArrayList<InetAddress>();
                    for (String ip : ips) {
                        try {
                            inetAddresses.add(InetAddress.getByAddress(hostname, InetAddress.getByName(ip).getAddress()));
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        }
                    }
                    return inetAddresses;
                }
            }
        }
        return null;
    }

    /**
     * 清空缓存
     */
    public static void clearCache() {
        httpdnsDelayTime = 0;
        if(allHostInfo != null && allHostInfo.size() > 0) {
            allHostInfo.clear();
        }
    }
}
