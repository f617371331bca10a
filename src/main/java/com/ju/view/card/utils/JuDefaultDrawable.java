/*
 * Picks the default loading and focus drawables for poster views, based on whether rounded corners
 * can be drawn. That needs API 21 or higher and round-corner support from AnimationController.
 * Every method except getResources loads through ResourceUtil with the caller's context;
 * getResources returns only the id.
 */
package com.ju.view.card.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.ju.device.ability.DeviceAbility;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;

/**
 * Default loading and focus drawables for poster views
 */
public class JuDefaultDrawable {

    public static Drawable getDrawable(Context context) {
        if (canClipCorner()) {
            return ResourceUtil.getResources(context).getDrawable(R.drawable.loading_default_round_new);
        } else {
            return ResourceUtil.getResources(context).getDrawable(R.drawable.loading_default);
        }
    }

    public static Drawable getForgroundDrawable(Context context) {
        if (canClipCorner()) {
           // Round-corner devices get focus_poster whatever their device type; the device-type
           // check below applies only without round corners.
           return ResourceUtil.getResources(context).getDrawable(R.drawable.focus_poster);
        }
        if (DeviceAbility.INFO.isDeviceType("VidaaBox")) {
            return ResourceUtil.getResources(context).getDrawable(R.drawable.focus_poster_no_shadow);
        } else {
            return ResourceUtil.getResources(context).getDrawable(R.drawable.focus_poster_old);
        }
    }

    /**
     * Looks up the plugin resource by name, falling back to the built-in id. The name and the id
     * come from the same canClipCorner result, so they name the same drawable.
     */
    public static int fetchIdOfPlugin(Context context) {
        boolean canClipCorner = canClipCorner();
        String itemName = canClipCorner ? "loading_default_round_new" : "loading_default";
        int resIdDefault = canClipCorner ? R.drawable.loading_default_round_new : R.drawable.loading_default;
        return ResourceUtil.fetchIdOfPlugin(context, itemName, "drawable", resIdDefault);
    }

    public static Bitmap getBitmap(Context context) {
        // Decodes the same id getResources returns, so the bitmap matches getDrawable's choice.
        return BitmapFactory.decodeResource(ResourceUtil.getResources(context), getResources());
    }

    public static int getResources() {
        if (canClipCorner()) {
            return R.drawable.loading_default_round_new;
        } else {
            return R.drawable.loading_default;
        }
    }

    public static boolean canClipCorner() {
        // Short-circuits, so AnimationController is not consulted below LOLLIPOP.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                AnimationController.instance().isSupportRoundCorner();
    }
}
