/*
 * Supplies the concrete theme: background drawable IDs, color values, color state list IDs and
 * drawables, each chosen by enum. Page and sub-page backgrounds depend on the light theme, the
 * persist.pageid.debug property held in flag, the device series or type, and a scene parameter
 * from IStaticSceneParamService. Colors and icons are read from the caller's Context theme
 * attributes with resource fallbacks, and every TypedArray is recycled before its method returns.
 * The series lookup is cached in a static field shared by all instances.
 */
package com.ju.middleware.imp.ui.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.SystemProperties;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.imp.R;
import com.ju.sysonline.scene.entity.StaticSceneResp;

public class AppThemeResources extends AbsAppTheme {
    private static final String TAG = "ThemeStyleDefault";

    /**
     * Cached ro.product.series filled lazily by isMsd938; an empty property value leaves it empty,
     * so the property is read again on the next call.
     */
    private static String sSeries;
    /**
     * Evaluated once at class load; true when the property is unset because the default is "true",
     * and only that exact string counts. When true, background choice skips the scene parameter.
     */
    private static final boolean flag = SystemProperties.get("persist.pageid.debug", "true").equals("true");

    /**
     * PAGE and SUB_PAGE vary with flag and the light theme; every other listed kind maps to one
     * fixed drawable, and any unlisted kind falls back to style_page_bg.
     */
    @Override
    public int getBgDrawableResId(IDrawableService.BgEnum bgEnum) {
        int resId;
        switch (bgEnum) {
            case PAGE:
                // PAGE delegates to getBgDrawableRes, which can also consult the device type and
                // the scene parameter.
                resId = getBgDrawableRes();
                break;
            case SUB_PAGE:
                // Example: flag true and a dark theme give style_activity_bg; flag false and a
                // light theme give style_page_bg_main_light.
                if (flag){
                    resId =  JuThemeInitHelper.isLightTheme()?R.drawable.style_activity_bg_light:R.drawable.style_activity_bg;
                }else {
                    resId = JuThemeInitHelper.isLightTheme()?R.drawable.style_page_bg_main_light:R.drawable.style_page_bg_sub;
                }
                break;
            case DIALOG_PAGE:
                resId = R.drawable.style_page_dialog;
                break;
            case DIALOG_PAGE_r12:
                resId = R.drawable.style_page_dialog_r12;
                break;
            case TAB_r36px_nc0_sc10:
                resId = R.drawable.style_tab_bg_selector_r36px_nc0_sc10;
                break;
            case BTN_r12px_nc10:
                resId = R.drawable.style_btn_bg_selector_r12px_nc10;
                break;
            case BTN_r8px_nc10:
                resId = R.drawable.style_btn_bg_selector_r8px_nc10;
                break;
            case BTN_r8px_nc0:
                resId = R.drawable.style_btn_bg_selector_r8px_nc0;
                break;
            case BTN_r0px_nc10:
                resId = R.drawable.style_btn_bg_selector_r0px_nc10;
                break;
            case SWITCH_BTN_r21px:
                resId = R.drawable.style_switch_btn_bg_r21px;
                break;
            default:
                resId = R.drawable.style_page_bg;
                break;
        }
        return resId;
    }

    /**
     * Order matters: when flag is true the device check decides and
     * isEnableRoundGradientBackground is never called, so the service lookup only happens with
     * flag false. In every branch a light theme yields a drawable ending in _light.
     */
    private int getBgDrawableRes() {
        if (flag){
            // MSD938-series or HIS551 devices get the lite background in dark mode; other devices
            // get style_activity_bg.
            if (isMsd938() || is551()){
                LogUtil.d(TAG, "getBgDrawableResId PAGE=style_page_bg_main_lite");
                return  JuThemeInitHelper.isLightTheme() ? R.drawable.style_page_bg_main_light: R.drawable.style_page_bg_main_lite;
            }else {
                LogUtil.d(TAG, "getBgDrawableResId PAGE=style_activity_bg");
                return JuThemeInitHelper.isLightTheme()?R.drawable.style_activity_bg_light:R.drawable.style_activity_bg;
            }
        }
        // Reached only with flag false: style_page_bg_main is used in dark mode when the scene
        // parameter enables it or the device is rated high performance.
        if (isEnableRoundGradientBackground()) {
            LogUtil.i(TAG, "getBgDrawableResId PAGE=style_page_bg_main");
            return JuThemeInitHelper.isLightTheme() ? R.drawable.style_page_bg_main_light : R.drawable.style_page_bg_main;
        } else {
            LogUtil.i(TAG, "getBgDrawableResId PAGE=style_page_bg_main_lite");
            return JuThemeInitHelper.isLightTheme() ? R.drawable.style_page_bg_main_light : R.drawable.style_page_bg_main_lite;
        }
    }

    /**
     * Though it returns int like the resource-ID methods, this resolves actual color values. Five
     * colors come from JuBaseTheme attributes of the context's theme, each defaulting to a fixed
     * color resource when the theme leaves it unset; the rest come straight from resources.
     */
    @Override
    public int getColorResId(Context context, IDrawableService.ColorEnum colorEnum) {
        // All five theme colors are read on every call, even though only one is returned, so the
        // array can be recycled before the switch.
        TypedArray typedArray = context.obtainStyledAttributes(R.styleable.JuBaseTheme);
        int focusStart = typedArray.getColor(R.styleable.JuBaseTheme_styleFocusStart,
                ContextCompat.getColor(context, R.color.style_focus_start));
        int focusEnd = typedArray.getColor(R.styleable.JuBaseTheme_styleFocusEnd,
                ContextCompat.getColor(context, R.color.style_focus_end));
        int selectedStart = typedArray.getColor(R.styleable.JuBaseTheme_styleSelectedStart,
                ContextCompat.getColor(context, R.color.style_selected_start));
        int selectedEnd = typedArray.getColor(R.styleable.JuBaseTheme_styleSelectedEnd,
                ContextCompat.getColor(context, R.color.style_selected_end));
        int selected = typedArray.getColor(R.styleable.JuBaseTheme_styleSelected,
                ContextCompat.getColor(context, R.color.style_selected));
        // The needed ints are already copied out; the array must not be touched after this.
        typedArray.recycle();
        switch (colorEnum) {
            case SELECTED:
                return selected;
            case FOCUS_START:
                return focusStart;
            case FOCUS_END:
                return focusEnd;
            case SELECTED_START:
                return selectedStart;
            case SELECTED_END:
                return selectedEnd;
            // Text, VIP and page colors ignore the theme attributes, so a theme cannot override
            // them.
            case TEXT_NORMAL:
                return ContextCompat.getColor(context, R.color.style_text_normal);
            case TEXT_FOCUS:
                return ContextCompat.getColor(context, R.color.style_text_focus);
            case TEXT_DISABLE:
                return ContextCompat.getColor(context, R.color.style_text_disable);
            case VIP_START:
                return ContextCompat.getColor(context, R.color.style_vip_start);
            case VIP_END:
                return ContextCompat.getColor(context, R.color.style_vip_end);
            case PAGE_START:
                return ContextCompat.getColor(context, R.color.style_page_bg_start);
            case PAGE_END:
                return ContextCompat.getColor(context, R.color.style_page_bg_end);
            // Unknown kinds are logged as errors and get color_button_text_normal instead of
            // throwing.
            default:
                LogUtil.e(TAG, "getColorResId|未找到该颜色");
                return ContextCompat.getColor(context, R.color.color_button_text_normal);
        }
    }

    /**
     * Returns a color resource ID, not a resolved list; unknown kinds log an error and fall back
     * to the same selector as BTN_TEXT.
     */
    @Override
    public int getColorStateListResId(IDrawableService.ColorStateListEnum colorStateListEnum) {
        int resId;
        switch (colorStateListEnum) {
            case BTN_TEXT:
                resId = R.color.style_btn_text_color_selector;
                break;
            case BTN_TEXT_SC:
                resId = R.color.style_btn_text_color_selector_sc;
                break;
            case BTN_TEXT_VIP:
                resId = R.color.style_btn_text_color_vip_selector;
                break;
            default:
                LogUtil.e(TAG, "getColorStateListResId|未找到该颜色列表");
                resId = R.color.style_btn_text_color_selector;
                break;
        }
        return resId;
    }

    /**
     * Returns a Drawable, not an ID. JuBaseTheme supplies the play animation and checkbox-checked
     * icons, JuBaseThemePlatform the rest. Each branch reads its drawable first, then recycles
     * both arrays, so a new case must keep that order. An attribute the theme does not define
     * yields null.
     */
    @Override
    public Drawable getIconResId(Context context, IDrawableService.IconEnum iconEnum) {
        TypedArray themeArray = context.obtainStyledAttributes(R.styleable.JuBaseTheme);
        TypedArray platformArray = context.obtainStyledAttributes(R.styleable.JuBaseThemePlatform);
        switch (iconEnum) {
            case PLAY_ANIME:
                Drawable styleAnim = themeArray.getDrawable(R.styleable.JuBaseTheme_stylePlayAnime);
                platformArray.recycle();
                themeArray.recycle();
                return styleAnim;
            case PLAY_ANIME_FOCUS:
                themeArray.recycle();
                platformArray.recycle();
                // The focused play animation is a fixed drawable, not theme-driven; both arrays
                // are recycled unread.
                return ContextCompat.getDrawable(context, R.drawable.style_play_anime_focus);
            case PLAY_PROGRESS_BAR_FOCUS:
                // PLAY_PROGRESS_BAR_FOCUS and BOTTOM_VOICE_SEEKBAR_DOT read the same
                // playSeekbarFocusDrawable attribute, so they return the same image.
                Drawable anime = platformArray.getDrawable(R.styleable.JuBaseThemePlatform_playSeekbarFocusDrawable);
                themeArray.recycle();
                platformArray.recycle();
                return anime;
            case MULTI_SELECT_BTN_SELECTED:
                Drawable multiSelectBtnSelected = themeArray.getDrawable(R.styleable.JuBaseTheme_styleCheckboxChecked);
                platformArray.recycle();
                themeArray.recycle();
                return multiSelectBtnSelected;
            case PEOPLE:
                Drawable peopleDrawable = platformArray.getDrawable(R.styleable.JuBaseThemePlatform_iconPeopleDrawable);
                themeArray.recycle();
                platformArray.recycle();
                return peopleDrawable;
            case BOTTOM_VOICE_SEEKBAR_DOT:
                Drawable dotDrawable = platformArray.getDrawable(R.styleable.JuBaseThemePlatform_playSeekbarFocusDrawable);
                themeArray.recycle();
                platformArray.recycle();
                return dotDrawable;
            case COLLECTION:
                Drawable collectionDrawable = platformArray.getDrawable(R.styleable.JuBaseThemePlatform_collectedNormalDrawable);
                themeArray.recycle();
                platformArray.recycle();
                return collectionDrawable;
            case PRAISED:
                Drawable praisedDrawable = platformArray.getDrawable(R.styleable.JuBaseThemePlatform_praisedNormalDrawable);
                themeArray.recycle();
                platformArray.recycle();
                return praisedDrawable;
            case CHECKBOX_FOCUS:
                Drawable checkboxFocus = platformArray.getDrawable(R.styleable.JuBaseThemePlatform_styleCheckboxNormalFocus);
                themeArray.recycle();
                platformArray.recycle();
                return checkboxFocus;
            case REMIND_CHECKBOX:
                Drawable remindCheckbox = platformArray.getDrawable(R.styleable.JuBaseThemePlatform_styleNotRemindChecked);
                themeArray.recycle();
                platformArray.recycle();
                return remindCheckbox;
            case REMIND_CHECKBOX_FOCUS:
                Drawable remindCheckboxFocus = platformArray.getDrawable(R.styleable.JuBaseThemePlatform_styleNotRemindCheckedFocus);
                themeArray.recycle();
                platformArray.recycle();
                return remindCheckboxFocus;
            case PROGRESS_LOADING_UNFOCUS:
                Drawable iconLoadingProgress = platformArray.getDrawable(R.styleable.JuBaseThemePlatform_styleAnimProgressUnFocus);
                themeArray.recycle();
                platformArray.recycle();
                return iconLoadingProgress;
            // Unlisted icons log an error and get the same stylePlayAnime drawable as PLAY_ANIME.
            default:
                LogUtil.e(TAG, "getIconResId|未找到该图标");
                Drawable loadingDefault = themeArray.getDrawable(R.styleable.JuBaseTheme_stylePlayAnime);
                platformArray.recycle();
                themeArray.recycle();
                return loadingDefault;
        }
    }

    /**
     * Reads the STATIC_PERFORMANCE_CONTROL_FV scene's roundGradientBackground: "1" gives true, "2"
     * gives false, and any other value, null included, defers to the device performance rating,
     * true only for high. A missing service, scene entry or performanceControl gives false.
     */
    private static boolean isEnableRoundGradientBackground() {
        IStaticSceneParamService service = HostComponentContextHolder.get().getService(IStaticSceneParamService.class);
        if (service != null) {
            StaticSceneResp.PageParamsFV pageParamsFV = service.getParamFVByScene("STATIC_PERFORMANCE_CONTROL_FV");
            if (pageParamsFV != null && pageParamsFV.performanceControl != null) {
                if (TextUtils.equals(pageParamsFV.performanceControl.roundGradientBackground, "1")) {
                    // 明确指定开启
                    return true;
                } else if (TextUtils.equals(pageParamsFV.performanceControl.roundGradientBackground, "2")) {
                    // 明确指定关闭
                    return false;
                } else {
                    // 未指定，由设备性能决定
                    return (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high);
                }
            }
        }
        // 使用默认逻辑
        return false;
    }

    /**
     * Substring match, so any series containing MSD938 counts; sSeries is not null here because
     * the property default is an empty string.
     */
    private static boolean isMsd938() {
        if (TextUtils.isEmpty(sSeries)) {
            sSeries = SystemProperties.get("ro.product.series", "");
        }
        return sSeries.contains("MSD938");
    }

    /**
     * Public check for the HIS551 device type; returns exactly what
     * DeviceAbility.INFO.isDeviceType reports.
     */
    public static boolean is551(){
        if(DeviceAbility.INFO.isDeviceType("HIS551")){
            return true;
        }else {
            return false;
        }
    }

}
