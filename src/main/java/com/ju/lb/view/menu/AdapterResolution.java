/*
 * Creates resolution rows for HIAdapter: each view is inflated from lib_lb_menu_item_resolution,
 * given hover handling through a CommonHoverController, and wrapped in an ItemResolutionHolder for
 * binding.
 */
package com.ju.lb.view.menu;

import android.content.Context;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.lb.R;
import com.ju.lb.view.CommonHoverController;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

public class AdapterResolution extends HIAdapter<ItemResolutionData, ItemResolutionView, ItemResolutionHolder> {

    @Override
    protected ItemResolutionView createView(Context mContext, int viewType) {
        // The cast requires the layout's root to be an ItemResolutionView; no parent is passed to
        // the inflater.
        ItemResolutionView view = (ItemResolutionView) VideoViewResManager.inflate(mContext, R.layout.lib_lb_menu_item_resolution, null);
        JuHoverHelper.bindHoverEventOnView(mContext, view, false,
                new JuPointControlHoverListener(new CommonHoverController(view)));
        return view;
    }

    @Override
    protected ItemResolutionHolder createHolder(ItemResolutionView itemView) {
        return new ItemResolutionHolder(itemView);
    }

}
