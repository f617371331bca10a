/*
 * Business view for the empty scene. It reports scene id 0, and when data is assigned it shows the
 * loading indicator for non-null data and hides it for null before passing the data to the base
 * class.
 */
package com.ju.lb.scene.empty;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.lb.model.LBData;
import com.ju.lb.view.LBBusinessView;

public class EmptyBusiness extends LBBusinessView<LBData> {

    public EmptyBusiness(Context context) {
        super(context);
    }

    public EmptyBusiness(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyBusiness(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmptyBusiness(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getScene() {
        return 0;
    }

    @Override
    protected boolean setLBData(LBData data) {
        // The loading state is set before the base class handles the data, so a null assignment
        // hides the indicator even if the base rejects it.
        showOrHideLoading(data != null);
        return super.setLBData(data);
    }
}
