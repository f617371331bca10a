/*
 * Keeps a short login history and trims viewing history to match it. recordLoginCustomerInfo runs
 * three steps in order. It first records the current customer with a timestamp, then keeps only
 * the three most recently logged-in customers. Last, for every customer known to the history
 * manager, it caps the history of recent logins at 200 entries and deletes the history of other
 * customers. The current customer and the id "0" are exempt from that deletion. The class is a
 * lazily created singleton.
 */
package com.ju.component.userdata.main.history.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.userdata.main.history.HistoryManager;
import com.ju.component.userdata.main.history.entity.DataCustomerInfo;
import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysmember.entity.DataHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class HistoryCacheManager {

    private static final String TAG = "ud-HistoryCacheManager";

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile HistoryCacheManager sInstance;

    private final Context mContext;
    private final HistoryCacheDataHelper mDataHelper;
    /*two internal used variable*/
    private static final int LOGIN_CUSTOMER_SAVE_MAX_COUNT = 3;
    /**
     * Per-customer history cap passed to checkDeleteExtraHistory; the limit of three above applies
     * to rows in the login table instead.
     */
    private static final int HISTORY_MAX_SAVE_COUNT_PER_CUSTOMER = 200;

    /**
     * Only the first caller's context is used; contexts passed to later calls are ignored.
     */
    public static HistoryCacheManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HistoryCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new HistoryCacheManager(context);
                }
            }
        }

        return sInstance;
    }

    private HistoryCacheManager(Context context) {
        this.mContext = context.getApplicationContext();
        mDataHelper = new HistoryCacheDataHelper(context);
    }

    /**
     * Order matters. Saving first gives the current customer the newest login time, so it survives
     * the top-three cut. deleteExtraHistory then reads the already trimmed list, so customers just
     * dropped also lose their history.
     */
    public void recordLoginCustomerInfo() {
        if (!UdUtils.isHiLogined()) {
            LogUtil.w(TAG, "recordLoginCustomerInfo, annoy do nothing.");
            return;
        }

        saveCurrentCustomer();
        deleteExtraCustomer();
        deleteExtraHistory();
    }

    private void saveCurrentCustomer() {
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        // A reply of "0" is treated as a successful login; any other reply, or no customer info,
        // saves nothing.
        boolean isCustomerLogin = customerInfo != null
                && "0".equals(customerInfo.getReply());
        if (isCustomerLogin) {
            DataCustomerInfo cacheInfo = new DataCustomerInfo(customerInfo.getCustomerId(), SystemTimeBean.Helper.currentTimeMillis());
            long save = mDataHelper.save(cacheInfo);
            LogUtil.i(TAG, "saveCurrentCustomer, customerId:", customerInfo.getCustomerId(), ", save: ", save);
        } else {
            LogUtil.i(TAG, "saveCurrentCustomer, invalid customerInfo: ", customerInfo);
        }
    }

    private void deleteExtraCustomer() {
        if (!UdUtils.isHiLogined()) {
            LogUtil.w(TAG, "deleteExtraCustomer, annoy do nothing.");
            return;
        }

        List<DataCustomerInfo> customerList = getCustomerList();

        // The list is sorted newest first, so with 5 rows indices 3 and 4 are deleted and the 3
        // newest remain. The sublist is copied because subList returns a view backed by
        // customerList, which is logged afterwards.
        if (customerList != null && customerList.size() > LOGIN_CUSTOMER_SAVE_MAX_COUNT) {
            List<DataCustomerInfo> subList = new ArrayList<>(customerList.subList(LOGIN_CUSTOMER_SAVE_MAX_COUNT, customerList.size()));
            int delete = mDataHelper.delete(subList);
            LogUtil.i(TAG, "deleteExtraCustomer delete: ", delete, ", before delete list is:", customerList, ", after delete list is:", getCustomerList());
        } else {
            LogUtil.i(TAG, "deleteExtraCustomer, count limit not exceeded, count:", customerList == null ? -1 : customerList.size());
        }
    }

    private void deleteExtraHistory() {
        List<DataHistoryInfo> historyCustomers = HistoryManager.getInstance(mContext).getAllCustomer();
        if (historyCustomers == null || historyCustomers.isEmpty()) {
            LogUtil.i(TAG, "deleteExtraHistory, historyCustomers is empty.");
            return;
        }

        String currentCustomerId = UdUtils.getCustomerId();
        if (TextUtils.isEmpty(currentCustomerId)) {
            LogUtil.i(TAG, "deleteExtraHistory, invalid current customerId.");
            return;
        }

        List<DataCustomerInfo> customerList = getCustomerList();

        // Per entry: null and the current customer are skipped, a customer in the login list is
        // capped at 200, id "0" is kept, and anyone else has all history deleted. The "0" test
        // comes after the login-list test, so a "0" in the login list is still capped.
        for (DataHistoryInfo ci : historyCustomers) {
            if (ci == null) {
                continue;
            }

            if (TextUtils.equals(ci.getCustomer_id(), currentCustomerId)) {
                continue;
            }

            if (loginHistoryContains(customerList, ci.getCustomer_id())) {
                HistoryManager.getInstance(mContext).checkDeleteExtraHistory(ci.getCustomer_id(), HISTORY_MAX_SAVE_COUNT_PER_CUSTOMER);
                continue;
            }

            if (TextUtils.equals("0", ci.getCustomer_id())) {
                continue;
            }

            HistoryManager.getInstance(mContext).deleteByCustomInternel(ci.getCustomer_id());
        }
    }

    /**
     * Linear scan by customer id. A null or empty list gives false, so in that case every history
     * customer other than the current one and "0" is deleted.
     */
    private boolean loginHistoryContains(List<DataCustomerInfo> loginCustomerList, String customerId) {
        if (loginCustomerList == null || loginCustomerList.isEmpty()) {
            return false;
        }

        boolean hasCustomerId = false;

        for (DataCustomerInfo customerInfo : loginCustomerList) {
            if (TextUtils.equals(customerId, customerInfo.customerId)) {
                hasCustomerId = true;
                break;
            }
        }
        return hasCustomerId;
    }

    /**
     * Descending login-time order is what lets deleteExtraCustomer keep the first three entries as
     * the most recent.
     */
    private List<DataCustomerInfo> getCustomerList() {
        QueryBuilder qb = QueryBuilder.create(DataCustomerInfo.class)
                .appendOrderDescBy(DataCustomerInfo.Columns.LOGIN_TIME);
        return mDataHelper.query(qb);
    }

}
