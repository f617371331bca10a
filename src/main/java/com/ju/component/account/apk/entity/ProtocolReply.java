/*
 * Serializable holder for a protocol reply: URL, sha and version strings for the tos and pp
 * entries, their defaults, and a string map. Its mapper reads and writes these public fields
 * directly.
 */
package com.ju.component.account.apk.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 协议接口返回值
 */
public class ProtocolReply implements Serializable {
    public String tosUrl;
    public String tosSha;
    public String tosVer;
    public String ppUrl;
    public String ppSha;
    public String ppVer;
    public String defaultPPUrl;
    public String defaultPPSha;
    public String defaultTosUrl;
    public String defaultTosSha;
    /**
     * Declared as HashMap, which is the type the mapper builds; an entry maps to null when its
     * JSON value was null.
     */
    public HashMap<String, String> mVipPicMap;

    @Override
    public String toString() {
        // Every field is quoted, the map included, so a null map prints as 'null'.
        return "ProtocolReply{" +
                "tosUrl='" + tosUrl + '\'' +
                ", tosSha='" + tosSha + '\'' +
                ", tosVer='" + tosVer + '\'' +
                ", ppUrl='" + ppUrl + '\'' +
                ", ppSha='" + ppSha + '\'' +
                ", ppVer='" + ppVer + '\'' +
                ", defaultPPUrl='" + defaultPPUrl + '\'' +
                ", defaultPPSha='" + defaultPPSha + '\'' +
                ", defaultTosUrl='" + defaultTosUrl + '\'' +
                ", defaultTosSha='" + defaultTosSha + '\'' +
                ", mVipPicMap='" + mVipPicMap + '\'' +
                '}';
    }
}
