package com.ju.component.publicbusiness.detail.view;

/**
 * Detail view manager strategy about whether to add view.
 */

public abstract class ViewAddStrategy {

    /**
     * Called when view is to be added and determine whether to show this view.
     *
     * @param view
     * @return
     */
    public abstract IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView view);
}
