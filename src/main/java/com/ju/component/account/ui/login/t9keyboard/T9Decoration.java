/*
 * Gives every grid cell a right and top gap of twice the dimen_13 size, reading that dimension on
 * first use.
 */
package com.ju.component.account.ui.login.t9keyboard;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;

public class T9Decoration extends RecyclerView.ItemDecoration {

    private int margin = 0;
    @Override
    public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
        super.getItemOffsets(outRect, itemPosition, parent);

        // 0 marks the margin as not yet loaded; for example, a 10 px dimension gives each cell 20
        // px on its right and top.
        if(margin == 0){
            margin = (int) parent.getResources().getDimension(R.dimen.dimen_13);
        }

        outRect.right = margin*2;
        outRect.top = margin*2;
    }
}
