/*
 * Shows the selected channels read-only, each as a remote picture with a default drawable, plus
 * the channel's name. The list and a size flag are replaced together through update, and the flag
 * picks one of two square icon sizes for every item.
 */
package com.ju.middleware.ui.uitemplate.template.tailor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.sysonline.homepage.entity.EduChannel;

import java.util.List;

public class EduTailorDisplayAdapter extends RecyclerView.Adapter<EduTailorDisplayAdapter.TailorHolder> {

    private List<EduChannel> mDatas;
    /**
     * True selects the larger icon dimension; it is set by update together with the data.
     */
    private boolean isBigger;


    /**
     * Keeps the list by reference and rebinds all items; a null list yields no items.
     */
    public void update(List<EduChannel> datas, boolean bigger) {
        mDatas = datas;
        isBigger=bigger;
        notifyDataSetChanged();
    }

    @Override
    public TailorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = MdUiResourceManager.inflate(parent.getContext(), R.layout.mdex_ui_edu_tailor_show_item, null);
        return new TailorHolder(item);
    }

    @Override
    public void onBindViewHolder(TailorHolder holder, int position) {
        EduChannel data = mDatas.get(position);
        Context ctx = MdUiResourceManager.getContext(holder.itemView.getContext());

        // Loads the channel's picture URL into the icon, with the tailor default icon as the
        // fallback drawable.
        GlideUtils.loadImageViewNoPlace(ctx, data.getPicurl(),
                R.drawable.mdex_ui_edu_tailor_icon_default,holder.mIcon);

        ViewGroup.LayoutParams lp = holder.mIcon.getLayoutParams();
        if (lp != null) {
            // Square icon edge: dimen_116 when bigger, dimen_90 otherwise, applied to both width
            // and height.
            int size = ctx.getResources().getDimensionPixelOffset(isBigger ? R.dimen.dimen_116 : R.dimen.dimen_90);
            lp.width = size;
            lp.height = size;
            holder.mIcon.setLayoutParams(lp);
            holder.mName.setText(data.getName());
        }
    }

    @Override
    public int getItemCount() {
        // Null data counts as an empty list.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class TailorHolder extends RecyclerView.ViewHolder {

        private ImageView mIcon;
        private TextView mName;

        public TailorHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.edu_tailor_name);
            mIcon = (ImageView) itemView.findViewById(R.id.edu_tailor_icon);
        }
    }
}
