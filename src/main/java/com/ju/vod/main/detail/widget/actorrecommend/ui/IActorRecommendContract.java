/*
 * Pairs the actor-recommendation view and presenter: the view calls getRecommend with a content id
 * and product code, and the presenter replies through the success or failure callback.
 */
package com.ju.vod.main.detail.widget.actorrecommend.ui;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.vod.main.detail.widget.IBaseWidgetPresenter;

public interface IActorRecommendContract {
    interface IActorRecommendView extends IBasePresenterView<IActorRecommendPresenter> {
        void onGetRecommendSuccess(TileShowBean resultMovieTile);

        void onGetRecommendFail(int errorCode, String msg);
    }

    interface IActorRecommendPresenter extends IBaseWidgetPresenter<IActorRecommendView> {
        void getRecommend(String id, String productCode);
    }
}
