/*
 * Shows the presenter's price cards in a RecyclerView, one SingleChargeHolder per card, and moves
 * focus to the chosen card when it is bound. updateData swaps the list, records the item count
 * given to each new holder and the focus index, then refreshes every row.
 */
package com.ju.component.rights.ui.singlecharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.SingleChargePriceInfo;
import com.ju.component.rights.ui.singlecharge.holder.SingleChargeHolder;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class SingleChargePriceAdapter extends RecyclerView.Adapter<SingleChargeHolder> {
    private static final String TAG = "SingleChargePriceAdapter";
    private Context mContext;
    private int mFocusIndex;
    private List<SingleChargePriceInfo> mList;
    private ISegmentPriceListener mListener;
    private String mShowTs;
    /**
     * Taken from the last non-null list and handed to holders only when they are created, so
     * holders built earlier keep their original count.
     */
    private int mCount;

    public interface ISegmentPriceListener {
        void onItemChange(View v, int position, SingleChargePriceInfo priceInfo);

        int getCurrentPos();

        QRParamsInfo getQrParamsInfo(int pos);
    }

    public SingleChargePriceAdapter(Context context, ISegmentPriceListener listener, String showTs) {
        mContext = context;
        mListener = listener;
        mShowTs = showTs;
    }

    /**
     * A null list leaves mCount at its previous value, while getItemCount drops to 0.
     */
    public void updateData(List<SingleChargePriceInfo> priceInfoList, int focusIndex) {
        mList = priceInfoList;
        if (mList != null) {
            mCount = mList.size();
        }
        mFocusIndex = focusIndex;
        notifyDataSetChanged();
    }

    @Override
    public SingleChargeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rights_single_charge_price_item, null);
        return new SingleChargeHolder(view, mListener, mShowTs, mCount);
    }


    @Override
    public void onBindViewHolder(SingleChargeHolder holder, int position) {
        LogUtil.d(TAG, "onBindViewHolder position is ", position);
        if (mList != null && mList.get(position) != null) {
            holder.updateView(mList.get(position));
            // Focus goes only to the item whose position equals mFocusIndex; an index outside the
            // list focuses nothing.
            if (position == mFocusIndex) {
                holder.itemView.requestFocus();
            }
        }

    }


    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }
}
