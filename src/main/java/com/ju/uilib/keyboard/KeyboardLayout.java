/*
 * On-screen keyboard for D-pad and pointer input. It inflates a layout holding two key grids, a
 * six-column full grid and a three-column T9 grid, plus clear and delete buttons and two tabs that
 * switch the grids when focused. Clicks, touches and D-pad events become OnInputChangeListener
 * calls (add, delete, clear) and focus moves, and OnFocusMoveListener is consulted when focus
 * leaves to the right or is handed back in. The constructor inflates the children, onFinishInflate
 * wires listeners and adapters and picks the first grid, and setKeyboardListener picks the grid
 * again from the listener. Subclasses can supply another layout and hook clear/delete clicks and
 * the up key on those buttons.
 */
package com.ju.uilib.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.uicompilelib.R;
import com.ju.uilib.keyboard.adapter.AllAdapter;
import com.ju.uilib.keyboard.adapter.T9Adapter;
import com.ju.uilib.keyboard.decoration.AllDecoration;
import com.ju.uilib.keyboard.decoration.T9Decoration;
import com.ju.uilib.keyboard.impl.OnFocusMoveListener;
import com.ju.uilib.keyboard.impl.OnInputChangeListener;
import com.ju.uilib.keyboard.impl.OnKeyboardListener;

public class KeyboardLayout extends LinearLayout implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {
    private CursorTextView inputView;
    private RecyclerView t9Recycler;
    private RecyclerView allRecycler;
    private TextView clearView;
    private TextView deleteView;
    protected TextView t9View;
    protected TextView allView;

    /**
     * Last focused descendant, recorded by requestChildFocus and used by dispatchFocus to restore
     * focus; loseFocus clears it.
     */
    private View focusView;// 当前聚焦项

    /**
     * Mirrors which grid is visible; set by useT9/useAll and read by fromBottomToKeyBoard.
     */
    private boolean isT9 = false; // 是否是t9输入法，默认全格式

    private OnInputChangeListener inputChangeListener;//输入变化监听器
    private OnKeyboardListener keyboardListener;//键盘点击事件监听器
    private OnFocusMoveListener focusMoveListener;//焦点移动监听器，分发焦点移动

    /**
     * -1 means unset, and onFinishInflate then leaves the adapters' own colors alone. Values set
     * after inflation reach only a later setT9SubView.
     */
    private int mButtonTextColorId = -1;
    private int mButtonBackgroundColorId = -1;

    public KeyboardLayout(Context context) {
        super(context);
        init();
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, so an overriding getLayoutResource runs before the subclass's
     * own fields are set and should return a constant. The chosen layout must contain every id
     * looked up in onFinishInflate.
     */
    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        if (getLayoutResource() != -1) {
            LayoutInflater.from(getContext()).inflate(getLayoutResource(), this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.keyboard_layout, this);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Called only when this layout itself comes from XML; the children it looks up were
        // already added by init. A keyboard built in code is left unwired.
        super.onFinishInflate();
        t9Recycler = (RecyclerView) findViewById(R.id.input_t9_view);
        allRecycler = (RecyclerView) findViewById(R.id.input_all_view);
        clearView = (TextView) findViewById(R.id.clear_all);
        deleteView = (TextView) findViewById(R.id.delete_button);
        t9View = (TextView) findViewById(R.id.use_t9);
        allView = (TextView) findViewById(R.id.use_all);
        clearView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        // Touches on clear and delete go through onTouch, which focuses the button on down and
        // clicks on up.
        clearView.setOnTouchListener(this);
        deleteView.setOnTouchListener(this);
        t9View.setOnClickListener(this);
        allView.setOnClickListener(this);

        t9View.setOnFocusChangeListener(focusChangeListener);
        allView.setOnFocusChangeListener(focusChangeListener);

        //S1 all
        AllDecoration allDecoration = new AllDecoration();

        AllAdapter allAdapter = new AllAdapter(this, leftKeyListener, bottomKeyListener);
        GridLayoutManager allLayoutManager = new GridLayoutManager(getContext(), 6);
        allRecycler.setLayoutManager(allLayoutManager);
        allRecycler.addItemDecoration(allDecoration);
        allRecycler.setAdapter(allAdapter);
        allRecycler.setHasFixedSize(true);

        //S1 t9
        T9Adapter t9SubView = new T9Adapter(this, leftKeyListener, bottomKeyListener);
        GridLayoutManager t9LayoutManager = new GridLayoutManager(getContext(), 3);
        T9Decoration t9Decoration = new T9Decoration();
        t9Recycler.setLayoutManager(t9LayoutManager);
        t9Recycler.addItemDecoration(t9Decoration);
        t9Recycler.setAdapter(t9SubView);
        t9Recycler.setHasFixedSize(true);

        // Colors reach the adapters only if they were set before this point, for example by a
        // subclass constructor.
        if (mButtonTextColorId != -1) {
            allAdapter.setButtonTextColorId(mButtonTextColorId);
            t9SubView.setButtonTextColorId(mButtonTextColorId);
        }
        if (mButtonBackgroundColorId != -1) {
            allAdapter.setButtonBackgroundColorId(mButtonBackgroundColorId);
            t9SubView.setButtonBackgroundColorId(mButtonBackgroundColorId);
        }
        //S2
        clearView.setOnFocusChangeListener(focusChangeListener);
        deleteView.setOnFocusChangeListener(focusChangeListener);
        t9View.setOnFocusChangeListener(focusChangeListener);
        allView.setOnFocusChangeListener(focusChangeListener);

        deleteView.setOnKeyListener(this);
        allView.setOnKeyListener(this);
        clearView.setOnKeyListener(this);

        // Unless a keyboard listener is already set, this keeps isT9 false and shows the full
        // grid.
        initKeyboard();

        // 鼠标悬停时获取焦点
        bindHoverEventOnView(clearView);
        bindHoverEventOnView(deleteView);
        bindHoverEventOnView(t9View);
        bindHoverEventOnView(allView);
    }

    /** 悬停进入时让view通过触摸方式请求焦点 */
    public void bindHoverEventOnView(final View bindView) {
        // Hovering a pointer over a button moves focus to it; for the tabs this also switches the
        // grid through focusChangeListener. Returning false leaves the view's normal hover
        // handling in place.
        if (bindView != null) {
            bindView.setOnHoverListener(null);//清除上次的View监听
            bindView.setOnHoverListener(new OnHoverListener() {
                @Override
                public boolean onHover(View v, MotionEvent event) {
                    if (event == null) {
                        return false;
                    }
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_HOVER_ENTER) {
                        bindView.requestFocusFromTouch();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 子类修改
     *
     * @param isClear
     */
    public void handleClickClearOrDelete(boolean isClear) {

    }

    @Override
    public void onClick(View v) {
        // Without an input listener every click is ignored, key clicks included.
        if (inputChangeListener == null) {
            return;
        }
        if (v.getId() == R.id.clear_all) {
            handleClickClearOrDelete(true);
            inputChangeListener.onClear();
        } else if (v.getId() == R.id.delete_button) {
            handleClickClearOrDelete(false);
            inputChangeListener.onDel();
        } else if (v.getId() == R.id.use_t9 || v.getId() == R.id.use_all) {
            //nothing
        } else {
            // Any other clicked view is a key whose tag must be the String to add; a null tag is
            // passed on as null.
            String key = (String) v.getTag();
            inputChangeListener.onAdd(key);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down returns false so the view's own touch handling still runs. Up is consumed with an
        // explicit performClick, which takes the place of the click the view would make itself.
        if (inputChangeListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.requestFocus();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
                return true;
            }
        }
        return false;
    }


    public void setInputView(CursorTextView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Called on each focus change inside this layout, so focusView holds the view that
        // currently has focus.
        focusView = focused;
    }

    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focusing a tab is enough to switch grids, so D-pad moves switch without a click; the
            // tabs are not scaled.
            if (v.getId() == R.id.use_all) {
                if (hasFocus) {
                    useAll();
                }
            } else if (v.getId() == R.id.use_t9) {
                if (hasFocus) {
                    useT9();
                }
            } else {
                // Clear and delete grow to 110% while focused.
                v.setScaleX(hasFocus ? 1.1f : 1.0f);
                v.setScaleY(hasFocus ? 1.1f : 1.0f);
            }
        }
    };

    private void useT9() {
        t9Recycler.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden grid's space in the layout.
        allRecycler.setVisibility(View.INVISIBLE);
        t9View.setSelected(true);
        allView.setSelected(false);
        if (keyboardListener != null) {
            keyboardListener.showT9();
        }
        requestLayout();
        isT9 = true;
    }


    private void useAll() {
        allRecycler.setVisibility(View.VISIBLE);
        t9Recycler.setVisibility(View.INVISIBLE);
        allView.setSelected(true);
        t9View.setSelected(false);
        if (keyboardListener != null) {
            keyboardListener.showAll();
        }
        requestLayout();
        isT9 = false;
    }

    private void initKeyboard() {
        if (keyboardListener != null) {
            // isT9 takes the listener's toUseT9() result as is; true shows the T9 grid.
            isT9 = keyboardListener.toUseT9();
        }
        if (isT9) {
            useT9();
        } else {
            useAll();
        }
    }


    public boolean dispatchFocus(int direction) {
        // Fallback order: the focus-move listener may take over, then the last focused child is
        // refocused, then a default key in the visible grid gets focus. Returns false when nothing
        // takes focus, for example when the grid has not attached enough children yet.
        if (focusMoveListener != null && focusMoveListener.dispatchFocus()) {
        } else if (focusView != null) {
            focusView.requestFocus();
        } else {
            if (t9Recycler.getVisibility() == View.VISIBLE) {
                if (t9Recycler.getChildCount() > 4) {
                    if (t9Recycler.getChildAt(4) != null) {
                        // The fifth attached child; in a three-column grid with one span per item
                        // and no scrolling, that is the middle key of the second row.
                        t9Recycler.getChildAt(4).requestFocus();
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else if (allRecycler.getVisibility() == View.VISIBLE) {
                if (allRecycler.getChildCount() > 15) {
                    if (allRecycler.getChildAt(15) != null) {
                        // The sixteenth attached child, which is row 2, column 3 counting from 0
                        // in the six-column grid.
                        allRecycler.getChildAt(15).requestFocus();
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so up events fall through to default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == (KeyEvent.KEYCODE_DPAD_RIGHT)) {
            // From clear, right goes to delete. From other views it returns the answer of
            // focusMoveListener, and false lets the system search.
            if (v.getId() == R.id.clear_all) {
                deleteView.requestFocus();
            } else if (this.focusMoveListener != null) {
                return focusMoveListener.focusToRight();
            } else {
                return false;
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down from the lower rows of a grid jumps to that grid's tab. T9 positions above 5
            // are row 2 onward with 3 columns, and full-grid positions above 29 are row 5 onward
            // with 6 columns, so position 31 goes to allView. Upper rows return false so the
            // normal search moves down.
            if (t9Recycler == v.getParent()) {
                if (t9Recycler.getChildAdapterPosition(v) > 5) {
                    t9View.requestFocus();
                } else {
                    return false;
                }
            } else if (allRecycler == v.getParent()) {
                if (allRecycler.getChildAdapterPosition(v) > 29) {
                    allView.requestFocus();
                } else {
                    return false;
                }
            } else {
                return false;
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (v.getId() == R.id.clear_all) {
                // 抖动
                Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x);
                v.startAnimation(animation);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (v.getId() == R.id.clear_all || v.getId() == R.id.delete_button) {
                // The default handler returns false, which lets the normal focus search handle up.
                return handleClearDeleteUpKey(v);
            }
        }
        return false;
    }

    /**
     * @param view
     * @return True if this event was consumed.
     */
    protected boolean handleClearDeleteUpKey(View view) {
        return false;
    }

    /**
     * Given to both adapters. Left is always consumed with a shake, and down follows the same
     * grid-to-tab rule as onKey.
     */
    private OnKeyListener leftKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // 抖动
                Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x);
                v.startAnimation(animation);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (t9Recycler == v.getParent()) {
                    if (t9Recycler.getChildAdapterPosition(v) > 5) {
                        t9View.requestFocus();
                    } else {
                        return false;
                    }
                } else if (allRecycler == v.getParent()) {
                    if (allRecycler.getChildAdapterPosition(v) > 29) {
                        allView.requestFocus();
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Entering from below lands on the tab of the grid currently shown, and focusing that tab
     * keeps the same grid.
     */
    public void fromBottomToKeyBoard() {
        if (isT9) {
            t9View.requestFocus();
        } else {
            allView.requestFocus();
        }
    }

    /**
     * Given to both adapters; it handles only down, and every other key returns false.
     */
    private OnKeyListener bottomKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (t9Recycler == v.getParent()) {
                    if (t9Recycler.getChildAdapterPosition(v) > 5) {
                        t9View.requestFocus();
                    } else {
                        return false;
                    }
                } else if (allRecycler == v.getParent()) {
                    if (allRecycler.getChildAdapterPosition(v) > 29) {
                        allView.requestFocus();
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
    };

    public void setT9SubView(T9SubView t9SubView) {
        // Works only after onFinishInflate has set the T9 adapter; an earlier call drops the sub
        // view. Colors are passed on even while they are still -1.
        if (t9Recycler != null && t9Recycler.getAdapter() != null) {
            T9Adapter t9Adapter = (T9Adapter) t9Recycler.getAdapter();
            t9SubView.setButtonTextColorId(mButtonTextColorId);
            t9SubView.setButtonBackgroundColorId(mButtonBackgroundColorId);
            t9Adapter.setT9SubView(t9SubView);
        }
    }

    public String getInput() {
        // setInputView must have been called first, because nothing else sets inputView.
        return inputView.getInput();
    }

    public void loseFocus() {
        // After this, dispatchFocus falls back to the default key instead of the last focused one.
        focusView = null;
    }

    public void setInputChangeListener(OnInputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    public void setFocusMoveListener(OnFocusMoveListener focusMoveListener) {
        this.focusMoveListener = focusMoveListener;
    }

    public void setKeyboardListener(OnKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
        // Picks the grid again, so the listener's toUseT9 choice replaces the one made at
        // inflation. onFinishInflate must already have run, because useT9 and useAll touch the
        // grids.
        initKeyboard();
    }

    public void setButtonTextColorId(int mButtonTextColorId) {
        this.mButtonTextColorId = mButtonTextColorId;
    }

    public void setButtonBackgroundColorId(int mButtonBackgroundColorId) {
        this.mButtonBackgroundColorId = mButtonBackgroundColorId;
    }

    /**
     * 获得自定义布局文件资源ID，子类重载实现
     */
    public int getLayoutResource() {
        // -1 makes init inflate the default keyboard layout.
        return -1;
    }
}
