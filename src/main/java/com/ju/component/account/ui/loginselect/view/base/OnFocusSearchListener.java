package com.ju.component.account.ui.loginselect.view.base;

import android.view.View;

/**
 * Description: 焦点查找回调
 * 重写焦点查找时的回调，可以对焦点跳转做微调
 *
 */
public interface OnFocusSearchListener {
    /**
     * Find the next view to take focus in root's descendants, starting from the view that currently has focus.
     *
     * @param focused   The view that currently has focus
     * @param direction One of android.view.View.FOCUS_UP, android.view.View.FOCUS_DOWN,
     *                  android.view.View.FOCUS_LEFT, and android.view.View.FOCUS_RIGHT, or 0,
     *                  with the caller wanting to know which newly-entered edge of the parent root is desired for
     *                  focus.
     * @return The next focusable view, or null if there are no more focusables.
     */
    View onFocusSearch(View focused, int direction);
}
