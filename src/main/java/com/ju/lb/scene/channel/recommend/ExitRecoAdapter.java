/*
 * Binds ExitRecoItemData items to ExitRecoItemView rows on top of HIAdapter. createView inflates
 * the row layout and attaches hover handling, createHolder wraps the view, and each holder's
 * onBind hands its item to the view. The view type comes straight from each item's dataType, but
 * createView ignores it, so every type gets the same layout.
 */
package com.ju.lb.scene.channel.recommend;

import android.content.Context;

import com.ju.focus.JuHoverHelper;
import com.ju.lb.R;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

public class ExitRecoAdapter extends HIAdapter<ExitRecoItemData, ExitRecoItemView, ExitRecoAdapter.Holder> {

    @Override
    protected ExitRecoItemView createView(Context context, int type) {
        // The cast assumes the inflated root of lib_lb_exit_reco_list_item is an ExitRecoItemView;
        // any other root type throws ClassCastException here.
        ExitRecoItemView itemView = (ExitRecoItemView) VideoViewResManager.inflate(context, R.layout.lib_lb_exit_reco_list_item, null);
        JuHoverHelper.bindHoverEventOnView(context, itemView);
        return itemView;
    }

    @Override
    protected ExitRecoAdapter.Holder createHolder(ExitRecoItemView view) {
        return new ExitRecoAdapter.Holder(view);
    }

    @Override
    protected int getViewType(ExitRecoItemData data, int position) {
        return data.dataType;
    }

    public class Holder extends HIAdapter.HIHolder<ExitRecoItemData, ExitRecoItemView> {
        public Holder(ExitRecoItemView view) {
            super(view);
        }

        @Override
        protected void onBind(ExitRecoItemData data, ExitRecoItemView view) {
            // setItemData resets every part of a recycled view before applying the new item, so
            // the holder needs no cleanup of its own.
            view.setItemData(data);
        }
    }
}
