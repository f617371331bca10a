/*
 * Static view helpers for a remote-driven interface: focus zoom animations through ViewCompat,
 * slide-in and direction-key shake animations, px/dp conversion, display metrics, and removing a
 * view from its parent. getIsDispatchingScroll reads a private RecyclerView counter by reflection
 * and caches the Field in a static after the first successful lookup. The class has a private
 * constructor and holds no other state.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.device.ability.DeviceAbility;
import com.ju.device.ability.LinkTvSystemProperties;
import com.ju.video.util.Tools;
import com.ju.vod.common.detail.JuApplication;

import java.lang.reflect.Field;

public final class ViewUtils {

    /**
     * Filled lazily on the first getIsDispatchingScroll call. It stays null while the lookup
     * fails, so each later call tries the lookup again.
     */
    private static Field RECYCLERVIEW_mDispatchScrollCounter;

    /**
     * Duration in milliseconds shared by all of the scale animations below.
     */
    public static final int DURATION_ANIMA = 250;

    /** 焦点放大效果 */
    public static void smoothScaleViewFocused(View view) {
        // Animates both axes to 1.1. smoothScaleViewNormal brings the view back to 1.0, and a null
        // view does nothing.
        if (view != null) {
            ViewCompat.animate(view)
                    .scaleX(1.1f)
                    .scaleY(1.1f)
                    .setDuration(DURATION_ANIMA)
                    .start();
        }
    }

    public static void smoothScaleViewFocused(View view,float scale) {
        // Same as the one-argument form but with a factor chosen by the caller; for example, 1.05
        // gives a smaller zoom.
        if (view != null) {
            ViewCompat.animate(view)
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(DURATION_ANIMA)
                    .start();
        }
    }

    /** 取消焦点放大效果 */
    public static void smoothScaleViewNormal(View view) {
        if (view != null) {
            ViewCompat.animate(view)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(DURATION_ANIMA)
                    .start();
        }
    }

    /** 焦点放大效果 */
    public static void smoothScaleLargeViewFocused(View view) {
        if (view != null) {
            // A lighter 1.02 zoom, also undone by smoothScaleViewNormal.
            ViewCompat.animate(view)
                    .scaleX(1.02f)
                    .scaleY(1.02f)
                    .setDuration(DURATION_ANIMA)
                    .start();
        }
    }

    private ViewUtils() {
    }

    public static void setViewBackgroud(View view, Drawable d) {
        view.setBackground(d);
    }

    /**
     * Resolves a dimension resource to whole pixels through the application context, and returns 0
     * while that context is still null.
     */
    public static int getDimensionPixelOffset(int id) {
        if (JuApplication.sContext != null) {
            return JuApplication.sContext.getResources().getDimensionPixelOffset(id);
        }
        return 0;
    }

    public static void startViewAnim(View mTipView, Context context) {
        // Only some devices get the slide-in. When the system type is 2 or one of two named device
        // types matches, the view starts one screen height below its slot. On a third device type
        // it starts one screen height above. Any other device gets no animation.
        if (LinkTvSystemProperties.getType() == 2
                ||
                DeviceAbility.INFO.isDeviceType("ToshibaDoubleNova")
                ||
                DeviceAbility.INFO.isDeviceType("100L9")) {
            showTipDiaLogAnimation(mTipView, ViewUtils.getHeightPixels(context));
        } else if (DeviceAbility.INFO.isDeviceType("U9GPro")) {
            showTipDiaLogAnimation(mTipView, -ViewUtils.getHeightPixels(context));
        }
    }

    /**
     * Moves the view from a y offset back to its layout position over 1000 ms at a constant rate,
     * and fill-after holds the end state. For example, on a 1080-pixel-high display the view
     * starts 1080 pixels below.
     */
    private static void showTipDiaLogAnimation(View view, int y) {
        Animation animation = null;
        animation = new TranslateAnimation(0, 0, y, 0);
        animation.setDuration(1000);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * 按方向键方向抖动
     */
    public static void shakeAnimation(KeyEvent event, View root) {
        // Up and down keys shake the view vertically, left and right keys shake it horizontally,
        // and other keys do nothing. A null root is ignored by both begin methods.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                beginShakeVerAnimation(root);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                beginShakeHorAnimation(root);
                break;
        }
    }

    /**
     * 开始垂直位移动画
     */
    public static void beginShakeVerAnimation(View shakeView) {
        if (shakeView == null) {
            return;
        }
        // CycleInterpolator(2) applies sin over two full cycles, so the offset swings between +4
        // and -4 pixels within 500 ms and ends back at 0.
        TranslateAnimation shakeAnima = new TranslateAnimation(0, 0, 0, 4);
        shakeAnima.setInterpolator(
                new CycleInterpolator(2));
        shakeAnima.setDuration(500);
        shakeView.startAnimation(shakeAnima);
    }

    /**
     * 开始水平位移动画
     */
    public static void beginShakeHorAnimation(View shakeView) {
        if (shakeView == null) {
            return;
        }
        // Horizontal counterpart: x swings between +4 and -4 pixels over the same two cycles.
        TranslateAnimation shakeAnima = new TranslateAnimation(0, 4, 0, 0);
        shakeAnima.setInterpolator(
                new CycleInterpolator(2));
        shakeAnima.setDuration(500);
        shakeView.startAnimation(shakeAnima);
    }

    private static int getHeightPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //创建了一张白纸
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //给白纸设置宽高
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Height in pixels of the default display, as reported by getMetrics.
        return displayMetrics.heightPixels;
    }



    public static int px2dp(Context context, float pxValue) {
        final float scale =
                context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest whole number; for example, 45 px at
        // density 1.5 gives 30.5, which becomes 30 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale =
                context.getResources().getDisplayMetrics().density;
        // Inverse of px2dp with the same rounding; for example, 20 dp at density 1.5 gives 30.5,
        // which becomes 30 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static DisplayMetrics getWindowPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Returns a new DisplayMetrics on each call, so a caller can change it without affecting
        // other callers.
        return dm;
    }



    /**
     * True while the RecyclerView's private mDispatchScrollCounter is above zero. A null layout,
     * and any reflection failure (which is printed), both give false.
     */
    public static final boolean getIsDispatchingScroll(RecyclerView layout) {
        if (layout == null) {
            return false;
        }
        try {
            if (RECYCLERVIEW_mDispatchScrollCounter == null) {
                RECYCLERVIEW_mDispatchScrollCounter = Tools.getField("androidx.recyclerview.widget.RecyclerView", "mDispatchScrollCounter");
            }
            int count;
            count = RECYCLERVIEW_mDispatchScrollCounter.getInt(layout);
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    public static void removeFromParent(View mFocusBg) {
        // The view is removed only when it has a parent that is a ViewGroup. A null view, or a
        // view with no parent, is left alone.
        if(mFocusBg!= null){
            ViewParent parent = mFocusBg.getParent();
            if(parent != null && parent instanceof ViewGroup){
                ((ViewGroup)parent).removeView(mFocusBg);
            }
        }
    }
}
