/*
 * Renders a list of SingleFeeInfo entries, where each entry's type field picks the row layout and
 * holder class. Every holder gets the change listener given to the constructor. The RecyclerView
 * first calls getItemViewType, which returns that type. onCreateViewHolder then maps the type to a
 * layout, and onBindViewHolder hands the entry to the holder's updateView. Data arrives only
 * through updateView, which swaps in a new list and redraws every row.
 */
package com.ju.component.rights.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.api.ISingleItemChangeListener;
import com.ju.component.rights.ui.entity.SingleFeeInfo;
import com.ju.component.rights.ui.holder.GiveViewHolder;
import com.ju.component.rights.ui.holder.PackageViewHolder;
import com.ju.component.rights.ui.holder.SingleBaseViewHolder;
import com.ju.component.rights.ui.holder.SingleViewHolder;
import com.ju.component.rights.ui.holder.SuperVipViewHolder;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class SinglePayListAdapter extends RecyclerView.Adapter<SingleBaseViewHolder> {

    private static final String TAG = "SinglePayListAdapter";

    /**
     * Held weakly, so get() is read afresh at each inflation.
     */
    private WeakReference<Context> mContext;
    private ISingleItemChangeListener mListener;
    private List<SingleFeeInfo> mData;

    public SinglePayListAdapter(Context context, ISingleItemChangeListener listener) {
        this.mContext = new WeakReference<Context>(context);
        this.mListener = listener;
    }

    @Override
    public SingleBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.i(TAG, "onCreateViewHolder viewType is ", viewType);
        // Type 1 and any unlisted type get the single item layout; that includes the 0 that
        // super.getItemViewType returns for a null entry. Type 2 gets the package layout, 3, 4, 7
        // and 8 share the give layout, and 5 and 6 get the super VIP layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext.get()).inflate(R.layout.rights_my_single_list_single_item, null);
            return new SingleViewHolder(view, mListener);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext.get()).inflate(R.layout.rights_my_single_list_package_item, null);
            return new PackageViewHolder(view, mListener);
        } else if (viewType == 3 || viewType == 4 || viewType == 7 || viewType == 8) {
            View view = LayoutInflater.from(mContext.get()).inflate(R.layout.rights_my_ticket_list_give_item, null);
            return new GiveViewHolder(view, mListener);
        } else if (viewType == 5 || viewType == 6) {
            View view = LayoutInflater.from(mContext.get()).inflate(R.layout.rights_super_vip_list_item, null);
            return new SuperVipViewHolder(view, mListener);
        }
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.rights_my_single_list_single_item, null);
        return new SingleViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(SingleBaseViewHolder holder, int position) {
        // A null entry skips updateView, but the focus step below still runs for it.
        if (mData != null && mData.get(position) != null) {
            holder.updateView(mData.get(position));
        }

        // Requesting focus on the first row whenever it binds puts the initial focus at the top of
        // the list. After notifyDataSetChanged rebinds position 0, focus moves back there.
        if (position == 0) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type is the view type, so a recycled holder is only reused for rows of
        // the same type and matching class.
        if (mData != null && mData.get(position) != null) {
            return mData.get(position).type;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }

    }

    /**
     * A null or empty list is ignored, which keeps the current rows. Otherwise the list is kept by
     * reference and every row is redrawn, since no finer change notice is sent.
     */
    public void updateView(List<SingleFeeInfo> data) {
        if (data != null && data.size() > 0) {
            LogUtil.i(TAG, "updateView list size is ", data.size());
            mData = data;
            notifyDataSetChanged();
        }
    }
}
