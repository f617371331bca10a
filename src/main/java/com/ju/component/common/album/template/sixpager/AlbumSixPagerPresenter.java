/*
 * Loads album data with business request 11070 and passes it to the view's onDataLoad; results for
 * code 11071 go to the coupon callbacks. setParam builds albumParamter, which fetchData, started
 * from onCreate, sends with the request. A null or empty result, or any failure, reaches the view
 * as is or as null so it can show its no-data tip. When not opened from an ad, the ad position id
 * is blanked on every tile parsed from each topic's columns. When opened from an ad, delivery
 * waits until the first topic's album background has loaded or failed, and the second topic's
 * background is prefetched.
 */
package com.ju.component.common.album.template.sixpager;

import android.content.Context;
import android.util.Log;

import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.AlbumAdDataManager;
import com.ju.component.common.album.AlbumParamter;
import com.ju.component.common.album.base.AlbumBasePresenter;
import com.ju.component.common.album.base.IAlbumContract;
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

public class AlbumSixPagerPresenter extends AlbumBasePresenter<TopicInfoTotalBean>{
    private static final String TAG = "AlbumSixPagerPresenter";
    public AlbumSixPagerPresenter(Context context, IAlbumContract.IAlbumView mView){
        super(context, mView);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onCreate(){
        super.onCreate();
        fetchData();
    }

    @Override
    public void fetchData() {
        // The presenter is passed as the callback, so results come back through onSuccess and
        // onFailure with this request code.
        BusinessRequest request = new BusinessRequest(11070,
                albumParamter, null, getmHandler(), this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            // In this case the view gets onDataLoad with null, as for any failed load.
            e.printStackTrace();
            getPresenterView().onDataLoad(null);
        }
    }

    @Override
    public void setParam(long id, String productCode) {
        // Rebuilt on each call, so the id and product code from the latest setParam replace any
        // earlier ones.
        albumParamter = new AlbumParamter(6);
        albumParamter.setId(id);
        albumParamter.setProductCode(productCode);
        setBaseParam();
    }

    @Override
    public void onProgress(Object data, IRequest request) {

    }

    @Override
    public void onSuccess(final TopicInfoTotalBean data, IRequest request) {
        LogUtil.d(TAG, "onSuccess() data = ", data);
        // The base class handles the result first; then the request code picks the handler.
        super.onSuccess(data, request);
        switch (request.getRequestCode()) {
            case 11070: // album data
                handleAlbumData(data);

                break;

            case 11071: // coupon
                getPresenterView().onReceiveCouponSuccess();
                break;
        }
    }

    private void handleAlbumData(final TopicInfoTotalBean data){
        // Null or empty data skips all ad handling and goes straight to the view, which then shows
        // its no-data path.
        if(data == null || data.getTopicInfos() == null || data.getTopicInfos().size() <= 0) {
            getPresenterView().onDataLoad(data);
            return;
        }

        boolean isFromAd = false;
        Context context = getContext();
        if(context instanceof AlbumActivity){
            Log.d(TAG, "CEXX-context instanceof AlbumActivity : " + (context instanceof AlbumActivity));
            isFromAd = ((AlbumActivity)context).isFromAd();
        }
        List<TopicInfo> topicInfos = data.getTopicInfos();
        // isFromAd is false for any context that is not an AlbumActivity, so such callers always
        // take this branch.
        if(!isFromAd){
            //非广告入口时清空所有磁贴的广告位
            for(TopicInfo info : topicInfos){
                List<ColumnShowBean> columns = ColumnShowBean.parse(info.getColumns());
                if(columns == null || columns.size() <= 0){
                    continue;
                }
                for(ColumnShowBean columnShowBean:columns){
                    TileShowBean[] tilesShowBeans = columnShowBean.getTiles();
                    if(tilesShowBeans != null && tilesShowBeans.length > 0){
                        for(TileShowBean tileShowBean : tilesShowBeans){
                            tileShowBean.setAdPosId("");
                        }
                    }
                }
            }
            getPresenterView().onDataLoad(data);
        }else{
            // Index 0 is present because of the size check at the top of this method.
            TopicInfo topicInfo = topicInfos.get(0);
            AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(topicInfo.getId()),new IAdHelper.OnLoadingListener() {
                @Override
                public void onResourceReady(AdContentInfo adContentInfo) {
                    // Both callbacks deliver the same data, so the album is shown whether or not
                    // its background loaded; only the timing waits on the ad manager.
                    getPresenterView().onDataLoad(data);
                }

                @Override
                public void onLoadFailed() {
                    getPresenterView().onDataLoad(data);
                }
            });

            // Prefetches the second topic's background with no listener, so the delivery above
            // does not wait for it.
            if(topicInfos.size()>1){
                TopicInfo info2 = topicInfos.get(1);
                AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(info2.getId()),null);
            }
        }
    }

    @Override
    public void onFailure(int error, String msg, IRequest request) {
        switch (request.getRequestCode()) {
            case 11070: // album data

                LogUtil.i(TAG, "GET_ALBUM_DATA() onFailure errorCode = "
                        + error + " errorMsg = " + msg);
                // A failed album request reaches the view as null, the same as a
                // BusinessLogicException in fetchData.
                getPresenterView().onDataLoad(null);
                break;

            case 11071: // coupon
                getPresenterView().onReceiveCouponFail(error);
                break;
        }
    }
}
