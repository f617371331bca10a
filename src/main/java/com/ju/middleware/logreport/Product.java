/*
 * Lists the reportable products, each with a log version and a logstamp that go into report
 * parameters. Both values are mutable on the shared enum constants, so a change made through
 * either setter or through the static setVersion affects every later reader in the process.
 */
package com.ju.middleware.logreport;

import android.text.TextUtils;

import java.util.Map;

public enum Product {
    SUPERAPP("3.3", "62"), 
    VOD("3.3", "62"), 
    APP("3.3", "62"), 
    GAME("3.3", "62"), 
    EDU("3.3", "62"), 
    SHOPPING("3.3", "62"), 
    HISING("3.3", "62"), 
    MUSIC("3.3", "62"),
    HILISTEN("3.3", "62"), 
    MY("3.3", "62"), 
    SEARCH("2.3", "53"),
    SEARCHRECOMMEND("2.4", "53"),
    ACCOUNT("2.1", "52"), 
    SUPERAPP_EX("2.2", "47"), 
    CAROUSEL("", ""), 
    LIVE_BROADCAST("", ""), 
    LAUNCHER("2.2", "36"), 
    OTHER("2.7", "62"), 
    ADVERTISEMENT("", ""), 
    JD("", ""), 
    
    KID("3.3", "62"), 
    KNOWLEDGE("3.3", "62"), 
    SOCIAL("3.3", "62"), 
    FITNESS("3.3", "62"), 
    IOT("2.5", "62"), 

    BOS("2.3", "62"), 
    EDULIVE("2.3", "62"), 
    CINEMA("3.1", "62"), 

    CINEMA_SEARCH("2.4", "53"), 

    LIVETV("2.3", "62"), 

    VERTICAL("2.8", "62"),

    JUNEWS("1.0", "208"),
    KEEP_FIT("1.0", "238")
    ;

    private String version;
    private String logstamp;

    private Product(String version, String logstamp) {
        this.version = version;
        this.logstamp = logstamp;
    }

    /**
     * Applies versions keyed by logstamp: each entry with a non-empty key and value sets the
     * version of every product whose logstamp equals the key. For example, {"53": "2.5"} updates
     * SEARCH, SEARCHRECOMMEND and CINEMA_SEARCH together. Empty keys are skipped, so products with
     * an empty logstamp are never changed here, and a null or empty map does nothing.
     */
    public static void setVersion(Map<String, String> productLogstampVersion) {
        if (null == productLogstampVersion || productLogstampVersion.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : productLogstampVersion.entrySet()) {
            if (null != entry && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                for (Product product : Product.values()) {
                    if (TextUtils.equals(product.logstamp, entry.getKey())) {
                        product.setVersion(entry.getValue());
                    }
                }
            }
        }
    }
    
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLogstamp() {
        return logstamp;
    }

    public void setLogstamp(String logstamp) {
        this.logstamp = logstamp;
    }
}
