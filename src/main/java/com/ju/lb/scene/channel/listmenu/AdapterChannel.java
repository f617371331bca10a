/*
 * Adapts channel entries to channel menu rows in one of two layouts: getViewType reads each
 * entry's data type, and createView picks the layout from that value and adds a selector
 * background and hover handling. The holder then passes the entry to the row's setData.
 */
package com.ju.lb.scene.channel.listmenu;

import android.content.Context;

import com.ju.focus.JuHoverHelper;
import com.ju.lb.R;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

public class AdapterChannel extends HIAdapter<ItemDataChannel, ListMenuItemChannel, AdapterChannel.HolderChannel> {

    public AdapterChannel() {
        // With stable ids on, getItemId below makes each row's id equal to its position.
        this.setHasStableIds(true);
    }

    @Override
    protected ListMenuItemChannel createView(Context context, int viewType) {
        ListMenuItemChannel view;
        // view type 1 is the recommended channel layout, all others use the normal one
        if (viewType == 1) {
            // Both layouts need a ListMenuItemChannel as their root, since the inflated view is
            // cast to that type.
            view = (ListMenuItemChannel) VideoViewResManager.inflate(context
                    , R.layout.lb_lib_business_view_listmenu_item_channe_reco, null);
        } else {
            view = (ListMenuItemChannel) VideoViewResManager.inflate(context
                    , R.layout.lb_lib_business_view_listmenu_item_channel_normal, null);
        }
        view.setBackground(ViewUtils.createSelectorDrawable());
        JuHoverHelper.bindHoverEventOnView(context, view);
        return view;
    }

    @Override
    protected HolderChannel createHolder(ListMenuItemChannel view) {
        return new HolderChannel(view);
    }

    @Override
    protected int getViewType(ItemDataChannel data, int position) {
        // This value is the viewType that createView receives: data type 1 gives the recommended
        // layout, while 0 or 2 both give the normal one.
        return data.getDataType();
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    /*************************************************   Holder start ************************************************/

    public class HolderChannel extends HIHolder<ItemDataChannel, ListMenuItemChannel> {
        public HolderChannel(ListMenuItemChannel view) {
            super(view);
        }

        @Override
        protected void onBind(ItemDataChannel data, ListMenuItemChannel view) {
            view.setData(data);
        }
    }



}
