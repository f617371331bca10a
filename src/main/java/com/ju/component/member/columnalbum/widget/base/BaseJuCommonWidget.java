/*
 * Base for a widget that loads one tile's content through a presenter and reports to an
 * OnTemplateListener. The constructor stores the context, tile, main flag and show timestamp, then
 * calls createPresenter, so a subclass may read those fields there, though its own fields are not
 * yet initialized at that point. loadWidgetView starts the load and loadNextPage continues paging,
 * while onScroll and onItemClicked do nothing unless overridden.
 */
package com.ju.component.member.columnalbum.widget.base;

import android.content.Context;
import android.view.View;

import com.ju.leanback.opensource.widget.Row;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.middleware.data.showbean.TileShowBean;

public abstract class BaseJuCommonWidget<T extends BasePresenter> {
    private static final String TAG = BaseJuCommonWidget.class.getSimpleName();
    protected Context mContext;
    protected TileShowBean mDataTile;
    protected boolean isMainWidget;
    protected boolean isLastWidget;
    protected boolean isFirstWidget;
    private T mPresenter;
    protected OnTemplateListener mOnTemplateListener;
    protected String mShowTs;

    /**
     * Delegates with an empty show timestamp.
     */
    public BaseJuCommonWidget(Context context, TileShowBean dataTile, boolean isMainWidget) {
        this(context, dataTile, isMainWidget, "");
    }

    public BaseJuCommonWidget(Context context, TileShowBean dataTile, boolean isMainWidget, String showTs) {
        mContext = context;
        mDataTile = dataTile;
        this.isMainWidget = isMainWidget;
        this.mShowTs = showTs;
        mPresenter = createPresenter(context);
    }

    protected abstract T createPresenter(Context context);

    public abstract void loadWidgetView();

    public abstract void loadNextPage();

    public void setFirstWidget(boolean firstWidget) {
        isFirstWidget = firstWidget;
    }

    public void setLastWidget(boolean lastWidget) {
        isLastWidget = lastWidget;
    }

    public T getPresenter() {
        return mPresenter;
    }

    public OnTemplateListener getOnTemplateListener() {
        return mOnTemplateListener;
    }

    public void setOnTemplateListener(OnTemplateListener onTemplateListener) {
        this.mOnTemplateListener = onTemplateListener;
    }

    public void onScroll(boolean scrolling) {
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean onItemClicked(View holder, Object item, RowPresenter.ViewHolder vh, Row row) {
        return false;
    }

}
