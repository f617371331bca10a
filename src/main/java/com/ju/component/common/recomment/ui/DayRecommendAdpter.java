/*
 * Binds an array of TileShowBean to a horizontal list of DayRecommendView cards, one card per
 * array element. The activity supplies the array through updateView(items), which rebinds the
 * whole list. Each holder draws its card from the shared array by position. The confirm key on a
 * card opens it through CardViewOnclickListener, with repeat presses filtered out.
 */
package com.ju.component.common.recomment.ui;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.view.DayRecommendView;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;

public class DayRecommendAdpter extends RecyclerView.Adapter<DayRecommendAdpter.DayRecomentHolder> {
    private static final String TAG = "DayRecommendAdpter";

    /**
     * May be null, in which case getItemCount reports 0 and nothing is bound.
     */
    private TileShowBean[] mList;

    @Override
    public DayRecomentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_day_recomment_item_view, parent, false);
        return new DayRecomentHolder(v);
    }

    @Override
    public void onBindViewHolder(DayRecomentHolder holder, int position) {
        holder.updateView(position);
    }

    public class DayRecomentHolder extends RecyclerView.ViewHolder{
        private final DayRecommendView mRecommendView ;
        public DayRecomentHolder(View view) {
            super(view);
            mRecommendView = view.findViewById(R.id.common_day_recommend_view);
            // Cards without a clickable view get no key listener.
            if (mRecommendView.getClickedView() != null) {
                mRecommendView.getClickedView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Confirm keys are always consumed, even when filtered, so the view's
                        // default click never adds a second open.
                        if (CommonUtil.isConfirmKey(keyCode)) {
                            if (CommonUtil.canPerformConfirmKeyDown(v, event)) {
                                long clickTime = System.currentTimeMillis();
                                // The timestamp is an adapter field, so the 200 ms filter spans
                                // all cards. With presses at 0 ms and 150 ms, the second is
                                // ignored; a press at 250 ms opens.
                                if ((clickTime - mLastClickTime) > 200) {
                                    mLastClickTime = clickTime;
                                    LogUtil.d(TAG,"itemView onKey: isConfirmKey=true");
                                    new CardViewOnclickListener().onClick(v);
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        public void updateView(int pos){
            // The card is first filled from its bean. A JuPlatException from updateCardView is
            // only logged, so the card stays shown.
            mRecommendView.updateView(pos,mList[pos]);
            try {
                mRecommendView.updateCardView(mList[pos]);
            } catch (JuPlatException e) {
                LogUtil.e("DayRecommendAdapter", e.toString());
            }
        }

        /**
         * Called by the activity after load to put focus on the first card.
         */
        public void requstFocus(){
            mRecommendView.obtainFocus();
        }
    }
    private long mLastClickTime;
    public void updateView(TileShowBean[] items){
        this.mList = items;
        // Every visible card is rebound, because no item-level change is sent.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.length : 0;
    }

}
