/*
 * Pairs the sport recommendation presenter with its view. The presenter takes the current tile and
 * a grid view through getRecommend, and answers on the view with either the first data column plus
 * that same grid view, or an error code and message.
 */
package com.ju.vod.main.detail.widget.sportrecommend.ui;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.vod.main.detail.widget.IBaseWidgetPresenter;
import com.ju.vod.main.view.ReporterVerticalGridView;

public interface ISportRecommendContract {
    interface ISportRecommendPresenter extends IBaseWidgetPresenter<ISportRecommendContract.ISportRecommendView> {
        void getRecommend(TileShowBean dataTile, ReporterVerticalGridView reporterVerticalGridView);
    }
    interface ISportRecommendView extends IBasePresenterView<ISportRecommendPresenter> {

        void onGetRecommendSuccess(DataColumns dataColumns, ReporterVerticalGridView reporterVerticalGridView);

        void onGetRecommendFail(int errorCode, String errorMsg);
    }
}
