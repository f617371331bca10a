/*
 * RecyclerView adapter that shows each task row as a single title. It takes data either by
 * appending with addItemView or by replacing with refreshItemView, and it reports a click on a
 * row, with that row's object and position, to the listener given at construction.
 */
package com.ju.component.common.verify.entrance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;
import com.ju.component.common.verify.modelv2.TaskQueryModel;

import java.util.ArrayList;
import java.util.List;

public class TaskQueryAdapter extends RecyclerView.Adapter<TaskQueryAdapter.TaskHolder> {

    /**
     * Only preallocates the backing list; it still grows past 400 rows.
     */
    private static final int INITIAL_CAPACITY = 400;

    private List<TaskQueryModel.TaskQueryResponse.RowsBean> mTaskList = new ArrayList<>(INITIAL_CAPACITY);
    private TaskQueryItemClickListener mItemListener;

    public interface TaskQueryItemClickListener{
       void onItemClick(TaskQueryModel.TaskQueryResponse.RowsBean rowData, int position);
    }

    public static class TaskHolder extends RecyclerView.ViewHolder{
        TextView mTvTitle;
        public TaskHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title_verify_entrance_v2_item);

        }
    }

    public TaskQueryAdapter(TaskQueryItemClickListener l){
        this.mItemListener = l;
    }

    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_imp_verify_entrance_v2_item,parent,false);
        TaskHolder holder = new TaskHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(TaskHolder holder, final int position) {
        // Rows are read by adapter position from mTaskList, so the list should change only through
        // the methods below, which notify the adapter.
        final TaskQueryModel.TaskQueryResponse.RowsBean rowsBean = mTaskList.get(position);

        String title = rowsBean.getFlowTitle();
        holder.mTvTitle.setText(title);

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Mirroring focus into the selected state lets a state-based background on the
                // item show focus.
                v.setSelected(hasFocus);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, clicks are ignored.
                if(mItemListener != null){
                    // Row and position are captured at bind time; each data change calls
                    // notifyDataSetChanged, which rebinds rows so these stay in step with the
                    // list.
                    mItemListener.onItemClick(rowsBean,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTaskList.size();
    }

    public void addItemView(List<TaskQueryModel.TaskQueryResponse.RowsBean> data){
        // Appends to the existing rows; a null list makes addAll throw NullPointerException.
        mTaskList.addAll(data);
        notifyDataSetChanged();
    }

    public void refreshItemView(List<TaskQueryModel.TaskQueryResponse.RowsBean> data){
        // Replaces all rows; notifyDataSetChanged rebinds everything rather than animating
        // individual changes.
        mTaskList.clear();
        mTaskList.addAll(data);
        notifyDataSetChanged();
    }

}
