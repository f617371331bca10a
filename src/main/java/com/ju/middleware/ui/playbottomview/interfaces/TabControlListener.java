/*
 * Reports the position of the selected tab.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

public interface TabControlListener {
    /**
     * tab选中
     */
    void onTabSelected(int position);

}
