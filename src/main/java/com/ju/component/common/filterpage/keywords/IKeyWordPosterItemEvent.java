/*
 * Callback for key events on a keyword poster item, given its entity, position and view.
 */
package com.ju.component.common.filterpage.keywords;

import android.view.KeyEvent;
import android.view.View;

public interface IKeyWordPosterItemEvent {
    boolean onPosterItemKeyEvent(KeyWordPosterItemEntity mData, int position, View view, int keyCode, KeyEvent keyEvent);
}
