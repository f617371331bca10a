/*
 * Lists DataGroup titles in a RecyclerView, one inflated row per group, and opens
 * VerifyListActivity for the clicked group's id. Each holder keeps the DataGroup it last showed,
 * so a click acts on the bound row; a holder with no data shows a toast instead.
 */
package com.ju.component.common.verify.v;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;
import com.ju.component.common.verify.model.DataGroup;
import com.ju.uilib.widget.ToastHelper;

import java.util.List;

public class VerifyEntranceAdapter extends RecyclerView.Adapter<VerifyEntranceAdapter.EntranceItemViewHolder> {

    private Context mContext;
    private List<DataGroup> mDataList;

    VerifyEntranceAdapter(Context context, List<DataGroup> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * Swaps the list without notifying, so the RecyclerView only shows it after a notify call.
     */
    public void setData(List<DataGroup> dataList){
         mDataList = dataList;
    }

    @Override
    public EntranceItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_imp_layout_verify_entrance_item, parent, false);

        return new EntranceItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EntranceItemViewHolder holder, int position) {
        // A null list or a null entry leaves the row unbound.
        if (null != mDataList && null != mDataList.get(position)) {
            holder.setContent(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return null != mDataList ? mDataList.size() : 0;
    }

    public class EntranceItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTitle;
        private DataGroup mData;

        public EntranceItemViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_entrance_title);
            // The whole row view is the click target.
            itemView.setOnClickListener(this);
        }

        public void setContent(DataGroup data) {
            mData = data;
            mTitle.setText(data.getGroupTitle());
        }

        @Override
        public void onClick(View v) {
            // mData is null only when setContent has never run for this holder.
            if (null != mData) {
                VerifyListActivity.newInstance(mContext, mData.getGroupId());
            } else {
                ToastHelper.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
