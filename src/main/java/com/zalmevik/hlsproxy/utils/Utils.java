/*
 * Static helpers returning usable bytes on a path's volume and a version code for a context.
 */
package com.zalmevik.hlsproxy.utils;

import android.content.Context;

import java.io.File;

public class Utils {
    public static long getUsableSpace(File path) {
        return path.getUsableSpace();
    }
    
    public static int getAppVersion(Context mContext) {
        return com.ju.lib.utils.system.Package.getVersionCode(mContext);
    }
}
