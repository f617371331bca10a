/*
 * Callbacks for a focus request entering a group's descendants and for a child taking focus;
 * AutoFocusRelativeLayoutV3 uses its own nested one-method variant instead.
 */
package com.ju.component.member.base.view;

import android.graphics.Rect;
import android.view.View;

public interface OnChildFocusListener {
    boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);

    void onRequestChildFocus(View child, View focused);
}
