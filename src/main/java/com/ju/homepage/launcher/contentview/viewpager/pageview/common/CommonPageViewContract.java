/*
 * Pairs a common page view with its presenter. The presenter fetches sidebar and template data and
 * drives the view through its loading, network-error, content and toast states. Both interfaces
 * are package-private, so only classes in this package can implement them.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common;

import com.ju.homepage.launcher.contentview.viewpager.pageview.common.entity.PageState;
import com.ju.middleware.ui.newsidebar.SideBarItemEntity;
import com.ju.middleware.ui.pageview.TrafficSign;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.ArrayList;

public class CommonPageViewContract {

    interface View extends IBasePresenterView<Presenter> {

        boolean isReleased();

        void showNetErrorView();

        void hideNetErrorView();

        void startLoadingView();

        void removeLoadingView();

        /**
         * sideBarIndex, pageState and preLoadMeta come straight from the response; pageState is
         * null and fromPreLoad is true when the data comes from the synchronous preload.
         * asyncUpdate receives the completion callbacks.
         */
        void updatePageView(ArrayList<SideBarItemEntity> sidebarInfos, int sideBarIndex, ArrayList<TemplateWrapper> templateWrappers,
                            String preLoadMeta, PageState pageState, IAsyncUpdate asyncUpdate, boolean fromPreLoad);

        void dataReady(boolean success);

        void showContent();

        void showToast(String toast);

        boolean isPageReleased();

        /**
         * setMd5 and getMd5 hold the fingerprint that the presenter compares with each response to
         * skip unchanged data.
         */
        void setMd5(String md5);

        void changeMargin(boolean preStateHasSideBar);

        String getMd5();

        boolean isRecyclerViewTemplatesExists();

        void clearItemsExceptFirstPage();

        void reloadTemplateView();
    }

    interface Presenter extends IBasePresenter<View> {

        boolean isCacheDataInvalid();

        /**
         * canResumeRequest is true only while a successful response is held back, and
         * resumeRequest then replays it.
         */
        boolean canResumeRequest();

        void resumeRequest();

        void retryRequest();

        /**
         * noErrorHint suppresses the network error view on failure; isPreload first tries a
         * synchronous fetch.
         */
        void loadSidebarData(boolean needRefresh, boolean noErrorHint, boolean isPreload, TrafficSign trafficSign);

        void refresh(boolean showHint, TrafficSign trafficSign);
    }

}
