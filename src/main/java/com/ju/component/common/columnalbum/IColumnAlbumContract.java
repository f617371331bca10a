/*
 * MVP contract made of two nested interfaces: the view forwards lifecycle, key, scroll,
 * activity-result and login events to the presenter, and the presenter loads the widget list and
 * drives the view back through loading, error, background, mask and grid-layout calls. Each side
 * is typed against the other through IBasePresenter and IBasePresenterView, so either can be
 * swapped without changing its partner's type.
 */
package com.ju.component.common.columnalbum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class IColumnAlbumContract {
    public interface IJuDetailPresenter extends IBasePresenter<IJuDetailView> {
        void loadWidgetList(TileShowBean dataTile, Bundle bundle, boolean autoJump,boolean fromCache);
        void onActivityResult(int requestCode, int resultCode, Intent data);
        boolean onKeyEvent(KeyEvent event);
        void onScroll(boolean canScroll);
        void onScrolled(VerticalGridView view, boolean canScrollVertically, int dx, int dy);
        void loadNextPage();
        void reportShowLog(String lastFocusPos, boolean fromActivityResult);
        void onResume();
        void onPause();
        void onHiddenChanged(boolean hidden);
        void onStart();
        void onStop();
        void onLoginCancel();

        void onLoginSuccess(Intent data);

    }

    /**
     * getFragmentContext and getRootView let the presenter reach Android objects without depending
     * on the concrete fragment class.
     */
    public interface IJuDetailView extends IBasePresenterView<IJuDetailPresenter> {
        Context getFragmentContext();
        void dismissLoadingView();
        void scrollToTop();
        void showLoadingView(String msg);
        void showBackground(String backgroundImg, String backgroundColor);
        void setBackgroundEnabled(boolean backgroundEnabled, boolean fromRefresh);
        void setScrollable(boolean scrollable);
        void setAddNavToHomeEntity(TopicInfo topicInfo);
        void onShowUI();
        void showErrorUI(int errorType, String errorMsg);
        void refreshMaskView(boolean hasNotData);
        void setVerticalGridViewTopMargin(int topMargin);
        void setVerticalGridViewDisplayTitle(String title);
        void setBackground(String backgroundImg, String backgroundColor, String gradientLiner, String gradientRadial);
        View getRootView();
        long getCreateTime();
        // 设置第一次进入时background显示动画
        void setFirstEnterAnimate(boolean animate);
        /**
         * Loaded items arrive as plain objects, so the view decides how each one is rendered.
         */
        void onItemLoaded(List<Object> objectList);
    }
}
