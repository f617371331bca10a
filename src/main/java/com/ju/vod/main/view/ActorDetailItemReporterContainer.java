/*
 * A RelativeLayout that carries one card's exposure log so the exposure framework can read it as
 * an IExposureView. Until bindExposureData is called, getExposureData returns null.
 */
package com.ju.vod.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ActorDetailItemReporterContainer  extends RelativeLayout implements IExposureView<CardExposureInfo> {

    private CardExposureLog mCardExposureLog;

    public ActorDetailItemReporterContainer(Context context) {
        super(context);
    }

    public ActorDetailItemReporterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActorDetailItemReporterContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bindExposureData(CardExposureLog cardExposureLog) {
        this.mCardExposureLog = cardExposureLog;
    }

    @Override
    public IExposureInfo<CardExposureInfo> getExposureData() {
        if(mCardExposureLog == null){
            return null;
        }
        // Each call wraps the currently bound log in a new CardExposureInfo, so a later bind is
        // reflected on the next call.
        return new IExposureInfo<CardExposureInfo>(new CardExposureInfo(mCardExposureLog)) {

            @Override
            public String getKey() {
                CardExposureInfo exposureInfo = getData();
                // The key falls back to an empty string when the wrapper holds no data.
                return exposureInfo == null ? "" : exposureInfo.getKey();
            }
        };
    }
}
