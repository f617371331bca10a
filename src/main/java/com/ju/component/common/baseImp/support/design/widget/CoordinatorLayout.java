package com.ju.component.common.baseImp.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Coordinator of the filter pages: the AppBarLayout at the top and the scrolling list below it
 * that collapses it (see AppBarLayout.Behavior and AppBarLayout.ScrollingViewBehavior).
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
