/*
 * Declares a view and presenter pair for the points rule screen: queryPointsRule is answered with
 * rule text through showPointsRule or with a message through showNoData.
 */
package com.ju.component.member.mypoints.fragment;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public interface IPointsRuleContract {
    interface IExpRuleView extends IBasePresenterView<IExpRulePresenter> {
        void showPointsRule(String ruleContent);

        void showNoData(String info);
    }

    interface IExpRulePresenter extends IBasePresenter<IExpRuleView> {
        void queryPointsRule();
    }
}
