/*
 * Keeps DataCacheInfo rows in the ORM database obtained from Orm. It offers a single-row lookup, a
 * newest-first list query converted to TileShowBean, a single insert, a single delete and a bulk
 * delete. getList, putOne and both delete paths run inside mDatabaseWRLock, while getOne queries
 * without it. After each put or delete, dataChange posts one ActionCode to the registered
 * listeners on the main thread, so they hear of the change only after the database call has
 * returned. Instances come from getInstance, and the first caller's context decides which database
 * is used.
 */
package com.ju.component.userdata.main.mediacache;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.api.IMediaCache;
import com.ju.component.userdata.entity.MediaCacheParam;
import com.ju.component.userdata.main.utils.Orm;
import com.ju.component.userdata.main.utils.UdOrmUtils;
import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.component.userdata.main.utils.convert.tilebean.TileBeanConvert;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysmember.entity.DataCacheInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaCacheManager {
    /**
     * Upper bound on rows returned by getList; it is also the limit used when expectCount is 0.
     */
    public static final int MEDIA_GET_LIST_MAX_COUNT = 50;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile MediaCacheManager sInstance;

    private static final String TAG = "ud-MediaCacheManager";

    private Context mContext;

    /**
     * Serialises getList, putOne, deleteLocalOne and deleteAll on this instance so a list read
     * does not interleave with a write.
     */
    private final Object mDatabaseWRLock = new Object();
    private final IDataService mJuOrm;

    /**
     * Copy-on-write so dataChange can iterate on the main thread while other threads add or remove
     * listeners without a ConcurrentModificationException.
     */
    private final List<IMediaCache.OnDataChangeListener> mListeners = new CopyOnWriteArrayList<>();

    private MediaCacheManager(Context context) {
        // The singleton keeps the application context, not the caller's, so a short-lived context
        // passed to the first getInstance is not retained.
        this.mContext = context.getApplicationContext();
        mJuOrm = Orm.getOrmInstance(context);
    }

    /**
     * Only the first call's context builds the instance; contexts passed later are ignored.
     */
    public static MediaCacheManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MediaCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new MediaCacheManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Matches on provider and programId, and adds contentType and productCode only when they are
     * non-empty; returns the first matching row, or null when nothing matches or the input is
     * incomplete.
     */
    public DataCacheInfo getOne(MediaCacheParam param) {
        if (param == null || param.cacheInfo == null) {
            LogUtil.i(TAG, "getOne()  param or param.cacheInfo == null ", param);
            return null;
        }
        LogUtil.i(TAG, "getOne()  param = ", param);
        DataCacheInfo info = param.cacheInfo;
        QueryBuilder queryBuilder =
                QueryBuilder.create(DataCacheInfo.class).whereEquals("provider", info.provider)
                        .whereAppendAnd()
                        .whereEquals("programId", info.programId);
        // An empty contentType widens the match to any contentType instead of matching an empty
        // value; productCode below works the same way.
        if (!TextUtils.isEmpty(info.contentType)) {
            queryBuilder = queryBuilder.whereAppendAnd().whereEquals("contentType",
                    info.contentType
            );
        }
        if (!TextUtils.isEmpty(info.productCode)) {
            queryBuilder = queryBuilder.whereAppendAnd().whereEquals("productCode",
                    info.productCode
            );
        }
        UdOrmUtils.printQueryBuilderWhere(queryBuilder);
        List list = mJuOrm.query(queryBuilder);
        if (null != list && list.size() > 0) {
            LogUtil.i(TAG, "getOne:" + list.get(0));
            // No ordering is set on this query, so when several rows match, which one comes first
            // is left to the database.
            return (DataCacheInfo) list.get(0);
        } else {
            LogUtil.i(TAG, "getOne is null ");
        }
        return null;
    }

    /**
     * Returns rows whose productCode/contentType match the condition UdOrmUtils builds from
     * param.contents, newest operateTime first, converted to tiles; returns null when contents is
     * missing or empty.
     */
    public List<TileShowBean> getList(MediaCacheParam param) {
        if (param == null || param.contents == null || param.contents.isEmpty()) {
            LogUtil.i(TAG, "getOne()  param or param.contents == null ", param);
            return null;
        }
        LogUtil.i(TAG, "getList()  param = ", param);
        List<DataCacheInfo> cacheInfoList = new ArrayList<>();
        synchronized (mDatabaseWRLock) {
            QueryBuilder queryBuilder = QueryBuilder.create(DataCacheInfo.class);
            UdOrmUtils.appendWhereContent(
                    param.contents,
                    "productCode",
                    "contentType",
                    queryBuilder
            );
            queryBuilder = queryBuilder.appendOrderDescBy("operateTime");
            // A negative expectCount means no limit; 0 means MEDIA_GET_LIST_MAX_COUNT; a positive
            // value is capped by it, so 20 gives 20 and 80 gives 50.
            if (param.expectCount >= 0) {
                int count = MEDIA_GET_LIST_MAX_COUNT;
                if (param.expectCount > 0) {
                    count = Math.min(param.expectCount, MEDIA_GET_LIST_MAX_COUNT);
                }
                queryBuilder = queryBuilder.limit(0, count);
            }
            UdOrmUtils.printQueryBuilderWhere(queryBuilder);
            List list = mJuOrm.query(queryBuilder);
            LogUtil.i(TAG, "getList size ", list.size());
            // Rows are copied out under the lock; conversion to TileShowBean runs after the lock
            // is released.
            cacheInfoList.addAll(list);
        }
        return TileBeanConvert.getInstance().convertCacheListData(cacheInfoList);
    }

    /**
     * Returns 0 once the save has run and -1 for missing input; the id returned by save is only
     * logged.
     */
    public int putOne(MediaCacheParam param) {
        if (param == null || param.cacheInfo == null) {
            LogUtil.i(TAG, "putOne()  param or param.cacheInfo == null ", param);
            return -1;
        }
        LogUtil.i(TAG, "putOne()  param = ", param);
        DataCacheInfo info = param.cacheInfo;
        // A zero or negative operateTime is replaced by the current time from SystemTimeBean,
        // which gives the row a place in getList's operateTime-descending order.
        if (info.operateTime <= 0L) {
            info.operateTime = SystemTimeBean.Helper.currentTimeMillis();
        }
        synchronized (mDatabaseWRLock) {
            long id = mJuOrm.save(info);
            LogUtil.i(TAG, "putOne save: ", id);
        }
        // Notification happens outside the lock and is queued to the main thread.
        dataChange(IFunction.ActionCode.INSERT);
        return 0;
    }

    /**
     * Returns 0 whether or not any row was removed; -1 means only that the input was missing.
     */
    public int deleteOne(MediaCacheParam param) {
        if (param == null || param.cacheInfo == null) {
            LogUtil.i(TAG, "deleteOne()  param or param.cacheInfo == null ", param);
            return -1;
        }
        LogUtil.i(TAG, "deleteOne()  param = ", param);
        DataCacheInfo info = param.cacheInfo;
        if (info == null) {
            LogUtil.i(TAG, "deleteOne: info is null");
            return -1;
        }
        deleteLocalOne(info.programId, info.provider, info.productCode, info.contentType);
        return 0;
    }

    private void deleteLocalOne(
            String programId,
            String provider,
            String productCode,
            String contentType
    ) {
        synchronized (mDatabaseWRLock) {
            // productCode is part of this condition even when it is empty, while getOne skips an
            // empty productCode.
            WhereBuilder whereBuilder = WhereBuilder.create(DataCacheInfo.class)
                    .equals("programId", programId)
                    .andEquals("provider", provider)
                    .andEquals("productCode", productCode);
            if (!TextUtils.isEmpty(contentType)) {
                whereBuilder = whereBuilder.andEquals("contentType", contentType);
            }
            // The deleted-row count is only logged; DELETE is broadcast even when it is zero.
            int result = mJuOrm.delete(whereBuilder);
            LogUtil.i(TAG, "deleteOne delete: ", result);
        }
        dataChange(IFunction.ActionCode.DELETE);
    }

    /**
     * Removes every row matching the condition UdOrmUtils.getConditionByContent builds from
     * param.contents; returns -1 only for missing or empty contents.
     */
    public int deleteAll(MediaCacheParam param) {
        if (param == null || param.contents == null || param.contents.isEmpty()) {
            LogUtil.i(TAG, "deleteAll()  param or param.contents == null ", param);
            return -1;
        }
        LogUtil.i(TAG, "deleteAll()  param = ", param);
        synchronized (mDatabaseWRLock) {
            WhereBuilder whereBuilder = WhereBuilder.create(DataCacheInfo.class);
            UdOrmUtils.ContentCondition contentWhere = UdOrmUtils.getConditionByContent(
                    param.contents,
                    "productCode",
                    "contentType"
            );
            whereBuilder.and(contentWhere.where, contentWhere.whereArgs);
            int deletedCount = mJuOrm.delete(whereBuilder);
            LogUtil.i(
                    TAG,
                    "deleteAll local delete: ", deletedCount
            );
        }
        dataChange(IFunction.ActionCode.DELETE);
        return 0;
    }

    /**
     * Posts one runnable to the main thread that calls onChange on each non-null listener
     * registered at the moment the runnable runs.
     */
    private void dataChange(IFunction.ActionCode actionCode) {
        LogUtil.i(TAG, "data has changed,size:" + mListeners.size());
        UdUtils.runOnMainThread(() -> {
            for (IMediaCache.OnDataChangeListener listener : mListeners) {
                if (listener != null) {
                    listener.onChange(actionCode);
                }
            }
        });
    }

    /**
     * A listener already registered is not added again, so each one gets a single callback per
     * change.
     */
    public void addOnDataChangeListener(IMediaCache.OnDataChangeListener listener) {
        LogUtil.i(TAG, "addOnDataChangeListener, listener:", listener);
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnDataChangeListener(IMediaCache.OnDataChangeListener listener) {
        LogUtil.i(TAG, "removeOnDataChangeListener, listener:", listener);
        mListeners.remove(listener);
    }
}
