/*
 * Plain serializable holder of six string request fields, each defaulting to null.
 */
package com.ju.syscommon.utils;

import java.io.Serializable;

public class JuParamEntity implements Serializable{

    public String apiVersion;
    public String appVersionCode;
    public String appVersionName;
    public String deviceId;
    public String license;
    public String token;
}
