/*
 * Declares package-private presenter and view interfaces for a page of templates shown in a
 * RecyclerView, linked through the IBasePresenter and IBasePresenterView generics, plus a callback
 * for finished list updates. The presenter side covers data state, reload, release, reporting and
 * navigation data updates. The view side exposes the adapter contents, preloads view holders and
 * applies whole-list or single-item updates.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.homepage.launcher.contentview.viewpager.pageview.common.IAsyncUpdate;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.entity.PageState;
import com.ju.middleware.ui.newsidebar.SideBarItemEntity;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.ArrayList;
import java.util.List;

public class TemplateRecyclerViewContract {

    interface IPresenter extends IBasePresenter<IView> {
        boolean isDataOver();

        TemplateRecyclerViewPresenter.SideBarEntity getSidebarEntity();

        void onReloadPageView();

        void report();

        void onReleasePageView(int type);

        void updateNaviBarData(SideBarItemEntity sideBarItemEntity, ArrayList<TemplateWrapper> tabTemplates, PageState pageState, IAsyncUpdate asyncUpdate, boolean modeChanged);

        void updateSidebarEntity(SideBarItemEntity sideBarItemEntity);

        void loadColumnsData(boolean isTouchMode);

        boolean hasFullScreenTemplate();
    }

    interface IView extends IBasePresenterView<IPresenter> {
        List<TemplateWrapper> getAdapterData();

        int getAdapterSize();

        void backToTop();

        /**
         * 后台线程预加载底层View
         */
        ArrayList<RecyclerView.ViewHolder> preloadViewHolder(ArrayList<TemplateWrapper> tabTemplates, boolean fullScreen, boolean reuseView);

        /**
         * 切换模式重置View复用池
         */
        void putRecyclerViewPool(RecyclerView.ViewHolder viewHolder);

        /**
         * 更新PageView
         *
         * @param tabTemplates 页面数据
         */
        void updateRecyclerView(ArrayList<TemplateWrapper> tabTemplates, boolean isFromCache, boolean busy, IUpdated updated);

        /**
         * 更新PageView的单挑数据
         *
         * @param Template 页面数据
         * @param position
         * @param op
         */
        void updateRecyclerView(TemplateWrapper Template, int position, ViewOperation op, boolean isFirstPage);

        boolean isVisible();

        boolean isReleased();
    }

    /**
     * Callback handed to the whole-list updateRecyclerView, which receives a reachLast flag when
     * the update finishes.
     */
    interface IUpdated {
        void onUpdated(boolean reachLast);
    }
}
