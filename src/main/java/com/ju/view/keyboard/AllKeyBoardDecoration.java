/*
 * Adds vertical spacing between the rows of a key grid laid out six items per row. Every item from
 * adapter position six onward gets a top offset, so the first row sits flush and each later row is
 * pushed down. The spacing is read from dimension resources the first time offsets are computed.
 */
package com.ju.view.keyboard;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;

/**view上下级的间距
 */
public class AllKeyBoardDecoration extends RecyclerView.ItemDecoration {
    private static final int ONE_LINE_SIZE = 6;
    private int marginLeft = 0;
    private int marginTop = 0;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Dimensions are loaded lazily and cached. Zero means "not yet loaded", so a resource that
        // resolves to 0 is looked up again on every call.
        if (marginLeft == 0) {
            marginLeft = ResourceUtil.getDimen(parent.getContext(), "dimen_8", R.dimen.dimen_8);
        }
        if (marginTop == 0) {
            marginTop = ResourceUtil.getDimen(parent.getContext(), "dimen_18", R.dimen.dimen_18);
        }
        int position = parent.getChildAdapterPosition(view);
        // Example: position 5 is still in the first row and gets 0, while position 6 starts the
        // second row and gets marginTop. A view with no adapter position (-1) also gets 0.
        outRect.top += position >= ONE_LINE_SIZE ? marginTop : 0;
    }
}
