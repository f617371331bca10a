/*
 * Binds a list of VIP account history entries to recycled row holders. Each holder is inflated
 * from the VIP history item layout and given the owner's listener. updateData swaps in the
 * caller's list and redraws every row; until then the adapter reports zero items. Each holder
 * fills its row from the entry and the total item count.
 */
package com.ju.component.account.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.holder.VipAccountHistoryHolder;

import java.util.List;

public class VipAccountHistoryAdapter extends RecyclerView.Adapter<VipAccountHistoryHolder> {
    private static final String TAG = "VipAccountHistoryAdapter";
    private Context mContext;
    private List<HistoryInfo> mInfos;
    private IHistoryItemListener mListener;

    public VipAccountHistoryAdapter(Context context, IHistoryItemListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Keeps the caller's list reference, not a copy; passing null shows an empty list.
     */
    public void updateData(List<HistoryInfo> infos) {
        mInfos = infos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VipAccountHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.account_vip_history_item, null);
        VipAccountHistoryHolder holder = new VipAccountHistoryHolder(v, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VipAccountHistoryHolder holder, int position) {
        // A null entry skips the update, leaving a recycled holder as last drawn.
        if (null != mInfos && null != mInfos.get(position)) {
            holder.updateView(mInfos.get(position), getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        if (null != mInfos) {
            return mInfos.size();
        }
        return 0;
    }

    /**
     * Only passed on to holders; the adapter itself never calls these methods.
     */
    public interface IHistoryItemListener {
        void itemClick(HistoryInfo info);
        void itemBack();
    }
}
