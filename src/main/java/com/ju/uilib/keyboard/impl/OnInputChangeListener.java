package com.ju.uilib.keyboard.impl;

/**
 * Hears the keyboard's input: a text added, one character deleted, everything cleared.
 */
public interface OnInputChangeListener {
    void onAdd(String data);

    void onDel();

    void onClear();
}
