/*
 * Lazily created singleton that builds theme-dependent colours and drawables for the home page.
 * Gradient colours come from the platform IDrawableService. Focused and unfocused backgrounds and
 * icons are assembled into StateListDrawables from resources. Header text colour and the theme
 * style are chosen by JuThemeInitHelper.isLightTheme. getThemeDrawable reads drawables from the
 * JuBaseThemeHomePage styleable. release() frees the service and drops the instance, after which
 * getInstance builds a new one.
 */
package com.ju.homepage.launcher.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.view.base.ThemeUtils;

public class JHKStyleHelper {
    private static final String TAG = "MemberRepository";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * helper to other threads.
     */
    private static volatile JHKStyleHelper sInstance;
    private final IDrawableService mDrawableService;
    /**
     * Cleared by release(); while it is null, getFunctionBackground and getFunctionIconDrawable
     * return null.
     */
    private Context mContext;

    private JHKStyleHelper(Context context){
        // Only the application context is kept, so the context passed to the first getInstance
        // call is not held by this singleton.
        this.mContext = context.getApplicationContext();
        mDrawableService = HomePageApiImp.getPlatService(IDrawableService.class);
    }

    /**
     * The context argument matters only on the first call, or on the first call after release();
     * later calls ignore it.
     */
    public static JHKStyleHelper getInstance(Context context){
        if (sInstance == null) {
            synchronized (JHKStyleHelper.class) {
                if (sInstance == null) {
                    sInstance = new JHKStyleHelper(context);
                }
            }
        }
        return sInstance;
    }

    public int getColor(IDrawableService.ColorEnum colorEnum){
        return mDrawableService.getColor(colorEnum);
    }

    /**
     * 状态栏文字颜色
     */
    public int getHeaderColor(Context context){
        // Resolved against the caller's context rather than the stored one: the light theme gives
        // homepage_imp_color_ffffff, any other theme homepage_imp_color_ffffff70.
        if(JuThemeInitHelper.isLightTheme()){
            return context.getResources().getColor(R.color.homepage_imp_color_ffffff);
        }else {
            return context.getResources().getColor(R.color.homepage_imp_color_ffffff70);
        }
    }

    /**
     * After this, a caller still holding the old instance gets null from the two function drawable
     * builders. The next getInstance call creates a fresh helper with a new service lookup.
     */
    public void release(){
        mDrawableService.release();
        mContext = null;
        sInstance = null;
    }

    public Drawable getButtonFocusedBackground(int cornerRadius){
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Both colours are fetched from the service at call time, so each newly built drawable
        // reflects the service's current colours.
        int colors[] = {getColor(IDrawableService.ColorEnum.FOCUS_START),getColor(IDrawableService.ColorEnum.FOCUS_END)};//分别为开始颜色，结束颜色
        gradientDrawable.setColors(colors);//设置颜色数组
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setCornerRadius(cornerRadius);//设置圆角
        return  gradientDrawable;
    }

    public Drawable getFunctionBackground(){
        if(mContext != null){
            try {
                StateListDrawable stateListDrawable = new StateListDrawable();
                // The focused state shows the service gradient, with its corner radius taken from
                // ResourceUtil.getDimen using 12 and R.dimen.dimen_12. The unfocused state shows
                // the homepage_imp_header_function_unfold_bg resource.
                stateListDrawable.addState(new int[]{android.R.attr.state_focused},getButtonFocusedBackground(ResourceUtil.getDimen(mContext, 12, R.dimen.dimen_12)));
                stateListDrawable.addState(new int[]{-android.R.attr.state_focused},mContext.getResources().getDrawable(R.drawable.homepage_imp_header_function_unfold_bg));
                return stateListDrawable;
            }catch (Exception e){
                LogUtil.i(TAG,"e = ",e);
            }
        }
        return  null;
    }

    public Drawable getFunctionIconDrawable(int nomalDrawable , int focusDrawable){
        try {
            // The resource id is appended to the trace section name. The finally block ends the
            // section on every path, including the null-context and exception paths.
            TraceUtil.begin("JHKStyleHelper.getFunctionIconDrawable" + nomalDrawable);
            if(mContext != null){
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_focused},mContext.getResources().getDrawable(focusDrawable));
                stateListDrawable.addState(new int[]{-android.R.attr.state_focused},mContext.getResources().getDrawable(nomalDrawable));
                return stateListDrawable;
            }
        }catch (Exception e){
            LogUtil.i(TAG,"e = ",e);
        }finally {
            TraceUtil.end();
        }
        return  null;
    }

    public void setTheme(Context context){
        // Chooses between the light and the default home page platform style by the current theme
        // flag at call time.
        ThemeUtils.setTheme(context, (JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_HomePage_Light_Platform : R.style.JuBaseTheme_HomePage_Platform));
    }

    /**
     * index is a position within R.styleable.JuBaseThemeHomePage. The drawable is taken before
     * finally recycles the array, and any failure returns null.
     */
    public Drawable getThemeDrawable(Context context , int index){
        TypedArray styledAttributes =null;
        try {
            styledAttributes = context.obtainStyledAttributes(R.styleable.JuBaseThemeHomePage);
            return styledAttributes.getDrawable(index);
        } catch (Exception e) {
            LogUtil.e(TAG, "getThemeDrawable" ,e);
        }finally {
            if (styledAttributes != null) {
                styledAttributes.recycle();
            }
        }
        return null;
    }
}
