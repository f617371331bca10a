/*
 * Vertical counterpart of CommonListRowPresenter, built on VerticalListRowPresenter with the same
 * header presenter. When a row holder is initialized, initUIParams lets focus leave the grid on
 * every side, turns off scrolling, and sets item spacing, clipping and focus scroll strategy. It
 * also sets top, right and bottom margins and copies the grid's paddings into two private
 * superclass fields by reflection. The last flag is read only at that moment, so it must be set
 * before holders are created. Binding always sets the select level to 1.0, and orientation is
 * stored but never read here.
 */
package com.ju.component.member.columnalbum.mainpage.v.rows;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.component.member.columnalbum.mainpage.v.listrow.VerticalListRowPresenter;
import com.ju.component.member.ui.base.R;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;

public class CommonVerticalListRowPresenter extends VerticalListRowPresenter {
    private static final String TAG = "juui7-" + CommonVerticalListRowPresenter.class.getSimpleName();

    /**
     * When true the row gets no bottom margin; otherwise it gets dimen_72.
     */
    private boolean last;
    private int orientation;

    public CommonVerticalListRowPresenter() {
        LogUtil.i(TAG, "CommonVerticalListRowPresenter");
        setHeaderPresenter(new CustomerRowHeaderPresenter());
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        LogUtil.i(TAG, "initializeRowViewHolder, holder:", holder);
        initUIParams(holder);
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Protected so a subclass can change the layout; it runs once per new holder, after
     * super.initializeRowViewHolder.
     */
    protected void initUIParams(RowPresenter.ViewHolder holder) {
        Context ctx = holder.view.getContext();
        VerticalListRowPresenter.ViewHolder vh = (VerticalListRowPresenter.ViewHolder) holder;
        final VerticalGridView verticalGridView = vh.getGridView();
        // Assumes the grid uses GridLayoutManager; any other type throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) verticalGridView.getLayoutManager();
        // Both directions are allowed so that focus can move past the first and last items, and
        // out the sides, to neighbouring rows.
        layoutManager.setFocusOutAllowed(true, true);
        layoutManager.setFocusOutSideAllowed(true, true);
        // With scrolling off, the grid does not scroll its own items.
        vh.getGridView().setScrollEnabled(false);
        vh.getGridView().setItemMargin(ctx.getResources().getDimensionPixelOffset(R.dimen.dimen_24));
        // Assumes MarginLayoutParams; the right margin of dimen_60 is set only in this vertical
        // variant.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vh.getGridView().getLayoutParams();
        lp.topMargin = ctx.getResources().getDimensionPixelOffset(R.dimen.dimen_10);
        lp.rightMargin = ctx.getResources().getDimensionPixelOffset(R.dimen.dimen_60);
        // For example, last = false gives the pixel size of dimen_72, and last = true gives 0.
        int bottomMargin = last ? 0 : ctx.getResources().getDimensionPixelOffset(R.dimen.dimen_72);
        lp.bottomMargin = bottomMargin;
        LogUtil.i(TAG, "initUIParams, bottomMargin:", lp.bottomMargin, ", last:", last);
        vh.getGridView().setLayoutParams(lp);
        vh.getGridView().setClipChildren(false);
        vh.getGridView().setFocusScrollStrategy(1);
        resetExpandedSelectedRowTopPadding(vh.getGridView());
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
    private void resetExpandedSelectedRowTopPadding(VerticalGridView gridView) {
        try {
            int paddingTop = gridView.getPaddingTop();
            int paddingBottom = gridView.getPaddingBottom();
            LogUtil.i(TAG, "resetExpandedSelectedRowTopPadding, getPaddingTop: ", paddingTop, ", paddingBottom: ", paddingBottom);

            // The name must exist on VerticalListRowPresenter; if it does not, the exception is
            // only printed and the inherited value stays as it was.
            Field f = VerticalListRowPresenter.class.getDeclaredField("sExpandedSelectedRowTopPadding");
            f.setAccessible(true);
            f.set(this, paddingTop);

            f = VerticalListRowPresenter.class.getDeclaredField("sExpandedRowNoHovercardBottomPadding");
            f.setAccessible(true);
            f.set(this, paddingBottom);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
