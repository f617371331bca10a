/*
 * Key callback for a grid item at an adapter position; returning true consumes the event.
 */
package com.ju.component.common.labelpage;

import android.view.KeyEvent;
import android.view.View;

public interface ILabelItemKeyListener {
    public boolean onKeyEvent(KeyEvent event, View view, int position);
}
