package com.ju.vod.view;

/**
 * Player view manager policy interface
 * Defines view layers and view adding strategies
 */
public interface IViewManagerPolicy {

    /**
     * Get view adding strategy
     *
     * @param newView      The new adding view
     * @param exist        The existing view
     * @param isInFullMode If we are full screen mode
     * @return View adding strategy
     */
    AddViewStrategy getAddViewStrategy(IPlayerComponentView newView, IPlayerComponentView exist, boolean isInFullMode);

    /**
     * @param playerComponentView 播放器各个组件View
     * @return 该 View 的层级
     */
    int getViewLayer(IPlayerComponentView playerComponentView);


    /**
     * Decide how to add the view
     */
    enum AddViewStrategy {
        /**
         * Refuse show new view
         */
        REFUSE,

        /**
         * Remove the old view then add the new view
         */
        REMOVE_EXISTING,

        /**
         * Keep both old view and new view
         */
        KEEP_BOTH
    }
}
