/*
 * MVP contract: the view receives welfare columns, a background URL or an error, and the presenter
 * starts the load.
 */
package com.ju.component.member.welfare.widget;

import com.ju.component.member.columnalbum.widget.base.BasePresenter;
import com.ju.component.member.columnalbum.widget.base.BaseView;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.List;

/**
 *  MVP模式的定义，包含BasePresenter与BaseView的定义
 */
public interface WelfareContract {

    interface View extends BaseView<Presenter> {

        void onLoadWelfareSuccess(List<TemplateWrapper> columns);

        void onLoadWelfareBgSuccess(String bgurl);

        /**
         * WelfarePresenter reports -1 when the columns are missing and -2 when the use case fails.
         */
        void onLoadWelfareFail(int errorCode, String errorMsg);
    }

    interface Presenter extends BasePresenter {

        void getVipWelfareData();
    }
}
