/*
 * Shows a list of AllowanceInfo entries in a RecyclerView that advances one item at a time in an
 * endless loop. setDisplayType must run before setData, because it creates the layout manager and
 * the adapter that setData notifies. startScroll posts a runnable that smooth-scrolls to the next
 * adapter position and reposts itself every mStillTime + mAnimTime ms. When there are more entries
 * than mScrollCount, the adapter reports Integer.MAX_VALUE items and binds each position modulo
 * the list size, so the growing index keeps cycling through the same entries. stopScroll,
 * finishScroll and detaching from the window remove the runnable.
 */
package com.ju.component.rights.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.entity.AllowanceInfo;
import com.ju.component.rights.ui.holder.RightsGiftHolder;
import com.ju.component.rights.ui.holder.RightsHalfScreenValidTimeHolder;
import com.ju.component.rights.ui.holder.ValidTimeHolder;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 权益滚动列表
 */
public class GiftScrollLayout extends RelativeLayout {
    private static final String TAG = "GiftScrollLayout";
    //二维码底部权益列表
    public static final int TYPE_QR_BOTTOM_GIFT = 1;
    //购买成功后有效期权益列表
    public static final int TYPE_SUCCESS_VALID_TIME = 2;
    //半屏购买成功界面有效期权益列表
    public static final int TYPE_SUCCESS_HALF_SCREEN_VALID_TIME = 3;

    private Context mContext;
    private RecyclerView mBenifitListView;
    private LinearLayoutManager mLayoutManager;
    private BenifitAdapter mAdapter;
    /**
     * Delay before the first step, and also part of the period between steps.
     */
    private int mAnimTime = 1500;
    private int mStillTime = 3000;
    private List<AllowanceInfo> mInfos = new ArrayList<>();
    /**
     * Size cached by setData; compared with mScrollCount to decide whether scrolling happens at
     * all.
     */
    private int mCount;
    /**
     * Adapter position last scrolled to; it only grows, and the adapter's modulo binding maps it
     * back onto the list.
     */
    private int mCurrentIndex = 0;
    /**
     * Threshold for the loop: the list scrolls and becomes endless only when it has more entries
     * than this.
     */
    private int mScrollCount = 1;
    //每英寸滚动的毫秒数，越大滚动速度越慢
    private float mScrollSpeed = 1500;
    //不同的type，显示不同的Item
    private int mHolderType;

    public GiftScrollLayout(Context context) {
        super(context);
        init(context);
    }

    public GiftScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.setFocusable(false);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rights_gift_layout_scroll, this, true);
        mBenifitListView = (RecyclerView) view.findViewById(R.id.rights_gift_list);
        mBenifitListView.setFocusable(false);
    }

    public void setDisplayType(int scrollCount,int rvOrientation) {
        // Cancels any pending step before the layout manager and adapter are replaced, so the
        // runnable never drives a manager that is being discarded.
        finishScroll();
        mScrollCount = scrollCount;
        mCurrentIndex = 0;
        mLayoutManager = new LinearLayoutManager(mContext, rvOrientation, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                        // Replaces the default decelerating motion: the duration comes from the
                        // straight-line distance to bring the target into view, and the scroll
                        // runs with a linear interpolator.
                        int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                        int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                        int distance = (int) Math.sqrt(dx * dx + dy * dy);
                        final int time = calculateTimeForDeceleration(distance);
                        // A zero time means the target already needs no movement, so the action is
                        // left unchanged.
                        if (time > 0) {
                            action.update(-dx, -dy, time, mLinearInterpolator);
                        }
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return super.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel; for example, at 320 dpi, 1500 / 320 ≈ 4.69 ms
                        // per pixel, so raising mScrollSpeed slows the scroll.
                        return mScrollSpeed / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        mBenifitListView.setLayoutManager(mLayoutManager);
        mAdapter = new BenifitAdapter();
        mBenifitListView.setAdapter(mAdapter);
    }

    public void setData(List<AllowanceInfo> allowances, int holderType) {
        // Null or empty input is ignored, leaving the previous entries, count and holder type in
        // place.
        if (allowances == null || allowances.size() == 0) {
            return;
        }
        mHolderType = holderType;
        mInfos = allowances;
        mCount = mInfos.size();
        mAdapter.notifyDataSetChanged();
    }

    public void startScroll() {
        LogUtil.d(TAG, "mCount is ", mCount, " mScrollCount is ", mScrollCount);
        // With mCount no larger than mScrollCount, every entry is already visible, so no loop is
        // started.
        if (mCount > mScrollCount) {
            mCurrentIndex = 0;
            mBenifitListView.scrollToPosition(0);
            // Removing before posting keeps a repeated startScroll from running two loops at once.
            removeCallbacks(runnable);
            postDelayed(runnable, mAnimTime);
        }
    }

    public void stopScroll() {
        removeCallbacks(runnable);
        // Unlike finishScroll, which only cancels, this also jumps back to the first item.
        if(mBenifitListView != null && mCount > mScrollCount) {
            mCurrentIndex = 0;
            mBenifitListView.scrollToPosition(0);
        }
    }

    public void finishScroll() {
        removeCallbacks(runnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the self-reposting runnable would keep firing after the view leaves the
        // window.
        stopScroll();
        super.onDetachedFromWindow();
    }

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if(mBenifitListView != null) {
                try {
                    mCurrentIndex++;
                    // The index is advanced before the scroll; any exception is caught so the
                    // reposting below still happens.
                    mLayoutManager.smoothScrollToPosition(mBenifitListView, null, mCurrentIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reposts unconditionally; with the defaults, a step starts every 3000 + 1500 = 4500
            // ms until the callbacks are removed.
            postDelayed(runnable, mStillTime + mAnimTime);
        }

    };

    private class BenifitAdapter extends RecyclerView.Adapter<RightsGiftHolder> {

        @Override
        public int getItemCount() {
            // For example, 5 entries with mScrollCount 3 report Integer.MAX_VALUE items for
            // endless scrolling, while 3 entries report just 3.
            if (mInfos != null) {
                int count = mInfos.size();
                if (count > mScrollCount) {
                    return Integer.MAX_VALUE;
                } else {
                    return count;
                }
            }
            return 0;
        }

        @Override
        public RightsGiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is always mHolderType; type 1 and any unknown value fall through to the
            // default allowance layout, and each holder is returned as a RightsGiftHolder.
            if (viewType == TYPE_SUCCESS_VALID_TIME) {//order success
                View view = LayoutInflater.from(getContext()).inflate(R.layout.rights_success_valid_time_item, null);
                ValidTimeHolder holder = new ValidTimeHolder(view);
                return holder;
            } else if (viewType == TYPE_SUCCESS_HALF_SCREEN_VALID_TIME) {//order success
                View view = LayoutInflater.from(getContext()).inflate(R.layout.rights_half_screen_success_valid_time_item, null);
                RightsHalfScreenValidTimeHolder holder = new RightsHalfScreenValidTimeHolder(view);
                return holder;
            } else {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.rights_allowance_item, null);
                RightsGiftHolder holder = new RightsGiftHolder(view);
                return holder;
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets the same type, so a single setData call switches the layout of
            // all items.
            return mHolderType;
        }


        @Override
        public void onBindViewHolder(RightsGiftHolder rightsGiftHolder, int position) {
            if (mInfos != null) {
                // Maps the virtual position onto the real list; for example, position 7 with 5
                // entries binds entry 2.
                int index = position % mInfos.size();
                LogUtil.d(TAG, "pos is ", index);
                rightsGiftHolder.updateView(mInfos.get(index));
            }
        }
    }
}
