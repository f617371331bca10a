/*
 * Fetches the user centre's unique id from a content provider and keeps the first non-empty result
 * in a static field. getUserCenterUUID serves that cache and queries only while the cache is
 * empty, whereas getUserCenterUuid always queries.
 */
package com.ju.syscommon.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * @描述 用户唯一 id 辅助类
 */
public class UserCenterUUIDHelper {
    private static final String TAG = "UserCenterUUIDHelper";

    public static final String USER_CENTER_AUTHORITY = "com.zalmevik.hitv.hicloud.account";
    public static final Uri USER_CENTER_UUID_AUTHORITY_URI = Uri.parse("content://" + USER_CENTER_AUTHORITY);
    public static final String UUID = "uuid";

    private static String sUUid;

    public static String getUserCenterUUID(Context context) {
        if (TextUtils.isEmpty(sUUid)) {
            return getUserCenterUuid(context);
        } else {
            return sUUid;
        }
    }

    public static String getUserCenterUuid(Context context) {
        // The query URI is the authority URI with "uuid" appended as a path segment.
        Uri uri = Uri.withAppendedPath(USER_CENTER_UUID_AUTHORITY_URI, UUID);
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, null, null,
                    null, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                // getColumnIndex gives -1 when the column is missing, so that case falls through
                // to the empty result.
                final int index = cursor.getColumnIndex(UUID);
                if (index > -1) {
                    String uuid = cursor.getString(index);
                    // Only a non-empty id is cached. Anything else, including a failed query,
                    // returns "" and leaves the cache empty, so the next call queries again.
                    if (!TextUtils.isEmpty(uuid)) {
                        sUUid = uuid;
                        return uuid;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "get user center uuid excepiton : " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return "";
    }
}
