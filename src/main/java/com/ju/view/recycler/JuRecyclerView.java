/*
 * A RecyclerView for key-driven focus navigation: it draws the focused item above its siblings,
 * turns off clipping and item animation durations, and keeps focus from leaving the list in the
 * directions chosen by a shake policy, playing a shake animation instead. Smooth scrolls go first
 * through a JuRecyclerViewHelper, which can apply its own interpolator and duration and falls back
 * to the normal scroll when it declines. Every key event also reaches that helper before normal
 * dispatch, and an optional JuFastScrollHelper gets keys nothing else consumed. The shake policy
 * comes from the shakePolicy XML attribute or setShakePolicy.
 */
package com.ju.view.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;
import com.ju.view.anim.AnimateTools;

public class JuRecyclerView extends RecyclerView {
    private static final String TAG = "JuRecyclerView";

    /**
     * One bit flag per direction, combined in the shake policy; SHAKE_POLICY_MAKE is all four bits
     * together (15).
     */
    public static final byte SHAKE_POLICY_UP = 0x0001;
    public static final byte SHAKE_POLICY_DOWN = 0x0002;
    public static final byte SHAKE_POLICY_LEFT = 0x0004;
    public static final byte SHAKE_POLICY_RIGHT = 0x0008;
    public static final byte SHAKE_POLICY_MAKE = 0x000F;

    /**
     * Scratch value written by getChildDrawingOrder; it holds the focused child's index among the
     * attached children.
     */
    private int position = 0;
    private byte mShakePolicy = 0;
    private final Paint mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public JuRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public JuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private JuRecyclerViewHelper mJuRecyclerViewHelper;

    public JuRecyclerViewHelper getJuRecyclerViewHelper() {
        return mJuRecyclerViewHelper;
    }

    private JuFastScrollHelper fastScrollHelper;

    public void setFastScrollHelper(JuFastScrollHelper fastScrollHelper) {
        // The outgoing helper's scroll status is cleared before it is replaced, so it keeps no
        // state from this list.
        if (this.fastScrollHelper != null) {
            this.fastScrollHelper.clearScrollStatus();
        }
        this.fastScrollHelper = fastScrollHelper;
    }

    @Override
    public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        // The helper returns true only when it started the scroll itself; false means it declined
        // or failed, so the standard animation runs.
        if (!mJuRecyclerViewHelper.smoothScrollBy(dx, dy, interpolator)) {
            super.smoothScrollBy(dx, dy, interpolator);
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
    }

    private void init(Context context, AttributeSet attrs) {
        // Clipping is turned off so children can draw outside their bounds and into the padding.
        // Custom drawing order must be enabled, or getChildDrawingOrder is never consulted.
        setClipChildren(false);
        setClipToPadding(false);
        //noinspection ConstantConditions
        setChildrenDrawingOrderEnabled(true);
        // Add, change, move and remove durations become zero; the cast relies on the current
        // animator being a SimpleItemAnimator, which holds for the default one.
        clearAnimation(getItemAnimator());
        // The attribute lookup passes a name plus the compiled styleable array to ResourceUtil;
        // shakePolicy defaults to 0, which guards no direction.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceUtil.styleableIntArray(context, "JuRecyclerView", R.styleable.JuRecyclerView));
        int shakeStatus = a.getInt(R.styleable.JuRecyclerView_shakePolicy, 0);
        setShakePolicy(shakeStatus);
        a.recycle();

        // This helper is the one returned by getJuRecyclerViewHelper, so callers set its
        // interpolator and duration factor through that getter.
        mJuRecyclerViewHelper = new JuRecyclerViewHelper(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The helper always sees the event first, so its timing and key-sequence tracking also
        // count keys the list consumes; the fast-scroll helper only gets events that normal
        // dispatch left unhandled.
        mJuRecyclerViewHelper.dispatchKeyEvent(event);
        if (super.dispatchKeyEvent(event)) {
            return true;
        } else if (fastScrollHelper != null) {
            return fastScrollHelper.handleKeyEvent(event);
        }
        return false;
    }

    /**
     * 设置抗扰策略
     *
     * @param shakePolicy UP|DOWN|LEFT|RIGHT, 也可以直接写 15
     */
    public void setShakePolicy(int shakePolicy) {
        // Only the low four bits are kept, so 0x13 becomes 0x03 (up and down), and 15 enables all
        // four directions.
        this.mShakePolicy = (byte) (shakePolicy & 0x000F);
    }

    public byte getShakePolicy() {
        return mShakePolicy;
    }

    /**
     * 在当前方向下本View是否需要做抗扰处理
     *
     * @param direction UP|DOWN|LEFT|RIGHT
     * @return 需要抗扰返回true，否则返回false
     */
    public boolean needShake(int direction) {
        // Maps each View focus direction to its policy bit; any other value, such as
        // FOCUS_FORWARD, logs a warning and means no guard.
        switch (direction) {
            case View.FOCUS_UP:
                return (mShakePolicy & SHAKE_POLICY_UP) != 0;
            case View.FOCUS_DOWN:
                return (mShakePolicy & SHAKE_POLICY_DOWN) != 0;
            case View.FOCUS_LEFT:
                return (mShakePolicy & SHAKE_POLICY_LEFT) != 0;
            case View.FOCUS_RIGHT:
                return (mShakePolicy & SHAKE_POLICY_RIGHT) != 0;
            default:
                LogUtil.w(TAG, "default needShake=false");
                break;
        }
        return false;
    }

    /**
     * 抗扰方法入口
     *
     * @param focused   当前获焦的 View 对象
     * @param direction 焦点搜索的方向 UP|DOWN|LEFT|RIGHT
     * @return 重新分配的焦点 View
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View nextFocus = super.focusSearch(focused, direction);
        // The base search always runs first; the policy only decides whether its result may be
        // replaced.
        if (!needShake(direction)) {
            return nextFocus;
        }
        //TODO: 1、判断nextFocus是否可以获焦  nextFocus.isCanFocus
        //2、nextFocus = (直接在父容器维护一个getLastFocusChild) 或者 (（循环递归查询）isCanFocus == true）
        if (nextFocus != null) {
            // findContainingItemView returns null when the candidate is not inside one of this
            // list's items, so focus would leave the list; the focused view then shakes and keeps
            // focus by being returned again.
            final View childItemView = findContainingItemView(nextFocus);
            LogUtil.d(TAG, "focusSearch: itemView=", childItemView, direction);
            if (childItemView == null) {
                AnimateTools.shakeAnimation(direction, focused);
                nextFocus = focused;
            }
        }
        return nextFocus;
    }

    /**
     * 根据焦点方向执行不同动画, 是对抗扰的补充处理
     *
     * @param focused   当前获焦的 View 对象
     * @param direction 焦点搜索的方向 UP|DOWN|LEFT|RIGHT
     * @return 是否已处理该移动
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // Any of the four arrow directions starts a horizontal or vertical shake on the focused
        // view and counts as handled, so the move is not passed further up; other directions use
        // the base behaviour.
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                AnimateTools.beginShakeHorAnimation(focused);
                return true;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                AnimateTools.beginShakeVerAnimation(focused);
                return true;
            default:
                return super.dispatchUnhandledMove(focused, direction);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Draws the focused child last by swapping its index with the final one. focusPosition is
        // the focused child's adapter position minus the layout position of child 0. Example with
        // 5 children and focus at index 2: i=2 yields 4, i=4 yields 2, and every other index maps
        // to itself. If focus lies past the last index, it is clamped and the order stays the
        // identity; a negative value also leaves the order unchanged.
        View focusView = this.getFocusedChild();
        if (focusView != null) {
            int focusPosition = getChildAdapterPosition(focusView) - getFirstVisiblePosition();
            this.position = focusPosition;
            if (focusPosition < 0) {
                return i;
            }
            if (i == childCount - 1) {
                if (focusPosition > i) {
                    this.position = i;
                }
                return this.position;
            }
            return i == focusPosition ? childCount - 1 : i;
        }
        return i;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After the base drawing, JuAcceptanceManager draws using the full view size and the
        // shared anti-aliased debug paint.
        JuAcceptanceManager.drawAcceptacneCenter(canvas, mDebugPaint, getWidth(), getHeight());
    }

    public int getFirstVisiblePosition() {
        // Returns 0 both for an empty list and when the first attached child is at position 0;
        // otherwise it returns that child's layout position.
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildLayoutPosition(getChildAt(0));
    }

    private void clearAnimation(ItemAnimator itemAnimator) {
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
    }
}
