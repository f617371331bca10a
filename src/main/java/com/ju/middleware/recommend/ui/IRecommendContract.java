/*
 * MVP contract for loading recommendations. The presenter takes request parameters as a string
 * map, and the view receives either parsed TemplateData or an error code with a message.
 */
package com.ju.middleware.recommend.ui;

import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.Map;

public interface IRecommendContract {

    interface IView extends IBasePresenterView<IRecommendContract.IPresenter> {
        void update(TemplateData templateData);

        void onFailure(int errorCode, String msg);
    }

    interface IPresenter extends IBasePresenter<IRecommendContract.IView> {
        void loadRecommendData(Map<String, String> params);
    }
}
