/*
 * A RelativeLayout with no added behaviour, offering only the constructors used to create it in
 * code or inflate it from XML.
 */
package com.ju.middleware.ui.adapt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FocusRelativeLayout extends RelativeLayout {
    public FocusRelativeLayout(Context context) {
        super(context);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
