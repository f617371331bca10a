/*
 * Shows a one-row strip of seek-preview thumbnail cards under the video and keeps the selected
 * card in step with the playback position passed to selectPosition. A SeekDataProvider supplies
 * the card count, timestamps and images, and SeekAdapter binds them into SeekHolder cards. After a
 * jump, cards load only cached images until mNotifyRun runs NOTIFY_DELAY ms later and rebinds them
 * with full loads. Scroll-state and hover callbacks decide when the selection border, hover
 * borders and card scaling show, and iScrollFromOwn separates touch-started scrolls from scrolls
 * driven by selectPosition. An optional ad image is loaded into mSeekAdContainer, and its exposure
 * is reported when the strip is shown.
 */
package com.ju.middleware.ui.videobottom.seekpreview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.leanback.opensource.widget.OnChildSelectedListener;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdSeekBean;
import com.ju.lib.adhelper.manager.ADSeekADManger;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.IPriority;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.videobottom.VideoBottomView;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.bean.SeekPreviewInfo;

import java.lang.ref.WeakReference;

/**
 * 视频底部进行播放拖动换帧
 */
public class PlayerSeekPreview extends RelativeLayout implements OnChildSelectedListener {
    private static final String TAG = "PlayerSeekPreview";
    /**
     * Delay in milliseconds between the last jump or scroll stop and the reload of the visible
     * cards by mNotifyRun.
     */
    public static final int NOTIFY_DELAY = 500;

    /**
     * At or below this screen density the selected card is scaled by an explicit 1.09 instead of
     * UnifiedViewTool's default factor.
     */
    public static final float DENSITY_720 = 1.5f;

    private HorizontalGridView mHorizontalGridView;
    private FrameLayout mBorderFrameLayout;
    private SeekDataProvider mProvider;
    private SeekAdapter mAdapter;
    /**
     * Card index chosen by the previous selectPosition call, starting at 0. It is compared with
     * the new index to choose between a smooth selection and a jump.
     */
    private int mLastCardNum;
    /**
     * Card currently enlarged. It is set to null when a scroll starts, so the card is shrunk only
     * once.
     */
    private View mLastSelectItem;
    /**
     * True while the grid is not idle. It is static, so SeekAdapter.handleHover can read it to
     * ignore hovers during a scroll.
     */
    private static boolean isScrollingState;

    /**
     * True from a jump in selectPosition until mNotifyRun runs. While it is set, onBindViewHolder
     * loads only cached images and the scaling methods do nothing.
     */
    private static boolean isScrolling;

    private ImageView mSeekAdContainer;
    private SeekPreviewInfo mSeekPreviewInfo;

    private AdContentInfo mAdContentInfo;
    private AdSeekBean mAdSeekBean;
    /**
     * Set only once the ad image has been drawn, and reset by each updateSeekAdData.
     * checkShowSeekAd reports exposure only while it is true.
     */
    private boolean isSeekAdExposeSuccess;
    private OnSeekPreviewListener mOnSeekPreviewListener;


    /**
     * Clears the jump flag and then calls notifyShowingCard, so the visible cards rebind with full
     * image loads and the selected card is enlarged. Every caller removes the pending run before
     * posting it again, so at most one run waits.
     */
    private Runnable mNotifyRun = new Runnable() {
        @Override
        public void run() {
            isScrolling = false;
            notifyShowingCard();
        }
    };

    public void showSeekAD(MediaInfo mediaInfo) {
    }

    public PlayerSeekPreview(Context context) {
        this(context, null);
    }

    public PlayerSeekPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSeekPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout and sets up a single-row grid that keeps the selection at 50% of its
     * width. Clearing the item animator lets the frequent item refreshes rebind without change
     * animations. The closing setProvider(null) installs a default provider, so mProvider and
     * mAdapter are non-null from construction on.
     */
    private void initView() {
        MdCommonResourceManager.inflate(getContext(), R.layout.mdex_ui_video_seek_preview, this);
        mHorizontalGridView = (HorizontalGridView) findViewById(R.id.seek_recycler);
        mSeekAdContainer = (ImageView) findViewById(R.id.seek_ad_container);
        mHorizontalGridView.setNumRows(1);
        mHorizontalGridView.setFocusScrollStrategy(0);
        mHorizontalGridView.setWindowAlignmentOffsetPercent(50.0f);
        mHorizontalGridView.setWindowAlignment(0);
        mHorizontalGridView.setOnChildSelectedListener(this);
        mHorizontalGridView.addOnScrollListener(mScrollListener);
        mHorizontalGridView.setItemAnimator(null);
        mHorizontalGridView.setEnableFocusAlignCenterInTouchMode(true);
        mBorderFrameLayout = (FrameLayout) findViewById(R.id.seek_item_border);
        setProvider(null);

        mHorizontalGridView.setOnHoverListener(mGridViewHoverListener);
    }

    /**
     * A null provider falls back to DefaultSeekProvider. Each call builds and installs a new
     * adapter, so hover state held by the old adapter is dropped.
     */
    public void setProvider(SeekDataProvider provider) {
        if (provider == null) {
            mProvider = new DefaultSeekProvider();
        } else {
            mProvider = provider;
        }
        mAdapter = new SeekAdapter(mProvider, new WeakReference<>(this));
        mHorizontalGridView.setAdapter(mAdapter);
    }

    /**
     * Returns 0 only when no provider is set.
     */
    public int getDuration() {
        if (mProvider != null) {
            return mProvider.getDuration();
        }
        return 0;
    }

    /**
     * Notifies only when the duration actually changes, so repeated calls with the same value
     * don't rebind every card.
     */
    public void setDuration(int duration) {
        if (mProvider != null) {
            if (mProvider.getDuration() != duration) {
                mProvider.setDuration(duration);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            LogUtil.e(TAG, "****** setDuration Param_Print——————> mProvider is null");
        }
    }

    /**
     * The info is also kept here because the card click listener reads its section time. The
     * provider's copy drives the rebinding of all cards.
     */
    public void setBaseSeekPreviewInfo(SeekPreviewInfo seekPreviewInfo) {
        LogUtil.i(TAG, "****** setBaseSeekPreviewInfo Param_Print——————>", seekPreviewInfo);
        mSeekPreviewInfo = seekPreviewInfo;
        if (mProvider != null) {
            mProvider.setBaseSeekPreviewInfo(seekPreviewInfo);
            mAdapter.notifyDataSetChanged();
        } else {
            LogUtil.e(TAG, "****** setBaseSeekPreviewInfo Param_Print——————> mProvider is null");
        }
    }

    public boolean isSeekPreviewOk() {
        return (mProvider != null && mProvider.isReady());
    }

    /**
     * Converts a playback position into a card index by dividing it by the provider's frame time
     * and clamping the result into the card range. For example, with a frame time of 10000 and a
     * position of 35000 the index is 3, and a position past the end clamps to the last card.
     * justShow controls the strip's visibility.
     */
    public void selectPosition(boolean justShow, int position) {

        // Marks the coming scroll as not touch-started, so the touch-mode handlers treat it as
        // driven by playback.
        iScrollFromOwn = false;
        mHorizontalGridView.setFocusScrollStrategy(0);
        FrameLayout fl = getBorderFrameLayout();
        if (fl != null) {
            if (fl.getVisibility() == View.GONE) {
                fl.setVisibility(View.VISIBLE);
            }
        }

        // Without ready data the strip is hidden and nothing else runs, so the frame time is never
        // read.
        if (!isSeekPreviewOk()) {
            if (getVisibility() != View.GONE) setVisibility(GONE);
            return;
        }

        final int time = mProvider.getFrameTime();
        // Guards the division below against a zero or negative frame time.
        if (time <= 0) {
            LogUtil.i(TAG, "invalid frame time ");
            return;
        }

        int cardNum = position / time;

        if (cardNum >= mProvider.getCount()) {
            cardNum = mProvider.getCount() - 1;
        } else if (cardNum < 0) {
            cardNum = 0;
        }

        LogUtil.i(TAG, "****** selectPosition Param_Print——————>position=", position,
                "------cardNum=", cardNum, ", show=", justShow,
                ", visibility=", getVisibility());
        GridLayoutManager layoutManager = (GridLayoutManager) mHorizontalGridView.getLayoutManager();

        // When the strip goes from hidden to visible, the ad exposure check runs and the grid
        // jumps straight to the playback card instead of animating from the old selection.
        if (justShow) {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(VISIBLE);
                checkShowSeekAd();
                //  每次显示前滚动到播放进度所在位置
                mHorizontalGridView.scrollToPosition(cardNum);
            }
        } else {
            if (getVisibility() != View.GONE) setVisibility(GONE);
        }

        // For example, with a last card of 5, a new card of 7 differs by 2 and is selected
        // smoothly. A new card of 9 differs by 4, so the grid jumps, sets isScrolling so that
        // bound cards use only the cache, and re-posts mNotifyRun. Rapid seeks therefore trigger
        // one full load once they settle. While the strip is hidden it always jumps and schedules
        // nothing.
        if (justShow && Math.abs(cardNum - mLastCardNum) < 3) {
            if (layoutManager != null) {
                layoutManager.setSelectionSmooth(cardNum);
            }
        } else {
            mHorizontalGridView.scrollToPosition(cardNum);
            if (justShow) {
                isScrolling = true;
                removeCallbacks(mNotifyRun);
                postDelayed(mNotifyRun, NOTIFY_DELAY);
            }
        }
        mLastCardNum = cardNum;
    }

    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
        LogUtil.i(TAG, "****** onChildSelected", position);
        resetSelectedView(position);
        scaleView(view);
    }

    /**
     * The holder is null when the card is not attached. Resetting mLastHoveredPos stops
     * onBindViewHolder from showing the hover border again on the next bind. Any exception, such
     * as a failed cast, is only logged.
     */
    private void resetSelectedView(int position) {
        try {
            if (mHorizontalGridView != null) {
                SeekHolder holder = (SeekHolder) mHorizontalGridView.findViewHolderForAdapterPosition(position);
                if (holder == null) return;
                if (holder.mFlHoverBorder != null && holder.mFlHoverBorder.getVisibility() == View.VISIBLE) {
                    holder.mFlHoverBorder.setVisibility(GONE);
                    if (mAdapter != null) {
                        mAdapter.mLastHoveredPos = -1;
                    }
                }
            }
        } catch (Throwable e) {
            LogUtil.i(TAG, Log.getStackTraceString(e));
        }
    }



    /**
     * Does nothing during a jump, because mNotifyRun enlarges the selected card afterwards. The
     * previous card is shrunk only when it differs, so reselecting the same card leaves it
     * enlarged.
     */
    private void scaleView(View view) {
        if (!isScrolling) {
            LogUtil.i(TAG, "****** scaleView Param_Print——————> scale View");
            if (mLastSelectItem != view) {
                UnifiedViewTool.scaleView(mLastSelectItem, false);
            }
            scaleViewFocus(view);
            mLastSelectItem = view;
        }
    }

    private void scaleViewFocus(View view) {
        if (!isScrolling) {
            float density = ScreenUtil.getScreenDensity(getContext());
            LogUtil.d(TAG, "****** scaleViewFocus density = ", density);
            // For example, a density of 1.5 uses 1.09, while a density of 2.0 uses the tool's
            // default scale.
            if (density <= DENSITY_720) {
                UnifiedViewTool.scaleView(view, true, 1.09F);
            } else {
                UnifiedViewTool.scaleView(view, true);
            }
        }

    }

    /**
     * Rebinds the range from the first attached child's layout position for as many items as there
     * are attached children. Since isScrolling is already false, each bind does a full image load.
     * If RecyclerView rejects the notification, for example during a layout pass, it falls back to
     * reloading images in place. It then enlarges the selected card and records it.
     */
    private void notifyShowingCard() {
        View view = mHorizontalGridView.getChildAt(0);
        int count = mHorizontalGridView.getChildCount();
        int position = mHorizontalGridView.getChildLayoutPosition(view);
        if (position > -1) {
            try {
                mAdapter.notifyItemRangeChanged(position, count);
            } catch (Exception e) {
                LogUtil.e(TAG, "****** onScrollStateChanged Param_Print——————>", e.getMessage());
                notifyItemViews();

            }
        }
        int selectPosition = mHorizontalGridView.getSelectedPosition();
        RecyclerView.ViewHolder selectViewHolder = mHorizontalGridView.findViewHolderForAdapterPosition(selectPosition);
        if (selectViewHolder != null) {
            scaleViewFocus(selectViewHolder.itemView);
            mLastSelectItem = selectViewHolder.itemView;
        }
    }

    /**
     * In hover touch mode handPointScrollState handles every state and returns true. Otherwise the
     * enlarged card shrinks when a scroll starts, and a full reload is scheduled once the grid
     * goes idle.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LogUtil.i(TAG, "****** onScrollStateChanged Param_Print——————>", newState);
            // 处理单机扫描缩放
            if (handPointScrollState(newState)) return;

            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                isScrollingState = true;
                // Nulling the card after shrinking it keeps a later scaleView from shrinking it a
                // second time.
                if (mLastSelectItem != null) {
                    UnifiedViewTool.scaleView(mLastSelectItem, false);
                    mLastSelectItem = null;
                }
            } else {
                isScrollingState = false;
                removeCallbacks(mNotifyRun);
                postDelayed(mNotifyRun, NOTIFY_DELAY);
            }
        }
    };

    /**
     * Returns the provider's frame time when it is positive, and otherwise
     * VideoBottomView.SEEK_SPEED_TIME.
     */
    public int getSeekSpeedSpc() {
        int time = VideoBottomView.SEEK_SPEED_TIME;
        if (mProvider != null && mProvider.getFrameTime() > 0) {
            time = mProvider.getFrameTime();
        }
        return time;
    }

    /**
     * Fallback that reloads images straight into the attached holders, using the position that
     * onBindViewHolder stored in each poster's tag. Holders without an Integer tag are skipped,
     * and timestamps are not rebound.
     */
    private void notifyItemViews() {
        int count = mHorizontalGridView.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = mHorizontalGridView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = mHorizontalGridView.getChildViewHolder(childAt);
            if (viewHolder instanceof SeekHolder) {
                SeekHolder holder = (SeekHolder) viewHolder;
                Object object = holder.mPoster.getTag();
                if (object instanceof Integer) {
                    int position = (Integer) object;
                    if (mProvider != null)
                        mProvider.loadImage(position, holder.mPoster);
                }
            }
        }
    }

    /**
     * Stores the ad data and clears the exposure flag at once, then on the UI thread clears the
     * old image and loads the creative sized by dimen_1920 and dimen_100. An empty creative URL
     * leaves the container blank.
     */
    public void updateSeekAdData(AdContentInfo adContentInfo, AdSeekBean adSeekBean) {
        LogUtil.i(TAG, "updateSeekAdData() --->>", adContentInfo);
        mAdContentInfo = adContentInfo;
        mAdSeekBean = adSeekBean;
        isSeekAdExposeSuccess = false;
        //  先清除上一个广告图，再加载新的广告图
        post(new Runnable() {
            @Override
            public void run() {
                mSeekAdContainer.setImageDrawable(null);
                String imageUrl = null;
                // The bean is captured when the load starts. If another update replaces
                // mAdSeekBean before the image arrives, onResourceReady drops the result and the
                // exposure flag stays false.
                final AdSeekBean loadingBean = mAdSeekBean;
                if (mAdSeekBean != null) {
                    imageUrl = mAdSeekBean.getCreative();
                }
                LogUtil.i(TAG, "updateSeekAdData imageUrl = ", imageUrl);
                if (TextUtils.isEmpty(imageUrl)) {
                    return;
                }
                GlideUtils.loadImageWithTarget(getContext(), imageUrl, 0, -1, MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_1920), MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_100), IPriority.IMMEDIATE, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                        LogUtil.i(TAG, "checkShowSeekAd onResourceReady");
                        if (loadingBean != mAdSeekBean) {
                            return;
                        }
                        mSeekAdContainer.setImageDrawable(resource);
                        isSeekAdExposeSuccess = true;
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        mSeekAdContainer.setImageDrawable(null);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        LogUtil.e(TAG, "checkShowSeekAd onLoadFailed ", e);
                    }
                });
            }
        });
    }

    /**
     * Runs from selectPosition only when the strip turns visible, so a report is made once per
     * showing and only after the image has been drawn.
     */
    private void checkShowSeekAd() {
        LogUtil.i(TAG, "checkShowSeekAd() isSeekAdExposeSuccess --->>", isSeekAdExposeSuccess);
        if (isSeekAdExposeSuccess) {
            ADSeekADManger.getInstance().reportADShow(mAdContentInfo, getContext());
        }
    }

    /**
     * Static adapter that reaches the preview's state through mPlayerSeekPreview and the static
     * scroll flags. It tracks the hovered card in mLastHoveredPos, where -1 means none, and
     * redraws cards through posts to a main-thread handler.
     */
    public static final class SeekAdapter extends RecyclerView.Adapter<SeekHolder> {
        private SeekDataProvider mProvider;
        private PlayerSeekPreview mPlayerSeekPreview;
        /**
         * Uses the main looper, so the posted notifyItemChanged calls run on the UI thread after
         * the current event. release() can drop any that are still pending.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private int mLastHoveredPos = -1;
        /**
         * Reset whenever the pointer moves onto a different card. It drives the periodic refresh
         * in handleHoverMove.
         */
        private int mActionMoveTimes = 0;//同一itemview上移动次数

        public SeekAdapter(SeekDataProvider provider, WeakReference<PlayerSeekPreview> ref) {
            this.mProvider = provider;
            mPlayerSeekPreview = ref.get();
        }

        @Override
        public SeekHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = MdCommonResourceManager.inflate(parent.getContext(), R.layout.mdex_ui_video_seek_preview_item, null);
            final SeekHolder holder = new SeekHolder(view);
            //  添加悬停焦点框处理
            holder.mPoster.setOnHoverListener((v, event) -> {
                return handleHover(holder, v, event);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(SeekHolder holder, int position) {
            try {
                LogUtil.i(TAG, "onBindViewHolder >>>position:", position);
                holder.mPoster.setTag(position);
                holder.mPoster.setImageDrawable(DefaultDrawable.getDrawable(holder.mPoster.getContext()));
                if (mProvider != null) {
                    holder.mTimePosition.setText(mProvider.getTimeStamp(position));

                    if (isScrolling) {
                        mProvider.loadImageFromCache(position, holder.mPoster);
                        LogUtil.d(TAG, "isScrolling>>> true no load");
                    } else {
                        LogUtil.d(TAG, "isScrolling>>> false do load");
                        mProvider.loadImage(position, holder.mPoster);
                    }
                }
                holder.mFlHoverBorder.setVisibility(position == mLastHoveredPos ? VISIBLE : GONE);
                final boolean isDataOk = mProvider != null && mProvider.isReady();
                final boolean isParameterValid = mPlayerSeekPreview != null && mPlayerSeekPreview.mSeekPreviewInfo != null && mPlayerSeekPreview.mOnSeekPreviewListener != null;
                // A click listener is attached only when data is ready and both the seek info and
                // the listener exist. A click seeks to card index times section time, so card 4
                // with a section of 10000 reports 40000.
                if (isDataOk && isParameterValid) {
                    holder.mPoster.setOnClickListener(v -> {
                        // The binding position is read at click time rather than captured, so it
                        // stays correct after items shift.
                        int position1 = holder.getBindingAdapterPosition();
                        if (mPlayerSeekPreview != null && mPlayerSeekPreview.mSeekPreviewInfo != null) {
                            int i = mPlayerSeekPreview.mSeekPreviewInfo.getSectionTime();
                            LogUtil.i(TAG, "onClick: position = ", position1 * i);
                            mPlayerSeekPreview.mOnSeekPreviewListener.OnSeekPreview(position1 * i);
                        }
                    });
                }
            } catch (Throwable e) {
                LogUtil.e(TAG, "onBindViewHolder: ", Log.getStackTraceString(e));
            }
        }

        @Override
        public void onViewRecycled(SeekHolder holder) {
            super.onViewRecycled(holder);
            if (holder != null) {
                holder.mPoster.setImageDrawable(DefaultDrawable.getDrawable(holder.mPoster.getContext()));
            }
        }

        @Override
        public void onViewDetachedFromWindow(SeekHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (holder != null) {
                holder.mPoster.setImageDrawable(DefaultDrawable.getDrawable(holder.mPoster.getContext()));
            }
        }

        @Override
        public int getItemCount() {
            return mProvider != null ? mProvider.getCount() : 0;
        }

        /**
         * Returns false when an argument, the preview or its border is missing, and true
         * otherwise, so those hovers count as consumed. Hovers are ignored while scrolling, or
         * over the selected card while the selection border shows. Enter marks and redraws the
         * card, and exit clears the mark and redraws it so its border hides on rebind.
         */
        public boolean handleHover(SeekHolder holder, View v, MotionEvent event) {
            if (holder == null || v == null || event == null) return false;
            try {
                if (mPlayerSeekPreview == null || mPlayerSeekPreview.getBorderFrameLayout() == null)
                    return false;
                //  滚动中或悬停在已选中且显示选中框的项上时，不处理悬停
                if (isScrollingState || (holder.itemView == mPlayerSeekPreview.getSelectView() && mPlayerSeekPreview.getBorderFrameLayout().getVisibility() == VISIBLE))
                    return true;
                int position = holder.getBindingAdapterPosition();
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    mLastHoveredPos = position;
                    updateItemViews(position);
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    mLastHoveredPos = -1;
                    updateItemViews(position);
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    handleHoverMove(position);
                }
            } catch (Throwable e) {
                LogUtil.e(TAG, "handleHover error :", Log.getStackTraceString(e));
            }
            return true;
        }


        /**
         * If the pointer reaches a new card without an enter event, that card is adopted and the
         * old one is redrawn so its border disappears. A -1 previous value is ignored by
         * updateItemViews. Each move on the same card is counted: after a switch the count is 0,
         * and the 11th further move redraws the card and resets the count.
         */
        private void handleHoverMove(int pos) {
            if (mLastHoveredPos == pos) {
                mActionMoveTimes++;
            } else {
                //  进入到新的位置
                int lastTmp = mLastHoveredPos;
                mLastHoveredPos = pos;
                //  刷新上一个位置，解决移动过程中焦点框不匹配问题
                updateItemViews(lastTmp);
                mActionMoveTimes = 0;
            }
            //  在同一位置上每移动11次刷新一次
            if (mActionMoveTimes == 11) {
                updateItemViews(pos);
                mActionMoveTimes = 0;
            }
        }

        /**
         * 刷新视图
         */
        private void updateItemViews(int position) {
            // A -1 position has no item, so it must not reach notifyItemChanged.
            if (position == -1) {
                LogUtil.e(TAG, "updateItemViews: position = -1");
                //  防止异常值刷新到其他位置，所以position等于-1的时候直接return
                return;
            }
            // Posting rather than notifying directly defers the redraw until the current hover
            // dispatch ends and lets release() cancel it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        }

        /**
         * Called on detach. It drops pending redraws, then clears the hover border.
         */
        private void release() {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            resetHover();
        }

        /**
         * Works only while a card is marked as hovered. It hides that card's border directly
         * instead of rebinding it, and it clears the mark so later binds keep the border hidden.
         */
        private void resetHover() {
            try {
                // 避免重复操作
                if (mLastHoveredPos != -1 && mPlayerSeekPreview != null && mPlayerSeekPreview.mHorizontalGridView != null) {
                    SeekHolder holder = (SeekHolder) (mPlayerSeekPreview.mHorizontalGridView.findViewHolderForAdapterPosition(mLastHoveredPos));
                    if (holder != null && holder.mFlHoverBorder != null && holder.mFlHoverBorder.getVisibility() == VISIBLE)
                        holder.mFlHoverBorder.setVisibility(GONE);
                    mLastHoveredPos = -1;
                }
            } catch (Throwable e) {
                LogUtil.e(TAG, "resetHover error :", Log.getStackTraceString(e));
            }
        }
    }

    public FrameLayout getBorderFrameLayout() {
        return mBorderFrameLayout;
    }

    public void setOnSeekPreviewListener(OnSeekPreviewListener listener) {
        mOnSeekPreviewListener = listener;
    }

    /**
     * Set true by every touch dispatched to this view and false by each selectPosition call. The
     * touch-mode scroll handlers use it to tell touch-started scrolls from playback-driven ones.
     */
    private boolean iScrollFromOwn = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Set before super dispatches the event, so scroll callbacks caused by this touch already
        // see it.
        iScrollFromOwn = true;
        return super.dispatchTouchEvent(ev);
    }

    //  悬停移动到所有子项之外时，清除悬停框
    private final View.OnHoverListener mGridViewHoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View v, MotionEvent event) {
            try {
                if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE && getHoveredItemPosition(event.getX(), event.getY()) == -1 && mAdapter != null) {
                    mAdapter.resetHover();
                }
            } catch (Throwable e) {
                LogUtil.i(TAG, "onHover error", Log.getStackTraceString(e));
            }
            return true;
        }
    };

    /**
     * Returns null when the grid is missing, the selected card is not attached, or an exception is
     * caught.
     */
    public View getSelectView() {
        try {
            if (mHorizontalGridView == null) return null;
            int selectPosition = mHorizontalGridView.getSelectedPosition();
            RecyclerView.ViewHolder selectViewHolder = mHorizontalGridView.findViewHolderForAdapterPosition(selectPosition);
            if (selectViewHolder != null) {
                return selectViewHolder.itemView;
            } else {
                return null;
            }
        } catch (Throwable e) {
            LogUtil.i(TAG, "getSelectView error", Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * 处理单机扫描状态
     */

    private boolean handPointScrollState(int newState) {
        // Applies only in JuHoverHelper touch mode. It returns true, skipping the default listener
        // logic, even when an exception was caught and logged. It returns false outside touch mode
        // or when the border is missing, so the default path runs.
        try {
            if (JuHoverHelper.sTouchMode == false) {
                LogUtil.i(TAG, "handPointScrollState not touchmode");
                return false;
            }
            LogUtil.i(TAG, "handPointScrollState newState: ", newState);
            FrameLayout borderFl = getBorderFrameLayout();
            if (borderFl == null) {
                LogUtil.i(TAG, "handPointScrollState borderFl is null");
                return false;
            }
            //  设置焦点策略
            setFocusScrollStrategy(newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                handleIdleForPoint(borderFl);
            } else {
                handleScrollForPoint(borderFl, newState);
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "handPointScrollState error", Log.getStackTraceString(e));
        }
        return true;
    }

    /**
     * 设置焦点策略
     */
    private void setFocusScrollStrategy(int newState) {
        if (mHorizontalGridView == null) return;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int strategy = 0;
            if(iScrollFromOwn){
                strategy = 3;
            }
            if (mHorizontalGridView.getFocusScrollStrategy() != strategy) {
                mHorizontalGridView.setFocusScrollStrategy(strategy);
            }
        } else if (mHorizontalGridView.getFocusScrollStrategy() != 3) {
            mHorizontalGridView.setFocusScrollStrategy(3);
        }
    }

    /**
     * 处理单机扫描界面顶起/隐藏状态
     */
    public void handleScrollForPoint(View borderFl, int newState) {
        // For a playback-driven scroll, it shrinks the enlarged card once and makes sure the
        // border is visible. For a touch-started scroll, it shrinks the card, hides the border and
        // forwards the scroll state to the listener.
        isScrollingState = true;
        if (!iScrollFromOwn) {
            if (mLastSelectItem != null) {
                UnifiedViewTool.scaleView(mLastSelectItem, false);
                if (borderFl != null && borderFl.getVisibility() != VISIBLE) {
                    borderFl.setVisibility(VISIBLE);
                }
                mLastSelectItem = null;
            }
        } else {
            UnifiedViewTool.scaleView(mLastSelectItem, false);
            if (borderFl != null && borderFl.getVisibility() != GONE) {
                borderFl.setVisibility(GONE);
            }
            if (mOnSeekPreviewListener != null) {
                mOnSeekPreviewListener.onSeekPreviewScrollState(newState);
            }
        }
    }

    /**
     * 处理单击扫描界面弹出/隐藏处理
     */
    private void handleIdleForPoint(View borderFl) {
        // For a playback-driven scroll, it shows the border and schedules mNotifyRun for a delayed
        // full reload. For a touch-started scroll, it hides the border, reports idle to the
        // listener and rebinds the visible cards at once without rescaling.
        isScrollingState = false;
        LogUtil.i(TAG, "****** onScrollStateChanged onScrollStateChanged STATE_IDLE");
        if (!iScrollFromOwn) {
            //  重置顶起的状态
            if (borderFl != null && borderFl.getVisibility() != VISIBLE) {
                borderFl.setVisibility(VISIBLE);
            }
            removeCallbacks(mNotifyRun);
            postDelayed(mNotifyRun, NOTIFY_DELAY);
        } else {
            //  恢复底部控制条的状态
            if (borderFl != null && borderFl.getVisibility() != GONE) {
                borderFl.setVisibility(GONE);
            }
            if (mOnSeekPreviewListener != null) {
                mOnSeekPreviewListener.onSeekPreviewScrollState(RecyclerView.SCROLL_STATE_IDLE);
            }
            notifyRefreshView();
        }
    }

    /**
     * 刷新当前可见的扫描项
     */
    public void notifyRefreshView() {

        View view = mHorizontalGridView.getChildAt(0);

        int count = mHorizontalGridView.getChildCount();


        int position = mHorizontalGridView.getChildLayoutPosition(view);

        if (position > -1) {
            try {
                mAdapter.notifyItemRangeChanged(position, count);
            } catch (Throwable e) {
                LogUtil.e(TAG, "****** onScrollStateChanged Param_Print——————>", e.getMessage());
                notifyItemViews();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAdapter != null){
            mAdapter.release();
        }

    }

    /**
     * OnSeekPreview receives the clicked card index times the section time.
     * onSeekPreviewScrollState receives RecyclerView scroll states, but only for scrolls started
     * by touch.
     */
    public interface OnSeekPreviewListener {
        void OnSeekPreview(int position);

        void onSeekPreviewScrollState(int newState);
    }

    /**
     * 获取位于hover下的ItemView的pos
     */
    private int getHoveredItemPosition(float x, float y) {
        if (mHorizontalGridView == null) return -1;
        //  获取当前扫描到的item
        for (int i = 0; i < mHorizontalGridView.getChildCount(); i++) {
            View childView = mHorizontalGridView.getChildAt(i);
            int left = childView.getLeft();
            int top = childView.getTop();
            int right = left + childView.getWidth();
            int bottom = top + childView.getHeight();
            if (x >= left && x <= right && y >= top && y <= bottom) {
                // RecyclerView returns NO_POSITION, which is -1, for a child that is being
                // removed, so such a child also counts as no hover.
                return mHorizontalGridView.getChildAdapterPosition(childView);
            }
        }
        return -1;
    }

    /**
     * Holds a card's thumbnail, its timestamp label and the border shown while the pointer hovers
     * over it.
     */
    public static final class SeekHolder extends RecyclerView.ViewHolder {
        private ImageView mPoster;
        private TextView mTimePosition;
        private FrameLayout mFlHoverBorder;

        public SeekHolder(View view) {
            super(view);
            mPoster = view.findViewById(R.id.seek_preview_poster);
            mTimePosition = view.findViewById(R.id.position);
            mFlHoverBorder = view.findViewById(R.id.fl_seek_item_hover_border);
        }
    }

}
