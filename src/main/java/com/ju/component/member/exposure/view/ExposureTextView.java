/*
 * JuButton that serves as an exposure view by reading its data from the view-data tag, which
 * ExposureUtils.setViewTag fills with an ItemBean.
 */
package com.ju.component.member.exposure.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.control.button.JuButton;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * 带有曝光埋点的 TextView
 */
public class ExposureTextView extends JuButton implements IExposureView {
    private static final String TAG = "member-ExposureTextView";

    public ExposureTextView(Context context) {
        super(context);
    }

    public ExposureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IExposureInfo getExposureData() {
        Object object = getTag(IdHelp.getViewDataTag());
        // A CardExposureInfo in the tag is returned as is and an ItemBean is converted by
        // ExposureHelper; any other value, or no tag at all, gives null after an error log.
        if (object instanceof CardExposureInfo) {
            //CardExposureInfo包裹了具体上报的内容
            return (IExposureInfo) object;
        } else if (object instanceof ItemBean) {
            return ExposureHelper.getExposureData(this);
        }
        LogUtil.e(TAG, "getExposureData, return null.");
        return null;
    }
}
