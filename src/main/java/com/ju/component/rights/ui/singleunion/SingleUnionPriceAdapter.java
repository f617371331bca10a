/*
 * Feeds a list of SingleUnionPriceInfo entries into RecyclerView rows, each handled by a
 * SingleUnionHolder that receives the shared listener and show timestamp. The page supplies data
 * through updateData and answers the holder's callbacks through IUnionPriceListener.
 */
package com.ju.component.rights.ui.singleunion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.singleunion.holder.SingleUnionHolder;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class SingleUnionPriceAdapter extends RecyclerView.Adapter<SingleUnionHolder> {
    private static final String TAG = "SingleUnionPriceAdapter";
    private Context mContext;
    private List<SingleUnionPriceInfo> mList;
    private IUnionPriceListener mListener;
    private int mCount;
    private String mShowTs;

    public SingleUnionPriceAdapter(
            Context context,
            IUnionPriceListener listener,
            String showTs
    ) {
        this.mContext = context;
        this.mListener = listener;
        this.mShowTs = showTs;
    }

    /**
     * Stores the given list reference itself and redraws every row with notifyDataSetChanged; a
     * null list gives zero rows through getItemCount.
     */
    public void updateData(List<SingleUnionPriceInfo> listData) {
        this.mList = listData;
        if (this.mList != null) {
            mCount = mList.size();
        }
        notifyDataSetChanged();
    }

    @Override
    public SingleUnionHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with no parent, so SingleUnionHolder sets its own width and height
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rights_single_union_price_item, null);
        return new SingleUnionHolder(view, mListener, mShowTs);
    }

    @Override
    public void onBindViewHolder(SingleUnionHolder holder, int position) {
        LogUtil.d(TAG, "onBindViewHolder position is ", position);
        // Null entries are skipped, so a recycled holder keeps its earlier content. The total
        // count is passed so the holder can tell when it is the last row.
        if (mList != null && mList.get(position) != null) {
            holder.updateView(mList.get(position), getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Callbacks from each row to the page that owns the list: QR parameters, focus moves,
     * scrolling to the end, the current focus position and the scale-only flag.
     */
    public interface IUnionPriceListener {
        /**
         * 请求获取二维码数据
         *
         * @param priceSid 商品id
         * @return 二维码基础参数
         */
        QRParamsInfo getQrParamsInfo(String priceSid);

        /**
         * 焦点item改变
         *
         * @param itemView  获焦的item
         * @param pos       当前焦点item
         * @param priceInfo 当前焦点item的价格信息
         */
        void onItemChange(View itemView, int pos, SingleUnionPriceInfo priceInfo);

        /**
         * 最后一个item获取焦点，需要列表滑到底
         */
        void priceListScrollToEnd();

        /**
         * 当前焦点item
         */
        int getCurrentPos();

        /**
         * 设置是否只缩放视图
         *
         * @param isScale 是否只缩放视图
         */
        void setScaleView(boolean isScale);

        /**
         * Read on every focus change; when true, the holder only scales the card and does not
         * switch between the small and large layouts.
         */
        boolean onlyScaleView();
    }
}
