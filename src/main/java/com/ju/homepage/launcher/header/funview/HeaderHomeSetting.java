/*
 * Only the unfolded form is set up here. inflateUnFoldFinished sets text and icon and calls
 * expand(true); both expand and window focus changes rerun checkVisible with the latest focus
 * flag. A click logs header type 30, asks WidgetProHelper to make COM_FENMEVIK_TV_VOD the main
 * desktop, sends a down key through the enclosing HeaderView if there is one, and shows a toast.
 */
package com.ju.homepage.launcher.header.funview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ju.feedback.toast.JuToast;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.header.HeaderExposureData;
import com.ju.homepage.launcher.header.HeaderView;
import com.ju.homepage.util.AndroidUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.view.exposure.IExposureInfo;

import java.util.HashMap;

/**
 * Unfolded button that sets COM_FENMEVIK_TV_VOD as the main desktop. checkVisible decides whether it
 * is shown.
 */
public class HeaderHomeSetting extends HeaderFunctionView {
    /**
     * System property read by checkVisible; when unset, it reads as an empty string, which hides
     * the button.
     */
    public static final String PERSIST_VT_USE_HOME_PKG = "persist.vt.use_home_pkg";
    public static final String COM_FENMEVIK_TV_VOD = "com.fenmevik.tv.vod";
    private static final String TAG = "HeaderHomeSetting_TAG";
    /**
     * Shared by the click log and the exposure data.
     */
    String mHeaderType = "30";

    public HeaderHomeSetting(Context context) {
        super(context);
    }

    public HeaderHomeSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderHomeSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateUnFoldFinished() {
        super.inflateUnFoldFinished();
        mUnFoldView.setText("设为主桌面");
        mUnFoldView.updateIcon(getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_home_normal,
                R.drawable.homepage_imp_ic_header_big_home_focus));
        // Calling expand(true) right after inflation sets misFocused and runs the visibility check
        // once at once.
        expand(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Rechecks with the last expand value whenever window focus changes, so a change made
        // elsewhere shows on return.
        checkVisible(misFocused);
    }

    @Override
    public void expand(boolean focused) {
        super.expand(focused);
        // super runs first so misFocused and clickability are updated before visibility is
        // decided.
        checkVisible(focused);
    }

    /**
     * Shown only when the widget-pro desktop is supported, the home package property names a
     * package other than COM_FENMEVIK_TV_VOD, and COM_FENMEVIK_TV_VOD is a system app. Otherwise gone.
     * When not focused, visibility is left as it was.
     */
    private void checkVisible(boolean focused) {
        LogUtil.d(TAG, "checkVisible");
        if (!focused) {//目前只控制展开的时候显隐藏
            return;
        }

        String pkg = AndroidUtil.getProp(PERSIST_VT_USE_HOME_PKG, "");
        if (WidgetProHelper.isSupportWidgetProDesktop(getContext())
                && !TextUtils.isEmpty(pkg)
                && !COM_FENMEVIK_TV_VOD.equals(pkg)) {
            if (WidgetProHelper.isSystemApp(getContext(), COM_FENMEVIK_TV_VOD)) {
                this.setVisibility(View.VISIBLE);
            } else {
                this.setVisibility(View.GONE);
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Logged with object type "9900" and an empty object id, the same values as
        // getExposureData.
        reportHeaderClick(mHeaderType, "-1", "9900", "");
        WidgetProHelper.setMainDesktop(v.getContext(), COM_FENMEVIK_TV_VOD);
        HeaderView headerView = getParentHeaderView();//该操作依赖parent下移操作
        // When the button is not two levels below a HeaderView, no down key is sent.
        if (headerView != null) {
            headerView.sendDownKey();
        }
        JuToast.showToast(getContext(), "已将当前页面设置为主桌面", 2000);
    }

    @Override
    protected String getElementId() {
        return "btn_juui_mainpage_ele";
    }

    @Override
    protected String getElementType() {
        return "BUTTON";
    }

    @Override
    public IExposureInfo getExposureData() {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("curpageid", "" + getExploreCurPageId());
        postParams.put("objecttype", "9900");
        postParams.put("objectid", "");
        postParams.put("headertype", mHeaderType);
        postParams.put("elementid", getElementId());
        postParams.put("elementtype", getElementType());

        return new HeaderExposureData(postParams);
    }
}
