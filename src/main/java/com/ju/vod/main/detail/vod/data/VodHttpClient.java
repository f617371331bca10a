/*
 * Queries the user center content provider for a uuid and returns it, or an empty string on any
 * failure or missing value.
 */
package com.ju.vod.main.detail.vod.data;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ju.vod.common.detail.JuApplication;

public class VodHttpClient {
    private static final String TAG = "VodHttpClient";

    /**
     * Reads the uuid from the user center content provider.
     *
     * @return the uuid, or an empty string if it is unavailable.
     */
    public static String getUserCenterUuid() {
        String uuid = "";
        Cursor cursor = null;
        try {
            Uri uuidUri = Uri.withAppendedPath(VodDataContract.USER_CENTER_UUID_AUTHORITY_URI,
                    VodDataContract.UUID);
            // Any exception, including one from a null static context, is caught below, so callers
            // get "" rather than an exception.
            cursor = JuApplication.sContext.getContentResolver().query(
                    uuidUri, null, null, null, null);
            // Only the first row is read; an empty cursor goes straight to the empty result.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int uuidColumnIndex = cursor.getColumnIndex(VodDataContract.UUID);
                // getColumnIndex returns -1 when the column is absent.
                if (uuidColumnIndex > -1) {
                    uuid = cursor.getString(uuidColumnIndex);
                    if (!TextUtils.isEmpty(uuid)){
                        // Returning inside try still runs the finally block, so the cursor is
                        // closed on this path as well.
                        return uuid;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "get user center uuid excepiton : " + e.getMessage());
        } finally{
            if (cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }

        // A literal "" rather than uuid, so a null or empty column value also ends as "".
        return "";
    }

}
