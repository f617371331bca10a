/*
 * Default hooks for moving focus; every method returns false, so subclasses override only the
 * directions they handle.
 */
package com.ju.uilib.keyboard.impl;

public abstract class OnFocusMoveListener {
    public boolean dispatchFocus() {
        return false;
    }

    public boolean focusToLeft(){
        return false;
    }

    public boolean focusToTop(){
        return false;
    }

    public boolean focusToRight(){
        return false;
    }

    public boolean focusToBottom(){
        return false;
    }
}
