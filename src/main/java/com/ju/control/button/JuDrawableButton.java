/*
 * JuButton subclass with no added behaviour; its three constructors only pass their arguments
 * through to the matching JuButton constructors.
 */
package com.ju.control.button;

import android.content.Context;
import android.util.AttributeSet;

public class JuDrawableButton extends JuButton {
    public JuDrawableButton(Context context) {
        super(context);
    }

    public JuDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuDrawableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
