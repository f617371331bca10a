/*
 * A four-column grid of keyword filter posters that owns its adapter and layout manager and acts
 * as the adapter's handler for non-confirm keys. Key handling throttles presses, shakes the item
 * at the right and bottom edges, and hands left and up moves at the grid edges to
 * IPosterViewEvent. Paging uses two counters: mCurrentRequestPage rises when a page is asked for,
 * mCurrentPage rises when one arrives, an error rolls the request back, and -1 stops further
 * loading. A scroll listener reports top and scroll changes and, in touch mode, asks for more data
 * when the last item is laid out.
 */
package com.ju.component.common.filterpage.keywords;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.filterpage.FilterPageGridLayoutManager;
import com.ju.component.common.labelpage.LabelItemDecoration;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;

public class KeyWordFilterPosterView extends RecyclerView implements IKeyWordPosterItemEvent {
    private static final String TAG = "KeyWordFilterPosterView";
    // Number of posters per grid row
    private static final int MAX_LINE_COLUMN = 4;
    /**
     * Used without a null check in key handling and loadMore, so setEvent must be called before
     * keys arrive; only the scroll listener checks for null.
     */
    private IPosterViewEvent mEvent;
    private FilterPageGridLayoutManager mLayoutManager;
    private LabelItemDecoration mLabelItemDecoration;
    private KeyWordFilterPosterAdapter mPosterAdapter;
    /**
     * Time of the last accepted key-down.
     */
    private long mSystemKeyEventStamp;
    private Context mContext;
    /**
     * Loading starts once the key position is within this many items of the end. Example: with 60
     * items and 30 here, positions 30 and above qualify.
     */
    private int mCompensation = 30;
    /**
     * Pages received since the last new search, or -1 after an empty page ends loading.
     */
    private int mCurrentPage;
    /**
     * Last page asked for; when it equals mCurrentPage no request is pending.
     */
    private int mCurrentRequestPage;
    private int mTotalCount;

    /**
     * Index of the focused child among attached children, used only while choosing drawing order.
     */
    private int position = 0;

    public interface IPosterViewEvent {
        void onPosterLeftKeyEvent();

        void onPosterLoadMore(int page);

        void onPosterScrollChange();

        void onPosterScrollTop();

        void onPosterUpKeyEvent();
    }

    public KeyWordFilterPosterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        init();
    }

    /**
     * Also run by reset, so each call installs a new empty adapter and sets both page counters to
     * 0.
     */
    private void init() {
        setChildrenDrawingOrderEnabled(false);
        this.mPosterAdapter = new KeyWordFilterPosterAdapter(this.mContext, this);
        // The span count matches MAX_LINE_COLUMN, which the key edge checks rely on.
        this.mLayoutManager = new FilterPageGridLayoutManager(this.mContext, 4);
        // The decoration is created once; reset removes it before init adds it again.
        if (this.mLabelItemDecoration == null) {
            this.mLabelItemDecoration = new LabelItemDecoration();
        }
        addItemDecoration(this.mLabelItemDecoration);
        setLayoutManager(this.mLayoutManager);
        setHasFixedSize(true);
        setFocusable(true);
        setClipChildren(false);
        setClipToPadding(false);
        setAdapter(this.mPosterAdapter);
        this.mCurrentPage = 0;
        this.mCurrentRequestPage = 0;
        setChildrenDrawingOrderEnabled(true);
        addOnScrollListener(mScrollListener);
    }

    public void setEvent(IPosterViewEvent event) {
        this.mEvent = event;
    }

    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
    }

    public int getTotalCount() {
        return this.mTotalCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    // Draws the focused child last so it stays on top of its neighbours
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focusedChild = getFocusedChild();
        if (focusedChild != null) {
            // Example: with 6 children and the focused one at index 2, draw slot 5 returns 2 and
            // slot 2 returns 5, so the focused child is drawn last. A negative index keeps normal
            // order, and an index past the last slot is clamped to it.
            this.position = getChildAdapterPosition(focusedChild) - getFirstVisiblePosition();
            if (this.position < 0) {
                return i;
            }
            if (i == childCount - 1) {
                if (this.position > i) {
                    this.position = i;
                }
                return this.position;
            } else if (i == this.position) {
                return childCount - 1;
            } else {
                return i;
            }
        }
        return i;
    }

    /**
     * This is the layout position of the first attached child, or 0 when none is attached.
     */
    public int getFirstVisiblePosition() {
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildLayoutPosition(getChildAt(0));
    }

    @Override
    public boolean onPosterItemKeyEvent(KeyWordPosterItemEntity keyWordPosterItemEntity, int position, View view, int keyCode, KeyEvent keyEvent) {
        // Only key-down is handled; key-up falls through to default handling.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Down keys within 100 ms of the last accepted one are consumed and do nothing, which
        // throttles a held key.
        if (SystemTime.currentTimeMillis() - this.mSystemKeyEventStamp < 100) {
            return true;
        }
        this.mSystemKeyEventStamp = SystemTime.currentTimeMillis();
        // Right moves are left to default focus search unless no focusable view lies to the right
        // inside this grid; then the item shakes and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            View nextFocus = FocusFinder.getInstance().findNextFocus(this, view, View.FOCUS_RIGHT);
            if (nextFocus == null) {

                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            LogUtil.i(TAG, "onPosterItemKeyEvent() poster === position:", Integer.valueOf(position), " total : ", Integer.valueOf(this.mPosterAdapter.getItemCount()),
                    " mCurrentPage = ", Integer.valueOf(this.mCurrentPage), " mCurrentRequestPage = ", Integer.valueOf(this.mCurrentRequestPage),
                    "mCompensation==", Integer.valueOf(this.mCompensation));
            // Every accepted down press may start a page request before the bottom edge is
            // checked.
            loadMore(position);
            // Finds the size of the last row. Example: 10 items gives 2, so positions 8 and 9
            // shake; 12 items gives 0, treated as 4, so positions 8 to 11 shake.
            int itemCount = this.mPosterAdapter.getItemCount() % MAX_LINE_COLUMN;
            if (itemCount <= 0) {
                itemCount = MAX_LINE_COLUMN;
            }
            if (position >= this.mPosterAdapter.getItemCount() - itemCount) {

                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
                return true;
            }
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
            // Left in the first column and up in the first row (positions 0 to 3) are handed to
            // mEvent and consumed.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && position % MAX_LINE_COLUMN == 0) {
                this.mEvent.onPosterLeftKeyEvent();
                return true;
            }
        } else if (position < MAX_LINE_COLUMN) {
            this.mEvent.onPosterUpKeyEvent();
            return true;
        }
        return false;
    }

    private void loadMore(int position) {
        int requestPage;
        // A request needs all of these: loading not ended, no request pending, position near the
        // end, and fewer items than the total. Example: pages 1 and 1, 40 items, total 100,
        // compensation 30, position 15 requests page 2. Further presses before it arrives see 2
        // against 1 and send nothing.
        if (this.mCurrentPage != -1 && (requestPage = this.mCurrentRequestPage) == this.mCurrentPage && position >= this.mPosterAdapter.getItemCount() - this.mCompensation && this.mPosterAdapter.getItemCount() < this.mTotalCount) {
            this.mCurrentRequestPage = requestPage + 1;
            this.mEvent.onPosterLoadMore(this.mCurrentRequestPage);
        }
    }

    public void updatePosters(ArrayList<KeyWordPosterItemEntity> entities, boolean isNewSearch) {
        this.mPosterAdapter.updateData(entities, isNewSearch);
    }

    public void updateItemPosters(ArrayList<ItemBean> entities, boolean isNewSearch) {
        LogUtil.i(TAG, "updateItemPosters() entities = ", Integer.valueOf(entities == null ? 0 : entities.size()), " isNewSearch = ", Boolean.valueOf(isNewSearch));
        // A new search zeroes both counters and replaces the list; a null list leaves the old
        // items shown. A non-empty page brings mCurrentPage back level with the request. A null or
        // empty page sets -1, which blocks loadMore until the next new search.
        if (isNewSearch) {
            this.mCurrentPage = 0;
            this.mCurrentRequestPage = 0;
            this.mPosterAdapter.updatePosterData(entities, isNewSearch);
        } else if (entities != null && !entities.isEmpty()) {
            this.mCurrentPage++;
            this.mPosterAdapter.updatePosterData(entities, isNewSearch);
        } else {
            this.mCurrentPage = -1;
        }
    }

    public void updateError(int errorCode, String errorMsg, boolean isNewSearch) {
        LogUtil.i(TAG, "updateError() errorCode = ", Integer.valueOf(errorCode), " errorMsg = ", errorMsg, " isNewSearch = ", Boolean.valueOf(isNewSearch));
        if (!isNewSearch) {
            // Rolling the request back makes it equal mCurrentPage again, so the same page is
            // requested on the next trigger.
            this.mCurrentRequestPage--;
        }
    }

    /**
     * Returns false when no item is attached. If the top is scrolled away, the grid scrolls to
     * position 0 and focuses the first attached child after the next post, once the children have
     * been laid out again. Otherwise the current first attached child is focused at once.
     */
    public boolean enterFocusOn() {
        if (this.mLayoutManager.getChildCount() == 0) {
            return false;
        }

        int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();

        if (firstCompletelyVisibleItemPosition > 0) {
            mLayoutManager.scrollToPosition(0);

            post(new Runnable() {
                @Override
                public void run() {
                    View focusView = mLayoutManager.getChildAt(0);
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                }
            });
        } else {
            View focusView = mLayoutManager.getChildAt(0);
            if (focusView != null) {
                focusView.requestFocus();
            }
        }

        return true;
    }

    public int getPosterChildCount() {
        return this.mLayoutManager.getChildCount();
    }

    public View getPosterFirstChildView() {
        return this.mLayoutManager.getChildAt(0);
    }

    public void setCompensation(int compensation) {
        this.mCompensation = compensation;
    }

    /**
     * Does nothing while mCurrentPage is 0 or -1 and the adapter is empty. Otherwise it drops the
     * decoration and reruns init, which leaves an empty adapter and zeroed counters.
     */
    public void reset() {
        int currentPage = this.mCurrentPage;
        if (currentPage <= 0) {
            KeyWordFilterPosterAdapter keyWordFilterPosterAdapter = this.mPosterAdapter;
            if (keyWordFilterPosterAdapter == null || keyWordFilterPosterAdapter.getItemCount() <= 0) {
                return;
            }
        }
        if (this.mLabelItemDecoration != null) {
            removeItemDecoration(this.mLabelItemDecoration);
        }
        init();
    }

    public int getmCurrentPage() {
        return this.mCurrentPage;
    }

    private void checkScrollToBottom() {
        if (getAdapter() == null) {
            LogUtil.d(TAG, "checkScrollToBottom-mRecyclerView or adapter null.");
            return;
        }
        // Only touch scrolling triggers this; key navigation requests pages from
        // onPosterItemKeyEvent.
        if (!isInTouchMode()) {
            LogUtil.d(TAG, "checkScrollToBottom-not isInTouchMode.");
            return;
        }
        int itemCount = getAdapter().getItemCount();

        if (itemCount > 0) {
            // A holder exists only when the last item is laid out; its index then passes
            // loadMore's near-end check whenever mCompensation is at least 1.
            ViewHolder holder = findViewHolderForAdapterPosition(itemCount - 1);
            if (holder != null) {
                LogUtil.d(TAG, "checkScrollToBottom-onScrollToBottom.");
                loadMore(itemCount - 1);
            }
        }
    }

    protected RecyclerView.OnScrollListener mScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == SCROLL_STATE_IDLE) {
                checkScrollToBottom();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Nothing is reported once the list cannot scroll further down. Above that point, the
            // top reports onPosterScrollTop and any other position reports onPosterScrollChange.
            if (recyclerView.canScrollVertically(1)) {
                if (!recyclerView.canScrollVertically(-1)) {
                    if (mEvent != null) {
                        mEvent.onPosterScrollTop();
                    }
                } else {
                    if (mEvent != null) {
                        mEvent.onPosterScrollChange();
                    }
                }
            }
        }
    };
}
