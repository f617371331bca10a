/*
 * Callbacks for a list of SingleFeeInfo items, covering key events, focus changes with position
 * and refer id, and clicks with an int tag.
 */
package com.ju.component.rights.ui.api;

import android.view.KeyEvent;
import android.view.View;

import com.ju.component.rights.ui.entity.SingleFeeInfo;

public interface ISingleItemChangeListener {
    /**
     * Returns a boolean so the implementer can report whether it handled the key.
     */
    boolean onListKeyEvent(View view, int keyCode, KeyEvent keyEvent, SingleFeeInfo unionPriceInfo);

    void itemChange(View view, boolean hasFocus, int impPos, SingleFeeInfo unionPriceInfo, String referId);

    void itemClick(SingleFeeInfo unionPriceInfo, int tag);
}
