/*
 * Item decoration that puts a dimen_12 gap to the right of every item.
 */
package com.ju.middleware.ui.uitemplate.cardview.holder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

public class SingleDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Cached pixel margin; 0 means it has not been resolved yet.
	 */
	int  margin = 0;

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Resolves the dimension on first use only; if it resolves to 0, the lookup runs again on
		// the next call.
		if(margin == 0){
			margin = (int) MdUiResourceManager.getResources(view.getContext()).getDimension(R.dimen.dimen_12);

		}
		outRect.right = margin;
	}
}
