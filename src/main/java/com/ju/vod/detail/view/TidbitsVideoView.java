/*
 * Shows a horizontal list of clip posters for the current title's tidbits and keeps it in step
 * with paged data held by a VideoSeriesManager. The manager must be set through setSeriesManager
 * first, because every data read goes through it and yields null without it. Item data is a map
 * keyed by adapter position plus a separate total, so the adapter can show the full count while
 * pages are still missing. Focus moves trigger throttled loads of the focused page and its
 * neighbours, and each successful load posts a partial refresh around the selection onto the main
 * thread. A click either plays the clip or replays the current one, then reports an event;
 * releasePlayer and onViewRecycle tear the view down.
 */
package com.ju.vod.detail.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.view.BasePlayListView;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.util.SystemTime;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.data_manager.LoadTidbitsResultCallback;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.DetailSeriesSpace;
import com.ju.vod.main.detail.extension.detail.plugin.view.ItemDataListener;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.ClipPosterAdapter;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.VideoSeriesBaseAdapter;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.TidbitsVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.vod.view.VodDetaiHorizontalGridView;
import com.ju.vod.utils.VodPointControlUtils;

import java.util.Map;

public class TidbitsVideoView extends BasePlayListView {
    private static final String TAG = "TidbitsVideoView";

    /**
     * 切片取数据请求的合并间隔（毫秒）
     */
    public final static int TIME_STAMP = 200;

    //发送切片取数据请求
    public static final int SEND_CLIPS_REQUEST = 3;
    /**
     * The inflated grid that shows the posters. It is final, yet onViewRecycle detaches its
     * adapter and children.
     */
    private final VodDetaiHorizontalGridView mSeriesList;
    /**
     * Set in the constructor and cleared in onViewRecycle, so every use after recycling must
     * null-check it.
     */
    private ClipPosterAdapter mSeriesSelectorAdapter;
    /**
     * Source of tidbit data, paging and playback actions. It is null until setSeriesManager runs
     * and again after releasePlayer, and each method that uses it checks for that.
     */
    private VideoSeriesManager mSeriesManager;
    /**
     * Passed with every recorded focus view. setPlayingIndex records no view when it equals 1.
     */
    private int mShowSource = 0;
    /**
     * Cached bean, re-read from the manager in setTidbitsData and updateTidbitsData. The adapter's
     * count and item callbacks read this cache, not the manager.
     */
    private TidbitsVideoBean mTidbitsVideoBean;
    /**
     * Adapter position of the playing clip. -1 means none, which makes
     * seriesScrollToPlayingPosition a no-op and setPlayingIndex scroll back to position 0.
     */
    private int mPlayingIndex = -1;
    /**
     * Created lazily on the first scroll event in touch mode and dropped in onViewRecycle.
     */
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Time of the last throttle decision in loadMoreTidbitsVideoTask, set on both the immediate
     * and the deferred path.
     */
    private long mOldTime;

    public TidbitsVideoView(Context context) {
        this(context, null);
    }

    public TidbitsVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TidbitsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_tidbits_video, this);
        mSeriesList = findViewById(R.id.tidbits_video_list);
        // With no item animator, the partial notifyItemRangeChanged refreshes redraw posters in
        // place without change animations.
        mSeriesList.setItemAnimator(null);
        int columnInterval = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24);
        DetailSeriesSpace space = new DetailSeriesSpace(columnInterval);
        mSeriesList.addItemDecoration(space);
        mSeriesList.setKeyScrollTime(150L);
        mSeriesSelectorAdapter = new ClipPosterAdapter(getContext());
        mSeriesSelectorAdapter.setAdapterType("tidbits");
        mSeriesSelectorAdapter.setClipItemListener(mOnClickTidbitsItemListener);
        mSeriesSelectorAdapter.setItemListener(mItemDataListener);
        mSeriesSelectorAdapter.setFocusListener(mOnItemFocusListener);
        mSeriesList.setAdapter(mSeriesSelectorAdapter);
        // Clipping is turned off so focused or scaled posters can draw past this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        mSeriesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mPlayScrollListener != null) {
                    mPlayScrollListener.onScrollStateChanged(newState);
                }
                // Outside touch mode, reaching idle just clears the shared hover scrolling flag
                // and the method returns on the next line.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) JuPointControlHoverListener.isScrolling = false;
                if (!JuHoverHelper.sTouchMode) return;
                if (mJuPointHoverControl == null) mJuPointHoverControl = new JuPointHoverControl();
                // In touch mode, dragging or settling marks the shared flag as scrolling and puts
                // the list into a temporary focus state; idle clears the flag again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    JuPointControlHoverListener.isScrolling = true;
                    mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    JuPointControlHoverListener.isScrolling = false;
                }
            }
        });
    }

    @Override
    public void notifyDataSetChanged(ScreenFullBottomDataInfo dataInfo) {
        // The listener hears the current scroll state even when the refresh below is skipped.
        if (mSeriesList != null && mPlayScrollListener != null) {
            mPlayScrollListener.onScrollStateChanged(mSeriesList.getScrollState());
        }
        if (mSeriesList != null && mSeriesList.getAdapter() != null) {
            LogUtil.i(TAG, "notifyDataSetChanged");
            // A full rebind is only done while the list is idle. A call made mid-scroll is logged
            // and dropped, not queued, so a later call must refresh the data.
            if (mSeriesList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                mSeriesList.getAdapter().notifyDataSetChanged();
            } else {
                LogUtil.i(TAG, "notifyDataSetChanged scrollState not SCROLL_STATE_IDLE");
            }
        }
    }

    @Override
    public void requestChildFocus() {

    }

    /**
     * Loads the page that holds the position and the next one, plus the previous page when there
     * is one. Example: page 3 requests pages 3, 4 and 2, page 1 requests 1 and 2, and a page of 0
     * or less requests nothing.
     */
    private void loadMoreTidbitsVideo(int currentPosition) {
        if (mSeriesManager != null) {
            LogUtil.d(TAG, "loadMoreTidbitsVideo position=", currentPosition);
            int pageNum = mSeriesManager.getTidbitsItemPageNum(currentPosition);
            if (pageNum > 0) {
                startLoadTidbitsMoreData(pageNum);
                startLoadTidbitsMoreData(pageNum + 1);
                if (pageNum > 1) {
                    startLoadTidbitsMoreData(pageNum - 1);
                }
            }
        }
    }

    /**
     * Callers must check mSeriesManager first because it is dereferenced here without a check.
     */
    private void startLoadTidbitsMoreData(int pageNum) {
        mSeriesManager.startLoadTidbitsMoreData(pageNum,
                new LoadTidbitsResultCallback() {
                    @Override
                    public void onSuccess(int pageNum) {
                        // The callback may arrive on another thread, so the refresh is posted to
                        // the main-looper handler, which touches the RecyclerView. Failures are
                        // ignored, and the missing page can be requested again on a later focus
                        // move.
                        mHandler.post(() -> updateTidbitsData());
                    }

                    @Override
                    public void onFailure(int pageNum) {

                    }
                });
    }

    /**
     * Throttles page loads triggered by focus moves. The load runs at once when more than
     * TIME_STAMP ms have passed since mOldTime. Otherwise any pending deferred request is dropped
     * and replaced, so only the latest position is loaded after the delay. mOldTime is set on both
     * paths.
     */
    public void loadMoreTidbitsVideoTask(int position) {
        long currentTime = SystemTime.currentTimeMillis();
        LogUtil.d(TAG, "loadMoreTidbitsVideoTask currentTime=", currentTime, ",mOldTime=", mOldTime);
        // Example: calls at t=0 and t=150 give one immediate load at 0, then a deferred message
        // for the position from 150 delivered around t=350.
        if (mHandler == null || ((currentTime - mOldTime) > TIME_STAMP)) {
            loadMoreTidbitsVideo(position);
            mOldTime = currentTime;
        } else {
            // Removing the older message before queuing keeps at most one deferred request, which
            // holds the newest position.
            if (mHandler.hasMessages(SEND_CLIPS_REQUEST)) {
                mHandler.removeMessages(SEND_CLIPS_REQUEST);
            }
            Message message = new Message();
            message.what = SEND_CLIPS_REQUEST;
            message.arg1 = position;
            mHandler.sendMessageDelayed(message, TIME_STAMP);
            mOldTime = currentTime;
        }
    }

    /**
     * 通过Handler处理Msg
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(),
            message -> {
                if (message.what == SEND_CLIPS_REQUEST) {
                    // The deferred request re-enters the throttle rather than loading directly, so
                    // its elapsed-time check runs again when the message arrives.
                    loadMoreTidbitsVideoTask(message.arg1);
                }
                return false;
            });

    /**
     * Refreshes only a window of 8 adapter items starting 4 before the selection, clamped at 0,
     * since a new page usually lands near the focused item. Example: selection 10 refreshes 6 to
     * 13, selection 2 refreshes 0 to 7.
     */
    public void updateTidbitsData() {
        mTidbitsVideoBean = getTidbitsVideoBean();
        if (mTidbitsVideoBean != null && mSeriesList != null) {
            Map<Integer, VideoItemModel> tidbitsVideoPosterList = mTidbitsVideoBean.getTidbitsItems();
            if (tidbitsVideoPosterList != null && tidbitsVideoPosterList.size() > 0
                    && mSeriesSelectorAdapter != null) {
                int selectedPosition = mSeriesList.getSelectedPosition();
                int start = Math.max(selectedPosition - 4, 0);
                LogUtil.i(TAG, "updateTidbitsData getClipVideoPosterList().size=", tidbitsVideoPosterList.size(), ",start=", start);
                // Notifying the adapter while RecyclerView is computing layout throws
                // IllegalStateException, so in that case the same range is posted to run after the
                // current pass.
                if (mSeriesList.isComputingLayout()) {
                    mSeriesList.post(() -> mSeriesSelectorAdapter.notifyItemRangeChanged(start, 8));
                } else {
                    mSeriesSelectorAdapter.notifyItemRangeChanged(start, 8);
                }
            }
        }
    }

    /**
     * Re-reads the bean, and only once at least one item is loaded passes the playing index to the
     * adapter and scrolls to it. A full rebind is done by notifyAllTidbitsData.
     */
    public void setTidbitsData() {
        mTidbitsVideoBean = getTidbitsVideoBean();
        if (mTidbitsVideoBean != null) {
            Map<Integer, VideoItemModel> tidbitsVideoPosterList = mTidbitsVideoBean.getTidbitsItems();
            LogUtil.d(TAG, "setTidbitsData:tidbitsVideoPosterList.size=",
                    tidbitsVideoPosterList != null ? tidbitsVideoPosterList.size() : 0);
            if (tidbitsVideoPosterList != null && tidbitsVideoPosterList.size() > 0
                    && mSeriesSelectorAdapter != null) {
                mSeriesSelectorAdapter.setCurrentPlayingIndex(mPlayingIndex);
                seriesScrollToPlayingPosition();
            }
        }

    }

    public void notifyAllTidbitsData() {
        if (mSeriesSelectorAdapter != null) {
            mSeriesSelectorAdapter.notifyDataSetChanged();
        }
    }

    private void seriesScrollToPlayingPosition() {
        LogUtil.d(TAG, "seriesScrollToPlayingPosition()");
        if (mPlayingIndex >= 0 && mSeriesList != null) {
            RecyclerView.LayoutManager manager = mSeriesList.getLayoutManager();
            // Scrolling happens only with the leanback GridLayoutManager; any other layout manager
            // leaves the list where it is.
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) manager;
                LogUtil.d(TAG, "seriesScrollToPlayingPosition(), ", "mPlayingIndex: ", mPlayingIndex);
                layoutManager.scrollToPosition(mPlayingIndex);
            }
        }
    }

    public void setPlayingIndex(int playingIndex) {
        LogUtil.i(TAG, "setPlayingIndex(), playingIndex: ", playingIndex);
        // Reads the adapter from the list, so after onViewRecycle it is null and the call only
        // stores the index and scrolls to position 0.
        RecyclerView.Adapter adapter = mSeriesList.getAdapter();
        // The old playing item is redrawn before the index changes so its playing mark is cleared.
        if (mPlayingIndex >= 0 && adapter != null) {
            adapter.notifyItemChanged(mPlayingIndex);
        }
        mPlayingIndex = playingIndex;
        if (mPlayingIndex >= 0 && adapter != null) {
            // A ClipPosterAdapter gets setCurrentPlayingIndex, while any other
            // VideoSeriesBaseAdapter gets setPlayingIndex.
            if (adapter instanceof VideoSeriesBaseAdapter) {
                if (adapter instanceof ClipPosterAdapter) {
                    ((ClipPosterAdapter) adapter).setCurrentPlayingIndex(mPlayingIndex);
                } else {
                    ((VideoSeriesBaseAdapter) adapter).setPlayingIndex(mPlayingIndex);
                }
            }
            seriesScrollToPlayingPosition();
            adapter.notifyItemChanged(mPlayingIndex);
        } else {
            mSeriesList.scrollToPosition(0);
        }
        // A focus view is recorded only when the manager already holds one. The view is null when
        // no holder is laid out for the index, for example right after the scroll above.
        if (mSeriesManager != null && mSeriesManager.getLastSeriesFocusView() != null) {
            if (mPlayingIndex >= 0 && mShowSource != 1) {
                View view = getRequestListFocus(mPlayingIndex);
                LogUtil.d(TAG, "mSeriesManager.getLastSeriesFocusView() view-- ", view);
                mSeriesManager.recordSeriesFocusView(view, mShowSource);
            }
        }
    }

    /**
     * Items are kept in a map keyed by position. A position whose page has not loaded is absent
     * and returns null.
     */
    public VideoItemModel geTidbitsVideoItemModel(int pos) {
        if (mTidbitsVideoBean != null && mTidbitsVideoBean.getTidbitsItems() != null
                && mTidbitsVideoBean.getTidbitsItems().containsKey(pos)) {
            return mTidbitsVideoBean.getTidbitsItems().get(pos);
        }
        return null;
    }

    private TidbitsVideoBean getTidbitsVideoBean() {
        if (mSeriesManager != null) {
            return mSeriesManager.getTidbitsVideoBean();
        } else {
            return null;
        }
    }

    /**
     * Every focus change runs through the throttle, so fast key scrolling turns into at most one
     * immediate load plus one pending one.
     */
    private final VideoSeriesBaseAdapter.OnItemFocusListener mOnItemFocusListener = (view, position) -> {
        loadMoreTidbitsVideoTask(position);
    };

    private ItemDataListener<VideoItemModel> mItemDataListener = new ItemDataListener<VideoItemModel>() {
        @Override
        public int getItemCount() {
            // The count comes from the bean's reported total, not the map size, so positions of
            // unloaded pages still get item views and receive null from getItemData.
            if (mTidbitsVideoBean != null) {
                return mTidbitsVideoBean.getTidbitsVideoTotal();
            }
            return 0;
        }

        @Override
        public VideoItemModel getItemData(int position) {
            if (mTidbitsVideoBean != null && mTidbitsVideoBean.getTidbitsItems() != null) {
                return mTidbitsVideoBean.getTidbitsItems().get(position);
            }
            return null;
        }
    };

    public void requestListFocus() {
        mSeriesList.requestFocus();
    }

    public void requestListFocus(int position) {
        // The position is an adapter position. Only a view currently laid out for it can take focus.
        View view = getRequestListFocus(position);
        if (view != null) {
            view.requestFocus();
            mSeriesList.scrollToPosition(position);
        }
    }

    /**
     * Only holders currently attached to the list are found, so off-screen positions return null.
     */
    private View getRequestListFocus(int position) {
        LogUtil.d(TAG, "getRequestListFocus: index=" + position + ", childCount=" + mSeriesList.getChildCount());
        RecyclerView.ViewHolder holder = mSeriesList.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            return holder.itemView;
        }
        return null;
    }

    /**
     * Passing null only clears the field and leaves the adapter with whatever manager it had
     * before.
     */
    public void setSeriesManager(VideoSeriesManager seriesManager) {
        this.mSeriesManager = seriesManager;
        if (this.mSeriesManager != null) {
            if (this.mSeriesSelectorAdapter != null) {
                mSeriesSelectorAdapter.setDataManager(mSeriesManager.getDataManager());
                mSeriesSelectorAdapter.setVideoSeriesManager(mSeriesManager);
            }
        }
    }

    private ClipPosterAdapter.OnClickClipItemListener mOnClickTidbitsItemListener = new ClipPosterAdapter.OnClickClipItemListener() {
        @Override
        public void onClickItem(View view, int position) {
            if (mSeriesManager != null) {
                // The dialog is hidden and the playing type set before playback starts.
                mSeriesManager.hideBottomDialog();
                mSeriesManager.setPlayingType(2);
                VideoItemModel videoItemModel = geTidbitsVideoItemModel(position);
                VideoDetailUtils.setAutoJumpPayState(mSeriesManager.getServiceManager(), false);
                // Records the clicked view before playback changes so focus can return to it
                // later.
                mSeriesManager.recordSeriesFocusView(view, mShowSource);
                // A different position starts that clip. Clicking the playing clip replays it full
                // screen with its video id, or an empty id when its page has not loaded.
                if (mPlayingIndex != position) {
                    mSeriesManager.playSelectVideoForTidbits(position);
                } else {
                    String videoId=videoItemModel!=null?videoItemModel.getVideoId():"";
                    mSeriesManager.replayAndToFullScreen(-1,videoId);
                }
                // Reporting is skipped when the clicked item has no loaded data.
                if (videoItemModel != null) {
                    VideoDetailDataManager manager = mSeriesManager.getDataManager();
                    if (manager != null) {
                        VodContentDetailResp.VideoSourceItem videoSourceItem = manager.getTidbitsSourceItem(position);
                        // The pay flag from the manager picks the element type, VIP or BUTTON.
                        String payType = mSeriesManager.isNeedForPay(videoSourceItem) ? "VIP" : "BUTTON";
                        LogElementBean elementBean = new LogElementBean(payType,
                                view, "tidbits_content_ele");
                        // Whether the clip is bought selects every remaining report value: the
                        // element video id, the logged id (clip id or media id), the column id,
                        // the label, and whether pay common params are attached.
                        boolean isBought = RightsAssistantUtil.getInstance().isVideoBought(manager.getDetailResp(), videoItemModel);
                        elementBean.setVideoId(isBought ? "" : videoItemModel.getVideoId());
                        String videoIdLog = isBought ? videoItemModel.getVideoId() : mSeriesManager.getMediaId();
                        String columnId = isBought ? "1001" : "98111";
                        String label = isBought ? "" : "\u4ed8\u8d39\u5267\u96c6";
                        if (!isBought) elementBean.setCommonParam(manager.getPayCommonParams(manager.getCommonParams()
                                , 0, "", ""));
                        mSeriesManager.reportBtnEventWithColumn(columnId, videoIdLog,
                                getResources().getString(R.string.vod_imp_tidbits_list_title),
                                "1001", label,
                                elementBean, false);
                    }
                }
            }
        }
    };

    /** 释放资源 */
    public void releasePlayer() {
        // Clearing the handler's queue drops any deferred load and any refresh posted by a load
        // callback, so none run after teardown.
        mOnClickTidbitsItemListener = null;
        mSeriesManager = null;
        mPlayScrollListener = null;
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * After this, the adapter field is null, so adapter-guarded methods do nothing. The list keeps
     * no adapter, scroll listeners or children until a new adapter is set.
     */
    public void onViewRecycle() {
        VodPointControlUtils.clearViewGroupHoverListener(mSeriesList);
        mSeriesList.clearOnScrollListeners();
        mSeriesList.removeAllViews();
        mSeriesList.setAdapter(null);
        mSeriesSelectorAdapter = null;
        mJuPointHoverControl = null;
    }
}
