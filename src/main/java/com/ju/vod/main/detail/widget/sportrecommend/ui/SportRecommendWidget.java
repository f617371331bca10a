/*
 * Detail-page widget that shows sport recommendations for the current tile. loadWidgetView asks
 * its presenter for data and passes along the root grid view from the fragment listener when one
 * is set; the presenter then calls back onGetRecommendSuccess or onGetRecommendFail. Success fills
 * the template and reports it to the fragment listener, while failure reports the error. In both
 * cases an optional recommend listener learns whether loading worked.
 */
package com.ju.vod.main.detail.widget.sportrecommend.ui;

import android.app.Activity;
import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.vod.main.detail.template.SportRecomTemplate;
import com.ju.vod.main.detail.widget.BaseJuDetailWidget;
import com.ju.vod.main.detail.widget.IJuDetailListener;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.sportrecommend.business.SportRecommendPresenter;
import com.ju.vod.main.view.ReporterVerticalGridView;

public class SportRecommendWidget extends BaseJuDetailWidget<ISportRecommendContract.ISportRecommendPresenter> implements ISportRecommendContract.ISportRecommendView {

    private static final String TAG = "SportRecommendWidget";
    /**
     * Built in initialize and filled on success; onDestroy releases it only if initialize created
     * it.
     */
    private SportRecomTemplate mSportRecomTemplate;
    private IJuDetailListener mListener;
    private IJuDetailRecommendListener mIJuDetailRecommendListener;

    @Override
    protected ISportRecommendContract.ISportRecommendPresenter createPresenter(Context context) {
        return new SportRecommendPresenter(mContext, this);
    }

    /**
     * @param isMainWidget              是否是主控件
     */
    public SportRecommendWidget(Context context, TileShowBean dataTile, IJuDetailListener fragmentPresenterListener, boolean isMainWidget) {
        super(context, dataTile, fragmentPresenterListener, isMainWidget);
        // Kept separately so loadWidgetView can ask it for the root grid view; when it is null the
        // presenter receives a null grid view.
        mListener = fragmentPresenterListener;
    }

    @Override
    public void initialize() {
        super.initialize();
        mSportRecomTemplate = new SportRecomTemplate(mContext);
    }


    /**
     * Paging is not supported by this widget; both paging hooks do nothing.
     */
    @Override
    public void loadMoreRecommend() {

    }

    @Override
    public void loadNextPage() {

    }

    public void setIJuDetailRecommendListener(IJuDetailRecommendListener listener) {
        this.mIJuDetailRecommendListener = listener;
    }
    @Override
    public void loadWidgetView(TileShowBean mDetailTile) {
        LogUtil.i(TAG, "loadWidgetView() isMainWidget = ", isMainWidget);
        if (mDetailTile != null) {

            ReporterVerticalGridView reporterVerticalGridView = null;
            if (mListener != null) {
                reporterVerticalGridView = mListener.getRootVerticalView();
            }
            getPresenter().getRecommend(mDetailTile, reporterVerticalGridView);
        } else {
            // A null tile never reaches the presenter; the failure goes to the fragment listener
            // with code -1.
            mFragmentPresenterListener.onLoadWidgetFail(isMainWidget, -1, "dataTile is NULL");
        }
    }

    @Override
    public void onGetRecommendSuccess(DataColumns dataColumns, ReporterVerticalGridView reporterVerticalGridView) {
        // Only an Activity context can update the template; with any other context the success is
        // dropped and neither listener hears about it.
        if (mContext instanceof Activity) {
            // When the title is hidden, the column's title flag is set to 0 and its text is
            // cleared before the template draws it.
            if(!isShowTitle && dataColumns != null) {
                dataColumns.titleVisible = 0;
                dataColumns.columnTitle = "";
            }
            mSportRecomTemplate.updateView((Activity) mContext, dataColumns, reporterVerticalGridView, null);
            mFragmentPresenterListener.onLoadWidgetSuccess(mSportRecomTemplate, true);
            if (mIJuDetailRecommendListener != null) {
                mIJuDetailRecommendListener.onLoadlRecommendFinish(true);
            }

        }
    }


    @Override
    public void onGetRecommendFail(int errorCode, String errorMsg) {
        mFragmentPresenterListener.onLoadWidgetFail(isMainWidget, errorCode, errorMsg);
        if (mIJuDetailRecommendListener != null) {
            mIJuDetailRecommendListener.onLoadlRecommendFinish(false);
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        if (mSportRecomTemplate != null) {
            mSportRecomTemplate.onRelease();
        }
    }
}
