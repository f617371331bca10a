/*
 * Shows a pop-up of up to five character buttons (top, left, middle, right, bottom) for one key of
 * a T9-style keyboard, filled from that key's tag string. Callers must set setHandleView and
 * setInputChangeListener before showContent, because the click and back paths use bgView,
 * keyBoardView and inputChangeListener without null checks. showContent hides the keyboard view,
 * shows this view and its background, and remembers the pressed key. Choosing a button sends its
 * tag to the input listener, undoes those visibility changes and returns focus to the remembered
 * key. onKey moves focus among the buttons in a cross pattern and shakes a button where no move is
 * allowed.
 */
package com.ju.uilib.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ju.uicompilelib.R;
import com.ju.uilib.keyboard.adapter.SerifUtils;
import com.ju.uilib.keyboard.impl.OnInputChangeListener;

import java.util.ArrayList;
import java.util.List;

public class T9SubView extends FrameLayout implements View.OnKeyListener {

    private TextView leftView;
    private TextView rightView;
    private TextView topView;
    private TextView bottomView;
    private TextView middleView;

    private OnInputChangeListener inputChangeListener;
    private OnT9SubViewHideListener hideListener;

    /**
     * A value of -1 means no override, so showContent keeps the colors and backgrounds from the
     * layout.
     */
    private int mButtonTextColorId = -1;
    private int mButtonBackgroundColorId = -1;

    private View bgView;
    private View keyBoardView;

    /**
     * The key last passed to showContent; focus goes back to it when the pop-up closes by click or
     * back key.
     */
    private View inputView;

    public interface OnT9SubViewHideListener {
        void onHide();
    }

    /**
     * Sends the button's tag rather than its visible text, so the space button inserts a single
     * space. It then closes the pop-up with the same steps as the back key in onKey.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            String keyText = (String) v.getTag();
            inputChangeListener.onAdd(keyText);
            //对键盘进行收起处理
            if (hideListener != null) {
                hideListener.onHide();
            }
            setVisibility(View.INVISIBLE);
            bgView.setVisibility(View.INVISIBLE);
            keyBoardView.setVisibility(View.VISIBLE);
            if (inputView != null)
                inputView.requestFocus();
        }
    };

    //按钮焦点变化事件的监听
    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            //改变强调的b显示
            TextView btView = (TextView) v;
            // Focused buttons grow by 10%, and setClipChildren(false) in onFinishInflate lets the
            // enlarged button draw past its own bounds.
            v.setScaleX(hasFocus ? 1.1f : 1.0f);
            v.setScaleY(hasFocus ? 1.1f : 1.0f);
            SerifUtils.setSerifI(getContext(), btView, hasFocus);
        }
    };

    /**
     * On touch-down focus moves to the touched button, so it gets the focus highlight, and false
     * lets normal handling go on. Touch-up fires the click and is consumed.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.requestFocus();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
                return true;
            }
            return false;
        }
    };

    /**
     * The framework calls onFinishInflate only on a view inflated from XML, so this constructor
     * calls it itself after inflating the children. Without this call the button fields would stay
     * null.
     */
    public T9SubView(Context context) {
        super(context);
        init();
        onFinishInflate();
    }

    /**
     * Used for XML inflation, where the framework calls onFinishInflate later and binds the
     * buttons.
     */
    public T9SubView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void init() {
        // Inflating with this view as root makes the layout's buttons its children, so
        // findViewById in onFinishInflate can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.t9_sub_layout_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These fields are assigned only here, which runs when this view is inflated from XML or
        // built through the one-argument constructor.
        leftView = (TextView) findViewById(R.id.left_view);
        topView = (TextView) findViewById(R.id.top_view);
        middleView = (TextView) findViewById(R.id.middle_view);
        rightView = (TextView) findViewById(R.id.right_view);
        bottomView = (TextView) findViewById(R.id.bottom_view);

        leftView.setOnClickListener(clickListener);
        topView.setOnClickListener(clickListener);
        middleView.setOnClickListener(clickListener);
        rightView.setOnClickListener(clickListener);
        bottomView.setOnClickListener(clickListener);

        leftView.setOnFocusChangeListener(focusChangeListener);
        topView.setOnFocusChangeListener(focusChangeListener);
        middleView.setOnFocusChangeListener(focusChangeListener);
        rightView.setOnFocusChangeListener(focusChangeListener);
        bottomView.setOnFocusChangeListener(focusChangeListener);

        leftView.setOnTouchListener(touchListener);
        topView.setOnTouchListener(touchListener);
        middleView.setOnTouchListener(touchListener);
        rightView.setOnTouchListener(touchListener);
        bottomView.setOnTouchListener(touchListener);

        leftView.setOnKeyListener(this);
        topView.setOnKeyListener(this);
        middleView.setOnKeyListener(this);
        rightView.setOnKeyListener(this);
        bottomView.setOnKeyListener(this);
        // Key events delivered to the container itself also go through onKey, not only those on
        // the buttons.
        setOnKeyListener(this);

        bindHoverEventOnView(leftView);
        bindHoverEventOnView(topView);
        bindHoverEventOnView(middleView);
        bindHoverEventOnView(rightView);
        bindHoverEventOnView(bottomView);

        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * When a pointer enters the view, focus moves to it through requestFocusFromTouch, giving the
     * same highlight as d-pad focus. Returning false leaves the hover event unconsumed.
     */
    public void bindHoverEventOnView(final View bindView) {
        if (bindView != null) {
            bindView.setOnHoverListener(null);
            bindView.setOnHoverListener(new OnHoverListener() {
                @Override
                public boolean onHover(View v, MotionEvent event) {
                    if (event == null)
                        return false;
                    if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                        bindView.requestFocusFromTouch();
                    }
                    return false;
                }
            });
        }
    }

    public void setInputChangeListener(OnInputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    public void setButtonTextColorId(int mButtonTextColorId) {
        this.mButtonTextColorId = mButtonTextColorId;
    }

    public void setButtonBackgroundColorId(int mButtonBackgroundColorId) {
        this.mButtonBackgroundColorId = mButtonBackgroundColorId;
    }

    /**
     * 显示按键对应的所有字符
     */
    public void showContent(View view) {
        // The tag holds the key's characters. A null or empty tag leaves the pop-up closed and
        // unchanged.
        String tag = (String) view.getTag();
        if (TextUtils.isEmpty(tag))
            return;

        if (mButtonTextColorId != -1) {
            leftView.setTextColor(getResources().getColorStateList(mButtonTextColorId));
            topView.setTextColor(getResources().getColorStateList(mButtonTextColorId));
            middleView.setTextColor(getResources().getColorStateList(mButtonTextColorId));
            rightView.setTextColor(getResources().getColorStateList(mButtonTextColorId));
            bottomView.setTextColor(getResources().getColorStateList(mButtonTextColorId));
        }

        if (mButtonBackgroundColorId != -1) {
            leftView.setBackgroundResource(mButtonBackgroundColorId);
            topView.setBackgroundResource(mButtonBackgroundColorId);
            middleView.setBackgroundResource(mButtonBackgroundColorId);
            rightView.setBackgroundResource(mButtonBackgroundColorId);
            bottomView.setBackgroundResource(mButtonBackgroundColorId);
        }
        setVisibility(View.VISIBLE);
        bgView.setVisibility(View.VISIBLE);
        keyBoardView.setVisibility(View.INVISIBLE);
        // The middle button always gets focus first because it is the centre of the cross that
        // onKey navigates from.
        middleView.requestFocus();
        inputView = view;

        List<String> list = getShowList(tag);

        // This branch runs for any tag containing '0' and for any three-character tag. For
        // example, "abc" puts a, b and c on the left, middle and right buttons, while top and
        // bottom are hidden.
        if (list.size() == 3) {
            topView.setVisibility(View.INVISIBLE);
            bottomView.setVisibility(View.INVISIBLE);
            leftView.setText(list.get(0));
            middleView.setText(list.get(1));
            rightView.setText(list.get(2));

            leftView.setTag(list.get(0));
            middleView.setTag(list.get(1));
            // In this layout the right button inserts one space when its label is the space label.
            rightView.setTag("空格".equals(list.get(2)) ? " " : list.get(2));

        } else {
            // The list has four or more entries here. For example, "2abc" puts 2 on top, a, b and
            // c across the row, and hides the empty bottom button. "7pqrs" also shows s on the
            // bottom. Any entries past the fifth are ignored.
            topView.setVisibility(View.VISIBLE);
            String mBottomText = "";
            if (list.size() > 4) {
                mBottomText = list.get(4);
            }
            bottomView.setVisibility(TextUtils.isEmpty(mBottomText) ? View.INVISIBLE : View.VISIBLE);

            topView.setText(list.get(0));
            leftView.setText(list.get(1));
            middleView.setText(list.get(2));
            rightView.setText(list.get(3));
            bottomView.setText(mBottomText);

            // Gives the right button the same SerifUtils treatment that the focus listener applies
            // when a button loses focus.
            SerifUtils.setSerifI(getContext(), rightView, false);

            topView.setTag(list.get(0));
            leftView.setTag(list.get(1));
            middleView.setTag(list.get(2));
            rightView.setTag(list.get(3));
            bottomView.setTag(mBottomText);
        }
    }

    /**
     * Any key text containing '0' gives the fixed list "0", "1", "空格". Any other text gives one
     * entry per character, so "2abc" becomes four entries.
     */
    private List<String> getShowList(String keyText) {
        List<String> strings = new ArrayList<>();
        if (keyText.contains("0")) {
            strings.add("0");
            strings.add("1");
            strings.add("空格");
        } else {
            for (int i = 0; i < keyText.length(); i++) {
                strings.add(keyText.charAt(i) + "");
            }
        }
        return strings;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Key-up and other non-down events are consumed without action, so only the down press
        // acts.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return true;

        // Closes the pop-up with the same steps as a click, but sends no text.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (hideListener != null) {
                hideListener.onHide();
            }
            setVisibility(View.INVISIBLE);
            bgView.setVisibility(View.INVISIBLE);
            keyBoardView.setVisibility(View.VISIBLE);
            if (inputView != null)
                inputView.requestFocus();

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // From the horizontal row, FocusFinder looks for a focusable view below. Since a
            // hidden bottom button cannot take focus, nothing is found and the button shakes. If
            // something is found, focus jumps straight to bottomView.
            if (v.getId() == R.id.top_view) {
                middleView.requestFocus();
            } else if (isHorMiddle(v)) {
                View bottom = FocusFinder.getInstance().findNextFocus(this, v, View.FOCUS_DOWN);
                if (bottom == null) {
                    v.startAnimation(loadAnimation(v.getContext(), R.anim.shake_y));
                } else {
                    bottomView.requestFocus();
                }
            } else {
                // Pressing down on the bottom button, or on anything outside the cross, only
                // shakes.
                v.startAnimation(loadAnimation(v.getContext(), R.anim.shake_y));
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (v.getId() == R.id.bottom_view) {
                middleView.requestFocus();
            } else if (isHorMiddle(v)) {
                // Same check as for down, but upward: the top button is hidden in the three-item
                // layout.
                View top = FocusFinder.getInstance().findNextFocus(this, v, View.FOCUS_UP);
                if (top == null) {
                    v.startAnimation(loadAnimation(v.getContext(), R.anim.shake_y));
                } else {
                    topView.requestFocus();
                }
            } else {
                v.startAnimation(loadAnimation(v.getContext(), R.anim.shake_y));
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left from the right button returns to the middle, and from anywhere in the vertical
            // column it goes to the left button. The left button itself shakes. The left button is
            // never hidden, so no search is needed.
            if (v.getId() == R.id.right_view) {
                middleView.requestFocus();
            } else if (isVerMiddle(v)) {
                leftView.requestFocus();
            } else {
                v.startAnimation(loadAnimation(v.getContext(), R.anim.shake_x));
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (v.getId() == R.id.left_view) {
                middleView.requestFocus();
            } else if (isVerMiddle(v)) {
                rightView.requestFocus();
            } else {
                v.startAnimation(loadAnimation(v.getContext(), R.anim.shake_x));
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // Centre and Enter act like a click, which inserts the tag and closes the pop-up.
            v.performClick();
        }
        // Every key is consumed, including ones not handled above, so none reach other handlers
        // while a button has focus.
        return true;
    }

    private Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }

    /**
     * True for the buttons in the horizontal row: left, middle and right.
     */
    private boolean isHorMiddle(View view) {
        return view == leftView || view == middleView || view == rightView;
    }

    /**
     * True for the buttons in the vertical column: top, middle and bottom.
     */
    private boolean isVerMiddle(View view) {
        return view == topView || view == middleView || view == bottomView;
    }


    /**
     * Must be called before showContent or any click or back press, since those set visibility on
     * both views without null checks.
     */
    public void setHandleView(View bgView, View keyBoardView) {
        this.bgView = bgView;
        this.keyBoardView = keyBoardView;
    }

    public void setHideListener(OnT9SubViewHideListener hideListener) {
        this.hideListener = hideListener;
    }
}
