/*
 * Sets up horizontal list rows for this page. The constructor installs CustomerRowHeaderPresenter,
 * and each new row holder passes through initUIParams. That method sets the header top margin,
 * grid clipping, focus scroll strategy and item spacing, plus the grid's top and bottom margins.
 * It then copies the grid's paddings into two private ListRowPresenter fields by reflection. The
 * last and topMargin fields are read only while a holder is being initialized, so they must be set
 * before holders are created. Binding always sets the select level to 1.0, and orientation is
 * stored but never read here.
 */
package com.ju.component.member.columnalbum.mainpage.v.rows;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.component.member.ui.base.R;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.leanback.opensource.widget.ListRowPresenter;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;

public class CommonListRowPresenter extends ListRowPresenter {
    private static final String TAG = "juui7-" + CommonListRowPresenter.class.getSimpleName();

    /**
     * When true the row gets no bottom margin; otherwise it gets dimen_72.
     */
    private boolean last;
    private int orientation;
    /**
     * Header top margin; the default of 0 leaves the header's layout params untouched.
     */
    private int topMargin;

    public CommonListRowPresenter() {
        LogUtil.i(TAG, "CommonListRowPresenter");
        setHeaderPresenter(new CustomerRowHeaderPresenter());
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        LogUtil.i(TAG, "initializeRowViewHolder, holder:", holder);
        // Runs after super so the grid view and header holder already exist.
        initUIParams(holder);
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    private void initUIParams(RowPresenter.ViewHolder holder) {
        Context ctx = holder.view.getContext();
        setHeadViewMargin(holder, topMargin);
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;
        vh.getGridView().setClipChildren(false);
        vh.getGridView().setFocusScrollStrategy(1);
        vh.getGridView().setHorizontalMargin(ctx.getResources().getDimensionPixelOffset(R.dimen.dimen_24));
        // Assumes the grid's layout params are MarginLayoutParams; any other type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vh.getGridView().getLayoutParams();
        lp.topMargin = ctx.getResources().getDimensionPixelOffset(R.dimen.dimen_10);
        // For example, last = true gives a bottomMargin of 0, and last = false gives the pixel
        // size of dimen_72.
        int bottomMargin = last ? 0 : ctx.getResources().getDimensionPixelOffset(R.dimen.dimen_72);
        LogUtil.i(TAG, "initUIParams, bottomMargin:", bottomMargin, ", last:", last);
        lp.bottomMargin = bottomMargin;
        vh.getGridView().setLayoutParams(lp);
        // Called last so it reads the grid's paddings after its other settings are applied.
        resetExpandedSelectedRowTopPadding(vh.getGridView());
    }

    private void setHeadViewMargin(RowPresenter.ViewHolder holder, int topMargin) {
        // Skipped when topMargin is 0 or negative, or when there is no header view.
        if (topMargin > 0 && holder.getHeaderViewHolder() != null && holder.getHeaderViewHolder().view != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.getHeaderViewHolder().view.getLayoutParams();
            lp.topMargin = topMargin;
            holder.getHeaderViewHolder().view.setLayoutParams(lp);
        }
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        LogUtil.i(TAG, "onBindRowViewHolder, holder:", holder, ", item:", item);
        // render the row at full selection level
        setSelectLevel(holder, 1.0f);
    }

    /**
     * Copies the grid view's paddings into the superclass's expanded-row padding fields via reflection.
     */
    private void resetExpandedSelectedRowTopPadding(HorizontalGridView gridView) {
        try {
            int paddingTop = gridView.getPaddingTop();
            int paddingBottom = gridView.getPaddingBottom();
            LogUtil.i(TAG, "resetExpandedSelectedRowTopPadding, getPaddingTop: ", paddingTop, ", paddingBottom: ", paddingBottom);

            // The name must match a declared field of ListRowPresenter; if it does not, the
            // exception is only printed and the inherited value stays as it was.
            Field f = ListRowPresenter.class.getDeclaredField("sExpandedSelectedRowTopPadding");
            f.setAccessible(true);
            f.set(this, paddingTop);

            f = ListRowPresenter.class.getDeclaredField("sExpandedRowNoHovercardBottomPadding");
            f.setAccessible(true);
            f.set(this, paddingBottom);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }
}
