package com.ju.middleware.ui.playbottomview.bean;

import android.view.View;

/**
 * Listener types of the sliding tab strip of the full-screen bottom view.
 */
public class PagerSlidingTabStrip {

    /**
     * Told when the page of the strip changes.
     */
    public interface OnPagerChangeLis {
    }

    /**
     * Told when a tab is clicked, with the tab's view and its index.
     */
    public interface OnClickTabListener {
        void onClickTab(View view, int index);
    }
}
