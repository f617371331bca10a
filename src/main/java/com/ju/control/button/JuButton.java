/*
 * Button type that adds no behaviour to JuTextView; each of its three constructors forwards its
 * arguments unchanged to the matching superclass constructor.
 */
package com.ju.control.button;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.view.button.JuTextView;

public class JuButton extends JuTextView {
    public JuButton(Context context) {
        super(context);
    }

    public JuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
