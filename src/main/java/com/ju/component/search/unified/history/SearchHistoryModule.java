/*
 * Keeps search history in a local SQLite database through a JuOrm instance that all instances of
 * the module share, running every database step on one background HandlerThread. The public
 * request methods check that a worker handler exists and post the real work to it, and results go
 * back through the request's callback via onSuccess or onFailure. When a history API taken from a
 * request tag and a host context are both set, reading and clearing go to that API and the local
 * save and update are skipped. The last full query records the oldest shown row id in mMinId, and
 * the next save of the same scene type uses it to trim older rows.
 */
package com.ju.component.search.unified.history;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ju.component.search.history.HistoryContentItem;
import com.ju.component.search.history.IHistoryApi;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.unified.utils.IRequestTagCombine;
import com.ju.lib.datalayer.database.JuOrm;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.SQLiteHelper;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.datalayer.database.config.DatabaseConfig;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Search History module
 */
public class SearchHistoryModule extends AbstractLogicModule {

    private static final String TAG = "SearchHistoryModule";

    /**
     * Static, so every module instance shares one ORM; it is created once in initDatabase, and
     * each use locks on the class so calls from several instances never overlap.
     */
    private static JuOrm mJuOrm;

    /**
     * Row limit for each local query, and also the trigger for trimming: only a query that returns
     * exactly this many rows sets mMinId.
     */
    private static final int HISTORY_LENGTH = 20;
    /**
     * Most entries passed to a caller's success callback after removing duplicates.
     */
    private static final int HISTORY_LENGTH_UI = 6;

    public SearchParams mSearchParams;

    private HandlerThread mThread;

    private Handler mWorkHandler;

    /**
     * _id of the oldest row in the last query that hit HISTORY_LENGTH, or 0 when there is nothing
     * to trim; queryDatas sets it and saveData resets it after deleting, both on the worker
     * thread.
     */
    private int mMinId = 0;

    /**
     * Scene type that mMinId came from; a save trims only when its entry has this same scene type.
     */
    private int mMinIdSceneType = 0;

    private Context mHostContext;

    /**
     * Replaced by getHistorys whenever a request tag is an IRequestTagCombine, and kept until
     * onDestroy; while it and mHostContext are both non-null, save and ad-info updates post
     * nothing.
     */
    private IHistoryApi<HistoryContentItem> mHistoryApi;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        if(mThread == null){
            mThread = new HandlerThread(TAG);
        }
        if(!mThread.isAlive()){
            mThread.start();
        }
        if(mWorkHandler == null){
            mWorkHandler = new Handler(mThread.getLooper());
        }
        // Posted before any request work, so on this FIFO queue every later database task runs
        // after init; if init fails, mJuOrm stays null and saves, queries and deletes report
        // failure.
        mWorkHandler.post(()->initDatabase());
        if(HostComponentContextHolder.get() != null)
            mHostContext = HostComponentContextHolder.get().getHostApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mThread != null)
            mThread.quit();
        mThread = null;
        mWorkHandler = null;
        mHistoryApi = null;
    }

    private void initDatabase() {
        // Any error here is only printed, which leaves mJuOrm null until a later onCreate tries
        // again.
        try {
            synchronized (SearchHistoryModule.class) {
                if (mJuOrm == null) {
                    DatabaseConfig config = new DatabaseConfig(getContext());
                    // Version 4 matches the last step OrmUpdateListener knows how to reach.
                    config.dbVersion = 4;
                    config.dbName = "unified_search.db";
                    config.onUpdateListener = new OrmUpdateListener();
                    config.debugged = false;
                    mJuOrm = JuOrm.newSingleInstance(config);
                }
                LogUtil.d(TAG,"Search initDatabase() mJuOrm = ",mJuOrm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveHistory(final IRequest request){
        // Posts the save only when the history API or host context is missing; when both are set,
        // the request is neither saved nor answered.
        try {
            if (mWorkHandler == null || request == null) {
                return;
            }
            if(mHistoryApi == null || mHostContext == null) {
                LogUtil.i(TAG, "UnifiedSave");
                mWorkHandler.post(() -> saveData(request));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateHistoryAdInfo(final IRequest request){
        // Follows the same routing as saveHistory: the update is posted only when the history API
        // or host context is missing.
        try {
            if (mWorkHandler == null || request == null) {
                return;
            }
            if(mHistoryApi == null || mHostContext == null) {
                LogUtil.i(TAG, "updateHistoryAdInfo");
                mWorkHandler.post(() -> doUpAdInfo(request));
            }
        }catch (Exception e){
            LogUtil.e(TAG, "updateHistoryAdInfo:", e.getMessage());
        }

    }

    public void getHistorys(IRequest request){
        // The history API is swapped on the caller's thread before posting, so queryDatas on the
        // worker reads whichever value was set last.
        try {
            if (mWorkHandler == null || request == null) {
                return;
            }
            if(request.getTag() instanceof  IRequestTagCombine){
                mHistoryApi = ((IRequestTagCombine)request.getTag()).getHistoryApi();
            }
            mWorkHandler.post(()->queryDatas(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearHistory(IRequest request){
        // The history API path runs on the caller's thread; only the local delete is posted to the
        // worker.
        try {
            if (mWorkHandler == null || request == null) {
                return;
            }

            if(mHistoryApi != null && mHostContext != null){
                LogUtil.i(TAG,"MusicClear");
                mHistoryApi.clearHistory(mHostContext, request);
            } else {
                LogUtil.i(TAG,"UnifiedClear");
                mWorkHandler.post(() -> deleteDatas(request));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveData(Object object) {
        // Only a SearchHistory param is written; any other param keeps id at -1 and gets the
        // 901001 "save data error" failure.
        if (object instanceof IRequest) {
            IRequest requestObject = (IRequest) object;
            try {
                Object para = requestObject.getParam();
                LogUtil.i(TAG, "saveData() para = ", para);
                long id = -1;
                boolean isHistory = para instanceof SearchHistory;
                if (isHistory) {
                    if (TextUtils.isEmpty(((SearchHistory) para).getValue())) {
                        onFailure(requestObject, 901001, "title is empty");
                        return;
                    }
                    int sceneTypeTmp = ((SearchHistory) para).getSceneType();
                    synchronized (SearchHistoryModule.class) {
                        if (mJuOrm != null) {
                            id = mJuOrm.save(para);
                            // Trim entries older than the oldest one shown in the last query
                            if (mMinId > 0 && mMinIdSceneType == sceneTypeTmp) {
                                WhereBuilder whereBuilder = WhereBuilder.create(SearchHistory.class)
                                        .equals("scene_type", sceneTypeTmp)
                                        .and()
                                        .lessThan("_id", mMinId);
                                int num = mJuOrm.delete(whereBuilder);
                                mMinId = 0;
                                LogUtil.i(TAG, "saveData: deleteNum = ", num);
                            }
                        }
                    }
                }
                LogUtil.i(TAG, "saveData: id=", id);
                // Only a positive id counts as success; the -1 default remains when there is no
                // ORM.
                if (id > 0) {
                    onSuccess(requestObject, para);
                } else {
                    onFailure(requestObject, 901001, "save data error");
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(requestObject, 901001, "save data error");
            }
        } else {
            LogUtil.e(TAG, "saveData() error");
        }
    }

    private void queryDatas(Object object) {
        // The local path casts the param to an int scene type, and a wrong type is caught and
        // reported as 901003.
        if (object instanceof IRequest) {
            IRequest requestObject = (IRequest) object;
            List datas = null;
            try {
                if(mHistoryApi != null && mHostContext != null) {
                    LogUtil.i(TAG,"MusicGet");
                    datas = mHistoryApi.getHistory(mHostContext, requestObject);
                } else {
                    int sceneType = (int) requestObject.getParam();
                    // Newest first by _id, so the last row in a full page is the oldest one, which
                    // is what mMinId needs; only rows with type 0 are read.
                    QueryBuilder queryBuilder = QueryBuilder.create(SearchHistory.class)
                            .whereEquals("type", 0)
                            .whereAppendAnd()
                            .whereEquals("scene_type", sceneType)
                            .appendOrderDescBy("_id")
                            .limit(String.valueOf(HISTORY_LENGTH));

                    synchronized (SearchHistoryModule.class) {
                        if (mJuOrm != null) {
                            datas = mJuOrm.query(queryBuilder);
                        }
                    }
                    // Cleared before the check below so that a short result removes any trim mark
                    // left by an earlier query.
                    mMinId = 0;
                    if (datas != null) {
                        // A full page of exactly 20 means older rows may exist beyond it.
                        if (datas.size() == HISTORY_LENGTH) {
                            mMinId = ((SearchHistory) datas.get(datas.size() - 1)).get_id();
                            mMinIdSceneType = sceneType;
                        }
                        LogUtil.i(TAG, "UnifiedClear");
                        // An empty query result turns into null here, so an empty history ends in
                        // the 901003 failure rather than an empty success.
                        datas = filterSearchHistoryList(datas);
                    } else {
                        onFailure(requestObject, 901003, "query data error");
                        return;
                    }
                }
                if (datas != null) {
                    // Example: 20 rows that dedupe to 9 unique values hand the first 6, the
                    // newest, to the callback as a sublist view.
                    if(datas.size() > HISTORY_LENGTH_UI){
                        onSuccess(requestObject, datas.subList(0, HISTORY_LENGTH_UI));
                    }else {
                        onSuccess(requestObject, datas);
                    }
                } else {
                    onFailure(requestObject, 901003, "query data error");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(TAG, "queryData() error");
                onFailure(requestObject, 901003, "query data error");
            }
        } else {
            LogUtil.e(TAG, "saveData() error");
        }
        LogUtil.i(TAG, "queryDatas: mMinId = ", mMinId);

    }

    private void doUpAdInfo(IRequest request) {
        // Error-free updates and failures alike are only logged; this path never calls the
        // request's callback, and an empty or null list does nothing.
        try {
            // Unchecked cast: a param that is not a list throws here and is caught below as a
            // Throwable.
            List<SearchHistory> searchHistories = (List<SearchHistory>) request.getParam();
            if (searchHistories == null || searchHistories.isEmpty()){
                return;
            }

            synchronized (SearchHistoryModule.class) {
                if (mJuOrm != null) {
                    int id= mJuOrm.update(searchHistories);
                    LogUtil.i(TAG, "updateHistoryAdInfo id", id);
                }
            }
        }catch (Throwable throwable){
            LogUtil.e(TAG, "updateHistoryAdInfo error:", throwable.getMessage());
        }

    }

    private List<SearchHistory> filterSearchHistoryList(List<SearchHistory> historyList) {
        // Keeps the first, and so the newest, row for each value; e.g. values [a, b, a, c] give
        // [a, b, c]. It returns null for a null or empty input.
        if (historyList == null || historyList.isEmpty()) {
            return null;
        }
        List<SearchHistory> result = new ArrayList<>();
        Set<String> set = new HashSet<>();
        for (SearchHistory history : historyList) {
            if (!set.contains(history.getValue())) {
                result.add(history);
                set.add(history.getValue());
            } else {
                LogUtil.i(TAG, "filterSearchHistoryList: filter ", history);
            }
        }
        return result;
    }

    private void deleteDatas(Object object) {
        // Deletes only type 0 rows of the given scene type; the int cast of the param can throw,
        // which is caught and reported as 901002.
        if (object instanceof IRequest) {
            IRequest requestObject = (IRequest) object;
            try {
                int sceneType = (int) requestObject.getParam();
                WhereBuilder whereBuilder = WhereBuilder.create(SearchHistory.class)
                        .equals("type", 0)
                        .andEquals("scene_type", sceneType);
                int deleteNumber = -1;

                synchronized (SearchHistoryModule.class) {
                    if (mJuOrm != null) {
                        deleteNumber = mJuOrm.delete(whereBuilder);
                    }

                }

                // Zero deleted rows is reported as failure, so clearing an already empty history
                // answers with 901002.
                if (deleteNumber > 0) {
                    onSuccess(requestObject, null);
                } else {
                    onFailure(requestObject, 901002, "delete data error");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(TAG, "deleteDatas() error");
                onFailure(requestObject, 901002, "delete data error");
            }
        } else {
            LogUtil.e(TAG, "deleteDatas() error");
        }
    }


    @Override
    public void onSuccess(IRequest request, Object responseResult) {
        try {
            request.getCallback().onSuccess(responseResult, request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onFailure(IRequest request, int code, String msg) {
        try {
            request.getCallback().onFailure(code, msg, request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs each schema step from the stored version up to 4 in order; only upgrades whose new
     * version is 4 do anything, and a stored version below 1 or equal to 4 returns at once.
     */
    private static class OrmUpdateListener implements SQLiteHelper.OnUpdateListener {
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.i(TAG, "onUpgrade: oldVersion = ", oldVersion, ", newVersion = ", newVersion);
            if (oldVersion < 1 || oldVersion == 4) {
                LogUtil.w(TAG, "onUpgrade: return");
                return;
            }
            if (oldVersion == 1  && newVersion == 4) {
                // A failing step is only logged, so the steps after it are skipped and the
                // database opens with a partly upgraded schema.
                try {
                    upgradeToVersion2(db);
                    upgradeToVersion3(db);
                    upgradeToVersion4(db);
                    LogUtil.i(TAG, "onUpgrade end");
                } catch (SQLException e) {
                    LogUtil.e(TAG, "onUpgrade: sqlException ", e);
                } catch (Exception ex) {
                    LogUtil.e(TAG, "onUpgrade: exception ", ex);
                }
            }
            if (oldVersion == 2 && newVersion == 4) {
                try {
                    upgradeToVersion3(db);
                    upgradeToVersion4(db);
                    LogUtil.i(TAG, "onUpgrade end");
                } catch (SQLException e) {
                    LogUtil.e(TAG, "onUpgrade: sqlException ", e);
                } catch (Exception ex) {
                    LogUtil.e(TAG, "onUpgrade: exception ", ex);
                }
            }
            if (oldVersion == 3 && newVersion == 4) {
                try {
                    upgradeToVersion4(db);
                    LogUtil.i(TAG, "onUpgrade end");
                } catch (SQLException e) {
                    LogUtil.e(TAG, "onUpgrade: sqlException ", e);
                } catch (Exception ex) {
                    LogUtil.e(TAG, "onUpgrade: exception ", ex);
                }
            }
        }

        /**
         * Only logs, and the schema is left as it is.
         */
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.e(TAG, "onDowngrade: oldVersion = ", oldVersion, ", newVersion = ", newVersion);
        }

        /**
         * Adds scene_type with default 0, then sets a scene type for each listed app_type; the
         * "scene_type=0" filter means rows that already have a type keep it.
         */
        private void upgradeToVersion2(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE search_history ADD COLUMN scene_type INTEGER NOT NULL DEFAULT 0;");
            db.execSQL("UPDATE search_history SET scene_type=2 WHERE (app_type=1 OR app_type=10) AND scene_type=0;");
            db.execSQL("UPDATE search_history SET scene_type=5 WHERE app_type=9 AND scene_type=0;");
            db.execSQL("UPDATE search_history SET scene_type=7 WHERE app_type=2 AND scene_type=0;");
        }

        /**
         * Adds a nullable adCode column, which is left empty for existing rows.
         */
        private void upgradeToVersion3(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE search_history ADD COLUMN adCode TEXT;");
        }

        /**
         * Gives one more app_type its scene type, again only for rows still at the default 0.
         */
        private void upgradeToVersion4(SQLiteDatabase db) {
            db.execSQL("UPDATE search_history SET scene_type=4 WHERE app_type=5 AND scene_type=0;");
        }

    }
}
