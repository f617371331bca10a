/*
 * Shows a horizontal list of clip posters and keeps it in step with a VideoSeriesManager, which
 * supplies the clip data and handles playback, focus recording and event reports. The adapter
 * reads its item count and items through mItemDataListener from the ClipVideoBean held by the
 * manager. Focusing an item calls loadMoreClipVideoTask, which throttles requests and then loads
 * the page around that position plus its neighbours. Each successful load posts updateClipData,
 * which repaints a small window around the selection. Show source 1, which isFormBottomDialog
 * treats as the bottom-dialog case, changes visibility, key handling, focus recording and report
 * ids; releasePlayer and onViewRecycle tear the view down.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.TabControlListener;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.view.BasePlayListView;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.util.SystemTime;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.data_manager.LoadResultCallback;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.ClipPosterAdapter;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.VideoSeriesBaseAdapter;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.ClipVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.vod.view.VodDetaiHorizontalGridView;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.utils.VodPointControlUtils;

import java.util.Map;

public class ClipVideoView extends BasePlayListView {
    private static final String TAG = "ClipVideoView";
    // 1个页面显示多少个数据
    private static final int ONE_PAGE_NUMBER = 30;
    // 预加载10条数据
    private static final int PRELOAD_NUMBER = 10;
    private TabControlListener mTabControlListener;
    /**
     * Index of the clip marked as playing; -1 means none, and setPlayingIndex then scrolls the
     * list back to position 0.
     */
    private int mPlayingIndex = -1;
    /**
     * Only the value 1 is tested: it hides the list on set, enables the up/down key handling,
     * skips focus recording in setPlayingIndex and picks the bottom-dialog report id.
     */
    private int mShowSource = 0;
    /**
     * Message code for a deferred page load; the message's arg1 carries the adapter position to
     * load around.
     */
    public static final int SEND_CLIPS_REQUEST = 3;
    /**
     * 200 ms serves both as the throttle window in loadMoreClipVideoTask and as the delay of the
     * deferred message.
     */
    public static final int TIME_STAMP = 200;
    /**
     * Time of the last deferred load request; only the deferring branch of loadMoreClipVideoTask
     * updates it.
     */
    private long mOldTime;
    private final VodDetaiHorizontalGridView mSeriesList;
    private TextView mTitleTv;
    private ClipPosterAdapter mSeriesSelectorAdapter;
    private ClipVideoBean mClipVideoBean;
    /**
     * Runs on the main looper, so deferred loads and posted updateClipData calls touch the list on
     * the UI thread; returning false passes the message on to the default handleMessage, which
     * does nothing for a plain Handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SEND_CLIPS_REQUEST) {
                // Re-enters the throttled entry point rather than loading directly, so the time
                // check runs again on delivery.
                loadMoreClipVideoTask(msg.arg1);
            }
            return false;
        }
    });
    /**
     * Every item focus starts a page load around that position, so the throttle in
     * loadMoreClipVideoTask limits how often the manager is asked.
     */
    private final VideoSeriesBaseAdapter.OnItemFocusListener mOnItemFocusListener = new VideoSeriesBaseAdapter.OnItemFocusListener() {
        @Override
        public void onItemFocus(View v, int position) {
            loadMoreClipVideoTask(position);
        }
    };

    /**
     * The count is the reported clip total, not the map size, so the list can show positions whose
     * page has not been fetched yet; getItemData then returns null for those keys until a load
     * fills them in.
     */
    private ItemDataListener<VideoItemModel> mItemDataListener = new ItemDataListener<VideoItemModel>() {
        @Override
        public int getItemCount() {
            if (mClipVideoBean != null) {
                return mClipVideoBean.getClipVideoTotal();
            }
            return 0;
        }

        @Override
        public VideoItemModel getItemData(int position) {
            if (mClipVideoBean != null && mClipVideoBean.getClipItems() != null) {
                return mClipVideoBean.getClipItems().get(position);
            }
            return null;
        }
    };
    /**
     * Created lazily on the first scroll event in touch mode.
     */
    private JuPointHoverControl mJuPointHoverControl;

    public ClipVideoView(Context context) {
        this(context, null);
    }

    public ClipVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers run before this body, so the click and key listeners declared further
     * down are already set when they are passed to the adapter.
     */
    public ClipVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_clip_video, this);
        mTitleTv = findViewById(R.id.title_tv);
        mSeriesList = findViewById(R.id.clip_video_list);
        mSeriesList.setEnableFocusAlignCenterInTouchMode(true);
        // With no item animator, the notifyItemChanged calls below repaint items in place instead
        // of running change animations.
        mSeriesList.setItemAnimator(null);
        mSeriesList.addItemDecoration(new DetailSeriesSpace(getContext().getResources()
                .getDimensionPixelSize(R.dimen.dimen_24)));
        mSeriesList.setKeyScrollTime(150);
        mSeriesSelectorAdapter = new ClipPosterAdapter(getContext());
        mSeriesSelectorAdapter.setAdapterType("clip");
        mSeriesSelectorAdapter.setClipItemListener(mOnClickClipItemListener);
        mSeriesSelectorAdapter.setKeyItemListener(mClipKeyListener);
        mSeriesSelectorAdapter.setItemListener(mItemDataListener);
        mSeriesSelectorAdapter.setFocusListener(mOnItemFocusListener);
        mSeriesList.setAdapter(mSeriesSelectorAdapter);
        // Hands the list to the base class as the group used for exposure tracking.
        mExposureViewGroup = mSeriesList;
        setClipChildren(false);
        setClipToPadding(false);
        VoiceUtils.setVoiceTag(mTitleTv, getResources().getString(R.string.vod_imp_clip_list_title));
        // A title click keeps the bottom dialog open a little longer and asks the tab listener to
        // select tab 4.
        mTitleTv.setOnClickListener(v -> {
            delayHideBottomDialog();
            if (mTabControlListener != null) {
                mTabControlListener.onTabSelected(4);
            }
        });

        mSeriesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The scroll state is forwarded before any touch-mode checks, so the play scroll
                // listener sees every state change.
                if (mPlayScrollListener != null) {
                    mPlayScrollListener.onScrollStateChanged(newState);
                }
                // The scroll state is only tracked in touch mode, but idle always clears the flag.
                // The flag is static, so it is shared with every hover listener.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                // Outside touch mode only the idle reset above applies.
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }
                if (mJuPointHoverControl == null) {
                    mJuPointHoverControl = new JuPointHoverControl();
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // 拖动中或惯性滚动中
                    JuPointControlHoverListener.isScrolling = true;
                    mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 静止状态
                    JuPointControlHoverListener.isScrolling = false;
                }
            }
        });
    }

    /**
     * Asks the bottom dialog service to dismiss after a delay; does nothing without a manager or a
     * service. Called on title clicks and on hover enter or move.
     */
    private void delayHideBottomDialog() {
        if (mSeriesManager != null) {
            IBottomDialogService bottomDialogService = mSeriesManager.getBottomDialogService();
            if (bottomDialogService != null) {
                bottomDialogService.dismissMenuDelay();
            }
        }
    }

    /**
     * Passes false, which lets showSeriesList animate when the device allows it.
     */
    @Override
    public void requestChildFocus() {
        setTitleVisible(true);
        showSeriesList(false);
    }

    /**
     * The argument goes straight into showSeriesList, where true skips the animation.
     */
    @Override
    public void requestChildFocus(boolean isNeedAnim) {
        setTitleVisible(true);
        showSeriesList(isNeedAnim);
    }

    /**
     * Highlights the title and sets the bottom padding. With animation enabled and not suppressed,
     * it grows the list height from 0 to dimen_194 over 300 ms; otherwise it shows and focuses the
     * list at once.
     */
    private void showSeriesList(boolean isNoAnim) {
        LogUtil.i(TAG, "showSeriesList");
        mTitleTv.setTextColor(getResources().getColor(R.color.vod_imp_white));
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_34));
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getResources().getDimensionPixelOffset(R.dimen.dimen_34));
        if (DeviceUtils.needShowBottomAnimation() && !isNoAnim) {
            ValueAnimator animator = ValueAnimator.ofInt(0, getResources().getDimensionPixelOffset(R.dimen.dimen_194));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Sets the layout height on each frame and requests layout so the list visibly
                    // grows.
                    mSeriesList.getLayoutParams().height = (int) animation.getAnimatedValue();
                    mSeriesList.requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mSeriesList.setVisibility(View.VISIBLE);
                    mSeriesList.setAlpha(1.0f);
                    if (mHandler != null) {
                        // Focusing and marking the playing index are posted, so they run after the
                        // start callback returns rather than inside it.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSeriesList.requestFocus();
                                setPlayingIndex(mPlayingIndex);
                            }
                        });
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }
            });
            animator.setDuration(300).start();
        } else {
            mSeriesList.setVisibility(View.VISIBLE);
            mSeriesList.requestFocus();
            setPlayingIndex(mPlayingIndex);
        }
    }

    /**
     * Dims and shrinks the title. The list itself is hidden only when the show source is 1, and no
     * animator runs here.
     */
    @Override
    public void hideSeriesListAnimation() {
        LogUtil.i(TAG, "hideSeriesListAnimation");
        mTitleTv.setTextColor(getResources().getColor(R.color.vod_imp_color_ffffff_60));
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_30));
        if (mShowSource == 1) {
            if (mSeriesList != null) {
                mSeriesList.setVisibility(GONE);
            }
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getResources().getDimensionPixelOffset(R.dimen.dimen_34));
        }
    }

    /**
     * Shows or hides the list and applies the matching title style: white at dimen_34 when
     * visible, faded at dimen_30 when hidden. The bottom padding is the same in both cases.
     */
    @Override
    public void setSeriesListVisible(boolean isVisible) {
        if (mSeriesList != null) {
            mSeriesList.setVisibility(isVisible ? VISIBLE : GONE);
        }
        mTitleTv.setTextColor(isVisible ? getResources().getColor(R.color.vod_imp_white)
                : getResources().getColor(R.color.vod_imp_color_ffffff_60));
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, isVisible ? getResources().getDimension(R.dimen.dimen_34)
                : getResources().getDimension(R.dimen.dimen_30));
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getResources().getDimensionPixelOffset(R.dimen.dimen_34));
    }

    @Override
    public void notifyDataSetChanged(ScreenFullBottomDataInfo dataInfo) {
        // The current scroll state is forwarded even when the adapter is missing.
        if (mSeriesList != null && mPlayScrollListener != null) {
            mPlayScrollListener.onScrollStateChanged(mSeriesList.getScrollState());
        }
        if (mSeriesList == null || mSeriesList.getAdapter() == null) return;
        LogUtil.i(TAG, "notifyDataSetChanged");
        // A refresh that arrives while the list scrolls is logged and dropped, not queued for
        // later.
        if (mSeriesList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            mSeriesList.getAdapter().notifyDataSetChanged();
        } else {
            LogUtil.i(TAG, "notifyDataSetChanged scrollState not SCROLL_STATE_IDLE");
        }
    }

    /**
     * Loads the page holding the position and its neighbours. For example, if position 75 maps to
     * page 3, pages 3, 4 and 2 are requested; page 1 requests only 1 and 2, and a page of 0 or
     * less requests nothing.
     */
    private void loadMoreClipVideo(int position) {
        if (mSeriesManager == null) return;
        LogUtil.d(TAG, "loadMoreClipVideo position=", position);
        int autoPage = mSeriesManager.getClipItemPageNum(position);
        if (autoPage > 0) {
            startLoadClipMoreData(autoPage);
            startLoadClipMoreData(autoPage + 1);
            if (autoPage > 1) {
                startLoadClipMoreData(autoPage - 1);
            }
        }
    }

    /**
     * Expects mSeriesManager to be set; its only caller checks this first. A success posts
     * updateClipData to the main handler, and a failure is ignored.
     */
    private void startLoadClipMoreData(int autoPage) {
        mSeriesManager.startLoadClipMoreData(autoPage, new LoadResultCallback() {
            @Override
            public void onSuccess(int page) {
                mHandler.post(() -> updateClipData());
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * If this call comes within 200 ms of the last deferral, any pending deferred load is
     * replaced, so only the last position in a burst of focus moves loads, 200 ms later; any other
     * call loads at once without updating mOldTime.
     */
    public void loadMoreClipVideoTask(int position) {
        long now = SystemTime.currentTimeMillis();
        LogUtil.d(TAG, "loadMoreClipVideoTask currentTime=", now, ",mOldTime=", mOldTime);
        if (mHandler != null && (now - mOldTime) <= ClipVideoView.TIME_STAMP) {
            if (mHandler.hasMessages(ClipVideoView.SEND_CLIPS_REQUEST)) {
                mHandler.removeMessages(ClipVideoView.SEND_CLIPS_REQUEST);
            }
            Message message = new Message();
            message.what = ClipVideoView.SEND_CLIPS_REQUEST;
            message.arg1 = position;
            mHandler.sendMessageDelayed(message, ClipVideoView.TIME_STAMP);
            mOldTime = now;
        } else {
            loadMoreClipVideo(position);
        }
    }

    /**
     * Re-reads the bean from the manager because loads replace or fill its clip map. Nothing is
     * refreshed while the map is empty.
     */
    public void updateClipData() {
        mClipVideoBean = getClipVideoBean();
        if (mClipVideoBean != null && mSeriesList != null) {
            Map<Integer, VideoItemModel> clipVideoPosterList = mClipVideoBean.getClipItems();
            if (clipVideoPosterList == null || clipVideoPosterList.size() <= 0) return;
            if (mSeriesSelectorAdapter != null) {
                // Repaints 8 items starting 4 before the selection: selection 10 refreshes 6 to
                // 13, and selection 2 clamps to 0 to 7.
                int startNum = Math.max(mSeriesList.getSelectedPosition() - 4, 0);
                LogUtil.i(TAG, "updateClipData getClipVideoPosterList().size=",
                        clipVideoPosterList.size(), ",start=", startNum);
                // RecyclerView throws if notified while it computes layout, so in that case the
                // refresh is posted to the list.
                if (mSeriesList.isComputingLayout()) {
                    mSeriesList.post(new Runnable() {
                        @Override
                        public void run() {
                            mSeriesSelectorAdapter.notifyItemRangeChanged(startNum, 8);
                        }
                    });
                } else {
                    mSeriesSelectorAdapter.notifyItemRangeChanged(startNum, 8);
                }
            }
        }
    }

    /**
     * Marks the playing clip in the adapter and scrolls to it without notifying the adapter; does
     * nothing until the clip map has entries.
     */
    public void setClipData() {
        mClipVideoBean = getClipVideoBean();
        if (mClipVideoBean != null) {
            Map<Integer, VideoItemModel> clipVideoPosterList = mClipVideoBean.getClipItems();
            LogUtil.d(TAG, "setClipData:clipVideoPosterList.size=",
                    clipVideoPosterList == null ? 0 : clipVideoPosterList.size());
            if (clipVideoPosterList != null && clipVideoPosterList.size() > 0) {
                if (mSeriesSelectorAdapter != null) {
                    mSeriesSelectorAdapter.setCurrentPlayingIndex(mPlayingIndex);
                    seriesScrollToPlayingPosition();
                }
            }
        }
    }

    /**
     * Rebinds every item, unlike updateClipData, which repaints only an 8-item window.
     */
    public void notifyAllClipData() {
        if (mSeriesSelectorAdapter != null) {
            //刷新所有数据
            mSeriesSelectorAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Scrolls only when the index is set and the list uses the leanback GridLayoutManager; any
     * other layout manager is left unscrolled.
     */
    private void seriesScrollToPlayingPosition() {
        LogUtil.d(TAG, "seriesScrollToPlayingPosition()");
        if (mPlayingIndex >= 0 && mSeriesList != null) {
            RecyclerView.LayoutManager layoutManager = mSeriesList.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager;
                gridLayoutManager = (GridLayoutManager) layoutManager;
                LogUtil.d(TAG, "seriesScrollToPlayingPosition(), ", "mPlayingIndex: ", mPlayingIndex);
                gridLayoutManager.scrollToPosition(mPlayingIndex);
            }
        }
    }

    public void setPlayingIndex(int playingIndex) {
        LogUtil.i(TAG, "setPlayingIndex(), playingIndex: ", playingIndex);
        RecyclerView.Adapter adapter = mSeriesList.getAdapter();
        // The old item is repainted before the index is overwritten so that it loses its playing
        // mark; when the index stays the same, that item is notified twice.
        if (mPlayingIndex >= 0 && adapter != null) {
            adapter.notifyItemChanged(mPlayingIndex);
        }
        mPlayingIndex = playingIndex;
        if (playingIndex >= 0 && adapter != null) {
            // ClipPosterAdapter is marked through setCurrentPlayingIndex, and any other
            // VideoSeriesBaseAdapter through setPlayingIndex.
            if (adapter instanceof VideoSeriesBaseAdapter) {
                if (adapter instanceof ClipPosterAdapter) {
                    ((ClipPosterAdapter) adapter).setCurrentPlayingIndex(playingIndex);
                } else {
                    ((VideoSeriesBaseAdapter) adapter).setPlayingIndex(playingIndex);
                }
            }
            seriesScrollToPlayingPosition();
            adapter.notifyItemChanged(mPlayingIndex);
        } else {
            // With no playing clip, the list returns to its first item.
            mSeriesList.scrollToPosition(0);
        }
        // The focus view is re-recorded only when the manager already holds one. The view comes
        // from getRequestListFocus, so it is found only if that position is currently laid out.
        if (mSeriesManager != null && mSeriesManager.getLastSeriesFocusView() != null) {
            if (mPlayingIndex >= 0) {
                if (mShowSource != 1) {
                    View view = getRequestListFocus(mPlayingIndex);
                    LogUtil.d(TAG, "mSeriesManager.getLastSeriesFocusView() view-- ", view);
                    mSeriesManager.recordSeriesFocusView(view, 0);
                }
            }
        }
    }

    public void setTitleVisible(boolean isVisible) {
        if (mTitleTv != null) {
            mTitleTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Indices are checked against the total count, since the map is keyed by position.
     */
    public VideoItemModel getClipVideoItemModel(int playingIndex) {
        // Clips whose page has not loaded yet are absent from the map and also yield null.
        if (mClipVideoBean != null && mClipVideoBean.getClipItems() != null && playingIndex < mClipVideoBean.getClipVideoTotal()) {
            return mClipVideoBean.getClipItems().get(playingIndex);
        } else {
            return null;
        }
    }

    /**
     * Returns null until setSeriesManager has been called, and again after releasePlayer.
     */
    private ClipVideoBean getClipVideoBean() {
        if (mSeriesManager != null) {
            return mSeriesManager.getClipVideoBean();
        }
        return null;
    }

    public void requestListFocus() {
        mSeriesList.requestFocus();
    }

    /**
     * The argument is an adapter position. Only a view currently laid out for it can take focus.
     */
    public void requestListFocus(int firstVisibleItem) {
        View view = getRequestListFocus(firstVisibleItem);
        if (view != null) {
            view.requestFocus();
            // Scrolls to the same position after handing it focus.
            mSeriesList.scrollToPosition(firstVisibleItem);
        }
    }

    private View getRequestListFocus(int stayIndex) {
        LogUtil.d(TAG, "getRequestListFocus: index=" + stayIndex + ", childCount=" + mSeriesList.getChildCount());
        // Finds the holder only for a position bound to a visible or cached item view; any other
        // position gives null.
        RecyclerView.ViewHolder viewHolder = mSeriesList.findViewHolderForAdapterPosition(stayIndex);
        if (viewHolder != null) {
            return viewHolder.itemView;
        }
        return null;
    }

    /**
     * A click hides the dialog and records the clicked view with the show source. It plays the
     * clip when it differs from the playing index, otherwise replays the current one and goes full
     * screen. A report follows only when the clip's model is loaded and a data manager exists.
     */
    private ClipPosterAdapter.OnClickClipItemListener mOnClickClipItemListener = new ClipPosterAdapter.OnClickClipItemListener() {
        @Override
        public void onClickItem(View v, int position) {
            if (mSeriesManager != null) {
                mSeriesManager.hideBottomDialog();
                mSeriesManager.setPlayingType(3);
                mSeriesManager.recordSeriesFocusView(v, mShowSource);
                if (mPlayingIndex != position) {
                    mSeriesManager.playSelectVideo(position, true);
                } else {
                    mSeriesManager.replayAndToFullScreen(-1, "");
                }
                VideoItemModel videoItemModel = getClipVideoItemModel(position);
                if (videoItemModel != null) {
                    // The report id is chosen by show source: 1 gives "98108", anything else gives
                    // "1001".
                    String deblockingId = mShowSource == 1 ? "98108" : "1001";
                    if (mSeriesManager.getDataManager() != null) {
                        VodContentDetailResp.VideoSourceItem clipSourceItem = mSeriesManager.getDataManager().getClipSourceItem(position);
                        boolean isVipVideo = mSeriesManager.isNeedForPay(clipSourceItem);
                        // The report label is "VIP" when the manager says the clip's source item
                        // needs payment, otherwise "BUTTON".
                        String isVip = isVipVideo ? "VIP" : "BUTTON";
                        mSeriesManager.reportBtnEventWithColumn(videoItemModel.getVideoId(), getResources().getString(
                                R.string.vod_imp_clip_list_title),
                                deblockingId, false, "", new LogElementBean(isVip, v, "clips_ele"),
                                isFormBottomDialog());
                    }
                }
            }
        }
    };

    private VideoSeriesBaseAdapter.OnKeyItemListener mClipKeyListener = new VideoSeriesBaseAdapter.OnKeyItemListener() {
        @Override
        public void onKeyRight(int position) {
        }

        @Override
        public boolean onKeyLeft(int position) {
            // Left on the first item is consumed only when the widget feature is supported, the
            // view is not full screen and an activity was set; otherwise the key goes to normal
            // handling.
            if (WidgetProHelper.isSupportWidgetPro() && !isFullScreen() && position == 0 && mActivity != null) {
                LogUtil.d(TAG, "OnKeyItemListener onKeyLeft");
                WidgetProHelper.revokeWidgetPro(mActivity);
                return true;
            }
            return false;
        }

        @Override
        public boolean onKeyUp() {
            // Up and down are handled only in show source 1, and only when the key listener
            // consumes them; the list then hides.
            if (mShowSource == 1) {
                if (mKeyListener != null && mKeyListener.onUpKeyEvent()) {
                    hideSeriesListAnimation();
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onKeyDown() {
            if (mShowSource == 1) {
                if (mKeyListener != null && mKeyListener.onDownKeyEvent()) {
                    hideSeriesListAnimation();
                    return true;
                }
            }

            return false;
        }
    };

    /**
     * Setting source 1 hides the list at once. Call this before setPlayingIndex, because the
     * source decides whether focus gets recorded there.
     */
    public void setShowSource(int showSource) {
        mShowSource = showSource;
        if (mSeriesSelectorAdapter != null) {
            mSeriesSelectorAdapter.setShowSource(mShowSource);
        }
        if (mShowSource == 1) {
            setSeriesListVisible(false);
        }
    }

    @Override
    public void setTabControlListener(TabControlListener tabControlListener) {
        mTabControlListener = tabControlListener;
    }

    private VideoSeriesManager mSeriesManager;

    /**
     * Hands the manager and its data manager to the adapter; a null manager leaves the adapter's
     * earlier references in place.
     */
    public void setSeriesManager(VideoSeriesManager seriesManager) {
        mSeriesManager = seriesManager;
        if (mSeriesManager != null && mSeriesSelectorAdapter != null) {
            mSeriesSelectorAdapter.setDataManager(mSeriesManager.getDataManager());
            mSeriesSelectorAdapter.setVideoSeriesManager(mSeriesManager);
        }
    }

    /**
     * Clearing the handler drops pending deferred loads and any queued updateClipData calls. With
     * the manager null, later clicks and load paths do nothing.
     */
    public void releasePlayer() {
        mOnClickClipItemListener = null;
        mClipKeyListener = null;
        mTabControlListener = null;
        mSeriesManager = null;
        mPlayScrollListener = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setExposureCreateTime(long exposureCreateTime) {
        if (mSeriesSelectorAdapter != null) {
            mSeriesSelectorAdapter.setExposureCreateTime(exposureCreateTime);
        }
    }

    /**
     * 是否来自底部弹窗
     */
    private boolean isFormBottomDialog() {
        return mShowSource == 1;
    }

    private boolean isFullScreen() {
        return mSeriesManager != null && mSeriesManager.isFullScreen();
    }

    private Activity mActivity;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Also removes the touch-scroll listener added in the constructor. After this, methods that
     * check the adapter field skip their work, and setPlayingIndex finds no adapter and scrolls to
     * 0.
     */
    public void onViewRecycle() {
        VodPointControlUtils.clearViewGroupHoverListener(mSeriesList);
        mSeriesList.clearOnScrollListeners();
        mSeriesList.removeAllViews();
        mSeriesList.setAdapter(null);
        mSeriesSelectorAdapter = null;
        mActivity = null;
        mJuPointHoverControl = null;
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        int action = event.getAction();
        // Only hover enter and move delay the dialog dismissal; the event is then dispatched as
        // usual.
        if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
            delayHideBottomDialog();
        }
        return super.dispatchHoverEvent(event);
    }

}
