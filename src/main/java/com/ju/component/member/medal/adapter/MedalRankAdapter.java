/*
 * Feeds a RecyclerView with medal ranking rows and supports paging. updateView either replaces the
 * list or appends a page. Each bound row gets nickname, medal count and rank text, plus a
 * background chosen by its position that is swapped for a focus background while focused. Pressing
 * down on the row five from the end asks the listener for the next page unless the last-page flag
 * is set.
 */
package com.ju.component.member.medal.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.listener.INextPageRequestListener;
import com.ju.component.member.medal.entity.MedalRankReplyInfo;
import com.ju.component.member.ui.juui7.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

import java.util.ArrayList;
import java.util.List;

public class MedalRankAdapter extends RecyclerView.Adapter<MedalRankAdapter.MedalHolder> {
    private static final String TAG = "MedalRankAdapter";
    /**
     * Starts empty and is the single source for binding, item count and the paging check.
     */
    private ArrayList<MedalRankReplyInfo.RankInfo.MedalRankInfo> mList;
    private INextPageRequestListener mListener;
    /**
     * Set on every updateView call, even for an empty page, and blocks further next-page requests
     * once true.
     */
    private boolean mIsLastPage;

    public MedalRankAdapter(Context context, INextPageRequestListener listener) {
        mList = new ArrayList<>();
        LogUtil.i(TAG, "MedalRankAdapter(Context context = " + context + ")");
        this.mListener = listener;
    }

    public void updateView(List<MedalRankReplyInfo.RankInfo.MedalRankInfo> list, boolean hasMore, boolean isLastPage) {
        LogUtil.i(TAG, "updateView list is ", String.valueOf(list), "hasMore == ", hasMore, "isLastPage == ", isLastPage);
        mIsLastPage = isLastPage;
        // An empty or null page changes nothing except the last-page flag.
        if (list == null || list.size() == 0) {
            LogUtil.i(TAG, "updateView list == null || list.size() == 0");
            return;
        }
        // When hasMore is false the whole list is replaced; when true the page is appended. With
        // 10 rows and a page of 10, positionStart is 10 and inserts are signalled at positions 10
        // to 19.
        if (!hasMore) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } else {
            int positionStart = getItemCount();
            mList.addAll(list);
            notifyItemRangeInserted(positionStart, list.size());
        }
    }

    @Override
    public MedalRankAdapter.MedalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.i(TAG, "onCreateViewHolder");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_medal_rank, parent, false);
        JuHoverHelper.bindHoverEventOnView(inflate.getContext(), inflate);
        MedalHolder holder = new MedalHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MedalRankAdapter.MedalHolder holder, final int position) {
        LogUtil.i(TAG, "onBindViewHolder");
        // The background is set before the focus listener is attached, so rows start in their
        // unfocused state.
        setUnfocusBg(position, holder);
        MedalRankReplyInfo.RankInfo.MedalRankInfo medalRankInfo = null;
        if (mList != null) {
            medalRankInfo = mList.get(position);
            if (medalRankInfo != null) {
                holder.mNickName.setText(medalRankInfo.nickName);
                // The count gets the 枚 suffix and the rank is wrapped as 第N名, so rank 3 shows 第3名.
                holder.mMedalCount.setText(medalRankInfo.medalNum + "枚");
                holder.mMedalRank.setText("第" + medalRankInfo.rank + "名");
            }
        }
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Focused rows grow to 1.05 and get the common focus background; losing focus
                    // scales them back and restores the position-based background.
                    UnifiedViewTool.scaleView(v, true, 1.05f);
                    v.setBackgroundResource(R.drawable.member_shape_r12_common_focus);
                } else {
                    UnifiedViewTool.scaleView(v, false);
                    setUnfocusBg(position, holder);
                }
            }
        });

    }

    /**
     * The first row gets the first-item background, the last row the last-item one and the others
     * the middle one, judged by the list size at call time. A single-row list takes the first-item
     * background because position 0 is checked first.
     */
    public void setUnfocusBg(int position, MedalRankAdapter.MedalHolder holder) {
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.member_medal_rank_first_item);
        } else if (position == mList.size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.member_medal_rank_last_item);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.member_medal_rank_item_bg);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class MedalHolder extends RecyclerView.ViewHolder {
        private TextView mNickName;
        private TextView mMedalCount;
        private TextView mMedalRank;

        public MedalHolder(View itemView) {
            super(itemView);
            mNickName = itemView.findViewById(R.id.nick_name);
            mMedalCount = itemView.findViewById(R.id.medal_count);
            mMedalRank = itemView.findViewById(R.id.medal_count_rank);

            // Returns false in every case, so the key still moves focus as usual; the listener
            // only adds the paging side effect.
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            if (mList == null) {
                                return false;
                            }
                            // With 20 rows, pressing down on adapter position 15 calls
                            // nextRequest; lists of 5 or fewer rows never request more.
                            int size = mList.size();
                            LogUtil.i(TAG, mList.size(), getAdapterPosition());
                            // request the next page when focus reaches the fifth item from the end
                            if (size > 5 && getAdapterPosition() == size - 5 && !mIsLastPage) {
                                mListener.nextRequest();
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

}
