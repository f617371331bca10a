/*
 * Resolves every host through the system resolver and logs each name; DNSHelper sets it as the DNS
 * of the client that queries the HTTP DNS service.
 */
package com.ju.component.common.vip.http;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class GslbDNS implements Dns {
    private static final String TAG = "GslbDNS";

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        HttpSDKUtil.LogD(TAG,"hostName="+hostName);
        return Dns.SYSTEM.lookup(hostName);
    }
}
