/*
 * One host's HTTP DNS entry as DNSHelper.httpDnsParser fills it: the name, the ttl as sent, the
 * elapsedRealtime at storage, and the addresses with direct ips before proxies.
 */
package com.ju.component.common.vip.http;

import java.util.List;

public class HostInfo {

    private String hostname;//所属域名
    /**
     * Entries whose ttl is not positive are dropped by the parser before storage.
     */
    private long ttl;
    private long clientTimeStamp;
    private List<String> ips;

    public String getHostName() {
        return hostname;
    }

    public void setHostName(String hostname) {
        this.hostname = hostname;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public long getClientTimeStamp() {
        return clientTimeStamp;
    }

    public void setClientTimeStamp(long clientTimeStamp) {
        this.clientTimeStamp = clientTimeStamp;
    }

    public List<String> getIps() {
        return ips;
    }

    public void setIps(List<String> ips) {
        this.ips = ips;
    }
}
