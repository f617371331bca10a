/*
 * LinearLayout for a recommendation item that can supply its own exposure data. Both constructors
 * switch overscroll effects off when JuHoverHelper.sTouchMode is set at construction.
 * getExposureData builds the info from the context and two tags on this view: the data tag whose
 * id IdHelp.getViewDataTag returns, and the HotWordLayout.TAG_OBJECT tag. Those tags must
 * therefore be set before exposure is collected.
 */
package com.ju.component.search.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureRecommendView extends LinearLayout implements IExposureView {
    private static final String TAG = "ExposureRecommendView";

    public ExposureRecommendView(Context context) {
        super(context);
        if (JuHoverHelper.sTouchMode) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public ExposureRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (JuHoverHelper.sTouchMode) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    /**
     * 根据view上绑定的数据生成曝光信息
     */
    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureRecommendInfo(getTag(((IdHelp.getViewDataTag()))), getTag(HotWordLayout.TAG_OBJECT), getContext());
    }
}
