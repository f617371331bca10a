/*
 * Adapts programme entries to programme menu rows: createView inflates a row from the programme
 * layout and adds a selector background and hover handling, createHolder wraps it, and binding
 * passes each entry to the row's setData.
 */
package com.ju.lb.scene.channel.listmenu;

import android.content.Context;

import com.ju.focus.JuHoverHelper;
import com.ju.lb.R;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

public class AdapterProgram extends HIAdapter<ItemDataProgram, ListMenuItemProgram, AdapterProgram.HolderProgram> {
    public AdapterProgram() {
        // Paired with getItemId below, which reports the position as the id.
        setHasStableIds(true);
    }

    @Override
    protected ListMenuItemProgram createView(Context context, int viewType) {
        // Inflated with no parent, so the layout's root must be a ListMenuItemProgram for the cast
        // to hold.
        ListMenuItemProgram view = (ListMenuItemProgram) VideoViewResManager.inflate(context
                , R.layout.lb_lib_business_view_listmenu_item_program, null);
        view.setBackground(ViewUtils.createSelectorDrawable());
        JuHoverHelper.bindHoverEventOnView(context, view);
        return view;
    }

    @Override
    protected HolderProgram createHolder(ListMenuItemProgram view) {
        return new HolderProgram(view);
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    /*************************************************   Holder start ************************************************/

    public class HolderProgram extends HIHolder<ItemDataProgram, ListMenuItemProgram> {
        public HolderProgram(ListMenuItemProgram view) {
            super(view);
        }

        @Override
        protected void onBind(ItemDataProgram data, ListMenuItemProgram view) {
            // All drawing of the entry is left to the row view's setData.
            view.setData(data);
        }
    }



}
