/*
 * Lists gift entries in a RecyclerView, binding each one through a PackageGiftHolder that receives
 * the shared IGiftItemListener. setInfoList replaces the data without a refresh, while updateData
 * replaces it and calls notifyDataSetChanged. A null list shows zero rows.
 */
package com.ju.component.rights.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.holder.PackageGiftHolder;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class PackageGiftAdapter extends RecyclerView.Adapter<PackageGiftHolder> {
    private static final String TAG = "PackageGiftAdapter";

    private Context mContext;
    private List<PackageGiftInfo.GiftInfo> mInfos;
    private IGiftItemListener mListener;

    public PackageGiftAdapter(Context context, IGiftItemListener listener){
        mContext = context;
        mListener = listener;
    }

    /**
     * Does not notify; use it before the adapter is attached, or call a notify method afterwards.
     */
    public void setInfoList(List<PackageGiftInfo.GiftInfo> infos){
        mInfos = infos;
    }

    public void updateData(List<PackageGiftInfo.GiftInfo> infos){
        LogUtil.d(TAG,"updateData infos is ",infos==null?"":infos.size());
        mInfos = infos;
        notifyDataSetChanged();
    }

    @Override
    public PackageGiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params are not taken from the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rights_package_gift_item_layout,null);
        return new PackageGiftHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull PackageGiftHolder holder, int position) {
        // A null entry is skipped, so a recycled holder keeps the content it showed before.
        if(mInfos != null && mInfos.get(position) != null){
            holder.updateView(mInfos.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if(mInfos != null){
            return mInfos.size();
        }
        return 0;
    }

    /**
     * The same listener instance is handed to every holder created in onCreateViewHolder.
     */
    public interface IGiftItemListener{
        void onItemClick(View view,PackageGiftInfo.GiftInfo giftInfo, int position);
        void hoverBackToList();
    }
}
