/*
 * Shows a horizontal row of related items on the actor detail page and handles keys to move focus
 * along it. initAdapter builds a new adapter whose key callbacks scroll to and focus neighbours
 * that are off-screen, shake at either end, pass the up key to an outside callback, and record the
 * last position that used up or down. contentRequestFocus later restores focus to that recorded
 * position. Delayed focus work runs on a main-thread Handler that exists only while the view is
 * attached.
 */
package com.ju.vod.main.detail.template;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.view.exposure.ExposureManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.widget.actordetail.ui.ActorDetailPageAdapter;
import com.ju.vod.main.detail.widget.actordetail.ui.ActorItemDecoration;
import com.ju.vod.main.utils.CommonFocusRun;
import com.ju.vod.main.view.ActorReporterHorizontalGridView;
import com.ju.vod.main.view.CollectLayoutManager;

import java.util.List;

/**
 * 演员详情页-相关推荐，包括相关推荐-剧集、推荐内容、 演员好友
 */
public class ActorRelationTemplate extends RelativeLayout {

    private static final String TAG = "ActorRelationTemplate";

    private ActorReporterHorizontalGridView mRelationRecyclerView;
    private CollectLayoutManager mRelationGridLayoutManager;
    /**
     * Posts to the main thread. It is set to null on detach, after which updateFocusOn posts
     * nothing until the view is attached again.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 0 and is updated only by the up and down callbacks, not by left or right moves.
     */
    private int mLastContentPosition;
    /**
     * Focus leaves upward only when this callback is set and its requestNextFocus(true) returns
     * true.
     */
    private ActorDetailHeaderTemplate.CallBack mCallback;

    public ActorRelationTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ActorRelationTemplate(Context context) {
        this(context, null);
    }

    public ActorRelationTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_template_actor_relation, this, true);
        mRelationRecyclerView = findViewById(R.id.hgv_relation_list);
        // The decoration is added once here, so repeated initAdapter calls don't stack it.
        mRelationRecyclerView.addItemDecoration(new ActorItemDecoration());
    }

    public void initAdapter(List<ItemBean> itemBeanList) {
        // A null or empty list hides the whole template and keeps any adapter set earlier.
        if (itemBeanList == null || itemBeanList.size() == 0) {
            LogUtil.e(TAG, "itemBeanList is empty");
            setVisibility(View.GONE);
            return;
        }
        // Exposure tracing is stopped before the adapter is replaced and started again at the end,
        // so it follows the new items; getActivity passes null when the context isn't an Activity.
        ExposureManager.stopTrace(getActivity(), mRelationRecyclerView);
        ActorDetailPageAdapter relationAdapter = new ActorDetailPageAdapter(getContext(), itemBeanList, true, null, "");
        relationAdapter.setCallBack(new ActorDetailPageAdapter.CallBack() {
            @Override
            public boolean onUpKeyEvent(View view, int keyCode, int position) {
                //返回当前焦点位置
                mLastContentPosition = position;
                if (mCallback == null || !mCallback.requestNextFocus(true)) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean onDownKeyEvent(View view, int keyCode, int position) {
                //返回当前焦点位置
                mLastContentPosition = position;
                // Always returns false, so the down key continues to default handling after any
                // shake.
                return handleOnDownKeyEvent(view, keyCode);
            }

            @Override
            public boolean onLeftKeyEvent(View view, int keyCode, int position) {
                // The first item cannot go further left: the key is consumed with a shake.
                if (position == 0) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
                    return true;
                }
                // The layout manager is assigned further down in initAdapter, before any key event
                // can reach this callback.
                if (mRelationRecyclerView != null && mRelationGridLayoutManager != null) {
                    final int nextPosition = position - 1;
                    if (nextPosition < relationAdapter.getItemCount()) {
                        View nextView = mRelationGridLayoutManager.findViewByPosition(nextPosition);
                        // Only a neighbour that isn't laid out, because it is scrolled off-screen,
                        // needs manual scrolling. For example, at position 5 with item 4
                        // off-screen, the row scrolls to 4 and focuses it; if item 4 is laid out,
                        // false lets default focus search move there.
                        if (nextView == null) {
                            setLastPositionViewFocus(relationAdapter, nextPosition);
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onRightKeyEvent(View view, int keyCode, int position) {
                if (relationAdapter == null) {
                    return false;
                }
                // The last item cannot go further right: the key is consumed with a shake.
                if (position == relationAdapter.getItemCount() - 1) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
                    return true;
                }
                int nextPosition = position + 1;
                if (mRelationRecyclerView != null && nextPosition < relationAdapter.getItemCount()
                        && mRelationGridLayoutManager != null) {
                    View nextView = mRelationGridLayoutManager.findViewByPosition(nextPosition);
                    if (nextView == null) {
                        setNextPositionViewFocus(relationAdapter, nextPosition);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onBackKeyEvent(View view, int keyCode, int position) {
                return false;
            }
        });
        // 水平方向
        mRelationGridLayoutManager = new CollectLayoutManager(getContext(), 1, 0, false);
        mRelationRecyclerView.setLayoutManager(mRelationGridLayoutManager);
        mRelationRecyclerView.setKeyScrollTime(130);
        mRelationRecyclerView.setAdapter(relationAdapter);
        // Refreshes the row once the adapter is attached, before exposure tracing starts again.
        relationAdapter.notifyDataSetChanged();
        ExposureManager.startTrace(getActivity(), mRelationRecyclerView);
    }


    /**
     * Smooth-scrolls toward the item, then posts once and waits 100 ms more so layout can catch
     * up. After that it focuses the item's view if it is visible, or else marks the position as
     * selected.
     */
    private void setLastPositionViewFocus(ActorDetailPageAdapter relationAdapter, int nextPosition) {
        if (relationAdapter == null) {
            return;
        }
        mRelationRecyclerView.smoothScrollToPosition(nextPosition);
        mRelationRecyclerView.post(() -> mRelationRecyclerView.postDelayed(() -> {
            // Fields are checked again because this runs later, after the row may have changed.
            if (mRelationRecyclerView == null || mRelationGridLayoutManager == null || relationAdapter == null) {
                return;
            }
            if (nextPosition < relationAdapter.getItemCount()) {
                View view = mRelationGridLayoutManager.findViewByPosition(nextPosition);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    view.requestFocus();
                } else {
                    mRelationRecyclerView.setSelectedPosition(nextPosition);
                }
            }
        }, 100));
    }

    /**
     * Follows the same scroll, wait and focus steps as setLastPositionViewFocus, but checks the
     * recycler view up front instead of the adapter.
     */
    private void setNextPositionViewFocus(ActorDetailPageAdapter relationAdapter, int nextPosition) {
        if (mRelationRecyclerView == null) {
            return;
        }
        mRelationRecyclerView.smoothScrollToPosition(nextPosition);
        mRelationRecyclerView.post(() -> mRelationRecyclerView.postDelayed(() -> {
            if (mRelationRecyclerView == null || mRelationGridLayoutManager == null || relationAdapter == null) {
                return;
            }
            if (nextPosition < relationAdapter.getItemCount()) {
                View view = mRelationGridLayoutManager.findViewByPosition(nextPosition);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    view.requestFocus();
                } else {
                    mRelationRecyclerView.setSelectedPosition(nextPosition);
                }
            }
        }, 100));
    }

    /**
     * Returns null for any context that isn't an Activity itself, such as a wrapper around one.
     */
    private Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * Looks for the next focusable view below inside the parent grid and shakes only when there is
     * none. It always returns false, so the key is never consumed here.
     */
    private boolean handleOnDownKeyEvent(View view, int keyCode) {
        if (getParent() instanceof VerticalGridView) {
            VerticalGridView parent = (VerticalGridView) (getParent());
            View next = FocusFinder.getInstance().findNextFocus(parent, view, FOCUS_DOWN);
            LogUtil.i(TAG, "onKey() next is null ? ", next == null);
            if (next == null) {
                UnifiedViewTool.shakeAnimation(view, keyCode);
            }
        } else {
            LogUtil.e(TAG, "onKey() getParent is NOT VerticalGridView");
        }
        return false;
    }

    /**
     * Brings focus back to the item last left with the up or down key.
     */
    public void contentRequestFocus() {
        updateFocusOn(mLastContentPosition);
    }

    private void updateFocusOn(int position) {
        if (mRelationRecyclerView == null || mRelationGridLayoutManager == null) {
            return;
        }
        boolean isDelay = false; //需要延迟获取焦点，主要是性能比较差的时候，可以防止滚动中的滞留状态
        CommonFocusRun setFocus = new CommonFocusRun(position, mRelationGridLayoutManager);
        // If the target isn't laid out, focus goes to the list and it jumps to the position, and
        // the focus step waits 100 ms instead of running on the next loop pass.
        if (mRelationGridLayoutManager.findViewByPosition(position) == null) {
            mRelationRecyclerView.requestFocus();
            mRelationRecyclerView.scrollToPosition(position);
            isDelay = true;
        }
        // When the view is detached the handler is null and no focus step is posted.
        if (mHandler != null) {
            mHandler.removeCallbacks(setFocus);
            mHandler.postDelayed(setFocus, isDelay ? 100 : 0);
        }
    }

    public void setCallBack(ActorDetailHeaderTemplate.CallBack callback) {
        mCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the handler dropped on detach, so focus restoring works again after reattach.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            // Removes pending focus runnables so none run against a detached view.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDetachedFromWindow();
    }
}
