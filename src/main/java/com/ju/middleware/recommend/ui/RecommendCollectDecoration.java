/*
 * Item decoration that spaces TextView items differently from all other items. Its horizontal and
 * vertical spacings fall back to dimension resources when they are not positive.
 */
package com.ju.middleware.recommend.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

public class RecommendCollectDecoration extends RecyclerView.ItemDecoration{
    private int horizontalSpacing;
    private int verticalSpacing;

    public RecommendCollectDecoration(int horizontalSpacing) {

        this.horizontalSpacing = horizontalSpacing;
    }

    public void  setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // A value of zero or below is replaced on the first call and then kept, so later calls
        // reuse it.
        if (horizontalSpacing <= 0){
            horizontalSpacing = MdUiResourceManager.getResources(parent.getContext()).getDimensionPixelOffset(R.dimen.dimen_48);
        }

        if (verticalSpacing <= 0){
            verticalSpacing = MdUiResourceManager.getResources(parent.getContext()).getDimensionPixelOffset(R.dimen.dimen_5);
        }

        // TextView items get half the horizontal spacing on the left and one vertical spacing
        // below. Other items get the full spacing on the right and six vertical spacings below, so
        // 5 gives 30.
        if(view instanceof TextView){
            outRect.top = 0;
            outRect.left = horizontalSpacing / 2;
            outRect.bottom = verticalSpacing;
        }else {
            outRect.left = 0;
            outRect.bottom = verticalSpacing * 6;
            outRect.right = horizontalSpacing;
            outRect.top = 0;
        }
    }
}
