/*
 * Turns a parsed DomainConfigResp into a DomainConfigFormatBean. It copies resultCode, md5 and the
 * switch type, and reduces each domain list to a String array of lowercased entries that pass a
 * host-name pattern. It returns null when the response, httpsControlFv, or any of its three parts
 * is missing, and it logs at start and end.
 */
package com.ju.lib.httpsupgrade.bean;

import com.ju.lib.utils.log.LogUtil;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

public class DomainConfigRespHelper {

    public static final String TAG = "DomainConfigRespHelper";

    // One or more labels of 1-63 letters, digits or hyphens (no leading or trailing hyphen), then a 2-6 letter TLD
    private static Pattern domainPattern;

    public static DomainConfigFormatBean convertToHttpsConfigureResp(DomainConfigResp staticSceneHttpsControlResp) {
        LogUtil.i(TAG, "convertToHttpsConfigureResp() start, staticSceneHttpsControlResp:", staticSceneHttpsControlResp);
        if (staticSceneHttpsControlResp == null || staticSceneHttpsControlResp.httpsControlFv == null) {
            LogUtil.w(TAG, "staticSceneHttpsControlResp is null or httpsControlFv is null");
            return null;
        }
        DomainConfigFormatBean httpsConfigureResp = new DomainConfigFormatBean();
        httpsConfigureResp.resultCode = staticSceneHttpsControlResp.resultCode;
        httpsConfigureResp.md5 = staticSceneHttpsControlResp.md5;
        DomainConfigResp.HttpsControlFv httpsControlFv = staticSceneHttpsControlResp.httpsControlFv;
        DomainConfigFormatBean.StaticHttpsControlFv staticHttpsControlFv = new DomainConfigFormatBean.StaticHttpsControlFv();
        // An empty list is allowed and yields an empty array; only a null list rejects the
        // response.
        if (httpsControlFv.httpsSwitch == null || httpsControlFv.validDomainList == null || httpsControlFv.filterDomainList == null) {
            LogUtil.w(TAG, "httpsSwitch or validDomainList or filterDomainList is null");
            return null;
        }
        staticHttpsControlFv.type = httpsControlFv.httpsSwitch.type;
        String[] domains = new String[httpsControlFv.validDomainList.size()];
        // j counts accepted domains and is also the next free slot, so rejected entries leave no
        // gaps before index j.
        int j = 0;
        for (int i = 0; i < httpsControlFv.validDomainList.size(); i++) {
            if (isValidDomain(httpsControlFv.validDomainList.get(i).validDomain)) {
                domains[j] = httpsControlFv.validDomainList.get(i).validDomain.toLowerCase(Locale.ROOT);
                j++;
            }
        }
        // Trim only when something was rejected: three entries with one invalid give j = 2 and
        // Arrays.copyOf(domains, 2).
        if(domains.length == j){
            staticHttpsControlFv.validDomain = domains;
        }else{
            staticHttpsControlFv.validDomain = Arrays.copyOf(domains, j);
        }
        domains = new String[httpsControlFv.filterDomainList.size()];
        j = 0;
        for (int i = 0; i < httpsControlFv.filterDomainList.size(); i++) {
            if (isValidDomain(httpsControlFv.filterDomainList.get(i).filterDomain)) {
                domains[j] = httpsControlFv.filterDomainList.get(i).filterDomain.toLowerCase(Locale.ROOT);
                j++;
            }
        }
        if(domains.length == j){
            staticHttpsControlFv.filter = domains;
        }else{
            staticHttpsControlFv.filter = Arrays.copyOf(domains, j);
        }
        // Only the filter array is sorted, lexicographically by UTF-16 code unit; validDomain
        // keeps the response's order.
        Arrays.sort(staticHttpsControlFv.filter, String::compareTo);
        httpsConfigureResp.staticHttpsControlFv = staticHttpsControlFv;
        LogUtil.d(TAG, "convertToHttpsConfigureResp() end, httpsConfigureResp:", httpsConfigureResp);
        return httpsConfigureResp;
    }

    private static boolean isValidDomain(String domain){
        // The pattern is compiled on first use and reused afterwards.
        if (domainPattern == null) {
            domainPattern = Pattern.compile("^((?!-)[A-Za-z0-9-]{1,63}(?<!-)\\.)+[A-Za-z]{2,6}$");
        }
        return domain != null && domainPattern.matcher(domain).find();
    }

}
