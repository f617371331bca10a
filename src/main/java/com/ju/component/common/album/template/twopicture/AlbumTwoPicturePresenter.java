/*
 * Loads album topic data for the fragment and turns the results into onDataLoad calls. fetchData
 * uses a preload task when DATA_PRELOAD is on and a task can be built; otherwise it sends
 * BusinessRequest 11070. Both routes end in onSuccess or onFailure. A valid result goes to
 * handleAlbumData, which takes the first topic. For a page not opened from an ad, it clears each
 * tile's ad position id and delivers the topic at once; otherwise it waits for the ad background
 * lookup first. setParam must run before fetchData, because it builds the albumParamter that the
 * request uses.
 */
package com.ju.component.common.album.template.twopicture;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.AlbumAdDataManager;
import com.ju.component.common.album.AlbumParamter;
import com.ju.component.common.album.AlbumTaskBuilder;
import com.ju.component.common.album.base.AlbumBasePresenter;
import com.ju.component.common.album.base.IAlbumContract;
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
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;

import java.util.List;

public class AlbumTwoPicturePresenter extends AlbumBasePresenter<TopicInfoTotalBean> {
    private static final String TAG = "AlbumTwoPicturePresenter";

    public AlbumTwoPicturePresenter(Context context, IAlbumContract.IAlbumView presenterView) {
        super(context, presenterView);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // With preload off, the fetch starts here. With preload on, the fragment's
        // onActivityCreated calls fetchData instead.
        if (!CommonUtil.DATA_PRELOAD) {
            fetchData();
        }
    }

    @Override
    public void fetchData() {
        LogUtil.d(TAG, ", fetchData");
        // If a preload task was started, its listener delivers the result, so no direct request is
        // sent. If no task could be built, the code falls through to the normal request.
        if (CommonUtil.DATA_PRELOAD) {
            boolean loadResult = fetchDataPreload();
            if (loadResult) {
                return;
            }
        }
        // Uses the albumParamter built in setParam.
        BusinessRequest request = new BusinessRequest(11070, albumParamter, null, getmHandler(), this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            // A rejected request gives the view null, which shows its failure state.
            getPresenterView().onDataLoad(null);
        }
    }

    @Override
    public void setParam(long id, String productCode) {
        albumParamter = new AlbumParamter(2);
        albumParamter.setId(id);
        albumParamter.setProductCode(productCode);
        setBaseParam();
    }


    @Override
    public void onSuccess(TopicInfoTotalBean data, IRequest request) {
        LogUtil.d(TAG, "onSuccess() data = ", data, ", requestCode=", request.getRequestCode());

        // The base class handles the success before this class dispatches on the request code.
        super.onSuccess(data, request);

        switch (request.getRequestCode()) {
            case 11070: {
                // An empty response is logged here and the view gets a null topic. handleAlbumData
                // is reached only with at least one topic.
                if ((data == null) || (data.getTopicInfos() == null) || (data.getTopicInfos().size() <= 0)) {
                    Log.e(TAG, "onSuccess: fetchData is null");
                    getPresenterView().onDataLoad(null);
                } else {
                    Log.d(TAG, "onSuccess: fetchdata is right");
                    handleAlbumData(data);
                }
                LogUtil.i(TAG, "onSuccess() data = ", data);
                break;
            }
            // Coupon results go to the coupon callbacks. Any other request code is ignored.
            case 11071: {
                getPresenterView().onReceiveCouponSuccess();
                break;
            }
        }

    }

    private boolean fetchDataPreload() {
        // This request is never sent. It only lets the listener route preload results into
        // onSuccess and onFailure under code 11070.
        BusinessRequest request = new BusinessRequest(11070, albumParamter, null,
                getmHandler(), this);
        AlbumTaskBuilder albumTaskBuilder = new AlbumTaskBuilder();
        ActivityLoadTask.LoadTaskListener listener = new ActivityLoadTask.LoadTaskListener<TopicInfoTotalBean>() {
            @Override
            public void onLoadSuccess(TopicInfoTotalBean data) {
                onSuccess(data, request);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMsg, Object... errorObjects) {
                onFailure(errorCode, errorMsg, request);
            }
        };
        // Reads the intent through a cast to Activity. A null task makes fetchData fall back to
        // the direct request.
        ActivityLoadTask loadTask = albumTaskBuilder.creteLoadTask(getContext(),
                ((Activity) getContext()).getIntent());
        if (loadTask == null) {
            return false;
        }
        loadTask.setLoadListener(listener);
        LoadActivityDataUtil.getInstance().loadData(loadTask);
        return true;
    }

    private void handleAlbumData(TopicInfoTotalBean data) {
        if ((data == null) || (data.getTopicInfos() == null) || (data.getTopicInfos().size() <= 0)) {
            Log.e(TAG, "onSuccess: fetchData is null");
            getPresenterView().onDataLoad(null);
            return;
        }
        Log.d(TAG, "onSuccess: fetchdata is right");
        boolean fromAd = false;
        Context context = getContext();
        // fromAd can only be true when the context is an AlbumActivity that reports it.
        if (context instanceof AlbumActivity) {
            fromAd = ((AlbumActivity) context).isFromAd();
            Log.d(TAG, "CEXX-context instanceof AlbumActivity : " + (context instanceof AlbumActivity));
        }
        // Only the first topic is shown; any further topics are ignored.
        final TopicInfo topicInfo = data.getTopicInfos().get(0);
        if (!fromAd) {
            List<ColumnShowBean> columnShowBeanList = ColumnShowBean.parse(topicInfo.getColumns());
            if (columnShowBeanList != null && columnShowBeanList.size() > 0) {
                for (ColumnShowBean columnShowBean : columnShowBeanList) {
                    TileShowBean[] tileShowBeanList = columnShowBean.getTiles();
                    if (tileShowBeanList != null && tileShowBeanList.length > 0) {
                        for (TileShowBean tileShowBean : tileShowBeanList) {
                            // On the non-ad path, each tile's ad position id is set to an empty
                            // string.
                            tileShowBean.setAdPosId("");
                        }
                    }
                }
            }
            getPresenterView().onDataLoad(topicInfo);
        } else {
            // On the ad path the topic is delivered only after the background lookup ends. A
            // failed lookup still delivers the same topic, so the page loads either way.
            AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(topicInfo.getId()), new IAdHelper.OnLoadingListener() {
                @Override
                public void onResourceReady(AdContentInfo bean) {
                    getPresenterView().onDataLoad(topicInfo);
                }

                @Override
                public void onLoadFailed() {
                    getPresenterView().onDataLoad(topicInfo);
                }
            });
        }
    }

    @Override
    public void onProgress(Object data, IRequest request) {

    }

    @Override
    public void onFailure(int errorCode, String errorMessage, IRequest request) {
        // A failed album fetch gives the view null. A failed coupon request passes its error code
        // on. Other codes are ignored.
        switch (request.getRequestCode()) {
            case 11070: {
                LogUtil.i(TAG,
                        "GET_ALBUM_DATA() onFailure errorCode = " + errorCode + " errorMsg = " + errorMessage);
                getPresenterView().onDataLoad(null);
                break;
            }
            case 11071:
                getPresenterView().onReceiveCouponFail(errorCode);
                break;
        }
    }
}
