/*
 * Column-album widget that hands loading and paging to a ColumnAlbumPresenter and forwards the
 * presenter's rows, failures and background requests to the OnTemplateListener, doing nothing when
 * no listener is set.
 */
package com.ju.component.member.columnalbum.widget.columnalbum;

import android.content.Context;

import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.middleware.data.showbean.TileShowBean;

import java.util.List;

public class ColumnAlbumWidget extends BaseJuCommonWidget<IColumnAlbumContract.IColumnAlbumPresenter> implements IColumnAlbumContract.IColumnAlbumView {
    private static final String TAG = ColumnAlbumWidget.class.getSimpleName();

    public ColumnAlbumWidget(Context context, TileShowBean dataTile, boolean isMainItem, String showTs) {
        super(context, dataTile, isMainItem, showTs);
    }

    @Override
    protected IColumnAlbumContract.IColumnAlbumPresenter createPresenter(Context context) {
        return new ColumnAlbumPresenter(mContext, this);
    }

    @Override
    public void loadWidgetView() {
        getPresenter().getColumnAlbum(mDataTile);
    }

    @Override
    public void onGetColumnAlbumSuccess(List data) {
        if (mOnTemplateListener != null) {
            // For the main widget, completion is signalled before the rows are delivered.
            if (isMainWidget) {
                mOnTemplateListener.onMainItemLoadComplete();
            }
            mOnTemplateListener.onLoadWidgetSuccess(data);
        }
    }

    @Override
    public void onGetColumnAlbumFail(int code, String message) {
        if (mOnTemplateListener != null) {
            mOnTemplateListener.onLoadWidgetFail(isMainWidget, code, message);
        }
    }

    @Override
    public void loadNextPage() {
        getPresenter().loadNextPage();
    }

    @Override
    public void showDetailBackground(String bgPic) {
        if (mOnTemplateListener != null) {
            mOnTemplateListener.showDetailBackground(bgPic);
        }
    }

    @Override
    public void showDetailBackgroundColor(String bgColor) {
        if (mOnTemplateListener != null) {
            mOnTemplateListener.showDetailBackgroundColor(bgColor);
        }
    }

    @Override
    public void onScroll(boolean scrolling) {
        super.onScroll(scrolling);
        if (mOnTemplateListener != null) {
            // Passes the inverse of the scroll state, so the mask flag is true once scrolling
            // stops and false while scrolling.
            mOnTemplateListener.refreshMaskView(!scrolling);
        }
    }
}
