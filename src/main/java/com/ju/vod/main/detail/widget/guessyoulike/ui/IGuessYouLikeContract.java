/*
 * Pairs the guess-you-like presenter and view: the view asks for loading, and the presenter
 * answers with parsed data plus the raw result, or with an error code and message.
 */
package com.ju.vod.main.detail.widget.guessyoulike.ui;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.vod.main.detail.widget.IBaseWidgetPresenter;

/**
 * Description: 猜你喜欢 contract
 */
public interface IGuessYouLikeContract {
    //presenter
    interface IGuessYouLikePresenter extends IBaseWidgetPresenter<IGuessYouLikeView> {
        void loadGuessYouLikeData(TileShowBean tileShowBean);

        /**
         * The view can also call this to reprocess a result it already holds.
         */
        void handleGuessYouLikeDataSuccess(RecommendResultShowBean resultShowBean);
    }
    //view
    interface IGuessYouLikeView extends IBasePresenterView<IGuessYouLikePresenter> {
        void onGuessYouLikeDataLoaded(TemplateData templateData, RecommendResultShowBean show);
        void onGuessYouLikeDataFailed(int errorNo, String errorMsg);
    }
}
