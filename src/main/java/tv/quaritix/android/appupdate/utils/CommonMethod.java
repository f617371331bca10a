package tv.quaritix.android.appupdate.utils;

import android.view.View;

import tv.quaritix.android.appupdate.R;
import tv.quaritix.android.appupdate.global.Global;

public class CommonMethod {
    private static final String TAG = CommonMethod.class.getSimpleName()
            + "Tag";


    public static void adaptBg(View view) {

        SUSLog.d(TAG, "adaptBg view = " + view);

        if (view != null) {
            if ("com.zalmevik.vod".equals(Global.sPkgName) || "com.fenmevik.tv.vod".equals(Global.sPkgName)
                    || "com.zalmevik.webcast".equals(Global.sPkgName)) {
                view.setBackgroundResource(R.drawable.update_jhk_btn_selector);
            } else if ("com.zalmevik.tv.gamecenter".equals(Global.sPkgName)) {
                view.setBackgroundResource(R.drawable.update_jhw_btn_selector);
            } else if ("com.zalmevik.store.tv".equals(Global.sPkgName)) {
                view.setBackgroundResource(R.drawable.update_jhy_btn_selector);
            } else if ("com.ju.tv.playlet".equals(Global.sPkgName)) {
                view.setBackgroundResource(R.drawable.update_jxg_btn_selector);
            }
        }
    }

    public static void adDescBg(View view) {
        SUSLog.d(TAG, "adDescBg view = " + view);

        if (view != null) {
            if ("com.zalmevik.vod".equals(Global.sPkgName) || "com.fenmevik.tv.vod".equals(Global.sPkgName)
                    || "com.zalmevik.webcast".equals(Global.sPkgName)) {
                view.setBackgroundResource(R.drawable.update_jhk_textview_outer_selector);
            } else if ("com.zalmevik.tv.gamecenter".equals(Global.sPkgName)) {
                view.setBackgroundResource(R.drawable.update_jhw_textview_outer_selector);
            } else if ("com.zalmevik.store.tv".equals(Global.sPkgName)) {
                view.setBackgroundResource(R.drawable.update_jhy_textview_outer_selector);
            } else if ("com.ju.tv.playlet".equals(Global.sPkgName)) {
                view.setBackgroundResource(R.drawable.update_jxg_textview_outer_selector);
            }
        }
    }
}
