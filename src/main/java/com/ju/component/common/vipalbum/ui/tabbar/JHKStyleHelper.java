/*
 * Supplies themed drawables and colors for the tab bar from a platform IDrawableService, which is
 * fetched once when the single shared helper is created. Plain getters pass their key straight to
 * the service. The gradient builders read a start and end color pair and return a new
 * left-to-right GradientDrawable on each call. release() releases the service and clears the
 * shared instance, so the next getInstance call builds a fresh helper and fetches the service
 * again.
 */
package com.ju.component.common.vipalbum.ui.tabbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.ju.component.common.CommonApiImp;
import com.ju.middleware.api.service.ui.IDrawableService;

public class JHKStyleHelper {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed helper.
     */
    private static volatile JHKStyleHelper sInstance = null;

    private Context mContext;

    private final IDrawableService mDrawableService;

    private static final String TAG = "MemberRepository";


    private JHKStyleHelper(Context context) {
        // Keeps the application context rather than the caller's context, so an Activity passed in
        // is not held by the long-lived shared helper.
        this.mContext = context.getApplicationContext();
        mDrawableService = CommonApiImp.getPlatService(IDrawableService.class);
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore it. The
     * second null check inside the lock stops two threads that both saw null from each building a
     * helper.
     */
    public static JHKStyleHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (JHKStyleHelper.class) {
                if (sInstance == null) {
                    sInstance = new JHKStyleHelper(context);
                }
            }
        }
        return sInstance;
    }

    public Drawable getBg(IDrawableService.BgEnum key) {
        return mDrawableService.getBg(key);
    }

    public int getColor(IDrawableService.ColorEnum key) {
        return mDrawableService.getColor(key);
    }

    public ColorStateList getColorStateList(IDrawableService.ColorStateListEnum key) {
        return mDrawableService.getColorStateList(key);
    }

    /**
     * Clearing the shared instance makes a later getInstance build a new helper, which fetches the
     * service again.
     */
    public void release() {
        mDrawableService.release();
        mContext = null;
        sInstance = null;
    }

    /**
     * The radius is in pixels, as GradientDrawable expects. A new drawable is built on every call,
     * so changing one caller's drawable does not affect another's.
     */
    public Drawable getVipButtonFocusedBackground(int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{mDrawableService.getColor(IDrawableService.ColorEnum.VIP_START), mDrawableService.getColor(IDrawableService.ColorEnum.VIP_END)});//设置渐变色，数组类型
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);//渐变方向
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    public Drawable getButtonFocusedBackground(int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{mDrawableService.getColor(IDrawableService.ColorEnum.FOCUS_START), mDrawableService.getColor(IDrawableService.ColorEnum.FOCUS_END)});//设置渐变色，数组类型
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);//渐变方向
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    /**
     * Built like the button backgrounds, but from the selected color pair and with a fixed 2-pixel
     * corner radius.
     */
    public Drawable getTabLineBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{mDrawableService.getColor(IDrawableService.ColorEnum.SELECTED_START), mDrawableService.getColor(IDrawableService.ColorEnum.SELECTED_END)});//设置渐变色，数组类型
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);//渐变方向
        gradientDrawable.setCornerRadius(2f);
        return gradientDrawable;
    }

    public Drawable getTabLineVipBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{mDrawableService.getColor(IDrawableService.ColorEnum.VIP_START), mDrawableService.getColor(IDrawableService.ColorEnum.VIP_END)});//设置渐变色，数组类型
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);//渐变方向
        gradientDrawable.setCornerRadius(2f);
        return gradientDrawable;
    }

    /**
     * Returns a new two-element array with the start color first, the same order the gradient
     * builders use.
     */
    public int[] getTabTextVipColor() {
        int [] vipColors = new int[]{getColor(IDrawableService.ColorEnum.VIP_START), getColor(IDrawableService.ColorEnum.VIP_END)};
        return vipColors;
    }


    public int[] getTabTextColor() {
        int [] selectedColor = new int[]{getColor(IDrawableService.ColorEnum.SELECTED_START), getColor(IDrawableService.ColorEnum.SELECTED_END)};
        return selectedColor;
    }

}
