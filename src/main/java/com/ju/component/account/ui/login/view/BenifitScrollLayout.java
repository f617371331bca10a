/*
 * Shows BenifitInfo items in a RecyclerView that advances by itself one position at a time, either
 * vertically or horizontally. When there are more items than mScrollCount, the adapter reports
 * Integer.MAX_VALUE items and binds each position modulo the list size, so the list loops
 * endlessly. A posted Runnable moves mCurrentIndex forward and reposts itself after mStillTime +
 * mAnimTime. setDisplayType must be called first because it builds the layout manager and adapter
 * used by setData and the Runnable; then setData supplies items and startScroll starts the loop.
 * For the history type, item pictures load through Glide into a cache keyed by URL.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.entity.BenifitInfo;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.holder.AccountHistoryVipHolder;
import com.ju.component.account.ui.login.holder.AccountVipHolder;
import com.ju.component.account.ui.login.holder.HistoryVipHolder;
import com.ju.component.account.ui.login.holder.LoginHistoryVipHolder;
import com.ju.component.account.ui.login.holder.ScrollBaseHolder;
import com.ju.component.account.ui.login.tools.HistoryVipItemDecoration;
import com.ju.component.account.ui.login.tools.VipItemDecoration;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BenifitScrollLayout extends RelativeLayout {
    private static final String TAG = "HistoryBenifitLayout";
    private Context mContext;
    private RecyclerView mBenifitListView;
    /**
     * Added to the wait before the first step (in startScroll) and between steps (in the
     * Runnable), so steps are 4500 ms apart by default.
     */
    private long mAnimTime = 1500;//动画消耗时间
    private long mStillTime = 3000;//停留时间
    private List<BenifitInfo> mInfos = new ArrayList<>();
    /**
     * Picture cache keyed by URL; a key mapped to null means the load is still running or has
     * failed, and the item then shows its name text. setDisplayType clears it.
     */
    private Map<String, Drawable> mHolderPicMap = new HashMap<>();
    private HistoryVipItemDecoration mVipItemDecoration;
    private VipItemDecoration mHorizontalDecoration;
    /**
     * Adapter position the Runnable scrolls to next; it only grows while scrolling, and
     * startScroll, stopScroll and resetScrollView put it back to 0.
     */
    private int mCurrentIndex = 0;
    /**
     * Number of items treated as fitting on screen; looping and scrolling only happen when the
     * item count is above it, e.g. 5 items with a count of 3 loop, while 3 items stay still.
     */
    private int mScrollCount = 1;
    private int mCount;
    /**
     * Orientation passed to LinearLayoutManager, holding its VERTICAL or HORIZONTAL constant.
     */
    private int mStatus;
    private BenifitAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * One of the TYPE_ constants, used as the view type of every item, so it decides which holder
     * layout is inflated.
     */
    private int mHolderType;
    public static final int TYPE_VERTICAL = 0;
    public static final int TYPE_HORIZONTAL = 1;
    public static final int TYPE_VERTICAL_VIP = 2;
    public static final int TYPE_VERTICAL_HISTORY = 3;
    //匀速向前移动的速度，默认为1500
    private float mScrollSpeed = 1500;
    /**
     * Each run advances one position: vertical lists go through the custom smooth scroller, and
     * horizontal lists scroll by the next child's left edge. The run reposts itself whether or not
     * the step worked, and exceptions are printed so the loop keeps going.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mBenifitListView != null) {
                try {
                    mCurrentIndex++;
                    if (mStatus == LinearLayoutManager.VERTICAL) {
                        mLayoutManager.smoothScrollToPosition(mBenifitListView, null, mCurrentIndex);
                    } else {
                        // findViewByPosition returns null when the next item is not laid out; the
                        // layout manager then scrolls to that position instead. The child's left
                        // edge is used as a relative scroll distance, which brings the child to
                        // the start.
                        View next = mLayoutManager.findViewByPosition(mCurrentIndex);
                        if (next == null) {
                            mLayoutManager.smoothScrollToPosition(mBenifitListView, null, mCurrentIndex);
                        } else {
                            int x = next.getLeft();
                            LogUtil.d(TAG, "x is ", x);
                            //水平方向的去计算X位置
                            scrollTo(x, 0, 1000, new LinearInterpolator());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            postDelayed(runnable, mStillTime + mAnimTime);
        }
    };
    private JuOnTouchListener mJuTouchListener;
    private long mDelayTime;

    public BenifitScrollLayout(Context context) {
        super(context);
        init(context);
    }

    public BenifitScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setFocusable(false);
        mContext = context;
        LayoutInflater inflate = LayoutInflater.from(context);
        final View view = inflate.inflate(R.layout.account_layout_scroll_benifit,
                this, true);
        mBenifitListView = (RecyclerView) view.findViewById(R.id.account_benifit_list);
        mBenifitListView.setFocusable(false);
    }

    public void setScrollCount(int count) {
        mScrollCount = count;
    }

    /**
     * 设置摆放方向以及，支持的item个数
     */
    public void setDisplayType(int count, int status, int backgroundId) {
        // Sets the visible count and orientation, drops cached pictures, and rebuilds the layout
        // manager and adapter. The horizontal decoration is added only the first time, so repeated
        // calls do not stack it.
        mScrollCount = count;
        mStatus = status;
        // 构建好之后才能去添加
        mHolderPicMap.clear();
        if (status == LinearLayoutManager.HORIZONTAL && mHorizontalDecoration == null) {// 横向滑动
            mHorizontalDecoration = new VipItemDecoration();
            mBenifitListView.addItemDecoration(mHorizontalDecoration);
        }
        initScrollView();
        setBackgroundResource(backgroundId);
    }

    // 每次滚轮滑动之前的等待时间
    public void setDelayTime(long delayTime) {
        // Used only by startScroll, as the wait before the first step on top of mAnimTime.
        this.mDelayTime = delayTime;
    }

    private void initScrollView() {

        // Overrides smoothScrollToPosition so every step moves at a steady speed taken from
        // mScrollSpeed instead of the default easing.
        mLayoutManager = new LinearLayoutManager(mContext, mStatus, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                        // dx and dy are how far the target must move to become visible under the
                        // snap preferences, and their straight-line length sets the duration, e.g.
                        // dx 0 and dy 120 gives 120 px.
                        int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                        int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                        int distance = (int) Math.sqrt(dx * dx + dy * dy);
                        int time = calculateTimeForDeceleration(distance);
                        if (time > 0) {
                            // Uses the scroller's linear interpolator instead of its decelerating
                            // one so items move at a constant speed; a zero time leaves the action
                            // unchanged.
                            action.update(-dx, -dy, time, mLinearInterpolator);
                        }
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return super.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel: with the default 1500 on a 320 dpi screen this
                        // is about 4.7 ms per pixel, so a larger mScrollSpeed scrolls more slowly.
                        return mScrollSpeed / displayMetrics.densityDpi;
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);

            }
        };
        mBenifitListView.setLayoutManager(mLayoutManager);
        mAdapter = new BenifitAdapter();
        mBenifitListView.setAdapter(mAdapter);
    }

    public void resetScrollView() {
        // Stops the loop and rebuilds the layout manager and adapter while keeping mInfos, so the
        // list starts again at position 0; startScroll must be called again to restart motion.
        mCurrentIndex = 0;
        finishScroll();
        initScrollView();
    }

    public void setData(List<BenifitInfo> mInfos, int holderType) {
        // A null or empty list is ignored and the previous data stays. The history decoration is
        // added only once, when history data first arrives.
        if (mInfos != null && mInfos.size() != 0) {
            if (holderType == TYPE_VERTICAL_HISTORY && mVipItemDecoration == null) {
                mVipItemDecoration = new HistoryVipItemDecoration();
                mBenifitListView.addItemDecoration(mVipItemDecoration);
            }
            mHolderType = holderType;
            this.mInfos = mInfos;
            mCount = mInfos.size();
            mAdapter.notifyDataSetChanged();
        }
    }

    // 适用于可以水平滑动的type
    private void scrollTo(int x, int y, int duration, Interpolator interpolator) {
        try {
            // Reaches RecyclerView's private fling helper by reflection to call its smoothScrollBy
            // with a chosen duration and interpolator; x and y are relative distances. If the
            // field or method cannot be reached, the error is logged and that step does not
            // scroll.
            Field declaredField = RecyclerView.class.getDeclaredField("mViewFlinger");
            declaredField.setAccessible(true);
            Class<?> classObject = Class.forName(declaredField.getType().getName());
            Method declaredMethod = classObject.getDeclaredMethod("smoothScrollBy", int.class, int.class, int.class, Interpolator.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(declaredField.get(mBenifitListView), x, y, duration, interpolator);
        } catch (Exception e) {
            LogUtil.e(TAG, "e is ", e);
        }
    }

    public void startScroll() {
        LogUtil.d(TAG, "mCount is ", mCount, " mScrollCount is ", mScrollCount);
        // Runs only when the item count exceeds mScrollCount. It jumps to the top and removes any
        // pending run first, so calling it twice never leaves two loops posting.
        if (mCount > mScrollCount) {
            mCurrentIndex = 0;
            mBenifitListView.scrollToPosition(0);
            removeCallbacks(runnable);
            postDelayed(runnable, mDelayTime + mAnimTime);
        }

    }

    public void stopScroll() {
        // 只停止滚动，不做任何的销毁清理数据的工作
        removeCallbacks(runnable);
        if (mBenifitListView != null) {
            // Cancels the next step and, for a looping list, jumps back to position 0 so a later
            // startScroll begins at the first item.
            if (mCount > mScrollCount) {
                mCurrentIndex = 0;
                mBenifitListView.scrollToPosition(0);
            }
        }
    }

    /**
     * Unlike stopScroll, this leaves the list position and mCurrentIndex unchanged.
     */
    public void finishScroll() {
        // 只停止滚动，不做任何的销毁清理数据的工作
        removeCallbacks(runnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here ensures no step is still posted after the view leaves the window.
        stopScroll();
        super.onDetachedFromWindow();
    }


    public void setJuTouchListener(JuOnTouchListener juTouchListener) {
        mJuTouchListener = juTouchListener;
    }

    private class BenifitAdapter extends RecyclerView.Adapter<ScrollBaseHolder> {
        private MyPosterTarget mPosterTarget;

        /**
         * Checks whether a recycled holder still shows the item with this picture URL by mapping
         * its adapter position into mInfos the same way onBindViewHolder does. A holder with no
         * position, or a null or empty list, counts as not bound.
         */
        private boolean isBoundTo(ScrollBaseHolder holder, String picUrl) {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || mInfos == null || mInfos.isEmpty()) {
                return false;
            }
            BenifitInfo info = mInfos.get(pos % mInfos.size());
            return info != null && TextUtils.equals(info.vipPicUrl, picUrl);
        }

        @Override
        public int getItemCount() {
            if (mInfos != null) {
                int count = mInfos.size();
                // Integer.MAX_VALUE gives the endless loop, and onBindViewHolder folds positions
                // back with modulo.
                if (count > mScrollCount) {
                    return Integer.MAX_VALUE;
                } else {
                    return count;
                }
            }
            return 0;
        }

        @Override
        public ScrollBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ScrollBaseHolder holder;
            final View view;
            // TYPE_HORIZONTAL, TYPE_VERTICAL_VIP and TYPE_VERTICAL_HISTORY each get their own
            // holder; any other value, including TYPE_VERTICAL, gets LoginHistoryVipHolder.
            if (viewType == TYPE_HORIZONTAL) {
                view = LayoutInflater.from(BenifitScrollLayout.this.getContext()).inflate(
                        R.layout.account_item_vip_benifit, null);
                holder = new AccountVipHolder(view);
            } else if (viewType == TYPE_VERTICAL_VIP) {
                view = LayoutInflater.from(BenifitScrollLayout.this.getContext()).inflate(
                        R.layout.account_item_login_history_benifit,
                        null);
                holder = new AccountHistoryVipHolder(view);
            } else if (viewType == TYPE_VERTICAL_HISTORY) {
                view = LayoutInflater.from(BenifitScrollLayout.this.getContext()).inflate(
                        R.layout.account_history_vip_benifit,
                        null);
                holder = new HistoryVipHolder(view);
            } else {
                view = LayoutInflater.from(BenifitScrollLayout.this.getContext()).inflate(
                        R.layout.account_item_login_history_benifit,
                        null);
                holder = new LoginHistoryVipHolder(view);
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            return mHolderType;
        }

        @Override
        public void onBindViewHolder(final ScrollBaseHolder holder, int position) {
            if (mInfos != null) {
                // Folds the large virtual position back into the list, e.g. position 7 with 3
                // items binds item 1.
                position %= mInfos.size();
                final BenifitInfo benifitInfo = mInfos.get(position);
                if (benifitInfo != null) {
                    // The holder is first hidden and emptied so a recycled view never shows the
                    // previous item's picture while the new one loads.
                    if (mHolderType == TYPE_VERTICAL_HISTORY) {
                        // 只有图片的
                        // 网络加载的时候 异步展示
                        holder.vipPic.setImageDrawable(null);
                        holder.vipName.setVisibility(View.GONE);
                        holder.vipPic.setVisibility(View.GONE);
                        holder.vipName.setText(benifitInfo.vipName);
                        String picUrl = benifitInfo.vipPicUrl;
                        if (!TextUtils.isEmpty(picUrl)) {
                            // A cached drawable is shown at once; a cached null means the load is
                            // pending or has failed, so the name is shown instead.
                            if (mHolderPicMap.containsKey(picUrl)) {
                                Drawable picDrawable = mHolderPicMap.get(picUrl);
                                if (picDrawable == null) {
                                    holder.vipPic.setVisibility(View.GONE);
                                    holder.vipName.setVisibility(View.VISIBLE);
                                } else {
                                    holder.vipName.setVisibility(View.GONE);
                                    holder.vipPic.setVisibility(View.VISIBLE);
                                    holder.vipPic.setImageDrawable(picDrawable);
                                }
                            } else {
                                // Storing null before loading marks the URL as in flight, so other
                                // positions with the same URL do not start a second load.
                                mHolderPicMap.put(benifitInfo.vipPicUrl, null);
                                mPosterTarget = new MyPosterTarget(benifitInfo.vipPicUrl, new IHolderPicListener() {
                                    @Override
                                    public void onLoadSuccess(Drawable drawable) {
                                        mHolderPicMap.put(benifitInfo.vipPicUrl, drawable);
                                        // When the picture arrives, the holder may already show
                                        // another item; the whole list is then rebound so every
                                        // holder for this URL picks up the cached drawable.
                                        if (!isBoundTo(holder, benifitInfo.vipPicUrl)) {
                                            notifyDataSetChanged();
                                            return;
                                        }
                                        holder.vipName.setVisibility(View.GONE);
                                        holder.vipPic.setVisibility(View.VISIBLE);
                                        holder.vipPic.setImageDrawable(drawable);
                                    }

                                    @Override
                                    public void onLoadFailed() {
                                        LogUtil.d(TAG, "onLoadFailed");
                                        // A failed load leaves the null entry in the cache, so
                                        // this URL is not loaded again until setDisplayType clears
                                        // the map.
                                        if (!isBoundTo(holder, benifitInfo.vipPicUrl)) {
                                            return;
                                        }
                                        holder.vipPic.setVisibility(View.GONE);
                                        holder.vipName.setVisibility(View.VISIBLE);
                                    }
                                });
                                GlideUtils.loadImageWithTarget(mContext, benifitInfo.vipPicUrl, 0, 0,
                                        0, mPosterTarget);
                            }
                        } else {
                            // Without a picture URL, only the name is shown.
                            holder.vipName.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.vipName.setText(benifitInfo.vipName);
                        if (holder.vipTime != null) {
                            holder.vipTime.setText(benifitInfo.expireDays);
                        }
                    }
                }
            }
        }
    }

    /**
     * Glide target that forwards success and failure to the listener given at creation;
     * onLoadCleared does nothing.
     */
    private class MyPosterTarget extends ICustomTarget<Drawable> {
        private String mTargetLastPic;
        private IHolderPicListener mListener;

        public MyPosterTarget(String posterImgUrl, IHolderPicListener listener) {
            this.mTargetLastPic = posterImgUrl;
            this.mListener = listener;
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            if (mListener != null) {
                mListener.onLoadFailed();
            }
        }

        @Override
        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
            if (mListener != null) {
                mListener.onLoadSuccess(resource);
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {

        }
    }

    public interface IHolderPicListener {
        void onLoadSuccess(Drawable drawable);

        void onLoadFailed();
    }
}
