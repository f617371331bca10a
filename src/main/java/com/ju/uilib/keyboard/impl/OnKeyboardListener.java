/*
 * Callbacks for switching to the T9 or full keyboard, and for checking whether either one is to be
 * used.
 */
package com.ju.uilib.keyboard.impl;

public interface OnKeyboardListener {
    void showT9();
    void showAll();
    boolean toUseT9();
    boolean toUseAll();
}
