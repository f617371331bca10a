/*
 * Drives the detail page's episode picker: a channel list on the left and a media list on the
 * right, both filled from the page's DetailDataManager. Data refreshes, channel and media
 * selection, D-pad keys and touch swipes all pass through here. Selecting a channel rebuilds the
 * media list. Nearing the end of the media list requests another page, and empty neighbouring
 * channels are preloaded. When the channel column is collapsed (isChannelShow false), both
 * containers sit shifted by mAnimationTransition behind a left arrow, and a 300 ms animation
 * slides them in or out. Scroll and slide states are forwarded to the playing context through
 * changeContinuousState.
 */
package com.ju.component.publicbusiness.detail.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.detail.base.PBExposureVerticalGridView;
import com.ju.component.publicbusiness.detail.base.PBItemDecoration;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.model.DetailChannelData;
import com.ju.component.publicbusiness.detail.player.AIVideoDetailPageView;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.service.IDetailErrorService;
import com.ju.component.publicbusiness.detail.utils.PBPointControlUtils;
import com.ju.component.publicbusiness.detail.utils.PBUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.base.MediaAdapterListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页，选集
 */
public class DetailNavigationView implements MediaAdapterListener {

    public static final String TAG = "DetailNavigationView";

    /**
     * Threshold for paging: onMediaSelected requests more data once fewer than this many items
     * remain from the selected media position to the end of the list.
     */
    public static final int LOAD_MORE_COUNT = 8;
    /**
     * The page that owns these views. It supplies the error service, replay, playClickMedia and
     * the continuous-state reports.
     */
    private final IDetailPlayingContext mPlayingContext;

    /**
     * 侧边栏支持动画，管理view
     */
    private boolean isChannelShow = true;
    /**
     * Set true in onAnimationStart and false on animation end or cancel. While it is true,
     * dispatchKeyEvent consumes every key and both slide methods return at once.
     */
    private boolean isAnimationPlaying;
    /**
     * Horizontal offset for both containers while the channel column is collapsed. The constructor
     * replaces this initial value with the negated dimen_308 resource, so collapsed means shifted
     * left.
     */
    private int mAnimationTransition = -308;
    /**
     * False only from the start of updateMediaList until the post it queues runs. During that
     * window, touch-pad hover events cannot turn off the media list's center alignment.
     */
    private boolean mNeedClearRecyclerViewAlignCenter = true;

    /**
     * One shared Runnable instance, so outFullScreen can cancel a hide that intoFullScreen posted
     * but that has not run yet.
     */
    private final Runnable mMediaListHideRunnable = this::hideView;

    private final PBExposureVerticalGridView mChannelList;
    private final PBExposureVerticalGridView mMediaList;
    private final GradualColorLeft mLeftCover;
    private final View mChannelContainer;
    private final View mMediaContainer;
    private final JuToolBar mTitle;
    private final DetailChannelAdapter mChannelAdapter;
    private final DetailMediaAdapter mMediaAdapter;
    private final DetailDataManager mDataManager;
    private final View mLeftArrow;

    /**
     * Every view is looked up once here by id, so the page layout must already be inflated when
     * this object is built.
     */
    public DetailNavigationView(AIVideoDetailPageView playingContext) {
        mPlayingContext = playingContext;
        mDataManager = playingContext.obtainDetailDataManager();
        mChannelList = playingContext.findViewById(R.id.detail_page_channel_list);
        mMediaList = playingContext.findViewById(R.id.shortvideo_page_content_list);
        mLeftCover = playingContext.findViewById(R.id.left_cover);
        mChannelContainer = playingContext.findViewById(R.id.detail_page_channel_container);
        mMediaContainer = playingContext.findViewById(R.id.detail_page_media_container);
        mTitle = playingContext.findViewById(R.id.channel_title);
        mLeftArrow = playingContext.findViewById(R.id.left_arrow);
        mMediaAdapter = new DetailMediaAdapter(mDataManager);
        mChannelAdapter = new DetailChannelAdapter(mChannelList, mDataManager);


        // The media adapter reports item clicks and focus back through onItemClick and
        // onItemFocus.
        mMediaAdapter.setListener(this);

        mMediaList.setKeyScrollTime(120);
        // Item animations are off on both lists, so the whole-list notifications used throughout
        // this class rebind items without change animations.
        mMediaList.setItemAnimator(null);
        mMediaList.setAdapter(mMediaAdapter);
        mMediaList.addItemDecoration(new PBItemDecoration());
        // Media selection may trigger a page request. Channel selection rebuilds the media list.
        mMediaList.setOnChildSelectedListener((parent, view, position, id) -> onMediaSelected(position));

        mChannelList.setKeyScrollTime(120);
        mChannelList.setItemAnimator(null);
        mChannelList.setAdapter(mChannelAdapter);
        mChannelList.setOnChildSelectedListener((parent, view, position, id) -> onChannelSelected(position));

        initScrollListener();

        //推动动画移动距离
        mAnimationTransition = -ResourceUtils.getDimen(R.dimen.dimen_308);
        // Tapping the arrow gives focus to the channel list before sliding it in, the same order
        // as the D-pad LEFT path.
        mLeftArrow.setOnClickListener(v -> {
            mChannelList.requestFocusFromTouch();
            animShowChannel();
        });
    }

    /**
     * Both lists forward each scroll state unchanged to the page. Channel selection and the slide
     * animation use the same call.
     */
    private void initScrollListener() {
        mChannelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mPlayingContext.changeContinuousState(newState);
            }
        });

        mMediaList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mPlayingContext.changeContinuousState(newState);
            }
        });
    }

    //展示详情页，直接可见，拉取数据可见
    public void onVisible() {
        // Only acts once the data manager reports prepared data; otherwise the views are left as
        // they are.
        if (mDataManager.isDataPrepared()) {
            showView();
            notifyDataRefresh(mDataManager.showChannel());
        }
    }

    /**
     * Rebuilds both lists around the data manager's current channel index. Steps run in order:
     * visibility and collapse offsets, channel adapter and selection, media adapter and focus,
     * title, then neighbour preloads.
     */
    public synchronized void notifyDataRefresh(boolean showChannel) {
        List<DetailChannelData> channelList = mDataManager.getChannelList();
        if (channelList == null || channelList.isEmpty()) {
            LogUtil.e(TAG, "notifyDataRefresh ", showChannel, " data is empty ");
            return;
        }
        int newCurrentChannelIndex = mDataManager.getCurrentChannelIndex();
        // Out-of-range index: the lists are not touched, but the neighbours are still preloaded.
        // For example, index -1 asks for positions -2 and 0.
        if (newCurrentChannelIndex < 0 || newCurrentChannelIndex >= channelList.size()) {
            LogUtil.e(TAG, "notifyDataRefresh currentChannelIndex error ", newCurrentChannelIndex);
            preloadPageData(newCurrentChannelIndex - 1);
            preloadPageData(newCurrentChannelIndex + 1);
            return;
        }
        DetailChannelData selectDetailChannel = channelList.get(newCurrentChannelIndex);
        showView();
        isChannelShow = showChannel;
        // The collapsed layout is applied only when the selected channel has media. A collapsed
        // request with an empty channel leaves offsets and alpha unchanged.
        if (!isChannelShow && !selectDetailChannel.mediaList.isEmpty()) {
            mLeftArrow.setVisibility(View.VISIBLE);
            mChannelContainer.setAlpha(0f);
            mChannelContainer.setTranslationX(mAnimationTransition);
            mMediaContainer.setTranslationX(mAnimationTransition);
        } else if (isChannelShow) {
            mLeftArrow.setVisibility(View.GONE);
            mChannelContainer.setAlpha(1f);
            mChannelContainer.setTranslationX(0);
            mMediaContainer.setTranslationX(0);
        }
        mChannelAdapter.setChannelDataList(channelList);
        // Set before notifyDataSetChanged so items bind with the new selection. It also makes
        // onChannelSelected skip the selection callback that setSelectedPosition triggers for this
        // same position.
        mChannelAdapter.selectedPosition = newCurrentChannelIndex;
        mChannelAdapter.notifyDataSetChanged();
        mChannelList.setSelectedPosition(newCurrentChannelIndex);
        if (!selectDetailChannel.mediaList.isEmpty()) {
            mMediaAdapter.setMediaDataList(selectDetailChannel.mediaList, newCurrentChannelIndex);
            mMediaAdapter.notifyDataSetChanged();
            // With media present, focus moves to the media list. Otherwise it goes to the channel
            // list below.
            if (!mMediaList.hasFocus()) {
                mMediaList.requestFocus();
            }
        } else {
            LogUtil.e(TAG, "notifyDataRefresh selected channel is empty");
            //媒资列表为空，让左侧栏获取焦点
            mChannelList.requestFocus();
            showNoMediaTips();
        }
        //标题
        mTitle.setTitle(selectDetailChannel.channelName);
        //媒资预加载
        preloadPageData(newCurrentChannelIndex - 1);
        preloadPageData(newCurrentChannelIndex + 1);
    }

    /**
     * 展示无媒资文案
     */
    private void showNoMediaTips() {
        // Without an error service, the empty-media case only logs.
        IDetailErrorService service = mPlayingContext != null ?
                mPlayingContext.getComponentService(IDetailErrorService.class) : null;
        if (service != null) {
            service.showErrorTip("非常抱歉，视频播放失败","无可播放的媒资信息。");
        }
    }

    /**
     * 频道加载更多媒资后刷新列表
     *
     * @param channelId 频道Id
     */
    public void notifyMoreRefresh(long channelId) {
        LogUtil.d(TAG, "notifyMoreRefresh ", channelId);
        // Uses the channel the user is currently browsing in the list, not the playing channel. So
        // a page for a browsed channel refreshes the media list right away.
        int selectedPosition = mChannelList.getSelectedPosition();
        DetailChannelData channelData = mDataManager.getChannelDataByPosition(selectedPosition);
        if (channelData != null) {
            if (channelData.id == channelId) {
                // First page (old count 0): full refresh and possibly replay. Otherwise only items
                // from the selected media onward are rebound. For example, old 20, new 30,
                // selected 15 gives notifyItemRangeChanged(15, 15).
                int oldCount = mMediaAdapter.getItemCount();
                mMediaAdapter.setMediaDataList(channelData.mediaList, selectedPosition);
                int newItemCount = mMediaAdapter.getItemCount();
                if (oldCount == 0) {
                    mMediaAdapter.notifyDataSetChanged();
                    //当前没有选中的媒资，请求默认频道后更新媒资，直接播放第一个
                    long currentSidebarId = mPlayingContext.getCurrentSidebarId();
                    // Replays only when the page's playing sidebar id is nonzero and is this
                    // channel, so the first item of the newly arrived list can start.
                    if (currentSidebarId != 0 && currentSidebarId == channelData.id) {
                        mPlayingContext.replay();
                        LogUtil.e(TAG, "notifyMoreRefresh default channel data is empty");
                    }
                } else {
                    int mediaSelectedPosition = mMediaList.getSelectedPosition();
                    mMediaAdapter.notifyItemRangeChanged(mediaSelectedPosition, newItemCount - mediaSelectedPosition);
                }
            } else {
                LogUtil.w(TAG, "notifyMoreRefresh diff channel data ", channelId, " current ", channelData.id);
            }
        }
        // Runs whether or not the channel matched the current selection.
        updateSubTitle(channelId);
    }

    /**
     * 左侧剧集简介
     *
     * @param channelId  剧集Id
     */
    private void updateSubTitle(long channelId) {
        // Looks the channel up by id, not position. The first media item's show title becomes that
        // channel's subtitle in the channel list.
        DetailChannelData channelData = mDataManager.getChannelDataById(channelId);
        if (channelData != null) {
            List<TileShowBean> mediaList = channelData.mediaList;
            if (!mediaList.isEmpty()) {
                DataShowInfo showInfo = mediaList.get(0).getShowInfo();
                if (showInfo != null) {
                    mChannelAdapter.updateSubTitle(showInfo.getTitle(), channelId);
                }
            }
        }
    }

    public void onInVisible() {
        hideView();
    }

    //全屏，所有内容不可见，直接执行
    public void intoFullScreen() {
        LogUtil.i(TAG, "intoFullScreen");
        // The channel selection is put back on the playing channel before hiding. Views first
        // become INVISIBLE here, then GONE when the posted hide runs.
        int selectedPosition = mChannelList.getSelectedPosition();
        int currentChannelIndex = mDataManager.getCurrentChannelIndex();
        if (selectedPosition != currentChannelIndex) {
            mChannelList.setSelectedPosition(currentChannelIndex);
        }
        setInVisible();

        //隐藏操作post执行
        mMediaList.removeCallbacks(mMediaListHideRunnable);
        mMediaList.post(mMediaListHideRunnable);
    }

    //退出全屏，所有内容可见，需要post事件
    public void outFullScreen() {
        //取消尚未执行的隐藏操作
        mMediaList.removeCallbacks(mMediaListHideRunnable);
        // Cancelling the queued hide first keeps a full-screen toggle from hiding the views just
        // shown again.
        showView();
        if (!mMediaList.hasFocus()) {
            mMediaList.requestFocus();
        }
        //刷新左侧Item
        mChannelList.post(() -> mChannelAdapter.notifyItemRangeChanged(0, mChannelAdapter.getItemCount()));
    }

    public void refreshListState() {
        // The media selection moves to the playing index only when the channel list shows the
        // playing channel. Otherwise the media list holds another channel, where that index does
        // not apply.
        int selectedPosition = mChannelList.getSelectedPosition();
        int currentChannelIndex = mDataManager.getCurrentChannelIndex();
        int currentMediaIndex = mDataManager.getCurrentMediaIndex();
        LogUtil.d(TAG, "refreshListState selectedPosition : ", selectedPosition
                , " , currentChannelIndex : ", currentChannelIndex
                , " , currentMediaIndex : ", currentMediaIndex);
        if (selectedPosition == currentChannelIndex) {
            mMediaList.setSelectedPosition(currentMediaIndex);
            mMediaAdapter.notifyItemRangeChanged(0, mMediaAdapter.getItemCount());
        }
        mChannelAdapter.notifyItemRangeChanged(0, mChannelAdapter.getItemCount());
        DetailChannelData detailChannelData = mDataManager.getChannelDataByPosition(currentChannelIndex);
        if (detailChannelData != null) {
            mTitle.setTitle(detailChannelData.channelName);
        }
    }

    public void dispatchGenericMotionEvent(MotionEvent event) {
        //获取手柄触摸板事件做处理，TV防止用户摸手柄跳变
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", event);
        // Hover enter or move from a touch pad turns off the media list's center alignment. The
        // next key event turns it back on.
        if ((event.getAction() == MotionEvent.ACTION_HOVER_ENTER
                || event.getAction() == MotionEvent.ACTION_HOVER_MOVE)
                && mNeedClearRecyclerViewAlignCenter) {
            PBUtils.setRecyclerViewAlignCenter(false, mMediaList);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Restored on every key event, before the animation check.
        PBUtils.setRecyclerViewAlignCenter(true, mMediaList);
        // Keys are swallowed during a slide so focus cannot move mid-animation.
        if (isAnimationPlaying) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mChannelList.hasFocus()) {
                return dispatchChannelDownEvent(event.getKeyCode());
            } else if (mMediaList.hasFocus()) {
                return dispatchMediaDownEvent(event.getKeyCode());
            } else {
                // Neither list has focus: direction keys that the point-control helper accepts
                // bring focus to the media list and are consumed.
                if(PBPointControlUtils.getInstance()
                        .needHandleDirectionKey(mMediaList,event)){
                    mMediaList.requestFocusFromTouch();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 剧集选中时添加刷新操作，针对右侧列表
     *
     * @param moveSidebarPosition 选中的剧集的位置
     */
    private void onChannelSelected(int moveSidebarPosition) {
        LogUtil.i(TAG, "onChannelSelected ", moveSidebarPosition);
        // Only a real change rebuilds the media list. SETTLING is reported now, and
        // updateMediaList reports IDLE when done. The update is posted, and posted again if the
        // media list is mid-layout, because RecyclerView rejects adapter notifications during
        // layout.
        if (moveSidebarPosition != mChannelAdapter.selectedPosition) {
            mChannelAdapter.selectedPosition = moveSidebarPosition;
            mPlayingContext.changeContinuousState(RecyclerView.SCROLL_STATE_SETTLING);
            mChannelList.post(() -> {
                if (mMediaList.isComputingLayout()) {
                    mMediaList.post(() -> updateMediaList(moveSidebarPosition));
                } else {
                    updateMediaList(moveSidebarPosition);
                }
            });
        }
        // Neighbours are preloaded on every selection callback, even when the position did not
        // change.
        preloadPageData(moveSidebarPosition - 1);
        preloadPageData(moveSidebarPosition + 1);
    }

    private void updateMediaList(int moveSidebarPosition) {
        DetailChannelData channelData = mDataManager
                .getChannelDataByPosition(moveSidebarPosition);
        if (channelData != null) {
            mNeedClearRecyclerViewAlignCenter = false;//手柄触摸板可能触发防抖，重置数据时候先清楚标志，数据刷新后手柄触摸板事件恢复生效
            // Center alignment is forced on so the reset list scrolls its new selection to the
            // middle.
            PBUtils.setRecyclerViewAlignCenter(true,mMediaList);
            mMediaList.setEnableFocusAlignCenterInTouchMode(true); //数据刷新时候移动到中间
            List<TileShowBean> mediaList = channelData.mediaList;
            if(!mediaList.isEmpty() ){
                // Browsing the playing channel restores the playing media index; any other channel
                // starts at item 0.
                boolean sameChannelId = channelData.id == mDataManager.getCurrentSidebarId();
                int currentMediaIndex = mDataManager.getCurrentMediaIndex();
                mMediaAdapter.setMediaDataList(mediaList, moveSidebarPosition);
                mMediaAdapter.notifyDataSetChanged();
                //如果选中频道与当前播放频道一致选择当前播放的，否则选中第一项
                mMediaList.setSelectedPosition(sameChannelId ? currentMediaIndex : 0);
            } else {
                // Empty channel: the media list is cleared and a page for that channel is
                // requested.
                mMediaAdapter.setMediaDataList(null,0);
                mMediaAdapter.notifyDataSetChanged();
                //频道媒资为空,主动拉取选中频道数据
                mDataManager.requestMoreData(channelData.id,mMediaList.getContext());
                LogUtil.e(TAG, "onChannelSelected ", moveSidebarPosition, " media is empty");
            }
            //刷新所有item
            mChannelAdapter.notifyItemRangeChanged(0, mChannelAdapter.getItemCount());//为了更新前一个选中状态
            mMediaList.post(() -> {
                mMediaList.setEnableFocusAlignCenterInTouchMode(false);// 点击处于中间的元素不移动、
                mNeedClearRecyclerViewAlignCenter = true;//手柄触摸板可能触发防抖，数据刷新后恢复手柄触摸板事件生效
            });
        } else {
            LogUtil.e(TAG, "onChannelSelected ", moveSidebarPosition, " channelData is null");
        }
        // Reported even when no channel data was found, closing the SETTLING state set in
        // onChannelSelected.
        mPlayingContext.changeContinuousState(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * 媒资选中时，剩余条数不足时请求下一页数据
     */
    private void onMediaSelected(int selectedPosition) {
        LogUtil.d(TAG, "onMediaSelected ", selectedPosition);
        // Example: 10 items with position 3 leaves 7, which is below 8, so another page is
        // requested.
        int itemRemainNum = mMediaAdapter.getItemCount() - selectedPosition;
        if (itemRemainNum < LOAD_MORE_COUNT) {
            requestCurrentChannelMoreData();
        }
    }

    private void requestCurrentChannelMoreData() {
        // Uses the browsed channel, which can differ from the playing one.
        int selectedPosition = mChannelList.getSelectedPosition();
        DetailChannelData channelData = mDataManager.getChannelDataByPosition(selectedPosition);
        if(channelData != null){
            LogUtil.d(TAG, "onMediaSelected loadMoreData ",channelData.channelName);
            mDataManager.requestMoreData(channelData.id,mMediaList.getContext());
        }
    }

    private void showView() {
        // Only visibility is restored. The containers' translation and alpha keep their collapsed
        // or expanded values.
        mLeftCover.setVisibility(View.VISIBLE);
        mChannelContainer.setVisibility(View.VISIBLE);
        mMediaContainer.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        if (!mMediaList.hasFocus()) {
            mMediaList.requestFocus();
        }
        if(!isChannelShow){
            mLeftArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In collapsed mode the offsets and transparency are reset here, so the next showView starts
     * collapsed even if the column was slid in.
     */
    private void hideView() {
        mLeftCover.setVisibility(View.GONE);
        mChannelContainer.setVisibility(View.GONE); //保证View没有焦点
        mMediaContainer.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);
        mLeftArrow.setVisibility(View.GONE);
        if (!isChannelShow) {
            mChannelContainer.setAlpha(0);
            mChannelContainer.setTranslationX(mAnimationTransition);
            mMediaContainer.setTranslationX(mAnimationTransition);
        }
    }

    /**
     * INVISIBLE keeps the views' layout space. The left arrow is left as it is.
     */
    private void setInVisible() {
        mLeftCover.setVisibility(View.INVISIBLE);
        mChannelContainer.setVisibility(View.INVISIBLE); //保证View没有焦点
        mMediaContainer.setVisibility(View.INVISIBLE);
        mTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * Requests data only for an existing channel with no media yet. Positions for which the data
     * manager returns null are skipped.
     */
    private void preloadPageData(int index) {
        DetailChannelData channelData = mDataManager.getChannelDataByPosition(index);
        if(channelData != null && channelData.mediaList.isEmpty()){//异步拉数据
            mDataManager.requestMoreData(channelData.id,mMediaList.getContext());
        }
    }

    /**
     * A null view (item not laid out) simply gets no shake.
     */
    private void playShakeAnimation(View view, boolean vertical) {
        if(view != null){
            if (vertical) {
                UnifiedViewTool.beginShakeVerAnimation(view);
            } else {
                UnifiedViewTool.beginShakeHorAnimaiton(view);
            }
        }
    }

    /**
     * 获取指定位置的view，加入为空校验
     */
    @Nullable
    private View getSelectedView(PBExposureVerticalGridView list, int position) {
        // findViewByPosition gives null for items not currently attached, so callers must handle
        // null.
        RecyclerView.LayoutManager layoutManager;
        return (list != null&&(layoutManager = list.getLayoutManager()) != null) ? layoutManager.findViewByPosition(position) : null;
    }

    /**
     * 左侧列表dispatchKeyEvent事件
     *
     * @param keyCode 按键值
     */
    private boolean dispatchChannelDownEvent(int keyCode) {
        int channelSelected = mChannelList.getSelectedPosition();
        // Top edge of the channel list: shake vertically and consume the key.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && channelSelected == 0) {
            playShakeAnimation(getSelectedView(mChannelList, channelSelected),true);
            return true;
        }
        // RIGHT moves to the media list and collapses the column when there is media; otherwise it
        // shakes. Either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (mMediaAdapter.getItemCount() > 0) {
                mMediaList.requestFocus();
                animHideChannel();
            } else {
                playShakeAnimation(getSelectedView(mChannelList, channelSelected),false);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            int lastIndex = mChannelAdapter.getItemCount() - 1;
            // Bottom edge of the channel list: shake and consume. Other DOWN presses fall to the
            // list's own handling.
            if (channelSelected == lastIndex) {
                playShakeAnimation(getSelectedView(mChannelList, channelSelected),true);
                return true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            View view = getSelectedView(mChannelList, channelSelected);
            // Shakes when the selected item's bottom is at or below the list's top. Otherwise it
            // moves to the media list and collapses, if there is media.
            if (view != null && view.getBottom() >= mChannelList.getTop()) {
                playShakeAnimation(getSelectedView(mChannelList, channelSelected),false);
            } else {
                if (mMediaAdapter.getItemCount() > 0) {
                    mMediaList.requestFocus();
                    animHideChannel();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 右侧列表dispatchKeyEvent事件
     *
     * @param keyCode 按键值
     */
    private boolean dispatchMediaDownEvent(int keyCode) {
        int mediaSelected = mMediaList.getSelectedPosition();
        // First media item: UP shakes and is consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mediaSelected == 0) {
            playShakeAnimation(getSelectedView(mMediaList,mediaSelected),true);
            return true;
        }
        // LEFT always moves focus to the channel list and slides it in when collapsed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            //展示左侧Channel的selected样式
            mChannelList.requestFocus();
            animShowChannel();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // At the last item, a page for the current channel is requested unless the next
            // channel already has media. selectedNextChannelMedia only checks and does not move
            // the selection. The item shakes in both cases.
            if(mediaSelected == mMediaAdapter.getItemCount() - 1){
                if (!selectedNextChannelMedia()) {
                    //请求当前频道更多数据
                    requestCurrentChannelMoreData();
                }
                playShakeAnimation(getSelectedView(mMediaList,mediaSelected),true);
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // The media list has nothing to its right, so RIGHT only shakes.
            playShakeAnimation(getSelectedView(mMediaList,mediaSelected),false);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Clicks the selected item's view. If it is not laid out, the key is left unhandled.
            View selectedView = getSelectedView(mMediaList, mediaSelected);
            if (selectedView != null) {
                selectedView.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * No-op while animating, when the column is configured as shown, or when it is already fully
     * visible (alpha 1).
     */
    private void animShowChannel() {
        if (isAnimationPlaying) {
            return;
        }
        if (isChannelShow) {
            return;
        }
        if(mChannelContainer.getAlpha() == 1){
            return;
        }
        mLeftArrow.setVisibility(View.GONE);
        playChannelAnimation(true);
    }

    /**
     * Mirror of animShowChannel: no-op while animating, when configured shown, or when already
     * transparent.
     */
    private void animHideChannel() {
        if (isAnimationPlaying) {
            return;
        }
        if (isChannelShow) {
            return;
        }
        if(mChannelContainer.getAlpha() == 0){
            return;
        }
        mLeftArrow.setVisibility(View.VISIBLE);
        playChannelAnimation(false);
    }

    public void requestFocus() {
        // Focusability is set before the request so the list can take focus.
        mChannelList.setFocusable(true);
        mChannelList.requestFocus();
    }

    /**
     * Slides both containers together over 300 ms, from the offset to 0 to show or from 0 to the
     * offset to hide. Alpha is set to 1 at start so the column stays visible while sliding out. It
     * drops to 0 only after a hide ends; a cancel leaves it at 1.
     */
    private void playChannelAnimation(final boolean isAnimateShow) {
        ValueAnimator animator = new ValueAnimator();
        if (isAnimateShow) {
            animator.setIntValues(mAnimationTransition, 0);
        } else {
            animator.setIntValues(0, mAnimationTransition);
        }
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            Object animatedValue = animation.getAnimatedValue();
            if (animatedValue instanceof Integer) {
                mChannelContainer.setTranslationX((int) animatedValue);
                mMediaContainer.setTranslationX((int) animatedValue);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimationPlaying = true;
                mChannelContainer.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mPlayingContext.changeContinuousState(RecyclerView.SCROLL_STATE_IDLE);
                isAnimationPlaying = false;
                if (!isAnimateShow) {
                    mChannelContainer.setAlpha(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mPlayingContext.changeContinuousState(RecyclerView.SCROLL_STATE_IDLE);
                isAnimationPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
        // start() has already fired onAnimationStart, so isAnimationPlaying is true before
        // SETTLING is reported here.
        mPlayingContext.changeContinuousState(RecyclerView.SCROLL_STATE_SETTLING);
    }

    /**
     * 判断下一频道是否有媒资，无焦点变化
     *
     * @return true or false 判断是否选中
     */
    private boolean selectedNextChannelMedia() {
        // True only when the next channel exists and already has media; the selection is not
        // changed. False while the current channel still has a page request running, at the last
        // channel, or when the next channel is missing or empty.
        int moveSidebarPosition = mChannelList.getSelectedPosition();
        DetailChannelData channelData = mDataManager.getChannelDataByPosition(moveSidebarPosition);
        if (channelData != null && mDataManager.isMoreDataRequesting(channelData.id)) {
            LogUtil.e(TAG, "selectedNextChannelMedia ", channelData.channelName, "-", channelData.id, " page data requesting");
            return false;
        }
        if (moveSidebarPosition + 1 < mChannelAdapter.getItemCount()) { //判断不是最后一个频道
            DetailChannelData nextChannelData = mDataManager.getChannelDataByPosition(moveSidebarPosition + 1);
            if (nextChannelData != null) {
                if (!nextChannelData.mediaList.isEmpty()) {
                    return true;
                } else {
                    LogUtil.e(TAG, "selectedNextChannelMedia next  ", nextChannelData.channelName, "-", nextChannelData.id, " data is empty");
                }
            } else {
                LogUtil.e(TAG, "selectedNextChannelMedia now is last channel ");
            }
        }
        return false;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Passes the browsed channel position with the clicked media position, so a click can
        // start media from a channel other than the one playing.
        int selectedPosition = mChannelList.getSelectedPosition();
        mPlayingContext.playClickMedia(itemView, selectedPosition, position);
    }

    //更新item样式
    private void refreshPlayingStatus() {  //需要刷新左右Item,因为可能存在父List停止后更新子View
        // Each list is notified directly, or in a post when it is mid-layout, the same guard used
        // by onChannelSelected.
        if(mMediaList.isComputingLayout()){
            mMediaList.post(()->mMediaAdapter.notifyItemRangeChanged(0, mMediaAdapter.getItemCount()));
        } else {
            mMediaAdapter.notifyItemRangeChanged(0, mMediaAdapter.getItemCount());
        }
        if(mChannelList.isComputingLayout()){
            mChannelList.post(()->mChannelAdapter.notifyItemRangeChanged(0, mChannelAdapter.getItemCount()));
        } else {
            mChannelAdapter.notifyItemRangeChanged(0, mChannelAdapter.getItemCount());
        }
    }

    public void refreshList() {
        refreshPlayingStatus();
    }


    /**
     * The channel list first, then the media list, both handed out for exposure tracking.
     */
    public ArrayList<IExposureViewGroup> findExposureViewGroupList() {
        ArrayList<IExposureViewGroup> list = new ArrayList<>();
        list.add(mChannelList);
        list.add(mMediaList);
        return list;
    }

    @Override
    public void onItemFocus(View itemView, int position) {
    }


    /**
     * Minimum horizontal travel, in touch-event coordinates, for a swipe to count as a drag.
     */
    private static final float MIN_DISTANCE = 100.0f;
    private float down_X;
    private float down_Y;
    private boolean mIsBeingDragged = false;

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swipes are handled only in collapsed mode; otherwise every touch is left to the views.
        if (isChannelShow) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down_X = ev.getX();
                down_Y = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float move_x = ev.getX();
                float move_y = ev.getY();
                // Drag when horizontal travel beats vertical and exceeds 100. For example, down at
                // x 500 and move to x 380 with 40 vertical gives 120, which counts as a drag and
                // is consumed.
                if ((Math.abs(move_x - down_X) > Math.abs(move_y - down_Y)) && (Math.abs(move_x - down_X) > MIN_DISTANCE)) {
                    mIsBeingDragged = true;
                    return true;
                }
                // Not a drag: control falls into the ACTION_UP branch, which finds the flag false
                // and just breaks.
                mIsBeingDragged = false;
                // fall through
            case MotionEvent.ACTION_UP:
                float up_x = ev.getX();
                if (mIsBeingDragged) {
                    // Finger moved left (start x greater than end x): focus goes to the media list
                    // if the channel list had it, then the column slides out. A rightward swipe
                    // slides it in.
                    if (down_X > up_x) {
                        if (mChannelList.hasFocus()) {
                            mMediaList.requestFocusFromTouch();
                        }
                        animHideChannel();
                    } else {
                        animShowChannel();
                    }
                    return true;
                }
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return false;
    }
}
