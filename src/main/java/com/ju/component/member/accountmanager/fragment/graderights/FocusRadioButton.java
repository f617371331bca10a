/*
 * Radio button that grows to 1.3 times its size over 200 ms when it is checked or selected, and
 * shrinks back to 1.0 when either flag is cleared. Both flags drive the same scale, so whichever
 * setter was called last decides the size.
 */
package com.ju.component.member.accountmanager.fragment.graderights;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.view.ViewCompat;

public class FocusRadioButton extends AppCompatRadioButton {

    public FocusRadioButton(Context context) {
        super(context);
    }

    public FocusRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The state is set before the animation starts. Example: setChecked(true) scales to 1.3, and a
     * later setSelected(false) shrinks it back to 1.0 even though it is still checked.
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (checked) {
            ViewCompat.animate(this).scaleX(1.3f).scaleY(1.3f).setDuration(200).start();
        } else {
            ViewCompat.animate(this).scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
        }
    }

    /**
     * Same scaling as setChecked, so selection and checked state share one visual.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            ViewCompat.animate(this).scaleX(1.3f).scaleY(1.3f).setDuration(200).start();
        } else {
            ViewCompat.animate(this).scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
        }
    }
}
