/*
 * Resolves host names through an HTTP DNS service and falls back to the system resolver whenever
 * that service cannot help. gslbDns checks the in-memory cache first, then a five-minute back-off
 * after a failed query, and only then sends one synchronous request whose host and customer
 * parameters are encrypted with the device id. It decrypts the reply and hands it to
 * httpDnsParser. The parser stores every usable host entry in RAMCache.allHostInfo, so one reply
 * can fill the cache for several hosts, and it saves the resolver's own address list through
 * FileCache. RAMCache.httpdnsDelayTime is the shared failure time that drives the back-off.
 */
package com.ju.component.common.vip.http;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.util.DeviceConfigUtils;
import com.ju.component.common.vip.http.cache.FileCache;
import com.ju.component.common.vip.http.cache.RAMCache;
import com.ju.component.common.vip.http.intercepter.DNSRetryIntercepter;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DNSHelper {

    private static final String RETCODE_SUC = "0";
    /**
     * Created lazily by getGslbDnsHttpclient; volatile so that the double-checked locking there
     * hands other threads a fully built client.
     */
    private static volatile OkHttpClient gslbDnsHttpclient;

    public static List<InetAddress> gslbDns(String hostName) throws UnknownHostException {
        //内存中是否有缓存
        List<InetAddress> list = RAMCache.getDnsRAMCache(hostName);
        if (list != null && !list.isEmpty() ) {
            if ((InetAddress.getByAddress(hostName, InetAddress.getByName("127.0.0.1").getAddress()).equals(list.get(0)))) {
                //使用localdns
                HttpSDKUtil.LogD("DNSHelper", "gslbDns=127.0.0.1");
                return Dns.SYSTEM.lookup(hostName);
            } else {
                HttpSDKUtil.LogD("DNSHelper", "gslbDns=" + HttpSDKUtil.object2String(list));
                return list;
            }
        }
        //最近解析失败，5分钟内降级使用localdns
        if (RAMCache.httpdnsDelayTime > 0 && (SystemClock.elapsedRealtime() - RAMCache.httpdnsDelayTime) < 5 * 60 * 1000) {
            HttpSDKUtil.LogD("DNSHelper", "gslbDns error Downgrade 300,use localdns-" + RAMCache.httpdnsDelayTime);
            return Dns.SYSTEM.lookup(hostName);
        }
        String result = null;
        Response response = null;
        StringBuilder urlStr = new StringBuilder("http://gslb.tvportal.example/d")
                .append("?").append("device_id=").append(DeviceConfigUtils.getDeviceId(JuApplication.sContext));
        String hostString = hostName;
        // Asks for the requested host and the resolver's own host together, joined by a semicolon,
        // and encrypts the pair with the device id as the password.
        hostString+=";gslb.tvportal.example";
        urlStr.append("&").append("host=").append(HttpSDKUtil.encrypt(DeviceConfigUtils.getDeviceId(JuApplication.sContext),hostString));
        String customId=AccountManager.getInstance().getCustomerId();
        // Without a customer id, an encrypted empty string is still sent, so the parameter is
        // present in both cases.
        if (TextUtils.isEmpty(customId)){
            urlStr.append("&").append("custom_id=").append(HttpSDKUtil.encrypt(DeviceConfigUtils.getDeviceId(JuApplication.sContext),""));
        }else{
            urlStr.append("&").append("custom_id=").append(HttpSDKUtil.encrypt(DeviceConfigUtils.getDeviceId(JuApplication.sContext),customId));
        }
        urlStr.append("&").append("last=");
        Request request = new Request.Builder().url(urlStr.toString()).build();
        // Uses the dedicated client, whose GslbDNS resolver goes straight to the system resolver,
        // so looking up the service's own host does not call back into gslbDns.
        Call call = getGslbDnsHttpclient().newCall(request);
        try {
            // Exceptions from the call, from reading the body or from parsing are only printed;
            // list still holds the null or empty cache result, so control reaches the fallback
            // below.
            response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
                HttpSDKUtil.LogD("DNSHelper", "result=" + result);
                if (!TextUtils.isEmpty(result)) {
                    //解密后解析
                    result = HttpSDKUtil.decrypt(DeviceConfigUtils.getDeviceId(JuApplication.sContext),result);
                    HttpSDKUtil.LogD("DNSHelper", "gslbDnsresult=" + result);
                    // httpDnsParser can also return an entry stored from an earlier reply, even
                    // when this reply has nothing for hostName.
                    list = httpDnsParser(hostName, result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                // Closing releases the connection whether or not the body was read.
                response.close();
            }
        }
        if (list != null && !list.isEmpty()) {
            HttpSDKUtil.LogD("DNSHelper", "httpDnsParser=" + HttpSDKUtil.object2String(list));
            if ((InetAddress.getByAddress(hostName, InetAddress.getByName("127.0.0.1").getAddress()).equals(list.get(0)))) {
                //使用localdns
                HttpSDKUtil.LogD("DNSHelper", "server no data use localdns");
                return Dns.SYSTEM.lookup(hostName);
            }
            return list;
        } else {
            // Records the failure time that starts the five-minute back-off above; the current
            // lookup is answered by the system resolver.
            RAMCache.httpdnsDelayTime = SystemClock.elapsedRealtime();
            return Dns.SYSTEM.lookup(hostName);
        }
    }

    /**
     * Parses a decrypted reply shaped as retCode plus a data object that maps host names to ttl,
     * ips and proxy, then builds the address list for hostName from RAMCache.allHostInfo. It
     * returns null when the cache holds no addresses for hostName, and a null httpresult skips
     * parsing but still reads the cache.
     */
    public static List<InetAddress> httpDnsParser(String hostName, String httpresult) {
        List<InetAddress> result = null;
        JSONObject jsonObject = null;
        try {
            if (httpresult != null) {
                jsonObject = new JSONObject(httpresult);
                // Only retCode "0" is accepted; any other code leaves the cache unchanged, though
                // the lookup from earlier entries below still runs.
                if (RETCODE_SUC.equals(jsonObject.getString("retCode"))) {
                    JSONObject jsonObjectHost = jsonObject.getJSONObject("data");
                    Iterator<String> keys = jsonObjectHost.keys();
                    HostInfo hostInfo;
                    while (keys.hasNext()) {
                        String keyName = keys.next();
                        JSONObject obj = jsonObjectHost.getJSONObject(keyName);
                        hostInfo = new HostInfo();
                        hostInfo.setHostName(keyName);
                        int ttl = obj.optInt("ttl");
                        hostInfo.setTtl(ttl);
                        // optInt gives 0 for a missing ttl, so entries without a positive ttl
                        // never reach the cache.
                        if (hostInfo.getTtl() <= 0) {
                            continue;
                        }
                        List<String> ips = new ArrayList<String>();
                        List<String> proxys = new ArrayList<String>();
                        JSONArray jsonArrayIp = obj.optJSONArray("ips");
                        if (jsonArrayIp != null && jsonArrayIp.length() > 0) {
                            for (int i = 0; i < jsonArrayIp.length(); i++) {
                                ips.add(jsonArrayIp.get(i).toString());
                            }
                        }
                        JSONArray jsonArrayProxy = obj.optJSONArray("proxy");
                        if (jsonArrayProxy != null && jsonArrayProxy.length() > 0) {
                            for (int i = 0; i < jsonArrayProxy.length(); i++) {
                                proxys.add(jsonArrayProxy.get(i).toString());
                            }
                        }
                        // Proxy addresses go after the direct ones, so they come last in the
                        // returned list.
                        ips.addAll(proxys);
                        hostInfo.setIps(ips);
                        if (hostInfo.getIps() == null || hostInfo.getIps().isEmpty()) {
                            continue;
                        }
                        hostInfo.setClientTimeStamp(SystemClock.elapsedRealtime());
                        // Overwrites any older entry for the same host, so the newest reply wins.
                        RAMCache.allHostInfo.put(keyName, hostInfo);
                        if ("gslb.tvportal.example".equals(keyName)) {
                            List<String> listIp;
                            listIp = removeDuplicateWithOrder(hostInfo.getIps());
                            ArrayList<String> ipsWithDuplicate = new ArrayList<>(listIp);
                            FileCache.getInstance().updateGslbIpsInfo(ipsWithDuplicate);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the loop, but entries stored before it stay in the cache.
            e.printStackTrace();
        }
        if (RAMCache.allHostInfo.containsKey(hostName)) {
            HostInfo hostInfo = RAMCache.allHostInfo.get(hostName);
            if (hostInfo == null) {
                return null;
            }
            List<String> ips = hostInfo.getIps();
            if (ips != null && !ips.isEmpty()) {
                result = new ArrayList<InetAddress>();
                for (String ip : ips) {
                    try {
                       // Each string is parsed with getByName and rewrapped under hostName; a
                       // string that fails is printed and skipped, so the result can be shorter
                       // than ips.
                       result.add(InetAddress.getByAddress(hostName, InetAddress.getByName(ip).getAddress()));
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;

    }

    private static OkHttpClient getGslbDnsHttpclient() {
        if (gslbDnsHttpclient == null) {
            synchronized (DNSHelper.class) {
                if (gslbDnsHttpclient == null) {
                    // Connect and read timeouts of 1000 ms keep a slow service from holding up the
                    // lookup long before the system fallback.
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    builder.dns(new GslbDNS())
                            .addInterceptor(new DNSRetryIntercepter())
                            .readTimeout(1000, TimeUnit.MILLISECONDS)
                            .connectTimeout(1000, TimeUnit.MILLISECONDS);
                    gslbDnsHttpclient = builder.build();
                }
            }
        }
        return gslbDnsHttpclient;
    }
    /**
     * Keeps the first occurrence of each string in order, e.g. [a, b, a, c] becomes [a, b, c],
     * because HashSet.add returns false for repeats.
     */
    public static  List<String> removeDuplicateWithOrder(List<String> list) {
        Set<String> SetUrl = new HashSet<String>(); // set集合，元素不可重复
        List<String> listUrl = new ArrayList<String>(); // list集合，元素可重复

        for (String uri : list) {
            if (SetUrl.add(uri)) { // 如果set集合中元素重复，则不添加到listUrl
                listUrl.add(uri);
            }
        }

        System.out.println(" remove duplicate "+listUrl);
        return listUrl;

    }

}
