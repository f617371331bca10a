/*
 * UI helpers used across the app. getBgDrawable fetches the shared background drawable from a
 * service registered in VodBuildConfig's component context. The toast helpers build toasts from
 * custom layouts. showCustomToast uses the static JuApplication.sContext and shows the toast at
 * once, while getSmallToastView only builds a view and returns it for the caller to show.
 */
package com.ju.vod.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.uilib.widget.ToastHelper;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.main.manage.VodBuildConfig;

public class UiUtil {


    public static Drawable getBgDrawable(Context context) {
        // 获取bg背景图片
        IDrawableService drawableService = VodBuildConfig.getInstance().getComponentContext().getService(IDrawableService.class);
        Drawable drawable = drawableService.getUnifiedBgDrawable(context);
        return drawable;
    }

    public static void showCustomToast(String text) {
        // Defaults the duration to 2000 ms.
        showCustomToast(text, 2000);
    }

    /**
     * @param toastTime 单位毫秒
     */
    public static void showCustomToast(String text, int toastTime) {
        // If the application context is not set yet, nothing is shown and no error is reported.
        if (JuApplication.sContext != null) {
            View toastView = LayoutInflater.from(JuApplication.sContext).inflate(R.layout.vod_imp_toast_layout_unified, null);
            ToastHelper.CustomBuilder builder = new ToastHelper.CustomBuilder(JuApplication.sContext);

            TextView textView = (TextView) toastView.findViewById(R.id.text_toast);
            textView.setText(text);
            // The text colour is fixed in code, so it overrides any colour set in the layout.
            textView.setTextColor(Color.parseColor("#E3C8A8"));
            builder.setToastView(toastView);
            builder.setDuration(toastTime);
            builder.setToastString(text);
            ToastHelper.makeCustomToastView(JuApplication.sContext, builder).show();
        }

    }

    public static View getSmallToastView(Context context, String text) {
        View toastView = null;
        // Returns null when context is null, so callers must check the result before showing it.
        if (context != null) {
            toastView = LayoutInflater.from(context).inflate(R.layout.vod_imp_toast_small_screen_layout_unified, null);
            View toastLayout = toastView.findViewById(R.id.toast_layout);
            toastLayout.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dimen_60),
                    context.getResources().getDimensionPixelSize(R.dimen.dimen_22),
                    context.getResources().getDimensionPixelSize(R.dimen.dimen_60),
                    context.getResources().getDimensionPixelSize(R.dimen.dimen_22));
            TextView textView = (TextView) toastView
                    .findViewById(R.id.text_toast);
            //文字较长时加宽toast
            if (text.length()>23){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toastLayout.getLayoutParams();
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dimen_800);
            }
            textView.setText(text);
            textView.setTextColor(context.getResources().getColor(R.color.vod_imp_color_E3C8A8));
        }

        return toastView;
    }
}
