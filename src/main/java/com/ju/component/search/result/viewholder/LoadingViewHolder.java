/*
 * Shows a loading row with an animated progress image and equal top and bottom margins.
 */
package com.ju.component.search.result.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.imp.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);

        // The layout params must be RelativeLayout params and the drawable an AnimationDrawable,
        // or the casts throw; the animation starts once here, not on bind.
        ImageView hotwordPrgress = itemView.findViewById(R.id.hotword_progress);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hotwordPrgress.getLayoutParams();
        int verticalMargin = itemView.getResources().getDimensionPixelOffset(R.dimen.dimen_120);
        params.setMargins(0, verticalMargin, 0, verticalMargin);
        hotwordPrgress.setLayoutParams(params);

        AnimationDrawable drawable = (AnimationDrawable)hotwordPrgress.getDrawable();
        drawable.start();
    }
}
