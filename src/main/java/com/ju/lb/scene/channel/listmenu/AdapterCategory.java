/*
 * Adapts a list of category entries to category menu rows: createView inflates each row from its
 * layout and gives it a selector background and hover handling, createHolder wraps that row in a
 * holder, and binding hands each entry to the row's setData.
 */
package com.ju.lb.scene.channel.listmenu;

import android.content.Context;

import com.ju.focus.JuHoverHelper;
import com.ju.lb.R;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

public class AdapterCategory extends HIAdapter<ItemDataCategory, ListMenuItemCategory, AdapterCategory.HolderCategory> {
    public AdapterCategory() {
        // Works together with getItemId below, so each row's id is simply its position.
        setHasStableIds(true);
    }

    @Override
    protected ListMenuItemCategory createView(Context context, int viewType) {
        ListMenuItemCategory view = (ListMenuItemCategory) VideoViewResManager.inflate(context
                , R.layout.lb_lib_business_view_listmenu_item_category, null);
        view.setBackground(ViewUtils.createSelectorDrawable());
        JuHoverHelper.bindHoverEventOnView(context, view);
        return view;
    }

    @Override
    protected HolderCategory createHolder(ListMenuItemCategory view) {
        return new HolderCategory(view);
    }



    @Override
    public long getItemId(int position) {
        // Ids follow the index, so inserting or removing an entry changes the id of every row
        // after it.
        return position;
    }

    /*************************************************   Holder start ************************************************/

    public class HolderCategory extends HIHolder<ItemDataCategory, ListMenuItemCategory> {
        public HolderCategory(ListMenuItemCategory view) {
            super(view);
        }

        @Override
        protected void onBind(ItemDataCategory data, ListMenuItemCategory view) {
            // All rendering of the entry is left to the row view.
            view.setData(data);
        }
    }



}
