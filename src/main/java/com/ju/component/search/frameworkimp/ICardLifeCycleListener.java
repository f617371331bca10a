/*
 * Receives a card view when it is attached to or detached from a window.
 */
package com.ju.component.search.frameworkimp;

import android.view.View;

public interface ICardLifeCycleListener {
    void onAttachedFromWindow(View v);

    void onDetachedFromWindow(View v);
}
