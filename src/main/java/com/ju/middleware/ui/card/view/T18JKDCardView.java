/*
 * A LinearLayout-based container (OrderLinerLayout) that turns on custom child drawing order and
 * reports its exposure views by delegating to ExposureUtils. Every constructor calls init, so the
 * drawing-order flag is set however the view is created.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.leanback.opensource.widget.IBaseGridViewChildScroll;
import com.ju.middleware.ui.adapt.view.OrderLinerLayout;
import com.ju.middleware.ui.utils.IExposureViewGroup;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;

import java.util.ArrayList;

public class T18JKDCardView extends OrderLinerLayout implements IBaseGridViewChildScroll, IExposureViewGroup {

    public T18JKDCardView(Context context) {
        super(context);
        init();
    }

    public T18JKDCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public T18JKDCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setChildrenDrawingOrderEnabled(true);//启用自定义的子视图绘制顺序
    }

    @Override
    public ArrayList<IExposureView> findExposureViewList() {
        // The search over this view's children is done by ExposureUtils; this class adds no
        // filtering of its own.
        return ExposureUtils.findExposureViewList(this);
    }

}
