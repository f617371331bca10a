/*
 * Loads album data for the seven-vip template and passes the first topic to the view. onCreate
 * always calls fetchData, which sends request code 11070 with albumParamter as setParam last built
 * it, using argument 7. onSuccess and onFailure dispatch on the request code: album data goes to
 * handleAlbumData, and code 11071 goes to the coupon callbacks. handleAlbumData clears the ad
 * position on each tile unless the activity was entered from an ad. On the ad path it waits for
 * the ad background lookup and forwards the topic whatever the outcome.
 */
package com.ju.component.common.album.template.sevenvip;

import android.content.Context;
import android.util.Log;

import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.AlbumAdDataManager;
import com.ju.component.common.album.AlbumParamter;
import com.ju.component.common.album.base.AlbumBasePresenter;
import com.ju.component.common.album.base.AlbumInfoBean;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.baseImp.bean.AlbumBean;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;

import java.util.List;

public class AlbumSevenVipPresenter extends AlbumBasePresenter<TopicInfoTotalBean> {
    private static final String TAG = "AlbumSevenVipPresenter";

    private AlbumInfoBean infoBean;

    public void setInfoBean(AlbumInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public AlbumSevenVipPresenter(Context context, IAlbumContract.IAlbumView view) {
        super(context, view);
    }

    public void initialize() {
        LogUtil.i(TAG, "initialize()");
    }

    public void onCreate() {
        super.onCreate();
        // The fetch starts unconditionally here, using albumParamter as it stands when onCreate
        // runs.
        fetchData();
    }

    public void toCollect(boolean b) {

    }

    public void jumToCoupon() {

    }

    public void jumpToDetail(AlbumBean albumBean) {

    }

    @Override
    public void onProgress(Object data, IRequest request) {

    }

    @Override
    public void fetchData() {
        // This presenter is the callback, so the result comes back through onSuccess or onFailure
        // with code 11070.
        BusinessRequest request = new BusinessRequest(11070, albumParamter, null, getmHandler(), this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            // On BusinessLogicException the trace is printed and the view is told, as for a
            // failed request.
            e.printStackTrace();
            getPresenterView().onDataLoad(null);
        }

    }

    @Override
    public void setParam(long id, String productCode) {
        // Each call replaces albumParamter with a new one built with argument 7, and setBaseParam
        // runs after the id and product code are set.
        albumParamter = new AlbumParamter(7);
        albumParamter.setId(id);
        albumParamter.setProductCode(productCode);
        setBaseParam();
    }

    @Override
    public void onSuccess(TopicInfoTotalBean data, IRequest request) {
        LogUtil.d(TAG, "onSuccess() data = ", data);
        // The base class handles every successful result before the request code is checked.
        super.onSuccess(data, request);
        // Codes other than 11070 and 11071 are ignored after the base call.
        switch (request.getRequestCode()) {
            case 11070:
                handleAlbumData(data);
                LogUtil.i(TAG, "onSuccess() data = ", data);
                break;
            case 11071:
                getPresenterView().onReceiveCouponSuccess();
                break;
        }
    }

    /**
     * 处理网络请求获取的数据
     */
    private void handleAlbumData(TopicInfoTotalBean data) {
        // A null bean, a null topic list or an empty topic list all lead to onDataLoad(null)
        // instead.
        if (data != null && data.getTopicInfos() != null && data.getTopicInfos().size() > 0) {
            Log.d(TAG, "onSuccess: fetchdata is right");
            boolean isADHelper = false;
            // 通过广告接入的页面如何处理
            Context context = getContext();
            // Only an AlbumActivity can report that the page came from an ad; any other context
            // takes the non-ad path.
            if (context instanceof AlbumActivity) {
                Log.d(TAG, "CEXX-context instanceof AlbumActivity : " + (context instanceof AlbumActivity));
                isADHelper = ((AlbumActivity) context).isFromAd();
            }
            // Only the first topic in the list reaches the view.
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
                // The ad background is requested by the topic id as a string, and both the ready
                // and the failed callback forward the same topic, so the view is never left
                // without data.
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
        // A failed album load tells the view with onDataLoad(null), and a coupon failure passes
        // its error code on; other codes are ignored.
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
