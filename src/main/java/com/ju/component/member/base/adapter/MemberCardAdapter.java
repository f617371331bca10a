/*
 * Feeds a RecyclerView of member cards from a list of MemberCardInfo and picks a layout and holder
 * from each item's type field. updateView swaps in the list, then tells the view either that items
 * were appended or that everything changed. onBindViewHolder hands each item, its position and the
 * page mode to its holder. The click listener and the big-card and tab flags are read only when
 * holders are created, while the mode is read on every bind. Focus moves that a card's root layout
 * cannot handle go through one shared forwarder to the click listener.
 */
package com.ju.component.member.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.holder.MemberActorHolder;
import com.ju.component.member.base.holder.MemberBannerHolder;
import com.ju.component.member.base.holder.MemberCacheCardHolder;
import com.ju.component.member.base.holder.MemberCardAnoyRecommendTitleHolder;
import com.ju.component.member.base.holder.MemberCardBaseHolder;
import com.ju.component.member.base.holder.MemberCardHolder;
import com.ju.component.member.base.holder.MemberCardRecommendHolder;
import com.ju.component.member.base.holder.MemberCardRecommendTitleHolder;
import com.ju.component.member.base.holder.MemberCardTitleHolder;
import com.ju.component.member.base.holder.MemberLoginHolder;
import com.ju.component.member.base.holder.api.IHolderBaseListener;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.focus.MemberFocusAnimRelativeLayout;
import com.ju.component.member.page.sdk.browse.base.view.BrowseFrameLayout;
import com.ju.component.member.ui.history.R;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberCardAdapter extends RecyclerView.Adapter<MemberCardBaseHolder> {
    private static final String TAG = "MemberCardAdapter";
    public static final int PAGE_RECORD = 1;
    public static final int PAGE_SINGLE = 2;

    /**
     * These values are matched against MemberCardInfo.type in getItemViewType. TYPE_MOVIE has no
     * branch in onCreateViewHolder, so it gets the normal card layout, as does any unlisted value
     * or 0.
     */
    public static final int TYPE_TITLE = 1001;
    public static final int TYPE_RECOMMEND = 1002;
    public static final int TYPE_RECOMMEND_TITLE = 1003;
    public static final int TYPE_MOVIE = 1004;
    public static final int TYPE_ACTOR = 1006;
    public static final int TYPE_RECOMMEND_ACTOR = 1007;
    public static final int TYPE_LOGIN_CARD = 1010;
    public static final int TYPE_CACHE = 1015;
    public static final int TYPE_BANNER = 1016;
    public static final int TYPE_ANOY_RECOMMEND_TITLE = 1017;

    private List<MemberCardInfo> mList = new ArrayList<>();
    // Size at the last updateView; a caller may already have appended to the shared list.
    private int mCount;
    /**
     * Passed to the holder on every bind, so a change applies to cards bound after it.
     */
    private int mMode = PAGE_RECORD;

    private ICardClickListener mClickListener;

    private IHolderBaseListener mListener;

    private boolean isBigCard;
    private boolean hasTab;

    /**
     * One instance is shared by all card roots. It reads mClickListener on each move, so a
     * listener set after the holders exist is still used. With no listener the move is reported as
     * unhandled (false).
     */
    private final BrowseFrameLayout.OnDispatchUnhandledMoveListener mOnUnhandledMoveListener = new BrowseFrameLayout.OnDispatchUnhandledMoveListener() {
        @Override
        public boolean dispatchUnhandledMove(View parent, int direction) {
            if (mClickListener != null){
                return mClickListener.dispatchUnhandledMove(parent,direction);
            }
            return false;
        }

    };


    public MemberCardAdapter(IHolderBaseListener holderBaseListener) {
        this.mListener = holderBaseListener;
    }

    public void setCardClickListener(ICardClickListener clickListener){
        this.mClickListener = clickListener;
    }

    /**
     * 更新View 视图
     * @param list
     */
    public void updateView(List<MemberCardInfo> list, boolean isNotify){
        // A null or empty list is ignored, so the previous list and count stay on screen.
        if(list == null || list.size() == 0){
            LogUtil.i(TAG, "updateView list == null || list.size() == 0");
            return;
        }
        int oldCount = mCount;
        mList = list;
        int newCount = mList.size();
        mCount = newCount;
        LogUtil.i(TAG, "updateView old size is ", oldCount, " new size is ", newCount);
        // With isNotify, the new list is treated as the old one plus items at its end. For
        // example, an old count of 10 and a new size of 15 notifies 5 items inserted at position
        // 10. Otherwise every item is rebound.
        if(isNotify){
            notifyItemRangeInserted(oldCount ,newCount - oldCount);
        }else {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MemberCardBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder receives mListener, mClickListener and the flags as they are at this
        // moment. Holders already created keep the values they were given, so set these before the
        // list is shown.
        if (viewType == TYPE_TITLE){
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_card_title_view,parent,false);
            setUnhandledMoveListener(contentView);
            return new MemberCardTitleHolder(contentView);
        }else if (viewType == TYPE_RECOMMEND_TITLE){
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_card_recommend_title,parent,false);
            setUnhandledMoveListener(contentView);
            return new MemberCardRecommendTitleHolder(contentView,mListener,hasTab);
        }else if (viewType == TYPE_ANOY_RECOMMEND_TITLE){
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_card_anoy_recommend_title,parent,false);
            setUnhandledMoveListener(contentView);
            return new MemberCardAnoyRecommendTitleHolder(contentView,mListener);
        } else if (viewType == TYPE_RECOMMEND){
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_card_recommend,parent,false);
            setUnhandledMoveListener(contentView);
            return new MemberCardRecommendHolder(contentView,mListener,mClickListener);
        } else if (viewType == TYPE_ACTOR || viewType == TYPE_RECOMMEND_ACTOR){
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_user_record_actor_holder,parent,false);
            setUnhandledMoveListener(contentView);
            return new MemberActorHolder(contentView,mListener,mClickListener);
        } else if (viewType == TYPE_LOGIN_CARD){
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_record_login_title,parent,false);
            setUnhandledMoveListener(contentView);
            return new MemberLoginHolder(contentView,mListener);
        } else if (viewType == TYPE_CACHE){
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.membe_cache_card,parent,false);
            setUnhandledMoveListener(contentView);
            return new MemberCacheCardHolder(contentView,mListener,mClickListener);
        } else if (viewType == TYPE_BANNER){
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_history_banner_item,parent,false);
            setUnhandledMoveListener(contentView);
            return new MemberBannerHolder(contentView,mListener,mClickListener);
        }
        // Fallback for TYPE_MOVIE, 0 and any other type without its own branch above.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.membe_normal_card,parent,false);
        setUnhandledMoveListener(contentView);
        return new MemberCardHolder(contentView,mListener,mClickListener,isBigCard);
    }

    /**
     * Only roots that are a MemberFocusAnimRelativeLayout get the forwarder; any other root is
     * left unchanged.
     */
    private void setUnhandledMoveListener(View view) {
        if (view instanceof  MemberFocusAnimRelativeLayout){
            ((MemberFocusAnimRelativeLayout) view).setOnDispatchUnhandledMoveListener(mOnUnhandledMoveListener);
        }
    }

    public void setPageMode(int mode){
        this.mMode = mode;
    }

    public void setIsBigCard(boolean isBig){
        this.isBigCard = isBig;
    }

    public void setHasTab(boolean hasTab){
        this.hasTab = hasTab;
    }

    @Override
    public void onBindViewHolder(@NonNull MemberCardBaseHolder holder, int position) {
        holder.updateView(mList.get(position),position,mMode);
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end or a null entry yields 0, which onCreateViewHolder maps to the
        // normal card.
        if (position<getItemCount() && mList.get(position) != null)
            return mList.get(position).type;
        return 0;
    }

    @Override
    public int getItemCount() {
        return mList == null?0:mList.size();
    }

   

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row, not the item, when items are
        // inserted before it.
        return position;
    }

    /**
     * Callbacks shared with the holders. dispatchUnhandledMove is also reached through the
     * adapter's forwarder, and its return value decides whether a focus move counts as handled.
     */
    public interface ICardClickListener{
        void onCardClick(View view,MemberCardInfo info, String startTime, String endTime, boolean needCountTime);
        void onFirstLineCard(boolean isFirstLine,int keyCode);
        void onTouchEvent();

        boolean dispatchUnhandledMove(View parent,int direction);
    }


}
