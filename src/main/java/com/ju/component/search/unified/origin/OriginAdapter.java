/*
 * Feeds a RecyclerView from one flat list whose rows are grouped by position: mAdSize ad rows
 * first, then mHistorySize history rows, then the hot-search rows. updateData replaces the whole
 * list and records both block sizes. clearHistory, removeAd and updateHotAdDatas then edit the
 * list in place and rely on those sizes matching what is really in it. The owning
 * OriginRecyclerView serves as key listener, history-clear listener, focus callback and search
 * helper for every row. Ad-specific work (stop, destroy, remove) reaches the holder at row 0 only
 * while that row is laid out.
 */
package com.ju.component.search.unified.origin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.result.view.OnFocusLossListener;
import com.ju.component.search.unified.ad.SearchAdViewContent;
import com.ju.component.search.unified.ad.UnifiedSearchAdManager;
import com.ju.component.search.unified.history.HistoryHolder;
import com.ju.component.search.unified.history.HistoryTitleHolder;
import com.ju.component.search.unified.history.OnHistoryClearListener;
import com.ju.component.search.unified.interfaces.IFocusCallback;
import com.ju.component.search.unified.interfaces.ISearchHelper;
import com.ju.component.search.unified.utils.SearchAutoTest;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.data.showbean.TileShowBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OriginAdapter extends RecyclerView.Adapter {
    private final String TAG = "OriginAdapter";

    private OnHistoryClearListener mClearListener;
    private OnFocusLossListener mOnFocusLossListener;
    private OriginRecyclerView mRecyclerView;
    private IFocusCallback mFocusCallback;
    private ISearchHelper mSearchHelper;

    /**
     * Rows in adapter-position order; every position-based calculation below indexes into this
     * list.
     */
    private CopyOnWriteArrayList<BaseOriginItem> mList = new CopyOnWriteArrayList<>();
    /**
     * Number of rows in the history block, which starts right after the ad block; it is used for
     * posindex math and for clearHistory.
     */
    private int mHistorySize = 0;
    /**
     * Number of rows before the history block; removeAd sets it to 0 after dropping row 0.
     */
    private int mAdSize = 0;
    /**
     * Ad tiles handed to every BaseHolder on bind; updateHotAdDatas keeps at most the first two.
     */
    private CopyOnWriteArrayList<TileShowBean> mAdDatas = new CopyOnWriteArrayList<>();

    private View.OnKeyListener mKeyListener;

    /**
     * The recycler view must implement all five roles assigned here. Stable ids take their values
     * from getItemId, which is based on position.
     */
    public OriginAdapter(OriginRecyclerView recyclerView) {
        super();
        mKeyListener = recyclerView;
        mClearListener = recyclerView;
        mRecyclerView = recyclerView;
        mSearchHelper = recyclerView;
        mFocusCallback = recyclerView;
        setHasStableIds(true);
    }

    public void setOnFocusLossListener(OnFocusLossListener listener){
        this.mOnFocusLossListener = listener;
    }

    /**
     * Two range notifications are sent instead of a full reset: all old rows are removed, then the
     * new ones are inserted at 0. Exposure reporting is switched off for the old rows and on again
     * for the new ones. The view's context must be an Activity for these casts. A null or empty
     * list leaves the adapter empty while still storing the given sizes.
     */
    public void updateData(List<BaseOriginItem> list, int historySize, int adSize){
        LogUtil.d(TAG, "updateData:", list, ", historySize:", historySize, ", adSize = ",adSize);
        mHistorySize = historySize;
        mAdSize = adSize;
        int sizeBefore = mList.size();
        if (sizeBefore > 0) {
            mList.clear();
            notifyItemRangeRemoved(0, sizeBefore);
            ExposureHelper.onRecyclerViewVisbieChanged((Activity) mRecyclerView.getContext(), mRecyclerView, false);
        }
        // This is always 0 here, because the list was just cleared.
        int sizeCurrent = mList.size();
        if (list != null && list.size()>0) {
            mList.addAll(list);
            notifyItemRangeInserted(sizeCurrent, list.size());
            ExposureHelper.onRecyclerViewVisbieChanged((Activity) mRecyclerView.getContext(), mRecyclerView, true);
        }
        mRecyclerView.requestLayout();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 3 are the history title and history entries, and types 2 and 4 are the
        // hot-search title and entries. Entries of both kinds inflate the same content layout.
        // Type 5 builds its ad view in code rather than from a layout.
        switch (viewType) {
            case 2:
                View originTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_cmp_unifiedsearch_origin_title, parent, false);
                return new OriginTitleHolder(originTitle, mOnFocusLossListener);
            case 4:
                View originContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_cmp_unifiedsearch_history_content, parent, false);
                return new OriginHolder(originContent);
            case 1:
                View historyTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_cmp_unifiedsearch_history_title, parent, false);
                return new HistoryTitleHolder(historyTitle, mClearListener);
            case 3:
                View historyContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_cmp_unifiedsearch_history_content, parent, false);
                return new HistoryHolder(historyContent);
            case 5:
                return new OriginAdHolder(new SearchAdViewContent(parent.getContext()), mOnFocusLossListener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Item data is bound first, then the shared listeners. Title rows are kept out of grid
        // marking, auto-test display marks and hover binding.
        onUpdateNormalHolder(holder, position);
        if (!(holder instanceof OriginTitleHolder || holder instanceof HistoryTitleHolder)) {
            RowColumnGrid.markGridItem(holder.itemView);
            SearchAutoTest.displayEnd(10070,holder.itemView);
        }
        // The bound position is stored on the view so the shared key listener can read back which
        // row fired.
        holder.itemView.setTag(position);
        holder.itemView.setOnKeyListener(mKeyListener);
        holder.itemView.setOnTouchListener(onTouchListener);
        if (!(holder instanceof OriginTitleHolder || holder instanceof HistoryTitleHolder)) {
            addJuPointHoverListener(holder.itemView);
        }
        // If the recycler view recorded a position that lost focus during a move, that row takes
        // focus again once it is rebound. The request is posted so it runs after the view is
        // attached and laid out.
        if (mRecyclerView.mLastLostPosWhenMove != -1) {
            if (mRecyclerView.mLastLostPosWhenMove == position) {
                holder.itemView.post(() -> {
                    holder.itemView.requestFocus();
                });
            }
        }
    }

    private void addJuPointHoverListener(View itemView) {
        if (itemView == null) {
            return;
        }
        // The null check above keeps this call from getting a view without a context.
        JuHoverHelper.bindHoverEventOnView(itemView.getContext(), itemView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // This undoes the scroll listener that onUpdateNormalHolder adds on each bind, so a
        // recycled ad holder stops tracking scrolling.
        if(holder instanceof OriginAdHolder){
            ((OriginAdHolder) holder).removeScrollListener(mRecyclerView);
        }
    }

    /**
     * The position must be valid for mList. Each BaseHolder receives its item, position, the
     * shared ad list and both callbacks on every bind.
     */
    private void onUpdateNormalHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseHolder) {
            ((BaseHolder) holder).updateView(mList.get(position), position, mAdDatas);
            ((BaseHolder) holder).setFocusCallback(mFocusCallback);
            ((BaseHolder) holder).setSearchHelper(mSearchHelper);
        }
        if(holder instanceof OriginAdHolder){
            ((OriginAdHolder) holder).addScrollListener(mRecyclerView);
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Besides returning the type, this writes posindex and hasHistory onto the item, so those
        // values are refreshed before each bind. Example with mAdSize=1 and mHistorySize=4: a
        // type-3 row at position 3 gets posindex 2, and a type-4 row at position 7 gets posindex
        // 2. A position out of range, or a null item, yields type 0.
        if (position>=0 && position<mList.size() && mList.get(position) != null) {
            BaseOriginItem item = mList.get(position);
            if (item.mViewType == 3){
                //历史标签下的词条
                item.posindex = position - mAdSize;
            } else if (item.mViewType == 4) {
                //热门搜索下的词条
                item.posindex = position - mHistorySize -  mAdSize;
                item.hasHistory = mHistorySize > 0;
            } else if(item.mViewType == 5){
                item.hasHistory = mHistorySize > 0;
            }
            return item.mViewType;
        }
        return 0;
    }

    public void clearHistory() {
        // A history block of 0 or 1 rows is left alone. With mAdSize=1 and mHistorySize=5,
        // positions 1..5 are removed and 5 removals are announced. If the list does not reach the
        // end of that block, nothing is removed and mHistorySize keeps its value.
        if(mList == null || mList.size() < 1 || mHistorySize <= 1 || mAdSize < 0){
            return;
        }
        // The history block spans positions mAdSize up to, but not including, mAdSize +
        // mHistorySize.
        int index = mAdSize;
        int clearSize = mAdSize + mHistorySize;
        LogUtil.i(TAG, "clearHistory: before mList.size = ", mList.size(), 
                ", historySize = ", mHistorySize, ",index:",index,",clearSize:",clearSize);
        if(mList.size() >= clearSize){
            mList.subList(index, clearSize).clear();
            notifyItemRangeRemoved(index,clearSize - index);
            // Zeroing the size keeps hot-search posindex values unchanged after they shift up.
            // With sizes 1 and 5, a row at 8 has posindex 2; after clearing it sits at 3, and 3 -
            // 0 - 1 is still 2.
            mHistorySize = 0;
        }
        LogUtil.i(TAG, "clearHistory: after mList.size = ", mList.size(), ", historySize = ", mHistorySize);
    }

    public void updateHotAdDatas(List<TileShowBean> adItemEntity){
        // Old tiles are dropped even when the new list is empty, so empty input clears the ads.
        mAdDatas.clear();
        ExposureHelper.onRecyclerViewScrollChanged((Activity) mRecyclerView.getContext(), mRecyclerView, true);
        if(adItemEntity != null && !adItemEntity.isEmpty()){
            int size = adItemEntity.size();
            if(size == 1){
                mAdDatas.add(adItemEntity.get(0));
            }else if(size >= 2){
                mAdDatas.add(adItemEntity.get(0));
                mAdDatas.add(adItemEntity.get(1));
            }
            // This refreshes the first row after the ad and history blocks. With mAdSize=1 and
            // mHistorySize=4, that is position 5.
            notifyItemChanged(mHistorySize + mAdSize);
            ExposureHelper.onRecyclerViewScrollChanged((Activity) mRecyclerView.getContext(), mRecyclerView, false);
        } else {
            // The empty case still refreshes the same row, so it redraws without ad tiles.
            notifyItemChanged(mHistorySize + mAdSize);
            ExposureHelper.onRecyclerViewScrollChanged((Activity) mRecyclerView.getContext(), mRecyclerView, false);
        }
    }

    public void destroyAd(){

        // This does nothing unless row 0 is an ad currently laid out on screen.
        OriginAdHolder adViewHolder = getAdViewHolder();
        if(adViewHolder != null){
            adViewHolder.destroyed();
        }
    }

    public void stopAd(){
        // This also does nothing when no on-screen ad holder exists at row 0.
        OriginAdHolder adViewHolder = getAdViewHolder();
        if(adViewHolder != null){
            adViewHolder.stopAd();
        }
    }

    /**
     * Works only while the ad row is on screen. Row 0 is dropped 200 ms after both onAdRemove
     * calls have run, if it still holds the same ad. Returns true when that removal has been scheduled.
     */
    public boolean removeAd(){
        OriginAdHolder adViewHolder = getAdViewHolder();
        if(adViewHolder != null && adViewHolder.isAdInScreen()){
            adViewHolder.onAdRemove();
            mRecyclerView.onAdRemove();
            // The row 0 item is captured now. If updateData replaces the list within the 200 ms
            // delay, the check in run() sees a different object and removes nothing.
            final BaseOriginItem adItem = mList.get(0);
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mList.isEmpty() || mList.get(0) != adItem) {
                        return;
                    }
                    mList.remove(0);
                    // With the ad block gone, later posindex and clearHistory offsets start from
                    // 0.
                    mAdSize = 0;
                    notifyItemRangeRemoved(0, 1);
                }
            }, 200);
            return true;
        }else {
            return false;
        }
    }

    /**
     * This returns the holder only when row 0 is type 5 and its view is laid out.
     * findViewByPosition gives null for a row that is off screen. Any exception is logged and
     * turned into null.
     */
    private OriginAdHolder getAdViewHolder(){
        try {
            if(mRecyclerView == null){
                return null;
            }
            if (mList == null || mList.isEmpty()) {
                return null;
            }
            if (mList.get(0) == null || mList.get(0).mViewType != 5) {
                return null;
            }
            GridLayoutManager gridLayoutManager = mRecyclerView.getLayoutManager();
            if (gridLayoutManager == null) {
                return null;
            }
            View adView = gridLayoutManager.findViewByPosition(0);
            if (adView == null) {
                return null;
            }
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(adView);
            LogUtil.d(UnifiedSearchAdManager.getInstance().getSearchAdTag(),"getAdView:",adView);
            if (viewHolder instanceof OriginAdHolder) {
                return (OriginAdHolder) viewHolder;
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "throwable", e);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, not content: position 0 gets 10000 and position 5 gets 10005. A row
        // that moves therefore gets a new id.
        return position + 10000L;
    }

    /**
     * These are shared by every row, because the one listener instance below is set on all item
     * views.
     */
    private float startX, startY;
    private static final int MIN_DISTANCE = 100;  // 最小滑动距离
    /**
     * Down is consumed and its point recorded. A move beyond 100 px on either axis is passed on as
     * a scroll. On release within 100 px of the down point on both axes, the row performs a click
     * and the event is consumed. Example: down at (10,10) and up at (80,150) gives deltaY 140, so
     * no click.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            float currentX = event.getX();
            float currentY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按下时记录位置
                    startX = currentX;
                    startY = currentY;

                    return true;

                case MotionEvent.ACTION_MOVE:
                    // 计算滑动距离
                    float deltaX = Math.abs(currentX - startX);
                    float deltaY = Math.abs(currentY - startY);
                    // 如果滑动距离超过最小值，认为是滑动而非点击
                    if (deltaX > MIN_DISTANCE || deltaY > MIN_DISTANCE) {
                        return false; // 处理滑动
                    }
                    break;

                case MotionEvent.ACTION_UP:

                    // 如果滑动距离小于最小值，认为是点击
                    float deltaUpX = Math.abs(currentX - startX);
                    float deltaUpY = Math.abs(currentY - startY);
                    if (deltaUpX <= MIN_DISTANCE && deltaUpY <= MIN_DISTANCE) {
                        // 处理点击
                        v.performClick();
                        return true;
                    }
                    break;
            }
            return false; // 不消费事件
        }
    };
}
