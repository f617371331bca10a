/*
 * Persists login records keyed by customer id. A new id is inserted, while a known id only has its
 * login time refreshed on the stored row.
 */
package com.ju.component.userdata.main.history.cache;

import android.content.Context;

import com.ju.component.userdata.main.history.entity.DataCustomerInfo;

public class HistoryCacheDataHelper extends DataServiceHelper<DataCustomerInfo> {

    private static final String TAG = "ud-HistoryCacheDataHelper";

    public HistoryCacheDataHelper(Context context) {
        super(context);
    }

    /**
     * Returns the result of the data service's insert when no row exists for the id, otherwise the
     * result of its update.
     */
    @Override
    public long save(DataCustomerInfo cacheData) {
        // 如果存在更新，不存在插入
        DataCustomerInfo customerInfoFromDb = mJuOrm.queryById(cacheData.customerId, DataCustomerInfo.class);
        synchronized (mDatabaseWRLock) {
            if (customerInfoFromDb == null) {
                return mJuOrm.insert(cacheData);
            } else {
                // Only loginTime is copied from the new record, so every other stored column keeps
                // its value.
                customerInfoFromDb.loginTime = cacheData.loginTime;
                return mJuOrm.update(customerInfoFromDb);
            }
        }
    }

}
