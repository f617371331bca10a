/*
 * Header tile that opens the signal-source picker. Only the unfolded layout is configured here.
 * Visibility follows the same rule as the app tile: hidden in education mode or on VIDAA box
 * devices, applied when the unfolded layout is inflated and on each mode change. A click asks the
 * signal API to show the picker, logs any exception, and always reports header type 11.
 */
package com.ju.homepage.launcher.header.funview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.component.hisenseablility.api.IHisenseSignalApi;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.header.HeaderExposureData;
import com.ju.homepage.launcher.header.HeaderManager;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.view.exposure.IExposureInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class HeaderSignalView extends HeaderFunctionView {

    /**
     * Header type shared by the click report and the exposure data.
     */
    private String mHeaderType="11";

    public HeaderSignalView(Context context) {
        super(context);
    }

    public HeaderSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderSignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateUnFoldFinished(){
        super.inflateUnFoldFinished();
        // Visibility is set when the unfolded layout is inflated, before the icon and text are
        // filled in.
        updateLayout();
        mUnFoldView.updateIcon(getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_signal_normal, R.drawable.homepage_imp_ic_header_big_signal_focus));
        mUnFoldView.updateText("信号源");
    }

    @Override
    protected void inflateFinished() {
        super.inflateFinished();

        // Each mode change recalculates visibility on the main thread.
        Disposable disposable = HeaderManager.getInstance().mModeEvent.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ModeChangeEvent>() {
                    @Override
                    public void accept(ModeChangeEvent event) throws Exception {
                        HeaderSignalView.this.updateLayout();
                    }
                })
                .subscribe();

        subject.add(disposable);
    }

    private void updateLayout() {
        // Hidden in education mode or on VIDAA box devices, shown otherwise.
        if (ModeServerHelper.isEduMode() || DeviceConfigUtils.isVidaaBox()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Exceptions from fetching the API or calling showSignal are only logged, so the click is
        // still reported. A null API skips the call silently.
        try {
            IHisenseSignalApi hisenseSignalApi = HomePageApiImp.getHisenseSignalApi();
            if (null != hisenseSignalApi) {
                hisenseSignalApi.showSignal();
            }
        } catch (Exception e) {
            LogUtil.i("HeaderSignalView_TAG", e);
        }

        reportClinkPV();
    }

    public void reportClinkPV() {
        reportHeaderClick(mHeaderType, "-1", "-1", "-1");
    }

    @Override
    public IExposureInfo getExposureData() {
        // Object type and id are -1 placeholders; the element type is "BUTTON", unlike the other
        // tiles.
        HashMap extraData = new HashMap<String, String>();
        extraData.put("curpageid", getExploreCurPageId() + "");
        extraData.put("objecttype", "-1");
        extraData.put("objectid", "-1");

        extraData.put("headertype", mHeaderType);
        extraData.put("elementid", getElementId());
        extraData.put("elementtype", getElementType());

        return new HeaderExposureData(extraData);
    }

    @Override
    protected String getElementId() {
        return "signal_source_ele";
    }

    @Override
    protected String getElementType() {
        return "BUTTON";
    }
}
