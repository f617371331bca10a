/*
 * Binds a list of SingleUnionPriceInfo entries to two kinds of view holder chosen by each entry's
 * goodsSceneType. The type 2 entries get the activity item layout and ActViewHolder, all others
 * the package layout and PackageViewHolder, each wired to the shared item change listener. Data is
 * set from outside by setData, and ids are plain positions with stable ids turned on.
 */
package com.ju.component.rights.ui.fragment.singleunion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.fragment.singleunion.holder.ActViewHolder;
import com.ju.component.rights.ui.fragment.singleunion.holder.PackageViewHolder;
import com.ju.component.rights.ui.fragment.singleunion.holder.SingleUnionBaseViewHolder;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class SingleUnionListAdapter extends RecyclerView.Adapter<SingleUnionBaseViewHolder> {
    private static final String TAG = "rights-SingleUnionListAdapter";

    /**
     * Held weakly so the adapter does not keep the context alive; inflation reads it at holder
     * creation time.
     */
    private WeakReference<Context> mContext;
    private List<SingleUnionPriceInfo> mData;
    private ISingleUnionItemChangeListener mListener;


    public SingleUnionListAdapter(Context context, ISingleUnionItemChangeListener listener) {
        mContext = new WeakReference<>(context);
        this.mListener = listener;

        setHasStableIds(true);
    }

    @Override
    public SingleUnionBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.i(TAG, "onCreateViewHolder viewType is ",viewType);
        SingleUnionBaseViewHolder holder = null;
        // view type 2 is the activity goods scene
        if (viewType == 2)
        {
            View view = LayoutInflater.from(mContext.get()).inflate(R.layout.rights_single_list_act_item,null);
            holder = new ActViewHolder(view,mListener);
        }else
        {
            View view = LayoutInflater.from(mContext.get()).inflate(R.layout.rights_single_list_package_item,null);
            holder = new PackageViewHolder(view,mListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(SingleUnionBaseViewHolder holder, int position) {
        // Null entries are skipped, leaving the holder showing whatever it was last bound to.
        if (mData != null && mData.get(position) != null)
        {
            holder.updateView(mData.get(position),position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null && mData.get(position) != null)
        {
           // A null entry falls back to the base type, 0, which maps to the package holder.
           return mData.get(position).goodsSceneType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<SingleUnionPriceInfo> list) {
        // Null or empty lists are ignored and the previous data stays; a non-empty list is kept by
        // reference, not copied.
        if (list != null && list.size() > 0)
        {
            LogUtil.i(TAG,"setData list size is ",list.size());
            mData = list;
        }
    }

    public SingleUnionPriceInfo getItemData(int position) {
        // Out-of-range positions and missing data return null instead of throwing.
        if (mData == null || mData.isEmpty() || (position < 0 || position >= mData.size())) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, each id equals its position, so an item's id changes whenever items
        // before it are added or removed.
        return position;
    }
}
