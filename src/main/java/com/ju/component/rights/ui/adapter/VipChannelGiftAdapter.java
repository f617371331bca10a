/*
 * Lists PackageGiftInfo resource titles as focusable, clickable rows and reports a clicked row's
 * Resource through IVipItemSelectListener.itemConfirmData. Focus callbacks restore the row in
 * mLastSelectedView and then style the newly focused row with focus colors and a scale-up. Clicks
 * record the confirmed row in mSelectPosition and mSelectHolder and reset the image of the earlier
 * confirmed holder. When rows are rebound, configItemView works out the image and, for unfocused
 * rows, the colors. setData sends no change notice, so new data appears after the RecyclerView
 * refreshes.
 */
package com.ju.component.rights.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.api.IVipItemSelectListener;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class VipChannelGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "VipChannelGiftAdapter";

    /**
     * Position of the confirmed row; -1 until the first click, so no row matches it before then.
     */
    private int mSelectPosition = -1;

    private Context mContext;

    private IVipItemSelectListener mVipSelectCallBack;

    public VipChannelGiftAdapter(Context context) {
        mContext = context;
    }

    private List<PackageGiftInfo.Resource> mResourceList;
    /**
     * Holder whose image onItemClick sets back to normal when a different row is confirmed.
     */
    private SetViewHolder mSelectHolder;

    /**
     * Kept by reference; getItemCount and binding read it directly, with no notification sent
     * here.
     */
    public void setData(List<PackageGiftInfo.Resource> list) {
        mResourceList = list;
    }

    public void setListener(IVipItemSelectListener listener) {
        mVipSelectCallBack = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every view type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rights_vip_edu_channel_view, null);
        return new SetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i(TAG, "position-" ,position);
        SetViewHolder setHolder = (SetViewHolder)holder;
        setHolder.configItemView(setHolder, position);
    }

    @Override
    public int getItemCount() {
        return mResourceList == null ? 0 : mResourceList.size();
    }

    private class SetViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        TextView textView;
        ImageView imageView;

        public SetViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_layout);
            textView = itemView.findViewById(R.id.setting_selector_text);
            imageView = itemView.findViewById(R.id.setting_selector_image);
            // Tagging contentLayout with its holder lets the handlers, which are given only the
            // view, find the row's text and image.
            contentLayout.setTag(this);

            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });

            contentLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Restoring the old row before styling the new one, and then recording this
                    // view, makes the later focus gain restore the row that lost focus.
                    setOldItemNormal();
                    if (hasFocus) {
                        onItemViewSelected(v);
                    }
                    mLastSelectedView = v;
                }
            });

            JuHoverHelper.bindHoverEventOnView(itemView.getContext(), contentLayout);
        }

        public void configItemView(SetViewHolder holder, int position) {
            // Binding is skipped for a null list or an out-of-range position.
            if (null != holder && mResourceList != null && position < mResourceList.size() && position >= 0) {
                LogUtil.i(TAG, "position-", position, ",mTitleArray[position]-", mResourceList.get(position));
                PackageGiftInfo.Resource listBean = mResourceList.get(position);
                if (listBean != null) {
                    holder.textView.setText(listBean.title);
                }
                // Colors and background are reset only when the row lacks focus; a focused row
                // keeps what onItemViewSelected set.
                boolean focused = holder.contentLayout.hasFocus();
                if (!focused) {
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_F1F1F1));
                    holder.contentLayout.setBackgroundResource(R.drawable.rights_shape_r8_1affffff);
                }
                // The confirm image wins regardless of focus. mSelectHolder is only assigned here,
                // not cleared, so it keeps the last holder bound at mSelectPosition until a click
                // replaces it. Example: with mSelectPosition -1, a focused row gets the select
                // image and an unfocused row gets the normal image.
                if (mSelectPosition == position) {
                    holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_confirm_img);
                    mSelectHolder = holder;
                } else {
                    holder.imageView.setBackgroundResource(focused
                            ? R.drawable.rights_unified_channel_select_img : R.drawable.rights_unified_channel_normal_img);
                }
            }
        }
    }

    /**
     * Clicking a new row resets the previously confirmed image; clicking the confirmed row again
     * leaves it confirmed and repeats the callback.
     */
    private void onItemClick(View view) {
        if (null != view) {
            SetViewHolder holder = (SetViewHolder) view.getTag();
            if (null != holder) {
                // Layout position reflects where the row sits now, and it indexes mResourceList
                // directly.
                int pos = holder.getLayoutPosition();
                if (mSelectPosition != holder.getLayoutPosition()) { //  对比 选择的两次 是否一致
                    if (mSelectHolder != null && mSelectHolder.imageView != null) {
                        mSelectHolder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_normal_img);
                    }
                }
                holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_confirm_img);
                // The callback is skipped when pos is at or past the list's end, but pos is still
                // recorded as confirmed.
                if (mVipSelectCallBack != null && pos < mResourceList.size()) {
                    mVipSelectCallBack.itemConfirmData(mResourceList.get(pos));
                }
                mSelectPosition = pos;
                mSelectHolder = holder;
            }
        }
    }

    /**
     * Gaining focus gives dark text and the focus background. It shows the confirm image for the
     * confirmed row and the select image for any other row, then scales the row up.
     */
    private void onItemViewSelected(View view) {
        if (view != null) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof SetViewHolder) {
                SetViewHolder holder = (SetViewHolder) tag;
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_ff4b2907));
                holder.contentLayout.setBackgroundResource(R.drawable.rights_shape_r8_vip_common_focus);
                if (mSelectPosition == holder.getLayoutPosition()) {
                    holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_confirm_img);
                } else {
                    holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_select_img);
                }
                ViewUtils.smoothScaleViewFocused(holder.contentLayout);
            }
        }
    }

    /**
     * View from the latest focus change, gained or lost, restored by setOldItemNormal at the next
     * change.
     */
    private View mLastSelectedView;

    /**
     * 设置上一个选中都的控件位 普通状态
     */
    private void setOldItemNormal() {
        // Restores the stored view's normal text, background and scale, and keeps the confirm
        // image if that row is confirmed.
        if (null != mLastSelectedView) {
            Object tag = mLastSelectedView.getTag();
            LogUtil.i(TAG, "tag--", tag);
            if (tag != null) {
                if (tag instanceof SetViewHolder) {
                    SetViewHolder holder = (SetViewHolder) tag;
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_F1F1F1));
                    // Replacing the paint flags with ANTI_ALIAS_FLAG alone drops any other flags,
                    // such as underline or strike-through.
                    holder.textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    if (mSelectPosition == holder.getLayoutPosition()) {
                        holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_confirm_img);
                    } else {
                        holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_normal_img);
                    }
                    holder.contentLayout.setBackgroundResource(R.drawable.rights_shape_r8_1affffff);
                    ViewUtils.smoothScaleViewNormal(holder.contentLayout);
                }
            }
        }
    }
}
