/*
 * Preloads the data a sport-event detail page needs, as soon as the page's launch request is
 * known. The page can then pick up the same task, whether it is still loading or finished, through
 * getDetailTask and getPayStrategyTask. preloadDetailData takes the TileShowBean from the request
 * extras, keeps only one type code and derives a string id. It then starts a pay-strategy task
 * (for non-single media) and a detail task, each stored by id in its own concurrent map. Detail
 * pages report their creation and destruction; when the count falls back to zero, every stored
 * task is cancelled and both maps are cleared.
 */
package com.ju.vod.data_manager;

import android.text.TextUtils;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.router.JuUriRequest;
import com.ju.router.JuUriRequestData;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.bean.DynamicDetailBean;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.main.detail.bean.DynamicDetailParamImpl;
import com.ju.vod.main.utils.ContentDetailUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @description：体育赛事详情页数据加载管理器
 */
public final class SportDetailDataLoadManager {
    public static final String TAG = "SportDetailDataLoadManager";
    /**
     * Sent as the page size of the first page in every detail request built by createDetailTask.
     */
    public static final int DEFAULT_PAGE_SIZE = 30;
    /**
     * Created eagerly when the class loads, so inst() never returns null.
     */
    private static final SportDetailDataLoadManager sInstance = new SportDetailDataLoadManager();
    /**
     * Keyed by the decimal string from getId. An entry is replaced only when it is missing or its
     * task is cancelled, and it is removed by releaseDetailTask or releaseAllData.
     */
    private final ConcurrentHashMap<String, DataRequestTask<ResponseSportDetailBean>> mDetailTasks = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, DataRequestTask<MarketCouponInfo>> mPayStrategyTasks = new ConcurrentHashMap<>();
    /**
     * Raised by onVideoDetailActivityCreate and lowered by onVideoDetailActivityDestroy.
     * releaseAllData runs only when a decrement brings it to exactly zero.
     */
    private transient int mActiveActivityCount;

    private SportDetailDataLoadManager() {
    }

    public static SportDetailDataLoadManager inst() {
        return sInstance;
    }


    /**
     * 预加载详情页面的Data, 若已有未取消的任务则不重复加载
     * 该方法执行完毕后, 可在详情页面中调用{@link #getDetailTask(String)}获取Task
     *
     * @param juUriRequest 启动详情页传递过来的参数
     */
    public void preloadDetailData(final JuUriRequest juUriRequest) {
        if (juUriRequest == null) {
            LogUtil.i(TAG, "preloadData request == null");
            return;
        }
        TileShowBean tileShowBean = parseData(juUriRequest);
        if (tileShowBean == null) {
            LogUtil.i(TAG, "preloadData tileShowBean == null");
            return;
        }
        //仅处理体育赛事类型
        final String typeCode = tileShowBean.getTypeCode();
        // Any type code other than this literal ends the preload before either task is created.
        if (!TextUtils.equals("15017", typeCode)){
            return;
        }

        // A non-positive tile id gives "" and stops the preload. For example, tile id 0 gives ""
        // and the method returns at the empty check below.
        final String id = getId(tileShowBean);
        LogUtil.i(TAG, "preloadData ", id);
        if (TextUtils.isEmpty(id)) {
            LogUtil.i(TAG, "preloadData id == null");
            return;
        }

        // Started before the detail task and independently of it. This call still runs even if the
        // detail task already exists.
        preloadPayStrategy(id, tileShowBean);
        // 加载详情数据
        DataRequestTask<ResponseSportDetailBean> detailTask = getDetailTask(id);
        // A running or finished task is reused, so a second preload for the same id sends no new
        // request. Only a missing or cancelled task is replaced.
        if (detailTask == null || detailTask.isCancel()) {
            // Receives the raw long id, while the map key is its string form. For example, tile id
            // 123 gives key "123" and request id 123.
            detailTask = createDetailTask(tileShowBean.getId(),getProduceCode(tileShowBean));
            // Stored before execute so that the page can look the task up as soon as loading
            // starts.
            mDetailTasks.put(id, detailTask);
            detailTask.execute();
        }
    }
    
    private void preloadPayStrategy(final String id, final TileShowBean tileShowBean) {
        // When isSinglePayMedia returns true, no pay-strategy task is created or stored.
        if (!isSingleDetail(tileShowBean)) {//非单剧集类型
            // 加载计费信息
            DataRequestTask<MarketCouponInfo> playInfoTask = getPayStrategyTask(id);
            if (playInfoTask == null || playInfoTask.isCancel()) {
                playInfoTask = createPayStrategyTask(id);
                mPayStrategyTasks.put(id, playInfoTask);
                playInfoTask.execute();
            }
        }
    }

    /**
     * 创建详情数据加载任务
     *
     * @param id id
     * @return 详情数据加载任务
     */
    private DataRequestTask<ResponseSportDetailBean> createDetailTask(long id, String productCode) {
        // The task is named with the decimal form of the id, which matches the map key used in
        // preloadDetailData.
        return new DataRequestTask<ResponseSportDetailBean>(String.valueOf(id)) {

            @Override
            public void execute() {
                // A task that was cancelled before execute runs sends no request at all.
                if (isCancel()) {
                    return;
                }
                mStatus = 10002;
                final DynamicDetailBean dynamicDetailBean = new DynamicDetailBean();
                DynamicDetailParamImpl dynamicDetailParam = new DynamicDetailParamImpl(id,
                        productCode, "sportCompetitionDetail");
                // The request asks for the first page of DEFAULT_PAGE_SIZE items, with tabs on and
                // an empty media price id.
                dynamicDetailParam.setMediaPriceId("");
                dynamicDetailParam.hasTab = true;
                dynamicDetailParam.supportTencentMultiView = "1";
                dynamicDetailParam.pageNum = 1;
                dynamicDetailParam.pageSize = DEFAULT_PAGE_SIZE;
                // If onCreate throws, the exception is printed, failure is notified and no request
                // is sent.
                try {
                    dynamicDetailBean.onCreate(JuApplication.sContext);
                } catch (JuSysException e) {
                    e.printStackTrace();
                    notifyFailed();
                    return;
                }

                dynamicDetailBean.request2(dynamicDetailParam, new AbsRequestBean.IStringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // An empty body counts as a failure. A non-empty body that fails to parse
                        // still counts as a success, with mResult set to null, because the parse
                        // exception is only logged.
                        if (!TextUtils.isEmpty(data)) {
                            ResponseSportDetailBean responseSportDetailBean = null;
                            try {
                                responseSportDetailBean = JsonUtil.parse(data
                                        , ResponseSportDetailBean.class);
                            } catch (Exception e) {
                                LogUtil.e("createDetailTask", e.getMessage());
                            }
                            mResult = responseSportDetailBean;
                            notifySuccess();
                        } else {
                            notifyFailed();
                        }
                    }

                    @Override
                    public void onFailure(final String s) {
                        LogUtil.i(TAG, "loadSportDetailData reason=", s);
                        notifyFailed();
                    }
                });
            }
        };
    }

    /**
     * 创建计费策略信息加载任务
     *
     * @param id id
     * @return 计费策略信息加载任务
     */
    private DataRequestTask<MarketCouponInfo> createPayStrategyTask(final String id) {
        return new DataRequestTask<MarketCouponInfo>(id) {

            @Override
            public void execute() {
                // Cancellation is checked here and again in each callback. A task cancelled while
                // its request is in flight therefore neither stores a result nor notifies.
                if (isCancel()) {
                    return;
                }
                mStatus = 10002;
                // Sends program id, product code "1" and play type "15017". loadPayStrategyData
                // adds its own fixed "2" when it builds the MarketCouponParam.
                SportDetailRequestModule.loadPayStrategyData(id, "1"
                        , "15017"
                        , new AbsRequestBean.ICallback<MarketCouponInfo>() {
                    @Override
                    public void onSuccess(final MarketCouponInfo data) {
                        if (isCancel()) {
                            return;
                        }
                        mResult = data;
                        notifySuccess();
                    }

                    @Override
                    public void onFailure(final HiRequest request, final HiResponse.Trace trace, final Exception e) {
                        if (isCancel()) {
                            return;
                        }
                        notifyFailed();
                    }
                });
            }
        };
    }

    /**
     * 根据id获取详情页面数据加载任务
     *
     * @param id id
     * @return 详情数据加载任务
     */
    public DataRequestTask<ResponseSportDetailBean> getDetailTask(final String id) {
        // A null or empty id returns null without reading the map. ConcurrentHashMap.get would
        // throw on a null key.
        return TextUtils.isEmpty(id) ? null : mDetailTasks.get(id);
    }

    /**
     * 释放详情页面数据
     *
     * @param id id
     */
    public void releaseDetailTask(final String id) {
        DataRequestTask<ResponseSportDetailBean> task = getDetailTask(id);
        if (task != null) {
            // The map entry is dropped only when release() returns true. Otherwise the task stays
            // retrievable by id.
            if (task.release()) {
                mDetailTasks.remove(id);
            }
        }
    }

    /**
     * 根据id获取计费策略信息加载任务
     *
     * @param id id
     * @return 计费策略信息加载任务
     */
    public DataRequestTask<MarketCouponInfo> getPayStrategyTask(final String id) {
        // Uses the same empty-id guard as getDetailTask, so a null id never reaches the map.
        return TextUtils.isEmpty(id) ? null : mPayStrategyTasks.get(id);
    }

    /**
     * 释放计费策略信息任务
     *
     * @param id id
     */
    public void releasePayStrategyTask(final String id) {
        DataRequestTask<MarketCouponInfo> task = getPayStrategyTask(id);

        if (task != null) {
            // As with detail tasks, the entry is removed only when release() returns true.
            if (task.release()) {
                mPayStrategyTasks.remove(id);
            }
        }
    }

    /**
     * 详情页创建时增加计数
     */
    public void onVideoDetailActivityCreate() {
        // Must be called once for each detail page, paired with one onVideoDetailActivityDestroy
        // call.
        mActiveActivityCount++;
    }

    /**
     * 最后一个详情页销毁时释放全部任务
     */
    public void onVideoDetailActivityDestroy() {
        // Uses pre-decrement. For example, after two creates, the first destroy leaves 1 and keeps
        // the tasks; the second leaves 0 and releases them all.
        if (--mActiveActivityCount == 0) {
            releaseAllData();
        }
    }

    private void releaseAllData() {
        // Tasks are cancelled before the maps are cleared. Pay-strategy callbacks check isCancel,
        // so their late results are dropped.
        for (DataRequestTask<ResponseSportDetailBean> task : mDetailTasks.values()) {
            task.cancel();
        }
        mDetailTasks.clear();

        for (DataRequestTask<MarketCouponInfo> task : mPayStrategyTasks.values()) {
            task.cancel();
        }
        mPayStrategyTasks.clear();
    }

    /**
     * juUriRequest 提取参数
     *
     * @param juUriRequest juUriRequest
     * @return TileShowBean
     */
    private TileShowBean parseData(final JuUriRequest juUriRequest) {
        if (juUriRequest != null) {
            final JuUriRequestData data = juUriRequest.getData();
            if (data != null && data.extras != null) {
                // Anything stored under this key that is not a TileShowBean, including a missing
                // entry, makes the method return null.
                final Object tileShowBean = data.extras.get("JU_ACTIVITY_SERIALIZABLE_PARAMETER");
                if (tileShowBean instanceof TileShowBean) {
                    return (TileShowBean) tileShowBean;
                }
            }
        }
        return null;
    }

    /**
     * @param tileShowBean tileShowBean
     * @return String
     */
    private String getId(final TileShowBean tileShowBean) {
        if (tileShowBean != null) {
            final long id = tileShowBean.getId();
            if (id > 0) {
                return String.valueOf(id);
            }
        }
        return "";
    }

    /**
     * Returns "" only for a null bean. Otherwise it returns whatever getProductCode gives.
     */
    private String getProduceCode(final TileShowBean tileShowBean){
        if (tileShowBean != null) {
            return tileShowBean.getProductCode();
        }
        return "";
    }

    /**
     * 是否单剧集详情页面
     *
     * @param tileShowBean TILE
     * @return {@code true}: 是单剧集<br>
     * {@code false}: 是多剧集
     */
    private boolean isSingleDetail(final TileShowBean tileShowBean) {
        return ContentDetailUtils.isSinglePayMedia(tileShowBean);
    }
}
