/*
 * Plain pair of app package name and version string that its JSON mapper fills directly.
 */
package com.ju.syscommon.entity;

public class PackageMappingVersion {
    public String appPackageName;
    public String appVersion;
}
