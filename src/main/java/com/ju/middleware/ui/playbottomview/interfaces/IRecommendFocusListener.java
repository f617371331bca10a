/*
 * Signals that a recommendation item gained focus; it carries no arguments.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

public interface IRecommendFocusListener {
    void onItemFocused();
}
