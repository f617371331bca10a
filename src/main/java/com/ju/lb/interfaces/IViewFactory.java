/*
 * Builds business views by type, and list item views from mode, type, scene and item type.
 */
package com.ju.lb.interfaces;

import android.content.Context;

import com.ju.lb.view.LBBusinessView;
import com.ju.lb.view.LBListItemView;

public interface IViewFactory {
    LBBusinessView createLBBusinessView(Context context, int type);

    LBListItemView createLBListItemView(Context context, int mode, int type, int scene, int itemType);
}
