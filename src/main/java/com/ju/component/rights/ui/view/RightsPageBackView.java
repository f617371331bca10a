/*
 * A composite view that inflates the back-tip layout into itself when it is constructed.
 */
package com.ju.component.rights.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ju.component.rights.packageui.R;

public class RightsPageBackView extends LinearLayout {
    private static final String TAG = "RightsPageBackView";

    public RightsPageBackView(Context context) {
        super(context);
        init();
    }

    public RightsPageBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RightsPageBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Inflating with this as the root attaches the layout's children. Turning off clipping
        // lets those children draw outside this view's bounds and padding.
        LayoutInflater.from(getContext()).inflate(R.layout.rights_view_back_tip, this);
        setClipChildren(false);
        setClipToPadding(false);
    }
}
