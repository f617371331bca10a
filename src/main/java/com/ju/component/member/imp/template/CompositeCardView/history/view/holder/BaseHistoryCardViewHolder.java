/*
 * Base RecyclerView holder for history card items; its root view must be a
 * FocusAnmiReleativeLayout. The constructor makes the root focusable, clickable and hover-aware,
 * and the click goes to the subclass's onClick. On each bind, bindData sets up two things. A focus
 * listener posts a relayout and passes focus changes, with the live adapter position, to the
 * item-selected listener. The last item also gets the right-focus ID of the enclosing
 * CompositeCardView. setItemViewTag stores the item bean and the card's ID as tags on a view, for
 * subclasses to call.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.view.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.imp.template.CompositeCardView.history.view.HistoryCardAdapter;
import com.ju.component.member.imp.template.CompositeCardView.history.view.base.FocusAnmiReleativeLayout;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;

import java.util.List;

/**
 * the Base class of RecycleViewHolder for History Card list,
 * The expose of viewholder should be decided by subclass.
 */
public abstract class BaseHistoryCardViewHolder<T>  extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected Context mContext;

    private static final String TAG = "memberImp-baseHolder";
    //0：无播放记录（包含配置了节目和节目dp case）3：有播放记录
    public static final String EXPOSURE_NO_HISTORY= "0";
    public static final String EXPOSURE_HAS_HISTORY = "3";

    protected FocusAnmiReleativeLayout mRootView;

    protected VideoEduViewInfo mShowInfo;

    /**
     * Bound to the main looper, so posted relayouts run on the UI thread after the current focus
     * dispatch.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected HistoryCardAdapter.OnItemSelectedListener mOnItemSelectedListener;

    public BaseHistoryCardViewHolder(Context context,View itemView,VideoEduViewInfo showInfo) {
        super(itemView);
        mContext = context;
        // An itemView of any other type fails here with a ClassCastException.
        mRootView = (FocusAnmiReleativeLayout) itemView;
        mShowInfo = showInfo;

        mRootView.setFocusable(true);
        // The holder is the click listener; onClick is left to the subclass.
        mRootView.setOnClickListener(this);
        JuHoverHelper.bindHoverEventOnView(mContext, mRootView, true);
    }

    public void bindData(RecyclerView recyclerView, BaseHistoryCardViewHolder<T> holder,
                                      T data, int position, List<T> dataList){
        // Runs on every bind, so a recycled holder gets a new listener for the current
        // recyclerView and holder, and a new right-focus ID.
        setOnFocusChangeListener(recyclerView,holder);
        checkNextRightFocus(recyclerView, holder, position, dataList);
    }

    /**
     * 设置右侧焦点结点号
     * @param recyclerView 历史观看列表
     * @param holder 观看记录viewholder
     * @param position 当前index
     * @param dataList cidata列表
     */
    private void checkNextRightFocus(RecyclerView recyclerView, BaseHistoryCardViewHolder<T> holder,
                                     int position, List<T> dataList){
        // Walks up from recyclerView to its parent and then to the CompositeCardView above that.
        // If any link is missing, it returns early and keeps any right-focus ID set by an earlier
        // bind.
        ViewParent historyView = recyclerView.getParent();
        if(historyView == null || dataList == null || dataList.isEmpty()){
            LogUtil.e(TAG, "checkNextRightFocus, invalid param, historyView:", historyView, ", dataList:", dataList);
            return;
        }
        ViewParent historyCardView = historyView.getParent();
        if(!(historyCardView instanceof CompositeCardView)){
            LogUtil.e(TAG, "checkNextRightFocus, parent is not instanceof CompositeCardView");
            return;
        }
        int nextRightId = ((CompositeCardView)historyCardView).getNextFocusRightId();
        if(View.NO_ID == nextRightId){
            LogUtil.i(TAG, "checkNextRightFocus, do nothing cause rightId is NO_ID.");
            return;
        }
        //set last item's right focus id
        if(position == (dataList.size()-1)){
            LogUtil.i(TAG, "checkNextRightFocus, position:", position, ", rightId:", nextRightId, ", mRootView:", mRootView);
            // With 5 items, only position 4 gets the card's right ID, so pressing right on the
            // last item leaves the list for the card's target.
            mRootView.setNextFocusRightId(nextRightId);
        }else{
            // Clearing to NO_ID keeps a recycled holder that was once the last item from keeping
            // the card's right ID.
            mRootView.setNextFocusRightId(View.NO_ID);
        }
    }

    private void setOnFocusChangeListener(RecyclerView recyclerView, BaseHistoryCardViewHolder<T> holder){
        mRootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, boolean hasFocos) {
                LogUtil.i(TAG, "view:", view, ", hasFocos:", hasFocos);
                onItemViewFocusChnage(view, hasFocos);
                if(holder != null && holder.mOnItemSelectedListener != null
                        && recyclerView != null){
                    // Looks up the holder for mRootView when the event fires, not at bind time, so
                    // the reported position is current. It can be RecyclerView.NO_POSITION while
                    // adapter updates are pending.
                    RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(mRootView);
                    if(childViewHolder != null){
                        holder.mOnItemSelectedListener.onItemSelected(childViewHolder.getAdapterPosition(),
                                childViewHolder.itemView, hasFocos);
                    }
                }
            }
        });
    }

    protected void onItemViewFocusChnage(View view, boolean hasFocos){
        if(hasFocos){//process ui task to postpone viewFocusListener processimg.
            // Only gaining focus posts; requestLayout runs on a later main-loop turn, after the
            // focus listener returns.
            mHandler.post(view::requestLayout);
        }
    }
    public HistoryCardAdapter.OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    public void setOnItemSelectedListener(HistoryCardAdapter.OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    /**
     * Binds the item bean and, if known, the card ID as tags on the item view.
     */
    protected void setItemViewTag(View itemView, ItemBean itemBean) {
        // A null view or bean is logged and no tag is set.
        if (itemView == null) {
            LogUtil.d(TAG, "setItemViewDataTag() view is null");
            return;
        }
        if (itemBean == null) {
            LogUtil.d(TAG, "setItemViewDataTag() bean is null");
            return;
        }
        itemView.setTag(IdHelp.getViewDataTag(), itemBean);
        // The card ID tag is set only when the show info and its tile bean exist; otherwise only
        // the bean tag is stored.
        if(mShowInfo != null && mShowInfo.getTileShowBean() != null){
            itemView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_card_view_id"),
                    mShowInfo.getTileShowBean().getId());
        }else{
            LogUtil.w(TAG, "setItemViewTag, setTag invalid id, mShowInfo:", mShowInfo);
        }
    }
}
