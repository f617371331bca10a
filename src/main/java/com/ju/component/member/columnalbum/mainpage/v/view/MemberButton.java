/*
 * A focusable, hover-aware button that switches between an unfocused and a focused rounded
 * background as focus changes. The shorter constructors chain to the three-argument one, so every
 * instance gets the same background and hover binding.
 */
package com.ju.component.member.columnalbum.mainpage.v.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.component.member.ui.base.R;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.utils.UIHelp;

public class MemberButton extends JuButton {
    private static final String TAG = "juui7-MemberJuButton";
    public MemberButton(Context context) {
        this(context, null);
    }

    public MemberButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The unfocused background is set up front, so the button looks right before its first
        // focus change.
        setBackgroundResource(R.drawable.member_shape_r12_26ffffff);
        JuHoverHelper.bindHoverEventOnView(context, this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        LogUtil.d(TAG, "onFocusChanged!");
        if (focused) {
            // The focused background is applied after super.onFocusChanged has updated the base
            // state.
            this.setBackgroundResource(R.drawable.member_shape_r12_common_focus);
        } else {
            this.setBackgroundResource(R.drawable.member_shape_r12_26ffffff);
        }
        // Size is reapplied after each background swap, on both gaining and losing focus.
        UIHelp.setViewSize(this);
    }
}
