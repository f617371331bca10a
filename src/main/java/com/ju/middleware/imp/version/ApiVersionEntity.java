/*
 * Plain holder for two API version strings and a numeric version code; it is Serializable and
 * mapped to JSON by ApiVersionEntity$$JsonObjectMapper.
 */
package com.ju.middleware.imp.version;

import java.io.Serializable;

public class ApiVersionEntity implements Serializable {

    public String apiVersion;
    public String originalApiVersion;
    public int versionCode;

    public ApiVersionEntity() {
        // -1 marks a version code that was never set, and it stays when JSON parsing finds no
        // versionCode field.
        versionCode = -1;
    }

    public ApiVersionEntity(String apiVersion, String originalApiVersion, int versionCode) {
        this.apiVersion = apiVersion;
        this.originalApiVersion = originalApiVersion;
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "ApiVersionEntity{" +
                "apiVersion='" + apiVersion + '\'' +
                ", originalApiVersion='" + originalApiVersion + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }
}
