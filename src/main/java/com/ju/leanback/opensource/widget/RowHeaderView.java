/*
 * A final AppCompatTextView subclass with no behavior of its own; the two shorter constructors
 * chain to the three-argument one, passing null attributes and a zero default style attribute.
 */
package com.ju.leanback.opensource.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Internal widget used to draw the row header.
 */
public final class RowHeaderView extends AppCompatTextView {

    public RowHeaderView(Context context) {
        this(context, null);
    }

    public RowHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RowHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
