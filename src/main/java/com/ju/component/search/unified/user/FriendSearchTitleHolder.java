/*
 * Renders the header row of the user search list: the entity's display title plus a hint line. The
 * hint joins two string resources with the menu icon between them. It does not depend on the
 * entity, yet a null entity leaves both texts as they were.
 */
package com.ju.component.search.unified.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.imp.R;
import com.ju.component.search.unified.utils.SpanBuilder;
import com.ju.lib.utils.log.LogUtil;

public class FriendSearchTitleHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "FriendSearchTitleHolder";
    private TextView mUserSearchRecommendTitle;
    private TextView mFollowText;

    public FriendSearchTitleHolder(View itemView) {
        super(itemView);
        mUserSearchRecommendTitle = itemView.findViewById(R.id.user_search_recommend_title);
        mFollowText = itemView.findViewById(R.id.follow_cancel_follow_text);
    }

    public void updateView(FriendSearchResultViewEntity friendSearchResultViewEntity) {
        if (friendSearchResultViewEntity == null) {
            LogUtil.i(TAG, "updateView friendSearchResultViewEntity is null");
            return;
        }
        mUserSearchRecommendTitle.setText(friendSearchResultViewEntity.getResultShowTitle());
        // SpanBuilder joins text, a space, the menu icon drawable, a space and text into one
        // styled sequence set on the hint view.
        SpanBuilder spanBuilder = new SpanBuilder(mFollowText.getContext())
                .appendNormalTextById(R.string.search_cmp_unified_click_menu_text)
                .appendNormalText(" ")
                .appendRes(R.drawable.search_cmp_menu_icon)
                .appendNormalText(" ")
                .appendNormalTextById(R.string.search_cmp_unified_follow_cancel_follow_text);
        mFollowText.setText(spanBuilder.build());
    }
}
