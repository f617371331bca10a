package tv.quaritix.android.appupdate.utils;

import android.util.Log;

/**
 * 统一管理日志输出
 */
public class SUSLog {

    private static final String TAG = SUSLog.class.getSimpleName() + "Tag";

    public static void d(final String tag, final String msg) {
        Log.d(TAG, tag + ">>" + msg);
    }
}
