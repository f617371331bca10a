/*
 * Picks placeholder and focus-frame drawables, their resource ids and an offset, depending on
 * whether rounded corners can be clipped. That needs Lollipop or later plus rounded-corner support
 * reported by AnimationController. Every lookup goes through MdUiResourceManager resources for the
 * given context.
 */
package com.ju.middleware.ui.uitemplate.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.ju.device.ability.DeviceAbility;
import com.ju.jurapple.anim.AnimationController;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

/**
 * 默认图封装类
 */
public class DefaultDrawable {
    /**
     * Compared for exact equality with the display density, so only a density of exactly 4.0
     * selects the 4K focus frame.
     */
    private static final float LARGE_SCREEN_UI_DPI = 4f;
    private static final int POSTER_IMAGE_WIDTH = 122;
    private static final int POSTER_IMAGE_SPACE = 36;
    // 非圆角
    private static final int OLD_POSTER_IMAGE_WIDTH = 120;
    private static final int OLD_POSTER_IMAGE_SPACE = 35;

    /**
     * Checked again on every call rather than cached.
     */
    public static boolean canClipCorner() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && AnimationController.instance().isSupportRoundCorner();
    }

    /**
     * 不要使用这个方法获取资源，获取资源 {@link MdUiResourceManager}.getResources(context).getDrawable(R.drawable.focus_poster)
     */
    public static Drawable getDrawable(Context context) {
        if (canClipCorner()) {
            return MdUiResourceManager.getResources(context).getDrawable(R.drawable.loading_default_round_new);
        }
        return MdUiResourceManager.getResources(context).getDrawable(R.drawable.loading_default);
    }

    /**
     * There are four outcomes. With corner clipping, the 4K frame is used at density 4.0 and the
     * normal frame otherwise. Without clipping, a device-type check picks either the frame without
     * shadow or the old frame.
     */
    public static Drawable getForgroundDrawable(Context context) {
        if (canClipCorner()) {
            if (MdUiResourceManager.getResources(context).getDisplayMetrics() != null
                    && MdUiResourceManager.getResources(context).getDisplayMetrics().density == LARGE_SCREEN_UI_DPI) {
                return MdUiResourceManager.getResources(context).getDrawable(R.drawable.focus_poster_4k);
            }
            return MdUiResourceManager.getResources(context).getDrawable(R.drawable.focus_poster);
        } else {
            if (DeviceAbility.INFO.isDeviceType("VidaaBox")) {
                return MdUiResourceManager.getResources(context).getDrawable(R.drawable.focus_poster_no_shadow);
            } else {
                return MdUiResourceManager.getResources(context).getDrawable(R.drawable.focus_poster_old);
            }
        }
    }

    /**
     * Returns dimen_38 in pixels with corner clipping and dimen_37 without, using the same
     * condition that picks the frame above.
     */
    public static int getForegroundDrawableOffset(Context context) {
        if (canClipCorner()) {
            return MdUiResourceManager.getResources(context).getDimensionPixelSize(R.dimen.dimen_38);
        } else {
            return MdUiResourceManager.getResources(context).getDimensionPixelSize(R.dimen.dimen_37);
        }
    }

    /**
     * Scales offset by the drawable's intrinsic width relative to iconWidth and truncates toward
     * zero. Example: offset 10, intrinsic width 60 and iconWidth 40 give (int)(600 / 40.0) = 15. A
     * null drawable, or widths that are equal, returns offset unchanged.
     */
    public static int getOffset(Drawable mPlayerFavoriteDrawalbe, int iconWidth, int offset) {
        if (mPlayerFavoriteDrawalbe == null) {
            return offset;
        }
        int imageWidth = mPlayerFavoriteDrawalbe.getIntrinsicWidth();

        if (imageWidth == iconWidth) {
            return offset;
        }
        return (int) (offset * imageWidth / (iconWidth * 1.0f));
    }

    /**
     * 不要使用这个方法获取， 获取资源 {@link MdUiResourceManager}.getResources(context).getDrawable(R.drawable.loading_default)
     *
     * @return 默认资源id
     */
    public static int fetchIdOfPlugin(Context context) {
        // The resource name and the local fallback id are chosen by the same condition, so the
        // plugin lookup and the fallback name the same drawable.
        return MdUiResourceManager.fetchIdOfPlugin(context,
                canClipCorner() ? "loading_default_round_new" : "loading_default", "drawable",
                canClipCorner() ? R.drawable.loading_default_round_new : R.drawable.loading_default);
    }

    public static Bitmap getBitmap(Context context) {
        // Decodes the drawable that getResources names, producing a new Bitmap on each call.
        return BitmapFactory.decodeResource(MdUiResourceManager.getResources(context), getResources());
    }

    public static int getResources() {
        if (canClipCorner()) {
            return R.drawable.loading_default_round_new;
        }
        return R.drawable.loading_default;
    }
}
