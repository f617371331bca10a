/*
 * Adapter for the horizontal row of history cards. setDataList copies the cards and stores the
 * row's display info. getItemViewType returns each card's type, and onCreateViewHolder maps that
 * type to a layout and one of three holder classes, giving each holder the current display info.
 * Binding passes the card, its position, the whole list and the attached RecyclerView to the
 * holder. Item selection from any holder is forwarded to a single listener held by the adapter.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.imp.R;
import com.ju.component.member.imp.template.CompositeCardView.history.model.bean.HistoryCardInfo;
import com.ju.component.member.imp.template.CompositeCardView.history.view.holder.BaseHistoryCardViewHolder;
import com.ju.component.member.imp.template.CompositeCardView.history.view.holder.EntryCardViewHolder;
import com.ju.component.member.imp.template.CompositeCardView.history.view.holder.History2CardViewHolder;
import com.ju.component.member.imp.template.CompositeCardView.history.view.holder.HistoryCardViewHolder;
import com.ju.component.member.imp.template.MemberResManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录，的，卡片的适配器
 *
 */
public class HistoryCardAdapter extends RecyclerView.Adapter<BaseHistoryCardViewHolder> {
    private static final String TAG = "memberImp-HistoryCardAdapter";
    /**
     * 卡片组的数据
     */
    private final List<HistoryCardInfo> mDataList = new ArrayList<>();
    private final Context mContext;
    /**
     * Set in onAttachedToRecyclerView and passed to every holder on bind; it stays null until the
     * adapter is attached.
     */
    private RecyclerView mRecyclerView;

    public HistoryCardAdapter(Context context) {
        this.mContext = context;
        // Stable ids are just positions (see getItemId), so an item's id changes when it moves.
        setHasStableIds(true);
    }

    /**
     * SetData
     *
     * @param list 列表
     */
    public void setDataList(List<HistoryCardInfo> list, VideoEduViewInfo showInfo) {
        // A null list is ignored and the old data kept, while an empty list clears the row. No
        // notify call happens here, so the caller must refresh the adapter.
        if (list == null) {
            LogUtil.w(TAG, "setDataList, invalid list:", list);
            return;
        }
        this.mDataList.clear();
        this.mDataList.addAll(list);
        // The display info is read only when holders are created, so existing holders keep the
        // value they were built with.
        this.mShowInfo = showInfo;
    }

    @Override
    public BaseHistoryCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when getHistoryCardViewHolder has no branch for the view type.
        BaseHistoryCardViewHolder holder = null;
        try {
            TraceUtil.begin("HistoryCardAdapter.onCreateViewHolder");
            LogUtil.i(TAG, "createViewHolder(), viewType:", viewType);

            holder = getHistoryCardViewHolder(parent, viewType);

            if (holder != null) {
                // The lambda reads mOnItemSelectedListener when the event fires, so a listener set
                // after the holders exist still receives selections.
                holder.setOnItemSelectedListener((position, itemView, isSelected) -> {
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(position, itemView, isSelected);
                    }
                });
            }

        } finally {
            // Runs in finally, so every begin is matched by an end even if inflation throws.
            TraceUtil.end();
        }
        return holder;
    }

    /**
     * Captured at holder construction; see setDataList.
     */
    private VideoEduViewInfo mShowInfo;

    private BaseHistoryCardViewHolder getHistoryCardViewHolder(ViewGroup parent, int viewType) {
        BaseHistoryCardViewHolder holder = null;
        try {
            TraceUtil.begin("HistoryCardAdapter.getHistoryCardViewHolder");
            // Types 1, 3 and 4 share the H72 entry layout with EntryCardViewHolder. Type 6 uses
            // the same layout but binds through HistoryCardViewHolder.
            if (viewType == HistoryCardInfo.CardViewType.ENTRY_NO_HISTORY_H72) {
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_h72, parent, false);
                holder = new EntryCardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else if (viewType == HistoryCardInfo.CardViewType.ENTRY_HISTORY_H72) {
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_h72, parent, false);
                holder = new EntryCardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else if (viewType == HistoryCardInfo.CardViewType.ENTRY_MY_APP_H72) {
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_h72, parent, false);
                holder = new EntryCardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else if (viewType == HistoryCardInfo.CardViewType.ENTRY_MY_APP_H74) {
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_h74, parent, false);
                holder = new EntryCardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else if (viewType == HistoryCardInfo.CardViewType.ENTRY_NO_HISTORY_H148) {
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_entry_148, parent, false);
                holder = new EntryCardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else if (viewType == HistoryCardInfo.CardViewType.USER_HISTORY) {
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_h72, parent, false);
                holder = new HistoryCardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else if (viewType == HistoryCardInfo.CardViewType.USER_HISTORY2) {
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_persionnal_history_h148, parent, false);
                holder = new History2CardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else if (isElderType(viewType)) {
                // 长辈模式
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_h102, parent, false);
                holder = new EntryCardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else if (viewType == HistoryCardInfo.CardViewType.ENTRY_ELDER_MODE_NO_HISTORY_H206) {
                // 长辈模式,未登录
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_h206, parent, false);
                holder = new EntryCardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else if (viewType == HistoryCardInfo.CardViewType.ELDER_MODE_USER_HISTORY) {
                // 长辈模式，已登录，历史步骤
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_h102, parent, false);
                holder = new HistoryCardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else if (viewType == HistoryCardInfo.CardViewType.ELDER_USER_HISTORY2) {
                // 长辈模式，已登录，历史步骤
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_persionnal_history_h172, parent, false);
                holder = new History2CardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else if (viewType == HistoryCardInfo.CardViewType.ENTRY_NO_HISTORY_H172) {
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_entry_172, parent, false);
                holder = new EntryCardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else if (viewType == HistoryCardInfo.CardViewType.ENTRY_HISTORY_H84) {
                View itemView = MemberResManager.inflate(parent.getContext(),
                        R.layout.member_imp_history_card_item_h84, parent, false);
                holder = new EntryCardViewHolder(mContext, itemView, viewType, mShowInfo);

            } else {
                // Unknown types are only logged, and the method returns null.
                LogUtil.i(TAG, "createViewHolder(), invalid viewType:", viewType);
            }
        } finally {
            TraceUtil.end();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHistoryCardViewHolder holder, int position) {
        LogUtil.i(TAG, "bindData(), start()");

        // The holder gets the whole list and the RecyclerView along with its own card, for logic
        // that looks beyond its own position.
        holder.bindData(mRecyclerView, holder, mDataList.get(position), position, mDataList);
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
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The card's type is the view type, so it must match one of the branches in
        // getHistoryCardViewHolder.
        return mDataList.get(position).type;
    }

    private OnItemSelectedListener mOnItemSelectedListener;

    public OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * 是否为长辈模式
     *
     * @param viewType viewType
     */
    private boolean isElderType(int viewType) {
        // Type 12 is left out here on purpose in the mapping: it gets the taller H206 layout in
        // its own branch.
        return viewType == HistoryCardInfo.CardViewType.ENTRY_ELDER_MODE_NO_HISTORY_H102
                || viewType == HistoryCardInfo.CardViewType.ENTRY_ELDER_MODE_HISTORY_H102
                || viewType == HistoryCardInfo.CardViewType.ENTRY_ELDER_MODE_MY_APP_H102
                ;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, which fits the stable-ids flag set in the constructor.
        return position;
    }

    /**
     * Generic in the view type; the adapter forwards through the raw type, so V is not checked at
     * the call.
     */
    public interface OnItemSelectedListener<V extends View> {
        void onItemSelected(int position, V itemView, boolean isSelected);
    }
}
