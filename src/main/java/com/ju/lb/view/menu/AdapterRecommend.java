/*
 * Creates recommendation rows for HIAdapter: each view is inflated from
 * lib_lb_menu_item_recommend, given hover handling through a CommonHoverController, and wrapped in
 * an ItemRecommendHolder for binding.
 */
package com.ju.lb.view.menu;

import android.content.Context;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.lb.R;
import com.ju.lb.view.CommonHoverController;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

public class AdapterRecommend extends HIAdapter<ItemRecommendData, ItemRecommendView, ItemRecommendHolder> {

    @Override
    protected ItemRecommendView createView(Context mContext, int viewType) {
        // The cast requires the layout's root to be an ItemRecommendView; with a null parent the
        // view's size comes from its own init.
        ItemRecommendView view = (ItemRecommendView) VideoViewResManager.inflate(mContext, R.layout.lib_lb_menu_item_recommend, null);
        JuHoverHelper.bindHoverEventOnView(mContext, view, false,
                new JuPointControlHoverListener(new CommonHoverController(view)));
        return view;
    }

    @Override
    protected ItemRecommendHolder createHolder(ItemRecommendView itemView) {
        return new ItemRecommendHolder(itemView);
    }

}
