/*
 * Feeds a RecyclerView with allowance entries, each row showing an optional icon loaded by URL and
 * a title, and never more than three rows. setListData replaces the whole list and triggers a full
 * refresh. A null list shows no rows.
 */
package com.ju.component.rights.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.AllowanceInfo;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class AllowanceAdapter extends RecyclerView.Adapter {
    private static final String TAG = "AllowanceAdapter";

    private Context mContext;
    private List<AllowanceInfo> mInfos;

    public AllowanceAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself rather than a copy. Later changes to that list appear only after
     * another notify call.
     */
    public void setListData(List<AllowanceInfo> lists) {
        LogUtil.d(TAG, "setListData");
        if (null != lists) {
            LogUtil.d(TAG, "infos size is ", lists);
        }
        mInfos = lists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, the row gets no layout params from its XML root, which is why
        // AllowanceHolder sets a fixed size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rights_allowance_item, null);
        return new AllowanceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (null != mInfos) {
            ImageView iconIv = viewHolder.itemView.findViewById(R.id.allowance_icon);
            TextView titleTv = viewHolder.itemView.findViewById(R.id.allowance_title);
            AllowanceInfo info = mInfos.get(position);
            if (null != info) {
                // An empty URL hides the icon. The other branch makes it visible again because
                // holders are reused.
                if (!TextUtils.isEmpty(info.url)) {
                    iconIv.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(mContext, info.url, 0, iconIv, new ITransformation[0]);
                } else {
                    iconIv.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.title)) {
                    titleTv.setText(info.title);
                } else {
                    // Clears text left over from a previously bound item.
                    titleTv.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (null != mInfos) {
            size = mInfos.size();
        }
        // Caps the row count at three: 5 items give 3, 2 give 2, and a null list gives 0.
        // Positions passed to onBindViewHolder therefore stay within the first three entries.
        return size > 3 ? 3 : size;
    }

    class AllowanceHolder extends RecyclerView.ViewHolder {

        public AllowanceHolder(@NonNull View itemView) {
            super(itemView);
            // Width and height come from the dimen_445 and dimen_36 resources.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_445),
                    itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_36)));
        }
    }
}
