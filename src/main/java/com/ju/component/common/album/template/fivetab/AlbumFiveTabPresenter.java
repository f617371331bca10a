/*
 * Loads the five-tab album page under request code 11070 and hands the topic list to the view, and
 * reports coupon results under request code 11071. setParam must run before fetchData, since both
 * load paths use the albumParamter it builds. onCreate fetches only when preloading is off. With
 * preloading on, data comes from an ActivityLoadTask built from the activity's intent, and its
 * callbacks are routed into onSuccess and onFailure with a request carrying the same code, so both
 * paths share handleAlbumData. A failed page request, like an empty result, ends in
 * onDataLoad(null).
 */
package com.ju.component.common.album.template.fivetab;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.AlbumAdDataManager;
import com.ju.component.common.album.AlbumParamter;
import com.ju.component.common.album.AlbumTaskBuilder;
import com.ju.component.common.album.base.AlbumBasePresenter;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.baseImp.bean.AlbumBean;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.mvp.preload.ActivityLoadTask;
import com.ju.middleware.mvp.preload.LoadActivityDataUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;

import java.util.List;

/**
 * @功能描述 精品库/5tab主页面
 */
public class AlbumFiveTabPresenter extends AlbumBasePresenter<TopicInfoTotalBean> {

    private static final String TAG = "AlbumFiveTabPresenter";

    public AlbumFiveTabPresenter(Context context, IAlbumContract.IAlbumView view) {
        super(context, view);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!CommonUtil.DATA_PRELOAD) {
            fetchData();
        }
    }

    @Override
    public void initialize() {

    }

    @Override
    public void fetchData() {
        boolean isHit = false;
        // fetchDataPreload returns false only when no load task can be built from the intent. In
        // that case, or with preloading off, a direct request is sent.
        if (CommonUtil.DATA_PRELOAD) {
            isHit = fetchDataPreload();
        }
        if (isHit) {
            return;
        }
        BusinessRequest fetchdata = new BusinessRequest(11070, albumParamter, null, getmHandler(), this);
        try {
            logicGet(fetchdata);
        } catch (BusinessLogicException e) {
            // A BusinessLogicException is printed and the view shows the empty state, as for a failed fetch.
            e.printStackTrace();
            getPresenterView().onDataLoad(null);
        }
    }

    @Override
    public void setParam(long albumId, String albumName) {
        // A new AlbumParamter is built on each call, so a later setParam replaces the earlier id.
        // The album name argument is stored as the product code.
        albumParamter = new AlbumParamter(5);
        albumParamter.setId(albumId);
        albumParamter.setProductCode(albumName);
        albumParamter.setPageCode("tabAlbum");
        setBaseParam();
    }

    @Override
    public void onSuccess(TopicInfoTotalBean data, IRequest request) {
        LogUtil.i(TAG, "onSuccess() data = ", data);
        switch (request.getRequestCode()) {
            case 11070:
                handleAlbumData(data);
                LogUtil.i(TAG, "onSuccess() data = ", data);
                break;
            case 11071:
                getPresenterView().onReceiveCouponSuccess();
                break;
            default:
                break;
        }
    }

    private boolean fetchDataPreload() {
        // This request is never sent. It only carries code 11070, so the load task's results pass
        // through the same onSuccess and onFailure switches as a direct fetch.
        final IUiRequest task = new BusinessRequest(11070, albumParamter, null, getmHandler(), this);
        // The presenter's context is cast to Activity so that the task can be built from its
        // intent.
        ActivityLoadTask loadTask = new AlbumTaskBuilder().creteLoadTask(getContext(), ((Activity) getContext()).getIntent());
        if (loadTask == null) {
            return false;
        }
        loadTask.setLoadListener(new ActivityLoadTask.LoadTaskListener<TopicInfoTotalBean>() {
            @Override
            public void onLoadSuccess(TopicInfoTotalBean mTopicInfos) {
                AlbumFiveTabPresenter.this.onSuccess(mTopicInfos, task);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMsg, Object... objects) {
                AlbumFiveTabPresenter.this.onFailure(errorCode, errorMsg, task);
            }
        });
        // Returning true means the load was started, not that it succeeded; the outcome arrives
        // later through the listener.
        LoadActivityDataUtil.getInstance().loadData(loadTask);
        return true;
    }

    private void handleAlbumData(TopicInfoTotalBean data) {
        // A null bean, a null topic list and an empty topic list all show the empty state.
        if (data == null || data.getTopicInfos() == null || data.getTopicInfos().size() <= 0) {
            Log.e(TAG, "onSuccess: fetchData is null");
            getPresenterView().onDataLoad(null);
        } else {
            Log.d(TAG, "onSuccess: fetchdata is right");
            boolean isFormAd = false;
            final Context context = getContext();
            if (context instanceof AlbumActivity) {
                Log.d(TAG, "CEXX-context instanceof AlbumActivity : " + (context instanceof AlbumActivity));
                isFormAd = ((AlbumActivity) context).isFromAd();
            }
            List<TopicInfo> mTopicInfos = data.getTopicInfos();
            // When the page was not opened from an ad, each tile parsed from every topic's columns
            // has its ad position id set to an empty string, and the topic list then goes to the
            // view at once.
            if (!isFormAd) {
                for (TopicInfo topicInfo : mTopicInfos) {
                    List<ColumnShowBean> showBeanList = ColumnShowBean.parse(topicInfo.getColumns());
                    if (showBeanList != null && showBeanList.size() > 0) {
                        for (ColumnShowBean itCoulm : showBeanList) {
                            TileShowBean[] mTileShowBeans = itCoulm.getTiles();
                            if (mTileShowBeans != null && mTileShowBeans.length > 0) {
                                for (TileShowBean itTile : mTileShowBeans) {
                                    itTile.setAdPosId("");
                                }
                            }
                        }
                    }
                }
                getPresenterView().transferFromOnLineData(mTopicInfos);
            } else {
                // 拉取第一个专辑的广告背景，结束后再展示数据
                TopicInfo topicInfo = mTopicInfos.get(0);
                // The view receives the topics only after the first topic's background request
                // reports back, whether it succeeds or fails.
                AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(topicInfo.getId()),
                        new IAdHelper.OnLoadingListener() {
                            @Override
                            public void onResourceReady(AdContentInfo contentInfo) {
                                getPresenterView().transferFromOnLineData(mTopicInfos);
                            }

                            @Override
                            public void onLoadFailed() {
                                getPresenterView().transferFromOnLineData(mTopicInfos);
                            }
                        });
                // 预拉取第二个专辑的广告背景
                if (mTopicInfos.size() > 1) {
                    // The second topic's background is requested with no listener, so its result
                    // does not hold up the view.
                    topicInfo = mTopicInfos.get(1);
                    AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(topicInfo.getId()), null);
                }
            }
        }
        LogUtil.i(TAG, "onSuccess() data = ", data);
    }


    public void jumToCoupon(AlbumBean couponBean) {

    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest request) {
        // A failed page request shows the empty state, a failed coupon request passes its error
        // code to the view, and other codes are ignored.
        switch (request.getRequestCode()) {
            case 11070:
                LogUtil.i(TAG, "GET_ALBUM_DATA() onFailure errorCode = " + errorCode + " errorMsg = " + errorMsg);
                getPresenterView().onDataLoad(null);
                break;
            case 11071:
                getPresenterView().onReceiveCouponFail(errorCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {

    }

}
