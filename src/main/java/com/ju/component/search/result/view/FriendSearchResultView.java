/*
 * A four-column focusable grid of friend search results, driven mainly by D-pad keys. The
 * constructor path through init installs the grid layout manager, adapter, spacing, per-type span
 * sizes and a scroll listener. onKey handles keys for a child item view: DOWN can scroll rows that
 * are not yet laid out into view, and LEFT at the edge or BACK stores the focused child in
 * mLastFocusView and hands focus to the activity's input. onKeyRight later restores that child.
 * Scrolling pauses and resumes image loading and calls requestNextPage, which asks the activity
 * for more results that arrive through updateContent.
 */
package com.ju.component.search.result.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.imp.R;
import com.ju.component.search.unified.interfaces.IFocusCallback;
import com.ju.component.search.unified.origin.FocusGridLayoutManager;
import com.ju.component.search.unified.ui.UnifiedFriendSearchPresenter;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.ui.widget.FocusRecyclerView;
import com.ju.component.search.unified.ui.widget.InputLayout;
import com.ju.component.search.unified.user.FriendSearchResultHolder;
import com.ju.component.search.unified.user.FriendSearchResultViewAdapter;
import com.ju.component.search.unified.user.FriendSearchResultViewEntity;
import com.ju.component.search.unified.utils.Utils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

import java.util.List;

/**
 * <p>
 * 描述：好友搜索结果页
 */
public class FriendSearchResultView extends FocusRecyclerView implements View.OnKeyListener,
        View.OnTouchListener, IFocusCallback, InputLayout.OnLostFocusListener
{
    private static final String TAG = "FriendSearchResultView";
    
    /**
     * Columns per row. handleKeyDown also uses it as the step to the item directly below, and
     * requestNextPage uses it to set its two-row prefetch distance.
     */
    private static final int FRIEND_SEARCH_RESULT_SPAN_SIZE = 4;
    
    private FocusGridLayoutManager mFocusGridLayoutManager;
    
    private FriendSearchResultViewAdapter mFriendSearchResultViewAdapter;
    
    private UnifiedSearchActivity mUnifiedSearchActivity;
    
    /**
     * Item that held focus when focus went to the search input via BACK or LEFT. onKeyRight gives
     * focus back to it only while it still has a parent.
     */
    private View mLastFocusView;
    
    private View mFocusChangeView;
    
    /**
     * init overwrites all four spacing values with dimension resources inside the constructor, so
     * the decoration never uses these literals.
     */
    private int margin38 = 38;
    
    private int margin44 = 44;
    
    private int margin102 = 102;
    
    private int margin20 = 20;
    
    /**
     * The caller sets the keyword and page number of the latest request through the setters;
     * requestNextPage asks for mCurrentRequestPage + 1 with this keyword.
     */
    private String mCurrentKeyWord;
    
    private int mCurrentRequestPage = 1;
    
    public FriendSearchResultView(@NonNull Context context)
    {
        this(context, null);
    }
    
    public FriendSearchResultView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public FriendSearchResultView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init()
    {
        // Linking to the activity is optional. With any other context, BACK and LEFT are not
        // handed off and no next page is requested.
        if(getContext() instanceof UnifiedSearchActivity)
        {
            mUnifiedSearchActivity = (UnifiedSearchActivity)getContext();
        }
        
        mFocusGridLayoutManager = new FocusGridLayoutManager(getContext(),
            FRIEND_SEARCH_RESULT_SPAN_SIZE);
        setLayoutManager(mFocusGridLayoutManager);
        mFriendSearchResultViewAdapter = new FriendSearchResultViewAdapter(this);
        setAdapter(mFriendSearchResultViewAdapter);
        // Fixed size means adapter changes don't re-measure the list. With no item animator,
        // notifyItemChanged redraws an item in place.
        setHasFixedSize(true);
        setItemAnimator(null);
        addOnScrollListener(mScrollListener);
        
        margin102 = getResources().getDimensionPixelOffset(R.dimen.dimen_102);
        margin20 = getResources().getDimensionPixelOffset(R.dimen.dimen_20);
        margin38 = getResources().getDimensionPixelOffset(R.dimen.dimen_38);
        margin44 = getResources().getDimensionPixelOffset(R.dimen.dimen_44);
        
        addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition,
                @NonNull RecyclerView parent)
            {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Full-width rows of type 3 always get the large top gap. Type 2 rows get it only
                // at position 0 and the small gap elsewhere. Every other item gets right and
                // bottom gutters.
                if(mFriendSearchResultViewAdapter.getItemViewType(itemPosition) == 3)
                {
                    outRect.top = margin102;
                    outRect.bottom = margin20;
                }
                else if(mFriendSearchResultViewAdapter.getItemViewType(itemPosition) == 2)
                {
                    if(itemPosition == 0)
                    {
                        outRect.top = margin102;
                    }
                    else
                    {
                        outRect.top = margin20;
                    }
                    outRect.bottom = margin20;
                }
                else
                {
                    outRect.right = margin44;
                    outRect.bottom = margin38;
                }
            }
        });
        
        mFocusGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                int viewType = mFriendSearchResultViewAdapter.getItemViewType(position);
                // types 2 and 3 occupy a whole row
                if(viewType == 2 || viewType == 3)
                {
                    return FRIEND_SEARCH_RESULT_SPAN_SIZE;
                }
                // Every other view type takes one column, so four such items fill a row.
                return 1;
            }
        });
    }
    
    /**
     * <p>
     * 描述：更新数据
     */
    public void updateContent(List<FriendSearchResultViewEntity> viewEntityList, boolean isAppend)
    {
        // Cleared because new data can rebind or drop the view that was remembered.
        mLastFocusView = null;
        if(!isAppend)
        {
            // A fresh result set starts at the top; appended pages keep the current scroll
            // position.
            scrollToPosition(0);
        }
        mFriendSearchResultViewAdapter.updateData(viewEntityList, isAppend);
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * <p>
     * 描述：item viewholder中没有拦截的事件 在此处进行处理 KEYCODE_MENU KEYCODE_BACK KEYCODE_DPAD_DOWN KEYCODE_DPAD_LEFT
     * KEYCODE_DPAD_UP KEYCODE_DPAD_RIGHT
     * </p>
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only ACTION_DOWN is handled; key-up events return false and pass on.
        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch(keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                    // Saved before focus leaves so that onKeyRight can return to the same item.
                    mLastFocusView = getFocusedChild();
                    if(mUnifiedSearchActivity != null)
                    {
                        mUnifiedSearchActivity.focusToInput(KeyEvent.KEYCODE_BACK, 2);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    // MENU goes to the holder of the view that received the key; other holder
                    // types leave the key unconsumed.
                    RecyclerView.ViewHolder viewHolder = getChildViewHolder(v);
                    if(viewHolder instanceof FriendSearchResultHolder)
                    {
                        FriendSearchResultHolder unifiedRaceViewHolder = (FriendSearchResultHolder)viewHolder;
                        unifiedRaceViewHolder.handleKeyMenu();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return handleKeyDown(v);
                case KeyEvent.KEYCODE_DPAD_UP:
                    return handleFocusUp(v);
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return handleKeyLeft(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return handleKeyRight(v, keyCode, event);
                default:
                    break;
            }
        }
        return false;
    }
    
    /**
     * Pulls focus into the list and returns whether a view took it. It first tries mLastFocusView
     * if that view is still attached, then the attached child at index 1. With only one attached
     * child, getChildAt(1) returns null and the result is false.
     */
    @Override
    public boolean onKeyRight()
    {
        if(mLastFocusView != null && mLastFocusView.getParent() != null)
        {
            return mLastFocusView.requestFocus();
        }
        if(getChildCount() > 0)
        {
            View child = getChildAt(1);
            if(child != null)
            {
                return child.requestFocus();
            }
        }
        return false;
    }
    
    /**
     * When FocusFinder finds nothing below among the attached views, the target comes from the
     * item's tag, which is read as an Integer adapter position. With four columns, tag 5 gives
     * position 9. A target that is already laid out gets focus at once. Otherwise the list scrolls
     * to it and asks for focus in a posted runnable, shaking v if the row is still not attached.
     * Past the last item it only shakes. These fallback paths always return true.
     */
    private boolean handleKeyDown(View v)
    {
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, v, View.FOCUS_DOWN);
        if(nextFocus == null)
        {
            int nextPosition = (int)v.getTag()
                + getLayoutManager().getSpanCount();
            if(nextPosition < mFriendSearchResultViewAdapter.getItemCount())
            {
                View target = getLayoutManager().findViewByPosition(nextPosition);
                if(target != null)
                {
                    return target.requestFocus();
                }
                scrollToPosition(nextPosition);
                post(() ->
                {
                    View target2 = getLayoutManager().findViewByPosition(nextPosition);
                    if(target2 != null)
                    {
                        target2.requestFocus();
                    }
                    else
                    {
                        Utils.shakeVertical(v);
                    }
                });
                return true;
            }
            else
            {
                Utils.shakeVertical(v);
                return true;
            }
        }
        return nextFocus.requestFocus();
    }
    
    /**
     * Only shakes when nothing is above. It always returns false, so the key still goes on to the
     * default focus handling.
     */
    private boolean handleFocusUp(View openAppItemView)
    {
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, openAppItemView,
            View.FOCUS_UP);
        if(nextFocus == null)
        {
            Utils.shakeVertical(openAppItemView);
        }
        
        return false;
    }
    
    // 右键操作时，判断当前是否是最后一个 item，若是，触发抖动，若不是，触发 FocusFinder，找不到 下一个 focus view 触发抖动
    private boolean handleKeyRight(View v, int keyCode, KeyEvent event)
    {
        // A view that is not a direct list child gives -1; the key is consumed without moving.
        int position = getAdapterPosition(v);
        if(position == -1)
        {
            return true;
        }
        
        // On the last adapter item, it shakes in the key's direction instead of searching for a
        // view.
        if(position == getAdapter().getItemCount() - 1)
        {
            UnifiedViewTool
                .shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
            return true;
        }
        
        View nextFocusView = FocusFinder.getInstance().findNextFocus(this, v, View.FOCUS_RIGHT);
        if(nextFocusView == null)
        {
            Animation scaleAnimation = AnimationUtils
                .loadAnimation(v.getContext(), R.anim.search_cmp_shake_x);
            v.startAnimation(scaleAnimation);
            return true;
        }
        // A view exists to the right, so false leaves the move to the default focus handling.
        return false;
    }
    
    /**
     * Only views that carry RecyclerView.LayoutParams reach getChildAdapterPosition; any other
     * view returns -1.
     */
    public int getAdapterPosition(View view)
    {
        int result = -1;
        
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(params instanceof RecyclerView.LayoutParams)
        {
            result = getChildAdapterPosition(view);
        }
        return result;
    }
    
    /**
     * At the left edge, it remembers the focused child and hands focus to the activity's input. If
     * there is a view to the left, or no activity, it returns false so the default handling goes
     * on.
     */
    private boolean handleKeyLeft(View v)
    {
        View nextFocusView = FocusFinder.getInstance().findNextFocus(this, v, View.FOCUS_LEFT);
        if(nextFocusView == null && mUnifiedSearchActivity != null)
        {
            mLastFocusView = getFocusedChild();
            mUnifiedSearchActivity.focusToInput(KeyEvent.KEYCODE_DPAD_LEFT, 2);
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return false;
    }
    
    /**
     * Narrowed to GridLayoutManager so that handleKeyDown can read the span count directly.
     */
    @Override
    public GridLayoutManager getLayoutManager()
    {
        return (GridLayoutManager)super.getLayoutManager();
    }
    
    /**
     * Acts directly on the holder of the focused child, not through the adapter. It logs and
     * returns if nothing is focused or the holder is of another type.
     */
    public void updateFocusedFriendFollowStatus(int followStat)
    {
        View focusView = getFocusedChild();
        if(focusView == null)
        {
            LogUtil.i(TAG, "updateFocusedFriendFollowStatus focus view is null");
            return;
        }
        RecyclerView.ViewHolder viewHolder = getChildViewHolder(focusView);
        if(viewHolder == null)
        {
            LogUtil.i(TAG, "updateFocusedFriendFollowStatus viewHolder is null");
            return;
        }
        if(viewHolder instanceof FriendSearchResultHolder)
        {
            FriendSearchResultHolder holder = (FriendSearchResultHolder)viewHolder;
            holder.updateFollowTag(followStat);
        }
        else
        {
            LogUtil.i(TAG, "updateFocusedFriendFollowStatus viewHolder type error ", viewHolder);
        }
    }
    
    /**
     * <p>
     * 描述：关注后，动态更新关注状态，不需要走服务
     *
     */
    public void updateFollowStat(String customerId, long timeStamp, boolean followed)
    {
        // A reply older than the presenter's shared mFollowRequestStamp is dropped, so it can't
        // overwrite a newer follow state.
        if(timeStamp < UnifiedFriendSearchPresenter.mFollowRequestStamp)
        {
            LogUtil.i(TAG, "updateFollowStat timeStamp error ", timeStamp, " , ",
                UnifiedFriendSearchPresenter.mFollowRequestStamp);
            return;
        }
        if(mFriendSearchResultViewAdapter == null)
        {
            return;
        }
        List<FriendSearchResultViewEntity> list = mFriendSearchResultViewAdapter.getList();
        boolean hasHandle = false;
        if(list != null)
        {
            // position counts every entry, null ones too, so it stays equal to the list index
            // passed to notifyItemChanged.
            int position = 0;
            for(FriendSearchResultViewEntity entity : list)
            {
                if(entity != null)
                {
                    // The id is compared as text through String.valueOf; only the first matching
                    // entry is changed.
                    String id = String.valueOf(entity.getCustomerId());
                    if(!TextUtils.isEmpty(id) && id.equals(customerId))
                    {
                        // Follow state is stored as 1 or 0, and the follower count moves by one.
                        // For example, 10 followers becomes 11 on follow and 9 on unfollow.
                        entity.setFollowStat(followed ? 1 : 0);
                        // 更新 粉丝数量
                        entity.setFollowerCount(entity.getFollowerCount() + (followed ? 1 : -1));
                        mFriendSearchResultViewAdapter.notifyItemChanged(position);
                        hasHandle = true;
                        break;
                    }
                }
                position++;
            }
        }
        LogUtil.i(TAG, "updateFollowStat hasHandle ", hasHandle);
    }
    
    @Override
    public void onFocusChange(View oldView, boolean b, int direction)
    {
        
    }
    
    public void setCurrentKeyWord(String currentKeyWord)
    {
        mCurrentKeyWord = currentKeyWord;
    }
    
    public void setCurrentRequestPage(int currentRequestPage)
    {
        mCurrentRequestPage = currentRequestPage;
    }
    
    public void setFocusChangeView(View focusChangeView)
    {
        mFocusChangeView = focusChangeView;
    }
    
    /**
     * Checks whether to prefetch, which runs on every real scroll. It asks for the next page once
     * the last fully visible position is within two rows (eight items) of the end. With 20 items,
     * cutSize is 19, so a last visible position of 11 or more requests page mCurrentRequestPage +
     * 1 and also passes cutSize. It returns early if the view at that position cannot be found.
     */
    public void requestNextPage()
    {
        int lastVisiblePosition = mFocusGridLayoutManager
            .findLastCompletelyVisibleItemPosition();
        View lastView = mFocusGridLayoutManager.findViewByPosition(lastVisiblePosition);
        if(lastView == null)
        {
            LogUtil.i(TAG, "requestNextPage lastView is null");
            return;
        }
        int cutSize = mFriendSearchResultViewAdapter.getItemCount() - 1;
        boolean need = cutSize <= lastVisiblePosition + 2 * FRIEND_SEARCH_RESULT_SPAN_SIZE;
        if(need)
        {
            if(mUnifiedSearchActivity != null)
            {
                mUnifiedSearchActivity.requestSocialFriendByInput(mCurrentKeyWord,
                    mCurrentRequestPage + 1, false, cutSize);
            }
        }
    }
    
    /**
     * Pauses Glide loading for the app context while the list moves and resumes it once the list
     * is idle. It does nothing if the context is not an Activity or the activity is finishing.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);
            
            if(!(getContext() instanceof Activity) || (((Activity)getContext()).isFinishing()))
            {
                return;
            }
            Context appContext = getContext().getApplicationContext();
            if(newState == RecyclerView.SCROLL_STATE_IDLE)
            {
                GlideUtils.resumeRequestsRecursive(appContext);
            }
            else
            {
                GlideUtils.pauseRequestsRecursive(appContext);
            }
        }
        
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            // RecyclerView also calls onScrolled with zero deltas after a layout change; those
            // calls are skipped so only real scrolls check for another page.
            if(dx == 0 && dy == 0)
            {
                return;
            }
            
            requestNextPage();
        }
    };
}
