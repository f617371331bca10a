/*
 * Binds a list of login history entries to recycled row holders. Each holder is inflated from the
 * history item layout and handed the owner's listener. The owner pushes a list through updateData,
 * which redraws every row; until then the adapter reports zero items. Each holder draws its own
 * row from the entry and the total item count.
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
import com.ju.component.account.ui.login.holder.LoginHistoryHolder;

import java.util.List;

public class LoginHistoryAdapter extends RecyclerView.Adapter<LoginHistoryHolder> {
    private static final String TAG = "LoginHistoryAdapter";
    private Context mContext;
    private List<HistoryInfo> mInfos;
    private IHistoryItemListener mListener;

    public LoginHistoryAdapter(Context context, IHistoryItemListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear on the next bind.
     * Passing null shows an empty list.
     */
    public void updateData(List<HistoryInfo> infos) {
        mInfos = infos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LoginHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.account_history_item, null);
        LoginHistoryHolder holder = new LoginHistoryHolder(v, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LoginHistoryHolder holder, int position) {
        // A null entry skips the update, so a recycled holder keeps whatever it showed before.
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
     * The adapter never calls these itself; it only passes the listener on to each holder it
     * creates.
     */
    public interface IHistoryItemListener {
        void itemClick(HistoryInfo info);
        void itemDelete(HistoryInfo info);
        void resetLastHolder(int location);
    }
}
