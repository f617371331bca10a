/*
 * Callbacks for adding a string to, deleting from, or clearing the input.
 */
package com.ju.component.search.unified.ui.keyboard.impl;

import android.view.View;

public interface SearchOnInputChangeListener {
    void onAdd(String data);
    void onDel(View v);
    void onClear(View v);
}
