/*
 * Adds a dimen_36 bottom gap under the last adapter item of the RecyclerView, so the final sidebar
 * entry does not sit flush against the end of the list.
 */
package com.ju.view.sidebar;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;

public class JuSideBarDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every other item keeps the offsets set by super.
        if (parent.getChildAdapterPosition(view)
                == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = ResourceUtil.getDimen(view.getContext(), "dimen_36",
                    R.dimen.dimen_36);
        }
    }
}
