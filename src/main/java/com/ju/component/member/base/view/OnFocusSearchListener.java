/*
 * AutoFocusRelativeLayoutV3.focusSearch asks this first, and a null return falls back to default
 * search.
 */
package com.ju.component.member.base.view;

import android.view.View;

public interface OnFocusSearchListener {
    View onFocusSearch(View focused, int direction);
}
