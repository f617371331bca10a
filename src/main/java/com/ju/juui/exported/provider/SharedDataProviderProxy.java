/*
 * Serves shared settings and computed values to other apps as a content provider that answers on
 * two authorities. Each call runs its URI through the static matcher to get an integer code and
 * switches on that code. Some codes read or write tables in the database owned by ShareDbHelper.
 * Others build a one-row MatrixCursor from platform services, license helpers, ability data or the
 * member and child components. The database helper and two platform services are created lazily on
 * first use and kept in fields that every call shares, while writes that change rows notify
 * observers of the same URI.
 */
package com.ju.juui.exported.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.ju.api.component.IComponentContext;
import com.ju.common.playmode.ShareDbHelper;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.child.api.IChildApi;
import com.ju.component.member.api.IMemberApi;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.CommonBusinessExceptionLogInfo;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.jump.in.IThirdJump;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.middleware.helper.voice.SpeechHelper;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysmember.entity.DataHistoryInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Between calls it keeps state only in the lazily filled helper and service fields. Provider
 * methods invoked from other processes run on binder threads, so those lazy getters take a lock.
 */
public class SharedDataProviderProxy extends ContentProvider {
    public static final String TAG = "SharedDataProvider";

    /**
     * Maps each authority-and-path pair to one of the codes below. A URI that matches nothing
     * yields NO_MATCH (-1), which falls to the default branch of each switch.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final String SHARE_AUTHORITY = "com.fenmevik.tv.vod.provider.shared";

    private static final String LICENSE_AUTHORITY = "com.zalmevik.provider.licenses";

    /**
     * Match codes are used only as switch labels, so they must be distinct but need not be
     * consecutive; AI_ABILITY is 18 while 16 and 17 are declared further down.
     */
    private static final int LICENSE = 1;
    private static final int VIPS = 2;
    private static final int VIP = 3;
    private static final int VENDOR = 4;

    private static final int DISPLAY_MODE = 5;
    private static final int WECHAT_PREFERENCE = 6;
    private static final int SHARED_HISTORY = 7;

    private static final int SHARED_HISINGPERMISSION = 8;

    private static final int SHARED_CHILDMODULE = 9;
    private static final int MEMBER_MESSAGE = 10;

    private static final int MEDIA_SOURCE = 11;

    private static final int SHARED_KIDMODE = 12;

    private static final int ABILITY = 13;
    private static final int JUMP_SUPPORT = 14;
    private static final int AI_ABILITY = 18;

    private static final int FAVOR_HISTORY = 15;

    private static final int HTTP_COMMON_PARAM = 17;


    private static final int KID_SHARE_DATA = 16;

    /**
     * Table names in the shared database. deleteTableData pastes them into raw SQL, so they must
     * stay plain identifiers.
     */
    private static final String WECHAT_PREFERENCE_TABLE = "wechat_preference";

    private static final String DISPLAY_MODE_DATA_TABLE = "display_mode_data";

    private static final String AI_ABILITY_TABLE = "aiability";

    private static final String MEMBER_MESSAGE_TABLE = "member_message";

    private static final String MEDIA_SOURCES_TABLE = "media_sources";

    /**
     * Serves as a URI path, and queryHttpCommonParam also uses it as the name of the cursor's JSON
     * column.
     */
    private static final String HTTP_COMMON_PARAM_TABLE = "httpcommonparam";
    /**
     * Column that holds the launch JSON in the playhistory result.
     */
    private static final String JUMP_COLUMN_JUMP_JSON = "JUMP_JSON";

    /**
     * Column that holds the per-key support flag in the jump_support result.
     */
    private static final String JUMP_COLUMN_SUPPORT = "support";

    static {

        // A path matches only under the authority it is registered with. License, vender,
        // playhistory, hisingpermission, child_mode, kid_mode, ability, jump_support,
        // favor_history, httpcommonparam and aiability live under the license authority, and the
        // other paths under the shared one. For example, vip under the license authority gives
        // NO_MATCH.
        sUriMatcher.addURI(LICENSE_AUTHORITY, "license", LICENSE);
        sUriMatcher.addURI(SHARE_AUTHORITY, "vips", VIPS);
        sUriMatcher.addURI(SHARE_AUTHORITY, "kid_share_data",
                KID_SHARE_DATA);
        sUriMatcher.addURI(SHARE_AUTHORITY, "vip", VIP);
        sUriMatcher.addURI(LICENSE_AUTHORITY, "vender", VENDOR);

        sUriMatcher.addURI(SHARE_AUTHORITY, "display_mode", DISPLAY_MODE);

        sUriMatcher.addURI(SHARE_AUTHORITY, "wechat_preference", WECHAT_PREFERENCE);
        sUriMatcher.addURI(LICENSE_AUTHORITY, "playhistory", SHARED_HISTORY);
        sUriMatcher.addURI(LICENSE_AUTHORITY, "hisingpermission", SHARED_HISINGPERMISSION);
        sUriMatcher.addURI(LICENSE_AUTHORITY, "child_mode", SHARED_CHILDMODULE);

        sUriMatcher.addURI(LICENSE_AUTHORITY, "kid_mode", SHARED_KIDMODE);

        sUriMatcher.addURI(LICENSE_AUTHORITY, "ability", ABILITY);

        sUriMatcher.addURI(LICENSE_AUTHORITY, "jump_support", JUMP_SUPPORT);


        sUriMatcher.addURI(LICENSE_AUTHORITY, "favor_history", FAVOR_HISTORY);

        sUriMatcher.addURI(SHARE_AUTHORITY, "member_message", MEMBER_MESSAGE);
        sUriMatcher.addURI(SHARE_AUTHORITY, "media_sources", MEDIA_SOURCE);

        sUriMatcher.addURI(LICENSE_AUTHORITY, HTTP_COMMON_PARAM_TABLE, HTTP_COMMON_PARAM);
        sUriMatcher.addURI(LICENSE_AUTHORITY, AI_ABILITY_TABLE, AI_ABILITY);
    }

    /**
     * Created on the first database access rather than in onCreate, and both getters below share
     * this one instance.
     */
    private ShareDbHelper mSharedDbHelper;

    /**
     * Synchronized so that two concurrent first calls cannot create two helpers. The helper's own
     * getter may create or upgrade the database file on first open.
     */
    private synchronized SQLiteDatabase getWritableDatabase() {
        if (mSharedDbHelper == null) {
            mSharedDbHelper = new ShareDbHelper(mComponentContext.getHostApplication());
        }
        return mSharedDbHelper.getWritableDatabase();
    }
    /**
     * query calls this even for codes that never touch a table, so every query opens the readable
     * database.
     */
    private synchronized SQLiteDatabase getReadableDatabase() {
        if (mSharedDbHelper == null) {
            mSharedDbHelper = new ShareDbHelper(mComponentContext.getHostApplication());
        }
        return mSharedDbHelper.getReadableDatabase();
    }

    /**
     * Filled on first use by the double-checked getters near the end of the class. A null field
     * means the service has not been looked up yet.
     */
    private IApiVersionService mApiVersionService = null;
    private IDataService mDataService = null;
    private IComponentContext mComponentContext;
    /**
     * Largest number of stack-trace lines that getStackTrace keeps for exception reports.
     */
    private static final int MAX_STACK_SIZE = 16;
    /**
     * Resolves the host component context when the framework creates the provider and throws if
     * none is registered. Every later service lookup and the database helper depend on this field.
     */
    public SharedDataProviderProxy() {
        mComponentContext = HostComponentContextHolder.get();
        if (mComponentContext == null) {
            throw new RuntimeException("mComponentContext is null");
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Stays null for kid_share_data when the child component is missing or throws, and the
        // caller then receives a null cursor.
        Cursor ret = null;
        SQLiteDatabase db = getReadableDatabase();
        int uriType = sUriMatcher.match(uri);
        switch (uriType) {
            case LICENSE:
                // One fixed row with ID 1: the static license code, the platform API version and
                // the license string from LicenseManager.
                MatrixCursor cursor = new MatrixCursor(new String[]{"ID", "LICENSE", "APIVERSION", "ottTVControlParty"});
                cursor.addRow(new Object[]{1, LicenseHelper.LICENSE_CODE, getApiVersion(), LicenseManager.getLicense()});
                ret = cursor;
                break;
            case VIPS:
                // Codes backed by a table pass projection, selection, selectionArgs and sortOrder
                // straight to SQLiteDatabase.query, with no groupBy or having.
                ret = db.query("vip_package", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case VENDOR:
                MatrixCursor vendercursor = new MatrixCursor(new String[]{"vendername"});
                String vendernames[] = {"wasu", "qiyi", "tencent", "youku", "sohu"};
                // Rows come from the front of vendernames. A license equal to the first entry
                // yields all five names, one equal to the third entry yields the first three, and
                // one equal to the fourth yields the first four. Any other or empty license gives
                // an empty cursor with the vendername column.
                if(!TextUtils.isEmpty(LicenseHelper.LICENSE)) {
                    if("wasu".equals(LicenseHelper.LICENSE)) {
                        for(int i = 0; i<5; i++) {
                            vendercursor.addRow(new Object[] {vendernames[i]});
                        }
                    } else if("tencent".equals(LicenseHelper.LICENSE)) {
                        for(int i = 0; i<3; i++) {
                            vendercursor.addRow(new Object[] {vendernames[i]});
                        }
                    }else if("youku".equals(LicenseHelper.LICENSE)) {
                        for(int i = 0; i<4; i++) {
                            vendercursor.addRow(new Object[] {vendernames[i]});
                        }
                    }

                }
                ret = vendercursor;
                break;
            case WECHAT_PREFERENCE:
                ret = db.query(WECHAT_PREFERENCE_TABLE, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case DISPLAY_MODE:
                ret = db.query(DISPLAY_MODE_DATA_TABLE, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case SHARED_HISTORY:
                Log.i("MainActivity", "--getContext()="+getContext());

                // Here projection carries search terms, not column names. Element 0 is a title
                // fragment and element 1 a type code, both read by doVoiceHistoryId. The JSON cell
                // is null when nothing matched.
                String msg = doVoiceHistoryId(projection);
                MatrixCursor sharedhistorycursor = new MatrixCursor(new String[]{"ID", JUMP_COLUMN_JUMP_JSON});
                sharedhistorycursor.addRow(new Object[] {1, msg});
                ret = sharedhistorycursor;
                break;

            case FAVOR_HISTORY:
                // Only selection is forwarded, and it goes to the member component as its argument
                // for recent history.
                ret = queryHistory(selection);
                break;
            case SHARED_HISINGPERMISSION:
                Log.i("MainActivity", "--getContext()="+getContext());

                // The permission value comes from AbilityManager and is returned unchanged in a
                // single row with ID 1.
                int permission = AbilityManager.getHiSingPermission(mComponentContext);
                Log.i("MainActivity", "SHARED_HISINGPERMISSION=" +permission);
                MatrixCursor hisingpermissioncursor = new MatrixCursor(new String[]{"ID", "hisingPermission"});
                hisingpermissioncursor.addRow(new Object[] {1, permission});
                ret = hisingpermissioncursor;
                break;
            case SHARED_CHILDMODULE:
                IModeService service = getPlatService(IModeService.class);
                // A mode type of 1 from the mode service counts as kid mode being open.
                boolean kidModeOpen = service.getModeType() == 1;
                int xfMode = SpeechHelper.getXFMode();
                // xfMode 1 takes precedence over the kid mode state
                int mode = 0;
                // Example: xfMode 0 with mode type 1 gives 2, xfMode 1 gives 1 whatever the mode
                // type, and when neither holds the result is 0.
                if (xfMode == 1) {
                    mode = 1;
                } else if (kidModeOpen){
                    mode = 2;
                }
                LogUtil.i("MainActivity", "--kidModeOpen:", kidModeOpen, ",xfMode:", xfMode);
                MatrixCursor childmodecursor = new MatrixCursor(new String[]{"ID", "child_mode"});
                childmodecursor.addRow(new Object[] {1, mode});
                ret = childmodecursor;
                break;

            case SHARED_KIDMODE:
                Log.i("MainActivity", "--getContext()="+getContext());
                IModeService mService = getPlatService(IModeService.class);
                // Encodes the same mode-type test differently from child_mode: 1 when the mode
                // type is 1, otherwise 2, and never 0.
                int kidmodeNumber = (mService.getModeType() == 1) ? 1 : 2;
                MatrixCursor kidmodecursor = new MatrixCursor(new String[]{"ID", "kid_mode"});
                kidmodecursor.addRow(new Object[] {1, kidmodeNumber});
                ret = kidmodecursor;
                break;

            case ABILITY:
                LogUtil.i(TAG,"******* query ability *********");
                // The ability description is passed through as one JSON string in a single row.
                String abilityJson = AbilityManager.getInstance().getAbilityJson();
                MatrixCursor abilityCursor = new MatrixCursor(new String[]{"ID", "ability"});
                abilityCursor.addRow(new Object[]{1, abilityJson});
                ret = abilityCursor;
                break;

            case AI_ABILITY:
                LogUtil.i(TAG,"******* query aiability *********");
                String aiAbilityJson = AbilityManager.getInstance().getAiAbilityJson();
                MatrixCursor aiAbilityCursor = new MatrixCursor(new String[]{"ID", "aiability"});
                aiAbilityCursor.addRow(new Object[]{1, aiAbilityJson});
                ret = aiAbilityCursor;
                break;

            case JUMP_SUPPORT:
                // selectionArgs lists the content keys to test. Projection, selection and
                // sortOrder are ignored for this code.
                ret = queryJumpSupport(selectionArgs);
                break;

            case MEMBER_MESSAGE:
                ret = db.query(MEMBER_MESSAGE_TABLE, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MEDIA_SOURCE:
                ret = db.query(MEDIA_SOURCES_TABLE, projection, selection, selectionArgs, null, null, sortOrder);
                LogUtil.i(TAG, "query MEDIA_SOURCE  ");
                break;
            case HTTP_COMMON_PARAM:
                // Only selection is passed on, and queryHttpCommonParam does not read it.
                ret = queryHttpCommonParam(selection);
                break;
            case KID_SHARE_DATA:
                LogUtil.e(TAG, "kid_share_data query ");
                try {
                    // selection is handed to the child component as its query string. Any
                    // Throwable from the lookup or the call is logged and leaves ret null.
                    IChildApi iChildApi = getChildApi();
                    if(iChildApi == null) {
                        LogUtil.e(TAG, "kid_share_data iChildApi is null ", selection);
                        break;
                    }
                    String kidQueryJson = iChildApi.queryChildShareData(selection);
                    MatrixCursor kidQueryCursor = new MatrixCursor(new String[]{"ID", "kid_query_json"});
                    ret = kidQueryCursor;
                    kidQueryCursor.addRow(new Object[]{1, kidQueryJson});
                    break;
                }catch (Throwable throwable) {
                    LogUtil.i(TAG, "kid_share_data query error\n ", Log.getStackTraceString(throwable));
                }
                break;
            default:
                // Any path that is not registered ends here, so callers get an exception rather
                // than a null cursor.
                throw new IllegalArgumentException("Uri error: " + uri);
        }
        return ret;
    }

    /**
     * Looks up the component registered as "Member" and casts its implementation, returning null
     * when that component is not registered.
     */
    private IMemberApi getMemberApi() {
        BaseComponent component = ComponentRepository.getComponent("Member");
        if(component == null) {
            LogUtil.e(TAG, "getMemberApi Member component is null");
            return null;
        }
        return (IMemberApi) component.getImp();
    }

    /**
     * Same lookup for the component registered as "Child". Both callers make this call inside a
     * try that catches Throwable.
     */
    private IChildApi getChildApi() {
        BaseComponent component = ComponentRepository.getComponent("Child");
        if(component == null) {
            LogUtil.e(TAG, "getMemberApi Member component is null");
            return null;
        }
        return (IChildApi) component.getImp();
    }
    /**
     * Always returns exactly one row. Its ID is 0, unlike the ID 1 used by the other computed
     * cursors, and its history cell is null when the member component is unavailable.
     */
    private Cursor queryHistory(String selection) {
        LogUtil.i(TAG, "******* query query_history *********");
        MatrixCursor historyCursor = new MatrixCursor(new String[]{"ID", "history"});
        IMemberApi iMemberApi =  getMemberApi();
        String historyJson = iMemberApi == null ? null : iMemberApi.getRecentHistory(selection);
        historyCursor.addRow(new Object[]{0, historyJson});
        return historyCursor;
    }
    /**
     * Returns one row per support result, numbered from 0. A null or empty selectionArgs gives an
     * empty cursor that still has the ID and support columns.
     */
    private Cursor queryJumpSupport(String[] selectionArgs) {
        LogUtil.i(TAG, "******* query jump_support *********");
        MatrixCursor supportCursor = new MatrixCursor(new String[]{"ID", JUMP_COLUMN_SUPPORT});
        if(selectionArgs == null || selectionArgs.length == 0) {
            LogUtil.w(TAG, "queryJumpSupport: selectionArgs error, selectionArgs=", selectionArgs);
            return supportCursor;
        }
        int id = 0;
        // The jump implementation is resolved again from the holder on every call and is not
        // cached.
        IThirdJump thirdJump = MiddlewareEnv.getInstance().getThirdJumpImp(HostComponentContextHolder.get());
        int[] supportArray = thirdJump != null ? thirdJump.isSupport(selectionArgs) : null;
        // The fallback loop below keeps the row count equal to the number of requested keys, so a
        // caller indexing rows by key position still finds a row for each key.
        if(thirdJump == null || supportArray == null || supportArray.length == 0) {
            // report every requested key as unsupported
            for(String contentKey : selectionArgs) {
                int support = 0;
                supportCursor.addRow(new Object[]{id++, support});
            }
            LogUtil.e(TAG, "queryJumpSupport: error, thirdJump=", thirdJump, ", supportArray=", supportArray);
            return supportCursor;
        }
        // Rows follow supportArray, not selectionArgs, so when their lengths differ the row count
        // follows the array. Example: keys {"a","b"} with result {1,0} give rows (0,1) and (1,0).
        for(int support : supportArray) {
            LogUtil.d(TAG, "queryJumpSupport: index=", id, ", support=", support);
            supportCursor.addRow(new Object[]{id++, support});
        }
        return supportCursor;
    }

    /**
     * Flattens the common HTTP parameters into one JSON object string, returned in a single row
     * with ID 1.
     */
    private Cursor queryHttpCommonParam(String selection) {
        LogUtil.i(TAG, "******* query query_httpcommonparam *********");
        MatrixCursor httpCommonParamCursor = new MatrixCursor(new String[]{"ID", HTTP_COMMON_PARAM_TABLE});

        Map<String, String> commonParams = HttpCommonParam.getCommonParams(
                HostComponentContextHolder.get().getApplication());
        JSONObject jsonObject = new JSONObject();
        for(Map.Entry<String, String> entry : commonParams.entrySet()) {
            // A null entry is skipped. A pair that JSONObject rejects is logged and dropped while
            // the remaining pairs are still added.
            if(entry == null) {
                continue;
            }
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
                LogUtil.d(TAG, "queryHttpCommonParam add:", entry.getKey());
            } catch (JSONException e) {
                LogUtil.e(TAG, e);
            }
        }
        httpCommonParamCursor.addRow(new Object[] {1, jsonObject.toString()});
        return httpCommonParamCursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are declared for any path, so callers get null whatever the URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValue) {
        // Stays 0 for kid_share_data and when the display_mode insert throws. db.insert returns -1
        // on failure, and in all these cases the method skips notification and returns null.
        long id = 0;
        SQLiteDatabase db = getWritableDatabase();
        int uriType = sUriMatcher.match(uri);
        switch (uriType) {
            case VIP:
                id = db.insert("vip_package", null, contentValue);
                break;

            case DISPLAY_MODE:
                try {
                    // Clearing the table first keeps display_mode_data at one row, so readers and
                    // update see only the latest values. A failure in either step is reported and
                    // leaves id at 0.
                    deleteTableData(db, DISPLAY_MODE_DATA_TABLE);
                    id = db.insert(DISPLAY_MODE_DATA_TABLE, null, contentValue);
                } catch (Exception e) {
                    reportException(e);
                    LogUtil.e(TAG, "insert display_mode exception: " + Log.getStackTraceString(e));
                }
                break;
            case WECHAT_PREFERENCE:
                // Same single-row rule as display_mode, but without a try, so a database exception
                // here reaches the caller.
                deleteTableData(db, WECHAT_PREFERENCE_TABLE);
                id = db.insert(WECHAT_PREFERENCE_TABLE, null, contentValue);
                break;
            case MEMBER_MESSAGE:
                id = db.insert(MEMBER_MESSAGE_TABLE, null, contentValue);
                break;
            case MEDIA_SOURCE:
                LogUtil.i(TAG, "insert MEDIA_SOURCE  values = ", contentValue);
                id = db.insert(MEDIA_SOURCES_TABLE, null, contentValue);
                break;
            case KID_SHARE_DATA:
                LogUtil.e(TAG, "insert kid_share_data");
                try {
                    if(contentValue == null) {
                        LogUtil.e(TAG, "kid_share_data insert values is null ");
                        break;
                    }
                    // Reads the string stored under kid_insert_json and forwards it to the child
                    // component, even when it is null.
                    String kidInsertJson = contentValue.getAsString("kid_insert_json");
                    IChildApi iChildApi = getChildApi();
                    if(iChildApi != null) {
                        iChildApi.insertChildShareData(kidInsertJson);
                    } else {
                        LogUtil.e(TAG, "kid_share_data insert iChildApi is null ");
                    }
                    break;
                }catch (Throwable throwable) {
                    LogUtil.i(TAG, "kid_share_data insert error\n ", Log.getStackTraceString(throwable));
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Example: a vip insert that returns row id 5 notifies the request URI and returns it with
        // "/5" appended. Without a Context nothing is notified and null is returned, even though
        // the row was written.
        if (id > 0) {
            if(getContext()!=null){
                getContext().getContentResolver().notifyChange(uri, null);
                return Uri.withAppendedPath(uri, Long.toString(id));
            }
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getWritableDatabase();
        int uriType = sUriMatcher.match(uri);
        int rowsAffected = 0;
        switch (uriType) {
            case VIP:
                rowsAffected = db.delete("vip_package", selection, selectionArgs);
                // With an empty selection every row is removed. Deleting the table's
                // sqlite_sequence entry also resets its AUTOINCREMENT counter, so the next insert
                // is numbered from 1 again.
                if (TextUtils.isEmpty(selection)) {
                    db.delete("sqlite_sequence", "name = ?", new String[]{"vip_package"});
                }
                break;
            case MEMBER_MESSAGE:
                rowsAffected = db.delete(MEMBER_MESSAGE_TABLE, selection, selectionArgs);
                break;
            case MEDIA_SOURCE:
                LogUtil.i(TAG, "delete MEDIA_SOURCE  selection = ", selection, " selectionArgs = ", selectionArgs);
                rowsAffected = db.delete(MEDIA_SOURCES_TABLE, selection, selectionArgs);
                // Only media_sources deletions notify observers; vip and member_message deletes
                // return the count without notifying.
                if(rowsAffected > 0) {
                    if(getContext()!=null){
                        getContext().getContentResolver().notifyChange(uri, null);
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return rowsAffected;
    }

    @Override
    public int update(Uri uri, ContentValues contentValue, String selection,
                      String[] selectionArgs) {
        SQLiteDatabase db = getWritableDatabase();
        int uriType = sUriMatcher.match(uri);
        // URIs without a backing table report one affected row
        int rowsAffected = 1;
        switch (uriType) {
            case DISPLAY_MODE:
                try {
                    rowsAffected = db.update(DISPLAY_MODE_DATA_TABLE, contentValue, selection, selectionArgs);
                } catch (Exception e) {
                    reportException(e);
                    LogUtil.e(TAG, "update display_mode exception: " + Log.getStackTraceString(e));
                    // A failed display_mode update returns 0, which also suppresses the
                    // notification below.
                    rowsAffected = 0;
                }
                break;
            case WECHAT_PREFERENCE:
                rowsAffected = db.update(WECHAT_PREFERENCE_TABLE, contentValue, selection, selectionArgs);
                 break;
            case MEMBER_MESSAGE:
                rowsAffected = db.update(MEMBER_MESSAGE_TABLE, contentValue, selection, selectionArgs);
                break;
            case MEDIA_SOURCE:
                LogUtil.i(TAG, "update MEDIA_SOURCE  selection = ", selection, " values = ", contentValue);
                rowsAffected = db.update(MEDIA_SOURCES_TABLE, contentValue, selection, selectionArgs);
                break;
            // These codes write nothing but keep rowsAffected at 1, so the caller receives 1 and
            // observers of the URI are still notified.
            case ABILITY:
            case AI_ABILITY:
            case SHARED_CHILDMODULE:
                 break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Notifies only when at least one row changed and a Context exists. A table update that
        // matches no rows returns 0 silently.
        if (rowsAffected > 0){
            if(getContext()!=null){
                getContext().getContentResolver().notifyChange(uri, null);
            }}
        return rowsAffected;
    }


    /**
     * Returns at most the first MAX_STACK_SIZE lines of the trace, appended back to back, and an
     * empty string for a null exception. Example: a 40-line trace yields its first 16 lines.
     */
    private String getStackTrace(Exception ex) {
        if (ex == null) {
            return "";
        }
        String exStackTrace = Log.getStackTraceString(ex);
        String[] lines = exStackTrace.split(System.lineSeparator());
        if (lines == null || lines.length == 0) {
            return "";
        }
        int size = Math.min(lines.length, MAX_STACK_SIZE);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(lines[i]);
        }
        return stringBuilder.toString();
    }

    /**
     * Sends one business-exception record to LogReporter. The trimmed trace goes in as the
     * exception message, and a map of fixed codes, timings, a random id and the process id goes in
     * as the extra message.
     */
    private void reportException(Exception ex) {
        String stackTrace = this.getStackTrace(ex);
        Map map = new HashMap();
        map.put("eventcode", "000999");
        map.put("productcode", "8");
        map.put("errorName", stackTrace);

        Map<String, String> commonMap = new HashMap<String, String>();
        commonMap.putAll(map);
        // Records three clocks: elapsedRealtime since boot, the time from SystemTimeBean's helper,
        // and the device wall clock.
        commonMap.put("realElapseTime", String.valueOf(SystemClock.elapsedRealtime()));
        commonMap.put("realTime", String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
        // A fresh random UUID gives each report its own id, even when two reports are sent in the
        // same millisecond.
        commonMap.put("randomId", UUID.randomUUID().toString());
        commonMap.put("localTime", String.valueOf(System.currentTimeMillis()));
        commonMap.put("processId", String.valueOf(android.os.Process.myPid()));

        // The combined map, which repeats the trimmed trace under errorName, is flattened with
        // Map.toString into a single string.
        String extraMsg = commonMap.toString();

        LogReporter.getInstance().report(new CommonBusinessExceptionLogInfo.Builder()
                .exceptioncode("5")
                .operationname("SharedDataProvider")
                .apkkey(LogCoreUtils.getAppKey())
                .component("-1")
                .distributeid(LogCoreUtils.getDistributeId())
                .exceptionmessage(stackTrace)
                .extramessage(extraMsg)
                .packagename(LogCoreUtils.getsPackageName())
                .productcode("-1")
                .build());
    }

    private void deleteTableData(SQLiteDatabase db, String tableName) {
        // Removes every row with a raw DELETE. tableName is concatenated into the SQL text, so
        // only the constant table names above are passed in.
        db.execSQL("delete from " + tableName);
    }

    /**
     * Finds the most recently watched history entry that matches the search terms in str and
     * returns a launch JSON for it. Returns null when the data service is missing or nothing
     * matches, and an empty string when the product type is unrecognised.
     */
    public String doVoiceHistoryId(String [] str) {
        QueryBuilder bp = QueryBuilder.create(DataHistoryInfo.class);

        // Example: {"abc","1001"} gives title like %abc% and contentType = tv, {"abc","2001"}
        // gives contentType = movie, and an empty element adds no condition.
        if (!TextUtils.isEmpty (str[0]) ) {
            bp.whereAnd ("title like ? ","%" + str[0] + "%");
        }

        if (!TextUtils.isEmpty (str[1]) ) {
            String ProductType = "";
            if ("1001".equals (str[1]) ) {
                ProductType = "tv";
            } else {
                ProductType = "movie";
            }

            bp.whereAppendAnd ().whereEquals ("contentType", ProductType);
        }

        // Sorting by watch date, newest first, with a limit of one means only the latest matching
        // entry is used.
        bp.appendOrderDescBy ("date_watched").limit ("1");

        List<DataHistoryInfo> historyInfos = null;
        // A missing data service is handled the same way as no matches, so the method returns
        // null.
        if (getDataService () != null) {
            historyInfos = getDataService ().query (bp);
        }

        if (historyInfos == null || historyInfos.isEmpty ()) {
            return null;
        }

        Log.i (TAG, "historyInfos his= " + historyInfos);

        String jsonString = "";
        if (historyInfos.size () > 0 && historyInfos.get (0) != null && historyInfos.size () > 0) {
            DataHistoryInfo historyInfo = historyInfos.get (0);
            String program_id = historyInfo.getProgram_id ();
            Log.i (TAG, "historyInfo.getProduct()= " + historyInfo.getProduct ());
            // Product 0 selects the content-detail launch JSON and product 1 the education one.
            // Any other product leaves jsonString as the empty string rather than null.
            if (historyInfo.getProduct () == 0) {
                jsonString = getContentDetailJson (program_id);
            } else if (1 == historyInfo.getProduct ()) {
                jsonString = getEduDetailJson (program_id);
            }
        }

        Log.i (TAG, "historyInfos jsonString= " + jsonString);
        return jsonString;
    }

    /**
     * Builds a launch descriptor with startupType 4 and a list of key/value/type entries naming
     * the target activity and its content URI. programId is inserted verbatim twice, once into the
     * URI's query string and once as the superAppParam id, using typeCode 1001 and productCode 1.
     */
    public static String getContentDetailJson(String programId) {
        return "{"
                + "\"startupType\":4,"
                + "\"startupUrl\":"
                +
                "[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},"
                + "{\"key\":\"packageName\",\"value\":\"com.jamdeo.tv.vod\",\"type\":\"String\"},"
                + "{\"key\":\"className\",\"value\":\"com.jamdeo.tv.vod.detail.ContentDetailActivity\",\"type\":\"String\"},"
                + "{\"key\":\"uri\",\"value\":\"content://com.fenmevik.data.vod/content_detail?source=FENMEVIK_CLOUD&programSeriesId="
                + programId+"&episodeIndexFromInterperter=1\",\"type\":\"String\"},"
                + "{\"key\":\"com.jamdeo.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER\",\"value\":1,\"type\":\"int\"},"
                + "{\"key\":\"episodePosition\",\"value\":-1,\"type\":\"int\"},"
                + "{\"key\":\"srcPackageName\",\"value\":\"com.keylab.speech.core.vidda\",\"type\":\"string\"}, "
                + "{\"key\": \"superAppParam\","
                        + "      \"value\": {\n"
                        + "        \"productCode\": \"1\",\n"
                        + "        \"id\": \"" + programId + "\",\n"
                        + "        \"name\": \"\",\n"
                        + "        \"typeCode\": \"1001\",\n"
                        + "        \"subTypeCode\": \"\",\n"
                        + "        \"packageVipId\": \"\",\n"
                        + "        \"albumType\": \"\"},"
                        + "\"type\": \"String\"}"
                + "]"
                + "}";
    }

    /**
     * Builds the education counterpart: the same descriptor shape, with a nested vodParam object
     * and a superAppParam using typeCode 2001 and productCode 2. programId is inserted verbatim
     * into both the vodParam id and the superAppParam id.
     */
    public static String getEduDetailJson(String programId) {
        return "{"
                + "\"startupType\":4,"
                + "\"startupUrl\":"
                +
                "[{\"key\":\"startupType\",\"type\":\"int\",\"value\":1}," +
                "{\"key\":\"packageName\",\"type\":\"String\",\"value\":\"com.jamdeo.tv.vod\"}," +
                "{\"key\":\"className\",\"type\":\"String\",\"value\":\"com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity\"}," +
                "{\"key\":\"resourceType\",\"type\":\"String\",\"value\":\"vidaa6\"}," +
                "{\"key\":\"vodParam\",\"type\":\"String\",\"value\":" +
                "{" +
                    "\"category_ids\":[]," +
                    "\"title\":\"(\u4eba\u6559\u7248)\u4e00\u5e74\u7ea7\u8bed\u6587\u4e0a\"," +
                            "\"id\":\"" + programId +
                            "\"," +
                    "\"filters\":[]," +
                    "\"typeCode\":\"2001\"," +
                    "\"com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER\":1}},"
                + "{\"key\": \"superAppParam\","
                    + "      \"value\": {\n"
                        + "        \"productCode\": \"2\",\n"
                        + "        \"id\": \"" + programId + "\",\n"
                        + "        \"name\": \"\",\n"
                        + "        \"typeCode\": \"2001\",\n"
                        + "        \"subTypeCode\": \"\",\n"
                        + "        \"packageVipId\": \"\",\n"
                        + "        \"albumType\": \"\"},"
                        + "\"type\": \"String\"}"
                + "]"
                + "}";
    }

    /**
     * Looks up the API-version service once under the instance lock and reuses it on later calls,
     * then returns that service's current version string.
     */
    private String getApiVersion() {
        if(mApiVersionService == null) {
            synchronized (this) {
                if(mApiVersionService == null) {
                    mApiVersionService = getPlatService(IApiVersionService.class);
                }
            }
        }
        return mApiVersionService.getApiVersion();
    }

    /**
     * Same lazy double-checked lookup for the data service. It can still return null when the
     * context provides no such service, and doVoiceHistoryId checks for that.
     */
    private IDataService getDataService() {
        if(mDataService == null) {
            synchronized (this) {
                if(mDataService == null) {
                    mDataService = getPlatService(IDataService.class);
                }
            }
        }
        return mDataService;
    }

    /**
     * Every platform service comes from the component context that the constructor resolved.
     */
    private <T> T getPlatService(Class<T> clazz) {
        return mComponentContext.getService(clazz);
    }

    @Override
    public boolean onCreate() {
        // Does no setup and reports success; the database and services are opened lazily by the
        // first call that needs them.
        return true;
    }
}
