/*
 * Shows a list of ItemBean entries as recommendation cards. Every holder inflates the same item
 * layout and is a RecommendCardViewHolder that receives the VIP info and previous rec info current
 * at the moment it is created. Each holder's selection callback is forwarded to an optional
 * adapter-level listener. Item ids are simply positions, and binding passes along the RecyclerView
 * this adapter was attached to.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.FloatVipInfoResp;
import com.ju.component.rights.ui.floating.vippackage.view.recommend.base.BaseHolder;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<BaseHolder> {
    private static final String TAG = "RightsJuui-RecommendAdapter";
    private List<ItemBean> mDataList;
    private Context mContext;
    private RecyclerView mRecyclerView;

    private OnItemSelectedListener mOnItemSelectedListener;
    private FloatVipInfoResp mVipInfo;
    private String mPreviousRecInfo;

    public RecommendAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        setHasStableIds(true);
    }

    /**
     * A null list is ignored and leaves the old data in place. Otherwise the items are copied into
     * the adapter's own list. No notify call is made here, so the caller must notify the adapter.
     * The new VIP info and rec info reach only holders created afterwards.
     */
    public void setDataList(List<ItemBean> dataList, FloatVipInfoResp vipInfo, String previousRecInfo) {
        if (dataList == null) {
            LogUtil.w(TAG, "setDataList, invalid data:", dataList);
            return;
        }
        this.mDataList.clear();
        this.mDataList.addAll(dataList);
        this.mVipInfo = vipInfo;
        this.mPreviousRecInfo = previousRecInfo;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.i(TAG, "createViewHolder(), viewType:", viewType);
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.rights_recommend_item, parent, false);
        // If building the holder throws JuPlatException, the exception is printed and null is
        // returned.
        BaseHolder holder = null;
        try {
            holder = new RecommendCardViewHolder(mContext, layout,mVipInfo,mPreviousRecInfo);
            ((RecommendCardViewHolder) holder).setOnItemSelectedListener((position, v) -> {
                if (null != mOnItemSelectedListener) {
                    mOnItemSelectedListener.onItemSelected(position, v);
                }
            });
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder,  int position) {
        LogUtil.i(TAG, "bindData(), start()");
        // mRecyclerView is set in onAttachedToRecyclerView and is null if binding happens before
        // that.
        holder.bindData(mRecyclerView, holder,mDataList.get(position), position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // The constructor always creates the list, so this is never null in practice; an empty
        // list gives 0.
        return mDataList != null ? mDataList.size() : 0;
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the stable id, so an id follows the slot, not the item: reordering
        // or inserting items changes which item each id names.
        return position;
    }

    /**
     * Receives the selected position and that item's view, typed as V.
     */
    public interface OnItemSelectedListener<V extends View> {
        /**
         * ItemView被选中
         *
         * @param position 位置
         * @param v        itemView
         */
        void onItemSelected(int position, V v);
    }

}
