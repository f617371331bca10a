/*
 * List item view that binds nothing: onBindData ignores its data, so only the layout and what
 * LBListItemView adds (focus, click, hover and playing mark) are shown.
 */
package com.ju.lb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.lb.model.LBData;
import com.ju.lb.view.comm.recycler.Item;

public class LBEmptyItemView extends LBListItemView<LBData, Item<LBData>> {
    public LBEmptyItemView(Context context) {
        super(context);
    }

    public LBEmptyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LBEmptyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBindData(LBData data) {

    }
}
