package com.ju.component.publicbusiness.detail.component.ad;

import android.content.Context;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.md.common.adtip.ADTipView;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * Tip view that carries the exposure info DetailADTipComponent stores in its data tag.
 */
public class DetailADTipView extends ADTipView implements IDetailADTipView, IExposureView {
    public static final String TAG = "DetailADTipView";

    public DetailADTipView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 7;
    }

    @Override
    public void attachView(View viewContainer) {

    }

    @Override
    public IExposureInfo getExposureData() {
        Object exposureData = getTag(IdHelp.getViewDataTag());
        // Only a CardExposureInfo tag is returned; any other tag, or none, gives null.
        if(exposureData instanceof CardExposureInfo) {
            return (IExposureInfo) exposureData;
        }
        return null;
    }
}
