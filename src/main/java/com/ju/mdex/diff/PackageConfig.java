/*
 * Activity class name that Env passes to PackageUtils.setPackageName.
 */
package com.ju.mdex.diff;

public class PackageConfig {

    public static final String PACKAGE_NAME = "com.ju.main.launcher.AppLauncherActivity";

}
