/*
 * Drives a two-column TV navigation panel: a channel list and, beside it, the media list of the
 * selected channel, both filled from the inherited data manager and reporting to the inherited
 * playing context. Data refreshes fill both adapters. Selecting a channel posts a media-list
 * update and preloads the neighbouring channels. Selecting a media row near the end asks for more
 * data, and notifyMoreRefresh later rebinds the list. D-pad keys and horizontal swipes move focus
 * between the columns and, when the channel column is configured as hidden, slide both containers
 * by a shared offset over 300 ms. Full-screen entry hides the panel, and exit restores selection
 * and focus on a posted frame.
 */
package com.ju.component.publicbusiness.tab.aivideo;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.base.PBExposureVerticalGridView;
import com.ju.component.publicbusiness.detail.base.PBItemDecoration;
import com.ju.component.publicbusiness.detail.model.DetailChannelData;
import com.ju.component.publicbusiness.detail.utils.PBPointControlUtils;
import com.ju.component.publicbusiness.detail.utils.PBUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.view.DetailChannelAdapter;
import com.ju.component.publicbusiness.detail.view.DetailMediaAdapter;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.base.TabBaseVideoNavigationView;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.DevicePerformanceAdjust;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on mParent, mDataManager, mPlayingContext, mMediaListHideRunnable and
 * mNeedClearRecyclerViewAlignCenter, which are not declared here and so come from the base
 * navigation view.
 */
public class TabAiVideoNavigationView extends TabBaseVideoNavigationView {
    public static final String TAG = "TabAiVideoNavigationView";
    /**
     * 频道和媒体列表
     */
    private final PBExposureVerticalGridView mChannelList;
    /**
     * Holds the media items of whichever channel is selected in mChannelList; its adapter data is
     * replaced on every channel selection.
     */
    private final PBExposureVerticalGridView mMediaList;
    private final View mChannelContainer;
    private final View mMediaContainer;
    /**
     * Shown by showView only once the channel adapter has items, and set to GONE by hideView and
     * resetNavigationView.
     */
    private final View mChannelBg;
    private final DetailMediaAdapter mMediaAdapter;
    private final DetailChannelAdapter mChannelAdapter;
    /**
     * When true, the channel column stays in place: no slide animation starts and
     * dispatchTouchEvent ignores touches. When false, the column is slid off and faded out while
     * the media list has focus. notifyDataRefresh sets it.
     */
    private boolean isChannelShow = true;

    /**
     * 动画执行时的初始位置位移
     */
    private int mAnimationTransition = -308;
    /**
     * True from the start of playChannelAnimation until it ends or is cancelled; while set,
     * dispatchKeyEvent swallows every key and neither animShowChannel nor animHideChannel starts a
     * second animation.
     */
    private boolean isAnimationPlaying;

    private int scroll_distance = 0;

    /**
     * 按下时的 x 坐标
     */
    private float down_X;
    /**
     * 按下时的 y 坐标
     */
    private float down_Y;

    /**
     * Set on ACTION_MOVE once a horizontal swipe qualifies, and read on ACTION_UP to choose
     * between showing and hiding the column.
     */
    private boolean mIsBeingDragged = false;

    /**
     * 判定为滑动的最小距离
     */
    private static final float MIN_DISTANCE = 100.0f;

    private static final long MAX_TIME_INTERVAL = 500L;

    /**
     * Inflates the page layout into the parent, attaching it there, and then looks up the two
     * lists, their containers and the channel background from that layout.
     */
    public TabAiVideoNavigationView(TabAiVideoPageView parent) {
        super(parent);
        PublicBusinessResManager.inflate(mParent.getContext(), R.layout.pub_imp_tab_ai_video_page_content, mParent,
                true);
        mChannelList = mParent.findViewById(R.id.tab_ai_detail_page_channel_list);
        mMediaList = mParent.findViewById(R.id.tab_ai_page_content_list);
        mChannelContainer = mParent.findViewById(R.id.tab_ai_detail_page_channel_container);
        mMediaContainer = mParent.findViewById(R.id.tab_ai_detail_page_media_container);
        mChannelBg = mParent.findViewById(R.id.tab_ai_detail_page_channel_bg);
        mMediaAdapter = new DetailMediaAdapter(mDataManager);
        mChannelAdapter = new DetailChannelAdapter(mChannelList, mDataManager);
        mMediaAdapter.setListener(this);
        // With no item animator, the frequent notifyDataSetChanged and notifyItemRangeChanged
        // calls rebind rows without change animations.
        mMediaList.setItemAnimator(null);
        mMediaList.setAdapter(mMediaAdapter);
        mMediaList.addItemDecoration(new PBItemDecoration());
        // Media selection drives the load-more check, and channel selection drives the media-list
        // swap.
        mMediaList.setOnChildSelectedListener((parent1, view, position, id) -> onMediaSelected(position));
        mChannelList.setItemAnimator(null);
        mChannelList.setAdapter(mChannelAdapter);
        mChannelList.setOnChildSelectedListener((parent12, view, position, id) -> onChannelSelected(position));
        initScrollListener();

        // Replaces the default with the dimension resource, negated so that the offset moves both
        // containers left.
        mAnimationTransition = -ResourceUtils.getDimen(R.dimen.dimen_308);

        // Low-memory devices get a 250 ms key scroll time instead of 200 ms.
        if (DeviceAbility.INFO.isLowMemoryConfiguration() || DevicePerformanceAdjust.isLowMemoryDevice()) {
            mChannelList.setKeyScrollTime(250);
            mMediaList.setKeyScrollTime(250);
        } else {
            mChannelList.setKeyScrollTime(200);
            mMediaList.setKeyScrollTime(200);
        }
    }

    /**
     * Both lists forward every scroll state change to the playing context, so it sees when either
     * list starts, settles or stops scrolling.
     */
    private void initScrollListener() {
        mChannelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mPlayingContext.changeContinuousState(newState);
            }
        });
        mMediaList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mPlayingContext.changeContinuousState(newState);
            }
        });
    }

    @Override
    public synchronized void notifyDataRefresh(boolean isChannelShow,
                                               boolean isFocus) {
        // Without channels nothing is shown or changed, and the method returns before touching any
        // view.
        List<DetailChannelData> channelDataList = mDataManager.getChannelList();
        if (channelDataList == null || channelDataList.isEmpty()) {
            LogUtil.e(TAG, "notifyDataRefresh ", isChannelShow, " data is empty ");
            return;
        }
        mChannelBg.setVisibility(View.VISIBLE);
        int channelIndex = mDataManager.getCurrentChannelIndex();
        // An out-of-range index still preloads its neighbours. For example, index -1 preloads
        // positions -2 and 0, and preloadPageData simply returns for any position with no channel
        // data.
        if (channelIndex < 0 || channelIndex >= channelDataList.size()) {
            LogUtil.e(TAG, "notifyDataRefresh currentChannelIndex error ", channelIndex);
            preloadPageData(channelIndex - 1);
            preloadPageData(channelIndex + 1);
            return;
        }
        DetailChannelData channelData = channelDataList.get(channelIndex);
        showView();
        this.isChannelShow = isChannelShow;
        // With the column hidden and media present, the column is snapped to the slid-out state.
        // With the column hidden but no media, the containers keep their current offset, so the
        // channel list that takes focus below is not moved off-screen.
        if (!isChannelShow && !channelData.mediaList.isEmpty()) {
            mChannelContainer.setAlpha(0);
            mChannelContainer.setTranslationX(mAnimationTransition);
            mMediaContainer.setTranslationX(mAnimationTransition);
        } else if (isChannelShow) {
            mChannelContainer.setAlpha(1);
            mChannelContainer.setTranslationX(0);
            mMediaContainer.setTranslationX(0);
        }
        mChannelAdapter.setChannelDataList(channelDataList);
        // The selected position is set before notifyDataSetChanged, so the rebound rows already
        // highlight the current channel.
        mChannelAdapter.selectedPosition = channelIndex;
        mChannelAdapter.notifyDataSetChanged();
        mChannelList.setSelectedPosition(channelIndex);
        // Focus goes to the media list when the channel has media, and otherwise to the channel
        // list, and the no-media tips are shown.
        if (!channelData.mediaList.isEmpty()) {
            mMediaAdapter.setMediaDataList(channelData.mediaList, channelIndex);
            mMediaAdapter.notifyDataSetChanged();
            if (isFocus) {
                mMediaList.requestFocus();
            }
        } else {
            LogUtil.e(TAG, "notifyDataRefresh selected channel is empty");
            if (isFocus) {
                mChannelList.requestFocus();
            }
            showNoMediaTips();
        }
        // Requests data for the channels just before and after the current one when they have no
        // media yet.
        preloadPageData(channelIndex - 1);
        preloadPageData(channelIndex + 1);
    }

    @Override
    public void notifyMoreRefresh(long channelId) {
        LogUtil.d(TAG, "notifyMoreRefresh ", channelId);
        int channelIndex = mChannelList.getSelectedPosition();
        DetailChannelData channelData = mDataManager.getChannelDataByPosition(channelIndex);
        if (channelData != null) {
            if (channelData.id != channelId) {
                LogUtil.w(TAG, "notifyMoreRefresh diff channel data ", channelId, " current ", channelData.id);
            } else {
                int itemCount = mMediaAdapter.getItemCount();
                mMediaAdapter.setMediaDataList(channelData.mediaList, channelIndex);
                int itemCount1 = mMediaAdapter.getItemCount();
                // If the list was empty before, the whole list is rebound. If the playing sidebar
                // is this channel, playback is restarted, since there had been nothing to play.
                if (itemCount == 0) {
                    mMediaAdapter.notifyDataSetChanged();
                    long currentChannelId = mPlayingContext.getCurrentSidebarId();
                    if (currentChannelId != 0 && currentChannelId == channelData.id) {
                        mPlayingContext.replay();
                        LogUtil.e(TAG, "notifyMoreRefresh default channel data is empty");
                    }
                } else {
                    // Otherwise only rows from the selected one to the new end are rebound. For
                    // example, with 30 items after the update and row 25 selected, rows 25 to 29
                    // (5 items) are notified.
                    int selectedPosition = mMediaList.getSelectedPosition();
                    int compareItemCount = itemCount1 - selectedPosition;
                    mMediaAdapter.notifyItemRangeChanged(selectedPosition, compareItemCount);
                }
            }
        }
        updateSubTitle(channelId);
    }

    // 请求更多数据后 更新侧边栏的副标题
    private void updateSubTitle(long channelId) {
        // Uses the title of the channel's first media item as its subtitle, and returns quietly
        // when the channel, its first item or that item's show info is missing.
        DetailChannelData channelData = mDataManager.getChannelDataById(channelId);
        if (channelData == null) {
            return;
        }
        List<TileShowBean> mediaList = channelData.mediaList;
        if(mediaList.isEmpty()) {
            return;
        }
        DataShowInfo showInfo = mediaList.get(0).getShowInfo();
        if (showInfo == null) {
            return;
        }
        mChannelAdapter.updateSubTitle(showInfo.getTitle(), channelId);
    }

    @Override
    public void intoFullScreen() {
        LogUtil.i(TAG, "intoFullScreen");
        int channelSelectedPosition = mChannelList.getSelectedPosition();
        int channelIndex = mDataManager.getCurrentChannelIndex();
        if (channelSelectedPosition != channelIndex) {
            mChannelList.setSelectedPosition(channelIndex);
        }
        setInVisible();
        mMediaList.removeCallbacks(mMediaListHideRunnable);
        mMediaList.post(mMediaListHideRunnable);
    }

    @Override
    public void outFullScreen() {
        // The media key state stays set while the selection is restored and the container is
        // invisible. The posted block shows the view and refocuses only if the player has not gone
        // back to full screen in the meantime, and it clears the key state either way.
        if (mMediaList != null) {
            resetMediaKeyState(true, mMediaList);
            mMediaList.removeCallbacks(mMediaListHideRunnable);
            mMediaContainer.setVisibility(View.INVISIBLE);
            int index = mDataManager.getCurrentMediaIndex();
            mMediaList.setSelectedPosition(index);
            mMediaList.post(() -> {
                if (!mPlayingContext.isFullScreen()) {
                    showView();
                    mMediaList.requestFocusFromTouch();
                }
                resetMediaKeyState(false, mMediaList);
            });
        }
        if (mChannelList != null && mChannelAdapter != null) {
            // The count is read now and used for the rebind on the next frame.
            int itemCount = mChannelAdapter.getItemCount();
            mChannelList.post(() -> {
                mChannelAdapter.notifyItemRangeChanged(0, itemCount);
            });
        }
    }

    @Override
    public void refreshListState(){
        int selectedChannelId = mChannelList.getSelectedPosition();
        int requestChannelId = mDataManager.getCurrentChannelIndex();
        int requestMediaId = mDataManager.getCurrentMediaIndex();
        LogUtil.d(TAG, "refreshListState selectedPosition : ", selectedChannelId,
                " , currentChannelIndex : ", requestChannelId,
                " , currentMediaIndex : ", requestMediaId);
        if(selectedChannelId == requestChannelId) {
            mMediaList.setSelectedPosition(requestMediaId);
            mMediaAdapter.notifyItemRangeChanged(0, mMediaAdapter.getItemCount());
        }
        mChannelAdapter.notifyItemRangeChanged(0, mChannelAdapter.getItemCount());
    }

    @Override
    public void dispatchGenericMotionEvent(MotionEvent motionEvent) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", motionEvent);
        if ((motionEvent.getAction() == MotionEvent.ACTION_HOVER_ENTER ||
                motionEvent.getAction() == MotionEvent.ACTION_HOVER_MOVE) &&
                mNeedClearRecyclerViewAlignCenter) {
            PBUtils.setRecyclerViewAlignCenter(false, mMediaList);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        PBUtils.setRecyclerViewAlignCenter(true, mMediaList);
        // Keys are consumed without effect while the slide animation runs, so focus cannot move
        // between half-moved columns.
        if (isAnimationPlaying) {
            return true;
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // Only key-down events are routed. The focused list is checked first. When neither
            // list has focus, a direction key that PBPointControlUtils says needs handling pulls
            // focus to the media list first, and otherwise to the channel list.
            if (mChannelList.hasFocus()) {
                return dispatchChannelDownEvent(keyEvent.getKeyCode());
            } else if (mMediaList.hasFocus()) {
                return dispatchMediaDownEvent(keyEvent.getKeyCode());
            } else if (PBPointControlUtils.getInstance().needHandleDirectionKey(mMediaList, keyEvent)) {
                mMediaList.requestFocusFromTouch();
                return true;
            } else if (PBPointControlUtils.getInstance().needHandleDirectionKey(mChannelList, keyEvent)) {
                mChannelList.requestFocusFromTouch();
                return true;
            }
        }
        return false;
    }

    /**
     * Reports a settling scroll state until updateMediaList resets it to idle.
     */
    private void onChannelSelected(int channelSelected) {
        LogUtil.i(TAG, "onChannelSelected " , channelSelected);
        mChannelAdapter.selectedPosition = channelSelected;
        mPlayingContext.changeContinuousState(RecyclerView.SCROLL_STATE_SETTLING);
        // The update runs on a posted frame after the selection change. If the media list is still
        // computing layout, it is posted once more, because RecyclerView rejects adapter
        // notifications during layout.
        mChannelList.post(() -> {
            //mediaList正在计算布局时推迟到下一帧
            if (mMediaList.isComputingLayout()) {
                mMediaList.post(() -> updateMediaList(channelSelected));
            } else {
                updateMediaList(channelSelected);
            }
        });
        preloadPageData(channelSelected - 1);
        preloadPageData(channelSelected + 1);
    }

    /**
     * The reset media key state brackets the data swap. A channel that is currently playing
     * reopens at the playing media index, and any other channel opens at row 0.
     */
    private void updateMediaList(int selectedPosition) {
        DetailChannelData channelData = mDataManager.getChannelDataByPosition(selectedPosition);
        if (channelData != null) {
            resetMediaKeyState(true, mMediaList);
            List<TileShowBean> mediaDataList = channelData.mediaList;
            if (!mediaDataList.isEmpty()) {
                boolean playNow = channelData.id == mDataManager.getCurrentSidebarId();
                int currentMediaIndex = mDataManager.getCurrentMediaIndex();
                mMediaAdapter.setMediaDataList(mediaDataList, selectedPosition);
                mMediaAdapter.notifyDataSetChanged();
                mMediaList.setSelectedPosition(playNow ? currentMediaIndex : 0);
            } else {
                // An empty channel clears the media list and requests its data, and
                // notifyMoreRefresh fills the list when that data arrives.
                mMediaAdapter.setMediaDataList(null, 0);
                mMediaAdapter.notifyDataSetChanged();
                mDataManager.requestMoreData(channelData.id, mMediaList.getContext());
                LogUtil.e(TAG, "onChannelSelected ", selectedPosition, " media is empty");
            }
            mChannelAdapter.notifyItemRangeChanged(0, mChannelAdapter.getItemCount());
            resetMediaKeyState(false, mMediaList);
        } else {
            LogUtil.e(TAG, "onChannelSelected ", selectedPosition, " channelData is null");
        }
        // Idle is reported even when the channel data is missing, so the settling state from
        // onChannelSelected is always cleared.
        mPlayingContext.changeContinuousState(RecyclerView.SCROLL_STATE_IDLE);
    }

    private void onMediaSelected(int position) {
        LogUtil.d(TAG, "onMediaSelected ", position);
        // Requests more data when fewer than 8 rows remain. For example, with 20 items, position
        // 13 leaves 7 and triggers a request, while position 12 leaves 8 and does not.
        int distanceCount = mMediaAdapter.getItemCount() - position;
        if (distanceCount < 8) {
            requestCurrentChannelMoreData();
        }
    }

    private void requestCurrentChannelMoreData() {
        // Requests data for the channel selected in the list, which may differ from the playing
        // channel.
        int channelSelected = mChannelList.getSelectedPosition();
        DetailChannelData channelData = mDataManager.getChannelDataByPosition(channelSelected);
        if (channelData != null) {
            LogUtil.d(TAG, "onMediaSelected loadMoreData ", channelData.channelName);
            mDataManager.requestMoreData(channelData.id, mMediaList.getContext());
        }
    }

    @Override
    protected void showView() {
        mChannelContainer.setVisibility(View.VISIBLE);
        mMediaContainer.setVisibility(View.VISIBLE);
        int itemCount = mChannelAdapter.getItemCount();
        if (itemCount > 0) {
            mChannelBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideView() {
        // GONE removes the panel from layout. With the column configured as hidden, the slid-out
        // offset and zero alpha are reapplied, so the next showing starts from the hidden state.
        mChannelContainer.setVisibility(View.GONE);
        mMediaContainer.setVisibility(View.GONE);
        mChannelBg.setVisibility(View.GONE);
        if (!isChannelShow) {
            mChannelContainer.setAlpha(0);
            mChannelContainer.setTranslationX(mAnimationTransition);
            mMediaContainer.setTranslationX(mAnimationTransition);
        }
    }

    private void setInVisible() {
        // INVISIBLE keeps the containers' layout space, unlike hideView, which uses GONE.
        mChannelContainer.setVisibility(View.INVISIBLE);
        mMediaContainer.setVisibility(View.INVISIBLE);
        int index = mDataManager.getCurrentChannelIndex();
        if (mChannelList.getSelectedPosition() != index) {
            mChannelList.setSelectedPosition(index);
        }
    }

    /**
     * 预加载前后一页的数据
     *
     * @param position 侧边栏的位置
     */
    private void preloadPageData(int position) {
        // Only a channel with no media yet triggers a request; a channel that already has media is
        // left untouched.
        DetailChannelData channelData = mDataManager.getChannelDataByPosition(position);
        if (channelData == null) {
            return;
        }
        if (channelData.mediaList.isEmpty()) {
            mDataManager.requestMoreData(channelData.id, mMediaList.getContext());
        }
    }


    private void playShakeAnimation(View targetView, boolean isVertical) {
        // Gives boundary feedback with a vertical or horizontal shake, and does nothing for a null
        // view.
        if (targetView != null) {
            if (isVertical) {
                UnifiedViewTool.beginShakeVerAnimation(targetView);
            } else {
                UnifiedViewTool.beginShakeHorAnimaiton(targetView);
            }
        }
    }

    private boolean dispatchChannelDownEvent(int keyCode) {
        // Up on the first channel hands focus to the tab bar. Right moves to the media list and
        // slides the column out when there are media items, and otherwise shakes. Down on the last
        // channel shakes. Other keys return false, so the list handles normal movement.
        int channelSelectedPosition = mChannelList.getSelectedPosition();
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && (channelSelectedPosition == 0)) {
            mParent.handleTabRequestFocus();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            int itemCount = mMediaAdapter.getItemCount();
            if (itemCount > 0) {
                mMediaList.requestFocus();
                animHideChannel();
            } else {
                playShakeAnimation(getSelectedView(mChannelList, channelSelectedPosition), false);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && (channelSelectedPosition == mChannelAdapter.getItemCount() - 1)) {
            playShakeAnimation(getSelectedView(mChannelList, channelSelectedPosition), true);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            View selectView = getSelectedView(mChannelList, channelSelectedPosition);
            // When the selected row's bottom edge is at or below the list's top edge, Left only
            // shakes. Otherwise it behaves like Right, moving to the media list when there are
            // media items.
            if (selectView != null && selectView.getBottom() >= mChannelList.getTop()) {
                playShakeAnimation(getSelectedView(mChannelList, channelSelectedPosition), false);
            } else {
                int itemCount = mMediaAdapter.getItemCount();
                if (itemCount > 0) {
                    mMediaList.requestFocus();
                    animHideChannel();
                }
            }
            return true;
        }
        return false;
    }

    private boolean dispatchMediaDownEvent(int keyCode) {
        int mediaSelectedPosition = mMediaList.getSelectedPosition();
        // Up on the first row shakes. Down on a row other than the last returns false, so the list
        // scrolls normally.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && (mediaSelectedPosition == 0)) {
            playShakeAnimation(getSelectedView(mMediaList, mediaSelectedPosition), true);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (mediaSelectedPosition == mMediaAdapter.getItemCount() - 1) {
                // The result only decides whether more data is requested for the current channel.
                // Focus stays in this list and the shake plays in either case.
                boolean successSelectedAnotherChannel = selectedNextChannelMedia();
                if (!successSelectedAnotherChannel) {
                    requestCurrentChannelMoreData();
                }
                playShakeAnimation(getSelectedView(mMediaList, mediaSelectedPosition), true);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK) {
            // Left and Back both return focus to the channel list and slide the column back in.
            mChannelList.requestFocus();
            animShowChannel();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            playShakeAnimation(getSelectedView(mMediaList, mediaSelectedPosition), false);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Centre clicks the selected row, which reaches onItemClick through the adapter
            // listener. Without a selected view, the key is not consumed.
            View selectView = getSelectedView(mMediaList, mediaSelectedPosition);
            if (selectView != null) {
                selectView.performClick();
                return true;
            }
        }
        return false;
    }

    private void animShowChannel() {
        // The slide-in runs only when the column is configured as hidden and is not already fully
        // opaque, so repeated Left presses do not restart it.
        if (isAnimationPlaying) {
            return;
        }
        if (!isChannelShow && mChannelContainer.getAlpha() != 1) {
            playChannelAnimation(true);
        }
    }

    private void animHideChannel() {
        // The slide-out runs only when the column is configured as hidden and is not already fully
        // transparent.
        if (isAnimationPlaying) {
            return;
        }
        if (!isChannelShow && mChannelContainer.getAlpha() != 0) {
            playChannelAnimation(false);
        }
    }

    @Override
    public void requestFocus() {
        // Resets the channel selection to 0 and focuses it. When the selection was already 0,
        // onChannelSelected(0) is posted explicitly so the media list is reloaded for channel 0;
        // for other starting positions the update is left to the selection listener.
        mChannelList.setFocusable(true);
        int channelSelectedPosition = mChannelList.getSelectedPosition();
        mChannelList.setSelectedPosition(0);
        mChannelList.requestFocus();
        if (channelSelectedPosition == 0) {
            mChannelList.post(() -> {
                onChannelSelected(0);
            });
        }
    }

    private void playChannelAnimation(boolean isShow) {
        // Animates translationX of both containers together over 300 ms. With the default -308,
        // showing runs from -308 to 0 and hiding runs from 0 to -308.
        ValueAnimator valueAnimator = new ValueAnimator();
        if (isShow) {
            valueAnimator.setIntValues(mAnimationTransition, 0);
        } else {
            valueAnimator.setIntValues(0, mAnimationTransition);
        }
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            Object value = valueAnimator1.getAnimatedValue();
            // The animated value is boxed as an Integer because the animator was set up with
            // setIntValues.
            if (value instanceof Integer) {
                int intValue = (int) value;
                mChannelContainer.setTranslationX(intValue);
                mMediaContainer.setTranslationX(intValue);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Alpha is set to 1 at the start so the column is visible while it slides, and a
                // finished hide sets it back to 0. A cancel only clears the flag and leaves alpha
                // unchanged.
                isAnimationPlaying = true;
                mChannelContainer.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimationPlaying = false;
                if (!isShow) {
                    mChannelContainer.setAlpha(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isAnimationPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }

    /**
     * 下一个频道是否含有媒体资源
     *
     * @return true 含有，false 不含有
     */
    private boolean selectedNextChannelMedia() {
        // Returns false while a more-data request for the current channel is in flight. Otherwise
        // it returns true only when the next channel position exists and already has media. It
        // does not change the selection itself.
        int selectedChannelId = mChannelList.getSelectedPosition();
        DetailChannelData currentChannelData = mDataManager.getChannelDataByPosition(selectedChannelId);
        if (currentChannelData != null && mDataManager.isMoreDataRequesting(currentChannelData.id)) {
            LogUtil.e(TAG, "selectedNextChannelMedia ", currentChannelData.channelName,
                    "-", currentChannelData.id, " page data requesting");
            return false;
        }
        int nextChannelId = selectedChannelId + 1;
        // On the last channel the next position equals the item count, so the check is skipped and
        // the result is false.
        if (nextChannelId < mChannelAdapter.getItemCount()) {
            DetailChannelData channelData = mDataManager.getChannelDataByPosition(nextChannelId);
            if (channelData != null) {
                if (!channelData.mediaList.isEmpty()) {
                    return true;
                } else {
                    LogUtil.e(TAG, "selectedNextChannelMedia next  ", channelData.channelName, "-",
                            channelData.id, " data is empty");
                }
            } else {
                LogUtil.e(TAG, "selectedNextChannelMedia now is last channel ");
            }
        }
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the selected channel position and the clicked media position to the playing
        // context.
        mPlayingContext.playClickMedia(view, mChannelList.getSelectedPosition(), position);
    }

    private void refreshPlayingStatus() {
        // Rebinds every row of both lists, deferring each list's rebind to its next frame while
        // that list is computing layout.
        if (mMediaList.isComputingLayout()) {
            mMediaList.post(() -> {
                mMediaAdapter.notifyItemRangeChanged(0, mMediaAdapter.getItemCount());
            });
        } else {
            mMediaAdapter.notifyItemRangeChanged(0, mMediaAdapter.getItemCount());
        }
        if (mChannelList.isComputingLayout()) {
            mChannelList.post(() -> {
                mChannelAdapter.notifyItemRangeChanged(0, mChannelAdapter.getItemCount());
            });
        } else {
            mChannelAdapter.notifyItemRangeChanged(0, mChannelAdapter.getItemCount());
        }
    }

    @Override
    public void refreshList() {
        refreshPlayingStatus();
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposureViewGroupList() {
        // Both lists are reported as exposure groups, channel list first.
        ArrayList<IExposureViewGroup> dataList = new ArrayList<>();
        dataList.add(mChannelList);
        dataList.add(mMediaList);
        return dataList;
    }

    /**
     * 频道栏隐藏时，横向滑动显示或隐藏频道栏
     *
     * @param event 触屏输入事件事件类
     * @return 是否消费该事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the channel column is pinned, touches are never consumed here.
        if (isChannelShow) {
            return false;
        }
        switch (event.getAction()) {
            // Records where the gesture starts and clears any earlier drag.
            case MotionEvent.ACTION_DOWN:
                down_X = event.getX();
                down_Y = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x2 = event.getX();
                float y2 = event.getY();
                // 若水平移动距离大于竖直方向移动的距离，并且大于判定的距离，则视为滑动事件
                if (Math.abs(x2 - down_X) > Math.abs(y2 - down_Y)
                        && Math.abs(x2 - down_X) > MIN_DISTANCE) {
                    // Once a swipe qualifies, the move event is consumed.
                    mIsBeingDragged = true;
                    return true;
                } else {
                    mIsBeingDragged = false;
                }
            // A move that does not qualify falls through, with no break, into this branch, where
            // mIsBeingDragged is false, so nothing happens and control falls through to default.
            case MotionEvent.ACTION_UP:
                float x1 = event.getX();
                if (mIsBeingDragged) {
                    // Only direction matters here, since the distance was already checked on move.
                    // For example, a press at x 500 lifted at x 300 is a leftward swipe and hides
                    // the column, moving focus to the media list if the channel list had it. A
                    // rightward swipe shows the column.
                    if (down_X > x1) {
                        if (mChannelList.hasFocus()) {
                            mMediaList.requestFocusFromTouch();
                        }
                        animHideChannel();
                    } else {
                        animShowChannel();
                    }
                    return true;
                } else {
                    mIsBeingDragged = false;
                }
            default:
                break;
        }
        return false;
    }


    @Override
    public void resetNavigationView() {
        // Drops child views and adapter state, resets both selections to 0 and hides the
        // background.
        mChannelList.removeAllViews();
        mMediaList.removeAllViews();
        mChannelAdapter.resetAdapter();
        mMediaAdapter.resetAdapter();
        mChannelList.setSelectedPosition(0);
        mMediaList.setSelectedPosition(0);
        mChannelBg.setVisibility(View.GONE);
    }
}
