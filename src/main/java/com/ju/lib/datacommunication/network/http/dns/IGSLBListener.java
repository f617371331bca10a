package com.ju.lib.datacommunication.network.http.dns;

import java.net.InetAddress;
import java.util.List;

/**
 * Told about each name resolution of the HTTP stack's DNS (HttpConfig.setHttpDns).
 */
public interface IGSLBListener {
    /**
     * @param gslbhost the resolver that answered
     * @param hostname the name resolved
     * @param list     its addresses
     * @param objects  extra data of the resolver
     */
    void onSuccess(String gslbhost, String hostname, List<InetAddress> list, Object... objects);

    void onException(HttpGslbException e);
}
