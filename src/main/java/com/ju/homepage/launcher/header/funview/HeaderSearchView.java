/*
 * Header search tile. A click needs a network connection; without one it shows the offline dialog
 * and skips both the jump and the report. With a connection it opens search, using the stored
 * tab's type name and id when present, or an empty name and -1 otherwise, and then reports header
 * type 1. Every key event first gets a chance to open the verification page, and the menu key is
 * consumed here.
 */
package com.ju.homepage.launcher.header.funview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.header.HeaderExposureData;
import com.ju.homepage.util.JumpUtil;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.router.JuUriRequest;
import com.ju.view.exposure.IExposureInfo;

import java.util.HashMap;

public class HeaderSearchView extends HeaderFunctionView {

    private TabIndicatorInfo mTabIndicatorInfo;
    /**
     * Header type shared by the click report and the exposure data.
     */
    private String mHeaderType="1";

    public HeaderSearchView(Context context) {
        super(context);
    }

    public HeaderSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateFoldFinished() {
        super.inflateFoldFinished();
        mFoldView.updateIcon(R.drawable.homepage_imp_ic_header_big_search_normal);
        mFoldView.updateText("搜索");
    }

    @Override
    protected void inflateUnFoldFinished(){
        super.inflateUnFoldFinished();
        mUnFoldView.updateIcon(getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_search_normal, R.drawable.homepage_imp_ic_header_big_search_focus));
        mUnFoldView.updateText("搜索");
    }

    @Override
    protected void inflateFinished() {
        super.inflateFinished();
    }

    @Override
    public void doClick(View view) {
        // Returning here means no click report is sent while offline.
        if(!UnifiedAndroidUtil.isNetworkAvailable(getContext())){
            OfflineCounterUtil.showOfflineDialog(getContext());
            return;
        }
        if(null != mTabIndicatorInfo) {
            // The tab type name and id are forwarded together with the fixed "98821" argument.
            JumpUtil.jumpToSearch(getContext(), mTabIndicatorInfo.mTabTypeName, mTabIndicatorInfo.mTabId , "98821");
        } else {
            JumpUtil.jumpToSearch(getContext(), "", -1L , "98821");
        }

        reportClickRD();

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The verification check runs for every key before the menu test. Returning true for the
        // menu key, both press and release, stops it from reaching the superclass handler.
        handleVerifyMenuKey(event);
        if (KeyEvent.KEYCODE_MENU == event.getKeyCode()) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    private void handleVerifyMenuKey(KeyEvent event) {
        // Nothing happens when the platform service is missing or it rejects the event.
        IVerifyService verifyService = HomePageApiImp.getPlatService(IVerifyService.class);
        if (verifyService != null && verifyService.canEnterVerifyPage(event)) {
            JuUriRequest request = new JuUriRequest(getContext(), "Common", "/verify");
            request.start();
        }
    }

    public void reportClickRD() {
        reportHeaderClick(mHeaderType, "-1", "-1", "-1");
    }

    @Override
    public IExposureInfo getExposureData() {
        // Object type and id are -1 placeholders; the header type is "1".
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
        return "search_ele";
    }

    @Override
    protected String getElementType() {
        return "SECOND_PAGE";
    }
}
