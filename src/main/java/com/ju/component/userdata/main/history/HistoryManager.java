/*
 * Keeps a local table of watch-history rows (DataHistoryInfo, read and written through the
 * IDataService ORM) in step with a cloud history service, and answers history queries for other
 * components. Local writes and most reads take mDatabaseWRLock. After a change, historyChange
 * recomputes the newest row per product into mLastHistoryMap and passes a copy to the registered
 * listeners on the main thread. Cloud upload and download are gated by a history policy, looked up
 * first in memory, then in SharedPreferences, then from the network. A main-thread Handler and a
 * screen-on broadcast receiver schedule a delayed refresh of that policy. Logged-in users' deletes
 * reach the local table only after the cloud call returns resultCode 0, while anonymous users
 * (customer id "0") touch only the local table.
 */
package com.ju.component.userdata.main.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.userdata.UserDataApiImp;
import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.component.userdata.entity.UdContent;
import com.ju.component.userdata.main.function.business.HicloudSyncManager;
import com.ju.component.userdata.main.history.entity.UdContentInternal;
import com.ju.component.userdata.main.history.entity.third.ThirdHistoryInfo;
import com.ju.component.userdata.main.history.entity.third.ThirdHistoryList;
import com.ju.component.userdata.main.utils.AccountManager;
import com.ju.component.userdata.main.utils.Orm;
import com.ju.component.userdata.main.utils.ThreadPoolUtil;
import com.ju.component.userdata.main.utils.UdOrmUtils;
import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.component.userdata.main.utils.convert.ProductConvertUtils;
import com.ju.component.userdata.main.utils.convert.tile.HistoryTileConvert;
import com.ju.component.userdata.main.utils.convert.tilebean.TileBeanConvert;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.datalayer.database.model.ColumnsValue;
import com.ju.lib.datalayer.database.model.ConflictAlgorithm;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.favorite.bean.DeleteAllPlayHistoryBean;
import com.ju.sysmember.favorite.bean.DeletePlayHistoryBean;
import com.ju.sysmember.favorite.bean.DeletePlayHistoryMultiBean;
import com.ju.sysmember.favorite.bean.PolicyViewBean;
import com.ju.sysmember.favorite.bean.UploadPlayHistoryBean;
import com.ju.sysmember.favorite.entity.Content;
import com.ju.sysmember.favorite.entity.DeleteAllPlayHistoryParam;
import com.ju.sysmember.favorite.entity.DeletePlayHistoryMultiParam;
import com.ju.sysmember.favorite.entity.DeletePlayHistoryParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.PlayHistoryEntity;
import com.ju.sysmember.favorite.entity.PlayHistoryParam;
import com.ju.sysmember.favorite.entity.PolicyViewParam;
import com.ju.sysmember.favorite.entity.PolicyViewResp;
import com.ju.sysonline.favorite.bean.HistoryDownloadMultiBean;
import com.ju.sysonline.favorite.entity.HistoryDownloadMultiParam;
import com.ju.sysonline.favorite.entity.HistoryDownloadMultiResp;
import com.ju.sysonline.homepage.entity.DataTile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 历史记录的管理类
 */

public class HistoryManager {
    private static final String TAG = "ud-HistoryManagerTAG";
    /**
     * Monitor for every ORM access made under a lock, and for mLastHistoryMap. It is separate from
     * the instance monitor used by the synchronized methods putHistory, getHistoryPolicy and
     * retrievalLocalHistoryToCloud.
     */
    private final Object mDatabaseWRLock = new Object();// 数据库加锁
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile HistoryManager sInstance = null;

    /**
     * Creates the singleton on first use under the class lock. The Context passed on that first
     * call is kept for the life of the instance, and later arguments are ignored.
     */
    public static HistoryManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HistoryManager.class) {
                if (sInstance == null) {
                    sInstance = new HistoryManager(context);
                }
            }
        }
        return sInstance;
    }

    private Context mContext;
    /**
     * Copy-on-write list, so the main-thread loop in historyChange can iterate while other threads
     * add or remove listeners.
     */
    private List<IFunction.OnDataChangeListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Product number to its newest history row. It is rebuilt and copied only while
     * mDatabaseWRLock is held.
     */
    private Map<Integer, DataHistoryInfo> mLastHistoryMap = new HashMap<>();
    private IDataService mJuOrm;
    /**
     * Bound to the main looper; it only schedules mHistoryPolicyRunnable, which moves its own work
     * onto a pool thread.
     */
    private Handler mHandler;
    /**
     * Static cached policy. It is replaced by getHistoryPolicy, getHistoryPolicyRemote and the
     * delayed refresh runnable.
     */
    private static PolicyViewResp mHistoryPolicyReponse;
    /**
     * True only while updateHistoryFromCloud runs its download attempts, and exposed through
     * isUpdatingFromCloud().
     */
    private boolean isUpdatingFromCloud = false;
    /**
     * Registers the screen-on receiver during construction, so the delayed policy refresh can be
     * scheduled from the first instance onward.
     */
    private HistoryManager(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        mContext = context;
        mJuOrm = Orm.getOrmInstance(context);
        registerReceiver(context);
    }

    /**
     * With no products, rebuilds the map for products 0, 10, 1, 3, 6, 5, 9, 12 and 13, storing
     * null for a product with no rows. With products, refreshes only those keys and leaves a key
     * absent when nothing is found. For example, historyChange(INSERT, 3) removes key 3, queries,
     * and re-adds it only if a row exists. getLastHistory takes the same lock again, which Java
     * monitors allow.
     */
    private void historyChange(IFunction.ActionCode action, int... changeProduct) {
        final Map<Integer, DataHistoryInfo> snapshot;
        synchronized (mDatabaseWRLock) {
        if (changeProduct == null || changeProduct.length == 0) {
            // Clears the map first, so keys for products outside the fixed list do not survive a
            // full rebuild.
            mLastHistoryMap.clear();
            LogUtil.i(TAG, "history has changed,size:" + mListeners.size());
            DataHistoryInfo lastHistory = getLastHistory(0);
            mLastHistoryMap.put(0, lastHistory);
            lastHistory = getLastHistory(10);
            mLastHistoryMap.put(10, lastHistory);
            lastHistory = getLastHistory(1);
            mLastHistoryMap.put(1, lastHistory);
            lastHistory = getLastHistory(3);
            mLastHistoryMap.put(3, lastHistory);
            lastHistory = getLastHistory(6);
            mLastHistoryMap.put(6, lastHistory);
            lastHistory = getLastHistory(5);
            mLastHistoryMap.put(5, lastHistory);
            lastHistory = getLastHistory(9);
            mLastHistoryMap.put(9, lastHistory);
            lastHistory = getLastHistory(12);
            mLastHistoryMap.put(12, lastHistory);
            lastHistory = getLastHistory(13);
            mLastHistoryMap.put(13, lastHistory);
        } else {
            for (int i = 0; i < changeProduct.length; i++) {
               LogUtil.i(TAG, "historyChange2 product[i]==", changeProduct[i]);
                // The key is removed before the query, so a product whose last row was just
                // deleted disappears from the map instead of keeping a stale row.
                mLastHistoryMap.remove(changeProduct[i]);// 更新map 对应的product 的final 数据
                DataHistoryInfo data = getLastHistory(changeProduct[i]);
                if (data != null) {
                    mLastHistoryMap.put(changeProduct[i], data);

                }

            }
        }
            // The copy is taken inside the lock, so listeners see a fixed view even if another
            // change rebuilds the map before the main thread runs.
            snapshot = new HashMap<>(mLastHistoryMap);
        }
        // Listeners run on the main thread and receive a copy of the map. The
        // "refresh_data_video_history" EventBus post follows them.
        UdUtils.runOnMainThread(() -> {
            for (IFunction.OnDataChangeListener listener : mListeners) {
                if (listener != null) {
                    listener.onChange(action, snapshot);
                }
            }
            EventBus.getDefault().post("refresh_data_video_history");
        });
    }

    public boolean isUpdatingFromCloud() {
        return isUpdatingFromCloud;
    }

    /**
     * Single-product form of the query, with expectCount 1. It returns the newest row or null.
     */
    private DataHistoryInfo getLastHistory(int product) {
        List<DataHistoryInfo> lastHistoryList = getLastHistory(new int[] {product}, 1);
        if (lastHistoryList != null && lastHistoryList.size() > 0) {
            return lastHistoryList.get(0);
        }

        return null;
    }

    /**
     * Expands each product into its history content descriptors through ProductConvertUtils and
     * concatenates them in array order. An empty array gives an empty list.
     */
    private List<UdContentInternal> getUdContent(int[] products) {
        int length = products.length;
        List<UdContentInternal> udContent = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            List<UdContentInternal> historyContent = ProductConvertUtils.getHistoryContent(products[i]);
            udContent.addAll(historyContent);
        }

        return udContent;
    }

    /**
     * Newest-first query for the current SQL customer id, filtered by the product/contentType
     * pairs that the products expand to. The limit is max(1, expectCount), so 0 or -3 become 1,
     * and 5 stays 5. It returns null rather than an empty list when nothing matches.
     */
    private List<DataHistoryInfo> getLastHistory(int[] products, int expectCount) {// 需要查询的数据大类型
        LogUtil.i(TAG, "getLastHistory, products:", Arrays.toString(products), ", expectCount:", expectCount);
        List<DataHistoryInfo> dataHistoryList;
        synchronized (mDatabaseWRLock) {
            String cusId = UdUtils.getSqlQueryCustomerId();
            QueryBuilder query = QueryBuilder.create(DataHistoryInfo.class).limit(String.valueOf(Math.max(1, expectCount)))
                    .whereAppendAnd().whereIn("customer_id", cusId).appendOrderDescBy("date_watched");
            UdOrmUtils.ContentCondition filterStr = UdOrmUtils.getConditionByUdContent(getUdContent(products), "product", "contentType");
            query.whereAnd(filterStr.where, filterStr.whereArgs);
            UdOrmUtils.printQueryBuilderWhere(query);

            dataHistoryList = mJuOrm.query(query);
        }
        if (dataHistoryList != null && dataHistoryList.size() > 0) {
            LogUtil.i(TAG, "products=", Arrays.toString(products), ";getLastHistoryByProduct " , dataHistoryList.get(0));
            return dataHistoryList;
        }
        LogUtil.i(TAG, "products=", Arrays.toString(products), ";getLastHistoryByProduct  is null ");
        return null;
    }

    /**
     * 从云端检索历史记录到本地。
     */
    public int updateHistoryFromCloud() {
        // With the download flag "off", nothing is fetched, but listeners still get a LOGIN change
        // so they re-read local data. getHistoryPolicy may itself make a blocking network call
        // when no policy is cached.
        if (getHistoryPolicy() != null && getHistoryPolicy().download != null && FLAG_OFF.equals(getHistoryPolicy().download.flag)) {
            LogUtil.i(TAG, "download flag is off");
            historyChange(IFunction.ActionCode.LOGIN);
            return 0;
        }
        isUpdatingFromCloud = true;
        // 失败时重试，成功或token错误时停止
        int rc = 0;
        // At most HISTORY_DOWNLOAD_MAX_RETRY_COUNT (2) attempts. A null response (-1) is retried,
        // while success or the token-error code stops the loop. For example, -1 then 0 returns 0,
        // and -1 twice returns -1.
        for (int i = 0; i < HISTORY_DOWNLOAD_MAX_RETRY_COUNT; i++) {
            LogUtil.i(TAG, "updateHistoryFromCloudInternal,i:", i);
            rc = updateHistoryFromCloudInternal();
            if (rc == 0 || rc == HISTORY_DOWNLOAD_TOKEN_ERROR) {
                break;
            }
        }
        // The flag is cleared and a LOGIN change is sent whatever the last attempt returned.
        isUpdatingFromCloud = false;
        historyChange(IFunction.ActionCode.LOGIN);
        return rc;
    }

    /**
     * Returns -1 for no response, HISTORY_DOWNLOAD_TOKEN_ERROR when both resultCode and
     * tokenErrorCode are nonzero, and 0 otherwise. With tokenErrorCode 0 but resultCode nonzero,
     * the tiles are still written but the stored version is not advanced.
     */
    private int updateHistoryFromCloudInternal() {
        LogUtil.i(TAG, "updateHistoryFromCloudInternal start...");
        HistoryDownloadMultiResp result = requestRemoteHistoryList();
        LogUtil.d(TAG, "updateHistoryFromCloudInternal result==", result);
        if (result != null) {
            if (result.resultCode == 0
                    || result.tokenErrorCode == 0) {
                // 检索历史缺省为0，保存云端返回的versionNew.
                if (result.resultCode == 0) {
                    // The stored version is sent as recordVersion by the next
                    // requestRemoteHistoryList call.
                    SharedPreferencesUtils.putString(mContext, HISTORY_VERSION_NEW, result.recordVersion);
                }
                updateHistoryToDb(result);// 下载到的历史记录放到本地db
            } else {
                return HISTORY_DOWNLOAD_TOKEN_ERROR;
            }
        } else {
            LogUtil.i(TAG, "updateHistoryFromCloudInternal end, but resp is null.");
            return -1;
        }
        LogUtil.i(TAG, "updateHistoryFromCloudInternal end.");
        return 0;
    }

    // 将服务器返回的数据，去重，然后插入或更新到本地db.
    private void updateHistoryToDb(HistoryDownloadMultiResp result) {
        if (result == null || result.tiles == null || result.tiles.size() == 0) {
            LogUtil.i(TAG, "updateHistoryToDb, no history.");
            return;
        }

        List<DataHistoryInfo> deleteHistoryList = new ArrayList<>();

        List<DataHistoryInfo> saveHistoryList = new ArrayList<>();

        List<DataHistoryInfo> mergeHistoryList = new ArrayList<>();

        for (DataTile dataTile : result.tiles) {
            if (dataTile == null || dataTile.recordInfo == null) {
                LogUtil.e(TAG, "updateHistoryToDb dataTile or recordInfo is null!");
                continue;
            }

            DataHistoryInfo dataHistoryInfo = HistoryTileConvert.getInstance().convert(dataTile);
            dataHistoryInfo.setIsSync(1);
            // The local product must be set before getOneHistory, because that lookup filters on
            // product when it is zero or above.
            updateProduct(dataHistoryInfo);
            if ("D".equals(dataHistoryInfo.getRecordStatus())) {
                deleteHistoryList.add(dataHistoryInfo);
            } else {
                // 修正获取到的date_watched时间
                String dateWatched = String.valueOf(dataHistoryInfo.getDate_watched());
                // A value whose decimal text is longer than ten characters keeps only its first
                // ten characters; for example, "1234567890123" becomes 1234567890. A parse failure
                // leaves the value as it was.
                if(!TextUtils.isEmpty(dateWatched) && dateWatched.length()>10){
                    try {
                        dataHistoryInfo.setDate_watched(Integer.parseInt(dateWatched.substring(0, 10)));
                    }catch (Exception e){

                    }
                }
                // The lookup runs before updatePidWithCusId changes the program id. getOneHistory
                // already matches both the plain id and the customer-suffixed id.
                DataHistoryInfo oldHistory = getOneHistory(dataHistoryInfo.getProgram_id(),
                                dataHistoryInfo.getProvider(), dataHistoryInfo.getContentType(), dataHistoryInfo.getProduct());

                UdUtils.updatePidWithCusId(dataHistoryInfo);
                UdUtils.checkPersonalInfo(dataHistoryInfo, oldHistory);
                if (oldHistory != null) {
                    // Copying the existing id makes the ORM update overwrite that row instead of
                    // adding a second row for the same program.
                    dataHistoryInfo.setId(oldHistory.getId());
                    mergeHistoryList.add(dataHistoryInfo);
                } else {
                    saveHistoryList.add(dataHistoryInfo);
                }
            }
        }
        doUpdateHistoryToDb(deleteHistoryList, mergeHistoryList, saveHistoryList);
    }

    /**
     * Runs deletes, then updates, then inserts in a single hold of the lock, so other locked
     * readers never see a half-applied download. Empty lists skip their ORM call.
     */
    private void doUpdateHistoryToDb(
            List<DataHistoryInfo> deleteHistoryList,
            List<DataHistoryInfo> mergeHistoryList,
            List<DataHistoryInfo> saveHistoryList) {
        synchronized (mDatabaseWRLock) {
            if (deleteHistoryList.size() > 0) {
                int count = mJuOrm.delete(deleteHistoryList);
                LogUtil.i(TAG, "doUpdateHistoryToDb  delete = ", count);
            }

            LogUtil.i(TAG, "doUpdateHistoryToDb  deleteHistoryList = " , deleteHistoryList);
            LogUtil.i(TAG, "doUpdateHistoryToDb  updateHistoryList = " , mergeHistoryList);
            LogUtil.i(TAG, "doUpdateHistoryToDb  mergeHistoryList = ", saveHistoryList);
            if (mergeHistoryList.size() > 0) {
                int count = mJuOrm.update(mergeHistoryList);
                LogUtil.i(TAG, "doUpdateHistoryToDb  update = ", count);
            }
            if (saveHistoryList.size() > 0) {
                long count = mJuOrm.save(saveHistoryList);
                LogUtil.i(TAG, "doUpdateHistoryToDb  save = ", count);
            }
        }
    }

    /**
     * 请求云端历史记录列表
     */
    private HistoryDownloadMultiResp requestRemoteHistoryList() {
        // A missing or empty stored version becomes "0", so the request always carries a non-empty
        // recordVersion.
        String versionNew = SharedPreferencesUtils.getString(mContext, HISTORY_VERSION_NEW, DEFAULT_HISTORY_VERSION);
        versionNew = TextUtils.isEmpty(versionNew) ? "0" : versionNew;
        HistoryDownloadMultiParam param = new HistoryDownloadMultiParam(); // 构建请求参数

        param.recordVersion = versionNew;
        param.pagationMode = "0";
        param.mediaFilter = true;
        List<HistoryDownloadMultiParam.Content> contents = new ArrayList<>();      // 视频类型

        // The requested content set depends on the build. The cinema build asks only for
        // "hometheater" and the short-drama build only for "hxglplaylet". Any other build asks for
        // HIVOD, HIEDU and knowledge plus one entry per installed plugin, for example five entries
        // when Child and Music are present.
        if (UserDataApiImp.isCinema()) {
            contents.add(new HistoryDownloadMultiParam.Content(
                    "hometheater", null));    // 影院
        } else if(UserDataApiImp.isWeiDuanJu()){
            contents.add(new HistoryDownloadMultiParam.Content("hxglplaylet", null));    // 微短剧
        }
        else {
            contents.add(new HistoryDownloadMultiParam.Content("HIVOD", null));
            contents.add(new HistoryDownloadMultiParam.Content("HIEDU", null));
            contents.add(new HistoryDownloadMultiParam.Content("knowledge", null));
            if ((UdUtils.hasPlugin("Cinema"))) {
                contents.add(new HistoryDownloadMultiParam.Content(
                        "hometheater", null));    // 影院
            }
            if ((UdUtils.hasPlugin("Child"))) {
                contents.add(new HistoryDownloadMultiParam.Content("HIKID", null));
            }
            if ((UdUtils.hasPlugin("Music"))) {
                contents.add(new HistoryDownloadMultiParam.Content("hiting", null));
            }
            if ((UdUtils.hasPlugin("Fitness"))) {
                contents.add(new HistoryDownloadMultiParam.Content("fitness", null));
            }
        }
        LogUtil.i(TAG, "contents: ", contents.toString());
        param.contents = contents;

        // 发送请求
        HistoryDownloadMultiBean historyDownloadMultiBean = new HistoryDownloadMultiBean();
        // A failed onCreate is only logged; the request is still sent and may return null, which
        // the caller treats as -1.
        try {
            historyDownloadMultiBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.e(TAG, "requestRemoteHistoryList, e:", e);
        }
        HistoryDownloadMultiResp result = historyDownloadMultiBean.request(param);

        return result;
    }

    /**
     * Maps the member product code to the local product number. A negative mapping leaves the
     * row's current product untouched and only logs.
     */
    private void updateProduct(DataHistoryInfo dataHistoryInfo) {
        int product = ProductConvertUtils.member2terminal(dataHistoryInfo.getProductCode());
        if (product >= 0) {
            dataHistoryInfo.setProduct(product);
        } else {
            LogUtil.e(TAG, "****** updateHistoryFromCloud Param_Print\u2014\u2014\u2014\u2014> no scene, product:", product);
        }
    }

    /**
     * 删除某个用户的记录
     *
     * @param customId
     */
    public int deleteLocalHistoryByCustom(String customId) {
        // Deletes only local rows of that customer, with no cloud call, then sends a full DELETE
        // change.
        int count = deleteByCustomInternel(customId);
        historyChange(IFunction.ActionCode.DELETE);
        return count;
    }

    /**
     * 删除多个用户的记录
     *
     * @param customIdS
     */
    public int deleteLocalHistoryByCustom(Object[] customIdS) {
        // Deletes local rows whose customer_id is any of the given ids. The change notification is
        // issued while still holding the lock, which historyChange re-enters; the listener
        // callbacks are posted to the main thread.
        int count = 0;
        long startTime = SystemClock.elapsedRealtime();
        synchronized (mDatabaseWRLock) {
            // 清空customerId的记录
            count = mJuOrm.delete(WhereBuilder.create(DataHistoryInfo.class).in("customer_id", customIdS));
            historyChange(IFunction.ActionCode.DELETE);
        }
        LogUtil.d(TAG, "deleteLocalHistoryByCustom1, count:", count, ", cost time:", SystemClock.elapsedRealtime() - startTime);
        return count;
    }

    /**
     * 登录的用户切换到匿名用户
     *
     * @param customerId
     * @return
     */
    public int updateHistoryToAnoy(String customerId) {
        // Moves every row of the customer to the anonymous id "0" and marks it NOT_SYNC. This
        // leaves the rows eligible for copyAnoyHistoryToCustom, which selects anonymous unsynced
        // rows.
        LogUtil.i(TAG, "updateHistoryToAnoy, customerId：", customerId);
        int result;
        synchronized (mDatabaseWRLock) {
            result = mJuOrm.update(
                    WhereBuilder.create(DataHistoryInfo.class).equals("customer_id", customerId),
                    new ColumnsValue(new String[] {"customer_id", "is_sync"}, new Object[] {"0", SyncState.NOT_SYNC}),
                    ConflictAlgorithm.Abort);
            historyChange(IFunction.ActionCode.UPDATE);
        }
        return result;
    }

    /**
     * 保存历史记录到本地，已登录用户按需上报到云端
     *
     * @param historyParam 必选参数 dataHistoryInfo ；
     * @return -1:失败 0:成功
     */
    public synchronized int putHistory(HistoryParam historyParam) {
        // Synchronized on the instance, so concurrent calls run one at a time, including their
        // upload. A reply value of "0" or "3" takes the logged-in path. In both paths the row is
        // first saved locally as NOT_SYNC, and listeners are told about its product.
        CustomerInfo customInfo = CustomerHelper.getCustomerInfo();

        DataHistoryInfo dataHistoryInfo = historyParam.dataHistoryInfo;
        boolean isNeedSyncToCloud = historyParam.isNeedSyncToCloud;
        dataHistoryInfo.setLanguage_pattern_id(historyParam.languageMode);

        LogUtil.i(TAG, "putHistory param: ", historyParam, "; dataHistoryInfo: ", dataHistoryInfo);
        if (customInfo != null && ("0".equals(customInfo.getReply()) || "3".equals(customInfo.getReply()))) { // 已登陆用户
            // The isOnline argument is passed, but the local write is the same for both paths
            // apart from the customer id.
            putLocalHistory(dataHistoryInfo, true, customInfo.getCustomerId());
            historyChange(IFunction.ActionCode.INSERT, dataHistoryInfo.getProduct());

            if (isNeedSyncToCloud) {

                // With upload turned off, the call still reports 0, and the row stays NOT_SYNC for
                // retrievalLocalHistoryToCloud to pick up later.
                if (getHistoryPolicy() != null && getHistoryPolicy().upload != null && FLAG_OFF.equals(getHistoryPolicy().upload.flag)) {
                    LogUtil.i(TAG, "upload flag is off");
                    return 0;
                }
                List<PlayHistoryEntity> listValue = new ArrayList<>(); // 把数据库的dataHistoryInfo转换成接口请求的dataHistoryInfo
                listValue.add(getDataRequestInfoFromHistoryInfo(dataHistoryInfo));
                PlayHistoryParam param = new PlayHistoryParam(listValue);
                param.thirdUserId = AccountManager.getInstance(mContext).getPlatformId();

                // 发送请求
                UploadPlayHistoryBean uploadPlayHistoryBean = new UploadPlayHistoryBean();
                try {
                    uploadPlayHistoryBean.onCreate(mContext);
                } catch (JuSysException e) {
                    LogUtil.e(TAG, "putHistory, e:", e);
                }
                FavoriteBaseResponse result = uploadPlayHistoryBean.request(param);
                // Only a successful upload marks the row SYNCED. A failure returns -1, but the
                // local row written above stays in place as NOT_SYNC.
                if (result != null && result.resultCode == 0) {
                    synchronized (mDatabaseWRLock) {
                        dataHistoryInfo.setIsSync(SyncState.SYNCED);
                        int count = mJuOrm.update(dataHistoryInfo);
                        LogUtil.i(TAG, "putHistory update: ", count);
                    }

                } else {
                    return -1;
                }
            }

        } else { // 匿名用户
            // Anonymous rows use customer id "0" and are never uploaded from here.
            putLocalHistory(dataHistoryInfo, false, "0");
            historyChange(IFunction.ActionCode.INSERT, dataHistoryInfo.getProduct());
            return 0;
        }

        return 0;
    }

    /**
     * Upserts one row: it looks for a match on program id, provider, contentType and product, then
     * sets the customer id, appends it to the program id through UdUtils, and resets the sync
     * flag. The lookup runs before the lock is taken, while the write runs under it.
     */
    private void putLocalHistory(DataHistoryInfo dataHistoryInfo, boolean isOnline, String customerId) {
        DataHistoryInfo oldHistory = getOneHistory(dataHistoryInfo.getProgram_id(),
                        dataHistoryInfo.getProvider(), dataHistoryInfo.getContentType(), dataHistoryInfo.getProduct());
        dataHistoryInfo.setCustomer_id(customerId);
        UdUtils.updatePidWithCusId(dataHistoryInfo);
        dataHistoryInfo.setIsSync(SyncState.NOT_SYNC);
        synchronized (mDatabaseWRLock) {
            LogUtil.d(TAG, "putLocalHistory, oldHistory:", oldHistory);
            if (oldHistory != null) {
                // 更新数据
                dataHistoryInfo.setId(oldHistory.getId());
                int ret = mJuOrm.update(dataHistoryInfo);
                LogUtil.i(TAG, "putLocalHistory, update: ", ret);
            } else {
                // add a history
                long id = mJuOrm.save(dataHistoryInfo);
                LogUtil.i(TAG, "putLocalHistory, save: ", id);
            }
        }
    }

    /**
     * @param historyParam 必选参数：
     *                          mediaContents;
     *                      可选参数：languageMode; startTime/endTime; recentDays; limit
     * @return
     */
    public List<TileShowBean> unifiedGetList(HistoryParam historyParam) {
        // Builds one query: the current customer, the content condition on
        // product/contentType/category_id, an optional language filter, an optional watch-time
        // window, newest first, and at most 100 rows. It returns an empty list, not null, when
        // mediaContents is missing.
        CustomerInfo customInfo = CustomerHelper.getCustomerInfo();
        List<UdContent> mediaContents = historyParam.mediaContents;
        LogUtil.i(TAG, "unifiedGetList, mediaContents:", mediaContents, ", recentDays:", historyParam.recentDays, ", limit:",
                        historyParam.limit, ", startTime:", historyParam.startTime, ", endTime:",
                        historyParam.endTime, ", showInteractiveMedia:", historyParam.showInteractiveMedia, ", customerInfo:", customInfo);
        if (mediaContents == null || mediaContents.isEmpty()) {
            LogUtil.e(TAG, "unifiedGetList, mediaContents is null.");
            return new ArrayList<>();
        }

        List<DataHistoryInfo> dataHistoryList = new ArrayList<>();
        synchronized (mDatabaseWRLock) { // query list from DB if it exist
            String cusId = UdUtils.getSqlQueryCustomerId();
            QueryBuilder mQuery = QueryBuilder.create(DataHistoryInfo.class).whereIn("customer_id", cusId);

            UdOrmUtils.ContentCondition filterStr = UdOrmUtils.getConditionByUdContent(
                        checkMediaContents(historyParam.showInteractiveMedia, mediaContents),
                        "product", "contentType", "category_id");
            mQuery.whereAnd(filterStr.where, filterStr.whereArgs);

            // 处理查询条件
            // 1.语言模式，以及最近一段时间
            int limitCount = 0;
            if (historyParam.languageMode > 0) {
                mQuery = mQuery.whereAppendAnd().whereEquals("language_pattern_id", historyParam.languageMode);
            }

            // An explicit window is used only when endTime is greater than a positive startTime,
            // and both bounds are exclusive. Otherwise recentDays, if positive, applies.
            if (historyParam.startTime > 0 && historyParam.endTime > historyParam.startTime) {// 按观看时间过滤
                mQuery = mQuery.whereAppendAnd().whereGreaterThan("date_watched", historyParam.startTime)
                                .whereAppendAnd().whereLessThan("date_watched", historyParam.endTime);
                LogUtil.d(TAG, "unifiedGetList, append watch time.");
            } else if (historyParam.recentDays > 0) {
                // 最近recentDays天
                long lessThanTime = (SystemTimeBean.Helper.currentTimeMillis() - historyParam.recentDays * 24L * 3600 * 1000) / 1000;
                mQuery = mQuery.whereAppendAnd().whereGreaterThan("date_watched", lessThanTime);
                LogUtil.d(TAG, "unifiedGetList, recentTime:", lessThanTime);
            }

            // 2.最多数量
            limitCount = 100;
            // The limit defaults to 100 and is capped there: limit 30 gives 30, while limit 0 or
            // 500 gives 100.
            if (historyParam.limit > 0) {
                limitCount = Math.min(historyParam.limit, limitCount);
            }
            mQuery = mQuery.appendOrderDescBy("date_watched").limit(0, limitCount);

            UdOrmUtils.printQueryBuilderWhere(mQuery);
            List<DataHistoryInfo> list = mJuOrm.query(mQuery);

            // The size is read straight from the ORM result, so this path relies on query
            // returning a list rather than null.
            LogUtil.i(TAG, "unifiedGetList: size ", list.size());
            dataHistoryList.addAll(list);
        }

        return TileBeanConvert.getInstance().convertHistoryData(dataHistoryList);
    }

    /**
     * Runs unifiedGetList, reshapes the tiles for third-party callers, and serializes the result
     * with JsonUtil. The logged time covers only serialization.
     */
    public String getList4Third(HistoryParam historyParam) {
        List<TileShowBean> list = unifiedGetList(historyParam);
        ThirdHistoryList ret = buildThirdHistoryList(list);
        long start = SystemTimeBean.Helper.currentTimeMillis();
        String json = JsonUtil.serialize(ret);
        LogUtil.d(TAG, "getList4Third, result:", json, ", costTime:", SystemTimeBean.Helper.currentTimeMillis() - start);
        return json;
    }

    /**
     * Returns null for null or empty input. Tiles without history info are skipped, so an input
     * where every tile is skipped yields a wrapper around an empty list, not null.
     */
    private ThirdHistoryList buildThirdHistoryList(List<TileShowBean> dataList) {

        if (dataList == null || dataList.isEmpty()) {
            return null;
        }

        List<ThirdHistoryInfo> infoList = new ArrayList<>();
        for (TileShowBean data : dataList) {
            if (data == null || data.getHistoryInfo() == null) {
                continue;
            }
            ThirdHistoryInfo info = new ThirdHistoryInfo();
            DataHistoryInfo historyInfo = data.getHistoryInfo();
            info.mediaId = historyInfo.getProgram_id();
            info.productCode = data.getProductCode();
            info.typeCode = data.getTypeCode();
            info.title = historyInfo.getTitle();
            info.poster = historyInfo.getPoster_url();

            // Each entry gets its own startup JSON, and UdUtils.appendProgress then adds progress
            // fields from the history row.
            info.jumpParams = this.buildThirdJumpParam(data);
            UdUtils.appendProgress(mContext, historyInfo, info);
            info.dataHistoryInfo = historyInfo;

            infoList.add(info);
        }

        return new ThirdHistoryList(infoList);
    }

    /**
     * Builds the jump JSON by string concatenation. It has startupType 4 and a startupUrl array of
     * key/value/type entries, the last of which carries the tile's productCode, typeCode and id
     * under superAppParam.
     */
    private String buildThirdJumpParam(TileShowBean data) {
        String json = "{\"startupType\":4,"
                        + "\"startupUrl\":[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},"
                        + "{\"key\":\"packageName\",\"value\":\"com.jamdeo.tv.vod\",\"type\":\"String\"},"
                        + "{\"key\":\"superAppParam\",\"value\":"
                        + "{\"productCode\":\"" + data.getProductCode() + "\","
                        + "\"typeCode\":\"" + data.getTypeCode() + "\","
                        + "\"id\":\"" + data.getId() + "\""
                        + "},\"type\":\"String\"}]}";
        return json;
    }

    /**
     * 将 mediaContents转换为List<UdContentInternal>
     *
     * @param mediaContents
     * @return
     */
    private List<UdContentInternal> checkMediaContents(boolean isCheckHiListen, List<UdContent> mediaContents) {
        List<UdContentInternal> healthContents = new ArrayList<>();
        for (UdContent udContent : mediaContents) {
            if (udContent == null) {
                continue;
            }
            healthContents.addAll(ProductConvertUtils.getHistoryContent(isCheckHiListen, udContent));
        }
        return healthContents;
    }

    /**
     * 根据product contentType program_id 单个记录删除
     * @param dataHistoryInfo
     */
    public int deleteOneHistory(DataHistoryInfo dataHistoryInfo) {
        if(dataHistoryInfo == null){
            LogUtil.i(TAG,"deleteOneHistory: info is null");
            return -1;
        }

        if (UdUtils.isHiLogined()) {
            String product = ProductConvertUtils.terminal2Member(dataHistoryInfo.getProduct());
            DeletePlayHistoryParam param = new DeletePlayHistoryParam(dataHistoryInfo.getProgram_id(),
                    dataHistoryInfo.getProvider(), product, dataHistoryInfo.getContentType());    // 构建请求参数

            // 发送请求
            DeletePlayHistoryBean deletePlayHistoryBean = new DeletePlayHistoryBean();
            try {
                deletePlayHistoryBean.onCreate(mContext);
            } catch (JuSysException e) {
                LogUtil.e(TAG, "deleteOneHistory, e:", e);
            }
            FavoriteBaseResponse result = deletePlayHistoryBean.request(param);

            if (result != null && result.resultCode == 0) {
                deleteLocalOne(dataHistoryInfo.getProgram_id(), dataHistoryInfo.getProvider(),
                        dataHistoryInfo.getProduct(), dataHistoryInfo.getContentType());
            } else {
                return -1;
            }

        } else { // 匿名用户
            deleteLocalOne(dataHistoryInfo.getProgram_id(), dataHistoryInfo.getProvider(),
                    dataHistoryInfo.getProduct(), dataHistoryInfo.getContentType());
        }

        return 0;
    }

    /**
     * Removes rows matching either form of the program id, the product and the current SQL
     * customer id. contentType narrows the match only when non-empty. Listeners are then told
     * about that one product.
     */
    private void deleteLocalOne(String programId, String provider, int product, String contentType) {
        synchronized (mDatabaseWRLock) {
            String globalProgramId = UdUtils.getPidWithoutCusId(programId);
            String cusId = UdUtils.getSqlQueryCustomerId();
            String pidWithCusId = UdUtils.getPidWithCusId(programId, cusId);
            WhereBuilder where = WhereBuilder.create(DataHistoryInfo.class)
                            .in("program_id", globalProgramId, pidWithCusId)
                            .andEquals("product", product)
                            .andEquals("customer_id",UdUtils.getSqlQueryCustomerId());
            if (!TextUtils.isEmpty(contentType)){
                where = where.andEquals("contentType", contentType);
            }
            int count = mJuOrm.delete(where);
            LogUtil.i(TAG, "deleteHistoryInternal delete: ", count);
        }
        historyChange(IFunction.ActionCode.DELETE, product);
    }

    /**
     * 批量删除
     * @param historyList
     * @return
     */
    public int deleteHistoryMulti(List<DataHistoryInfo> historyList) {
        if (historyList == null || historyList.isEmpty()) {
            LogUtil.i(TAG, "deleteHistoryMulti  historyList is null or empty");
            return -1;
        }
        if (UdUtils.isHiLogined()) {
            List<DeletePlayHistoryParam> listValue = new ArrayList<>();// 把数据库中的record转换成接口请求的record
            for (DataHistoryInfo record : historyList) {
                listValue.add(new DeletePlayHistoryParam(record.getProgram_id(), record.getProvider(),
                        record.getProductCode(), record.getContentType()));
            }
            // 构建请求参数
            DeletePlayHistoryMultiParam param = new DeletePlayHistoryMultiParam(listValue);

            // 发送请求
            DeletePlayHistoryMultiBean deletePlayHistoryMultiBean = new DeletePlayHistoryMultiBean();
            try {
                deletePlayHistoryMultiBean.onCreate(mContext);
            } catch (JuSysException e) {
                LogUtil.e(TAG, "deleteHistoryMulti, e:", e);
            }
            FavoriteBaseResponse result = deletePlayHistoryMultiBean.request(param);
            if (result != null && result.resultCode == 0) {
                synchronized (mDatabaseWRLock) {
                    int count = mJuOrm.delete(historyList);
                    LogUtil.i(TAG, "deleteHistoryMulti delete: ", count);
                }
                historyChange(IFunction.ActionCode.DELETE);
                return 0;
            } else {
                return -1;
            }
        } else {// 匿名用户
            synchronized (mDatabaseWRLock) {
                int count = mJuOrm.delete(historyList);
                LogUtil.i(TAG, "deleteHistoryMulti delete: ", count);
            }
            historyChange(IFunction.ActionCode.DELETE);
            return 0;
        }
    }

    /**
     * 删除当前用户所有历史观看记录
     *
     * @return -1:失败 0:成功
     */
    public int deleteAll() {
        CustomerInfo customInfo = CustomerHelper.getCustomerInfo();
        if (UdUtils.isHiLogined()) {
            DeleteAllPlayHistoryParam param = getDeleteAllPlayHistoryParam(-1, null);    // 构建请求参数
            // 发送请求
            DeleteAllPlayHistoryBean deleteAllPlayHistoryBean = new DeleteAllPlayHistoryBean();
            try {
                deleteAllPlayHistoryBean.onCreate(mContext);
            } catch (JuSysException e) {
                LogUtil.e(TAG, "deleteAll, e:", e);
            }
            FavoriteBaseResponse result = deleteAllPlayHistoryBean.request(param);
            // 处理返回结果
            if (result != null && result.resultCode == 0) {
                synchronized (mDatabaseWRLock) {
                    int count = mJuOrm.delete(WhereBuilder.create(DataHistoryInfo.class).equals("customer_id", customInfo.getCustomerId()).orEquals("customer_id", "0"));
                    LogUtil.i(TAG, "deleteAllHistory delete: ", count);
                }
                historyChange(IFunction.ActionCode.DELETE);
                return 0;
            } else {
                return -1;
            }
        } else {
            // 清空customerId的记录
            synchronized (mDatabaseWRLock) {
                LogUtil.i(TAG, "deleteAllHistory:custom:" + customInfo);
                int count = mJuOrm.delete(WhereBuilder.create(DataHistoryInfo.class).equals("customer_id", customInfo != null ? customInfo.getCustomerId() : "").orEquals("customer_id", "0"));
                LogUtil.i(TAG, "deleteAllHistory delete: ", count);
                historyChange(IFunction.ActionCode.DELETE);
                return 0;
            }
        }

    }

    /**
     * 删除当前用户所有历史观看记录
     * @param historyParam
     * @return -1:失败 0:成功
     */
    public int deleteAll(HistoryParam historyParam) {
        LogUtil.i(TAG, "deleteAll, historyParam:", historyParam);
        List<UdContent> mediaContents = historyParam.mediaContents;
        if (mediaContents == null || mediaContents.isEmpty()) {
            LogUtil.e(TAG, "deleteAll, invalid mediaContents:", mediaContents);
            return -1;
        }

        CustomerInfo customInfo = CustomerHelper.getCustomerInfo();
        if (UdUtils.isHiLogined()) {
            // 发送请求
            UdOrmUtils.ContentCondition filterStr = UdOrmUtils.getConditionByUdContent(UdOrmUtils.buildContent(mediaContents),"product", "contentType");
            DeleteAllPlayHistoryParam param = new DeleteAllPlayHistoryParam(filterStr.contentList);
            DeleteAllPlayHistoryBean deleteAllPlayHistoryBean = new DeleteAllPlayHistoryBean();
            try {
                deleteAllPlayHistoryBean.onCreate(mContext);
            } catch (JuSysException e) {
                LogUtil.e(TAG, "deleteAllParam, e:", e);
            }
            // 处理返回结果
            FavoriteBaseResponse result = deleteAllPlayHistoryBean.request(param);
            if (result != null && result.resultCode == 0) {
                synchronized (mDatabaseWRLock) {
                    WhereBuilder whereBuilder = WhereBuilder.create(DataHistoryInfo.class)
                            .in("customer_id", customInfo.getCustomerId());
                    if (historyParam.languageMode > 0) {
                        whereBuilder = whereBuilder.andEquals("language_pattern_id", historyParam.languageMode);
                    }

                    whereBuilder.and(filterStr.where, filterStr.whereArgs);
                    int count = mJuOrm.delete(whereBuilder);
                    LogUtil.i(TAG, "deleteAll delete: ", count);
                }
                historyChange(IFunction.ActionCode.DELETE);
                return 0;
            } else {
                return -1;
            }

        } else {// 是匿名账号

            synchronized (mDatabaseWRLock) {
                WhereBuilder whereBuilder = WhereBuilder.create(DataHistoryInfo.class)
                        .in("customer_id", customInfo != null ? customInfo.getCustomerId() : "", "0");
                if (historyParam.languageMode > 0) {
                    whereBuilder = whereBuilder.andEquals("language_pattern_id", historyParam.languageMode);
                }
                UdOrmUtils.ContentCondition filterStr = UdOrmUtils.getConditionByUdContent(UdOrmUtils.buildContent(mediaContents),"product", "contentType");
                whereBuilder.and(filterStr.where, filterStr.whereArgs);
                int count = mJuOrm.delete(whereBuilder);
                LogUtil.i(TAG, "deleteAll local delete: ", count);
            }
            historyChange(IFunction.ActionCode.DELETE);
            return 0;
        }
    }

    /**
     * 按产品查询最近的历史记录; 已登陆/匿名
     *
     * @param param 可选参数： products 或 product;
     *              expectCount: 可选，默认为 1
     * @return
     */
    public List<DataHistoryInfo> getLastHistoryByProduct(HistoryParam param) {
        LogUtil.i(TAG, "getLastHistoryByProduct: ", param);
        int[] products = param.products;
        int max = param.expectCount;
        if(UdUtils.isArrayEmpty(products)) {
            param.products = new int[]{param.product};
            products = param.products;
        }

        List<DataHistoryInfo> lastHistory = getLastHistory(products, max);

        return lastHistory;
    }

    /**
     * 根据mediaId或pid，查询历史记录 加customerId; 已登陆/匿名
     *
     * @param param 必选参数：id；可选参数：provider、product、contentType
     * @return
     */
    public DataHistoryInfo getOneHistory(HistoryParam param) {
        return getOneHistory(param.id, param.provider, param.contentType, param.product);
    }

    /**
     * Looks up one row without taking mDatabaseWRLock itself. The string "null" is treated like an
     * empty contentType and adds no filter, and a negative product adds no product filter. For
     * example, id "123" with contentType "" and product -1 matches any product or type for the
     * current customer. Of several matches, the first returned by the ORM is used.
     */
    private DataHistoryInfo getOneHistory(String mediaId, String provider, String contentType, int product) {
        long startTime = SystemClock.elapsedRealtime();
        DataHistoryInfo returnResult = null;
        String cusId = UdUtils.getSqlQueryCustomerId();
        String globalProgramId = UdUtils.getPidWithoutCusId(mediaId);
        String pidWithCusId = UdUtils.getPidWithCusId(mediaId, cusId);
        QueryBuilder mQuery =
                QueryBuilder.create(DataHistoryInfo.class).whereAppendAnd().whereIn("program_id", globalProgramId,
                                pidWithCusId);
        // 1.contentType
        if (!TextUtils.isEmpty(contentType) && !"null".equals(contentType)) {
            mQuery = mQuery.whereAppendAnd().whereEquals("contentType", contentType);
        }
        // 2.product, 小于0时不过滤
        if (product >= 0) {
            mQuery = mQuery.whereAppendAnd().whereEquals("product", product);
        }
        // 3.customerId
        mQuery = mQuery.whereAppendAnd().whereIn("customer_id", cusId);
        UdOrmUtils.printQueryBuilderWhere(mQuery);
        List<DataHistoryInfo> dataHistoryList = mJuOrm.query(mQuery);

        if (dataHistoryList != null && dataHistoryList.size() > 0) {
            returnResult = dataHistoryList.get(0);
            LogUtil.i(TAG, "getOneHistory:" +returnResult, ", cost time:", SystemClock.elapsedRealtime() - startTime);
            return returnResult;
        }

        LogUtil.i(TAG, "getOneHistory is null, cost time:", SystemClock.elapsedRealtime() - startTime);
        return returnResult;
    }

    // 将参数product 和 products 转化为请求参数
    private DeleteAllPlayHistoryParam getDeleteAllPlayHistoryParam(int product, int[] products) {
        List<Content> contentList = new ArrayList<>();
        if (products != null && products.length > 0) {
            for (int i = 0; i < products.length; i++) {
                if (!TextUtils.isEmpty(ProductConvertUtils.terminal2Member(products[i]))){
                    contentList.add(new Content(ProductConvertUtils.terminal2Member(products[i]), null));
                }
            }
        } else if (!TextUtils.isEmpty(ProductConvertUtils.terminal2Member(product))) {
            contentList.add(new Content(ProductConvertUtils.terminal2Member(product), null));
        }
        return new DeleteAllPlayHistoryParam(contentList);
    }

    /**
     * Converts a local row into the upload entity, sending date watched as its decimal string.
     */
    private PlayHistoryEntity getDataRequestInfoFromHistoryInfo(DataHistoryInfo info) {
        String provider = info.getProvider();
        // Missing values get defaults: provider "FENMEVIK_CLOUD", contentType "tv", and product code
        // "HIVOD" when the local product has no member code.
        return new PlayHistoryEntity(TextUtils.isEmpty(provider) ? "FENMEVIK_CLOUD" : provider,
                info.getProgram_id(), info.getEpisode_id(), info.getLast_position_info(),
                info.getLast_percentage(), info.getLast_episode_index(), info.getEpisode_date(),
                TextUtils.isEmpty(info.getContentType()) ? "tv" : info.getContentType(),
                String.valueOf(info.getDateWatched()),
                TextUtils.isEmpty(ProductConvertUtils.terminal2Member(info.getProduct()) ) ?
                        "HIVOD" : ProductConvertUtils.terminal2Member(info.getProduct()),
                info.getWxpushsrc(), info.getPassback());// 根据参数构造PlayHistoryEntity数据
    }

    /**
     * Turns product numbers into strings for whereIn; null or empty input gives null.
     */
    private Object[] getProducts(int[] products) {
        if (products != null && products.length > 0) {
            String[] values = new String[products.length];
            for (int i = 0; i < products.length; i++) {
                LogUtil.d(TAG, "products[i]==" , products[i]);
                values[i] = String.valueOf(products[i]);
            }
            return values;
        }
        return null;
    }



    /**
     * The two contentType values queried together when a caller asks for "2001".
     */
    private Object[] getKidsVideoContentTypeList() {
        return new String[] {
                "2001",
                "1001",
        };
    }

    /**
     * product 可选 ;
     * recordCount: 可选,默认是100
     * languageMode:可选
     *
     * @param param
     * @return
     */
    public List<DataHistoryInfo> getHistoryListByProductDesc(HistoryParam param) {

        LogUtil.d(TAG, "getHistoryListByProductDesc ", param );
        int recordCount = 100;
        if (param.recordCount > 0) {
            recordCount = param.recordCount;
        }

        List<DataHistoryInfo> list = null;
        QueryBuilder mQuery = QueryBuilder.create(DataHistoryInfo.class)
                .whereIn("customer_id", UdUtils.getSqlQueryCustomerId());
        UdOrmUtils.ContentCondition filterStr = UdOrmUtils.getConditionByUdContent(ProductConvertUtils.getHistoryContent( param.product), "product", "contentType");
        mQuery.whereAnd(filterStr.where, filterStr.whereArgs);

        if (param.languageMode > 0) {
            mQuery = mQuery.whereAppendAnd().whereEquals("language_pattern_id", param.languageMode);
        }
        mQuery = mQuery.appendOrderDescBy("date_watched").limit(0, recordCount);
        UdOrmUtils.printQueryBuilderWhere(mQuery);
        list = mJuOrm.query(mQuery);

        LogUtil.i(TAG, "getHistoryListByProductDesc: size = ", list == null ? null : list.size());
        return list;
    }

    /**
     * 根据 mediaId/program_id 获取播放历史记录
     *
     * @param param 必选参数：mediaId ; 可选参数： product ； contentType
     * @return
     */
    @Deprecated
    public List<DataHistoryInfo> getHistoryListById(HistoryParam param) {
        // Runs one query per sub-parameter that has a non-empty id and concatenates the results,
        // so a row matched by two sub-parameters appears twice. The products array is used only
        // when product is -1; otherwise product must match exactly. A null sub-parameter list
        // returns null instead of an empty list.
        List<HistoryParam> historyCallParamList = param.historyParamList;
        if (historyCallParamList == null) {
            LogUtil.i(TAG, "historyCallParamList is null ,so return");
            return null;
        }
        List<DataHistoryInfo> dataHistoryList = new ArrayList<>();
        synchronized (mDatabaseWRLock) {
            for (HistoryParam historyCallParam : historyCallParamList) {
                int product = historyCallParam.product;
                int[] products = historyCallParam.products;
                String contentType = historyCallParam.contentType;
                String mediaId = historyCallParam.id;
                LogUtil.d(TAG, "getHistoryListById: product=", product, ", contentType=", contentType, ", id=", mediaId);
                if (!TextUtils.isEmpty(mediaId)) {
                    String cusId = UdUtils.getSqlQueryCustomerId();
                    QueryBuilder mQuery = QueryBuilder.create(DataHistoryInfo.class)
                            .whereIn("customer_id", cusId);

                    if (products != null && products.length > 0 && product == -1) {
                        mQuery = mQuery.whereAppendAnd().whereIn("product", getProducts(products));
                    } else {
                        mQuery = mQuery.whereAppendAnd().whereEquals("product", product);
                    }
                    if ("2001".equals(contentType)) { // 处理kid下，视频contentType部分，有2001，有1001，需要查询获取视频数据
                        mQuery = mQuery.whereAppendAnd().whereIn("contentType", getKidsVideoContentTypeList());
                    } else if (!TextUtils.isEmpty(contentType) && !"null".equals(contentType)) {
                        mQuery = mQuery.whereAppendAnd().whereEquals("contentType", contentType);
                    }

                    // pid
                    String globalProgramId = UdUtils.getPidWithoutCusId(mediaId);
                    String pidWithCusId = UdUtils.getPidWithCusId(mediaId, UdUtils.getSqlQueryCustomerId());

                    mQuery = mQuery.whereAppendAnd().whereIn("program_id", globalProgramId, pidWithCusId);
                    UdOrmUtils.printQueryBuilderWhere(mQuery);
                    List<DataHistoryInfo> list = mJuOrm.query(mQuery);
                    // 处理后返回数据
                    if (list != null && !list.isEmpty()) {
                        dataHistoryList.addAll(list);
                    }
                }
            }
        }
        LogUtil.d(TAG, "getHistoryListById: size = ", dataHistoryList.size());

        return dataHistoryList;
    }

    //region 监听

    /**
     * 添加监听
     */
    public void addOnDataChangeListener(IFunction.OnDataChangeListener listener) {
        LogUtil.i(TAG, "addOnDataChangeListener, listener:", listener);
        // The contains check stops the same listener from being notified twice for one change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 删除监听
     */
    public void removeOnDataChangeListener(IFunction.OnDataChangeListener listener) {
        LogUtil.i(TAG, "removeOnDataChangeListener, listener:", listener);
        mListeners.remove(listener);
    }
    //endregion

    //region history policy

    private static final String HISTORY_POLICY = "history_policy";
    /**
     * Two minutes (120,000 ms) between a policy being read from preferences or a screen-on event
     * and the cloud refresh.
     */
    private static final int HISTORY_POLICY__REQUEST_DELAY_TIME = 2 * 60000;

    /**
     * 获取历史记录策略：优先使用内存中的策略，其次使用sp中保存的策略（并在2分钟后请求云端刷新），都没有时立即请求云端
     *
     * @return
     */
    public synchronized PolicyViewResp getHistoryPolicy() {
        // The in-memory policy is used only when resultCode is 0 and both download and upload are
        // present. Otherwise a stored policy is parsed and returned as it stands, with a cloud
        // refresh scheduled two minutes later. With nothing stored, the cloud is queried at once
        // on the calling thread.
        if (mHistoryPolicyReponse != null && mHistoryPolicyReponse.resultCode == 0
                        && mHistoryPolicyReponse.download != null && mHistoryPolicyReponse.upload != null) {
            return mHistoryPolicyReponse;
        }
        String historyPolicySp = SharedPreferencesUtils.getString(mContext, HISTORY_POLICY, "");
        if (!TextUtils.isEmpty(historyPolicySp)) {
            LogUtil.d(TAG, "getHistoryPolicy, has sp, request hicloud after 2 minutes.");
            // Removing before posting keeps a single pending refresh, and each call pushes it back
            // by the full delay.
            mHandler.removeCallbacks(mHistoryPolicyRunnable);
            mHandler.postDelayed(mHistoryPolicyRunnable, HISTORY_POLICY__REQUEST_DELAY_TIME);
            mHistoryPolicyReponse = JsonUtil.parse(historyPolicySp, PolicyViewResp.class);
            if (mHistoryPolicyReponse != null && mHistoryPolicyReponse.resultCode == 0) {
                return mHistoryPolicyReponse;
            }
        } else {
            LogUtil.d(TAG, "getHistoryPolicy, no memory no sp, request hicloud immediately!");
            mHistoryPolicyReponse = getHistoryPolicyRemote();
        }
        return mHistoryPolicyReponse;
    }

    /**
     * Sends the policy request and persists the response only when resultCode is 0. The static
     * cache is replaced even by a failed or null response, so the next getHistoryPolicy call tries
     * preferences or the network again.
     */
    private PolicyViewResp getHistoryPolicyRemote() {
        PolicyViewParam param = new PolicyViewParam("1");
        PolicyViewBean policyViewBean = new PolicyViewBean();
        try {
            policyViewBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.e(TAG, "getHistoryPolicyRemote, e:", e);
        }
        mHistoryPolicyReponse = policyViewBean.request(param);
        if (mHistoryPolicyReponse != null && mHistoryPolicyReponse.resultCode == 0) {
            SharedPreferencesUtils.putString(mContext, HISTORY_POLICY, JsonUtil.serialize(mHistoryPolicyReponse));
        }
        return mHistoryPolicyReponse;
    }

    /**
     * Posted on the main Handler but does its network work on a pool thread. For logged-in users
     * it compares a clone of the previous policy with the fresh one and starts syncHistoryFavInfo
     * only when they differ. If cloning fails, the old value stays null, and any non-null new
     * policy then counts as a change.
     */
    private Runnable mHistoryPolicyRunnable = new Runnable() {

        @Override
        public void run() {
            ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    if (!AccountManager.getInstance(mContext).isHiLogined()) {
                        LogUtil.i(TAG, "mHistoryPolicyRunnable, anony-account do nothing.");
                        return;
                    }
                    LogUtil.i(TAG, "mHistoryPolicyRunnable, getHistoryPolicyRemote");
                    PolicyViewResp oldHistoryPolicy =null;
                    try {
                        if(mHistoryPolicyReponse!=null) {
                            oldHistoryPolicy  = (PolicyViewResp) mHistoryPolicyReponse.clone();
                        }
                    }catch (Exception e){
                        LogUtil.e(TAG, "mHistoryPolicyRunnable, e:", e);
                    }
                    mHistoryPolicyReponse = getHistoryPolicyRemote();
                    if (!UdUtils.equals(oldHistoryPolicy, mHistoryPolicyReponse)) {
                        LogUtil.i(TAG, "history policy changed, start to syncHistoryFavInfo...");
                        HicloudSyncManager.getInstance(mContext).syncHistoryFavInfo();
                    } else {
                        LogUtil.i(TAG, "same history policy, do nothing.");
                    }
                }
            });
        }
    };

    /**
     * A missing policy, or one without an upload section, counts as upload on.
     */
    private boolean isPolicyUploadOn() {
        return !(getHistoryPolicy() != null && getHistoryPolicy().upload != null
                && FLAG_OFF.equals(getHistoryPolicy().upload.flag));
    }

    /**
     * 同步当前用户未同步的本地记录到云端（最多300条）。上传策略开启时，将这些记录标记为已同步。
     *
     * @return -1:未登录或没有未同步的记录 0:已处理
     */
    public synchronized int retrievalLocalHistoryToCloud() {
        if (!UdUtils.isHiLogined()) {
            return -1;
        }
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        List<DataHistoryInfo> listRecord;
        synchronized (mDatabaseWRLock) { // query list from DB if it exist
            // 要查询的listRecord的条件
            QueryBuilder mQuery = QueryBuilder.create(DataHistoryInfo.class).whereEquals("is_sync", 0)
                    .whereAppendAnd().whereIn("customer_id", customerInfo.getCustomerId())
                    .appendOrderDescBy("date_watched").limit(0, 300);
            listRecord = mJuOrm.query(mQuery);
        }
        if (listRecord != null && listRecord.size() > 0) {
            List<PlayHistoryEntity> listValue = new ArrayList<>();// 把数据库中的record转换成接口请求的record
            boolean isOn = isPolicyUploadOn();
            for (DataHistoryInfo record : listRecord) { // 重置进来的customer_id
                record.setCustomer_id(customerInfo.getCustomerId());
                if (isOn) {
                    record.setIsSync(SyncState.SYNCED);
                }
                listValue.add(getDataRequestInfoFromHistoryInfo(record));
            }
            LogUtil.i(TAG, "retrievalLocalHistoryToCloud  size() = ", listRecord.size());
            if (isOn) {
                PlayHistoryParam param = new PlayHistoryParam(listValue); // 生成请求参数
                param.thirdUserId = AccountManager.getInstance(mContext).getPlatformId();
                // 发送请求
                UploadPlayHistoryBean uploadPlayHistoryBean = new UploadPlayHistoryBean();
                try {
                    uploadPlayHistoryBean.onCreate(mContext);
                } catch (JuSysException e) {
                    LogUtil.e(TAG, "retrievalLocalHistoryToCloud, e:", e);
                }
                FavoriteBaseResponse result = uploadPlayHistoryBean.request(param);
                if (result != null && result.resultCode == 0) {
                    LogUtil.i(TAG, "retrievalLocalHistoryToCloud, uploadToCloud success.");
                } else {
                    LogUtil.i(TAG, "retrievalLocalHistoryToCloud, uploadToCloud failed.", result);
                }
            } else {
                LogUtil.i(TAG, "retrievalLocalHistoryToCloud, upload policy off.");
            }
            synchronized (mDatabaseWRLock) {
                int count = mJuOrm.update(listRecord);
                LogUtil.i(TAG, "retrievalLocalHistoryToCloud, updateDb = ", count);
            }
        } else {
            return -1;
        }
        return 0;
    }

    //endregion 获取历史记录策略

    private static final class PowerMonitor extends BroadcastReceiver {
        private WeakReference<HistoryManager> mWeak;

        public PowerMonitor(HistoryManager manager) {
            mWeak = new WeakReference<>(manager);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            HistoryManager mgr = mWeak.get();
            if (mgr == null) {
                LogUtil.e(TAG, "PowerMonitor, onReceive, manager is null!");
                return;
            }
            String action = "";
            if (intent != null) {
                action = intent.getAction();
            }
            LogUtil.i(TAG, "PowerMonitor, onReceive:" + action);

            // Reacts to screen-on and the panel-on action. For logged-in users it replaces any
            // pending policy refresh with one two minutes later.
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON) || TextUtils.equals(action, "android.intent.action.ACTION_PANEL_ON")) {
                if (!AccountManager.getInstance(context).isHiLogined()) {
                    LogUtil.i(TAG, "PowerMonitor, onReceive, anony-account do nothing.");
                    return;
                }
                LogUtil.d(TAG, "PowerMonitor, history policy request hicloud after 2 minutes.");
                mgr.mHandler.removeCallbacks(mgr.mHistoryPolicyRunnable);
                mgr.mHandler.postDelayed(mgr.mHistoryPolicyRunnable, HISTORY_POLICY__REQUEST_DELAY_TIME);
            }
        }
    }

    /**
     * Registration errors are only logged, which leaves the manager working without the screen-on
     * refresh.
     */
    private void registerReceiver(Context context) {
        try {
            PowerMonitor screenMonitor = new PowerMonitor(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction("android.intent.action.ACTION_PANEL_ON");
            context.registerReceiver(screenMonitor, filter);
        } catch (Exception e) {
            LogUtil.e(TAG, "registerReceiver, e:", e);
        }
    }

    /**
     * Cancels a pending policy refresh; one already handed to the pool still runs.
     */
    public void removePolicyRunnable() {
        mHandler.removeCallbacks(mHistoryPolicyRunnable);
    }

    //region 分页查询及超量记录清理

    private List<DataHistoryInfo> getSelectHistory(String customerId, int offset,int limit) {
        QueryBuilder mQuery = QueryBuilder.create(DataHistoryInfo.class).whereIn("customer_id", customerId)
                .appendOrderDescBy("date_watched").limit(offset,limit);
        return mJuOrm.query(mQuery);
    }
    private long queryCount(String customerId){
        QueryBuilder mQuery = QueryBuilder.create(DataHistoryInfo.class).whereIn("customer_id", customerId);
        return mJuOrm.queryCount(mQuery);
    }
    /**
     * Deletes rows strictly older than the given time, so rows watched exactly at that time are
     * kept.
     */
    private void deleteLessThanWatchTimeHistory(String customerId, long lessThanTime){
        synchronized (mDatabaseWRLock) {
                WhereBuilder where = WhereBuilder.create(DataHistoryInfo.class)
                        .equals("customer_id", customerId)
                        .and()
                        .lessThan("date_watched", lessThanTime);
                mJuOrm.delete(where);
        }
    }

    /**
     * All history rows of the current customer, newest first.
     */
    public List<DataHistoryInfo> getHistoryListPrivate() {
        synchronized (mDatabaseWRLock) {
            QueryBuilder mQuery = QueryBuilder.create(DataHistoryInfo.class)
                    .whereIn("customer_id", UdUtils.getSqlQueryCustomerId())
                    .appendOrderDescBy("date_watched");
            return mJuOrm.query(mQuery);
        }
    }

    /**
     * One row per distinct customer_id, read without the lock. Which row represents each customer
     * is left to the database.
     */
    public List<DataHistoryInfo> getAllCustomer(){
        QueryBuilder mQuery = QueryBuilder.create(DataHistoryInfo.class).groupBy("customer_id");
        List<DataHistoryInfo> list = mJuOrm.query(mQuery);
        return  list;
    }
    /**
     * 删除某个用户的记录
     * @param customerId
     */
    public int deleteByCustomInternel(String customerId) {
        long startTime = SystemClock.elapsedRealtime();
        int count;
        synchronized (mDatabaseWRLock) {
            // 清空customerId的记录
            count = mJuOrm.delete(WhereBuilder.create(DataHistoryInfo.class).equals("customer_id", customerId));
        }
        LogUtil.d(TAG, "deleteByCustom, count:", count, ", cost time:", SystemClock.elapsedRealtime() - startTime);
        return count;
    }

    /**
     * 匿名用户历史同步到登录用户
     *
     * @param isCancel true为开启同步，false时不做处理
     */
    public void anoyHistorySyncToCustom(boolean isCancel) {
        if (isCancel) {
            copyAnoyHistoryToCustom();
            updateHiListenInfo();
            updateAnoyHistorySyncState();
        }
    }

    /**
     * 复制匿名记录到custom账号
     */
    private boolean copyAnoyHistoryToCustom() {
        // Copies at most 50 of the newest anonymous NOT_SYNC rows for a fixed product set: 13 in
        // the short-drama build, otherwise 0, 10, 1, 6, 3, 4 and 5. Each copy gets id 0, the
        // current customer id and a customer-suffixed program id, and the anonymous originals stay
        // in place.
        if (!UdUtils.isHiLogined()) {
            LogUtil.d(TAG, "copyAnoyHistoryToCustom, annoy do nothing.");
            return false;
        }

        LogUtil.d(TAG, "copyAnoyHistoryToCustom");
        QueryBuilder mQuery = QueryBuilder.create(DataHistoryInfo.class)
                        .whereEquals("is_sync", SyncState.NOT_SYNC).whereAppendAnd().whereIn("customer_id", "0");
        if (UserDataApiImp.isWeiDuanJu()) {
            mQuery = mQuery.whereAppendAnd().whereIn("product", 13);
        } else {
            mQuery = mQuery.whereAppendAnd().whereIn("product", 0, 10, 1, 6, 3, 4, 5);
        }
        mQuery.appendOrderDescBy("date_watched").limit(0, 50);
        List<DataHistoryInfo> list = mJuOrm.query(mQuery);
        String cusId = UdUtils.getSqlQueryCustomerId();

        if (list != null && list.size() > 0) {
            for (DataHistoryInfo record : list) {
                record.setId(0);
                record.setIsSync(SyncState.NOT_SYNC);
                record.setCustomer_id(cusId);
                UdUtils.updatePidWithCusId(record);
            }
            LogUtil.d(TAG, "copyAnoyHistoryToCustom, list size() = ", list.size());
            synchronized (mDatabaseWRLock) {
                int count = mJuOrm.save(list);
                LogUtil.i(TAG, "copyAnoyHistoryToCustom, saveDb = ", count);
                return true;
            }
        }
        LogUtil.d(TAG, "copyAnoyHistoryToCustom, no history copied.");
        return false;
    }

    /**
     * Moves, rather than copies, every anonymous row of product 9 to the current customer,
     * whatever its sync state. The count check runs outside the lock and only skips the update
     * when nothing matches.
     */
    private void updateHiListenInfo() {
        LogUtil.d(TAG, "updateHiListenInfo");
        QueryBuilder mQuery = QueryBuilder.create(DataHistoryInfo.class);

        mQuery = mQuery.whereAppendAnd().whereIn("customer_id", "0")
                .whereAppendAnd().whereIn("product", 9);
        if (mJuOrm.queryCount(mQuery) <= 0) {
            LogUtil.i(TAG, "updateHiListenInfo, no sync history, do nothing.");
            return;
        }
        synchronized (mDatabaseWRLock) {
            String cusId = UdUtils.getSqlQueryCustomerId();
            int updated = mJuOrm.update(
                    WhereBuilder.create(DataHistoryInfo.class)
                            .equals("customer_id", "0")
                            .andEquals("product", 9),
                    new ColumnsValue(new String[] {"customer_id"}, new Object[] {cusId}),
                    ConflictAlgorithm.Abort);
            LogUtil.i(TAG, "updateHiListenInfo, updated = ", updated);
        }
    }

    /**
     * Marks the remaining anonymous NOT_SYNC rows SYNCED, so a later copy does not duplicate them.
     * The rows keep customer id "0".
     */
    private void updateAnoyHistorySyncState() {
        LogUtil.d(TAG, "updateAnoyHistorySyncState");
        QueryBuilder mQuery = QueryBuilder.create(DataHistoryInfo.class)
                .whereEquals("is_sync", SyncState.NOT_SYNC).whereAppendAnd().whereIn("customer_id", "0");

        if (mJuOrm.queryCount(mQuery) <= 0) {
            LogUtil.i(TAG, "updateAnoyHistorySyncState, no sync history, do nothing.");
            return;
        }

        synchronized (mDatabaseWRLock) {
            long startTime = SystemClock.elapsedRealtime();
            int updated = mJuOrm.update(
                    WhereBuilder.create(DataHistoryInfo.class)
                            .equals("customer_id", "0")
                            .andEquals("is_sync",  SyncState.NOT_SYNC),
                    new ColumnsValue(new String[] {"is_sync"}, new Object[] {SyncState.SYNCED}),
                    ConflictAlgorithm.Abort);
            LogUtil.i(TAG, "updateAnoyHistorySyncState, updated = ", updated,
                    ", costTime:", (SystemClock.elapsedRealtime() - startTime));
        }
    }

    /**
     * Reads the single row at the given newest-first offset and returns its watch time, or -1 when
     * there is no such row.
     */
    private long getLatestWatchTime(String customId, int offset) {
        long latestWatchTime = -1L;
        List<DataHistoryInfo> list = getSelectHistory(customId, offset, 1);
        if (list == null || list.isEmpty()) {
            LogUtil.w(TAG, "getOldestLoginTime, list is empty.");
            return latestWatchTime;
        }
        DataHistoryInfo info = list.get(list.size() - 1);
        if (info == null) {
            LogUtil.e(TAG, "getOldestLoginTime, info is null.");
            return latestWatchTime;
        }
        latestWatchTime = info.getDate_watched();

        return latestWatchTime;
    }

    /**
     * 1.只保存指定的数据量，当超过指定数量时，删除超出部分 2.自定义查指定条数，再删除指定条数。删除时无条件删除所有小于指定条数中的最后一个数,
     * 这样可能会导致所有数据被删除（极端情况）
     *
     * @param customId
     * @param count
     * @param countLimit 限制条数
     * @return
     */
    public boolean checkDeleteExtraHistory(String customId, int count, int countLimit) {

        long start = SystemClock.elapsedRealtime();
        long oldestWatchTime;
        long listSize = queryCount(customId);
        if (listSize <= count) {
            LogUtil.i(TAG, "checkDeleteExtraHistory, count limit not exceeded, count:", listSize,
                    ", customerId:", customId, ", maxCheckCount:", count, ", maxOverflowCount:", countLimit);
            return false;
        } else {
            if (countLimit > count) {
                countLimit = count;
            }
            oldestWatchTime = getLatestWatchTime(customId, countLimit - 1);
        }
        deleteLessThanWatchTimeHistory(customId, oldestWatchTime);

        LogUtil.i(TAG, "checkDeleteExtraHistory, customerId:", customId, ", list size:", listSize,
                ", oldestLoginTime:", oldestWatchTime, ", maxCheckCount:", count,
                ", maxOverflowCount:", countLimit , ", costTime:", (SystemClock.elapsedRealtime() - start));
        return true;
    }

    /**
     * Uses one number as both threshold and size to keep: 101 rows with limit 100 keep the newest
     * 100, plus ties at the 100th row's time.
     */
    public boolean checkDeleteExtraHistory(String customId, int countLimit) {
        return checkDeleteExtraHistory(customId, countLimit, countLimit);
    }
    //endregion

    public static final String FLAG_ON = "on";
    /**
     * Compared with the policy's download and upload flags; only this value turns a direction off.
     */
    public static final String FLAG_OFF = "off";
    /**
     * SharedPreferences key for the recordVersion returned by a successful download and sent with
     * the next one.
     */
    public static final String HISTORY_VERSION_NEW = "history_version_new";
    private static final String DEFAULT_HISTORY_VERSION = "0";
    /**
     * Returned by updateHistoryFromCloudInternal when the server reports both a result error and a
     * token error; it ends the retry loop at once.
     */
    public static final int HISTORY_DOWNLOAD_TOKEN_ERROR = -999;
    private static final int HISTORY_DOWNLOAD_MAX_RETRY_COUNT = 2;
    /**
     * Values stored in the is_sync column; 0 marks rows still to be uploaded or copied.
     */
    public static class SyncState {
        public static final int NOT_SYNC = 0;
        public static final int SYNCED = 1;
    }
}
