/*
 * Shows a list of VIP benefit names in a RecyclerView and, when they do not all fit, scrolls it
 * one item at a time on a timer. setDisplayType must run before setData, because it creates
 * mLayoutManager and mAdapter, which setData and the scroll code use. After data is set, a
 * one-shot layout listener checks whether the last item is fully visible and, if not, starts the
 * timer. The adapter reports Integer.MAX_VALUE items and binds positions modulo the data size, so
 * advancing the index loops through the benefits without end. Each timer tick advances
 * mCurrentIndex and reposts itself every mAnimTime + mStillTime ms until stopScroll removes it.
 */
package com.ju.component.member.ui;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.entity.MemberVipInfo;
import com.ju.component.member.ui.base.R;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BenifitScrollLayout extends RelativeLayout {

    private static final String TAG = "BenifitScrollLayout";

    private RecyclerView mBenifitListView;

    private BenifitAdapter mAdapter;

    private Context mContext;

    /**
     * View type reported for every adapter position; set by setData.
     */
    private int mHolderType;

    private int mAnimTime = 1500;//动画时间

    private int mStillTime = 2000;//停顿时间

    private List<MemberVipInfo> mInfos = new ArrayList<>();

    private LinearLayoutManager mLayoutManager;

    /**
     * Adapter position the next timer tick scrolls to; reset to 0 by startScroll and stopScroll.
     */
    private int mCurrentIndex = 0;

    /**
     * Number of benefits from the last non-empty setData; scrolling runs only when it exceeds
     * mScrollCount.
     */
    private int mCount;
    /**
     * Threshold compared with the item count: the adapter loops, and scrolling starts, only when
     * there are more items than this. setData's layout listener overwrites it with the last fully
     * visible position.
     */
    private int mScrollCount = 1;

    /**
     * Used as milliseconds per inch in calculateSpeedPerPixel; larger values scroll more slowly.
     */
    private float mScrollSpeed = 1500;

    public BenifitScrollLayout(Context context) {
        super(context);
        init(context);
    }

    public BenifitScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.member_layout_scroll_benifit, this, true);
        mBenifitListView = view.findViewById(R.id.member_benifit_list);
        setGravity(Gravity.CENTER);
        // Software layer rendering is applied only above API level M.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setDisplayType(int count, int orientation, int backRes){
        mScrollCount = count;
         mLayoutManager = new LinearLayoutManager(mContext, orientation, false) {
             @Override
             public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                 LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                     @Override
                     protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                         int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                         int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                         int distance = (int) Math.sqrt(dx * dx + dy * dy);
                         int time = calculateTimeForDeceleration(distance);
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
                         // Milliseconds per pixel. Example: at 320 dpi, 1500 / 320 ≈ 4.69 ms per
                         // pixel.
                         return mScrollSpeed / displayMetrics.densityDpi;
                     }
                 };
                 linearSmoothScroller.setTargetPosition(position);
                 startSmoothScroll(linearSmoothScroller);
             }
         };

         mBenifitListView.setLayoutManager(mLayoutManager);
         // Every call adds another decoration instance to the list.
         mBenifitListView.addItemDecoration(new MemberVipItemDecoration());
         mAdapter = new BenifitAdapter();
         mBenifitListView.setAdapter(mAdapter);
         setBackgroundResource(backRes);
    }

    public void setData(List<MemberVipInfo> mInfos, int holderType){
        // Null or empty input is ignored, so the previous data and scroll state remain; otherwise
        // the entries are copied into mInfos.
        if(mInfos == null || mInfos.size() == 0){
            return;
        }
        mHolderType = holderType;
        this.mInfos.clear();
        this.mInfos.addAll(mInfos);
        mCount = mInfos.size();
        mBenifitListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mList onGlobalLayout");
                mBenifitListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Runs once after the next layout. Example: 5 items with positions 0 to 2 fully
                // visible gives lastCompo 2 < 4, so mScrollCount becomes 2 and scrolling starts.
                int lastCompo = mLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastCompo < mCount -1) {
                    mScrollCount = lastCompo;
                    startScroll();
                }
                LogUtil.d(TAG, "lastCompo is ", lastCompo);
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    private class BenifitAdapter extends RecyclerView.Adapter<MemberVipHolder>{

        @Override
        public int getItemCount() {
            if(mInfos != null){
                int size = mInfos.size();
                // More items than mScrollCount makes the list effectively endless, with
                // onBindViewHolder wrapping positions back into the data.
                if (size > mScrollCount) {
                    return Integer.MAX_VALUE;
                }
                return size;
            }
            return 0;
        }

        @Override
        public MemberVipHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with a null parent, so the XML root's layout params are dropped;
            // MemberVipHolder sets its own.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.member_item_vip_layout,null);
            return new MemberVipHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports the same type; onCreateViewHolder ignores viewType, so all
            // holders are built the same way.
            return mHolderType;
        }

        @Override
        public void onBindViewHolder(MemberVipHolder memberVipHolder, int position) {
            if(mInfos != null){
                // Maps the virtual position to a real entry. Example: 3 benefits, position 7 binds
                // entry 7 % 3 = 1.
                int pos = position % mInfos.size();
                LogUtil.d(TAG,"pos is ",pos);
                MemberVipInfo item = mInfos.get(pos);
                if(item != null){
                    memberVipHolder.vipName.setText(item.vipName);
                }
            }
        }

    }


    /**
     * Uses reflection to call smoothScrollBy on RecyclerView's private mViewFlinger, which allows
     * a chosen duration and interpolator; any reflection failure is printed and no scroll happens.
     */
    private void scrollTo(int dx, int dy, int duration, Interpolator interpolator){
        try {
            Field mViewFlinger = RecyclerView.class.getDeclaredField("mViewFlinger");
            mViewFlinger.setAccessible(true);
            Object viewFlinger = mViewFlinger.get(mBenifitListView);
            Class<?> aClass = Class.forName(mViewFlinger.getType().getName());
            Method smoothScrollBy = aClass.getDeclaredMethod("smoothScrollBy", int.class,
                    int.class, int.class, Interpolator.class);
            smoothScrollBy.setAccessible(true);
            smoothScrollBy.invoke(viewFlinger, dx, dy, duration, interpolator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startScroll(){
        if(mCount > mScrollCount) {
            mCurrentIndex = 0;
            mBenifitListView.scrollToPosition(0);
            // Removing first keeps only one pending tick, so repeated calls do not speed up the
            // cycle. The first advance comes 3000 ms after the call.
            removeCallbacks(runnable);
            postDelayed(runnable, 3000);
        }
    }

    public void stopScroll(){
        removeCallbacks(runnable);
        if(mBenifitListView != null && mCount > mScrollCount) {
            mCurrentIndex = 0;
            mBenifitListView.scrollToPosition(0);
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(mBenifitListView != null) {
                try {
                    mCurrentIndex ++;
                    // If the next position is not laid out, the lookup returns null and the
                    // layout manager scrolls to that position instead.
                    View childAtView = mLayoutManager.findViewByPosition(mCurrentIndex);
                    if (childAtView == null) {
                        mLayoutManager.smoothScrollToPosition(mBenifitListView, null, mCurrentIndex);
                    } else {
                        boolean vertical = mLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL;
                        // The item's top, or left edge in horizontal mode, is its distance from
                        // the list's start; scrolling by it over 1000 ms brings the item to the
                        // start. Example: vertical, top 64 gives a scroll of (0, 64).
                        int x = vertical ? childAtView.getTop() : childAtView.getLeft();
                        LogUtil.d(TAG, "x is ", x);
                        scrollTo(vertical ? 0 : x, vertical ? x : 0, 1000, new LinearInterpolator());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reposts even after an exception, every mAnimTime + mStillTime (3500 ms by default),
            // until stopScroll removes it.
            postDelayed(this, mAnimTime + mStillTime);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here removes the pending tick, so the repeating runnable stops posting once the
        // view leaves the window.
        stopScroll();
        super.onDetachedFromWindow();
    }
}
