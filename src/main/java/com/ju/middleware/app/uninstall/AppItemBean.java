/*
 * Holds one app's entry in the uninstall list: package, name, version, last-used text, used size,
 * icon and a selection flag. Only the text fields and size are mapped to JSON by the companion
 * mapper.
 */
package com.ju.middleware.app.uninstall;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppItemBean implements Serializable {

    public String mPackageName;
    public String mAppName;
    public String mAppVersion;
    public String mAppLastUsed;
    public Drawable mAppIcon;
    /**
     * UI selection state kept in memory; the JSON mapper does not read or write it.
     */
    public boolean hasSelected;
    public long mAppUsedSize;

    @Override
    public String toString() {
        return "AppItemBean{" +
                "mPackageName='" + mPackageName + '\'' +
                ", mAppName='" + mAppName + '\'' +
                ", mAppVersion='" + mAppVersion + '\'' +
                ", mAppLastUsed='" + mAppLastUsed + '\'' +
                ", mAppIcon=" + mAppIcon +
                ", hasSelected=" + hasSelected +
                ", mAppUsedSize=" + mAppUsedSize +
                '}';
    }
}
