/*
 * Callback that tells a listener whether to show the background.
 */
package com.ju.component.search.result.base;

public interface IResultScrollListener {
    void showBg(boolean showBg);
}
