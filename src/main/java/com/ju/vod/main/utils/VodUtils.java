/*
 * UI helpers for the VOD screens: a broadcast trigger for one play-set action, theme selection
 * between a light and a default platform style, and null-tolerant wrappers that read colors, color
 * lists and drawables from the platform IDrawableService. The wrappers return -1 or null when the
 * service is missing, so callers can pass whatever the platform lookup produced without checking
 * it first.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.ju.feedback.toast.JuToast;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.view.base.ThemeUtils;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;

public class VodUtils {


    public final static String CUSTOMER_SIDEBAR_PROGRAM_ID = "CustomerSidebar";

    /**
     * 发送广播
     */
    public static void sendbroadcast(Context context, StatusManager.PlaySetStatus type) {
        try {
            // Only the TUSOU status sends anything; other statuses return silently.
            // FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in stopped packages still get the
            // intent.
            if (type == StatusManager.PlaySetStatus.TUSOU) {
                Intent intent = new Intent("com.fenmevik.tv.START_JU_BAO");
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                intent.putExtra("pkgName", "com.fenmevik.tv.vod");
                SocialJump.getInstance().sentBroadcast(context, intent);
            }
        } catch (Exception e) {
            // Any failure while sending is reported to the user as a device-not-supported toast
            // rather than rethrown.
            JuToast.showToast(context, context.getResources().getString(R.string.vod_imp_translate_device_not_support),2000);
        }
    }

    public static void setTheme(Context context) {
        if (context == null) {
            return;
        }
        // The style is picked from the theme flag at call time, light style when it is set,
        // platform style otherwise.
        ThemeUtils.setTheme(context, JuThemeInitHelper.isLightTheme() ? R.style.vod_imp_JuBaseTheme_Vod_Light_Platform : R.style.vod_imp_JuBaseTheme_Vod_Platform);

    }

    public static int getTextSelectedColor(IDrawableService drawableService) {
        // -1 is the int for opaque white (0xFFFFFFFF), so a missing service yields white rather
        // than an error; the other color getters below use the same fallback.
        return drawableService == null ? -1 : drawableService.getColor(IDrawableService.ColorEnum.SELECTED);
    }

    public static int getTextNormalColor(IDrawableService drawableService) {
        return drawableService == null ? -1 : drawableService.getColor(IDrawableService.ColorEnum.TEXT_NORMAL);
    }

    public static int getTextFocusColor(IDrawableService drawableService) {
        return drawableService == null ? -1 : drawableService.getColor(IDrawableService.ColorEnum.TEXT_FOCUS);
    }


    public static ColorStateList getColorStateList(IDrawableService drawableService, IDrawableService.ColorStateListEnum colorStateListEnum) {
        // Null fallback; callers must handle a missing list.
        return drawableService == null ? null : drawableService.getColorStateList(colorStateListEnum);
    }

    public static int getSelectedStartColor(IDrawableService drawableService) {
        return drawableService == null ? -1 : drawableService.getColor(IDrawableService.ColorEnum.SELECTED_START);
    }

    public static int getSelectedEndColor(IDrawableService drawableService) {
        return drawableService == null ? -1 : drawableService.getColor(IDrawableService.ColorEnum.SELECTED_END);
    }


    public static Drawable getStylePlayAnimeFocus(IDrawableService drawableService) {
        // Drawable getters share one pattern: null when the service is missing, otherwise the icon
        // or background mapped to the given enum.
        return drawableService == null ? null : drawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME_FOCUS);
    }

    public static Drawable getStylePlayAnime(IDrawableService drawableService) {
        return drawableService == null ? null : drawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME);
    }


    public static Drawable getStyleCheckBox(IDrawableService drawableService) {
        return drawableService == null ? null : drawableService.getIcon(IDrawableService.IconEnum.MULTI_SELECT_BTN_SELECTED);
    }

    public static Drawable getSubPageBg(IDrawableService drawableService) {
        return drawableService == null ? null : drawableService.getBg(IDrawableService.BgEnum.SUB_PAGE);
    }

    public static Drawable geCollectIcon(IDrawableService drawableService) {
        return drawableService == null ? null : drawableService.getIcon(IDrawableService.IconEnum.COLLECTION);
    }


    public static Drawable getPraiSedDrawable(IDrawableService drawableService) {
        return drawableService == null ? null : drawableService.getIcon(IDrawableService.IconEnum.PRAISED);
    }

    /**
     * 从主题中获取播放器默认背景图资源id
     *
     * @param context
     */
    public static int getVideoPlayDefaultBg(Context context) {
        int videoDefaultBgId = 0;
        if (context != null) {
            // The theme attribute may point to another drawable; without it the bundled default
            // background is used, and 0 is returned only when context is null. recycle() hands the
            // TypedArray back for reuse and must follow the read.
            TypedArray array = context.obtainStyledAttributes(R.styleable.vod_imp_ai_video_theme);
            videoDefaultBgId = array.getResourceId(R.styleable.vod_imp_ai_video_theme_VideoDefaultBg,
                    R.drawable.vod_imp_bg_default_video);
            array.recycle();
        }
        return videoDefaultBgId;
    }


    public static String getVipId(VideoSeriesManager videoSeriesManager) {
        // Empty string when the series manager or its data manager is missing.
        if (videoSeriesManager != null) {
            VideoDetailDataManager dataManager = videoSeriesManager.getDataManager();
            if (dataManager != null) {
                return dataManager.getVipId();
            }
        }
        return "";
    }
}
