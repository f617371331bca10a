/*
 * Pairs the header view with a presenter whose only added operation is loading network
 * information.
 */
package com.ju.homepage.launcher.header;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public interface IHeaderViewContract {
    interface IHeaderView extends IBasePresenterView<IPresenter> {
    }

    interface IPresenter extends IBasePresenter<IHeaderView> {

        void loadNetWorkInfo();

    }
}
