/*
 * A RelativeLayout subclass with no behavior of its own; its three constructors pass the context,
 * attributes and default style straight to the parent, so it can be built in code or inflated from
 * XML.
 */
package com.ju.homepage.others.shelter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KidsShelterView extends RelativeLayout {

    public KidsShelterView(Context context) {
        super(context);
    }

    public KidsShelterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KidsShelterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
