/*
 * Feeds a RecyclerView with points rows, building a points-details holder or an exchange-record
 * holder by page type. updateView is the data entry point: it stores the last-page flag, then
 * replaces the rows for a fresh load or appends them for a further page. Each holder gets the
 * listener, the adapter's list and the layout manager, and onBindViewHolder passes it one row and
 * its position.
 */
package com.ju.component.member.mypoints.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.listener.INextPageRequestListener;
import com.ju.component.member.base.view.AppFocusGridLayoutManager;
import com.ju.component.member.mypoints.entity.CommonExpReply;
import com.ju.component.member.mypoints.holder.BaseHolder;
import com.ju.component.member.mypoints.holder.ExchangeRecordHolder;
import com.ju.component.member.mypoints.holder.PointsDetailsHolder;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailsAdapter extends RecyclerView.Adapter<BaseHolder> {
    private static final String TAG = "PointsDetailsAdapter";
    /**
     * Created once and never reassigned, only cleared and filled in place, so the reference handed
     * to holders is the list the adapter edits.
     */
    private ArrayList<CommonExpReply> mList = new ArrayList<>();
    private INextPageRequestListener mListener;
    /**
     * Set on every updateView call, even one whose list is empty, and read only when a holder is
     * created.
     */
    private boolean mIsLastPage;
    private int mPageType;
    private AppFocusGridLayoutManager mLayoutManager;

    public PointsDetailsAdapter(Context context, INextPageRequestListener listener, int pageType, AppFocusGridLayoutManager layoutManager) {
        mListener = listener;
        mPageType = pageType;
        mLayoutManager = layoutManager;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.i(TAG, "onCreateViewHolder，mPageType = ", mPageType, "mIsLastPage = ", mIsLastPage);
        // page type 1 shows points details, anything else shows exchange records
        if (mPageType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_points_details, parent, false);
            // mIsLastPage is a primitive passed by value, so each holder gets the flag as it stood
            // when that holder was made.
            return new PointsDetailsHolder(view, mListener, mList, mIsLastPage, mLayoutManager);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_exchange_record, parent, false);
        return new ExchangeRecordHolder(view, mListener, mList, mIsLastPage, mLayoutManager);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        LogUtil.i(TAG, "onBindViewHolder");
        holder.upateListView(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void updateView(List<CommonExpReply> list, boolean hasMore, boolean isLastPage) {
        mIsLastPage = isLastPage;
        LogUtil.i(TAG, "updateView list is ", String.valueOf(list), "hasMore == ", hasMore, "isLastPage == ", isLastPage);
        // A null or empty page changes no rows, so a fresh load that returns nothing leaves the
        // previous rows showing.
        if (list == null || list.size() == 0) {
            LogUtil.i(TAG, "updateView list == null || list.size() == 0");
            return;
        }
        if (!hasMore) {
            // A fresh load drops the old rows and redraws the whole list.
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } else {
            // The count must be read before addAll: with 20 rows shown and 10 arriving, the insert
            // is reported at position 20 for 10 items.
            int itemCount = getItemCount();
            mList.addAll(list);
            notifyItemRangeInserted(itemCount, list.size());
        }
    }
}
