/*
 * Answers one content URI with update information for a given package and version, fetched from
 * the entertainment UI component. The reply is a one-column, one-row cursor. query reads the
 * package name and version from selectionArgs. Only when both are usable does it resolve
 * IQueryAppUpdate4Third through getQueryAppUpdate4Third and call it. The resolved interface is
 * cached in a field, so the component lookup repeats on later queries until it first succeeds. The
 * write and type methods do nothing and return null or 0.
 */
package com.ju.juui.exported.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.entertainment.uiapi.api.IEntertainmentUIApi;
import com.ju.component.entertainment.uiapi.api.IQueryAppUpdate4Third;
import com.ju.lib.utils.log.LogUtil;

public class QueryAppUpdate4ThirdProviderProxy extends ContentProvider {

    public static final String TAG = "QueryAppUpdate4ThirdProviderProxy";
    /**
     * Any URI that does not match the single registered path yields NO_MATCH and falls to the
     * default branch of query.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sUriMatcher.addURI("com.fenmevik.tv.vod.queryAppUpdate4Third", "queryUpdateInfo", 1);
    }

    /**
     * Stays null until a lookup returns a non-null interface, so a failed lookup is retried on the
     * next query. There is no synchronization, so concurrent queries may each resolve it.
     */
    private IQueryAppUpdate4Third mQueryAppUpdate4Third;


    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Looks up the "EntertainmentUI" component and asks its implementation for the query
     * interface. It returns null when the component is missing or its implementation is not an
     * IEntertainmentUIApi.
     */
    private IQueryAppUpdate4Third getQueryAppUpdate4Third() {
        if (mQueryAppUpdate4Third == null) {
            BaseComponent component = ComponentRepository.getComponent("EntertainmentUI");
            if (null == component) {
                LogUtil.i(TAG, "getQueryAppUpdate4Third component is null");
                return null;
            }
            Object imp = component.getImp();
            if (imp instanceof IEntertainmentUIApi) {
                IEntertainmentUIApi api = (IEntertainmentUIApi) imp;
                mQueryAppUpdate4Third = api.getQueryAppUpdate4ThirdApi();

            } else {
                LogUtil.i(TAG, "getQueryAppUpdate4Third imp not getMusicApi");
            }
        }
        return mQueryAppUpdate4Third;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        if (uri == null) {
            return null;
        }
        LogUtil.e(TAG, "query:", sUriMatcher.match(uri));
        switch (sUriMatcher.match(uri)) {
            case 1:
                LogUtil.d(TAG, "******* query appUpdateInfo *********");
                // In this branch the cursor always receives exactly one row, even when no update
                // information is found, in which case the row holds an empty string.
                final MatrixCursor mc = new MatrixCursor(new String[]{"queryUpdateInfo"});
                cursor = mc;
                String packageName = "";
                long version = 0;
                // selectionArgs[0] is the package name and selectionArgs[1] the version. {"pkg",
                // "12"} gives version 12. {"pkg", "abc"} fails to parse, and {"pkg"} alone throws
                // an index error; both are caught and leave version at 0.
                if (selectionArgs != null && selectionArgs.length > 0) {
                    packageName = selectionArgs[0];
                    try {
                        version = Long.parseLong(selectionArgs[1]);
                    } catch (Exception e) {
                        LogUtil.e(TAG, e, "Long.parseLong(selectionArgs[1])");
                        version = 0;
                    }
                }
                String queryUpdateInfo = "";
                // An empty package name or a version of 0 or less skips the lookup, so the row
                // carries "".
                if (!TextUtils.isEmpty(packageName) && version > 0) {
                    IQueryAppUpdate4Third queryAppUpdate4Third = getQueryAppUpdate4Third();
                    if (null != queryAppUpdate4Third) {
                        queryUpdateInfo = queryAppUpdate4Third.queryUpdateInfo(packageName, version);
                    }
                }
                mc.addRow(new String[]{queryUpdateInfo});
                break;
            default:
                LogUtil.e(TAG, "query uri is error:", uri);
                break;
        }
        // Null for an unmatched URI, or a one-row cursor for the registered path.
        return cursor;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
