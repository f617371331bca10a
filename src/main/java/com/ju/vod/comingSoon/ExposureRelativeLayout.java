/*
 * A RelativeLayout that takes part in exposure tracking as a view group: when the exposure
 * framework asks for its exposure views, it hands itself to ExposureUtils, which produces the
 * list.
 */
package com.ju.vod.comingSoon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class ExposureRelativeLayout extends RelativeLayout implements IExposureViewGroup {

    private final String TAG = "ExposureRelativeLayout";

    public ExposureRelativeLayout(Context context)
    {
        super(context);
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Delegates entirely to ExposureUtils with this layout as the root; nothing is cached here, so
     * each call goes through ExposureUtils again.
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList()
    {
        return ExposureUtils.findExposureViewList(this);
    }
}
