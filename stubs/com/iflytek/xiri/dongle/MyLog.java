/* Stand-in for the iFlytek dongle SDK's log helper, which is not served. */
package com.iflytek.xiri.dongle;

import android.util.Log;

public class MyLog {
    public static void say_d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void say_e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void hex_dump(String tag, byte[] data) {
        if (data == null) {
            Log.d(tag, "null");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            sb.append(String.format("%02X ", data[i] & 0xff));
        }
        Log.d(tag, sb.toString());
    }
}
