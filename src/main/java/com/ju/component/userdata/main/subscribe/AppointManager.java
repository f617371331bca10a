/*
 * Manages program appointments for the logged-in account by wrapping six remote request beans: it
 * queries the state of given programs, reads the QR-scan record, lists appointments, adds one,
 * cancels one, and clears all of a content type. Each public request method checks login first,
 * builds a request object stamped with the fixed product code, and calls the matching bean
 * directly on the caller's thread. Failures come back as null or -1. The three write methods, on a
 * zero result code, pass their own param to every registered listener through notifyChange. A
 * single lazily created instance holds the beans, which are initialized once in its constructor.
 */
package com.ju.component.userdata.main.subscribe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.userdata.api.IAppoint;
import com.ju.component.userdata.entity.AppointParam;
import com.ju.component.userdata.main.utils.AccountManager;
import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.sysmember.favorite.bean.DeleteAllAppointBean;
import com.ju.sysmember.favorite.bean.DeleteFavoriteBean;
import com.ju.sysmember.favorite.bean.DownloadFavoriteBean;
import com.ju.sysmember.favorite.bean.FavoriteQueryBean;
import com.ju.sysmember.favorite.bean.UploadFavoriteBean;
import com.ju.sysmember.favorite.entity.AppointContent;
import com.ju.sysmember.favorite.entity.AppointPassback;
import com.ju.sysmember.favorite.entity.DeleteAllAppointParam;
import com.ju.sysmember.favorite.entity.DeleteFavoriteParam;
import com.ju.sysmember.favorite.entity.DownloadFavoriteContentParam;
import com.ju.sysmember.favorite.entity.DownloadFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.sysmember.favorite.entity.FavoriteQueryParam;
import com.ju.sysmember.favorite.entity.FavoriteRecord2Delete;
import com.ju.sysmember.favorite.entity.UploadFavoriteParam;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;
import com.ju.sysonline.favorite.bean.FavoriteDownloadMultiBean;
import com.ju.sysonline.favorite.entity.Content;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiParam;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiResp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppointManager {
    private static final String TAG = "ud-AppointManager";

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile AppointManager sInstance = null;
    private final Context mContext;
    /**
     * The copy-on-write list lets notifyChange iterate while other threads add or remove
     * listeners, with no ConcurrentModificationException; each loop sees the list as it was when
     * iteration began.
     */
    private final List<IAppoint.OnDataChangeListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * One bean per remote operation, all created with the instance and readied by initConnectBeans
     * before any request method can use them.
     */
    private final FavoriteQueryBean mFavoriteQueryBean = new FavoriteQueryBean();
    private final DownloadFavoriteBean mDownloadFavoriteBean = new DownloadFavoriteBean();
    private final FavoriteDownloadMultiBean mFavoriteMultiBean = new FavoriteDownloadMultiBean();
    private final UploadFavoriteBean mUploadFavoriteBean = new UploadFavoriteBean();
    private final DeleteAllAppointBean mDeleteAllAppointBean = new DeleteAllAppointBean();
    private final DeleteFavoriteBean mDeleteFavoriteBean = new DeleteFavoriteBean();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private AppointManager(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // Activity passed in by a caller.
        mContext = context.getApplicationContext();
        initConnectBeans(context);
    }

    /**
     * Only the context of the first call is used; later calls get the existing instance and their
     * context is ignored.
     */
    public static AppointManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppointManager.class) {
                if (sInstance == null) {
                    sInstance = new AppointManager(context);
                }
            }
        }
        return sInstance;
    }

    private void initConnectBeans(Context context) {
        // All six onCreate calls share one try block: if one throws JuSysException, the beans
        // after it are not initialized, the trace is printed, and construction still completes.
        try {
            mFavoriteQueryBean.onCreate(context);
            mDownloadFavoriteBean.onCreate(context);
            mFavoriteMultiBean.onCreate(context);
            mUploadFavoriteBean.onCreate(context);
            mDeleteAllAppointBean.onCreate(context);
            mDeleteFavoriteBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询节目的预约状态
     * @param param 参数 {@link AppointParam.GetAppointStateParam#programIdList}不能为空
     *
     * @return 查询失败时返回null
     */
    public FavoriteMediaResponse getAppointState(AppointParam.GetAppointStateParam param) {
        // Login is checked before the param is read, so a logged-out call returns null even when
        // param is null.
        if (!AccountManager.getInstance(mContext).isHiLogined()) {
            LogUtil.w(TAG, "getAppointState, no login.");
            return null;
        }
        final List<String> programIdList = param.programIdList;
        final String contentType = param.contentType;
        // Both inputs are required; a null or empty list, or an empty contentType, returns null
        // without sending a request.
        if ((programIdList == null || programIdList.isEmpty()) || TextUtils.isEmpty(contentType)) {
            LogUtil.i(TAG, "getAppointState, invalid param, programIdList:", programIdList,
                    ", contentType:", contentType);
            return null;
        }
        // Empty ids are skipped, so ["a", "", "b"] becomes "a,b".
        final String programIds = listToString(programIdList);
        LogUtil.i(TAG, "getAppointState, programIdList:", programIdList, ", contentType:",
                contentType, ", programIds:", programIds);

        FavoriteQueryParam queryParam = new FavoriteQueryParam(programIds,
                AppointManager.SUBSCRIBE_PRODUCT_CODE, contentType);
        try {
            // A JuSysException falls through to the null return below, while other exceptions
            // propagate to the caller.
            FavoriteMediaResponse response = mFavoriteQueryBean.request2(queryParam);
            LogUtil.d(TAG, "getAppointState, response is", response);
            return response;
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        LogUtil.e(TAG, "getAppointState, return null.");
        return null;
    }

    /**
     * 查询扫码的预约状态
     * @param param 参数
     */
    public AppointPassback getQrScanStatus(AppointParam.GetQrScanStateParam param) {
        if (!AccountManager.getInstance(mContext).isHiLogined()) {
            LogUtil.w(TAG, "getQrScanStatus, no login.");
            return null;
        }
        // Builds one content entry for the logged-in customer, with the QR content type; the param
        // argument plays no part in the request.
        DownloadFavoriteContentParam content = new DownloadFavoriteContentParam();
        content.productCode = AppointManager.SUBSCRIBE_PRODUCT_CODE;
        content.contentType = new String[]{AppointManager.SUBSCRIBE_QR_CONTENT_TYPE };
        content.customerId = AccountManager.getInstance(mContext).getCustomerId();
        List<DownloadFavoriteContentParam> contentParams = new ArrayList<>();
        contentParams.add(content);
        DownloadFavoriteParam requestParam = new DownloadFavoriteParam(null, null, contentParams);
        requestParam.recordVersion = "0";

        FavoriteMediaResponse response = mDownloadFavoriteBean.request(requestParam);
        // Only the first record is read; a null response, null or empty records array, or null
        // first record all log and return null.
        if ((response != null) && (response.records != null) &&
                (response.records.length != 0) && (response.records[0] != null)) {
            UploadFavoriteRecordParam record = response.records[0];
            // The passback must arrive as a JSON string; instanceof is also false for null, so a
            // missing passback returns null here.
            if (!(record.passback instanceof String)) {
                LogUtil.e(TAG, "getQrScanStatus, invalid record:", record);
                return null;
            }
            try {
                // Any parse failure is caught and ends in the null return at the bottom.
                AppointPassback passback = JsonUtil.parse((String) record.passback, AppointPassback.class);
                LogUtil.d(TAG, "getQrScanStatus, passback is", passback);
                return passback;
            } catch (Exception e) {
                LogUtil.e(TAG, e, "getQrScanStatus error");
                LogUtil.e(TAG, "getQrScanStatus, return null.");
            }
        } else {
            LogUtil.e(TAG, "getQrScanStatus, invalid data:", response);
        }
        return null;
    }

    /**
     * 预约单个节目
     * @param param {@link AppointParam.AppointOneParam}
     * @return 0:成功，其他:失败。
     */
    public int appointOne(AppointParam.AppointOneParam param) {
        if (!AccountManager.getInstance(mContext).isHiLogined()) {
            LogUtil.w(TAG, "appointOne, no login.");
            return -1;
        }
        List<UploadFavoriteRecordParam> records = new ArrayList<>();
        UploadFavoriteRecordParam record = new UploadFavoriteRecordParam();
        record.program_id = param.programId;
        record.provider = "FENMEVIK_CLOUD";
        record.productCode = SUBSCRIBE_PRODUCT_CODE;
        record.contentType = param.contentType;
        record.wxpushsrc = 0;
        record.detail_url = "0";
        record.title = param.title;
        // Epoch seconds as a string, using integer division: 5500 ms gives "5".
        record.date_watched = String.valueOf(System.currentTimeMillis() / 1000);
        AppointPassback passback = new AppointPassback();
        passback.customer = new ArrayList<>();
        // The passback carries the caller's productCode, while the record itself always uses
        // SUBSCRIBE_PRODUCT_CODE.
        passback.productCode = param.productCode;
        AppointPassback.DataEntity dataEntity = new AppointPassback.DataEntity();
        passback.openId = param.openId;
        dataEntity.customerId = AccountManager.getInstance(mContext).getCustomerId();
        passback.customer.add(dataEntity);
        // The passback is set as an object here, whereas getQrScanStatus accepts only a String
        // passback on downloaded records.
        record.passback = passback;
        records.add(record);
        UploadFavoriteParam requestParam = new UploadFavoriteParam(records);
        final FavoriteBaseResponse data = mUploadFavoriteBean.request(requestParam);
        LogUtil.d(TAG, "appointOne, data:", data);
        // Only resultCode 0 counts as success. A null response or any other code returns -1 and
        // sends no notification.
        if ((data != null) && (data.resultCode == 0)) {
            // Listeners receive the caller's param object itself as the payload, with its
            // sceneCode.
            notifyChange(param.sceneCode, param);
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * 取消预约单个节目
     * @param param {@link AppointParam.DeleteOneParam}
     * @return 0:成功，其他:失败。
     */
    public int deleteOne(AppointParam.DeleteOneParam param) {
        if (!AccountManager.getInstance(mContext).isHiLogined()) {
            LogUtil.w(TAG, "deleteOne, no login.");
            return -1;
        }
        ArrayList<FavoriteRecord2Delete> records = new ArrayList<>();
        // Built like the record in appointOne but without title, passback or other upload-only
        // fields; program id, provider, product code and content type name the entry to remove.
        FavoriteRecord2Delete record = new FavoriteRecord2Delete();
        record.program_id = param.programId;
        record.provider = "FENMEVIK_CLOUD";
        record.productCode = SUBSCRIBE_PRODUCT_CODE;
        record.contentType = param.contentType;
        record.date_watched = String.valueOf((System.currentTimeMillis() / 1000));
        records.add(record);
        DeleteFavoriteParam requestParam = new DeleteFavoriteParam(records);
        final FavoriteBaseResponse data = mDeleteFavoriteBean.request(requestParam);
        LogUtil.d(TAG, "deleteOne, data:", data);
        if ((data != null) && (data.resultCode == 0)) {
            // Notifies only after a confirmed zero result code, as appointOne does.
            notifyChange(param.sceneCode, param);
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * 删除全部预约
     * @param param {@link AppointParam.DeleteAllParam}
     * @return 0:成功，其他:失败。
     */
    public int deleteAll(AppointParam.DeleteAllParam param) {
        if (!AccountManager.getInstance(mContext).isHiLogined()) {
            LogUtil.w(TAG, "deleteAll, no login.");
            return -1;
        }
        List<AppointContent> contentList = new ArrayList<>();
        // The single entry has no program id, only the product code and content type.
        AppointContent content = new AppointContent();
        content.productCode = SUBSCRIBE_PRODUCT_CODE;
        content.contentType = param.contentType;
        contentList.add(content);
        DeleteAllAppointParam requestParam = new DeleteAllAppointParam(contentList);
        FavoriteBaseResponse data = mDeleteAllAppointBean.request(requestParam);
        LogUtil.d(TAG, "deleteAll, data:", data);
        // The same success rule as the other write methods: non-null response with resultCode 0,
        // else -1.
        if ((data != null) && (data.resultCode == 0)) {
            notifyChange(param.sceneCode, param);
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * 添加预约状态变化监听器
     */
    public void addOnDataChangeListener(IAppoint.OnDataChangeListener listener) {
        LogUtil.i(TAG, "addOnDataChangeListener, listener:", listener);
        // Duplicates, as judged by equals, are ignored. A null listener can be stored but is
        // skipped in notifyChange.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 移除预约状态变化监听器
     */
    public void removeOnDataChangeListener(IAppoint.OnDataChangeListener listener) {
        LogUtil.i(TAG, "removeOnDataChangeListener, listener:", listener);
        // Removing a listener that was never added leaves the list unchanged.
        mListeners.remove(listener);
    }

    /**
     * 在主线程分发预约状态变化事件
     * @param sceneCode 场景码
     * @param object 参数
     */
    private void notifyChange(final int sceneCode, final Object object) {
        // The loop runs inside the Runnable given to UdUtils.runOnMainThread, so listener
        // callbacks are not made on the request thread.
        UdUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IAppoint.OnDataChangeListener listener : mListeners) {
                    // A null entry is skipped so the remaining listeners still get the event.
                    if (listener != null) {
                        listener.onChange(sceneCode, object);
                    }
                }
            }
        });
    }

    /**
     * 将{@link List}的内容转换成字符串({@link List}的每一项以","分隔，空项跳过)
     */
    private String listToString(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        int size = list.size();
        // Indexed loop over the list; callers must pass a non-null list, which getAppointState
        // checks before calling.
        for (int i = 0; i < size; i++) {
            String string = list.get(i);
            if (TextUtils.isEmpty(string)) {
                continue;
            }
            // A comma goes in only before the second and later kept items, so the result has no
            // leading or trailing comma; a list of only empty items yields "".
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(string);
        }
        return stringBuilder.toString();
    }

    /**
     * 查询预约列表
     * @param param 参数 {@link AppointParam.GetListParam}
     * @return 未登录或请求失败时返回null
     */
    public FavoriteDownloadMultiResp getList(AppointParam.GetListParam param) {
        if (!AccountManager.getInstance(mContext).isHiLogined()) {
            LogUtil.w(TAG, "getList, no login.");
            return null;
        }
        List<Content> contentList = new ArrayList<>();
        // A single content entry of the fixed product code and the caller's contentType. The
        // filter and page-size fields below are copied unchanged from param.
        Content content = new Content();
        content.productCode = AppointManager.SUBSCRIBE_PRODUCT_CODE;
        content.contentType = param.contentType;
        contentList.add(content);
        FavoriteDownloadMultiParam queryParam = new FavoriteDownloadMultiParam(contentList);
        queryParam.liveFilterType = param.liveFilterType;
        queryParam.regionCode = param.regionCode;
        queryParam.areaCode = param.areaCode;
        queryParam.ispCode = param.ispCode;
        queryParam.sortedPageSize = param.sortedPageSize;
        FavoriteDownloadMultiResp listResult = null;
        try {
            // A JuSysException leaves listResult null, so the caller sees the same null as for a
            // logged-out call.
            listResult = mFavoriteMultiBean.request2(queryParam);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        return listResult;
    }

    /**
     * Used as the productCode of every request this class builds; SUBSCRIBE_QR_CONTENT_TYPE is
     * used only by getQrScanStatus.
     */
    public static final String SUBSCRIBE_PRODUCT_CODE = "subscribe";
    public static final String SUBSCRIBE_QR_CONTENT_TYPE = "custInfo";
}
