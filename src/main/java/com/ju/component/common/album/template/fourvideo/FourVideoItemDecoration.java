/*
 * Gives every RecyclerView item a left and right offset equal to the dimen_24 resource, so
 * adjacent items are separated by twice that value.
 */
package com.ju.component.common.album.template.fourvideo;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;

public class FourVideoItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The margin is read lazily on the first call and cached. Zero means not yet read, so a
        // dimension resolving to 0 would be re-read on every call.
        if(margin == 0){
            margin = (int) parent.getResources().getDimension(R.dimen.dimen_24);
        }
        outRect.left = margin;
        outRect.right = margin;
    }
}
