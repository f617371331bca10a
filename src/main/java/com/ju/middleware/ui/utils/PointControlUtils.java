/*
 * Shares one JuPointHoverControl across the app through a lazily created singleton and uses it to
 * decide pointer-hover key handling and to track RecyclerView scrolling. The control is held only
 * through a WeakReference. Once nothing else keeps it, it may be collected and the next
 * getJuPointHoverControl call builds a fresh one, so state kept in it is not guaranteed to last.
 */
package com.ju.middleware.ui.utils;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;

import java.lang.ref.WeakReference;

public class PointControlUtils {

    private static volatile PointControlUtils instance;
    private WeakReference<JuPointHoverControl> juPointHoverControlRef;

    public static PointControlUtils getInstance() {
        if (instance == null) {
            synchronized (PointControlUtils.class) {
                if (instance == null) {
                    instance = new PointControlUtils();
                }
            }
        }
        return instance;
    }

    public JuPointHoverControl getJuPointHoverControl() {
        // Checked once without the lock for the common case and again inside it, so two threads
        // racing after collection do not both create a control.
        JuPointHoverControl control = juPointHoverControlRef == null ? null : juPointHoverControlRef.get();
        if (control == null) {
            synchronized (PointControlUtils.class) {
                control = juPointHoverControlRef == null ? null : juPointHoverControlRef.get();
                if (control == null) {
                    control = new JuPointHoverControl();
                    juPointHoverControlRef = new WeakReference<>(control);
                }
            }
        }
        return control;
    }

    public View getTempView(View view) {
        return getJuPointHoverControl().getTempView(view);
    }

    public boolean isTempViewFocused(View view) {
        return getJuPointHoverControl().isTempViewFocued(view);
    }

    public boolean isKeyActionDown(KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN)
            return true;

        return false;
    }

    public boolean needHandleDirectionKey(View view, KeyEvent event) {
        // The conditions short-circuit in order, so the hover control is consulted only for a
        // non-null view on a DPAD arrow key-down.
        if (view != null && isKeyActionDown(event) && isDirectionKey(event.getKeyCode()) && isTempViewFocused(view))
            return true;

        return false;
    }

    public void handleRecyclerViewScroll(RecyclerView recyclerView, int newState) {
        // Scroll state is tracked only in touch mode, except that idle always clears the flag.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode)
            JuPointControlHoverListener.isScrolling = false;
        if (!JuHoverHelper.sTouchMode)
            return;

        // Example in touch mode: DRAGGING sets isScrolling and marks the recycler's temp view
        // focus state true; a later IDLE clears the flag but does not reset that focus state.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            JuPointControlHoverListener.isScrolling = true;
            getJuPointHoverControl().setTempViewFocuseState(recyclerView, true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            JuPointControlHoverListener.isScrolling = false;
        }
    }

    public boolean isDirectionKey(int keyCode) {
        // DPAD_CENTER and all other keys are not direction keys here.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        }
        return false;
    }
}
