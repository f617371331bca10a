/*
 * Wraps the ORM data service for one entity type T, with each subclass supplying its own save.
 * Queries are timed and logged but run without locking. Deletes, and saves in subclasses, go
 * through one shared lock object so that writes from this helper happen one at a time. The ORM
 * instance and the application context are fixed when the helper is constructed.
 */
package com.ju.component.userdata.main.history.cache;

import android.content.Context;
import android.os.SystemClock;

import com.ju.component.userdata.main.utils.Orm;
import com.ju.component.userdata.main.utils.UdOrmUtils;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.IDataService;

import java.util.List;

public abstract class DataServiceHelper<T> {

    private static final String TAG = "ud-DataServiceHelper";

    /**
     * Guards writes only: both delete methods and subclass saves synchronize on it, while query
     * does not.
     */
    protected final Object mDatabaseWRLock = new Object();
    protected Context mContext;
    protected IDataService mJuOrm;

    public DataServiceHelper(Context context) {
        mContext = context.getApplicationContext();
        mJuOrm = Orm.getOrmInstance(context);
    }

    public IDataService getJuOrm() {
        return mJuOrm;
    }

    /**
     * Logs the where clause and times the query with elapsedRealtime, a monotonic clock, so a
     * wall-clock change cannot skew the logged cost.
     */
    public List<T> query(QueryBuilder qb) {
        long startTime = SystemClock.elapsedRealtime();
        UdOrmUtils.printQueryBuilderWhere(qb);
        List<T> query = mJuOrm.query(qb);
        long costTime = SystemClock.elapsedRealtime() - startTime;
        LogUtil.d(TAG, "getCustomerListFromDb, cost time:", costTime);
        return query;
    }

    public abstract long save(T cacheData);

    /**
     * Returns -1 for a null or empty list without touching the database; otherwise it returns the
     * data service's delete count.
     */
    public int delete(List<T> tList) {
        if (tList == null || tList.isEmpty()) {
            LogUtil.w(TAG, "delete, invalid list:", tList);
            return -1;
        }

        synchronized (mDatabaseWRLock) {
            return mJuOrm.delete(tList);
        }
    }

    public int delete(WhereBuilder whereBuilder) {
        synchronized (mDatabaseWRLock) {
            return mJuOrm.delete(whereBuilder);
        }
    }

}
