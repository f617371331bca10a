/*
 * Adds a back button to the top-left corner of an activity, and detects when the running app is
 * the music package on a device whose product type property equals "7", so callers can limit such
 * handling to that case. isCookerMusic is true only when the context exists, its package name
 * matches and isCookerDevice also returns true.
 */
package com.ju.middleware.mvp;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ju.api.capability.BaseLibEvn;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.MdApiResManager;

/**
 * 特殊需求处理工具类
 */
public class SpecialRequirementUtil {
    private final static String TAG = "SpecialRequirementUtil";

    //apk在的包名
    private static final String MUSIC_PACKAGE_NAME = "com.ju.music";

    /**
     * Builds an ImageView with the cooker back drawable, sizes it as a square with the dimen_54
     * pixel offset, and pins it to the start/top corner with a dimen_50 top margin and a dimen_54
     * left margin before adding it over the activity's content. Any exception, such as a resource
     * that cannot be loaded, is logged and no button is added. Each call adds a new view, so
     * calling it twice stacks two buttons.
     */
    public static void cookerMusicLeftTopBackView(MVPBaseActivity activity, View.OnClickListener listener) {
        LogUtil.i(TAG, "cookerMusicLeftTopBtnView");
        try {
            //左侧按钮
            FrameLayout.LayoutParams marginLP = new FrameLayout.LayoutParams(
                    MdApiResManager.getResources(activity).getDimensionPixelOffset(R.dimen.dimen_54),
                    MdApiResManager.getResources(activity).getDimensionPixelOffset(R.dimen.dimen_54));
            ImageView cookBack = new ImageView(activity);
            cookBack.setBackground(MdApiResManager.getResources(activity).getDrawable(R.drawable.cooker_music_back_icon));
            cookBack.setOnClickListener(listener);
            marginLP.gravity = Gravity.START | Gravity.TOP;
            marginLP.topMargin = MdApiResManager.getResources(activity).getDimensionPixelOffset(R.dimen.dimen_50);
            marginLP.leftMargin = MdApiResManager.getResources(activity).getDimensionPixelOffset(R.dimen.dimen_54);
            activity.addContentView(cookBack, marginLP);
        } catch (Exception e) {
            LogUtil.i(TAG, e, "cookerMusicLeftTopBtnView");
        }
    }

    /**
     * @return true : 音乐应用并且运行在COOKER设备上；false : 非
     */
    public static boolean isCookerMusic() {
        // A null context makes the result false before the package name or the system property is
        // read.
        Context appContext = BaseLibEvn.getResourceManager().getContext(null);
        boolean isCookerMusic = appContext != null
                && TextUtils.equals(MUSIC_PACKAGE_NAME, appContext.getPackageName())
                && isCookerDevice();
        LogUtil.i(TAG, "isCookerMusic:", isCookerMusic);
        return isCookerMusic;
    }

    private static boolean isCookerDevice() {
        boolean result = false;
        try {
            // The empty default never equals "7", so a device without this property reports false,
            // and an exception while reading it also leaves the result false.
            String productType = SystemProperties.get("ro.his.product_type", "");
            LogUtil.i(TAG, "isCookerDevice: productType=", productType);
            result = TextUtils.equals("7", productType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "isCookerDevice:", result);
        return result;
    }
}
