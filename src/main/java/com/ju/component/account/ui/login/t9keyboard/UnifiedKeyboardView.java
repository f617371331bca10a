/*
 * Supplies the unified keyboard layout to KeyboardLayout and passes only key-down events on to its
 * key handling.
 */
package com.ju.component.account.ui.login.t9keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.account.ui.R;

public class UnifiedKeyboardView extends KeyboardLayout {

    public UnifiedKeyboardView(Context context) {
        super(context);
    }

    public UnifiedKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnifiedKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.account_layout_unified_keyboard;
    }

    /**
     * Non-down actions return false, leaving them unconsumed for other handlers; only key-down
     * reaches the superclass.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        return super.onKey(v, keyCode, event);
    }
}
