/*
 * Caches recommendation data for the actor's work tabs, keyed by tab index, with one status per
 * tab held in a SparseIntArray. Tabs that arrive with items start ready; the others start in the
 * intend state and are fetched only when getTabData asks for them or onTabChange preloads a
 * neighbour. Each request marks its tab as requesting, then posts the outcome to the main thread,
 * storing the items on the tab bean and updating the status. The callback is held weakly and is
 * told only when a tab becomes ready with a non-empty list.
 */
package com.ju.vod.main.detail.widget.actordetail.business;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseIntArray;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.utils.CollectionUtils;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.main.detail.bean.ActorRecommendBean;
import com.ju.vod.main.detail.bean.ActorRecommendParamImpl;
import com.ju.vod.main.detail.bean.ActorWorkBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * [推荐]数据缓存类，注意不要与[作品]搞混， ①tabindex 跟[作品]有对应关系，②颗粒度是每个tab
 */
public class ActorDetailRecommendDataManager {


    public static final int TAB_DATA_STATUS_INTEND = 1;//用户意图，例如用户选到了tab，但我并没有取该tab下的数据

    /**
     * Requesting means a fetch is in flight, empty means the server returned no items, and ready
     * means the tab bean holds items.
     */
    public static final int TAB_DATA_STATUS_REQUESTING = 2;
    public static final int TAB_DATA_STATUS_EMPTY = 3;
    public static final int TAB_DATA_STATUS_READY = 4;

    /**
     * Weakly held, so the manager does not keep the listener alive. A collected listener is simply
     * skipped.
     */
    private WeakReference<RequestCallback> mCallback;
    private List<ActorWorkBean> mData;
    private String mUserId;
    private SparseIntArray mTabStatus;

    private ActorRecommendBean mBean;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface RequestCallback {
        void onRequestSuccess(String columnId);
    }

    public ActorDetailRecommendDataManager(List<ActorWorkBean> data, String userId) {
        super();
        // The list is copied, but the beans inside are shared with the caller, so setItemBeanList
        // on a loaded tab also changes the caller's bean.
        mData = new ArrayList<>();
        if (null != data) {
            mData.addAll(data);
        }

        mTabStatus = new SparseIntArray(mData.size());
        mUserId = userId;

        mBean = new ActorRecommendBean();
        try {
            // A failed onCreate is only printed, and requests are still sent through mBean
            // afterwards.
            mBean.onCreate(JuApplication.sContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        initTabStatus();
    }

    public void setCallback(RequestCallback callback) {
        if (null != mCallback) {
            mCallback.clear();
        }

        mCallback = new WeakReference<>(callback);
    }

    private void initTabStatus() {
        if (null == mData) {
            return;
        }

        for (int i = 0; i < mData.size(); i++) {
            ActorWorkBean bean = mData.get(i);
            if (null == bean) {
                continue;
            }
            // Null beans get no entry, so their status reads back as 0 and they are never
            // requested.
            int status = CollectionUtils.isEmpty(bean.getItemBeanList()) ? TAB_DATA_STATUS_INTEND : TAB_DATA_STATUS_READY;
            mTabStatus.put(i, status);
        }
    }

    /**
     * 当tab切换时，调用此方法以触发预加载
     *
     * @param columnId
     */
    public void onTabChange(String columnId) {
        Pair<ActorWorkBean, Integer> pair = findTabData(columnId);
        if (null == pair) {
            return;
        }

        // Example: for the tab at index 0, preloadTabData(-1) reads status 0, the SparseIntArray
        // default for a missing key, so no request is made. An index past the end is skipped the
        // same way.
        preloadTabData(pair.second - 1);
        preloadTabData(pair.second + 1);
    }

    /**
     * @param columnId
     * @return pair.first: tab数据
     * pair.second: tab状态，取值见 TAB_DATA_STATUS_*
     */
    public Pair<ActorWorkBean, Integer> getTabData(String columnId) {
        Pair<ActorWorkBean, Integer> pair = findTabData(columnId);
        if (null == pair) {
            return null;
        }

        ActorWorkBean data = pair.first;
        // The returned status is the one read before requestData runs. An intend tab is returned
        // as intend even though it is now marked requesting.
        int status= mTabStatus.get(pair.second);
        if (status == TAB_DATA_STATUS_INTEND) {
            requestData(columnId, data.getSceneCode(), pair.second);
        }
        return Pair.create(data, status);
    }

    private Pair<ActorWorkBean, Integer> findTabData(final String columnId) {
        // The first bean whose column id matches wins. An empty id never matches.
        if (TextUtils.isEmpty(columnId) || null == mData) {
            return null;
        }

        for (int i = 0; i < mData.size(); i++) {
            ActorWorkBean bean = mData.get(i);
            if (null == bean) {
                continue;
            }
            if (TextUtils.equals(bean.getColumnId(), columnId)) {
                return Pair.create(bean, i);
            }
        }
        return null;
    }

    private void preloadTabData(int tabIndex) {
        int status = mTabStatus.get(tabIndex);
        if (status == TAB_DATA_STATUS_INTEND) {
            ActorWorkBean bean = mData.get(tabIndex);
            requestData(bean.getColumnId(), bean.getSceneCode(), tabIndex);
        }
    }

    private void requestData(final String columnId, String sceneCode, final int tabIndex) {

        ActorRecommendParamImpl param = new ActorRecommendParamImpl();

        param.setProductCode("114");
        param.setId(mUserId);
        param.setSceneCode(sceneCode);

        // Marked before the async call, so later getTabData or preload calls see requesting and do
        // not send a duplicate request.
        updateTabStatus(TAB_DATA_STATUS_REQUESTING, tabIndex);
        mBean.request2(param, new AbsRequestBean.ICallback<TemplateData>() {
            @Override
            public void onSuccess(final TemplateData data) {
                // Status and data updates run on the main looper, which keeps mTabStatus and mData
                // changes on one thread.
                mMainHandler.post(() -> {
                    if (null != data) {
                        ArrayList<ItemBean> list = data.getItemBeanList();
                        if (CollectionUtils.isEmpty(list)) {
                            updateTabStatus(TAB_DATA_STATUS_EMPTY, tabIndex);
                        } else {
                            mData.get(tabIndex).setItemBeanList(list);
                            updateTabStatus(TAB_DATA_STATUS_READY, tabIndex);

                            if (null != mCallback) {
                                RequestCallback cb = mCallback.get();
                                if (null != cb) {
                                    cb.onRequestSuccess(columnId);
                                }
                            }
                        }

                    } else {
                        // A null result puts the tab back to intend, so the next getTabData or
                        // neighbouring tab change retries it. A failure does the same below.
                        updateTabStatus(TAB_DATA_STATUS_INTEND, tabIndex);
                    }
                });

            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mMainHandler.post(() -> updateTabStatus(TAB_DATA_STATUS_INTEND, tabIndex));
            }
        });
    }

    private void updateTabStatus(int tabStatus, int tabIndex) {
        mTabStatus.put(tabIndex, tabStatus);
    }

}
