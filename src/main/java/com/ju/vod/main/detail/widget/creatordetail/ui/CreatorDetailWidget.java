/*
 * Detail widget for a creator page that owns a CreatorDetailHeaderTemplate and connects it to
 * CreatorDetailPresenter. loadWidgetView keeps the incoming tile and asks the presenter for its
 * detail. Results come back through the view callbacks, which fill the header and tell the
 * fragment listener whether loading worked. The header calls back into love, unLove and
 * loadLoveStatus, which forward to the presenter using the stored tile. Lifecycle and login events
 * are passed on to the header after the base class handles them.
 */
package com.ju.vod.main.detail.widget.creatordetail.ui;

import android.content.Context;
import android.content.Intent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.vod.main.detail.bean.CreatorInformationBean;
import com.ju.vod.main.detail.bean.CreatorWorkBean;
import com.ju.vod.main.detail.template.CreatorDetailHeaderTemplate;
import com.ju.vod.main.detail.widget.BaseJuDetailWidget;
import com.ju.vod.main.detail.widget.IJuDetailListener;
import com.ju.vod.main.detail.widget.creatordetail.business.CreatorDetailPresenter;

import java.util.List;

/**
 * @description : 创作者详情的Widget
 *
 */
public class CreatorDetailWidget extends BaseJuDetailWidget<ICreatorDetailContract.ICreatorDetailPresenter> implements ICreatorDetailContract.ICreatorDetailView, CreatorDetailHeaderTemplate.CallBack {

    private static final String TAG = "CreatorDetailWidget";
    /**
     * Created in initialize and registered there with this widget as its callback target.
     */
    private CreatorDetailHeaderTemplate mHeaderView;

    public CreatorDetailWidget(Context context, TileShowBean dataTile, IJuDetailListener fragmentPresenterListener, boolean isMainWidget) {
        super(context, dataTile, fragmentPresenterListener, isMainWidget);
    }

    @Override
    protected ICreatorDetailContract.ICreatorDetailPresenter createPresenter(Context context) {
        return new CreatorDetailPresenter(mContext, this);
    }

    @Override
    public void initialize() {
        super.initialize();
        mHeaderView = new CreatorDetailHeaderTemplate(mContext);
        mHeaderView.setCallBack(this);
    }


    @Override
    public void onResume() {
        LogUtil.d(TAG, "onResume");
        super.onResume();
        if (mHeaderView != null)
            mHeaderView.onResume();
    }

    @Override
    public void onPause() {
        LogUtil.d(TAG, "onPause");
        super.onPause();
        if (mHeaderView != null)
            mHeaderView.onPause();
    }

    @Override
    public void onStop() {
        LogUtil.d(TAG, "onStop");
        super.onStop();
        if (mHeaderView != null)
            mHeaderView.onStop();
    }


    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        super.onDestroy();
        if (mHeaderView != null)
            mHeaderView.onDestroy();
    }

    /**
     * Tile from the latest loadWidgetView; love, unLove and the login reload all act on it.
     */
    private TileShowBean mDataTile;

    /**
     * The tile's numeric id is turned into a string for the presenter. A main widget reports the
     * header to the listener right away, while a non-main widget reports it only from
     * onGetDetailSuccess. A null tile is reported as a failure with code -1.
     */
    @Override
    public void loadWidgetView(TileShowBean dataTile) {
        LogUtil.i(TAG, "loadWidgetView() isMainWidget = ", isMainWidget);
        mDataTile = dataTile;
        if (dataTile != null) {
            LogUtil.d(TAG, "loadWidgetView() dataTile = ", dataTile.toString());
            //创作者Id
            getPresenter().getDetail(String.valueOf(dataTile.getId()), dataTile.getTypeCode(), dataTile.getProductCode());

            if (isMainWidget) {
                //不是走onGetDetailSuccess,所以要在这里对底部区域加载的进行回调
                mFragmentPresenterListener.onLoadWidgetSuccess(mHeaderView, true);
            }
        } else {
            mFragmentPresenterListener.onLoadWidgetFail(isMainWidget, -1, "dataTile is NULL");
        }
    }


    @Override
    public void loadNextPage() {

    }

    @Override
    public void loadMoreRecommend() {

    }


    /**
     * After login the header is notified and, if a tile was loaded, the detail is fetched again
     * with the refresh flag set.
     */
    @Override
    public void onLoginSuccess(Intent intent) {
        if (mHeaderView != null)
            mHeaderView.onLoginSuccess(intent);

        if (mDataTile != null) {
            LogUtil.d(TAG, "loadWidgetView() dataTile = ", mDataTile.toString());
            //创作者Id
            getPresenter().getDetail(String.valueOf(mDataTile.getId()), mDataTile.getTypeCode(), mDataTile.getProductCode());
            //手动调用接口进行刷新的，所以按照正常启动的逻辑走即可
            isRefreshData = true;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is forwarded to the header.
        if (requestCode == 1) {
            mHeaderView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoginCancel() {
        if (mHeaderView != null)
            mHeaderView.onLoginCancel();
    }

    /**
     * 获取详情失败
     */
    @Override
    public void onGetDetailFail(int code, String errorMessage) {
        mFragmentPresenterListener.onLoadWidgetFail(isMainWidget, code, errorMessage);
    }

    /**
     * Set once a login reload has been requested, and copied onto each information bean the header
     * receives.
     */
    private boolean isRefreshData;

    /**
     * 获取详情成功
     */
    @Override
    public void onGetDetailSuccess(CreatorInformationBean collectInformation, CreatorWorkBean actorRelationBeans) {

        LogUtil.i(TAG, "onGetDetailSuccess() isGetCollectComplete info = null ? ", collectInformation == null);

        // A missing information bean is treated as a failed load with code -1; the work list may
        // be null and is passed on as is.
        if (collectInformation == null) {
            onGetDetailFail(-1, "actor info is NULL");
            return;
        } else {
            collectInformation.setRefreshData(isRefreshData);
        }
        mHeaderView.updateTemplateView(collectInformation, actorRelationBeans);

        // A main widget already reported its header in loadWidgetView, so here it only signals
        // that the main item is complete; other widgets report the header now.
        if (isMainWidget) {
            mFragmentPresenterListener.onMainItemLoadComplete();
        } else {
            mFragmentPresenterListener.onLoadWidgetSuccess(mHeaderView, true);
        }
    }

    /**
     * Receives the like state from love, unLove or their failures and updates the header's button
     * with it.
     */
    @Override
    public void onGetLoveStatusSuccess(boolean collected) {
        LogUtil.i(TAG, "onGetCollectStatusSuccess() isCollected = ", collected);
        if (mHeaderView != null) {
            mHeaderView.updateLoveBtnUI(collected);
        }
    }

    @Override
    public void onGetLoveDataSuccess(List<String> idList) {
        if (mHeaderView != null) {
            mHeaderView.onGetLoveDataSuccess(idList);
        }
    }

    @Override
    public void onGetLoveDataFailed() {
        if (mHeaderView != null) {
            mHeaderView.onGetLoveDataFailed();
        }
    }

    @Override
    public void love() {
        LogUtil.i(TAG, "love()");
        getPresenter().love(mDataTile);
    }

    @Override
    public void unLove() {
        LogUtil.i(TAG, "unLove()");
        getPresenter().unLove(mDataTile);
    }

    @Override
    public void loadLoveStatus() {
        getPresenter().loadLoveStatus();
    }
}
