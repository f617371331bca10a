/*
 * Adds key-press throttling, screen-edge checks and directional shake feedback to the focus
 * navigation of VerticalGridView. Every key goes first to a JuRecyclerViewHelper, whose updates
 * replace the grid's scroll interpolator and scroll time factor. Arrow key presses then try to
 * move focus inside the grid. When no target exists, they fall back to the base class if the
 * focused item is partly off screen, and otherwise shake the focused view when that direction's
 * policy bit is set. Keys not consumed there go on to an optional JuFastScrollHelper.
 */
package com.ju.view.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.view.R;
import com.ju.view.anim.AnimateTools;
import com.ju.view.base.ViewTools;

public class JuVerticalGridView extends VerticalGridView {

    public static final byte SHAKE_POLICY_UP = 0X1;
    public static final byte SHAKE_POLICY_DOWN = 0x1 << 0X1;
    public static final byte SHAKE_POLICY_LEFT = 0x1 << 0X2;
    public static final byte SHAKE_POLICY_RIGHT = 0x1 << 0X3;
    /**
     * Mask of all four direction bits, (0x10 - 1) = 0xF, used by setShakePolicy to drop any higher
     * bits.
     */
    public static final byte SHAKE_POLICY_MAKE = (0x1 << 0X4) - 0x1;

    private static final String TAG = "JuVerticalGridView";

    /**
     * Screen height in pixels, read once at construction; a DOWN press whose focused item ends
     * below it is passed to the base class instead of shaking.
     */
    private int mScreenHeight;

    private JuFastScrollHelper fastScrollHelper;

    public JuVerticalGridView(Context context) {
        this(context, null);
    }

    public JuVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JuVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mScreenHeight = ScreenUtil.getScreenHeight(context);
        // The styleable array is resolved through ResourceUtil by name, with the generated array
        // passed alongside; the TypedArray is recycled right after the policy is read.
        int[] styleableIntArray = ResourceUtil.styleableIntArray(context,"JuVerticalGridView",R.styleable.JuVerticalGridView);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleableIntArray);
        setShakePolicy(typedArray.getInt(R.styleable.JuVerticalGridView_shakePolicy, 0));
        typedArray.recycle();
        // Scroll tuning is driven by the helper: each update replaces the grid's scroll
        // interpolator and time factor.
        helper = new JuRecyclerViewHelper(this);
        helper.setUpdateListener(new JuRecyclerViewHelper.UpdateListener() {
            @Override
            public void onUpdate(Interpolator interpolator, float scrollTimeFactor) {
                setScrollInterpolator(interpolator);
                setScrollTimeFactor(scrollTimeFactor);
            }
        });
    }

    private JuRecyclerViewHelper helper;

    public JuRecyclerViewHelper getRecyclerViewHelper(){
        return helper;
    }

    /**
     * Clears the previous helper's scroll state before replacing it; passing null turns fast
     * scrolling off.
     */
    public void setFastScrollHelper(JuFastScrollHelper fastScrollHelper) {
        if (this.fastScrollHelper != null){
            this.fastScrollHelper.clearScrollStatus();
        }
        this.fastScrollHelper = fastScrollHelper;
    }

    /**
     * Returns true when the event is consumed here, either by a focus move, a shake or throttling;
     * otherwise it either defers to the base class or returns false.
     */
    protected boolean handleKeyEvent(KeyEvent event) {
        // The helper sees every event, including ones later throttled or consumed.
        helper.dispatchKeyEvent(event);

        // 未按方向键
        if (!ViewTools.isArrowKey(event)) {
            return super.dispatchKeyEvent(event);
        }

        // 检测是否支持震动
        if (getShakePolicy() == 0){
            LogUtil.e(TAG,"without shake itemview shake self");
            return super.dispatchKeyEvent(event);
        }


        // 按下事件在 mTimeStamp ms 内重复到达时直接消费（mFlag 为 true 时生效）
        final long currentTime = SystemClock.elapsedRealtime();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // With mFlag on and mTimeStamp 100, a press at 1050 after one accepted at 1000 gives
            // 50, which is not above 100, so it is swallowed; a press at 1120 is accepted and
            // becomes the new mOldTime.
            if ((currentTime - mOldTime) > mTimeStamp || !mFlag) {
                mOldTime = currentTime;
            } else {
                LogUtil.e(TAG,"currentTime return true");
                return true;
            }
        }else{
            // Arrow key releases return false without reaching the base class, so dispatchKeyEvent
            // offers them to the fast scroll helper.
            return false;
        }

        // 获取当前聚焦的View
        final View focused = findFocus();
        if (focused == null) {
            LogUtil.w(TAG, "focused view is null.");
            return super.dispatchKeyEvent(event);
        }

        // 获取按键对应的方向
        final int keyDirect = ViewTools.getKeyDirect(event.getKeyCode());
        // 获取下一个可聚焦的View
        final View nextFocused;
        // The search is limited to descendants of this grid, so a focus move found here stays
        // inside it.
        nextFocused = FocusFinder.getInstance().findNextFocus(this, focused, keyDirect);
        LogUtil.i(TAG, "dispatchKeyEvent() keyDirect-->>", keyDirect, ", focused--->>", focused, ", nextFocus--->>", nextFocused);

        if (nextFocused != null) {
            nextFocused.requestFocus(keyDirect, null);
            LogUtil.e(TAG, "requestFocus return true");
            return true;
        } else {
            if (keyDirect == FOCUS_DOWN) {
                int[] location = new int[2];
                focused.getLocationOnScreen(location);
                int height = focused.getHeight();
                // For example, a top of 1000 plus a height of 200 gives 1200. If that exceeds the
                // screen height, the base class can scroll the item into view, so it does not
                // shake.
                if ((location[1] + height) > mScreenHeight) {
                    LogUtil.w(TAG,"dispatchKeyEvent() bottom > 1080, so return superKeyEvent, location[1] = "
                            + location[1] + ", height = " + height + ", sum = " + (location[1] + height));
                    return super.dispatchKeyEvent(event);
                }
            } else if (keyDirect == FOCUS_UP) {
                int[] location = new int[2];
                focused.getLocationOnScreen(location);
                // The item starts above the screen top, so the same reasoning as at the bottom
                // edge applies.
                if (location[1] < 0) {
                    LogUtil.w(TAG,"dispatchKeyEvent() top < 0, so return superKeyEvent, location[1] = "
                            + location[1] + ", sum = " + location[1]);
                    return super.dispatchKeyEvent(event);
                }
            }
        }

        // Reached when no next focus exists and the item is fully on screen in that direction, or
        // for any LEFT or RIGHT press with no target.
        if (needShake(keyDirect)) {
            // 震动效果
            AnimateTools.shakeAnimation(keyDirect, focused);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * The fast scroll helper is consulted only when handleKeyEvent returns false, because of the
     * short-circuit.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 先处理按键事件，未消费时交给快速滚动处理
        return handleKeyEvent(event)
                || (fastScrollHelper != null && fastScrollHelper.handleKeyEvent(event));
    }

    /**
     * The paint is kept as a field so each onDraw reuses it rather than allocating one.
     */
    private final Paint mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Override
    public void onDraw(Canvas canvas) {
        // The acceptance overlay is drawn after the grid's own content, so it sits on top.
        super.onDraw(canvas);
        JuAcceptanceManager.drawAcceptacneCenter(canvas, mDebugPaint, getWidth(), getHeight());
    }

    /**
     * Called when focus search finds no target. Each of the four arrow directions shakes and
     * reports the move as handled, whatever the shake policy; other directions go to the base
     * class.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        if (direction == FOCUS_DOWN) {
            AnimateTools.beginShakeVerAnimation(focused);
            return true;
        } else if (direction == FOCUS_UP) {
            AnimateTools.beginShakeVerAnimation(focused);
            return true;
        } else if (direction == FOCUS_LEFT) {
            AnimateTools.beginShakeHorAnimation(focused);
            return true;
        } else if (direction == FOCUS_RIGHT) {
            AnimateTools.beginShakeHorAnimation(focused);
            return true;
        }
        return super.dispatchUnhandledMove(focused, direction);
    }


    public void setShakePolicy(int policy){
        // For example, a policy of 0x13 masked with 0xF gives 0x3, which enables UP and DOWN only.
        this.mShakePolicy = (byte)(policy&SHAKE_POLICY_MAKE);
    }

    public byte getShakePolicy() {
        return mShakePolicy;
    }

    private byte mShakePolicy = 0;

    /**
     * Tests the policy bit for the direction. Directions other than the four arrows are logged and
     * never shake.
     */
    public boolean needShake(int direction
    ) {
        final boolean needShake;
        switch (direction) {
            case View.FOCUS_UP: {
                needShake = (mShakePolicy & SHAKE_POLICY_UP) != 0;
            } break;
            case View.FOCUS_DOWN: {
                needShake = (mShakePolicy & SHAKE_POLICY_DOWN) != 0;
            } break;
            case View.FOCUS_LEFT: {
                needShake = (mShakePolicy & SHAKE_POLICY_LEFT) != 0;
            } break;
            case View.FOCUS_RIGHT: {
                needShake = (mShakePolicy & SHAKE_POLICY_RIGHT) != 0;
            } break;
            default: {
                LogUtil.w(TAG, "default needShake=false");
                needShake = false;
            }
        }

        return needShake;
    }

    /**
     * This is the elapsedRealtime, in ms, of the last accepted ACTION_DOWN. It is updated on every
     * accepted press, even while throttling is off.
     */
    private long mOldTime = 0;
    private long mTimeStamp = 100; // 按键按下的最小间隔
    private boolean mFlag = false; // 是否启用按键间隔检测

    /**
     * Sets the minimum press interval in ms and whether it is enforced; presses inside the
     * interval are consumed without moving focus.
     */
    public void setKeyScrollTime(long time, boolean needCheck) {
        this.mTimeStamp = time;
        this.mFlag = needCheck;
    }

}
