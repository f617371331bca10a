/*
 * Loads an album's topic data for the four-video template and hands its first topic to the view.
 * Request 11070 goes either through a preload task built from the activity's intent or, when
 * preloading is off or no task is built, straight through logicGet. Both paths end in onSuccess or
 * onFailure, which switch on the request code. fetchData and fetchDataPreload build their requests
 * from albumParamter, which setParam replaces. Successful data passes through handleAlbumData, and
 * failures or empty results send null to the view.
 */
package com.ju.component.common.album.template.fourvideo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.AlbumAdDataManager;
import com.ju.component.common.album.AlbumParamter;
import com.ju.component.common.album.AlbumTaskBuilder;
import com.ju.component.common.album.base.AlbumBasePresenter;
import com.ju.component.common.album.base.AlbumInfoBean;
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
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;

import java.util.List;

public class AlbumFourVideoPresenter extends AlbumBasePresenter<TopicInfoTotalBean> {
    private static final String TAG = "AlbumFourVideoPresenter";

    private AlbumInfoBean infoBean;

    public AlbumFourVideoPresenter(Context context, IAlbumContract.IAlbumView presenterView) {
        super(context, presenterView);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // With DATA_PRELOAD set, onCreate starts no request itself, so loading then depends on a
        // separate call to fetchData.
        if (!CommonUtil.DATA_PRELOAD) {
            fetchData();
        }
    }

    @Override
    public void fetchData() {
        // The preload path is tried only when the flag is set. If fetchDataPreload returns false
        // because no load task was built, control falls through to the direct request below.
        if (CommonUtil.DATA_PRELOAD && fetchDataPreload()) {
            return;
        }
        BusinessRequest request = new BusinessRequest(11070, albumParamter, null, getmHandler(), this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            getPresenterView().transferFromOnLineData(null);
        }
    }

    @Override
    public void setParam(long albumId, String productcode) {
        // A fresh parameter object replaces any earlier one, so each call resets the id and
        // product code before setBaseParam runs on it.
        albumParamter = new AlbumParamter(4);
        albumParamter.setId(albumId);
        albumParamter.setProductCode(productcode);
        setBaseParam();
    }

    @Override
    public void onSuccess(TopicInfoTotalBean data, IRequest request) {
        LogUtil.d(TAG, "onSuccess() data = ", data);
        // The base class handles the result first, and the request code then selects the
        // template-specific handling.
        super.onSuccess(data, request);
        int reqId = request.getRequestCode();
        switch (reqId) {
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

    @Override
    public void onProgress(Object data, IRequest request) {
    }

    @Override
    public void onFailure(int code, String msg, IRequest request) {
        // Mirrors onSuccess: album failures give the view null, and 11071 failures pass the error
        // code on.
        int reqId = request.getRequestCode();
        switch (reqId) {
            case 11070:
                LogUtil.i(TAG, "GET_ALBUM_DATA() onFailure errorCode = " + code + " errorMsg = " + msg);
                getPresenterView().transferFromOnLineData(null);
                break;
            case 11071:
                getPresenterView().onReceiveCouponFail(code);
                break;
            default:
                break;
        }
    }

    public void jumpToCoupon() {
    }

    private boolean fetchDataPreload() {
        boolean result;
        // This request is never submitted. It only carries code 11070 so that preload results
        // reach the same switch in onSuccess and onFailure as a direct request.
        final IUiRequest request = new BusinessRequest(11070, albumParamter, null, getmHandler(), this);
        // The context is cast to Activity to read its intent, so this presenter needs an Activity
        // context when preloading is on.
        ActivityLoadTask activityLoadTask = new AlbumTaskBuilder().creteLoadTask(getContext(), ((Activity) getContext()).getIntent());
        if (activityLoadTask == null) {
            result = false;
        } else {
            result = true;
            activityLoadTask.setLoadListener(new ActivityLoadTask.LoadTaskListener<TopicInfoTotalBean>() {
                @Override
                public void onLoadSuccess(TopicInfoTotalBean data) {
                    AlbumFourVideoPresenter.this.onSuccess(data, request);
                }

                @Override
                public void onLoadFailed(int errorCode, String errorMessage, Object... extras) {
                    AlbumFourVideoPresenter.this.onFailure(errorCode, errorMessage, request);
                }
            });
            LoadActivityDataUtil.getInstance().loadData(activityLoadTask);
        }
        return result;
    }

    public void setInfoBean(AlbumInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    /**
     * Only a non-null result with at least one topic reaches the view; anything else is reported
     * as null.
     */
    private void handleAlbumData(TopicInfoTotalBean data) {
        if (null != data && data.getTopicInfos() != null
                && data.getTopicInfos().size() > 0) {
            Log.d(TAG, "onSuccess: fetchdata is right");
            Context context = getContext();
            boolean isFromAd = false;
            // isFromAd stays false unless the context is an AlbumActivity, so other hosts always
            // take the non-ad branch.
            boolean instanceStr = context instanceof AlbumActivity;
            if (instanceStr) {
                Log.d(TAG, "CEXX-context instanceof AlbumActivity : " + instanceStr);
                isFromAd = ((AlbumActivity) context).isFromAd();
            }

            // Only the first topic is used, even when the bean holds several.
            final TopicInfo topicInfo = data.getTopicInfos().get(0);
            if (!isFromAd) {
                List<ColumnShowBean> columns = ColumnShowBean.parse(topicInfo.getColumns());
                if (columns != null && columns.size() > 0) {
                    for (ColumnShowBean column : columns) {
                        TileShowBean[] tiles = column.getTiles();
                        if (tiles != null && tiles.length > 0) {
                            for (TileShowBean tile : tiles) {
                                // For non-ad launches every parsed tile gets an empty ad position
                                // id.
                                tile.setAdPosId("");
                            }
                        }
                    }
                }
                getPresenterView().transferFromOnLineData(topicInfo);
            } else {
                // For ad launches the view gets the same topicInfo whether the ad background loads
                // or fails. Only the hand-over is delayed until the lookup ends, and the returned
                // AdContentInfo is not used here.
                AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(topicInfo.getId()), new IAdHelper.OnLoadingListener() {
                    @Override
                    public void onResourceReady(AdContentInfo adConfigInfo) {
                        getPresenterView().transferFromOnLineData(topicInfo);
                    }

                    @Override
                    public void onLoadFailed() {
                        getPresenterView().transferFromOnLineData(topicInfo);
                    }
                });
            }

        } else {
            getPresenterView().transferFromOnLineData(null);
            Log.e(TAG, "onSuccess: fetchData is null");
        }
        LogUtil.i(TAG, "onSuccess() data = ", data);
    }
}
