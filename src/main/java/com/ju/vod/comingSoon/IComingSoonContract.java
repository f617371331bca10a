/*
 * Pairs a view and a presenter interface for the coming-soon list: the view receives either a
 * ComingSoonResultResp through success or a bare error call, and the presenter offers loading, a
 * more-data check and a meta string it is initialised and set with.
 */
package com.ju.vod.comingSoon;

import com.ju.sysonline.comingSoon.ComingSoonResultResp;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public class IComingSoonContract {
    interface IComingSoonView extends IBasePresenterView<IComingSoonPresenter> {
        void success(ComingSoonResultResp resp);
        void error();
    }

    interface IComingSoonPresenter extends IBasePresenter<IComingSoonView> {
        boolean hasMoreComingSoonData();
        void getComingSoonList(String autoLoadMore);
        void loadComingSoonData(String autoLoadMore);
        void setMeta(String meta);
        void init(String meta);
        public String getMeta();
    }
}
