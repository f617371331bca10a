/*
 * Spaces the T9 keys with side gaps of one dimen_10 and a top gap of twice that, for example 10px
 * at the sides and 20px on top.
 */
package com.ju.uilib.keyboard.decoration;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.uicompilelib.R;

public class T9Decoration extends RecyclerView.ItemDecoration {
    private int margin = 0;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
        // The base call zeroes the rect first, so bottom stays 0.
        super.getItemOffsets(outRect, itemPosition, parent);
        if (margin == 0) {
            margin = (int)parent.getResources().getDimension(R.dimen.dimen_10);
        }
        outRect.left = margin;
        outRect.right = margin;
        outRect.top = 2 * margin;
    }
}
