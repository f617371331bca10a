/*
 * Declares the view and presenter contract for the day-recommend screen. The presenter loads
 * recommendations from a RequestBean, and the view shows loading, success or failure and reports
 * the page-show event.
 */
package com.ju.component.common.recomment.ui;

import com.ju.component.common.recomment.logic.RecommendResponseBean;
import com.ju.middleware.ui.adapt.bean.RequestBean;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public interface IDayRecommendContact {
    interface IDayRecommendView extends IBasePresenterView<IDayRecommendPresenter> {
        /**
         * The code comes from the failure callback; -1 is used when the logic request cannot be
         * started.
         */
        void showFailed(int code);
        void showProgress();
        void report_200002(String eventresult);
        void showSuccess(RecommendResponseBean.Columns dataList);
    }
    interface IDayRecommendPresenter extends IBasePresenter<IDayRecommendView> {
        void requstRecommend(RequestBean requestBean);

    }
}
