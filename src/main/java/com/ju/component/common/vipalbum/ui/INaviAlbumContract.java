/*
 * Pairs a view interface with a presenter interface for a paged album screen, and each side is
 * typed on the other through the IBasePresenterView and IBasePresenter generics. The presenter
 * side loads a first page from a TileShowBean, asks for further pages and takes key and scroll
 * events. The view side receives page data, failures, and background and layout changes.
 */
package com.ju.component.common.vipalbum.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.topic.entity.ColumnPageCategoryResp;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.HashMap;
import java.util.List;

public interface INaviAlbumContract {

    /**
     * Results come back in two forms: onGetColumnAlbumSuccess carries the new item list with
     * end-of-data and first-page flags, while onGetColumnAlbumFail carries an error code and a
     * message.
     */
    interface INaviAlbumView extends IBasePresenterView<INaviAlbumPresenter> {

        Context getFragmentContext();

        void onShowUI();

        void onGetColumnAlbumSuccess(List<Object> newUIData, boolean isEnd,boolean isFirstPage);

        void onGetColumnAlbumFail(int errCode,String msg);

        void onItemLoaded(List<Object> newUIData);

        void scrollToTop();

        void showErrorUI(int errCode,String msg);

        void showBackground(String url,String color);

        void setTopicBg(int topicId,String bgImage,String focusBgColor,String defaultBgColor,String focusbgImage);

        int getCurTopicId();

        int getCurTemplateNum();

        View getRootView();

        void setTopicBgEnabled(boolean topicBgEnabled, int topicId,
                               boolean focusChangeBg, boolean isFirstPage);

        long getCreateTime();

        HashMap<String, String> getRequestParamsExt();

        void refreshMaskView(boolean show);

        void setImmersiveBg(boolean show, int topicId, String colorStr, String bgImageUrl);

        void setScrollable(boolean isScrollable);

        void setVerticalGridViewTopMargin(int delta);

        void clearFirstTopicInfo();

        }

    /**
     * loadPage and getColumnAlbum both take an isFirstPage flag, matching the flag the view
     * receives on success.
     */
    interface INaviAlbumPresenter extends IBasePresenter<INaviAlbumView> {
        void loadPage(TileShowBean showBean, Bundle mBundle, boolean isLandingPage, boolean isFirstPage);

        void loadNextPage();

        void getColumnAlbum(TileShowBean showBean, ColumnPageCategoryResp.FistTopicInfo firstTopicInfo, boolean isFirstPage);

        void onUnhandledKey(int keyCode);

        void onScroll(boolean horizontal);

        }

}
