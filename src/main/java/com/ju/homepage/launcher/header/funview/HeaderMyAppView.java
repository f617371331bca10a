/*
 * Header tile that opens the app page. It is hidden in education mode or on VIDAA box devices, and
 * visibility is checked again on each mode change and once after init on the UI thread. A click
 * launches the page and reports header type 29, the same type that the exposure data carries.
 */
package com.ju.homepage.launcher.header.funview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.header.HeaderExposureData;
import com.ju.homepage.launcher.header.HeaderManager;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.router.JuUriRequest;
import com.ju.view.exposure.IExposureInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class HeaderMyAppView extends HeaderFunctionView {

    /**
     * Header type shared by the click report and the exposure data.
     */
    private String mHeaderType = "29";

    public HeaderMyAppView(Context context) {
        super(context);
    }

    public HeaderMyAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderMyAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateFoldFinished() {
        super.inflateFoldFinished();
        // The folded view uses one fixed icon, while the unfolded view gets separate normal and
        // focus drawables through getFunctionDrawable.
        mFoldView.updateIcon(R.drawable.homepage_imp_ic_header_big_appstore_normal);
        mFoldView.updateText("我的应用");
    }

    @Override
    protected void inflateUnFoldFinished() {
        super.inflateUnFoldFinished();
        mUnFoldView.updateIcon(getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_appstore_normal, R.drawable.homepage_imp_ic_header_big_appstore_focus));
        mUnFoldView.updateText("我的应用");
    }

    @Override
    protected void inflateFinished() {
        super.inflateFinished();
        Disposable disposable = HeaderManager.getInstance().mModeEvent.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ModeChangeEvent>() {
                    @Override
                    public void accept(ModeChangeEvent event) throws Exception {
                        // Each mode change recalculates visibility on the main thread.
                        updateLayout(false);
                    }
                })
                .subscribe();
        subject.add(disposable);
    }

    @Override
    public void initFinished() {
        super.initFinished();
        HandlerHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateLayout(true);
            }
        });
    }

    private void updateLayout(boolean isInit) {
        // Visibility depends only on the mode and the device type; the isInit argument does not
        // change the result.
        if (ModeServerHelper.isEduMode() || DeviceConfigUtils.isVidaaBox()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The page is launched through the router before the click is reported.
        JuUriRequest request = new JuUriRequest(getContext(), "EntertainmentUI", "/appPageActivity");
        request.start();

        reportClickRD();
    }

    public void reportClickRD() {
        reportHeaderClick(mHeaderType, "-1", "-1", "-1");
    }


    @Override
    public IExposureInfo getExposureData() {
        // Object type and id are always -1 placeholders; only the header type and element identity
        // differ.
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
        return "my_apps_ele";
    }

    @Override
    protected String getElementType() {
        return "SECOND_PAGE";
    }

}
