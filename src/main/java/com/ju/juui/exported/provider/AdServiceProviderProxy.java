/*
 * Exposes one insert-only URI that forwards a boot-ad exposure parameter to AdHelper; query,
 * getType, delete and update do nothing and return null or 0.
 */
package com.ju.juui.exported.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.utils.log.LogUtil;

public class AdServiceProviderProxy extends ContentProvider {
	public static final String TAG = "AdServiceProviderProxy";

	private static final int BOOT_AD_GWP_EXPOSE = 1;

	private static final String AUTHORITY = "com.fenmevik.tv.vod.provider.AdServiceProvider";
	private static final UriMatcher sUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
    //开机广告暴光上报
	private static final String BOOT_AD_GWP_PARAM = "BOOT_AD_GWP_PARAM";

	static {
		sUriMatcher.addURI(AUTHORITY, "bootAdGwpExpose", BOOT_AD_GWP_EXPOSE);
	}
	@Override
	public boolean onCreate() {
		LogUtil.i(TAG,"onCreate()");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		LogUtil.i(TAG, "query()");
		return null;
	}

	@Override
	public String getType(Uri uri) {

		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		LogUtil.i(TAG, "insert()");
		switch (sUriMatcher.match(uri)) {
			case BOOT_AD_GWP_EXPOSE:
				// An empty or missing parameter is logged and dropped. insert returns null even
				// after storing, so callers cannot tell whether it was accepted.
				String bootAdGwpParam = values.getAsString(BOOT_AD_GWP_PARAM);
				LogUtil.i(TAG, "insert() bootGwpParam---->>",bootAdGwpParam);
				if (!TextUtils.isEmpty(bootAdGwpParam)) {
					AdHelper.getInstance(getContext()).setBootAdGwpParam(bootAdGwpParam);
				}
				break;
			default:
				LogUtil.i(TAG, "insert() invalid = ", sUriMatcher.match(uri));
		}
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
