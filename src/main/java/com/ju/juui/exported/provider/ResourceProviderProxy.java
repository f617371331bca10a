/*
 * Forwards content provider calls to a real resource provider obtained from the "Entertainment"
 * component, except for one URI it answers itself with the size of cleanable space.
 * initRealResourceProvider resolves the delegate once under double-checked locking and calls its
 * onCreate. getType, call and query each invoke initRealResourceProvider first, so a lookup that
 * failed in onCreate is retried later. query tests for the clean-space URI before touching the
 * delegate. insert, delete and update throw UnsupportedOperationException.
 */
package com.ju.juui.exported.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.entertainment.api.IEntertainmentApi;
import com.ju.component.entertainment.api.IRealResourceProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.receiver.SpaceCleanHelper;

public class ResourceProviderProxy extends ContentProvider {

    private static final String AUTOHORITY = "com.ju.app.resource";
    private static final String TAG = "ResourceProvider";
    /**
     * Volatile so the unlocked first check in initRealResourceProvider sees a fully published
     * delegate. It is assigned at most once, and its onCreate runs inside the lock right after
     * assignment.
     */
    private volatile IRealResourceProvider mRealResourceProvider;
    private static final String CLEAN_SPACE_KEY = "clean_space_size";
    private static final int GET_JUUI_CLEAR_SPACE_CODE = 9999;
    private static final String GET_JUUI_CLEAR_SPACE_PATH = "query_cleanable_space";

    private static final UriMatcher sUriMATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The only URI this proxy answers itself; every other URI goes to the delegate.
        sUriMATCHER.addURI(AUTOHORITY, GET_JUUI_CLEAR_SPACE_PATH, GET_JUUI_CLEAR_SPACE_CODE);
    }

    @Override
    public boolean onCreate() {
        initRealResourceProvider();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        initRealResourceProvider();
        if(mRealResourceProvider != null) {
            return mRealResourceProvider.getType(uri);
        }
        // An empty string rather than null is returned when no delegate could be resolved.
        return "";
    }

    private void initRealResourceProvider() {
        if (mRealResourceProvider == null) {
            // The lock is the class object, so all instances share it even though the delegate
            // field belongs to each instance.
            synchronized (ResourceProviderProxy.class) {
                if (mRealResourceProvider == null) {
                    BaseComponent component = ComponentRepository.getComponent("Entertainment");
                    if (null == component) {
                        LogUtil.i(TAG, "component is null");
                        // Returning here leaves the field null, so the next caller repeats the
                        // lookup.
                        return;
                    }
                    Object imp = component.getImp();
                    if (imp instanceof IEntertainmentApi) {
                        IEntertainmentApi api = (IEntertainmentApi) imp;
                        mRealResourceProvider = api.getRealResourcesProvider();
                        LogUtil.i(TAG, "mRealResourceProvider:", mRealResourceProvider);
                        if(mRealResourceProvider != null) {
                            mRealResourceProvider.onCreate();
                        }
                    } else {
                        LogUtil.i(TAG, "imp not IEntertainmentApi");
                    }
                }
            }
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        initRealResourceProvider();
        if(mRealResourceProvider != null) {
            // The delegate's returned Bundle is not used; the caller gets whatever the base
            // ContentProvider.call returns.
            mRealResourceProvider.call(method, arg, extras);
        }
        return super.call(method, arg, extras);
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Logging the calling package is wrapped so that anything thrown by getCallingPackage
        // cannot abort the query.
        try {
            LogUtil.i(TAG, "query() calling package = ", getCallingPackage());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Checked before resolving the delegate, so this URI is answered even when the component
        // is unavailable.
        if(sUriMATCHER.match(uri) == GET_JUUI_CLEAR_SPACE_CODE) {
            return getJuuiCleanSpaceCursor();
        }
        initRealResourceProvider();
        if(mRealResourceProvider != null) {
            return mRealResourceProvider.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        return null;
    }

    @Override
    public void shutdown() {
        super.shutdown();
        // The delegate is not resolved here, so if it never was, only the base shutdown runs.
        if (mRealResourceProvider != null) {
            mRealResourceProvider.shutdown();
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        throw new UnsupportedOperationException();
    }

    private Cursor getJuuiCleanSpaceCursor(){
        // One column, clean_space_size, with room for a single row holding the long size from
        // SpaceCleanHelper.
        MatrixCursor oject = new MatrixCursor(new String[]{CLEAN_SPACE_KEY}, 1);
        long cleanSpaceSize = SpaceCleanHelper.getRepluginFielSize(getContext());
        LogUtil.i(TAG, "cleanSpaceSize=", cleanSpaceSize);
        oject.addRow(new Object[]{cleanSpaceSize});
        return oject;
    }

}
