/*
 * Receives the calls forwarded by the exported proxy provider. Each CRUD method re-runs the
 * proxy's shared URI matcher to find the scenario. Every method only logs the matched scenario
 * name, or a default line for any other code, and then returns null or 0, so callers get an empty
 * result for every scenario. All five methods share the same switch shape, so adding a scenario
 * means adding a case to each of them as well as a path to the proxy's matcher.
 */
package com.ju.juui.exported.provider.imp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ju.lib.utils.log.LogUtil;

/**
 * 切记，暴露的ContentProvider必须是JuuiApiProviderProxy，内部最终转发到此具体实现类里
 */
public class TestFrameworkProviderImp extends ContentProvider {
    public static final String TAG = "TestFrameworkProviderImp";
    @Override
    public boolean onCreate() {
        // The proxy creates this class with new and never calls onCreate, so this log appears only
        // if the framework itself creates the provider.
        LogUtil.i(TAG,"onCreate()");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // When reached through the proxy, the code is always 1 or 2, because the proxy forwards
        // only matched URIs. The default branch runs only if this class is called with some other
        // URI.
        int code = JuuiApiProviderProxy.uriMatch(uri);
        switch (code){
            case JuuiApiProviderProxy.TEST_FRAMEWORK_ACTION_1:
                LogUtil.i(TAG,"query(), case : ", "TEST_FRAMEWORK_ACTION_1");
                break;
            case JuuiApiProviderProxy.TEST_FRAMEWORK_ACTION_2:
                LogUtil.i(TAG,"query(), case : ", "TEST_FRAMEWORK_ACTION_2");
                break;
            default:
                LogUtil.i(TAG,"query(), default");
                break;
        }

        // Null for both scenarios, which the proxy hands straight back to the client as its query
        // result.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        int code = JuuiApiProviderProxy.uriMatch(uri);
        switch (code){
            case JuuiApiProviderProxy.TEST_FRAMEWORK_ACTION_1:
                LogUtil.i(TAG,"getType(), case : ", "TEST_FRAMEWORK_ACTION_1");
                break;
            case JuuiApiProviderProxy.TEST_FRAMEWORK_ACTION_2:
                LogUtil.i(TAG,"getType(), case : ", "TEST_FRAMEWORK_ACTION_2");
                break;
            default:
                LogUtil.i(TAG,"getType(), default");
                break;
        }
        // No MIME type is reported for either scenario.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = JuuiApiProviderProxy.uriMatch(uri);
        switch (code){
            case JuuiApiProviderProxy.TEST_FRAMEWORK_ACTION_1:
                LogUtil.i(TAG,"insert(), case : ", "TEST_FRAMEWORK_ACTION_1");
                break;
            case JuuiApiProviderProxy.TEST_FRAMEWORK_ACTION_2:
                LogUtil.i(TAG,"insert(), case : ", "TEST_FRAMEWORK_ACTION_2");
                break;
            default:
                LogUtil.i(TAG,"insert(), default");
                break;
        }
        // Returns no row URI, so the client cannot tell which row an insert created.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = JuuiApiProviderProxy.uriMatch(uri);
        switch (code){
            case JuuiApiProviderProxy.TEST_FRAMEWORK_ACTION_1:
                LogUtil.i(TAG,"delete(), case : ", "TEST_FRAMEWORK_ACTION_1");
                break;
            case JuuiApiProviderProxy.TEST_FRAMEWORK_ACTION_2:
                LogUtil.i(TAG,"delete(), case : ", "TEST_FRAMEWORK_ACTION_2");
                break;
            default:
                LogUtil.i(TAG,"delete(), default");
                break;
        }
        // Reports zero rows deleted whatever the scenario.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = JuuiApiProviderProxy.uriMatch(uri);
        switch (code){
            case JuuiApiProviderProxy.TEST_FRAMEWORK_ACTION_1:
                LogUtil.i(TAG,"update(), case : ", "TEST_FRAMEWORK_ACTION_1");
                break;
            case JuuiApiProviderProxy.TEST_FRAMEWORK_ACTION_2:
                LogUtil.i(TAG,"update(), case : ", "TEST_FRAMEWORK_ACTION_2");
                break;
            default:
                LogUtil.i(TAG,"update(), default");
                break;
        }
        // Reports zero rows updated whatever the scenario.
        return 0;
    }
}
