/*
 * Loads album data for the single-line album template and hands the first topic to the view.
 * onCreate calls fetchData only when CommonUtil.DATA_PRELOAD is off. fetchData does nothing for a
 * content album. Otherwise it first tries a preload task built from the activity's intent, when
 * preloading is on, and falls back to a direct request with code 11070 that carries albumParamter
 * as setParam last built it. Preloaded and direct results both arrive in onSuccess or onFailure,
 * which dispatch on the request code: album data goes to handleAlbumData, and code 11071 goes to
 * the coupon callbacks.
 */
package com.ju.component.common.album.template.onesingleline;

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
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;

import java.util.List;

public class AlbumOneSignleLinePresenter extends AlbumBasePresenter<TopicInfoTotalBean> {
    private static final String TAG = AlbumOneSignleLinePresenter.class.getSimpleName();

    /**
     * When true, fetchData returns at once, so no request is made and the view gets no callback.
     */
    private boolean isContentAlbum;

    public AlbumOneSignleLinePresenter(Context context, IAlbumContract.IAlbumView view) {
        super(context, view);
    }

    public void onCreate() {
        super.onCreate();
        // With preloading on, onCreate makes no fetch, so loading starts only when fetchData is
        // called from elsewhere.
        if (!CommonUtil.DATA_PRELOAD) {
            fetchData();
        }
    }

    public void setContentAlbum(boolean isContent) {
        isContentAlbum = isContent;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onProgress(Object data, IRequest request) {

    }

    @Override
    public void fetchData() {
        if (isContentAlbum) {
            return;
        }
        // fetchDataPreload is tried only when preloading is on; it returns false when no task
        // could be built, and the code then falls through to a normal request.
        if (CommonUtil.DATA_PRELOAD && fetchDataPreload()) {
            return;
        }

        // This presenter is passed as the callback, so the result reaches onSuccess or onFailure
        // with code 11070.
        BusinessRequest request = new BusinessRequest(11070, albumParamter, null, getmHandler(), this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            // A request that cannot be issued is reported to the view the same way as a failed
            // album load.
            getPresenterView().onDataLoad(null);
        }

    }

    @Override
    public void setParam(long id, String productCode) {
        // Each call replaces albumParamter with a new one built with argument 1, and the id and
        // product code are set before setBaseParam runs.
        albumParamter = new AlbumParamter(1);
        albumParamter.setId(id);
        albumParamter.setProductCode(productCode);
        setBaseParam();
    }

    @Override
    public void onSuccess(TopicInfoTotalBean data, IRequest request) {
        LogUtil.d(TAG, "onSuccess() data = ", data);
        // The base class handles every successful result before the switch runs.
        super.onSuccess(data, request);
        // A code other than 11070 or 11071 falls through, and the view gets no call.
        switch (request.getRequestCode()) {
            case 11070:
                handleAlbumData(data);
                break;
            case 11071:
                getPresenterView().onReceiveCouponSuccess();
                break;
        }
    }

    /**
     * 是否使用预加载的数据
     */
    private boolean fetchDataPreload() {
        // This request is never passed to logicGet; it only gives the preload callbacks an
        // IRequest with code 11070, so onSuccess and onFailure route them like a direct load.
        final IUiRequest iUiRequest = new BusinessRequest(11070, albumParamter, null, getmHandler(), this);
        // The context is cast to Activity to read its intent, so a context that is not an Activity
        // throws ClassCastException here.
        final ActivityLoadTask task = new AlbumTaskBuilder().creteLoadTask(getContext(), ((Activity) getContext()).getIntent());
        if (task == null) {
            return false;
        }

        // The listener is attached before loadData is called, and it forwards both outcomes to
        // this presenter's own callbacks.
        task.setLoadListener(new ActivityLoadTask.LoadTaskListener<TopicInfoTotalBean>() {
            @Override
            public void onLoadSuccess(TopicInfoTotalBean bean) {
                onSuccess(bean, iUiRequest);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMsg, Object... objects) {
                onFailure(errorCode, errorMsg, iUiRequest);
            }
        });

        LoadActivityDataUtil.getInstance().loadData(task);
        // True means only that a load was handed off, not that it succeeded, so fetchData makes no
        // direct request.
        return true;
    }

    /**
     * 处理网络请求获取的数据
     */
    private void handleAlbumData(TopicInfoTotalBean data) {
        // A null bean, a null topic list or an empty topic list all go to the else branch and
        // onDataLoad(null).
        if (data != null && data.getTopicInfos() != null && data.getTopicInfos().size() > 0) {
            Log.d(TAG, "onSuccess: fetchdata is right");
            boolean isADHelper = false;
            // 通过广告接入的页面如何处理
            Context context = getContext();
            // Only an AlbumActivity can mark the page as entered from an ad; with any other
            // context the non-ad path is taken.
            if (context instanceof AlbumActivity) {
                Log.d(TAG, "CEXX-context instanceof AlbumActivity : " + (context instanceof AlbumActivity));
                isADHelper = ((AlbumActivity) context).isFromAd();
            }
            // Only the first topic is used, and any further topics are ignored.
            final TopicInfo topicInfo = data.getTopicInfos().get(0);
            if (!isADHelper) {
                // For each tile of each parsed column, setAdPosId is called with an empty string;
                // a null or empty column list or tile array is skipped.
                List<ColumnShowBean> columnShowBeanList = ColumnShowBean.parse(topicInfo.getColumns());
                // 通过非广告接入的，过滤其广告数据
                if (columnShowBeanList != null && columnShowBeanList.size() > 0) {
                    for (ColumnShowBean columnShowBean : columnShowBeanList) {
                        TileShowBean[] drawerTileBeans = columnShowBean.getTiles();
                        if (drawerTileBeans != null && drawerTileBeans.length > 0) {
                            for (TileShowBean tile : drawerTileBeans) {
                                // 若通过非广告接入的，清除用户配置的广告
                                tile.setAdPosId("");
                            }
                        }
                    }
                }
                getPresenterView().transferFromOnLineData(topicInfo);
            } else {
                // On the ad path, the ad background is looked up by the topic id as a string, and
                // both callbacks forward the same topic, so the view gets data whether the ad
                // loads or not.
                AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(topicInfo.getId()), new IAdHelper.OnLoadingListener() {
                    @Override
                    public void onResourceReady(AdContentInfo data) {
                        getPresenterView().transferFromOnLineData(topicInfo);
                    }

                    @Override
                    public void onLoadFailed() {
                        getPresenterView().transferFromOnLineData(topicInfo);
                    }
                });
            }
        } else {
            getPresenterView().onDataLoad(null);
            Log.e(TAG, "onSuccess: fetchData is null");
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest request) {
        // Failures with other codes are ignored; a coupon failure passes its error code on to the
        // view.
        switch (request.getRequestCode()) {
            case 11070:
                LogUtil.i(TAG, "GET_ALBUM_DATA() onFailure errorCode = " + errorCode + " errorMsg = " + errorMsg);
                getPresenterView().onDataLoad(null);
                break;
            case 11071:
                getPresenterView().onReceiveCouponFail(errorCode);
                break;
        }
    }
}
