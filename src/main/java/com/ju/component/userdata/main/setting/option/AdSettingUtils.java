/*
 * Reads and writes the personalized ad switch through a content provider at a fixed URI and
 * column. Each call acquires an unstable provider client and releases it in a finally block; any
 * exception on the way is caught and logged. getAdSwitch returns the column's string from the
 * first row, or an empty string. save accepts only "open" or "close" and returns 0 or -1.
 */
package com.ju.component.userdata.main.setting.option;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ju.lib.utils.log.LogUtil;

public class AdSettingUtils {
    private static final String TAG = "ud-AdSettingUtils";

    private static final String PERSONALIZED_AD_SWITCH_URI = "content://com.zalmevik.service.ad/personalizedadswitch/";

    private static final String PERSONALIZED_AD_SWITCH_COLUMN = "personalizedAdSwitch";

    /**
     * 获取广告开关
     */
    public static String getAdSwitch(Context context) {
        // Stays empty when the provider is absent, returns no rows, or throws.
        String result = "";
        Cursor cursor = null;

        try {
            Uri uri = Uri.parse(PERSONALIZED_AD_SWITCH_URI);
            ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client != null) {
                try {
                    // The client is released right after the query and before the cursor is read;
                    // the cursor itself is closed in the outer finally.
                    cursor = client.query(uri, null, null, null, "0");
                } finally {
                    client.release();
                }
            }
            if (cursor != null) {
                // Only the first row is read.
                if (cursor.moveToNext()) {
                    int index = cursor.getColumnIndex(PERSONALIZED_AD_SWITCH_COLUMN);
                    result = cursor.getString(index);
                }
            } else {
                LogUtil.w(TAG, "getAdSwitch, adService not support");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 设置广告开关，只接受 "open" 或 "close"
     */
    public static int save(Context context, String value) {
        LogUtil.i(TAG, "save, value:", value);
        // Checked before any provider access, so a value such as "on" returns -1 at once.
        if(!"open".equals(value) && !"close".equals(value)){
            LogUtil.e(TAG, "save, invalid value:", value);
            return -1;
        }

        int result = -1;
        ContentValues values = new ContentValues();
        values.put(PERSONALIZED_AD_SWITCH_COLUMN, value);

        try {
            Uri uri = Uri.parse(PERSONALIZED_AD_SWITCH_URI);
            ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client != null) {
                try {
                    client.insert(uri, values);
                } finally {
                    client.release();
                }
                // Success is reported whenever a client was acquired and insert did not throw; the
                // Uri that insert returns is not checked.
                result = 0;
            }
        } catch (Exception e) {
            // Any exception, including a provider failure, leaves result at -1.
            e.printStackTrace();
        }
        LogUtil.d(TAG, "save, result:", result);
        return result;
    }
}
