/*
 * MVP contract for the pay middle screen: the view exposes loading control and the presenter adds
 * no methods.
 */
package com.ju.vod.main.cinema.template.opt177;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public interface IPayMiddleContract {

    interface IPayMiddleView extends IBasePresenterView<IPayMiddlePresenter>{

        void showLoading();

        void hideLoading();
    }

    interface IPayMiddlePresenter extends IBasePresenter<IPayMiddleView>{

    }
}
