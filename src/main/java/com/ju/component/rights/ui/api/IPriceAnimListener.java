/*
 * Callback that passes a single int status for a price animation.
 */
package com.ju.component.rights.ui.api;

public interface IPriceAnimListener {
    void updatePriceAnimStatus(int param);
}
