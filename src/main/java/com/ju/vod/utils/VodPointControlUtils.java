/*
 * Keeps one process-wide instance that lazily builds a JuPointHoverControl and holds it only
 * weakly, and adds helpers for pointer-hover handling of views. needHandleDirectionKey accepts a
 * view only for a key-down arrow press while the control reports that view's temp view as focused.
 * RecyclerView scroll-state changes update the shared static
 * JuPointControlHoverListener.isScrolling flag. Static helpers remove hover listeners from one
 * view or from a whole view tree.
 */
package com.ju.vod.utils;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;

import java.lang.ref.WeakReference;

public class VodPointControlUtils {


    /**
     * The field is volatile so the double-checked locking in getInstance hands other threads a
     * fully built instance.
     */
    private static volatile VodPointControlUtils instance;

    /**
     * 虚拟鼠标移动控制类的包装类
     */
    private WeakReference<JuPointHoverControl> juPointHoverControlRef;

    /**
     * 获取单例实体
     */
    public static VodPointControlUtils getInstance() {
        if (instance == null) {
            synchronized (VodPointControlUtils.class) {
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each creating an instance.
                    instance = new VodPointControlUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获取虚拟鼠标移动控制类<br>
     */
    public JuPointHoverControl getJuPointHoverControl() {
        // Only a weak reference is held, so once no caller keeps the control alive it can be
        // collected, and a fresh control is built here. The local strong reference keeps the
        // returned control from being collected between the check and the return.
        JuPointHoverControl control = juPointHoverControlRef == null ? null : juPointHoverControlRef.get();
        if (control == null) {
            synchronized (VodPointControlUtils.class) {
                // Re-reading under the same class lock that getInstance uses means callers racing
                // on a cleared reference share one new control.
                control = juPointHoverControlRef == null ? null : juPointHoverControlRef.get();
                if (control == null) {
                    control = new JuPointHoverControl();
                    juPointHoverControlRef = new WeakReference<>(control);
                }
            }
        }
        return control;
    }

    /**
     * 获取临时焦点View
     */
    public View getTempView(View parentView) {
        return getJuPointHoverControl().getTempView(parentView);
    }

    public void setTempViewFocusState(View targetView, boolean hasFocus) {
        getJuPointHoverControl().setTempViewFocuseState(targetView, hasFocus);
    }

    public boolean isTempViewFocused(View targetView) {
        return getJuPointHoverControl().isTempViewFocued(targetView);
    }

    /**
     * 解绑<code>View</code>的Hover监听
     */
    public static void unbindOnHoverListener(View view) {
        if (view != null) {
            view.setOnHoverListener(null);
        }
    }

    /**
     * 检测按键事件是否为按下操作
     */
    public boolean isKeyActionDown(KeyEvent event) {
        return event != null && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    /**
     * 检测<code>View</code>和<code>KeyEvent</code>是否需要处理的逻辑
     *
     * @return 是否处理按键事件，true-是，false-否
     */
    public boolean needHandleDirectionKey(View view, KeyEvent event) {
        // The checks short-circuit from left to right, so a null event never has its key code
        // read. For example, an ACTION_UP of KEYCODE_DPAD_UP returns false without asking the
        // control.
        return view != null && isKeyActionDown(event) && isDirectionKey(event.getKeyCode()) && isTempViewFocused(view);
    }

    /**
     * 处理<code>RecyclerView</code>滚动状态改变事件
     */
    public void handleRecyclerViewScroll(RecyclerView parent, int newState) {
        // Scroll state is tracked only in touch mode; otherwise only IDLE clears the flag.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        // Outside touch mode the method returns here, so DRAGGING and SETTLING leave isScrolling
        // unchanged.
        if (!JuHoverHelper.sTouchMode) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                JuPointControlHoverListener.isScrolling = false;
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                JuPointControlHoverListener.isScrolling = true;
                // Both dragging and settling mark the RecyclerView's temp view focus state as true
                // through the shared control.
                getJuPointHoverControl().setTempViewFocuseState(parent, true);
                break;
            default:
                break;
        }
    }

    /**
     * 清除指定{@link View}的Hover监听
     */
    public static void clearViewHoverListener(View view) {
        if (view != null) {
            // Unlike unbindOnHoverListener, this also turns off focusability and clickability, so
            // the view can't take focus from keys or touch.
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setClickable(false);
            view.setOnHoverListener(null);
        }
    }

    /**
     * 清空指定{@link ViewGroup}下的所有子控件的Hover监听
     */
    public static void clearViewGroupHoverListener(ViewGroup viewGroup) {
        // Only the children lose their listeners; the group's own hover listener is kept.
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View child = viewGroup.getChildAt(index);
                // Children only lose the listener; their focus and click flags stay as they were.
                unbindOnHoverListener(child);
                if (child instanceof ViewGroup) {
                    // Recursion goes depth first, so every nested descendant is reached.
                    clearViewGroupHoverListener((ViewGroup) child);
                }
            }
        }
    }

    /***
     * 检查是否为方向键(上下左右)
     */
    public boolean isDirectionKey(int keyCode) {
        // Only the four arrow codes count; DPAD_CENTER and all other codes give false.
        return keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }
}
