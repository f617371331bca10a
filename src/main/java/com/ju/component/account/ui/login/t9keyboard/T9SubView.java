/*
 * A pop-up picker for a T9-style key: it splits the opening key's string tag into up to five
 * characters, laid out as a cross of top, left, middle, right and bottom keys, and hands the
 * chosen one to an OnInputChangeListener. setHandleView and setInputChangeListener must be called
 * before showContent, because showing, clicking and Back all use the views and listener they
 * store. showContent hides the background, the right-hand layout and the main keyboard, then
 * focuses the middle key. A click or Back reverses that and returns focus to the key that opened
 * the picker. D-pad keys move focus only along the cross and shake the focused key when there is
 * nowhere to go.
 */
package com.ju.component.account.ui.login.t9keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.account.ui.R;
import com.ju.focus.JuHoverHelper;
import com.ju.uilib.keyboard.impl.OnInputChangeListener;

import java.util.ArrayList;

public class T9SubView extends FrameLayout implements View.OnKeyListener {

    private TextView leftView;
    private TextView topView;
    private TextView middleView;
    private TextView rightView;
    private TextView bottomView;
    private OnInputChangeListener inputChangeListener;
    private View inputView;
    private View bgView;
    private View keyBoardView;
    private LinearLayout mLayoutRight;

    /**
     * A view built in code gets no onFinishInflate call from an inflater, so it is called by hand
     * once the child layout is inflated; without it the five key fields would stay null.
     */
    public T9SubView(Context context) {
        super(context);
        init();
        onFinishInflate();
    }

    /**
     * Used when inflated from XML; the inflater then calls onFinishInflate itself, after init has
     * already added the children.
     */
    public T9SubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attaches the layout's children directly to this frame, so the findViewById lookups in
        // onFinishInflate find them here.
        LayoutInflater.from(getContext()).inflate(R.layout.account_t9_sub_layout_view, this);
    }

    public void setInputChangeListener(OnInputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        leftView = findViewById(R.id.left_view);
        topView = findViewById(R.id.top_view);
        middleView = findViewById(R.id.middle_view);
        rightView = findViewById(R.id.right_view);
        bottomView = findViewById(R.id.bottom_view);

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

        JuHoverHelper.bindHoverEventOnView(getContext(), leftView);
        JuHoverHelper.bindHoverEventOnView(getContext(), topView);
        JuHoverHelper.bindHoverEventOnView(getContext(), middleView);
        JuHoverHelper.bindHoverEventOnView(getContext(), rightView);
        JuHoverHelper.bindHoverEventOnView(getContext(), bottomView);

        leftView.setOnKeyListener(this);
        topView.setOnKeyListener(this);
        middleView.setOnKeyListener(this);
        rightView.setOnKeyListener(this);
        bottomView.setOnKeyListener(this);

        // The frame itself also routes keys through onKey, and clipping is turned off so a focused
        // key scaled to 1.1 can draw past its own bounds and this view's padding.
        setOnKeyListener(this);
        setClipToPadding(false);
        setClipChildren(false);
    }

    public void showContent(View inputView) {
        // The tag must be a String; a null or empty tag returns at once and leaves the picker as
        // it was.
        String tag = (String) inputView.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        setVisibility(VISIBLE);
        bgView.setVisibility(INVISIBLE);
        mLayoutRight.setVisibility(INVISIBLE);
        keyBoardView.setVisibility(INVISIBLE);
        middleView.requestFocus();
        this.inputView = inputView;
        // For example, tag "abc" gives left a, middle b, right c, and "wxyz9" gives top w, left x,
        // middle y, right z, bottom 9. Lists of other sizes, such as a single character, match no
        // branch, so the keys keep their previous text and tags.
        ArrayList<String> showList = getShowList(tag);
        // Each shown key also gets its character as its tag, because the click listener reports
        // the tag, not the text.
        if (showList.size() == 2) {
            topView.setVisibility(View.INVISIBLE);
            bottomView.setVisibility(View.INVISIBLE);
            rightView.setVisibility(View.INVISIBLE);

            leftView.setText(showList.get(0));
            middleView.setText(showList.get(1));

            leftView.setTag(showList.get(0));
            middleView.setTag(showList.get(1));
        } else if (showList.size() == 3) {
            topView.setVisibility(View.INVISIBLE);
            bottomView.setVisibility(View.INVISIBLE);
            rightView.setVisibility(View.VISIBLE);

            leftView.setText(showList.get(0));
            middleView.setText(showList.get(1));
            rightView.setText(showList.get(2));

            leftView.setTag(showList.get(0));
            middleView.setTag(showList.get(1));
            rightView.setTag(showList.get(2));

        } else if (showList.size() == 4 || showList.size() == 5) {
            topView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
            // With four characters the bottom key gets an empty text and tag and is hidden.
            String fifthStr = showList.size() > 4 ? showList.get(4) : "";
            bottomView.setVisibility(!TextUtils.isEmpty(fifthStr) ? View.VISIBLE : View.INVISIBLE);

            topView.setText(showList.get(0));
            leftView.setText(showList.get(1));
            middleView.setText(showList.get(2));
            rightView.setText(showList.get(3));
            bottomView.setText(fifthStr);

            topView.setTag(showList.get(0));
            leftView.setTag(showList.get(1));
            middleView.setTag(showList.get(2));
            rightView.setTag(showList.get(3));
            bottomView.setTag(fifthStr);
        }

    }

    /**
     * Any text containing "0" yields the fixed pair "0" and "1"; otherwise each character becomes
     * one entry, in order.
     */
    private ArrayList<String> getShowList(String text) {
        ArrayList<String> showList = new ArrayList<>();
        if(text.contains("0")){
            showList.add("0");
            showList.add("1");
            return showList;
        }
        for (int i = 0; i < text.length(); i++) {
            showList.add(text.charAt(i) + "");
        }
        return showList;
    }


    /**
     * Reports the clicked key's tag, then closes the picker, shows again the keyboard views that
     * showContent hid, and moves focus back to the stored input key.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            inputChangeListener.onAdd(tag);
            setVisibility(INVISIBLE);
            bgView.setVisibility(INVISIBLE);
            mLayoutRight.setVisibility(VISIBLE);
            keyBoardView.setVisibility(VISIBLE);
            inputView.requestFocus();
        }
    };


    /**
     * Every event is consumed: key-up and other non-down actions return true without acting, so
     * they never reach other listeners.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        // Back closes the picker the same way a click does, but without calling onAdd.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setVisibility(INVISIBLE);
            bgView.setVisibility(INVISIBLE);
            mLayoutRight.setVisibility(VISIBLE);
            keyBoardView.setVisibility(VISIBLE);
            inputView.requestFocus();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            onKeyDownEvent(v);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            onKeyUpEvent(v);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // From the right key, left goes to middle; from any key in the middle column it goes
            // to the left key; the left key only shakes.
            if (v.getId() == R.id.right_view) {
                middleView.requestFocus();
            } else if (isVerMiddle(v)) {
                leftView.requestFocus();
            } else {
                Animation shake = AnimationUtils.loadAnimation(v.getContext(),
                        R.anim.account_shake_x);
                v.startAnimation(shake);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // From the left key, right goes to middle; from the middle column it goes to the right
            // key; the right key only shakes.
            if (v.getId() == R.id.left_view) {
                middleView.requestFocus();
            } else if (isVerMiddle(v)) {
                rightView.requestFocus();
            } else {
                Animation shake = AnimationUtils.loadAnimation(v.getContext(),
                        R.anim.account_shake_x);
                v.startAnimation(shake);
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Enter and center go through the click listener, so the focused key's tag is added.
            v.performClick();
        }
        return true;
    }

    /**
     * Top moves down to middle. From the middle row, FocusFinder checks whether any focusable view
     * lies below inside this frame; if one does, focus goes to the bottom key rather than the
     * found view, otherwise the key shakes vertically. The bottom key shakes.
     */
    private void onKeyDownEvent(View v) {
        if (v.getId() == R.id.top_view) {
            middleView.requestFocus();
        } else if (isHorMiddle(v)) {
            View view = FocusFinder.getInstance().findNextFocus(T9SubView.this, v, View.FOCUS_DOWN);
            if (view == null) {
                Animation shake = AnimationUtils.loadAnimation(v.getContext(),
                        R.anim.account_shake_y);
                v.startAnimation(shake);
            } else {
                bottomView.requestFocus();
            }
        } else {
            Animation shake = AnimationUtils.loadAnimation(v.getContext(),
                    R.anim.account_shake_y);
            v.startAnimation(shake);
        }
    }

    /**
     * Bottom moves up to middle; the middle row goes to the top key only when FocusFinder finds a
     * focusable view above, otherwise it shakes; the top key shakes.
     */
    private void onKeyUpEvent(View v) {
        if (v.getId() == R.id.bottom_view) {
            middleView.requestFocus();
        } else if (isHorMiddle(v)) {
            View view = FocusFinder.getInstance().findNextFocus(T9SubView.this, v, View.FOCUS_UP);
            if (view == null) {
                Animation shake = AnimationUtils.loadAnimation(v.getContext(),
                        R.anim.account_shake_y);
                v.startAnimation(shake);
            } else {
                topView.requestFocus();
            }
        } else {
            Animation shake = AnimationUtils.loadAnimation(v.getContext(),
                    R.anim.account_shake_y);
            v.startAnimation(shake);
        }
    }

    /**
     * True for the three keys of the horizontal row, middle included.
     */
    private boolean isHorMiddle(View v) {
        return v == leftView || v == middleView || v == rightView;
    }

    /**
     * True for the three keys of the vertical column, middle included.
     */
    private boolean isVerMiddle(View v) {
        return v == topView || v == middleView || v == bottomView;
    }

    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Grows the focused key by ten percent and returns it to normal size when it loses
            // focus.
            view.setScaleX(hasFocus ? 1.1f : 1f);
            view.setScaleY(hasFocus ? 1.1f : 1f);
        }
    };

    /**
     * Stores the views that showContent hides and that a click or Back shows again.
     */
    public void setHandleView(View bgView, View keyBoardView, LinearLayout mLayoutRight) {
        this.bgView = bgView;
        this.keyBoardView = keyBoardView;
        this.mLayoutRight = mLayoutRight;
    }
}
