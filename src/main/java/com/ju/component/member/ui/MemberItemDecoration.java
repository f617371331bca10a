/*
 * Gives each list item the dimen_24 resource as its left and right margin and sets a bottom gap
 * that depends on a string tag stored under view_data_tag_record. A missing or non-String tag
 * counts as an empty string and gets the default dimen_48 gap. Items tagged "userrecord" get
 * dimen_18 below, and at adapter position 1 also dimen_12 above; "anoy_recommend" gets dimen_36.
 * The margin field is re-read from resources on every call.
 */
package com.ju.component.member.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.history.R;

public class MemberItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        margin = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_24);
        outRect.left = margin;
        outRect.right = margin;
        outRect.top = 0;
        outRect.bottom = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_48);
        // Left, right and default bottom are set before this null check, so a null view still
        // receives them.
        if (null == view) return;
        Object userTag = view.getTag(R.id.view_data_tag_record);
        String tagStr = "";
        if (userTag instanceof String) {
            tagStr = (String)userTag;
        }
        if (TextUtils.equals(tagStr,"userrecord")) {
            if (parent.getChildAdapterPosition(view) == 1) {
                outRect.top = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_12);
            }
            outRect.bottom = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_18);
        } else if (TextUtils.equals(tagStr,"anoy_recommend")) {
            outRect.bottom = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_36);
        } else {
            outRect.bottom = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_48);
        }
    }
}
