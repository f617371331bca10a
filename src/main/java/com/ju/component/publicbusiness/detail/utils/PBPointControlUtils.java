/*
 * Process-wide helper for pointer hover control. A lazily created singleton holds a weakly
 * referenced JuPointHoverControl and rebuilds it once it has been collected. It answers
 * key-routing questions from the key event and from whether the control's temporary view is
 * focused.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.view.KeyEvent;
import android.view.View;

import com.ju.focus.JuPointHoverControl;

import java.lang.ref.WeakReference;

/**
 * 指哪打哪相关辅助类
 */

public class PBPointControlUtils {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static PBPointControlUtils instance;

    private WeakReference<JuPointHoverControl> juPointHoverControlRef;

    public static PBPointControlUtils getInstance() {
        if (instance == null) {
            synchronized (PBPointControlUtils.class) {
                if (instance == null) {
                    instance = new PBPointControlUtils();
                }
            }
        }
        return instance;
    }

    public JuPointHoverControl getJuPointHoverControl() {
        // Only a weak reference is kept, so once no caller holds the control it may be collected
        // and a new one built here. Callers can get a different object across calls. Creation
        // locks the same class object as getInstance.
        JuPointHoverControl control = juPointHoverControlRef == null ? null : juPointHoverControlRef.get();
        if (control == null) {
            synchronized (PBPointControlUtils.class) {
                control = juPointHoverControlRef == null ? null : juPointHoverControlRef.get();
                if (control == null) {
                    control = new JuPointHoverControl();
                    juPointHoverControlRef = new WeakReference<>(control);
                }
            }
        }

        return control;
    }

    public View getTempView(View superView) {
        return getJuPointHoverControl().getTempView(superView);
    }

    public boolean isTempViewFocused(View superView) {
        return getJuPointHoverControl().isTempViewFocued(superView);
    }


    /**
     * 是否是按键事件 && 按下事件
     */
    public boolean isKeyActionDown(final KeyEvent event) {
        return event != null && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    /**
     * 方向键或返回键只在临时视图获取焦点时处理
     */
    public boolean needHandleDirectionKey(View superView, KeyEvent event) {
        // Requires a non-null view and a key-down event whose code is a D-pad direction or back.
        // The focus check runs last, so the hover control is fetched or created only for such
        // keys.
        return superView != null
                && isKeyActionDown(event)
                && (isDirectionKey(event.getKeyCode()) || isBackKey(event.getKeyCode()))
                && isTempViewFocused(superView);
    }

    public boolean isBackKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public boolean isDirectionKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }
}
