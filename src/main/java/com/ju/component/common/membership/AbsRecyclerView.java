package com.ju.component.common.membership;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the member and verify lists. sIsScrolling is raised by a page while its list
 * flings, so item views can hold back image loading until the list is idle again.
 */
public class AbsRecyclerView extends RecyclerView {

    public static volatile boolean sIsScrolling = false;

    public AbsRecyclerView(Context context) {
        super(context);
    }

    public AbsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
