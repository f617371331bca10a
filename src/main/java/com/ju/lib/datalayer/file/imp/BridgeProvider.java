/*
 * ContentProvider that gives PersistentDataImp instances outside the main process access to the
 * shared key/value store through a single URI. query answers only the exact selection
 * READ_SELECTION, with the key as the first argument, and returns a one-column VALUE cursor.
 * update takes the key and value from ContentValues under WRITE_KEY and WRITE_VALUE. Both delegate
 * to the DataManager singleton in the provider's own process; insert and delete are rejected.
 */
package com.ju.lib.datalayer.file.imp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ju.lib.datalayer.file.api.IPersistentData;
import com.ju.lib.utils.log.LogUtil;

/**
 * 一个提供读写多进程存取的内容中介，它必须通过硬编码方式String类型var，来支持多进程读写共享。
 * 这个是多进程读写语义的标准和实现。
 */
public class BridgeProvider extends ContentProvider {
    private static final String TAG = "BridgeProvider";
    static final String AUTHORITY = "com.fenmevik.tv.vod.provider.multiprocess";
    private static final int PERSISTENT_DATA = 1;

    static final String PERSISTENT_DATA_KEY = "persistent_data";

    static final String VALUE = "VALUE";
    static final String WRITE_KEY = "WRITE_KEY";
    static final String WRITE_VALUE = "WRITE_VALUE";
    static final String READ_SELECTION = "key = ?";

    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        sUriMatcher.addURI(AUTHORITY, PERSISTENT_DATA_KEY, PERSISTENT_DATA);
    }
    /**
     * Matches the path registered with sUriMatcher. PersistentDataImp uses this URI for every
     * query and update, so changing AUTHORITY or PERSISTENT_DATA_KEY affects both sides.
     */
    static final Uri MULTI_PROCESS_PERSIST_DATA_URI = Uri.parse("content://" + BridgeProvider.AUTHORITY + "/" + PERSISTENT_DATA_KEY );

    public BridgeProvider(){

    }

    @Override
    public boolean onCreate() {
        // Nothing is prepared here. Each call goes to the DataManager singleton, which yields an
        // empty read or a -1 write if it was never initialized in this process.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An unmatched URI yields a null cursor, which the reading side reports as
        // FRAMEWORK_INTERNAL_HANDLE_ERROR.
        int match = sUriMatcher.match(uri);
        Cursor result = null;
        switch (match) {
            case PERSISTENT_DATA:
                result = query(projection, selection, selectionArgs, sortOrder);
                break;
            default:
                LogUtil.w(TAG, "query(), uri of " , uri ," is invalid");
                break;
        }

        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = sUriMatcher.match(uri);
        // Preset for unmatched URIs. This is the one value WriteErrorCode.isErrorCode flags, so
        // the writer receives a JuPlatException.
        int result = IPersistentData.WriteErrorCode.FRAMEWORK_INTERNAL_PARAM_ERROR;
        switch (match) {
            case PERSISTENT_DATA:
                result = update(values, selection, selectionArgs);
                break;
            default:
                LogUtil.w(TAG, "update(), uri of " , uri ," is invalid");
                break;
        }
        return result;
    }

    private Cursor query( String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Checked before the string switch, which would throw on a null selection.
        if (TextUtils.isEmpty(selection))  return null;

        Cursor cursor = null;
        // Selection is matched by its exact text, so "key=?" or any other spelling is rejected.
        switch (selection) {
            case READ_SELECTION:
                if (selectionArgs == null || selectionArgs.length == 0) {
                    LogUtil.w(TAG, "query(), selectionArgs is empty");
                    break;
                }
                String key = selectionArgs[0];
                if (TextUtils.isEmpty(key)) {
                    LogUtil.w(TAG, "query(), key is empty");
                    break;
                }
                String value = readValue(key);
                cursor = createCursor(value);
                break;
            default:
                LogUtil.w(TAG, "query(), selection of " , selection ," is invalid");
                break;
        }
        return cursor;
    }

    /**
     * A null value gives a cursor with no rows, which the reader treats as DATA_NOT_EXIT_ERROR;
     * otherwise the cursor has exactly one row.
     */
    private Cursor createCursor(String value) {
        MatrixCursor mc = new MatrixCursor(new String[]{
                VALUE
        });

        if (value != null) {
            mc.addRow(new String[]{
                    value
            });
        }

        return mc;
    }

    /**
     * selection and selectionArgs are ignored. The return is DataManager.write's code: 0 on
     * success, -1 on a failed or throwing commit.
     */
    private int update(ContentValues values, String selection, String[] selectionArgs) {
        String key = values.getAsString(WRITE_KEY);
        String value = values.getAsString(WRITE_VALUE);
        if (TextUtils.isEmpty(key)) {
            LogUtil.w(TAG, "update(), key is empty");
            return IPersistentData.WriteErrorCode.FRAMEWORK_INTERNAL_PARAM_ERROR;
        }
        return writeValue(key, value);
    }

    private String readValue(String key) {
        return DataManager.getsInstance().read(key);
    }

    private int writeValue(String key, String value) {
        return DataManager.getsInstance().write(key, value);
    }
}
