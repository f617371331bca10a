/*
 * Drives a RecyclerView of user-rights cards in which each entry carries its own viewType.
 * updateData stores the list, and getItemViewType reads each entry's code back. onCreateViewHolder
 * maps that code to a layout and holder class, and onBindViewHolder hands the entry at the
 * position to the holder's updateView. The click listener is passed into each holder when it is
 * built, so setItemListener must run before holders are created.
 */
package com.ju.component.member.userrights.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.userrights.holder.ConsumeRecordHolder;
import com.ju.component.member.userrights.holder.MyVipHolder;
import com.ju.component.member.userrights.holder.SingleRecordHolder;
import com.ju.component.member.userrights.holder.UserRightsInfoBaseHolder;
import com.ju.component.member.userrights.holder.UserRightsRecommendHolder;
import com.ju.component.member.userrights.holder.UserRightsRecommendTitleHolder;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class UserRightsInfoAdapter extends RecyclerView.Adapter<UserRightsInfoBaseHolder> {
    private static final String TAG = "UserRightsInfoAdapter";

    /**
     * These are the viewType codes an entry may carry. Codes 5, 6 and 7 share the recommend title
     * layout. Code 1, any unlisted code, and the 0 fallback from getItemViewType all use the
     * my-vip layout.
     */
    public static final int PAGE_PACKAGE_VIP = 1;
    public static final int PAGE_MOVIE_SINGLE = 2;
    public static final int PAGE_BUYED_RECORD = 3;
    public static final int PAGE_BUYED_RECOMMEND = 4;
    public static final int PAGE_TITLE_RECOMMEND_NORMAL = 5;
    public static final int PAGE_TITLE_NO_RECOMMEND_DATA = 6;
    public static final int PAGE_TITLE_LOGIN = 7;

    private List<UserRightsCardInfo> mList;
    private IItemClickListener mListener;

    /**
     * A null or empty list is ignored and the old items stay on screen; for example, passing an
     * empty list after three items leaves those three shown. A non-empty list replaces the
     * reference and redraws every row.
     */
    public void updateData(List<UserRightsCardInfo> list) {
        if (list != null && list.size() != 0) {
            this.mList = list;
            LogUtil.d(TAG, "updateData==", list.size());
            notifyDataSetChanged();
        }
    }

    public void setItemListener(IItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public UserRightsInfoBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == PAGE_MOVIE_SINGLE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_single_movie_record, parent, false);
            // The single and consume record holders also receive the list reference that is
            // current when they are created.
            return new SingleRecordHolder(v, mList, mListener);
        } else if (viewType == PAGE_BUYED_RECORD) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_vip_item_consume_record, parent, false);
            return new ConsumeRecordHolder(v, mList, mListener);
        } else if (viewType == PAGE_BUYED_RECOMMEND) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_user_rights_card_recommend, parent, false);
            return new UserRightsRecommendHolder(v, mListener);
        } else if (viewType == PAGE_TITLE_RECOMMEND_NORMAL || viewType == PAGE_TITLE_NO_RECOMMEND_DATA
                || viewType == PAGE_TITLE_LOGIN) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_user_card_recommend_title, parent, false);
            return new UserRightsRecommendTitleHolder(v, mListener);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_my_vip_record, parent, false);
            return new MyVipHolder(v, mListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end of the list or a null entry yields 0, which onCreateViewHolder
        // routes to the my-vip layout.
        if (mList != null && position < mList.size() && mList.get(position) != null) {
            return mList.get(position).viewType;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(UserRightsInfoBaseHolder holder, int position) {
        // This relies on mList being non-null; when it is null, getItemCount returns 0, so no bind
        // is requested.
        holder.updateView(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Callbacks given to the holders: a card click with its data, a focus change with a hash code
     * and type code, and a login request.
     */
    public interface IItemClickListener {
        void onCardClick(View view, UserRightsCardInfo data);

        void onCardFocus(boolean hasFocus, int hashCode, String typeCode);

        void onLogin();
    }
}
