/*
 * Shows an actor-recommendation block on a detail page. loadWidgetView asks the presenter for
 * recommendations using the tile's id and product code. The presenter answers through
 * onGetRecommendSuccess or onGetRecommendFail, and the widget passes the outcome to the fragment
 * listener. A main widget hands its template over at once and later signals
 * onMainItemLoadComplete. A non-main widget hands the template over only after data arrives.
 */
package com.ju.vod.main.detail.widget.actorrecommend.ui;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.vod.main.detail.template.ActorRecommendTemplate;
import com.ju.vod.main.detail.widget.BaseJuDetailWidget;
import com.ju.vod.main.detail.widget.IJuDetailListener;
import com.ju.vod.main.detail.widget.actorrecommend.business.ActorRecommendPresenter;

public class ActorRecommendWidget extends BaseJuDetailWidget<IActorRecommendContract.IActorRecommendPresenter>
                                                    implements IActorRecommendContract.IActorRecommendView {
    private static final String TAG = "ActorRecommendWidget";
    /**
     * Built in initialize and null before it, so initialize has to run before loadWidgetView or a
     * success callback uses it.
     */
    private ActorRecommendTemplate mRecommendTemplate;

    public ActorRecommendWidget(Context context, TileShowBean tile, IJuDetailListener listener, boolean isMainItem) {
        super(context, tile, listener, isMainItem);
    }

    @Override
    protected IActorRecommendContract.IActorRecommendPresenter createPresenter(Context context) {
        return new ActorRecommendPresenter(mContext, this);
    }

    @Override
    public void initialize() {
        super.initialize();
        mRecommendTemplate = new ActorRecommendTemplate(mContext);
    }

    @Override
    public void loadWidgetView(TileShowBean dataTile) {
        LogUtil.i(TAG, "loadWidgetView() isMainWidget = ",isMainWidget);
        if (dataTile != null) {
            // The numeric id is sent as text, so id 42 becomes "42", and the reply comes back
            // through the view callbacks below.
            getPresenter().getRecommend(String.valueOf(dataTile.getId()), dataTile.getProductCode());

            if (isMainWidget) {
                // A main widget reports success before any data exists, so its template is placed
                // first and filled in later by onGetRecommendSuccess.
                mFragmentPresenterListener.onLoadWidgetSuccess(mRecommendTemplate, true);
            }
        } else {
            // The -1 code marks a missing tile, not a failed request.
            mFragmentPresenterListener.onLoadWidgetFail(isMainWidget, -1, "dataTile is NULL");
        }
    }

    @Override
    public void loadMoreRecommend() {

    }

    @Override
    public void onGetRecommendSuccess(TileShowBean resultMovieTile) {
        mRecommendTemplate.updateView(resultMovieTile);

        // A main widget already handed over its template at load time, so here it only signals
        // completion, while the other branch hands the template over now.
        if (isMainWidget) {
            mFragmentPresenterListener.onMainItemLoadComplete();
        } else {
            mFragmentPresenterListener.onLoadWidgetSuccess(mRecommendTemplate, true);
        }
    }

    @Override
    public void onGetRecommendFail(int errorCode, String msg) {
        mFragmentPresenterListener.onLoadWidgetFail(isMainWidget, errorCode, msg);
    }

    @Override
    public void loadNextPage() {

    }

}
