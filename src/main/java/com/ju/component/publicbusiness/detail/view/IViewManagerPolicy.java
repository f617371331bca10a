/*
 * Ranks views into drawing layers and decides, for a new view against an existing one, whether to
 * refuse it, replace the existing one or keep both.
 */
package com.ju.component.publicbusiness.detail.view;

public interface IViewManagerPolicy {

    enum AddViewStrategy {
        REFUSE,
        REMOVE_EXISTING,
        KEEP_BOTH;
    }

    int getViewLayer(IPlayerComponentView view);

    AddViewStrategy getAddViewStrategy(IPlayerComponentView viewToAdd, IPlayerComponentView existingView, boolean exhaustiveStrategy);
}
