/*
 * The column album widget that JuCommonWidgetFactory creates for supported topic types. The base
 * constructor creates its ColumnAlbumPresenter, passing this widget as the view. Load and paging
 * requests go to the presenter. The presenter's view callbacks are forwarded one to one to the
 * fragment listener, so the fragment receives the list data, background and layout settings
 * without talking to the presenter directly.
 */
package com.ju.component.common.columnalbum.ui;

import android.content.Context;
import android.os.Bundle;

import com.ju.component.common.columnalbum.business.ColumnAlbumPresenter;
import com.ju.component.common.columnalbum.ui.widget.BaseJuCommonWidget;
import com.ju.component.common.columnalbum.ui.widget.IJuCommonListener;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.topic.entity.TopicInfo;

import java.util.List;

/**
 * 栏目页widget
 */
public class ColumnAlbumWidget extends BaseJuCommonWidget<IColumnAlbumContract.IColumnAlbumPresenter>
        implements IColumnAlbumContract.IColumnAlbumView {
    private static final String TAG = "ColumnAlbumWidget";

    public ColumnAlbumWidget(Context context, TileShowBean tileShowBean,
                             IJuCommonListener IJuCommonListener, boolean isMainWidget) {
        super(context, tileShowBean, IJuCommonListener, isMainWidget);
    }

    /**
     * Runs inside the base constructor, so only the base fields are set at this point. mContext is
     * assigned before the call, which makes it safe to pass here.
     */
    @Override
    protected IColumnAlbumContract.IColumnAlbumPresenter createPresenter(Context context) {
        return new ColumnAlbumPresenter(mContext, this);
    }

    @Override
    public void initialize() {
        // Also invoked from the base constructor, after the presenter has been initialized. The
        // base version does nothing.
        super.initialize();
    }

    @Override
    public void loadWidgetView(TileShowBean tileShowBean, Bundle extras, boolean isRefresh) {
        // The presenter answers later through onGetColumnAlbumSuccess or onGetColumnAlbumFail.
        getPresenter().getColumnAlbum(tileShowBean, extras, isRefresh);
    }

    @Override
    public void onGetColumnAlbumSuccess(List<Object> list) {
        // For the main widget, the fragment is told the main item is complete before the list is
        // delivered.
        if (isMainWidget) {
            mFragmentPresenterListener.onMainItemLoadComplete();
        }
        mFragmentPresenterListener.onLoadWidgetSuccess(list);
    }

    @Override
    public void onGetColumnAlbumFail(int errorCode, String msg) {
        // isMainWidget is passed along so the fragment can tell whether the failed load was the
        // main one.
        mFragmentPresenterListener.onLoadWidgetFail(isMainWidget, errorCode, msg);
    }

    @Override
    public void loadNextPage() {
        getPresenter().loadNextPage();
    }

    @Override
    public void setVerticalGridViewDisplayTitle(String title) {
        mFragmentPresenterListener.setVerticalGridViewDisplayTitle(title);
    }

    @Override
    public void setBackground(String url, String star, String end, String compositorMode) {
        mFragmentPresenterListener.setBackground(url, star, end, compositorMode);
    }

    @Override
    public void setBackgroundEnabled(boolean backgroundEnabled, boolean firstBackgroundEnabled) {
        mFragmentPresenterListener.setBackgroundEnabled(backgroundEnabled, firstBackgroundEnabled);
    }

    @Override
    public void showBackground(String reportPointImg, String taskLevel) {
        mFragmentPresenterListener.showBackground(reportPointImg, taskLevel);
    }

    @Override
    public void setFirstEnterAnimate(boolean isFirstEnter) {
        mFragmentPresenterListener.setFirstEnterAnimate(isFirstEnter);
    }

    @Override
    public void setVerticalGridViewTopMargin(int margin) {
        mFragmentPresenterListener.setVerticalGridViewTopMargin(margin);
    }

    @Override
    public void setAddNavToHomeEntity(TopicInfo topicInfo) {
        mFragmentPresenterListener.setAddNavToHomeEntity(topicInfo);
    }

    @Override
    public void onScroll(boolean isScroll) {
        // The mask is shown only while the list is not scrolling: isScroll true hides it, false
        // shows it.
        super.onScroll(isScroll);
        mFragmentPresenterListener.refreshMaskView(!isScroll);
    }
}
