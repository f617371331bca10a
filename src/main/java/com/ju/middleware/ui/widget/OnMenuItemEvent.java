/*
 * Adapter for JuAbsActionBar.OnMenuItemListener whose four callbacks do nothing and return false,
 * so a subclass overrides only the events it handles.
 */
package com.ju.middleware.ui.widget;

import android.view.KeyEvent;
import android.view.View;

import com.ju.navigation.actionbar.JuAbsActionBar;

public class OnMenuItemEvent implements JuAbsActionBar.OnMenuItemListener {

    @Override
    public boolean onMenuItemClicked(int position, View view, JuAbsActionBar.JuTab tab) {
        // Each callback returns false; overriding one leaves the others at this default.
        return false;
    }

    @Override
    public boolean onMenuItemFocusChanged(int position, View view, boolean hasFocus) {
        return false;
    }

    @Override
    public boolean onMenuItemKeyListener(int position, View view, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(int position, boolean isSelected) {
        return false;
    }

}
