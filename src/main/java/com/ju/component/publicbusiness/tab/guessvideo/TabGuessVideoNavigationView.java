/*
 * Drives a TV-style "guess you like" tab: a vertical media list backed by
 * TabGuessVideoMediaAdapter plus an info panel showing the focused item's title, actors and tag
 * chips. Data arrives through notifyDataRefresh for a full load and notifyMoreRefresh for appended
 * pages, and both only touch the adapter through RecyclerView notify calls. Selection, layout and
 * scroll-idle events all funnel into onMediaSelected, which asks the data manager for the next
 * page of channel 0 when fewer than eight items remain. D-pad keys are intercepted while the list
 * has focus to hand focus back to the tabs, shake at the edges or load more at the bottom.
 * Full-screen entry and exit hide and restore the panel and re-select the current media index.
 */
package com.ju.component.publicbusiness.tab.guessvideo;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.base.PBExposureFocusConstraintLayout;
import com.ju.component.publicbusiness.detail.base.PBExposureVerticalGridView;
import com.ju.component.publicbusiness.detail.base.PBItemDecoration;
import com.ju.component.publicbusiness.detail.model.DetailChannelData;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.PBPointControlUtils;
import com.ju.component.publicbusiness.detail.utils.PBUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.base.TabBaseVideoNavigationView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabGuessVideoNavigationView extends TabBaseVideoNavigationView {

    public static final String TAG = "TabGuessVideoNavigationView";

    // 高性能设备
    protected final boolean isHighPerformance = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high;

    private final PBExposureVerticalGridView mMediaList;
    private final ConstraintLayout mMediaInfo;
    private final Group mKeyGroup;
    private final TextView mCurrentMediaTitle;
    private final LinearLayout mTagContainerLL;
    private final HorizontalScrollView mTagContainerSv;
    private final TextView mActorListTv;
    private final TabGuessVideoMediaAdapter mMediaAdapter;

    public TabGuessVideoNavigationView(TabGuessVideoPageView parent, IDetailPlayingContext playingContext) {
        super(parent);
        // The layout is attached straight into the parent page, so every view below is looked up
        // on mParent rather than on a separately inflated root.
        PublicBusinessResManager.inflate(mParent.getContext(), R.layout.pub_imp_tab_guess_video_page_content, mParent, true);
        mMediaList = mParent.findViewById(R.id.tab_guess_page_content_list);
        mMediaInfo = mParent.findViewById(R.id.tab_guess_page_content_info);
        mKeyGroup = mParent.findViewById(R.id.tab_guess_page_content_info_key);
        mCurrentMediaTitle = mParent.findViewById(R.id.tab_guess_page_content_info_title);
        mTagContainerLL = mParent.findViewById(R.id.tab_guess_page_content_info_tag_container);
        mTagContainerSv = mParent.findViewById(R.id.tab_guess_page_content_info_tag);
        // Keeps D-pad focus from landing on the tag strip, so focus moves only between list items
        // and the tabs.
        mTagContainerSv.setFocusable(false);
        mTagContainerSv.setFocusableInTouchMode(false);
        mActorListTv = mParent.findViewById(R.id.tab_guess_page_content_info_actor_list);
        mMediaAdapter = new TabGuessVideoMediaAdapter(mDataManager, playingContext);
        // Registers this view as the adapter's listener; item clicks come back through
        // onItemClick.
        mMediaAdapter.setListener(this);
        mMediaList.setEnableFocusAlignCenterInTouchMode(true);
        mMediaList.setHasFixedSize(true);
        mMediaList.setKeyScrollTime(150L);
        // With no item animator, the range-changed notifications used for playing-state refreshes
        // rebind items in place without change animations.
        mMediaList.setItemAnimator(null);
        mMediaList.setAdapter(mMediaAdapter);
        mMediaList.addItemDecoration(new PBItemDecoration());
        initListener();
    }

    private void initListener() {
        // Each time a child becomes selected, its position drives the load-more check.
        mMediaList.setOnChildSelectedListener((parent, view, position, id) -> onMediaSelected(position));

        mMediaList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change is reported to the playing context before any
                // image-loading or load-more handling.
                mPlayingContext.changeContinuousState(newState);
                // 非高性能设备滑动时暂停图片加载，停止滑动后恢复
                if (!isHighPerformance) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        GlideUtils.resumeRequests(recyclerView.getContext());
                    } else {
                        GlideUtils.pauseRequests(recyclerView.getContext());
                    }
                }
                // Runs on every state change, but the helper acts only when the new state is idle.
                scrollOnMediaSelected(recyclerView, newState);
            }
        });
        // Fires for each child as it is laid out, so an initial layout of a short list can already
        // trigger the next page request.
        mMediaList.setOnChildLaidOutListener((parent, view, position, id) -> {
            LogUtil.d(TAG, "onChildLaidOut: position=", position);
            onMediaSelected(position);
        });
    }

    /**
     * 滑动停止后以最后一个可见项的位置检查是否需要加载更多
     */
    private void scrollOnMediaSelected(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Posted so the check runs after the pending layout pass, when the child views reflect
            // the final scroll position.
            recyclerView.post(() -> {
                try {
                    // The runnable can run after the page was hidden or released, so it bails out
                    // rather than requesting data for an inactive page.
                    if (mMediaList == null || !mPlayingContext.isVisible() || mPlayingContext.isRelease()) {
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = mMediaList.getLayoutManager();
                    if (layoutManager == null) {
                        LogUtil.e(TAG, "layoutManager is null");
                        return;
                    }

                    // The last attached child is the bottom-most laid-out item; its adapter
                    // position, not the selection, is fed to the load-more check, so a scroll that
                    // leaves selection behind can still prefetch.
                    View lastChildView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                    if (lastChildView == null) {
                        LogUtil.e(TAG, "lastChildView is null");
                        return;
                    }

                    int lastItemPosition = layoutManager.getPosition(lastChildView);
                    LogUtil.d(TAG, "lastItemPosition : ", lastItemPosition);
                    onMediaSelected(lastItemPosition);
                } catch (Exception e) {
                    LogUtil.e(TAG, "scrollOnMediaSelected error : ", e);
                }
            });
        }
    }

    @Override
    public synchronized void notifyDataRefresh(boolean defaultIntentData, final boolean isAddTab) {
        LogUtil.d(TAG, "notifyDataRefresh ", defaultIntentData, " hasFocus ", isAddTab);
        List<DetailChannelData> channelList = mDataManager.getChannelList();
        if (channelList == null || channelList.isEmpty()) {
            LogUtil.e(TAG, "notifyDataRefresh ", defaultIntentData, " data is empty ");
            return;
        }

        int currentChannelIndex = mDataManager.getCurrentChannelIndex();
        if (currentChannelIndex < 0 || currentChannelIndex >= channelList.size()) {
            LogUtil.e(TAG, "notifyDataRefresh currentChannelIndex error ", currentChannelIndex);
            return;
        }

        DetailChannelData channelData = channelList.get(currentChannelIndex);
        // The request id is set before the media list so the adapter has it when it binds the new
        // items.
        mMediaAdapter.setChannelRequestId(channelData.channelrequestid);

        // The list and info panel are made visible even if the channel turns out to have no media,
        // in which case the no-media tips are shown instead.
        showView();
        if (!channelData.mediaList.isEmpty()) {
            mMediaAdapter.setMediaDataList(channelData.mediaList, currentChannelIndex);
            mMediaAdapter.notifyDataSetChanged();
            // Only when a tab is being added does the list take focus and show the key hint group;
            // a plain refresh leaves focus where it is.
            if (isAddTab) {
                mMediaList.requestFocus();
                mKeyGroup.setVisibility(View.VISIBLE);
            }
        } else {
            LogUtil.e(TAG, "notifyDataRefresh selected channel is empty");
            showNoMediaTips();
        }
    }

    @Override
    public void notifyMoreRefresh(long channelId) {
        LogUtil.d(TAG, "notifyMoreRefresh ", channelId);

        DetailChannelData channelData = mDataManager.getChannelDataByPosition(0);
        if (channelData == null) {
            return;
        }
        if (channelData.id != channelId) {
            LogUtil.w(TAG, "notifyMoreRefresh diff channel data ", channelId, " current ", channelData.id);
            return;
        }
        int oldItemSize = mMediaAdapter.getItemCount();
        mMediaAdapter.setChannelRequestId(channelData.channelrequestid);
        // The adapter is handed the channel's whole media list, so the item count difference below
        // is the number of appended items.
        mMediaAdapter.setMediaDataList(channelData.mediaList, 0);
        int newItemSize = mMediaAdapter.getItemCount();
        // An empty adapter means this is the first data, so a full refresh is used, and playback
        // is restarted if the playing context's sidebar id matches this channel and is not 0.
        if (oldItemSize == 0) {
            mMediaAdapter.notifyDataSetChanged();
            long currentSidebarId = mPlayingContext.getCurrentSidebarId();
            if (currentSidebarId != 0 && currentSidebarId == channelData.id) {
                mPlayingContext.replay();
                LogUtil.e(TAG, "notifyMoreRefresh default channel data is empty");
            }
        } else {
            int increaseCount = newItemSize - oldItemSize;
            LogUtil.d(TAG, "notifyMoreRefresh ", channelId, " increaseCount ", increaseCount);
            // Example: with 20 items before and 30 after, items 20 to 29 are announced as a
            // 10-item insert; a zero or negative difference sends no notification.
            if (increaseCount > 0) {
                // RecyclerView rejects adapter notifications during a layout pass, so in that case
                // the insert is deferred to the next message loop turn.
                if (mMediaList.isComputingLayout()) {
                    mMediaList.post(() -> mMediaAdapter.notifyItemRangeInserted(oldItemSize, newItemSize - oldItemSize));
                } else {
                    mMediaAdapter.notifyItemRangeInserted(oldItemSize, increaseCount);
                }
            }
        }
    }

    @Override
    public void intoFullScreen() {
        // Uses INVISIBLE instead of GONE so the views keep their layout space.
        setInVisible();
        // Removing before posting keeps at most one queued copy of the hide runnable, even if full
        // screen is entered repeatedly.
        mMediaList.removeCallbacks(mMediaListHideRunnable);
        mMediaList.post(mMediaListHideRunnable);
    }

    @Override
    public void outFullScreen() {
        if (mMediaList != null) {
            // The key-state reset is opened here and closed inside the posted block, so it spans
            // the selection change and the deferred focus request.
            resetMediaKeyState(true, mMediaList);
            mMediaList.removeCallbacks(mMediaListHideRunnable);
            // The list stays invisible while the current media index is selected, and is only
            // shown in the posted block after that selection is applied.
            mMediaList.setVisibility(View.INVISIBLE);

            int curMediaIndex = mDataManager.getCurrentMediaIndex();
            mMediaList.setSelectedPosition(curMediaIndex);
            mMediaList.post(() -> {
                // Full screen may have been re-entered before the post runs; in that case the
                // panel stays hidden and only the key state is reset.
                if (!mPlayingContext.isFullScreen()) {
                    showView();
                    mKeyGroup.setVisibility(View.VISIBLE);
                    // In touch mode plain requestFocus would not give the list focus, hence
                    // requestFocusFromTouch.
                    if (mMediaList.isInTouchMode()) {
                        mMediaList.requestFocusFromTouch();
                    } else {
                        mMediaList.requestFocus();
                    }
                }
                resetMediaKeyState(false, mMediaList);
            });
        }
    }

    @Override
    public void refreshListState() {
        int channelIndex = mDataManager.getCurrentChannelIndex();
        int mediaIndex = mDataManager.getCurrentMediaIndex();
        LogUtil.d(TAG, "refreshListState currentChannelIndex : ", channelIndex, " , currentMediaIndex : ", mediaIndex);
        // The previously playing item is rebound first so its playing marker can change before the
        // selection moves to the current media index.
        refreshLastPlayingStatus(mMediaAdapter.getLastPosition());
        mMediaList.setSelectedPosition(mediaIndex);
        updateMediaTabData(mDataManager.getCurrentTileShowBean());
    }

    /**
     * 更新tab页时回填节目信息，比如：片名，演员，tag等
     *
     * @param tileShowBean 节目信息数据源
     */
    @Override
    public void updateMediaTabData(TileShowBean tileShowBean) {
        // A null bean leaves the info panel unchanged.
        if (tileShowBean != null) {
            String tagName = "";
            String subTitle = "";
            // Title, category name and subtitle are read only when the show info has a non-empty
            // title; otherwise the tags fall back to empty strings and the previous title text
            // stays.
            if (tileShowBean.getShowInfo() != null && !TextUtils.isEmpty(tileShowBean.getShowInfo().getTitle())) {
                mCurrentMediaTitle.setText(tileShowBean.getShowInfo().getTitle());
                tagName = tileShowBean.getShowInfo().getCategoryName();
                subTitle = tileShowBean.getShowInfo().getSubTitle();
            }
            String[] artists = null;
            // Actors and child categories are read only when an actor list exists; the child
            // categories are what is passed as the artists argument of addMediaTag.
            if (tileShowBean.getVodInfo() != null && tileShowBean.getVodInfo().getActorList() != null) {
                mActorListTv.setText(appendActorList(tileShowBean.getVodInfo().getActorList()));
                artists = tileShowBean.getVodInfo().getChildCategory();
            }
            addMediaTag(artists, tagName, subTitle);
        }
    }

    /**
     * 展示媒资tag数据，包括分类，子分类，副标题
     */
    private void addMediaTag(String[] artists, String tagName, String subTitle) {
        // Existing chips are always removed first, so an empty tag set leaves the strip cleared
        // and hidden.
        mTagContainerLL.removeAllViews();
        if ((artists == null || artists.length == 0) && TextUtils.isEmpty(tagName) && TextUtils.isEmpty(subTitle)) {
            mTagContainerSv.setVisibility(View.GONE);
            LogUtil.i(TAG, "addMediaTag tagList is empty ", artists);
            return;
        }
        List<String> tagList = new ArrayList<>();
        // The category name is always at index 0, even when empty; the loop below skips empty
        // entries but still uses index 0 to pick the category background.
        tagList.add(tagName);
        if (artists != null) {
            int maxShowSize = 0;
            final int maxArtistShow = 1;
            for (String artist : artists) {
                if (TextUtils.isEmpty(artist)) {
                    continue;
                }
                tagList.add(artist);
                maxShowSize++;
                // The counter is checked after adding, so at most two non-empty child categories
                // are added: for {"A", "", "B", "C"} the list gets "A" and "B" and then stops.
                if (maxShowSize > maxArtistShow) {
                    break;
                }
            }
        }
        tagList.add(subTitle);
        LogUtil.i(TAG, "addMediaTag tagList = ", tagList);

        mTagContainerSv.setVisibility(View.VISIBLE);
        final int tagTextSize = ResourceUtils.getDimen(R.dimen.dimen_20);
        final int normalPadding = ResourceUtils.getDimen(R.dimen.dimen_8);
        final int verticalPadding = ResourceUtils.getDimen(R.dimen.dimen_3);
        final int margin = ResourceUtils.getDimen(R.dimen.dimen_12);
        final int tagHigh = ResourceUtils.getDimen(R.dimen.dimen_28);
        // Tracks the width still free for chips, reduced by each chip's text width, right margin
        // and horizontal padding.
        float containerWidth = ResourceUtils.getDimen(R.dimen.dimen_760);

        Paint textPaint = new Paint();
        textPaint.setTextSize(tagTextSize);
        for (int i = 0, size = tagList.size(); i < size; i++) {
            String tag = tagList.get(i);
            if (!TextUtils.isEmpty(tag)) {
                // Stops adding chips once the free width is below two paddings plus two text
                // heights, roughly the room for a two-character chip; a negative width from an
                // earlier overflow always stops here.
                if (containerWidth < normalPadding * 2 + tagTextSize * 2) {
                    return;
                }
                TextView textView = new TextView(mTagContainerLL.getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                textView.setIncludeFontPadding(false);
                textView.setText(tag);
                float residueWidth = containerWidth - textPaint.measureText(tag) - margin - normalPadding * 2;
                LinearLayout.LayoutParams layoutParam;
                // Example: with 100 px free, a tag measuring 90 px with margin 12 and padding 8
                // leaves 100 - 90 - 12 - 16 = -18, so this chip is fixed at 100 px and ellipsized,
                // and the next non-empty tag hits the width check above and the method returns.
                if (residueWidth < 0) {
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    layoutParam = new LinearLayout.LayoutParams((int) containerWidth, tagHigh);
                    containerWidth = residueWidth;
                } else {
                    layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tagHigh);
                    containerWidth = residueWidth;
                }
                layoutParam.rightMargin = margin;
                textView.setPadding(normalPadding, verticalPadding, normalPadding, 0);
                // Position 0 is the category name, so only the category chip gets the series-label
                // background; if the category is empty no chip gets it.
                if (i == 0) {
                    textView.setBackground(PublicBusinessResManager.getResources(mTagContainerLL.getContext()).getDrawable(R.drawable.pub_imp_shape_all_series_label_bg));
                } else {
                    textView.setBackground(PublicBusinessResManager.getResources(mTagContainerLL.getContext()).getDrawable(R.drawable.pub_imp_shape_tag_label_normal_bg));
                }
                mTagContainerLL.addView(textView, layoutParam);
            }
        }
    }

    /**
     * Joins the non-empty names with " / " and cuts the trailing separator, so {"A", "", "B"}
     * becomes "A / B". It returns an empty string for null input or when every name is empty.
     */
    private String appendActorList(String[] actors) {
        if (actors != null) {
            StringBuilder actorBuilder = new StringBuilder();
            for (int i = 0, size = actors.length; i < size; i++) {
                String actor = actors[i];
                if (TextUtils.isEmpty(actor)) {
                    continue;
                }
                actorBuilder.append(actor);
                actorBuilder.append(" / ");
            }
            // A single actor "A" builds "A / " of length 4, which passes this check and yields
            // "A".
            if (actorBuilder.length() > 3) {
                return actorBuilder.substring(0, actorBuilder.length() - 3);
            }
        }
        return "";
    }

    @Override
    public void dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", event);
        // Hover enter or move turns off the list's center alignment when the base class flag asks
        // for it; any key event turns it back on in dispatchKeyEvent.
        if ((event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE)
                && mNeedClearRecyclerViewAlignCenter) {
            PBUtils.setRecyclerViewAlignCenter(false, mMediaList);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PBUtils.setRecyclerViewAlignCenter(true, mMediaList);
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                if (mMediaList.hasFocus()) {
                    return dispatchMediaDownEvent(event.getKeyCode(), event);
                } else if (PBPointControlUtils.getInstance().needHandleDirectionKey(mMediaList, event)) {
                    mMediaList.requestFocusFromTouch();
                    return true;
                }
                break;

            case KeyEvent.ACTION_UP:
                // Releasing a key ends the held-key scrolling mode started in
                // dispatchMediaDownEvent.
                resetMediaListScrollStatus();
                break;
        }
        return false;
    }

    /**
     * 恢复列表滚动完成后相关属性
     */
    private void resetMediaListScrollStatus() {
        if (mMediaAdapter != null) {
            // The focus animation is replayed only if the adapter was flagged as scrolling, which
            // happens during a held up or down key.
            if (mMediaAdapter.getScrollStatus()) {
                mMediaAdapter.setScrollingStatus(false);
                // Posted so the selected child exists at its final position after the pending
                // layout before it is looked up.
                mMediaList.post(() -> {
                    int position = mMediaList.getSelectedPosition();
                    RecyclerView.LayoutManager layoutManager = mMediaList.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    View childView = layoutManager.findViewByPosition(position);
                    // The instanceof check also rejects null when the selected position has no
                    // view attached.
                    if (!(childView instanceof PBExposureFocusConstraintLayout)) {
                        return;
                    }
                    // 重新绘制
                    ((PBExposureFocusConstraintLayout) childView).doFocusAnimation();
                });
            } else {
                mMediaAdapter.setScrollingStatus(false);
            }
        }
    }

    public void setLoadImageDelay(long delayMillis) {
        if (mMediaAdapter != null) {
            mMediaAdapter.setLoadImageDelay(delayMillis);
        }
    }

    private void onMediaSelected(int position) {
        LogUtil.d(TAG, "onMediaSelected ", position);
        final int preLoadCount = 8;
        // Example: with 20 items, position 13 leaves 7 items, which is below 8, so the next page
        // is requested; position 12 leaves exactly 8 and requests nothing.
        if (mMediaAdapter.getItemCount() - position < preLoadCount) {
            requestCurrentChannelMoreData();
        }
    }

    private void requestCurrentChannelMoreData() {
        // The load-more request always targets the channel at position 0, matching the only
        // channel that notifyMoreRefresh accepts.
        DetailChannelData channelData = mDataManager.getChannelDataByPosition(0);
        if (channelData != null) {
            LogUtil.d(TAG, "onMediaSelected loadMoreData ", channelData.channelName);
            mDataManager.requestColumnData(channelData.id, mMediaList.getContext());
        }
    }

    @Override
    public void showView() {
        LogUtil.d(TAG, "showView");
        mMediaList.setVisibility(View.VISIBLE);
        mMediaInfo.setVisibility(View.VISIBLE);
        // The key hint group follows focus: it is shown only while the list itself holds focus.
        mKeyGroup.setVisibility(mMediaList.hasFocus() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideView() {
        // GONE, unlike setInVisible, also releases the layout space of the list and info panel.
        mMediaList.setVisibility(View.GONE);
        mMediaInfo.setVisibility(View.GONE);
        mKeyGroup.setVisibility(View.GONE);
    }

    private void setInVisible() {
        mMediaList.setVisibility(View.INVISIBLE);
        mMediaInfo.setVisibility(View.INVISIBLE);
        mKeyGroup.setVisibility(View.INVISIBLE);
    }


    private void playShakeAnimation(View view, boolean isVertical) {
        if (view != null) {
            if (isVertical) {
                UnifiedViewTool.beginShakeVerAnimation(view);
            } else {
                UnifiedViewTool.beginShakeHorAnimaiton(view);
            }
        }
    }

    private boolean dispatchMediaDownEvent(int keyCode, KeyEvent event) {
        int position = mMediaList.getSelectedPosition();
        // Up on the first item hands focus to the tab bar and hides this page's key hints.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
            mParent.handleTabRequestFocus();
            this.clearPageFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            View view = getSelectedView(mMediaList, position);
            if (view != null) {
                playShakeAnimation(view, false);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down on the last item requests the next page, shakes vertically and is consumed;
            // down anywhere else falls through so the list scrolls normally.
            if (position == mMediaAdapter.getItemCount() - 1) {
                this.requestCurrentChannelMoreData();
                View view = getSelectedView(mMediaList, position);
                if (view != null) {
                    playShakeAnimation(view, true);
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            View view = getSelectedView(mMediaList, position);
            if (view != null) {
                playShakeAnimation(view, false);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Center clicks the selected item, which reaches onItemClick through the adapter; if
            // no view is attached the key is not consumed.
            View view = getSelectedView(mMediaList, position);
            if (view != null) {
                view.performClick();
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // A repeat count above zero means the key is held; the adapter is put into scrolling
            // mode and any child with positive scale is reset to scale 1, so focus enlargement is
            // undone while scrolling fast.
            if (event.getRepeatCount() > 0) {
                mMediaAdapter.setScrollingStatus(true);
                int childCount = mMediaList.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = mMediaList.getChildAt(i);
                    if (view.getScaleX() > 0) {
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        view.requestLayout();
                    }
                }
            }
        }
        // Returning false lets the list handle the key itself, for example to move selection.
        return false;
    }

    @Override
    public void requestFocus() {
        resetMediaKeyState(true, mMediaList);
        mMediaList.setFocusable(true);
        // Defaults to the first item when no data manager is present.
        int position = 0;
        if (mDataManager != null) {
            position = mDataManager.getCurrentMediaIndex();
        }
        LogUtil.d(TAG, "currentMediaIndex--", position);
        mMediaList.setSelectedPosition(position);
        mMediaList.requestFocus();
        mKeyGroup.setVisibility(View.VISIBLE);
        resetMediaKeyState(false, mMediaList);
    }

    @Override
    public void clearPageFocus() {
        mKeyGroup.setVisibility(View.GONE);
        resetMediaListScrollStatus();
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Playback is always requested for channel index 0 with the clicked adapter position.
        mPlayingContext.playClickMedia(view, 0, position);
    }

    private void refreshPlayingStatus() {
        if (mMediaList.isComputingLayout()) {
            // Rebinds every item so each one can redraw its playing state; the same layout-pass
            // deferral as in notifyMoreRefresh applies.
            mMediaList.post(() -> mMediaAdapter.notifyItemRangeChanged(0, mMediaAdapter.getItemCount()));
        } else {
            mMediaAdapter.notifyItemRangeChanged(0, mMediaAdapter.getItemCount());
        }
    }

    @Override
    protected void refreshLastPlayingStatus(final int lastPosition) {
        // A negative last position, for example -1 when nothing has played yet, is clamped to 0 so
        // the notification stays in range.
        final int temPosition = Math.max(0, lastPosition);
        if (mMediaList.isComputingLayout()) {
            // The payload true asks for a partial rebind of that one item rather than a full
            // rebind.
            mMediaList.post(() -> mMediaAdapter.notifyItemRangeChanged(temPosition, 1, true));
        } else {
            mMediaAdapter.notifyItemRangeChanged(temPosition, 1, true);
        }
    }

    @Override
    public void refreshList() {
        LogUtil.d(TAG, "refreshList--");
        refreshPlayingStatus();
        // After the rebind, the current selection is run through the load-more check again.
        onMediaSelected(mMediaList.getSelectedPosition());
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposureViewGroupList() {
        ArrayList<IExposureViewGroup> exposureViewGroupList = new ArrayList<>();
        // Only the media list is reported for exposure tracking; the info panel is not.
        exposureViewGroupList.add(mMediaList);
        return exposureViewGroupList;
    }

    @Override
    public void resetNavigationView() {
        // 清空相关数据，避免设置数据时残留
        mMediaList.removeAllViews();
        // Views are dropped and the adapter is reset before selection returns to 0, so the next
        // data set starts from the top.
        mMediaAdapter.resetAdapter();
        mMediaList.setSelectedPosition(0);
        mKeyGroup.setVisibility(View.GONE);
        mTagContainerLL.removeAllViews();
        mTagContainerSv.setVisibility(View.GONE);
        mCurrentMediaTitle.setText("");
        mActorListTv.setText("");
    }

    @Override
    public void focusOnPage() {
        if (mKeyGroup.getVisibility() != View.VISIBLE) {
            mKeyGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void focusOutOfPage() {
        // Hides the key hints when focus leaves the page; focusOnPage shows them again.
        if (mKeyGroup.getVisibility() != View.GONE) {
            mKeyGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returns false, so touch events are not consumed here.
        return false;
    }
}
