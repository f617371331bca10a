/*
 * RecyclerView whose height always grows to fit its content instead of being limited by its
 * parent.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 体育RecyclerView(高度按内容完全展开测量)
 */
public class SportRecyclerView extends RecyclerView {
    public SportRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SportRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SportRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Ignores the parent's heightSpec and measures with AT_MOST Integer.MAX_VALUE >> 2
        // (536870911). That size fits in MeasureSpec's size bits, and it lets the layout manager
        // measure and lay out every item rather than only those that fit a bounded height.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }
}
