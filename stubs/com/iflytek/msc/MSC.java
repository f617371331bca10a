/* Stand-in for the iFlytek speech SDK's MSC native loader (nothing to load here), which is not served. */
package com.iflytek.msc;

public class MSC {
    public static boolean loadLibrary(String name) {
        return false;
    }
}
