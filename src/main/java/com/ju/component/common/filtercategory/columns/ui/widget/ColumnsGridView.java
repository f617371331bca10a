/*
 * A leanback vertical grid that takes over D-pad navigation. dispatchKeyEvent throttles arrow
 * presses and moves focus with FocusFinder. When no target exists, it falls back to super for edge
 * scrolling, to a left-key handler, or to a shake animation. An optional long-press path hands
 * held up/down keys to the scroll key listener and toggles the global scroll status and focus
 * delay. Focus restoration goes through AutoFocusHelper, and a pending-focus flag lets
 * focusOnFirstHolder retry from onLayout once children exist. The grid also acts as an exposure
 * container, and init configures its reporter from the hosting activity.
 */
package com.ju.component.common.filtercategory.columns.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.filtercategory.CommonExposureReporter;
import com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.component.common.membership.view.LeanbackScrollKeyLinstener;
import com.ju.component.common.vipalbum.business.ColumnAlbumPresenterSelector;
import com.ju.jurapple.anim.AnimationController;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.OnChildViewHolderSelectedListener;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.uilib.utils.AutoFocusHelper;
import com.ju.view.base.ViewTools;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureScaleHelper;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.focus.JuFocusFinder;

import java.util.ArrayList;

public class ColumnsGridView extends VerticalGridView implements IExposureExternalContainer, IExposureScaleHelper {

    private static final String TAG = "ColumnsGridView";
    private Context mContext;
    /**
     * Adapter position of the last selected child, updated by the selection listener installed in
     * init.
     */
    private int mCurrentPosition;
    private boolean mShakeLeft;
    private boolean mShakeUp;
    private boolean mShakeRight;
    private boolean mShakeDown;
    private ColumnAlbumPresenterSelector mPresenterSelector;
    /**
     * Elapsed-realtime of the last arrow key-down that passed the throttle; swallowed presses do
     * not update it, so the window counts from the last accepted press.
     */
    private long mOldTime = 0;
    /**
     * Throttle window in milliseconds; it applies only while mFlag is true, and both are set
     * through setKeyScrollTime.
     */
    private long mTimeStamp = 100;
    private boolean mFlag = false;
    /**
     * Set when focus on the first holder is wanted but cannot be given yet; onLayout keeps calling
     * focusOnFirstHolder while it is true.
     */
    private boolean mNeedRequestFocusAfterInflate = false;
    private IKeyUnhandledHandler mKeyUnhandledHandler;
    private LeanbackScrollKeyLinstener mLeanbackScrollKeyListener;
    private AutoFocusHelper mFocusHelper;
    private IExposureReporter mExposureReporter;
    /**
     * Enables the long-press path at the start of dispatchKeyEvent; off by default.
     */
    private boolean mLongPressSpeedUp;

    /**
     * Narrows the return type to the leanback GridLayoutManager held by the base grid.
     */
    @Override
    public GridLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public ColumnsGridView(Context context) {
        super(context);
        init(context);
    }

    public ColumnsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColumnsGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setFocusViewAlignCenterRecyclerView(true);
        setFocusScrollStrategy(0);
        setWindowAlignmentOffsetPercent(45);
        setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                LogUtil.i(TAG, "onChildViewHolderSelected,", position, ",", mCurrentPosition);
                mCurrentPosition = position;
            }
        });
        // The same listener instance serves as the unhandled-key listener, as the source for
        // isLongPress and as the processor in procKey.
        mLeanbackScrollKeyListener = new LeanbackScrollKeyLinstener(this);
        setOnUnhandledKeyListener(mLeanbackScrollKeyListener);

        mFocusHelper = new AutoFocusHelper(this);
        // set up exposure reporting for the hosting activity
        boolean isFilterActivity = mContext instanceof FilterDualCategoryActivity;
        // The second argument tells the reporter whether the host is the dual-category filter
        // screen; only that host also supplies source type and id.
        CommonExposureReporter reporter = new CommonExposureReporter(CommonExposureReporter.EXPOSURE_DEBUG, isFilterActivity);
        reporter.setContainerView(this);
        if (isFilterActivity) {
            FilterDualCategoryActivity activity = (FilterDualCategoryActivity) mContext;
            reporter.initTwoCategoryData(activity.getSourceType(), activity.getSourceId());
            // The show timestamp is copied from whichever supported activity hosts the grid; for
            // any other context it keeps the reporter's default.
            reporter.mShowTs = activity.mShowTs;
        } else if (mContext instanceof LauncherBaseActivity) {
            reporter.mShowTs = ((LauncherBaseActivity) mContext).mShowTs;
        }
        setReporter(reporter);
    }

    /**
     * Reports false when no scroll key listener exists.
     */
    public boolean isLongPress(){
        if (mLeanbackScrollKeyListener != null) {
            return mLeanbackScrollKeyListener.isLongPress();
        }
        return false;
    }

    public void setNeedRequestFocus(boolean need) {
        mNeedRequestFocusAfterInflate = need;
        LogUtil.i(TAG, "setNeedRequestFocus: ", need);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event restores centre alignment, undoing the switch made on mouse hover in
        // dispatchGenericMotionEvent.
        setRecyclerViewAlignCenter(true);
        if (mLongPressSpeedUp) {
            // Long-press state is refreshed before procKey, so the scroll status and focus delay
            // already match this event when the listener consumes it.
            checkFastPress(event);
            if (procKey(event)) {
                return true;
            }
        }
        // Non-arrow keys take the default path and skip the throttle.
        if (!ViewTools.isArrowKey(event)) {
            return super.dispatchKeyEvent(event);
        }
        // Arrow key-up events are neither throttled nor forwarded to super; they just return
        // false.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        long t = SystemClock.elapsedRealtime();
        // With mTimeStamp 100 and mFlag true, a press 80 ms after the last accepted one is
        // consumed and ignored, while a press 120 ms later is handled and becomes the new
        // reference.
        if (t - mOldTime <= mTimeStamp && mFlag) {
            return true;
        }
        mOldTime = t;

        View focused = findFocus();
        if (focused == null) {
            LogUtil.w(TAG, "focused view is null.");
            return super.dispatchKeyEvent(event);
        }
        int direct = UnifiedViewTool.getKeyDirect(event.getKeyCode());
        // The search is scoped to this grid, so null means no candidate inside it in that
        // direction.
        View view = FocusFinder.getInstance().findNextFocus(this, focused, direct);
        LogUtil.i(TAG, "dispatchKeyEvent() keyDirect-->>", direct, ", focused--->>", focused, ", nextFocus--->>", view);
        if (view != null) {
            view.requestFocus(direct, null);
            return true;
        }

        // When the focused item is cut off at the screen edge in the pressed direction, super gets
        // the key instead of the left handler or a shake.
        if (processDownUpKeyBySuper(event, focused, direct)) {
            return super.dispatchKeyEvent(event);
        }

        // Left at the grid's edge goes to the unhandled-key handler if one is set; without a
        // handler it falls through to the shake check.
        if (direct == FOCUS_LEFT) {
            if (mKeyUnhandledHandler != null) {
                mKeyUnhandledHandler.onKeyUnhandled(2);
                return true;
            }
        }
        // Shakes only for directions enabled through setShakeParameter; otherwise the default
        // handling runs.
        if (shake(direct)) {
            UnifiedViewTool.shakeAnimation(direct, focused);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns true when the focused view's edge lies off screen in the pressed direction;
     * directions other than up and down always give false.
     */
    private boolean processDownUpKeyBySuper(KeyEvent event, View focused, int direct) {
        if (direct == FOCUS_DOWN) {
            int[] a = new int[2];
            focused.getLocationOnScreen(a);
            int h = focused.getHeight();
            // Example: a top at 900 and a height of 250 give 1150, which triggers when it exceeds
            // UnifiedViewTool.SCREEN_HEIGHT.
            if (a[1] + h > UnifiedViewTool.SCREEN_HEIGHT) {
                LogUtil.w(TAG, "dispatchKeyEvent() bottom > 1080, so return superKeyEvent, location[1] = ", a[1], ", height = ", h, ", sum = ", a[1] + h);
                return true;
            }
        } else if (direct == FOCUS_UP) {
            int[] a = new int[2];
            focused.getLocationOnScreen(a);
            // A negative top means the view starts above the screen.
            if (a[1] < 0) {
                LogUtil.w("JuVerticalGridView", "dispatchKeyEvent() top < 0, so return superKeyEvent, location[1] = ", a[1], ", sum = ", a[1]);
                return true;
            }
        }
        return false;
    }

    /**
     * @param event
     * @return whether the up/down key was consumed by the long-press scroll listener
     */
    public boolean procKey(KeyEvent event) {
        // Only vertical D-pad keys qualify. The listener must accept the key and the grid must
        // still be able to scroll up or down, or the event continues through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (null != mLeanbackScrollKeyListener && mLeanbackScrollKeyListener.procKey(event)) {
                if (canScrollVertically(1) || canScrollVertically(-1)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void checkFastPress(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // A repeated key-down (repeat count above 0) of up or down counts as a long press;
            // every other event, including key-up and other keys, ends it.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) && event.getRepeatCount() > 0) {
                onUpdateLongPress(true);
            } else {
                onUpdateLongPress(false);
            }
        } else {
            onUpdateLongPress(false);
        }
    }

    private void onUpdateLongPress(boolean isPress) {
        // A press sets the global scroll status and a 150 ms focus delay; a release restores
        // status false and no delay.
        if (isPress) {
            ScrollStatusUtils.setScrollStatus(true);
            AnimationController.instance().setFocusDelay(150);
        } else {
            ScrollStatusUtils.setScrollStatus(false);
            AnimationController.instance().setFocusDelay(0);
        }
    }

    public void setPresenterSelector(ColumnAlbumPresenterSelector selector) {
        mPresenterSelector = selector;
    }

    public ColumnAlbumPresenterSelector getPresenterSelector() {
        return mPresenterSelector;
    }

    /**
     * Only up, down and left are mapped to flags; every other direction returns false.
     */
    private boolean shake(int direct) {
        switch (direct) {
            case View.FOCUS_UP:
                return mShakeUp;
            case View.FOCUS_DOWN:
                return mShakeDown;
            case View.FOCUS_LEFT:
                return mShakeLeft;
            default:
                break;
        }
        return false;
    }

    /**
     * shake reads these flags when an arrow key finds no focus target.
     */
    public void setShakeParameter(boolean left, boolean up, boolean right, boolean down) {
        mShakeLeft = left;
        mShakeUp = up;
        mShakeRight = right;
        mShakeDown = down;
    }

    /**
     * t is the throttle window in milliseconds, and flag turns that throttle in dispatchKeyEvent
     * on or off.
     */
    public void setKeyScrollTime(long t, boolean flag){
        this.mTimeStamp = t;
        this.mFlag = flag;
    }

    public void setKeyUnhandledHandler(IKeyUnhandledHandler handler) {
        mKeyUnhandledHandler = handler;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // The focus helper gets first chance to place focus; the default descendant search runs
        // only when it declines.
        if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // The helper is told only after the base class has processed the focus change.
        mFocusHelper.requestChildFocus(child, focused);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Retries a focus request that focusOnFirstHolder deferred because the grid had no
        // children yet.
        if (mNeedRequestFocusAfterInflate) {
            focusOnFirstHolder();
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // The helper may supply the focusables, otherwise the default collection runs; either way
        // the list is then adjusted with left alignment.
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
        JuFocusFinder.getInstance().fixFocusables(this, views, direction, JuFocusFinder.Align.LEFT);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View ret = super.focusSearch(focused, direction);
        LogUtil.d(TAG, "focusSearch() focused--->>", focused, ", view--->>", ret);
        // When super returns the same view, focus cannot leave it in that direction.
        if (ret == focused) {
            if (direction == FOCUS_LEFT) {
                // A left move that cannot go anywhere cancels any pending first-holder focus
                // request.
                mNeedRequestFocusAfterInflate = false;
                LogUtil.i(TAG, "focusSearch: view == focused && direction == View.FOCUS_LEFT");
            } else if (direction == FOCUS_RIGHT) {
                // Right at the end of a row tries the first layout of the next child; if there is
                // none, the focused view shakes and keeps focus.
                View rightViewHolder = findRightNextFocus();
                LogUtil.i(TAG, "rightNextFocus=", rightViewHolder);
                if (null == rightViewHolder) {
                    UnifiedViewTool.shakeAnimation(direction, focused);
                } else {
                    ret = rightViewHolder;
                }
            }
        }
        return ret;
    }

    /**
     * Finds the child holding focus and looks one child index further; if no child has focus the
     * index stays 0, so the first child is used.
     */
    private View findRightNextFocus() {
        int count = getChildCount();
        int index = 0;
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.hasFocus()) {
                index = i + 1;
                break;
            }
        }
        RecyclerView.ViewHolder holder = getViewHolderByPosition(index);
        if (holder instanceof ItemBridgeAdapter.ViewHolder) {
            Presenter.ViewHolder presenterHolder = ((ItemBridgeAdapter.ViewHolder) holder).getViewHolder();
            if (presenterHolder instanceof BaseViewHolder) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) presenterHolder;
                return baseViewHolder.getFirstLayout();
            }
        }
        return null;
    }

    /**
     * The argument is checked against getChildCount and passed to getChildAt, so it is an index
     * among attached children; the result is null unless that child is an OptBaseTemplate or
     * BaseTemplate.
     */
    public RecyclerView.ViewHolder getViewHolderByPosition(int position) {
        if (getChildCount() > position) {
            if ((getChildAt(position) instanceof OptBaseTemplate)
                    || (getChildAt(position) instanceof BaseTemplate)) {
                return getChildViewHolder(getChildAt(position));
            }
        }
        return null;
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        LogUtil.d(TAG, "dispatchUnhandledMove() focused--->>", focused, ", direction--->>", direction);
        // left moves that are not handled here are passed to the key handler
        if (direction == FOCUS_LEFT) {
            if (mKeyUnhandledHandler != null) {
                mKeyUnhandledHandler.onKeyUnhandled(2);
            }
            // Left is consumed even when no handler is set, so it never reaches super.
            return true;
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    /**
     * With no children yet, the flag is set so onLayout calls this again; otherwise the flag is
     * cleared before trying, so a failure below is not retried.
     */
    public void focusOnFirstHolder() {
        if (getChildCount() == 0) {
            LogUtil.i(TAG, "focusOnFirstHolder fail! child count is 0.");
            mNeedRequestFocusAfterInflate = true;
            return;
        }
        LogUtil.i(TAG, "focusOnFirstHolder");
        mNeedRequestFocusAfterInflate = false;
        try {
            scrollToPosition(0);
            View main = getChildAt(0);
            if (main != null) {
                // The descent stops at the first KeyDispatcher or at a leaf that is not a
                // ViewGroup; a ViewGroup with no children ends it with null.
                while (main instanceof ViewGroup) {
                    final ViewGroup viewGroup = (ViewGroup) main;
                    if (main instanceof KeyDispatcher) {
                        break;
                    }
                    // descend through first children until a KeyDispatcher is found
                    main = viewGroup.getChildAt(0);
                }
            }
            if (main instanceof KeyDispatcher) {
                //fake a KeyEvent to the component that wrap fragment.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
                ((KeyDispatcher) main).getKeyEvent(null, 1, event);
                LogUtil.i(TAG, "focusDispatchTab2Fragment: success ");
                // After the synthetic right key, the focus helper is reset to this dispatcher;
                // requestFocusFromTouch leaves touch mode before requesting focus.
                mFocusHelper.reset(main);
                requestFocusFromTouch();
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed; the pending flag has already been cleared.
            e.printStackTrace();
        }
    }

    /**
     * @see #focusOnFirstHolder()
     */
    @Override
    protected void onDetachedFromWindow() {
        // Dropping the pending flag keeps a later layout from running focusOnFirstHolder for a
        // request made before detaching.
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow");
        clearPendingFocusRequest();
    }

    public void clearPendingFocusRequest() {
        LogUtil.i(TAG, "clearPendingFocusRequest:");
        mNeedRequestFocusAfterInflate = false;
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        // mFocusHelper is assigned only in init, hence the null check.
        if(mFocusHelper != null){
            mFocusHelper.clear();
        }
    }


    public void setRecyclerViewAlignCenter(boolean align) {
        LogUtil.d(TAG, "setRecyclerViewAlignCenter isAlign=", align);
        setFocusViewAlignCenterRecyclerView(align);
        // Centre alignment pairs with scroll strategy 0 and non-centre alignment with 3;
        // dispatchKeyEvent turns it on and hover turns it off.
        setFocusScrollStrategy(align ? 0 : 3);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", event);
        // Mouse hover entering or moving switches the grid away from centre alignment until the
        // next key event.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            setRecyclerViewAlignCenter(false);
        }

        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        return ExposureUtils.findExposureViewGroupList(this);
    }

    @Override
    public void setReporter(IExposureReporter mExposureReporter) {
        this.mExposureReporter = mExposureReporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return this.mExposureReporter;
    }

    public void setLongPressSpeedUp(boolean b){
        mLongPressSpeedUp = b;
    }

    @Override
    public boolean considerScaleX() {
        return true;
    }

    public int getFirstVisiblePosition() {
        // Returns 0 when the grid is empty, the same value as a real first position of 0.
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildLayoutPosition(getChildAt(0));
    }
}
