/*
 * Reports the host's foreground state to other apps through four URIs under one authority, read
 * from the activity held by the host component context. query matches the URI and fetches the
 * current activity, then builds a MatrixCursor: full share data when the activity implements
 * ISocialShare, the top package with a shareable flag, or the dynamics glance time. recent_video
 * and unmatched URIs get null. The write methods do nothing.
 */
package com.ju.juui.exported.provider;

import static com.ju.juui.exported.provider.SocialShareColumns.ACTIVITY_NAME;
import static com.ju.juui.exported.provider.SocialShareColumns.EXTRA;
import static com.ju.juui.exported.provider.SocialShareColumns.ID;
import static com.ju.juui.exported.provider.SocialShareColumns.LICENSE;
import static com.ju.juui.exported.provider.SocialShareColumns.PACKAGE_NAME;
import static com.ju.juui.exported.provider.SocialShareColumns.POSTER;
import static com.ju.juui.exported.provider.SocialShareColumns.PRODUCT_CODE;
import static com.ju.juui.exported.provider.SocialShareColumns.TITLE;
import static com.ju.juui.exported.provider.SocialShareColumns.TYPE_CODE;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.helper.share.ISocialShare;
import com.ju.middleware.helper.share.SocialShareData;
import com.ju.middleware.helper.share.SocialUtil;

public class SocialShareProviderProxy extends ContentProvider {

    private static final String TAG = SocialShareProviderProxy.class.getSimpleName();
    private static final String AUTHORITY = "com.zalmevik.tv.socialshareprovider";
    private static final int TOP_APP = 1;
    private static final int SHARE_DATA = 2;
    private static final int RECENT_VIDEO = 3;
    private static final int DYNAMIC_GLANCE_TIME = 4;
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Column order of the share-data cursor. Rows are filled by column name, so callers that read
     * by index see this order.
     */
    private static final String [] SOCIAL_SHARE_COLUMNS = new String [] {PACKAGE_NAME, ACTIVITY_NAME,
                                                                        PRODUCT_CODE, TYPE_CODE, ID,
                                                                        TITLE, POSTER, LICENSE, EXTRA};
    private static final String [] SOCIAL_TOP_ACTIVITY_COLUMNS = new String [] {PACKAGE_NAME, EXTRA};
    private static final String [] SOCIAL_DYNAMICS_COLUMNS = new String [] {EXTRA};
    /**
     * The field initializer runs before the constructor body, so the check there sees the holder's
     * value at construction time.
     */
    private IComponentContext mComponentContext = HostComponentContextHolder.get();

    static {
        sURIMatcher.addURI(AUTHORITY, "top_app", TOP_APP);
        sURIMatcher.addURI(AUTHORITY, "share_data", SHARE_DATA);
        sURIMatcher.addURI(AUTHORITY, "recent_video", RECENT_VIDEO);
        sURIMatcher.addURI(AUTHORITY, "dynamic_glance_time", DYNAMIC_GLANCE_TIME);
    }

    /**
     * Construction fails with a RuntimeException when the holder has no context, so the provider
     * cannot be created without one.
     */
    public SocialShareProviderProxy() {
        if (mComponentContext == null) {
            throw new RuntimeException("mComponentContext is null");
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SocialShareData socialShareData;
        MatrixCursor matrixCursor;
        Activity activity;

        int match = sURIMatcher.match(uri);
        // The activity is null when there is no current activity; each branch that uses it checks
        // for that.
        activity = mComponentContext != null ? mComponentContext.getCurrentActivity() : null;

        switch (match) {
            case SHARE_DATA:
                LogUtil.i(TAG, "query, SHARE_DATA, application=", mComponentContext.getApplication(), ",activity=", activity);
                socialShareData = null;
                if (null != activity &&
                        activity instanceof ISocialShare) {
                    socialShareData = ((ISocialShare) activity).getSocialShareData();
                }
                matrixCursor = new MatrixCursor(SOCIAL_SHARE_COLUMNS);
                // Without share data the cursor still carries all nine columns but no rows, which
                // tells callers that nothing is shareable.
                if(socialShareData != null) {
                    matrixCursor.newRow().add(PACKAGE_NAME, socialShareData.packageName)
                            .add(ACTIVITY_NAME, socialShareData.activityName)
                            .add(PRODUCT_CODE, socialShareData.productCode)
                            .add(TYPE_CODE, socialShareData.typeCode)
                            .add(ID, socialShareData.id)
                            .add(TITLE, socialShareData.title)
                            .add(POSTER, socialShareData.poster)
                            .add(LICENSE, socialShareData.license)
                            .add(EXTRA, socialShareData.extra);
                }
                LogUtil.i(TAG, "getSocialShareData socialShareData=", socialShareData);
                return matrixCursor;
            case TOP_APP:
                String pn = SocialUtil.getTopActivityPackageName();

                boolean shareable = false;
                // Shareable only when the current activity implements ISocialShare and returns
                // non-null data. This calls getSocialShareData independently of the SHARE_DATA
                // branch.
                if (null != activity && activity instanceof ISocialShare &&
                        null != ((ISocialShare)activity).getSocialShareData()) {
                    shareable = true;
                }
                LogUtil.i(TAG, "query, TOP_ACTIVITY, packageName=", pn,", activity=", activity);
                matrixCursor = new MatrixCursor(SOCIAL_TOP_ACTIVITY_COLUMNS);
                // EXTRA holds 1 for shareable and 0 otherwise. For example, an activity whose
                // share data is null gives 0.
                matrixCursor.newRow().add(PACKAGE_NAME, pn).add(EXTRA, shareable ? 1 : 0);
                return matrixCursor;
            case DYNAMIC_GLANCE_TIME:
                long date = SocialUtil.getDynamicsGlanceTime(getContext());
                // Reuses the two-column layout but sets only EXTRA, so the PACKAGE_NAME column of
                // the row is null and EXTRA carries the glance time as a long.
                matrixCursor = new MatrixCursor(SOCIAL_TOP_ACTIVITY_COLUMNS);
                matrixCursor.newRow().add(EXTRA, date);
                return matrixCursor;
            // recent_video is registered but builds no cursor, so it returns null like an unknown
            // URI.
            case RECENT_VIDEO:
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
