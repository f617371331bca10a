/*
 * Keeps one tiny helper view, found by tag or added to the root of a view hierarchy, as a focus
 * sink. Focusing it takes focus away from hovered views, and keys that arrive while it holds focus
 * go to its key listener. getTempView creates it lazily and caches it in mTempView for the life of
 * the object, so the first view passed decides which hierarchy is used. setTempViewFocuseState
 * installs the focus listener and, unless the type is useNoneKeyListener, the key listener, then
 * switches its focusability. The default key listener calls public hooks that a subclass may
 * override, and two system properties turn on visible debugging and a crash on an unattached view.
 */
package com.ju.focus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemProperties;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;

public class JuPointHoverControl {
    /**
     * Lookup by this tag lets a second control instance on the same hierarchy reuse the existing
     * temp view instead of adding another.
     */
    private final String mTempViewTag = "tempViewTag";
    private View mTempView = null;

    private final String TAG = "JuPointHoverControl";
    private final String TempViewShowDebug = "ro.product.jupointcontrol";
    private final String HoverViewCrashDebug = "persist.jc_attach_crash";

    /**
     * When focus is lost the view becomes unfocusable again, so the temp view holds focus only
     * from a setTempViewFocuseState(v, true) call until focus moves elsewhere; in debug mode red
     * marks focused and black marks unfocused.
     */
    private View.OnFocusChangeListener mDefaultOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus && v != null) {
                v.setFocusableInTouchMode(false);
                v.setFocusable(false);
            }

            if (isTempViewDebug() && v != null) {

                if (hasFocus) {
                    v.setBackgroundColor(Color.RED);
                } else {
                    v.setBackgroundColor(Color.BLACK);
                }
            }
        }
    };

    public enum BindKeyListenerType {
        useDefaultKeyListener,
        useParmaKeyListener,
        useNoneKeyListener
    }

    /**
     * keyListener is used only for useParmaKeyListener. mDefaultOnKeyListener is already set here
     * because field initializers run before the constructor body, and with useNoneKeyListener
     * mOnKeyListener stays null and is never bound.
     */
    public JuPointHoverControl(View.OnKeyListener keyListener, BindKeyListenerType type) {
        switch (type) {
            case useDefaultKeyListener:
                mBindKeyListenerType = BindKeyListenerType.useDefaultKeyListener;
                mOnKeyListener = mDefaultOnKeyListener;
                LogUtil.i(TAG, "useDefaultKeyListener");
                break;
            case useParmaKeyListener:
                mBindKeyListenerType = BindKeyListenerType.useParmaKeyListener;
                mOnKeyListener = keyListener;
                LogUtil.i(TAG, "useParmaKeyListener");
                break;
            case useNoneKeyListener:
                mBindKeyListenerType = BindKeyListenerType.useNoneKeyListener;
                LogUtil.i(TAG, "useNoneKeyListener");
                break;
        }
    }

    /**
     * Leaves the type at its default, useDefaultKeyListener.
     */
    public JuPointHoverControl() {
        mOnKeyListener = mDefaultOnKeyListener;
    }

    public boolean isTempViewFocued(View v) {
        if (v != null) {
            View tempView = getTempView(v);
            return tempView.isFocused();
        }
        return false;
    }

    /**
     * Replaces mOnKeyListener, so later setTempViewFocuseState calls keep binding this listener
     * unless the type is useNoneKeyListener.
     */
    public void bindTempViewKeyListener(View v, View.OnKeyListener keylistener) {
        if (v != null && keylistener != null) {
            mOnKeyListener = keylistener;
            View tempView = getTempView(v);
            tempView.setOnKeyListener(mOnKeyListener);
            LogUtil.i(TAG, "bind KeyListener hashCode " + mOnKeyListener.hashCode());
        }
    }

    /**
     * Also restores the default for later setTempViewFocuseState calls.
     */
    public void bindTempViewDefaultKeyListener(View v) {
        mOnKeyListener = mDefaultOnKeyListener;

        View tempView = getTempView(v);
        tempView.setOnKeyListener(mOnKeyListener);
        LogUtil.i(TAG, "bind default KeyListener hashCode " + mOnKeyListener.hashCode());
    }

    private View initTempView(View v) {

        if (v == null) {
            LogUtil.e(TAG, "the view used to getTempView is null");
            return null;
        }

        // The root is cast to ViewGroup so the temp view can be added as its child.
        ViewGroup curWindow = (ViewGroup) v.getRootView();
        View curTempView = curWindow.findViewWithTag(mTempViewTag);
        if (curTempView == null) {
            curTempView = new View(curWindow.getContext());

            ViewGroup.LayoutParams params = null;
            if (isTempViewDebug()) {
                // In debug the view is 50x50 so its red or black background is visible; otherwise
                // it is 1x1.
                params = new ViewGroup.LayoutParams(50, 50);
            } else {
                params = new ViewGroup.LayoutParams(1, 1);
            }
            curTempView.setTag(mTempViewTag);
            curWindow.addView(curTempView, params);
        } else {

            LogUtil.i(TAG, "curWindow " + curWindow.hashCode() + " tempView aleady add ");
        }

        return curTempView;
    }

    /**
     * Once cached, the argument is ignored, so a later view from another window still gets the
     * first window's temp view.
     */
    public View getTempView(View v) {
        if (mTempView == null) {
            if (v == null) {
                return null;
            }
            // An unattached view's root is its own topmost parent, not a window.
            if (!v.isAttachedToWindow()) {
                LogUtil.e(TAG, "the view used to getTempView is not attached to window");
                StringBuilder errorMessage = new StringBuilder("The view used is not attached to window. ");
                errorMessage.append("Current thread: ").append(Thread.currentThread().getName()).append(", ");
                errorMessage.append("View info: ").append(v.getClass().getSimpleName()).append(", ");
                errorMessage.append("Stack trace: ").append(Log.getStackTraceString(new Throwable()));
                LogUtil.e(TAG, errorMessage.toString());
                // Throws only when the crash property is exactly "true"; otherwise it goes on and
                // adds the temp view to the detached hierarchy.
                if (isHoverViewCrash()) {
                    throw new RuntimeException(errorMessage.toString());
                }
            }
            mTempView = initTempView(v);
        }
        return mTempView;
    }

    private BindKeyListenerType mBindKeyListenerType = BindKeyListenerType.useDefaultKeyListener;
    private View.OnKeyListener mOnKeyListener;

    /**
     * Listeners are set before focusability changes, so the focus gained by requestFocus, and its
     * later loss, reach the focus listener.
     */
    public void setTempViewFocuseState(View v, boolean isFocuse) {
        final View tempView = getTempView(v);
        if (tempView != null) {
            mTempView.setOnFocusChangeListener(mDefaultOnFocusChangeListener);

            if (mBindKeyListenerType == BindKeyListenerType.useParmaKeyListener || mBindKeyListenerType == BindKeyListenerType.useDefaultKeyListener) {

                tempView.setOnKeyListener(mOnKeyListener);
                LogUtil.i(TAG, "setOnKeyListener hashCode " + mOnKeyListener.hashCode());
            }

            // Passing false leaves the temp view unable to take focus, so the next hover enter can
            // keep focus on the hovered view.
            tempView.setFocusable(isFocuse);
            tempView.setFocusableInTouchMode(isFocuse);
            if (isFocuse) {
                LogUtil.i(TAG, "mTempView.requestFocus");
                mTempView.requestFocus();
            }
        }
    }

    /**
     * handleKeyEvent runs first and can consume any key; back, center, enter and dpad keys are
     * acted on only on ACTION_DOWN.
     */
    private View.OnKeyListener mDefaultOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (handleKeyEvent(view, keyCode, event)) {
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK: {
                        return onBackPressed(view);
                    }

                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER: {
                        // Consumed so these keys do nothing while the temp view holds focus.
                        return true;
                    }

                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        return chooseRegionItemToFocused(view);
                    }
                }
            }
            // Checked outside the ACTION_DOWN block, so onMenuPress gets both down and up events.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                return onMenuPress(view, keyCode, event);
            }
            return false;
        }
    };

    /**
     * Returns false by default; an override returning true stops all default key handling.
     */
    public boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onMenuPress(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Returns true, so the dpad key is consumed and the framework does not use it for focus
     * navigation. Called from the default key listener, v is the temp view, which loses focus and
     * becomes unfocusable.
     */
    public boolean chooseRegionItemToFocused(View v) {
        v.clearFocus();
        v.setFocusable(false);
        v.setFocusableInTouchMode(false);
        LogUtil.d(TAG, "juPointHoverControl default clear focus");
        return true;
    }

    /**
     * Returns false unless the view's context is itself an Activity, for example a wrapped
     * context, and the back key then goes unhandled.
     */
    public boolean onBackPressed(View v) {
        if (v != null) {
            Context ctx = v.getContext();
            if (ctx != null && ctx instanceof Activity) {
                ((Activity) ctx).onBackPressed();
                LogUtil.i(TAG, "activity.onBackPressed()");
                return true;
            }
        }
        return false;
    }

    /**
     * The property is read on every call, and any value other than exactly "true" means off.
     */
    private boolean isHoverViewCrash() {
        return ("true").equals(SystemProperties.get(HoverViewCrashDebug, "false"));
    }

    private boolean isTempViewDebug() {
        return ("true").equals(SystemProperties.get(TempViewShowDebug, "false"));
    }
}
