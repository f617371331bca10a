/*
 * A KeyboardLayout built from the unified_keyboard_view layout that adds an introduction layer.
 * Key presses on the clear-all and delete buttons hide that layer on d-pad, centre or menu keys,
 * and an up press there shakes and stops. Every other event goes to KeyboardLayout.onKey.
 */
package com.ju.uilib.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ju.uicompilelib.R;

public class UnifiedKeyboardView extends KeyboardLayout {

    /**
     * Must be set before a key reaches the clear-all or delete button, because onKey reads it
     * without a null check.
     */
    FrameLayout introduceLayout;

    public FrameLayout getIntroduceLayout() {
        return introduceLayout;
    }

    public void setIntroduceLayout(FrameLayout introduceLayout) {
        this.introduceLayout = introduceLayout;
    }

    public UnifiedKeyboardView(Context context) {
        super(context);
    }

    public UnifiedKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnifiedKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.unified_keyboard_view;
    }

    /**
     * 监听键盘事件
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Non-down events return false here, so they are neither consumed nor passed to
        // KeyboardLayout.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (v.getId() == R.id.clear_all || v.getId() == R.id.delete_button) {
            //方向键、确认键或菜单键按下时隐藏介绍层
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                if (introduceLayout.getVisibility() == VISIBLE)
                    introduceLayout.setVisibility(GONE);
            }

            // The introduction layer has already been hidden for this up press. Consuming it here
            // keeps KeyboardLayout from moving focus up from these two buttons.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                v.startAnimation(
                        loadAnimation(
                                v.getContext(), R.anim.shake_y));
                return true;
            }
        }
        // All other keys, and non-up presses on the two buttons, use KeyboardLayout's handling.
        return super.onKey(v, keyCode, event);
    }

    /**
     * 加载动画
     */
    private Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }

}
