/*
 * A RelativeLayout subclass that only forwards the three standard view constructors to its parent.
 * It adds no layout, state or behaviour, and the two-argument constructor lets it be inflated from
 * XML.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 普通剧集View
 */
public class DetailCommonSeriesView extends RelativeLayout {
    public DetailCommonSeriesView(Context context) {
        super(context);
    }

    public DetailCommonSeriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailCommonSeriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
