/*
 * Feeds the user search list from one list of entities, with each entity's type choosing its row
 * holder. updateData either replaces the whole list or appends a page. onBindViewHolder tags each
 * row with its position, makes the list view the row's key listener and hands the entity to the
 * matching holder's update method.
 */
package com.ju.component.search.unified.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.imp.R;
import com.ju.component.search.result.view.FriendSearchResultView;

import java.util.ArrayList;
import java.util.List;

public class FriendSearchResultViewAdapter extends RecyclerView.Adapter {

    /**
     * View types come from each entity's type. Types 2 and 3 get title and no-result rows; 1 and
     * any other value, including 0 for a null entry, inflate a user card.
     */
    public static final int TYPE_FRIEND_SEARCH_RESULT = 1;
    public static final int TYPE_FRIEND_SEARCH_TITLE = 2;
    public static final int TYPE_FRIEND_SEARCH_NO_RESULT = 3;
    public static final int DATA_TYPE_FRIEND_SEARCH_INPUT = 1;
    public static final int DATA_TYPE_FRIEND_SEARCH_RECOMMEND = 2;
    public static final int DATA_TYPE_FRIEND_SEARCH_NO_RESULT = 3;
    public static final int DATA_TYPE_FRIEND_SEARCH_INPUT_NEXT_PAGE = 4;

    private static final String TAG = "FriendSearchResultViewAdapter";
    private List<FriendSearchResultViewEntity> mList = new ArrayList<>();
    private final FriendSearchResultView mListView;

    public FriendSearchResultViewAdapter(FriendSearchResultView recyclerView) {
        this.mListView = recyclerView;
        // Stable ids are turned on, so RecyclerView matches rows by the values getItemId returns.
        setHasStableIds(true);
    }

    /**
     * A null list counts as empty. An append notifies only the inserted range: with 20 rows and 10
     * new ones, rows 20 to 29. A replace keeps the caller's list object itself, so later appends
     * add into that same list.
     */
    public void updateData(List<FriendSearchResultViewEntity> newData, boolean isAppendNextPage) {
        if (newData == null) {
            newData = new ArrayList<>();
        }
        if (isAppendNextPage) {
            this.mList.addAll(newData);
            notifyItemRangeInserted(getItemCount() - newData.size(), newData.size());
        } else {
            this.mList = newData;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case TYPE_FRIEND_SEARCH_TITLE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_cmp_unifiedsearch_user_search_recommend_title, parent, false);
                return new FriendSearchTitleHolder(view);
            case TYPE_FRIEND_SEARCH_NO_RESULT:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_cmp_unifiedsearch_title, parent, false);
                return new FriendSearchNoResultHolder(view, mListView);
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_cmp_unifiedsearch_user_search_recommend_card, parent, false);
                return new FriendSearchResultHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position goes into the row's tag, and every row shares the list view as its key
        // listener.
        holder.itemView.setTag(position);
        holder.itemView.setOnKeyListener(mListView);

        if (holder instanceof FriendSearchResultHolder) {
            ((FriendSearchResultHolder) holder).updateViewImpl(mList.get(position));
        } else if (holder instanceof FriendSearchTitleHolder) {
            ((FriendSearchTitleHolder) holder).updateView(mList.get(position));
        } else if (holder instanceof FriendSearchNoResultHolder) {
            ((FriendSearchNoResultHolder) holder).updateView(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null entries give 0, which onCreateViewHolder treats as a
        // user card.
        if ((position >= 0) && (position < mList.size())) {
            if (mList.get(position) != null) {
                return mList.get(position).getType();
            }
        }
        return 0;
    }
    /**
     * Returns the live list, so changes made through it bypass the adapter's notifications.
     */
    public List<FriendSearchResultViewEntity> getList(){
        return mList;
    }

    /**
     * Ids come from the position alone, offset by 10000: row 3 always has id 10003, whatever
     * entity it shows.
     */
    @Override
    public long getItemId(int position) {
        return position + 10000;
    }
}
