/*
 * Stateless UI helpers. They provide focus-driven scale animations on views, a shake animation
 * whose resource id is resolved through a plugin lookup, and version labels built from app or
 * plugin version data plus the license channel code. They also read a mark picture value from the
 * scene-parameter service. The scale helpers animate from the view's current scale, so a grow call
 * and a matching reset call can be paired on focus gain and loss.
 */
package com.ju.middleware.ui.uitemplate.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;

import com.ju.lib.utils.system.Package;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

public class UIHelp {
   
    public static final int DURATION_ANIMA = 250;
    
    /**
     * 对焦点View放大处理
     */
    public static void setViewBigger(View view) {
        // Grows the view to 106% over 250 ms. setViewSmall is the matching reset to 100%.
        if (view != null)
            ViewCompat.animate(view).scaleX(1.06f).scaleY(1.06f).setDuration(DURATION_ANIMA).start();
    }
    
    public static void setBigPosterViewBigger(View view) {
        // Grows the view by only 2% with the same 250 ms timing, and setViewSmall also reverses
        // this one.
        if (view != null)
            ViewCompat.animate(view).scaleX(1.02f).scaleY(1.02f).setDuration(DURATION_ANIMA).start();
    }
    
    /**
     * 对焦点View 缩小处理
     */
    public static void setViewSmall(View view) {
        if (view != null)
            ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).setDuration(DURATION_ANIMA).start();
    }
    

    public static Animation getShakeAnimation(Context context) {
        // The id returned by the plugin resource lookup, not the bundled R.anim id passed as the
        // last argument, is the one that gets loaded.
        int id = MdUiResourceManager.fetchIdOfPlugin(context,"my_shake_x", "anim", R.anim.my_shake_x);
        return AnimationUtils.loadAnimation(context, id);
    }


    public static void beginShakeHorAnimaiton(View targetView) {
        if (targetView == null) {
            return;
        }
        // Each call loads a fresh Animation object, so concurrent shakes on different views do not
        // share animation state.
        Animation anim = getShakeAnimation(targetView.getContext());
        targetView.startAnimation(anim);
    }
    
    public static void setViewSize(View view) {
        if (view == null)
            return;
        // Reads the view's current focus state. The overload below takes the state from the caller
        // instead, for example from a focus-change callback. Both use the 110% and 200 ms button
        // scaling.
        if (view.hasFocus()) {
            setViewBtnBigger(view);
        } else {
            setViewNormal(view);
        }

    }

    public static void setViewSize(View view, boolean hasFocus) {
        if (view == null) {
            return;
        }
        if (hasFocus) {
            setViewBtnBigger(view);
        } else {
            setViewNormal(view);
        }

    }

    public static void setViewBtnBigger(View view) {
        if (view == null)
            return;
        ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
    }

    public static void setViewNormal(View view) {
        if (view == null)
            return;
        ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
    }
    
    public static int getVersion(Context context) {
        return Package.getVersionCode(context);
    }

    public static int getVersion(Context context, String packageName) {
        return Package.getVersionCode(context, packageName);
    }

    public static String getVersionName(Context context) {
        return Package.getVersionName(context);
    }

    public static String getJuUiAppVersion(Context context, boolean needPrefix) {
        try {
            StringBuffer sb = new StringBuffer();
            if(needPrefix){
                sb.append("JUUI");
            }
            String res = MiddlewareEnv.getInstance().getPluginInfoVersion();
            String channel = LicenseHelper.LICENSE_CODE;
            if (!TextUtils.isEmpty(res)) {
                // The plugin version is used only when it splits into at least six dot-separated
                // parts, and part 0 is skipped. For example, "x.1.2.3.4.5" with the prefix and
                // channel 1015 gives "JUUI1.2.3（45B)". Any exception yields an empty string.
                String[] items = res.split("\\.");
                if(items.length > 5){
                    sb.append(items[1]).append(".").append(items[2]).append(".")
                       .append(items[3]).append("（").append(items[4]).append(items[5]);
                }
            }
            // 1015:B版 1011:T版 1007:A版
            if ("1015".equals(channel)) {
                sb.append("B)");
            } else if ("1011".equals(channel)) {
                sb.append("T)");
            } else if ("1007".equals(channel)) {
                sb.append("A)");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    public static String getCinemaAppVersion(Context context) {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("Cinema");
            // For example, version name "2.0" with channel 1011 gives "Cinema2.0（T）". An unknown
            // channel leaves the bare "Cinema" plus version.
            String version = getVersionName(context);
            String channel = LicenseHelper.LICENSE_CODE;
            sb.append(version);
            // 1015:B版 1011:T版 1007:A版
            if ("1015".equals(channel)) {
                sb.append("（B）");
            } else if ("1011".equals(channel)) {
                sb.append("（T）");
            } else if ("1007".equals(channel)) {
                sb.append("（A）");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    public static String getZrealMarkPic() {
        ICommonSceneParamService KidsSceneService =
                MiddlewareApiImp.getServiceInternalUse(ICommonSceneParamService.class);
        // Returns an empty string when the params or their common block are missing, or when the
        // mark is empty or the literal text "null". Otherwise it returns the mark unchanged.
        KidsParamsResponse.PageParams pageParams1 = KidsSceneService.getParamByScene("JUUI_VOD_MEDIA_MARK");
        if (pageParams1 != null && pageParams1.common != null
                && !TextUtils.isEmpty(pageParams1.common.zrealMark)
                && !"null".equals(pageParams1.common.zrealMark)) {
            return pageParams1.common.zrealMark;
        } else {
            return "";
        }
    }

}
