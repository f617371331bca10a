/*
 * Stores queued ReportBean records and per-app StrategyBean records in a JuOrm database named
 * report.db, shared across the process through a lazily created singleton. Records are selected by
 * the type and app_key columns and pruned by event_code. Inserts, deletes, filters and strategy
 * reads and writes lock the singleton; the ReportBean queries and counts do not.
 */
package com.ju.lib.datareport;

import android.content.Context;

import com.ju.lib.datalayer.database.JuOrm;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.datalayer.database.config.DatabaseConfig;
import com.ju.lib.utils.log.LogUtil;

import java.util.Collection;
import java.util.List;

class ReportDatabase {
    private static final String TAG = "ReportDatabase";
    private JuOrm mJuOrm;
    private static ReportDatabase INSTANCE;
    private static final int DB_VERSION = 1;
    private static final String DATABASE_NAME = "report.db";

    /**
     * The context passed on the first call builds the database; contexts passed on later calls are
     * ignored.
     */
    public synchronized static ReportDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ReportDatabase(context);
        }
        return INSTANCE;
    }

    private ReportDatabase(Context context) {
        DatabaseConfig config = new DatabaseConfig(context, DATABASE_NAME);
        config.debugged = false;
        config.dbVersion = DB_VERSION;
        mJuOrm = JuOrm.newSingleInstance(config);
    }

    public synchronized long insert(ReportBean bean) {
        return mJuOrm.insert(bean);
    }

    public synchronized int delete(Collection<ReportBean> beans) {
        return mJuOrm.delete(beans);
    }

    public synchronized int deleteALL(Class<ReportBean> clazz) {
        return mJuOrm.deleteAll(clazz);
    }

    /**
     * limit(0, limit) returns at most limit rows, starting from the first match.
     */
    public List<ReportBean> query(String key, int type, int limit) {
        return mJuOrm.query(QueryBuilder.create(ReportBean.class)
                .whereEquals("type", type)
                .whereAppendAnd()
                .whereEquals("app_key", key).limit(0, limit));
    }

    public List<ReportBean> query(String key, int type) {
        return mJuOrm.query(QueryBuilder.create(ReportBean.class)
                .whereEquals("type", type)
                .whereAppendAnd()
                .whereEquals("app_key", key));
    }

    public List<ReportBean> query(int type) {
        return mJuOrm.query(QueryBuilder.create(ReportBean.class)
                .whereEquals("type", type));
    }

    /**
     * Counts rows of the given type across all app keys.
     */
    public long getCount(int type) {
        return mJuOrm.queryCount(QueryBuilder.create(ReportBean.class)
                .whereEquals("type", type));
    }

    public long getCountAll( ) {
        return mJuOrm.queryCount(QueryBuilder.create(ReportBean.class));
    }

    public long getCount(String key, int type) {
        return mJuOrm.queryCount(QueryBuilder.create(ReportBean.class).whereEquals("type", type).whereAppendAnd().whereEquals("app_key", key));
    }

    /**
     * 过滤事件 <br>
     * <p/>
     * 删除不在给定事件列表中的记录，并返回删除成功的记录数
     * <ul>
     * <em>注意</em>:
     * <li>这里会无差别的应用到所有的appkey中</li>
     * </ul>
     *
     * @param eventCodes 不需要过滤掉的事件
     * @return 删除成功的计数
     */
    public synchronized int filter(Collection<String> eventCodes) {
        // Example: codes {A, B} keep the rows whose event code is A or B and delete all others. A
        // null collection throws NullPointerException at size().
        LogUtil.i(TAG, "filter: eventCodes = " + eventCodes);
        // 如果全部事件需要过滤掉，就直接删除整个表
        if (eventCodes.size() == 0) {
            return mJuOrm.deleteAll(ReportBean.class);
        } else {
            return mJuOrm.delete(WhereBuilder.create(ReportBean.class).
                    notIn("event_code",
                            eventCodes.toArray()));
        }
    }

    public synchronized int filter(String key, Collection<String> eventCodes) {
        // Same rule as the one-argument filter, but only rows whose app_key equals key are
        // touched; rows under other keys stay.
        LogUtil.i(TAG, "filter: APP_KEY=:", key, ", eventCodes = ", eventCodes);
        // 如果全部事件需要过滤掉，就直接删除该appkey的全部数据
        if (eventCodes.size() == 0) {
            return mJuOrm.delete(WhereBuilder.create(ReportBean.class).
                    equals("app_key", key));
        } else {
            return mJuOrm.delete(WhereBuilder.create(ReportBean.class).
                    equals("app_key", key).and().
                    notIn("event_code",
                            eventCodes.toArray()));
        }
    }

    /**
     * Deletes only the rows whose type, app_key and event_code all match; the event_code must
     * equal the given string exactly.
     */
    public synchronized int filter(String key, int type, String eventCodes) {
        LogUtil.i(TAG, "filter: eventCodes = " + eventCodes);
        return mJuOrm.delete(WhereBuilder.create(ReportBean.class)
                .equals("type", type).and().equals("app_key", key)
                .and().equals("event_code", eventCodes));
    }

    /**
     * 删除APP_KEY和type对应的数据
     */
    public synchronized int filter(String key, int type) {
        LogUtil.i(TAG, "filter: key = " + key + ", type = " + type);
        return mJuOrm.delete(WhereBuilder.create(ReportBean.class)
                .equals("type", type).and().equals("app_key", key));

    }

    /**
     * Returns the first matching row when the key has several, and null when it has none, so
     * callers must handle null.
     */
    public synchronized StrategyBean getStrategyBean(String key) {
        List<StrategyBean> bean = mJuOrm.query(QueryBuilder.create(StrategyBean.class).whereEquals("app_key", key));
        if (bean == null || bean.isEmpty()) {
            LogUtil.i(TAG, "NO Strategy! ");
            return null;
        }
        LogUtil.i(TAG, "Strategy size is " + bean.size());
        return bean.get(0);
    }

    public synchronized long putStrategyBean(StrategyBean strategyBean) {
        return mJuOrm.insert(strategyBean);
    }

}
