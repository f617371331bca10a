/*
 * Gives every RecyclerView item a bottom gap equal to R.dimen.dimen_22 and no top gap, leaving the
 * left and right offsets as the superclass set them.
 */
package com.ju.middleware.app.uninstall;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.appapi.R;

public class AppItemDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        // getDimension returns pixels as a float; the cast truncates, so for example 22.7 px
        // becomes 22.
        outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dimen_22);
        outRect.top = 0;
        Log.d("AppItemDecoration", " position = " + position + " " + position % 3 + " " + outRect.right);

    }
}
