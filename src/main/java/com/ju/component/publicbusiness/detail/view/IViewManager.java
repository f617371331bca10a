package com.ju.component.publicbusiness.detail.view;

import android.view.View;

import com.ju.component.publicbusiness.detail.component.IPlayerComponent;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * View manager for components' views.
 */
public interface IViewManager {

    /**
     * Get one existing view or create a new view.
     * @param component
     * @param clazz
     * @param <T>
     * @return
     */
    <T extends IPlayerComponentView> T getView(IPlayerComponent component, Class<T> clazz);

    /**
     * To decide if this view can be shown or not.
     * A view can be shown only if it doesn't conflict with existing views.
     * @param view
     * @return boolean If this view can be shown now, false if has been refused by strategy
     */
    boolean showView(IPlayerComponent component, Class clazz, IPlayerComponentView view);

    /**
     * Dismiss the view of specified component and type.
     * @param component
     * @param clazz
     */
    void dismissView(IPlayerComponent component, Class clazz);

    /**
     * Check if a view of specified type created by specified component has been added to current view hierarchy or not.
     * @param component
     * @param clazz
     * @return
     */
    boolean isViewShown(IPlayerComponent component, Class clazz);

    /**
     * Check if a view of specified type created by specified component can be shown or not,
     * regardless of if it has been shown or not.
     */
    boolean canViewBeShown(IPlayerComponentView view);

    /**
     * Returns the player container; the view from getRootView is set as its component container.
     */
    AIVideoFrameLayoutContainer getPlayerView();

    /**
     * Reports each displayed view to its component as dismissed, then drops all displayed and
     * pending views without asking whether any can be shown again.
     */
    void removeAllComponentsView();

    View getRootView();

    /**
     * Keyed by component, then by view class; the returned map is live, not a copy.
     */
    Map<IPlayerComponent, HashMap<Class, IPlayerComponentView>> getDisplayedViews();
}
