/*
 * Groups the two interfaces through which the filter page's view and presenter talk. The view side
 * receives sidebar lists, backgrounds, shape style, first-page search content, keyword filters and
 * coupon results. The presenter side offers sidebar loading, coupon exchange and keyword fetching.
 */
package com.ju.component.common.filterpage.filter;

import com.ju.component.common.filterpage.keywords.KeyWordFilterEditorEntity;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.ArrayList;

/**
 * View和Presenter之间的交互契约
 */
public class IFilterPageContract {

    public interface IFilterPageView extends IBasePresenterView<IFilterPagePresenter> {
        /**
         * FilterPagePresenter passes null for failures, missing data and unmatched replies, and a
         * possibly empty list otherwise.
         */
        void onSidebarInfoLoaded(ArrayList<SideBarItemData> dataList);

        /**
         * Called by FilterPagePresenter with the tile's own background, or with a reply's
         * background when the tile has none.
         */
        void loadBg(String pic);

        void setBackGroundAlphaBackVisible(int visibility);

        /**
         * 搜索框才会返回的首页内容
         *
         * @param detail
         */
        void onFirstPageCategoryLoaded(ResponseCategoryDetail detail, IRequest request);

        /**
         * 试看券兑换回调
         *
         * @param isSuc
         */
        void onTrialCouponExchanged(boolean isSuc);

        void onKeywordLoaded(KeyWordFilterEditorEntity entity);

        void setShapeStyle(int shapeStyle);

        /**
         * Receives failures of both keyword request codes, 11144 and 11148.
         */
        void onKeywordError(int errorCode, String errorMsg);
    }

    interface IFilterPagePresenter extends IBasePresenter<IFilterPageView> {
        /**
         * 获取侧边栏数据
         */
        void loadSidebar();

        /**
         * 兑换试看券ID
         */
        void exchangeTrailCoupon(String couponID);

        /**
         * 获取关键字筛选的参数
         *
         * @param categoryId
         */
        void fetchKeyword(long categoryId);
    }
}
