/*
 * Exposes one content provider that turns each incoming URI into a scenario code with a static
 * UriMatcher and passes every CRUD call on to an implementation provider chosen for that code. The
 * matcher is built once in the static initializer. It is shared through uriMatch with the
 * implementation class, which uses it to tell the scenarios apart again. Calls whose URI matches
 * no scenario are logged and answered with null or 0 instead of being forwarded.
 */
package com.ju.juui.exported.provider.imp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.ju.lib.utils.log.LogUtil;

/**
 * 对外提供的内容提供者组件代理类，按uri转发到具体实现类
 */
public class JuuiApiProviderProxy extends ContentProvider {
    /*******场景定义********/
    static final int TEST_FRAMEWORK_ACTION_1 = 1;
    /**
     * Scenario codes are the values the matcher returns. They must stay distinct from
     * UriMatcher.NO_MATCH (-1) so that unknown paths fall into the default branch of getImp.
     */
    static final int TEST_FRAMEWORK_ACTION_2 = 2;

    /********别名配置***********/
    private static final String AUTHORITY = "com.fenmevik.tv.vod.provider.JuuiApiProvider";
    //path对应的value为场景
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        sUriMatcher.addURI(AUTHORITY, "test_framework-action_1", TEST_FRAMEWORK_ACTION_1);
        sUriMatcher.addURI(AUTHORITY, "test_framework-action_2", TEST_FRAMEWORK_ACTION_2);
    }

    /**
     * Package-private, so the implementation class gets the same code from the same table that the
     * proxy used to route the call.
     */
    static int uriMatch(Uri uri){
        return sUriMatcher.match(uri);
    }

    /**
     * Builds a fresh implementation object on every call. Both scenarios currently map to the same
     * implementation class, which separates them by matching the URI again. Returns null for an
     * unmatched URI, and each caller below turns that into null or 0.
     */
    private ContentProvider getImp(Uri uri) {
        ContentProvider imp = null;
        //获取uri在sUriMatcher里匹配的value，即 场景
        int match = sUriMatcher.match(uri);
        switch (match) {
            case TEST_FRAMEWORK_ACTION_1:
                LogUtil.i(TAG, "getImp(), case : ", uri);
                /***********此处写组件的ContentProvider实现方，此处只需转发，真正处理是在真正的组件类里处理**********/
                imp = new TestFrameworkProviderImp();
                break;
            case TEST_FRAMEWORK_ACTION_2:
                LogUtil.i(TAG, "getImp(), case : ", uri);
                /***********此处写组件的ContentProvider实现方，此处只需转发，真正处理是在真正的组件类里处理**********/
                imp = new TestFrameworkProviderImp();
                break;
            default:
                LogUtil.w(TAG, "getImp(), invalid uri, uri = ", uri);
                break;
        }
        return imp;
    }

    /**************以下为标准的ContentProvider代理转发实现***************/
    public static final String TAG = "JuuiApiProviderProxy";

    @Override
    public boolean onCreate() {
        LogUtil.i(TAG, "onCreate()");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ContentProvider imp = getImp(uri);
        // An unmatched URI gives the client a null cursor rather than an exception.
        return imp == null ? null : imp.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        ContentProvider imp = getImp(uri);
        return imp == null ? null : imp.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentProvider imp = getImp(uri);
        return imp == null ? null : imp.insert(uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentProvider imp = getImp(uri);
        // For unmatched URIs, delete and update report 0 affected rows.
        return imp == null ? 0 : imp.delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentProvider imp = getImp(uri);
        return imp == null ? 0 : imp.update(uri, values, selection, selectionArgs);
    }
}
