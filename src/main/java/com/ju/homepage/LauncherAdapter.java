/*
 * Static launcher helpers. One builds the license text view, placed in the top-right corner of a
 * full-size layout; the other returns the default license image resource. The class also holds two
 * mutable public static strings.
 */
package com.ju.homepage;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.jurapple.utils.ResourceUtil;

public class LauncherAdapter {
    public static String HOST_CONTAINER = "com.ju.main.launcher.AppLauncherActivity";


    public static String mInitBackgroundTest = "false";

    /**
     * 获取当前产品的版权文字
     */
    public static View getLicenseView(Context context){
        // A full-size RelativeLayout wraps the text so that its margins position it from the
        // parent's top-right corner.
        RelativeLayout licenseRootView = new RelativeLayout(context);
        licenseRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvLicense = new TextView(context);
        RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, the value that switches a boolean rule on.
        blp.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
        blp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        blp.topMargin = ResourceUtil.getDimen(context,70,com.ju.homepage.imp.diff.R.dimen.dimen_70);
        blp.rightMargin = ResourceUtil.getDimen(context,96,com.ju.homepage.imp.diff.R.dimen.dimen_96);
        tvLicense.setLayoutParams(blp);
        tvLicense.setText("视听备【2025】B6385");
        // The text colour is opaque white, drawn at 20% opacity through the view's alpha.
        tvLicense.setAlpha(0.2f);
        tvLicense.setTextColor(0xFFFFFFFF);
        // COMPLEX_UNIT_PX, so the dimension from ResourceUtil is used as raw pixels with no
        // further scaling.
        tvLicense.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourceUtil.getDimen(context,20,com.ju.homepage.imp.diff.R.dimen.dimen_20));
        licenseRootView.addView(tvLicense);
        return  licenseRootView;
    }

    /**
     * 默认版权图片资源id
     * @param context
     * @return
     */
    public static int getDefaultLicenseImageId(Context context){
        // The context is not used; the same drawable id is always returned.
        return com.ju.homepage.imp.diff.R.drawable.homepage_imp_splash_licence_newtv;
    }




}
