/*
 * Contract pairing the experience-rule presenter with its view, which receives either the rule
 * text or a message to show.
 */
package com.ju.component.member.myexperience.fragment;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public interface IExpRuleContract {

    interface IExpRulePresenter extends IBasePresenter<IExpRuleView> {
        /**
         * 获取经验规则
         */
        void queryExpRule();

    }

    interface IExpRuleView extends IBasePresenterView<IExpRulePresenter> {

        /**
         * 显示规则 文字
         * @param expRule 规则文字
         */
        void showExpRule(String expRule);

        /**
         * 显示无数据
         */
        void showNoData(String msg);
    }
}
