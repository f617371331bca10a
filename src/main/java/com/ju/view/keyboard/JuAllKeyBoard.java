/*
 * Builds a full on-screen keyboard: a six-column RecyclerView grid of key cells filled by
 * JuAllKeyAdapter, plus clear and delete buttons, all inflated in initView during construction.
 * Touch, key and focus handling keep D-pad focus inside the keyboard's edges, and the focused view
 * shakes when a move has nowhere to go. The touch, left-edge and bottom-row listener fields are
 * handed to the adapter, so key cells share this behavior, while the clear and delete buttons use
 * this class's own onKey. Optional outside listeners can take over last-row down presses and
 * rightward moves.
 */
package com.ju.view.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;
import com.ju.view.anim.AnimateTools;
import com.ju.view.keyboard.adapter.JuAllKeyAdapter;

/**
 * 全键盘控件
 */
public class JuAllKeyBoard extends RelativeLayout implements View.OnClickListener, View.OnKeyListener {
    private final static String TAG = "JuAllKeyBoard";
    /**
     * Touch-down position shared by every view using onTouchListener. It is set on ACTION_DOWN and
     * compared on ACTION_UP.
     */
    private float startX, startY;
    /**
     * Maximum movement in pixels on each axis for a touch to still count as a click.
     */
    private static final int MIN_DISTANCE = 100;
    private Context mContext;
    private JuKeyBoardExposureButton mDelTv;
    private JuKeyBoardExposureButton mClearTv;

    private RecyclerView mRecyclerView;
    private JuExposureLinearGroup mExposureGroup;
    private JuAllKeyAdapter mAllSearchAdapter;
    private KeyBoardLastLineMoveListener mNumKeyEventMoveListener; //键盘移动事件
    /**
     * Created once and reused by onDraw, so drawing does not allocate a new Paint each frame.
     */
    private final Paint mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 按键事件的oldposition
     */
    private static final int POSTION_4 = 29;

    /**
     * Optional. When set, onKey passes a right press from any view except the clear button to it,
     * and returns its result.
     */
    private KeyBoardOnFocusMoveListener focusMoveListener;

    /**
     * 触摸抬起时位移未超过阈值则视为点击
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            // Requesting focus on down makes a touch also move D-pad focus to the touched view.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = x;
                startY = y;
                v.requestFocus();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float deltaY = Math.abs(y - startY);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                float deltaX = Math.abs(x - startX);
                float deltaY = Math.abs(y - startY);
                // 位移未超过阈值时触发点击事件
                if (deltaX <= MIN_DISTANCE && deltaY <= MIN_DISTANCE) {
                    // Returning true consumes the up event, so the view's own touch handling does
                    // not run for it. Example: a down at (10,10) and an up at (90,150) give deltaY
                    // 140, which exceeds 100, so there is no click.
                    v.performClick();
                    return true;
                }
            }
            // Down and move events return false, so the view still gets its normal touch
            // processing.
            return false;
        }

    };

    /**
     * 设置底部一行数字的监听向下事件
     */
    private View.OnKeyListener bottomKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only key-down is handled. Up events fall through, so each press acts once.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }

            // Applies only to key cells that are direct children of the grid.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mRecyclerView == view.getParent()) {
                if (mNumKeyEventMoveListener != null) {
                    // When an outside last-line listener is set, it decides the outcome alone and
                    // its result is returned.
                    return mNumKeyEventMoveListener.focusToLastLineDown(view);
                } else if (Utils.supportVoice(getContext())) {
                    int position = mRecyclerView.getChildAdapterPosition(view);
                    if (position > POSTION_4) {       //最后一行
                        // If a focus target is found, returning false lets normal focus search
                        // move there. If not, the key shakes and the press is consumed.
                        if (checkNextFocusedViewDownSelf()) { //下面是其他焦点控件
                            return false;
                        } else {
                            Utils.shakeVertical(view);
                            return true;
                        }
                    }
                }
            }
            return false;
        }

    };

    /**
     * 设置键盘左面按键的位置向左提示事件
     */
    private View.OnKeyListener leftKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }

            // Every left press on a cell using this listener is consumed with a horizontal shake,
            // so focus never leaves through that edge.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                //抖动动画
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), ResourceUtil.fetchIdOfPlugin(view.getContext(), "anim", "shake_x", R.anim.shake_x)));
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mRecyclerView == view.getParent()) {
                // Unlike bottomKeyListener, this check uses canFocusDown, which goes through this
                // class's overridden focusSearch.
                if (Utils.supportVoice(getContext()) && !canFocusDown()) {
                    int position = mRecyclerView.getChildAdapterPosition(view);
                    if (position > POSTION_4) {       //最后一行
                        Utils.shakeVertical(view);
                        return true;
                    }
                }
            }

            return false;
        }
    };


    public JuAllKeyBoard(Context context) {
        this(context, null);
    }

    public JuAllKeyBoard(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JuAllKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TextView getDelTv() {
        return mDelTv;
    }

    public JuExposureLinearGroup getExposureLayout() {
        return mExposureGroup;
    }

    public TextView getClearTv() {
        return mClearTv;
    }

    public RecyclerView getAllRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Runs from every constructor and must finish before any getter is used. It inflates the
     * layout into this view and looks up the clear, delete, grid and exposure views by id. The
     * casts throw at runtime if the layout holds other types under those ids.
     */
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        ResourceUtil.inflate(context, R.layout.allkeyboard_layout, this);
        mClearTv = (JuKeyBoardExposureButton) findViewById(R.id.tv_clear);
        mDelTv = (JuKeyBoardExposureButton) findViewById(R.id.tv_del);
        JuHoverHelper.bindHoverEventOnView(context, mClearTv);
        JuHoverHelper.bindHoverEventOnView(context, mDelTv);
        mExposureGroup = (JuExposureLinearGroup) findViewById(R.id.exposure_layout);

        mClearTv.setScaleWhenFocusSize(1.1f);
        mDelTv.setScaleWhenFocusSize(1.1f);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.addItemDecoration(new AllKeyBoardDecoration());
        mRecyclerView.setOnHoverListener(null);
        //去掉recyclerview的过度滚动效果
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // The grid itself does not take focus, so focus goes to its key cells.
        mRecyclerView.setFocusable(false);
        // 设置按键监听
        mClearTv.setOnKeyListener(this);
        mDelTv.setOnKeyListener(this);

        //全键盘焦点的背景
        Drawable focusDrawable = ResourceUtil.getDrawable(context, "btn_bg_focused", R.drawable.btn_bg_focused);
        // Only a GradientDrawable can take the theme focus colors. Any other drawable is used as
        // loaded.
        if (focusDrawable instanceof GradientDrawable) {
            ((GradientDrawable) focusDrawable).setColors(CommonStyleUtils.getThemeFocusColor(context));
        }

        // Both buttons use the same focusDrawable instance when focused and a transparent
        // ColorDrawable when not.
        StateListDrawable clearStateListDrawable = new StateListDrawable();
        clearStateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
        clearStateListDrawable.addState(new int[]{-android.R.attr.state_focused}, new ColorDrawable(0));

        StateListDrawable delDrawable = new StateListDrawable();
        delDrawable.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
        delDrawable.addState(new int[]{-android.R.attr.state_focused}, new ColorDrawable(0));

        mClearTv.setBackground(clearStateListDrawable);
        mDelTv.setBackground(delDrawable);

        //触摸点击处理
        mClearTv.setOnTouchListener(onTouchListener);
        mDelTv.setOnTouchListener(onTouchListener);


        // The adapter needs the listener fields. They are already set here, because field
        // initializers run before the constructor body that calls initView.
        setAdapter();

        // Lets children draw outside this layout's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);

    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Left from clear is blocked here and the view shakes. Returning null keeps focus where
        // it is. Up from clear or delete shakes only when no view lies above.
        if (direction == View.FOCUS_UP) {
            if (focused.getId() == R.id.tv_clear || focused.getId() == R.id.tv_del) {
                View upFocusView = super.focusSearch(focused, direction);
                if (upFocusView == null) {
                    AnimateTools.shakeAnimation(direction, focused);
                }
                return upFocusView;
            }
        } else if (direction == View.FOCUS_LEFT) {
            if (focused.getId() == R.id.tv_clear) {
                AnimateTools.shakeAnimation(direction, focused);

                return null;
            }
        }

        // Any other move that finds no target also makes the focused view shake before null is
        // returned.
        View nextFocusView = super.focusSearch(focused, direction);
        if (nextFocusView == null) {
            AnimateTools.shakeAnimation(direction, focused);

        }
        return nextFocusView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        JuAcceptanceManager.drawAcceptacneCenter(canvas, mDebugPaint, getWidth(), getHeight());
    }

    /**
     * 设置recycleview的布局和item对应的adapter
     */
    private void setAdapter() {
        // The adapter is created once and reused if setAdapter runs again. It receives this
        // keyboard plus the left, bottom and touch listeners for its cells.
        if (mAllSearchAdapter == null) {
            mAllSearchAdapter = new JuAllKeyAdapter(this, leftKeyListener, bottomKeyListener, onTouchListener);
        }
        // Six columns per row, the same count AllKeyBoardDecoration uses as ONE_LINE_SIZE for row
        // spacing.
        setMyAdapter(new GridLayoutManager(getContext(), 6),
                mAllSearchAdapter);
    }

    /**
     * Takes effect only once the adapter exists, which setAdapter ensures during construction.
     */
    public void setKeyCustomFocusListener(View.OnFocusChangeListener listener) {
        if (mAllSearchAdapter != null) {
            mAllSearchAdapter.setCustomKeyFocusChangeListener(listener);
        }
    }

    private void setMyAdapter(GridLayoutManager manager, RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * 是否下面有其他的focus找到
     */
    private boolean checkNextFocusedViewDownSelf() {

        // Calls the RelativeLayout focus search directly and skips this class's override, so
        // probing for a target plays no shake.
        View nextFocusView = super.focusSearch(findFocus(), View.FOCUS_DOWN);
        return isViewBelow(this, nextFocusView);
    }

    /**
     * Compares horizontal edges only: the result is true when view2's visible left edge is left of
     * view1's visible right edge, whatever their vertical positions. Example: view1 spanning x 0
     * to 1000 and view2 starting at x 400 gives true. A null argument gives false.
     */
    public static boolean isViewBelow(View view1, View view2) {
        if (view1 == null || view2 == null) {
            return false;
        }

        Rect rect1 = new Rect();
        view1.getGlobalVisibleRect(rect1);
        Rect rect2 = new Rect();
        view2.getGlobalVisibleRect(rect2);

        return (rect2.left < rect1.right);
    }

    private boolean canFocusDown() {
        // Goes through the overridden focusSearch. When nothing lies below, that search itself
        // plays a shake before this method returns false.
        View nextFocusView = focusSearch(findFocus(), FOCUS_DOWN);
        LogUtil.d(TAG, "canFocusDown: next=", nextFocusView);
        return nextFocusView != null;
    }

    public void setNumKeyEventMoveListener(KeyBoardLastLineMoveListener listener) {
        this.mNumKeyEventMoveListener = listener;
    }

    public void setFocusMoveListener(KeyBoardOnFocusMoveListener focusMoveListener) {
        this.focusMoveListener = focusMoveListener;
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Handles the clear and delete buttons, which get this listener in initView. The down branch
     * applies only to views whose parent is the grid.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        // Right from clear moves straight to delete. Right from any other view goes to
        // focusMoveListener, or returns false when none is set.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (view.getId() == R.id.tv_clear) {
                getDelTv().requestFocus();
                return true;
            } else {
                if (focusMoveListener != null) {
                    return focusMoveListener.focusToRight(view);
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mRecyclerView == view.getParent()) {
            if (Utils.supportVoice(getContext()) && !canFocusDown()) {
                int position = mRecyclerView.getChildAdapterPosition(view);
                if (position > POSTION_4) {       //最后一行
                    Utils.shakeVertical(view);
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (view.getId() == R.id.tv_clear) {
                //抖动动画
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), ResourceUtil.fetchIdOfPlugin(view.getContext(), "anim", "shake_x", R.anim.shake_x)));
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (view.getId() == R.id.tv_clear || view.getId() == R.id.tv_del) {
                return handleClearDeleteUpKey(view);
            }
        }

        return false;
    }

    /**
     * 处理全键盘清空和删除键的上键事件
     */
    protected boolean handleClearDeleteUpKey(View view) {
        // The keyboard's parent must be a LinearLayout, or this cast throws. Searching from the
        // parent lets focus leave the keyboard upward. Only when no target exists anywhere in the
        // parent is the press consumed with a vertical shake.
        LinearLayout parent = (LinearLayout) getParent();
        View nextFocus = FocusFinder.getInstance().findNextFocus(parent, view,
                View.FOCUS_UP);
        if (nextFocus == null) {
            Utils.shakeVertical(view);
            return true;
        }
        return false;
    }
}
