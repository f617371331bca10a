/*
 * Callback type for touch events that returns whether the event was handled.
 */
package com.ju.component.account.ui.login.view;

import android.view.MotionEvent;
import android.view.View;

public interface JuOnTouchListener {
    boolean onTouch(View v , MotionEvent ev);
}
