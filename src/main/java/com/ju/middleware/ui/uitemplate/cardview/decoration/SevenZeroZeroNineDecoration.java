/*
 * Item decoration that puts a dimen_24 gap to the left of every item except the first in a
 * RecyclerView.
 */
package com.ju.middleware.ui.uitemplate.cardview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

public class SevenZeroZeroNineDecoration extends RecyclerView.ItemDecoration {

	@Override
	public void getItemOffsets(Rect outRect, View view,  RecyclerView parent,
			RecyclerView.State state) {
		// getChildAdapterPosition returns -1 for a view with no adapter position, so such a view
		// gets the left offset, not 0.
		int position = parent.getChildAdapterPosition(view);
		int leftOffset = MdUiResourceManager.getResources(parent.getContext()).getDimensionPixelOffset(R
				.dimen.dimen_24);
		if (position == 0) {
			outRect.left = 0;
		} else {
			outRect.left = leftOffset;
		}
	}
}
