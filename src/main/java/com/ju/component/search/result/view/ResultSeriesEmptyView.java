/*
 * Empty-state view for series results. Each constructor inflates the series empty layout directly
 * into this ConstraintLayout as its children, and the view has no other behaviour.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.component.search.imp.R;

/**
 * 剧集
 */
public class ResultSeriesEmptyView extends ConstraintLayout {
    public ResultSeriesEmptyView(Context context) {
        super(context);
        init();
    }

    public ResultSeriesEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResultSeriesEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.search_cmp_serise_empty,this);
    }

}
