/*
 * Turns pointer hover into view focus. On hover enter it records the entered view and its context
 * in static fields, makes the view focusable in touch mode and focuses it, and tells the control
 * proxy to make its temp view unfocusable. On a hover move that carries the exit-pending flag, it
 * focuses the proxy's temp view instead, which pulls focus off the hovered view, but only when the
 * view matches the recorded entry or no entry is recorded. The static fields are shared by every
 * instance, and while sIsKeyEvent or isScrolling is set, every event is ignored.
 */
package com.ju.focus;

import android.view.MotionEvent;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

public class JuPointControlHoverListener implements JuHoverHelper.OnHoverEnterListener {
    /**
     * Compared with == against getFlags, so this matches only when the flags equal exactly this
     * value, not when other bits are also set.
     */
    private final int FLAG_HOVER_EXIT_PENDING = 4;
    private JuPointHoverControl mHoverControlProxy;

    /**
     * Set by the boolean constructor; when true, exit handling also accepts a view from another
     * context and is skipped while the pointer is still inside the view.
     */
    private boolean mWithoutClick = false;

    /**
     * Static, so one switch for all listeners; while true every hover event is intercepted and the
     * entered-view record is reset to -1.
     */
    public static boolean sIsKeyEvent;

    private final String TAG="JuPointControlHoverListener";

    /**
     * -1 means no view is recorded; set on hover enter and cleared whenever an event is
     * intercepted.
     */
    private static int EnterViewHashCode = -1;

    /**
     * Context hash of the last entered view; in withoutClick mode a view whose context differs
     * also counts as eligible for exit handling.
     */
    private static int sViewContextHashCode = -1;

    public static boolean isScrolling;

    private static final float CARD_IN_LINE_NUM_4 = 4L;

    public JuPointHoverControl getmHoverControlProxy() {
        return mHoverControlProxy;
    }

    public JuPointControlHoverListener(){
        mHoverControlProxy = new JuPointHoverControl();
    }
    public JuPointControlHoverListener(JuPointHoverControl juPointHoverControl){
        mHoverControlProxy = new JuPointHoverControl();
        this.mHoverControlProxy = juPointHoverControl;
    }

    public void setmHoverControlProxy(JuPointHoverControl enableInTouch) {
        this.mHoverControlProxy = enableInTouch;
    }

    public JuPointControlHoverListener(boolean withoutClick){
        mHoverControlProxy = new JuPointHoverControl();
        this.mWithoutClick = withoutClick;
    }


    public void onActionHoverEnter(View v, boolean handled, MotionEvent event) {
        if (intercepted(v, handled, event)) {
            // With the record cleared, the next exit-pending move on any view passes the -1 check
            // and hands focus to the temp view.
            EnterViewHashCode = -1;
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_MOVE:
                if (event.getFlags() == FLAG_HOVER_EXIT_PENDING) {
                    LogUtil.d(TAG, v.hashCode() + " hover_move ready to exit ");
                    if (mWithoutClick) {
                        // Example: enter view A, so the record is A; an exit-pending move on view
                        // B in the same context fails all three tests and changes nothing, but if
                        // B belongs to another context it goes on.
                        if (v.hashCode() == EnterViewHashCode || -1 == EnterViewHashCode || sViewContextHashCode != v.getContext().hashCode()) {
                            // The pointer is still within the view's bounds, so the view keeps
                            // focus.
                            if (JuHoverViewUtils.isTouchInView(v,event)){
                                return;
                            }
                            // Focusing the temp view takes focus away from v.
                            mHoverControlProxy.setTempViewFocuseState(v, true);
                            LogUtil.d(TAG, v.hashCode() + " hover_move setTempView focus true ");
                        }
                    } else {
                        if ((v.hashCode() == EnterViewHashCode)
                                || (-1 == EnterViewHashCode)) {
                            mHoverControlProxy.setTempViewFocuseState(v, true);
                            LogUtil.d(TAG, v.hashCode() + " hover_move setTempView focus true ");
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_HOVER_ENTER:
                LogUtil.d(TAG, v.hashCode() + " hover_enter curListener " + this.hashCode());
                EnterViewHashCode = v.hashCode();
                sViewContextHashCode = v.getContext().hashCode();
                // Without focusability in touch mode, requestFocus fails while the device is in
                // touch mode.
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                // On first use this also creates the temp view in v's root, then makes it
                // unfocusable so it cannot keep or take focus from v.
                mHoverControlProxy.setTempViewFocuseState(v, false);
                LogUtil.d(TAG, v.hashCode() + " requestFocus");
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                LogUtil.d(TAG, v.hashCode() + " hover_exit ");
                break;
        }
    }

    /**
     * The key-event flag is checked first. Views that are not focusable are also skipped, so hover
     * never forces focus onto them.
     */
    private boolean intercepted(View v, boolean handled, MotionEvent event){
        if (sIsKeyEvent){
            return true;
        }
        return isScrolling || v == null || event == null  || !v.isFocusable();
    }

}
