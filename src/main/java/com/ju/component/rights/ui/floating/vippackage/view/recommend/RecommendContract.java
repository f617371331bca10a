/*
 * A contract pairing the recommendation presenter, which loads by id, product code and extra info,
 * with a view that reports whether it is active, toggles loading and receives the ItemBean list.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

import com.ju.component.rights.ui.floating.vippackage.base.BasePresenter;
import com.ju.component.rights.ui.floating.vippackage.base.BaseView;
import com.ju.middleware.app.env.template.ItemBean;

import java.util.List;

public interface RecommendContract {
    interface View extends BaseView<Presenter> {
        boolean isActive();

        void setLoaddingIndicator(boolean active);

        void updateRecommendView(List<ItemBean> recoms);
    }

    interface Presenter extends BasePresenter {
        void loadRecommends(String id, String productCode, String extendInfo);
    }
}
