/*
 * Builds and runs the vertical list of short videos for one tab page, and loads more of the first
 * channel's videos as the user nears the end of the list. The constructor inflates the page
 * layout, sets up the grid, its adapter and item spacing, and attaches listeners. Selection,
 * layout and scroll-idle events all go to onMediaSelected, which asks the shared data manager for
 * more data. The page calls notifyDataRefresh and notifyMoreRefresh to copy that data into the
 * adapter. Full-screen changes show or hide the list and a blank click area, and key dispatch
 * handles the D-pad at the edges of the list.
 */
package com.ju.component.publicbusiness.tab.minivideo;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.base.PBExposureFocusConstraintLayout;
import com.ju.component.publicbusiness.detail.base.PBExposureVerticalGridView;
import com.ju.component.publicbusiness.detail.model.DetailChannelData;
import com.ju.component.publicbusiness.detail.utils.PBPointControlUtils;
import com.ju.component.publicbusiness.detail.utils.PBUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.base.TabBaseVideoNavigationView;
import com.ju.component.publicbusiness.tab.base.TabBaseVideoPageView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabMiniVideoNavigationView extends TabBaseVideoNavigationView {
    private static final String TAG = "TabBaseVideoNavigationView";
    protected final boolean isHighPerformance;
    private final ViewStub mStub;
    private final PBExposureVerticalGridView mMediaList;
    private final TabMiniVideoMediaAdapter mMediaAdapter;
    private View mBlankToFull;

    public TabMiniVideoNavigationView(TabBaseVideoPageView parent) {
        super(parent);
        // Read once when the view is built; only on devices that are not high performance are
        // Glide image requests paused while the list scrolls.
        this.isHighPerformance = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high;
        // The layout is attached to the parent page, so the findViewById lookups below only work
        // after this call.
        PublicBusinessResManager.inflate(mParent.getContext(), R.layout.pub_imp_tab_mini_video_page_content, mParent, true);

        mStub = mParent.findViewById(R.id.stub_tab_page_blank_view);
        mMediaList = mParent.findViewById(R.id.tab_mini_page_content_list);

        mMediaAdapter = new TabMiniVideoMediaAdapter(mPlayingContext, mDataManager);
        mMediaAdapter.setListener(this);
        mMediaList.setHasFixedSize(true);
        mMediaList.setKeyScrollTime(150);
        mMediaList.setItemAnimator(null);
        mMediaList.setAdapter(mMediaAdapter);
        // The first item gets no top gap and every later item gets dimen_24 above it, so spacing
        // appears only between items.
        mMediaList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = ResourceUtils.getDimen(R.dimen.dimen_24);
                }
            }
        });

        initListener();
    }

    private void initListener() {
        mMediaList.setOnChildSelectedListener((parent, view, position, id) -> {
            onMediaSelected(position);
        });
        mMediaList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change is passed to the playing context, including the return
                // to idle.
                mPlayingContext.changeContinuousState(newState);
                if (!isHighPerformance) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Requests paused during a scroll are resumed only once the list settles
                        // to idle.
                        GlideUtils.resumeRequests(recyclerView.getContext());
                    } else {
                        GlideUtils.pauseRequests(recyclerView.getContext());
                    }
                }
                // Runs after the Glide handling; it returns at once unless the new state is idle.
                scrollOnMediaSelected(recyclerView, newState);
            }
        });
        // A newly laid-out child is handled like a selection, so bringing items into view can also
        // trigger loading more.
        mMediaList.setOnChildLaidOutListener((parent, view, position, id) -> {
            LogUtil.d(TAG, "onChildLaidOut: position=", position);
            onMediaSelected(position);
        });

    }

    private void scrollOnMediaSelected(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // Posted so the check runs after the idle layout has settled, and skipped if the page is
        // hidden or released. It uses the last attached child rather than the selected one, so a
        // fling near the end can load more without focus moving there.
        recyclerView.post(() -> {
            try {
                if (mMediaList == null) {
                    return;
                }
                if (!mPlayingContext.isVisible()) {
                    return;
                }
                if (mPlayingContext.isRelease()) {
                    return;
                }
                final RecyclerView.LayoutManager layoutManager = mMediaList.getLayoutManager();
                if (layoutManager == null) {
                    LogUtil.e(TAG, "layoutManager is null");
                    return;
                }
                // If the layout manager has no children, getChildAt(-1) gives no view and the null
                // check below ends the work.
                final View lastChildView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                if (lastChildView == null) {
                    LogUtil.e(TAG, "lastChildView is null");
                    return;
                }
                final int lastItemPosition = layoutManager.getPosition(lastChildView);
                LogUtil.d(TAG, "lastItemPosition : ", lastItemPosition);
                onMediaSelected(lastItemPosition);
            } catch (Exception e) {
                LogUtil.e(TAG, "scrollOnMediaSelected error : ", e);
            }
        });
    }

    private void onMediaSelected(int position) {
        LogUtil.d(TAG, "onMediaSelected ", position);
        final int itemCount = mMediaAdapter.getItemCount();
        // Loads more when fewer than 8 items remain after the position. With 20 items, position 12
        // gives 8 and nothing happens, while position 13 gives 7 and a request is made. A repeat
        // call near the end sends another request.
        if (itemCount - position < 8) {
            requestCurrentChannelMoreData();
        }
    }

    private void requestCurrentChannelMoreData() {
        // Always the channel at position 0, whichever channel index is current; notifyMoreRefresh
        // also accepts results only for that channel.
        final DetailChannelData data = mDataManager.getChannelDataByPosition(0);
        if (data != null) {
            LogUtil.d(TAG, "onMediaSelected loadMoreData ", data.channelName);
            mDataManager.requestColumnData(data.id, mMediaList.getContext());
        }
    }

    @Override
    public void notifyDataRefresh(boolean refresh, boolean focus) {
        LogUtil.d(TAG, "notifyDataRefresh ", refresh, " hasFocus ", focus);
        final List<DetailChannelData> dataList = mDataManager.getChannelList();
        if (dataList == null || dataList.isEmpty()) {
            LogUtil.e(TAG, "notifyDataRefresh ", refresh, " data is empty ");
        } else {
            final int currentChannelIndex = mDataManager.getCurrentChannelIndex();
            // An index outside the list only logs an error; the adapter and visibility stay
            // unchanged.
            if (currentChannelIndex >= 0 && currentChannelIndex < dataList.size()) {
                final DetailChannelData selectedData = dataList.get(currentChannelIndex);
                mMediaAdapter.setChannelRequestId(selectedData.channelrequestid);
                showView();
                // An empty media list shows the no-media tip instead of replacing the adapter
                // data, so the adapter keeps its earlier items.
                if (!selectedData.mediaList.isEmpty()) {
                    mMediaAdapter.setMediaDataList(selectedData.mediaList, currentChannelIndex);
                    mMediaAdapter.notifyDataSetChanged();
                    if (focus) {
                        // Focus is requested only after the data change is notified, so the grid
                        // has items to focus.
                        mMediaList.requestFocus();
                    }
                } else {
                    LogUtil.e(TAG, "notifyDataRefresh selected channel is empty");
                    showNoMediaTips();
                }
            } else {
                LogUtil.e(TAG, "notifyDataRefresh currentChannelIndex error ", currentChannelIndex);
            }
        }

        // A ViewStub can be inflated only once, so the blank view is created on the first refresh,
        // whether or not that refresh had data, and reused afterwards.
        if (mBlankToFull == null) {
            synchronized (mStub) {
                mBlankToFull = mStub.inflate().findViewById(R.id.pub_imp_tab_blank_to_full);
                // Tapping the blank area enters full screen only when not already in full screen.
                mBlankToFull.setOnClickListener(v -> {
                    if (!mPlayingContext.isFullScreen()) {
                        mPlayingContext.intoFullScreen(false);
                    }
                });
                // Set to match the current screen state at creation time; afterwards
                // intoFullScreen and outFullScreen switch it.
                mBlankToFull.setVisibility(mPlayingContext.isFullScreen() ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void notifyMoreRefresh(long moreChannelId) {
        LogUtil.d(TAG, "notifyMoreRefresh ", moreChannelId);
        final DetailChannelData channelData = mDataManager.getChannelDataByPosition(0);
        if (channelData != null) {
            if (channelData.id == moreChannelId) {
                final int firstEnd = mMediaAdapter.getItemCount();
                mMediaAdapter.setChannelRequestId(channelData.channelrequestid);
                mMediaAdapter.setMediaDataList(channelData.mediaList, 0);
                final int secondEnd = mMediaAdapter.getItemCount();
                // When the list was empty before, it is fully redrawn, and playback restarts if
                // the current sidebar id is non-zero and equals this channel.
                if (firstEnd == 0) {
                    mMediaAdapter.notifyDataSetChanged();
                    final long sidebarId = mPlayingContext.getCurrentSidebarId();
                    if (sidebarId != 0 && sidebarId == channelData.id) {
                        mPlayingContext.replay();
                        LogUtil.e(TAG, "notifyMoreRefresh default channel data is empty");
                    }
                } else {
                    // For example, 20 items before and 30 after insert 10 items starting at
                    // position 20; no change in count means no notification.
                    final int newCount = secondEnd - firstEnd;
                    LogUtil.d(TAG, "notifyMoreRefresh ", moreChannelId, " increaseCount ", newCount);
                    if (newCount > 0) {
                        // RecyclerView throws if the adapter is notified while it is computing a
                        // layout, so in that case the notification is posted to run afterwards.
                        if (mMediaList.isComputingLayout()) {
                            mMediaList.post(() -> mMediaAdapter.notifyItemRangeInserted(firstEnd, newCount));
                        } else {
                            mMediaAdapter.notifyItemRangeInserted(firstEnd, newCount);
                        }
                    }
                }
            } else {
                LogUtil.w(TAG, "notifyMoreRefresh diff channel data ", moreChannelId, " current ", channelData.id);
            }
        }
    }

    @Override
    protected void showView() {
        LogUtil.d(TAG, "showView");
        mMediaList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideView() {
        mMediaList.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the list's layout space, unlike hideView, which uses GONE.
     */
    private void setInVisible() {
        mMediaList.setVisibility(View.INVISIBLE);
    }

    private void playShakeAnimation(View view, boolean orientationVertical) {
        if (view != null) {
            if (orientationVertical) {
                UnifiedViewTool.beginShakeVerAnimation(view);
            } else {
                UnifiedViewTool.beginShakeHorAnimaiton(view);
            }
        }
    }

    @Override
    public void intoFullScreen() {
        if (mBlankToFull != null) {
            mBlankToFull.setVisibility(View.GONE);
        }
        setInVisible();

        // Removing first leaves at most one pending hide runnable, even when full screen is
        // entered twice in a row.
        mMediaList.removeCallbacks(mMediaListHideRunnable);
        mMediaList.post(mMediaListHideRunnable);
    }

    @Override
    public void outFullScreen() {
        if (mMediaList != null) {
            // 屏蔽按键事件
            resetMediaKeyState(true, mMediaList);

            // Cancels any hide still pending from intoFullScreen, so the list is not hidden after
            // it is shown again.
            mMediaList.removeCallbacks(mMediaListHideRunnable);
            mMediaList.setVisibility(View.INVISIBLE);

            // 先确定selectedPosition，再请求焦点
            final int position = mDataManager.getCurrentMediaIndex();
            mMediaList.setSelectedPosition(position);

            // Checks again in the post, because full screen may have been entered before it runs;
            // the list then stays invisible, but key blocking is still released.
            mMediaList.post(() -> {
                if (!mPlayingContext.isFullScreen()) {
                    showView();
                    // Touch mode needs requestFocusFromTouch, because a plain requestFocus does
                    // not focus a view that is not focusable in touch mode.
                    if (mMediaList.isInTouchMode()) {
                        mMediaList.requestFocusFromTouch();
                    } else {
                        mMediaList.requestFocus();
                    }
                }
                // 延迟释放按键屏蔽
                resetMediaKeyState(false, mMediaList);
            });
        }
        if (mBlankToFull != null) {
            mBlankToFull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshListState() {
        final int channelIndex = mDataManager.getCurrentChannelIndex();
        final int mediaIndex = mDataManager.getCurrentMediaIndex();
        LogUtil.d(TAG, "refreshListState currentChannelIndex : ", channelIndex, " , currentMediaIndex : ", mediaIndex);
        final int oldStatusPos = mMediaAdapter.getLastPosition();
        // The previously playing row is redrawn before the selection moves to the media index now
        // current in the data manager.
        refreshLastPlayingStatus(oldStatusPos);
        mMediaList.setSelectedPosition(mediaIndex);
    }

    @Override
    protected void refreshLastPlayingStatus(int lastIndex) {
        // A last position of -1 is clamped to 0. The Boolean.TRUE payload asks for a partial
        // rebind of that single row instead of a full rebind.
        final int realPosition = Math.max(0, lastIndex);
        if (mMediaList.isComputingLayout()) {
            mMediaList.post(() -> mMediaAdapter.notifyItemRangeChanged(realPosition, 1, Boolean.TRUE));
        } else {
            mMediaAdapter.notifyItemRangeChanged(realPosition, 1, Boolean.TRUE);
        }
    }

    @Override
    public void dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", event);
        // Pointer hover turns off centred alignment only when the base class flag asks for it;
        // dispatchKeyEvent turns it back on with the next key.
        if ((event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) && mNeedClearRecyclerViewAlignCenter) {
            PBUtils.setRecyclerViewAlignCenter(false, mMediaList);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events are never consumed here, so they reach the views normally.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PBUtils.setRecyclerViewAlignCenter(true, mMediaList);
        final int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            final boolean mediaGridHasFocus = mMediaList.hasFocus();
            if (mediaGridHasFocus) {
                return dispatchMediaDownEvent(event.getKeyCode(), event);
            } else {
                // When the grid lacks focus, the helper decides whether a direction key should
                // pull focus into it. The key is consumed only in that case, and focus is taken
                // with requestFocusFromTouch.
                final boolean gridNeedFocus = PBPointControlUtils.getInstance().needHandleDirectionKey(mMediaList, event);
                if (gridNeedFocus) {
                    mMediaList.requestFocusFromTouch();
                    return true;
                }
            }
        } else if (action == KeyEvent.ACTION_UP) {
            // Every key release ends any long-press scrolling state, whether or not the grid has
            // focus.
            resetMediaListScrollStatus();
        }
        return false;
    }

    /**
     * Returns true when the key is consumed here; false lets the grid move the selection itself.
     */
    private boolean dispatchMediaDownEvent(int keyCode, KeyEvent event) {
        final int position = mMediaList.getSelectedPosition();
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
            // Up on the first item hands focus to the tab bar and clears the long-press scaling
            // state.
            mParent.handleTabRequestFocus();
            clearPageFocus();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left is passed to the parent page; if it is not handled, the item shakes sideways.
            // Either way the key is consumed.
            final boolean success = mParent.handleKeyEvent(getSelectedView(mMediaList, position), KeyEvent.KEYCODE_DPAD_LEFT);
            LogUtil.d(TAG, "dispatchMediaDownEvent handleLeftKeyEvent : ", success);
            if (!success) {
                playShakeAnimation(getSelectedView(mMediaList, position), false);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            final int count = mMediaAdapter.getItemCount() - 1;
            // Down on the last item, where position equals count minus one, requests more data and
            // shakes vertically instead of moving.
            if (position == count) {
                requestCurrentChannelMoreData();
                playShakeAnimation(getSelectedView(mMediaList, position), true);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Right is always consumed, since the list has only one column.
            playShakeAnimation(getSelectedView(mMediaList, position), false);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Center clicks the selected item, reaching onItemClick through the adapter listener;
            // with no view the key falls through.
            final View view = getSelectedView(mMediaList, position);
            if (view != null) {
                view.performClick();
                return true;
            }
        }

        // 长按上下时，禁止items view做缩放动画
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // A repeat count above zero means the key is held down. While it is held, the adapter
            // is told the list is scrolling and every visible child is set back to full scale.
            if (event.getRepeatCount() > 0) {
                mMediaAdapter.setScrollingStatus(true);
                // 对已经放大的item做状态重置
                final int childCount = mMediaList.getChildCount();
                View child;
                for (int i = 0; i < childCount; i++) {
                    child = mMediaList.getChildAt(i);
                    if (child.getScaleX() > 0.0f) {
                        child.setScaleX(1.0f);
                        child.setScaleY(1.0f);
                        child.requestLayout();
                    }
                }
            }
        }
        return false;
    }

    private void resetMediaListScrollStatus() {
        if (mMediaAdapter != null) {
            // 解除长按滚动状态
            final boolean scrollingStatus = mMediaAdapter.getScrollStatus();
            // The flag is read and then cleared, so the focus animation is replayed only when a
            // long press was actually in progress.
            mMediaAdapter.setScrollingStatus(false);
            if (scrollingStatus) {
                // 恢复当前选中item缩放
                mMediaList.post(() -> {
                    final int currentSelectedPosition = mMediaList.getSelectedPosition();
                    final RecyclerView.LayoutManager layoutManager = mMediaList.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    final View focusedView = layoutManager.findViewByPosition(currentSelectedPosition);
                    if (!(focusedView instanceof PBExposureFocusConstraintLayout)) {
                        return;
                    }
                    ((PBExposureFocusConstraintLayout) focusedView).doFocusAnimation();
                });
            }
        }
    }

    public void setLoadImageDelay(long delay) {
        if (mMediaAdapter != null) {
            mMediaAdapter.setLoadImageDelay(delay);
        }
    }

    @Override
    public void requestFocus() {
        resetMediaKeyState(true, mMediaList);
        mMediaList.setFocusable(true);
        // Defaults to the first item when there is no data manager.
        int currentMediaIndex = 0;
        if (mDataManager != null) {
            currentMediaIndex = mDataManager.getCurrentMediaIndex();
        }
        LogUtil.d(TAG, "currentMediaIndex--", currentMediaIndex);
        mMediaList.setSelectedPosition(currentMediaIndex);
        mMediaList.requestFocus();
        resetMediaKeyState(false, mMediaList);
    }

    @Override
    public void clearPageFocus() {
        resetMediaListScrollStatus();
    }

    @Override
    public void onItemClick(View view, int index) {
        // Clicks always play from channel 0 at the clicked index.
        mPlayingContext.playClickMedia(view, 0, index);
    }

    @Override
    public void refreshList() {
        LogUtil.d(TAG, "refreshList--");
        refreshPlayingStatus();
        // Runs the load-more check for the current selection after the rows are redrawn.
        onMediaSelected(mMediaList.getSelectedPosition());
    }

    private void refreshPlayingStatus() {
        if (mMediaList.isComputingLayout()) {
            // Rebinds every row without a payload; posted when a layout is in progress, as
            // elsewhere.
            mMediaList.post(() -> mMediaAdapter.notifyItemRangeChanged(0, mMediaAdapter.getItemCount()));
        } else {
            mMediaAdapter.notifyItemRangeChanged(0, mMediaAdapter.getItemCount());
        }
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposureViewGroupList() {
        ArrayList<IExposureViewGroup> list = new ArrayList<>();
        list.add(mMediaList);
        return list;
    }

    @Override
    public void resetNavigationView() {
        // Child views are removed and the adapter is cleared before the selection returns to the
        // first item.
        mMediaList.removeAllViews();
        mMediaAdapter.resetAdapter();
        mMediaList.setSelectedPosition(0);
    }
}
