/*
 * Keeps a local database table of media blacklist entries (DataBlackInfo) and keeps it in step
 * with a cloud store through BlackCloudManager. Reads match rows whose customer id is the current
 * customer's or the shared "0". Writes mark a row is_sync 0, and it is either uploaded at once or
 * left for the next sync. A broadcast receiver for screen-on, panel-on and connectivity posts a
 * main-thread runnable, which hands off to a thread pool, uploads pending rows and then downloads
 * and merges the cloud list. Each change recomputes a per-product map of the newest entry and
 * delivers a copy to registered listeners on the main thread, while most database access is
 * serialized on mDatabaseWRLock.
 */
package com.ju.component.userdata.main.black;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.entity.BlackParam;
import com.ju.component.userdata.main.utils.AccountManager;
import com.ju.component.userdata.main.utils.Orm;
import com.ju.component.userdata.main.utils.ThreadPoolUtil;
import com.ju.component.userdata.main.utils.UdOrmUtils;
import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.component.userdata.main.utils.convert.tilebean.TileBeanConvert;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysmember.entity.DataBlackInfo;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysonline.favorite.entity.Content;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callers reach one shared instance through getInstance, but the constructor is public and
 * registers a broadcast receiver, so each extra construction adds another receiver.
 */
public class BlackManager {
    private static final String TAG = "ud-BlackManager";
    /**
     * Upload tries at most twice in uploadLocalToCloud; a try counts as failed when
     * uploadLocalToCloudInternal returns non-zero.
     */
    private static final int MEDIA_BLACK_UPLOAD_MAX_RETRY_COUNT = 2;
    /**
     * Download tries at most twice in downloadCloudToLocal, with the same rule that only a 0
     * result stops the loop.
     */
    private static final int MEDIA_BLACK_DOWNLOAD_MAX_RETRY_COUNT = 2;
    private static volatile BlackManager sInstance;
    /**
     * Upper bound on rows returned by getList: expectCount 50 gives 50, 500 gives 200, and 0 or
     * negative gives 200.
     */
    private static final int MEDIA_BLACK_GET_LIST_MAX_COUNT = 200;
    /**
     * Delay in milliseconds before the sync runnable checks the network again after finding it
     * unavailable.
     */
    private static final int MEDIA_BLACK_SYNC_REQUEST_DELAY_TIME = 10000;
    /**
     * With this value of 3, an offline sync checks the network four times: counts 0, 1 and 2 each
     * repost after 10000 ms, and at count 3 the counter resets to 0 and the runnable stops until
     * the next broadcast.
     */
    private static final int MEDIA_BLACK_SYNC_RETRY_COUNT = 3;
    private BlackCloudManager mBlackCloudManager;
    private Context mContext;
    private final Object mDatabaseWRLock = new Object();
    /**
     * True for the whole of downloadCloudToLocal, including both tries and the LOGIN notification
     * request, and false again afterwards.
     */
    private boolean isUpdatingFromCloud = false;
    /**
     * Maps a product code to its newest entry by date_watched; every read and write of it
     * synchronizes on the map itself.
     */
    private Map<String, DataBlackInfo> mLastBlackMap = new HashMap();
    /**
     * The contains check in addOnDataChangeListener keeps each listener in this list at most once.
     */
    private List<IFunction.OnDataChangeListener> mListeners = new CopyOnWriteArrayList();
    private IDataService mJuOrm;
    /**
     * Bound to the main looper, so the sync runnable starts on the main thread and then moves its
     * work to the thread pool.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Lets the receiver skip the first connectivity broadcast after registration; the later ones
     * trigger a sync when connected.
     */
    private boolean isFirstNetworkRegister = true;
    /**
     * Counts delayed reposts made while offline; it is reset when the network is found available
     * or after the last retry.
     */
    private int mSyncRetryCount;

    private Runnable mSyncBlackRunnable = new Runnable() {

        @Override
        public void run() {
            // Account checks, database queries and cloud calls run on the pool, off the main
            // thread that the handler uses.
            ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    // Anonymous accounts never sync; the runnable ends without touching the retry
                    // counter.
                    if (!AccountManager.getInstance(mContext).isHiLogined()) {
                        LogUtil.i(TAG, "mSyncBlackRunnable, anony-account do nothing.");
                        return;
                    }

                    if (!UnifiedAndroidUtil.isNetworkAvailable(mContext)) {
                        if (mSyncRetryCount < MEDIA_BLACK_SYNC_RETRY_COUNT) {
                            LogUtil.i(TAG, "mSyncBlackRunnable, network is not available, retry times:", mSyncRetryCount);
                            mSyncRetryCount++;
                            // Removing before posting leaves at most one delayed repost queued,
                            // even if a broadcast also posted the runnable.
                            mHandler.removeCallbacks(mSyncBlackRunnable);
                            mHandler.postDelayed(mSyncBlackRunnable, MEDIA_BLACK_SYNC_REQUEST_DELAY_TIME);
                        } else {
                            LogUtil.w(TAG, "mSyncBlackRunnable, network is already not available after some retries.");
                            mSyncRetryCount = 0;
                        }
                        return;
                    }
                    
                    // A reachable network clears the offline count so a later outage gets its full
                    // set of retries again.
                    mSyncRetryCount = 0;
                    LogUtil.i(TAG, "mSyncBlackRunnable");
                    if (AccountManager.getInstance(mContext).isHiLogined()) {
                        // Upload runs before download so rows still marked is_sync 0 reach the
                        // cloud first. The download clears local rows only when the upload
                        // returned 0. A null upload response or a non-zero result code returns
                        // -1, so pending rows that failed to upload are kept.
                        int ret = BlackManager.getInstance(mContext).uploadLocalToCloud();
                        BlackManager.getInstance(mContext).downloadCloudToLocal(ret == 0);
                    }
                }
            });
        }
    };

    /**
     * Double-checked locking on the volatile field creates one instance; only the first caller's
     * Context is stored, and later arguments are ignored.
     */
    public static BlackManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BlackManager.class) {
                if (sInstance == null) {
                    sInstance = new BlackManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Opens the ORM, creates the cloud client and registers the broadcast receiver, so screen and
     * network events can start syncing as soon as the instance exists.
     */
    public BlackManager(Context context) {
        mContext = context;
        mJuOrm = Orm.getOrmInstance(context);
        mBlackCloudManager = new BlackCloudManager(context);
        registerReceiver(mContext);
    }

    public boolean isUpdatingFromCloud() {
        return isUpdatingFromCloud;
    }

    /**
     * Looks up a single local entry without taking mDatabaseWRLock and returns the first matching
     * row, or null when the param, its entry or the result is empty.
     */
    public DataBlackInfo getOne(BlackParam param) {
        if (param == null || param.blackInfo == null) {
            LogUtil.i(TAG, "getOne()  param or param.blackListInfo == null ", param);
            return null;
        }
        LogUtil.i(TAG, "getOne()  param = ", param);

        DataBlackInfo info = param.blackInfo;
        QueryBuilder queryBuilder = QueryBuilder.create(DataBlackInfo.class)
                .whereEquals("provider", info.provider)
                .whereAppendAnd()
                .whereEquals("programId", info.programId);

        // A contentType that is empty or the literal text "null" adds no condition, so such a
        // query matches rows of any content type.
        if (!TextUtils.isEmpty(info.contentType) && !"null".equals(info.contentType)) {
            queryBuilder = queryBuilder.whereAppendAnd()
                    .whereEquals("contentType", info.contentType);
        }
        if (!TextUtils.isEmpty(info.productCode)) {
            queryBuilder = queryBuilder.whereAppendAnd()
                    .whereEquals("productCode", info.productCode);
        }

        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        // With a known customer id, rows of that customer and rows stored under "0" both match;
        // without one, only "0" rows match.
        if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getCustomerId())) {
            queryBuilder = queryBuilder.whereAppendAnd()
                    .whereIn("customer_id", customerInfo.getCustomerId(), "0");
        } else {
            queryBuilder = queryBuilder.whereAppendAnd()
                    .whereEquals("customer_id", "0");
        }
        UdOrmUtils.printQueryBuilderWhere(queryBuilder);

        List<DataBlackInfo> infoList = mJuOrm.query(queryBuilder);
        if (infoList != null && infoList.size() > 0) {
            LogUtil.i(TAG, "getOne:" + infoList.get(0));
            return infoList.get(0);
        }

        LogUtil.i(TAG, "getOne is null ");
        return null;
    }

    /**
     * Returns converted tile beans for entries matching the given contents, newest first, or null
     * when contents is null or empty.
     */
    public List<TileShowBean> getList(BlackParam param) {
        if (param == null || param.contents == null || param.contents.isEmpty()) {
            LogUtil.i(TAG, "getOne()  param or param.contents == null ", param);
            return null;
        }
        LogUtil.i(TAG, "getList()  param = ", param);

        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        List<DataBlackInfo> list = new ArrayList<DataBlackInfo>();
        
        synchronized (mDatabaseWRLock) {
            QueryBuilder queryBuilder;

            if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getCustomerId())) {
                queryBuilder = QueryBuilder.create(DataBlackInfo.class).whereIn("customer_id", customerInfo.getCustomerId(), "0");
            } else {
                queryBuilder = QueryBuilder.create(DataBlackInfo.class).whereEquals("customer_id", "0");
            }

            // Adds to the query the conditions that UdOrmUtils builds from param.contents on the
            // productCode and contentType columns.
            UdOrmUtils.appendWhereContent(param.contents, "productCode", "contentType", queryBuilder);

            // A languageMode of 0 or less leaves the language filter off, so rows of every
            // language pattern are returned.
            if (param.languageMode > 0) {
                queryBuilder = queryBuilder.whereAppendAnd().whereEquals("language_pattern_id", param.languageMode);
            }

            int queryCount = param.expectCount > 0 ? Math.min(param.expectCount, MEDIA_BLACK_GET_LIST_MAX_COUNT) : MEDIA_BLACK_GET_LIST_MAX_COUNT;
            // Sorting by date_watched descending before the limit keeps the newest rows when more
            // than queryCount match.
            queryBuilder = queryBuilder.appendOrderDescBy("date_watched").limit(0, queryCount);

            UdOrmUtils.printQueryBuilderWhere(queryBuilder);
            List<DataBlackInfo> blackInfoList = mJuOrm.query(queryBuilder);
            LogUtil.i(TAG, "getList size ", blackInfoList.size());
            list.addAll(blackInfoList);
        }
        // Conversion happens after the lock is released, on the copied list.
        return TileBeanConvert.getInstance().convertBlackListData(list);
    }

    /**
     * Saves one entry locally and returns 0, or the upload result when the customer reply is "0"
     * or "3" and sync was requested; returns -1 for a missing param or entry.
     */
    public int putOne(BlackParam param) {
        int ret = -1;
        if (param == null || param.blackInfo == null) {
            LogUtil.i(TAG, "putOne()  param or param.blackListInfo == null ", param);
            return ret;
        } else {
            LogUtil.i(TAG, "putOne()  param = ", param);
        }

        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        DataBlackInfo blackInfo = param.blackInfo;
        boolean isNeedSyncToCloud = param.isNeedSyncToCloud;

        // The entry is stamped with the caller's language mode, which getList and deleteAll later
        // filter on.
        blackInfo.language_pattern_id = param.languageMode;
        LogUtil.i(TAG, "putOne param: ", param, "; blackListInfo: ", blackInfo);
        // A missing or non-positive watch date is replaced with the current time, so the new entry
        // sorts as newest.
        if (blackInfo.dateWatched <= 0) {
            blackInfo.dateWatched = SystemTimeBean.Helper.currentTimeMillis();
        }
        // Reply "0" or "3" stores the row under the customer's id; any other reply, or no customer
        // info, stores it under "0".
        if (customerInfo != null && ("0".equals(customerInfo.getReply()) || "3".equals(customerInfo.getReply()))) {
            blackInfo.customerId = customerInfo.getCustomerId();
            // is_sync 0 marks the row as pending, so the next upload picks it up.
            blackInfo.isSync = 0; // sync flag
            synchronized (mDatabaseWRLock) {
                long insert = mJuOrm.save(blackInfo);
                LogUtil.i(TAG, "putOne save: ", insert);
            }
            // Notification runs after the lock is released and refreshes the newest entry for this
            // product only.
            blackChange(IFunction.ActionCode.INSERT, blackInfo.productCode);

            if (isNeedSyncToCloud) {
                // The upload sends every pending row, not only this one. With reply "3"
                // uploadLocalToCloudInternal sends nothing and returns 0, so this also yields 0.
                ret = uploadLocalToCloud();
            } else {
                ret = 0;
            }
        } else {
            blackInfo.customerId = "0";
            blackInfo.isSync = 0; // sync flag
            synchronized (mDatabaseWRLock) {
                long insert = mJuOrm.save(blackInfo);
                LogUtil.i(TAG, "putOne save: ", insert);
            }
            blackChange(IFunction.ActionCode.INSERT, blackInfo.productCode);
            ret = 0;
        }
        return ret;
    }

    /**
     * Removes one entry; with reply "0" the cloud delete must return 0 before the local row is
     * deleted, otherwise only the local row goes and 0 is returned.
     */
    public int deleteOne(BlackParam param) {
        int ret = -1;
        if (param == null || param.blackInfo == null) {
            LogUtil.i(TAG, "deleteOne()  param or param.blackListInfo == null ", param);
            return ret;
        } else {
            LogUtil.i(TAG, "deleteOne()  param = ", param);
        }

        DataBlackInfo info = param.blackInfo;
        if (info == null) {
            LogUtil.i(TAG, "deleteOne: info is null");
            return ret;
        }
        
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();

        // Only reply "0" contacts the cloud here, while putOne also treats "3" as a signed-in
        // customer.
        if (customerInfo != null && "0".equals(customerInfo.getReply())) {
            List<DataBlackInfo> blackListHistoryList = new ArrayList<DataBlackInfo>();

            blackListHistoryList.add(info);
            ret = mBlackCloudManager.delete(blackListHistoryList);
            if (ret == 0) {
                deleteLocalOne(info.programId, info.provider, info.productCode, info.contentType);
            } else {
                // Any non-zero cloud result is reported as -1 and the local row is kept.
                ret = -1;
            }
        } else {
            ret = 0;
            deleteLocalOne(info.programId, info.provider, info.productCode, info.contentType);
        }
        return ret;
    }

    /**
     * Deletes rows by program, provider and product code, plus content type when one is given,
     * without any customer id filter, then notifies listeners for that product.
     */
    private void deleteLocalOne(String programId, String provider, String productCode, String contentType) {
        synchronized (mDatabaseWRLock) {

            WhereBuilder where = WhereBuilder.create(DataBlackInfo.class)
                    .equals("programId", programId)
                    .andEquals("provider", provider)
                    .andEquals("productCode", productCode);

            if (!TextUtils.isEmpty(contentType)) {
                where = where.andEquals("contentType", contentType);
            }

            int delete = mJuOrm.delete(where);
            LogUtil.i(TAG, "deleteOne delete: ", delete);
        }
        // Notification runs after the lock is released; it re-reads the newest remaining entry for
        // this product.
        blackChange(IFunction.ActionCode.DELETE, productCode);
    }


    /**
     * Deletes every entry matching the given contents for the current and "0" customer ids;
     * returns -1 for empty input or a failed cloud delete.
     */
    public int deleteAll(BlackParam param) {
        int ret = -1;
        if(param == null || param.contents == null || param.contents.isEmpty()) {
            LogUtil.i(TAG, "deleteAll()  param or param.contents == null ", param);
            return ret;
        } else {
            LogUtil.i(TAG, "deleteAll()  param = ", param);
        }

        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();

        if (customerInfo != null && "0".equals(customerInfo.getReply())) {
            UdOrmUtils.ContentCondition contentCondition = UdOrmUtils.getConditionByContent(param.contents, "productCode", "contentType");

            // The cloud delete runs first; local rows are removed only when it returns 0.
            ret = mBlackCloudManager.deleteAllFavoriteProducts(contentCondition.contentList);
            if (ret == 0) {
                synchronized (mDatabaseWRLock) {
                    WhereBuilder where = WhereBuilder.create(DataBlackInfo.class)
                            .in("customer_id", customerInfo.getCustomerId(), "0");
                    if (param.languageMode > 0) {
                        where = where.andEquals("language_pattern_id", param.languageMode);
                    }

                    where.and(contentCondition.where, contentCondition.whereArgs);
                    int delete = mJuOrm.delete(where);
                    LogUtil.i(TAG, "deleteAll delete: ", delete);
                }
                // Calling blackChange with no product resets the cached map to the single key
                // "HIKID_mediaBlack".
                blackChange(IFunction.ActionCode.DELETE);
            } else {
                ret = -1;
            }
        } else {
            ret = 0;
            synchronized (mDatabaseWRLock) {
                WhereBuilder where = WhereBuilder.create(DataBlackInfo.class)
                        .in("customer_id", customerInfo != null ? customerInfo.getCustomerId() : "", "0");

                if (param.languageMode > 0) {
                    where = where.andEquals("language_pattern_id", param.languageMode);
                }
                UdOrmUtils.ContentCondition contentCondition = UdOrmUtils.getConditionByContent(param.contents, "productCode", "contentType");

                where.and(contentCondition.where, contentCondition.whereArgs);
                int delete = mJuOrm.delete(where);
                LogUtil.i(TAG, "deleteAll local delete: ", delete);
            }
            blackChange(IFunction.ActionCode.DELETE);
        }
        return ret;
    }


    /**
     * Adds a listener unless it is already registered; listeners are called on the main thread
     * after each change.
     */
    public void addOnDataChangeListener(IFunction.OnDataChangeListener l) {
        LogUtil.i(TAG, "addOnDataChangeListener, listener:", l);
        if (!mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    public void removeOnDataChangeListener(IFunction.OnDataChangeListener l) {
        LogUtil.i(TAG, "removeOnDataChangeListener, listener:", l);
        mListeners.remove(l);
    }

    /**
     * Deletes every row whose customer_id is in the array and returns the count. blackChange runs
     * while the lock is held, and getLastBlack takes the same monitor again, which Java allows
     * because monitors are reentrant.
     */
    public int deleteLocalList(Object[] customerIds) {
        LogUtil.i(TAG, "deleteLocalBlackByCustom, customerIds：", customerIds);
        synchronized (mDatabaseWRLock) {
            int delete = mJuOrm.delete(
                    WhereBuilder.create(DataBlackInfo.class)
                            .in("customer_id", customerIds));
            blackChange(IFunction.ActionCode.DELETE);
            return delete;
        }
    }
    
    /**
     * Tries the upload up to two times and returns the last result: 0 on success, -1 if both tries
     * failed.
     */
    public int uploadLocalToCloud() {
        int ret = -1;
        for (int i = 0; i < MEDIA_BLACK_UPLOAD_MAX_RETRY_COUNT; i++) {
            LogUtil.i(TAG, "uploadLocalToCloudInternal,i:", i);
            ret = uploadLocalToCloudInternal();
            if (ret == 0) {
                break;
            }
        }
        LogUtil.i(TAG, "uploadLocalToCloud completed.");
        return ret;
    }

    /**
     * Sends every is_sync 0 row to the cloud and, on resultCode 0, writes them back as synced
     * under the current customer id.
     */
    private int uploadLocalToCloudInternal() {
        LogUtil.i(TAG, "uploadLocalToCloudInternal");
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();

        // Only reply "0" uploads. Any other reply or no pending rows still returns 0, so
        // uploadLocalToCloud retries only after a null response or a non-zero resultCode.
        if (customerInfo != null && "0".equals(customerInfo.getReply())) {

            // query local data
            List<DataBlackInfo> blackListHistoryList;

            synchronized (mDatabaseWRLock) {
                // Pending rows are selected without a customer filter, so rows stored under "0"
                // are uploaded too.
                blackListHistoryList = mJuOrm.query(QueryBuilder.create(DataBlackInfo.class)
                        .whereEquals("is_sync", 0));
            }

            if (blackListHistoryList != null && blackListHistoryList.size() > 0) {
                // These changes are made only to the in-memory objects; the database keeps is_sync
                // 0 unless the update below runs after a successful upload, so a failed try leaves
                // the rows pending.
                for (DataBlackInfo info : blackListHistoryList) {
                    info.customerId = customerInfo.getCustomerId();
                    info.isSync = 1;
                }
                LogUtil.i(TAG, "uploadLocalToCloudInternal  size() = ", blackListHistoryList.size());

                // upload data
                FavoriteBaseResponse response = mBlackCloudManager.upload(blackListHistoryList);
                if (response == null) {
                    LogUtil.w(TAG, "uploadLocalToCloudInternal, upload failed, resp is null!");
                    return -1;
                }

                // update local data
                if (response.resultCode == 0) {
                    synchronized (mDatabaseWRLock) {
                        // Writes back the modified objects, moving the rows to the current
                        // customer id and marking them synced.
                        int update = mJuOrm.update(blackListHistoryList);
                        LogUtil.i(TAG, "uploadLocalToCloudInternal  update = ", update);
                    }
                } else {
                    LogUtil.w(TAG, "uploadLocalToCloudInternal, upload failed, resultCode:", response.resultCode);
                    return -1;
                }
            }
        }
        return 0;
    }

    /**
     * Merges the cloud list into the local table with up to two tries; clearLocal first deletes
     * the current customer's and "0" rows. Listeners get LOGIN even when both tries fail.
     */
    public void downloadCloudToLocal(boolean clearLocal) {
        LogUtil.i(TAG, "downloadCloudToLocal");
        isUpdatingFromCloud = true;
        int ret = -1;

        for (int i = 0; i < MEDIA_BLACK_DOWNLOAD_MAX_RETRY_COUNT; i++) {
            LogUtil.i(TAG, "downloadCloudToLocalInternel,i:", i);
            ret = downloadCloudToLocalInternal(clearLocal);
            if (ret == 0) {
                break;
            }
        }

        blackChange(IFunction.ActionCode.LOGIN);
        isUpdatingFromCloud = false;
        LogUtil.i(TAG, "downloadCloudToLocal completed.");
    }
    
  
    /**
     * Returns -1 when not logged in or the cloud list is null; an empty list returns 0 and changes
     * nothing, even with clearLocal set.
     */
    private int downloadCloudToLocalInternal(boolean clearLocal) {
        int ret = -1;
        LogUtil.i(TAG, "downloadCloudToLocalInternal start...");

        if (!AccountManager.getInstance(mContext).isHiLogined()) {
            LogUtil.w(TAG, "downloadCloudToLocalInternal, not login.");
            return ret;
        }

        List<Content> cList = new ArrayList<Content>();
        // Without the "Child" plugin the request carries an empty content list; its meaning is
        // left to BlackCloudManager.
        if (UdUtils.hasPlugin("Child")) {
            Content content = new Content("HIKID_mediaBlack", null);
            cList.add(content);
        }

        List<DataBlackInfo> result = mBlackCloudManager.getList(cList);
        LogUtil.i(TAG, "downloadCloudToLocalInternal result==", result);

        if (result == null) {
            ret = -1;
            LogUtil.i(TAG, "downloadCloudToLocalInternal end, but resp is null.");
            return ret;
        }

        if (result.size() > 0) {
            CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();

            // After clearing, the lookups below find no rows, so every cloud entry lands in
            // mergeList and is saved. deleteLocalList also sends a DELETE notification.
            if (clearLocal) {
                synchronized (mDatabaseWRLock) {
                    deleteLocalList(
                            new String[] {
                                    customerInfo != null ? customerInfo.getCustomerId() : "0", "0" });
                }
            }
            List<DataBlackInfo> mergeList = new ArrayList<DataBlackInfo>();
            for (DataBlackInfo info : result) {

                info.isSync = 1;
                // Downloaded entries are stored as synced under the current customer id, or "0"
                // without customer info.
                info.customerId = customerInfo != null ? customerInfo.getCustomerId() : "0";
                // The existing-row lookup matches on four keys and ignores customer id, and it
                // runs outside mDatabaseWRLock.
                QueryBuilder queryBuilder = QueryBuilder.create(DataBlackInfo.class)
                        .whereEquals("provider", info.provider).whereAppendAnd()
                        .whereEquals("programId", info.programId).whereAppendAnd()
                        .whereEquals("contentType", info.contentType).whereAppendAnd()
                        .whereEquals("productCode", info.productCode);
                List<DataBlackInfo> list = mJuOrm.query(queryBuilder);
                if (list != null && list.size() > 0) {
                    // A cloud entry is kept when it is newer or its dataMarkCorner differs.
                    // Example: local date 100 and cloud 200 keeps it; both 100 with equal corners
                    // skips it.
                    if (info.dateWatched > list.get(0).dateWatched) {
                        LogUtil.d(TAG, "downloadCloudToLocalInternal, date is new==", info.programId,
                                "--title==", info.title, "-date-", info.dateWatched);
                        mergeList.add(info);
                    } else if (!TextUtils.equals(info.dataMarkCorner, list.get(0).dataMarkCorner)) {
                        LogUtil.d(TAG, "downloadCloudToLocalInternal, dataMarkCorner updated: programId==", info.programId,
                                "--title==", info.title, ", cloudCorner:", info.dataMarkCorner,
                                ", dbCorner:", list.get(0).dataMarkCorner);
                        mergeList.add(info);
                    }
                } else {
                    LogUtil.d(TAG, "downloadCloudToLocalInternal, insert==", info.programId,
                            "--title==", info.title, "--Category_id==", info.categoryId);
                    // A cloud entry with no local match is always kept for saving.
                    mergeList.add(info);
                }
            }
            synchronized (mDatabaseWRLock) {
                LogUtil.i(TAG, "downloadCloudToLocalInternal, mergeList = ", mergeList);
                if (mergeList.size() > 0) {
                    // Only new or changed entries are saved, in one batch under the lock.
                    int size = mJuOrm.save(mergeList);
                    LogUtil.i(TAG, "downloadCloudToLocalInternal, save = ", size);
                }
            }
        }
        ret = 0;
        LogUtil.i(TAG, "downloadCloudToLocalInternal end.");
        return ret;

    }


    /**
     * Refreshes the cached newest entry per product and posts a snapshot to every listener on the
     * main thread. With no product codes, the map is cleared and holds only "HIKID_mediaBlack".
     */
    private void blackChange(IFunction.ActionCode aCode, String... products) {

        if (products == null || products.length == 0) {
            LogUtil.i(TAG, "blackChange1 product is null.");
            // The value may be null when no such row exists; it is stored anyway in this branch.
            DataBlackInfo blackInfo = getLastBlack("HIKID_mediaBlack");
            synchronized (mLastBlackMap) {
                mLastBlackMap.clear();
                mLastBlackMap.put("HIKID_mediaBlack", blackInfo);
            }
        } else {
            for (int i = 0; i < products.length; i++) {
                LogUtil.i(TAG, "blackChange2 product[i]==", products[i]);
                DataBlackInfo blackInfo = getLastBlack(products[i]);
                synchronized (mLastBlackMap) {
                    // Remove-then-put drops a product from the map when its last entry is gone and
                    // replaces it otherwise.
                    mLastBlackMap.remove(products[i]);
                    if (blackInfo != null) {
                        mLastBlackMap.put(products[i], blackInfo);
                    }
                }
            }
        }
        // The copy is taken under the map lock, so the main-thread lambda never reads the shared
        // map while another thread edits it.
        final Map<String, DataBlackInfo> snapshot;
        synchronized (mLastBlackMap) {
            snapshot = new HashMap<String, DataBlackInfo>(mLastBlackMap);
        }

        // Listeners run on the main thread and receive a copy of mLastBlackMap taken after this
        // change. mListeners is a CopyOnWriteArrayList, so adding or removing
        // listeners during this loop does not disturb it.
        UdUtils.runOnMainThread(() -> {
            LogUtil.i(TAG, "black has changed,size:" + mListeners.size());
            for (IFunction.OnDataChangeListener listener : mListeners) {
                if (listener != null) {
                    listener.onChange(aCode, snapshot);
                }
            }
        });
    }

    /**
     * Returns the newest entry for one product code, or null when none exists.
     */
    private DataBlackInfo getLastBlack(String product) {
        List<DataBlackInfo> lastBlack = getLastBlack(new String[] { product }, 1);
        if (lastBlack != null && lastBlack.size() > 0) {
            return lastBlack.get(0);
        }
        return null;
    }

    /**
     * Queries up to max(1, expectCount) rows for the given product codes and the current or "0"
     * customer id, newest first. Without customer info the ids are "" and "0". Returns null rather
     * than an empty list.
     */
    private List<DataBlackInfo> getLastBlack(Object[] productCode, int expectCount) {
        LogUtil.i(TAG, "getLastBlack, products:", Arrays.toString(productCode), ", expectCount:", expectCount);
        
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        List<DataBlackInfo> list = null;
        
        synchronized (mDatabaseWRLock) {
            String customerId = "";
            if (customerInfo != null) {
                customerId = customerInfo.getCustomerId();
            }

            QueryBuilder queryBuilder = QueryBuilder.create(DataBlackInfo.class)
                    .limit(String.valueOf(Math.max(1, expectCount)))
                    .whereIn("productCode", productCode)
                    .whereAppendAnd()
                    .whereIn("customer_id", customerId, "0")
                    .appendOrderDescBy("date_watched");

            UdOrmUtils.printQueryBuilderWhere(queryBuilder);
            list = mJuOrm.query(queryBuilder);
        }

        if (list != null && list.size() > 0) {
            LogUtil.i(TAG, "products=", Arrays.toString(productCode),
                    ";getLastBlack ", list.get(0));
            return list;
        }
        LogUtil.i(TAG, "products=", Arrays.toString(productCode), ";getLastBlack  is null ");
        return null;
    }

    /**
     * Registers one PowerMonitor for screen-on, panel-on and connectivity broadcasts; any failure
     * is only printed, leaving the manager without automatic sync.
     */
    private void registerReceiver(Context context) {
        try {
            PowerMonitor monitor = new PowerMonitor(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction("android.intent.action.ACTION_PANEL_ON");
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(monitor, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the manager weakly; once it has been collected, broadcasts are logged and ignored.
     */
    private static final class PowerMonitor extends BroadcastReceiver {
        private WeakReference<BlackManager> mWeak;

        public PowerMonitor(BlackManager manager) {
            mWeak = new WeakReference<BlackManager>(manager);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BlackManager manager = mWeak.get();
            if (manager == null) {
                LogUtil.e(TAG, "PowerMonitor, onReceive, manager is null!");
                return;
            }
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                LogUtil.e(TAG, "PowerMonitor, onReceive, intent OR action is null! intent:", intent);
                return;
            }
            
            String action = intent.getAction();
            LogUtil.i(TAG, "PowerMonitor, onReceive:" + action);
            // Screen-on and panel-on start a sync at once, with no network check here; the
            // runnable does that check itself.
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)
                    || TextUtils.equals(action, "android.intent.action.ACTION_PANEL_ON")) {
                trySyncBlackInfo(context, manager);
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                LogUtil.i(TAG, "PowerMonitor, isFirstNetworkRegister:" + manager.isFirstNetworkRegister);
                // The first connectivity broadcast only clears the flag; later ones sync only when
                // UdUtils reports a connection.
                if (!manager.isFirstNetworkRegister) {
                    boolean isConnected = UdUtils.isNetConnect(context);
                    if (isConnected) {
                        LogUtil.i(TAG, "network isAvailable");
                        trySyncBlackInfo(context, manager);
                    }
                } else {
                    manager.isFirstNetworkRegister = false;
                }
            } else {
                LogUtil.w(TAG, "onReceive, unknown action:", action);
            }
        }

        /**
         * Posts the sync runnable to the main handler for logged-in accounts only. Removing first
         * collapses repeated broadcasts and any queued offline retry into one run, though
         * mSyncRetryCount is not reset here.
         */
        private void trySyncBlackInfo(Context context, BlackManager manager) {
            if (!AccountManager.getInstance(context).isHiLogined()) {
                LogUtil.i(TAG, "trySyncBlackInfo, anony-account do nothing.");
                return;
            }
            LogUtil.d(TAG, "trySyncBlackInfo, post syncBlackRunnable.");
            manager.mHandler.removeCallbacks(manager.mSyncBlackRunnable);
            manager.mHandler.post(manager.mSyncBlackRunnable);
        }
    }
}
