/*
 * A RecyclerView that lays its items out in one row or one column and drives selection through
 * D-pad focus. dispatchKeyEvent handles arrow key presses: it moves focus with FocusFinder or, at
 * either end of the list, plays a shake animation chosen by a four-bit policy. setSelection
 * focuses an item that is already laid out, or scrolls to it and lets an AutoFocusTask place focus
 * afterwards; mSelectedPosition is shared between them so stale tasks can be dropped. Drawing can
 * add arrows and a background inside the padding, and children are clipped by hand whenever either
 * of these or a clip padding offset is set.
 */
package com.ju.view.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;
import com.ju.view.anim.AnimateTools;
import com.ju.view.base.ViewTools;
import com.ju.view.focus.AutoFocusHelper;
import com.ju.view.resource.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Like VerticalGridView.
 * <p>Allows setting padding after this view is set up.</p>
 * <p>The canvas is clipped manually when arrows, a background in padding
 * or a clip padding offset are set.</p>
 */
public class BaseListView extends RecyclerView {
    private static final String TAG = "BaseListView";

    /**
     * dispatchKeyEvent and isVertical compare these two values directly with the layout manager's
     * getOrientation() result, so they must stay equal to the manager's HORIZONTAL and VERTICAL
     * constants.
     */
    public static final int LAYOUT_DIRECTION_HORIZONTAL = 0;

    public static final int LAYOUT_DIRECTION_VERTICAL = 1;

    /**
     * Shake flags are bits combined with OR; needShake tests one bit per focus direction, and
     * setShakePolicy keeps only the low four bits.
     */
    public static final byte SHAKE_POLICY_UP = 0x1;

    public static final byte SHAKE_POLICY_DOWN = 0x1 << 1;

    public static final byte SHAKE_POLICY_LEFT = 0x1 << 2;

    public static final byte SHAKE_POLICY_RIGHT = 0x1 << 3;

    /**
     * All four direction bits together: 0x1 | 0x2 | 0x4 | 0x8 = 0xF.
     */
    public static final byte SHAKE_POLICY_MAKE = 0xF;

    // extra room kept around the clip rect on the cross axis, so shake animations are not cut.
    private static final int MAX_SHAKE_PIXEL = 100000;

    /**
     * Only setLayoutDirection assigns this, and init always calls it, so it is non-null once
     * construction finishes; orientation, position and scrolling calls in this class all go
     * through it.
     */
    public LinearLayout mLayoutManager;

    private KeyFilter mKeyFilter;

    /**
     * Registered with whichever adapter setAdapter installs, and moved when the adapter changes.
     */
    private DataObserver mDataObserver;

    /** implemented focus behaviors. */
    protected AutoFocusHelper mFocusHelper;

    /**
     * Position a pending AutoFocusTask should focus, or -1 when none is pending;
     * scrollAndAutoFocus sets it and the task resets it to -1 when it succeeds.
     */
    private int mSelectedPosition = -1;

    private byte mShakePolicy = 0;

    /**
     * Reflected fields are looked up once and cached statically, so every list instance in the
     * process shares them.
     */
    private static Field RecyclerView_mDispatchScrollCounter;

    private static Field RecyclerView_mState;

    private static Field RecyclerView_mState_mFocusedItemId;

    private static Field RecyclerView_mState_mFocusedItemPosition;

    /**
     * True only while the scroller is in the settling state.
     */
    private boolean mScrolling = false;

    // auxiliary
    private final Paint mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    /**
     * Both shorter constructors resolve the JuListViewStyle attribute by name through ResourceUtil
     * and delegate to the three-argument constructor.
     */
    public BaseListView(@NonNull Context context) {
        this(context, null, ResourceUtil.fetchIdOfPlugin(context, "attr", "JuListViewStyle", R.attr.JuListViewStyle));
    }

    public BaseListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, ResourceUtil.fetchIdOfPlugin(context, "attr", "JuListViewStyle", R.attr.JuListViewStyle));
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public BaseListView(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr,
                ResourceUtil.fetchIdOfPlugin(context, "style", "JuListDefault", R.style.JuListDefault));
    }

    private void init(Context context, AttributeSet attrs,
                        int defStyleAttr, int defStyleRes) {
        setItemAnimator(null);
        // focus related.
        setFocusable(true);
        // Items get the first chance at focus, and the list takes it only if none accepts;
        // keepFocusInner changes this setting briefly.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Children are not clipped, so scaled or shaking items can draw outside their bounds;
        // dispatchDraw clips by hand only when decorations or an offset require it.
        setClipChildren(false);
        setClipToPadding(false);
        // draw the focused child last.
        setChildrenDrawingOrderEnabled(true);
        mKeyFilter = new KeyFilter();
        mDataObserver = new DataObserver(this);
        mFocusHelper = new AutoFocusHelper(this, true);

        // attributes.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                ResourceUtil.styleableIntArray(context, "JuListView", R.styleable.JuListView),
                defStyleAttr, defStyleRes);
        // Any value other than LAYOUT_DIRECTION_HORIZONTAL gives a vertical list; this call
        // creates mLayoutManager, which the rest of the class relies on.
        final int layoutDir = a.getInt(R.styleable.JuListView_layoutDirection, LAYOUT_DIRECTION_VERTICAL);
        setLayoutDirection(layoutDir);
        final int shake = a.getInt(R.styleable.JuListView_shakePolicy, 0);
        setShakePolicy(shake);
        final Drawable start = a.getDrawable(R.styleable.JuListView_arrowStart);
        final Drawable end = a.getDrawable(R.styleable.JuListView_arrowEnd);
        setArrowDrawable(start, end);
        setClipPaddingOffset(a.getDimensionPixelOffset(R.styleable.JuListView_clipPaddingOffset, 0));
        // Applied last: a background the super constructor passed through setBackgroundDrawable is
        // already cached, so turning the flag on here moves it into the padding.
        setDrawBackgroundInPadding(a.getBoolean(R.styleable.JuListView_drawBackgroundInPadding, false));
        a.recycle();
    }

    /**
     * Swaps the focused child into the last drawing slot so it draws on top of its neighbours.
     * Example with 4 children and focus in child 1: slot 1 returns 3, slot 3 returns 1, and slots
     * 0 and 2 return themselves. A negative result, when the focused child is not found, falls
     * back to the default order.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (!hasFocus()) {
            return super.getChildDrawingOrder(childCount, i);
        }
        int res;
        if (getChildAt(i).hasFocus()) {
            res = childCount - 1;
        } else if (i == childCount - 1) {
            res = indexOfChild(getFocusedChild());
        } else {
            res = i;
        }
        return res < 0 ? super.getChildDrawingOrder(childCount, i) : res;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @Override
    protected boolean onRequestFocusInDescendants(int direction,
                                                  Rect previouslyFocusedRect) {
        // The focus helper gets the first chance to pick the item that receives focus when focus
        // enters the list; the default search runs only if the helper declines.
        boolean res = mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        if (!res) {
            res = super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return res;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        mFocusHelper.requestChildFocus(child, focused);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // When the helper reports it has added focusables itself, the default collection is
        // skipped, so an outside focus search sees only what the helper offered.
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        mScrolling = (state == RecyclerView.SCROLL_STATE_SETTLING);
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Arrow visibility is recomputed after every scroll step, because the first or last fully
        // visible item may have changed.
        checkArrow();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Re-laying out and redrawing makes padding changed after setup take effect for the items,
        // the arrows and the padding background, all of which are placed from the padding.
        super.setPadding(left, top, right, bottom);
        requestLayout();
        invalidate();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        requestLayout();
        invalidate();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Every background assignment is cached, so setDrawBackgroundInPadding can later move it
        // between the view background and the padding area.
        super.setBackgroundDrawable(background);
        saveOriginBackground(background);
    }

    private void saveOriginBackground(Drawable background) {
        mBackgroundCache = background;
        setBackgroundInPadding(background);
    }

    private Drawable mBackgroundInPadding;

    /**
     * With the flag off, any padding background is dropped and its callback detached so it stops
     * requesting redraws of this view. With the flag on, the real view background is cleared so
     * the drawable is drawn once, inside the padding, by drawDecoration.
     */
    private void setBackgroundInPadding(Drawable background) {
        if (!mDrawBackgroundInPadding) {
            if (mBackgroundInPadding != null) {
                mBackgroundInPadding.setCallback(null);
                unscheduleDrawable(mBackgroundInPadding);
            }
            mBackgroundInPadding = null;
            return;
        }

        // the background is drawn inside the padding instead of as the view background.
        super.setBackgroundDrawable(null);

        if (background != null) {
            // The drawable is matched to the view's current drawable state and window visibility,
            // and its callback is set to this view so its invalidations pass through
            // verifyDrawable.
            if (background.isStateful()) {
                background.setState(getDrawableState());
            }
            if (isAttachedToWindow()) {
                final int visibility = getWindowVisibility();
                final boolean vis = visibility == VISIBLE && isShown();
                background.setVisible(vis, false);
            }
            background.setCallback(this);
        }
        mBackgroundInPadding = background;
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // Decorations are drawn before the children, so items draw over the arrows and the padding
        // background.
        drawDecoration(canvas);

        // With no arrows, no padding background and a zero offset, nothing is clipped, because
        // clipToPadding is false.
        if (!needClipPaddingManually()) {
            super.dispatchDraw(canvas);
            return;
        }

        // The clip widens by the offset at the leading edge when the first item holds focus, and
        // at the trailing edge when the last item does, so a focused end item can extend into the
        // padding. Example: vertical list, paddingTop 40, offset 20, item 0 focused: the top clip
        // edge is scrollY + 20 instead of scrollY + 40.
        final LinearLayout mgr = mLayoutManager;
        final View child = mgr.getFocusedChild();
        int cl = 0;
        int cr = 0;
        if (child != null) {
            final int position = mgr.getPosition(child);
            final Adapter adapter = getAdapter();
            if (position == 0) {
                cl = getClipPaddingOffset();
            } else if (position == adapter.getItemCount() - 1) {
                cr = getClipPaddingOffset();
            }
        }

        final int sX = getScrollX();
        final int sY = getScrollY();
        // Saving and restoring to this count lifts the clip before anything drawn after the
        // children.
        final int save = canvas.save();
        if (isVertical()) {
            canvas.clipRect(sX - MAX_SHAKE_PIXEL, sY + getPaddingTop() - cl,
                    sX + getWidth() + MAX_SHAKE_PIXEL, sY + getHeight() - getPaddingBottom() + cr);
        } else {
            canvas.clipRect(sX + getPaddingLeft() - cl, sY - MAX_SHAKE_PIXEL,
                    sX + getWidth() - getPaddingRight() + cr, sY + getHeight() + MAX_SHAKE_PIXEL);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the normal content, using this view's size and mDebugPaint.
        JuAcceptanceManager.drawAcceptacneCenter(canvas, mDebugPaint, getWidth(), getHeight());
    }

    private void drawDecoration(Canvas canvas) {
        // Each decoration is drawn only when its flag is on and its drawable exists; checkArrow
        // sets the arrow flags.
        if (mDrawBackgroundInPadding && mBackgroundInPadding != null) {
            onDrawBackgroundInPadding(canvas, mBackgroundInPadding);
        }
        if (mNeedDrawArrowStart && mArrowStart != null) {
            onDrawArrow(canvas, mArrowStart, true);
        }
        if (mNeedDrawArrowEnd && mArrowEnd != null) {
            onDrawArrow(canvas, mArrowEnd, false);
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Returning true for the padding background and the arrows lets their invalidations redraw
        // this view; each is recognised only while its flag is on.
        return (mDrawBackgroundInPadding && mBackgroundInPadding == who)
                || (mNeedDrawArrowStart && mArrowStart == who)
                || (mNeedDrawArrowEnd && mArrowEnd == who)
                || super.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        final int[] state = getDrawableState();
        final Drawable bgInPadding = mBackgroundInPadding;
        final Drawable start = mArrowStart;
        final Drawable end = mArrowEnd;
        boolean changed = false;
        // State changes such as focus or press reach only the decorations in use, and the view
        // redraws only if a drawable reports that its appearance changed.
        if (mDrawBackgroundInPadding && bgInPadding != null && bgInPadding.isStateful()) {
            changed |= bgInPadding.setState(state);
        }
        if (mNeedDrawArrowStart && start != null && start.isStateful()) {
            changed |= start.setState(state);
        }
        if (mNeedDrawArrowEnd && end != null && end.isStateful()) {
            changed |= end.setState(state);
        }
        if (changed) {
            invalidate();
        }
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer moves from the old adapter to the new one before super installs it, so at
        // most one adapter at a time feeds DataObserver.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        super.setAdapter(adapter);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // mLayoutManager is assigned only in setLayoutDirection, and the rest of the class reads
        // orientation and positions from it.
        LogUtil.w(TAG, "setLayoutManager is not supported, you should call setDirection(int).");
        super.setLayoutManager(layout);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @Override
    public boolean dispatchKeyEvent(KeyEvent evt) {
        // Non-arrow keys take the normal path. For arrow keys only ACTION_DOWN is handled; any
        // other action returns false without reaching super, so children do not receive those
        // arrow events.
        if (!ViewTools.isArrowKey(evt)) {
            return super.dispatchKeyEvent(evt);
        }

        if (evt.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        // Nothing is handled without a focused item at a valid adapter position; returning false
        // leaves the key to be handled outside this list.
        final LinearLayout mgr = mLayoutManager;
        final View child = mgr.getFocusedChild();
        if (child == null) {
            LogUtil.w(TAG, "focused view is null.");
            return false;
        }
        final int position = mgr.getPosition(child);
        if (!checkPosition(position)) {
            LogUtil.w(TAG, "invalid position: ", position);
            return false;
        }

        final int code = evt.getKeyCode();
        // A horizontal list sends keys to handleLeftAndRight and a vertical one to
        // handleUpAndDown; in both, main-axis keys move focus and cross-axis keys can only shake.
        switch (mgr.getOrientation()) {
            case LAYOUT_DIRECTION_HORIZONTAL:
                return handleLeftAndRight(code, position, child);
            case LAYOUT_DIRECTION_VERTICAL:
                return handleUpAndDown(code, position, child);
        }
        return false;
    }

    protected boolean isVertical() {
        return mLayoutManager.getOrientation() == LAYOUT_DIRECTION_VERTICAL;
    }
    protected boolean isHorizontal() {
        return mLayoutManager.getOrientation() == LAYOUT_DIRECTION_HORIZONTAL;
    }

    /**
     * At the first item UP, and at the last item DOWN, either shakes the focused item and consumes
     * the key or returns false so focus may leave the list. Between the ends, FocusFinder searches
     * only inside this list, and the key is consumed even when no next item is found. LEFT and
     * RIGHT are consumed only when their shake bit is set.
     */
    private boolean handleUpAndDown(int keyCode, int position, View focus) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (position <= 0) {
                if (needShake(FOCUS_UP)) {
                    AnimateTools.beginShakeVerAnimation(focus);
                    return true;
                }
                return false;
            }
            View next = FocusFinder.getInstance().findNextFocus(this, focus, FOCUS_UP);
            if (next != null) {
                next.requestFocus(FOCUS_UP, null);
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // The last position is getItemCount() - 1, so a list of 5 items treats position 4 as
            // the end.
            if (position >= mLayoutManager.getItemCount() - 1) {
                if (needShake(FOCUS_DOWN)) {
                    AnimateTools.beginShakeVerAnimation(focus);
                    return true;
                }
                return false;
            }
            View next = FocusFinder.getInstance().findNextFocus(this, focus, FOCUS_DOWN);
            if (next != null) {
                next.requestFocus(FOCUS_DOWN, null);
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && needShake(FOCUS_LEFT)) {
            AnimateTools.beginShakeHorAnimation(focus);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && needShake(FOCUS_RIGHT)) {
            AnimateTools.beginShakeHorAnimation(focus);
            return true;
        }

        return false;
    }

    /**
     * Mirrors handleUpAndDown on the horizontal axis, except that doFocusChangeAnimation receives
     * the old and new item just before focus moves.
     */
    private boolean handleLeftAndRight(int keyCode, int position, View focus) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (position <= 0) {
                if (needShake(FOCUS_LEFT)) {
                    AnimateTools.beginShakeHorAnimation(focus);
                    return true;
                }
                return false;
            }
            View next = FocusFinder.getInstance().findNextFocus(this, focus, FOCUS_LEFT);
            if (next != null) {
                doFocusChangeAnimation(focus, next, FOCUS_LEFT);
                next.requestFocus(FOCUS_LEFT, null);
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (position >= mLayoutManager.getItemCount() - 1) {
                if (needShake(FOCUS_RIGHT)) {
                    AnimateTools.beginShakeHorAnimation(focus);
                    return true;
                }
                return false;
            }
            View next = FocusFinder.getInstance().findNextFocus(this, focus, FOCUS_RIGHT);
            if (next != null) {
                doFocusChangeAnimation(focus, next, FOCUS_RIGHT);
                next.requestFocus(FOCUS_RIGHT, null);
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && needShake(FOCUS_UP)) {
            AnimateTools.beginShakeVerAnimation(focus);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && needShake(FOCUS_DOWN)) {
            AnimateTools.beginShakeVerAnimation(focus);
            return true;
        }

        return false;
    }

    /**
     * Empty hook for subclasses; only horizontal moves in handleLeftAndRight call it, before the
     * new item requests focus.
     */
    public void doFocusChangeAnimation(View from, View to, int direction) {

    }

    /**
     * @param ori    Direction in that items will be arranged.
     *                <ul>
     *                <li>{@link #LAYOUT_DIRECTION_HORIZONTAL}</li>
     *                <li>{@link #LAYOUT_DIRECTION_VERTICAL}</li>
     *                </ul>
     */
    @SuppressWarnings({"UnusedDeclaration"})
    @Override
    public void setLayoutDirection(int ori) {
        // Overrides View's layout-direction setter to choose the orientation instead; each call
        // creates and installs a new manager.
        if (ori != LAYOUT_DIRECTION_HORIZONTAL) {
            mLayoutManager = new LinearLayout(getContext(), this, LinearLayout.VERTICAL);
        } else {
            mLayoutManager = new LinearLayout(getContext(), this, LinearLayout.HORIZONTAL);
        }
        super.setLayoutManager(mLayoutManager);
    }

    /**
     * @param   policy   Shake policy.
     *                  <ul>
     *                  <li>{@link #SHAKE_POLICY_LEFT}</li>
     *                  <li>{@link #SHAKE_POLICY_RIGHT}</li>
     *                  <li>{@link #SHAKE_POLICY_UP}</li>
     *                  <li>{@link #SHAKE_POLICY_DOWN}</li>
     *                  </ul>
     */
    @SuppressWarnings({"unused", "UnusedDeclaration"})
    public void setShakePolicy(int policy) {
        // Bits above the four direction flags are dropped; for example 0x13 becomes 0x3, which
        // shakes on UP and DOWN only.
        mShakePolicy = (byte) (policy & 0xF);
    }

    /**
     * @param   dir   Direction between in that need judge shake or not.
     *                 <ul>
     *                 <li>{@link #FOCUS_LEFT}</li>
     *                 <li>{@link #FOCUS_RIGHT}</li>
     *                 <li>{@link #FOCUS_UP}</li>
     *                 <li>{@link #FOCUS_DOWN}</li>
     *                 </ul>
     * @return  Shake or not.
     */
    @SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
    public boolean needShake(int dir) {
        // Each FOCUS_ direction maps to its own bit; any other direction, such as FOCUS_FORWARD,
        // logs and returns false.
        switch (dir) {
            case FOCUS_LEFT:
                return (mShakePolicy & SHAKE_POLICY_LEFT) != 0;
            case FOCUS_RIGHT:
                return (mShakePolicy & SHAKE_POLICY_RIGHT) != 0;
            case FOCUS_UP:
                return (mShakePolicy & SHAKE_POLICY_UP) != 0;
            case FOCUS_DOWN:
                return (mShakePolicy & SHAKE_POLICY_DOWN) != 0;
            default:
                LogUtil.w(TAG, "default needShake=false");
        }
        return false;
    }

    private int mClipPaddingOffset;

    public int getClipPaddingOffset() {
        return mClipPaddingOffset;
    }

    public void setClipPaddingOffset(int clipPaddingOffset) {
        LogUtil.v(TAG, "setClipPaddingOffset: ", clipPaddingOffset, mClipPaddingOffset);
        // Only a real change triggers a redraw; any non-zero offset also makes dispatchDraw clip
        // by hand.
        if (clipPaddingOffset != mClipPaddingOffset) {
            mClipPaddingOffset = clipPaddingOffset;
            invalidate();
        }
    }

    private boolean mNeedDrawArrowStart;

    private boolean mNeedDrawArrowEnd;

    private Drawable mArrowStart;

    private Drawable mArrowEnd;

    /**
     * Returns a new array holding start and then end; either slot may be null.
     */
    public Drawable[] getArrowDrawable() {
        return new Drawable[]{mArrowStart, mArrowEnd};
    }

    /**
     * Old arrows are detached from this view before the new ones are attached, so a replaced
     * drawable can no longer request redraws here.
     */
    public void setArrowDrawable(Drawable start, Drawable end) {
        if (mArrowStart != null) {
            mArrowStart.setCallback(null);
            unscheduleDrawable(mArrowStart);
            mArrowStart = null;
        }
        if (mArrowEnd != null) {
            mArrowEnd.setCallback(null);
            unscheduleDrawable(mArrowEnd);
            mArrowEnd = null;
        }

        mArrowStart = start;
        mArrowEnd = end;
        if (mArrowStart != null) {
            mArrowStart.setCallback(this);
            final Rect bounds = mArrowStart.getBounds();
            // An arrow with empty bounds is given its intrinsic size at the origin; onDrawArrow
            // only translates, so these bounds set the drawn size, and bounds the caller already
            // set are kept.
            if (bounds.isEmpty()) {
                mArrowStart.setBounds(0, 0,
                        mArrowStart.getIntrinsicWidth(), mArrowStart.getIntrinsicHeight());
            }
        }

        if (mArrowEnd != null) {
            mArrowEnd.setCallback(this);
            final Rect bounds = mArrowEnd.getBounds();
            if (bounds.isEmpty()) {
                mArrowEnd.setBounds(0, 0,
                        mArrowEnd.getIntrinsicWidth(), mArrowEnd.getIntrinsicHeight());
            }
        }
        requestLayout();
        invalidate();
    }

    /**
     * When true, the cached background is drawn inside the padding instead of as the view
     * background.
     */
    private boolean mDrawBackgroundInPadding;

    /**
     * Last drawable given to setBackgroundDrawable, kept whichever padding mode is active.
     */
    private Drawable mBackgroundCache;

    /**
     * Reused by onDrawBackgroundInPadding so no Rect is allocated on each draw.
     */
    private Rect mCacheRect;

    /**
     * @return  TRUE if draw background in padding.
     */
    public boolean getDrawBackgroundInPadding() {
        return mDrawBackgroundInPadding;
    }

    @SuppressWarnings({"unused", "UnusedDeclaration"})
    public void setDrawBackgroundInPadding(boolean b) {
        LogUtil.v(TAG, "setDrawBackgroundInPadding: ", b, mDrawBackgroundInPadding);
        // Switching on clears the view background and hands the cached drawable to the padding
        // path; switching off does the reverse, so the drawable is never set in both places.
        if (mDrawBackgroundInPadding != b) {
            mDrawBackgroundInPadding = b;
            final Drawable bg = mBackgroundCache;
            if (b) {
                super.setBackgroundDrawable(null);
                setBackgroundInPadding(bg);
            } else {
                setBackgroundInPadding(null);
                super.setBackgroundDrawable(bg);
            }
        }
    }

    protected void onDrawBackgroundInPadding(Canvas canvas, Drawable background) {
        Rect bounds = mCacheRect;
        if (bounds == null) {
            bounds = new Rect();
            mCacheRect = bounds;
        }
        // Bounds are the content area in local coordinates; for example, width 300 with padding 20
        // on the left and 30 on the right gives left 20 and right 270.
        bounds.set(getPaddingLeft(), getPaddingTop(), getRight() - getLeft() - getPaddingRight(),
                getBottom() - getTop() - getPaddingBottom());
        background.setBounds(bounds);
        LogUtil.v(TAG, "backgroundInPadding bounds: ", bounds);
        background.draw(canvas);
    }

    protected void onDrawArrow(Canvas canvas, Drawable dr, boolean begin) {
        // The arrow is centred on the cross axis and in the middle of the leading or trailing
        // padding. Example: vertical, height 500, both paddings 40, arrow 20 high. The start
        // arrow's ty is (40 - 20) / 2 = 10, so it spans 10..30. The end arrow's ty is 500 - (40 +
        // 20) / 2 = 470, so it spans 470..490, inside the bottom padding 460..500.
        final Rect bounds = dr.getBounds();
        final int w = getWidth();
        final int h = getHeight();
        float tx, ty;
        if (isVertical()) {
            tx = (w - bounds.width()) / 2.0f;
            ty = begin ? (getPaddingTop() - bounds.height()) / 2.0f : h - (getPaddingBottom() + bounds.height()) / 2.0f;
        } else {
            ty = (h - bounds.height()) / 2.0f;
            tx = begin ? (getPaddingLeft() - bounds.width()) / 2.0f : w - (getPaddingRight() + bounds.width()) / 2.0f;
        }
        canvas.save();
        canvas.translate(tx, ty);
        dr.draw(canvas);
        canvas.restore();
    }

    protected boolean needClipPaddingManually() {
        // Any of these makes dispatchDraw clip children to the padding itself; arrows count even
        // while checkArrow has hidden them.
        return mArrowStart != null || mArrowEnd != null
                || mBackgroundInPadding != null || mClipPaddingOffset != 0;
    }

    /**
     * The start arrow shows when the first fully visible item is past position 0, and the end
     * arrow when the last fully visible item comes before the final one. Example with 10 items: if
     * 3..6 are fully visible, both show; if 6..9 are, only the start arrow shows. Without an
     * adapter both are hidden.
     */
    private void checkArrow() {
        final boolean oStart = mNeedDrawArrowStart;
        final boolean oEnd = mNeedDrawArrowEnd;
        final Adapter adapter = getAdapter();
        if (adapter == null) {
            mNeedDrawArrowStart = false;
            mNeedDrawArrowEnd = false;
        } else {
            mNeedDrawArrowStart = mLayoutManager.findFirstCompletelyVisibleItemPosition() > 0;
            mNeedDrawArrowEnd = mLayoutManager.findLastCompletelyVisibleItemPosition() < adapter.getItemCount() - 1;
        }
        if (oStart != mNeedDrawArrowStart && mArrowStart != null) {
            mArrowStart.invalidateSelf();
        }
        if (oEnd != mNeedDrawArrowEnd && mArrowEnd != null) {
            mArrowEnd.invalidateSelf();
        }
    }

    public boolean setSelection(int position) {
        LogUtil.v(TAG, "setSelection: ", hasFocus(), position, this);
        // no scroll, auto focus.
        if (autoFocusItemByPosition(position)) {
            return true;
        }
        return scrollAndAutoFocus(position);
    }

    protected final boolean scrollAndAutoFocus(int position) {
        if (!checkPosition(position)) {
            return false;
        }
        // In order: stop any running scroll, park focus on the list itself, clear the helper,
        // record the target, then scroll with an AutoFocusTask that will place focus.
        stopScroll();
        keepFocusInner();
        mFocusHelper.clear();
        // Recording the target lets an earlier task detect it was superseded: after
        // setSelection(5) then setSelection(8), mSelectedPosition is 8, so the task for 5 returns
        // without focusing.
        mSelectedPosition = position;
        LogUtil.i(TAG, "scrollAndAutoFocus: ", position, this);
        // auto focus when scroll finished.
        AutoFocusTask task = new AutoFocusTask(this, position);
        mLayoutManager.autoScrollToPosition(position, task);
        return true;
    }

    protected final boolean autoFocusItemByPosition(int position) {
        return autoFocusItemByPosition(position, FOCUS_FORWARD, null);
    }

    protected final boolean autoFocusItemByPosition(int position, int direction,
                                                    Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "focusItemByPosition: ", position, direction, previouslyFocusedRect);
        if (!checkPosition(position) ) {
            return false;
        }
        // Only an item that is currently bound and shown can take focus directly; returning false
        // tells setSelection to scroll first.
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder == null || holder.itemView == null || !holder.itemView.isShown()) {
            return false;
        }
        // When the list already has focus, focus moves straight to the item; otherwise the item is
        // scrolled into place and handed to the helper through reset.
        if (hasFocus()) {
            holder.itemView.requestFocus(direction, previouslyFocusedRect);
        } else {
            mLayoutManager.autoScrollToPosition(position, null);
            mFocusHelper.reset(holder.itemView);
        }
        return true;
    }

    protected boolean checkPosition(int position) {
        Adapter adapter = getAdapter();
        // Valid positions run from 0 to getItemCount() - 1; with no adapter every position is
        // invalid.
        return adapter != null && position >= 0 && position < adapter.getItemCount();
    }

    /**
     * Blocking descendants for a moment makes requestFocus land on the list itself instead of an
     * item, so focus stays inside the list while items are replaced or scrolled away; normal
     * descendant focus is restored at once. Nothing happens if focus is elsewhere.
     */
    protected void keepFocusInner() {
        if (hasFocus()) {
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            requestFocus();
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    @SuppressWarnings({"unused", "UnusedDeclaration"})
    public void clearSelection() {
        mFocusHelper.clearFocus();
    }

    /**
     * Reads RecyclerView's private mDispatchScrollCounter by reflection; a positive count means
     * scroll callbacks are being dispatched. A null view or any reflection failure yields false.
     */
    public static final boolean getIsDispatchingScroll(@Nullable RecyclerView rv) {
        if (rv == null) {
            return false;
        }
        try {
            if (RecyclerView_mDispatchScrollCounter == null) {
                RecyclerView_mDispatchScrollCounter = ReflectUtil.getField(
                        "androidx.recyclerview.widget.RecyclerView",
                        "mDispatchScrollCounter"
                );
            }
            return RecyclerView_mDispatchScrollCounter.getInt(rv) > 0;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return false;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public View getSelectedView() {
        return mFocusHelper.getFocus();
    }

    /**
     * Writes the focused item id into RecyclerView's private mState by reflection. Both fields are
     * cached statically at first lookup, from the runtime classes of the first view and state
     * seen. Returns false for a null view or on any exception.
     */
    public static final boolean setFocusItemId(RecyclerView rv, long id) {
        LogUtil.v(TAG, "setFocusItemId: ", id, rv);
        if (rv == null) {
            return false;
        }
        try {
            if (RecyclerView_mState == null) {
                RecyclerView_mState = ReflectUtil.getField(
                        rv.getClass(),
                        "mState"
                );
            }
            Object state = RecyclerView_mState.get(rv);
            if (RecyclerView_mState_mFocusedItemId == null) {
                RecyclerView_mState_mFocusedItemId = ReflectUtil.getField(
                        state.getClass(),
                        "mFocusedItemId"
                );
            }
            RecyclerView_mState_mFocusedItemId.setLong(state, id);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Same as setFocusItemId but for the state's focused position; it shares the cached mState
     * field.
     */
    public static final boolean setFocusItemPosition(RecyclerView rv, int pos) {
        LogUtil.v(TAG, "setFocusItemPosition: ", pos, rv);
        if (rv == null) {
            return false;
        }
        try {
            if (RecyclerView_mState == null) {
                RecyclerView_mState = ReflectUtil.getField(
                        rv.getClass(),
                        "mState"
                );
            }
            Object state = RecyclerView_mState.get(rv);
            if (RecyclerView_mState_mFocusedItemPosition == null) {
                RecyclerView_mState_mFocusedItemPosition = ReflectUtil.getField(
                        state.getClass(),
                        "mFocusedItemPosition"
                );
            }
            RecyclerView_mState_mFocusedItemPosition.setInt(state, pos);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Holds the list weakly, so a pending task does not keep a discarded view alive. Focus is
     * applied only while the task's position still equals mSelectedPosition and is valid.
     */
    static final class AutoFocusTask implements Runnable {

        final WeakReference<BaseListView> reference;

        final int position;

        AutoFocusTask(BaseListView view, int pos) {
            super();
            reference = new WeakReference<>(view);
            position = pos;
        }

        @Override
        public void run() {
            BaseListView view = reference.get();
            if (view == null) {
                LogUtil.e(TAG, "RecyclerView is null.");
                return;
            }
            final int sel = view.mSelectedPosition;
            if (position != sel || !view.checkPosition(sel)) {
                LogUtil.e(TAG, "Selected position is not valid: ", position, sel, view);
                return;
            }
            Adapter adapter = view.getAdapter();
            if (adapter == null) {
                LogUtil.e(TAG, "RecyclerView adapter is null.");
                return;
            }

            LogUtil.i(TAG, "Auto focus task: ", view.hasFocus(), sel, view, this);
            // Without focus, the item is handed to the helper instead of taking focus, and the
            // pending target is cleared only if the item is bound.
            if (!view.hasFocus()) {
                ViewHolder holder = view.findViewHolderForAdapterPosition(sel);
                if (holder != null) {
                    LogUtil.i(TAG, "Auto focus to: ", sel, view, holder.itemView);
                    view.mFocusHelper.reset(holder.itemView);
                    view.mSelectedPosition = -1;
                } else {
                    LogUtil.e(TAG, "No focus task failed: ", sel, view);
                }
                return ;
            }
            // With focus, three ways are tried in order: the stable item id in RecyclerView's
            // state, then the position, then focusing the bound item directly. The first success
            // clears mSelectedPosition; if all fail, it keeps its value.
            if (adapter.hasStableIds() && setFocusItemId(view, adapter.getItemId(sel))) {
                view.mSelectedPosition = -1;
                return ;
            }
            if (setFocusItemPosition(view, sel)) {
                view.mSelectedPosition = -1;
                return ;
            }
            if (view.autoFocusItemByPosition(sel)) {
                view.mSelectedPosition = -1;
                return ;
            }
            LogUtil.e(TAG, "Focus task failed: ", sel, view);
        }

    }

    /**
     * Holds the list weakly. Only onChanged is overridden, so range notifications such as
     * insertions are ignored here. On a full data-set change, a focused list parks focus on
     * itself, while an unfocused list clears the helper.
     */
    static final class DataObserver extends AdapterDataObserver {

        final  WeakReference<BaseListView> reference;

        DataObserver(BaseListView view) {
            super();
            this.reference = new WeakReference<>(view);
        }

        @Override
        public void onChanged() {
            BaseListView view = reference.get();
            if (view == null) {
                return;
            }
            LogUtil.i(TAG, "data set changed: hasFocus=", view.hasFocus(), this);
            if (view.hasFocus()) {
                view.keepFocusInner();
            } else {
                view.mFocusHelper.clear();
            }
        }
    }

}
