/*
 * Shows the cinema schedule section of the full-screen bottom panel: a description, a horizontal
 * list of schedule entries and a no-content message. setData stores the panel info, its
 * cinemaPlayList and the listener, toggles which of these views is visible, then refreshes.
 * notifyDataSetChanged pushes the stored data into the adapter, rebinds all rows and scrolls to
 * the current index. The focus methods move focus into the list.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.List;

/**
 * 电影院-选集
 */
class ScreenFullCinemaSeriesView extends BasePlayListView {
    private static final String TAG = "ScreenFullCinemaSeriesView";

    /** 选集的View和描述 */
    private TextView mDesView;
    /** 无内容的 view */
    private TextView mNoDataContent;
    /** 选集view列表 */
    private HorizontalGridView mSeriesList;
    private ScreenFullCinemaSeriesAdapter mSeriesAdapter;
    /**
     * Adds spacing on the right side of each item.
     */
    private RecyclerView.ItemDecoration mSeriesItemDecoration = new DetailSeriesSpace();
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    private List<DataTile> mDataTileList;
    private IPlayerMenuListener mPlayerMenuListener;

    public ScreenFullCinemaSeriesView(Context context) {
        this(context, null);
    }

    public ScreenFullCinemaSeriesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * 选集item间距
     */
    private class DetailSeriesSpace extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the right edge gets an offset, and it is read from the dimen_n_2 resource on
            // every layout pass.
            outRect.set(0, 0,
                    MdCommonResourceManager.getResources(ScreenFullCinemaSeriesView.this.getContext()).getDimensionPixelOffset(R.dimen.dimen_n_2), 0);
        }
    }

    /**
     * 初始化view
     *
     * @param context 上下文
     */
    private void init(Context context) {
        View view = MdCommonResourceManager.inflate(context, R.layout.mdex_ui_layout_fullscreen_cinema_series, this, true);
        // Padding and child clipping are turned off so that items scaled up on focus can draw
        // outside the list bounds.
        setClipToPadding(false);
        setClipChildren(false);
        // The container takes focus only when no child wants it, so focus lands in the list first.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        mDesView = (TextView) view.findViewById(R.id.cinema_desc);
        mNoDataContent = (TextView) view.findViewById(R.id.content);
        mNoDataContent.setText(MdCommonResourceManager.getResources(getContext()).getString(R.string.nocontent));
        mSeriesList = (HorizontalGridView) view.findViewById(R.id.cinema_series_list);
        // The gap between items comes from both the grid's horizontal margin and the item
        // decoration.
        mSeriesList.setHorizontalMargin(MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_24));
        mSeriesAdapter = new ScreenFullCinemaSeriesAdapter(context);
        mSeriesList.setAdapter(mSeriesAdapter);
        mSeriesList.addItemDecoration(mSeriesItemDecoration);
    }

    /**
     * 让选集列表获得焦点
     */
    public void focusSeriesList() {
        if (mSeriesList != null) {
            mSeriesList.requestFocus();
        }
    }

    /**
     * 判断选集列表是否获得焦点
     *
     * @return 是否获取焦点
     */
    public boolean isFocusedSeriesList() {
        if (mSeriesList != null) {
            return mSeriesList.hasFocus();
        }
        return false;
    }

    public void setData(ScreenFullBottomDataInfo info, IPlayerMenuListener playerMenuListener) {
        LogUtil.d(TAG, "setData==");
        // A null info leaves whatever was shown before in place.
        if(info == null) {
            LogUtil.d(TAG, "setData== screenFullBottomDataInvfo is null");
            return;
        }
        mPlayerMenuListener = playerMenuListener;
        mScreenFullBottomDataInfo = info;
        mDataTileList = info.cinemaPlayList;
        // A list with entries shows the description and the list; a null or empty list shows only
        // the no-content text.
        if(mDataTileList != null && mDataTileList.size() > 0) {
            mNoDataContent.setVisibility(GONE);
            mDesView.setVisibility(VISIBLE);
            mSeriesList.setVisibility(VISIBLE);
        } else {
            mDesView.setVisibility(GONE);
            mSeriesList.setVisibility(GONE);
            mNoDataContent.setVisibility(VISIBLE);
        }
        // The argument is ignored, because notifyDataSetChanged works from the fields stored
        // above.
        notifyDataSetChanged(null);
    }

    @Override
    public void notifyDataSetChanged(ScreenFullBottomDataInfo info) {
        // Does nothing until setData has stored panel info. The adapter gets the same list, info
        // and listener, every row is rebound, and the list scrolls so the playing entry is in
        // view.
        if(mScreenFullBottomDataInfo != null && mSeriesAdapter != null) {
            LogUtil.i(TAG, "currentIndex=", mScreenFullBottomDataInfo.currentIndex);
            mSeriesAdapter.setData(mDataTileList, mScreenFullBottomDataInfo, mPlayerMenuListener);
            mSeriesAdapter.notifyDataSetChanged();
            mSeriesList.scrollToPosition(mScreenFullBottomDataInfo.currentIndex);
        }
    }

    @Override
    public void requestChildFocus() {
        if (mSeriesList != null) {
            LogUtil.d(TAG, "requestChildFocus");
            mSeriesList.requestFocus();
        }
    }

    @Override
    public void requestChildFocus(boolean isFirst) {
        if (mSeriesList != null) {
            // isFirst is only logged; both overloads focus the list in the same way.
            LogUtil.d(TAG, "requestChildFocus isFirst=", isFirst);
            mSeriesList.requestFocus();
        }
    }
    private void onItemSelected(int position){
        // Forwards a position to the menu listener when one was given.
        if (mPlayerMenuListener != null){
            mPlayerMenuListener.onItemSelect(position);
        }
    }
}
