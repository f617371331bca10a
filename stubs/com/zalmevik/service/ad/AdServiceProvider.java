/* Stand-in for the TV's ad service (package com.zalmevik.service.ad, provider authority com.zalmevik.service.ad),
 * which is not served. It takes registrations and reports and has no ads to give. */
package com.zalmevik.service.ad;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Paths the ad helper uses: adregister, adreport and adCommonReport take inserts; adcontent and
 * adtimeout answer with an empty table of the columns the helper reads.
 */
public class AdServiceProvider extends ContentProvider {

    public static final String AUTHORITY = "com.zalmevik.service.ad";

    private final List<String> mReceived = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Paths of the inserts taken so far, oldest first.
     */
    public List<String> getReceived() {
        return new ArrayList<>(mReceived);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        if ("adtimeout".equals(path)) {
            return new MatrixCursor(new String[]{"timeout"});
        }
        return new MatrixCursor(new String[]{"adCode", "packageName", "Content"});
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        mReceived.add(path);
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
