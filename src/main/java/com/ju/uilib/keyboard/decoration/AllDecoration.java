/*
 * Gives each item side gaps of one dimen_10 and a top gap of twice that.
 */
package com.ju.uilib.keyboard.decoration;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.uicompilelib.R;

public class AllDecoration extends RecyclerView.ItemDecoration {
    private int margin = 0;
    @Override
    public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
        // Zero marks the dimension as not yet loaded, so it is read from resources once.
        if (margin == 0) {
            margin = (int)parent.getResources().getDimension(R.dimen.dimen_10);
        }
        outRect.left = margin;
        outRect.right = margin;
        outRect.top = 2 * margin;
    }
}
